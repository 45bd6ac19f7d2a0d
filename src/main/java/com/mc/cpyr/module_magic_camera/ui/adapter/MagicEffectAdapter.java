/*
 * Shows each MagicEffectItem in the magic_item_effect layout through BaseQuickAdapter, which owns
 * the list and creates the holders; convert only copies the icon, label and description into each
 * card's views.
 */
package com.mc.cpyr.module_magic_camera.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mc.cpyr.module_magic_camera.R;
import com.mc.cpyr.module_magic_camera.bean.MagicEffectItem;

import java.util.List;

/** The face effect cards of the magic camera home. */
public class MagicEffectAdapter extends BaseQuickAdapter<MagicEffectItem, BaseViewHolder> {

    public MagicEffectAdapter(List<MagicEffectItem> data) {
        // The given list becomes the adapter's data, and the card layout is used for every item.
        super(R.layout.magic_item_effect, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MagicEffectItem item) {
        holder.setImageResource(R.id.magic_effect_icon, item.getIcon());
        holder.setText(R.id.magic_effect_label, item.getLabel());
        holder.setText(R.id.magic_effect_desc, item.getDesc());
    }
}
