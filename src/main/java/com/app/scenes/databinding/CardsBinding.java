/*
 * The card list layout's root is the list itself, so the binding casts the root instead of looking
 * up an id.
 */
package com.app.scenes.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of layout/scenes_fragment_landing_content_card: the list. */
public class CardsBinding extends ViewDataBinding {
    public final RecyclerView cardRecycler;

    public CardsBinding(Object component, View root) {
        super(component, root, 0);
        // Any other root type throws ClassCastException.
        cardRecycler = (RecyclerView) root;
    }
}
