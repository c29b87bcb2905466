/*
 * Helpers for building a suggested playlist: they fetch each queued box's related songs over HTTP,
 * classify a set of boxes by count and timing, weight boxes by score through duplication, and pick
 * the playlist's songs. The fill helpers turn network and parse failures into null, and one failed
 * box makes the whole list fill return null. Picking removes songs from the related lists it
 * reads.
 */
package com.raldebex.app.suggested_playlist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.api.deserializer.ApiRelatedDeserializer;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.suggested_playlist.objects.RelatedBox;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import ir.dranenix.logger.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SuggestedPlaylistTools {

    private static final String TAG = "SuggestedPlaylistTools";    //  Logger tag


    //  generate list of songMedias for playlists
    public static boolean isInternetAvailable(Context context) {
        Log.d(TAG, "isInternetAvailable: flag-00");
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // Online only when an active network exists and reports itself both connected and
            // available. Any exception gives false.
            boolean result = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
            Log.d(TAG, "isInternetAvailable: flag-01_result:    " + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "isInternetAvailable: flag-00");
            return false;
        }
    }

    /**
     * Returns the same box with its related list set. It returns null on an empty response, a null
     * deserializer result, or any exception, including non-IO exceptions thrown out of
     * getHttpJSON.
     */
    static RelatedBox fillRelatedsForRelatedBox(RelatedBox box) {
        try {
            String json = getHttpJSON(ApiRaldebex.URLGenerator.getRelatedSongs(box.getSongMedia().getPostId()));
            if (TextUtils.isEmpty(json)) {
                return null;
            } else {
                List<SongMedia> relateds = ApiRelatedDeserializer.Companion.getInstance().dSongMediaRelateds(json);
                if (relateds == null) {
                    return null;
                } else {
                    box.setRelatedList(relateds);
                    return box;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stops at the first failing box. Boxes before it are already filled in place, and boxes after
     * it are untouched.
     */
    static List<RelatedBox> fillRelatedsForRelatedBox(List<RelatedBox> boxes) {
        for (RelatedBox box : boxes) {
            if (fillRelatedsForRelatedBox(box) == null) {
                return null;
            }
        }
        return boxes;
    }

    /**
     * A null url or an IOException gives null. The body is read whatever the HTTP status code is.
     */
    private static String getHttpJSON(String url) {
        Log.d(TAG, "getHttpJSON: INPUT_URL:\n" + url);
        if (url == null) {
            return null;
        }
        try {
            Request request = new Request.Builder().url(url).build();
            OkHttpClient client = new OkHttpClient();
            String tmp = client.newCall(request).execute().body().string();
            return tmp;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Example: 15 boxes all timed WITHIN_12H give WITHIN_12H, and 15 with any other timing among
     * them give NONE. 9 boxes give NONE, and 25 give MORE_THAN_12H whatever their timings.
     */
    public static RelatedBox.RelatedBoxTimingType getTypeForRelatedBoxes(List<RelatedBox> boxes) {
        Log.d(TAG, "getTypeForRelatedBoxes: flag-00");
        if (boxes.size() < 10) {
            return RelatedBox.RelatedBoxTimingType.NONE;
        }
        Log.d(TAG, "getTypeForRelatedBoxes: flag-01");
        if (boxes.size() < 20) {
            Log.d(TAG, "getTypeForRelatedBoxes: flag-02");
            if (areAllWithin12H(boxes)) {
                Log.d(TAG, "getTypeForRelatedBoxes: flag-03");
                return RelatedBox.RelatedBoxTimingType.WITHIN_12H;
            } else {
                Log.d(TAG, "getTypeForRelatedBoxes: flag-04");
                return RelatedBox.RelatedBoxTimingType.NONE;
            }
        } else {
            Log.d(TAG, "getTypeForRelatedBoxes: flag-05");
            return RelatedBox.RelatedBoxTimingType.MORE_THAN_12H;
        }
    }

    private static boolean areAllWithin12H(List<RelatedBox> boxes) {
        for (int i = 0; i < boxes.size(); i++) {
            if (!boxes.get(i).getTimingType().equals(RelatedBox.RelatedBoxTimingType.WITHIN_12H)) {
                return false;
            }
        }
        return true;
    }

    static void shuffleAndDuplicateByScore(List<RelatedBox> content) {
        //  shuffle
        // Only the original boxes are visited while duplicates are appended.
        int size = content.size();
        for (int i = 0; i < size; i++) {
            // Copies are the same object, so every copy shares one related list. A score of 1 or
            // less adds no copy.
            for (int j = 1; j < content.get(i).getScore(); j++) {
                content.add(content.get(i));
            }
            // Shuffled once per original box, and the copies see the same shuffled list.
            Collections.shuffle(content.get(i).getRelatedList());
        }
        Collections.shuffle(content);
    }

    static List<SongMedia> pickSongMediasFromRelatedBoxes(List<RelatedBox> boxes) {
        List<SongMedia> selectedSongMediaList = new ArrayList<>();
        // Visits boxes in turn, taking one song from the front of the box's related list per
        // visit, so a box repeated by score gets several turns per pass.
        for (int i = 0; i < boxes.size() && selectedSongMediaList.size() <= 30; i++) {
            if (boxes.get(i).getRelatedList().size() == 0) {
                continue;
            }
            SongMedia selectedSongMedia = null;
            // Songs that were already picked are removed and dropped until a new one appears. If
            // the list runs dry first, this visit adds nothing.
            do {
                if (boxes.get(i).getRelatedList().size() == 0) {
                    selectedSongMedia = null;
                    break;
                }
                selectedSongMedia = boxes.get(i).getRelatedList().remove(0);
            } while (selectedSongMedia.existsInList(selectedSongMediaList));
            if (selectedSongMedia != null) {
                selectedSongMediaList.add(selectedSongMedia);
                // Start over from the first box while more songs are needed and some are left.
                if (i == (boxes.size() - 1) && selectedSongMediaList.size() < 30 && isAnyRelatedLeft(boxes)) {
                    // Set to -1 so the loop increment lands on the first box. Example: two boxes
                    // of five distinct songs each yield all ten songs, alternating between the
                    // boxes, and then stop once nothing is left.
                    i = -1;
                }
            }
        }
        return selectedSongMediaList;
    }

    private static boolean isAnyRelatedLeft(List<RelatedBox> boxes) {
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).getRelatedList().size() > 0) {
                return true;
            }
        }
        return false;
    }
}
