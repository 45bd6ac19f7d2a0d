/*
 * Retrofit interface whose single GET yields the hot-word list, wrapped in ApiResponse, as an
 * Observable.
 */
package app.hotsearch;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;

public interface HotSearchService {
    @GET("https://top.baidu.com/mobile_v2/buzz/hotspot")
    Observable<ApiResponse<HotWordList>> getHotList();
}
