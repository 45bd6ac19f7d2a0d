package app.award.dialog.success;

import o0O0OOOo.o0OOO0.o0ooOoo.oOOo0O0O;

import app.feature.common.lib.helper.GuideHelper;

public final class DialSuccessDialog$StateFactory extends oOOo0O0O<GuideHelper> implements o0O0OOOo.o0OOO0.o0oooOo.O000OOOO<GuideHelper> {
    public static final DialSuccessDialog$StateFactory INSTANCE = new DialSuccessDialog$StateFactory();

    public DialSuccessDialog$StateFactory() {
        super(0);
    }

    @Override
    public final GuideHelper invoke() {
        return new GuideHelper(null, null, false, 7, null);
    }
}
