package app.ad.load.cache;

import o0O0OOOo.o0OOO0.o0ooOoo.oOOo0O0O;
import o0O0OOOo.o0OOO0.o0oooOo.O000OOOO;

public final class AdParamCallbackFactory extends oOOo0O0O<AdParamCallback> implements O000OOOO<AdParamCallback> {

    public static final AdParamCallbackFactory INSTANCE = new AdParamCallbackFactory();

    /**
     * Every call returns a new AdParamCallback. Sharing comes from the delegate that holds the
     * result.
     */
    @Override
    public final AdParamCallback invoke() {
        return new AdParamCallback();
    }

    public AdParamCallbackFactory() {
        // Zero is the function's argument count.
        super(0);
    }
}
