/*
 * Lookup arrays that turn GameType and AdStatus ordinals into switch case numbers, with constants
 * not listed left at 0. Three GameType arrays map LOTTERY to 1 and PHRASE to 2, GAME_TYPE_REWARD
 * maps only LOTTERY, and AD_STATUS numbers SHOW_SUCCESS, REWARD, CLOSE and ERROR from 1 to 4.
 */
package app.award.dialog.success;

import app.ads.sdk.core.loader.callback.status.AdStatus;
import app.common.module.libcommon.viewmodel.GameType;

public final class GiftSwitchMaps {
    public static final int[] GAME_TYPE_DOUBLE_CLICK = new int[GameType.values().length];
    public static final int[] GAME_TYPE_SHOW;
    public static final int[] GAME_TYPE_AD_SHOW;
    public static final int[] GAME_TYPE_REWARD;
    public static final int[] AD_STATUS;

    static {
        GameType lottery = GameType.LOTTERY;
        GAME_TYPE_DOUBLE_CLICK[lottery.ordinal()] = 1;
        GameType phrase = GameType.PHRASE;
        GAME_TYPE_DOUBLE_CLICK[phrase.ordinal()] = 2;
        GAME_TYPE_SHOW = new int[GameType.values().length];
        GAME_TYPE_SHOW[lottery.ordinal()] = 1;
        GAME_TYPE_SHOW[phrase.ordinal()] = 2;
        GAME_TYPE_AD_SHOW = new int[GameType.values().length];
        GAME_TYPE_AD_SHOW[lottery.ordinal()] = 1;
        GAME_TYPE_AD_SHOW[phrase.ordinal()] = 2;
        GAME_TYPE_REWARD = new int[GameType.values().length];
        // PHRASE is not set here, so it reads 0 like any type not listed.
        GAME_TYPE_REWARD[lottery.ordinal()] = 1;
        AD_STATUS = new int[AdStatus.values().length];
        AD_STATUS[AdStatus.SHOW_SUCCESS.ordinal()] = 1;
        AD_STATUS[AdStatus.REWARD.ordinal()] = 2;
        AD_STATUS[AdStatus.CLOSE.ordinal()] = 3;
        AD_STATUS[AdStatus.ERROR.ordinal()] = 4;
    }
}
