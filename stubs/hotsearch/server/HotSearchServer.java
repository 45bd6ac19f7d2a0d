/*
 * Stand-in for the outside hot-search host that HotSearchService names, which these machines can't
 * reach: a small HTTP server on 127.0.0.1 (a free port) that answers the same path with a word list.
 * Point ApiClient at it through the system property ApiClient.BASE_URL_PROPERTY = url().
 */
package hotsearch.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class HotSearchServer {

    public static final String PATH = "/mobile_v2/buzz/hotspot";

    private final HttpServer server;

    /** What the server answers; the word list unless changed. */
    public volatile String body;

    public HotSearchServer(String... words) throws IOException {
        JsonArray list = new JsonArray();
        for (int i = 0; i < words.length; i++) {
            JsonObject word = new JsonObject();
            word.addProperty("keyword", words[i]);
            word.addProperty("searches", (words.length - i) * 10000L);
            list.add(word);
        }
        JsonObject result = new JsonObject();
        result.add("topwords", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 1);
        answer.add("result", result);
        body = answer.toString();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
