/*
 * Turns a position name into a loaded and shown ad. load looks up the position's AdInfo and wraps
 * it in a CacheAdLoad, whose listener shows the ad once it loads and maps later states to
 * AdStatus. The load is then queued on the SingleAdLoader for the info's strategy. The singleton
 * sets up ADManager on first use, and feed ads tie the load's destroy to the owner's lifecycle.
 */
package app.feature.common.lib.ads;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.vimedia.ad.common.ADManager;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ad.load.cache.AdParamCallback;
import app.ad.load.cache.CacheAdLoad;
import app.ad.load.cache.SingleAdLoader;
import app.ads.base.support.config.data.entity.AdInfo;
import app.ads.base.support.config.data.entity.AdItem;
import app.ads.base.support.config.store.AdConfigStore;
import app.ads.sdk.core.loader.callback.status.AdStatus;
import app.ads.sdk.core.model.AdState;
import app.common.base.lib.runtime.holder.AppContextHolder;

/**
 * A screen's ads: a feed ad in a container, or a reward video. Each goes through the strategy's
 * SingleAdLoader and reports SHOW_SUCCESS, CLICK, REWARD, CLOSE or ERROR to the screen's callback
 * (which may be null). A position the app's ad config doesn't know reports ERROR.
 */
public final class AdLoader {

    public static final AdLoader INSTANCE = new AdLoader();

    /**
     * One SingleAdLoader per strategy name, made on first use and kept afterwards.
     */
    private final Map<String, SingleAdLoader> loaders = new HashMap<>();

    private AdLoader() {
        // Runs when the class is first used, so AppContextHolder must be initialized by then or
        // this throws.
        ADManager sdk = ADManager.getInstance();
        sdk.init(AppContextHolder.INSTANCE.getContext());
        sdk.setADParamCallback(AdParamCallback.getInstance());
    }

    /** Shows a feed ad of the position in the container until it is closed or the owner is destroyed. */
    public void loadFeedAd(String position, ViewGroup container, LifecycleOwner owner,
                           Function1<? super AdStatus, Unit> callback) {
        CacheAdLoad load = load(position, container, callback);
        // An unknown position gives null and has already reported ERROR, so no observer is added.
        if (load != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Removed first so the observer acts only once and stops referencing the
                        // load.
                        source.getLifecycle().removeObserver(this);
                        load.destroy();
                    }
                }
            });
        }
    }

    /** Plays a reward video of the position; the manager is the screen that asks for it. */
    public void showRewardVideo(String position, FragmentManager manager, Function1<? super AdStatus, Unit> callback) {
        // Passes no container to the AdItem, and the load is tied to no lifecycle.
        load(position, null, callback);
    }

    /** Plays an interstitial of the position. */
    public void showInterstitial(String position, Function1<? super AdStatus, Unit> callback) {
        load(position, null, callback);
    }

    private CacheAdLoad load(String position, ViewGroup container, Function1<? super AdStatus, Unit> callback) {
        AdInfo info = AdConfigStore.Companion.getInstance().getAdInfo(position);
        if (info == null) {
            report(callback, AdStatus.ERROR);
            return null;
        }
        // The listener needs the load it belongs to, which doesn't exist while the lambda is
        // built; the array is filled before activate, so states that arrive later find it.
        CacheAdLoad[] holder = new CacheAdLoad[1];
        CacheAdLoad load = new CacheAdLoad(new AdItem(container), info, (state, desc) -> {
            if (state == AdState.LOAD_SUCCESS) {
                // A load success isn't reported; it only triggers the show, whose outcome is
                // reported next.
                holder[0].show();
            } else if (state == AdState.SHOW_SUCCESS) {
                report(callback, AdStatus.SHOW_SUCCESS);
            } else if (state == AdState.CLICK) {
                report(callback, AdStatus.CLICK);
            } else if (state == AdState.REWARD) {
                report(callback, AdStatus.REWARD);
            } else if (state == AdState.CLOSE) {
                // Destroyed before the close is reported, so the callback sees a finished load.
                holder[0].destroy();
                report(callback, AdStatus.CLOSE);
            } else if (state == AdState.LOAD_FAIL || state == AdState.SHOW_FAIL) {
                // Load and show failures both become ERROR; LOAD_END matches no branch and reports
                // nothing.
                report(callback, AdStatus.ERROR);
            }
        });
        holder[0] = load;
        load.activate();
        // Every load whose info names the same strategy goes to the same loader.
        loader(info.getStrategy()).enqueue(load);
        return load;
    }

    private SingleAdLoader loader(String strategy) {
        SingleAdLoader loader = loaders.get(strategy);
        if (loader == null) {
            loader = new SingleAdLoader(strategy);
            loaders.put(strategy, loader);
        }
        return loader;
    }

    private static void report(Function1<? super AdStatus, Unit> callback, AdStatus status) {
        // A null callback simply drops the status.
        if (callback != null) {
            callback.invoke(status);
        }
    }
}
