/*
 * Shows a popup page with an image, a list of scene rows, a titled button and state animations,
 * all fed by a view model that other fragments of the same activity can share. On first visibility
 * three steps are added to a StepRunner in this order: checked, visible, finished. Each step asks
 * the view model for its state and suspends until the view model's callback supplies a Boolean,
 * while the call's return value decides whether the root layout shows and which Lottie state
 * plays. When the runner finishes, or the close icon is tapped, notifyDismiss hands the fragment
 * to the listener or removes it. LiveData observers set up in onViewCreated keep the image, list
 * and title current for the life of the view.
 */
package app.ui.scenes.anim

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.core.base.mvvm.BaseVmFragment
import app.base.lib.core.common.fragment.ext.addStep
import app.base.lib.core.common.helper.StepRunner
import app.common.util.function.BiCallback
import app.common.util.function.Callback
import com.kit.android.view.ViewClicks
import app.sdk.core.boot.EventReporter
import app.feature.news.ui.log.NewsLogger
import app.feature.news.ui.main.databinding.NewsFragmentScenesAnimBinding
import app.feature.news.ui.scenes.model.SceneFooter
import app.feature.news.ui.scenes.model.SceneHeader
import app.feature.news.ui.scenes.model.SceneItem
import app.feature.news.ui.scenes.popup.PopupAnimViewModel
import app.feature.news.ui.scenes.popup.binder.SceneHeaderBinder
import app.feature.news.ui.scenes.popup.binder.SceneItemBinder
import app.feature.news.ui.scenes.popup.binder.SceneFooterBinder
import app.list.adapter.SceneAdapter
import com.airbnb.lottie.LottieDrawable
import common.image.ext.loadImage
import kotlin.coroutines.resume
import kotlinx.coroutines.launch

/**
 * 弹窗 -> 场景动画页（多 item 展示）
 */
class PopupAnimFragment : BaseVmFragment<NewsFragmentScenesAnimBinding, PopupAnimViewModel>() {

    /**
     * The provider is keyed on requireActivity(), so this needs an attached fragment and returns
     * the instance shared with the activity's other fragments. Lazy defers the lookup until
     * initView or onViewCreated first reads it.
     */
    private val viewModel: PopupAnimViewModel by lazy {
        ViewModelProvider(requireActivity())[PopupAnimViewModel::class.java]
    }

    /**
     * Set only through newInstance, so a popup the system recreates has none; then notifyDismiss
     * removes the popup itself.
     */
    private var dismissListener: BiCallback<Fragment, Boolean>? = null

    /**
     * Rows are bound by their runtime class, so the list from listLiveData should hold
     * SceneHeader, SceneItem or SceneFooter objects.
     */
    private val adapter by lazy {
        SceneAdapter().apply {
            register(SceneHeader::class, SceneHeaderBinder())
            register(SceneItem::class, SceneItemBinder())
            register(SceneFooter::class, SceneFooterBinder())
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()

        // The onFinished action dismisses the popup once the runner completes.
        val steps = StepRunner.create()
        steps.onFinished {
            NewsLogger.get().log("PopupAnimFragment onFirstVisible: finishedAction")
            notifyDismiss()
        }
        steps.setStepDelay(steps.defaultStepDelay())

        // Each step receives a continuation, and the runner waits on it until the Boolean from the
        // view-model callback is passed to resume.
        addStep(this, steps) { cont ->
            NewsLogger.get().log("PopupAnimFragment onFirstVisible: 显示准备中")
            bindRootVisibleChecked(object : Callback<Boolean> {
                override fun onResult(result: Boolean) {
                    cont.resume(result)
                }
            })
        }

        addStep(this, steps) { cont ->
            NewsLogger.get().log("PopupAnimFragment onFirstVisible: 显示优化中")
            bindRootVisible(object : Callback<Boolean> {
                override fun onResult(result: Boolean) {
                    cont.resume(result)
                }
            })
        }

        addStep(this, steps) { cont ->
            NewsLogger.get().log("PopupAnimFragment onFirstVisible: 显示优化完成")
            bindFinishState(object : Callback<Boolean> {
                override fun onResult(result: Boolean) {
                    cont.resume(result)
                }
            })
        }

        // The runner is started only after all three steps are added, so the order in which they
        // were added is the order that is handed to it.
        fragmentScope().launch {
            steps.run()
        }
    }

    companion object {
        fun newInstance(listener: BiCallback<Fragment, Boolean>): PopupAnimFragment {
            return PopupAnimFragment().apply {
                dismissListener = listener
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NewsFragmentScenesAnimBinding =
        NewsFragmentScenesAnimBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is created, so a recreated view reports the show event
        // again.
        EventReporter.report("B_popup_function_animation_show", viewModel.reportSource)
        observeViewModel()
    }

    override fun initView() {
        binding.scenesAnimRecycler.layoutManager = LinearLayoutManager(context)
        binding.scenesAnimRecycler.itemAnimator = DefaultItemAnimator()

        // The close icon only appears when the config allows closing, which otherwise leaves the
        // runner's finish as the only dismiss path here.
        if (viewModel.sceneConfig.isCloseable) {
            binding.scenesAnimCloseIv.isVisible = true
            ViewClicks.setClickListener(binding.scenesAnimCloseIv) {
                notifyDismiss()
            }
        } else {
            binding.scenesAnimCloseIv.isVisible = false
        }
    }

    private fun observeViewModel() {
        // Passing viewLifecycleOwner ties the ad and the observers below to the view, not to the
        // fragment, so they stop when the view is destroyed.
        viewModel.loadAd("game_qldh", binding.adContainerLayout, viewLifecycleOwner)

        viewModel.imageLiveData.observe(viewLifecycleOwner) { imgRes ->
            binding.scenesAnimIv.loadImage(imgRes)
        }

        viewModel.listLiveData.observe(viewLifecycleOwner) { list ->
            submitScenes(list)
        }

        viewModel.titleLiveData.observe(viewLifecycleOwner) { title ->
            binding.scenesAnimBtnTv.text = title
        }
    }

    private fun submitScenes(list: List<Any>) {
        // The adapter is attached on the first list only. Later lists reuse it, and
        // notifyDataSetChanged rebinds every row.
        if (binding.scenesAnimRecycler.adapter == null) {
            binding.scenesAnimRecycler.adapter = adapter
        }
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * 播放 \ 隐藏按钮动画
     * ✅ 关键：仅在 play=true 时执行 setImageAssetsFolder/setAnimation/playAnimation
     * ✅ 且 repeatCount=0（只播一次）
     */
    private fun playButtonAnimation(play: Boolean) {
        val lottie = binding.scenesAnimBtnLottie

        // The button animation is loaded and started only when play is true. A repeatCount of 0
        // plays it once and it stays on its last frame.
        if (play) {
            lottie.isVisible = true

            lottie.imageAssetsFolder = "n/l/scenes_btn_finish"
            lottie.setAnimation("n/l/scenes_btn_finish/data.json")
            lottie.repeatCount = 0
            lottie.repeatMode = LottieDrawable.RESTART
            lottie.playAnimation()

        } else {
            lottie.isVisible = false
        }
    }

    private fun bindRootVisible(callback: Callback<Boolean>) {
        // The Boolean returned here sets visibility right away. The same callback later resumes
        // the runner step, so these two results can differ.
        if (viewModel.isVisible(callback)) {
            binding.rootLayout.isVisible = true
            showWarningState(true)
        } else {
            binding.rootLayout.isVisible = false

        }
    }

    private fun bindFinishState(callback: Callback<Boolean>) {
        // On finish the loading text is hidden, and the shared state Lottie switches from the
        // warning animation to the finish animation.
        if (viewModel.isFinished(callback)) {

            // 先展示容器！
            binding.rootLayout.isVisible = true

            binding.scenesAnimBtnLoadingTv.isVisible = false
            showFinishState(true)
            playButtonAnimation(true)
        } else {

            binding.rootLayout.isVisible = false
        }
    }

    /**
     * This is the first step, so the warning animation usually starts here. The second step loads
     * it again when its check passes.
     */
    private fun bindRootVisibleChecked(callback: Callback<Boolean>) {
        if (viewModel.isChecked(callback)) {

            // 先展示容器！
            binding.rootLayout.isVisible = true
            showWarningState(true)
        } else {

            binding.rootLayout.isVisible = false
        }
    }

    /**
     * Warning Lottie 的开关与配置
     */
    private fun showWarningState(show: Boolean) {
        // The warning and finish states drive the same Lottie view, so whichever ran last
        // determines the animation shown. The warning animation loops forever with RESTART.
        binding.scenesAnimStateLottie.isVisible = show

        if (show) {
            binding.scenesAnimStateLottie.imageAssetsFolder = "n/l/scenes_warning/images"
            binding.scenesAnimStateLottie.setAnimation("n/l/scenes_warning/data.json")
            binding.scenesAnimStateLottie.repeatCount = ValueAnimator.INFINITE
            binding.scenesAnimStateLottie.repeatMode = LottieDrawable.RESTART
            binding.scenesAnimStateLottie.playAnimation()
        }
    }

    /**
     * Finish Lottie 的开关与配置（只播一次）
     */
    private fun showFinishState(show: Boolean) {
        // With repeatCount 0 the finish animation plays once and replaces any looping warning
        // animation.
        binding.scenesAnimStateLottie.isVisible = show

        if (show) {
            binding.scenesAnimStateLottie.imageAssetsFolder = "n/l/scenes_finish/images"
            binding.scenesAnimStateLottie.setAnimation("n/l/scenes_finish/data.json")
            binding.scenesAnimStateLottie.repeatCount = 0
            binding.scenesAnimStateLottie.repeatMode = LottieDrawable.RESTART
            binding.scenesAnimStateLottie.playAnimation()
        }
    }

    private fun notifyDismiss() {
        // With no listener, for example after the system recreates the fragment, the safe call
        // yields null and the fragment removes itself. commitAllowingStateLoss avoids the
        // exception a normal commit throws after the state has been saved.
        dismissListener?.call(this, true) ?: parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
