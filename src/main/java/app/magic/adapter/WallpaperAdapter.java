/*
 * Binds WallpaperItem rows into the wallpaper_item_show_image layout for a BaseQuickAdapter list.
 * convert fills three text views and sizes the image view to the item's width and height. It then
 * starts a Glide load whose ImageLoadListener hides the row's loading label once the image
 * arrives. Taps on the card view are reported as child clicks.
 */
package app.magic.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.magic.R;
import app.magic.model.WallpaperItem;

public final class WallpaperAdapter extends BaseQuickAdapter<WallpaperItem, BaseViewHolder> {

    public WallpaperAdapter(List<WallpaperItem> data) {
        super(R.layout.wallpaper_item_show_image, data);
        // Registers the card view id so taps on it reach the adapter's item-child click listener.
        addChildClickViewIds(R.id.item_card_view);
    }

    @Override
    public int getDefItemCount() {
        List<WallpaperItem> data = getData();
        // A null list counts as zero items instead of throwing.
        return data != null ? data.size() : 0;
    }

    @Override
    public void convert(BaseViewHolder holder, final WallpaperItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        holder.setText(R.id.item_tv_image_text, item.getImageText());
        holder.setText(R.id.item_tv_user_count, item.getUserCount());
        holder.setText(R.id.item_tv_zan, item.getLikeCount());

        // Set on every bind because a recycled holder may still have the label hidden from the row
        // it showed before.
        holder.setVisible(R.id.item_tv_loading, true);
        ImageView imageView = holder.getView(R.id.item_image);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        lp.width = item.getWidth();
        lp.height = item.getHeight();
        imageView.setLayoutParams(lp);
        // Prefer the thumbnail when one is set
        String url;
        // An empty thumbnail such as "" falls back to the full image URL; getThumbUrl must not
        // return null here.
        if (item.getThumbUrl().length() > 0) {
            url = item.getThumbUrl();
        } else {
            url = item.getImageUrl();
        }

        Glide.with(imageView)
                .load(url)
                .override(item.getWidth(), item.getHeight())
                .centerCrop()
                .listener(new ImageLoadListener(holder))
                .into(imageView);

    }
}
