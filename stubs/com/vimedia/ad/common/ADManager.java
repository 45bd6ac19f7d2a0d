/*
 * Stand-in for the vimedia ad SDK's ADManager: reads the ad positions of the app's ad config
 * (asset ConfigAD.xml) and keeps the callback the app hands it, to which every ADRender also
 * reports.
 */
package com.vimedia.ad.common;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.sdk.ad.result.AdError;
import app.sdk.ad.result.OpenResult;

public class ADManager {

    public interface ADParamCallback {
        void onClicked(ADParam param);

        void onOpenResult(ADParam param, OpenResult result, AdError error);

        void onStatusChanged(ADParam param, int status);

        void onNativeLoaded(ADParam param);
    }

    private static final ADManager instance = new ADManager();

    /** Position name to its type ("msg" native, "video" reward video, ...). */
    private final Map<String, String> positions = new HashMap<>();
    private boolean inited;
    private ADParamCallback paramCallback;

    public static ADManager getInstance() {
        return instance;
    }

    /** Reads the positions once; a missing or broken config leaves none known. */
    public synchronized void init(Context context) {
        if (inited) {
            return;
        }
        inited = true;
        try (InputStream in = context.getAssets().open("ConfigAD.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "position".equals(parser.getName())) {
                    positions.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "type"));
                }
            }
        } catch (Exception e) {
            positions.clear();
        }
    }

    public void setADParamCallback(ADParamCallback callback) {
        this.paramCallback = callback;
    }

    String typeOf(String positionName) {
        return positions.get(positionName);
    }

    void clicked(ADParamCallback own, ADParam param) {
        for (ADParamCallback cb : new ADParamCallback[]{paramCallback, own}) {
            if (cb != null) cb.onClicked(param);
        }
    }

    void openResult(ADParamCallback own, ADParam param, OpenResult result, AdError error) {
        for (ADParamCallback cb : new ADParamCallback[]{paramCallback, own}) {
            if (cb != null) cb.onOpenResult(param, result, error);
        }
    }

    void status(ADParamCallback own, ADParam param, int status) {
        param.status = status;
        for (ADParamCallback cb : new ADParamCallback[]{paramCallback, own}) {
            if (cb != null) cb.onStatusChanged(param, status);
        }
    }

    void nativeLoaded(ADParamCallback own, ADParam param) {
        for (ADParamCallback cb : new ADParamCallback[]{paramCallback, own}) {
            if (cb != null) cb.onNativeLoaded(param);
        }
    }
}
