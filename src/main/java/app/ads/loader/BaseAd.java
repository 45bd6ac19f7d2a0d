/*
 * Abstract ad model with fixed text fields, plus abstract getters for binders, button text,
 * description and call to action.
 */
package app.ads.loader;

import java.util.List;

public abstract class BaseAd {

    public final String title;
    public final String subtitle;
    public final String footer;

    /**
     * The id argument is not stored. Title, subtitle and footer start as empty strings and, being
     * final, stay that way.
     */
    public BaseAd(String id) {
        this.title = "";
        this.subtitle = "";
        this.footer = "";
    }

    public abstract List<AdViewBinder> getViewBinders();

    public abstract CharSequence getButtonText();

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public abstract CharSequence getDescription();

    public String getFooter() {
        return footer;
    }

    public abstract CharSequence getCallToAction();

    /**
     * No-op by default, and AdItem does not override it.
     */
    public void bind(Object paramsProvider) {

    }
}
