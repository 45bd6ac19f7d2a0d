package app.main.core.background.show.viewmodel;

import com.app.core.base.mvvm.BaseViewModel;

/** The template preview's view model; the preview keeps its state in its arguments. */
public class ModelShowViewModel extends BaseViewModel {
}
