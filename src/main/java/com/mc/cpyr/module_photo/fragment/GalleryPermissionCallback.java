/*
 * Handles the storage permission result for the gallery button as one shared stateless function
 * object: a grant opens the gallery route, a denial shows a short toast through the application
 * context, so it needs no fragment.
 */
package com.mc.cpyr.module_photo.fragment;

import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.common.base.lib.runtime.holder.AppContextHolder;

public final class GalleryPermissionCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public static final GalleryPermissionCallback INSTANCE = new GalleryPermissionCallback();

    public GalleryPermissionCallback() {
        // Arity 1 matches the single Boolean argument of invoke.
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
