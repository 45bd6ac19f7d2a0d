/*
 * Renders a native ad as two text views stacked in a vertical column that is appended to the
 * container, then gives those views back to the ad data.
 */
package app.ad.base.common.view.defaults;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import app.ad.base.common.view.data.AdViewRenderer;
import app.ad.base.common.view.strategy.AdRenderStrategy;

/**
 * The plain layout of a native ad: its title over its description.
 */
public class DefaultRenderHelper implements AdRenderStrategy {
    @Override
    public void render(Context context, ViewGroup container, AdViewRenderer data) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(data.getTitle());
        TextView desc = new TextView(context);
        desc.setText(data.getDesc());
        column.addView(title);
        column.addView(desc);
        container.addView(column);
        // setViews comes last, so its click wiring and list callback see views that are already in
        // the container.
        data.setViews(Arrays.asList(title, desc));
    }
}
