/*
 * Shows a reward dialog pinned to the top of its window that displays an award amount passed in
 * through the fragment arguments. Factory.newInstance stores the amount under "award_gold".
 * onActivityCreated logs a show event, gives the firework view this fragment as lifecycle owner
 * and calls showAwardGold. That method reads the amount back, wires both dismiss controls, queues
 * a gold animation for the button's first layout, loads a feed ad whose statuses go to
 * handleAdStatus, and starts a four-second countdown. The countdown subscriptions live in
 * countdownDisposable, which onDestroyView disposes and clears.
 */
package app.award.dialog.success;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.ads.sdk.core.loader.callback.status.AdStatus;
import app.common.module.libcommon.R;
import app.feature.common.lib.ads.AdLoader;
import app.common.module.libcommon.databinding.LibcommonFragmentGiftBigBinding;
import app.feature.phrase.game.store.AnalyticsEvents;
import app.common.module.libcommon.viewmodel.GiftViewModel;
import util.android.display.DimenUtils;

public final class GiftBigDialogFragment extends BaseBindingDialogFragment<LibcommonFragmentGiftBigBinding> {
    public static final Factory FACTORY = new Factory(null);
    public HashMap _$_findViewCache;
    /**
     * Read from the arguments in showAwardGold, 0 when absent, then handed to the firework view.
     */
    public float awardGold;
    /**
     * Created on the first startCountdown call; disposed and set to null in onDestroyView.
     */
    public CompositeDisposable countdownDisposable;
    /**
     * Builds the view model through GiftViewModelInitializer on the first getViewModel call and
     * returns that same instance afterwards.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(GiftViewModelInitializer.INSTANCE);

    public static final class Factory {
        public Factory() {
        }

        /**
         * Only delegates to the no-argument constructor; FACTORY is built through it with null.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The amount goes into the arguments rather than a field, so showAwardGold can read it
         * again after the fragment is recreated.
         */
        public final GiftBigDialogFragment newInstance(float awardGold) {
            Bundle bundle = new Bundle();
            bundle.putFloat("award_gold", awardGold);
            GiftBigDialogFragment giftBigDialogFragment = new GiftBigDialogFragment();
            giftBigDialogFragment.setArguments(bundle);
            return giftBigDialogFragment;
        }
    }

    public final void showAwardGold() {
        Bundle arguments = getArguments();
        // Missing arguments and a missing key both give 0.0f.
        this.awardGold = arguments != null ? arguments.getFloat("award_gold", 0.0f) : 0.0f;
        // Float concatenation, so 1.5f gives "+1.5" followed by the unit character, and a whole
        // amount such as 2f shows as "+2.0".
        SpannableString spannableString = new SpannableString("+" + this.awardGold + (char) 20803);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(20, true);
        // For "+1.5" plus the unit this is index 4, so the sign and digits keep the TextView's own
        // size.
        int unitIndex = StringsKt.indexOf(spannableString, "元", 0, false);
        // From the unit text to the end is set to 20 dip.
        spannableString.setSpan(absoluteSizeSpan, unitIndex, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView goldNumTextView = getBinding().giftBigGoldNumTv;
        goldNumTextView.setText(spannableString);
        // The close control and the main button both set result code -2 and dismiss;
        // dismissAllowingStateLoss does not throw if state was already saved.
        getBinding().giftBigCloseIv.setOnClickListener(view -> {
            setResultCode(-2);
            dismissAllowingStateLoss();
        });
        getBinding().giftBigBtn.setOnClickListener(view -> {
            setResultCode(-2);
            dismissAllowingStateLoss();
        });
        View giftButton = getBinding().giftBigBtn;
        // Starts the gold animation once the button has its final size.
        giftButton.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first so later layouts do not replay the animation.
                view.removeOnLayoutChangeListener(this);
                Button button = GiftBigDialogFragment.this.getBinding().giftBigBtn;
                int halfWidth = button.getWidth() / 2;
                // The width is only known after layout; x is half the button width less the 40 dp
                // value from DimenUtils, so a 600 px button gives 300 minus that value.
                int animationX = halfWidth
                        - DimenUtils.dpToPx(GiftBigDialogFragment.this.requireActivity(), 40);
                int animationY = DimenUtils.dpToPx(GiftBigDialogFragment.this.requireActivity(), 10);
                GiftViewModel viewModel = GiftBigDialogFragment.this.getViewModel();
                ConstraintLayout constraintLayout = GiftBigDialogFragment.this.getBinding().giftRoot;
                AppCompatButton targetButton = GiftBigDialogFragment.this.getBinding().giftBigBtn;
                viewModel.playGoldAnimation(constraintLayout, targetButton, animationX,
                        animationY);
            }
        });
        AdLoader adLoader = AdLoader.INSTANCE;
        FrameLayout giftBigFyt = getBinding().giftBigFyt;
        // Every status the ad loader reports is forwarded to handleAdStatus; Unit is returned
        // because the callback is a Kotlin function.
        adLoader.loadFeedAd("load_msg", giftBigFyt, this,
                adStatus -> {
                    handleAdStatus(adStatus);
                    return Unit.INSTANCE;
                });
        getBinding().giftBigFireworkView.setGoldNum(this.awardGold);
        // Four seconds leaves the close control reading 3, 2, 1 before the icon appears.
        startCountdown(4L);
    }

    @Override
    public LibcommonFragmentGiftBigBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return LibcommonFragmentGiftBigBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * SHOW_SUCCESS reports two show events and CLICK one click event; every other status is
     * ignored.
     */
    public final void handleAdStatus(AdStatus adStatus) {
        switch (adStatus) {
            case SHOW_SUCCESS: {
                AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
                analyticsEvents.reportLotteryMsgShowAll();
                analyticsEvents.reportLotteryShow();
                break;
            }
            case CLICK:
                AnalyticsEvents.INSTANCE.reportLotteryGiftcoinAdClickClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        AnalyticsEvents.INSTANCE.reportLotteryGiftcoinShow();
        // Set before showAwardGold, so the firework view already has this fragment as lifecycle
        // owner when setGoldNum is called.
        ViewTreeLifecycleOwner.set(getBinding().giftBigFireworkView, this);
        showAwardGold();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the interval, so no tick writes to the binding of a destroyed view;
        // nulling the field lets a later startCountdown build a fresh container, since a disposed
        // CompositeDisposable disposes anything added to it at once.
        CompositeDisposable disposable = this.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.countdownDisposable = null;
        clearViewCache();
    }

    @Override
    public void onStart() {
        Window window;
        WindowManager.LayoutParams attributes;
        super.onStart();
        Dialog dialog = getDialog();
        // Pins the dialog window to the top of the screen; done in onStart because the dialog and
        // its window exist by then.
        if (!(dialog == null || (window = dialog.getWindow()) == null || (attributes = window.getAttributes()) == null)) {
            // If the dialog, window or attributes are null, nothing changes.
            attributes.gravity = Gravity.TOP;
        }
    }

    // Counts down on the close button once per second, then shows the close icon and enables it.
    public final void startCountdown(long seconds) {
        // Zero seconds starts nothing and leaves the close control as it is.
        if (seconds != 0) {
            if (this.countdownDisposable == null) {
                this.countdownDisposable = new CompositeDisposable();
            }
            CompositeDisposable disposable = this.countdownDisposable;
            if (disposable != null) {
                // interval emits 0, 1, 2 and so on starting at once, and take stops it after the
                // given count; with 4 the ticks are 0 to 3 and the text reads 3, 2, 1, 0.
                Observable<Long> observable = Observable
                        .interval(0L, 1L, TimeUnit.SECONDS).take(seconds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                disposable.add(observable.subscribe(
                        tick -> {
                            TextView closeView = getBinding().giftBigCloseIv;
                            closeView.setText(String.valueOf(seconds - tick.longValue() - 1L));
                            long lastTick = seconds - 1L;
                            // On the last tick the "0" just written is replaced at once by empty
                            // text and the close icon background.
                            if (tick.longValue() == lastTick) {
                                closeView.setEnabled(true);
                                closeView.setText("");
                                closeView.setBackgroundResource(
                                        R.drawable.libcommon_lottery_red_packet_close_icon);
                            }
                        }));
            }
        }
    }

    public final GiftViewModel getViewModel() {
        return (GiftViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
