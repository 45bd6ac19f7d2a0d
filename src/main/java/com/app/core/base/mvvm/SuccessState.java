package com.app.core.base.mvvm;

/** The screen's data arrived. */
public class SuccessState extends UiState {
}
