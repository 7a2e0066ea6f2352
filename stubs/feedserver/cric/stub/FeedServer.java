/*
 * Test stand-in for the app's remote feeds: a tiny local HTTP proxy server that
 * answers every request with a file from a folder, so tests never touch the network.
 */
package cric.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves {@code <folder>/<decoded URL path>} for any host, or breaks off {@code <path>.cut}.
 * {@link #start(File)} also points the JVM's {@code http.proxyHost}/{@code http.proxyPort} at it,
 * so fixed http:// URLs land here.
 */
public final class FeedServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final File root;

    private FeedServer(File folder) throws IOException {
        root = folder.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "FeedServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server for the folder and routes the JVM's http:// traffic through it. */
    public static FeedServer start(File folder) throws IOException {
        FeedServer feeds = new FeedServer(folder);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(feeds.port()));
        return feeds;
    }

    /** The local port the server listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** Stops the server and clears the proxy properties. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(HttpExchange exchange) throws IOException {
        File cut = find(exchange.getRequestURI().getPath() + ".cut");
        if (cut != null) {
            // A "<name>.cut" file is sent in one chunk, then the connection drops before the end.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(Files.readAllBytes(cut.toPath()));
            exchange.getResponseBody().flush();
            throw new IOException("connection dropped");
        }
        try {
            exchange.getRequestBody().close();
            File file = find(exchange.getRequestURI().getPath());
            // A 404 carries a short body, as real servers send one and Volley reads it.
            byte[] body = file == null ? "Not Found".getBytes("UTF-8") : Files.readAllBytes(file.toPath());
            boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
            exchange.getResponseHeaders().set("Content-Type", file == null ? "text/plain" : contentType(file.getName()));
            exchange.sendResponseHeaders(file == null ? 404 : 200, head ? -1 : body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The regular file for a decoded URL path, or null if missing or outside the folder. */
    private File find(String path) throws IOException {
        if (path == null || path.contains("..")) {
            return null;
        }
        File file = new File(root, path).getCanonicalFile();
        boolean inside = file.getPath().startsWith(root.getPath() + File.separator);
        return inside && file.isFile() ? file : null;
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".xml")) {
            return "text/xml";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        return "application/json";
    }
}
