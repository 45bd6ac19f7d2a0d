package app.award.dialog.success;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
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

import o0O0OOOo.O0OO000_2;
import o0O0OOOo.o0OOO0.o0ooOoo.oOOo0O0O;
import o0O0OOOo.o0OOO0.o0ooOoo.oOooo000;

import o0O0Ooo0.o0oo0OO.o0ooOoo.o0oo0OO_2;
import o0O0Ooo0.oo00oO0.oOoOO00_2;
import o0O0Ooo0.oo00oO0.oooO00O;

import app.ad.sdk.core.api.listener.model.AdStatus;
import app.base.ui.common.dialog.size.DialogLayoutSize;
import app.feature.common.lib.R;
import app.feature.common.lib.ads.AdLoader;
import app.feature.common.lib.anim.ViewAnimUtils;
import app.feature.common.lib.config.repository.ConfigRepository;
import app.feature.common.lib.databinding.LibcommonFragmentDialSucBinding;
import app.feature.common.lib.helper.ButtonTextHelper;
import app.feature.common.lib.helper.DialScene;
import app.feature.common.lib.helper.DialSceneManager;
import app.feature.common.lib.helper.GuideHelper;
import app.feature.common.lib.helper.SpanHelper;
import app.feature.common.lib.helper.ToastHelper;
import app.feature.common.lib.stats.DialStats;
import util.android.display.DimenUtils;

public final class DialSuccessDialog extends BaseBindingDialog<LibcommonFragmentDialSucBinding> {
    public static final DialSuccessDialog.Companion Companion = new DialSuccessDialog.Companion(null);
    public oOOOOo0o.O000OOOO.O000OOOO.o0oooOo.O000OOOO countDownDisposable;
    public float awardGold;
    public HashMap viewCache6;
    public int doubleMultiplier = 1;
    public final o0O0OOOo.o00o0O00_2 stateHolder = o0O0OOOo.oO0OoOOO_2.o000o0Oo(DialSuccessDialog$StateFactory.INSTANCE);

    public static final class Companion {

        public Companion() {
        }

        public final DialSuccessDialog newInstance(float gold) {
            Bundle bundle = new Bundle();
            bundle.putFloat("award_gold", gold);
            DialSuccessDialog dialog = new DialSuccessDialog();
            dialog.setArguments(bundle);
            return dialog;
        }

        public Companion(oOooo000 marker) {
            this();
        }
    }

    public static final GuideHelper getStateOf(DialSuccessDialog dialog) {
        return dialog.getViewModel();
    }

    public static final void handleAdStatus(DialSuccessDialog dialog, AdStatus adStatus) {
        dialog.onAdStatusChanged(adStatus);
    }

    @Override
    public LibcommonFragmentDialSucBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        LibcommonFragmentDialSucBinding binding = LibcommonFragmentDialSucBinding.inflate(inflater, group, false);
        return binding;
    }

    public final void handleAdAction(DialScene scene) {
        switch (DialSuccessDialog$WhenMappings.$EnumSwitchMapping$1[scene.ordinal()]) {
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

    public final GuideHelper getViewModel() {
        return (GuideHelper) this.stateHolder.getValue();
    }

    public final void onAdStatusChanged(AdStatus adStatus) {
        switch (DialSuccessDialog$WhenMappings.$EnumSwitchMapping$2[adStatus.ordinal()]) {
            case 1:
                DialSceneManager sceneManager = DialSceneManager.INSTANCE;
                sceneManager.onRewardReceived();
                DialScene scene = sceneManager.getScene();
                switch (DialSuccessDialog$WhenMappings.$EnumSwitchMapping$3[scene.ordinal()]) {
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
                String string = getString(R.string.get_award_err);
                ToastHelper.show(toastHelper, string, ((LibcommonFragmentDialSucBinding) getBinding()).dialSucDoubleBtn, false, 4, null);
                return;
            default:
                return;
        }
    }

    public final void setGoldDisplay(float f) {
        ((LibcommonFragmentDialSucBinding) getBinding()).goldView.setGoldNum(f);
    }

    public final void startCountdown(long j) {
        if (j != 0) {
            if (countDownDisposable == null) {
                countDownDisposable = new oOOOOo0o.O000OOOO.O000OOOO.o0oooOo.O000OOOO();
            }
            oOOOOo0o.O000OOOO.O000OOOO.o0oooOo.O000OOOO disposables = countDownDisposable;
            if (disposables != null) {
                oOOOOo0o.O000OOOO.O000OOOO.o000o0Oo.oOOOOo0o_2<Long> ticks = oOOOOo0o.O000OOOO.O000OOOO.o000o0Oo.oOOOOo0o_2.ooOooO0O(0L, 1L, TimeUnit.SECONDS)
                    .oO0000o(j)
                    .ooOOO(oOOOOo0o.O000OOOO.O000OOOO.oo0oOo0O.O000OOOO.o000o0Oo())
                    .o0OoOo0(oOOOOo0o.O000OOOO.O000OOOO.O000OOOO.o0ooOoo.o0oooOo.o000o0Oo());

                final class CountdownTick extends oOOo0O0O implements o0O0OOOo.o0OOO0.o0oooOo.ooOOO0O0_2 {
                    public final void onTick(Long l) {
                        // 更新倒计时UI
                        ((LibcommonFragmentDialSucBinding) DialSuccessDialog.this.getBinding()).dialSucCountDownTv.setText(String.valueOf(j - l - 1));

                        // 倒计时结束逻辑
                        if (l == j - 1) {
                            ((LibcommonFragmentDialSucBinding) DialSuccessDialog.this.getBinding()).dialSucCountDownTv.setEnabled(true);
                            ((LibcommonFragmentDialSucBinding) DialSuccessDialog.this.getBinding()).dialSucCountDownTv.setText("");

                            // 显示关闭按钮
                            View closeButton = ((LibcommonFragmentDialSucBinding) DialSuccessDialog.this.getBinding()).dialSucClose;
                            closeButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public Object invoke(Object o) {
                        onTick((Long) o);
                        return O0OO000_2.O000OOOO;
                    }

                    CountdownTick() {
                        super(1);
                    }
                }
                disposables.o000o0Oo(oOOOOo0o.O000OOOO.O000OOOO.oOO00.O000OOOO.o0O0Ooo0(ticks, null, null, new CountdownTick(), 3, null));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        oooO00O.o000o0Oo(((LibcommonFragmentDialSucBinding) getBinding()).goldView, this);
        Bundle arguments = getArguments();
        awardGold = arguments != null ? arguments.getFloat("award_gold", 0.0f) : 0.0f;
        startCountdown(4);
        handleAdAction(DialSceneManager.INSTANCE.getScene());
        ((LibcommonFragmentDialSucBinding) getBinding()).dialSucClose.setVisibility(View.GONE);
        ((LibcommonFragmentDialSucBinding) getBinding()).dialSucClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialSuccessDialog.this.setResultCode(-2);
                DialSuccessDialog.this.dismissAllowingStateLoss();
            }
        });
        ConfigRepository.Companion repository = ConfigRepository.Companion;
        doubleMultiplier = repository.getInstance().getDoubleMultiple(); // 设置加倍乘数
        TextView doubleAnimView = ((LibcommonFragmentDialSucBinding) getBinding()).dialSucDoubleAnim; // 显示加倍数值
        doubleAnimView.setText("" + doubleMultiplier);
        String goldText = repository.getInstance().formatGold(awardGold * doubleMultiplier); // 显示金币
        TextView subTitleView = ((LibcommonFragmentDialSucBinding) getBinding()).dialSucSubTitle;
        subTitleView.setText(SpanHelper.INSTANCE.highlight("" + goldText + "", goldText, 48, Color.parseColor(""), false));
        TextView titleView = ((LibcommonFragmentDialSucBinding) getBinding()).dialSucTitle;
        titleView.setText("" + awardGold + ""); // 显示标题
        setGoldDisplay(awardGold);
        Button layoutButton = ((LibcommonFragmentDialSucBinding) getBinding()).dialSucDoubleBtn;
        layoutButton.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                view.removeOnLayoutChangeListener(this);
                // 按钮布局完成后，以按钮中心为基准显示引导
                int offsetX = (((LibcommonFragmentDialSucBinding) DialSuccessDialog.this.getBinding()).dialSucDoubleBtn.getWidth() / 2) - DimenUtils.dpToPx(DialSuccessDialog.this.requireActivity(), 40);
                int offsetY = DimenUtils.dpToPx(DialSuccessDialog.this.requireActivity(), 10);
                ConstraintLayout root = ((LibcommonFragmentDialSucBinding) DialSuccessDialog.this.getBinding()).dialSucRoot;
                AppCompatButton guideButton = ((LibcommonFragmentDialSucBinding) DialSuccessDialog.this.getBinding()).dialSucDoubleBtn;
                GuideHelper.showGuide(getStateOf(DialSuccessDialog.this), root, guideButton, offsetX, offsetY, 0.f, 16, null);
            }
        });
        Button textButton = ((LibcommonFragmentDialSucBinding) getBinding()).dialSucDoubleBtn;

        String s = getString(R.string.libcommon_dialog_award_tx);
        textButton.setText(ButtonTextHelper.INSTANCE.format(s));
        AppCompatButton animButton = ((LibcommonFragmentDialSucBinding) getBinding()).dialSucDoubleBtn;
        oOoOO00_2 viewLifecycleOwner = getViewLifecycleOwner();
        ViewAnimUtils.startPulse(animButton, viewLifecycleOwner, 0.0f, 0.0f, 0L, 14, null);
        ((LibcommonFragmentDialSucBinding) getBinding()).dialSucDoubleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Button doubleButton = ((LibcommonFragmentDialSucBinding) DialSuccessDialog.this.getBinding()).dialSucDoubleBtn;
                doubleButton.setEnabled(false);
                DialScene scene = DialSceneManager.INSTANCE.getScene();
                switch (DialSuccessDialog$WhenMappings.$EnumSwitchMapping$0[scene.ordinal()]) {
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
                o0oo0OO_2 childFragmentManager = DialSuccessDialog.this.getChildFragmentManager();
                final class RewardAdStatusListener extends oOOo0O0O implements o0O0OOOo.o0OOO0.o0oooOo.ooOOO0O0_2 {
                    public final void onStatus(AdStatus adStatus) {
                        DialSuccessDialog.handleAdStatus(DialSuccessDialog.this, adStatus);
                    }

                    @Override
                    public Object invoke(Object o) {
                        onStatus((AdStatus) o);
                        return O0OO000_2.O000OOOO;
                    }

                    RewardAdStatusListener() {
                        super(1);
                    }
                }
                adLoader.showRewardVideo("", childFragmentManager, new RewardAdStatusListener());
            }
        });
        AdLoader adLoader = AdLoader.INSTANCE;
        FrameLayout adContainer = ((LibcommonFragmentDialSucBinding) getBinding()).dialSucAd;
        AdLoader.loadFeedAd(adLoader, "load_msg", adContainer, this, null, DialSuccessDialog$AdStatusCallback.INSTANCE, 8, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        oOOOOo0o.O000OOOO.O000OOOO.o0oooOo.O000OOOO disposables = countDownDisposable;
        if (disposables != null) {
            disposables.ooOoOO00();
        }
        countDownDisposable = null;
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setLayout(DialogLayoutSize.INSTANCE.getWidth(), DialogLayoutSize.INSTANCE.getHeight());
        }
        Dialog dialog2 = getDialog();
        Window window2 = dialog2 != null ? dialog2.getWindow() : null;
        WindowManager.LayoutParams attributes = window2 != null ? window2.getAttributes() : null;
        if (attributes != null) {
            attributes.gravity = 48;
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache6;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
