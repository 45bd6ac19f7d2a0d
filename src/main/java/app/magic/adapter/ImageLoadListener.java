/*
 * Glide request listener tied to one list row: when the image is ready it hides that row's loading
 * label, and on failure it leaves the label shown. Both callbacks return false, so Glide still
 * puts the image on the target or handles the error itself.
 */
package app.magic.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.magic.R;

public final class ImageLoadListener implements RequestListener<Drawable> {

    public final BaseViewHolder holder;

    public ImageLoadListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.setVisible(R.id.item_tv_loading, false);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
