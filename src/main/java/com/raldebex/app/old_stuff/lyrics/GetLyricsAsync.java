/*
 * Background task that fetches lyrics for an id through MediaController and reports to a listener
 * on the main thread. The fetched value is parsed as JSON text and its "lyrics" field goes to
 * lyricsDone; every other outcome goes to lyricsError with a message.
 */
package com.raldebex.app.old_stuff.lyrics;

import android.content.Context;
import android.os.AsyncTask;

import com.raldebex.app.controller.media.MediaController;

import org.json.JSONObject;

public class GetLyricsAsync extends AsyncTask<Object, Object, Object> {

    private final Context context;
    private final AsyncGetLyricsListener listener;
    private String id;

    public GetLyricsAsync(Context context, String id, AsyncGetLyricsListener listener) {
        this.context = context;
        this.id = id;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        AsyncGetLyricsListener l = listener;
        if (l != null) l.lyricsStarted(id);
    }

    @Override
    public Object doInBackground(Object... args) {
        try {
            // Any exception becomes null, which onPostExecute reports as "No lyrics found!".
            return MediaController.getSongMediaLyrics(id);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);

        // This default message survives only when the result is non-null but JSON parsing throws;
        // a null result, or JSON without a "lyrics" key, replaces it with "No lyrics found!".
        String error = "We don't have lyrics for this song yet.";
        if (result != null) {
            try {
                JSONObject jObj = new JSONObject(result.toString());
                String lyrics = jObj.optString("lyrics", null);
                if (lyrics != null) {
                    AsyncGetLyricsListener l = listener;
                    if (l != null) l.lyricsDone(id, lyrics);
                    // Returning here keeps the error callback below from also firing.
                    return;
                }
                error = "No lyrics found!";
            } catch (Exception e) {
            }
        } else {
            error = "No lyrics found!";
        }

        AsyncGetLyricsListener l = listener;
        if (l != null) l.lyricsError(id, error);
    }

    public interface AsyncGetLyricsListener {
        void lyricsStarted(String id);

        void lyricsDone(String id, String lyrics);

        void lyricsError(String id, String description);
    }
}
