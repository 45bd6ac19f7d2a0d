/*
 * Builds the magic camera home screen: a two-column grid of face effects that opens the photo
 * camera, a banner and toolbar buttons that route to other screens, and a collapsible header above
 * a tab-paged wallpaper feed. initLayout fills the toolbar and grid, and onCreateView calls
 * observeData, which wires the header, the go-top button and the view model's LiveData. Each tab
 * list from the view model rebuilds tabPages, the pager adapter and the tab mediator in initTabs.
 * onResume observes the load state to show or hide the spinner, and an error empties tabPages.
 * tabPages and selectedTabIndex are shared by initTabs, the go-top button and the load-state
 * observer.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.common.base.lib.runtime.holder.AppContextHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.app.core.base.mvvm.BaseVmFragment
import com.app.core.base.mvvm.BaseViewModel
import com.app.core.base.mvvm.ErrorState
import com.app.core.base.mvvm.LoadState
import com.app.core.base.mvvm.SuccessState
import com.app.core.base.mvvm.UiState
import app.award.dialog.success.DialogShower
import app.feature.phrase.game.launch.ActionLauncher
import app.face.effect.EffectType
import com.mc.cpyr.magic.data.MagicSession
import app.face.effect.store.AnalyticsTracker
import app.face.effect.store.UserDataStore
import app.magic.log.CamLog
import com.mc.cpyr.magic.viewmodel.MagicCameraViewModel
import com.mc.cpyr.module_magic_camera.R
import com.mc.cpyr.module_magic_camera.bean.MagicEffectItem
import com.mc.cpyr.module_magic_camera.databinding.MagicFragmentMainBinding
import com.mc.cpyr.module_magic_camera.ui.adapter.MagicEffectAdapter
import com.mc.cpyr.module_magic_camera.ui.tab.MagicCameraTabFragment
import app.sdk.core.boot.EventReporter
import app.sdk.core.boot.SdkManager
import app.wifi.router.core.SceneRouter
import com.kit.android.view.ViewClicks
import com.tz.gg.pipe.h5.H5Play
import lib.view.utils.ToolbarUtils
import util.android.display.DimenUtils

/**
 * The route annotation lets ARouter find this fragment by its path string.
 */
@Route(path = "/magic/camera/home")
class MagicCameraFragment : BaseVmFragment<MagicFragmentMainBinding, BaseViewModel>() {

    /**
     * Created in initLayout; being lateinit, any read before initLayout runs throws.
     */
    private lateinit var adapter: MagicEffectAdapter
    /**
     * Replaced by a new adapter every time initTabs runs for a fresh tab list.
     */
    private lateinit var wallpaperAdapter: FragmentStateAdapter

    init {
        DialogShower(this)
    }

    /**
     * Reading vm here triggers its lazy creation, so the base class receives the activity-scoped
     * instance.
     */
    override fun getViewModel(): BaseViewModel {
        return vm
    }

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance;
     * NewInstanceFactory builds it through a no-argument constructor. The first access calls
     * requireActivity, so it must happen while the fragment is attached.
     */
    private val vm: MagicCameraViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(MagicCameraViewModel::class.java)
    }

    //定义一个集合来装壁纸类型
    private var effectItems: MutableList<MagicEffectItem> = ArrayList()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): MagicFragmentMainBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return MagicFragmentMainBinding.inflate(inflater, container, false)
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = binding.magicCameraInc.magicCameraToolbar
        ToolbarUtils.applyColor(
            toolbar, R.color.white
        )
        // The isAdded guard keeps requireContext from throwing when the fragment is detached; 8dp
        // becomes 24px on a density-3 screen.
        if (isAdded) {
            ToolbarUtils.applyOffset(
                binding.magicCameraInc.magicCameraToolbar,
                DimenUtils.dp2px(
                    requireContext(),
                    8f
                )
            )
        }
        // The safe cast skips the action bar steps when the host is not an AppCompatActivity;
        // hiding the default title leaves only the layout's own views in the toolbar.
        val appCompatActivity = requireActivity() as? AppCompatActivity
        appCompatActivity?.setSupportActionBar(
            binding.magicCameraInc.magicCameraToolbar,
        )
        appCompatActivity?.supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.magicCameraInc.magicCameraSetting.apply {
            setOnClickListener {
                SceneRouter.openSettings(
                    requireContext(),
                )
            }
        }
        // INVISIBLE rather than GONE keeps the button's space, so the other toolbar views do not
        // shift when it is hidden.
        if (SdkManager.isHongBaoDisabled()) {
            binding.magicCameraInc.magicCameraHongBao.visibility = View.INVISIBLE
        } else {
            binding.magicCameraInc.magicCameraHongBao.visibility = View.VISIBLE
        }
        binding.magicCameraInc.magicCameraHongBao.apply {
            setOnClickListener {
                // activity is null once the fragment is detached, so the click does nothing then;
                // a null result from the ARouter lookup also opens nothing.
                val context = activity
                if (context is Activity) {
                    (ARouter.getInstance().build("/h5/play").navigation() as H5Play?)?.open(
                        requireContext()
                    )
                }
            }
        }
    }

    /**
     * Order matters: the package check adjusts toolbar views, setupToolbar wires them, then the
     * grid is filled before its adapter is created, and the banner click comes last.
     */
    override fun initLayout() {
        CamLog.logger().log("initLayout")
        CamLog.logger().log("趣拍packageName = ${AppContextHolder.INSTANCE.getContext().packageName}")
        // Only under this one package name are the More button removed, the settings button hidden
        // and the title replaced by fixed text.
        if (AppContextHolder.INSTANCE.getContext().packageName == "com.mvideoc.qp") {
            binding.magicCameraInc.magicCameraMore.apply {
                visibility = View.GONE
            }
            binding.magicCameraInc.magicCameraSetting.apply {
                visibility = View.INVISIBLE
            }
            binding.magicCameraInc.magicCameraTitle.apply {
                text = "美化"
            }
        }
        setupToolbar()
        //设置装壁纸类型的集合
        addEffectItems()
        // addEffectItems appends without clearing, so each call of initLayout on the same instance
        // adds the two items again.
        adapter = MagicEffectAdapter(effectItems)
        binding.magicCameraInc.magicCameraList.adapter = adapter
        if (isAdded) {
            // With two columns, the two effect items sit side by side in a single row.
            binding.magicCameraInc.magicCameraList.layoutManager = GridLayoutManager(requireContext(), 2)
        }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int,
            ) {
                // lastClickTime is updated on every click, ignored or not, so taps at 0, 600 and
                // 1200 ms only let the first through, because each later tap is under 1000 ms
                // after the one before.
                val currentTimeMillis = System.currentTimeMillis()
                // clicks within a second of the previous click are ignored
                if (currentTimeMillis - lastClickTime > 1000) {
                    // position indexes into effectItems, which holds exactly what the adapter shows, so
                    // the two lists must stay in the same order.
                    val type = effectItems[position].getType()
                    // The chosen type is stored in MagicSession before the camera route opens.
                    MagicSession.setSelectedType(type)
                    CamLog.logger()
                        .log("type = $type")
                    // Only these four types send a click event; any other type is stored and
                    // routed without tracking.
                    when (type) {
                        EffectType.CARTOON -> {
                            AnalyticsTracker.INSTANCE.trackHomeCartoonClick()
                        }
                        EffectType.SWAP_GENDER -> {
                            AnalyticsTracker.INSTANCE.trackHomeGenderClick()
                        }
                        EffectType.BACK_CHILDHOOD -> {
                            AnalyticsTracker.INSTANCE.trackHomeChildhoodClick()
                        }
                        EffectType.AGE_CHANGE -> {
                            AnalyticsTracker.INSTANCE.trackHomeAgedClick()
                        }
                        else -> {}
                    }
                    // Every accepted click opens the same camera route, whatever the type.
                    SceneRouter.openInContainer(requireActivity(), SceneRouter.CONTAINER, "/photo/camera")
                }
                lastClickTime = currentTimeMillis
            }

        })
        // The banner records its own click event and then opens the background route inside the
        // same container.
        binding.magicCameraInc.magicBannerAnim.apply {
            ViewClicks.onClick(
                this
            ) {
                AnalyticsTracker.INSTANCE.trackHomeBannerClick()
                SceneRouter.openInContainer(
                    requireActivity(),
                    SceneRouter.CONTAINER,
                    "/change/background/bg"
                )
            }
        }

    }

    private fun observeData() {
        // The header cannot scroll away until wallpaper data arrives; the observer below turns
        // scrolling back on.
        disableHeaderScroll()
        vm.wallPaperLiveData
            .observe(viewLifecycleOwner, Observer {
                CamLog.logger().log("wallPaperLiveData为空")
                enableHeaderScroll()
                // The received value is handed back to the view model's updateWallPaper.
                vm.updateWallPaper(it)
            })
        vm.tabTextList
            .observe(viewLifecycleOwner, Observer {
                CamLog.logger().log("MagicCameraFragment vm.tabTextList.observe1")
                CamLog.logger().log("MagicCameraFragment vm.tabTextList.observe2")
                // Every new tab list rebuilds all tab pages from scratch.
                initTabs(it)
            })
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(
                appBarLayout: AppBarLayout?,
                verticalOffset: Int,
            ) {
                // verticalOffset is 0 when the header is fully expanded and turns negative as it
                // collapses, so -1200 shows the button and -800 hides it.
                if (verticalOffset < -1000) {
                    binding.magicCameraHomeGoTop.visibility = View.VISIBLE
                } else {
                    binding.magicCameraHomeGoTop.visibility = View.INVISIBLE
                }
            }
        })
        binding.magicCameraHomeGoTop.apply {
            setOnClickListener {
                val params =
                    (binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams)
                // Only an AppBarLayout.Behavior exposes topAndBottomOffset, so other behaviors
                // leave the button inert.
                val behavior = params.behavior
                if (behavior is AppBarLayout.Behavior) {
                    // The size check matters because an ErrorState clears tabPages. selectedTabIndex
                    // is assumed to point into the current tabPages.
                    if (behavior.topAndBottomOffset != 0 && tabPages.size > 0) {
                        // The current page's list is scrolled up first, then an offset of 0 fully
                        // expands the header.
                        tabPages[selectedTabIndex].scrollToTop()
                        behavior.topAndBottomOffset = 0
                    }
                }
            }
        }
        //更多壁纸
        binding.magicCameraInc.magicCameraMore.apply {
            ViewClicks.onClick(
                this
            ) {
                // Opens the full wallpaper screen through ActionLauncher.
                ActionLauncher.INSTANCE.launchWallpaper()
            }
        }
    }


    /**
     * SCROLL_FLAG_SCROLL lets the header scroll off with the content; disableHeaderScroll sets the
     * flags to 0, which pins it in place.
     */
    private fun enableHeaderScroll() {
        val linear: LinearLayout = binding.llInclude
        val layoutParams = linear.layoutParams as AppBarLayout.LayoutParams
        layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
    }

    private fun disableHeaderScroll() {
        val linear: LinearLayout = binding.llInclude
        val layoutParams = linear.layoutParams as AppBarLayout.LayoutParams
        layoutParams.scrollFlags = 0
    }

    private fun initTabs(result: List<String>) {
        // One new tab fragment per title string, in list order; an empty list leaves zero pages.
        tabPages.clear()
        for (tab in result) {
            tabPages.add(MagicCameraTabFragment.newInstance("MAGIC_CAMERA_TAB_FRAGMENT", tab))
        }
        // Binding the adapter to this fragment puts the pages in its child FragmentManager.
        // getItemCount follows tabPages, which an ErrorState empties.
        wallpaperAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabPages.size
            }

            override fun createFragment(position: Int): Fragment {
                return tabPages[position]
            }
        }
        val viewPager: ViewPager2 = binding.magicCameraHomeViewPager
        // Keeps one page on each side of the visible page alive.
        viewPager.offscreenPageLimit = 1
        // The pager does not save or restore its own page state, so its pages come only from the
        // rebuilt tabPages.
        binding.magicCameraHomeViewPager.isSaveEnabled = false
        binding.magicCameraHomeViewPager.adapter = wallpaperAdapter
        // The two true values turn on auto-refresh of tabs when the adapter changes and smooth
        // scrolling on tab click. The listeners of an earlier tab list go first.
        binding.magicCameraHomeTabLayout.clearOnTabSelectedListeners()
        // Tab titles come from result[position], which lines up with tabPages because both are
        // built from the same list.
        TabLayoutMediator(
            binding.magicCameraHomeTabLayout,
            binding.magicCameraHomeViewPager,
            true,
            true
        ) { tab, position ->
            tab.text = result[position]
        }.attach()
        // Added after the mediator, this listener records selectedTabIndex for the go-top button
        // and reports each selection; the !! throws if a null tab is ever passed.
        binding.magicCameraHomeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectedTabIndex = tab!!.position
                CamLog.logger().log("当前的tab select = $selectedTabIndex, text = ${tab.text}")
                AnalyticsTracker.INSTANCE.trackWallpaperFlowTabClick()
                // The tab's text is sent as the "from" value, so events can be grouped by tab.
                EventReporter.onEvent(
                    "Z_wallpaper_flow_tab_click",
                    mapOf("from" to tab.text.toString())
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Starting at 0 lets the first grid click through, because the current clock time is far more
     * than 1000 ms past it.
     */
    private var lastClickTime: Long = 0
    /**
     * Keeps its old value across initTabs and changes only when a tab is selected.
     */
    private var selectedTabIndex: Int = 0

    /**
     * The same list instance is always cleared and refilled rather than replaced, so the adapter's
     * getItemCount and createFragment see every change.
     */
    private val tabPages: MutableList<MagicCameraTabFragment> by lazy {
        mutableListOf()
    }

    /**
     * Insertion order sets the grid positions: the childhood item is at position 0 and the gender
     * item at position 1.
     */
    private fun addEffectItems() {
        effectItems.add(
            MagicEffectItem(
                EffectType.BACK_CHILDHOOD,
                R.drawable.magic_camera_home_back_childhood_icon,
                EffectType.BACK_CHILDHOOD.getLabel(),
                "点击看看童年的你"
            )
        )
        effectItems.add(
            MagicEffectItem(
                EffectType.SWAP_GENDER,
                R.drawable.magic_camera_home_gender_icon,
                EffectType.SWAP_GENDER.getLabel(),
                "一秒切换照片性别"
            )
        )
    }

    private fun isNewUser(): Boolean {
        // True only when the stored new-user time is exactly 0L.
        return UserDataStore.getInstance().getNewUserTime() == 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // observeData is called after the base class has created the view, and registers its
        // LiveData observers against the view lifecycle.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        CamLog.logger().log("MagicCameraFragment onCreateView")
        observeData()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isNewUser()
    }

    /**
     * This observer is tied to the fragment's lifecycle rather than the view's, so it stays active
     * as long as the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        // Observed by the fragment on every resume, so the last resume's observer goes first.
        vm.loadState.removeObservers(this)
        vm.loadState
            .observe(this, object : Observer<UiState?> {
                override fun onChanged(state: UiState?) {
                    // Load and Error both show the spinner and tip. Error also empties tabPages, and
                    // with it the pages, so the go-top button does nothing until tabs arrive again.
                    when (state) {
                        is LoadState -> {
                            CamLog.logger().log("LoadState")
                            binding.magicCameraHomeLoading.visibility = View.VISIBLE
                            binding.magicCameraHomeLoadTip.visibility = View.VISIBLE

                        }
                        is SuccessState -> {
                            CamLog.logger().log("SuccessState")
                            binding.magicCameraHomeLoading.visibility = View.GONE
                            binding.magicCameraHomeLoadTip.visibility = View.GONE
                        }
                        is ErrorState -> {
                            CamLog.logger().log("ErrorState")
                            binding.magicCameraHomeLoading.visibility = View.VISIBLE
                            binding.magicCameraHomeLoadTip.visibility = View.VISIBLE
                            tabPages.clear()
                            // notifyDataSetChanged makes the pager read getItemCount again, which
                            // is now 0, so all pages are removed.
                            binding.magicCameraHomeViewPager.adapter?.notifyDataSetChanged()
                        }
                        // A null state leaves the spinner and tip as they are.
                        null -> {}
                    }
                }
            })
    }

    override fun initData() {
        super.initData()
    }
}
