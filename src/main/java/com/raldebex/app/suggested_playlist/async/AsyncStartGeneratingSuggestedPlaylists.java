/*
 * Checks connectivity, reads the queued related boxes, and hands the whole list to
 * SuggestedPlaylistController when SuggestedPlaylistTools classifies it as WITHIN_12H or
 * MORE_THAN_12H; NONE does nothing. When the run ends, the controller's static reference to this
 * task is cleared.
 */
package com.raldebex.app.suggested_playlist.async;

import android.content.Context;
import android.os.AsyncTask;

import com.raldebex.app.suggested_playlist.SuggestedPlaylistController;
import com.raldebex.app.suggested_playlist.SuggestedPlaylistTools;
import com.raldebex.app.suggested_playlist.database.SPQueueDatabase;
import com.raldebex.app.suggested_playlist.objects.RelatedBox;

import ir.dranenix.logger.Log;

import java.util.List;

public class AsyncStartGeneratingSuggestedPlaylists extends AsyncTask<Object, Object, Object> {

    private static final String TAG = "AsyncStartGeneratingSug";    //  Logger tag

    private Context context;


    public AsyncStartGeneratingSuggestedPlaylists(Context context) {
        // Unlike the initialize task, the context is kept as given rather than replaced by the
        // application context.
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Log.d(TAG, "doInBackground: flag-00");
        // Without internet the task returns at once and the queue is not read, but onPostExecute
        // still runs.
        if (!SuggestedPlaylistTools.isInternetAvailable(context)) {
            return null;
        }
        Log.d(TAG, "doInBackground: flag-01");
        List<RelatedBox> relatedBoxes = SPQueueDatabase.getAllRelatedBoxes();
        switch (SuggestedPlaylistTools.getTypeForRelatedBoxes(relatedBoxes)) {
            case WITHIN_12H:
            case MORE_THAN_12H:
                Log.d(TAG, "doInBackground: flag-WITHIN_12H-MORE_THAN_12H");
                SuggestedPlaylistController.startGeneratingSuggestedPlaylist(relatedBoxes);
                break;
            case NONE:
                Log.d(TAG, "doInBackground: flag-NONE");
                break;
            default:
                break;

        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // Runs on the main thread after doInBackground, including the early return, so the
        // controller field is reset after each finished run.
        SuggestedPlaylistController.asyncStartGeneratingSuggestedPlaylists = null;
    }
}
