// Stand-in for Ion's request builder (obfuscated name): collects a request and runs it with HttpURLConnection.
package com.c.b.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.c.a.b.f;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class e {
    private final String method, url;
    private int timeout = 30000;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final StringBuilder form = new StringBuilder();

    public e(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** Connect and read timeout. */
    public e b(int timeoutMs) {
        timeout = timeoutMs;
        return this;
    }

    /** Header. */
    public e d(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Form parameter: the query of a GET, the url-encoded body otherwise. */
    public e e(String name, String value) {
        if (form.length() > 0) form.append('&');
        form.append(URLEncoder.encode(name, UTF_8)).append('=').append(URLEncoder.encode(value, UTF_8));
        return this;
    }

    /** Body parsed as JSON. */
    public <T> f<T> a(Class<T> type) {
        return new f<>(() -> new Gson().fromJson(new String(load(), UTF_8), type));
    }

    /** Body as text. */
    public f<String> a() {
        return new f<>(() -> new String(load(), UTF_8));
    }

    /** Body as image. */
    public f<Bitmap> c() {
        return new f<>(() -> {
            byte[] b = load();
            Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
            if (bitmap == null) throw new IOException("Not an image: " + url);
            return bitmap;
        });
    }

    /** Loads the image into view. */
    public f<Bitmap> b(ImageView view) {
        return c().a((ex, bitmap) -> {
            if (bitmap != null) view.setImageBitmap(bitmap);
        });
    }

    private byte[] load() throws IOException {
        String query = form.toString();
        boolean get = method.equals("GET");
        String u = get && query.length() > 0 ? url + (url.contains("?") ? "&" : "?") + query : url;
        HttpURLConnection c = (HttpURLConnection) new URL(u).openConnection();
        c.setConnectTimeout(timeout);
        c.setReadTimeout(timeout);
        c.setRequestMethod(method);
        for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        if (!get && query.length() > 0) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(query.getBytes(UTF_8));
        }
        int code = c.getResponseCode();
        // This stub fails the future with an IOException for any status outside 200–299, unlike
        // Ion, which delivers the body whatever the status and leaves the code to be checked
        // through the response.
        if (code / 100 != 2) throw new IOException("HTTP " + code + " " + c.getResponseMessage());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
