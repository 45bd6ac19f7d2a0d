/*
 * Shows an unopened red packet worth awardMoney, read from the "award_money" argument with 5 as
 * the fallback. Tapping open disables the button and asks AdLoader for a rewarded video on the
 * child fragment manager. Each status the loader reports goes to handleAdStatus, which records a
 * shown ad, finishes with result -1 when the ad closes, or shows a toast and re-enables the button
 * on error. The close view appears after a four-tick countdown and ends the dialog with result -2.
 * The countdown's CompositeDisposable is disposed and cleared in onDestroyView.
 */
package app.award.dialog.success;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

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

import app.ads.sdk.core.loader.callback.status.AdStatus;
import app.award.dialog.libcommon.R;
import app.award.dialog.libcommon.databinding.RedPacketBinding;
import app.award.dialog.libcommon.track.lottery.LotteryTracker;
import app.award.dialog.libcommon.util.AdShowRecorder;
import app.award.dialog.libcommon.util.AwardTextFormatter;
import app.feature.common.lib.ads.AdLoader;
import app.feature.common.lib.helper.ToastHelper;

public final class RedPacketDialog extends BaseBindingDialogFragment<RedPacketBinding> {

    public static final Companion companion = new Companion(null);
    public CompositeDisposable disposable;
    /**
     * Holds 5 before setupViews runs and whenever the argument is absent.
     */
    public int awardMoney = 5;
    public HashMap viewCache5;

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        LotteryTracker.trackShow();
        this.setupViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its last tick never reaches a destroyed binding; nulling the
        // field lets a recreated view get a fresh container.
        final CompositeDisposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.disposable = null;
        this.clearViewCache();
    }

    @Override
    public RedPacketBinding createBinding(final LayoutInflater inflater, final ViewGroup viewGroup) {
        return RedPacketBinding.inflate(inflater, viewGroup, false);
    }

    public final void setupViews() {
        final Bundle arguments = this.getArguments();
        int awardMoney = 5;
        if (arguments != null) {
            // getInt returns 5 when the bundle lacks the key, which matches the no-arguments case,
            // so both give the same award.
            awardMoney = arguments.getInt("award_money", 5);
        }
        this.awardMoney = awardMoney;
        // Starting it here means the close view is set visible on the fourth tick, about three
        // seconds after setup, because the first tick fires at once.
        this.startCountdown(4L);
        this.getBinding().lotteryRedPacketOpenBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                LotteryTracker.trackOpenClick();
                final ImageView lotteryRedPacketOpenBtn = RedPacketDialog.this.getBinding().lotteryRedPacketOpenBtn;
                // Disabled before the ad request so repeated taps cannot start a second video;
                // only the ERROR branch of handleAdStatus enables it again.
                lotteryRedPacketOpenBtn.setEnabled(false);
                final AdLoader adLoader = AdLoader.INSTANCE;
                final FragmentManager childFragmentManager = RedPacketDialog.this.getChildFragmentManager();
                final class AdStatusObserver extends Lambda implements Function1 {
                    AdStatusObserver() {
                        super(1);
                    }

                    @Override
                    public Object invoke(final Object o) {
                        this.invoke((AdStatus)o);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(final AdStatus adStatus) {
                        RedPacketDialog.this.handleAdStatus(adStatus);
                    }
                }
                // Each status the loader reports is passed through AdStatusObserver to
                // handleAdStatus on this dialog.
                adLoader.showRewardVideo("", childFragmentManager, new AdStatusObserver());
            }
        });
        this.getBinding().lotteryRedPacketCloseIv.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                // -2 marks a dismissal without watching the ad, unlike the -1 set when the ad
                // closes.
                RedPacketDialog.this.setResultCode(-2);
                RedPacketDialog.this.dismissAllowingStateLoss();
            }
        });
        this.setAwardText(this.awardMoney);
    }

    public final void setAwardText(final int awardMoney) {
        final StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(awardMoney);
        final String unit = "";
        sb.append(unit);
        // The text is run through AwardTextFormatter before the span is set, so the indices below
        // refer to the formatted string, not to sb.
        final SpannableString text = new SpannableString(AwardTextFormatter.INSTANCE.format(sb.toString()));
        final int spanStart = StringsKt.indexOf(text, unit, 0, false);
        // Enlarges to 54 dp the one character just after the position where unit is found: if
        // indexOf returned 2, the span would cover index 3 only, from 3 to 4 with the end
        // exclusive.
        text.setSpan(new AbsoluteSizeSpan(54, true), spanStart + 1, spanStart + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final TextView lotteryRedPacketTv = this.getBinding().lotteryRedPacketTv;
        lotteryRedPacketTv.setText(text);
    }

    // Shows the close button on the last tick of the countdown.
    public final void startCountdown(final long count) {
        if (count == 0L) {
            return;
        }
        if (this.disposable == null) {
            this.disposable = new CompositeDisposable();
        }
        final CompositeDisposable disposable = this.disposable;
        if (disposable != null) {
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
                    // With count 4 this runs on tick 3 and earlier ticks do nothing; the null
                    // check keeps a null item from being unboxed.
                    if (tick != null && tick.longValue() == count - 1L) {
                        final View closeView = RedPacketDialog.this.getBinding().lotteryRedPacketCloseIv;
                        closeView.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Added to the shared container so that onDestroyView can cancel it.
            disposable.add(ticks.subscribe(new CountdownObserver()::invoke));
        }
    }

    public final void handleAdStatus(final AdStatus adStatus) {
        // Statuses other than these three are ignored, and the open button stays disabled.
        switch (adStatus) {
            case SHOW_SUCCESS: {
                // Records the show; the dialog stays open until the CLOSE status arrives.
                AdShowRecorder.INSTANCE.onAdShown();
                break;
            }
            case CLOSE: {
                // -1 is the result for a watched ad, as opposed to the -2 set by the close view.
                this.setResultCode(-1);
                this.dismissAllowingStateLoss();
                break;
            }
            case ERROR: {
                // The toast is anchored to the close view, and the open button is enabled again so
                // the user can retry the ad.
                ToastHelper.INSTANCE.show(this.getString(R.string.get_award_err), this.getBinding().lotteryRedPacketCloseIv, false);
                this.getBinding().lotteryRedPacketOpenBtn.setEnabled(true);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void clearViewCache() {
        // Clears only this class's map and leaves the base class's viewCache untouched.
        final HashMap viewCache5 = this.viewCache5;
        if (viewCache5 != null) {
            viewCache5.clear();
        }
    }

    public static final class Companion
    {
        public Companion() {
        }

        /**
         * A dialog made without this factory has no arguments and falls back to 5.
         */
        public final RedPacketDialog newInstance(final int awardMoney) {
            final Bundle arguments = new Bundle();
            arguments.putInt("award_money", awardMoney);
            final RedPacketDialog redPacketDialog = new RedPacketDialog();
            redPacketDialog.setArguments(arguments);
            return redPacketDialog;
        }

        /**
         * Delegates to the no-argument constructor; the marker is not used.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
