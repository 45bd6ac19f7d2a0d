package com.app.scenes.feature.landing;

import androidx.lifecycle.ViewModelProvider;

/** Makes the landing page's view model with its no-argument constructor. */
public final class LandingViewModelFactory extends ViewModelProvider.NewInstanceFactory {
}
