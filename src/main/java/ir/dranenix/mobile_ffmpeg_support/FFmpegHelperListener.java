package ir.dranenix.mobile_ffmpeg_support;

/**
 * Told, on the main looper, how an ffmpeg run goes: onStart, onProgress for each progress line,
 * then onSuccess or onFailure, then onFinish.
 */
public interface FFmpegHelperListener {
    void onStart();

    /**
     * @param message       the ffmpeg progress line
     * @param generatedTime how much of the output ffmpeg has written so far, in milliseconds (its "time=")
     */
    void onProgress(String message, int generatedTime);

    /**
     * @param message the ffmpeg output (log)
     */
    void onSuccess(String message);

    /**
     * @param message the return code and the ffmpeg output (log), or the reason ffmpeg could not be run
     */
    void onFailure(String message);

    void onFinish();
}
