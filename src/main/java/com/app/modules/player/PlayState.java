/*
 * Lists the states a video player moves through, from idle to its end states.
 */
package com.app.modules.player;

/** The states of a video player. */
public enum PlayState {
    IDLE,
    PREPARING,
    READY,
    PLAYING,
    BUFFERING,
    PAUSED,
    COMPLETE,
    ERROR
}
