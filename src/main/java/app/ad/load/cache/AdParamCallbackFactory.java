/*
 * Supplies the lazy initializer for AdParamCallback, and each invoke call creates a new instance.
 * The super(0) call declares arity zero, matching Function0.
 */
package app.ad.load.cache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdParamCallbackFactory extends Lambda<AdParamCallback> implements Function0<AdParamCallback> {

    public static final AdParamCallbackFactory INSTANCE = new AdParamCallbackFactory();

    @Override
    public final AdParamCallback invoke() {
        return new AdParamCallback();
    }

    public AdParamCallbackFactory() {
        super(0);
    }
}
