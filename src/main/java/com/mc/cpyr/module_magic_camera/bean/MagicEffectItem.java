/*
 * An immutable value for one effect card: the four fields are set once in the constructor and are
 * only read after that. MagicEffectAdapter draws the icon, label and desc, and type identifies the
 * effect.
 */
package com.mc.cpyr.module_magic_camera.bean;

import androidx.annotation.DrawableRes;

import app.face.effect.EffectType;

/** One face effect of the magic camera home: its type, icon, name and one-line description. */
public class MagicEffectItem {

    private final EffectType type;

    @DrawableRes
    private final int icon;

    private final String label;

    private final String desc;

    public MagicEffectItem(EffectType type, @DrawableRes int icon, String label, String desc) {
        this.type = type;
        this.icon = icon;
        this.label = label;
        this.desc = desc;
    }

    public EffectType getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getDesc() {
        return desc;
    }
}
