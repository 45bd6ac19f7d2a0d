/*
 * Maps each AdStatus ordinal to a switch case number: SHOW_SUCCESS 1, CLOSE 2, ERROR 3, and every
 * other status 0.
 */
package app.award.dialog.success;

import app.ads.sdk.core.loader.callback.status.AdStatus;

public final class GiftStatusSwitchMaps {
    public static final int[] AD_STATUS = new int[AdStatus.values().length];

    static {
        AD_STATUS[AdStatus.SHOW_SUCCESS.ordinal()] = 1;
        AD_STATUS[AdStatus.CLOSE.ordinal()] = 2;
        AD_STATUS[AdStatus.ERROR.ordinal()] = 3;
    }
}
