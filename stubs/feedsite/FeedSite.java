/*
 * Stand-in for the feed sites that the app reads: a small web server on 127.0.0.1 that answers
 * requests for the feed and image URLs listed in stubs/feedsite/urls.txt with the files beside it,
 * and 404 for any other URL. start() points the JVM's proxy setting at it, so the app's URLs stay
 * as written and no request leaves this machine.
 */
package feedsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class FeedSite implements HttpHandler {

    private static final File DIR = new File("stubs/feedsite");

    private final Map<String, String> files = new HashMap<String, String>();
    private final HttpServer server;

    private FeedSite() throws IOException {
        for (String line : Files.readAllLines(new File(DIR, "urls.txt").toPath())) {
            String[] urlAndFile = line.split("\\s+");
            if (urlAndFile.length == 2)
                files.put(urlAndFile[0], urlAndFile[1]);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Starts the site and sends the JVM's http requests to it.
     */
    public static FeedSite start() throws IOException {
        FeedSite site = new FeedSite();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.server.getAddress().getPort()));
        return site;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // Through a proxy the request line holds the whole URL, host included.
        String name = files.get(exchange.getRequestURI().toString());
        if (name == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(new File(DIR, name).toPath());
            exchange.getResponseHeaders().set("Content-Type",
                    name.endsWith(".png") ? "image/png" : "application/rss+xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }
}
