// Stand-in for the dashboard server that HealthCheck asks, which can't be had here.
// It answers only the health check: GET /health and GET /<any path>/health give 200 with
// {"status":{"code":"UP"}}; any other path gives 404. Run: java stubs/HealthServer.java <port>
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class HealthServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean health = "GET".equals(exchange.getRequestMethod())
                    && path.endsWith("/health");
            byte[] body = (health ? "{\"status\":{\"code\":\"UP\"}}" : "").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(health ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Health stand-in listening on http://127.0.0.1:" + port + "/");
    }
}
