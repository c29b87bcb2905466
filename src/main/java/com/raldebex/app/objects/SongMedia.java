/*
 * Models a single audio item with separate low- and high-quality stream links, matching download
 * links, descriptive metadata and an optional chosen download quality. To choose a playable URL it
 * first picks one from the links it already holds; if none is usable, it fetches the item's info
 * over HTTP asynchronously, copies the returned stream links into itself and picks again. Checks
 * for downloaded copies read the stored record from DownloadDbManager by post id rather than this
 * instance's own links. Static helpers convert between this class, MediaBase lists and
 * SongMediaEntity, and compare song lists by post id.
 */
package com.raldebex.app.objects;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.database.entity.SongMediaEntity;
import com.raldebex.app.network.okhttp3.NVOkHttpClient;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.FileUtils;

import ir.dranenix.function.ConsumerPrime;
import ir.dranenix.logger.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class SongMedia extends MediaBase {
    public static final String CATEGORY_RADIO_PROGRAM = "Radio Program";
    public static final String CATEGORY_EXCLUSIVE_INTERVIEW = "Exclusive Interview";
    public static final String CATEGORY_MP3 = "MP3";
    public static final String CATEGORY_PODCAST = "PODCAST";

    private static final String TAG = "SongMedia";

    private String description = "";
    private String facebookLink = "";
    private String instagramLink = "";
    private String lqLink = "";
    private String hqLink = "";
    private String downloadLqLink = "";
    private String downloadHqLink = "";
    private String lyrics = "";
    private String buyLink = "";

    /**
     * Gson skips transient fields by default, so this flag is not serialized and reads back as
     * false after a JSON round trip.
     */
    private transient boolean isOfflineMode = false;
    /**
     * A null value means no quality has been chosen. getDownloadLinkAccordingly fills it in from
     * preferences, and getTitleFullName uses it to add a suffix.
     */
    private SongQuality downloadQuality = null;

    @Override
    public SongMedia clone() {
        // The copy is built by chaining setters. Both the image link and the cover link take the
        // cover link's value, and isOfflineMode is not copied, so the clone starts with it false.
        return (SongMedia) new SongMedia()
                .setDescription(description)
                .setFacebookLink(facebookLink)
                .setInstagramLink(instagramLink)
                .setLQLink(lqLink)
                .setHQLink(hqLink)
                .setDownloadLqLink(downloadLqLink)
                .setDownloadHqLink(downloadHqLink)
                .setLyrics(lyrics)
                .setBuyLink(buyLink)
                .setDownloadQuality(downloadQuality)

                .setPostId(getPostId())
                .setImageLink(getImageCoverLink())
                .setImageCoverLink(getImageCoverLink())
                .setPlaysCount(getPlaysCount())
                .setShareUrl(getShareUrl())
                .setCategory(getCategory())
                .setMediaName(getMediaName())
                .setArtistName(getArtistName())
                .setArtistId(getArtistId())
                .setDownloadLink(getDownloadLink())
                .setDateAdded(getDateAdded())
                .setTermId(getTermId());
    }

    public String getLyrics() {
        return lyrics;
    }

    public SongMedia setLyrics(String lyrics) {
        this.lyrics = lyrics;
        return this;
    }

    public String getDescription() {
        // Each read turns the "&amp;" entity back into "&"; the stored value is unchanged. For
        // example, "Rock &amp; Roll" reads as "Rock & Roll". Only one level is decoded, so
        // "&amp;amp;" becomes "&amp;".
        return description == null ? null
                : description
                .replaceAll("&amp;", "&");
    }

    public SongMedia setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public SongMedia setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
        return this;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public SongMedia setInstagramLink(String instagramLink) {
        this.instagramLink = instagramLink;
        return this;
    }

    public String getLQLink() {
        return lqLink;
    }

    public SongMedia setLQLink(String lqLink) {
        this.lqLink = lqLink;
        return this;
    }

    public String getHQLink() {
        return hqLink;
    }

    public SongMedia setHQLink(String hqLink) {
        this.hqLink = hqLink;
        return this;
    }

    public String getDownloadLqLink() {
        return downloadLqLink;
    }

    public SongMedia setDownloadLqLink(String downloadLqLink) {
        this.downloadLqLink = downloadLqLink;
        return this;
    }

    public String getDownloadHqLink() {
        return downloadHqLink;
    }

    public SongMedia setDownloadHqLink(String downloadHqLink) {
        this.downloadHqLink = downloadHqLink;
        return this;
    }

    public String getBuyLink() {
        return buyLink;
    }

    public SongMedia setBuyLink(String buyLink) {
        this.buyLink = buyLink;
        return this;
    }

    public SongQuality getDownloadQuality() {
        return downloadQuality;
    }

    public SongMedia setDownloadQuality(SongQuality downloadQuality) {
        this.downloadQuality = downloadQuality;
        return this;
    }

    public boolean isOfflineMode() {
        return isOfflineMode;
    }

    public SongMedia setOfflineMode(boolean offlineMode) {
        isOfflineMode = offlineMode;
        return this;
    }

    /**
     * Entries that are not SongMedia, including nulls, are dropped without notice. The input list
     * must be non-null.
     */
    public static List<SongMedia> castMediaBaseList(List<MediaBase> mediaBaseList) {
        List<SongMedia> provideSongs = new ArrayList<>();
        for (MediaBase mediaBase : mediaBaseList) {
            if (mediaBase instanceof SongMedia) {
                provideSongs.add(((SongMedia) mediaBase));
            }
        }
        return provideSongs;
    }

    /**
     * Returns a new list holding the same element objects. A null input gives null.
     */
    public static List<MediaBase> castToMediaBase(List<SongMedia> songMediaList) {
        if (songMediaList == null)
            return null;
        return new ArrayList<>(songMediaList);
    }

    /**
     * A null list gives false, while an empty list gives true. A null element fails the instanceof
     * test and makes the result false.
     */
    public static boolean areAllMediaBasesSongMedia(List<MediaBase> mediaBaseList) {
        if (mediaBaseList == null)
            return false;
        for (MediaBase mediaBase : mediaBaseList) {
            if (!(mediaBase instanceof SongMedia))
                return false;
        }
        return true;
    }


    /**
     * Checks the copy stored in the download database, not this instance's links. That stored copy
     * must have local URIs for both its LQ and HQ links; a missing post id or a missing stored
     * record gives false.
     */
    public boolean isAllQualitiesLocalAvailable(Context context) {
        Log.d(TAG, "isAllQualitiesLocalAvailable: flag-00");
        if (getPostId() == null)
            return false;
        Log.d(TAG, "isAllQualitiesLocalAvailable: flag-01");

        DownloadDbManager downloadDbManager = new DownloadDbManager(context);
        SongMedia songMedia = downloadDbManager.getSongMedia(getPostId());

        Log.d(TAG, "isAllQualitiesLocalAvailable: flag-02: songMedia:\n" + GsonManager.gsonDefault.toJson(songMedia));
        if (songMedia == null)
            return false;

        Log.d(TAG, "isAllQualitiesLocalAvailable: flag-03");

        boolean allOk = true;
        allOk = allOk && songMedia.isLqUrlLocal();
        allOk = allOk && songMedia.isHqUrlLocal();

        return allOk;
    }

    @Override
    public String getTitleFullName(boolean includeExtension) {
        // The suffix is added before the extension. For example, a base name "Song" with LQ
        // quality and includeExtension true gives "Song_LQ.mp3"; HQ or a null quality adds no
        // suffix.
        String name = super.getTitleFullName(false);
        if (getDownloadQuality() != null) {
            switch (getDownloadQuality()) {
                case LQ:
                    name += "_LQ";
                    break;
                case HQ:
                    break;
            }
        }
        if (includeExtension)
            name += ".mp3";
        return name;
    }

    public boolean isLqUrlLocal() {
        return FileUtils.isLocalUri(lqLink);
    }

    public boolean isHqUrlLocal() {
        return FileUtils.isLocalUri(hqLink);
    }

    public boolean isPodcast() {
        // The category comparison ignores case, so "Podcast" also counts.
        return !TextUtils.isEmpty(getCategory()) && getCategory().equalsIgnoreCase(CATEGORY_PODCAST);
    }

    @Override
    public boolean isLocal() {
        // A single local link of either quality is enough.
        return isLqUrlLocal() || isHqUrlLocal();
    }

    @Override
    public boolean areAllQualitiesAvailable() {
        boolean allOk = true;
        allOk = allOk && !TextUtils.isEmpty(lqLink);
        allOk = allOk && !TextUtils.isEmpty(hqLink);

        return allOk;
    }

    /**
     * Pairs are compared by post id position by position. Different sizes or any null list give
     * false.
     */
    public static boolean equalsSongByPostId(List<SongMedia> songs1, List<SongMedia> songs2) {
        if (songs1 != null && songs2 != null) {
            if (songs1.size() != songs2.size()) {
                return false;
            }
            for (int i = 0; i < songs1.size(); ++i) {
                if (!songs1.get(i).equalsByPostId(songs2.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The other song must be non-null. downloadQuality and isOfflineMode are not copied, so this
     * instance keeps its own values for them.
     */
    public void importData(SongMedia songMedia) {
        super.importData(songMedia);
        this.description = songMedia.description;
        this.facebookLink = songMedia.facebookLink;
        this.instagramLink = songMedia.instagramLink;
        this.lqLink = songMedia.lqLink;
        this.hqLink = songMedia.hqLink;
        this.downloadLqLink = songMedia.downloadLqLink;
        this.downloadHqLink = songMedia.downloadHqLink;
        this.lyrics = songMedia.lyrics;
        this.buyLink = songMedia.buyLink;
    }

    public boolean existsInList(List<SongMedia> songMediaList) {
        return existsInList(this, songMediaList);
    }

    /**
     * Clears every stream and download link on this instance and returns it. After this,
     * fillSongMediaIfNeededForPlayAsync will take the online path.
     */
    public SongMedia removePlayableUrls() {
        return (SongMedia) this
                .setHQLink(null)
                .setLQLink(null)
                .setDownloadHqLink(null)
                .setDownloadLqLink(null)
                .setDownloadLink(null);
    }

    /**
     * Fetches the media online when it has no playable link; otherwise hands this instance to the consumer.
     */
    public void fillSongMediaIfNeededForPlayAsync(ConsumerPrime<SongMedia> songMediaFilledConsumer) {
        if (TextUtils.isEmpty(getHQLink())
                && TextUtils.isEmpty(getLQLink())
                && TextUtils.isEmpty(getDownloadLink())) {
            // With no consumer, the fetch still runs with a no-op callback, so its result is
            // discarded and this instance is not updated.
            if (songMediaFilledConsumer != null)
                getFilledSongMediaOnlineBasicAsync(songMediaFilledConsumer);
            else {
                getFilledSongMediaOnlineBasicAsync(s -> {
                });
            }
        } else {
            if (songMediaFilledConsumer != null)
                songMediaFilledConsumer.accept(this);
        }
    }

    public void getPlayableSongUrlAccordinglyAsync(Context context, ConsumerPrime<String> playableSongUrlConsumer) {
        // The quality comes from the user's saved preference.
        SongQuality songQuality = PreferencesController.getSongQuality(context);

        getPlayableSongUrlAccordinglyAsync(songQuality, playableSongUrlConsumer);
    }

    public void getPlayableSongUrlAccordinglyAsync(SongQuality songQuality, ConsumerPrime<String> playableSongUrlConsumer) {
        String playableSongUrl = getPlayableSongUrlAccordinglyOffline(songQuality);
        // The consumer must be non-null. It may be called synchronously, or later from the HTTP
        // callback thread.
        if (!TextUtils.isEmpty(playableSongUrl)) {
            playableSongUrlConsumer.accept(playableSongUrl);
        } else {
            getFilledSongMediaOnlineBasicAsync(songMediaFilled -> {
                if (songMediaFilled == null) {
                    playableSongUrlConsumer.accept(null);
                    return;
                }
                // Only the two stream links are copied from the fetched item, so this instance is
                // changed in place; its other fields stay as they were. The pick is then rerun
                // offline, and it can still return null if the server also had no links.
                setLQLink(songMediaFilled.getLQLink()).setHQLink(songMediaFilled.getHQLink());
                playableSongUrlConsumer.accept(getPlayableSongUrlAccordinglyOffline(songQuality));
            });
        }
    }

    public void getFilledSongMediaOnlineBasicAsync(ConsumerPrime<SongMedia> basicSongMedia) {
        Log.d(TAG, "fillSongMediaOnlineBasicAsync: flag-00");
        // Does not modify this instance; the consumer receives either a separate SongMedia built
        // from the response or null.
        SongMedia songMedia_ = this;
        try {
            // Without a post id there is nothing to look up, so the consumer gets null at once.
            if (TextUtils.isEmpty(songMedia_.getPostId())) {
                basicSongMedia.accept(null);
                return;
            }

            String url = ApiRaldebex.URLGenerator.getSingleMediaInfo(songMedia_.getPostId());

            if (url == null) {
                basicSongMedia.accept(null);
                return;
            }

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // A new client is created for every call.
            NVOkHttpClient client = new NVOkHttpClient();

            Call call = client.newCall(request);

            // enqueue returns immediately, so the consumer runs later on OkHttp's callback thread
            // rather than the caller's thread.
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, final Response response) throws IOException {

                    try {
                        String mResponse = response.body().string();

                        if (TextUtils.isEmpty(mResponse)) {
                            basicSongMedia.accept(null);
                            return;
                        }

                        Log.d(TAG, "getCompletedSongMedia: flag-response:\n" +
                                mResponse);

                        // The response is expected to be a JSON array, and only its first element
                        // is used. An empty array makes get(0) throw, which the catch below turns
                        // into null.
                        List<MediaController.SongMediaFullSingle> playableSongjj = GsonManager.gsonDefault.fromJson(mResponse,
                                new TypeToken<List<MediaController.SongMediaFullSingle>>() {
                                }.getType());

                        MediaController.SongMediaFullSingle songFullJ = playableSongjj.get(0);

                        if (songFullJ == null) {
                            basicSongMedia.accept(null);
                            return;
                        }

                        basicSongMedia.accept(songFullJ.getSongMedia());

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        basicSongMedia.accept(null);
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures are passed on as null, in the same way as parse failures.
                    basicSongMedia.accept(null);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            basicSongMedia.accept(null);
        }
    }

    /**
     * Picks a URL from the links already held, without any network call. A null quality gives
     * null, and the result can also be null or empty when no link is present.
     */
    public String getPlayableSongUrlAccordinglyOffline(SongQuality songQuality) {
        if (songQuality == null)
            return null;
        String playableSongUrl;
        // For local items the cases fall through on purpose. LQ tries LQ, then HQ, then the
        // download link; HQ tries HQ, then LQ, then the download link.
        if (isLocal()) {
            switch (songQuality) {
                case LQ:
                default:
                    playableSongUrl = getLQLink();
                    if (!TextUtils.isEmpty(playableSongUrl))
                        break;
                case HQ:
                    playableSongUrl = getHQLink();
                    if (!TextUtils.isEmpty(playableSongUrl))
                        break;
                    playableSongUrl = getLQLink();
                    if (TextUtils.isEmpty(playableSongUrl))
                        playableSongUrl = getHQLink();
                    if (TextUtils.isEmpty(playableSongUrl))
                        playableSongUrl = getDownloadLink();
            }
        } else {
            // Online items also fall through. HQ tries HQ, then LQ, then the download link. LQ
            // tries LQ and then the download link, and never HQ: for example, with an empty LQ
            // link and a non-empty HQ link, an LQ request returns the download link.
            switch (songQuality) {
                case HQ:
                    playableSongUrl = getHQLink();
                    if (!TextUtils.isEmpty(playableSongUrl))
                        break;
                case LQ:
                default:
                    playableSongUrl = getLQLink();
                    if (!TextUtils.isEmpty(playableSongUrl))
                        break;
                    playableSongUrl = getDownloadLink();
            }
        }
        return playableSongUrl;
    }


    /**
     * Matches by post id only. The list must be non-null.
     */
    public static boolean existsInList(SongMedia songMedia, List<SongMedia> songMediaList) {
        for (SongMedia song : songMediaList)
            if (song.equalsByPostId(songMedia))
                return true;
        return false;
    }

    public static SongMedia convertSongMediaEntityToSongMedia(SongMediaEntity songMediaEntity) {
        return SongMediaEntity.convertToSongMedia(songMediaEntity);
    }

    public static SongMediaEntity convertSongMediaToSongMediaEntity(SongMedia songMedia) {
        return SongMediaEntity.convertToSongMediaEntity(songMedia);
    }

    public static List<SongMedia> convertSongMediaEntityToSongMedia(List<SongMediaEntity> songMediaEntityList) {
        return SongMediaEntity.convertToSongMedia(songMediaEntityList);
    }

    public static List<SongMediaEntity> convertSongMediaToSongMediaEntity(List<SongMedia> songMediaList) {
        return SongMediaEntity.convertToSongMediaEntity(songMediaList);
    }

    public static String getDownloadLinkAccordingly(SongMedia songMedia, Context context) {
        String downloadLink = null;
        // This sets the argument's own quality field to the saved preference when none was chosen,
        // so later calls reuse that value.
        if (songMedia.getDownloadQuality() == null) {
            songMedia.setDownloadQuality(PreferencesController.getSongQuality(context));
        }
        switch (songMedia.getDownloadQuality()) {
            case HQ:
                downloadLink = songMedia.getDownloadHqLink();
                break;
            case LQ:
                downloadLink = songMedia.getDownloadLqLink();
                break;
        }
        return downloadLink;
    }

    @Override
    public boolean areAllQualitiesAvailableOffline(Context context) {
        DownloadDbManager downloadDbManager = new DownloadDbManager(context);
        SongMedia songMedia = downloadDbManager.getSongMedia(getPostId());
        if (songMedia == null)
            return false;
        return songMedia.areAllQualitiesAvailable();
    }

    public enum SongQuality {
        LQ,
        HQ,
    }

}
