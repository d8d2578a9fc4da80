/*
 * Stand-in for the three outside servers the app talks to, on one loopback port:
 * the app's own backend, Trakt (https://api.trakt.tv) and the subtitle XML-RPC service
 * (https://api.opensubtitles.org/xml-rpc). Data: catalogue.json beside this file (invented
 * titles); the string "{base}" in it becomes http://127.0.0.1:<port>. Trakt lists are kept in
 * memory and change with every add/remove. Only loopback, JDK com.sun.net.httpserver + Gson.
 * Use: new StandInServer(port (0 = any free), cataloguePath, cipherKey); start(); port(); base()
 * ("http://127.0.0.1:<port>"); issueToken() (a Trakt access token without the device login);
 * stop(). Or: java standin.StandInServer <port> [catalogue.json] [key "YOUR_DECRYPT_KEY"].
 *
 * ROUTING: /oauth/..., /sync/..., paths ending in xml-rpc, /images/, /media/, /subtitles/ are
 * matched first; every other path is a BACKEND call matched by its LAST segment, so any prefix
 * works (apiUrl "http://127.0.0.1:<port>/", ".../api/", "<base><appName>/sharewifi").
 * BACKEND. Every endpoint takes GET or POST; parameters are read
 * from the query string AND from a form-urlencoded or JSON-object body; parameter names are
 * matched without regard to case; unknown parameters (time, token, page, ...) are ignored.
 * ITEM = JSON object with the 20 string keys name, alias, cover, backdrop, description, director,
 * star ("A, B, C"), tvshow ("0" movie / "1" show season), rating, tags (genre names "A, B"),
 * subtitle (language codes "eng,spa"), duration, releaseDate, trailer, quality, year,
 * episodesCount, imdb, trakt, season ("0" for movies). A show is listed one item per season
 * (name "<Show> - Season <n>", own alias, same trakt/imdb for every season).
 *   /getTopPic      -> {"data":{"toppick":[ITEM...],"topicEvent":[{"title","image","condition"}]}}
 *   /getPopular     -> {"data":[ITEM x20]}  the first 20 of CatID "2"
 *   /getTrending    -> {"data":[ITEM x20]}  the first 20 of CatID "3"
 *   /getLastUpdate  -> {"data":[ITEM x20]}  the first 20 of CatID "4"
 *   /getCategory  CatID, PageNo (from 1, default 1) -> ENCRYPTED {"data":[ITEM...]}, PAGE_SIZE 10
 *                 a page past the end is {"data":[]}. CatID selects:
 *                 "2" all by views (Popular), "3" all by trend (Trending), "4" all by update time
 *                 (Last Update); "movie" movies, "tvshow" show seasons; a genre id or name
 *                 ("action", "Sci-Fi"); "star:<name>" titles with that star; else -> empty.
 *                 All but 2/3 are ordered by update time, newest first. Topic-event conditions
 *                 are such CatIDs.
 *   /getSearch    Search, PageNo -> ENCRYPTED {"data":[ITEM...]}: titles whose name holds every
 *                 word of Search (case-insensitive), by name, PAGE_SIZE a page; blank -> [].
 *   /getStar      Star, PageNo -> {"data":[ITEM...]} titles with that star (exact name, any
 *                 case), newest first, PAGE_SIZE a page.
 *   /getGenres    -> {"data":[{"id","name"}]}
 *   /getDetail    Alias (a movie, season, show or episode alias; a show alias gives season 1)
 *                 -> {"data":{"item":ITEM,"stars":[name...],"streams":[STREAM...] (movies; []
 *                    for seasons), "episodes":[{"season","episode","name","alias","streams":[STREAM]}],
 *                    "similar":[ITEM...] (<=10, shared genres)}}
 *                 STREAM = {"name","url","quality":"720","level":1..5,"cast":"true"/"false"}.
 *                 Unknown alias -> 404 {"error":..}, no Alias -> 400.
 *   /sharewifi    serialAlias, movieAlias, streamUrl, [subtitleUrl], token, time -> text/html page
 *                 naming the title, the streamUrl (decoded once more when it arrives encoded
 *                 twice) and subtitleUrl, with a <video>/<track>. No streamUrl -> 400 page.
 *                 token/time are not checked.
 *   /getTrakt     ids ("12,345,": trakt ids; an alias or imdb id also works) -> flat JSON object
 *                 {"<type>_<traktId>_<season>": coverUrl}: movies "0_<trakt>_0", shows one key
 *                 per season "1_<trakt>_<n>" (= AppUtils.buildPosterKey). Nothing found -> {}.
 * ENCRYPTION (getCategory, getSearch only), see encryptForApp: body = Base64(UTF-8 of T),
 * T = Base64(AES/ECB/PKCS5Padding(UTF-8 JSON)), AES key = first 16 bytes of SHA-256(UTF-8 key),
 * java.util.Base64 standard encoders, no line breaks. The app decrypts in reverse.
 * Files: /images/<name>.png (generated PNG for every image URL in the catalogue),
 *   /media/<alias>/<quality>.m3u8 (playlist of <quality>_0.ts.._2.ts, fixed filler bytes; no
 *   other media), /subtitles/<id>.srt (SRT text).
 *
 * TRAKT (JSON). /sync/* needs "Authorization: Bearer <access_token from /oauth/device/token>",
 * else 401. Titles are named by "ids":{"trakt":..}, a string or a number.
 *   POST /oauth/device/code  client_id (form or JSON) -> {device_code,user_code,verification_url,
 *        expires_in:600,interval:5}; no client_id -> 400.
 *   POST /oauth/device/token code -> {access_token,token_type,expires_in,refresh_token,scope,
 *        created_at} at once (no person approves here); no code 400, unknown 404, used 409.
 *   GET  /sync/last_activities -> {} (the app only checks that it is a JSON object)
 *   GET  /sync/history/movies  -> [{"id","watched_at","action","type":"movie","movie":MOVIE}]
 *   GET  /sync/history/shows   -> [{"id","watched_at","action","type":"episode",
 *        "episode":{"season","number","title","ids"},"show":SHOW}]   (newest first)
 *   GET  /sync/collection/movies -> [{"collected_at","updated_at","movie":MOVIE}]
 *   GET  /sync/collection/shows  -> [{"last_collected_at","last_updated_at","show":SHOW,
 *        "seasons":[{"number","episodes":[{"number","collected_at"}]}]}]
 *        GETs page with limit (default 10) and page (default 1).
 *        MOVIE/SHOW = {"title","year","ids":{"trakt":int,"slug","imdb"}}.
 *   POST /sync/collection {"movies":[{ids}],"shows":[{ids,"seasons":[{"number","episodes":
 *        [{"number"}]}]}]} (no episodes: the whole season; no seasons: the whole show)
 *        -> 201 {"added":{"movies","episodes"},"existing":{..},"not_found":{..}}
 *   POST /sync/collection/remove, /sync/history/remove (same bodies)
 *        -> 200 {"deleted":{"movies","episodes"},"not_found":{..}}
 *
 * XML-RPC: POST /xml-rpc (any path ending in xml-rpc), parsed with DOM.
 *   LogIn(user, pass, lang, agent) -> struct {token, status "200 OK", seconds} (token first).
 *   SearchSubtitles(token, [{imdbid, ..}]) -> struct {status, data:[{SubLanguageID, LanguageName,
 *        SubRating, SubDownloadLink (.../subtitles/<id>.srt)}], seconds}: every subtitle of the
 *        titles with that IMDb number, in all languages (other query keys are ignored); data []
 *        when nothing matches; an unknown token -> status "401 Unauthorized", data [].
 *   Other methods -> fault.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class StandInServer {
    public static final int PAGE_SIZE = 10;
    public static final int SECTION_SIZE = 20;
    static final String[] KEYS = {"name", "alias", "cover", "backdrop", "description", "director",
            "star", "tvshow", "rating", "tags", "subtitle", "duration", "releaseDate", "trailer",
            "quality", "year", "episodesCount", "imdb", "trakt", "season"};

    private final int requestedPort;
    private final String cipherKey;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    boolean verbose;

    // catalogue
    private final JsonArray genres;
    private final JsonArray topicEvents;
    private final List<JsonObject> titles = new ArrayList<>();
    private final Set<String> files = new HashSet<>();            // paths under {base}
    private final Map<String, JsonObject> subtitles = new HashMap<>(); // id -> subtitle

    // Trakt state, guarded by "this"
    private final List<Watch> history = new ArrayList<>();
    private final Map<String, String> movieCollection = new LinkedHashMap<>();
    private final Map<String, TreeMap<Integer, TreeMap<Integer, String>>> showCollection = new LinkedHashMap<>();
    private final Map<String, Long> deviceCodes = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Set<String> accessTokens = new HashSet<>();
    private final Set<String> subtitleTokens = new HashSet<>();
    private long nextHistoryId = 1;

    static class Watch {
        long id;
        String trakt, watchedAt;
        int season, episode; // season 0 = a movie
    }

    public StandInServer(int port, Path catalogue, String cipherKey) throws IOException {
        this.requestedPort = port;
        this.cipherKey = cipherKey;
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(catalogue), StandardCharsets.UTF_8)).getAsJsonObject();
        genres = root.getAsJsonArray("genres");
        topicEvents = root.getAsJsonArray("topicEvents");
        for (JsonElement e : root.getAsJsonArray("titles")) {
            JsonObject t = e.getAsJsonObject();
            titles.add(t);
            addFile(s(t, "cover"));
            addFile(s(t, "backdrop"));
            for (JsonObject st : streamsOf(t)) addFile(s(st, "url"));
            for (JsonObject ep : list(t, "episodes")) for (JsonObject st : list(ep, "streams")) addFile(s(st, "url"));
            for (JsonObject sub : list(t, "subtitles")) subtitles.put(s(sub, "id"), sub);
        }
        for (JsonElement e : topicEvents) addFile(s(e.getAsJsonObject(), "image"));
        seedTrakt(root.getAsJsonObject("trakt"));
    }

    public void start() throws IOException {
        // Serves plain HTTP on the loopback address only; the real services answer over public
        // HTTPS.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path cat = Paths.get(args.length > 1 ? args[1] : "stubs/standin/catalogue.json");
        String key = args.length > 2 ? args[2] : "YOUR_DECRYPT_KEY";
        StandInServer s = new StandInServer(port, cat, key);
        s.verbose = true;
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("StandInServer listening on " + s.base() + "/");
        Thread.currentThread().join();
    }

    /** The one place of the response cipher; the app's decrypt is its mirror image. */
    public static String encryptForApp(String json, String key) {
        try {
            byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
            String inner = Base64.getEncoder().encodeToString(c.doFinal(json.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(inner.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- requests

    static class Req {
        String method, path, body;
        Map<String, String> params = new LinkedHashMap<>();
        HttpExchange ex;

        String p(String name) {
            for (Map.Entry<String, String> e : params.entrySet())
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            return null;
        }
    }

    static class Reply {
        int status;
        String type;
        byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Req q = new Req();
            q.ex = ex;
            q.method = ex.getRequestMethod();
            q.path = ex.getRequestURI().getRawPath();
            q.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            readForm(ex.getRequestURI().getRawQuery(), q.params);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            String b = q.body.trim();
            if (b.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(b).getAsJsonObject().entrySet())
                        if (e.getValue().isJsonPrimitive()) q.params.put(e.getKey(), e.getValue().getAsString());
                } catch (Exception ignored) {
                    // not a JSON object: the route decides
                }
            } else if (ct.contains("x-www-form-urlencoded") || (b.contains("=") && !b.startsWith("<"))) {
                readForm(b, q.params);
            }
            r = route(q);
        } catch (Exception e) {
            r = text(500, "text/plain", "stand-in error: " + e);
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.status);
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        if (r.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(r.body);
            }
        }
        ex.close();
    }

    static void readForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    static String decode(String v) {
        try {
            return URLDecoder.decode(v, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return v; // a stray '%': keep the text as it came
        }
    }

    private Reply route(Req q) throws Exception {
        String path = q.path;
        if (path.startsWith("/oauth/")) return oauth(q);
        if (path.startsWith("/sync/")) return sync(q);
        if (path.endsWith("xml-rpc")) return xmlRpc(q);
        if (path.startsWith("/images/")) return image(path);
        if (path.startsWith("/media/")) return media(path);
        if (path.startsWith("/subtitles/")) return subtitleFile(path);
        String last = path.substring(path.lastIndexOf('/') + 1);
        switch (last) {
            case "getTopPic": return json(200, topPicks());
            case "getPopular": return json(200, data(first(ordered("2"), SECTION_SIZE)));
            case "getTrending": return json(200, data(first(ordered("3"), SECTION_SIZE)));
            case "getLastUpdate": return json(200, data(first(ordered("4"), SECTION_SIZE)));
            case "getCategory": return encrypted(data(page(ordered(nz(q.p("CatID"))), q.p("PageNo"))));
            case "getSearch": return encrypted(data(page(search(nz(q.p("Search"))), q.p("PageNo"))));
            case "getStar": return json(200, data(page(withStar(nz(q.p("Star"))), q.p("PageNo"))));
            case "getGenres": return json(200, genreList());
            case "getDetail": return detail(q.p("Alias"));
            case "sharewifi": return shareWifi(q);
            case "getTrakt": return json(200, posters(q));
            case "": return text(200, "text/plain", "StandInServer: backend, Trakt and XML-RPC stand-in\n");
            default: return json(404, error("no such endpoint: " + path));
        }
    }

    // ---------------------------------------------------------------- backend

    private JsonObject topPicks() {
        List<JsonObject> picks = new ArrayList<>();
        for (JsonObject t : ordered("2")) if (t.has("toppick") && t.get("toppick").getAsBoolean()) picks.add(t);
        JsonArray events = new JsonArray();
        for (JsonElement e : topicEvents) {
            JsonObject o = new JsonObject();
            for (String k : new String[] {"title", "image", "condition"}) o.addProperty(k, s(e.getAsJsonObject(), k));
            events.add(o);
        }
        JsonObject inner = new JsonObject();
        inner.add("toppick", items(picks));
        inner.add("topicEvent", events);
        JsonObject o = new JsonObject();
        o.add("data", inner);
        return o;
    }

    /** The titles a CatID selects, in its order. */
    List<JsonObject> ordered(String catId) {
        String c = catId.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        Comparator<JsonObject> byUpdate = Comparator.comparing((JsonObject t) -> s(t, "updated")).reversed()
                .thenComparing(t -> s(t, "alias"));
        if (c.equals("2") || c.equals("3")) {
            String key = c.equals("2") ? "views" : "trend";
            out.addAll(titles);
            out.sort(Comparator.comparingLong((JsonObject t) -> -t.get(key).getAsLong()).thenComparing(t -> s(t, "alias")));
            return out;
        }
        for (JsonObject t : titles) {
            boolean show = s(t, "tvshow").equals("1");
            boolean take;
            if (c.equals("4")) take = true;
            else if (c.equals("movie")) take = !show;
            else if (c.equals("tvshow")) take = show;
            else if (c.startsWith("star:")) take = hasStar(t, c.substring(5));
            else take = hasGenre(t, c);
            if (take) out.add(t);
        }
        out.sort(byUpdate);
        return out;
    }

    private boolean hasGenre(JsonObject t, String genre) {
        String g = genre.trim();
        if (g.isEmpty()) return false;
        for (JsonElement e : genres) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "id").equalsIgnoreCase(g)) g = s(o, "name");
        }
        for (String tag : s(t, "tags").split(",")) if (tag.trim().equalsIgnoreCase(g)) return true;
        return false;
    }

    private boolean hasStar(JsonObject t, String star) {
        for (String st : s(t, "star").split(",")) if (!star.isBlank() && st.trim().equalsIgnoreCase(star.trim())) return true;
        return false;
    }

    List<JsonObject> search(String query) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> out = new ArrayList<>();
        if (query.isBlank()) return out;
        for (JsonObject t : titles) {
            String name = s(t, "name").toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= name.contains(w);
            if (all) out.add(t);
        }
        out.sort(Comparator.comparing(t -> s(t, "name")));
        return out;
    }

    private List<JsonObject> withStar(String star) {
        return ordered("star:" + star);
    }

    static List<JsonObject> page(List<JsonObject> all, String pageNo) {
        int p = Math.max(1, toInt(pageNo, 1));
        int from = (p - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    static List<JsonObject> first(List<JsonObject> all, int n) {
        return all.subList(0, Math.min(n, all.size()));
    }

    private JsonObject genreList() {
        JsonObject o = new JsonObject();
        o.add("data", genres);
        return o;
    }

    private Reply detail(String alias) {
        if (alias == null || alias.isBlank()) return json(400, error("Alias is required"));
        JsonObject t = null;
        for (JsonObject x : titles) {
            if (s(x, "alias").equals(alias)) t = x;
            for (JsonObject ep : list(x, "episodes")) if (s(ep, "alias").equals(alias)) t = x;
        }
        if (t == null) for (JsonObject x : seasonsOf(alias)) { t = x; break; }
        if (t == null) return json(404, error("unknown alias: " + alias));
        JsonObject d = new JsonObject();
        d.add("item", item(t));
        JsonArray stars = new JsonArray();
        for (String st : s(t, "star").split(",")) if (!st.isBlank()) stars.add(st.trim());
        d.add("stars", stars);
        d.add("streams", t.has("streams") ? t.get("streams") : new JsonArray());
        JsonArray eps = new JsonArray();
        for (JsonObject ep : list(t, "episodes")) {
            JsonObject o = new JsonObject();
            o.addProperty("season", s(t, "season"));
            o.addProperty("episode", s(ep, "episode"));
            for (String k : new String[] {"name", "alias"}) o.addProperty(k, s(ep, k));
            o.add("streams", ep.get("streams"));
            eps.add(o);
        }
        d.add("episodes", eps);
        d.add("similar", items(similar(t)));
        JsonObject o = new JsonObject();
        o.add("data", d);
        return json(200, o);
    }

    private List<JsonObject> seasonsOf(String showAlias) {
        List<JsonObject> out = new ArrayList<>();
        if (showAlias == null || showAlias.isEmpty()) return out;
        for (JsonObject x : titles) if (showAlias.equals(s(x, "showAlias"))) out.add(x);
        out.sort(Comparator.comparingInt(x -> toInt(s(x, "season"), 0)));
        return out;
    }

    private List<JsonObject> similar(JsonObject t) {
        String self = t.has("showAlias") ? s(t, "showAlias") : s(t, "alias");
        Map<JsonObject, Integer> score = new HashMap<>();
        for (JsonObject x : ordered("2")) {
            String other = x.has("showAlias") ? s(x, "showAlias") : s(x, "alias");
            if (other.equals(self)) continue;
            int n = 0;
            for (JsonElement g : genres) if (hasGenre(t, s(g.getAsJsonObject(), "id")) && hasGenre(x, s(g.getAsJsonObject(), "id"))) n++;
            if (n > 0) score.put(x, n);
        }
        List<JsonObject> out = new ArrayList<>(score.keySet());
        List<JsonObject> byViews = ordered("2");
        out.sort(Comparator.comparingInt((JsonObject x) -> -score.get(x)).thenComparingInt(byViews::indexOf));
        return first(out, 10);
    }

    private Reply shareWifi(Req q) {
        String stream = q.p("streamUrl");
        String sub = q.p("subtitleUrl");
        if (stream != null && !stream.contains("://") && stream.toLowerCase(Locale.ROOT).contains("%3a"))
            stream = decode(stream); // the app encodes it twice
        StringBuilder h = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Wifi Share</title></head><body>\n");
        if (stream == null || stream.isBlank()) {
            h.append("<p>This movie can't use this feature: no streamUrl was given.</p></body></html>\n");
            return text(400, "text/html; charset=utf-8", h.toString());
        }
        String title = titleOf(q.p("movieAlias"));
        if (title.isEmpty()) title = titleOf(q.p("serialAlias"));
        h.append("<h1>").append(esc(title.isEmpty() ? "Shared video" : title)).append("</h1>\n");
        h.append("<video controls autoplay width=\"100%\"><source src=\"").append(esc(stream)).append("\">");
        if (sub != null && !sub.isBlank())
            h.append("<track kind=\"subtitles\" default src=\"").append(esc(sub)).append("\">");
        h.append("</video>\n<p>streamUrl: <a id=\"streamUrl\" href=\"").append(esc(stream)).append("\">")
                .append(esc(stream)).append("</a></p>\n");
        h.append("<p>subtitleUrl: <span id=\"subtitleUrl\">").append(esc(sub == null ? "" : sub)).append("</span></p>\n</body></html>\n");
        return text(200, "text/html; charset=utf-8", h.toString());
    }

    /** The name of a movie, season or episode alias, or "". */
    private String titleOf(String alias) {
        for (JsonObject t : titles) {
            if (s(t, "alias").equals(alias)) return s(t, "name");
            for (JsonObject ep : list(t, "episodes")) if (s(ep, "alias").equals(alias)) return s(t, "name") + " - " + s(ep, "name");
        }
        return "";
    }

    private JsonObject posters(Req q) {
        String ids = q.p("ids");
        if (ids == null) ids = q.p("imdbIds");
        if (ids == null && !q.body.contains("=")) ids = q.body;
        JsonObject out = new JsonObject();
        for (String id : nz(ids).split(",")) {
            String i = id.trim();
            if (i.isEmpty()) continue;
            for (JsonObject t : titles) {
                if (!i.equals(s(t, "trakt")) && !i.equals(s(t, "alias")) && !i.equals(s(t, "imdb"))) continue;
                boolean show = s(t, "tvshow").equals("1");
                out.addProperty((show ? "1" : "0") + "_" + s(t, "trakt") + "_" + (show ? s(t, "season") : "0"), s(t, "cover"));
            }
        }
        return out;
    }

    private Reply encrypted(JsonObject o) {
        return text(200, "text/plain; charset=utf-8", encryptForApp(render(o), cipherKey));
    }

    // ---------------------------------------------------------------- files

    private void addFile(String url) {
        if (url != null && url.startsWith("{base}/")) files.add(url.substring(6));
    }

    /**
     * Makes a flat PNG in place of the catalogue art: a dark top band over one colour taken from
     * the path's hash, 60 by 90 for paths ending in -cover.png and 160 by 90 otherwise.
     */
    private Reply image(String path) throws IOException {
        if (!files.contains(path)) return text(404, "text/plain", "no such image");
        boolean wide = !path.endsWith("-cover.png");
        int w = wide ? 160 : 60, h = 90;
        int rgb = path.hashCode() & 0xffffff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            int shade = y < h / 5 ? 0x202020 : rgb;
            for (int x = 0; x < w; x++) {
                raw.write(shade >> 16 & 255);
                raw.write(shade >> 8 & 255);
                raw.write(shade & 255);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new Reply(200, "image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(intBytes(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(intBytes((int) crc.getValue()));
    }

    private static byte[] intBytes(int v) {
        return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private Reply media(String path) {
        int us = path.lastIndexOf('_');
        if (path.endsWith(".ts") && us > 0) {
            String playlist = path.substring(0, us) + ".m3u8";
            int n = toInt(path.substring(us + 1, path.length() - 3), -1);
            if (!files.contains(playlist) || n < 0 || n > 2) return text(404, "text/plain", "no such segment");
            // Pseudo-random bytes rather than MPEG-TS packets, so players can fetch the segments
            // but have nothing to decode.
            return new Reply(200, "video/mp2t", filler(path, 16 * 1024));
        }
        if (!path.endsWith(".m3u8") || !files.contains(path)) return text(404, "text/plain", "no such media");
        String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < 3; i++) m.append("#EXTINF:10.0,\n").append(name).append('_').append(i).append(".ts\n");
        m.append("#EXT-X-ENDLIST\n");
        return text(200, "application/vnd.apple.mpegurl", m.toString());
    }

    private static byte[] filler(String seed, int size) {
        byte[] b = new byte[size];
        int x = seed.hashCode();
        for (int i = 0; i < size; i++) {
            x = x * 1103515245 + 12345;
            b[i] = (byte) (x >> 16);
        }
        return b;
    }

    private Reply subtitleFile(String path) throws IOException {
        String name = path.substring("/subtitles/".length());
        int dot = name.lastIndexOf('.');
        JsonObject sub = dot > 0 ? subtitles.get(name.substring(0, dot)) : null;
        if (sub == null) return text(404, "text/plain", "no such subtitle");
        byte[] srt = s(sub, "srt").getBytes(StandardCharsets.UTF_8);
        String ext = name.substring(dot + 1);
        if (ext.equals("srt")) return new Reply(200, "application/x-subrip; charset=utf-8", srt);
        return text(404, "text/plain", "no such subtitle format");
    }

    // ---------------------------------------------------------------- Trakt

    private Reply oauth(Req q) {
        synchronized (this) {
            // Any non-blank client_id is accepted and no trakt-api-key header is needed; Trakt
            // checks both against a registered app.
            if (q.path.equals("/oauth/device/code")) {
                if (nz(q.p("client_id")).isBlank()) return json(400, error("client_id is required"));
                String code = hex(32);
                deviceCodes.put(code, System.currentTimeMillis() + 600_000L);
                JsonObject o = new JsonObject();
                o.addProperty("device_code", code);
                o.addProperty("user_code", hex(4).toUpperCase(Locale.ROOT));
                o.addProperty("verification_url", base() + "/activate");
                o.addProperty("expires_in", 600);
                o.addProperty("interval", 5);
                return json(200, o);
            }
            // client_id and client_secret are not read, and a code is never pending: Trakt answers
            // 400 until the user approves and 418 or 429 for a denied or too-quick poll, none of
            // which happens here.
            if (q.path.equals("/oauth/device/token")) {
                String code = q.p("code");
                if (code == null || code.isBlank()) return json(400, error("code is required"));
                if (usedCodes.contains(code)) return json(409, error("code already used"));
                Long expiry = deviceCodes.get(code);
                if (expiry == null) return json(404, error("unknown device code"));
                deviceCodes.remove(code);
                if (expiry < System.currentTimeMillis()) return json(410, error("code expired"));
                usedCodes.add(code);
                return json(200, newToken());
            }
        }
        return json(404, error("no such endpoint"));
    }

    /**
     * The refresh token is neither stored nor accepted anywhere, since no /oauth/token route
     * exists for Trakt's refresh exchange, and access tokens stay valid whatever expires_in says.
     */
    private JsonObject newToken() {
        String access = hex(32), refresh = hex(32);
        accessTokens.add(access);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 7776000);
        o.addProperty("refresh_token", refresh);
        o.addProperty("scope", "public");
        o.addProperty("created_at", System.currentTimeMillis() / 1000);
        return o;
    }

    /** An access token, as a finished device login gives it (for tests that skip the login). */
    public synchronized String issueToken() {
        return newToken().get("access_token").getAsString();
    }

    private Reply sync(Req q) {
        String auth = nz(q.ex.getRequestHeaders().getFirst("Authorization"));
        synchronized (this) {
            // Trakt also requires the trakt-api-key and trakt-api-version headers on these calls;
            // only the bearer token is checked here.
            if (!auth.startsWith("Bearer ") || !accessTokens.contains(auth.substring(7).trim()))
                return json(401, error("invalid or missing access token"));
            String p = q.path;
            boolean get = q.method.equals("GET");
            // Trakt fills this with per-section update times (all, movies, episodes and more);
            // here the object is empty.
            if (get && p.equals("/sync/last_activities")) return json(200, new JsonObject());
            if (get && p.equals("/sync/history/movies")) return paged(q, historyList(false));
            if (get && p.equals("/sync/history/shows")) return paged(q, historyList(true));
            if (get && p.equals("/sync/collection/movies")) return paged(q, collectedMovies());
            if (get && p.equals("/sync/collection/shows")) return paged(q, collectedShows());
            // Trakt's POST /sync/history, which records plays, has no route here, so history only
            // comes from the catalogue seed and only shrinks through /sync/history/remove.
            if (!q.method.equals("POST")) return json(405, error("method not allowed"));
            JsonObject body;
            try {
                body = JsonParser.parseString(q.body).getAsJsonObject();
            } catch (Exception e) {
                return json(400, error("body is not a JSON object"));
            }
            if (p.equals("/sync/collection")) return json(201, change(body, true, true));
            if (p.equals("/sync/collection/remove")) return json(200, change(body, true, false));
            if (p.equals("/sync/history/remove")) return json(200, change(body, false, false));
        }
        return json(404, error("no such endpoint"));
    }

    /**
     * No X-Pagination-Page, -Limit, -Page-Count or -Item-Count headers are sent, so a client
     * cannot learn the page count as it can from Trakt.
     */
    private Reply paged(Req q, JsonArray all) {
        int limit = Math.max(1, toInt(q.p("limit"), 10));
        int page = Math.max(1, toInt(q.p("page"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) out.add(all.get(i));
        return json(200, out);
    }

    private JsonArray historyList(boolean shows) {
        List<Watch> ws = new ArrayList<>();
        for (Watch w : history) if ((w.season > 0) == shows) ws.add(w);
        ws.sort(Comparator.comparing((Watch w) -> w.watchedAt).thenComparingLong(w -> w.id).reversed());
        JsonArray arr = new JsonArray();
        for (Watch w : ws) {
            JsonObject o = new JsonObject();
            o.addProperty("id", w.id);
            o.addProperty("watched_at", w.watchedAt);
            // Always watch; Trakt also reports scrobble and checkin plays.
            o.addProperty("action", "watch");
            if (shows) {
                JsonObject season = seasonItem(w.trakt, w.season);
                o.addProperty("type", "episode");
                JsonObject ep = new JsonObject();
                ep.addProperty("season", w.season);
                ep.addProperty("number", w.episode);
                ep.addProperty("title", episodeName(season, w.episode));
                JsonObject ids = new JsonObject();
                // A made-up episode id built from the show's trakt id, the season and the episode:
                // trakt 12, season 2, episode 3 gives 12*1000 + 2*100 + 3 = 12203; Trakt's episode
                // ids are numbers of their own.
                ids.addProperty("trakt", toInt(w.trakt, 0) * 1000L + w.season * 100L + w.episode);
                ep.add("ids", ids);
                o.add("episode", ep);
                o.add("show", traktMedia(season, true));
            } else {
                o.addProperty("type", "movie");
                o.add("movie", traktMedia(movie(w.trakt), false));
            }
            arr.add(o);
        }
        return arr;
    }

    private JsonArray collectedMovies() {
        List<String> ids = new ArrayList<>(movieCollection.keySet());
        ids.sort(Comparator.comparing((String id) -> movieCollection.get(id)).reversed());
        JsonArray arr = new JsonArray();
        for (String id : ids) {
            JsonObject o = new JsonObject();
            o.addProperty("collected_at", movieCollection.get(id));
            o.addProperty("updated_at", movieCollection.get(id));
            o.add("movie", traktMedia(movie(id), false));
            arr.add(o);
        }
        return arr;
    }

    private JsonArray collectedShows() {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, TreeMap<Integer, TreeMap<Integer, String>>> show : showCollection.entrySet()) {
            String last = "";
            JsonArray seasons = new JsonArray();
            for (Map.Entry<Integer, TreeMap<Integer, String>> se : show.getValue().entrySet()) {
                JsonArray eps = new JsonArray();
                for (Map.Entry<Integer, String> ep : se.getValue().entrySet()) {
                    JsonObject e = new JsonObject();
                    e.addProperty("number", ep.getKey());
                    e.addProperty("collected_at", ep.getValue());
                    eps.add(e);
                    if (ep.getValue().compareTo(last) > 0) last = ep.getValue();
                }
                JsonObject s = new JsonObject();
                s.addProperty("number", se.getKey());
                s.add("episodes", eps);
                seasons.add(s);
            }
            JsonObject o = new JsonObject();
            o.addProperty("last_collected_at", last);
            o.addProperty("last_updated_at", last);
            o.add("show", traktMedia(seasonItem(show.getKey(), show.getValue().firstKey()), true));
            o.add("seasons", seasons);
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "last_collected_at")).reversed());
        JsonArray arr = new JsonArray();
        out.forEach(arr::add);
        return arr;
    }

    /** Adds to the collection, or removes from it or from the history; answers Trakt's counts. */
    private JsonObject change(JsonObject body, boolean collection, boolean add) {
        String now = now();
        int movies = 0, episodes = 0, existingMovies = 0, existingEpisodes = 0;
        JsonArray nfMovies = new JsonArray(), nfShows = new JsonArray(), nfSeasons = new JsonArray(), nfEpisodes = new JsonArray();
        // Reads only the movies and shows arrays; Trakt also takes top-level seasons and episodes
        // arrays, and for history removal a list of history ids, all ignored here, and collection
        // metadata such as resolution is not kept.
        for (JsonObject m : list(body, "movies")) {
            String id = traktId(m, false);
            if (id == null) {
                nfMovies.add(m);
                continue;
            }
            if (add) {
                if (movieCollection.containsKey(id)) existingMovies++;
                else {
                    movieCollection.put(id, now);
                    movies++;
                }
            } else if (collection) {
                if (movieCollection.remove(id) != null) movies++;
                else nfMovies.add(m);
            } else {
                int before = history.size();
                history.removeIf(w -> w.season == 0 && w.trakt.equals(id));
                if (history.size() < before) movies += before - history.size();
                else nfMovies.add(m);
            }
        }
        for (JsonObject sh : list(body, "shows")) {
            String id = traktId(sh, true);
            if (id == null) {
                nfShows.add(sh);
                continue;
            }
            // the episodes named: season -> episode numbers (null = all of the season)
            Map<Integer, List<Integer>> named = new TreeMap<>();
            if (sh.has("seasons")) {
                for (JsonObject se : list(sh, "seasons")) {
                    int n = toInt(s(se, "number"), -1);
                    JsonObject season = seasonItem(id, n);
                    if (season == null) {
                        nfSeasons.add(se);
                        continue;
                    }
                    List<Integer> eps = se.has("episodes") ? new ArrayList<>() : null;
                    for (JsonObject ep : list(se, "episodes")) {
                        int e = toInt(s(ep, "number"), -1);
                        if (e >= 1 && e <= toInt(s(season, "episodesCount"), 0)) eps.add(e);
                        else nfEpisodes.add(ep);
                    }
                    named.put(n, eps);
                }
            } else {
                for (JsonObject season : titles) if (id.equals(s(season, "trakt")) && s(season, "tvshow").equals("1")) named.put(toInt(s(season, "season"), 0), null);
            }
            for (Map.Entry<Integer, List<Integer>> e : named.entrySet()) {
                int sn = e.getKey();
                List<Integer> eps = e.getValue();
                if (eps == null) {
                    eps = new ArrayList<>();
                    for (int i = 1; i <= toInt(s(seasonItem(id, sn), "episodesCount"), 0); i++) eps.add(i);
                }
                for (int ep : eps) {
                    if (add) {
                        TreeMap<Integer, String> got = showCollection.computeIfAbsent(id, k -> new TreeMap<>()).computeIfAbsent(sn, k -> new TreeMap<>());
                        if (got.containsKey(ep)) existingEpisodes++;
                        else {
                            got.put(ep, now);
                            episodes++;
                        }
                    } else if (collection) {
                        TreeMap<Integer, TreeMap<Integer, String>> show = showCollection.get(id);
                        if (show != null && show.containsKey(sn) && show.get(sn).remove(ep) != null) {
                            episodes++;
                            if (show.get(sn).isEmpty()) show.remove(sn);
                            if (show.isEmpty()) showCollection.remove(id);
                        }
                    } else {
                        int before = history.size();
                        history.removeIf(w -> w.season == sn && w.episode == ep && w.trakt.equals(id));
                        episodes += before - history.size();
                    }
                }
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("movies", movies);
        counts.addProperty("episodes", episodes);
        JsonObject nf = new JsonObject();
        nf.add("movies", nfMovies);
        nf.add("shows", nfShows);
        nf.add("seasons", nfSeasons);
        nf.add("episodes", nfEpisodes);
        JsonObject o = new JsonObject();
        o.add(add ? "added" : "deleted", counts);
        if (add) {
            JsonObject ex = new JsonObject();
            ex.addProperty("movies", existingMovies);
            ex.addProperty("episodes", existingEpisodes);
            o.add("existing", ex);
        }
        o.add("not_found", nf);
        return o;
    }

    /** The catalogue trakt id an {"ids":{"trakt":..}} object names, or null. */
    private String traktId(JsonObject o, boolean show) {
        JsonObject ids = o.has("ids") && o.get("ids").isJsonObject() ? o.getAsJsonObject("ids") : new JsonObject();
        String tr = ids.has("trakt") && !ids.get("trakt").isJsonNull() ? ids.get("trakt").getAsString() : null;
        for (JsonObject t : titles) {
            if (s(t, "tvshow").equals("1") != show) continue;
            String trakt = s(t, "trakt");
            // Only ids.trakt is matched; Trakt also finds titles by slug, imdb, tmdb or tvdb,
            // which land in not_found here.
            if (tr != null && (tr.equals(trakt) || toInt(tr, -1) == toInt(trakt, -2))) return trakt;
        }
        return null;
    }

    private Watch watch(String trakt, int season, int episode, String at) {
        Watch w = new Watch();
        w.id = nextHistoryId++;
        w.trakt = trakt;
        w.season = season;
        w.episode = episode;
        w.watchedAt = at;
        return w;
    }

    private JsonObject movie(String trakt) {
        for (JsonObject t : titles) if (s(t, "tvshow").equals("0") && s(t, "trakt").equals(trakt)) return t;
        return null;
    }

    private JsonObject seasonItem(String trakt, int season) {
        for (JsonObject t : titles)
            if (s(t, "tvshow").equals("1") && s(t, "trakt").equals(trakt) && toInt(s(t, "season"), -1) == season) return t;
        return null;
    }

    private String episodeName(JsonObject season, int n) {
        for (JsonObject ep : list(season, "episodes")) if (toInt(s(ep, "episode"), 0) == n) return s(ep, "name");
        return "Episode " + n;
    }

    /** Trakt's movie or show object for a catalogue title. */
    private JsonObject traktMedia(JsonObject t, boolean show) {
        JsonObject o = new JsonObject();
        o.addProperty("title", show ? s(t, "showName") : s(t, "name"));
        int year = toInt(s(t, "year"), 0);
        List<JsonObject> seasons = seasonsOf(s(t, "showAlias"));
        if (show && !seasons.isEmpty()) year = toInt(s(seasons.get(0), "year"), year);
        o.addProperty("year", year);
        // Trakt's ids also carry tmdb, and tvdb for shows; only trakt, slug and imdb are given
        // here.
        JsonObject ids = new JsonObject();
        ids.addProperty("trakt", toInt(s(t, "trakt"), 0));
        ids.addProperty("slug", show ? s(t, "showAlias") : s(t, "alias"));
        ids.addProperty("imdb", s(t, "imdb"));
        o.add("ids", ids);
        return o;
    }

    private void seedTrakt(JsonObject seed) {
        if (seed == null) return;
        JsonObject h = seed.getAsJsonObject("history"), c = seed.getAsJsonObject("collection");
        for (JsonObject m : list(h, "movies")) history.add(watch(s(m, "trakt"), 0, 0, s(m, "watched_at")));
        for (JsonObject m : list(h, "shows"))
            history.add(watch(s(m, "trakt"), toInt(s(m, "season"), 1), toInt(s(m, "episode"), 1), s(m, "watched_at")));
        for (JsonObject m : list(c, "movies")) movieCollection.put(s(m, "trakt"), s(m, "collected_at"));
        for (JsonObject m : list(c, "shows")) {
            TreeMap<Integer, String> eps = showCollection.computeIfAbsent(s(m, "trakt"), k -> new TreeMap<>())
                    .computeIfAbsent(toInt(s(m, "season"), 1), k -> new TreeMap<>());
            for (JsonElement e : m.getAsJsonArray("episodes")) eps.put(e.getAsInt(), s(m, "collected_at"));
        }
    }

    // ---------------------------------------------------------------- XML-RPC

    private Reply xmlRpc(Req q) {
        String method;
        List<Object> params = new ArrayList<>();
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            try {
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (Exception unsupported) {
                // another parser: entity expansion stays off below
            }
            f.setExpandEntityReferences(false);
            Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(q.body.trim())));
            method = clean(doc.getElementsByTagName("methodName").item(0).getTextContent());
            Node ps = doc.getElementsByTagName("params").item(0);
            if (ps != null) {
                for (Element p : children(ps, "param")) {
                    List<Element> v = children(p, "value");
                    params.add(v.isEmpty() ? null : value(v.get(0)));
                }
            }
        } catch (Exception e) {
            return xml(fault(-32700, "parse error: " + e.getMessage()));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (this) {
            switch (method) {
                case "LogIn":
                    // Any user, password, language and user agent is taken; OpenSubtitles answers
                    // 401 Unauthorized for bad credentials and 414 Unknown User Agent for an
                    // unregistered agent.
                    String token = hex(13);
                    subtitleTokens.add(token);
                    out.put("token", token);
                    out.put("status", "200 OK");
                    // A fixed figure; the real server reports how long the call took.
                    out.put("seconds", 0.01);
                    break;
                case "SearchSubtitles":
                    if (!subtitleTokens.contains(clean(str(params, 0)))) {
                        out.put("status", "401 Unauthorized");
                        out.put("data", new ArrayList<>());
                    } else {
                        out.put("status", "200 OK");
                        out.put("data", searchSubtitles(params));
                    }
                    out.put("seconds", 0.02);
                    break;
                // Only LogIn and SearchSubtitles exist; OpenSubtitles also offers LogOut,
                // NoOperation and DownloadSubtitles, which fault here.
                default:
                    return xml(fault(-32601, "unknown method: " + method));
            }
        }
        return xml("<params><param>" + xmlValue(out) + "</param></params>");
    }

    private List<Object> searchSubtitles(List<Object> params) {
        List<Object> found = new ArrayList<>();
        List<?> queries = params.size() > 1 && params.get(1) instanceof List ? (List<?>) params.get(1) : new ArrayList<>();
        for (Object query : queries) {
            if (!(query instanceof Map)) continue;
            String imdb = digits(((Map<?, ?>) query).get("imdbid"));
            for (JsonObject t : titles) {
                if (imdb.isEmpty() || !imdb.equals(digits(s(t, "imdb")))) continue;
                for (JsonObject sub : list(t, "subtitles")) found.add(subtitleStruct(sub));
            }
        }
        return found;
    }

    /**
     * Only four fields; OpenSubtitles sends many more per subtitle, such as IDSubtitleFile,
     * SubFileName and ZipDownloadLink, and its SubDownloadLink fetches a gzip-compressed file,
     * where this link gives plain SRT.
     */
    private Map<String, Object> subtitleStruct(JsonObject sub) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("SubLanguageID", s(sub, "lang"));
        m.put("LanguageName", s(sub, "language"));
        m.put("SubRating", s(sub, "rating"));
        m.put("SubDownloadLink", base() + "/subtitles/" + s(sub, "id") + ".srt");
        return m;
    }

    private static List<Element> children(Node parent, String tag) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) out.add((Element) n);
        return out;
    }

    /** An XML-RPC value: String, Long, Double, Boolean, Map (struct) or List (array). */
    private static Object value(Element v) {
        Element typed = null;
        for (Node n = v.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) typed = typed == null ? (Element) n : typed;
        if (typed == null) return v.getTextContent();
        String text = typed.getTextContent();
        switch (typed.getTagName()) {
            case "int": case "i4": case "i8": return Long.parseLong(clean(text));
            case "double": return Double.parseDouble(clean(text));
            case "boolean": return clean(text).equals("1");
            case "nil": return null;
            case "struct":
                Map<String, Object> m = new LinkedHashMap<>();
                for (Element member : children(typed, "member")) {
                    List<Element> name = children(member, "name"), val = children(member, "value");
                    if (!name.isEmpty()) m.put(clean(name.get(0).getTextContent()), val.isEmpty() ? null : value(val.get(0)));
                }
                return m;
            case "array":
                List<Object> l = new ArrayList<>();
                for (Element data : children(typed, "data")) for (Element val : children(data, "value")) l.add(value(val));
                return l;
            default: return text; // string, base64, dateTime.iso8601
        }
    }

    private static String xmlValue(Object o) {
        if (o instanceof Map) {
            StringBuilder b = new StringBuilder("<value><struct>");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                b.append("<member><name>").append(esc(String.valueOf(e.getKey()))).append("</name>").append(xmlValue(e.getValue())).append("</member>");
            return b.append("</struct></value>").toString();
        }
        if (o instanceof List) {
            StringBuilder b = new StringBuilder("<value><array><data>");
            for (Object x : (List<?>) o) b.append(xmlValue(x));
            return b.append("</data></array></value>").toString();
        }
        if (o instanceof Integer || o instanceof Long) return "<value><int>" + o + "</int></value>";
        if (o instanceof Double) return "<value><double>" + o + "</double></value>";
        if (o instanceof Boolean) return "<value><boolean>" + ((Boolean) o ? 1 : 0) + "</boolean></value>";
        return "<value><string>" + esc(String.valueOf(o)) + "</string></value>";
    }

    private static String fault(int code, String message) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("faultCode", code);
        f.put("faultString", message);
        return "<fault>" + xmlValue(f) + "</fault>";
    }

    private static Reply xml(String inner) {
        return text(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<methodResponse>" + inner + "</methodResponse>\n");
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject item(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : KEYS) o.addProperty(k, s(t, k));
        return o;
    }

    private JsonArray items(List<JsonObject> ts) {
        JsonArray a = new JsonArray();
        for (JsonObject t : ts) a.add(item(t));
        return a;
    }

    private JsonObject data(List<JsonObject> ts) {
        JsonObject o = new JsonObject();
        o.add("data", items(ts));
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private String render(JsonElement e) {
        return gson.toJson(e).replace("{base}", base());
    }

    private Reply json(int status, JsonElement e) {
        return text(status, "application/json; charset=utf-8", render(e));
    }

    private static Reply text(int status, String type, String body) {
        return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray())
            for (JsonElement e : o.getAsJsonArray(key)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> streamsOf(JsonObject t) {
        return list(t, "streams");
    }

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int toInt(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    static String nz(String v) {
        return v == null ? "" : v;
    }

    private static String str(List<Object> params, int i) {
        return i < params.size() && params.get(i) != null ? params.get(i).toString() : "";
    }

    /** Drops surrounding space and the literal "\n"/"\t" pairs the app's XML bodies carry. */
    static String clean(String v) {
        return v == null ? "" : v.replace("\\n", "").replace("\\t", "").trim();
    }

    private static String digits(Object v) {
        String d = v == null ? "" : clean(v.toString()).replaceAll("[^0-9]", "");
        return d.isEmpty() ? "" : d.replaceFirst("^0+(?=.)", "");
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString().replaceFirst("(\\d\\d:\\d\\d:\\d\\d)Z$", "$1.000Z");
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
