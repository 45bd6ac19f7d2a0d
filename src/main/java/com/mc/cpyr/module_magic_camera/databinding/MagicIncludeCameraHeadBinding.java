/*
 * The header views of the magic camera home, looked up by id inside a view that already exists.
 * bind is the only factory, and MagicFragmentMainBinding uses it for its included header.
 */
package com.mc.cpyr.module_magic_camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.module_magic_camera.R;

/** Binding of layout/magic_include_camera_head, the magic camera home's header. */
public class MagicIncludeCameraHeadBinding extends ViewDataBinding {
    public final Toolbar magicCameraToolbar;

    public final View magicCameraSetting;

    public final View magicCameraHongBao;

    public final View magicCameraMore;

    public final TextView magicCameraTitle;

    public final RecyclerView magicCameraList;

    public final View magicBannerAnim;

    public MagicIncludeCameraHeadBinding(Object component, View root) {
        // Uses a null component and observes no local fields.
        super(component, root, 0);
        // Each id is searched for in root and below it, root included; a missing id leaves its
        // field null.
        magicCameraToolbar = root.findViewById(R.id.magic_camera_toolbar);
        magicCameraSetting = root.findViewById(R.id.magic_camera_setting);
        magicCameraHongBao = root.findViewById(R.id.magic_camera_hong_bao);
        magicCameraMore = root.findViewById(R.id.magic_camera_more);
        magicCameraTitle = root.findViewById(R.id.magic_camera_title);
        magicCameraList = root.findViewById(R.id.magic_camera_list);
        magicBannerAnim = root.findViewById(R.id.magic_banner_anim);
    }

    /**
     * Does not inflate anything: root must already be the header layout's root, or every lookup
     * comes back null.
     */
    public static MagicIncludeCameraHeadBinding bind(View root) {
        return new MagicIncludeCameraHeadBinding(null, root);
    }
}
