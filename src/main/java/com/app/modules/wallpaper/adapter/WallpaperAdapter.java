/*
 * Feeds the wallpaper preview's pages from the given list of WallpaperItem, one page per item, all
 * built from the same detail layout.
 */
package com.app.modules.wallpaper.adapter;

import com.app.modules.common.model.WallpaperItem;
import com.app.modules.wallpaper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * The pages of the wallpaper preview, one full-screen page per wallpaper: a cover image over the
 * container a video plays in. The preview fills them when a page is selected; a page bound again
 * shows its cover until then.
 */
public class WallpaperAdapter extends BaseQuickAdapter<WallpaperItem, BaseViewHolder> {

    public WallpaperAdapter(ArrayList<WallpaperItem> data) {
        // Every page, whatever its item, inflates wallpaper_item_detail.
        super(R.layout.wallpaper_item_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WallpaperItem item) {
        // Binding only makes the cover image visible again, so a reused page starts covered
        // whatever it last showed; the item itself is not read here.
        holder.setVisible(R.id.wallpaper_item_detail_img, true);
    }
}
