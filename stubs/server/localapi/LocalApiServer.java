// Local stand-in for the app's backend: a plain HTTP server on 127.0.0.1 with in-memory data.
package localapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's requests at the paths of the URLS @Request fields (without host and without
 * the parameter spec), in the envelope {"code":..,"msg":..,"data":..}. The handlers are the job
 * group classes of this package (see {@link ApiGroup}); uploaded files are served at /files/.
 */
public class LocalApiServer {

    /** A handler for one path. */
    public interface Handler {
        Reply handle(Req req);
    }

    private static LocalApiServer sServer;

    private final HttpServer mHttp;
    private final ExecutorService mExecutor;
    private final String mBaseUrl;
    private final Map<String, Handler> mRoutes = new HashMap<String, Handler>();

    /** Starts the server once (later calls return the same address): http://127.0.0.1:PORT/ */
    public static synchronized String start() {
        if (sServer == null) {
            try {
                sServer = new LocalApiServer();
            } catch (IOException e) {
                throw new IllegalStateException("local API server did not start", e);
            }
        }
        return sServer.mBaseUrl;
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.mHttp.stop(0);
            sServer.mExecutor.shutdownNow();
            sServer = null;
        }
    }

    private LocalApiServer() throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mBaseUrl = "http://127.0.0.1:" + mHttp.getAddress().getPort() + "/";
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-api");
            thread.setDaemon(true);
            return thread;
        });
        mHttp.setExecutor(mExecutor);
        mHttp.createContext("/", this::exchange);
        registerGroups();
        // The dispatcher thread takes the daemon state of the thread that starts it, so a test
        // run that never calls stop() can still end.
        Thread starter = new Thread(mHttp::start, "local-api-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The address the server answers at, ending in "/". */
    public String baseUrl() {
        return mBaseUrl;
    }

    /** Routes a path (as in URLS, e.g. "user/login" or "//app/index/sharesign") to a handler. */
    public void route(String path, Handler handler) {
        String key = normalise(path);
        if (mRoutes.containsKey(key)) {
            throw new IllegalStateException("path routed twice: " + key);
        }
        mRoutes.put(key, handler);
    }

    /** Every class of this package that implements ApiGroup registers its paths. */
    private void registerGroups() {
        URL here = LocalApiServer.class.getResource("LocalApiServer.class");
        if (here == null || !"file".equals(here.getProtocol())) {
            throw new IllegalStateException("job group classes not found beside " + here);
        }
        String[] names;
        try {
            names = new File(here.toURI()).getParentFile().list();
        } catch (Exception e) {
            throw new IllegalStateException("job group classes not listable beside " + here, e);
        }
        Arrays.sort(names);
        String pkg = LocalApiServer.class.getName().substring(0, LocalApiServer.class.getName().lastIndexOf('.'));
        for (String name : names) {
            if (!name.endsWith(".class") || name.contains("$")) {
                continue;
            }
            try {
                Class<?> clazz = Class.forName(pkg + "." + name.substring(0, name.length() - 6), true,
                        LocalApiServer.class.getClassLoader());
                if (ApiGroup.class.isAssignableFrom(clazz) && !clazz.isInterface()
                        && !Modifier.isAbstract(clazz.getModifiers())) {
                    ((ApiGroup) clazz.getDeclaredConstructor().newInstance()).register(this);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("job group " + name + " not loaded", e);
            }
        }
    }

    private static String normalise(String path) {
        String p = ("/" + path).replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private void exchange(HttpExchange exchange) {
        try {
            Reply reply;
            try {
                reply = answer(exchange);
            } catch (Throwable t) {
                t.printStackTrace();
                reply = Reply.raw(500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private Reply answer(HttpExchange exchange) throws IOException {
        // The request target as sent: a path such as "//app/index/sharesign" would read as a
        // host name through URI.getPath().
        String target = exchange.getRequestURI().toString();
        int q = target.indexOf('?');
        String path = normalise(URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), "UTF-8"));
        Map<String, String> params = new LinkedHashMap<String, String>();
        Map<String, StoredFile> files = new LinkedHashMap<String, StoredFile>();
        parseForm(q < 0 ? null : target.substring(q + 1), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && body.length > 0) {
            String lower = type.toLowerCase();
            // The app's multipart requests come as multipart/mixed with form-data parts.
            if (lower.startsWith("multipart/")) {
                parseMultipart(body, boundary(type), params, files);
            } else if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
        }
        if (path.startsWith("/files/")) {
            StoredFile file = Store.file(path.substring("/files/".length()));
            if (file == null) {
                return Reply.raw(404, "text/plain; charset=utf-8", new byte[0]);
            }
            return Reply.raw(200, file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes);
        }
        Handler handler = mRoutes.get(path);
        if (handler == null) {
            System.err.println("LocalApiServer: no handler for " + exchange.getRequestMethod() + " " + path);
            return Reply.raw(404, "text/plain; charset=utf-8", ("no handler for " + path).getBytes(StandardCharsets.UTF_8));
        }
        Req req = new Req(exchange.getRequestMethod(), path, params, files);
        synchronized (Store.class) {
            try {
                return handler.handle(req);
            } catch (ApiError e) {
                return Reply.fail(e.code, e.getMessage());
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** a=1&b=x%20y into the map (a later key replaces an earlier one). */
    private static void parseForm(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() > 1) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        throw new IllegalArgumentException("multipart without boundary: " + contentType);
    }

    /** Text parts become params; file parts (those with a filename) are stored and served back. */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                Map<String, StoredFile> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<int[]> parts = new ArrayList<int[]>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            parts.add(new int[]{start, end});
            at = next;
        }
        for (int[] part : parts) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), part[0]);
            int contentStart = headerEnd + 4;
            if (headerEnd < 0 || headerEnd > part[1]) {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), part[0]);
                contentStart = headerEnd + 2;
                if (headerEnd < 0 || headerEnd > part[1]) {
                    continue;
                }
            }
            String headers = new String(body, part[0], headerEnd - part[0], StandardCharsets.UTF_8);
            String name = null;
            String filename = null;
            String contentType = null;
            for (String line : headers.split("\r?\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring("content-type:".length()).trim();
                }
            }
            if (name == null) {
                continue;
            }
            byte[] content = Arrays.copyOfRange(body, contentStart, Math.max(contentStart, part[1]));
            if (filename != null) {
                // Repeated file parts (several "images") are kept as name, name#2, name#3 ...
                String key = name;
                for (int n = 2; files.containsKey(key); n++) {
                    key = name + "#" + n;
                }
                files.put(key, Store.putFile(mBaseUrl, filename, contentType, content));
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    /** The value of name="..." in a Content-Disposition line, or null. */
    private static String headerParam(String line, String key) {
        for (String piece : line.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String value = p.substring(eq + 1).trim();
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] body, int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
