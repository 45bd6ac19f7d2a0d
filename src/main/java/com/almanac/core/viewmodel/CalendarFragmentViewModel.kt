/*
 * Loads three card data sets through request. request runs each call on the IO scheduler and
 * delivers the result on the main thread into a LiveData. It also keeps the subscription, so
 * onCleared can drop it. The client is made lazily once; if it is absent, every load fails at once
 * with an error that is only logged. loadLuck reads the chosen constellation at call time.
 */
package com.almanac.core.viewmodel

import androidx.lifecycle.MutableLiveData
import com.almanac.core.data.CalendarApi
import com.app.core.base.mvvm.BaseViewModel
import com.lib.core.base.util.log.LogUtil
import com.tool.calendar.data.entity.KnowledgeEntity
import com.tool.calendar.data.entity.LuckEntity
import com.tool.calendar.data.entity.YellowCalendarEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The calendar's cards: the almanac of a day, the luck of the chosen constellation and a piece of
 * knowledge, each loaded from the calendar's data server. A failed load keeps what the card had.
 */
class CalendarFragmentViewModel : BaseViewModel() {

    val yellowCalendarData = MutableLiveData<YellowCalendarEntity>()

    val luckData = MutableLiveData<LuckEntity>()

    val knowledgeData = MutableLiveData<KnowledgeEntity>()

    val loadingState = MutableLiveData<Boolean>()

    val constellationList = listOf(
        "白羊座 3.21-4.19", "金牛座 4.20-5.20", "双子座 5.21-6.21", "巨蟹座 6.22-7.22",
        "狮子座 7.23-8.22", "处女座 8.23-9.22", "天秤座 9.23-10.23", "天蝎座 10.24-11.22",
        "射手座 11.23-12.21", "摩羯座 12.22-1.19", "水瓶座 1.20-2.18", "双鱼座 2.19-3.20"
    )

    /** The chosen constellation's name. */
    val constellation = MutableLiveData(constellationList[0].substring(0, 3))

    private val api by lazy { CalendarApi.create() }

    private val disposables = CompositeDisposable()

    fun loadYellowCalendar(date: String) {
        request({ it.yellowCalendar(date) }) { yellowCalendarData.value = it }
    }

    fun loadLuck() {
        request({ it.luck(constellation.value) }) { luckData.value = it }
    }

    fun loadKnowledge() {
        loadingState.value = true
        // doFinally clears loadingState on success and on error alike. The other loads set no
        // loading flag.
        request({ it.knowledge() }, { loadingState.value = false }) { knowledgeData.value = it }
    }

    private fun <T : Any> request(call: (CalendarApi) -> Single<T>, done: () -> Unit = {}, onSuccess: (T) -> Unit) {
        // A null client becomes an error Single. A missing setting therefore takes the same
        // logged-failure path as a network error.
        val single = api?.let(call) ?: Single.error(IllegalStateException("${CalendarApi.SERVER} is not set"))
        disposables.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(done)
                .subscribeBy(onError = { LogUtil.log("calendar load failed: $it") }, onSuccess = onSuccess)
        )
    }

    override fun onCleared() {
        // clear disposes every pending request, so no result is posted to LiveData after the view
        // model ends.
        disposables.clear()
    }
}
