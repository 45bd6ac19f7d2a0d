/*
 * Stand-in for the push service client (app.push.client.api), which is not served: a small client
 * that talks a line protocol over a socket to the local push server in app.push.server.
 */
package app.push.client.api;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** The values sent to the server in the hello of a connection; null values are left out. */
public class ConnectionParams {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private void put(String key, Object value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    public void setStreamId(String v) { put("streamId", v); }
    public void setLiveId(String v) { put("liveId", v); }
    public void setRoomId(String v) { put("roomId", v); }
    public void setBizType(String v) { put("bizType", v); }
    public void setDeviceModel(String v) { put("deviceModel", v); }
    public void setAppName(String v) { put("appName", v); }
    public void setClientVersion(String v) { put("clientVersion", v); }
    public void setOsVersion(String v) { put("osVersion", v); }
    public void setAppId(String v) { put("appId", v); }
    public void setSessionId(String v) { put("sessionId", v); }
    public void setPageUrl(String v) { put("pageUrl", v); }
    public void setDeviceId(String v) { put("deviceId", v); }
    public void setUserAgent(String v) { put("userAgent", v); }
    public void setNetworkType(String v) { put("networkType", v); }
    public void setLocale(String v) { put("locale", v); }
    public void setChannel(String v) { put("channel", v); }
    public void setPageType(int v) { put("pageType", v); }
    public void setEntryType(int v) { put("entryType", v); }
    public void setSourceType(int v) { put("sourceType", v); }
    public void setRetryCount(int v) { put("retryCount", v); }
    public void setEnabled(boolean v) { put("enabled", v); }
    public void setForeground(boolean v) { put("foreground", v); }
    public void setDebugMode(boolean v) { put("debugMode", v); }
    public void setLatitude(double v) { put("latitude", v); }
    public void setLongitude(double v) { put("longitude", v); }
    public void setUserId(Long v) { put("userId", v); }
    public void setRetryTime(long v) { put("retryTime", v); }

    /** The values as a URL query, the form the hello line carries. */
    public String toQuery() {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            builder.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        String query = builder.build().getEncodedQuery();
        return query == null ? "" : query;
    }

    /** A session the server opened, with the retry advice it sent. */
    public static class Session {
        private final RetryData retryData;

        public Session(RetryData retryData) {
            this.retryData = retryData;
        }

        public RetryData getRetryData() {
            return retryData;
        }
    }
}
