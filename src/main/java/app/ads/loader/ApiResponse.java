/*
 * Gson-mapped response wrapper: the errno key fills errorCode, which starts at -1, and the data
 * key holds the payload.
 */
package app.ads.loader;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    @SerializedName("errno")
    private int errorCode = -1;
    @SerializedName("data")
    private T data;

    public final T getData() {
        return data;
    }
}
