/*
 * Stand-in for the app's backend (test/dev only, not part of the app): the main API (ApiRaldebex.URLGenerator),
 * the v2 API under navaapi2/ (home, artist, books, EQ limit, hits), the charts API, the network config JSON,
 * the radio stream/feed/info, the TV HLS stream, timeline and schedule, media/download/art files and the POSTs
 * for lyrics, contact, TV requests and live lyrics. Every answer is computed from one catalogue file (JSON).
 * Run: java -cp <classpath> server.RaldebexServer PORT stubs/server/catalogue.json
 */
package server;

import android.content.Context;

import com.raldebex.app.network.net_config.NVNetworkConfig;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.paperdb.Paper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class RaldebexServer {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new Gson();

    /** Form posts received (contact, lyrics, TV requests), newest last: path and fields. */
    public static final List<Map<String, String>> SUBMISSIONS = new CopyOnWriteArrayList<>();

    private final JsonObject cat;
    private final Map<String, JsonObject> byId = new HashMap<>();
    private final Map<String, Integer> extraPlays = new ConcurrentHashMap<>();
    private final Map<String, Integer> eqUses = new ConcurrentHashMap<>();
    private final Map<String, String> liveLyrics = new ConcurrentHashMap<>();

    private RaldebexServer(JsonObject catalogue) {
        this.cat = catalogue;
        for (String list : new String[]{"artists", "genres", "albums", "songs", "podcasts", "videos", "playlists",
                "user_playlists", "blogs", "books", "book_authors", "book_genres"}) {
            for (JsonObject o : list(list)) {
                o.addProperty("_kind", list);
                byId.put(list + ":" + s(o, "id"), o);
            }
        }
        for (JsonObject o : list("podcasts")) o.addProperty("category", "PODCAST");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String data = args.length > 1 ? args[1] : "stubs/server/catalogue.json";
        start(port, data);
        System.out.println("RaldebexServer on http://127.0.0.1:" + port + "/ with " + data);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port: read it from getAddress()). */
    public static HttpServer start(int port, String dataFile) throws IOException {
        JsonObject catalogue = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        RaldebexServer stub = new RaldebexServer(catalogue);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", stub::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "RaldebexServer");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return http;
    }

    /**
     * Points the app at the server: writes the network config that NVNetworkConfigManager reads
     * (Paper book "NVNetworkConfig", key "1.0.1", an NVNetworkConfig object) into the app's Paper store.
     * baseUrl is like "http://127.0.0.1:8080/". Call before ActivityMain starts.
     */
    public static void writeAppNetworkConfig(Context context, String baseUrl) {
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        String domain = base.substring(0, base.length() - 1);
        NVNetworkConfig config = new NVNetworkConfig(System.currentTimeMillis());
        config.setValidityDurationMillis(365L * 24 * 3600 * 1000);
        config.setApiBaseUrl(base);
        config.setApiBaseUrl2(base + "navaapi2/");
        config.setTvHlsUrl(base + "hls/stream.m3u8");
        config.setTvTimelineUrl(base + "tv-api.json");
        config.setRadioStreamUrl(base + "radio/stream");
        config.setRadioInfoUrl(base + "rpc/station/streaminfo.get");
        config.setRadioFeedUrl(base + "recentfeed/station/json/");
        config.setAudioFileProtocolDomain(domain);
        config.setVideoFileProtocolDomain(domain);
        config.setDohEnabled(false);
        Paper.init(context.getApplicationContext());
        Paper.book("NVNetworkConfig").write("1.0.1", config);
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                q.putAll(query(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            String p = path.startsWith("/navaapi2/") ? path.substring(10) : path.substring(1);
            if (p.startsWith("img/") || p.startsWith("files/") || p.startsWith("hls/") || p.startsWith("radio/")) {
                media(ex, p, q);
                return;
            }
            Object out = route(p, q, base);
            if (out == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = out instanceof String ? (String) out : GSON.toJson((JsonElement) out);
            String type = p.endsWith(".csv") ? "text/csv" : out instanceof String ? "text/plain" : "application/json";
            send(ex, 200, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object route(String p, Map<String, String> q, String base) {
        switch (p) {
            // main API
            case "GetMp3":
                return mediaList(q.get("type"), list("podcasts"), list("songs"), q.get("from"), q.get("to"), base);
            case "GetVideo":
                return mediaList(q.get("type"), null, list("videos"), q.get("from"), q.get("to"), base);
            case "GetNewAlbums":
            case "GetBrowseAlbums":
                return arr(page(byDate(list("albums")), q.get("offset"), q.get("limit")), a -> album(a, base));
            case "GetSingleMediaInfo": {
                JsonObject m = media(q.get("media_id"));
                return m == null ? new JsonArray() : arr(Collections.singletonList(m), x -> mediaJson(x, base));
            }
            case "GetAudioQualities": {
                JsonObject m = media(q.get("id"));
                return m == null ? null : obj("high_quality", audioUrl(m, "hq", base), "low_quality", audioUrl(m, "lq", base));
            }
            case "GetMp3DownloadUrl": {
                JsonObject m = media(q.get("id"));
                if (m == null) return null;
                return obj("download", obj("high_quality", audioUrl(m, "hq", base), "low_quality", audioUrl(m, "lq", base)),
                        "buy", s(m, "buy").isEmpty() ? "NULL" : s(m, "buy"));
            }
            case "GetVideoFileUrls": {
                JsonObject v = byId.get("videos:" + q.get("post_id"));
                return v == null ? null : obj("480", videoUrl(v, "480", base), "720", videoUrl(v, "720", base),
                        "1080", videoUrl(v, "1080", base));
            }
            case "GetLyrics": {
                JsonObject m = media(q.get("id"));
                return m == null ? null : obj("id", "ly" + s(m, "id"), "pid", s(m, "id"), "lyrics", s(m, "lyrics"),
                        "stamp", s(m, "date"));
            }
            case "GetRelatedSongs":
                return related(q.get("post_id"), "songs", base);
            case "GetRelatedMediaVideo":
                return related(q.get("post_id"), "videos", base);
            case "GetPlaylistSongs":
                return playlistSongs(q.get("playlistId"), base);
            case "GetAllPlayList":
                return allPlaylists(q.get("user_email"), base);
            case "GetFullPlayList": {
                JsonObject pl = byId.getOrDefault("user_playlists:" + q.get("playlistId"), byId.get("playlists:" + q.get("playlistId")));
                return pl == null ? new JsonArray() : arr(page(songsOf(pl), q.get("from"), q.get("to")), m -> mediaJson(m, base));
            }
            case "GetPlayListName":
                return arr(userPlaylists(q.get("user_email")), u -> obj("playlist_id", s(u, "id"), "playlist_name", s(u, "name")));
            case "Getplaylist_genre":
                return arr(filter(list("playlists"), pl -> s(pl, "genre").equals(q.get("term_taxonomy_id"))), pl -> playlist(pl, base));
            case "GetBlog":
                return arr(page(byDate(list("blogs")), q.get("from"), q.get("to")), b -> blog(b, base));
            case "GetArtistName":
                return arr(filter(list("artists"), a -> startsWith(s(a, "name"), q.get("Name"))),
                        a -> obj("artist_id", s(a, "id"), "artist_name", s(a, "name"), "image", img("artist", a, base)));
            case "GetArtistArchive": {
                JsonObject a = first(list("artists"), x -> s(x, "name").equalsIgnoreCase(q.getOrDefault("Name", "")));
                return a == null ? new JsonArray() : works(a, base);
            }
            case "GetArtistById": {
                JsonObject a = byId.get("artists:" + q.get("id"));
                if (a == null) return null;
                return obj("name", s(a, "name"), "image", obj("standards", img("artist", a, base), "small", img75("artist", a, base)),
                        "social", obj("faceBook", "https://www.facebook.com/" + s(a, "facebook"),
                                "Instegram", "https://www.instagram.com/" + s(a, "instagram")),
                        "works", works(a, base));
            }
            case "search/main-search.php":
                return search(q.getOrDefault("q", ""), base);
            case "GetRadioSongDetail":
                return arr(filter(list("songs"), m -> title(m).equalsIgnoreCase(q.getOrDefault("song_name", "").trim())),
                        m -> radioSong(m, base));
            case "GetMP3ByPath":
                return bySlug(q.get("path"), "songs", "podcasts", m -> mediaJson(m, base));
            case "GetVideoByPath":
                return bySlug(q.get("path"), "videos", null, m -> mediaJson(m, base));
            case "GetBlogByPath":
                return bySlug(q.get("path"), "blogs", null, b -> blog(b, base));
            case "GetArtistByPath":
                return bySlug(q.get("path"), "artists", null, a -> obj("ID", s(a, "id"), "name", s(a, "name"), "image", img("artist", a, base)));
            case "GetPlaylistByPath":
                return bySlug(q.get("path"), "playlists", null, pl -> obj("post_id", s(pl, "id"), "post_title", s(pl, "title"),
                        "banner", img("banner", pl, base), "image", img("playlist", pl, base), "date_added", s(pl, "date"),
                        "tax_id", s(pl, "genre"), "term_id", s(pl, "genre")));
            case "GetAlbumByPath":
                return bySlug(q.get("path"), "albums", null, a -> obj("post_id", s(a, "id"), "album_name", s(a, "name"),
                        "artist_id", s(a, "artist"), "artist_name", artistName(a), "date_added", s(a, "date"),
                        "image", img("album", a, base), "tax_id", "", "term_id", ""));
            case "setPush_token":
                return obj("status", "ok", "android_id", q.getOrDefault("android_id", ""));
            // v2 API
            case "GetHomeNew":
                return home(base);
            case "HitsCounter": {
                String id = q.getOrDefault("post_id", "");
                if (media(id) == null) return null;
                extraPlays.merge(id, 1, Integer::sum);
                return obj("post_id", id, "plays", String.valueOf(plays(media(id), "plays")));
            }
            case "checkLimitEQ":
                return eqUses.getOrDefault(q.getOrDefault("gui", ""), 0) < n(cat, "eq_daily_limit") ? "1" : "0";
            case "LimitEQ": {
                int used = eqUses.merge(q.getOrDefault("gui", ""), 1, Integer::sum);
                return String.valueOf(Math.max(0, n(cat, "eq_daily_limit") - used));
            }
            case "GetBookByPosition":
                return arr(filter(byDate(list("books")), b -> strings(b, "positions").contains(q.get("position"))), b -> book(b, false, base));
            case "GetBookById": {
                JsonObject b = byId.get("books:" + q.get("id"));
                return b == null ? null : book(b, true, base);
            }
            case "GetBooks":
                return arr(page(byDate(list("books")), q.get("from"), q.get("to")), b -> book(b, false, base));
            case "GetBooksByGenres":
                return arr(page(filter(byDate(list("books")), b -> strings(b, "genres").contains(q.get("name"))), q.get("from"), q.get("to")),
                        b -> book(b, false, base));
            case "GetBookAuthors":
                return arr(page(list("book_authors"), q.get("from"), q.get("to")), a -> author(a, false, base));
            case "GetAuthorsByID": {
                JsonObject a = byId.get("book_authors:" + q.get("id"));
                return a == null ? null : author(a, true, base);
            }
            case "GetBookGenres":
                return arr(list("book_genres"), g -> bookGenre(g, base));
            case "BookSearch": {
                String text = q.getOrDefault("search", "");
                return obj("Books", arr(filter(list("books"), b -> contains(s(b, "name") + " " + s(b, "narrator") + " "
                                + s(b, "description"), text)), b -> book(b, false, base)),
                        "Authors", arr(filter(list("book_authors"), a -> contains(s(a, "name") + " " + s(a, "persian_name"), text)),
                                a -> author(a, false, base)));
            }
            // charts API
            case "api/charts/posts":
                return chart(q, "VIDEO".equalsIgnoreCase(q.get("type")) ? "videos" : "songs", base);
            case "api/charts/artists":
                return chart(q, "artists", base);
            case "api/charts/artist":
                return artistChartSummary(q.getOrDefault("id", ""), base);
            case "api/charts/postHistory":
                return postHistory(q.getOrDefault("id", ""));
            case "api/charts/goldenTimeLine":
                return arr(list("chart_weeks"), w -> obj("id", n(w, "id"), "start_at", s(w, "start"), "end_at", weekEnd(w),
                        "best", mediaJson(media(strings(w, "songs").get(0)), base)));
            case "api/charts/weeks":
                return arr(reversed(list("chart_weeks")), w -> obj("id", n(w, "id"), "start_at", s(w, "start"), "end_at", weekEnd(w)));
            case "api/charts/months":
                return arr(months(), m -> obj("id", Integer.parseInt(m.replace("-", "")), "start_at", m + "-01 00:00:00",
                        "end_at", LocalDate.parse(m + "-01").plusMonths(1).minusDays(1) + " 23:59:59"));
            // TV, radio, network config
            case "tv-api.json":
                return tvTimeline(base);
            case "NV_TV.csv":
                return tvCsv();
            case "recentfeed/station/json/":
            case "recentfeed/station/json":
                return radioFeed(base);
            case "rpc/station/streaminfo.get": {
                JsonObject now = media(radioAt(System.currentTimeMillis(), 0));
                return obj("type", "result", "data", arr(Collections.singletonList(now), m -> obj("title", s(cat.getAsJsonObject("radio"), "title"),
                        "song", title(m), "track", obj("artist", artistName(m), "title", s(m, "name"), "imageurl", img("song", m, base)),
                        "listenurl", base + "radio/stream")));
            }
            case "userviews.json":
            case "DNS.json": {
                JsonObject o = obj("validity_duration_millis", 24L * 3600 * 1000, "doh_enabled", false,
                        "audio_file_protocol_domain", base.substring(0, base.length() - 1),
                        "video_file_protocol_domain", base.substring(0, base.length() - 1),
                        "api_base_url", base, "api_base_url_2", base + "navaapi2/", "tv_hls_url", base + "hls/stream.m3u8",
                        "tv_timeline", base + "tv-api.json", "radio_stream_url", base + "radio/stream",
                        "radio_info_url", base + "rpc/station/streaminfo.get", "radio_feed_url", base + "recentfeed/station/json/");
                if (p.equals("DNS.json")) {
                    o = obj("api_url", base, "chart_url", base + "api/charts/", "tv_stream_url", base + "hls/stream.m3u8",
                            "radio_stream_url", base + "radio/stream", "radio_info_url", base + "rpc/station/streaminfo.get",
                            "radio_feed_url", base + "recentfeed/station/json/", "media_url", base);
                }
                return o;
            }
            // posts
            case "scripts/contact.php":
            case "scripts/lyrics-submission.php":
            case "scripts/tv-video-request.php": {
                Map<String, String> sub = new LinkedHashMap<>(q);
                sub.put("path", p);
                SUBMISSIONS.add(sub);
                return "OK";
            }
            case "api/nvll/NVLL.php/postNewLL":
                liveLyrics.put(q.getOrDefault("post_id", ""), q.getOrDefault("contents", ""));
                return obj("status", "ok", "post_id", q.getOrDefault("post_id", ""));
            case "api/nvll/NVLL.php/getLL":
                return liveLyrics(q.getOrDefault("post_id", ""));
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ catalogue answers

    private JsonArray mediaList(String type, List<JsonObject> podcasts, List<JsonObject> all, String from, String to, String base) {
        String t = type == null ? "" : type;
        List<JsonObject> items;
        switch (t) {
            case "Podcast":
                items = byDate(podcasts == null ? new ArrayList<>() : podcasts);
                break;
            case "Featured":
                items = byDate(filter(all, m -> bool(m, "featured")));
                break;
            case "This_Week":
                items = sortDesc(all, m -> plays(m, "week_plays"));
                break;
            case "This_Month":
                items = sortDesc(all, m -> plays(m, "month_plays"));
                break;
            case "All_Time":
                items = sortDesc(all, m -> plays(m, "plays"));
                break;
            default:
                items = byDate(all);
        }
        return arr(page(items, from, to), m -> mediaJson(m, base));
    }

    private JsonArray related(String postId, String kind, String base) {
        JsonObject m = media(postId);
        if (m == null) return new JsonArray();
        List<JsonObject> same = filter(sortDesc(list(kind), x -> plays(x, "plays")), x -> !s(x, "id").equals(postId));
        List<JsonObject> out = filter(same, x -> s(x, "artist").equals(s(m, "artist")));
        out.addAll(filter(same, x -> !s(x, "artist").equals(s(m, "artist")) && s(x, "genre").equals(s(m, "genre"))));
        return arr(out, x -> mediaJson(x, base));
    }

    private JsonObject playlistSongs(String id, String base) {
        JsonObject pl = byId.get("playlists:" + id);
        JsonObject album = byId.get("albums:" + id);
        if (pl == null && album == null) return null;
        String name = pl != null ? s(pl, "title") : s(album, "name");
        List<JsonObject> songs = pl != null ? songsOf(pl) : filter(list("songs"), m -> s(m, "album").equals(id));
        return obj("SHARE_LINK", obj("album_name", name, "link", base + (pl != null ? "playlist/" : "album/") + slug(name) + "/"),
                "SONG_LIST", arr(songs, m -> mediaJson(m, base)));
    }

    private JsonObject allPlaylists(String email, String base) {
        JsonObject o = obj("FEATURED", arr(byDate(filter(list("playlists"), pl -> bool(pl, "featured"))), pl -> playlist(pl, base)),
                "GENRE_PLAYLIST", arr(list("genres"), g -> genre(g, base)),
                "SELECTED_PLAYLIST", arr(byDate(filter(list("playlists"), pl -> bool(pl, "selected"))), pl -> playlist(pl, base)));
        if (email != null) {
            o.add("MY_PLAYLIST", arr(userPlaylists(email), u -> {
                List<JsonObject> songs = songsOf(u);
                return obj("playlist_id", s(u, "id"), "playlist_name", s(u, "name"), "playlist_type", "Mp3",
                        "total_items", String.valueOf(songs.size()),
                        "images_0", songs.size() > 0 ? img("song", songs.get(0), base) : "",
                        "images_1", songs.size() > 1 ? img("song", songs.get(1), base) : "");
            }));
        }
        return o;
    }

    private JsonArray works(JsonObject artist, String base) {
        String id = s(artist, "id");
        List<JsonObject> items = new ArrayList<>(filter(list("songs"), m -> s(m, "artist").equals(id)));
        items.addAll(filter(list("podcasts"), m -> s(m, "artist").equals(id)));
        items.addAll(filter(list("videos"), m -> s(m, "artist").equals(id)));
        items.addAll(filter(list("albums"), a -> s(a, "artist").equals(id)));
        return arr(byDate(items), w -> {
            boolean isAlbum = "albums".equals(s(w, "_kind"));
            String category = isAlbum ? "album" : category(w).toLowerCase(Locale.ENGLISH);
            String link = isAlbum ? "" : "videos".equals(s(w, "_kind")) ? videoUrl(w, "480", base) : audioUrl(w, "lq", base);
            return obj("post_id", isAlbum ? "" : s(w, "id"), "albumId", isAlbum ? s(w, "id") : "", "artist", artistName(w),
                    "artist_name", artistName(w), "category", category, "date_added", s(w, "date"),
                    "song", isAlbum ? s(w, "name") : "", "song_name", isAlbum ? "" : s(w, "name"),
                    "post_title", isAlbum ? artistName(w) + " – " + s(w, "name") : title(w),
                    "download", link, "high_quality", isAlbum ? "" : "videos".equals(s(w, "_kind")) ? link : audioUrl(w, "hq", base),
                    "image", img(isAlbum ? "album" : "song", w, base), "playerimage", img(isAlbum ? "album" : "cover", w, base),
                    "cover_image_thumb", img75(isAlbum ? "album" : "song", w, base), "plays", String.valueOf(plays(w, "plays")));
        });
    }

    private JsonObject search(String text, String base) {
        Function<JsonObject, JsonObject> item = m -> {
            String kind = s(m, "_kind");
            String title = "artists".equals(kind) ? s(m, "name") : artistName(m) + " – " + s(m, "name");
            String type = "artists".equals(kind) ? "Artist" : "albums".equals(kind) ? "Album" : category(m);
            String section = "artists".equals(kind) ? "artist/" : "albums".equals(kind) ? "album/" : "videos".equals(kind) ? "music-video/"
                    : "podcasts".equals(kind) ? "podcast/" : "mp3/";
            return obj("id", s(m, "id"), "q", text, "title", title, "type", type, "url", base + section + slug(title) + "/",
                    "image", img75("artists".equals(kind) ? "artist" : "albums".equals(kind) ? "album" : "song", m, base));
        };
        Predicate<JsonObject> hit = m -> contains(s(m, "name") + " " + artistName(m), text);
        List<JsonObject> songs = new ArrayList<>(filter(list("songs"), hit));
        songs.addAll(filter(list("podcasts"), hit));
        return obj("Artist", arr(filter(list("artists"), a -> contains(s(a, "name"), text)), item),
                "Album", arr(filter(list("albums"), hit), item),
                "MP3", arr(sortDesc(songs, m -> plays(m, "plays")), item),
                "Video", arr(sortDesc(filter(list("videos"), hit), m -> plays(m, "plays")), item));
    }

    private JsonElement bySlug(String path, String kind, String kind2, Function<JsonObject, JsonObject> json) {
        String[] parts = (path == null ? "" : path).toLowerCase(Locale.ENGLISH).split("/");
        String wanted = "";
        for (String part : parts) if (!part.isEmpty()) wanted = part;
        List<JsonObject> all = new ArrayList<>(list(kind));
        if (kind2 != null) all.addAll(list(kind2));
        for (JsonObject o : all) {
            String name = s(o, "artists".equals(kind) ? "name" : "playlists".equals(kind) || "blogs".equals(kind) ? "title" : "name");
            String full = "artists".equals(kind) || "playlists".equals(kind) || "blogs".equals(kind) ? name : artistName(o) + " " + name;
            if (slug(full).equals(wanted) || s(o, "id").equals(wanted)) return json.apply(o);
        }
        return null;
    }

    private JsonObject home(String base) {
        List<JsonObject> songsAndVideos = new ArrayList<>(list("songs"));
        songsAndVideos.addAll(list("videos"));
        JsonObject lastWeek = list("chart_weeks").get(list("chart_weeks").size() - 1);
        List<JsonObject> topChart = strings(lastWeek, "songs").stream().map(this::media).collect(Collectors.toList());
        List<JsonObject> records = filter(byDate(list("songs")), m -> bool(byId.get("artists:" + s(m, "artist")), "records"));
        List<JsonObject> oldHits = byDate(list("songs"));
        Collections.reverse(oldHits);
        return obj("topbanners", arr(byDate(filter(songsAndVideos, m -> bool(m, "featured"))), m -> mediaJson(m, base)),
                "topchart", arr(topChart, m -> mediaJson(m, base)),
                "apphome_genre", arr(list("genres"), g -> genre(g, base)),
                "apphome_playlists", arr(byDate(filter(list("playlists"), pl -> bool(pl, "featured"))), pl -> playlist(pl, base)),
                "apphome_newreleases", arr(page(byDate(songsAndVideos), "0", "8"), m -> mediaJson(m, base)),
                "apphome_navahangrecords", arr(records, m -> mediaJson(m, base)),
                "apphome_featuredvideos", arr(byDate(filter(list("videos"), m -> bool(m, "featured"))), m -> mediaJson(m, base)),
                "apphome_old_hits", arr(page(oldHits, "0", "4"), m -> mediaJson(m, base)));
    }

    // charts: weekly rankings come from the catalogue; months and all time add up points (N - position + 1)
    private JsonObject chart(Map<String, String> q, String kind, String base) {
        String period = q.getOrDefault("period", "");
        List<JsonObject> weeks = list("chart_weeks");
        List<String> months = months();
        List<JsonObject> used;
        int current, prev = -1, next = -1;
        String start, end;
        if ("WEEKLY".equals(period)) {
            int i = q.containsKey("id") ? indexOf(weeks, w -> String.valueOf(n(w, "id")).equals(q.get("id"))) : weeks.size() - 1;
            if (i < 0) return null;
            used = weeks.subList(i, i + 1);
            current = n(weeks.get(i), "id");
            prev = i > 0 ? n(weeks.get(i - 1), "id") : -1;
            next = i < weeks.size() - 1 ? n(weeks.get(i + 1), "id") : -1;
            start = s(weeks.get(i), "start");
            end = weekEnd(weeks.get(i));
        } else if ("MONTHLY".equals(period)) {
            String id = q.getOrDefault("id", "");
            int i = id.length() == 6 ? months.indexOf(id.substring(0, 4) + "-" + id.substring(4)) : months.size() - 1;
            if (i < 0) return null;
            String month = months.get(i);
            used = filter(weeks, w -> s(w, "start").startsWith(month));
            current = Integer.parseInt(month.replace("-", ""));
            prev = i > 0 ? Integer.parseInt(months.get(i - 1).replace("-", "")) : -1;
            next = i < months.size() - 1 ? Integer.parseInt(months.get(i + 1).replace("-", "")) : -1;
            start = month + "-01 00:00:00";
            end = LocalDate.parse(month + "-01").plusMonths(1).minusDays(1) + " 23:59:59";
        } else {
            used = weeks;
            current = 0;
            start = s(weeks.get(0), "start");
            end = weekEnd(weeks.get(weeks.size() - 1));
        }
        List<String> ranking = ranking(used, kind);
        int upTo = weeks.indexOf(used.get(used.size() - 1));
        List<String> lastRanking = upTo > 0 && "WEEKLY".equals(period) ? ranking(weeks.subList(upTo - 1, upTo), kind) : new ArrayList<>();
        JsonArray items = new JsonArray();
        for (int i = 0; i < ranking.size(); i++) {
            String id = ranking.get(i);
            JsonObject o = "artists".equals(kind) ? artistCompact(byId.get("artists:" + id), base) : mediaJson(media(id), base);
            int peak = i + 1, weeksOn = 0, lastPeak = 0;
            for (int w = 0; w <= upTo; w++) {
                int pos = ranking(weeks.subList(w, w + 1), kind).indexOf(id) + 1;
                if (pos > 0) {
                    weeksOn++;
                    peak = Math.min(peak, pos);
                    if (w < upTo) lastPeak = lastPeak == 0 ? pos : Math.min(lastPeak, pos);
                }
            }
            o.addProperty("position", i + 1);
            o.addProperty("peak_position", peak);
            o.addProperty("last_position", lastRanking.indexOf(id) + 1);
            o.addProperty("last_peak_position", lastPeak);
            o.addProperty("weeks_on_chart", weeksOn);
            o.addProperty("is_new", weeksOn == 1);
            o.addProperty("week_id", current);
            o.addProperty("week_start_at", start);
            o.addProperty("week_end_at", end);
            items.add(o);
        }
        return obj("current", current, "prev", prev, "next", next, "start_at", start, "end_at", end, "items", items);
    }

    private List<String> ranking(List<JsonObject> weeks, String kind) {
        Map<String, Integer> points = new LinkedHashMap<>();
        for (JsonObject w : weeks) {
            List<String> ids = strings(w, "artists".equals(kind) ? "songs" : kind);
            for (int i = 0; i < ids.size(); i++) {
                String id = "artists".equals(kind) ? s(media(ids.get(i)), "artist") : ids.get(i);
                points.merge(id, ids.size() - i, Integer::sum);
            }
        }
        List<String> out = new ArrayList<>(points.keySet());
        out.sort(Comparator.comparing(id -> -points.get(id)));
        return out;
    }

    private JsonObject artistChartSummary(String artistId, String base) {
        List<JsonObject> weeks = list("chart_weeks");
        JsonArray golden = new JsonArray(), silver = new JsonArray(), topWeeks = new JsonArray(), top50Weeks = new JsonArray();
        int peak = 0;
        for (JsonObject w : weeks) {
            List<String> songs = strings(w, "songs");
            if (!songs.isEmpty() && s(media(songs.get(0)), "artist").equals(artistId)) golden.add(mediaJson(media(songs.get(0)), base));
            if (songs.size() > 1 && s(media(songs.get(1)), "artist").equals(artistId)) silver.add(mediaJson(media(songs.get(1)), base));
            int pos = ranking(Collections.singletonList(w), "artists").indexOf(artistId) + 1;
            if (pos == 1) topWeeks.add(n(w, "id"));
            if (pos > 0 && pos <= 50) top50Weeks.add(n(w, "id"));
            if (pos > 0) peak = peak == 0 ? pos : Math.min(peak, pos);
        }
        int position = ranking(weeks.subList(weeks.size() - 1, weeks.size()), "artists").indexOf(artistId) + 1;
        return obj("position", position, "peak_position", peak, "golden_hits", golden.size(), "golden_hits_items", golden,
                "silver_hits", silver.size(), "silver_hits_items", silver, "top_artist", topWeeks.size(), "top_artist_weeks", topWeeks,
                "top_50_artist", top50Weeks.size(), "top_50_artist_weeks", top50Weeks);
    }

    private JsonObject postHistory(String postId) {
        String kind = byId.containsKey("videos:" + postId) ? "videos" : "songs";
        JsonArray history = new JsonArray();
        int peak = 0;
        for (JsonObject w : list("chart_weeks")) {
            int pos = strings(w, kind).indexOf(postId) + 1;
            if (pos == 0) continue;
            peak = peak == 0 ? pos : Math.min(peak, pos);
            history.add(obj("week_id", n(w, "id"), "week_start_at", s(w, "start"), "week_end_at", weekEnd(w), "position", pos));
        }
        return obj("post_id", postId, "peak_position", peak, "weeks_on_chart", history.size(), "weeks", history);
    }

    private List<String> months() {
        return list("chart_weeks").stream().map(w -> s(w, "start").substring(0, 7)).distinct().collect(Collectors.toList());
    }

    private static String weekEnd(JsonObject w) {
        return LocalDateTime.parse(s(w, "start"), DATE_TIME).plusDays(7).minusSeconds(1).format(DATE_TIME);
    }

    // TV: the catalogue's programme list repeats from 00:00 GMT yesterday to 24:00 GMT tomorrow
    private List<Object[]> tvSchedule() {
        List<JsonObject> programs = list("tv");
        List<Object[]> out = new ArrayList<>();
        LocalDateTime t = LocalDate.now(ZoneOffset.UTC).minusDays(1).atStartOfDay();
        LocalDateTime stop = t.plusDays(3);
        for (int i = 0; t.isBefore(stop); i++) {
            JsonObject pr = programs.get(i % programs.size());
            LocalDateTime end = t.plusMinutes(n(pr, "minutes"));
            out.add(new Object[]{pr, t, end});
            t = end;
        }
        return out;
    }

    private JsonArray tvTimeline(String base) {
        JsonArray out = new JsonArray();
        for (Object[] slot : tvSchedule()) {
            JsonObject pr = (JsonObject) slot[0];
            JsonObject v = byId.get("videos:" + s(pr, "video"));
            JsonObject a = byId.get("artists:" + s(v, "artist"));
            out.add(obj("artist_name", s(a, "name"), "artist", obj("post_id", s(a, "id"), "name", s(a, "name"), "imageLink", img("artist", a, base)),
                    "is_custom_tagged", bool(pr, "custom"), "title", bool(pr, "custom") ? s(pr, "title") : title(v),
                    "description", s(pr, "description"), "img_fallback", img("cover", v, base), "media_name", s(v, "name"),
                    "compact_media_list", arr(Collections.singletonList(v), x -> obj("post_id", s(x, "id"), "image_link", img("song", x, base), "category", "VIDEO")),
                    "start_gmt", ((LocalDateTime) slot[1]).format(DATE_TIME), "stop_gmt", ((LocalDateTime) slot[2]).format(DATE_TIME)));
        }
        return out;
    }

    private String tvCsv() {
        StringBuilder sb = new StringBuilder("date,time,title,description\n");
        for (Object[] slot : tvSchedule()) {
            JsonObject pr = (JsonObject) slot[0];
            JsonObject v = byId.get("videos:" + s(pr, "video"));
            LocalDateTime t = (LocalDateTime) slot[1];
            sb.append(t.toLocalDate()).append(',').append(t.toLocalTime()).append(",\"")
                    .append(bool(pr, "custom") ? s(pr, "title") : title(v)).append("\",\"").append(s(pr, "description")).append("\"\n");
        }
        return sb.toString();
    }

    private JsonObject currentTvVideo() {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        for (Object[] slot : tvSchedule()) {
            if (!now.isBefore((LocalDateTime) slot[1]) && now.isBefore((LocalDateTime) slot[2])) {
                return byId.get("videos:" + s((JsonObject) slot[0], "video"));
            }
        }
        return list("videos").get(0);
    }

    // Radio: the catalogue's radio list plays round the clock, each song for its length
    private String radioAt(long millis, int back) {
        List<String> ids = strings(cat.getAsJsonObject("radio"), "songs");
        long cycle = 0;
        for (String id : ids) cycle += n(media(id), "seconds");
        long t = (millis / 1000) % cycle;
        int i = 0;
        while (t >= n(media(ids.get(i)), "seconds")) t -= n(media(ids.get(i++)), "seconds");
        return ids.get(((i - back) % ids.size() + ids.size()) % ids.size());
    }

    private JsonObject radioFeed(String base) {
        JsonObject radio = cat.getAsJsonObject("radio");
        JsonArray items = new JsonArray();
        for (int back = 0; back < 5; back++) {
            JsonObject m = media(radioAt(System.currentTimeMillis(), back));
            items.add(obj("date", s(m, "date"), "description", s(m, "description"), "link", base + "mp3/" + slug(title(m)) + "/",
                    "title", artistName(m) + " - " + s(m, "name"), "enclosure", obj("type", "image/png", "url", img("song", m, base))));
        }
        return obj("title", s(radio, "title"), "description", "Recently played", "link", base + "radio/stream",
                "date", LocalDateTime.now(ZoneOffset.UTC).format(DATE_TIME), "generator", "RaldebexServer", "category", "radio",
                "items", items);
    }

    private JsonElement liveLyrics(String postId) {
        String posted = liveLyrics.get(postId);
        JsonObject m = media(postId);
        if (posted == null && (m == null || s(m, "lyrics").isEmpty())) return obj("id", "", "post_id", postId, "is_confirmed", "0");
        if (posted == null) {
            String[] lines = s(m, "lyrics").split("\n");
            long each = n(m, "seconds") * 1000L / lines.length;
            JsonArray out = new JsonArray();
            for (int i = 0; i < lines.length; i++) out.add(obj("start_ms", i * each, "stop_ms", (i + 1) * each, "text", lines[i]));
            posted = GSON.toJson(obj("lines", out));
        }
        return obj("id", "ll" + postId, "post_id", postId, "is_confirmed", liveLyrics.containsKey(postId) ? "0" : "1", "contents", posted);
    }

    // ------------------------------------------------------------------ JSON shapes of single items

    private JsonObject mediaJson(JsonObject m, String base) {
        boolean video = "videos".equals(s(m, "_kind"));
        JsonObject a = byId.get("artists:" + s(m, "artist"));
        String lq = video ? videoUrl(m, "480", base) : audioUrl(m, "lq", base);
        return obj("post_id", s(m, "id"), "term_id", s(m, "genre"), "artist_id", s(m, "artist"), "artist_name", s(a, "name"),
                "song_name", s(m, "name"), "category", category(m), "date_added", s(m, "date"), "date", s(m, "date"),
                "plays", String.valueOf(plays(m, "plays")), "image", img("song", m, base), "image_Mp3", img("song", m, base),
                "image_main", img("song", m, base), "playerimage", img("cover", m, base),
                "low_quality", video ? "" : lq, "high_quality", video ? "" : audioUrl(m, "hq", base), "download", lq,
                "description", s(m, "description"), "facebook", "https://www.facebook.com/" + s(a, "facebook"),
                "instagram", "https://www.instagram.com/" + s(a, "instagram"));
    }

    private JsonObject radioSong(JsonObject m, String base) {
        return obj("artist_name", artistName(m), "category", category(m), "date_added", s(m, "date"), "download", audioUrl(m, "lq", base),
                "image", img("song", m, base), "playerimage", img("cover", m, base), "plays", String.valueOf(plays(m, "plays")),
                "post_id", s(m, "id"), "song_name", s(m, "name"), "term_id", s(m, "genre"));
    }

    private JsonObject album(JsonObject a, String base) {
        return obj("albumId", s(a, "id"), "album_type", s(a, "type"), "artist", artistName(a), "banner", img("banner", a, base),
                "cover_image", img("album", a, base), "cover_image_thumb", img75("album", a, base),
                "post_title", artistName(a) + " – " + s(a, "name"), "song", s(a, "name"));
    }

    private JsonObject playlist(JsonObject pl, String base) {
        return obj("playlistId", s(pl, "id"), "post_id", s(pl, "id"), "post_title", s(pl, "title"),
                "total_songs", String.valueOf(strings(pl, "songs").size()), "cover_image", img("playlist", pl, base),
                "banner", img("banner", pl, base), "image_main", img("playlist", pl, base), "date_added", s(pl, "date"));
    }

    private JsonObject genre(JsonObject g, String base) {
        return obj("term_taxonomy_id", s(g, "id"), "term_id", s(g, "id"), "taxonomy", "genre", "term_group", "0",
                "name", s(g, "name"), "slug", s(g, "slug"), "description", s(g, "description"), "parent", "0",
                "count", String.valueOf(filter(list("playlists"), pl -> s(pl, "genre").equals(s(g, "id"))).size()),
                "cover_image", img("genre", g, base), "icon", img75("genre", g, base));
    }

    private JsonObject blog(JsonObject b, String base) {
        return obj("ID", s(b, "id"), "post_title", s(b, "title"), "post_content", s(b, "content"),
                "post_image", img("blog", b, base), "post_url", base + "blog/" + slug(s(b, "title")) + "/");
    }

    private JsonObject artistCompact(JsonObject a, String base) {
        return obj("post_id", s(a, "id"), "name", s(a, "name"), "main_image", img("artist", a, base));
    }

    private JsonObject book(JsonObject b, boolean withFiles, String base) {
        JsonObject a = byId.get("book_authors:" + s(b, "author"));
        JsonObject o = obj("id", s(b, "id"), "date", s(b, "date"), "book_name", s(b, "name"), "book_description", s(b, "description"),
                "book_pdf", "", "free_pro_audio_book", s(b, "free_pro"), "narrator", s(b, "narrator"),
                "total_Duration", duration(list(b, "episodes").stream().mapToInt(e -> n(e, "seconds")).sum()),
                "genres", arr(filter(list("book_genres"), g -> strings(b, "genres").contains(s(g, "name"))), g -> bookGenre(g, base)),
                "authors", arr(Collections.singletonList(a), x -> author(x, false, base)),
                "book_position", GSON.toJsonTree(strings(b, "positions")),
                "cover_image", obj("standard", img("book", b, base), "small", img75("book", b, base)));
        if (withFiles) {
            List<JsonObject> episodes = list(b, "episodes");
            JsonArray files = new JsonArray();
            for (int i = 0; i < episodes.size(); i++) {
                JsonObject e = episodes.get(i);
                files.add(obj("audio_book_file_name", s(e, "name"), "audio_book_file_description", s(e, "description"),
                        "audio_book_file", base + "files/book/" + s(b, "id") + "-" + (i + 1) + ".wav",
                        "audio_book_file_image", img("book", b, base), "audio_book_file_duration", duration(n(e, "seconds"))));
            }
            o.add("files", files);
        }
        return o;
    }

    private JsonObject author(JsonObject a, boolean full, String base) {
        JsonObject o = obj("id", s(a, "id"), "name", s(a, "name"), "persian_name", s(a, "persian_name"),
                "pic", obj("standard", img("author", a, base), "small", img75("author", a, base)));
        if (full) {
            o.addProperty("Desc", s(a, "desc"));
            o.add("Books", arr(filter(byDate(list("books")), b -> s(b, "author").equals(s(a, "id"))), b -> book(b, true, base)));
        }
        return o;
    }

    private JsonObject bookGenre(JsonObject g, String base) {
        return obj("id", s(g, "id"), "name", s(g, "name"), "image", obj("standard", img("genre", g, base), "small", img75("genre", g, base)));
    }

    // ------------------------------------------------------------------ media files

    private static String audioUrl(JsonObject m, String quality, String base) {
        return base + "files/audio/" + s(m, "id") + "-" + quality + ".mp3";
    }

    private static String videoUrl(JsonObject v, String resolution, String base) {
        return base + "files/video/" + s(v, "id") + "-" + resolution + ".ts";
    }

    private static String img(String kind, JsonObject o, String base) {
        return base + "img/" + kind + "/" + s(o, "id") + ".png";
    }

    private static String img75(String kind, JsonObject o, String base) {
        return base + "img/75x75/" + kind + "/" + s(o, "id") + ".png";
    }

    private void media(HttpExchange ex, String p, Map<String, String> q) throws IOException {
        String name = p.substring(p.lastIndexOf('/') + 1);
        String id = name.contains("-") ? name.substring(0, name.indexOf('-')) : name.replaceAll("\\..*", "");
        byte[] body;
        String type;
        if (p.startsWith("img/")) {
            body = MediaFiles.png(id.hashCode(), p.startsWith("img/75x75/") ? 75 : 300);
            type = "image/png";
        } else if (p.startsWith("files/audio/")) {
            JsonObject m = media(id);
            if (m == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            boolean wav = name.endsWith(".wav"); // the links say .mp3; a .wav path still gets the tone as WAV
            int rate = name.contains("-hq") ? 22050 : 11025;
            body = wav ? MediaFiles.wav(id.hashCode(), n(m, "seconds"), rate) : MediaFiles.mp3(id.hashCode(), n(m, "seconds"), rate);
            type = wav ? "audio/wav" : "audio/mpeg";
        } else if (p.startsWith("files/book/")) {
            JsonObject b = byId.get("books:" + id);
            int ep = Integer.parseInt(name.replaceAll(".*-(\\d+)\\..*", "$1"));
            if (b == null || ep < 1 || ep > list(b, "episodes").size()) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            body = MediaFiles.wav((id + ep).hashCode(), n(list(b, "episodes").get(ep - 1), "seconds"), 11025);
            type = "audio/wav";
        } else if (p.startsWith("files/video/")) {
            JsonObject v = byId.get("videos:" + id);
            if (v == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            body = MediaFiles.videoTs(id.hashCode(), n(v, "seconds") * MediaFiles.FPS, 0);
            type = "video/mp2t";
        } else if (p.equals("radio/stream")) {
            String now = radioAt(System.currentTimeMillis(), 0);
            body = MediaFiles.wav(now.hashCode(), n(media(now), "seconds"), 11025);
            type = "audio/wav";
        } else if (p.equals("hls/stream.m3u8")) {
            long seq = System.currentTimeMillis() / 1000 / MediaFiles.HLS_SEGMENT_SECONDS;
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + MediaFiles.HLS_SEGMENT_SECONDS
                    + "\n#EXT-X-MEDIA-SEQUENCE:" + (seq - 2) + "\n");
            for (long s = seq - 2; s <= seq; s++) {
                sb.append("#EXTINF:").append(MediaFiles.HLS_SEGMENT_SECONDS).append(".0,\nseg-").append(s).append(".ts\n");
            }
            body = sb.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.apple.mpegurl";
        } else if (p.startsWith("hls/seg-")) {
            long seq = Long.parseLong(name.replaceAll("\\D", ""));
            int frames = MediaFiles.HLS_SEGMENT_SECONDS * MediaFiles.FPS;
            body = MediaFiles.videoTs(s(currentTvVideo(), "id").hashCode(), frames, seq * frames);
            type = "video/mp2t";
        } else {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        // A Range header listing several ranges is not served as ranges here: it falls through to
        // the whole body with 200. HTTP allows a server to ignore Range this way, though it may
        // instead answer such a request with a multipart 206.
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] r = range.substring(6).split("-", -1);
            int from = r[0].isEmpty() ? Math.max(0, body.length - Integer.parseInt(r[1])) : Integer.parseInt(r[0]);
            int to = r[0].isEmpty() || r[1].isEmpty() ? body.length - 1 : Math.min(body.length - 1, Integer.parseInt(r[1]));
            if (from >= body.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            byte[] part = new byte[to - from + 1];
            System.arraycopy(body, from, part, 0, part.length);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            send(ex, 206, type, part);
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, 200, type, body);
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> list(String key) {
        return list(cat, key);
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int n(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private JsonObject media(String id) {
        JsonObject m = byId.get("songs:" + id);
        if (m == null) m = byId.get("podcasts:" + id);
        if (m == null) m = byId.get("videos:" + id);
        return m;
    }

    private int plays(JsonObject m, String counter) {
        return n(m, counter) + extraPlays.getOrDefault(s(m, "id"), 0);
    }

    private List<JsonObject> songsOf(JsonObject playlist) {
        return strings(playlist, "songs").stream().map(this::media).filter(x -> x != null).collect(Collectors.toList());
    }

    private List<JsonObject> userPlaylists(String email) {
        return filter(list("user_playlists"), u -> s(u, "email").equalsIgnoreCase(email == null ? "" : email));
    }

    private String artistName(JsonObject o) {
        return s(byId.get("artists:" + s(o, "artist")), "name");
    }

    private String title(JsonObject m) {
        return artistName(m) + " - " + s(m, "name");
    }

    private static String category(JsonObject m) {
        String kind = s(m, "_kind");
        return "videos".equals(kind) ? "VIDEO" : "podcasts".equals(kind) ? "PODCAST" : "albums".equals(kind) ? "Album" : "MP3";
    }

    private static String duration(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Same rule as the app's share links: spaces to dashes, some punctuation dropped, lower case. */
    private static String slug(String text) {
        return text.replace(" – ", "-").replace(" - ", "-").replaceAll(" ", "-").replaceAll("['&.()]", "").toLowerCase(Locale.ENGLISH);
    }

    private static boolean contains(String text, String query) {
        String qq = query == null ? "" : query.trim().toLowerCase(Locale.ENGLISH);
        return !qq.isEmpty() && text.toLowerCase(Locale.ENGLISH).contains(qq);
    }

    private static boolean startsWith(String name, String code) {
        if (code == null || code.isEmpty() || code.equalsIgnoreCase("all")) return true;
        if (!Character.isLetter(code.charAt(0))) return !Character.isLetter(name.charAt(0));
        return name.toLowerCase(Locale.ENGLISH).startsWith(code.toLowerCase(Locale.ENGLISH));
    }

    private static <T> List<T> filter(List<T> items, Predicate<T> keep) {
        return items.stream().filter(keep).collect(Collectors.toList());
    }

    private static JsonObject first(List<JsonObject> items, Predicate<JsonObject> keep) {
        return items.stream().filter(keep).findFirst().orElse(null);
    }

    private static <T> int indexOf(List<T> items, Predicate<T> keep) {
        for (int i = 0; i < items.size(); i++) if (keep.test(items.get(i))) return i;
        return -1;
    }

    private static <T> List<T> reversed(List<T> items) {
        List<T> out = new ArrayList<>(items);
        Collections.reverse(out);
        return out;
    }

    private static List<JsonObject> byDate(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "date")).reversed());
        return out;
    }

    private static List<JsonObject> sortDesc(List<JsonObject> items, Function<JsonObject, Integer> key) {
        List<JsonObject> out = new ArrayList<>(items);
        out.sort(Comparator.comparing(key).reversed());
        return out;
    }

    /** start: first index (from/offset); count: how many (to/limit). Missing or bad values mean 0 and all. */
    private static <T> List<T> page(List<T> items, String start, String count) {
        long from = parse(start, 0), size = parse(count, Integer.MAX_VALUE);
        if (from >= items.size() || size <= 0) return new ArrayList<>();
        return new ArrayList<>(items.subList((int) Math.max(0, from), (int) Math.min(items.size(), Math.max(0, from) + size)));
    }

    private static long parse(String value, long fallback) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static <T> JsonArray arr(List<T> items, Function<T, JsonObject> json) {
        JsonArray a = new JsonArray();
        for (T o : items) a.add(json.apply(o));
        return a;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
