/*
 * Stand-in for the push service client (app.push.client.api), which is not served: a small client
 * that talks a line protocol over a socket to the local push server in app.push.server.
 */
package app.push.client.api;

/** Counts connection attempts and keeps the server's retry time. */
public class RetryPolicy {
    private int connectionCount;
    private long retryTime;

    public int getConnectionCount() {
        return connectionCount;
    }

    public void setConnectionCount(int count) {
        connectionCount = count;
    }

    public void increaseCount() {
        connectionCount++;
    }

    public void resetCount() {
        connectionCount = 0;
    }

    public long getRetryTime() {
        return retryTime;
    }

    public void update(RetryData data) {
        if (data != null) {
            retryTime = data.getRetryTime();
        }
    }
}
