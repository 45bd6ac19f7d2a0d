package app.award.dialog.success;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import o0O0OOOo.ooOooO0O.oOoOO00_2;

import o0O0Ooo0.oo00oO0.oooO00O;

import app.ads.sdk.core.loader.callback.status.AdStatus;
import app.common.module.libcommon.R;
import app.common.module.libcommon.ad.AdLoader;
import app.common.module.libcommon.databinding.LibcommonFragmentGiftBigBinding;
import app.feature.phrase.game.store.AnalyticsEvents;
import app.common.module.libcommon.viewmodel.GiftViewModel;

public final class GiftBigDialogFragment extends BaseBindingDialogFragment<LibcommonFragmentGiftBigBinding> {
    /**
     * Created with a null marker; that constructor only forwards to the no-argument one.
     */
    public static final Factory FACTORY = new Factory(null);
    public HashMap _$_findViewCache;
    public float awardGold;
    public oOOOOo0o.O000OOOO.O000OOOO.o0oooOo.O000OOOO countdownDisposable;
    public final Lazy viewModelLazy = LazyKt.lazy(GiftViewModelInitializer.INSTANCE);

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The value goes into the arguments Bundle rather than a field, so it survives when the
         * fragment is recreated.
         */
        public final GiftBigDialogFragment newInstance(float awardGold) {
            Bundle bundle = new Bundle();
            bundle.putFloat("award_gold", awardGold);
            GiftBigDialogFragment giftBigDialogFragment = new GiftBigDialogFragment();
            giftBigDialogFragment.setArguments(bundle);
            return giftBigDialogFragment;
        }
    }

    public static final GiftViewModel access$getViewModel$p(GiftBigDialogFragment giftBigDialogFragment) {
        return giftBigDialogFragment.getViewModel();
    }

    public static final void access$handleAdStatus(GiftBigDialogFragment giftBigDialogFragment, AdStatus adStatus) {
        giftBigDialogFragment.handleAdStatus(adStatus);
    }

    public final void showAwardGold() {
        Bundle arguments = getArguments();
        // A missing argument or key yields 0.0f, so the dialog then shows "+0.0" and the unit.
        this.awardGold = arguments != null ? arguments.getFloat("award_gold", 0.0f) : 0.0f;
        // The float is concatenated as-is, so 1.5f renders as "+1.5" followed by the unit.
        SpannableString spannableString = new SpannableString("+" + this.awardGold + (char) 20803);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(20, true);
        int unitIndex = oOoOO00_2.o0O0Oo0O(spannableString, "元", 0, false, 6, null);
        // From the unit text to the end is set to 20 dip. Flag 33 is SPAN_EXCLUSIVE_INCLUSIVE.
        spannableString.setSpan(absoluteSizeSpan, unitIndex, spannableString.length(), 33);
        TextView goldNumTextView = getBinding().giftBigGoldNumTv;
        goldNumTextView.setText(spannableString);
        getBinding().giftBigCloseIv.setOnClickListener(view -> {
            setResultCode(-2);
            dismissAllowingStateLoss();
        });
        getBinding().giftBigBtn.setOnClickListener(view -> {
            setResultCode(-2);
            dismissAllowingStateLoss();
        });
        View appCompatButton = getBinding().giftBigBtn;
        // Starts the gold animation once the button has its final size.
        appCompatButton.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first so the animation runs once, even though later layout passes fire
                // again.
                view.removeOnLayoutChangeListener(this);
                Button button = GiftBigDialogFragment.this.getBinding().giftBigBtn;
                // Read inside the callback because the width is only known after layout.
                int halfWidth = button.getWidth() / 2;
                int animationX = halfWidth
                        - o0oo0000.o0oooOo.O000OOOO.o000o0Oo.o000o0Oo(GiftBigDialogFragment.this.requireActivity(), 40);
                int animationY = o0oo0000.o0oooOo.O000OOOO.o000o0Oo.o000o0Oo(GiftBigDialogFragment.this.requireActivity(), 10);
                GiftViewModel accessViewModel = GiftBigDialogFragment.access$getViewModel$p(GiftBigDialogFragment.this);
                ConstraintLayout constraintLayout = GiftBigDialogFragment.this.getBinding().giftRoot;
                AppCompatButton appCompatButton2 = GiftBigDialogFragment.this.getBinding().giftBigBtn;
                GiftViewModel.playGoldAnimation$default(accessViewModel, constraintLayout, appCompatButton2, animationX,
                        animationY, 0.0f, 16, null);
            }
        });
        AdLoader adLoader = AdLoader.INSTANCE;
        FrameLayout giftBigFyt = getBinding().giftBigFyt;
        AdLoader.loadFeedAd$default(adLoader, "load_msg", giftBigFyt, this, null,
                (Function1<AdStatus, Unit>) adStatus -> {
                    GiftBigDialogFragment.access$handleAdStatus(GiftBigDialogFragment.this, adStatus);
                    return Unit.INSTANCE;
                }, 8, null);
        // Relies on awardGold having been read from the arguments at the top of this method.
        getBinding().giftBigFireworkView.setGoldNum(this.awardGold);
        // Four seconds: the close view shows 3, 2, 1 and then becomes enabled with its icon.
        startCountdown(4L);
    }

    @Override
    public LibcommonFragmentGiftBigBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        LibcommonFragmentGiftBigBinding binding = LibcommonFragmentGiftBigBinding.inflate(layoutInflater, viewGroup, false);
        return binding;
    }

    public final void handleAdStatus(AdStatus adStatus) {
        // Switching on a null status throws NullPointerException. Statuses other than SHOW_SUCCESS
        // and CLICK are ignored.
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
        // Runs before showAwardGold, which later passes the amount to this same view.
        oooO00O.o000o0Oo(getBinding().giftBigFireworkView, this);
        showAwardGold();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops pending ticks, which would otherwise call getBinding() after the view is
        // gone. It is nulled so a later countdown creates a new container.
        oOOOOo0o.O000OOOO.O000OOOO.o0oooOo.O000OOOO disposable = this.countdownDisposable;
        if (disposable != null) {
            disposable.ooOoOO00();
        }
        this.countdownDisposable = null;
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        Window window;
        WindowManager.LayoutParams attributes;
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null || (attributes = window.getAttributes()) == null)) {
            // 48 is Gravity.TOP. If the dialog, window or attributes are null, nothing changes.
            attributes.gravity = 48;
        }
    }

    // Counts down on the close button once per second, then shows the close icon and enables it.
    public final void startCountdown(long seconds) {
        // Zero starts no countdown, so the close view is never enabled here.
        if (seconds != 0) {
            // Reuses the existing container, so repeated calls add to the same one that
            // onDestroyView disposes.
            if (this.countdownDisposable == null) {
                this.countdownDisposable = new oOOOOo0o.O000OOOO.O000OOOO.o0oooOo.O000OOOO();
            }
            oOOOOo0o.O000OOOO.O000OOOO.o0oooOo.O000OOOO disposable = this.countdownDisposable;
            if (disposable != null) {
                oOOOOo0o.O000OOOO.O000OOOO.o000o0Oo.oOOOOo0o_2<Long> observable = oOOOOo0o.O000OOOO.O000OOOO.o000o0Oo.oOOOOo0o_2
                        .ooOooO0O(0L, 1L, TimeUnit.SECONDS).oO0000o(seconds)
                        .ooOOO(oOOOOo0o.O000OOOO.O000OOOO.oo0oOo0O.O000OOOO.o000o0Oo())
                        .o0OoOo0(oOOOOo0o.O000OOOO.O000OOOO.O000OOOO.o0ooOoo.o0oooOo.o000o0Oo());
                disposable.o000o0Oo(oOOOOo0o.O000OOOO.O000OOOO.oOO00.O000OOOO.o0O0Ooo0(observable, null, null,
                        (Function1<Long, Unit>) tick -> {
                            TextView closeView = getBinding().giftBigCloseIv;
                            // Shows the seconds still left. With seconds = 4, ticks 0, 1 and 2
                            // show 3, 2 and 1.
                            closeView.setText(String.valueOf(seconds - tick.longValue() - 1L));
                            long lastTick = seconds - 1L;
                            // On the last tick (3 when seconds = 4) the number is replaced by the
                            // close icon.
                            if (tick.longValue() == lastTick) {
                                TextView enabledCloseView = getBinding().giftBigCloseIv;
                                enabledCloseView.setEnabled(true);
                                TextView clearedCloseView = getBinding().giftBigCloseIv;
                                clearedCloseView.setText("");
                                AppCompatTextView iconCloseView = getBinding().giftBigCloseIv;
                                o0oo0000.o0oooOo.O000OOOO.o0oooOo.O000OOOO(iconCloseView,
                                        R.drawable.libcommon_lottery_red_packet_close_icon);
                            }
                            return Unit.INSTANCE;
                        }, 3, null));
            }
        }
    }

    public final GiftViewModel getViewModel() {
        // The model is built on the first call and then reused for this fragment.
        return (GiftViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
