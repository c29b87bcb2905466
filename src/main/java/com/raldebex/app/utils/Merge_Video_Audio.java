/*
 * Merges an audio file into a video by running an FFmpeg command through FFmpegHelper. The
 * caller's progress dialog is shown on start and dismissed on finish, both on the UI thread.
 * Success or failure goes to the optional MergeListener.
 */
package com.raldebex.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import ir.dranenix.logger.Log;
import ir.dranenix.mobile_ffmpeg_support.FFmpegHelper;
import ir.dranenix.mobile_ffmpeg_support.FFmpegHelperListener;

/** Puts an audio file on a (silent) recorded video, as a new video file. */
public class Merge_Video_Audio {

    private static final String TAG = "Merge_Video_Audio";

    public interface MergeListener {
        void onMergeFinished(boolean success);
    }

    private final Activity activity;
    private final ProgressDialog progressDialog;
    private final MergeListener mergeListener;

    public Merge_Video_Audio(Activity activity, ProgressDialog progressDialog, MergeListener mergeListener) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.mergeListener = mergeListener;
    }

    /**
     * Starts the merge; it runs in the background and reports to the listener when done.
     *
     * @param paths audio path, video path, output path
     */
    public void doInBackground(String... paths) {
        // The order is fixed: audio, video, output. Fewer than three paths throws an
        // ArrayIndexOutOfBoundsException before anything runs.
        String audio = paths[0];
        String video = paths[1];
        String output = paths[2];

        // Takes the first video stream of the video input and the first audio stream of the audio
        // input. The video is copied without re-encoding and the audio is encoded to AAC.
        // -shortest ends the output with the shorter input, and -y overwrites an existing output
        // file.
        String[] cmd = new String[]{
                "-i", video,
                "-i", audio,
                "-map", "0:v:0",
                "-map", "1:a:0",
                "-c:v", "copy",
                "-c:a", "aac",
                "-shortest",
                "-y",
                output
        };

        new FFmpegHelper(cmd, new FFmpegHelperListener() {
            @Override
            public void onStart() {
                // The dialog is touched only through runOnUiThread, because the helper's callbacks
                // need not come on the main thread.
                activity.runOnUiThread(() -> {
                    if (progressDialog != null) {
                        progressDialog.setMessage("Merging");
                        progressDialog.show();
                    }
                });
            }

            @Override
            public void onProgress(String message, int generatedTimeInMilliSeconds) {
            }

            @Override
            public void onSuccess(String message) {
                Log.d(TAG, "doInBackground: onSuccess: " + output);
                // The listener is called directly, on whatever thread the helper reports on, not
                // moved to the UI thread.
                if (mergeListener != null)
                    mergeListener.onMergeFinished(true);
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, "doInBackground: onFailure: " + message);
                if (mergeListener != null)
                    mergeListener.onMergeFinished(false);
            }

            @Override
            public void onFinish() {
                // Dismissal is left to onFinish, so it applies after both success and failure. The
                // isShowing check skips a dialog that was never shown.
                activity.runOnUiThread(() -> {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                });
            }
        }).execute();
    }
}
