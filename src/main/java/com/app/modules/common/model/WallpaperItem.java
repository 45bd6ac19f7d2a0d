package com.app.modules.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One wallpaper as the content server lists it: type "1" an image, "2" a video, at path. */
public class WallpaperItem implements Parcelable {

    private String type = "";
    private String title = "";
    private String path = "";
    private boolean unlocked;

    public WallpaperItem() {
    }

    public WallpaperItem(String type, String title, String path) {
        this.type = type;
        this.title = title;
        this.path = path;
    }

    public String type() {
        return type;
    }

    public String title() {
        return title;
    }

    public String path() {
        return path;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void markUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeInt(unlocked ? 1 : 0);
    }

    public static final Creator<WallpaperItem> CREATOR = new Creator<WallpaperItem>() {
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            WallpaperItem item = new WallpaperItem(in.readString(), in.readString(), in.readString());
            item.unlocked = in.readInt() == 1;
            return item;
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            return new WallpaperItem[size];
        }
    };
}
