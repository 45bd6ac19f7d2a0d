/*
 * Stand-in for ARouter's Postcard (com.alibaba:arouter-api): a path and its extras, navigated to the
 * class that declares the path with @Route (see ARouter in this folder).
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Postcard withParcelableArrayList(String key, java.util.ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    /**
     * Starts the Activity of this path, or gives a new instance of its Fragment (extras as its
     * arguments) or other class; a path that no class declares gives null, as ARouter's "no route".
     */
    public Object navigation(Context context) {
        // Runs no interceptors, unlike ARouter, which passes each postcard that is not on its
        // green channel through its interceptors before it navigates.
        String name = ARouter.getInstance().routes().get(path);
        if (name == null) {
            Log.w("ARouter::", "There's no route matched! Path = [" + path + "]");
            return null;
        }
        Context ctx = context != null ? context : ARouter.getInstance().getContext();
        try {
            Class<?> type = Class.forName(name, true, Postcard.class.getClassLoader());
            if (Activity.class.isAssignableFrom(type)) {
                Intent intent = new Intent(ctx, type).putExtras(extras);
                if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                return null;
            }
            // Makes a new instance on every call; ARouter keeps one instance per provider class
            // and calls its init(Context) before it returns it.
            Object instance = type.getDeclaredConstructor().newInstance();
            if (instance instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) instance).setArguments(extras);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route " + path + " -> " + name, e);
        }
    }
}
