/*
 * A guide component that builds an ImageView in code from a drawable resource id.
 */
package com.app.feature.poster.component.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.app.widget.guide.Component;

/** A guide's picture. */
public final class GuideImage implements Component {
    private final int drawableRes;

    public GuideImage(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        ImageView image = new ImageView(inflater.getContext());
        image.setImageResource(drawableRes);
        // Lets the view resize to keep the drawable's aspect ratio when one side is constrained.
        image.setAdjustViewBounds(true);
        return image;
    }
}
