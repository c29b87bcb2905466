/*
 * Builds request URLs for the app's backend services and performs simple blocking HTTP GETs on
 * them. Base addresses come from NVNetworkConfigManager's shared config when it supplies one, and
 * fall back to the hard-coded constants when it returns null. The nested URLGenerator classes for
 * general content, charts, books and TV each join a base, an endpoint name and a query string made
 * by Tools.generateQueryString. They report failure as null, or as an empty string in some chart
 * methods. Tools fetches a URL's body or content length, and getInstance hands out response caches
 * that share one cache mode.
 */
package com.raldebex.app.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.enums.Category;
import com.raldebex.app.enums.charts.ChartPeriod;
import com.raldebex.app.network.net_config.NVNetworkConfigManager;
import com.raldebex.app.network.okhttp3.NVOkHttpClient;
import com.raldebex.app.utils.Utility;

import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.TextAPICache;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;
import ir.dranenix.text_api_cache_auto.TextAPICacheMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiRaldebex {


    private static final String TAG = "ApiRaldebex";
    /**
     * Shared by every TextAPICache created in getInstance, so changing it changes the cache mode
     * for all of them at once.
     */
    private static final TextAPICacheMode TEXT_API_CACHE_MODE = TextAPICacheMode.MOST_OFFLINE_MODE;
    /**
     * Fallback base used by getServerUrl whenever the network config returns no API base URL. The
     * trailing slash matters because endpoint names are appended directly, e.g. base +
     * "GetBlog?...".
     */
    private static final String SERVER_URL = "https://cdn.media.example/";
    /**
     * Evaluated once when the class is initialised, so it holds whatever getServerUrl returned at
     * that moment plus "navaapi2/". A config base URL that appears later does not change this
     * constant.
     */
    private static final String SERVER_URL_NEW_API = getServerUrl() + "navaapi2/";
    public static final String SERVER_URL_API_3 = "https://api2.media.example/";
    /**
     * Base for every TopChartsApi URL. It is fixed and never read from the network config.
     */
    private static final String SERVER_URL_TOP_CHARTS_MAIN = SERVER_URL_API_3 + "api/charts/";
    /**
     * 150 * 1000 = 150000 ms, i.e. 150 seconds. Only getHttpJSON2 uses it, as both connect and
     * read timeout; getHttpJSON relies on its OkHttp client's settings.
     */
    private static final int TIMEOUT_MS = 150 * 1000;

    /**
     * Each call creates a new TextAPICache bound to the given activity and listener; no instance
     * is kept or reused between calls.
     */
    public static TextAPICache getInstance (Activity activity, TextAPICacheListener textAPICacheListener) {
        return new TextAPICache(activity, textAPICacheListener, TEXT_API_CACHE_MODE);
    }

    /**
     * Reads the config on every call, so generators built on it follow config changes at runtime.
     * A null value selects SERVER_URL.
     */
    public static String getServerUrl() {
        String serverUrlGenerated = NVNetworkConfigManager.getShared().getApiBaseUrl();
        return serverUrlGenerated != null ? serverUrlGenerated : SERVER_URL;
    }

    /**
     * Prefers the config's second API base. When that is null it returns SERVER_URL_NEW_API, which
     * was fixed at class initialisation rather than recomputed from the current getServerUrl.
     */
    public static String getServerUrlNewApi() {
        return NVNetworkConfigManager.getShared().getApiBaseUrl2() != null ?
                NVNetworkConfigManager.getShared().getApiBaseUrl2() :
                SERVER_URL_NEW_API;
    }

    /**
     * Defaults that the matching *Prepared getters return when the config has no value of its own.
     */
    public static final String RADIO_STREAM = "https://media.example/;stream.nsv";
    public static final String RADIO_STREAM_FEED = "http://radio.media.example:2199/recentfeed/station/json/";
    public static final String RADIO_STREAM_INFO = "http://radio.media.example:2199/rpc/station/streaminfo.get";

    /**
     * Each *Prepared getter queries the config twice, once for the null test and once for the
     * value, and returns the constant only when that value is null. An empty string from the
     * config would still be returned unchanged.
     */
    public static String getRadioStreamPrepared() {
        return NVNetworkConfigManager.getShared().getRadioStreamUrl() != null ?
                NVNetworkConfigManager.getShared().getRadioStreamUrl() :
                RADIO_STREAM;
    }

    public static String getRadioStreamInfoPrepared() {
        return NVNetworkConfigManager.getShared().getRadioInfoUrl() != null ?
                NVNetworkConfigManager.getShared().getRadioInfoUrl() :
                RADIO_STREAM_INFO;
    }

    public static String getRadioStreamFeedPrepared() {
        return NVNetworkConfigManager.getShared().getRadioFeedUrl() != null ?
                NVNetworkConfigManager.getShared().getRadioFeedUrl() :
                RADIO_STREAM_FEED;
    }

    public static final String TV_STREAM_HLS_URL = "http://203.0.113.10/hls/stream.m3u8";
    /**
     * Same fallback rule for the TV HLS playlist; TvApi.getTimelineJson repeats it for the
     * timeline feed.
     */
    public static String getTvStreamHlsUrlPrepared() {
        return NVNetworkConfigManager.getShared().getTvHlsUrl() != null ?
                NVNetworkConfigManager.getShared().getTvHlsUrl() :
                TV_STREAM_HLS_URL;
    }

    /**
     * Networking helpers plus the query-string encoder that every URL generator in this class
     * calls.
     */
    public static class Tools {

        /**
         * Created once when Tools is loaded, so all getHttpJSON requests share this one client and
         * its settings.
         */
        private static final OkHttpClient okHttpClient = new NVOkHttpClient();

        /**
         * Performs a blocking GET with the shared client and returns the body text. It returns
         * null for a null or empty URL, a non-2xx status, or an IOException. Because it blocks,
         * Android requires it to run off the main thread.
         */
        public static String getHttpJSON(String inputURL) {
            Log.d(TAG, "getHttpJSON: INPUT_URL:\n" + inputURL);
            if (inputURL == null || inputURL.isEmpty()) return null;
            try {
                Request request = new Request.Builder()
                        .url(inputURL)
                        .build();
                // try-with-resources closes the Response and its body after string() has read it.
                // string() must therefore be called inside this block, since a closed body can no
                // longer be read.
                try (Response response = okHttpClient.newCall(request).execute()) {
                    // isSuccessful is true for status codes 200 to 299. Anything else, e.g. 404 or
                    // 500, yields null without the body being read.
                    return response.isSuccessful() ? response.body().string() : null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Connects only to read the Content-Length header and returns it as a Long. The value is
         * -1 when the server sends no length, and null when the URL is null or malformed or the
         * connection fails.
         */
        public static Long getHttpContentLength(String inputURL) {
            Log.d(TAG, "getHttpContentLength:\n" + inputURL);
            try {
                URL url = new URL(inputURL);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                // getContentLengthLong exists only from API 24 (Android N). Older devices use the
                // int variant, which reports -1 for lengths above Integer.MAX_VALUE, so bodies
                // over about 2 GiB read as unknown there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return urlConnection.getContentLengthLong();
                }

                return (long) urlConnection.getContentLength();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Older HttpURLConnection path kept alongside getHttpJSON. It accepts exactly HTTP 200. An
         * empty URL is not caught early; it fails inside new URL and still produces null through
         * the catch.
         */
        @Deprecated
        public static String getHttpJSON2 (String inputURL) {
            Log.d(TAG, "getHttpJSON: flag");
            Log.d(TAG, "getHttpJSON: INPUT_URL:\n" + inputURL);

            if (inputURL == null) return null;

            StringBuilder stringBuilder = new StringBuilder();

            try {
                URL url = new URL(inputURL);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // Both timeouts are TIMEOUT_MS (150 s), so a stalled server can hold the calling
                // thread that long in each phase.
                httpURLConnection.setReadTimeout(TIMEOUT_MS);
                httpURLConnection.setConnectTimeout(TIMEOUT_MS);

                httpURLConnection.setRequestMethod("GET");

                int statusCode = httpURLConnection.getResponseCode();

                // Only 200 counts as success here; other 2xx codes such as 204 also return null.
                if (statusCode != HttpURLConnection.HTTP_OK) {
                    return null;
                }

                // readLine strips line terminators and the loop appends lines back to back, so a
                // body of "{" newline "}" comes back as "{}". The reader decodes with the platform
                // default charset.
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "getHttpJSON: flag-exception:\n" + e.getMessage());
                return null;
            }

            Log.d(TAG, "getHttpJSON: flag-result:\n" + stringBuilder);
            return stringBuilder.toString();
        }

        /**
         * Joins entries as key=value pairs separated by '&', URL-encoding both sides as UTF-8 form
         * data, so a space becomes '+' and '&' becomes %26. Pair order follows the map's
         * iteration: a plain HashMap gives no fixed order, while the LinkedHashMap callers get
         * insertion order. A null key or value makes URLEncoder throw, which callers turn into a
         * null or empty result. An empty map yields "".
         */
        private static String generateQueryString(HashMap<String, String> params) throws UnsupportedEncodingException {
            StringBuilder result = new StringBuilder();


            for (Map.Entry<String, String> param : params.entrySet()) {
                // Adds the separator before every pair except the first. Two entries give
                // "offset=0&limit=20" (or the reverse order), with no leading or trailing '&'.
                if (result.length() > 0) {
                    result.append("&");
                }
                result.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }

            return result.toString();

        }

    }

    /**
     * Builds endpoint URLs for the main content API. Most methods put their arguments in a map,
     * encode it with Tools.generateQueryString and append it to getServerUrl(). Any exception,
     * including a null argument reaching the encoder, makes them return null. A few append their
     * argument directly and so skip encoding.
     */
    public static class URLGenerator {

        /**
         * Uses the second API base; it returns null only if resolving that base throws.
         */
        public static String getHome() {
            try {
                return getServerUrlNewApi() + "GetHomeNew";
            } catch (Exception e) {
            }

            return null;
        }

        /**
         * Example: getAlbums("0", "20") returns getServerUrl() + "GetNewAlbums?offset=0&limit=20",
         * with the two pairs in HashMap order.
         */
        public static String getAlbums(String offset, String limit) {

            HashMap<String, String> params = new HashMap<>();
            params.put("offset", offset);
            params.put("limit", limit);


            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetNewAlbums?" + queryString;

                return targetUrl;
            } catch (Exception e) {
                return null;
            }


        }

        /**
         * Same parameters and encoding as getAlbums, sent to the GetBrowseAlbums endpoint.
         */
        public static String getAlbumsBrowse(String offset, String limit) {

            HashMap<String, String> params = new HashMap<>();
            params.put("offset", offset);
            params.put("limit", limit);


            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetBrowseAlbums?" + queryString;

                return targetUrl;
            } catch (Exception e) {
                return null;
            }


        }

        /**
         * The three pairs go into an unordered HashMap, so type, from and to may appear in any
         * order and are only distinguishable by name.
         */
        public static String getMp3(String type, String from, String to) {

            HashMap<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("from", from);
            params.put("to", to);


            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetMp3?" + queryString;

                return targetUrl;
            } catch (Exception e) {
                return null;
            } finally {
                // The query string is already built when finally runs, so clearing the local map
                // does not change the returned URL.
                params.clear();
            }


        }

        /**
         * Mirrors getMp3, using the GetVideo endpoint.
         */
        public static String getVideo(String type, String from, String to) {

            HashMap<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("from", from);
            params.put("to", to);


            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetVideo?" + queryString;

                return targetUrl;
            } catch (Exception e) {
                return null;
            } finally {
                params.clear();
            }


        }

        /**
         * Sends the id under post_id. getAllAudioQualityFiles below uses the key id instead, so
         * the two builders are not interchangeable.
         */
        public static String getAllVideoQualityFiles(String videoId){
            HashMap<String, String> params = new HashMap<>();
            params.put("post_id", videoId);

            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetVideoFileUrls?" + queryString;

                return targetUrl;
            } catch (Exception e) {

            } finally {
                params.clear();
            }
            return null;
        }

        public static String getAllAudioQualityFiles(String postId){
            HashMap<String, String> params = new HashMap<>();
            params.put("id", postId);

            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetAudioQualities?" + queryString;

                return targetUrl;
            } catch (Exception e) {

            } finally {
                params.clear();
            }
            return null;
        }

        /**
         * The song key is sent as song_name and fully form-encoded, so names with spaces or
         * non-ASCII characters can be passed as they are.
         */
        public static String getRadioSongDetail(String songKey) {


            HashMap<String, String> params = new HashMap<>();
            params.put("song_name", songKey);


            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetRadioSongDetail?" + queryString;

                return targetUrl;
            } catch (Exception e) {
            } finally {
                params.clear();
            }
            return null;
        }

        public static String getFeaturedPlaylist(String playlistId) {


            HashMap<String, String> params = new HashMap<>();
            params.put("playlistId", playlistId);


            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetPlaylistSongs?" + queryString;

                return targetUrl;
            } catch (Exception e) {
            } finally {
                params.clear();
            }
            return null;
        }

        /**
         * The tag argument is sent under the key category.
         */
        public static String getPlaylists(String tag) {


            HashMap<String, String> params = new HashMap<>();
            params.put("category", tag);


            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetAllPlayList?" + queryString;

                return targetUrl;
            } catch (Exception e) {
            } finally {
                params.clear();
            }
            return null;
        }

         /**
          * Passes the taxonomy id through as the term_taxonomy_id parameter.
          */
         public static String getGenrePlaylists(String termIdTaxonomy) {


            HashMap<String, String> params = new HashMap<>();
            params.put("term_taxonomy_id", termIdTaxonomy);


            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "Getplaylist_genre?" + queryString;

                return targetUrl;
            } catch (Exception e) {
            } finally {
                params.clear();
            }
            return null;
        }

        public static String getSingleMediaInfo(String mediaId) {
            HashMap<String, String> params = new HashMap<>();
            params.put("media_id", mediaId);

            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetSingleMediaInfo?" + queryString;

                return targetUrl;

            } catch (Exception e) {

            } finally {
                params.clear();
            }

            return null;

        }

        /**
         * from and to are forwarded as given strings, with no parsing or range check.
         */
        public static String getBlog(String from, String to) {

            HashMap<String, String> params = new HashMap<>();
            params.put("from", from);
            params.put("to", to);

            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetBlog?" + queryString;
                return targetUrl;
            } catch (Exception e) {
            } finally {
                params.clear();
            }

            return null;
        }

        /**
         * The key Name is capitalised; query keys are sent exactly as written.
         */
        public static String getArtistName(String artistName) {

            HashMap<String, String> params = new HashMap<>();
            params.put("Name", artistName);

            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetArtistName?" + queryString;
                return targetUrl;
            } catch (Exception e) {
            } finally {
                params.clear();
            }


            return null;
        }

        /**
         * Same Name key as getArtistName, but sent to the GetArtistArchive endpoint.
         */
        public static String getArtistSongs(String name) {

            HashMap<String, String> params = new HashMap<>();
            params.put("Name", name);

            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetArtistArchive?" + queryString;
                return targetUrl;
            } catch (Exception e) {

            } finally {
                params.clear();
            }

            return null;
        }

        /**
         * One of the few main generators on the second API base. A null artistId makes the encoder
         * throw and the method return null.
         */
        public static String getArtistById(String artistId) {

            HashMap<String, String> params = new HashMap<>();
            params.put("id", artistId);

            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrlNewApi() + "GetArtistById?" + queryString;
                return targetUrl;
            } catch (Exception e) {

            } finally {
                params.clear();
            }


            return null;
        }

        public static String getRelatedSongs(String postId) {

            HashMap<String, String> params = new HashMap<>();
            params.put("post_id", postId);

            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetRelatedSongs?" + queryString;
                return targetUrl;
            } catch (Exception e) {

            } finally {
                params.clear();
            }

            return null;
        }

        public static String getRelatedMediaVideo(String postId) {

            HashMap<String, String> params = new HashMap<>();
            params.put("post_id", postId);

            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "GetRelatedMediaVideo?" + queryString;
                return targetUrl;
            } catch (Exception e) {

            } finally {
                params.clear();
            }


            return null;
        }

        /**
         * Sends searchKey as q plus a fixed video_wide=true flag to the search/main-search.php
         * path, e.g. "a b" becomes q=a+b.
         */
        public static String getSearch(String searchKey, String size) {

            HashMap<String, String> params = new HashMap<>();
            params.put("q", searchKey);
            params.put("video_wide", "true");

            try {
                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "search/main-search.php" + "?" + queryString;

                return targetUrl;
            } catch (Exception e) {

            } finally {
                params.clear();
            }


            return null;

        }

        /**
         * The id is appended directly instead of going through generateQueryString, so it is not
         * encoded. A null id yields the text "null" rather than a null result.
         */
        public static String getLyrics(String postId) {


            try {
                String targetUrl = getServerUrl() + "GetLyrics?id=" + postId;
                return targetUrl;
            } catch (Exception e) {

            }

            return null;
        }

        /**
         * Appends the device id from Utility.getDeviceID as gui, without encoding. It returns null
         * if obtaining the id or the base URL throws.
         */
        public static String getEQLimitCheck(Context context) {
            try {
                final String targetUrl =
                        getServerUrlNewApi() +
                                "checkLimitEQ?" +
                                "gui=" +
                                Utility.getDeviceID(context);
                return targetUrl;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Same construction as getEQLimitCheck, sent to the LimitEQ endpoint.
         */
        public static String getEQLimitPerform(Context context) {
            try {
                final String targetUrl =
                        getServerUrlNewApi() +
                                "LimitEQ?" +
                                "gui=" +
                                Utility.getDeviceID(context);
                return targetUrl;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Maps a deep-link type to its endpoint and sends path as an encoded query parameter, e.g.
         * ("albums", "x y") gives getServerUrl() + "GetAlbumByPath?path=x+y". Matching is exact
         * and case-sensitive. A null type makes the String switch throw NullPointerException,
         * which the catch turns into null.
         */
        public static String getDeepLinkByPath(String type, String path) {
            try {
                String action = null;

                switch (type) {
                    case "mp3":
                        action = "GetMP3ByPath";
                        break;
                    case "video":
                        action = "GetVideoByPath";
                        break;
                    case "blog":
                        action = "GetBlogByPath";
                        break;
                    case "artist":
                        action = "GetArtistByPath";
                        break;
                    case "playlist":
                        action = "GetPlaylistByPath";
                        break;
                    case "albums":
                        action = "GetAlbumByPath";
                        break;
                }

                // Unknown deep link type
                if (action == null) {
                    return null;
                }

                final HashMap<String, String> params = new HashMap<>();

                params.put("path", path);

                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + action + "?" + queryString;

                return targetUrl;
            } catch (Exception e) {

            }

            return null;
        }

        /**
         * Concatenates postId without encoding; the catch only guards resolving the base URL.
         */
        public static String getMp3DownloadOrBuyURLs(String postId) {
            try {
                return
                        getServerUrl() +
                                "GetMp3DownloadUrl?id=" +
                                postId;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Only builds the setPush_token URL, from the push token, platform, app version,
         * environment and ANDROID_ID. A null ANDROID_ID or version makes the encoder throw and the
         * result null.
         */
        @Deprecated
        public static String addGdmKey(Context context, String gcmId) {
            HashMap<String, String> params = new HashMap<>();

            try {
                // ANDROID_ID is read from Settings.Secure on every call.
                String android_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                params.put("d_token", gcmId);
                params.put("d_type", "android");
                params.put("d_version", Utility.getVersion(context));
                params.put("env", "production");
                params.put("android_id", android_id);

                String queryString = Tools.generateQueryString(params);
                String targetUrl = getServerUrl() + "setPush_token?" + queryString;

                return targetUrl;
            } catch (Exception e) {

            } finally {
                params.clear();
            }

            return null;
        }

        /**
         * Uses a fixed host instead of the configured base, so config changes never redirect this
         * call. mediaId is appended unencoded, and a null id becomes the text "null".
         */
        public static String hitMedia(String mediaId) {
            try {
                return
                        "https://site.example/navaapi2/" +
                                "HitsCounter?post_id=" +
                                mediaId;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Builds the legacy playlist-name URL from the stored old account email, or from the
         * device id when no email is saved. The LinkedHashMap keeps user_email before date in the
         * query.
         */
        @Deprecated
        public static String getOldUserPlaylistNames(Context context) {
            try {
                final LinkedHashMap<String, String> params = new LinkedHashMap<>();

                String email = PreferencesController.getOldPrefKeyUserEmail(context);
                if (email == null) {
                    email = Utility.getDeviceID(context);
                }

                params.put("user_email", email);
                // The format pattern goes to Utility.getCurrentDateTime exactly as written, with
                // no separator between the day and the hour.
                params.put("date", Utility.getCurrentDateTime("yyy-MM-ddHH:mm:ss"));

                return
                        getServerUrl() +
                                "GetPlayListName?" +
                                Tools.generateQueryString(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Like getOldUserPlaylistNames, but it puts category=Mp3 first and user_email second and
         * sends no date.
         */
        @Deprecated
        public static String getOldPlaylists(Context context) {
            try {
                final LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("category", "Mp3");

                String email = PreferencesController.getOldPrefKeyUserEmail(context);
                if (email == null) {
                    email = Utility.getDeviceID(context);
                }
                params.put("user_email", email);

                return
                        getServerUrl() +
                                "GetAllPlayList?" +
                                Tools.generateQueryString(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Needs no context. The query is category=Mp3, from=0, to=2147483647 (Integer.MAX_VALUE)
         * and playlistId, in that order, so the requested range runs from 0 up to the largest int.
         */
        @Deprecated
        public static String getOldFullPlayList(String oldPlaylistId) {
            try {
                final LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("category", "Mp3");
                params.put("from", "0");
                params.put("to", "2147483647");
                params.put("playlistId", oldPlaylistId);

                return
                        getServerUrl() +
                                "GetFullPlayList?" +
                                Tools.generateQueryString(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Builds URLs for the charts service on SERVER_URL_TOP_CHARTS_MAIN. Most of these return an
     * empty string when encoding fails, but getArtistChartHistory returns null, so callers should
     * check for both.
     */
    public static class TopChartsApi {
        public static class URLGenerator {
            /**
             * The single-argument overloads default the period to ChartPeriod.WEEKLY.
             */
            public static String getTopSongsChart(Integer weekId) {
                return TopChartsApi.URLGenerator.getTopSongsChart(weekId, ChartPeriod.WEEKLY);
            }

            public static String getTopSongsChart(Integer weekId, ChartPeriod period) {
                return getTopPostsChart(weekId, Category.MP3, period);
            }

            public static String getTopVideosChart(Integer weekId) {
                return TopChartsApi.URLGenerator.getTopVideosChart(weekId, ChartPeriod.WEEKLY);
            }

            public static String getTopVideosChart(Integer weekId, ChartPeriod period) {
                return getTopPostsChart(weekId, Category.VIDEO, period);
            }

            /**
             * A null weekId leaves id out entirely, e.g. (null, MP3, WEEKLY) sends only period and
             * type, in HashMap order. period and category are read outside the try, so a null for
             * either throws NullPointerException to the caller instead of returning "".
             */
            public static String getTopPostsChart(Integer weekId, Category category, ChartPeriod period) {
                final HashMap<String, String> params = new HashMap<>();

                if (weekId != null)
                    params.put("id", weekId.toString());

                params.put("period", period.getRawValue());
                params.put("type", category.getRawValue());

                try {
                    return
                            SERVER_URL_TOP_CHARTS_MAIN +
                                    "posts?" +
                                    Tools.generateQueryString(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty string, not null, signals that encoding failed.
                return "";
            }

            public static String getTopArtistsChart(Integer weekId) {
                return TopChartsApi.URLGenerator.getTopArtistsChart(weekId, ChartPeriod.WEEKLY);
            }

            /**
             * Same as getTopPostsChart without a type parameter. A null period again throws before
             * the try is reached.
             */
            public static String getTopArtistsChart(Integer weekId, ChartPeriod period) {
                final HashMap<String, String> params = new HashMap<>();

                if (weekId != null)
                    params.put("id", weekId.toString());

                params.put("period", period.getRawValue());

                try {
                    return
                            SERVER_URL_TOP_CHARTS_MAIN +
                                    "artists?" +
                                    Tools.generateQueryString(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return "";
            }

            public static String getPostChartHistory(String postId) {
                final HashMap<String, String> params = new HashMap<>();

                params.put("id", postId);

                try {
                    return
                            SERVER_URL_TOP_CHARTS_MAIN +
                                    "postHistory?" +
                                    Tools.generateQueryString(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return "";
            }

            /**
             * Sends the artist id under id to the artist path; getTopArtistsChart uses the
             * separate artists path.
             */
            public static String getArtistChartHistory(String artistId) {
                final HashMap<String, String> params = new HashMap<>();

                params.put("id", artistId);

                try {
                    return
                            SERVER_URL_TOP_CHARTS_MAIN +
                                    "artist?" +
                                    Tools.generateQueryString(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            /**
             * These parameterless endpoints only join the base with a fixed path, so they have no
             * failure case.
             */
            public static String getGoldenTimeline() {
                return
                        SERVER_URL_TOP_CHARTS_MAIN +
                                "goldenTimeLine";
            }

            public static String getMonths() {
                return
                        SERVER_URL_TOP_CHARTS_MAIN +
                                "months";
            }

            public static String getWeeks() {
                return
                        SERVER_URL_TOP_CHARTS_MAIN +
                                "weeks";
            }
        }
    }

    /**
     * Builds book endpoint URLs, all on getServerUrlNewApi. Each method starts url as null and
     * assigns it only when building succeeds, so a failure such as a null argument silently
     * returns null.
     */
    public static class BooksApi {
        public static class URLGenerator {
            public static String getBooksByPosition(String position) {
                final HashMap<String, String> params =
                        new HashMap<>();
                params.put("position", position);

                String url = null;
                try {
                    url =
                            getServerUrlNewApi() +
                                    "GetBookByPosition?" +
                                    Tools.generateQueryString(params);
                } catch (Exception e) {
                }

                return url;
            }

            public static String getBookById(String id) {
                final HashMap<String, String> params =
                        new HashMap<>();
                params.put("id", id);

                String url = null;
                try {
                    url =
                            getServerUrlNewApi() +
                                    "GetBookById?" +
                                    Tools.generateQueryString(params);
                } catch (Exception e) {
                }

                return url;
            }

            /**
             * offset and limit are sent as from and to, e.g. (0, 20) gives from=0&to=20 in either
             * order. Both are sent exactly as given.
             */
            public static String getBookAuthors(int offset, int limit) {
                final HashMap<String, String> params =
                        new HashMap<>();
                params.put("from", "" + offset);
                params.put("to", "" + limit);

                String url = null;
                try {
                    url =
                            getServerUrlNewApi() +
                                    "GetBookAuthors?" +
                                    Tools.generateQueryString(params);
                } catch (Exception e) {
                }

                return url;
            }

            public static String getBooks(int offset, int limit) {
                final HashMap<String, String> params =
                        new HashMap<>();
                params.put("from", "" + offset);
                params.put("to", "" + limit);

                String url = null;
                try {
                    url =
                            getServerUrlNewApi() +
                                    "GetBooks?" +
                                    Tools.generateQueryString(params);
                } catch (Exception e) {
                }

                return url;
            }

            /**
             * The genre name is sent as name and form-encoded; a null name makes the result null.
             */
            public static String getBooksByGenre(String bookGenreName, int offset, int limit) {
                final HashMap<String, String> params =
                        new HashMap<>();
                params.put("name", bookGenreName);
                params.put("from", "" + offset);
                params.put("to", "" + limit);

                String url = null;
                try {
                    url =
                            getServerUrlNewApi() +
                                    "GetBooksByGenres?" +
                                    Tools.generateQueryString(params);
                } catch (Exception e) {
                }

                return url;
            }

            public static String getAuthorById(String authorId) {
                final HashMap<String, String> params =
                        new HashMap<>();
                params.put("id", authorId);

                String url = null;
                try {
                    url =
                            getServerUrlNewApi() +
                                    "GetAuthorsByID?" +
                                    Tools.generateQueryString(params);
                } catch (Exception e) {
                }

                return url;
            }

            /**
             * No query string is added, so url stays null only if resolving the base URL throws.
             */
            public static String getBookGenres() {
                String url = null;
                try {
                    url =
                            getServerUrlNewApi() +
                                    "GetBookGenres";
                } catch (Exception e) {
                }

                return url;
            }

            /**
             * The search text goes out as the search parameter, so spaces become '+'.
             */
            public static String getSearch(String text) {
                final HashMap<String, String> params =
                        new HashMap<>();
                params.put("search", text);

                String url = null;
                try {
                    url =
                            getServerUrlNewApi() +
                                    "BookSearch?" +
                                    Tools.generateQueryString(params);
                } catch (Exception e) {
                }

                return url;
            }
        }
    }

    /**
     * TV URLs: the schedule CSV address is fixed, while the timeline JSON follows the same
     * config-first fallback as the stream getters.
     */
    public static class TvApi {
        public static class URLGenerator {
            public static String getScheduleCSV() {
                return
                        "https://tv.media.example/" +
                                "NV_TV.csv";
            }

            public static String getTimelineJson() {
                return NVNetworkConfigManager.getShared().getTvTimelineUrl() != null ?
                        NVNetworkConfigManager.getShared().getTvTimelineUrl() :
                        "https://tv.media.example/" +
                                "tv-api.json";
            }
        }
    }
}
