/*
 * Stand-in for the camera preview's GL texture view (a TextureView the beauty renderer draws into).
 * A plain TextureView: the renderer stand-in draws nothing into it.
 */
package com.mc.cpyr.module_photo.widget;

import android.content.Context;
import android.view.TextureView;

public class CainTextureView extends TextureView {

    public CainTextureView(Context context) {
        super(context);
    }
}
