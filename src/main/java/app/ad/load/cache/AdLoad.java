package app.ad.load.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ads.base.support.config.data.entity.AdInfo;
import app.ads.sdk.core.loader.render.AdRenderTask;
import app.ads.sdk.core.model.AdState;

/**
 * 加载广告
 */
public interface AdLoad {
    AdInfo getAdInfo();

    AdRenderTask getAdLoader();

    void setAdLoader(AdRenderTask task);

    void setResultListener(Function1<? super Boolean, Unit> listener);

    void setAdStatus(AdState adStatus, String desc);

    final class AdLoadKt {
        /**
         * Follows the Kotlin default-argument form. Bit 2 in i means desc was omitted and becomes
         * "". For example, (load, LOAD_END, null, 2, null) calls setAdStatus(LOAD_END, ""). A
         * non-null obj always throws.
         */
        public static void setAdStatusDefault(AdLoad adLoad, AdState adState, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setAdStatus");
            } else if ((i & 2) != 0) {
                str = "";
            }
            adLoad.setAdStatus(adState, str);
        }
    }
}
