/*
 * Formats a text template with the double multiple from ConfigRepository.
 */
package app.feature.common.lib.helper;

import app.feature.common.lib.config.repository.ConfigRepository;

/** Fills the double button's text with the configured multiple. */
public final class ButtonTextHelper {
    public static final ButtonTextHelper INSTANCE = new ButtonTextHelper();

    private ButtonTextHelper() {
    }

    public CharSequence format(String text) {
        // The text needs a format specifier such as %d: "x%d" gives "x2" with the default
        // multiple.
        return String.format(text, ConfigRepository.Companion.getInstance().getDoubleMultiple());
    }
}
