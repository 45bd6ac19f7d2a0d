/*
 * Names the events an ad goes through, from loading to closing.
 */
package app.ads.sdk.core.model;

/**
 * The states of one ad load, from the load to the close.
 */
public enum AdState {
    LOAD_SUCCESS,
    LOAD_FAIL,
    LOAD_END,
    SHOW_SUCCESS,
    SHOW_FAIL,
    CLICK,
    REWARD,
    CLOSE
}
