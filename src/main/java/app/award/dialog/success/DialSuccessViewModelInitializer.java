package app.award.dialog.success;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.common.module.libcommon.viewmodel.GiftViewModel;

public final class DialSuccessViewModelInitializer extends Lambda<GiftViewModel> implements Function0<GiftViewModel> {
    public static final DialSuccessViewModelInitializer INSTANCE = new DialSuccessViewModelInitializer();

    public DialSuccessViewModelInitializer() {
        super(0);
    }

    @Override
    public final GiftViewModel invoke() {
        return new GiftViewModel();
    }
}
