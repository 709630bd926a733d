/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on localhost that
 * answers every address of AppConstants and ApiInterface with the JSON arrays the app reads.
 * Menus, banners and dashboard items come from stubs/server/data.tsv; signed-up users, call
 * records and topics are kept while it runs; images are solid placeholder PNGs.
 * Run alone from the project's root: java stubs/server/standin/AppServer.java
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class AppServer {
    public static final int PORT = 8089;
    static final String BASE = "http://localhost:" + PORT + "/";
    /**
     * Column 0 of each row is its kind. A menu row holds id, name and content type. An item row
     * holds menu id, title, description and an optional video path. A banner row holds an image
     * name.
     */
    final List<String[]> rows = new ArrayList<>();
    /**
     * Each map is a stored signup query with user_id and fullname added.
     */
    public final List<Map<String, String>> users = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> calls = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> topics = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set only by start, so stop needs an instance that start returned.
     */
    HttpServer server;

    public static void main(String[] args) throws IOException {
        start("stubs/server/data.tsv");
        System.out.println("Stand-in server at " + BASE);
    }

    public static AppServer start(String dataFile) throws IOException {
        AppServer app = new AppServer();
        // String.split drops trailing empty fields, so a row whose last columns are empty comes
        // out shorter; dashboard checks r.length before reading the video column.
        for (String line : Files.readAllLines(Paths.get(dataFile))) {
            if (!line.startsWith("#") && !line.isBlank()) {
                app.rows.add(line.split("\t"));
            }
        }
        app.server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        // The "/" context matches every path, so all routing happens in handle.
        app.server.createContext("/", app::handle);
        app.server.start();
        return app;
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        // Drops the leading slash, so /menus becomes "menus" and /img/Home.png becomes
        // "img/Home.png".
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json";
        try {
            if (path.startsWith("img/")) {
                body = png(path);
                type = "image/png";
            } else {
                // The raw query keeps its percent escapes, so query can split on & and = before
                // decoding and an encoded & inside a value survives.
                body = answer(path, query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            body = e.toString().getBytes(StandardCharsets.UTF_8);
            type = null;
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "text/plain" : type);
        // A null type marks the error path. The length is the exact byte count of a fixed-length
        // body.
        exchange.sendResponseHeaders(type == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    String answer(String path, Map<String, String> q) {
        List<String> out = new ArrayList<>();
        switch (path) {
            case "menus":
                for (String[] r : rows("menu")) {
                    out.add(json("menu_id", r[1], "menu_name", r[2], "menu_icon", image(r[2])));
                }
                break;
            case "banners":
                for (String[] r : rows("banner")) {
                    out.add(json("banner_pic", image(r[1])));
                }
                break;
            case "dashboard":
                // A menu id with no menu row leaves content_type empty; if several rows share the
                // id, the last one wins.
                String contentType = "";
                for (String[] r : rows("menu")) {
                    if (r[1].equals(q.get("menu_id"))) {
                        contentType = r[3];
                    }
                }
                for (String[] r : rows("item")) {
                    if (r[1].equals(q.get("menu_id"))) {
                        out.add(json("title", r[2], "description", r[3], "banner_pic", image(r[2]),
                                "content_type", contentType, "video", r.length > 4 ? BASE + r[4] : ""));
                    }
                }
                break;
            case "suggestions":
                for (String[] r : rows("item")) {
                    out.add(json("suggestion", r[2]));
                }
                break;
            case "search":
                // A missing text gives "", which every string contains, so the search returns all
                // items. Title and description are joined by a newline, so a term cannot match
                // across the two.
                String text = q.getOrDefault("text", "").toLowerCase();
                for (String[] r : rows("item")) {
                    if ((r[2] + "\n" + r[3]).toLowerCase().contains(text)) {
                        out.add(json("title", r[2], "description", r[3]));
                    }
                }
                break;
            case "signup":
                // The check and the add share the list's lock, so two signups with the same email
                // cannot both pass. Email is compared ignoring case and mobile exactly; a clash
                // answers status 0.
                synchronized (users) {
                    for (Map<String, String> user : users) {
                        if (user.get("email").equalsIgnoreCase(q.get("email")) || user.get("mobile").equals(q.get("mobile"))) {
                            return "[" + json("status", "0") + "]";
                        }
                    }
                    // The query map itself is stored, so its password stays with the user for
                    // signin to check. user_id is size plus one: 1, 2, 3 and so on.
                    q.put("user_id", String.valueOf(users.size() + 1));
                    q.put("fullname", q.get("name"));
                    users.add(q);
                    return "[" + user(q) + "]";
                }
            case "signin":
                synchronized (users) {
                    for (Map<String, String> user : users) {
                        // Email is matched ignoring case and password exactly; the first match
                        // wins.
                        if (user.get("email").equalsIgnoreCase(q.get("email")) && user.get("password").equals(q.get("password"))) {
                            return "[" + user(user) + "]";
                        }
                    }
                    return "[" + json("status", "0") + "]";
                }
            case "call_record":
                calls.add(q);
                return "[{\"status\":1}]";
            case "topic":
                topics.add(q);
                return "[{\"status\":1}]";
            default:
                throw new IllegalArgumentException("no such address: " + path);
        }
        return "[" + String.join(",", out) + "]";
    }

    List<String[]> rows(String kind) {
        List<String[]> out = new ArrayList<>();
        for (String[] r : rows) {
            if (r[0].equals(kind)) {
                out.add(r);
            }
        }
        return out;
    }

    static String user(Map<String, String> u) {
        return json("status", "1", "user_id", u.get("user_id"), "fullname", u.get("fullname"), "email", u.get("email"), "mobile", u.get("mobile"));
    }

    /**
     * URLEncoder writes spaces as +, which a path does not read as a space. A literal + is already
     * %2B, so the replace touches only spaces: "Live TV" becomes img/Live%20TV.png.
     */
    static String image(String name) {
        return BASE + "img/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20") + ".png";
    }

    /**
     * Arguments alternate key, value. Every value becomes a JSON string, even status "1", and keys
     * are not escaped. Backslashes are escaped before quotes so the added backslashes are not
     * doubled: x"y becomes "x\"y". A null value throws NullPointerException, which handle sends as
     * a 404.
     */
    static String json(String... pairs) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            sb.append(i == 0 ? "\"" : ",\"").append(pairs[i]).append("\":\"")
                    .append(pairs[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return sb.append('}').toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                // The limit of 2 keeps any further = in the value. A pair without = maps to "",
                // and a repeated key keeps its last value.
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    // A solid square whose colour follows from the image's name.
    static byte[] png(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // The low 8 bits of the hash (0 to 255) scale to a hue between 0 and 1, so one name always
        // gets one colour. A low byte of 51 gives hue 0.2.
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            // Rethrown unchecked so that handle's catch turns it into a 404.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
