/*
 * Shows a full-screen horizontal pager of wallpaper items passed in the arguments, starting at a
 * given index. Swipes (reported by ViewPagerLayoutManager's page listener) and the arrow buttons
 * move currentIndex. The title and unlock label follow it, and startPlayback shows either a Glide
 * image or a video bound to the one shared player. The unlock button first plays a rewarded ad and
 * starts a download. Once its label reads "应用", a tap applies instead: image items open an unlock
 * dialog, and video items need a finished download to the shared path before the live-wallpaper
 * chooser opens. Most helpers index wpImageList by currentIndex, so initData must set both before
 * they run.
 */
package com.mc.cpyr.module_wallpaper.view.fragment

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.module_player.AmazingVideoPlayer
import com.mc.cpyr.module_wallpaper.view.widget.ViewPagerLayoutManager
import com.qq.q.g.dRLok
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.kit.android.view.ViewClicks
import com.app.modules.wallpaper.pager.listener.OnPageListener
import com.app.modules.wallpaper.viewmodel.WallpaperDetailViewModel
import com.app.modules.wallpaper.databinding.WallpaperFragmentDetailBinding
import com.app.modules.wallpaper.adapter.WallpaperAdapter
import com.app.modules.wallpaper.dialog.UnlockHelper
import com.app.modules.wallpaper.R
import app.common.base.lib.runtime.holder.AppContextHolder
import com.toolkit.base.core.util.system.ScreenSize
import com.app.modules.common.model.WallpaperItem
import app.magic.log.CamLog
import com.app.modules.common.util.WallpaperDownloader
import app.face.effect.WallpaperPathProvider
import app.face.effect.store.AnalyticsTracker
import app.feature.common.lib.ads.AdLoader
import com.app.core.base.mvvm.BaseVmFragment
import com.app.core.base.mvvm.BaseViewModel
import com.app.modules.player.PlayState
import app.sdk.core.boot.EventReporter
import app.sdk.core.boot.SdkManager
import com.toolkit.base.constants.dialog.tags.DialogTags

/**
 * Reached through ARouter at this path; the caller must supply "wp_image_show_list" and may supply
 * "wp_image_index".
 */
@Route(path = "/wallpaper/detail")
class WallpaperDetailFragment : BaseVmFragment<WallpaperFragmentDetailBinding, BaseViewModel>() {

    /**
     * 当前浏览的壁纸索引
     */
    private var currentIndex = -1

    /**
     * 壁纸预览数据源，来自上一页传递的参数
     */
    private lateinit var wpImageList: ArrayList<WallpaperItem>

    /**
     * 左右滑动切换核心组件
     */
    private lateinit var viewPagerLayoutManager: ViewPagerLayoutManager

    /**
     * One player serves every page: video pages rebind it and image pages stop it. It calls
     * requireContext() on first use, so it can only be touched while the fragment is attached.
     */
    private val player: AmazingVideoPlayer by lazy {
        AmazingVideoPlayer(
            requireContext(), this
        )
    }

    /**
     * 点击预览图时切换操作区与解锁按钮的显示
     */
    private var actionsShown = false

    /**
     * 视频壁纸是否下载完成
     */
    private var downloadDone = false

    /**
     * The video whose download downloadDone tells of: the last one started into the shared path
     */
    private var downloadUrl: String? = null


    /**
     * Returning the lazy property forces the activity-scoped view model to be created when the
     * base class asks for it.
     */
    override fun provideViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Scoped to the host activity, so other fragments of that activity share the instance and its
     * bitmapHolder. NewInstanceFactory needs a no-argument constructor.
     */
    private val viewModel: WallpaperDetailViewModel by lazy {
        ViewModelProvider(
            requireActivity(), ViewModelProvider.NewInstanceFactory()
        ).get(WallpaperDetailViewModel::class.java)
    }



    /**
     * @return true：当前数据为视频壁纸
     */
    private fun isVideoWallpaper(): Boolean {
        // Type codes are compared as strings. An item whose type is neither "1" nor "2" fails both
        // checks, so applyWallpaper, unlock and startPlayback do nothing type-specific for it.
        return wpImageList[currentIndex].type() == "2"
    }

    /**
     * @return true：当前数据为图片壁纸
     */
    private fun isImageWallpaper(): Boolean {
        return wpImageList[currentIndex].type() == "1"
    }

    /**
     * 判断当前动态壁纸是否为本应用的视频壁纸
     */
    fun isCurrentWallpaper(context: Context?): Boolean {
        // Without a context there is nothing to query, so this reports "not ours".
        if (context == null) {
            return false
        }
        val wallpaperManager = WallpaperManager.getInstance(context)
        if (wallpaperManager != null) {
            // wallpaperInfo is null when the current wallpaper is a static image rather than a
            // live wallpaper.
            val info = wallpaperManager.wallpaperInfo
            if (info != null) {
                val componentName = info.component
                val currentWallpaperClassName = componentName.className
                CamLog.logger().log("class name = $currentWallpaperClassName")
                CamLog.logger()
                    .log("video simpleName = ${dRLok::class.simpleName}")
                CamLog.logger()
                    .log("video qualifiedName = ${dRLok::class.qualifiedName}")
                // It only matches when the live wallpaper's component class equals dRLok's fully
                // qualified name; an empty class name falls through to false.
                if (currentWallpaperClassName.length > 0) {
                    return currentWallpaperClassName == dRLok::class.qualifiedName
                }
            }
        }
        return false
    }

    /**
     * 初始化横向翻页列表
     */
    private fun initRecycler() {
        // startPlayback looks pages up through this manager, so initRecycler must run before any
        // playback.
        viewPagerLayoutManager = ViewPagerLayoutManager(activity)
        binding.imageRecycleView.layoutManager = viewPagerLayoutManager
        viewPagerLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // This jumps straight to the starting item before the page listener is attached.
        binding.imageRecycleView.scrollToPosition(currentIndex)
        viewPagerLayoutManager.setOnPageListener(object : OnPageListener {
            override fun onPageRelease(isNext: Boolean, position: Int) {
                CamLog.logger().log("onPageRelease = $position")
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                CamLog.logger().log("onPageSelected = $position")
                // currentIndex must change before playPage, because startPlayback's image/video
                // checks read currentIndex rather than its position argument.
                currentIndex = position
                playPage(position)
                binding.title.text = wpImageList[currentIndex].title()
                showButtonLabel(position)
            }

            override fun onInitComplete() {
                CamLog.logger().log("onInitComplete")
                //初始化完成后，播放视频
                playPage(currentIndex)
                // An arrow's jump lands here, not in onPageSelected, so the label follows the page
                // here too.
                showButtonLabel(currentIndex)
            }
        })
    }

    private fun showButtonLabel(position: Int) {
        //预览过的解锁按钮提示文案要优先于广告刷新
        if (wpImageList[position].isUnlocked()) {
            binding.btnAdUnlock.text = "应用"
        } else {
            refreshUnlockButton()
        }
    }


    /**
     * 下载壁纸并写入 ViewModel
     */
    private fun downImageFile() {
        // Runs on the IO dispatcher so the blocking bitmap download stays off the main thread.
        fragmentScope.launch(Dispatchers.IO) {
            val url = wpImageList[currentIndex].path()
            val bitmap = WallpaperDownloader.downloadBitmap(url)

            // The bitmap goes to the activity-scoped view model, where other components of the
            // same activity can reach it.
            viewModel.bitmapHolder.setBitmap(bitmap)
        }
    }


    /**
     * 隐藏左右箭头的延时任务
     */
    private var hideArrowsJob: Job? = null

    /**
     * 最近一次点击预览图的时间
     */
    private var lastClickTime = 0L

    fun refreshUnlockButton() {
        // Either label differs from "应用", so the button's click handler treats both as "not yet
        // unlocked".
        if (SdkManager.isPromEnabled()) {
            binding.btnAdUnlock.text = "解锁壁纸"
        } else {
            binding.btnAdUnlock.text = "看视频解锁壁纸"
        }
    }


    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): WallpaperFragmentDetailBinding {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return WallpaperFragmentDetailBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        // Back finishes the whole host activity instead of popping this fragment.
        binding.btnBack.setOnClickListener {
            AnalyticsTracker.INSTANCE.trackWallpaperPreviewPageReturn()
            requireActivity().finish()

        }
    }

    override fun initData() {
        super.initData()
        // The index defaults to 0 when absent, but the list is required: the !! throws if the key
        // is missing.
        arguments?.let {
            currentIndex = it.getInt(
                "wp_image_index", 0
            ) // 获取索引，默认值 0
            wpImageList = it.getParcelableArrayList("wp_image_show_list")!!            // 获取全部的数据列表
        }
        CamLog.logger().log("WP带过来的参数为= ${wpImageList.size}")
        CamLog.logger().log("WP带过来的参数bigImageIndex为= $currentIndex")
        // This title is for the starting item; later titles come from onPageSelected and the arrow
        // handlers.
        binding.title.text = wpImageList[currentIndex].title()

        //设置适配器
        val adapter: BaseQuickAdapter<WallpaperItem, BaseViewHolder> = WallpaperAdapter(wpImageList)
        binding.imageRecycleView.adapter = adapter
        initRecycler()
        // Each tap shows both arrows and restarts a 3-second hide timer. For example, taps at 0 s
        // and 2 s cancel the first job, so the arrows hide at 5 s.
        adapter.setOnItemClickListener { adapter, view, position ->
            lastClickTime = System.currentTimeMillis()
            CamLog.logger().log("当前点击为${position}")
            binding.btnArrLeft.visibility = View.VISIBLE
            binding.btnArrRight.visibility = View.VISIBLE
            //取消上一次的隐藏任务
            hideArrowsJob?.cancel()
            //3 秒后隐藏左右箭头
            hideArrowsJob = viewScope.launch(Dispatchers.IO) {
                delay(3000)
                launch(Dispatchers.Main) {
                    binding.btnArrLeft.visibility = View.GONE
                    binding.btnArrRight.visibility = View.GONE
                }
            }
            // The first tap (false → true) shows wallpaperMlGroup and hides the unlock button; the
            // next tap swaps them back.
            actionsShown = !actionsShown
            if (actionsShown) {
                binding.wallpaperMlGroup.visibility = View.VISIBLE
                binding.btnAdUnlock.visibility = View.GONE
            } else {
                binding.wallpaperMlGroup.visibility = View.GONE
                binding.btnAdUnlock.visibility = View.VISIBLE
            }
        }

        binding.btnArrLeft.setOnClickListener {
            // Bounds keep the index in range. With 5 items, left does nothing at 0 and right does
            // nothing at 4.
            if (currentIndex > 0) {
                currentIndex--
                binding.imageRecycleView.scrollToPosition(currentIndex)
                binding.title.text = wpImageList[currentIndex].title()
                AnalyticsTracker.INSTANCE.trackWallpaperPreviewCutClick()
                // Each arrow jump is reported twice: once to AnalyticsTracker and once to
                // EventReporter, tagged with the arrow's side.
                EventReporter.report("Z_wallpaper_preview_cut_click",mapOf("from" to "left_arrow"))
            }
        }
        binding.btnArrRight.setOnClickListener {
            //有效性检查
            if (currentIndex < wpImageList.size - 1) {
                currentIndex++
                binding.imageRecycleView.scrollToPosition(currentIndex)
                binding.title.text = wpImageList[currentIndex].title()
                AnalyticsTracker.INSTANCE.trackWallpaperPreviewCutClick()
                EventReporter.report("Z_wallpaper_preview_cut_click",mapOf("from" to "right_arrow"))
            }
        }
        //解锁对应的壁纸
        refreshUnlockButton()


        // The button text doubles as state. After the reward ad closes, the label becomes "应用", so
        // the next tap applies the wallpaper instead of showing another ad.
        ViewClicks.onClick(binding.btnAdUnlock) {
            if (binding.btnAdUnlock.text == "应用") {
                applyWallpaper()
            } else {
                unlock()
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * 播放激励广告，广告关闭后回调 onReward
     */
    private fun showRewardAd(adUnitId: String, onReward: () -> Unit) {
        // The ad is hosted in childFragmentManager. onReward runs only on CLOSE; on ERROR only a
        // toast appears, so the label and unlocked flag stay unchanged.
        AdLoader.INSTANCE.showRewardVideo(
            adUnitId,
            childFragmentManager,
            AdStatusCallback(onClose = onReward),
        )
    }

    /**
     * 应用壁纸
     */
    private fun applyWallpaper() {
        // The "use" click is tracked before the type branch, so it is counted even for items of
        // unknown type.
        AnalyticsTracker.INSTANCE.trackWallpaperPreviewUseClick()
        if (isImageWallpaper()) {
            // 弹出设置壁纸的弹窗
            val unlockHelper = UnlockHelper.newInstance()

            // Image items do not check any download state; they open the dialog on
            // parentFragmentManager under the shared unlock tag.
            unlockHelper.showUnlockDialog(
                parentFragmentManager, DialogTags.unlockDialogTag()
            )
        } else if (isVideoWallpaper()) {
            // Until the download of this video reports true, applying only shows a "downloading"
            // toast; a path that holds another video gets this one again.
            if (downloadDone && downloadUrl == wpImageList[currentIndex].path()) {
                CamLog.logger().log("准备销毁壁纸")
                val wallpaperManager = WallpaperManager.getInstance(
                    requireContext()
                )
                // If dRLok is already the active live wallpaper, only a success toast is shown and
                // no chooser is opened.
                if (isCurrentWallpaper(requireContext())) {
                    Toast.makeText(
                        AppContextHolder.appContext(), "壁纸设置成功", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    //解除现已存在的壁纸
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // The existing wallpaper is cleared first only on Android P (API 28) and
                        // later.
                        wallpaperManager.clearWallpaper()
                    }
                    CamLog.logger().log("准备设置壁纸")
                    val intent = Intent()
                    // This opens the system live-wallpaper preview preselected to this app's dRLok
                    // component, where the user confirms.
                    intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(requireContext(), dRLok::class.java)
                    )
                    startActivity(intent)
                }
            } else {
                // If unlock started video A and the user applies A before it finishes, only the
                // toast shows. If the user swipes to B and applies, B's download replaces A in the
                // shared path.
                if (downloadUrl != wpImageList[currentIndex].path()) {
                    downVideoFile()
                }
                Toast.makeText(
                    AppContextHolder.appContext(), "壁纸正在下载", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * 解锁当前壁纸：播放激励广告并开始下载
     */
    fun unlock() {
        AnalyticsTracker.INSTANCE.trackWallpaperPreviewUnlockClick()
        //需要触发广告
        showRewardAd("video") {
            binding.btnAdUnlock.text = "应用"
            // This marks the item at currentIndex when the ad closes, which showButtonLabel later
            // turns into the "应用" label.
            wpImageList[currentIndex].markUnlocked(true)
        }
        //开启下载文件的行为
        if (isImageWallpaper()) {
            downImageFile()
        } else if (isVideoWallpaper()) {
            downVideoFile()
        }
    }

    /**
     * 下载当前视频壁纸到共用路径
     */
    private fun downVideoFile() {
        // Every video is downloaded to this single path, so only one video is held at a time; that
        // is why downloadUrl records which one it is.
        val path = WallpaperPathProvider.INSTANCE.wallpaperPath()
        CamLog.logger().log("path = $path")
        val url = wpImageList[currentIndex].path()
        // Both are set before the download starts, so applyWallpaper immediately sees this url as
        // not yet done.
        downloadUrl = url
        downloadDone = false
        // downloadDone takes whatever status the latest download's callback reported, and
        // applyWallpaper reads it for video items.
        WallpaperDownloader.downloadWithProgress(url, path)
            { total, downloadStatus ->
                if (downloadUrl == url) downloadDone = downloadStatus
            }
    }

    /**
     * This only delegates, so both page-listener callbacks share one entry point.
     */
    private fun playPage(position: Int) {
        startPlayback(position)
    }

    /**
     * 播放视频或加载图片
     */
    private fun startPlayback(position: Int) {
        CamLog.logger().log("开始播放 = $position")
        // findViewByPosition returns null for a page that is not laid out, and then nothing is
        // played or loaded.
        viewPagerLayoutManager.findViewByPosition(position)?.let {
            // The !! throws if the item layout lacks any of these view ids.
            val pageContainer = it.findViewById<ViewGroup>(R.id.rl_container)!!
            val coverImage = pageContainer.findViewById<ImageView>(R.id.wallpaper_item_detail_img)!!
            val mediaContainer = pageContainer.findViewById<FrameLayout>(
                    R.id.wall_paper_item_mediaContainer
                )!!

            // Both callers pass the value currentIndex holds at that moment, so these
            // currentIndex-based checks describe the page being played.
            if (isImageWallpaper()) {
                coverImage.visibility = View.VISIBLE
                player.apply {
                    //防止前一页可能在播放视频
                    stopPlayback()
                }
                // The image is decoded at full screen size, independent of the ImageView's
                // measured size.
                Glide.with(coverImage).load(wpImageList[position].path())
                    .override(ScreenSize.width(), ScreenSize.height()).into(coverImage)
            } else if (isVideoWallpaper()) {
                player.bindSource(
                    mediaContainer, wpImageList[position].path()
                ) { statusLiveData ->
                    statusLiveData.observe(this) {
                        when (it.state) {
                            PlayState.READY -> {
                                CamLog.logger().log("PlayState.READY")
                                //隐藏封面
                                if (isVideoWallpaper()) {
                                    coverImage.visibility = View.GONE
                                } else if (isImageWallpaper()) {
                                    coverImage.visibility = View.VISIBLE
                                }

                            }

                            PlayState.PLAYING -> {
                                CamLog.logger().log("PlayState.PLAYING")
                            }

                            PlayState.BUFFERING -> {
                                CamLog.logger().log("PlayState.BUFFERING")
                                //缓冲时显示封面
                                coverImage.visibility = View.VISIBLE
                            }

                            PlayState.COMPLETE -> {
                                CamLog.logger().log("PlayState.COMPLETE")
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }
}
