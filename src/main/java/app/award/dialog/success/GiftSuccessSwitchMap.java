/*
 * Lookup array in which only SHOW_SUCCESS maps to case 1 and every other AdStatus ordinal stays 0.
 */
package app.award.dialog.success;

import app.ads.sdk.core.loader.callback.status.AdStatus;

public final class GiftSuccessSwitchMap {
    public static final int[] AD_STATUS = new int[AdStatus.values().length];

    static {
        AD_STATUS[AdStatus.SHOW_SUCCESS.ordinal()] = 1;
    }
}
