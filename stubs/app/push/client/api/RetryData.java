/*
 * Stand-in for the push service client (app.push.client.api), which is not served: a small client
 * that talks a line protocol over a socket to the local push server in app.push.server.
 */
package app.push.client.api;

/** The retry advice the server sends when it opens a session. */
public class RetryData {
    private final long retryTime;

    public RetryData(long retryTime) {
        this.retryTime = retryTime;
    }

    public long getRetryTime() {
        return retryTime;
    }
}
