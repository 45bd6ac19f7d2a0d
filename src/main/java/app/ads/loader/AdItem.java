/*
 * Concrete ad whose request is built from the title at construction and whose list position can be
 * changed afterwards. Its text getters return fixed values, and it carries no view binders.
 */
package app.ads.loader;

import com.adsdk.core.request.AdRequest;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class AdItem extends BaseAd {

    public final AdRequest request;
    /**
     * The list is Kotlin's empty list, so getViewBinders always yields no binders.
     */
    public final List<AdViewBinder> viewBinders = CollectionsKt.emptyList();

    public int position;

    public AdItem(String title) {
        // The id passed up is the title with "ad:" in front, so "banner" gives "ad:banner"; BaseAd
        // does not store it.
        super("ad:" + title);
        request = new AdRequest(title);
    }

    public final AdRequest getRequest() {
        return request;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int newPosition) {
        position = newPosition;
    }

    @Override
    public List<AdViewBinder> getViewBinders() {
        return viewBinders;
    }

    @Override
    public CharSequence getButtonText() {
        return "ad3";
    }

    @Override
    public CharSequence getDescription() {
        return "";
    }

    @Override
    public CharSequence getCallToAction() {
        return "";
    }
}
