package app.award.dialog.success;

import o0O0OOOo.O0OO000_2;
import o0O0OOOo.o0OOO0.o0ooOoo.oO0OooO;
import o0O0OOOo.o0OOO0.o0ooOoo.oOOo0O0O;

import app.ad.sdk.core.api.listener.model.AdStatus;
import app.feature.common.lib.helper.DialScene;
import app.feature.common.lib.helper.DialSceneManager;
import app.feature.common.lib.stats.DialStats;

public final class DialSuccessDialog$AdStatusCallback extends oOOo0O0O implements o0O0OOOo.o0OOO0.o0oooOo.ooOOO0O0_2 {
    public static final DialSuccessDialog$AdStatusCallback INSTANCE = new DialSuccessDialog$AdStatusCallback();

    public final void onStatus(AdStatus adStatus) {
        oO0OooO.o00o0O00(adStatus, "adStatus");
        if (adStatus == AdStatus.SHOW_SUCCESS) {
            DialScene scene = DialSceneManager.INSTANCE.getScene();
            switch (DialSuccessDialog$WhenMappings.$EnumSwitchMapping$4[scene.ordinal()]) {
                case 1:
                    DialStats.INSTANCE.reportAdShowInPrimaryScene();
                    return;
                case 2:
                    DialStats.INSTANCE.reportAdShowInSecondaryScene();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public Object invoke(Object o) {
        onStatus((AdStatus) o);
        return O0OO000_2.O000OOOO;
    }

    public DialSuccessDialog$AdStatusCallback() {
        super(1);
    }
}
