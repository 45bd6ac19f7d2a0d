/*
 * Shows the lottery win amount. A factory stores the gold value in the arguments; once the
 * activity is created, the dialog reads it back, renders it as "+amount" and passes it to the gold
 * view. A four-tick countdown runs on the close view, and both the close view and the main button
 * set result code -2 and dismiss. The countdown subscription lives in a CompositeDisposable that
 * onDestroyView disposes and nulls, so a later startCountdown builds a fresh one.
 */
package app.award.dialog.success;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.award.dialog.libcommon.R;
import app.award.dialog.libcommon.databinding.LotterySuccessBinding;
import app.award.dialog.libcommon.track.lottery.LotteryTracker;

public final class LotterySuccessDialog extends BaseBindingDialogFragment<LotterySuccessBinding> {
    public static final Companion companion;
    public CompositeDisposable disposable;
    /**
     * Read from the "award_gold" argument, or 0.0 when the arguments or the key are missing.
     */
    public float awardGold;
    public HashMap viewCache4;

    static {
        companion = new Companion(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment as the lifecycle owner for the gold view's tree. It is set
        // before initViews, so the owner is already in place when setGoldNum runs.
        ViewTreeLifecycleOwner.set(this.getBinding().lotteryRedPacketSucGoldView, this);
        this.initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops any remaining ticks, so none of them touch the binding after the view is
        // gone; nulling the field lets a recreated view start a new container.
        final CompositeDisposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.disposable = null;
        this.clearViewCache();
    }

    @Override
    public LotterySuccessBinding createBinding(final LayoutInflater inflater, final ViewGroup viewGroup) {
        return LotterySuccessBinding.inflate(inflater, viewGroup, false);
    }

    public final void initViews() {
        LotteryTracker.trackShow();
        final Bundle arguments = this.getArguments();
        float awardGold;
        if (arguments != null) {
            awardGold = arguments.getFloat("award_gold", 0.0f);
        }
        else {
            awardGold = 0.0f;
        }
        this.awardGold = awardGold;
        final TextView lotteryRedPacketSucNumTv = this.getBinding().lotteryRedPacketSucNumTv;
        final StringBuilder sb = new StringBuilder();
        sb.append('+');
        sb.append(this.awardGold);
        sb.append("");
        // For awardGold 12.5 the text is "+12.5". The span starts where unit is found and runs to
        // the end of the text, drawn at 20 dp.
        final SpannableString text = new SpannableString(sb.toString());
        final String unit = "";
        final int spanStart = StringsKt.indexOf(text, unit, 0, false);
        text.setSpan(new AbsoluteSizeSpan(20, true), spanStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lotteryRedPacketSucNumTv.setText(text);
        this.getBinding().lotteryRedPacketSucCloseIv.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                // The close view and the button both report -2, so the result does not show which
                // one was tapped.
                LotterySuccessDialog.this.setResultCode(-2);
                LotterySuccessDialog.this.dismissAllowingStateLoss();
            }
        });
        this.getBinding().lotteryRedPacketSucBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                LotterySuccessDialog.this.setResultCode(-2);
                LotterySuccessDialog.this.dismissAllowingStateLoss();
            }
        });
        this.getBinding().lotteryRedPacketSucGoldView.setGoldNum(this.awardGold);
        // With count 4 the close view shows 3, 2, 1 and then the icon, over about three seconds,
        // because the first tick fires at once.
        this.startCountdown(4L);
    }

    // Ticks once a second; on the last tick the close view shows its icon instead of the number.
    public final void startCountdown(final long count) {
        if (count == 0L) {
            return;
        }
        // The container is reused across calls, so any number of countdowns are cancelled by the
        // single dispose in onDestroyView.
        if (this.disposable == null) {
            this.disposable = new CompositeDisposable();
        }
        final CompositeDisposable disposable = this.disposable;
        if (disposable != null) {
            // interval emits 0, 1, 2 and so on, starting immediately. take(count) stops after
            // count items, and observeOn delivers each item on the main thread so the view can be
            // updated.
            final Observable<Long> ticks = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(count)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            final class CountdownObserver extends Lambda implements Function1 {
                CountdownObserver() {
                    super(1);
                }

                @Override
                public Object invoke(final Object o) {
                    this.invoke((Long)o);
                    return Unit.INSTANCE;
                }

                public final void invoke(final Long tick) {
                    final AppCompatTextView closeView = LotterySuccessDialog.this.getBinding().lotteryRedPacketSucCloseIv;
                    // Shows the ticks left: tick 0 of 4 gives 3, and tick 3 gives 0.
                    closeView.setText(String.valueOf(count - tick.longValue() - 1L));
                    if (tick.longValue() == count - 1L) {
                        // On tick count - 1, the number just set is replaced by the close icon
                        // background and the view is enabled.
                        closeView.setEnabled(true);
                        closeView.setText("");
                        closeView.setBackgroundResource(R.drawable.libcommon_lottery_red_packet_close_icon);
                    }
                }
            }
            disposable.add(ticks.subscribe(new CountdownObserver()::invoke));
        }
    }

    @Override
    public void clearViewCache() {
        // Clears only this class's map and leaves the base class's viewCache as it is.
        final HashMap viewCache4 = this.viewCache4;
        if (viewCache4 != null) {
            viewCache4.clear();
        }
    }

    public static final class Companion
    {
        public Companion() {
        }

        /**
         * A dialog created without this factory has no arguments and shows +0.0.
         */
        public final LotterySuccessDialog newInstance(final float awardGold) {
            final Bundle arguments = new Bundle();
            arguments.putFloat("award_gold", awardGold);
            final LotterySuccessDialog lotterySuccessDialog = new LotterySuccessDialog();
            lotterySuccessDialog.setArguments(arguments);
            return lotterySuccessDialog;
        }

        /**
         * Delegates to the no-argument constructor; the marker is not used.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
