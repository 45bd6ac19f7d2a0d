/*
 * Builds, shows and returns highlight guides anchored on a target view, in two presets. Each
 * method sets radius, offsets and touch and drawing flags on a GuideBuilder, wires this package's
 * callback adapters, adds components, then builds the guide and shows it on the activity before
 * returning it, so callers receive a guide already on screen. An iterative Fibonacci helper sits
 * alongside.
 */
package app.guide;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.app.widget.guide.GuideBuilder;
import com.app.widget.guide.Guide;
import com.app.base.callback.Callback;
import util.android.display.DimenUtils;
import androidx.fragment.app.FragmentActivity;
import com.app.feature.poster.R;
import com.app.feature.poster.component.guide.GuideImage;
import com.app.feature.poster.component.guide.GuideClickAction;

public final class GuideFactory {
    public static final GuideFactory INSTANCE = new GuideFactory();

    public final Guide createGuide(
            FragmentActivity activity,
            View targetView,
            View.OnClickListener highlightClickListener,
            View.OnClickListener maskClickListener,
            View.OnClickListener actionClickListener,
            Callback<Boolean> showCallback,
            Callback<Boolean> dismissCallback
    ) {
        // Only activity and targetView are checked; every listener and callback may be null
        // because the adapters null-check them.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(targetView, "targetView");

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView);
        builder.setRadius(178);
        DimenUtils dimens = DimenUtils.INSTANCE;
        // Both offsets are 8, converted by DimenUtils.toPx.
        builder.setOffsetX(dimens.toPx(8.0F));
        builder.setOffsetY(dimens.toPx(8.0F));
        builder.setOutsideTouchable(false);
        builder.setDrawAbove(false);
        // One adapter takes both show and dismiss callbacks because it implements the whole
        // lifecycle listener.
        builder.setOnShow(new GuideBooleanCallback(showCallback, dismissCallback));
        builder.setOnClick(new GuideClickCallback(highlightClickListener));
        // Mask clicks only forward to maskClickListener and leave the guide open, whereas
        // highlight clicks through GuideClickCallback also dismiss it.
        builder.setOnDismiss(new GuideClickOnlyCallback(maskClickListener));
        builder.addComponent(new GuideImage(R.drawable.dazibao_img_guide_click_1));
        builder.addComponent(new GuideClickAction(actionClickListener));

        Guide guide = builder.build();
        guide.show(activity);
        return guide;
    }

    public final Guide createSimpleGuide(
            FragmentActivity activity,
            View targetView,
            View.OnClickListener highlightClickListener,
            Callback<Boolean> showCallback,
            Callback<Boolean> dismissCallback
    ) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(targetView, "targetView");

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView);
        // Unlike createGuide, this preset uses radius 0, draws above, adds no action component and
        // puts the shared GuideDismissOnlyCallback in the dismiss slot.
        builder.setRadius(0);
        DimenUtils dimens = DimenUtils.INSTANCE;
        builder.setOffsetX(dimens.toPx(8.0F));
        builder.setOffsetY(dimens.toPx(8.0F));
        builder.setOutsideTouchable(false);
        builder.setDrawAbove(true);
        builder.setOnShow(new GuideBooleanCallback(showCallback, dismissCallback));
        builder.setOnClick(new GuideClickCallback(highlightClickListener));
        builder.setOnDismiss(GuideDismissOnlyCallback.INSTANCE);
        builder.addComponent(new GuideImage(R.drawable.dazibao_img_guide_click_2));

        Guide guide = builder.build();
        guide.show(activity);
        return guide;
    }

    // Returns the n-th Fibonacci number (n < 2 is returned as is).
    public final int fibonacci(int n) {
        int i = 2;
        if (n < 2) {
            return n;
        }
        int prev = 0;
        int curr = 1;
        // Each pass computes next = prev + curr until i reaches n; for n = 3 the first pass gives
        // next 1 and shifts to prev 1, curr 1, the second gives next 2 with i == 3, stored in prev
        // and returned. Negative n comes back unchanged, and results past n = 46 overflow int.
        if (2 <= n) {
            while (true) {
                int next = prev + curr;
                if (i == n) {
                    prev = next;
                    break;
                }
                i++;
                prev = curr;
                curr = next;
            }
        }
        return prev;
    }
}
