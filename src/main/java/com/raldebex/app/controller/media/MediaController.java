/*
 * Fills in song and video records with extra data fetched as JSON by post id, and records play
 * hits with the server and Firebase Analytics. getCompletedMedia first sets a share link and then
 * dispatches on the runtime type: songs go through four fetch steps (basic info, stream links,
 * download or buy links, lyrics), and videos through one (quality links). Each step returns its
 * input unchanged when the fields it fills are already present, or when the URL, the response or
 * the parsed object is missing. Gson parses each response into an inner holder class, which copies
 * its fields onto the media object.
 */
package com.raldebex.app.controller.media;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.network.okhttp3.NVOkHttpClient;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.raw_data.json.GsonManager;

import ir.dranenix.logger.Log;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class MediaController {

    private static final String TAG = MediaController.class.getSimpleName();

    /**
     * Builds a new SongMedia from the single-media endpoint. It returns null for an empty id, a
     * null URL, an empty response or any exception; a "null" or empty JSON array makes get(0)
     * throw, and the catch turns that into null.
     */
    public static SongMedia getCompletedSongMedia(String postId) {
        try {
            if (TextUtils.isEmpty(postId)) {
                return null;
            }

            String urlSingle = ApiRaldebex.URLGenerator.getSingleMediaInfo(postId);
            if (urlSingle == null) {
                return null;
            }

            String response = ApiRaldebex.Tools.getHttpJSON(urlSingle);

            if (TextUtils.isEmpty(response)) {
                return null;
            }

            Log.d(TAG, "getCompletedSongMedia: flag-response:\n" + response);

            // The anonymous TypeToken subclass keeps the generic List type, so Gson can parse a
            // JSON array into SongMediaFullSingle elements.
            final Type type = new TypeToken<List<SongMediaFullSingle>>() {
            }.getType();
            List<SongMediaFullSingle> songMediaFullSingleList = GsonManager.gsonDefault.fromJson(response, type);

            // Only the first element of the array is used; any further entries are ignored.
            SongMediaFullSingle songMediaFullSingle = songMediaFullSingleList.get(0);
            if (songMediaFullSingle == null) {
                return null;
            }

            return songMediaFullSingle.getSongMedia();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as getCompletedSongMedia, parsed into VideoMediaFullSingle; any failure, including
     * an empty array, yields null.
     */
    public static VideoMedia getCompletedVideoMedia(String postId) {
        try {
            if (TextUtils.isEmpty(postId)) {
                return null;
            }

            String urlSingle = ApiRaldebex.URLGenerator.getSingleMediaInfo(postId);
            if (urlSingle == null) {
                return null;
            }

            String response = ApiRaldebex.Tools.getHttpJSON(urlSingle);

            if (TextUtils.isEmpty(response)) {
                return null;
            }

            final Type type = new TypeToken<List<VideoMediaFullSingle>>() {
            }.getType();
            List<VideoMediaFullSingle> videoMediaFullSingleList = GsonManager.gsonDefault.fromJson(response, type);

            VideoMediaFullSingle videoMediaFullSingle = videoMediaFullSingleList.get(0);
            if (videoMediaFullSingle == null) {
                return null;
            }

            return videoMediaFullSingle.getVideoMedia();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a new list with the same size and order, where each entry is whatever
     * getCompletedMedia returns for that element. A null list throws at the loop, and so does a
     * null element, because the share-link step dereferences it.
     */
    public static List<MediaBase> getCompletedMedia(List<MediaBase> mediaBaseList) {
        // media base may be song media or video media.

        List<MediaBase> mediaBaseListCompleted = new ArrayList<>();

        for (MediaBase mediaBase : mediaBaseList) {
            mediaBaseListCompleted.add(getCompletedMedia(mediaBase));
        }

        return mediaBaseListCompleted;
    }

    // in case we don't have the object type.
    public static MediaBase getCompletedMedia(MediaBase mediaBase) {
        // The share link is set before type dispatch, so every MediaBase gets one, including types
        // that are neither song nor video; those are returned as they are.
        mediaBase.setShareUrl(generateShareLink(mediaBase));
        if (mediaBase instanceof SongMedia) {
            // The cast selects the private SongMedia overload at compile time; without it this
            // call would recurse into itself.
            return getCompletedMedia(((SongMedia) mediaBase));
        } else if (mediaBase instanceof VideoMedia) {
            return getCompletedMedia(((VideoMedia) mediaBase));
        }

        return mediaBase;
    }

    /**
     * An exception from the fetch is printed and swallowed, so the caller gets the video with the
     * fields it already had.
     */
    private static VideoMedia getCompletedMedia(VideoMedia videoMedia) {
        try {
            videoMedia = completeExtraPlayInformation(videoMedia);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return videoMedia;
    }

    /**
     * The four steps run in a fixed order, and each step's result feeds the next. Each step has
     * its own try, so a failure in one still lets the later steps run.
     */
    private static SongMedia getCompletedMedia(SongMedia songMedia) {

        try {
            songMedia = completeExtraBasicInformation(songMedia);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            songMedia = completeExtraPlayInformation(songMedia);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            songMedia = completeExtraSaveInformation(songMedia);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            songMedia = completeExtraLyrics(songMedia);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return songMedia;
    }

    /**
     * The network is skipped only when the Facebook link, Instagram link and description are all
     * present. If any of them is empty, all three are overwritten with the parsed values.
     */
    private static SongMedia completeExtraBasicInformation(SongMedia songMedia) throws IOException {
        // if minimum information is there then just return what we have.
        if (!TextUtils.isEmpty(songMedia.getFacebookLink()) &&
                !TextUtils.isEmpty(songMedia.getInstagramLink()) &&
                !TextUtils.isEmpty(songMedia.getDescription())) {
            return songMedia;
        }

        String urlSingle = ApiRaldebex.URLGenerator.getSingleMediaInfo(songMedia.getPostId());
        if (urlSingle == null) {
            return songMedia;
        }

        String response = ApiRaldebex.Tools.getHttpJSON(urlSingle);

        if (TextUtils.isEmpty(response)) {
            return songMedia;
        }

        final Type type = new TypeToken<List<SongMediaExtraBasicInformation>>() {
        }.getType();
        List<SongMediaExtraBasicInformation> songMediaExtraBasicInformationList = GsonManager.gsonDefault.fromJson(response, type);
        // Unlike getCompletedSongMedia, a null or empty array is handled here without throwing,
        // and the song is returned untouched.
        if (songMediaExtraBasicInformationList == null || songMediaExtraBasicInformationList.size() == 0) {
            return songMedia;
        }

        SongMediaExtraBasicInformation songMediaExtraBasicInformation = songMediaExtraBasicInformationList.get(0);
        songMedia = songMediaExtraBasicInformation.completeSongMedia(songMedia);

        return songMedia;
    }

    /**
     * Fetches only when the low- or high-quality stream link is missing. The response is a single
     * JSON object, not an array, and both links are replaced together.
     */
    private static SongMedia completeExtraPlayInformation(SongMedia songMedia) throws IOException {
        if (!TextUtils.isEmpty(songMedia.getLQLink()) &&
                !TextUtils.isEmpty(songMedia.getHQLink())) {
            return songMedia;
        }

        String url = ApiRaldebex.URLGenerator.getAllAudioQualityFiles(songMedia.getPostId());
        if (url == null) {
            return songMedia;
        }

        String response = ApiRaldebex.Tools.getHttpJSON(url);
        if (TextUtils.isEmpty(response)) {
            return songMedia;
        }

        SongMediaExtraPlayInformation songMediaExtraPlayInformation = GsonManager.gsonDefault.fromJson(response, SongMediaExtraPlayInformation.class);
        if (songMediaExtraPlayInformation == null) {
            return songMedia;
        }

        songMedia = songMediaExtraPlayInformation.completeSongMedia(songMedia);
        return songMedia;
    }

    /**
     * Example: low-quality download link set, high-quality empty, buy link empty triggers the
     * fetch. Both download links empty but buy link "x" returns early, and so do both download
     * links set with the buy link empty.
     */
    private static SongMedia completeExtraSaveInformation(SongMedia songMedia) throws IOException {
        // only fetch when both download links or the buy link are missing.
        if ((!TextUtils.isEmpty(songMedia.getDownloadLqLink()) &&
                !TextUtils.isEmpty(songMedia.getDownloadHqLink())) ||
                (!TextUtils.isEmpty(songMedia.getBuyLink()))) {
            return songMedia;
        }

        String url = ApiRaldebex.URLGenerator.getMp3DownloadOrBuyURLs(songMedia.getPostId());
        if (url == null) {
            return songMedia;
        }

        String response = ApiRaldebex.Tools.getHttpJSON(url);
        if (TextUtils.isEmpty(response)) {
            return songMedia;
        }

        SongMediaExtraSaveInformation songMediaExtraSaveInformation = GsonManager.gsonDefault.fromJson(response, SongMediaExtraSaveInformation.class);
        if (songMediaExtraSaveInformation == null) {
            return songMedia;
        }

        // completeSongMedia sets the download links only when both are usable. It always rewrites
        // the buy link.
        songMedia = songMediaExtraSaveInformation.completeSongMedia(songMedia);

        Log.d(TAG, "completeExtraSaveInformation: flag-response:\n" + response);
        Log.d(TAG, "completeExtraSaveInformation: flag-completedSongMedia:\n" + songMedia);

        return songMedia;
    }

    /**
     * Existing lyrics are never refetched. Unlike getSongMediaLyrics, exceptions from the fetch or
     * the parse propagate to the caller.
     */
    public static SongMedia completeExtraLyrics(SongMedia songMedia) throws IOException {
        if (!TextUtils.isEmpty(songMedia.getLyrics())) {
            return songMedia;
        }

        String url = ApiRaldebex.URLGenerator.getLyrics(songMedia.getPostId());
        if (url == null) {
            return songMedia;
        }

        String response = ApiRaldebex.Tools.getHttpJSON(url);
        if (TextUtils.isEmpty(response)) {
            return songMedia;
        }

        final SongMediaExtraLyrics songMediaExtraLyrics = GsonManager.gsonDefault.fromJson(response, SongMediaExtraLyrics.class);
        if (songMediaExtraLyrics == null) {
            return songMedia;
        }

        // An empty lyrics value from the server counts as no result, so setLyrics is only called
        // with non-empty text.
        if (TextUtils.isEmpty(songMediaExtraLyrics.getLyrics())) {
            return songMedia;
        }

        songMedia = songMedia.setLyrics(songMediaExtraLyrics.getLyrics());
        Log.d(TAG, "completeExtraLyrics: flag-response:\n" + response);
        Log.d(TAG, "completeExtraLyrics: flag-completedSongMedia:\n" + songMedia);

        return songMedia;
    }

    /**
     * Refetches when any of the 480, 720 or 1080 links is empty, and then replaces all three. A
     * link that was already present can become null if the response omits its key.
     */
    private static VideoMedia completeExtraPlayInformation(VideoMedia videoMedia) throws IOException {
        if (!TextUtils.isEmpty(videoMedia.getP480Link()) &&
                !TextUtils.isEmpty(videoMedia.getP720Link()) &&
                !TextUtils.isEmpty(videoMedia.getP1080Link())) {
            return videoMedia;
        }

        String url = ApiRaldebex.URLGenerator.getAllVideoQualityFiles(videoMedia.getPostId());
        if (url == null) {
            return videoMedia;
        }

        String response = ApiRaldebex.Tools.getHttpJSON(url);
        if (TextUtils.isEmpty(response)) {
            return videoMedia;
        }

        VideoMediaExtraPlayInformation videoMediaExtraPlayInformation = GsonManager.gsonDefault.fromJson(response, VideoMediaExtraPlayInformation.class);
        if (videoMediaExtraPlayInformation == null) {
            return videoMedia;
        }

        videoMedia = videoMediaExtraPlayInformation.completeVideoMedia(videoMedia);
        return videoMedia;
    }

    // get lyrics from song media post id.
    public static String getSongMediaLyrics(String postId) {
        try {
            if (TextUtils.isEmpty(postId)) {
                return null;
            }

            String urlLyrics = ApiRaldebex.URLGenerator.getLyrics(postId);
            if (urlLyrics == null) {
                return null;
            }

            String response = ApiRaldebex.Tools.getHttpJSON(urlLyrics);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Example: a non-podcast song by "Ali & Co." named "Don't Go (Live)" gives the /mp3/ base plus
     * "ali--co-dont-go-live/"; the space around "&" leaves a double dash. If either name is empty,
     * only the lowercased base path is returned. Only spaces, apostrophes, ampersands, periods and
     * parentheses are changed; other characters pass through as they are.
     */
    public static String generateShareLink(MediaBase mediaBase) {
        String mp3Link = "https://www.raldebex.com/";

        if (mediaBase instanceof SongMedia) {
            if (((SongMedia) mediaBase).isPodcast()) {
                // podcast
                mp3Link = "https://www.raldebex.com/podcast/";
            } else {
                mp3Link = "https://www.raldebex.com/mp3/";
            }
        } else if (mediaBase instanceof VideoMedia) {
            mp3Link = "https://www.raldebex.com/music-video/";
        }

        if (!TextUtils.isEmpty(mediaBase.getArtistName()) &&
                !TextUtils.isEmpty(mediaBase.getMediaName())) {
            String strArtistName = mediaBase.getArtistName();
            String strSongName = mediaBase.getMediaName();

            // replaceAll takes regular expressions, so the period and parentheses are escaped; an
            // unescaped "." would match every character.
            strArtistName = strArtistName.replaceAll(" ", "-")
                    .replaceAll("'", "").replaceAll("&", "").replaceAll("\\.", "").replaceAll("\\(", "").replaceAll("\\)", "");
            strSongName = strSongName.replaceAll(" ", "-")
                    .replaceAll("'", "").replaceAll("&", "").replaceAll("\\.", "").replaceAll("\\(", "").replaceAll("\\)", "");

            mp3Link = mp3Link + strArtistName + "-" + strSongName + "/";
        }

        mp3Link = mp3Link.toLowerCase();
        return mp3Link;
    }

    /**
     * Null media is ignored. Otherwise the server hit is only enqueued, while the Firebase event
     * is logged right away on the calling thread.
     */
    public static void hitMedia(MediaBase mediaBase, Context context) {
        if (mediaBase == null) {
            return;
        }

        hitMedia(mediaBase.getPostId());
        logHitMedia2Firebase(mediaBase, context);
    }

    /**
     * Any Exception while logging, such as one from a missing field getter or Firebase itself, is
     * printed and not rethrown.
     */
    private static void logHitMedia2Firebase(MediaBase mediaBase, Context context) {
        try {
            final Bundle bundle = new Bundle();
            bundle.putString("post_id", mediaBase.getPostId());
            bundle.putString("media_name", mediaBase.getMediaName());
            bundle.putString("artist_name", mediaBase.getArtistName());
            bundle.putString("artist_id", mediaBase.getArtistId());

            FirebaseAnalytics.getInstance(context).logEvent("media_base_hit", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns as soon as the request is enqueued. The callback only logs the response body or the
     * failure; nothing is retried or passed back to the caller.
     */
    public static void hitMedia(String postId) {
        Log.d(TAG, "hitMedia: flag-00");
        if (TextUtils.isEmpty(postId)) {
            return;
        }
        try {
            final String url = ApiRaldebex.URLGenerator.hitMedia(postId);
            Log.d(TAG, "hitMedia: flag-01:url:\n" + url);

            if (url == null) {
                return;
            }

            Request request = new Request.Builder()
                    .url(url).build();

            // A new client is created for every hit.
            NVOkHttpClient client = new NVOkHttpClient();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.d(TAG, "onResponse: flag-hitCounter_postId: " + postId + "\nResponse:\n" + response.body().string());
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, "onFailure: flag-hitCounter_postId: " + " " + postId);
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson target for one element of the single-media array; its field names match the JSON keys
     * directly. getSongMedia copies them onto a new SongMedia, using image for both the cover and
     * the image link, and the cast narrows the chained setters' result back to SongMedia.
     */
    public class SongMediaFullSingle {
        public String song_name, facebook, instagram, description, artist_id, artist_name, download, category, date, post_id, image, high_quality, low_quality, plays;

        public SongMedia getSongMedia() {
            SongMedia songMedia = new SongMedia();

            songMedia = (SongMedia) songMedia.setDescription(this.description)
                    .setFacebookLink(this.facebook)
                    .setInstagramLink(this.instagram)
                    .setLQLink(this.low_quality)
                    .setHQLink(this.high_quality)
                    .setPostId(this.post_id)
                    .setDateAdded(this.date)
                    .setDownloadLink(this.download)
                    .setImageCoverLink(this.image)
                    .setImageLink(this.image)
                    .setArtistId(this.artist_id)
                    .setCategory(this.category)
                    .setPlaysCount(this.plays)
                    .setArtistName(this.artist_name)
                    .setMediaName(this.song_name);

            return songMedia;
        }
    }

    /**
     * Filled from the first element of the single-media array; completeSongMedia overwrites all
     * three song fields with whatever was parsed.
     */
    private class SongMediaExtraBasicInformation {
        String description = "", instagram = "", facebook = "";

        public SongMedia completeSongMedia(SongMedia songMedia) {
            songMedia = songMedia.setDescription(this.description)
                    .setInstagramLink(this.instagram)
                    .setFacebookLink(this.facebook);

            return songMedia;
        }
    }

    /**
     * Also serves as the nested "download" object of the save response, which uses the same two
     * keys.
     */
    private class SongMediaExtraPlayInformation {
        @SerializedName("high_quality")
        String high_quality = "";

        @SerializedName("low_quality")
        String low_quality = "";

        public SongMedia completeSongMedia(SongMedia songMedia) {
            songMedia = songMedia.setLQLink(low_quality)
                    .setHQLink(high_quality);

            return songMedia;
        }
    }

    /**
     * Parses the save response, where "download" holds the two quality links and "buy" holds a
     * link. The text "NULL", in any letter case, is treated as absent.
     */
    @SuppressWarnings("InnerClassMayBeStatic")
    class SongMediaExtraSaveInformation {
        @SerializedName("download")
        SongMediaExtraPlayInformation download;

        @SerializedName("buy")
        String buy = "";

        public SongMedia completeSongMedia(SongMedia songMedia) {
            // Both download links must be usable, or neither is set. Example: high_quality "x"
            // with low_quality "NULL" leaves both download links as they were.
            if (download != null &&
                    download.high_quality != null &&
                    download.low_quality != null &&
                    !download.high_quality.equalsIgnoreCase("NULL") &&
                    !download.low_quality.equalsIgnoreCase("NULL")) {
                songMedia = songMedia.setDownloadLqLink(download.low_quality)
                        .setDownloadHqLink(download.high_quality);
            }

            // The buy link is always written, so an earlier buy link is replaced by "" when the
            // response has none.
            if (buy == null) {
                songMedia = songMedia.setBuyLink("");
            } else {
                songMedia = songMedia.setBuyLink(!buy.equalsIgnoreCase("NULL") ? buy : "");
            }

            return songMedia;
        }
    }

    /**
     * Parsed from the lyrics response object; only the lyrics key is exposed.
     */
    private class SongMediaExtraLyrics {
        String id, pid, lyrics, stamp;

        public String getLyrics() {
            return lyrics;
        }
    }

    /**
     * Video counterpart of SongMediaFullSingle. Here download fills both the 480 link and the
     * download link, while the 720 and 1080 links are not set; completeExtraPlayInformation
     * fetches them later.
     */
    public class VideoMediaFullSingle {
        public String song_name, artist_id, artist_name, download, category, date, post_id, image, plays;

        public VideoMedia getVideoMedia() {
            VideoMedia videoMedia = new VideoMedia();

            videoMedia = (VideoMedia) videoMedia.setP480Link(download)
                    .setPostId(this.post_id)
                    .setDateAdded(this.date)
                    .setDownloadLink(this.download)
                    .setImageCoverLink(this.image)
                    .setImageLink(this.image)
                    .setCategory(this.category)
                    .setPlaysCount(this.plays)
                    .setArtistId(this.artist_id)
                    .setArtistName(this.artist_name)
                    .setMediaName(this.song_name);

            return videoMedia;
        }
    }

    private class VideoMediaExtraPlayInformation {
        @SerializedName("480")
        String p480;

        @SerializedName("720")
        String p720;

        @SerializedName("1080")
        String p1080;

        public VideoMedia completeVideoMedia(VideoMedia videoMedia) {
            videoMedia = videoMedia.setP480Link(p480)
                    .setP720Link(p720)
                    .setP1080Link(p1080);

            return videoMedia;
        }
    }
}
