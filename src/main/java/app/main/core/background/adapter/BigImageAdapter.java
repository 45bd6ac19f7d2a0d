/*
 * Shows each BigImage's url as a full-page image, one page per list entry; the adapter reads the
 * list it was given on every bind and count, so a caller that changes that list must notify the
 * adapter.
 */
package app.main.core.background.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.module.changebg.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.main.core.background.model.BigImage;

/** The pages of the template preview: each template's image, full page. */
public class BigImageAdapter extends RecyclerView.Adapter<BigImageAdapter.Holder> {

    private final ArrayList<BigImage> images;

    /**
     * The list is kept by reference, not copied.
     */
    public BigImageAdapter(ArrayList<BigImage> images) {
        this.images = images;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be an ImageView; the cast throws otherwise.
        return new Holder((ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.change_bg_item_big_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Glide ties the load to the view, so a recycled holder's earlier load is replaced by the
        // new one.
        Glide.with(holder.image).load(images.get(position).getUrl()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
