/*
 * Gson model for one hot-search entry holding its search count and keyword; only the keyword has a
 * getter.
 */
package app.hotsearch;

import com.google.gson.annotations.SerializedName;

public final class HotWord {
    @SerializedName("searches")
    private long searchCount;
    @SerializedName("keyword")
    private String keyword = "";

    public final String getKeyword() {
        return this.keyword;
    }
}
