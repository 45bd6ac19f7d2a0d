/*
 * Every image load goes through Glide, with the request scoped by this view.
 */
package common.image.ext

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads an image (resource id, url, file, uri...) into this view with Glide. */
fun ImageView.loadImage(src: Any?) {
    Glide.with(this).load(src).into(this)
}
