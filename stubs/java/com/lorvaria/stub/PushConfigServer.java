// Stand-in for the app's config server (push config of the notification module): serves a config JSON on 127.0.0.1.
package com.lorvaria.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Serves the push config given to it (JSON text) at every path on a free port of 127.0.0.1,
 * and points the app's "cleaner.server" setting at itself.
 */
public final class PushConfigServer {

    private final HttpServer server;

    private PushConfigServer(String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("cleaner.server", address());
    }

    public static PushConfigServer start(String json) throws IOException {
        return new PushConfigServer(json);
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("cleaner.server");
    }
}
