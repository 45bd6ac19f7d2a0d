/*
 * Singleton that times an ads params load on the io scheduler and then maps the timing to an empty
 * ad stream. loadParams emits one elapsed-milliseconds value and completes. updateParams flatMaps
 * that value through a fixed mapper that discards it and returns emptyParams. As a result,
 * subscribers to updateParams see only completion and no ads.
 */
package app.ads.loader;

import com.framework.common.core.util.log.LogUtil;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class AdParamsLoader {

    /**
     * Shared logger; the emitter reaches it through INSTANCE.getTag to log each load cost.
     */
    public static final LogUtil.Logger TAG = LogUtil.getLogger("NativeAdLoadPolicy");
    public static final AdParamsLoader INSTANCE = new AdParamsLoader();

    public final LogUtil.Logger getTag() {
        return TAG;
    }

    /**
     * Ignores the emitted cost and turns any value into an empty stream, so the chain ends without
     * items.
     */
    private static final class ParamsFallbackMapper implements Function<Long, ObservableSource<? extends BaseAd>> {
        static final ParamsFallbackMapper INSTANCE = new ParamsFallbackMapper();

        @Override
        public final ObservableSource<? extends BaseAd> apply(Long it) {
            return AdParamsLoader.INSTANCE.emptyParams();
        }
    }

    public final Observable<Long> loadParams() {
        return Observable.create(ParamsLoadEmitter.INSTANCE)
                .subscribeOn(Schedulers.io());
    }

    public final Observable<BaseAd> emptyParams() {
        return Observable.empty();
    }


    /**
     * 更新参数
     *
     * @return {@link Observable}
     */
    public final Observable<BaseAd> updateParams() {
        return loadParams().flatMap(ParamsFallbackMapper.INSTANCE);
    }

    /**
     * 发送参数加载耗时后结束
     */
    private static final class ParamsLoadEmitter implements ObservableOnSubscribe<Long> {
        public static final ParamsLoadEmitter INSTANCE = new ParamsLoadEmitter();

        @Override
        public final void subscribe(ObservableEmitter<Long> emitter) {
            long startMs = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - startMs;
            AdParamsLoader.INSTANCE.getTag().debug("ads params load cost: " + cost);
            // Emission is skipped when the subscriber has already disposed, so neither onNext nor
            // onComplete reaches a cancelled stream.
            if (!emitter.isDisposed()) {
                emitter.onNext(cost);
                emitter.onComplete();
            }
        }
    }
}
