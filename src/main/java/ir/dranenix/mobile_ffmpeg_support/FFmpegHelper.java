/*
 * Each helper holds one command and its listener. execute queues run on a shared executor, and run
 * starts the process, reads its merged log line by line, waits for it to exit, and then posts
 * onSuccess or onFailure followed by onFinish. runningHelper and runningProcess point at the one
 * process now running, so the static cancelFFmpegTask can reach it from any thread. Cancelling
 * sets that helper's cancelled flag before killing the process, and run, onLine and post each
 * check the flag, so no callback reaches the listener once it is set.
 */
package ir.dranenix.mobile_ffmpeg_support;

import android.os.Handler;
import android.os.Looper;

import ir.dranenix.logger.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs one ffmpeg command (the arguments after the program name) as a process of the ffmpeg program,
 * on a background thread, one command at a time. Progress and result go to the listener on the main looper.
 */
public class FFmpegHelper {
    private static final String TAG = "FFmpegHelper";

    /**
     * Program passed as the first argument of each command and checked by isSupported.
     */
    private static final String FFMPEG_PATH = "/usr/bin/ffmpeg";

    // ffmpeg progress lines: "... time=00:01:02.34 bitrate=..."
    private static final Pattern TIME_PATTERN = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2})(?:\\.(\\d+))?");

    /**
     * One worker thread: a queued helper starts only after the one before it has finished.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Guards runningHelper and runningProcess. Both are set together once a process starts,
     * cleared together when it ends, and null otherwise.
     */
    private static final Object LOCK = new Object();
    private static FFmpegHelper runningHelper;
    private static Process runningProcess;

    private final String[] command;
    private final FFmpegHelperListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because cancelFFmpegTask sets it on any thread, while the worker thread and the
     * main looper read it.
     */
    private volatile boolean cancelled = false;

    public FFmpegHelper(String[] command, FFmpegHelperListener listener) {
        this.command = command;
        this.listener = listener;
    }

    /**
     * Whether the ffmpeg program is on this device.
     */
    public static boolean isSupported() {
        File ffmpeg = new File(FFMPEG_PATH);
        return ffmpeg.isFile() && ffmpeg.canExecute();
    }

    /**
     * Kills the ffmpeg process that is running now. Its listener is told nothing more.
     */
    public static void cancelFFmpegTask() {
        synchronized (LOCK) {
            // Only the helper whose process is running is affected; helpers still waiting on
            // EXECUTOR run as usual.
            if (runningHelper == null)
                return;
            Log.d(TAG, "cancelFFmpegTask: flag-00");
            // The flag is set before destroy, so the IOException or non-zero return code that the
            // kill causes in run is not reported as a failure.
            runningHelper.cancelled = true;
            runningProcess.destroy();
        }
    }

    /**
     * Each call queues another run of the same command.
     */
    public FFmpegHelper execute() {
        EXECUTOR.execute(this::run);
        return this;
    }

    private void run() {
        post(() -> listener.onStart());

        List<String> processCommand = new ArrayList<>();
        processCommand.add(FFMPEG_PATH);
        // -nostdin keeps ffmpeg from reading its standard input, which nothing here writes to.
        processCommand.add("-nostdin");
        processCommand.addAll(Arrays.asList(command));
        Log.d(TAG, "run: flag-cmd: " + processCommand);

        StringBuilder output = new StringBuilder();
        int returnCode;
        try {
            Process process;
            synchronized (LOCK) {
                if (cancelled)
                    return;
                // ffmpeg writes its log and progress to stderr. Merging stderr into stdout lets
                // readOutput take everything from one stream, so no unread pipe fills up and
                // stalls the process.
                process = new ProcessBuilder(processCommand).redirectErrorStream(true).start();
                runningHelper = this;
                runningProcess = process;
            }
            // The finally block clears the statics even when reading fails, so a later cancel
            // finds no process.
            try {
                readOutput(process, output);
                returnCode = process.waitFor();
            } finally {
                synchronized (LOCK) {
                    runningHelper = null;
                    runningProcess = null;
                }
            }
        } catch (IOException | InterruptedException e) {
            Log.e(TAG, "run: flag-err: " + e);
            if (!cancelled) {
                final String message = "ffmpeg could not be run: " + e;
                post(() -> listener.onFailure(message));
                // Handler posts run in the order they were posted, so onFinish comes after
                // onFailure here, as it comes after onSuccess or onFailure below.
                post(() -> listener.onFinish());
            }
            return;
        }

        Log.d(TAG, "run: flag-returnCode: " + returnCode);
        if (cancelled)
            return;

        final String log = output.toString();
        if (returnCode == 0) {
            post(() -> listener.onSuccess(log));
        } else {
            final String message = "ffmpeg failed, return code " + returnCode + "\n" + log;
            post(() -> listener.onFailure(message));
        }
        post(() -> listener.onFinish());
    }

    /**
     * Reads the ffmpeg log line by line (progress lines end with '\r'), keeping it in output and
     * reporting every line that carries a "time=".
     */
    private void readOutput(Process process, StringBuilder output) throws IOException {
        try (Reader reader = new InputStreamReader(process.getInputStream())) {
            StringBuilder line = new StringBuilder();
            int c;
            // Splitting on both '\r' and '\n' makes each in-place progress update its own line.
            // The empty piece between "\r" and "\n" is dropped by onLine.
            while ((c = reader.read()) != -1) {
                if (c == '\r' || c == '\n') {
                    onLine(line.toString(), output);
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            // The last line may have no terminator.
            onLine(line.toString(), output);
        }
    }

    private void onLine(String line, StringBuilder output) {
        if (line.isEmpty())
            return;
        output.append(line).append('\n');

        Matcher matcher = TIME_PATTERN.matcher(line);
        if (!matcher.find() || cancelled)
            return;
        // An int holds about 24.8 days of milliseconds.
        final int generatedTime = (int) getTimeInMillis(matcher);
        post(() -> listener.onProgress(line, generatedTime));
    }

    private static long getTimeInMillis(Matcher matcher) {
        long hours = Long.parseLong(matcher.group(1));
        long minutes = Long.parseLong(matcher.group(2));
        long seconds = Long.parseLong(matcher.group(3));
        long millis = 0;
        String fraction = matcher.group(4);
        if (fraction != null) {
            // ".34" is 340 ms
            fraction = (fraction + "00").substring(0, 3);
            millis = Long.parseLong(fraction);
        }
        // Example: "time=01:02:03.5" gives hours 1, minutes 2, seconds 3 and fraction "500", so
        // ((60 + 2) * 60 + 3) * 1000 + 500 = 3723500 ms. A longer fraction such as "123456" is cut
        // to 123.
        return ((hours * 60 + minutes) * 60 + seconds) * 1000 + millis;
    }

    private void post(Runnable runnable) {
        // The flag is checked when the callback runs on the main looper, not when it is posted, so
        // callbacks already queued at cancel time are dropped too.
        mainHandler.post(() -> {
            if (!cancelled)
                runnable.run();
        });
    }
}
