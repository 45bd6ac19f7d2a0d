/*
 * Maps each dialog event to one AnalyticsEvents report. The caller picks the method that matches
 * the scene the dialog is in. Each method only forwards, with no arguments and no state.
 */
package app.feature.common.lib.stats;

import app.feature.phrase.game.store.AnalyticsEvents;

/**
 * Statistics of the lucky-wheel reward dialog: the primary scene is the lottery, the secondary one
 * the idiom game.
 */
public final class DialStats {
    public static final DialStats INSTANCE = new DialStats();

    private DialStats() {
    }

    /**
     * The show, double-click and ad-show events come in primary and secondary pairs that differ
     * only in the report they forward to.
     */
    public void reportShowInPrimaryScene() {
        AnalyticsEvents.INSTANCE.reportLotterySmallcoinShow();
    }

    public void reportShowInSecondaryScene() {
        AnalyticsEvents.INSTANCE.reportIdiomPopRightShow();
    }

    public void reportDoubleClickInPrimaryScene() {
        AnalyticsEvents.INSTANCE.reportLotterySmallcoinDoubleClick();
    }

    public void reportDoubleClickInSecondaryScene() {
        AnalyticsEvents.INSTANCE.reportIdiomPopRightDouble();
    }

    public void reportAdShowInPrimaryScene() {
        AnalyticsEvents.INSTANCE.reportLotteryMsgShowAll();
    }

    public void reportAdShowInSecondaryScene() {
        AnalyticsEvents.INSTANCE.reportIdiomMsgShowAll();
    }

    /** The reward video of the lottery dialog has shown. */
    public void reportDoubleRewardGranted() {
        AnalyticsEvents.INSTANCE.reportDialogLotteryVideoadShow();
    }
}
