package com.app.core.base.mvvm;

/** The screen is loading. */
public class LoadState extends UiState {
}
