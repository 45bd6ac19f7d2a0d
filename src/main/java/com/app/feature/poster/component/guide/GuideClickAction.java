/*
 * A guide component that inflates its button layout and wires the given listener to the whole
 * inflated view.
 */
package com.app.feature.poster.component.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.app.feature.poster.R;
import com.app.widget.guide.Component;

/** A guide's button, which runs the listener when tapped. */
public final class GuideClickAction implements Component {
    private final View.OnClickListener listener;

    public GuideClickAction(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, so the layout root's layout params are not applied.
        View view = inflater.inflate(R.layout.poster_guide_action, null, false);
        view.setOnClickListener(listener);
        return view;
    }
}
