package app.magic.log;

import app.common.base.core.utils.log.VLog;

import kotlin.jvm.internal.Intrinsics;

public final class CamLog {

    public static final String TAG = "magic:cam";
    public static final CamLog INSTANCE = new CamLog();

    /**
     * Returns a logger scoped to the "magic:cam" tag, requested anew on each call.
     */
    public final VLog.ScopedLog logger() {
        VLog.ScopedLog scopedLog = VLog.scoped(TAG);
        Intrinsics.checkNotNullExpressionValue(scopedLog, "VLog.scoped(TAG)");
        return scopedLog;
    }

}
