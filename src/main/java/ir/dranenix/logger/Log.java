package ir.dranenix.logger;

/**
 * The maker's logger: every message goes to android.util.Log under the given tag.
 */
public class Log {

    /**
     * No filtering here: every call reaches android.util.Log with the given tag.
     */
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }
}
