/*
 * Shows a gold award, lets the user watch a rewarded video to multiply it, and reveals its close
 * button only after a short countdown. A caller builds it with Companion.newInstance, which stores
 * the amount in the arguments. onActivityCreated reads the amount back, starts the countdown,
 * reports the show for the current scene, fills the texts using the configured multiplier, and
 * wires up the double button and a feed ad. Tapping double starts a reward video whose statuses
 * return through onAdStatusChanged, which updates the gold view, shows an error toast or dismisses
 * with result -2. The countdown subscription lives in countDownDisposable and is disposed in
 * onDestroyView.
 */
package app.award.dialog.success;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.ads.sdk.core.loader.callback.status.AdStatus;
import app.base.ui.common.dialog.size.DialogLayoutSize;
import app.feature.common.lib.R;
import app.feature.common.lib.ads.AdLoader;
import app.feature.common.lib.anim.ViewAnimUtils;
import app.feature.common.lib.config.repository.ConfigRepository;
import app.feature.common.lib.databinding.LibcommonFragmentDialSucBinding;
import app.feature.common.lib.helper.ButtonTextHelper;
import app.feature.common.lib.helper.DialSceneManager;
import app.feature.common.lib.helper.SpanHelper;
import app.feature.common.lib.helper.ToastHelper;
import app.feature.common.lib.stats.DialStats;
import app.common.module.libcommon.viewmodel.GameType;
import app.common.module.libcommon.viewmodel.GiftViewModel;
import util.android.display.DimenUtils;

public final class DialSuccessDialog extends BaseBindingDialogFragment<LibcommonFragmentDialSucBinding> {
    public static final DialSuccessDialog.Companion Companion = new DialSuccessDialog.Companion(null);
    /**
     * Holds the countdown subscription. startCountdown creates it on first use, and onDestroyView
     * disposes it and sets it back to null.
     */
    public CompositeDisposable countDownDisposable;
    public float awardGold;
    public HashMap viewCache6;
    /**
     * Stays 1 until onActivityCreated replaces it with the configured multiple. The subtitle and
     * the reward-granted gold display both multiply awardGold by it.
     */
    public int doubleMultiplier = 1;
    /**
     * GiftViewModelInitializer builds the view model on the first getViewModel call, not when the
     * dialog is constructed.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(GiftViewModelInitializer.INSTANCE);

    public static final class Companion {

        public Companion() {
        }

        /**
         * The amount is passed in the arguments bundle under "award_gold", so it survives fragment
         * recreation. onActivityCreated reads it back and uses 0 when the key or the arguments are
         * absent.
         */
        public final DialSuccessDialog newInstance(float gold) {
            Bundle bundle = new Bundle();
            bundle.putFloat("award_gold", gold);
            DialSuccessDialog dialog = new DialSuccessDialog();
            dialog.setArguments(bundle);
            return dialog;
        }

        /**
         * The marker is never read. This overload simply delegates to the no-arg constructor and
         * is the one the static Companion field uses.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public LibcommonFragmentDialSucBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        return LibcommonFragmentDialSucBinding.inflate(inflater, group, false);
    }

    /**
     * Maps the scene's ordinal through a lookup table to a case number. Scenes mapping to 1 or 2
     * each send their own show event, and any other scene reports nothing.
     */
    public final void reportShow(GameType scene) {
        switch (GiftSwitchMaps.GAME_TYPE_SHOW[scene.ordinal()]) {
            case 1:
                DialStats.INSTANCE.reportShowInPrimaryScene();
                return;
            case 2:
                DialStats.INSTANCE.reportShowInSecondaryScene();
                return;
            default:
                return;
        }
    }

    public final GiftViewModel getViewModel() {
        return (GiftViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Handles each status the reward video reports. Case 1 records the reward with the scene
     * manager and reports a granted double for scenes mapping to 1. Case 2 shows the multiplied
     * gold, so 50 with multiplier 3 shows 150. Case 3 closes with result -2. Case 4 shows an error
     * toast anchored on the double button.
     */
    public final void onAdStatusChanged(AdStatus adStatus) {
        switch (GiftSwitchMaps.AD_STATUS[adStatus.ordinal()]) {
            case 1:
                DialSceneManager sceneManager = DialSceneManager.INSTANCE;
                sceneManager.onRewardReceived();
                // The scene is read after onRewardReceived, so the report uses whatever scene that
                // call leaves in place.
                GameType scene = sceneManager.getScene();
                switch (GiftSwitchMaps.GAME_TYPE_REWARD[scene.ordinal()]) {
                    case 1:
                        DialStats.INSTANCE.reportDoubleRewardGranted();
                        return;
                    default:
                        return;
                }
            case 2:
                setGoldDisplay(awardGold * doubleMultiplier);
                return;
            case 3:
                setResultCode(-2);
                dismissAllowingStateLoss();
                return;
            case 4:
                ToastHelper toastHelper = ToastHelper.INSTANCE;
                String message = getString(R.string.get_award_err);
                toastHelper.show(message, getBinding().dialSucDoubleBtn, false);
                return;
            default:
                return;
        }
    }

    public final void setGoldDisplay(float gold) {
        getBinding().goldView.setGoldNum(gold);
    }

    /**
     * A count of zero starts nothing, which leaves the close button hidden for good.
     */
    public final void startCountdown(long seconds) {
        if (seconds != 0) {
            if (countDownDisposable == null) {
                countDownDisposable = new CompositeDisposable();
            }
            CompositeDisposable disposables = countDownDisposable;
            if (disposables != null) {
                // An interval starting at 0, limited by take(seconds), emits the values 0 through
                // seconds-1. Ticks are produced on the io scheduler and delivered on the main
                // thread, so the handler can touch views.
                Observable<Long> ticks = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(seconds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

                final class CountdownTick extends Lambda implements Function1 {
                    /**
                     * Displays seconds minus tick minus 1, so with 4 seconds the ticks 0 to 3 show
                     * 3, 2, 1 and 0. On the last tick that "0" is immediately replaced by empty
                     * text, the label is enabled and the close button becomes visible.
                     */
                    public final void onTick(Long tick) {
                        // 更新倒计时UI
                        DialSuccessDialog.this.getBinding().dialSucCountDownTv.setText(String.valueOf(seconds - tick - 1));

                        // 倒计时结束逻辑
                        if (tick == seconds - 1) {
                            DialSuccessDialog.this.getBinding().dialSucCountDownTv.setEnabled(true);
                            DialSuccessDialog.this.getBinding().dialSucCountDownTv.setText("");

                            // 显示关闭按钮
                            View closeButton = DialSuccessDialog.this.getBinding().dialSucClose;
                            closeButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public Object invoke(Object o) {
                        onTick((Long) o);
                        return Unit.INSTANCE;
                    }

                    CountdownTick() {
                        super(1);
                    }
                }
                // The subscription goes into the composite so that onDestroyView can cancel any
                // pending ticks before the binding is gone.
                disposables.add(ticks.subscribe(new CountdownTick()::onTick));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Registers this fragment as the lifecycle owner on the gold view, so any code in that
        // view tree that looks one up through ViewTreeLifecycleOwner finds the fragment.
        ViewTreeLifecycleOwner.set(getBinding().goldView, this);
        Bundle arguments = getArguments();
        awardGold = arguments != null ? arguments.getFloat("award_gold", 0.0f) : 0.0f;
        // The countdown starts here, but its first tick is posted to the main thread and so runs
        // after this method returns. By then the close button below has been set to GONE, so it
        // stays hidden until the final tick.
        startCountdown(4);
        reportShow(DialSceneManager.INSTANCE.getScene());
        getBinding().dialSucClose.setVisibility(View.GONE);
        getBinding().dialSucClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialSuccessDialog.this.setResultCode(-2);
                DialSuccessDialog.this.dismissAllowingStateLoss();
            }
        });
        ConfigRepository.Companion repository = ConfigRepository.Companion;
        // The multiplier must be set before the texts below, because they all use it.
        doubleMultiplier = repository.getInstance().getDoubleMultiple(); // 设置加倍乘数
        TextView doubleAnimView = getBinding().dialSucDoubleAnim; // 显示加倍数值
        doubleAnimView.setText("" + doubleMultiplier);
        // The subtitle shows the multiplied amount: an award of 50 with a multiple of 2 is
        // formatted from 100. The title and the gold view keep the unmultiplied award until a
        // reward is granted.
        String goldText = repository.getInstance().formatGold(awardGold * doubleMultiplier); // 显示金币
        TextView subTitleView = getBinding().dialSucSubTitle;
        subTitleView.setText(SpanHelper.INSTANCE.highlight("" + goldText + "", goldText, 48, Color.parseColor(""), false));
        TextView titleView = getBinding().dialSucTitle;
        titleView.setText("" + awardGold + ""); // 显示标题
        setGoldDisplay(awardGold);
        Button layoutButton = getBinding().dialSucDoubleBtn;
        layoutButton.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                // Removing the listener first means the guide is shown only once, on the first
                // layout pass, when the button already has a real width.
                view.removeOnLayoutChangeListener(this);
                // 按钮布局完成后，以按钮中心为基准显示引导
                int offsetX = (DialSuccessDialog.this.getBinding().dialSucDoubleBtn.getWidth() / 2) - DimenUtils.dpToPx(DialSuccessDialog.this.requireActivity(), 40);
                // The guide is offset by half the button width minus 40dp across and by 10dp down.
                // With a 300px button at density 2, that is 150 - 80 = 70px across and 20px down.
                int offsetY = DimenUtils.dpToPx(DialSuccessDialog.this.requireActivity(), 10);
                ConstraintLayout root = DialSuccessDialog.this.getBinding().dialSucRoot;
                AppCompatButton guideButton = DialSuccessDialog.this.getBinding().dialSucDoubleBtn;
                DialSuccessDialog.this.getViewModel().showGuide(root, guideButton, offsetX, offsetY);
            }
        });
        Button textButton = getBinding().dialSucDoubleBtn;

        String awardText = getString(R.string.libcommon_dialog_award_tx);
        textButton.setText(ButtonTextHelper.INSTANCE.format(awardText));
        AppCompatButton animButton = getBinding().dialSucDoubleBtn;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The pulse receives the view lifecycle owner, which ends in onDestroyView rather than
        // when the fragment itself is destroyed.
        ViewAnimUtils.startPulse(animButton, viewLifecycleOwner);
        getBinding().dialSucDoubleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Button doubleButton = DialSuccessDialog.this.getBinding().dialSucDoubleBtn;
                // Disabling the button first stops repeat taps from requesting another reward
                // video.
                doubleButton.setEnabled(false);
                GameType scene = DialSceneManager.INSTANCE.getScene();
                switch (GiftSwitchMaps.GAME_TYPE_DOUBLE_CLICK[scene.ordinal()]) {
                    case 1:
                        DialStats.INSTANCE.reportDoubleClickInPrimaryScene();
                        break;
                    case 2:
                        DialStats.INSTANCE.reportDoubleClickInSecondaryScene();
                        break;
                    default:
                        break;
                }
                AdLoader adLoader = AdLoader.INSTANCE;
                FragmentManager childFragmentManager = DialSuccessDialog.this.getChildFragmentManager();
                // Adapts the ad loader's one-argument status callback so that every status is
                // forwarded to onAdStatusChanged.
                final class RewardAdStatusListener extends Lambda implements Function1 {
                    public final void onStatus(AdStatus adStatus) {
                        DialSuccessDialog.this.onAdStatusChanged(adStatus);
                    }

                    @Override
                    public Object invoke(Object o) {
                        onStatus((AdStatus) o);
                        return Unit.INSTANCE;
                    }

                    RewardAdStatusListener() {
                        super(1);
                    }
                }
                // The reward video is shown through this dialog's child fragment manager.
                adLoader.showRewardVideo("", childFragmentManager, new RewardAdStatusListener());
            }
        });
        AdLoader adLoader = AdLoader.INSTANCE;
        FrameLayout adContainer = getBinding().dialSucAd;
        // The feed ad is loaded into the dialSucAd container with this fragment passed in, and its
        // outcome goes to DialSuccessFeedAdCallback.
        adLoader.loadFeedAd("load_msg", adContainer, this, DialSuccessFeedAdCallback.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here cancels the remaining ticks so none of them touch the binding after the
        // view is gone. Setting the field to null lets a later startCountdown build a new
        // composite, because a disposed composite disposes anything added to it at once.
        CompositeDisposable disposables = countDownDisposable;
        if (disposables != null) {
            disposables.dispose();
        }
        countDownDisposable = null;
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window size is applied in onStart, once the dialog and its window exist, using the
        // shared DialogLayoutSize width and height.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setLayout(DialogLayoutSize.INSTANCE.getWidth(), DialogLayoutSize.INSTANCE.getHeight());
        }
        Dialog dialog2 = getDialog();
        Window window2 = dialog2 != null ? dialog2.getWindow() : null;
        WindowManager.LayoutParams attributes = window2 != null ? window2.getAttributes() : null;
        if (attributes != null) {
            attributes.gravity = Gravity.TOP;
        }
    }

    @Override
    public void clearViewCache() {
        // Clears the cache only if it was ever created. onDestroyView calls this after disposing
        // the countdown.
        HashMap hashMap = this.viewCache6;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
