// Stand-in for the outside servers the app talks to (IPTV provider, the app's panel, the film database,
// the speed-test file): one local HTTP server that answers from a JSON data file.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * A local stand-in for the provider, the panel, the film database and the speed-test host.
 * Start: {@code LocalServer s = LocalServer.start(Path.of("data.json"))} binds 127.0.0.1 on a
 * free port ({@code s.port()}, {@code s.baseUrl()}, {@code s.stop()}); from a shell,
 * {@code java server.LocalServer data.json} prints the base URL. The file is read again when it
 * changes, and every "{base}" in its strings becomes the server's base URL.
 * Data (see demo-data.json): accounts [{username, password, status, exp_date, ...}];
 * live_categories, vod_categories, series_categories [{category_id, category_name}];
 * channels [{stream_id, name, category_id, stream_icon, epg_channel_id, tv_archive, ...}];
 * films [{stream_id, name, category_id, container_extension, tmdb_id, plot, ...}];
 * series [{series_id, name, category_id, cover, ..., seasons [{season_number, name,
 * episodes [{id, episode_num, title, container_extension, plot, duration}]}]}];
 * guide [{stream_id, title, description, start, end}] ("yyyy-MM-dd HH:mm:ss", server time zone);
 * panel {settings {..., is_theme and is_theme_epg (numbers), tbl_dns_xui and tbl_dns_stream [server url]}, posters [url], users [{id, user_type, user_name, user_password, dns_base,
 * activation_code or device_id}], terms}; notifications [{...}];
 * tmdb {api_key, movies {id: {..., cast [...], backdrops [...], logos [...]}}}; timezone;
 * server_info {...} (extra login-answer fields such as "xui");
 * speed_test_bytes. Paths: /player_api.php, /get.php (M3U), /live|movie|series/u/p/id.ext,
 * /streaming/timeshift.php, /api.php (answers under "NEMOSOFTS_APP"), /data.php (terms),
 * /3/movie/id[/credits|/images], /uploads/* (speed test), /img/WxH/RRGGBB.png and /t/p/* (images).
 */
public final class LocalServer {

    private final HttpServer http;
    private final Path dataFile;
    private JSONObject data;
    private long dataStamp = -1;

    private LocalServer(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static LocalServer start(Path dataFile) throws IOException {
        return new LocalServer(dataFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(Path.of(args[0])).baseUrl());
    }

    private synchronized JSONObject data() throws IOException, JSONException {
        long stamp = Files.getLastModifiedTime(dataFile).toMillis();
        if (data == null || stamp != dataStamp) {
            String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
            data = new JSONObject(text.replace("{base}", baseUrl()));
            dataStamp = stamp;
        }
        return data;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = params(ex);
            String path = ex.getRequestURI().getPath();
            JSONObject d = data();
            if (path.endsWith("/player_api.php")) {
                provider(ex, d, q);
            } else if (path.endsWith("/get.php")) {
                playlist(ex, d, q);
            } else if (path.endsWith("/api.php")) {
                panel(ex, d, q);
            } else if (path.endsWith("/data.php")) {
                String terms = d.optJSONObject("panel") == null ? "" : d.optJSONObject("panel").optString("terms");
                send(ex, terms.isEmpty() ? 404 : 200, "text/html", terms);
            } else if (path.startsWith("/3/movie/")) {
                filmDatabase(ex, d, path);
            } else if (path.startsWith("/uploads/")) {
                // Any file under /uploads/ gets speed_test_bytes seeded random bytes (1000000 when
                // the data leaves it out). A real speed-test host serves the named file itself, so
                // here the path only seeds the filler and does not pick its size.
                send(ex, 200, "application/octet-stream", bytes(d.optInt("speed_test_bytes", 1000000), path));
            } else if (path.startsWith("/img/") || path.startsWith("/t/p/")) {
                // Film-database image paths under /t/p/ get a plain 64x96 PNG in a colour taken
                // from the path's hash. The real image host returns the stored picture at the
                // requested size.
                send(ex, 200, "image/png", image(path));
            } else if (path.startsWith("/streaming/timeshift.php")) {
                JSONObject ch = find(d.optJSONArray("channels"), "stream_id", q.get("stream"));
                boolean ok = account(d, q.get("username"), q.get("password")) != null;
                stream(ex, !ok ? 401 : ch == null || ch.optInt("tv_archive") == 0 ? 404 : 200, path + q);
            } else {
                streamPath(ex, d, path);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    // ---- The provider ----

    private void provider(HttpExchange ex, JSONObject d, Map<String, String> q) throws IOException, JSONException {
        JSONObject acc = account(d, q.get("username"), q.get("password"));
        if (acc == null) {
            // The provider's refusal: no user, or a wrong password.
            sendJson(ex, new JSONObject().put("user_info", new JSONObject().put("auth", 0)));
            return;
        }
        String action = q.getOrDefault("action", "");
        String cat = q.get("category_id");
        switch (action) {
            case "":
                sendJson(ex, accountInfo(d, acc));
                return;
            case "get_live_categories":
                sendJson(ex, list(d, "live_categories"));
                return;
            case "get_vod_categories":
                sendJson(ex, list(d, "vod_categories"));
                return;
            case "get_series_categories":
                sendJson(ex, list(d, "series_categories"));
                return;
            case "get_live_streams":
                sendJson(ex, streams(list(d, "channels"), cat, "live"));
                return;
            case "get_vod_streams":
                sendJson(ex, streams(list(d, "films"), cat, "movie"));
                return;
            case "get_series":
                sendJson(ex, streams(list(d, "series"), cat, "series"));
                return;
            case "get_vod_info":
                sendJson(ex, filmInfo(find(list(d, "films"), "stream_id", q.get("vod_id"))));
                return;
            case "get_series_info":
                sendJson(ex, seriesInfo(find(list(d, "series"), "series_id", q.get("series_id"))));
                return;
            case "get_short_epg":
            case "get_simple_data_table":
                sendJson(ex, guide(d, q.get("stream_id"), action.equals("get_short_epg") ? q.getOrDefault("limit", "4") : null));
                return;
            default:
                sendJson(ex, new JSONArray());
        }
    }

    private static JSONObject account(JSONObject d, String user, String pass) {
        JSONObject acc = find(d.optJSONArray("accounts"), "username", user);
        return acc != null && acc.optString("password").equals(pass) ? acc : null;
    }

    private JSONObject accountInfo(JSONObject d, JSONObject acc) throws JSONException {
        JSONObject user = new JSONObject(acc.toString());
        user.put("auth", 1);
        putDefault(user, "status", "Active");
        putDefault(user, "message", "");
        putDefault(user, "is_trial", "0");
        putDefault(user, "active_cons", "0");
        putDefault(user, "max_connections", "1");
        putDefault(user, "exp_date", "");
        putDefault(user, "created_at", "");
        if (!user.has("allowed_output_formats")) {
            user.put("allowed_output_formats", new JSONArray().put("m3u8").put("ts"));
        }
        long now = System.currentTimeMillis();
        JSONObject server = new JSONObject()
                .put("url", "127.0.0.1")
                .put("port", String.valueOf(port()))
                .put("https_port", String.valueOf(port()))
                .put("server_protocol", "http")
                .put("rtmp_port", "0")
                .put("timezone", zone(d).getID())
                .put("timestamp_now", now / 1000)
                .put("time_now", format(d).format(new Date(now)));
        JSONObject extra = d.optJSONObject("server_info");
        for (int i = 0; extra != null && extra.names() != null && i < extra.names().length(); i++) {
            server.put(extra.names().getString(i), extra.get(extra.names().getString(i)));
        }
        return new JSONObject().put("user_info", user).put("server_info", server);
    }

    private static JSONArray streams(JSONArray all, String category, String type) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = new JSONObject(all.getJSONObject(i).toString());
            if (category != null && !category.isEmpty() && !category.equals(item.optString("category_id"))) {
                continue;
            }
            item.remove("seasons");
            item.put("num", i + 1);
            if (!type.equals("series")) {
                putDefault(item, "stream_type", type);
            }
            out.put(item);
        }
        return out;
    }

    private static JSONObject filmInfo(JSONObject film) throws JSONException {
        if (film == null) {
            return new JSONObject();
        }
        JSONObject info = new JSONObject(film.toString());
        putDefault(info, "movie_image", film.optString("stream_icon"));
        JSONObject movie = new JSONObject();
        for (String k : new String[]{"stream_id", "name", "added", "category_id", "container_extension"}) {
            movie.put(k, film.opt(k) == null ? "" : film.opt(k));
        }
        return new JSONObject().put("info", info).put("movie_data", movie);
    }

    private static JSONObject seriesInfo(JSONObject show) throws JSONException {
        if (show == null) {
            return new JSONObject();
        }
        JSONObject info = new JSONObject(show.toString());
        info.remove("seasons");
        JSONArray seasons = new JSONArray();
        JSONObject episodes = new JSONObject();
        JSONArray given = show.optJSONArray("seasons") == null ? new JSONArray() : show.optJSONArray("seasons");
        for (int i = 0; i < given.length(); i++) {
            JSONObject s = given.getJSONObject(i);
            int number = s.optInt("season_number", i + 1);
            JSONArray eps = s.optJSONArray("episodes") == null ? new JSONArray() : s.optJSONArray("episodes");
            JSONObject season = new JSONObject(s.toString());
            season.remove("episodes");
            season.put("season_number", number).put("episode_count", eps.length());
            putDefault(season, "name", "Season " + number);
            putDefault(season, "cover", show.optString("cover"));
            seasons.put(season);
            JSONArray out = new JSONArray();
            for (int j = 0; j < eps.length(); j++) {
                JSONObject e = new JSONObject(eps.getJSONObject(j).toString());
                JSONObject epInfo = new JSONObject()
                        .put("movie_image", e.optString("movie_image", show.optString("cover")))
                        .put("plot", e.optString("plot"))
                        .put("duration", e.optString("duration"))
                        .put("rating", e.optString("rating"));
                e.put("season", number).put("info", epInfo);
                putDefault(e, "episode_num", j + 1);
                putDefault(e, "container_extension", "mp4");
                out.put(e);
            }
            episodes.put(String.valueOf(number), out);
        }
        return new JSONObject().put("seasons", seasons).put("info", info).put("episodes", episodes);
    }

    /** The guide of one channel: all of it, or (with a limit) what has not ended yet. */
    private JSONObject guide(JSONObject d, String streamId, String limit) throws JSONException {
        JSONObject ch = find(list(d, "channels"), "stream_id", streamId);
        JSONArray out = new JSONArray();
        SimpleDateFormat f = format(d);
        long now = System.currentTimeMillis();
        JSONArray all = list(d, "guide");
        int max = limit == null ? Integer.MAX_VALUE : Integer.parseInt(limit);
        for (int i = 0; i < all.length() && out.length() < max; i++) {
            JSONObject g = all.getJSONObject(i);
            if (ch == null || !g.optString("stream_id").equals(streamId)) {
                continue;
            }
            long start;
            long end;
            try {
                start = f.parse(g.getString("start")).getTime();
                end = f.parse(g.getString("end")).getTime();
            } catch (java.text.ParseException e) {
                throw new JSONException("bad guide time in entry " + i);
            }
            if (limit != null && end <= now) {
                continue;
            }
            JSONObject e = new JSONObject()
                    .put("id", String.valueOf(i + 1))
                    .put("epg_id", String.valueOf(i + 1))
                    .put("title", b64(g.optString("title")))
                    .put("description", b64(g.optString("description")))
                    .put("lang", "")
                    .put("start", g.getString("start"))
                    .put("end", g.getString("end"))
                    .put("channel_id", ch.optString("epg_channel_id"))
                    .put("start_timestamp", String.valueOf(start / 1000))
                    .put("stop_timestamp", String.valueOf(end / 1000));
            if (limit == null) {
                e.put("now_playing", start <= now && now < end ? 1 : 0);
                e.put("has_archive", end <= now && ch.optInt("tv_archive") == 1 ? 1 : 0);
            }
            out.put(e);
        }
        return new JSONObject().put("epg_listings", out);
    }

    /** An M3U playlist of the account's channels, films and episodes. */
    private void playlist(HttpExchange ex, JSONObject d, Map<String, String> q) throws IOException, JSONException {
        String u = q.get("username");
        String p = q.get("password");
        if (account(d, u, p) == null) {
            send(ex, 401, "text/plain", "");
            return;
        }
        String ext = q.getOrDefault("output", "ts");
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        JSONArray channels = list(d, "channels");
        for (int i = 0; i < channels.length(); i++) {
            JSONObject c = channels.getJSONObject(i);
            entry(sb, c.optString("epg_channel_id"), c.optString("name"), c.optString("stream_icon"),
                    categoryName(d, "live_categories", c), "/live/" + u + "/" + p + "/" + c.optString("stream_id") + "." + ext);
        }
        JSONArray films = list(d, "films");
        for (int i = 0; i < films.length(); i++) {
            JSONObject f = films.getJSONObject(i);
            entry(sb, "", f.optString("name"), f.optString("stream_icon"), categoryName(d, "vod_categories", f),
                    "/movie/" + u + "/" + p + "/" + f.optString("stream_id") + "." + f.optString("container_extension", "mp4"));
        }
        JSONArray shows = list(d, "series");
        for (int i = 0; i < shows.length(); i++) {
            JSONObject s = shows.getJSONObject(i);
            JSONArray seasons = arr(s, "seasons");
            for (int j = 0; j < seasons.length(); j++) {
                JSONArray eps = arr(seasons.getJSONObject(j), "episodes");
                for (int k = 0; k < eps.length(); k++) {
                    JSONObject e = eps.getJSONObject(k);
                    entry(sb, "", s.optString("name") + " S" + seasons.getJSONObject(j).optInt("season_number", j + 1)
                                    + "E" + e.optInt("episode_num", k + 1), s.optString("cover"),
                            categoryName(d, "series_categories", s),
                            "/series/" + u + "/" + p + "/" + e.optString("id") + "." + e.optString("container_extension", "mp4"));
                }
            }
        }
        send(ex, 200, "audio/x-mpegurl", sb.toString());
    }

    private void entry(StringBuilder sb, String id, String name, String logo, String group, String path) {
        sb.append("#EXTINF:-1 tvg-id=\"").append(id).append("\" tvg-name=\"").append(name)
                .append("\" tvg-logo=\"").append(logo).append("\" group-title=\"").append(group).append("\",")
                .append(name).append('\n').append(baseUrl()).append(path).append('\n');
    }

    private static String categoryName(JSONObject d, String key, JSONObject item) {
        JSONObject c = find(d.optJSONArray(key), "category_id", item.optString("category_id"));
        return c == null ? "" : c.optString("category_name");
    }

    /** /live|movie|series/user/pass/id.ext: the account must be right and the id known. */
    private void streamPath(HttpExchange ex, JSONObject d, String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length != 5) {
            send(ex, 404, "text/plain", "");
            return;
        }
        String id = parts[4].replaceAll("\\..*$", "");
        JSONObject item;
        switch (parts[1]) {
            case "live":
                item = find(d.optJSONArray("channels"), "stream_id", id);
                break;
            case "movie":
                item = find(d.optJSONArray("films"), "stream_id", id);
                break;
            case "series":
                item = episode(d, id);
                break;
            default:
                send(ex, 404, "text/plain", "");
                return;
        }
        stream(ex, account(d, parts[2], parts[3]) == null ? 401 : item == null ? 404 : 200, path);
    }

    private static JSONObject episode(JSONObject d, String id) {
        JSONArray shows = d.optJSONArray("series");
        for (int i = 0; shows != null && i < shows.length(); i++) {
            JSONArray seasons = shows.optJSONObject(i).optJSONArray("seasons");
            for (int j = 0; seasons != null && j < seasons.length(); j++) {
                JSONObject e = find(seasons.optJSONObject(j).optJSONArray("episodes"), "id", id);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private void stream(HttpExchange ex, int code, String seed) throws IOException {
        // A success answer is 65536 seeded random bytes labelled video/mp2t, not a playable
        // transport stream as a real provider would send. The same path, or timeshift path plus
        // query, always gives the same bytes, and 401 and 404 answers have an empty body.
        send(ex, code, "video/mp2t", code == 200 ? bytes(65536, seed) : new byte[0]);
    }

    // ---- The panel ----

    /**
     * The method is the request's "get_..." field value; a user matches when one of the request's
     * values is its activation code (or device id). Answers are arrays under "NEMOSOFTS_APP".
     */
    private void panel(HttpExchange ex, JSONObject d, Map<String, String> q) throws IOException, JSONException {
        JSONObject panel = d.optJSONObject("panel") == null ? new JSONObject() : d.optJSONObject("panel");
        String method = "";
        for (String v : q.values()) {
            if (v.matches("get_[a-z_]+")) {
                method = v;
                break;
            }
        }
        JSONArray out = new JSONArray();
        if (method.equals("get_activation_code") || method.equals("get_device_user")) {
            String key = method.equals("get_device_user") ? "device_id" : "activation_code";
            JSONArray users = panel.optJSONArray("users") == null ? new JSONArray() : panel.optJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                String id = users.getJSONObject(i).optString(key);
                if (!id.isEmpty() && q.containsValue(id)) {
                    out.put(users.getJSONObject(i));
                }
            }
            if (out.length() == 0) {
                out.put(new JSONObject().put("success", "0").put("MSG", key.equals("device_id") ? "Device not found" : "Invalid activation code"));
            }
        } else if (method.contains("poster")) {
            JSONArray posters = panel.optJSONArray("posters") == null ? new JSONArray() : panel.optJSONArray("posters");
            for (int i = 0; i < posters.length(); i++) {
                out.put(new JSONObject().put("poster_image", posters.getString(i)));
            }
        } else if (method.contains("notification")) {
            out = list(d, "notifications");
        } else {
            out.put(panel.optJSONObject("settings") == null ? new JSONObject() : panel.optJSONObject("settings"));
        }
        sendJson(ex, new JSONObject().put("NEMOSOFTS_APP", out));
    }

    // ---- The film database ----

    private void filmDatabase(HttpExchange ex, JSONObject d, String path) throws IOException, JSONException {
        JSONObject tmdb = d.optJSONObject("tmdb") == null ? new JSONObject() : d.optJSONObject("tmdb");
        String key = tmdb.optString("api_key");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
        // When tmdb.api_key is missing or empty, every request is let through. The real film
        // database always requires a valid key, given as a Bearer header or an api_key query
        // value.
        if (!key.isEmpty() && !("Bearer " + key).equals(auth) && !query.contains("api_key=" + key)) {
            sendJson(ex, 401, new JSONObject().put("status_code", 7).put("success", false)
                    .put("status_message", "Invalid API key: You must be granted a valid key."));
            return;
        }
        String[] parts = path.split("/");
        JSONObject movies = tmdb.optJSONObject("movies");
        JSONObject movie = parts.length > 3 && movies != null ? movies.optJSONObject(parts[3]) : null;
        if (movie == null) {
            sendJson(ex, 404, new JSONObject().put("status_code", 34).put("success", false)
                    .put("status_message", "The resource you requested could not be found."));
            return;
        }
        String part = parts.length > 4 ? parts[4] : "";
        JSONObject out = new JSONObject().put("id", Integer.parseInt(parts[3]));
        if (part.equals("credits")) {
            out.put("cast", arr(movie, "cast")).put("crew", arr(movie, "crew"));
        } else if (part.equals("images")) {
            out.put("backdrops", arr(movie, "backdrops")).put("logos", arr(movie, "logos")).put("posters", arr(movie, "posters"));
        } else {
            out = new JSONObject(movie.toString()).put("id", Integer.parseInt(parts[3]));
            for (String k : new String[]{"cast", "crew", "backdrops", "logos", "posters"}) {
                out.remove(k);
            }
        }
        sendJson(ex, 200, out);
    }

    // ---- Helpers ----

    private static JSONArray arr(JSONObject o, String key) {
        return o.optJSONArray(key) == null ? new JSONArray() : o.optJSONArray(key);
    }

    private static JSONArray list(JSONObject d, String key) {
        return arr(d, key);
    }

    private static JSONObject find(JSONArray items, String key, String value) {
        for (int i = 0; items != null && value != null && i < items.length(); i++) {
            JSONObject o = items.optJSONObject(i);
            if (o != null && value.equals(o.optString(key))) {
                return o;
            }
        }
        return null;
    }

    private static void putDefault(JSONObject o, String key, Object value) throws JSONException {
        if (!o.has(key)) {
            o.put(key, value);
        }
    }

    private static TimeZone zone(JSONObject d) {
        return TimeZone.getTimeZone(d.optString("timezone", "UTC"));
    }

    private static SimpleDateFormat format(JSONObject d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(zone(d));
        return f;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Repeatable filler bytes for streams and the speed test, different per path. */
    private static byte[] bytes(int n, String seed) {
        byte[] b = new byte[n];
        new java.util.Random(seed.hashCode()).nextBytes(b);
        return b;
    }

    /** A solid PNG: /img/WxH/RRGGBB.png, or 64x96 in a colour taken from the path. */
    private static byte[] image(String path) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/img/(\\d+)x(\\d+)/([0-9a-fA-F]{6})").matcher(path);
        boolean given = m.find();
        int w = given ? Math.min(2000, Integer.parseInt(m.group(1))) : 64;
        int h = given ? Math.min(2000, Integer.parseInt(m.group(2))) : 96;
        int rgb = given ? Integer.parseInt(m.group(3), 16) : path.hashCode() & 0xffffff;
        BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Query parameters, and form fields of a POST body (which win). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), m);
        if ("POST".equals(ex.getRequestMethod())) {
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), m);
        }
        return m;
    }

    private static void parse(String s, Map<String, String> m) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void sendJson(HttpExchange ex, Object json) throws IOException {
        sendJson(ex, 200, json);
    }

    private static void sendJson(HttpExchange ex, int code, Object json) throws IOException {
        send(ex, code, "application/json", json.toString());
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
