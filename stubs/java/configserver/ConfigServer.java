// Stand-in for the SDK maker's config server: a plain replacement so the SDK runs here (see README).
// Serves the app ids and placement configs listed in a data file (format: see config-server.txt).
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ConfigServer {
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern LEVEL = Pattern.compile("\"level\"\\s*:\\s*(\\d+)");

    private ConfigServer() {}

    public static HttpServer start(int port, Path dataFile) throws IOException {
        Map<String, String> apps = new HashMap<>();             // app key -> {"uaid", "paid"} JSON
        Map<String, List<String>> slots = new HashMap<>();      // placement -> JSON per level
        long debugFrequency = 0;
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.trim().startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) f[i] = f[i].trim();
            if (f[0].equals("app") && f.length == 4) {
                apps.put(f[1], "{\"uaid\": " + quote(f[2]) + ", \"paid\": " + quote(f[3]) + "}");
            } else if (f[0].equals("slot") && f.length == 6) {
                slots.computeIfAbsent(f[1], k -> new ArrayList<>()).add(slot(Long.parseLong(f[2]),
                        Long.parseLong(f[3]), f[4], Long.parseLong(f[5])));
            } else if (f[0].equals("debug") && f.length == 2) {
                debugFrequency = Long.parseLong(f[1]);
            } else {
                throw new IllegalArgumentException(dataFile + ": bad line: " + line);
            }
        }
        long debugFreq = debugFrequency;

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            try (ex) {
                String answer;
                try {
                    answer = answer(ex, apps, slots, debugFreq);
                } catch (RuntimeException e) { // e.g. a malformed %-escape in the query
                    answer = null;
                }
                byte[] out = (answer != null ? answer : "{\"error\": \"not found\"}").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(answer != null ? 200 : 404, out.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "config-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/config-server.txt");
        HttpServer server = start(port, data);
        System.out.println("config server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** The JSON answer to one request, or null for 404. */
    private static String answer(HttpExchange ex, Map<String, String> apps, Map<String, List<String>> slots,
                                 long debugFrequency) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        if (method.equals("GET") && path.equals("/api/v1") && q.containsKey("aid")) {
            return apps.get(q.get("aid"));
        }
        if (method.equals("POST") && path.equals("/") && q.containsKey("aid")) {
            Matcher id = ID.matcher(body), level = LEVEL.matcher(body);
            if (!id.find() || !level.find() || level.group(1).length() > 9) return null;
            List<String> levels = slots.get(id.group(1).replaceAll("\\\\(.)", "$1")); // undo \" \/ \\
            int n = Integer.parseInt(level.group(1));
            return levels != null && n < levels.size() ? levels.get(n) : null;
        }
        String pid = q.getOrDefault("pid", ""), order = q.getOrDefault("order", "");
        if (method.equals("GET") && path.equals("/") && pid.matches("\\d{1,9}") && order.matches("\\d{1,9}")) {
            return slot(Long.parseLong(order), Long.parseLong(pid), "debug-" + pid + "-" + order, debugFrequency);
        }
        return null;
    }

    private static String slot(long netType, long format, String id, long frequency) {
        return "{\"netType\": " + netType + ", \"format\": " + format + ", \"id\": " + quote(id)
                + ", \"frequency\": " + frequency + "}";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            String[] kv = part.split("=", 2);
            // keep a literal '+' (base64 keys); only %XX escapes are decoded
            q.putIfAbsent(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1].replace("+", "%2B"), StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
