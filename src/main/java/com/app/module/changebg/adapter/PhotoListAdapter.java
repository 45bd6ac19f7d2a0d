/*
 * Binds PhotoItem paths to the grid's image views, loading each thumbnail through Glide.
 */
package com.app.module.changebg.adapter;

import android.widget.ImageView;

import com.app.module.changebg.R;
import com.app.module.changebg.model.PhotoItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/** The photo picker's grid: one thumbnail per photo. */
public class PhotoListAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

    public PhotoListAdapter() {
        super(R.layout.change_bg_item_photo);
    }

    /** Shows these photos in place of the ones shown. */
    public void setData(List<? extends PhotoItem> photos) {
        // The list is copied, so later changes to the caller's list do not alter the adapter's
        // rows; null is passed through unchanged.
        setList(photos != null ? new ArrayList<>(photos) : null);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotoItem item) {
        ImageView image = holder.getView(R.id.photo_image);
        // Glide.with(image) ties the request to the view, and into() replaces any earlier load on
        // a recycled view.
        Glide.with(image).load(item.getPath()).into(image);
    }
}
