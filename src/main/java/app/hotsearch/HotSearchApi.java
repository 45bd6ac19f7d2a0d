/*
 * Singleton access point to the hot-search Retrofit service, created through
 * HotSearchServiceFactory on the first getService or fetchService call and reused afterwards.
 */
package app.hotsearch;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HotSearchApi {
    public static final HotSearchApi INSTANCE = new HotSearchApi();
    public static final Lazy<HotSearchService> service = LazyKt.lazy(HotSearchServiceFactory.INSTANCE);

    public final HotSearchService getService() {
        return fetchService();
    }

    public final HotSearchService fetchService() {
        return service.getValue();
    }
}
