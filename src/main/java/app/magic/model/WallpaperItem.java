package app.magic.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One wallpaper of a tab, as the content server lists it. */
public class WallpaperItem implements Parcelable {

    private String imageText = "";
    private String userCount = "";
    private String likeCount = "";
    private int width;
    private int height;
    private String thumbUrl = "";
    private String imageUrl = "";

    public String getImageText() {
        return imageText;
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
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageText);
        dest.writeString(userCount);
        dest.writeString(likeCount);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(thumbUrl);
        dest.writeString(imageUrl);
    }

    public static final Creator<WallpaperItem> CREATOR = new Creator<WallpaperItem>() {
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            WallpaperItem item = new WallpaperItem();
            item.imageText = in.readString();
            item.userCount = in.readString();
            item.likeCount = in.readString();
            item.width = in.readInt();
            item.height = in.readInt();
            item.thumbUrl = in.readString();
            item.imageUrl = in.readString();
            return item;
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            return new WallpaperItem[size];
        }
    };
}
