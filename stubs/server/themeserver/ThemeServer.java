// Stand-in for the theme server, which can't be had here: it serves a theme list JSON file of its
// own (stubs/server/themes.json) on this machine, where R.string.app_theme points.
// Start it with: java stubs/server/themeserver/ThemeServer.java
package themeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ThemeServer {
    public static final int PORT = 8089;

    /** Serves the file at /themes.json on the loopback address until the server is stopped. */
    public static HttpServer start(final Path themes) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/themes.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = Files.readAllBytes(themes);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args.length > 0 ? args[0] : "stubs/server/themes.json"));
        System.out.println("Serving the theme list at http://localhost:" + PORT + "/themes.json");
    }
}
