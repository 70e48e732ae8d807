/*
 * Stand-in for the story service, which can't be had here: an HTTP server on this machine that answers
 * StoryApi from a data file of accounts and stories, with the media files beside it.
 * Start: java -cp target/classes storyservice.StoryService PORT stubs/storyservice/data.txt
 */
package storyservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

/**
 * Signs in on /login when the form's username and password match an account, keying a new session
 * by its sessionid cookie and CSRF token and setting three cookies. Other paths need that cookie
 * with a matching X-CSRFToken header. /stories lists each other account that has a story,
 * /stories/ID lists that account's stories, and /media/ serves only files the data names.
 */
public class StoryService {
    /** {id, user name, password, picture file} and {account id, story id, media file} each. */
    private final List<String[]> accounts = new ArrayList<>(), stories = new ArrayList<>();
    /** "sessionid=ID;CSRF token" to the signed-in account's id. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Path folder;
    private HttpServer server;

    public StoryService(Path data) throws IOException {
        folder = data.toAbsolutePath().getParent();
        for (String line : Files.readAllLines(data)) {
            String[] fields = line.split(" ");
            if (fields[0].equals("account") || fields[0].equals("story")) {
                (fields[0].equals("story") ? stories : accounts).add(List.of(fields).subList(1, fields.length).toArray(new String[0]));
            }
        }
    }

    /** Listens on the port, or a free one for 0, and returns it. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                handle(exchange, exchange.getRequestURI().getPath());
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange, String path) throws IOException {
        String signedIn = null;
        for (String pair : String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")).split("; ")) {
            signedIn = signedIn != null ? signedIn : sessions.get(pair + ";" + exchange.getRequestHeaders().getFirst("X-CSRFToken"));
        }
        List<String> items = new ArrayList<>();
        if (path.equals("/login")) {
            String form = "&" + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8") + "&";
            for (String[] account : accounts) {
                if (form.contains("&username=" + account[1] + "&") && form.contains("&password=" + account[2] + "&")) {
                    String id = UUID.randomUUID().toString(), csrf = UUID.randomUUID().toString();
                    sessions.put("sessionid=" + id + ";" + csrf, account[0]);
                    exchange.getResponseHeaders().put("Set-Cookie", List.of("csrftoken=" + csrf, "sessionid=" + id, "ds_user_id=" + account[0]));
                    send(exchange, 200, "{}".getBytes());
                    return;
                }
            }
            send(exchange, 400, "{\"message\":\"The user name or password is wrong\"}".getBytes());
        } else if (signedIn == null) {
            send(exchange, 403, "{\"message\":\"Sign in first\"}".getBytes());
        } else if (path.startsWith("/media/") && Stream.concat(accounts.stream(), stories.stream()).anyMatch(row -> row[row.length - 1].equals(path.substring(7)))) {
            send(exchange, 200, Files.readAllBytes(folder.resolve(path.substring(7))));
        } else {
            for (String[] account : accounts) {
                for (String[] story : stories) {
                    if (!story[0].equals(account[0])) {
                        continue;
                    }
                    String user = "{\"id\":\"" + account[0] + "\",\"username\":\"" + account[1] + "\",\"picture\":\"/media/";
                    boolean video = story[2].endsWith(".mp4");
                    // The list: each other account that has a story, once. One account: its stories, a photo as its own picture.
                    if (path.equals("/stories") && !account[0].equals(signedIn)) {
                        items.add(user + account[3] + "\"}");
                        break;
                    } else if (path.equals("/stories/" + account[0])) {
                        items.add(user + (video ? account[3] : story[2]) + "\",\"media\":\"/media/" + story[2] + "\",\"video\":" + video + "}");
                    }
                }
            }
            send(exchange, path.startsWith("/stories") ? 200 : 404, ("{\"items\":[" + String.join(",", items) + "]}").getBytes());
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Story service stand-in on port " + new StoryService(Paths.get(args[1])).start(Integer.parseInt(args[0])));
    }
}
