package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in server (not the app's code): replaces every server the app names. It listens on a free
 * loopback port and answers each request from the route registered for the longest matching path
 * prefix (the host is ignored); routes compute their answers over the catalogue data files in
 * stubs/catalogue/. start() also sets the app's one server setting (system property
 * "video.server", read by UrlConfig.load() when the app starts) to this server.
 */
public final class StubServer {

    public static final String SERVER_PROPERTY = "video.server";

    private static StubServer running = null;

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    private final List<String> served = Collections.synchronizedList(new ArrayList<String>());

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /**
     * Starts the server once (later calls return the same one) and points the setting at it.
     */
    public static synchronized StubServer start() {
        if (running == null) {
            StubServer server;
            try {
                server = new StubServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Areas.registerAll(server);
            server.http.start();
            running = server;
        }
        System.setProperty(SERVER_PROPERTY, running.base());
        return running;
    }

    /** The base URL, e.g. http://127.0.0.1:34567. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Registers a route for a path prefix, e.g. on("/adconfig/", ...). "/x/" also answers "/x".
     */
    public void on(String pathPrefix, Route route) {
        routes.put(trim(pathPrefix), route);
    }

    /** The requests served so far, as "METHOD /path?query", oldest first. */
    public List<String> served() {
        synchronized (served) {
            return new ArrayList<String>(served);
        }
    }

    private static String trim(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private Route find(String path) {
        String best = null;
        for (String prefix : routes.keySet()) {
            boolean match = prefix.equals("/") || path.equals(prefix) || path.startsWith(prefix + "/");
            if (match && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        String query = exchange.getRequestURI().getRawQuery();
        served.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                + (query == null ? "" : "?" + query));
        try {
            Route route = find(trim(exchange.getRequestURI().getPath()));
            if (route == null) {
                reply = Reply.status(404, "no route for " + exchange.getRequestURI().getPath());
            } else {
                reply = route.answer(new Call(exchange, this));
                if (reply == null) {
                    reply = Reply.status(404, "not found");
                }
            }
        } catch (Exception e) {
            reply = Reply.status(500, "server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(reply.body);
        } finally {
            out.close();
        }
    }

    /** Runs the server on its own and prints its base URL, for starting the app against it. */
    public static void main(String[] args) throws Exception {
        System.out.println(start().base());
        Thread.currentThread().join();
    }
}
