/*
 * Stand-in for the push service's servers: a small server on 127.0.0.1 (a free port) that speaks
 * the line protocol of the client in app.push.client.api. It opens a session for each hello,
 * answers server-list queries with its own address, and sends typed messages to the connected
 * clients.
 */
package app.push.server;

import android.net.Uri;

import com.google.protobuf.nano.MessageNano;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalPushServer {
    /** The retry time the server advises in each session it opens. */
    public static final long RETRY_TIME = 3000;

    private final ServerSocket serverSocket;
    private final List<PrintWriter> clients = new CopyOnWriteArrayList<>();
    /** The params of each hello, in order. */
    public final List<Map<String, String>> hellos = Collections.synchronizedList(new ArrayList<>());
    /** The tags of each server-list query, in order. */
    public final List<String> tagQueries = Collections.synchronizedList(new ArrayList<>());

    public LocalPushServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(this::accept, "push-server").start();
    }

    public String address() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** Clients with an open session. */
    public int clients() {
        return clients.size();
    }

    public void send(int type, MessageNano message) {
        String line = "MSG " + type + " " + Base64.getEncoder().encodeToString(MessageNano.toByteArray(message));
        for (PrintWriter client : clients) {
            client.println(line);
        }
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                new Thread(() -> serve(socket), "push-server-client").start();
            }
        } catch (IOException closed) {
            // the server was closed
        }
    }

    private void serve(Socket socket) {
        PrintWriter out = null;
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
            String line = in.readLine();
            if (line == null) {
                return;
            }
            if (line.startsWith("LIST ")) {
                tagQueries.add(line.substring(5));
                out.println("HOSTS " + address());
                return;
            }
            if (!line.startsWith("HELLO ")) {
                out.println("ERR unknown command");
                return;
            }
            Uri uri = Uri.parse("?" + line.substring(6));
            Map<String, String> params = new LinkedHashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
            hellos.add(params);
            out.println("OK " + RETRY_TIME);
            clients.add(out);
            while (in.readLine() != null) {
                // the client sends nothing after its hello; this waits for it to close
            }
        } catch (IOException closed) {
            // the client went away
        } finally {
            clients.remove(out);
        }
    }
}
