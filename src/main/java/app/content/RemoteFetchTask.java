/*
 * Runs one of two jobs, an account login or a playlist read, chosen by the constructor and fixed
 * in playlist. onPreExecute tells the callback that the job starts. doInBackground returns the
 * status "1" or "0", and onPostExecute passes that status, the shared message and the parsed
 * result back to the same callback. message carries an error text on failure, but after a
 * successful login it holds the account's allowed formats instead.
 */
package app.content;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.api.ApiCredentials;
import app.callbacks.LoadCallback;
import app.lists.ListListener;
import app.models.ServerInfo;
import app.models.UserInfo;
import app.player2.AppUtils;
import app.player2.BaseTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import models.PlaylistItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Two jobs off the UI thread. Login: posts the account to the server's player_api.php and hands
 * "1" with the user and server info (or "0" and the reason) to a LoadCallback. Playlist: reads an
 * M3U playlist from a picked file (fileMode TRUE) or a URL and hands its entries to a ListListener.
 */
public final class RemoteFetchTask extends BaseTask {
    /**
     * A LoadCallback when playlist is false and a ListListener when it is true; every cast below
     * depends on that pairing.
     */
    public final Object callback;
    public final String source;
    public final Object body;
    public final Context context;
    public final boolean fileMode;
    public final boolean playlist;
    public UserInfo userInfo;
    public ServerInfo serverInfo;
    public String message = "";
    public final ArrayList<PlaylistItem> items = new ArrayList<>();

    public RemoteFetchTask(LoadCallback callback, String serverUrl, ApiCredentials params) {
        this(callback, serverUrl, (Object) params);
    }

    /** body is the url-encoded account, as AppUtils.buildCacheKey makes it. */
    public RemoteFetchTask(LoadCallback callback, String serverUrl, String body) {
        this(callback, serverUrl, (Object) body);
    }

    /**
     * Login constructor: body is either ApiCredentials or a url-encoded string, and login() tells
     * them apart.
     */
    private RemoteFetchTask(LoadCallback callback, String serverUrl, Object body) {
        this.callback = callback;
        this.source = serverUrl;
        this.body = body;
        this.context = null;
        this.fileMode = false;
        this.playlist = false;
    }

    public RemoteFetchTask(Context context, Boolean fileMode, String input, ListListener callback) {
        this.callback = callback;
        this.source = input;
        this.body = null;
        this.context = context;
        this.fileMode = Boolean.TRUE.equals(fileMode);
        this.playlist = true;
    }

    @Override
    public void onPreExecute() {
        if (playlist) {
            ((ListListener) callback).onStart();
        } else {
            ((LoadCallback) callback).onStart();
        }
    }

    /**
     * Any exception becomes status "0" with the exception's message; a null message is stored as
     * the text "null".
     */
    @Override
    public String doInBackground() {
        try {
            return playlist ? loadPlaylist() : login();
        } catch (Exception e) {
            Log.e("RemoteFetchTask", "fetch failed", e);
            message = String.valueOf(e.getMessage());
            return "0";
        }
    }

    private String login() throws Exception {
        String url = source.endsWith("/") ? source + "player_api.php" : source + "/player_api.php";
        ApiCredentials params;
        if (body instanceof ApiCredentials) {
            params = (ApiCredentials) body;
        } else {
            params = new ApiCredentials();
            // Rebuilds the fields from the string: "username=a%40b&password=x" gives username
            // "a@b" and password "x". Pieces with no '=' or with an empty name are dropped.
            for (String pair : String.valueOf(body).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.add(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String json = AppUtils.postRequest(url, params);
        if (json.isEmpty()) {
            return "0";
        }
        JSONObject root = new JSONObject(json);
        // A missing user_info throws and ends as "0" through doInBackground; server_info is
        // optional, and without it the ServerInfo keeps its defaults.
        JSONObject user = root.getJSONObject("user_info");
        JSONObject server = root.optJSONObject("server_info");
        if (user.optInt("auth", 0) != 1) {
            message = user.optString("message", "");
            return "0";
        }
        UserInfo u = new UserInfo();
        u.username = user.optString("username");
        u.password = user.optString("password");
        u.message = user.optString("message");
        u.status = user.optString("status");
        u.expDate = user.optString("exp_date");
        u.activeCons = user.optString("active_cons");
        u.maxConnections = user.optString("max_connections");
        ServerInfo s = new ServerInfo();
        if (server != null) {
            s.isXui = server.optBoolean("xui", false);
            s.urlData = server.optString("url");
            s.port = server.optString("port");
            s.httpsPort = server.optString("https_port");
            s.serverProtocol = server.optString("server_protocol", "http");
        }
        // The last argument carries the stream formats the account may use ("m3u8,ts").
        JSONArray formats = user.optJSONArray("allowed_output_formats");
        StringBuilder sb = new StringBuilder();
        // A missing array leaves message empty, and that replaces any earlier text.
        for (int i = 0; formats != null && i < formats.length(); i++) {
            if (sb.length() > 0) sb.append(',');
            sb.append(formats.optString(i));
        }
        message = sb.toString();
        userInfo = u;
        serverInfo = s;
        return "1";
    }

    private String loadPlaylist() throws Exception {
        InputStream in;
        HttpURLConnection connection = null;
        if (fileMode) {
            in = context.getContentResolver().openInputStream(Uri.parse(source));
        } else {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            in = connection.getInputStream();
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            // Holds the name, logo and group from the latest #EXTINF until the next URL line uses
            // them; null means no entry is waiting.
            String[] pending = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXTINF")) {
                    // For #EXTINF:-1 tvg-logo="l.png" group-title="News",Channel One, the name is
                    // the text after the last comma, "Channel One", with logo "l.png" and group
                    // "News".
                    int comma = line.lastIndexOf(',');
                    pending = new String[]{comma >= 0 ? line.substring(comma + 1).trim() : "",
                            attribute(line, "tvg-logo"), attribute(line, "group-title")};
                } else if (!line.isEmpty() && !line.startsWith("#") && pending != null) {
                    // Only a non-blank, non-comment line after an #EXTINF becomes an entry; a URL
                    // with no header before it, or a second URL after one header, is skipped.
                    items.add(new PlaylistItem(pending[0], line, pending[1], pending[2]));
                    pending = null;
                }
            }
        } finally {
            // Closing the reader shuts the stream; the connection is released as well, even when
            // reading throws.
            if (connection != null) connection.disconnect();
        }
        return "1";
    }

    private static String attribute(String line, String name) {
        int start = line.indexOf(name + "=\"");
        if (start < 0) return "";
        // Skips the name plus the '=' and the opening quote; with no closing quote, or no such
        // attribute, the result is empty.
        start += name.length() + 2;
        int end = line.indexOf('"', start);
        return end < 0 ? "" : line.substring(start, end);
    }

    /**
     * On a playlist failure, items still holds the entries parsed before the exception, and they
     * are passed along with "0".
     */
    @Override
    public void onPostExecute(Object result) {
        if (playlist) {
            ((ListListener) callback).onPlaylistResult((String) result, message, items);
        } else {
            ((LoadCallback) callback).onLoginResult((String) result, userInfo, serverInfo, message);
        }
    }
}
