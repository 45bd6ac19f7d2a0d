/*
 * Gives the face scan dialog typed handles on its progress bar, texts, images and back control,
 * each looked up by id once at construction; inflate makes the layout and the binding together.
 */
package com.app.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.app.photo.editor.R;

/** Binding of layout/loading_result, the face scan dialog. */
public class LoadingResultBinding extends ViewDataBinding {
    public final ProgressBar loadingResultScanProgress;

    public final TextView loadingResultTitle;

    public final TextView loadingResultScanTextTip;

    public final ImageView loadingResultScanFaceIv;

    /**
     * findViewById's generic result is cast to AppCompatImageView here, so the layout must declare
     * a view of that class under this id or the constructor throws ClassCastException.
     */
    public final AppCompatImageView loadingResultScanAnima;

    public final TextView loadingResultScanProgressTv;

    /**
     * Typed as a plain View, so any clickable view in the layout can act as the back control.
     */
    public final View loadingResultBack;

    public LoadingResultBinding(Object component, View root) {
        // 0 means the base class has no fields to observe.
        super(component, root, 0);
        loadingResultScanProgress = root.findViewById(R.id.loading_result_scan_progress);
        loadingResultTitle = root.findViewById(R.id.loading_result_title);
        loadingResultScanTextTip = root.findViewById(R.id.loading_result_scan_text_tip);
        loadingResultScanFaceIv = root.findViewById(R.id.loading_result_scan_face_iv);
        loadingResultScanAnima = root.findViewById(R.id.loading_result_scan_anima);
        loadingResultScanProgressTv = root.findViewById(R.id.loading_result_scan_progress_tv);
        loadingResultBack = root.findViewById(R.id.loading_result_back);
    }

    public static LoadingResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand only when attachToParent is true; with false the
        // parent only supplies layout params and is left unchanged.
        View root = inflater.inflate(R.layout.loading_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LoadingResultBinding(null, root);
    }
}
