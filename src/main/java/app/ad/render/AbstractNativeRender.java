package app.ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.lang.ref.SoftReference;
import java.util.List;

import kotlin.Unit;

import adconfig.model.AdConfig;

import app.ad.base.common.view.strategy.AdRenderStrategy;
import app.ad.core.nativead.container.AdContainer;
import app.ad.base.common.view.data.AdViewRenderer;
import app.ad.base.common.view.defaults.DefaultRenderHelper;
import app.ad.base.common.log.AdLogger;

public abstract class AbstractNativeRender {

    /**
     * Set when the object is constructed, so getElapsedTime counts from construction, not from the
     * first render.
     */
    public final long createdTime = System.currentTimeMillis();

    public final long getElapsedTime() {
        return System.currentTimeMillis() - createdTime;
    }

    // Last built view, reused until the garbage collector clears it
    public SoftReference<View> cachedView = null;
    // The container and strategy the cached view was built for; another one gets a view of its own
    public AdContainer cachedContainer;
    public AdRenderStrategy cachedStrategy;

    public abstract AdViewRenderer createNativeRender(Context context, AdConfig config);

    public AbstractNativeRender() {
    }


    /**
     * 会在原生广告被点击时候回调
     */
    public abstract void onNativeClicked();


    public abstract String getPlacementId();

    /**
     * Builds a new view on every call and does not cache it. Throws if the container has no
     * Context.
     */
    public final View getNativeView(final AdContainer adContainer, AdRenderStrategy adRenderStrategy) throws Exception {
        Context context = adContainer.getContext();
        if (context == null) {
            throw new Exception("getNativeView error: context is null");
        }
        // A null strategy falls back to a new DefaultRenderHelper on each call.
        final AdRenderStrategy strategy = adRenderStrategy != null ? adRenderStrategy : new DefaultRenderHelper();
        AdViewRenderer data = createNativeRender(context, adContainer.getConfig());
        AdLogger.INSTANCE.log("AbstractRender", "getNativeView: data:" + data);
        // The strategy renders into this wrapper. The wrapper is what callers cache and add, and
        // what click reports pass to the container.
        FrameLayout frameLayout = new FrameLayout(context);
        strategy.render(context, frameLayout, data);
        // Both callbacks are installed only after strategy.render has returned; the list callback
        // hands the rendered views to renderViews.
        data.setListCallback(views -> {
            AbstractNativeRender.this.renderViews(frameLayout, views);
            return Unit.INSTANCE;
        });
        data.setClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The container is notified before the subclass hook runs.
                adContainer.onAdViewClicked(frameLayout, AbstractNativeRender.this.getPlacementId());
                AbstractNativeRender.this.onNativeClicked();
            }
        });
        return frameLayout;
    }

    public abstract void renderViews(ViewGroup frameLayout, List<? extends View> data);

    public final void showNativeAd(AdContainer adContainer, AdRenderStrategy adRenderStrategy) throws Exception {
        // The soft reference may already be cleared, and then a fresh view is built, as it is for
        // another container or strategy.
        View view = cachedView != null && cachedContainer == adContainer && cachedStrategy == adRenderStrategy ? cachedView.get() : null;
        AdLogger.INSTANCE.log("AbstractRender", "showNativeAd: view:" + view);
        if (view == null) {
            view = getNativeView(adContainer, adRenderStrategy);
            // Reached only if getNativeView did not throw, so a failed build leaves the old
            // reference in place.
            cachedView = new SoftReference<>(view);
            cachedContainer = adContainer;
            cachedStrategy = adRenderStrategy;
        } else {
            // A view with a parent cannot be added to another ViewGroup, so a reused view is first
            // detached from wherever it was shown.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        adContainer.addADView(view, getPlacementId());
    }

    /**
     * Default does nothing and leaves cachedView as it is.
     */
    public void reset() {

    }
}
