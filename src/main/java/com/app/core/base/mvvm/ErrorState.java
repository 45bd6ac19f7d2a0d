/*
 * Carries a failure message, fixed at construction, for a screen that observes UiState.
 */
package com.app.core.base.mvvm;

/** The screen's load failed, with its message. */
public class ErrorState extends UiState {

    private final String message;

    public ErrorState(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
