/*
 * Runs SuggestedPlaylistController.initializeSuggestedPlaylists on a background thread as an
 * AsyncTask.
 */
package com.raldebex.app.suggested_playlist.async;

import android.content.Context;
import android.os.AsyncTask;

import com.raldebex.app.suggested_playlist.SuggestedPlaylistController;

import ir.dranenix.logger.Log;

public class AsyncInitializeSuggestedPlaylists extends AsyncTask<Object, Object, Object> {

    private static final String TAG = "AsyncInitializeSgstd";    //  Logger tag

    private Context context;


    public AsyncInitializeSuggestedPlaylists(Context context) {
        // Only the application context is stored, so an activity passed in is not held while the
        // task runs.
        this.context = context.getApplicationContext();
    }


    @Override
    protected Object doInBackground(Object... params) {
        Log.d(TAG, "doInBackground: flag-00");
        SuggestedPlaylistController.initializeSuggestedPlaylists();
        return null;
    }
}
