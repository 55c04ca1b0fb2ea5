/*
 * Stand-in for the app store's page of the app, for tests and runs on this machine: one page whose
 * "Current Version" label has a sibling holding the version the stand-in was started with, which
 * app.util.UpdateChecker reads. It is not the real store. README.md names it.
 */
package store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class StoreServer {
    private final HttpServer server;
    private final String version;

    public StoreServer(int port, String version) throws IOException {
        this.version = version;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/store/apps/details", this::page);
        server.start();
    }

    /** The address of the app's page, for UpdateChecker.storePageUrl. */
    public String pageUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/store/apps/details";
    }

    public void stop() {
        server.stop(0);
    }

    private void page(HttpExchange ex) throws IOException {
        byte[] body = ("<html><body><div><div>Current Version</div><span>" + version + "</span></div></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
