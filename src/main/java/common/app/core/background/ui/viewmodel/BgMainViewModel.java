/*
 * Loads the change-background home from the content API on a shared thread pool. loadTabs fetches
 * the tab titles and posts them wrapped in a ConfigData, and updateConfig publishes the titles of
 * a ConfigData it is given. getTemplates starts one fetch per tab title and returns the same
 * LiveData on later calls. A failed tab fetch only logs, so configData then never emits; a failed
 * template fetch logs and emits an empty list.
 */
package common.app.core.background.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.core.base.mvvm.BaseViewModel;
import com.google.gson.reflect.TypeToken;
import com.mc.cpyr.magic.data.ContentApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.lib.common.log.vlog.VLog;
import app.main.core.background.model.BigImage;
import common.app.core.data.model.ConfigData;

/**
 * The change-background home, from the content server: loadTabs brings the page's set-up into
 * configData; updateConfig takes it as the tab titles of the page; each tab's templates load when
 * the tab first asks for them.
 */
public class BgMainViewModel extends BaseViewModel {

    /**
     * Static, so the pool outlives each view model and reuses its threads across screens. A cached
     * pool ends idle threads on its own.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private final MutableLiveData<ConfigData> configData = new MutableLiveData<>();

    private final MutableLiveData<List<String>> tabTitles = new MutableLiveData<>();

    /**
     * Read and written only in getTemplates. The workers never touch the map; they post to the
     * LiveData they captured.
     */
    private final Map<String, MutableLiveData<ArrayList<BigImage>>> templates = new HashMap<>();

    public LiveData<ConfigData> getConfigData() {
        return configData;
    }

    public LiveData<List<String>> getTabTitles() {
        return tabTitles;
    }

    public void loadTabs() {
        IO.execute(() -> {
            try {
                List<String> titles = ContentApi.get("/background/tabs", new TypeToken<List<String>>() { }.getType());
                configData.postValue(new ConfigData(titles));
            } catch (Exception e) {
                VLog.scoped("change_bg").w("tabs failed: " + e);
            }
        });
    }

    public void updateConfig(ConfigData data) {
        // Uses setValue, so this must be called on the main thread.
        tabTitles.setValue(data.getTabTitles());
    }

    /** The templates of one tab; an empty list when they could not be had. */
    public LiveData<ArrayList<BigImage>> getTemplates(String tab) {
        MutableLiveData<ArrayList<BigImage>> data = templates.get(tab);
        if (data == null) {
            MutableLiveData<ArrayList<BigImage>> created = new MutableLiveData<>();
            // Stored before the fetch starts, so a second call for the same tab returns this
            // LiveData instead of fetching again.
            templates.put(tab, created);
            IO.execute(() -> {
                try {
                    created.postValue(ContentApi.get("/background/list?tab=" + ContentApi.encode(tab),
                            new TypeToken<ArrayList<BigImage>>() { }.getType()));
                } catch (Exception e) {
                    VLog.scoped("change_bg").w("templates of " + tab + " failed: " + e);
                    created.postValue(new ArrayList<>(Collections.emptyList()));
                }
            });
            data = created;
        }
        return data;
    }
}
