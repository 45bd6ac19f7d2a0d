/*
 * Puts the yen sign before the amount, which is otherwise unchanged; a null amount comes out as
 * ¥null.
 */
package app.award.dialog.libcommon.util;

/** Writes an award amount as money. */
public final class AwardTextFormatter {
    public static final AwardTextFormatter INSTANCE = new AwardTextFormatter();

    private AwardTextFormatter() {
    }

    public CharSequence format(String amount) {
        return "¥" + amount;
    }
}
