/*
 * Parses the position elements of the ConfigAD.xml asset into AdInfo entries keyed by name, and
 * answers lookups by key or by strategy. The store is built lazily, once, through
 * Companion.getInstance with the application context. Every later call reads the same map.
 */
package app.ads.base.support.config.store;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ads.base.support.config.data.entity.AdInfo;
import app.common.base.lib.runtime.holder.AppContextHolder;

/**
 * The app's ad config, read once from the asset ConfigAD.xml: the positions the app knows.
 */
public final class AdConfigStore {

    public static final Companion Companion = new Companion();

    private static AdConfigStore instance;

    /**
     * LinkedHashMap keeps the file's order, which getAdInfos and therefore AdCacheManager.nextLoad
     * follow. A repeated name replaces the earlier entry but keeps its first place.
     */
    private final Map<String, AdInfo> infos = new LinkedHashMap<>();

    AdConfigStore(Context context) {
        try (InputStream in = context.getAssets().open("ConfigAD.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "position".equals(parser.getName())) {
                    String key = parser.getAttributeValue(null, "name");
                    // A missing or non-numeric cacheTime throws here, and the catch below then
                    // empties the whole map.
                    infos.put(key, new AdInfo(key, parser.getAttributeValue(null, "type"),
                            parser.getAttributeValue(null, "strategy"),
                            Long.parseLong(parser.getAttributeValue(null, "cacheTime"))));
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing asset, leaves the store empty rather than
            // half-filled, so every lookup then misses.
            infos.clear();
        }
    }

    /** The position of this key, or null when the config doesn't know it. */
    public AdInfo getAdInfo(String key) {
        return infos.get(key);
    }

    public List<AdInfo> getAdInfos(String strategy) {
        List<AdInfo> list = new ArrayList<>();
        for (AdInfo info : infos.values()) {
            if (info.getStrategy().equals(strategy)) {
                list.add(info);
            }
        }
        return list;
    }

    /** 0 for a key the config doesn't know. */
    public long getCacheTime(String key) {
        AdInfo info = infos.get(key);
        return info == null ? 0L : info.getCacheTime();
    }

    public static final class Companion {
        public synchronized AdConfigStore getInstance() {
            // Synchronized so two threads cannot both build the store and parse the asset twice.
            if (instance == null) {
                instance = new AdConfigStore(AppContextHolder.INSTANCE.getContext());
            }
            return instance;
        }
    }
}
