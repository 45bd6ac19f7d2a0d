/*
 * Shows a bottom-anchored dialog with three ways to apply the previewed wallpaper and a cancel
 * button, reporting every tap and the dialog's appearance to analytics before acting. The image is
 * read from the activity-scoped WallpaperDetailViewModel, so the dialog has to be shown from the
 * same activity that holds the download; in any other activity the holder is empty. A tap before
 * the download has finished only shows a toast and leaves the dialog open. A successful apply
 * closes the dialog, while a failed one keeps it open so the user can pick again.
 */
package com.app.modules.wallpaper.dialog;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.app.modules.wallpaper.databinding.WallpaperDialogUnlockBinding;
import com.app.modules.wallpaper.viewmodel.WallpaperDetailViewModel;

import java.io.IOException;

import app.base.lib.core.dialog.ResultDialogFragment;
import app.face.effect.store.AnalyticsTracker;
import app.feature.common.lib.helper.ToastHelper;

/**
 * The dialog that applies an unlocked image wallpaper: the downloaded image (the preview's
 * WallpaperDetailViewModel) becomes the home screen's, the lock screen's or both wallpapers
 * through WallpaperManager.
 */
public class UnlockHelper extends ResultDialogFragment {

    /**
     * The dialog takes no arguments, so the factory is a plain constructor call.
     */
    public static UnlockHelper newInstance() {
        return new UnlockHelper();
    }

    public void showUnlockDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public ViewDataBinding createBindingView(LayoutInflater inflater, ViewGroup container) {
        WallpaperDialogUnlockBinding binding = WallpaperDialogUnlockBinding.inflate(inflater, container, false);
        // Each button maps to the WallpaperManager flag of the screen it names; the both option
        // ORs FLAG_SYSTEM and FLAG_LOCK so a single setBitmap call covers home and lock screens.
        binding.setDesktop.setOnClickListener(v -> {
            AnalyticsTracker.INSTANCE.trackWallpaperPreviewFloatingDesktopClick();
            apply(WallpaperManager.FLAG_SYSTEM);
        });
        binding.setLock.setOnClickListener(v -> {
            AnalyticsTracker.INSTANCE.trackWallpaperPreviewFloatingLockClick();
            apply(WallpaperManager.FLAG_LOCK);
        });
        binding.setBoth.setOnClickListener(v -> {
            AnalyticsTracker.INSTANCE.trackWallpaperPreviewFloatingLockAndDesktopClick();
            apply(WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
        });
        binding.cancel.setOnClickListener(v -> {
            AnalyticsTracker.INSTANCE.trackWallpaperPreviewFloatingCancelClick();
            dismiss();
        });
        return binding;
    }

    @Override
    public int getGravity() {
        // Anchors the dialog to the bottom edge of the screen.
        return Gravity.BOTTOM;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The show event is tracked after the superclass has set up the view.
        AnalyticsTracker.INSTANCE.trackWallpaperPreviewFloatingShow();
    }

    private void apply(int which) {
        // Goes through the activity's ViewModelStore, so it gets the same WallpaperDetailViewModel
        // instance the preview filled; the factory is used only if none exists yet, and then
        // yields an empty holder.
        Bitmap bitmap = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory())
                .get(WallpaperDetailViewModel.class).getBitmapHolder().getBitmap();
        // Null means the image has not arrived: nothing is applied and the dialog stays open.
        if (bitmap == null) {
            ToastHelper.show("壁纸正在下载");
            return;
        }
        try {
            // No crop rectangle and allowBackup true; which selects home, lock or both, and the
            // call runs synchronously inside the click handler.
            WallpaperManager.getInstance(requireContext()).setBitmap(bitmap, null, true, which);
            ToastHelper.show("壁纸设置成功");
            dismiss();
        } catch (IOException e) {
            // An IOException keeps the dialog open with a failure toast so another option can be
            // tried.
            ToastHelper.show("壁纸设置失败");
        }
    }
}
