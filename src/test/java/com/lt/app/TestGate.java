/*
 * Holds test state in static fields. One loopback HttpServer, started by the first reset, answers
 * from files and logs each request into requests. A JVM-wide https handler sends every https url
 * to that server over plain http, keeping only path and query. Tests call reset, then put or png
 * the bodies they need, then waitFor the app's background work.
 */
package com.lt.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Test helper: a local server plays the shop's hosts; every https url of the test JVM reaches it. */
public final class TestGate {
    /** Served bodies by path; a missing path answers 404. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** "METHOD uri body" of each request. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    public static synchronized void reset() throws IOException {
        files.clear();
        requests.clear();
        // Setup runs once per JVM because URL.setURLStreamHandlerFactory throws on a second call;
        // later resets only clear files and requests.
        if (server != null) return;
        // Port 0 lets the system pick a free port, and backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Bodies are found by path alone, so a query string never changes which body is
            // served.
            byte[] body = files.get(ex.getRequestURI().getPath());
            // A length of -1 sends the 404 with no body.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        final int port = server.getAddress().getPort();
        // Null for other protocols keeps the JVM's default handlers; u.getFile() carries path and
        // query while host and port are replaced.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                return new URL("http", "127.0.0.1", port, u.getFile()).openConnection();
            }
        });
    }

    public static void put(String path, String text) {
        files.put(path, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Serves a solid PNG of the given size. */
    public static void png(String path, int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        files.put(path, out.toByteArray());
    }

    /** Runs the main looper until the condition holds (background work included), or fails. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds with 10 ms sleeps, about five seconds plus idling; the sleeps let
        // worker threads finish and post back to the looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
