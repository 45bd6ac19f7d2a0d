/*
 * Forwards the lottery red packet dialog's show and open-click events to AnalyticsEvents, one
 * report per call.
 */
package app.award.dialog.libcommon.track.lottery;

import app.feature.phrase.game.store.AnalyticsEvents;

/** Statistics of the lottery's red packet dialogs. */
public final class LotteryTracker {

    private LotteryTracker() {
    }

    public static void trackShow() {
        AnalyticsEvents.INSTANCE.reportLotteryRedpacketcoinShow();
    }

    public static void trackOpenClick() {
        AnalyticsEvents.INSTANCE.reportLotteryRedpacketcoinButtonopenClick();
    }
}
