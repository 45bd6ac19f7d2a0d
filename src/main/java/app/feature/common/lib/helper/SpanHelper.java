/*
 * Builds a styled copy of a text by locating one part and laying size, colour and optional bold
 * spans over it.
 */
package app.feature.common.lib.helper;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/** Marks the first occurrence of a part of a text in a size (px) and colour, bold if asked. */
public final class SpanHelper {
    public static final SpanHelper INSTANCE = new SpanHelper();

    private SpanHelper() {
    }

    public CharSequence highlight(String text, String part, int size, int color, boolean bold) {
        SpannableString spannable = new SpannableString(text);
        // Only the first match counts: in "10+10" with part "10", only indices 0 and 1 are styled.
        int start = text.indexOf(part);
        if (start < 0) {
            // When the part is not found, the text comes back unstyled instead of failing.
            return spannable;
        }
        // The end index is exclusive, so the spans cover exactly the part's characters.
        int end = start + part.length();
        spannable.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
