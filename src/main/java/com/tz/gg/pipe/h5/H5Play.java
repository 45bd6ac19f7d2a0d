/*
 * Callers give only a Context; open takes nothing else.
 */
package com.tz.gg.pipe.h5;

import android.content.Context;

/** The service at the route "/h5/play": opens the H5 play page. */
public interface H5Play {

    void open(Context context);
}
