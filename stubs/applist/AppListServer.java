/*
 * Stand-in for the app-list server that Home.UpdateAppData posts to, which serves ad and
 * app-promotion data and cannot be had here: a small HTTP server on loopback that answers each
 * POST with a JSON list read from a file, by default applist.json beside this one.
 * Start it from the project's root with: java stubs/applist/AppListServer.java [port] [list.json]
 */
package applist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AppListServer {
    private final HttpServer server;

    public AppListServer(int port, final File list) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(list.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /** The address to set as the app's "App_List_Url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/API/applist.php";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File list = new File(args.length > 1 ? args[1] : "stubs/applist/applist.json");
        System.out.println("App list served at " + new AppListServer(port, list).url());
    }
}
