/*
 * An immutable pair of the requested effect and the image string the service returned for it;
 * FaceScan builds one per finished scan.
 */
package com.app.photo.common.model;

import app.face.effect.EffectType;

/** The face effect's answer to a scanned face: the effect and the image it made. */
public final class ScanResult {

    private final EffectType type;
    private final String image;

    public ScanResult(EffectType type, String image) {
        this.type = type;
        this.image = image;
    }

    public EffectType getType() {
        return type;
    }

    public String getImage() {
        return image;
    }
}
