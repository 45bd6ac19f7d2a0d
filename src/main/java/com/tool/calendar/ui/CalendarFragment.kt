/*
 * Builds the calendar home screen: a RecyclerView of seven typed rows filled from an
 * activity-scoped view model and from shared date and constellation LiveData, above a pull-down
 * cover that hosts a news fragment. Observers set up in initObserver put each loaded entity into
 * the row whose type matches. Child clicks in the rows open a date picker, a constellation picker,
 * another screen or an ad dialog. A picked date is posted as a new DateInfo, and the date observer
 * then updates the title, redraws row 0 and loads the yellow calendar for that date. The pickers
 * must be built before they are shown, because their spacer views are only assigned inside the
 * pickers' custom layout callbacks.
 */
package com.tool.calendar.ui

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.almanac.core.adapter.CalendarItemAdapter
import com.almanac.core.data.CalendarItem
import com.almanac.core.data.CalendarLiveData
import com.almanac.core.data.DateInfo
import com.almanac.core.stat.event.StatisticsHelper
import com.almanac.core.util.ScreenUtil
import com.almanac.core.viewmodel.CalendarFragmentViewModel
import com.almanac.core.viewmodel.CalendarViewModelFactory
import com.base.ad.callback.AdCallback
import app.ads.sdk.core.loader.callback.status.AdStatus
import com.base.common.dialog.ad.JkzsAdDialog
import com.base.common.util.MatrixUtils
import com.app.core.base.mvvm.BaseVmFragment
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.calendar.module.R
import com.calendar.module.databinding.CalendarLayoutFragmentNewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lib.core.base.util.log.LogUtil
import com.news.feed.page.loader.NewsFragmentLoader
import com.tool.calendar.data.entity.BaseEntity
import com.tool.calendar.data.entity.KnowledgeEntity
import com.tool.calendar.data.entity.LuckEntity
import com.tool.calendar.data.entity.YellowCalendarEntity
import com.tool.calendar.widget.PullCoverLayout
import app.wifi.router.core.SceneRouter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Registered under this route path so it can be opened by path instead of by class. It also acts
 * as the adapter's child-click listener.
 */
@Route(path = "/calendar/home/fragment")
class CalendarFragment : BaseVmFragment<CalendarLayoutFragmentNewBinding, CalendarFragmentViewModel>(),
    OnItemChildClickListener {

    /**
     * Built by initDatePicker and reused for every show. The date observer moves its selection to
     * the current date.
     */
    private lateinit var pvDateChoose: TimePickerView
    private lateinit var pvStarChoose: OptionsPickerView<Any>
    private lateinit var spaceStarView: Space
    private lateinit var spaceTimeView: Space

    /**
     * Lazy, so the adapter and its click wiring are created on first use. Only the four registered
     * child view ids reach onItemChildClick.
     */
    private val entityAdapter: CalendarItemAdapter by lazy {
        CalendarItemAdapter(this).apply {
            addChildClickViewIds(
                R.id.time_iv,
                R.id.cl_constellation,
                R.id.ll_knowledge_change,
                R.id.yellow_logo
            )
            setOnItemChildClickListener(this@CalendarFragment)
        }
    }

    /**
     * Seven rows with types 0, 1, 3, 2, 3, 4, 3. The three type-3 rows share one key, and none of
     * them is ever targeted by updateItemEntity here.
     */
    private val itemList: MutableList<CalendarItem> by lazy {
        mutableListOf(
            CalendarItem(0), CalendarItem(1), CalendarItem(3, "weather_msg"), CalendarItem(2),
            CalendarItem(3, "weather_msg"), CalendarItem(4), CalendarItem(3, "weather_msg")
        )
    }

    override fun getLayoutId() = R.layout.calendar_layout_fragment_new

    /**
     * Scoped to the activity, so any fragment in the same activity that asks for this class gets
     * this same view model instance.
     */
    override fun createViewModel() =
        ViewModelProvider(requireActivity(), CalendarViewModelFactory()).get(CalendarFragmentViewModel::class.java)

    override fun initData() {
        initDatePicker()
        initStarPicker()
        // Starts the first knowledge load. After that, knowledge is only reloaded when the ad
        // dialog returns a result.
        refreshStarData()

        // 绑定适配器数据
        entityAdapter.setNewInstance(itemList)
    }

    override fun initObserver() {
        super.initObserver()

        // 更新日期
        CalendarLiveData.dateLiveData().observe(viewLifecycleOwner, Observer<DateInfo> {
            // Also fires for dates posted by the picker, so the title always follows the shared
            // date rather than the picker.
            mBinding.titleIv.text =
                "${it.year}年${it.month}月${it.day}日 周${it.week}"
            // clear() zeroes the time fields, and month - 1 converts to Calendar's zero-based
            // months, so month 3 becomes index 2, which is March.
            val calendar = Calendar.getInstance().apply {
                clear()
                set(
                    it.year,
                    it.month - 1,
                    it.day
                )
            }
            // The observer may deliver a value before the picker exists, so it only syncs the
            // picker once the lateinit field is set.
            if (::pvDateChoose.isInitialized) {
                pvDateChoose.setDate(calendar)
            }

            // Passes a null entity on purpose: row 0's entity is cleared and the row is rebound so
            // it redraws for the new date.
            updateItemEntity(0)
            getViewModel().loadYellowCalendar(it.date)
        })

        // 更新星座
        CalendarLiveData.constellationLiveData().observe(viewLifecycleOwner, Observer<String> { constellation ->
            entityAdapter.notifyDataSetChanged()
        })

        // 更新黄历
        getViewModel().yellowCalendarData.observe(viewLifecycleOwner, Observer<YellowCalendarEntity> {
            LogUtil.log("---收到黄历数据--$it")
            updateItemEntity(1, it)
        })

        // 更新财运
        getViewModel().luckData.observe(viewLifecycleOwner, Observer<LuckEntity> {
            updateItemEntity(2, it)
        })

        getViewModel().knowledgeData.observe(viewLifecycleOwner, Observer<KnowledgeEntity> {
            LogUtil.log("KNOWLEDGE_TYPE: $it")
            updateItemEntity(4, it)
        })

        // True is only set in onAdClosed in this class. Any false value hides the loading view.
        getViewModel().loadingState.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it) {
                showLoading("knowledge")
            } else {
                hideLoading()
            }
        })
    }

    /**
     * The position argument is ignored, so each click is resolved by view id alone, whichever row
     * it came from.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.time_iv -> {
                StatisticsHelper.reportDateClick()
                adjustDatePicker()
            }
            R.id.cl_constellation -> {
                StatisticsHelper.reportConstellationClick()
                adjustStarPicker()
            }
            R.id.yellow_logo -> {
                StatisticsHelper.reportYellowLogoClick()
                SceneRouter.openInContainer(requireContext(), SceneRouter.CONTAINER, "/calendar/constellation/fragment")
            }

            R.id.ll_knowledge_change -> {
                StatisticsHelper.reportKnowledgeChangeClick()
                showAdDialog()
            }
        }
    }

    /**
     * Runs on each show. It reloads the yellow calendar for the current shared date (skipped if no
     * date has been posted yet) and reloads luck, but not knowledge.
     */
    override fun onShow() {
        super.onShow()
        CalendarLiveData.dateLiveData().value?.let {
            getViewModel().loadYellowCalendar(it.date)
        }
        getViewModel().loadLuck()
    }

    /**
     * Scans every row and keeps the last index whose type matches. With the list above, type 2
     * resolves to index 3 and type 4 to index 5. An unknown type leaves the index at -1, and
     * nothing changes.
     */
    private fun updateItemEntity(type: Int, entity: BaseEntity? = null) {
        var updateIndex = -1

        entityAdapter.data.forEachIndexed { index, data ->
            if (data.type == type) {
                updateIndex = index
            }
        }

        if (updateIndex != -1) {
            (entityAdapter.data[updateIndex]).entity = entity
            // Puts the same item back at its index so the adapter refreshes just that row after
            // the entity is changed in place.
            entityAdapter.setData(updateIndex, entityAdapter.data[updateIndex])
        }
    }

    private fun initDatePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so 11 is December: the range runs from 1 Dec 1989 to 31
        // Dec 2070. The other fields keep the current time of day.
        startDate.set(1989, 11, 1)
        endDate.set(2070, 11, 31)
        // When a date is picked, it is posted to the shared LiveData and shown in a toast that
        // includes hours, minutes and seconds.
        pvDateChoose = TimePickerBuilder(context, OnTimeSelectListener { date, _ ->
            setCalendarDate(date)
            Toast.makeText(getContext(), formatDate(date), Toast.LENGTH_SHORT)
                .show()
        }).apply {
            setDate(selectedDate)
            setRangDate(startDate, endDate)
            setContentTextSize(18)
            setLineSpacingMultiplier(3f)
            setItemVisibleCount(5)
            setLayoutRes(
                R.layout.pickerview_calendar,
                CustomListener { v ->
                    val tvCancel = v.findViewById<TextView>(R.id.tv_pickerview_cancel)
                    val tvConfirm = v.findViewById<TextView>(R.id.tv_pickerview_confirm)
                    val tvTradition = v.findViewById<TextView>(R.id.tv_pickerview_choose_tradition)
                    val tvGregorian = v.findViewById<TextView>(R.id.tv_pickerview_choose_gregorian)

                    // The spacer is assigned here, when the picker builds its custom layout.
                    // adjustDatePicker relies on it being set.
                    spaceTimeView = v.findViewById<Space>(R.id.sp_guide_view)

                    // Every build starts in Gregorian mode to match the picker's default, which is
                    // non-lunar.
                    selectGregorian(tvTradition, tvGregorian)
                    tvTradition.setOnClickListener {
                        selectTradition(tvTradition, tvGregorian)
                        switchLunarMode(true, v)
                    }
                    tvGregorian.setOnClickListener {
                        selectGregorian(tvTradition, tvGregorian)
                        switchLunarMode(false, v)
                    }

                    tvCancel.setOnClickListener { pvDateChoose.dismiss() }
                    tvConfirm.setOnClickListener {
                        // returnData triggers the OnTimeSelectListener above before the dialog is
                        // closed. Cancel closes the dialog without it.
                        pvDateChoose.returnData()
                        pvDateChoose.dismiss()
                    }
                }
            )
        }.build()
    }

    private fun initStarPicker() {
        pvStarChoose = OptionsPickerBuilder(context,
            object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
                    //返回的分别是三个级别的选中位置
                    if (options1 < 0 || options1 >= getViewModel().constellationList.size) return
                    val constellation = getViewModel().constellation
                    // The view model's own value gets only the first three characters, for example
                    // "abcdef" becomes "abc", and luck is reloaded after that. The shared LiveData
                    // below gets the full entry. An entry shorter than three characters would make
                    // substring throw.
                    constellation.setValue(getViewModel().constellationList[options1].substring(0, 3))
                    getViewModel().loadLuck()
                    CalendarLiveData.constellationLiveData()
                        .setValue(getViewModel().constellationList[options1])
                }
            })
            .setLayoutRes(
                R.layout.pickerview_constellation,
                object : CustomListener {
                    override fun customLayout(view: View) {

                        val tvCancel =
                            view.findViewById<TextView>(R.id.tv_pickerview_cancel)
                        val tvConfirm =
                            view.findViewById<TextView>(R.id.tv_pickerview_confirm)
                        spaceStarView = view.findViewById<Space>(R.id.sp_guide_view)

                        tvCancel.setOnClickListener { pvStarChoose.dismiss() }
                        tvConfirm.setOnClickListener {
                            pvStarChoose.returnData()
                            pvStarChoose.dismiss()
                        }
                    }
                })
            .build<Any>()

        // One level only: options2 and options3 in the listener carry no data.
        pvStarChoose.setPicker(getViewModel().constellationList)
    }

    private fun refreshStarData() {
        getViewModel().loadKnowledge()
    }

    private fun selectTradition(traditionTv: TextView, gregorianTv: TextView) {
        gregorianTv.isSelected = false
        traditionTv.isSelected = true
    }

    private fun selectGregorian(traditionTv: TextView, gregorianTv: TextView) {
        gregorianTv.isSelected = true
        traditionTv.isSelected = false
    }

    private fun adjustStarPicker() {
        // When a navigation bar exists, the picker's spacer is set to the bar's height before
        // showing, which pads its bottom by that amount. Without a bar, the spacer keeps its
        // layout height.
        if (activity?.let { ScreenUtil.hasNavigationBar(it) }!!) {
            val params = spaceStarView.layoutParams
            params.height = activity?.let { ScreenUtil.navigationBarHeight(it) }!!
            spaceStarView.layoutParams = params
            pvStarChoose.show()
        } else {
            pvStarChoose.show()
        }
    }

    private fun adjustDatePicker() {
        // Same spacer logic as adjustStarPicker, applied to the date picker's own spacer.
        if (activity?.let { ScreenUtil.hasNavigationBar(it) }!!) {
            val params = spaceTimeView.layoutParams
            params.height = activity?.let { ScreenUtil.navigationBarHeight(it) }!!
            spaceTimeView.layoutParams = params
            pvDateChoose.show()
        } else {
            pvDateChoose.show()
        }
    }

    /**
     * 更新日历日期
     */
    private fun setCalendarDate(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // postValue hands the value to the main thread later, so the date observer runs after this
        // click handler has returned.
        CalendarLiveData.dateLiveData()
            .postValue(DateInfo.from(calendar))
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatDate(date: Date): String {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        Log.d("getTime()", "choice date millis: " + date.time)
        @SuppressLint("SimpleDateFormat")
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

    private fun switchLunarMode(showTradition: Boolean, v: View) {
        pvDateChoose.setLunarCalendar(showTradition)
        // In lunar mode the first column gets weight 1.4 and the rest 0.8. With three columns that
        // is 1.4 out of 3.0, about 47% of the width for the first column instead of 33%. Gregorian
        // mode sets every weight back to 1.
        setItemWeights(v, if (showTradition) 1.4f else 1f, if (showTradition) 0.8f else 1f)
    }

    private fun setItemWeights(v: View, firstWeight: Float, otherWeight: Float) {
        // Assumes the picker layout has a LinearLayout-parented container with this id holding at
        // least one child, since child 0 is read without a check.
        val container = v.findViewById<View>(R.id.timepicker) as ViewGroup
        val itemCount = container.childCount

        // 修改第一个子项的权重
        val firstChild = container.getChildAt(0)
        val firstParams = firstChild.layoutParams as LinearLayout.LayoutParams
        firstParams.weight = firstWeight
        firstChild.layoutParams = firstParams

        // 修改第二个及其他子项的权重
        for (i in 1 until itemCount) {
            val child = container.getChildAt(i)
            val params = child.layoutParams as LinearLayout.LayoutParams
            params.weight = otherWeight
            child.layoutParams = params
        }
    }

    private fun bindRefreshAndActions() {
        mBinding.refreshing.setOnRefreshListener {
            // The refresh indicator is stopped at once instead of waiting for the data. The rows
            // are redrawn and only luck is reloaded.
            mBinding.refreshing.isRefreshing = false
            entityAdapter.notifyDataSetChanged()
            getViewModel().loadLuck()
        }
        mBinding.aboutView.setOnClickListener {
            StatisticsHelper.reportAboutClick()
            openAbout()
        }
    }

    private fun setupListeners() {
        // Scrolling starts from the stored setting. If the news load fails, scrolling is forced
        // on, so the cover can still be pulled.
        mBinding.pullCoverLayout.setEnableScroll(MatrixUtils.isScrollEnabled())
        // The Disposable is kept so onDestroyView can cancel a load that is still pending. On
        // success, the loaded fragment replaces whatever is in the calendar_news container, with a
        // fade.
        newsLoad = NewsFragmentLoader(null, requireActivity(), false, false).load().subscribeBy(
            onError = { mBinding.pullCoverLayout.setEnableScroll(true) },
            onSuccess = { fragment ->
                childFragmentManager.beginTransaction().apply {
                    replace(R.id.calendar_news, fragment)
                    // 转场动画
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    commit()
                }
            }
        )

        mBinding.pullCoverLayout.setOnPullCoverListener(object : PullCoverLayout.OnPullCoverListener {

            override fun onScroll(dy: Int, coverHeight: Int) {}

            override fun onModeChange(mode: PullCoverLayout.Mode) {
                // In COVER mode the top layout is shown and the toolbar is made invisible but
                // keeps its space. Any other mode hides the top layout completely and shows the
                // toolbar again.
                if (mode == PullCoverLayout.Mode.COVER) {
                    StatisticsHelper.reportCoverShow()
                    mBinding.newTopLayout.visibility = View.VISIBLE
                    mBinding.toolbar.visibility = View.INVISIBLE
                } else {
                    mBinding.newTopLayout.visibility = View.GONE
                    mBinding.toolbar.visibility = View.VISIBLE
                }
            }
        })

        // 点击后退出覆盖模式
        mBinding.closeCoverView.setOnClickListener {
            // Setting the mode directly makes the layout leave cover mode. Any mode callback the
            // layout fires would then restore the toolbar.
            mBinding.pullCoverLayout.mode = PullCoverLayout.Mode.NORMAL
        }

    }

    // The news page's load, dropped with the view
    private var newsLoad: Disposable? = null

    override fun onDestroyView() {
        super.onDestroyView()
        newsLoad?.dispose()
    }

    override fun initView() {
        // itemAnimator is cleared so the setData and notifyDataSetChanged calls above redraw rows
        // without change animations.
        mBinding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recycleView.adapter = entityAdapter
        mBinding.recycleView.itemAnimator = null
        bindRefreshAndActions()
        setupListeners()
    }

    private fun showAdDialog() {
        val adDialog = JkzsAdDialog.newInstance(
            "jkzs_plaque",
            callback = object :
                AdCallback<AdStatus>() {
                // Any result status, not just one particular status, leads to the knowledge
                // reload.
                override fun onResult(adStatus: AdStatus) {
                    onAdClosed()
                }
            }
        )
        adDialog.show(
            parentFragmentManager,
            "AdD"
        )
    }

    private fun onAdClosed() {
        // Loading is switched on before the request starts, so the observer shows the "knowledge"
        // loading view while the new knowledge loads.
        getViewModel().loadingState.setValue(true)
        getViewModel().loadKnowledge()
    }

    private fun openAbout() {
        // Opens the about page inside a titled container route. The yellow-logo click uses
        // SceneRouter.CONTAINER instead.
        SceneRouter.openInContainer(
            requireContext(),
            "/open/activity/container_title",
            "/open/fragment/about"
        )
    }
}
