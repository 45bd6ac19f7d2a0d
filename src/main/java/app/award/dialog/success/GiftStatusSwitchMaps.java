package app.award.dialog.success;

import app.ads.sdk.core.loader.callback.status.AdStatus;

public final class GiftStatusSwitchMaps {
    /**
     * Case numbers differ from the GiftSwitchMaps table: here CLOSE is 2 and ERROR is 3, because
     * REWARD has no entry.
     */
    public static final int[] $SwitchMap$app$ads$sdk$core$loader$callback$status$AdStatus = new int[AdStatus.values().length];

    static {
        $SwitchMap$app$ads$sdk$core$loader$callback$status$AdStatus[AdStatus.SHOW_SUCCESS.ordinal()] = 1;
        $SwitchMap$app$ads$sdk$core$loader$callback$status$AdStatus[AdStatus.CLOSE.ordinal()] = 2;
        $SwitchMap$app$ads$sdk$core$loader$callback$status$AdStatus[AdStatus.ERROR.ordinal()] = 3;
    }
}
