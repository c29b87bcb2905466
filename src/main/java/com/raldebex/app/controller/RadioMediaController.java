/*
 * Turns the radio stream feed into SongMedia objects. The feed JSON is fetched and parsed into
 * ApiRadio; each usable item is then resolved with a second request for song details, whose first
 * entry is completed through MediaController, or replaced by a SongMedia built from the item's own
 * fields when the detail list is empty or the lookup throws. getCompletedSongMediaList() resolves
 * every usable item, while getNowPlayingSongMedia() stops at the first one, so the list version
 * costs one detail request per item.
 */
package com.raldebex.app.controller;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.objects.ApiRadio;
import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.raw_data.json.GsonManager;

import java.util.ArrayList;
import java.util.List;

public class RadioMediaController {

    /**
     * Returns null when no detail URL is generated, the body is empty, or it parses to null;
     * otherwise only the first detail entry is used and any others are ignored.
     */
    public static SongMedia getCompletedSongMedia(ApiRadio.ApiRadioItem apiRadioItem) {
        try {
            String rs = ApiRaldebex.URLGenerator.getRadioSongDetail(apiRadioItem.getTitle());
            if (rs == null) {
                return null;
            }
            String json = ApiRaldebex.Tools.getHttpJSON(rs);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            List<ApiRadio.ApiRadioSongDetails> apiRadioSongDetailsList = GsonManager.gsonDefault.fromJson(json, new TypeToken<List<ApiRadio.ApiRadioSongDetails>>() {
            }.getType());
            if (apiRadioSongDetailsList == null) {
                return null;
            }
            if (apiRadioSongDetailsList.size() == 0) {
                // An empty detail list still yields a song built from the feed item, with the item
                // image used for both cover and image and an empty post id.
                return (SongMedia) new SongMedia()
                        .setMediaName(apiRadioItem.getMediaName())
                        .setArtistName(apiRadioItem.getArtistName())
                        .setImageCoverLink(apiRadioItem.getImageLink())
                        .setImageLink(apiRadioItem.getImageLink())
                        .setPostId("");
            } else {
                SongMedia songMedia = apiRadioSongDetailsList.get(0).getSongMedia();

                if (songMedia != null) {
                    // The share URL comes from the feed item's link and is set before completion;
                    // a detail entry without a SongMedia makes this method return null.
                    songMedia.setShareUrl(apiRadioItem.link);
                    songMedia = (SongMedia) MediaController.getCompletedMedia(songMedia);
                }

                return songMedia;
            }
        } catch (Exception e) {
            // Any exception falls back to a SongMedia built from the item's fields, without a post
            // id; if building that also throws, for example because the item is null, the result
            // is null.
            e.printStackTrace();

            try {
                return (SongMedia) new SongMedia()
                        .setArtistName(apiRadioItem.getArtistName())
                        .setMediaName(apiRadioItem.getMediaName())
                        .setImageCoverLink(apiRadioItem.getImageLink())
                        .setImageLink(apiRadioItem.getImageLink());
            } catch (Exception ee) {
                ee.printStackTrace();

                return null;
            }
        }
    }


    /**
     * Null items and items whose artist or media name contains the fixed marker string are
     * skipped, and items that resolve to null are dropped, so the result can be shorter than the
     * input.
     */
    public static List<SongMedia> getCompletedSongMediaList(List<ApiRadio.ApiRadioItem> apiRadioItemList) {
        List<SongMedia> songMediaList = new ArrayList<>();

        for (ApiRadio.ApiRadioItem apiRadioItem : apiRadioItemList) {
            if (apiRadioItem == null) {
                continue;
            }
            if (apiRadioItem.getArtistName().contains("Radio Raldebex") || apiRadioItem.getMediaName().contains("Radio Raldebex")
            ) {
                continue;
            }
            SongMedia songMedia = getCompletedSongMedia(apiRadioItem);

            if (songMedia != null) {
                songMediaList.add(songMedia);
            }
        }

        return songMediaList;
    }

    /**
     * Returns the result for the first usable item even when that result is null; later items are
     * not tried.
     */
    private static SongMedia getCompletedNowPlayingSongMedia(List<ApiRadio.ApiRadioItem> apiRadioItemList) {
        for (ApiRadio.ApiRadioItem apiRadioItem : apiRadioItemList) {
            if (apiRadioItem == null) {
                continue;
            }
            if (apiRadioItem.getArtistName().contains("Radio Raldebex") || apiRadioItem.getMediaName().contains("Radio Raldebex")
            ) {
                continue;
            }
            return getCompletedSongMedia(apiRadioItem);
        }
        return null;
    }

    /**
     * Missing URL, empty body or absent items give an empty list, but any exception gives null, so
     * callers must handle both.
     */
    public static List<SongMedia> getCompletedSongMediaList() {
        try {
            String rs = ApiRaldebex.getRadioStreamFeedPrepared();
            if (rs == null) {
                return new ArrayList<>();
            }
            String json = ApiRaldebex.Tools.getHttpJSON(rs);
            if (TextUtils.isEmpty(json)) {
                return new ArrayList<>();
            }
            ApiRadio apiRadio = GsonManager.gsonDefault.fromJson(json, ApiRadio.class);

            if (apiRadio == null || apiRadio.items == null) {
                return new ArrayList<>();
            }

            return getCompletedSongMediaList(apiRadio.items);
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Follows the same feed path as the list method but resolves one item and returns null on
     * every failure.
     */
    public static SongMedia getNowPlayingSongMedia() {
        try {
            String rs = ApiRaldebex.getRadioStreamFeedPrepared();
            if (rs == null) {
                return null;
            }
            String json = ApiRaldebex.Tools.getHttpJSON(rs);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            ApiRadio apiRadio = GsonManager.gsonDefault.fromJson(json, ApiRadio.class);
            if (apiRadio == null || apiRadio.items == null) {
                return null;
            }
            return getCompletedNowPlayingSongMedia(apiRadio.items);
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }


}
