package ir.dranenix.executor_support;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import ir.dranenix.logger.Log;

public class ExecutorUtils {
    private static final String TAG = "ExecutorUtils";

    private static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    private static boolean isOnMainLooper() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the runnable on the main looper: at once when already there, otherwise posted to it.
     */
    public static void runOnMainLooper(Runnable runnable) {
        if (isOnMainLooper())
            runnable.run();
        else
            getMainHandler().post(runnable);
    }

    /**
     * Like {@link #runOnMainLooper(Runnable)}, but an exception thrown by the runnable is logged, not thrown.
     */
    public static void tryRunOnMainLooper(Runnable runnable) {
        runOnMainLooper(() -> {
            try {
                runnable.run();
            } catch (Exception e) {
                Log.e(TAG, "tryRunOnMainLooper: " + e);
                e.printStackTrace();
            }
        });
    }

    /**
     * Posts the runnable to the main looper, to run after the given delay.
     */
    public static void postOnMainLooper(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * Starts the task, with no parameters, on the background thread pool, so several tasks can run at the same time.
     * The tasks take Object parameters: an empty Object[] is what reaches doInBackground.
     */
    public static void startAsyncTask(AsyncTask<Object, ?, ?> asyncTask) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
