/*
 * Singleton that sends a face to FaceEffectService and publishes loading, then success, on one
 * LiveData shared by every observer; with overlapping scans the last value posted wins.
 */
package com.app.photo.common.scan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.photo.common.model.ScanResult;
import com.base.lib.core.common.data.Resource;
import com.face.effect.service.FaceEffectService;

import app.face.effect.EffectType;

/**
 * The face scan: sends a face to the face-effect service for an effect, and holds the answer in
 * scanResult (loading while the service works). Start it on the main thread.
 */
public final class FaceScan {

    public static final FaceScan INSTANCE = new FaceScan();

    private final MutableLiveData<Resource<ScanResult>> scanResult = new MutableLiveData<>();

    private FaceScan() {
    }

    public LiveData<Resource<ScanResult>> getScanResult() {
        return scanResult;
    }

    public void scan(EffectType type, String face) {
        // setValue is synchronous and main-thread only, so observers see loading before the
        // service is even called.
        scanResult.setValue(Resource.loading());
        // postValue lets the callback arrive on any thread; the captured type labels the result
        // with the effect that was asked for.
        FaceEffectService.process(type.name(), face,
                image -> scanResult.postValue(Resource.success(new ScanResult(type, image))));
    }
}
