/*
 * A process-wide holder of one EffectType. The static setter and getter work on a volatile field,
 * so a value set on one thread is seen by reads on any other thread. INSTANCE holds no state,
 * because everything here is static.
 */
package com.mc.cpyr.magic.data;

import app.face.effect.EffectType;

/**
 * The face effect the user chose on the magic camera home; the camera and the screens after it
 * read the same value. Until a choice is made it is the first effect of the home.
 */
public final class MagicSession {

    public static final MagicSession INSTANCE = new MagicSession();

    private static volatile EffectType selectedType = EffectType.BACK_CHILDHOOD;

    private MagicSession() {
    }

    public static void setSelectedType(EffectType type) {
        selectedType = type;
    }

    public static EffectType getSelectedType() {
        return selectedType;
    }
}
