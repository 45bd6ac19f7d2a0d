/*
 * Gson envelope pairing a generic result payload with an integer success field; only the result is
 * exposed.
 */
package app.hotsearch;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse<T> {
    @SerializedName("result")
    private T result;
    @SerializedName("success")
    private int success;

    public final T getResult() {
        return this.result;
    }
}
