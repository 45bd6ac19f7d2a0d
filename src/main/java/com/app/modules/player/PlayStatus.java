/*
 * Pairs a player's state with the source it plays in one immutable value, fixed at construction;
 * neither argument is checked, so either may be null.
 */
package com.app.modules.player;

/** What a video player reports: its state and the source it plays. */
public final class PlayStatus {

    private final PlayState state;

    private final String source;

    public PlayStatus(PlayState state, String source) {
        this.state = state;
        this.source = source;
    }

    public PlayState getState() {
        return state;
    }

    public String getSource() {
        return source;
    }
}
