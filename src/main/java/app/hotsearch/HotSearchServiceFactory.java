/*
 * Zero-argument Kotlin function object that creates the hot-search service through ApiClient with
 * a fixed base URL; HotSearchApi hands its singleton to lazy, so invoke runs once per process.
 */
package app.hotsearch;

import com.network.core.http.client.ApiClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HotSearchServiceFactory extends Lambda<HotSearchService> implements Function0<HotSearchService> {
    public static final HotSearchServiceFactory INSTANCE = new HotSearchServiceFactory();

    public HotSearchServiceFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final HotSearchService invoke() {
        return ApiClient.INSTANCE.create(HotSearchService.class, "https://top.baidu.com/", true, true);
    }
}
