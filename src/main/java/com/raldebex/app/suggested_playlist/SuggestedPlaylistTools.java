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

    private final static String TAG = "SuggestedPlaylistTools";

    public static boolean isInternetAvailable(Context context) {
        Log.d(TAG, "isInternetAvailable: flag-00");
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conMgr.getActiveNetworkInfo();
            boolean result = (info != null && info.isConnected() && info.isAvailable());
            Log.d(TAG, "isInternetAvailable: flag-01_result:    " + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "isInternetAvailable: flag-00");
            return false;
        }
    }

    static RelatedBox fillRelatedsForRelatedBox(RelatedBox relatedBox) {
        try {
            String json = getHttpJSON(ApiRaldebex.URLGenerator.getRelatedSongs(relatedBox.getSongMedia().getPostId()));
            if (TextUtils.isEmpty(json))
                return null;
            List<SongMedia> songMediaList = ApiRelatedDeserializer.Companion.getInstance().dSongMediaRelateds(json);
            if (songMediaList == null)
                return null;
            relatedBox.setRelatedList(songMediaList);
            return relatedBox;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static List<RelatedBox> fillRelatedsForRelatedBox(List<RelatedBox> relatedBoxList) {

        for (int i = 0; i < relatedBoxList.size(); i++) {
            if (fillRelatedsForRelatedBox(relatedBoxList.get(i)) == null)
                return null;
        }

        return relatedBoxList;
    }

    private static String getHttpJSON(String INPUT_URL) {
        Log.d(TAG, "getHttpJSON: INPUT_URL:\n" + INPUT_URL);
        if (INPUT_URL == null)
            return null;
        try {
            Request request = new Request.Builder()
                    .url(INPUT_URL)
                    .build();
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();

            String result = response.body().string();

            return result;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static RelatedBox.RelatedBoxTimingType getTypeForRelatedBoxes(List<RelatedBox> relatedBoxList) {
        Log.d(TAG, "getTypeForRelatedBoxes: flag-00");
        if (relatedBoxList.size() < 10)
            return RelatedBox.RelatedBoxTimingType.NONE;

        Log.d(TAG, "getTypeForRelatedBoxes: flag-01");
        if (relatedBoxList.size() < 20) {
            Log.d(TAG, "getTypeForRelatedBoxes: flag-02");
            if (areAllWithin12H(relatedBoxList)) {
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

    private static boolean areAllWithin12H(List<RelatedBox> relatedBoxList) {
        for (int i = 0; i < relatedBoxList.size(); i++)
            if (!relatedBoxList.get(i).getTimingType().equals(RelatedBox.RelatedBoxTimingType.WITHIN_12H))
                return false;
        return true;
    }

    static void shuffleAndDuplicateByScore(List<RelatedBox> relatedBoxList) {

        int currentSize = relatedBoxList.size(); // Only the original boxes are visited while duplicates are appended.

        for (int b = 0; b < currentSize; b++) {
            for (int s = 1; s < relatedBoxList.get(b).getScore(); s++)
                relatedBoxList.add(relatedBoxList.get(b));
            Collections.shuffle(relatedBoxList.get(b).getRelatedList());
        }

        Collections.shuffle(relatedBoxList);
    }

    static List<SongMedia> pickSongMediasFromRelatedBoxes(List<RelatedBox> relatedBoxList) {

        List<SongMedia> songMediaList = new ArrayList<>();
        SongMedia songMedia;

        for (int i = 0; i < relatedBoxList.size() && songMediaList.size() <= 30; i++) {

            if (relatedBoxList.get(i).getRelatedList().size() == 0)
                continue;

            do {
                if (relatedBoxList.get(i).getRelatedList().size() == 0) {
                    songMedia = null;
                    break;
                }
                songMedia = relatedBoxList.get(i).getRelatedList().remove(0);
            } while (songMedia.existsInList(songMediaList) && relatedBoxList.get(i).getRelatedList().size() > 0);

            if (songMedia == null)
                continue;
            songMediaList.add(songMedia);

            // Start over from the first box while more songs are needed and some are left.
            if (i == relatedBoxList.size() - 1 && songMediaList.size() < 30)
                if (isAnyRelatedLeft(relatedBoxList))
                    i = -1;
        }
        return songMediaList;
    }

    private static boolean isAnyRelatedLeft(List<RelatedBox> relatedBoxList) {
        for (int i = 0; i < relatedBoxList.size(); i++)
            if (relatedBoxList.get(i).getRelatedList().size() > 0)
                return true;
        return false;
    }
}
