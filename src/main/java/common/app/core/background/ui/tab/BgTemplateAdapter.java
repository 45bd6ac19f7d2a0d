/*
 * Binds each template to a grid item: its name goes into the text view and its URL is loaded by
 * Glide into the image. The list belongs to the caller, so changes made there show after a notify.
 */
package common.app.core.background.ui.tab;

import android.widget.ImageView;

import com.app.module.changebg.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.main.core.background.model.BigImage;

/** A tab's templates, each its image and name. */
public class BgTemplateAdapter extends BaseQuickAdapter<BigImage, BaseViewHolder> {

    public BgTemplateAdapter(List<BigImage> templates) {
        super(R.layout.change_bg_item_template, templates);
    }

    @Override
    protected void convert(BaseViewHolder holder, BigImage item) {
        holder.setText(R.id.template_name, item.getName());
        ImageView image = holder.getView(R.id.template_image);
        Glide.with(image).load(item.getUrl()).into(image);
    }
}
