/*
 * Stand-in for the vimedia ad SDK's ADParam (a private SDK that can't be had): the record of one
 * ad of a position, with the status numbers the SDK reports and the getters the app reads.
 */
package com.vimedia.ad.common;

import app.sdk.ad.result.AdError;

public class ADParam {
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_LOAD_FAIL = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_UNKNOWN_ERROR = 3;
    public static final int STATUS_OPENING = 4;
    public static final int STATUS_OPENED = 5;
    public static final int STATUS_CLOSING = 6;
    public static final int STATUS_CLOSED = 7;
    /** A reward video was watched to its end. */
    public static final int STATUS_REWARDED = 8;

    private final String positionName;
    private final String type;
    private AdError error;
    int status = -1;

    ADParam(String positionName, String type) {
        this.positionName = positionName;
        this.type = type;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getType() {
        return type;
    }

    public String getStrategyName() {
        return type;
    }

    public String getPlatformName() {
        return "standin";
    }

    public String getId() {
        return positionName + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    public float getEcpm() {
        return 0f;
    }

    public AdError getError() {
        return error;
    }

    void setError(AdError error) {
        this.error = error;
    }
}
