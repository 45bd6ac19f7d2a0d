/*
 * Maps each interaction point to one fixed event name and passes it, with no other data, to
 * EventReporter.Companion.report. Callers use the shared INSTANCE. The class keeps no state, so
 * its methods can be called in any order and any number of times, and each call makes exactly one
 * report call. Every name is a string literal, so renaming a method leaves the reported name
 * unchanged, while editing a literal changes what the reporter receives.
 */
package app.feature.phrase.game.store;

import app.sdk.core.boot.EventReporter;

/**
 * Logs user-interaction analytics events.
 */
public final class AnalyticsEvents {

    /**
     * Single shared object with no fields, so every caller gets the same behaviour and nothing
     * needs to be set up or reset before use.
     */
    public static final AnalyticsEvents INSTANCE = new AnalyticsEvents();

    /**
     * Only the three reward-popup methods use names starting with B_popup_; the rest of the class
     * uses lowercase names without that prefix.
     */
    public void reportRewardPopupShow() {
        EventReporter.Companion.report("B_popup_reward_popup_show");
    }

    public void reportRewardPopupClose() {
        EventReporter.Companion.report("B_popup_reward_popup_close");
    }

    public void reportRewardPopupMoreCashClick() {
        EventReporter.Companion.report("B_popup_reward_popup_more_cash_click");
    }

    /**
     * Idiom events start here under the idiom_ prefix. The related task_, make_money_ and dialog_
     * variants further down report the same subject under a different leading word.
     */
    public void reportIdiomAdShow() {
        EventReporter.Companion.report("idiom_ad_show");
    }

    public void reportIdiomAdClick() {
        EventReporter.Companion.report("idiom_ad_click");
    }

    /**
     * General video-ad show, reported without a placement. The task_, make_money_, dialog_ and
     * icon_ variants elsewhere each report their own separate name rather than this one.
     */
    public void reportVideoadShowAll() {
        EventReporter.Companion.report("videoad_show_all");
    }

    public void reportTaskVideoadShow() {
        EventReporter.Companion.report("task_videoad_show");
    }

    public void reportMakeMoneyVideoadShow() {
        EventReporter.Companion.report("make_money_videoad_show");
    }

    public void reportDialogLotteryVideoadShow() {
        EventReporter.Companion.report("dialog_lottery_videoad_show");
    }

    public void reportScratchcardShow() {
        EventReporter.Companion.report("scratchcard_show");
    }

    public void reportScratchcardClick() {
        EventReporter.Companion.report("scratchcard_click");
    }

    public void reportIdiomPopRightShow() {
        EventReporter.Companion.report("idiom_popright_show");
    }

    public void reportIdiomShow() {
        EventReporter.Companion.report("idiom_show");
    }

    public void reportIdiomPopRightDouble() {
        EventReporter.Companion.report("idiom_popright_double");
    }

    public void reportIdiomMsgShowAll() {
        EventReporter.Companion.report("idiom_msg_show_all");
    }

    public void reportIdiomVideoadShowAll() {
        EventReporter.Companion.report("idiom_videoad_show_all");
    }

    public void reportIdiomChoosewordClick() {
        EventReporter.Companion.report("idiom_chooseword_click");
    }

    public void reportTaskIdiomVideoadShow() {
        EventReporter.Companion.report("task_idiom_videoad_show");
    }

    public void reportMakeMoneyIdiomVideoadShow() {
        EventReporter.Companion.report("make_money_idiom_videoad_show");
    }

    public void reportIdiomPopWrongNext() {
        EventReporter.Companion.report("idiom_popwrong_next");
    }

    public void reportIdiomTopbarBackhomeClick() {
        EventReporter.Companion.report("idiom_topbar_backhome_click");
    }

    /**
     * Watch-video reward events split show, close and click into separate names across the reward
     * step and the get-reward step, so each step is counted on its own.
     */
    public void reportWatchVideoRewardShow() {
        EventReporter.Companion.report("watch_video_reward_show");
    }

    public void reportWatchVideoRewardClose() {
        EventReporter.Companion.report("watch_video_reward_close");
    }

    public void reportWatchVideoMoreRewardClick() {
        EventReporter.Companion.report("watch_video_more_reward_click");
    }

    public void reportWatchVideoGetRewardShow() {
        EventReporter.Companion.report("watch_video_get_reward_show");
    }

    public void reportWatchVideoGetRewardClose() {
        EventReporter.Companion.report("watch_video_get_reward_close");
    }

    public void reportWatchVideoRewardClick() {
        EventReporter.Companion.report("watch_video_reward_click");
    }

    /**
     * Cash-out popup has one show event and one event per button, so a close and a take on the
     * same popup go out as two distinct names.
     */
    public void reportCashoutPopShow() {
        EventReporter.Companion.report("cashout_pop_show");
    }

    public void reportCashoutPopButtonCloseClick() {
        EventReporter.Companion.report("cashout_pop_buttonclose_click");
    }

    public void reportCashoutPopButtonTakeClick() {
        EventReporter.Companion.report("cashout_pop_buttontake_click");
    }

    /**
     * Lucky red-package and god-wealth methods each pair a show and a close event with a
     * more-reward click, and each family uses its own prefix.
     */
    public void reportLuckyRedpackageGetRewardClose() {
        EventReporter.Companion.report("lucky_redpackage_get_reward_close");
    }

    public void reportLuckyRedpackageMoreRewardClick() {
        EventReporter.Companion.report("lucky_redpackage_more_reward_click");
    }

    public void reportLuckyRedpackageGetRewardShow() {
        EventReporter.Companion.report("lucky_redpackage_get_reward_show");
    }

    public void reportGodWealthRewardShow() {
        EventReporter.Companion.report("god_wealth_reward_show");
    }

    public void reportGodWealthMoreRewardClick() {
        EventReporter.Companion.report("god_wealth_more_reward_click");
    }

    public void reportGodWealthMoreRewardClose() {
        EventReporter.Companion.report("god_wealth_more_reward_close");
    }

    /**
     * Lottery events begin here, interleaved with dialog and videoad_pop methods. Their names
     * start with lottery_ unless a placement word such as task_, make_money_ or icon_ leads.
     */
    public void reportLotteryShow() {
        EventReporter.Companion.report("lottery_show");
    }

    public void reportLotteryRedpacketcoinShow() {
        EventReporter.Companion.report("lottery_redpacketcoin_show");
    }

    public void reportLotteryGiftcoinShow() {
        EventReporter.Companion.report("lottery_giftcoin_show");
    }

    public void reportLotterySmallcoinShow() {
        EventReporter.Companion.report("lottery_smallcoin_show");
    }

    public void reportLotteryDraw() {
        EventReporter.Companion.report("lottery_draw");
    }

    public void reportLotteryGiftcoinAdShow() {
        EventReporter.Companion.report("lottery_giftcoin_ad_show");
    }

    public void reportLotteryGiftcoinAdClickClick() {
        EventReporter.Companion.report("lottery_giftcoin_ad_click_click");
    }

    public void reportLotterySmallcoinDoubleClick() {
        EventReporter.Companion.report("lottery_smallcoin_double_click");
    }

    public void reportLotteryMsgShowAll() {
        EventReporter.Companion.report("lottery_msg_show_all");
    }

    public void reportLotteryVideoadShow() {
        EventReporter.Companion.report("lottery_videoad_show");
    }

    public void reportLotteryVideoadShowAll() {
        EventReporter.Companion.report("lottery_videoad_show_all");
    }

    public void reportDialogIdiomVideoadShow() {
        EventReporter.Companion.report("dialog_idiom_videoad_show");
    }

    /**
     * Video-ad popup reports a show plus one event per button, get or close, in the same pattern
     * as the cash-out popup.
     */
    public void reportVideoadPopShow() {
        EventReporter.Companion.report("videoad_pop_show");
    }

    public void reportVideoadPopButtonGetClick() {
        EventReporter.Companion.report("videoad_pop_buttonget_click");
    }

    public void reportVideoadPopButtonCloseClick() {
        EventReporter.Companion.report("videoad_pop_buttonclose_click");
    }

    public void reportMakeMoneyLotteryVideoadShow() {
        EventReporter.Companion.report("make_money_lottery_videoad_show");
    }

    public void reportTaskLotteryVideoadShow() {
        EventReporter.Companion.report("task_lottery_videoad_show");
    }

    /**
     * The three draw-click methods differ only in the digits inside the literal: 5, 15 and 30.
     * There is no parameterised form, so another value needs a new method and a new literal.
     */
    public void reportLotteryDraw5Click() {
        EventReporter.Companion.report("lottery_draw5_click");
    }

    public void reportLotteryDraw15Click() {
        EventReporter.Companion.report("lottery_draw15_click");
    }

    public void reportLotteryDraw30Click() {
        EventReporter.Companion.report("lottery_draw30_click");
    }

    public void reportIconLotteryVideoadShow() {
        EventReporter.Companion.report("icon_lottery_videoad_show");
    }

    public void reportLotteryTopbarBackhomeClick() {
        EventReporter.Companion.report("lottery_topbar_backhome_click");
    }

    /**
     * Last lottery event, separate from lottery_redpacketcoin_show, so showing and clicking the
     * open button are counted under different names.
     */
    public void reportLotteryRedpacketcoinButtonopenClick() {
        EventReporter.Companion.report("lottery_redpacketcoin_buttonopen_click");
    }
}
