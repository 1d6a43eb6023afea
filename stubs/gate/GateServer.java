// Stands in for the shop's gate server: serves a folder's files over HTTPS on 127.0.0.1.
// Run: java GateServer.java <port> <folder> <pkcs12 keystore> <password>
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GateServer {
    public static void main(String[] args) throws Exception {
        char[] password = args[3].toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(KeyStore.getInstance(new File(args[2]), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        Path root = Path.of(args[1]).toAbsolutePath().normalize();
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            Path file = root.resolve("." + path + (path.endsWith("/") ? "index.json" : "")).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                ex.sendResponseHeaders(404, -1);
            } else {
                String name = file.toString();
                byte[] body = Files.readAllBytes(file);
                ex.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                        : name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html"
                        : "application/octet-stream");
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
            ex.close();
        });
        server.start();
        System.out.println("Gate server on https://127.0.0.1:" + args[0] + "/ serving " + root);
    }
}
