package app.award.dialog.success;

import app.ads.sdk.core.loader.callback.status.AdStatus;
import app.common.module.libcommon.viewmodel.GameType;

public final class GiftSwitchMaps {
    /**
     * Indexed by GameType ordinal, sized from values() so every constant has a slot. Unset slots
     * stay 0, which matches no case label and falls to the default branch.
     */
    public static final int[] $SwitchMap$app$common$module$libcommon$viewmodel$GameType = new int[GameType.values().length];
    public static final int[] $SwitchMap$app$common$module$libcommon$viewmodel$GameType$;
    public static final int[] $SwitchMap$app$common$module$libcommon$viewmodel$GameType$$;
    public static final int[] $SwitchMap$app$common$module$libcommon$viewmodel$GameType$$$;
    public static final int[] $SwitchMap$app$ads$sdk$core$loader$callback$status$AdStatus;

    static {
        GameType lottery = GameType.LOTTERY;
        $SwitchMap$app$common$module$libcommon$viewmodel$GameType[lottery.ordinal()] = 1;
        GameType phrase = GameType.PHRASE;
        $SwitchMap$app$common$module$libcommon$viewmodel$GameType[phrase.ordinal()] = 2;
        // The following GameType tables are filled the same way: LOTTERY gives 1 and PHRASE gives
        // 2.
        $SwitchMap$app$common$module$libcommon$viewmodel$GameType$ = new int[GameType.values().length];
        $SwitchMap$app$common$module$libcommon$viewmodel$GameType$[lottery.ordinal()] = 1;
        $SwitchMap$app$common$module$libcommon$viewmodel$GameType$[phrase.ordinal()] = 2;
        $SwitchMap$app$common$module$libcommon$viewmodel$GameType$$ = new int[GameType.values().length];
        $SwitchMap$app$common$module$libcommon$viewmodel$GameType$$[lottery.ordinal()] = 1;
        $SwitchMap$app$common$module$libcommon$viewmodel$GameType$$[phrase.ordinal()] = 2;
        $SwitchMap$app$common$module$libcommon$viewmodel$GameType$$$ = new int[GameType.values().length];
        // Only LOTTERY is set in this table, so PHRASE maps to 0 and takes the default branch
        // here.
        $SwitchMap$app$common$module$libcommon$viewmodel$GameType$$$[lottery.ordinal()] = 1;
        // Case numbers follow the order SHOW_SUCCESS, REWARD, CLOSE, ERROR. Any other AdStatus
        // stays 0.
        $SwitchMap$app$ads$sdk$core$loader$callback$status$AdStatus = new int[AdStatus.values().length];
        $SwitchMap$app$ads$sdk$core$loader$callback$status$AdStatus[AdStatus.SHOW_SUCCESS.ordinal()] = 1;
        $SwitchMap$app$ads$sdk$core$loader$callback$status$AdStatus[AdStatus.REWARD.ordinal()] = 2;
        $SwitchMap$app$ads$sdk$core$loader$callback$status$AdStatus[AdStatus.CLOSE.ordinal()] = 3;
        $SwitchMap$app$ads$sdk$core$loader$callback$status$AdStatus[AdStatus.ERROR.ordinal()] = 4;
    }
}
