/*
 * Runs each reward dialog inside a real activity. show() subscribes to showForResult and idles the
 * main looper, and tick() advances a TestScheduler installed as RxJava's computation and io
 * scheduler, so countdowns run only on demand. A static EventTracker records every reported event.
 * Each dialog test checks what is drawn, which events fire and in what order, how the close
 * control unlocks after its countdown, and that -2 is delivered on close. DialogShower is checked
 * with and without a network, and an MMKV remote-config switch is checked to block dialogs.
 */
package app.award.dialog.success;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.vellafen.vest.speedwifi.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import app.award.dialog.libcommon.config.remote.RemoteConfig;
import app.award.dialog.libcommon.databinding.RedPacketBinding;
import app.award.lib.common.databinding.WrongIdiomBinding;
import app.base.lib.core.dialog.ResultDialogFragment;
import app.common.module.libcommon.databinding.LibcommonFragmentGiftBigBinding;
import app.sdk.core.boot.EventReporter;
import app.sdk.core.track.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {

    /**
     * Static so the static tracker can write to it; setUp clears it before every test.
     */
    private static final List<String> events = new ArrayList<>();

    private static final EventTracker TRACKER = new EventTracker() {
        @Override
        public void logEvent(String event, Map<String, String> params) {
            // Stores the event name followed by its params map, so the WrongIdiom events read as
            // Z_idiom_pop_show{type=wrong}.
            events.add(event + params);
        }

        @Override
        public void logEvent(String event) {
            events.add(event);
        }
    };

    private final TestScheduler time = new TestScheduler();

    private FragmentActivity activity;

    @Before
    public void setUp() {
        events.clear();
        EventReporter.install(TRACKER);
        // Both handlers return the same TestScheduler, so timers fire only when tick advances it.
        // tearDown resets the plugins so later tests get real schedulers.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> time);
        // The activity is built after the hooks are set, so anything it schedules at startup also
        // runs on the test clock.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private Integer[] show(ResultDialogFragment dialog) {
        // One-slot holder written by the subscriber; it stays null until the dialog closes with a
        // code.
        Integer[] result = {null};
        dialog.showForResult(activity.getSupportFragmentManager(), "reward").subscribe(code -> result[0] = code);
        // Runs the fragment transaction and the main-thread work of showing the dialog.
        ShadowLooper.idleMainLooper();
        return result;
    }

    private void tick(long seconds) {
        // Advancing the clock fires the timers that are due, and idling the looper then runs
        // whatever they posted to the main thread.
        time.advanceTimeBy(seconds, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dialSuccessStopsAtTheEmptiedSubtitleColour() {
        DialSuccessDialog dialog = DialSuccessDialog.Companion.newInstance(10f);
        // fail() is reached only if show returns normally, and this test treats that as an error.
        try {
            show(dialog);
            fail("Color.parseColor(\"\") must throw");
        } catch (StringIndexOutOfBoundsException expected) {
            // What ran before it: the show is counted for the lottery scene, the multiple shows.
        }
        assertEquals(Arrays.asList("lottery_smallcoin_show"), events);
        // Before the throw, the double-animation label already reads 2 and the close control is
        // still hidden.
        assertEquals("2", dialog.getBinding().dialSucDoubleAnim.getText().toString());
        assertEquals(View.GONE, dialog.getBinding().dialSucClose.getVisibility());
    }

    @Test
    public void giftBigShowsGoldAndAdCountsDownAndClosesWithMinusTwo() {
        // 1.5 is the gold amount, rendered as "+1.5元".
        GiftBigDialogFragment dialog = GiftBigDialogFragment.FACTORY.newInstance(1.5f);
        Integer[] result = show(dialog);
        LibcommonFragmentGiftBigBinding b = dialog.getBinding();
        Spanned gold = (Spanned) b.giftBigGoldNumTv.getText();
        assertEquals("+1.5元", gold.toString());
        // In "+1.5元" index 4 is 元, so the size span covers only the unit character.
        assertEquals(4, gold.getSpanStart(gold.getSpans(0, gold.length(), AbsoluteSizeSpan.class)[0]));
        assertEquals("1.5", b.giftBigFireworkView.getText().toString());
        // The gold animation joins the root once the button is laid out.
        assertEquals(5, b.giftRoot.getChildCount());
        // Clicking the first child of the ad frame adds the ad-click event after the three show
        // events.
        b.giftBigFyt.getChildAt(0).performClick();
        assertEquals(Arrays.asList("lottery_giftcoin_show", "lottery_msg_show_all", "lottery_show",
                "lottery_giftcoin_ad_click_click"), events);

        // After 2 seconds the close label shows 1 and stays disabled; after the third second it is
        // empty, enabled and has a background.
        tick(2);
        assertEquals("1", b.giftBigCloseIv.getText().toString());
        assertFalse(b.giftBigCloseIv.isEnabled());
        tick(1);
        assertEquals("", b.giftBigCloseIv.getText().toString());
        assertTrue(b.giftBigCloseIv.isEnabled());
        assertNotNull(b.giftBigCloseIv.getBackground());
        // The main button closes the dialog and delivers -2 to the subscriber.
        b.giftBigBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(-2), result[0]);
    }

    @Test
    public void lotterySuccessShowsGoldAndClosesWithMinusTwoAfterItsCountdown() {
        LotterySuccessDialog dialog = LotterySuccessDialog.companion.newInstance(8f);
        Integer[] result = show(dialog);
        // 8f is shown as "+8.0" in the number text and as "8" in the gold view.
        assertEquals("+8.0", dialog.getBinding().lotteryRedPacketSucNumTv.getText().toString());
        assertEquals("8", dialog.getBinding().lotteryRedPacketSucGoldView.getText().toString());
        assertEquals(Arrays.asList("lottery_redpacketcoin_show"), events);
        // Three seconds unlock the close icon.
        tick(3);
        assertTrue(dialog.getBinding().lotteryRedPacketSucCloseIv.isEnabled());
        dialog.getBinding().lotteryRedPacketSucCloseIv.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(-2), result[0]);
    }

    @Test
    public void redPacketOpenPlaysTheRewardAdWhoseEmptiedPositionFails() {
        // 5 becomes "¥5", and the size span starts at index 1, right after the currency sign.
        RedPacketDialog dialog = RedPacketDialog.companion.newInstance(5);
        Integer[] result = show(dialog);
        RedPacketBinding b = dialog.getBinding();
        Spanned money = (Spanned) b.lotteryRedPacketTv.getText();
        assertEquals("¥5", money.toString());
        assertEquals(1, money.getSpanStart(money.getSpans(0, money.length(), AbsoluteSizeSpan.class)[0]));
        assertEquals(View.INVISIBLE, b.lotteryRedPacketCloseIv.getVisibility());

        // The click is counted first and then a reward ad is requested; the toast below is the one
        // shown when that request fails.
        b.lotteryRedPacketOpenBtn.performClick();
        // The failed ad gives the button back for another try.
        assertTrue(b.lotteryRedPacketOpenBtn.isEnabled());
        assertEquals(activity.getString(app.award.dialog.libcommon.R.string.get_award_err), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("lottery_redpacketcoin_show", "lottery_redpacketcoin_buttonopen_click"), events);

        // The close icon starts INVISIBLE and turns VISIBLE once three seconds have passed.
        tick(3);
        assertEquals(View.VISIBLE, b.lotteryRedPacketCloseIv.getVisibility());
        b.lotteryRedPacketCloseIv.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(-2), result[0]);
    }

    @Test
    public void wrongIdiomReportsShowAndAdAndClosesWithMinusTwo() {
        WrongIdiomDialog dialog = WrongIdiomDialog.factory.newInstance();
        Integer[] result = show(dialog);
        WrongIdiomBinding b = dialog.getBinding();
        assertEquals(1, b.wrongTipsFly.getChildCount());
        assertEquals(View.GONE, b.wrongTipsSucClose.getVisibility());
        // Same countdown as the gift dialog: 1 at two seconds, then empty at three, when the
        // second close control becomes visible.
        tick(2);
        assertEquals("1", b.wrongTipsClose.getText().toString());
        tick(1);
        assertEquals("", b.wrongTipsClose.getText().toString());
        assertEquals(View.VISIBLE, b.wrongTipsSucClose.getVisibility());
        b.closeButton.performClick();
        ShadowLooper.idleMainLooper();
        // Every event carries type=wrong, and the ad-show event comes between the show and the
        // close.
        assertEquals(Arrays.asList("Z_idiom_pop_show{type=wrong}", "Z_idiom_pop_ad_show{type=wrong}",
                "Z_idiom_pop_close{type=wrong}"), events);
        assertEquals(Integer.valueOf(-2), result[0]);
    }

    @Test
    public void dialogShowerWithNetworkShowsAnUncancellableDialogAndHandsOnItsResult() {
        List<Integer> results = new ArrayList<>();
        LotterySuccessDialog dialog = LotterySuccessDialog.companion.newInstance(1f);
        // The callback is a Kotlin function type, so it must return Unit.INSTANCE.
        new DialogShower(activity).show(dialog, activity.getSupportFragmentManager(), "lottery", code -> {
            results.add(code);
            return kotlin.Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
        // The shown window is dimmed to 0.8.
        assertEquals(0.8f, dialog.getDialog().getWindow().getAttributes().dimAmount, 0f);
        // A full back press, down then up, leaves the dialog showing, so it cannot be cancelled
        // with the back key.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());

        // The -2 from the dialog's button is passed on to the shower's callback.
        dialog.getBinding().lotteryRedPacketSucBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(-2), results);
    }

    @Test
    public void dialogShowerWithoutNetworkOnlyToasts() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        List<Integer> results = new ArrayList<>();
        new DialogShower(activity).show(LotterySuccessDialog.companion.newInstance(1f),
                activity.getSupportFragmentManager(), "lottery", code -> {
                    results.add(code);
                    return kotlin.Unit.INSTANCE;
                });
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(app.award.lib.common.R.string.network_cnn_err), ShadowToast.getTextOfLatestToast());
        // Without a network no fragment is added and the callback never runs; only the
        // network_cnn_err toast appears.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("lottery"));
        assertTrue(results.isEmpty());
    }

    @Test
    public void remoteConfigSwitchKeepsDialogsAway() {
        // With the switch set to false, show() adds no fragment and reports no event.
        MMKV.defaultMMKV().encode(RemoteConfig.KEY_DIALOG_ENABLED, false);
        WrongIdiomDialog.factory.newInstance().show(activity.getSupportFragmentManager(), "wrong");
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("wrong"));
        assertTrue(events.isEmpty());
    }
}
