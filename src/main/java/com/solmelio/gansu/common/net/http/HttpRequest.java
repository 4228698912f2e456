/*
 * Sends form-encoded or multipart requests over HttpURLConnection and turns the reply into Gson
 * objects or a file on disk. Every call goes through open, which builds the form string, moves
 * addresses onto the config's base URL and writes any body. send reads the whole reply as UTF-8
 * and turns any IOException into null. parse turns both null and unreadable JSON into null rather
 * than an exception, so requestWithParams and ResultParser can fall back to an object built from
 * "{}".
 */
package com.solmelio.gansu.common.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solmelio.gansu.common.net.download.DownloadManager.DownloadTask.DownloadListener;
import com.solmelio.gansu.common.net.http.param.HttpMethod;
import com.solmelio.gansu.common.net.http.param.RequestParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;
import java.util.StringJoiner;

import static java.nio.charset.StandardCharsets.UTF_8;

/** A url under https://app.news.example/, or with no scheme, goes to the config's base URL. */
public class HttpRequest {

    /**
     * open strips this prefix so that such absolute addresses are sent to the configured base URL
     * instead.
     */
    private static final String HOST = "https://app.news.example/";
    private static final Gson GSON = new Gson();

    private final String url;
    private final ApiConfig config;

    public HttpRequest(String url, ApiConfig config) {
        this.url = url;
        this.config = config;
    }

    public RequestParam addParam(String name, Object value) {
        return new RequestParam(name, value);
    }

    public <T> T request(Class<T> type, HttpMethod method, Map<String, Object> map) {
        return requestWithParams(type, method, map);
    }

    public <T> T requestWithParams(Class<T> type, HttpMethod method, Map<String, Object> map, RequestParam... params) {
        // A failed send gives null, which parse also returns as null, so the fallback parses "{}"
        // and the caller always gets an object with default fields rather than null.
        T result = parse(send(url, method, map, params), type);
        return result != null ? result : parse("{}", type);
    }

    /** The JSON as the type, or null where it is missing or unreadable. */
    public static <T> T parse(String json, Class<T> type) {
        try {
            // Gson returns null for null or empty input, so a failed send and an empty body both
            // come back as null here.
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public String requestRaw(String path, HttpMethod method) {
        // Appends path to this request's url and sends no form fields; the raw reply text, or null
        // on failure, is returned unparsed.
        return send(url + path, method, null);
    }

    public int download(String path, HttpMethod method, RequestParam... params) {
        File file = null;
        // A no-op default, so the progress calls below need no null check when no listener is
        // passed.
        DownloadListener listener = (current, total, done) -> { };
        // Any File value becomes the target and any other non-null value is cast to a listener; a
        // later param of either kind replaces an earlier one.
        for (RequestParam param : params) {
            if (param.value instanceof File) {
                file = (File) param.value;
            } else if (param.value != null) {
                listener = (DownloadListener) param.value;
            }
        }
        try {
            HttpURLConnection conn = open(url + path, method, null);
            long current = 0;
            // FileOutputStream creates or truncates the target before the first byte is copied.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // current grows only after each pass, so current + n is the byte count written so
                // far; for a 5-byte body the listener sees (5, total, false) and then (5, total,
                // true), where total is -1 when the server sends no length.
                for (int n; (n = in.read(buffer)) != -1; current += n) {
                    out.write(buffer, 0, n);
                    listener.onProgress(current + n, conn.getContentLengthLong(), false);
                }
            }
            listener.onProgress(current, conn.getContentLengthLong(), true);
            // Returns 0 for success and -1 for any IOException, which includes an error status
            // raised by getInputStream.
            return 0;
        } catch (IOException e) {
            // Removes the partly written file, so a failed download leaves no file behind.
            file.delete();
            return -1;
        }
    }

    private String send(String address, HttpMethod method, Map<String, Object> map, RequestParam... params) {
        // An error status makes getInputStream throw, so it ends as null just like a network
        // failure.
        try (InputStream in = open(address, method, map, params).getInputStream()) {
            return new String(in.readAllBytes(), UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private HttpURLConnection open(String address, HttpMethod method, Map<String, Object> map, RequestParam... params) throws IOException {
        // Joins URL-encoded key=value pairs with &, in the map's iteration order; {id=3, title=A}
        // gives id=3&title=A.
        StringJoiner form = new StringJoiner("&");
        if (map != null) {
            map.forEach((key, value) -> form.add(URLEncoder.encode(key, UTF_8) + "=" + URLEncoder.encode(value.toString(), UTF_8)));
        }
        // GET and DOWNLOAD put the form in the query string and send no body.
        boolean query = method == HttpMethod.GET || method == HttpMethod.DOWNLOAD;
        // HOST plus s.json becomes the base URL plus s.json, and a scheme-less a/b becomes the
        // base URL plus a/b; any other absolute URL is used unchanged.
        if (address.startsWith(HOST) || !address.contains("://")) {
            address = config.baseUrl + address.replace(HOST, "");
        }
        // The ? is added only when there are fields, so a GET with no fields has no trailing ?.
        HttpURLConnection conn = (HttpURLConnection) new URL(query && form.length() > 0 ? address + "?" + form : address).openConnection();
        if (query) {
            return conn;
        }
        // Enabling output is needed before getOutputStream, and it also makes HttpURLConnection
        // send POST, so POST and POSTFILE both go out as POST.
        conn.setDoOutput(true);
        // POSTFILE uses multipart with the fixed boundary gansu, which the part headers below must
        // match.
        conn.setRequestProperty("Content-Type", method == HttpMethod.POST ? "application/x-www-form-urlencoded"
                : "multipart/form-data; boundary=gansu");
        try (OutputStream out = conn.getOutputStream()) {
            if (method == HttpMethod.POST) {
                out.write(form.toString().getBytes(UTF_8));
                // Returns early so the multipart trailer below is never written for a form post.
                return conn;
            }
            // Only params are sent here and the map fields are dropped; each value must be a File,
            // and its whole content is read into memory as one part.
            for (RequestParam param : params) {
                File file = (File) param.value;
                out.write(("--gansu\r\nContent-Disposition: form-data; name=\"" + param.name + "\"; filename=\""
                        + file.getName() + "\"\r\n\r\n").getBytes(UTF_8));
                out.write(Files.readAllBytes(file.toPath()));
                out.write("\r\n".getBytes(UTF_8));
            }
            // The closing boundary; with no params, the body is only this line.
            out.write("--gansu--\r\n".getBytes(UTF_8));
        }
        return conn;
    }
}
