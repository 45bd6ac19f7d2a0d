/*
 * A text view that renders gold amounts through ConfigRepository's formatting.
 */
package app.feature.common.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.feature.common.lib.config.repository.ConfigRepository;

/** Shows a gold amount the way the app formats gold. */
public class GoldView extends AppCompatTextView {

    /**
     * The two-argument constructor lets the view be inflated from XML.
     */
    public GoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGoldNum(float gold) {
        // Each call reads the shared ConfigRepository instance, so no formatter is held by the
        // view.
        setText(ConfigRepository.Companion.getInstance().formatGold(gold));
    }
}
