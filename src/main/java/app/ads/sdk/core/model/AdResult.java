/*
 * Records the outcome of one load: it starts not ended, not successful and with an empty detail,
 * and end sets all three at once.
 */
package app.ads.sdk.core.model;

/**
 * How a render task's load went: whether it ended, whether it succeeded, and the SDK's detail.
 */
public final class AdResult {
    private boolean loadSuccess;
    private boolean loadEnd;
    private String detail = "";

    /**
     * A later call overwrites the earlier outcome, and loadEnd stays true.
     */
    public void end(boolean success, String detail) {
        this.loadSuccess = success;
        this.loadEnd = true;
        this.detail = detail;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public boolean isLoadEnd() {
        return loadEnd;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "AdResult(loadSuccess=" + loadSuccess + ", loadEnd=" + loadEnd + ", detail=" + detail + ")";
    }
}
