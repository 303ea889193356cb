package db.hanumandada.bhakti.ringtones;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The feeds' server around each test: serves stubs/feed on port 8088, where AdURL and SMSURL
 * point, with bodies a test sets in place of those files, and notes the paths asked for. A path
 * with no file, or set to null, answers 404.
 */
class Feeds extends ExternalResource {

    static final Map<String, String> bodies = new HashMap<>();
    static final List<String> requests = new ArrayList<>();
    static HttpServer server;

    @Override
    protected void before() throws Exception {
        bodies.clear();
        requests.clear();
        server = HttpServer.create(new InetSocketAddress(8088), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            requests.add(name);
            Path file = Paths.get("stubs/feed", name);
            String text = bodies.get(name);
            byte[] body = text != null ? text.getBytes("UTF-8")
                    : Files.isRegularFile(file) && !bodies.containsKey(name) ? Files.readAllBytes(file) : null;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    /** The array under key in the served file stubs/feed/name. */
    static JSONArray read(String name, String key) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/feed", name)), "UTF-8")).getJSONArray(key);
    }
}
