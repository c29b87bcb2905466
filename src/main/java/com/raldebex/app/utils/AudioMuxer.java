/*
 * Builds the mp4 of a music clip with ffmpeg: numbered jpg frames read at 10 per second become the
 * picture, and a cut of the music file becomes the sound. The command is run by FFmpegHelper,
 * whose callbacks turn the encoded time into a percentage and a frame number for the listener. On
 * success or failure the frames are deleted. On failure the partial mp4 is also removed and the
 * listener is finished with a null path.
 */
package com.raldebex.app.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import ir.dranenix.logger.Log;
import ir.dranenix.mobile_ffmpeg_support.FFmpegHelper;
import ir.dranenix.mobile_ffmpeg_support.FFmpegHelperListener;

/**
 * Makes the mp4 of a music clip: the frames that {@link FrameGenerator}/{@link OfflineGenerator} saved in storage
 * ("raldebexJpgs/&lt;number&gt;.jpg", one frame per 100 ms) as the picture, and the chosen part of the music as the sound.
 */
public class AudioMuxer {

    private static final String TAG = "AudioMuxer";

    /** One frame for every 100 milliseconds. */
    private static final int FRAME_RATE = 10;

    /**
     * Frames sit at the root of external storage, named only by their frame number, to match the
     * "%d.jpg" input pattern.
     */
    private static final String FRAMES_DIRECTORY = "raldebexJpgs";
    private static final String OUTPUT_DIRECTORY = "Raldebex Music Clip";

    /**
     * Every listener call is posted here, so the listener always runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param startTime   start of the music part, in milliseconds
     * @param videoLength length of the clip, in milliseconds
     * @param bitRate     video bit rate, in kbit/s
     */
    public void createMp4FromStorage(Context context, String musicPath, int startTime, int videoLength, int bitRate,
                                     ProcessUpdateListener processUpdateListener) {
        File framesDirectory = new File(Environment.getExternalStorageDirectory(), FRAMES_DIRECTORY);

        File outputDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), OUTPUT_DIRECTORY);
        if (!outputDirectory.exists())
            outputDirectory.mkdirs();

        String fileName = "Raldebex Music Clip_" + new SimpleDateFormat("yyyy_MM_dd_HH.mm.ss", Utility.LOCALE_DEFAULT).format(new Date()) + ".mp4";
        File output = new File(outputDirectory, fileName);

        // The -ss and -t options come before the second -i, so they cut only the music: startTime
        // 12500 and videoLength 30000 read the music from 12.5 s for 30 s. The -shortest option
        // ends the file at the shorter of the two streams.
        String[] cmd = new String[]{
                "-framerate", String.valueOf(FRAME_RATE),
                "-i", new File(framesDirectory, "%d.jpg").getAbsolutePath(),
                "-ss", String.valueOf(startTime / 1000f),
                "-t", String.valueOf(videoLength / 1000f),
                "-i", musicPath,
                "-map", "0:v:0",
                "-map", "1:a:0",
                "-c:v", "mpeg4",
                "-b:v", bitRate + "k",
                "-pix_fmt", "yuv420p",
                "-c:a", "aac",
                "-shortest",
                "-y",
                output.getAbsolutePath()
        };

        new FFmpegHelper(cmd, new FFmpegHelperListener() {
            @Override
            public void onStart() {
                Log.d(TAG, "createMp4FromStorage: onStart");
            }

            @Override
            public void onProgress(String message, int generatedTimeInMilliSeconds) {
                // Using a long keeps the multiplication from overflowing; for example, 15000 ms of
                // 30000 gives 50. A zero length reports 0, and anything past the end is capped at
                // 100. The frame number for 15000 ms is 150.
                int progress = videoLength > 0 ? (int) Math.min(100, (long) generatedTimeInMilliSeconds * 100 / videoLength) : 0;
                int frameNumber = generatedTimeInMilliSeconds * FRAME_RATE / 1000;
                mainHandler.post(() -> processUpdateListener.OnProcessUpdated(progress, frameNumber));
            }

            @Override
            public void onSuccess(String message) {
                Log.d(TAG, "createMp4FromStorage: onSuccess: " + output.getAbsolutePath());
                deleteFrames(framesDirectory);
                mainHandler.post(() -> {
                    // A final update reports 100 and the full frame count, so 30000 ms gives 300
                    // frames.
                    processUpdateListener.OnProcessUpdated(100, videoLength * FRAME_RATE / 1000);
                    processUpdateListener.OnProcessFinish(output.getAbsolutePath());
                });
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, "createMp4FromStorage: onFailure: " + message);
                deleteFrames(framesDirectory);
                output.delete();
                mainHandler.post(() -> processUpdateListener.OnProcessFinish(null));
            }

            @Override
            public void onFinish() {
            }
        }).execute();
    }

    /** The frames are made again for every clip. */
    private static void deleteFrames(File framesDirectory) {
        // Only the .jpg files are removed and the folder itself stays. listFiles gives null when
        // the folder is missing or unreadable.
        File[] frames = framesDirectory.listFiles((dir, name) -> name.endsWith(".jpg"));
        if (frames == null)
            return;

        for (File frame : frames)
            frame.delete();
    }
}
