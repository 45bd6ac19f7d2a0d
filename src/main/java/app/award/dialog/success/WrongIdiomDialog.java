/*
 * Shows a "wrong" idiom popup as a binding-based dialog fragment pinned to the top of the screen.
 * Once the activity is created it starts a four-second countdown, reports a show event, loads a
 * feed ad into the binding's ad container and wires two close controls. The countdown subscription
 * lives in a CompositeDisposable that onDestroyView disposes and drops. Both close controls report
 * a close event, set result -2 and dismiss. Instances come from the static factory.
 */
package app.award.dialog.success;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import app.sdk.core.boot.EventReporter;

import app.feature.common.lib.ads.AdLoader;
import app.award.lib.common.databinding.WrongIdiomBinding;

/**
 * 这个弹窗是：错词弹窗
 */
public final class WrongIdiomDialog extends BaseBindingDialogFragment<WrongIdiomBinding> {

    /**
     * Created lazily by startCountdown, disposed and nulled in onDestroyView; holds every
     * countdown subscription.
     */
    public CompositeDisposable disposable;
    public HashMap viewCache3;

    @Override
    public WrongIdiomBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return WrongIdiomBinding.inflate(inflater, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Four ticks: the first fires at once, so the close text appears about three seconds
        // later.
        startCountdown(4L);
        EventReporter.report("Z_idiom_pop_show", MapsKt.mapOf(TuplesKt.to("type", "wrong")));

        // Only SHOW_SUCCESS produces a report; every other status is ignored. The lambda returns
        // Unit because the callback is a Kotlin function type.
        AdLoader.INSTANCE.loadFeedAd("load_msg", getBinding().wrongTipsFly, this, adStatus -> {
            switch (adStatus) {
                case SHOW_SUCCESS:
                    EventReporter.report("Z_idiom_pop_ad_show", MapsKt.mapOf(TuplesKt.to("type", "wrong")));
                    break;
            }
            return Unit.INSTANCE;
        });
        // 关闭弹窗的点击效果
        getBinding().wrongTipsSucClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EventReporter.report("Z_idiom_pop_close", MapsKt.mapOf(TuplesKt.to("type", "wrong")));
                // Both close controls send the same -2 result and the same event, so a result
                // handler cannot tell which was tapped.
                setResult(-2);
                // Allowing state loss lets the dismiss go through even after the fragment's state
                // has been saved.
                dismissAllowingStateLoss();
            }
        });
        // 关闭弹窗的点击效果
        getBinding().closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EventReporter.report("Z_idiom_pop_close", MapsKt.mapOf(TuplesKt.to("type", "wrong")));
                setResult(-2);
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after dispose means a later startCountdown creates a fresh CompositeDisposable
        // instead of reusing this one.
        CompositeDisposable current = disposable;
        if (current != null) {
            current.dispose();
        }
        disposable = null;
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dialog, window and attributes may each be null; any null leaves the default gravity in
        // place.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    // Pins the dialog to the top of the screen.
                    params.gravity = Gravity.TOP;
                }
            }
        }
    }

    public final void startCountdown(long times) {
        // Zero starts no timer and leaves the close text's visibility untouched.
        if (times == 0L) {
            return;
        }
        // 倒计时开始之前先隐藏关闭弹窗这个文字
        View sucClose = getBinding().wrongTipsSucClose;
        sucClose.setVisibility(View.GONE);
        // Repeated calls share one composite, so all their subscriptions are disposed together.
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }

        CompositeDisposable current = disposable;
        if (current != null) {
            // Emits 0, 1, 2, … with no initial delay, capped at times emissions, and delivers them
            // on the main thread so the views can be updated.
            Observable<Long> interval = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                .take(times)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());

            // 每秒刷新剩余秒数，最后一秒时显示关闭按钮
            final class CountdownObserver extends Lambda implements Function1 {
                /**
                 * With times 4, ticks 0 to 2 show 3, 2, 1; at tick 3 the text is set to 0, at once
                 * cleared, and the close text becomes visible.
                 */
                public final void onTick(Long tick) {
                    TextView closeText = getBinding().wrongTipsClose;
                    closeText.setText(String.valueOf(times - tick - 1));
                    long last = times - 1L;
                    if (tick == last) {
                        closeText.setText("");
                        View closeView = getBinding().wrongTipsSucClose;
                        closeView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public Object invoke(Object o) {
                    onTick((Long) o);
                    return Unit.INSTANCE;
                }

                public CountdownObserver() {
                    super(1);
                }
            }

            // Adding the subscription to the composite is what lets onDestroyView stop the
            // countdown before its views go away.
            current.add(interval.subscribe(new CountdownObserver()::onTick));
        }
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache3;
        if (cache != null) {
            cache.clear();
        }
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Attaches an empty argument bundle; no parameters are passed in.
         */
        public final WrongIdiomDialog newInstance() {
            Bundle args = new Bundle();
            WrongIdiomDialog dialog = new WrongIdiomDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Factory factory = new Factory(null);

}
