/*
 * Keeps the signed-in session in static fields and talks HTTP to the story service. login posts
 * the form and collects the cookies it gets back. Every later request goes through download, which
 * sends the stored cookie string and CSRF token. users turns a JSON reply into StoryUser objects
 * and puts the service address in front of the relative picture and media paths. login must run
 * first, or the fields must be restored, before listing or downloading, because any non-200 reply
 * makes download throw.
 */
package the.losers.downloader.StorySaver.Utils;

import android.content.Context;

import app.common.core.android.utils.helpers.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/** The story service's client. The system property "story.api" holds the service's address. */
public class StoryApi {
    public static String cookie;
    public static String userId;
    public static String sessionId;
    private static String csrfToken;

    private static String base() {
        // The property is read on every call, so setting it, as the tests do, sends later requests
        // to another server.
        return System.getProperty("story.api", "http://localhost:8080");
    }

    /** Keeps the token that every request sends. Given a context, also saves it under "csrf". */
    public static void setCsrfToken(String token, Context context) {
        csrfToken = token;
        if (context != null) {
            AppUtils.setPref(context, "csrf", token);
        }
    }

    /** Signs in and takes the session from the cookies set. Returns null, or the refusal's message. */
    public static String login(Context context, String user, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base() + "/login").openConnection();
        connection.setDoOutput(true);
        // Writing a body makes this a POST, with both form fields URL-encoded in UTF-8.
        connection.getOutputStream().write(("username=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8"));
        if (connection.getResponseCode() != 200) {
            // The refusal body must be JSON with a message field; anything else makes JSONObject
            // throw.
            return new JSONObject(read(connection.getErrorStream())).getString("message");
        }
        cookie = "";
        String key;
        // Header index 0 is the status line and has a null key, so the scan starts at 1 and stops
        // at the first null key.
        for (int i = 1; (key = connection.getHeaderFieldKey(i)) != null; i++) {
            if (key.equalsIgnoreCase("Set-Cookie")) {
                // Only the name=value part before the first semicolon is kept. For example,
                // "sessionid=abc; Path=/" gives the pair sessionid=abc and the value abc.
                String pair = connection.getHeaderField(i).split(";")[0], value = pair.substring(pair.indexOf('=') + 1);
                // The pairs are joined with "; " into the single Cookie header that download sends
                // later.
                cookie += (cookie.isEmpty() ? "" : "; ") + pair;
                if (pair.startsWith("csrftoken=")) {
                    setCsrfToken(value, context);
                } else if (pair.startsWith("sessionid=")) {
                    sessionId = value;
                } else if (pair.startsWith("ds_user_id=")) {
                    userId = value;
                }
            }
        }
        return null;
    }

    public static ArrayList<StoryUser> getStories(Context context) throws Exception {
        return users("/stories");
    }

    public static ArrayList<StoryUser> getUserStories(String userId) throws Exception {
        return users("/stories/" + userId);
    }

    private static ArrayList<StoryUser> users(String path) throws Exception {
        JSONArray items = new JSONObject(new String(download(base() + path), "UTF-8")).getJSONArray("items");
        ArrayList<StoryUser> users = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // With a null fallback, media stays null for account entries, and that null is how
            // UserListListener tells an account from a story.
            String media = item.optString("media", null);
            users.add(new StoryUser(item.getString("id"), item.getString("username"), base() + item.getString("picture"), media == null ? null : base() + media, item.optBoolean("video")));
        }
        return users;
    }

    /** Fetches an address of the service with the session. A refused request throws. */
    public static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Cookie", cookie);
        connection.setRequestProperty("X-CSRFToken", csrfToken);
        if (connection.getResponseCode() != 200) {
            throw new IOException(url + ": " + read(connection.getErrorStream()));
        }
        return readAll(connection.getInputStream());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static String read(InputStream in) throws IOException {
        return new String(readAll(in), "UTF-8");
    }
}
