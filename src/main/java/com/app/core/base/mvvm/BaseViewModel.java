package com.app.core.base.mvvm;

import androidx.lifecycle.ViewModel;

/** The base of the app's screen view models. */
public class BaseViewModel extends ViewModel {
}
