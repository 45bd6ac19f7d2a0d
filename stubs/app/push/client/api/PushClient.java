/*
 * Stand-in for the push service client (app.push.client.api), which is not served: a small client
 * that talks a line protocol over a socket to the local push server in app.push.server.
 *
 * Client: "HELLO <params query>", answered "OK <retry time>" or "ERR <text>"; then the server
 * sends "MSG <type> <base64 payload>" lines. Server list: "LIST <tag,tag>", answered
 * "HOSTS <host:port,host:port>", asked of the address in the system property SERVER_LIST.
 */
package app.push.client.api;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import app.push.client.api.model.PushMessage;

/** One connection to the push server, run on its own thread; close() ends it. */
public class PushClient {
    /** System property: host:port of the server-list service that maps tags to hosts. */
    public static final String SERVER_LIST = "push.client.server_list";

    /** Called on the client's thread. */
    public interface Callback {
        void onOpen(ConnectionParams.Session session);

        void onMessage(PushMessage message);

        void onError(Throwable error);

        void onClose();
    }

    private final ConnectionParams params;
    private final Callback callback;
    private Socket socket;
    private boolean closed;

    public PushClient(ConnectionParams params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    /** Connects to the first of the hosts that answers. */
    public void start(List<String> hosts) {
        new Thread(() -> run(hosts, null), "push-client").start();
    }

    /** Asks the server list for the hosts that serve the tags, then connects to one of them. */
    public void startByTags(List<String> tags) {
        new Thread(() -> run(null, tags), "push-client").start();
    }

    public void close() {
        Socket s;
        synchronized (this) {
            closed = true;
            s = socket;
        }
        closeQuietly(s);
    }

    private void run(List<String> hosts, List<String> tags) {
        try {
            if (hosts == null) {
                hosts = queryServers(tags);
            }
            Socket s = open(hosts);
            synchronized (this) {
                socket = s;
                if (closed) {
                    closeQuietly(s);
                    return;
                }
            }
            BufferedReader in = reader(s);
            writer(s).println("HELLO " + params.toQuery());
            String line = in.readLine();
            if (line == null || !line.startsWith("OK ")) {
                throw new IOException("hello refused: " + line);
            }
            callback.onOpen(new ConnectionParams.Session(new RetryData(Long.parseLong(line.substring(3).trim()))));
            while ((line = in.readLine()) != null) {
                String[] parts = line.split(" ", 3);
                if (parts[0].equals("MSG") && parts.length == 3) {
                    callback.onMessage(new PushMessage(Integer.parseInt(parts[1]), Base64.decode(parts[2], Base64.NO_WRAP)));
                }
            }
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                if (closed) {
                    return;
                }
            }
            callback.onError(e);
        }
        close();
        callback.onClose();
    }

    private static Socket open(List<String> hosts) throws IOException {
        IOException last = new IOException("no host");
        for (String host : hosts) {
            int colon = host.lastIndexOf(':');
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1))), 5000);
                return s;
            } catch (IOException e) {
                closeQuietly(s);
                last = e;
            }
        }
        throw last;
    }

    private static List<String> queryServers(List<String> tags) throws IOException {
        String address = System.getProperty(SERVER_LIST);
        if (address == null) {
            throw new IOException("no server list address in " + SERVER_LIST);
        }
        try (Socket s = open(Arrays.asList(address))) {
            writer(s).println("LIST " + String.join(",", tags));
            String line = reader(s).readLine();
            if (line == null || !line.startsWith("HOSTS ") || line.trim().length() == 5) {
                throw new IOException("no hosts for tags " + tags);
            }
            return Arrays.asList(line.substring(6).trim().split(","));
        }
    }

    private static BufferedReader reader(Socket s) throws IOException {
        return new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
    }

    private static PrintWriter writer(Socket s) throws IOException {
        return new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
