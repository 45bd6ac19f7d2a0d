/*
 * Loads wallpaper data on a shared background pool and publishes it through LiveData. The
 * constructor sets loadState to loading and starts the fetch of tab names. updateWallPaper puts
 * the given names into tabTextList and marks success. getWallpapers keeps one LiveData per tab
 * name and starts that tab's fetch only the first time the name is asked for.
 */
package com.mc.cpyr.magic.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.core.base.mvvm.BaseViewModel;
import com.app.core.base.mvvm.ErrorState;
import com.app.core.base.mvvm.LoadState;
import com.app.core.base.mvvm.SuccessState;
import com.app.core.base.mvvm.UiState;
import com.google.gson.reflect.TypeToken;
import com.mc.cpyr.magic.data.ContentApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.magic.model.WallpaperItem;

/**
 * The magic camera home's wallpapers, from the content server: the wallpaper tabs arrive in
 * wallPaperLiveData; updateWallPaper takes them as the tab titles of the page; each tab's
 * wallpapers load when the tab first asks for them.
 */
public class MagicCameraViewModel extends BaseViewModel {

    /**
     * Static, so every instance of this model shares it; the pool makes threads as needed and
     * reuses idle ones.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private final MutableLiveData<List<String>> wallPaperLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<String>> tabTextList = new MutableLiveData<>();

    /**
     * Starts as LoadState. It becomes ErrorState with the exception's message if the tab fetch
     * fails, or SuccessState when updateWallPaper runs.
     */
    private final MutableLiveData<UiState> loadState = new MutableLiveData<>();

    /**
     * A cache keyed by tab name. It is read and written only in getWallpapers on the calling
     * thread, while the pool threads write only to the LiveData values.
     */
    private final Map<String, MutableLiveData<List<WallpaperItem>>> wallpapers = new HashMap<>();

    public MagicCameraViewModel() {
        // Uses setValue, so the model must be created on the main thread.
        loadState.setValue(new LoadState());
        IO.execute(() -> {
            try {
                // Uses postValue because this runs on a pool thread; an empty response body
                // arrives as null.
                wallPaperLiveData.postValue(ContentApi.get("/wallpaper/tabs", new TypeToken<List<String>>() { }.getType()));
            } catch (Exception e) {
                // On failure, wallPaperLiveData gets no value, so only loadState reports the
                // error.
                loadState.postValue(new ErrorState(e.getMessage()));
            }
        });
    }

    public LiveData<List<String>> getWallPaperLiveData() {
        return wallPaperLiveData;
    }

    public LiveData<List<String>> getTabTextList() {
        return tabTextList;
    }

    public LiveData<UiState> getLoadState() {
        return loadState;
    }

    public void updateWallPaper(List<String> tabs) {
        // Uses setValue, so this must be called on the main thread.
        tabTextList.setValue(tabs);
        loadState.setValue(new SuccessState());
    }

    /** The wallpapers of one tab; an empty list when they could not be had. */
    public LiveData<List<WallpaperItem>> getWallpapers(String tab) {
        // For example, two tab pages that both ask for "Hot" get the same LiveData and cause one
        // request, while a new tab name starts a new request.
        MutableLiveData<List<WallpaperItem>> data = wallpapers.get(tab);
        if (data == null) {
            MutableLiveData<List<WallpaperItem>> created = new MutableLiveData<>();
            // Stored before the fetch starts, so a second call for the same tab while it is still
            // loading reuses this LiveData.
            wallpapers.put(tab, created);
            IO.execute(() -> {
                try {
                    created.postValue(ContentApi.get("/wallpaper/list?tab=" + ContentApi.encode(tab),
                            new TypeToken<List<WallpaperItem>>() { }.getType()));
                } catch (Exception e) {
                    // Any failure, such as no server set, a bad status or bad JSON, posts an empty
                    // list, so a failed fetch still gives observers a value.
                    created.postValue(java.util.Collections.emptyList());
                }
            });
            data = created;
        }
        return data;
    }
}
