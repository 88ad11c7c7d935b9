// Stand-in for the app's remote API (every *.example host the code names, over http and https):
// one small server on 127.0.0.1 (port 80, and 443 with the key build/prepare.sh makes), routing by path.
// Its state lives in memory, seeded from the JSON files in stubs/data; every answer is computed from that
// state and the request. The JVM reaches it through stubs/hosts (-Djdk.net.hosts.file), not through code.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** One route: computes the JSON answer from the request's parameters. */
    public interface Route {
        Object answer(Map<String, String> params) throws JSONException;
    }

    private static StubServer instance;

    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, JSONObject> data = new HashMap<String, JSONObject>();
    private final Map<String, String> schemes = new ConcurrentHashMap<String, String>();
    private final File dataDir;

    private StubServer(File dataDir) throws IOException, JSONException {
        this.dataDir = dataDir;
        CoreRoutes.register(this);
        HomeRoutes.register(this);
        AccountRoutes.register(this);
        FoundRoutes.register(this);
        ShangquanRoutes.register(this);
        PointsRoutes.register(this);
        NewsRoutes.register(this);
        SmsRoutes.register(this);
        CollectRoutes.register(this);
        OrderRoutes.register(this);
    }

    /** Starts the server once per JVM (later calls return the running one). */
    public static synchronized StubServer start() {
        if (instance != null) {
            return instance;
        }
        try {
            StubServer server = new StubServer(new File(System.getProperty("stub.data", "stubs/data")));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newFixedThreadPool(4, daemonThreads()));
            http.start();
            File keys = new File(System.getProperty("stub.keystore", "target/stub-server.jks"));
            if (keys.isFile()) {
                HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keys)));
                https.createContext("/", server::handle);
                https.setExecutor(Executors.newFixedThreadPool(2, daemonThreads()));
                https.start();
            }
            instance = server;
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** Adds or replaces the route for a path (e.g. "/nm/2/usersign"); the host is not looked at.
     *  A route that answers null hands the request on to the route the path had before. A path ending in "/" also
     *  answers the paths one step under it that have no route of their own, with that step as the parameter path_id
     *  (e.g. "/price/" answers "/price/501" with path_id 501). */
    public void route(String path, Route route) {
        Route earlier = routes.get(path);
        routes.put(path, earlier == null ? route : params -> {
            Object answer = route.answer(params);
            return answer != null ? answer : earlier.answer(params);
        });
    }

    /** The state seeded from stubs/data/NAME.json (loaded once, then changed in memory). */
    public synchronized JSONObject data(String name) {
        JSONObject object = data.get(name);
        if (object == null) {
            try {
                object = new JSONObject(new String(Files.readAllBytes(new File(dataDir, name + ".json").toPath()),
                        StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("no stand-in data " + name, e);
            }
            data.put(name, object);
        }
        return object;
    }

    /** The user whose user_id (or, for login, user_name) matches, or null. */
    public JSONObject user(String key, String value) throws JSONException {
        JSONArray users = data("users").getJSONArray("users");
        for (int i = 0; value != null && i < users.length(); i++) {
            if (value.equals(users.getJSONObject(i).optString(key))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** A test's own call only: grants a user paid rights, e.g. {"nms":[...]} (all users are unpaid by default). */
    public void grantPower(String userId, JSONObject rights) throws JSONException {
        user("user_id", userId).put("power", rights);
    }

    /** How the last request for this path came: "http", "https", or null before the first. */
    public String scheme(String path) {
        return schemes.get(path);
    }

    public static JSONObject reply(String code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            schemes.put(path, exchange instanceof HttpsExchange ? "https" : "http");
            if (path.startsWith("/pic/")) {
                body = picture(path);
                type = "image/png";
            } else {
                Map<String, String> params = new HashMap<String, String>();
                parse(exchange.getRequestURI().getRawQuery(), params);
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] posted = readAll(exchange.getRequestBody());
                if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
                    parse(new String(posted, StandardCharsets.UTF_8), params);
                } else if (contentType.startsWith("multipart/form-data")) {
                    parseParts(posted, contentType.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), params);
                }
                Route route = routes.get(path);
                if (route == null) {
                    params.put("path_id", path.substring(path.lastIndexOf('/') + 1));
                    route = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
                }
                Object answer = route == null ? null : route.answer(params);
                if (answer == null) {
                    status = 404;
                    body = reply("404", "no such path " + path).toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
                    type = body.length > 0 && body[0] == '<' || path.endsWith(".html") ? "text/html; charset=utf-8" : type;
                }
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A plain solid picture for every image address the data names (/pic/NAME.png), coloured by its name. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int hash = path.hashCode();
        Color color = new Color(64 + (hash & 0x7f), 64 + ((hash >> 8) & 0x7f), 64 + ((hash >> 16) & 0x7f));
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts as UTF-8, file parts as their bytes one char each (ISO-8859-1). */
    private static void parseParts(byte[] posted, String boundary, Map<String, String> into) {
        String body = new String(posted, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            boolean file = part.substring(0, head).contains("filename=");
            into.put(part.substring(name + 6, part.indexOf('"', name + 6)), file ? value
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static SSLContext sslContext(File keys) throws Exception {
        KeyStore store = KeyStore.getInstance("JKS");
        InputStream in = new FileInputStream(keys);
        try {
            store.load(in, "changeit".toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(store, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static java.util.concurrent.ThreadFactory daemonThreads() {
        return runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        };
    }
}
