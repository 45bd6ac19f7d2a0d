/*
 * A variant that starts its push client by tags instead of a host list, with events always
 * delivered on the main thread.
 */
package app.live.feed.connector.transport;

import java.util.List;

import app.push.client.api.PushClient;

/**
 * The channel for a live room without hosts: the push client asks the server list for the hosts
 * that serve the tags.
 */
public class ServerListConnection extends PushConnection {

    private final List<String> tags;

    public ServerListConnection(List<String> tags) {
        // No channel source is needed, because the overridden start never reads it.
        super(null, true);
        this.tags = tags;
    }

    @Override
    protected void start(PushClient client) {
        client.startByTags(tags);
    }
}
