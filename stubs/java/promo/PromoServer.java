// Stands in for the promotion server behind app.ui.api.ApiClient's placeholder host and the promo
// icon URLs: it serves the splash and exit lists and the icons from data files in a folder
// (splash.json, exit.json, images/, privacy.html), and takes GmTask's report. It answers any host name, so the
// app reaches it as its HTTP proxy (http.proxyHost/http.proxyPort). See the README.
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PromoServer implements HttpHandler {
    public final File dir;
    public final HttpServer server;
    // "METHOD path [body]" of each request, in order
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    // Serves dir on the loopback address; port 0 takes a free port
    public PromoServer(File dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // GET .../splash_11/<app id>, .../exit_11/<app id>, .../images/<file>, /privacy.html; POST .../gm/<app id>
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] sent = exchange.getRequestBody().readAllBytes();
        String request = exchange.getRequestMethod() + " " + path + (sent.length > 0 ? " " + new String(sent, StandardCharsets.UTF_8) : "");
        requests.add(request);
        System.out.println(request);
        String name = path.substring(path.lastIndexOf('/') + 1);
        File file = null;
        if (path.contains("/splash_11/")) {
            file = new File(dir, "splash.json");
        } else if (path.contains("/exit_11/")) {
            file = new File(dir, "exit.json");
        } else if (path.contains("/images/") && !name.isEmpty()) {
            file = new File(new File(dir, "images"), name);
        } else if (path.equals("/privacy.html")) {
            file = new File(dir, "privacy.html");
        }
        if (path.contains("/gm/") && exchange.getRequestMethod().equals("POST")) {
            exchange.sendResponseHeaders(204, -1);
        } else if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json") ? "application/json" : file.getName().endsWith(".html") ? "text/html; charset=utf-8" : "image/png");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    // java stubs/java/promo/PromoServer.java [folder, default stubs/promo] [port, default 8080]
    public static void main(String[] args) throws IOException {
        PromoServer promoServer = new PromoServer(new File(args.length > 0 ? args[0] : "stubs/promo"), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Promotion server on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + promoServer.getPort() + ", serving " + promoServer.dir);
    }
}
