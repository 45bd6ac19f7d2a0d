/*
 * A frame layout that shows one native ad view at a time and carries the AdConfig its renders
 * read. Clicks on the ad are relayed as clicks on the frame itself.
 */
package app.ad.core.nativead.container;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adconfig.model.AdConfig;

import app.ad.base.common.log.AdLogger;

/**
 * The view a native ad is shown in: it holds one ad view at a time, and a click on the ad clicks
 * the container.
 */
public class AdContainer extends FrameLayout {
    private final AdConfig config;

    public AdContainer(Context context, AdConfig config) {
        super(context);
        this.config = config;
    }

    public AdConfig getConfig() {
        return config;
    }

    public void addADView(View view, String placementId) {
        AdLogger.INSTANCE.log("AdContainer", "addADView: " + placementId);
        // Removes the previous ad first, so a new ad replaces it rather than lying over it.
        removeAllViews();
        addView(view);
    }

    public void onAdViewClicked(View view, String placementId) {
        AdLogger.INSTANCE.log("AdContainer", "onAdViewClicked: " + placementId);
        performClick();
    }
}
