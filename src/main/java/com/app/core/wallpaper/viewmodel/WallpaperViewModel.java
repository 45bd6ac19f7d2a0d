/*
 * Loads the wallpaper tab titles off the main thread and turns the result into page state. refresh
 * marks the page loading, then posts either a tabs event or an error event to eventData from the
 * pool. Nothing here reads eventData back, so the screen must pass each observed event to
 * handleEvent. Only handleEvent moves pageState to success or error and fills tabTextList.
 */
package com.app.core.wallpaper.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.core.base.mvvm.BaseViewModel;
import com.app.core.base.mvvm.ErrorState;
import com.app.core.base.mvvm.LoadState;
import com.app.core.base.mvvm.SuccessState;
import com.app.core.base.mvvm.UiState;
import com.app.core.common.event.AppEvent;
import com.google.gson.reflect.TypeToken;
import com.mc.cpyr.magic.data.ContentApi;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The wallpaper feed, from the content server: refresh loads the wallpaper tabs into an event;
 * handleEvent takes it as the page's tab titles (or its error) and sets the page state.
 */
public class WallpaperViewModel extends BaseViewModel {

    /**
     * One cached pool shared by every instance, since it is static; each refresh reuses an idle
     * thread or creates one.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private final MutableLiveData<AppEvent> eventData = new MutableLiveData<>();

    private final MutableLiveData<List<String>> tabTextList = new MutableLiveData<>();

    private final MutableLiveData<UiState> pageState = new MutableLiveData<>();

    public WallpaperViewModel() {
        refresh();
    }

    public LiveData<AppEvent> getEventData() {
        return eventData;
    }

    public LiveData<List<String>> getTabTextList() {
        return tabTextList;
    }

    public LiveData<UiState> getPageState() {
        return pageState;
    }

    public void refresh() {
        // setValue must run on the main thread, so refresh, and the constructor that calls it,
        // must be used from there.
        pageState.setValue(new LoadState());
        IO.execute(() -> {
            try {
                eventData.postValue(AppEvent.tabs(ContentApi.get("/wallpaper/tabs", new TypeToken<List<String>>() { }.getType())));
            } catch (Exception e) {
                eventData.postValue(AppEvent.error(e.getMessage()));
            }
        });
    }

    public void handleEvent(AppEvent event) {
        if (event.getError() == null) {
            tabTextList.setValue(event.getTabs());
            pageState.setValue(new SuccessState());
        } else {
            pageState.setValue(new ErrorState(event.getError()));
        }
    }
}
