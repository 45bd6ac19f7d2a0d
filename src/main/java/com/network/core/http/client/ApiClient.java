/*
 * Creates Retrofit service proxies whose calls run through a fresh OkHttpClient holding one
 * interceptor. The interceptor passes every request through redirect. redirect reads the base-URL
 * property at that moment, so a property set later still applies to later requests. Converters and
 * call adapters are opt-in per call.
 */
package com.network.core.http.client;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit services. The system property "api.base.url", when set, sends each
 * request to that server in place of the host it names, keeping its path.
 */
public final class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();

    public static final String BASE_URL_PROPERTY = "api.base.url";

    private ApiClient() {
    }

    /** A service on baseUrl, reading JSON through Gson if gson, answering as RxJava streams if rx. */
    public <T> T create(Class<T> service, String baseUrl, boolean gson, boolean rx) {
        // Each create call builds its own client, so services made by separate calls don't share
        // one.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
                .build();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(client);
        if (gson) {
            builder.addConverterFactory(GsonConverterFactory.create());
        }
        if (rx) {
            builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        }
        return builder.build().create(service);
    }

    private static Request redirect(Request request) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        // An unset or unparseable property leaves the request as it was.
        HttpUrl to = base == null ? null : HttpUrl.parse(base);
        if (to == null) {
            return request;
        }
        // Only scheme, host and port come from the property: its path is dropped, and the request
        // keeps its own path and query. A property with no port gives its scheme's default, e.g.
        // 80 for http.
        HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return request.newBuilder().url(url).build();
    }
}
