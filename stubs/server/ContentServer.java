/*
 * STAND-IN for the gallery's content server, which cannot be had. It is not part of the app.
 *
 * A small HTTP server on 127.0.0.1 for the app's SingleThreadHttpClient. Under its content folder:
 * - a folder holding main.xml or point.xml is a package: GET or POST of its path answers a ZIP of
 *   the folder (for example /content/cz, /point/1030);
 * - any other path answers that file (GET or POST), with Content-Length;
 * - a folder holding a file ".protected" is protected, with that file and everything below it:
 *   requests answer 401 unless their X-key header equals the file's text;
 * - a request whose "protokol" form or query field is below the server's minimum answers 426.
 *
 * Start: java -cp target/classes server.ContentServer [contentDir] [port] [minProtocol]
 * (defaults stubs/server/www, 18080, 1).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {

    private final File root;
    private final int minProtocol;
    private final HttpServer server;

    public ContentServer(File root, int port, int minProtocol) throws IOException {
        this.root = root;
        this.minProtocol = minProtocol;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public ContentServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                form.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            if (!file.toPath().startsWith(root.getCanonicalFile().toPath()) || !file.exists()) {
                send(exchange, 404, new byte[0]);
            } else if (form.containsKey("protokol") && Integer.parseInt(form.get("protokol")) < minProtocol) {
                send(exchange, 426, new byte[0]);
            } else if (!authorized(file, exchange.getRequestHeaders().getFirst("X-key"))) {
                send(exchange, 401, new byte[0]);
            } else if (file.isDirectory()) {
                send(exchange, 200, zip(file));
            } else {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            }
        } finally {
            exchange.close();
        }
    }

    private boolean authorized(File file, String key) throws IOException {
        for (File dir = file; dir != null && !dir.equals(root.getCanonicalFile()); dir = dir.getParentFile()) {
            File marker = new File(dir, ".protected");
            if (marker.isFile() && !new String(Files.readAllBytes(marker.toPath()), StandardCharsets.UTF_8).trim().equals(key)) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bytes)) {
            addToZip(zos, dir, "");
        }
        return bytes.toByteArray();
    }

    private static void addToZip(ZipOutputStream zos, File dir, String prefix) throws IOException {
        for (File child : dir.listFiles()) {
            if (child.isDirectory()) {
                addToZip(zos, child, prefix + child.getName() + "/");
            } else if (!child.getName().equals(".protected")) {
                zos.putNextEntry(new ZipEntry(prefix + child.getName()));
                zos.write(Files.readAllBytes(child.toPath()));
                zos.closeEntry();
            }
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        File root = new File(args.length > 0 ? args[0] : "stubs/server/www");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18080;
        int minProtocol = args.length > 2 ? Integer.parseInt(args[2]) : 1;
        new ContentServer(root, port, minProtocol).start();
        System.out.println("Content server on http://127.0.0.1:" + port + "/ serving " + root.getAbsolutePath());
    }
}
