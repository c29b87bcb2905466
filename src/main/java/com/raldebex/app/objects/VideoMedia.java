/*
 * Models a video item with up to three playable links, one per quality, and resolves which one to
 * play or download. Resolution checks for a local file or content URI link first, then for a
 * stored online link at or above the wanted quality, and only when none fits fetches the item by
 * post id, copies its links into this object and passes the chosen one to a callback. The chosen
 * download quality is stored on the object and also shapes the file title. Static helpers filter,
 * copy and compare lists and convert to and from the database entity.
 */
package com.raldebex.app.objects;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.database.entity.VideoMediaEntity;
import com.raldebex.app.network.okhttp3.NVOkHttpClient;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.FileUtils;

import ir.dranenix.function.ConsumerPrime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class VideoMedia extends MediaBase {


    private static final String TAG = "VideoMedia";
    public static final String CATEGORY_VIDEO = "VIDEO";

    public enum VideoQuality {
        P480, P720, P1080
    }


    /**
     * Links start empty but removePlayableUrls sets them to null; the emptiness checks go through
     * TextUtils.isEmpty, which treats both as no link.
     */
    private String p480Link = "";
    private String p720Link = "";
    private String p1080Link = "";





    /**
     * Null means no quality chosen yet; getDownloadLinkAccordingly fills it from preferences on
     * first use.
     */
    private VideoQuality downloadQuality = null;


    /**
     * Copies the quality links, chosen quality and shared media fields into a new instance through
     * chained setters.
     */
    @Override
    public VideoMedia clone() {
        return (VideoMedia) new VideoMedia()
                .setP480Link(getP480Link())
                .setP720Link(getP720Link())
                .setP1080Link(getP1080Link())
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

    public String getP480Link() {
        return p480Link;
    }

    public VideoMedia setP480Link(String p480Link) {
        this.p480Link = p480Link;
        return this;
    }

    public String getP720Link() {
        return p720Link;
    }

    public VideoMedia setP720Link(String p720Link) {
        this.p720Link = p720Link;
        return this;
    }

    public String getP1080Link() {
        return p1080Link;
    }

    public VideoMedia setP1080Link(String p1080Link) {
        this.p1080Link = p1080Link;
        return this;
    }

    public VideoQuality getDownloadQuality() {
        return downloadQuality;
    }

    public VideoMedia setDownloadQuality(VideoQuality downloadQuality) {
        this.downloadQuality = downloadQuality;
        return this;
    }


    /**
     * Keeps only VideoMedia entries in their original order and drops other subtypes; a null list
     * is not accepted, since it is iterated directly.
     */
    public static List<VideoMedia> castMediaBaseList(List<MediaBase> mediaBaseList) {

        List<VideoMedia> videoMediaList = new ArrayList<>();

        for (MediaBase mediaBase : mediaBaseList) {
            if (mediaBase instanceof VideoMedia) {
                videoMediaList.add(((VideoMedia) mediaBase));

            }
        }
        return videoMediaList;
    }


    /**
     * Returns a new list of the same element references, so adding or removing entries leaves the
     * caller's list intact; null gives null, not an empty list.
     */
    public static List<MediaBase> castToMediaBase(List<VideoMedia> videoMediaList) {
        return videoMediaList == null ? null : new ArrayList<>(videoMediaList);
    }


    /**
     * After this, getVideoUrlAccordingly finds no link for any quality.
     */
    public VideoMedia removePlayableUrls() {
        return setP480Link(null).setP720Link(null).setP1080Link(null);
    }


    public static VideoMedia convertVideoMediaEntityToVideoMedia(VideoMediaEntity videoMediaEntity) {
        return VideoMediaEntity.convertToVideoMedia(videoMediaEntity);
    }


    public static VideoMediaEntity convertVideoMediaToVideoMediaEntity(VideoMedia videoMedia) {
        return VideoMediaEntity.convertToVideoMediaEntity(videoMedia);
    }


    public static List<VideoMedia> convertVideoMediaEntityToVideoMedia(
            List<VideoMediaEntity> videoMediaEntityList) {
        return VideoMediaEntity.convertToVideoMedia(videoMediaEntityList);
    }


    public static List<VideoMediaEntity> convertVideoMediaToVideoMediaEntity(
            List<VideoMedia> videoMediaList) {
        return VideoMediaEntity.convertToVideoMediaEntity(videoMediaList);
    }


    /**
     * Returns the link of exactly the chosen quality with no fallback, so it can be empty. When no
     * quality is set it stores the preferred one on the media, which also changes its title
     * suffix.
     */
    public static String getDownloadLinkAccordingly(VideoMedia videoMedia, Context context) {

        if (videoMedia.getDownloadQuality() == null) {
            videoMedia.setDownloadQuality(PreferencesController.getVideoQuality(context));
        }

        switch (videoMedia.getDownloadQuality()) {
            case P480:
                return videoMedia.getP480Link();
            case P720:
                return videoMedia.getP720Link();
            case P1080:
                return videoMedia.getP1080Link();
            default:
                return null;
        }


    }


    public void getPlayableVideoUrlAccordinglyAsync(Context context, ConsumerPrime<String> consumer) {
        getPlayableVideoUrlAccordinglyAsync(PreferencesController.getVideoQuality(context), consumer);
    }


    /**
     * Answers at once for a local item from its stored links, or for an online item with a usable
     * link at or above the wanted quality; otherwise fetches the item, overwrites this object's
     * three links with the fetched ones and searches again. The consumer may thus run before this
     * returns or later on the network callback thread, and gets null when the fetch fails or
     * nothing fits.
     */
    public void getPlayableVideoUrlAccordinglyAsync(VideoQuality videoQuality,
                                                    ConsumerPrime<String> consumer) {

        Log.d(TAG, "getPlayableVideoUrlAccordinglyAsync: flag-00");

        if (isLocal()) {
            Log.d(TAG, "getPlayableVideoUrlAccordinglyAsync: flag-01");
            // we have local url
            consumer.accept(getVideoUrlAccordinglyLocal(videoQuality));
            return;
        }

        Log.d(TAG, "getPlayableVideoUrlAccordinglyAsync: flag-02");

        String onlineVideoUrlAccordingly = getVideoUrlAccordingly(videoQuality);

        if (!TextUtils.isEmpty(onlineVideoUrlAccordingly)) {
            Log.d(TAG, "getPlayableVideoUrlAccordinglyAsync: flag-03");
            consumer.accept(onlineVideoUrlAccordingly);
            return;
        }

        getFilledVideoMediaOnlineBasicAsync(filledVideoMedia -> {

            Log.d(TAG, "getPlayableVideoUrlAccordinglyAsync: flag-04");

            if (filledVideoMedia == null) {
                // we failed to receive video media
                consumer.accept(null);
                return;
            }

            // now we have the filled VideoMedia so update this media
            setP480Link(filledVideoMedia.getP480Link())
                    .setP720Link(filledVideoMedia.getP720Link())
                    .setP1080Link(filledVideoMedia.getP1080Link());

            consumer.accept(getVideoUrlAccordingly(videoQuality));

        });


    }


    /**
     * The switch has no breaks, so the search falls through from the wanted quality to higher
     * ones: a P720 request with an empty 720 link and a set 1080 link returns the 1080 link. If
     * nothing at or above is set it restarts from P480, so null comes back only when all three
     * links are empty.
     */
    public String getVideoUrlAccordinglyLocal(VideoQuality videoQuality) {

        Log.d(TAG, "getVideoUrlAccordinglyLocal: flag-00");

        switch (videoQuality) {

            case P480:
                if (!TextUtils.isEmpty(getP480Link())) {
                    return getP480Link();
                }

            case P720:
                if (!TextUtils.isEmpty(getP720Link())) {
                    return getP720Link();
                }

            case P1080:
                if (!TextUtils.isEmpty(getP1080Link())) {
                    return getP1080Link();
                }

        }

        return getVideoUrlAccordingly(VideoQuality.P480);

    }


    /**
     * Same upward fall-through without the restart: a P1080 request when only the 480 link is set
     * returns null, which makes the async caller fetch from the server.
     */
    private String getVideoUrlAccordingly(VideoQuality videoQuality) {

        Log.d(TAG, "getVideoUrlAccordingly: flag-00");

        switch (videoQuality) {

            case P480:
                if (!TextUtils.isEmpty(getP480Link())) {
                    return getP480Link();
                }

            case P720:
                if (!TextUtils.isEmpty(getP720Link())) {
                    return getP720Link();
                }

            case P1080:
                if (!TextUtils.isEmpty(getP1080Link())) {
                    return getP1080Link();
                }

        }

        return null;

    }


    /**
     * Fetches this item by post id and passes the VideoMedia of the first entry of the JSON list
     * reply to the consumer, or null for an empty post id, no URL, network failure, empty body,
     * parse error, or a null or empty list. Once queued, the result arrives on OkHttp's callback
     * thread; the outer catch turns errors while building the request into null.
     */
    public void getFilledVideoMediaOnlineBasicAsync(ConsumerPrime<VideoMedia> consumer) {

        Log.d(TAG, "getFilledVideoMediaOnlineBasicAsync: flag-00");

        try {

            if (TextUtils.isEmpty(getPostId())) {
                consumer.accept(null);
                return;
            }

            final String url = ApiRaldebex.URLGenerator.getSingleMediaInfo(getPostId());

            if (url == null) {
                consumer.accept(null);
                return;
            }

            final Request request = new Request.Builder().url(url).build();

            final Call call = new NVOkHttpClient().newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    consumer.accept(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {

                        // The body is read whatever the status; one that fails to parse reaches
                        // the catch below and yields null.
                        String responseBodyData = response.body().string();

                        if (TextUtils.isEmpty(responseBodyData)) {
                            consumer.accept(null);
                            return;
                        }

                        List<MediaController.VideoMediaFullSingle> videoMediaFullSinglesList = GsonManager.gsonDefault.fromJson(responseBodyData, new TypeToken<List<MediaController.VideoMediaFullSingle>>() {
                        }.getType());

                        if (videoMediaFullSinglesList == null) {
                            consumer.accept(null);
                            return;
                        }

                        // An empty list makes get(0) throw, which the catch turns into null.
                        MediaController.VideoMediaFullSingle firstVideoMediaFullSingle = videoMediaFullSinglesList.get(0);

                        if (firstVideoMediaFullSingle == null) {
                            consumer.accept(null);
                            return;
                        }

                        consumer.accept(firstVideoMediaFullSingle.getVideoMedia());

                    } catch (Exception e) {
                        e.printStackTrace();
                        consumer.accept(null);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            consumer.accept(null);
        }
    }


    /**
     * Adds a quality suffix only when a download quality is set, then the .mp4 extension if asked:
     * base title Song with P720 becomes Song_720p.mp4.
     */
    @Override
    public String getTitleFullName(boolean includeFileTypeExtension) {

        String baseFullName = super.getTitleFullName(includeFileTypeExtension);

        if (getDownloadQuality() != null) {
            switch (getDownloadQuality()) {
                case P480:
                    baseFullName += "_480p";
                    break;

                case P720:
                    baseFullName += "_720p";
                    break;

                case P1080:
                    baseFullName += "_1080p";
                    break;

            }
        }

        return includeFileTypeExtension ? baseFullName + ".mp4" : baseFullName;
    }


    /**
     * One local or content URI link among the three is enough for the item to count as local.
     */
    @Override
    public boolean isLocal() {

        return FileUtils.isLocalOrContentUri(p480Link) ||
                FileUtils.isLocalOrContentUri(p720Link) ||
                FileUtils.isLocalOrContentUri(p1080Link);

    }


    /**
     * Checks this object's links; the offline variant checks the saved download record instead.
     */
    @Override
    public boolean areAllQualitiesAvailable() {
        return !TextUtils.isEmpty(p480Link) &&
                !TextUtils.isEmpty(p720Link) &&
                !TextUtils.isEmpty(p1080Link);
    }


    /**
     * Compares pairwise by index using post ids, so the same items in another order differ; null
     * or different sizes give false, two empty lists true.
     */
    public static boolean equalsVideoByPostId(List<VideoMedia> videoMediaList1,
                                              List<VideoMedia> videoMediaList2) {

        if (videoMediaList1 == null || videoMediaList2 == null ||
                videoMediaList1.size() != videoMediaList2.size()) {
            return false;
        }

        for (int i = 0; i < videoMediaList1.size(); i++) {
            if (!videoMediaList1.get(i).equalsByPostId(videoMediaList2.get(i))) {
                return false;
            }
        }

        return true;

    }


    /**
     * Tests the links of the download database record found by this item's post id, not this
     * object's links; with no record it returns false.
     */
    @Override
    public boolean areAllQualitiesAvailableOffline(Context context) {

        VideoMedia filledVideoMedia = new DownloadDbManager(context).getVideoMedia(getPostId());

        if (filledVideoMedia == null) {
            return false;
        }

        return filledVideoMedia.areAllQualitiesAvailable();

    }


}
