/*
 * Stand-in for the activation server, for trying the app on this machine. It always refuses:
 * every request, whatever its path or body, is answered with a status other than "active" and a
 * message, in the JSON shape the app's HelloResponse decodes. It never answers "active".
 *
 * Build and run:  javac ActivationStub.java && java ActivationStub PORT [MESSAGE]
 * It listens on 127.0.0.1:PORT and prints one line per request to stdout.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ActivationStub {
    private static final Pattern MAC = Pattern.compile("\"mac\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java ActivationStub PORT [MESSAGE]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        String message = args.length > 1
                ? args[1]
                : "This device is not activated. Give the device code to your provider to activate it.";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> refuse(exchange, message));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("activation stub (always refuses) on http://127.0.0.1:" + port);
    }

    private static void refuse(HttpExchange exchange, String message) throws IOException {
        try (exchange) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = MAC.matcher(body);
            String mac = m.find() ? m.group(1) : "";
            boolean post = "POST".equals(exchange.getRequestMethod());
            String status = post ? "pending" : "refused";
            String reply = "{\"status\":\"" + status + "\",\"mac\":\"" + mac + "\",\"serverTime\":"
                    + System.currentTimeMillis() + ",\"message\":\"" + json(message) + "\"}";
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " mac=" + mac + " -> " + status);
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(post ? 200 : 405, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String json(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
