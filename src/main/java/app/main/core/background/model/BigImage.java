/*
 * Carries a template's name and url between screens as a Parcelable; a parcel written by
 * writeToParcel is read back by CREATOR in the same order.
 */
package app.main.core.background.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One change-background template as the content server lists it: its name and image. */
public class BigImage implements Parcelable {

    /**
     * Both default to empty strings for the no-argument constructor.
     */
    private String name = "";
    private String url = "";

    public BigImage() {
    }

    public BigImage(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    public static final Creator<BigImage> CREATOR = new Creator<BigImage>() {
        @Override
        public BigImage createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the first string read is the name,
            // matching the write order; a null written comes back null.
            return new BigImage(in.readString(), in.readString());
        }

        @Override
        public BigImage[] newArray(int size) {
            return new BigImage[size];
        }
    };
}
