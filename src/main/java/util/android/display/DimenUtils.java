package util.android.display;

import android.content.Context;
import android.content.res.Resources;

/** dp to px, with a context's density or, where none is given, the system's. */
public final class DimenUtils {

    /**
     * A shared instance for callers that go through INSTANCE; every method is static, so it holds
     * no state.
     */
    public static final DimenUtils INSTANCE = new DimenUtils();

    private DimenUtils() {
    }

    /**
     * Multiplies by the density and rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
     * which becomes 28.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(float dp) {
        // Uses the system resources, so it needs no context but ignores any density that a
        // context's own configuration sets.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }
}
