/*
 * Ad events a screen is told about, success and error included.
 */
package app.ads.sdk.core.loader.callback.status;

/**
 * What a screen hears about the ad it asked for.
 */
public enum AdStatus {
    SHOW_SUCCESS,
    CLICK,
    REWARD,
    CLOSE,
    ERROR
}
