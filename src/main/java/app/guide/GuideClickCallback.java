/*
 * Guide click listener that runs an optional view click handler and then dismisses the guide that
 * received the click.
 */
package app.guide;

import android.view.View;

import com.app.widget.guide.GuideBuilder;
import com.app.widget.guide.Guide;

public final class GuideClickCallback implements GuideBuilder.ClickListener {
    public final View.OnClickListener clickListener;

    public GuideClickCallback(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view, Guide guide) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        // The handler runs before dismissal; a null guide skips the dismiss step.
        if (guide != null) {
            guide.dismiss();
        }
    }
}
