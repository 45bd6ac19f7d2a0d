/*
 * A Parcelable wallpaper record, built either empty or with type, title and path, and passed
 * between screens through a Parcel. The counts, size and thumbnail have no setters, so outside the
 * parcel they keep their defaults; markUnlocked is the only setter.
 */
package com.app.modules.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallpaper as the content server lists it: type "1" an image, "2" a video, at path; its card
 * shows the title, the counts and the thumbnail (else path) at the given size.
 */
public class WallpaperItem implements Parcelable {

    /**
     * Strings start empty, so getters return "" rather than null unless the constructor or the
     * parcel supplies null.
     */
    private String type = "";
    private String title = "";
    private String path = "";
    private boolean unlocked;
    private String userCount = "";
    private String likeCount = "";
    private int width;
    private int height;
    private String thumbUrl = "";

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

    /**
     * Returns the title, as title() does; getImageUrl likewise returns path.
     */
    public String getImageText() {
        return title;
    }

    public String getUserCount() {
        return userCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getImageUrl() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match createFromParcel exactly; a mismatch reads values into
        // the wrong fields.
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(path);
        // The boolean travels as 1 or 0.
        dest.writeInt(unlocked ? 1 : 0);
        dest.writeString(userCount);
        dest.writeString(likeCount);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(thumbUrl);
    }

    public static final Creator<WallpaperItem> CREATOR = new Creator<WallpaperItem>() {
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            // Java evaluates the three arguments left to right, so they read type, title and path
            // in the order written.
            WallpaperItem item = new WallpaperItem(in.readString(), in.readString(), in.readString());
            // Any value other than 1 reads as locked.
            item.unlocked = in.readInt() == 1;
            item.userCount = in.readString();
            item.likeCount = in.readString();
            item.width = in.readInt();
            item.height = in.readInt();
            item.thumbUrl = in.readString();
            return item;
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            return new WallpaperItem[size];
        }
    };
}
