/*
 * Counts shown feed ads of the dial success screen by scene. As a one-argument function it takes
 * each AdStatus, ignores everything but SHOW_SUCCESS, and then reports the DialStats event chosen
 * by DialSceneManager's current scene.
 */
package app.award.dialog.success;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ads.sdk.core.loader.callback.status.AdStatus;
import app.common.module.libcommon.viewmodel.GameType;
import app.feature.common.lib.helper.DialSceneManager;
import app.feature.common.lib.stats.DialStats;

public final class DialSuccessFeedAdCallback extends Lambda implements Function1 {
    public static final DialSuccessFeedAdCallback INSTANCE = new DialSuccessFeedAdCallback();

    public final void onStatus(AdStatus adStatus) {
        Intrinsics.checkNotNullParameter(adStatus, "adStatus");
        if (adStatus == AdStatus.SHOW_SUCCESS) {
            GameType scene = DialSceneManager.INSTANCE.getScene();
            // The table's entry at the scene's ordinal picks the report: 1 gives the primary-scene
            // event, 2 the secondary, and any other value reports nothing.
            switch (GiftSwitchMaps.GAME_TYPE_AD_SHOW[scene.ordinal()]) {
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
        // A null or non-AdStatus argument throws instead of being ignored.
        onStatus((AdStatus) o);
        return Unit.INSTANCE;
    }

    public DialSuccessFeedAdCallback() {
        super(1);
    }
}
