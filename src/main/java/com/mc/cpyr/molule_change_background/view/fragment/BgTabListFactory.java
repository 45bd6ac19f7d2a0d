/*
 * A Kotlin no-argument function object that returns a fresh empty ArrayList on each call, so
 * callers sharing INSTANCE never share a list.
 */
package com.mc.cpyr.molule_change_background.view.fragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import common.app.core.background.ui.tab.BgTabFragment;

/**
 * Supplies the empty ArrayList behind the tab fragment list. One stateless shared instance serves
 * every fragment.
 */
public final class BgTabListFactory extends Lambda<List<BgTabFragment>>
        implements Function0<List<BgTabFragment>> {
    public static final BgTabListFactory INSTANCE = new BgTabListFactory();

    @Override
    public final List<BgTabFragment> invoke() {
        return new ArrayList<>();
    }

    public BgTabListFactory() {
        // The arity passed to Lambda is 0 because invoke takes no arguments.
        super(0);
    }
}
