/*
 * The import makes Context here android's type, not this package's Context module.
 */
package app.ads.loader;

import android.content.Context;

/**
 * Provides the android context the ad pages run in.
 */
public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }
}
