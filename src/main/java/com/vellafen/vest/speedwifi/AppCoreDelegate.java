/*
 * Answers SdkManager's questions about the app. Identity comes from PackageManager, manifest
 * meta-data, Settings and the locale. Config state is reported to the one ConfigStateCallback set
 * on it. Ad positions are parsed from XML text handed in. Nothing is ever stored from a config
 * request, so every held-config getter returns null. setConfigStateListener should be called
 * before requestConfig, or its states are lost.
 */
package com.vellafen.vest.speedwifi;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Xml;

import com.google.gson.JsonObject;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.analytics.event.ToutiaoTracker;
import app.analytics.event.UmengTracker;
import app.base.lib.common.log.vlog.VLog;
import app.sdk.core.boot.EventReporter;
import app.sdk.core.config.AdsInfo;
import app.sdk.core.config.ConfigState;
import app.sdk.core.config.CoreDelegate;
import app.sdk.core.config.CoreHolder;
import app.sdk.core.config.ads.AdConfig;
import app.sdk.core.config.delegate.ChannelCallback;
import app.sdk.core.config.delegate.Channels;
import app.sdk.core.config.delegate.ConfigStateCallback;

/**
 * The app's side of SdkManager: its identity from the package and manifest, the parser of its
 * ConfigAD.xml, its analytics trackers. It has no remote, xyx, game or mm config.
 */
public class AppCoreDelegate implements CoreDelegate {

    /**
     * Type ids returned by the *ConfigType methods; requestConfig reports state under ADS only.
     */
    static final int ADS = 1;
    static final int XYX = 2;
    static final int GAME = 3;
    static final int MM = 4;

    private final Application app;
    /**
     * Returned by configState and never changed here.
     */
    private final ConfigState states = new ConfigState();
    private final VLog.Scoped log = VLog.scoped("appCore");
    /**
     * Null until setConfigStateListener; while null, notifyState drops every state.
     */
    private ConfigStateCallback listener;

    public AppCoreDelegate(Application app) {
        this.app = app;
    }

    /** The version code, as SdkManager stores it. */
    public String getCodeVersion() {
        // The int versionCode as a decimal string, e.g. 12 gives "12".
        return String.valueOf(packageInfo().versionCode);
    }

    private PackageInfo packageInfo() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this lookup is not expected to fail; a
            // failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    private String metaData(String key) {
        try {
            Bundle data = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Null when the manifest has no meta-data or no such key. Bundle.getString also gives
            // null for a non-string value such as a plain number.
            return data == null ? null : data.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public String getAppName() {
        ApplicationInfo info = app.getApplicationInfo();
        // loadLabel gives the manifest label, falling back to the package name.
        return String.valueOf(info.loadLabel(app.getPackageManager()));
    }

    @Override
    public String getAppVersion() {
        return packageInfo().versionName;
    }

    @Override
    public String getAppId() {
        return app.getPackageName();
    }

    @Override
    public String getChannel() {
        return metaData("CHANNEL");
    }

    @Override
    public String getDeviceId() {
        return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getPackageName() {
        return app.getPackageName();
    }

    @Override
    public String getRegion() {
        // The default locale's country code, which is empty when the locale names none.
        return Locale.getDefault().getCountry();
    }

    // No app secret, OAID provider, remote config or flavor is known to this code.
    @Override
    public String getAppSecret() {
        return "";
    }

    @Override
    public String getSdkVersion() {
        // The SDK version reported is the app's versionName.
        return getAppVersion();
    }

    @Override
    public String getFlavor() {
        return "";
    }

    @Override
    public String getConfigUrl() {
        return "";
    }

    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public AdsInfo adsInfo() {
        // Built from the package name and the manifest channel, which may be null.
        return new AdsInfo(getAppId(), getChannel());
    }

    @Override
    public Channels channels() {
        String channel = getChannel();
        // An app with no CHANNEL meta-data reports an empty channel list.
        return new Channels(channel == null ? Collections.emptyList() : Collections.singletonList(channel));
    }

    @Override
    public CoreHolder coreHolder() {
        return new CoreHolder(app);
    }

    @Override
    public ConfigState configState() {
        return states;
    }

    @Override
    public int adsConfigType() {
        return ADS;
    }

    @Override
    public int xyxConfigType() {
        return XYX;
    }

    @Override
    public int gameConfigType() {
        return GAME;
    }

    @Override
    public int mmConfigType() {
        return MM;
    }

    /**
     * There is no remote config here (no config URL), so a request ends in error and SdkManager
     * goes on with the local ConfigAD.xml.
     */
    @Override
    public void requestConfig() {
        // Both states go out at once on the caller's thread, RUNNING first, so a listener sees the
        // request start and fail in order.
        notifyState(ADS, ConfigState.RUNNING);
        notifyState(ADS, ConfigState.ERROR);
    }

    @Override
    public void refreshConfig() {
        // Refresh, reload and sync all end the same way as requestConfig.
        requestConfig();
    }

    @Override
    public void reloadConfig() {
        requestConfig();
    }

    @Override
    public void syncConfig() {
        requestConfig();
    }

    private void notifyState(int type, int state) {
        // Reads the field once, so a listener swapped between the check and the call can't cause a
        // null call.
        ConfigStateCallback cb = listener;
        if (cb != null) {
            cb.onStateChanged(type, state);
        }
    }

    @Override
    public void setConfigStateListener(ConfigStateCallback listener) {
        this.listener = listener;
    }

    /** Installs the analytics trackers and starts AppLog. */
    @Override
    public void init(Application app) {
        // Umeng is installed first. Toutiao is installed only after initAppLog, so events reaching
        // it find AppLog started.
        EventReporter.install(new UmengTracker());
        ToutiaoTracker toutiao = new ToutiaoTracker();
        toutiao.initAppLog();
        EventReporter.install(toutiao);
    }

    @Override
    public AdConfig adsConfig() {
        // Nothing is loaded into this class, so this and the other config getters below always
        // return null.
        return null;
    }

    @Override
    public JsonObject xyxConfig() {
        return null;
    }

    @Override
    public JsonObject mmConfig() {
        return null;
    }

    @Override
    public String gameConfigJson() {
        return null;
    }

    /** Reads each {@code <position name="..." type="..."/>}; null when there is none or the text is bad. */
    @Override
    public AdConfig parseAdConfig(String text) {
        // LinkedHashMap keeps document order. A repeated name keeps its first place but takes the
        // last type: p1 typed a, then p1 typed b, gives one entry p1 to b. A missing attribute
        // gives a null key or value.
        Map<String, String> positions = new LinkedHashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null text fails here and, like any parse error, is caught, logged and turned into
            // null.
            parser.setInput(new StringReader(text));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Every position element counts, at any depth; other tags are skipped.
                if (event == XmlPullParser.START_TAG && "position".equals(parser.getName())) {
                    positions.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "type"));
                }
            }
        } catch (Exception e) {
            log.w("bad ad config: " + e);
            return null;
        }
        // Text with no positions gives null, the same as a failure.
        return positions.isEmpty() ? null : new AdConfig(positions);
    }

    @Override
    public void requestChannels(ChannelCallback callback) {
        // Posted to the main looper, so the callback always runs later on the main thread, even
        // when called there. Channels are read when it runs.
        new Handler(Looper.getMainLooper()).post(() -> callback.onChannels(channels()));
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // Lifecycle events are only logged, by the activity's simple class name.
        log.d("created " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log.d("paused " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log.d("resumed " + activity.getClass().getSimpleName());
    }
}
