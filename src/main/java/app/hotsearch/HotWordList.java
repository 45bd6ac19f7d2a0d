/*
 * Gson model for the hot-search payload's top-word list; getTopWords returns null when the JSON
 * lacks that key.
 */
package app.hotsearch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class HotWordList {
    @SerializedName("topwords")
    private List<HotWord> topWords;

    public final List<HotWord> getTopWords() {
        return this.topWords;
    }
}
