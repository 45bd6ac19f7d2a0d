/*
 * Declares only an empty nested Callback interface and no methods.
 */
package app.live.feed.connection;

/**
 * A live connection as ConnectionHost names it; the code names only its callback type.
 */
public interface LiveConnection {
    interface Callback {
    }
}
