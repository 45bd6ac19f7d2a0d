package app.hotsearch;

import oOOOOo0o.O000OOOO.O000OOOO.o000o0Oo.oOOOOo0o_2;

import retrofit2.http.GET;

public interface HotSearchService {
    /**
     * Absolute URL, so Retrofit uses it as given rather than joining it to the base URL.
     */
    @GET("https://top.baidu.com/mobile_v2/buzz/hotspot")
    oOOOOo0o_2<ApiResponse<HotWordList>> getHotList();
}
