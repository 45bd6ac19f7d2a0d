/*
 * Gives callers a VLog logger scoped to the "magic:cam" tag; logger() calls VLog.scoped on every
 * call instead of caching the result.
 */
package app.magic.log;

import app.base.lib.common.log.vlog.VLog;

import kotlin.jvm.internal.Intrinsics;

public final class CamLog {

    public static final String TAG = "magic:cam";
    public static final CamLog INSTANCE = new CamLog();

    public static VLog.Scoped logger() {
        VLog.Scoped scopedLog = VLog.scoped(TAG);
        Intrinsics.checkNotNullExpressionValue(scopedLog, "VLog.scoped(TAG)");
        return scopedLog;
    }

}
