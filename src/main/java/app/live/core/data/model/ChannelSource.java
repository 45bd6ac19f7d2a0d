/*
 * A plain holder whose public host list starts empty and is read when a PushConnection starts its
 * client.
 */
package app.live.core.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a live room's messages come from: the push hosts ("host:port") to connect to; with none,
 * the connection asks the server list by tags.
 */
public class ChannelSource {
    public List<String> hosts = new ArrayList<>();
}
