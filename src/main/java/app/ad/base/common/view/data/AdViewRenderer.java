/*
 * Carries a native ad's title and description plus the views a render strategy made for it.
 * setViews wires each view's click to the current click listener, and setListCallback registers a
 * consumer of the views. Whichever of the two is called second hands the views to the consumer.
 */
package app.ad.base.common.view.data;

import android.view.View;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A native ad's data and the views it was rendered into. The views click through to the click
 * listener; the list callback gets the views once both are known.
 */
public final class AdViewRenderer {
    private final String title;
    private final String desc;
    private List<? extends View> views = Collections.emptyList();
    private Function1<? super List<? extends View>, Unit> listCallback;
    private View.OnClickListener clickListener;

    public AdViewRenderer(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public void setViews(List<? extends View> views) {
        this.views = views;
        for (View view : views) {
            // The listener is read at click time, so setClickListener may come before or after
            // setViews.
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            });
        }
        deliverViews();
    }

    public void setListCallback(Function1<? super List<? extends View>, Unit> callback) {
        this.listCallback = callback;
        deliverViews();
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    private void deliverViews() {
        // An empty list is never delivered, and calling setViews or setListCallback again delivers
        // the list again.
        if (listCallback != null && !views.isEmpty()) {
            listCallback.invoke(views);
        }
    }

    @Override
    public String toString() {
        return "AdViewRenderer(title=" + title + ", desc=" + desc + ", views=" + views.size() + ")";
    }
}
