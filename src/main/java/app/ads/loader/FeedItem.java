/*
 * Models one feed entry that Gson fills from short JSON keys, with string fields defaulting to
 * empty. After loading, initDerived fills the transient tags and formattedDate, which Gson skips,
 * from tagText and timestamp.
 */
package app.ads.loader;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.ads.loader.util.DateFormatter;

public class FeedItem {
    @SerializedName("f")
    private String format = "";
    @SerializedName("u")
    private String url = "";
    @SerializedName("t")
    private String time = "";
    @SerializedName("p")
    private String timestamp = "";
    @SerializedName("i")
    private String tagText = "";
    @SerializedName("cmt_num")
    private String commentCount = "";
    @SerializedName("display")
    private String displayName = "";
    @SerializedName("c")
    private String category = "";

    /**
     * Stays null until parseTags finds a non-empty tagText.
     */
    public transient List<String> tags;
    public transient String formattedDate = "";

    public final String getFormat() {
        return format;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    public final String getUrl() {
        return url;
    }

    public final String getTime() {
        return time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final List<String> getTags() {
        return this.tags;
    }

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getFormattedDate() {
        return formattedDate;
    }

    public final void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    /**
     * Must be called after deserialization, since Gson sets fields without running it; the two
     * steps touch separate fields, so their order does not matter.
     */
    public final void initDerived() {
        this.parseTags();
        this.formatDate();
    }

    // Turns the epoch seconds held in timestamp into a display date.
    public final void formatDate() {

        // An empty or non-numeric timestamp gives null and leaves formattedDate unchanged;
        // "1700000000" becomes 1700000000000 milliseconds before formatting.
        Long date = kotlin.text.StringsKt.toLongOrNull(timestamp);

        if (date != null) {
            date = date * 1000L;
            formattedDate = DateFormatter.format(new Date(date));
        }
    }

    // Splits the '|'-separated tagText into tags, keeping them only when the result is non-empty.
    public final void parseTags() {
        // A null or empty tagText skips splitting.
        if (this.tagText != null && this.tagText.length() != 0) {
            char[] delimiters = new char[1];
            delimiters[0] = '|';

            // With limit 0 the text is split at every '|' and empty pieces are kept, so "a||b"
            // gives three parts, the middle one empty.
            List parts = kotlin.text.StringsKt.split(this.tagText, delimiters, false, 0);
            if (parts != null && !parts.isEmpty()) {
                this.tags = parts;
            }
        }
    }
}
