/*
 * Stand-in for the app's content server: a small HTTP server on 127.0.0.1 (a free port) that serves
 * every content list of the app as JSON, and the images those lists name as PNGs drawn on request.
 * The app reaches it through the setting com.mc.cpyr.magic.data.ContentApi.SERVER (set it to url()).
 *   GET /wallpaper/tabs              the wallpaper tab titles (magic camera home, wallpaper feed)
 *   GET /wallpaper/list?tab=T        the wallpapers of tab T; every third is a video (type "2")
 *   GET /background/tabs             the change-background tab titles
 *   GET /background/list?tab=T       the background templates of tab T
 *   GET /image/NAME.png?w=W&h=H&c=C  a W x H PNG of colour C (hex RRGGBB)
 *   GET /video/NAME.mp4              a two-second video of one colour (wallpaper.mp4 beside this file)
 * A tab that is not listed gives 404.
 */
package app.content.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ContentServer {
    public static final List<String> WALLPAPER_TABS = Arrays.asList("推荐", "风景", "动漫", "萌宠");
    public static final List<String> BACKGROUND_TABS = Arrays.asList("热门", "节日", "旅行");
    public static final int ITEMS_PER_TAB = 6;
    private static final String[] COLOURS = {"5B8DEF", "F08A5D", "3FB68B", "B86BD6", "E5B53A", "4DB6C9"};

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** The paths asked for, in order. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    public ContentServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        requests.add(path);
        String tab = query.getOrDefault("tab", "");
        if (path.equals("/wallpaper/tabs")) {
            send(exchange, 200, "application/json", gson.toJson(WALLPAPER_TABS).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/wallpaper/list") && WALLPAPER_TABS.contains(tab)) {
            send(exchange, 200, "application/json", gson.toJson(wallpapers(tab)).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/background/tabs")) {
            send(exchange, 200, "application/json", gson.toJson(BACKGROUND_TABS).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/background/list") && BACKGROUND_TABS.contains(tab)) {
            send(exchange, 200, "application/json", gson.toJson(backgrounds(tab)).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/video/") && path.endsWith(".mp4")) {
            try (java.io.InputStream video = ContentServer.class.getResourceAsStream("wallpaper.mp4")) {
                send(exchange, 200, "video/mp4", video.readAllBytes());
            }
        } else if (path.startsWith("/image/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", png(Integer.parseInt(query.getOrDefault("w", "100")),
                    Integer.parseInt(query.getOrDefault("h", "100")), query.getOrDefault("c", "888888")));
        } else {
            send(exchange, 404, "text/plain", ("no content at " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private List<Map<String, Object>> wallpapers(String tab) {
        int t = WALLPAPER_TABS.indexOf(tab);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < ITEMS_PER_TAB; i++) {
            int height = 600 + (i % 3) * 120;
            String colour = COLOURS[(t + i) % COLOURS.length];
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", i % 3 == 2 ? "2" : "1");
            item.put("title", tab + (i + 1));
            item.put("userCount", (i + 1) * 3 + "万人在用");
            item.put("likeCount", String.valueOf(1000 + t * 100 + i * 37));
            item.put("width", 480);
            item.put("height", height);
            item.put("thumbUrl", url() + "/image/wp_" + t + "_" + i + "_s.png?w=240&h=" + height / 2 + "&c=" + colour);
            item.put("path", i % 3 == 2 ? url() + "/video/wp_" + t + "_" + i + ".mp4"
                    : url() + "/image/wp_" + t + "_" + i + ".png?w=480&h=" + height + "&c=" + colour);
            items.add(item);
        }
        return items;
    }

    private List<Map<String, Object>> backgrounds(String tab) {
        int t = BACKGROUND_TABS.indexOf(tab);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < ITEMS_PER_TAB; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", tab + "背景" + (i + 1));
            item.put("url", url() + "/image/bg_" + t + "_" + i + ".png?w=480&h=800&c=" + COLOURS[(t + i + 3) % COLOURS.length]);
            items.add(item);
        }
        return items;
    }

    private static byte[] png(int width, int height, String colour) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(colour, 16)));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
