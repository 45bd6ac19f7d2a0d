/*
 * Stand-in for ARouter's runtime (com.alibaba:arouter-api). The real one finds its routes in the
 * classes that arouter-compiler generates, by scanning the app's dex files; neither exists here. This
 * one reads the app's compiled classes itself and maps the path of every @Route to its class.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    static final String TAG = "ARouter::";
    private static final ARouter INSTANCE = new ARouter();
    private static final byte[] ROUTE = "facade/annotation/Route".getBytes(StandardCharsets.ISO_8859_1);
    private static final String ROUTE_TYPE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";

    private final Map<String, String> routes = new HashMap<>();
    private Context context;
    private boolean scanned;

    /**
     * Gives the instance even before init has run; ARouter's getInstance throws an InitException
     * until init has been called.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        INSTANCE.context = application;
        INSTANCE.routes();
    }

    /**
     * Takes any path here, even null or empty; ARouter throws a HandlerException for an empty
     * path.
     */
    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Context getContext() {
        return context;
    }

    /** Path to class name of every @Route class. */
    public synchronized Map<String, String> routes() {
        if (!scanned) {
            scanned = true;
            try {
                String self = ARouter.class.getName().replace('.', '/') + ".class";
                URL url = ARouter.class.getClassLoader().getResource(self);
                // Routes are found only when this class loads from a directory of class files;
                // loaded from a jar, the map stays empty and every path is unmatched.
                File root = "file".equals(url.getProtocol())
                        ? new File(url.toURI().getPath().substring(0, url.toURI().getPath().length() - self.length()))
                        : null;
                if (root != null && root.isDirectory()) {
                    scan(root, root.getPath().length() + 1);
                }
            } catch (Exception e) {
                Log.e(TAG, "route scan failed", e);
            }
        }
        return routes;
    }

    private void scan(File dir, int prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                scan(f, prefix);
            } else if (f.getName().endsWith(".class")) {
                byte[] bytes = Files.readAllBytes(f.toPath());
                if (indexOf(bytes, ROUTE) < 0) continue;
                String path = routePath(new DataInputStream(new ByteArrayInputStream(bytes)));
                if (path != null) {
                    String name = f.getPath().substring(prefix).replace(File.separatorChar, '.');
                    routes.put(path, name.substring(0, name.length() - ".class".length()));
                }
            }
        }
    }

    /** Reads the class file's invisible annotations and gives the path of its @Route, if any. */
    private static String routePath(DataInputStream in) throws IOException {
        in.skipBytes(8);
        int count = in.readUnsignedShort();
        String[] utf = new String[count];
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1: utf[i] = in.readUTF(); break;
                case 5: case 6: in.skipBytes(8); i++; break;
                case 7: case 8: case 16: case 19: case 20: in.skipBytes(2); break;
                case 15: in.skipBytes(3); break;
                default: in.skipBytes(4); break;
            }
        }
        in.skipBytes(6);
        in.skipBytes(2 * in.readUnsignedShort());
        for (int member = 0; member < 2; member++) {
            int n = in.readUnsignedShort();
            for (int i = 0; i < n; i++) {
                in.skipBytes(6);
                skipAttributes(in);
            }
        }
        int attributes = in.readUnsignedShort();
        for (int i = 0; i < attributes; i++) {
            String name = utf[in.readUnsignedShort()];
            int length = in.readInt();
            if (!"RuntimeInvisibleAnnotations".equals(name) && !"RuntimeVisibleAnnotations".equals(name)) {
                in.skipBytes(length);
                continue;
            }
            int annotations = in.readUnsignedShort();
            for (int a = 0; a < annotations; a++) {
                boolean route = ROUTE_TYPE.equals(utf[in.readUnsignedShort()]);
                int pairs = in.readUnsignedShort();
                for (int p = 0; p < pairs; p++) {
                    String element = utf[in.readUnsignedShort()];
                    if (route && "path".equals(element) && in.readUnsignedByte() == 's') {
                        return utf[in.readUnsignedShort()];
                    }
                    if (!(route && "path".equals(element))) skipValue(in);
                }
            }
        }
        return null;
    }

    private static void skipAttributes(DataInputStream in) throws IOException {
        int n = in.readUnsignedShort();
        for (int i = 0; i < n; i++) {
            in.skipBytes(2);
            in.skipBytes(in.readInt());
        }
    }

    private static void skipValue(DataInputStream in) throws IOException {
        int tag = in.readUnsignedByte();
        if (tag == 'e') {
            in.skipBytes(4);
        } else if (tag == '@') {
            in.skipBytes(2);
            int pairs = in.readUnsignedShort();
            for (int p = 0; p < pairs; p++) {
                in.skipBytes(2);
                skipValue(in);
            }
        } else if (tag == '[') {
            int n = in.readUnsignedShort();
            for (int i = 0; i < n; i++) skipValue(in);
        } else {
            in.skipBytes(2);
        }
    }

    private static int indexOf(byte[] data, byte[] pattern) {
        outer:
        for (int i = 0; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
