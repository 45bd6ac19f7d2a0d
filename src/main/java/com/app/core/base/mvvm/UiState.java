package com.app.core.base.mvvm;

/** A screen's load state: LoadState, SuccessState or ErrorState. */
public abstract class UiState {
}
