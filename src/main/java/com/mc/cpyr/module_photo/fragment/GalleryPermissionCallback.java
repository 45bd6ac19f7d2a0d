package com.mc.cpyr.module_photo.fragment;

import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.basekit.core.common.ui.base.AppContextHolder;

public final class GalleryPermissionCallback extends Lambda implements Function1<Boolean, Unit> {

    public static final GalleryPermissionCallback INSTANCE = new GalleryPermissionCallback();

    public GalleryPermissionCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Boolean result) {
        if (result) {
            ARouter.getInstance().build("/photo/gallery").navigation();
        } else {
            Toast toast = Toast.makeText(AppContextHolder.Companion.getAppContext(), "没有读写权限", Toast.LENGTH_SHORT);
            toast.show();
        }
        return Unit.INSTANCE;
    }

}
