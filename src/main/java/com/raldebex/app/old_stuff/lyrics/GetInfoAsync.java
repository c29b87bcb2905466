/*
 * Background task that completes a SongMedia through MediaController off the main thread, then
 * wraps that same object in a MediaInfo and passes it to the listener with the caller's id. The
 * listener hears infoStarted before the work and infoDone after it, both on the main thread.
 */
package com.raldebex.app.old_stuff.lyrics;

import android.content.Context;
import android.os.AsyncTask;

import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.objects.SongMedia;

public class GetInfoAsync extends AsyncTask<Object, Object, String> {

    private final Context context;
    private final AsyncGetInfoListener listener;
    private final SongMedia songMedia;

    private String id;

    public GetInfoAsync(Context context, SongMedia songMedia, String id, AsyncGetInfoListener listener) {
        this.context = context;
        this.id = id;
        this.listener = listener;
        this.songMedia = songMedia;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        AsyncGetInfoListener l = listener;
        if (l != null) l.infoStarted(id);
    }

    @Override
    public String doInBackground(Object... args) {
        // The return value is discarded; onPostExecute builds the MediaInfo from songMedia itself
        // once this returns.
        MediaController.getCompletedMedia(songMedia);
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

        // Runs on the main thread only when the task was not cancelled; the listener gets the id
        // given to the constructor.
        if (listener != null) listener.infoDone(id, new MediaInfo(songMedia));
    }

    public interface AsyncGetInfoListener {
        void infoStarted(String id);

        void infoDone(String id, MediaInfo info);

        void infoError(String id, String description);
    }
}
