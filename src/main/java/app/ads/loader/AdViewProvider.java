/*
 * Provider that hands out the ViewRenderer held by a Context, reading it again on each get call
 * and failing rather than returning null.
 */
package app.ads.loader;

import com.framework.common.core.ui.render.ViewRenderer;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdViewProvider implements Provider<ViewRenderer> {

    public final Context delegate;

    public AdViewProvider(Context delegate) {this.delegate = delegate;}

    public static AdViewProvider create(Context delegate) {
        return new AdViewProvider(delegate);
    }

    @Override
    public ViewRenderer get() {
        return provideView(delegate);
    }

    public static ViewRenderer provideView(Context context) {
        // Throws with this message if the context has no renderer, so callers never receive null.
        return Preconditions.checkNotNull(context.getViewRenderer(),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }
}
