/*
 * Kotlin zero-argument function whose invoke builds a new GiftViewModel on each call; the
 * fragment's lazy delegate uses the shared INSTANCE and calls it at most once per fragment.
 */
package app.award.dialog.success;

import app.common.module.libcommon.viewmodel.GiftViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GiftViewModelInitializer extends Lambda<GiftViewModel> implements Function0<GiftViewModel> {
    public static final GiftViewModelInitializer INSTANCE = new GiftViewModelInitializer();

    public GiftViewModelInitializer() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final GiftViewModel invoke() {
        return new GiftViewModel();
    }
}
