/*
 * Is the app's side of the SDK core: identity getters, config requests and their parsed results,
 * the int type key of each config, channel lookup, and activity lifecycle hooks.
 */
package app.sdk.core.config;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonObject;

import app.sdk.core.config.ads.AdConfig;
import app.sdk.core.config.delegate.ChannelCallback;
import app.sdk.core.config.delegate.Channels;
import app.sdk.core.config.delegate.ConfigStateCallback;

/** What the app gives SdkManager: its identity, its configs and their states, its activities. */
public interface CoreDelegate {

    String getAppName();

    String getAppVersion();

    String getAppId();

    String getChannel();

    String getDeviceId();

    String getPackageName();

    String getRegion();

    String getAppSecret();

    String getSdkVersion();

    String getFlavor();

    String getConfigUrl();

    String getOaid();

    AdsInfo adsInfo();

    Channels channels();

    CoreHolder coreHolder();

    ConfigState configState();

    int adsConfigType();

    int xyxConfigType();

    int gameConfigType();

    int mmConfigType();

    void requestConfig();

    void refreshConfig();

    void reloadConfig();

    void syncConfig();

    /**
     * StorageHolder.onStateChanged has the same (type, state) signature, so it can serve as the
     * listener's target.
     */
    void setConfigStateListener(ConfigStateCallback listener);

    void init(Application app);

    AdConfig adsConfig();

    JsonObject xyxConfig();

    JsonObject mmConfig();

    String gameConfigJson();

    /**
     * Turns config text into an AdConfig of position names and ad types.
     */
    AdConfig parseAdConfig(String text);

    /**
     * The channels arrive through the callback's onChannels rather than as a return value.
     */
    void requestChannels(ChannelCallback callback);

    void onActivityCreated(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
