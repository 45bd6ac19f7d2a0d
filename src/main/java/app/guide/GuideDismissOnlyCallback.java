/*
 * Stateless guide click listener, shared as one singleton, that ignores the clicked view and just
 * dismisses the guide, skipping a null guide.
 */
package app.guide;

import android.view.View;

import com.app.widget.guide.GuideBuilder;
import com.app.widget.guide.Guide;

public final class GuideDismissOnlyCallback implements GuideBuilder.ClickListener {
    public static final GuideDismissOnlyCallback INSTANCE = new GuideDismissOnlyCallback();

    @Override
    public final void onClick(View view, Guide guide) {
        if (guide != null) {
            guide.dismiss();
        }
    }
}
