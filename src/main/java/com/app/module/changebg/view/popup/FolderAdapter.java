/*
 * Shows the popup's folder list and forwards the tapped FolderItem to a listener that can be set
 * after construction.
 */
package com.app.module.changebg.view.popup;

import com.app.module.changebg.R;
import com.app.module.changebg.model.FolderItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The folders of the folder popup, each with its photo count; a tap chooses one. */
public class FolderAdapter extends BaseQuickAdapter<FolderItem, BaseViewHolder> {

    private FolderSelectListener folderSelectListener;

    public FolderAdapter(List<FolderItem> folders) {
        super(R.layout.change_bg_item_folder, folders);
        setOnItemClickListener((adapter, view, position) -> {
            // The field is read at tap time, so a listener set later still receives taps; without
            // one, taps are ignored.
            if (folderSelectListener != null) {
                folderSelectListener.onFolderSelected(getItem(position));
            }
        });
    }

    public void setFolderSelectListener(FolderSelectListener listener) {
        folderSelectListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, FolderItem item) {
        // A folder named Camera with 12 photos shows as Camera (12).
        holder.setText(R.id.folder_name, item.getName() + " (" + item.getCount() + ")");
    }
}
