/*
 * Immutable carrier of an ad failure's SDK code and text, alongside the ad platform's own code and
 * message.
 */
package app.sdk.ad.result;

/**
 * Why an ad failed to load or open: the ad SDK's code and text, and the ad platform's.
 */
public final class AdError {
    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMsg;

    public AdError(String code, String desc, String platformCode, String platformMsg) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMsg() {
        return platformMsg;
    }

    /**
     * Only the SDK pair is joined: code "3" with desc "timeout" gives "3:timeout", and a null part
     * prints as "null".
     */
    public String getErrorMessage() {
        return code + ":" + desc;
    }
}
