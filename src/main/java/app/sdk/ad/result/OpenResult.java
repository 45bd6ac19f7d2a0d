/*
 * The outcome of showing an ad: SUCCESS, or FAIL when it did not open.
 */
package app.sdk.ad.result;

/**
 * How opening (showing) an ad ended.
 */
public enum OpenResult {
    SUCCESS,
    FAIL
}
