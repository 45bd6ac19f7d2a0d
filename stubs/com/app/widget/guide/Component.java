/*
 * Stand-in for the guide overlay widget (com.app.widget.guide), which can't be had: a part of a
 * guide (an image, an action) shown next to the highlighted target.
 */
package com.app.widget.guide;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);
}
