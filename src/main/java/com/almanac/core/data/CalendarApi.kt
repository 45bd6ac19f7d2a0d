/*
 * Declares three GET endpoints, each returning a single RxJava result parsed from JSON by Gson.
 * create reads the base URL from a system property at call time. Callers must therefore handle a
 * null client whenever that property is absent.
 */
package com.almanac.core.data

import com.tool.calendar.data.entity.KnowledgeEntity
import com.tool.calendar.data.entity.LuckEntity
import com.tool.calendar.data.entity.YellowCalendarEntity
import io.reactivex.rxjava3.core.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** The calendar's data server. */
interface CalendarApi {

    @GET("calendar/yellow")
    fun yellowCalendar(@Query("date") date: String): Single<YellowCalendarEntity>

    @GET("calendar/luck")
    fun luck(@Query("constellation") constellation: String?): Single<LuckEntity>

    @GET("calendar/knowledge")
    fun knowledge(): Single<KnowledgeEntity>

    companion object {
        /** The setting (system property) that holds the data server's base URL. */
        const val SERVER = "calendar.server"

        /** The server's client, or null while the setting is not given. */
        fun create(): CalendarApi? {
            // Retrofit's baseUrl throws when the URL is unparsable or does not end in "/".
            val url = System.getProperty(SERVER) ?: return null
            return Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(CalendarApi::class.java)
        }
    }
}
