/*
 * Reports a shown lottery reward video to AnalyticsEvents; every call sends exactly one report.
 */
package app.award.dialog.libcommon.util;

import app.feature.phrase.game.store.AnalyticsEvents;

/** Records a shown reward video of the lottery. */
public final class AdShowRecorder {
    public static final AdShowRecorder INSTANCE = new AdShowRecorder();

    private AdShowRecorder() {
    }

    public void onAdShown() {
        AnalyticsEvents.INSTANCE.reportLotteryVideoadShow();
    }
}
