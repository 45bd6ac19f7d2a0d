/*
 * Flattens an ad object into string stat params; an object of neither type gives an empty map.
 */
package app.ads.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * The stat params of an ad: its title, description and button text, and its position for an
 * AdItem.
 */
public final class StatParams {
    private StatParams() {
    }

    public static Map<String, String> from(Object ad) {
        Map<String, String> params = new HashMap<>();
        if (ad instanceof BaseAd) {
            BaseAd baseAd = (BaseAd) ad;
            params.put("title", baseAd.getTitle());
            // String.valueOf makes a null description or button text "null", while a null title is
            // stored as null.
            params.put("desc", String.valueOf(baseAd.getDescription()));
            params.put("button", String.valueOf(baseAd.getButtonText()));
        }
        if (ad instanceof AdItem) {
            params.put("position", String.valueOf(((AdItem) ad).getPosition()));
        }
        return params;
    }
}
