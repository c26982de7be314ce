// Stand-in for the maker's analytics server (the log.do and api/portal.do services that
// EventReporter posts to): keeps every post and answers as EventReporter's parsing expects.
// Run: java ... com.dornemex.sdk.analytics.server.AnalyticsServer [port]  (default 18086, the
// port SdkConfig.serverUrl points at; -Dsdk.server.url=http://127.0.0.1:PORT points the app).
package com.dornemex.sdk.analytics.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AnalyticsServer {

    private final HttpServer server;
    private final List<String> posts = Collections.synchronizedList(new ArrayList<String>());

    private AnalyticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Events: the reply's second "#" field is the result code, 1 = done.
        server.createContext("/log.do", new Reply("ok#1"));
        // Login and logout: returnCode 0 = done.
        server.createContext("/api/portal.do", new Reply(null));
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free one. */
    public static AnalyticsServer start(int port) throws IOException {
        return new AnalyticsServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The bodies received so far, oldest first, each prefixed with its path and a space. */
    public List<String> getPosts() {
        synchronized (posts) {
            return new ArrayList<String>(posts);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AnalyticsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18086);
        System.out.println("analytics stand-in on http://127.0.0.1:" + s.getPort());
    }

    private final class Reply implements HttpHandler {
        private final String reply;

        Reply(String reply) {
            this.reply = reply;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String body = read(exchange.getRequestBody());
            posts.add(exchange.getRequestURI().getPath() + " " + body);
            String answer = reply;
            if (answer == null) {
                String action = body.startsWith("action=") ? body.substring(7, body.indexOf('&') < 0 ? body.length() : body.indexOf('&')) : "";
                answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><client><action>" + action
                        + "</action><returnCode>0</returnCode></client>";
            }
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }
}
