/*
 * Persists app settings in one private SharedPreferences file and exposes a typed static getter
 * and setter for each setting. Most getters check whether their key exists and, if it does not,
 * write the default and return it, so the first read seeds the stored value and later reads come
 * from the file. Enum settings are stored as the constant's name and rebuilt with valueOf. Toggle
 * methods read the current value through the getter, flip it, write it back and return the new
 * value. A private nested helper opens the file on each call and does the raw reads and writes.
 */
package com.raldebex.app.controller.persist;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldebex.app.controller.ThemeController;
import com.raldebex.app.controller.player.PlayerController;
import com.raldebex.app.enums.PlayingModule;
import com.raldebex.app.enums.charts.ChartPeriod;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;

import java.util.Set;

/**
 * All members are static and the class holds no state beyond constants, so each call goes straight
 * to the stored preferences.
 */
public class PreferencesController {

    /**
     * The defaults below are what a getter writes and returns the first time its key is read;
     * changing one affects only installs where that key is not yet stored.
     */
    public static final SongMedia.SongQuality DEFAULT_SONG_QUALITY = SongMedia.SongQuality.LQ;

    public static final VideoMedia.VideoQuality DEFAULT_VIDEO_QUALITY = VideoMedia.VideoQuality.P480;

    public static final boolean DEFAULT_SONG_AUTOPLAY = true;

    public static final boolean DEFAULT_VIDEO_AUTOPLAY = false;

    public static final boolean DEFAULT_NOTIFICATION_RECEIVE = true;

    public static final boolean DEFAULT_NOTIFICATION_ALERT = false;

    public static final boolean DEFAULT_SHUFFLE = false;

    public static final PlayerController.RepeatMode DEFAULT_REPEAT_ONE = PlayerController.RepeatMode.NONE;

    public static final ThemeController.ThemeName DEFAULT_THEME = ThemeController.ThemeName.APP_THEME;

    public static final boolean DEFAULT_VIP = false;

    public static final int DEFAULT_SUGGESTED_PLAYLIST_DAILY_LIMIT = 3;

    /**
     * Marks that no expiry date is stored; getVipExpireDate seeds and then returns this -1 when
     * the key is absent.
     */
    public static final long DEFAULT_VIP_EXPIRE_DATE = -1;

    /**
     * Only its negation is ever written, by isFirstTime, and the stored value is never read; only
     * whether the key exists matters.
     */
    public static final boolean DEFAULT_IS_FIRST_TIME = true;

    private static final boolean DEFAULT_VIDEO_REPEAT_ONE = false;

    public static final String DEFAULT_FIREBASE_TOKEN = "";

    private static final PlayingModule DEFAULT_LAST_PLAYING_MODULE = PlayingModule.NONE;

    private static final ChartPeriod DEFAULT_CHART_PERIOD = ChartPeriod.WEEKLY;

    /**
     * Name of the single preferences file holding every key below; Tools opens it with
     * MODE_PRIVATE on each call.
     */
    private static final String PREFS_NAME = "RALDEBEX";

    // share preferences keys

    private static final String PREF_KEY_SONG_QUALITY = "PREF_KEY_SONG_QUALITY";

    private static final String PREF_KEY_VIDEO_QUALITY = "PREF_KEY_VIDEO_QUALITY";

    private static final String PREF_KEY_SONG_AUTOPLAY = "PREF_KEY_SONG_AUTOPLAY";

    private static final String PREF_KEY_VIDEO_AUTOPLAY = "PREF_KEY_VIDEO_AUTOPLAY";

    private static final String PREF_KEY_NOTIFICATION_RECEIVE = "PREF_KEY_NOTIFICATION_RECEIVE";

    private static final String PREF_KEY_NOTIFICATION_ALERT = "PREF_KEY_NOTIFICATION_ALERT";

    private static final String PREF_KEY_SHUFFLE = "PREF_KEY_SHUFFLE";

    private static final String PREF_KEY_REPEAT_ONE = "PREF_KEY_REPEAT_ONE";

    private static final String PREF_KEY_THEME = "PREF_KEY_THEME";

    private static final String PREF_KEY_VIP = "PREF_KEY_VIP";

    private static final String PREF_KEY_VIP_EXPIRE_DATE = "PREF_KEY_VIP_EXPIRE_DATE";

    private static final String PREF_KEY_SUGGESTED_PLAYLIST_DAILY_LIMIT = "PREF_KEY_SUGGESTED_PLAYLIST_DAILY_LIMIT";

    private static final String PREF_KEY_VIDEO_REPEAT_ONE = "PREF_KEY_VIDEO_REPEAT_ONE";

    private static final String PREF_KEY_FIREBASE_TOKEN = "PREF_KEY_FIREBASE_TOKEN";

    private static final String PREF_KEY_CHART_PERIOD = "PREF_KEY_CHART_PERIOD";

    private static final String PREF_KEY_LAST_PLAYING_MODULE = "PREF_KEY_LAST_PLAYING_MODULE";

    private static final String PREF_KEY_IS_FIRST_TIME = "PREF_KEY_IS_FIRST_TIME";

    /**
     * Read by getOldPrefKeyUserEmail only; nothing in this class writes this key.
     */
    private static final String OLD_PREF_KEY_USER_EMAIL = "PREF_USER_EMAIL";

    /**
     * The first read stores and returns 3; after that the stored int is returned, and the default
     * passed to getInt serves only as its absent-key fallback.
     */
    public static int getSPDailyLimit(final Context context) {
        if (!Tools.contains(context, PREF_KEY_SUGGESTED_PLAYLIST_DAILY_LIMIT)) {
            setSPDailyLimit(context, DEFAULT_SUGGESTED_PLAYLIST_DAILY_LIMIT);
            return DEFAULT_SUGGESTED_PLAYLIST_DAILY_LIMIT;
        }
        return Tools.getInt(context, PREF_KEY_SUGGESTED_PLAYLIST_DAILY_LIMIT, DEFAULT_SUGGESTED_PLAYLIST_DAILY_LIMIT);
    }

    /**
     * The limit is stored as given, with no range check, so zero or negative values are kept as
     * they are.
     */
    public static void setSPDailyLimit(final Context context, int limit) {
        Tools.putInt(context, PREF_KEY_SUGGESTED_PLAYLIST_DAILY_LIMIT, limit);
    }

    public static SongMedia.SongQuality getSongQuality(final Context context) {
        if (!Tools.contains(context, PREF_KEY_SONG_QUALITY)) {
            setSongQuality(context, DEFAULT_SONG_QUALITY);
            return DEFAULT_SONG_QUALITY;
        }
        // The stored text must be the exact name of a SongQuality constant, as setSongQuality
        // writes it; valueOf throws IllegalArgumentException for any other text. The other enum
        // getters follow the same rule.
        return SongMedia.SongQuality.valueOf(Tools.getString(context, PREF_KEY_SONG_QUALITY));
    }

    public static void setSongQuality(final Context context, SongMedia.SongQuality songQuality) {
        // Storing name() rather than ordinal means reordering the enum keeps stored values valid,
        // while renaming a constant does not.
        Tools.putString(context, PREF_KEY_SONG_QUALITY, songQuality.name());
    }

    public static VideoMedia.VideoQuality getVideoQuality(final Context context) {
        if (!Tools.contains(context, PREF_KEY_VIDEO_QUALITY)) {
            setVideoQuality(context, DEFAULT_VIDEO_QUALITY);
            return DEFAULT_VIDEO_QUALITY;
        }
        return VideoMedia.VideoQuality.valueOf(Tools.getString(context, PREF_KEY_VIDEO_QUALITY));
    }

    public static void setVideoQuality(final Context context, VideoMedia.VideoQuality videoQuality) {
        Tools.putString(context, PREF_KEY_VIDEO_QUALITY, videoQuality.name());
    }

    public static boolean getSongAutoPlay(final Context context) {
        if (!Tools.contains(context, PREF_KEY_SONG_AUTOPLAY)) {
            setSongAutoPlay(context, DEFAULT_SONG_AUTOPLAY);
            return DEFAULT_SONG_AUTOPLAY;
        }
        // The key exists at this point, so the value comes from storage rather than from
        // getBoolean's false fallback.
        return Tools.getBoolean(context, PREF_KEY_SONG_AUTOPLAY);
    }

    public static void setSongAutoPlay(final Context context, boolean active) {
        Tools.putBoolean(context, PREF_KEY_SONG_AUTOPLAY, active);
    }

    public static boolean getVideoAutoPlay(final Context context) {
        if (!Tools.contains(context, PREF_KEY_VIDEO_AUTOPLAY)) {
            setVideoAutoPlay(context, DEFAULT_VIDEO_AUTOPLAY);
            return DEFAULT_VIDEO_AUTOPLAY;
        }
        return Tools.getBoolean(context, PREF_KEY_VIDEO_AUTOPLAY);
    }

    public static void setVideoAutoPlay(final Context context, boolean active) {
        Tools.putBoolean(context, PREF_KEY_VIDEO_AUTOPLAY, active);
    }

    public static boolean getNotificationReceive(final Context context) {
        if (!Tools.contains(context, PREF_KEY_NOTIFICATION_RECEIVE)) {
            setNotificationReceive(context, DEFAULT_NOTIFICATION_RECEIVE);
            return DEFAULT_NOTIFICATION_RECEIVE;
        }
        return Tools.getBoolean(context, PREF_KEY_NOTIFICATION_RECEIVE);
    }

    public static void setNotificationReceive(final Context context, boolean active) {
        Tools.putBoolean(context, PREF_KEY_NOTIFICATION_RECEIVE, active);
    }

    public static boolean getNotificationAlert(final Context context) {
        if (!Tools.contains(context, PREF_KEY_NOTIFICATION_ALERT)) {
            setNotificationAlert(context, DEFAULT_NOTIFICATION_ALERT);
            return DEFAULT_NOTIFICATION_ALERT;
        }
        return Tools.getBoolean(context, PREF_KEY_NOTIFICATION_ALERT);
    }

    public static void setNotificationAlert(final Context context, boolean active) {
        Tools.putBoolean(context, PREF_KEY_NOTIFICATION_ALERT, active);
    }

    public static boolean getShuffle(final Context context) {
        if (!Tools.contains(context, PREF_KEY_SHUFFLE)) {
            setShuffle(context, DEFAULT_SHUFFLE);
            return DEFAULT_SHUFFLE;
        }
        return Tools.getBoolean(context, PREF_KEY_SHUFFLE);
    }

    public static void setShuffle(final Context context, boolean active) {
        Tools.putBoolean(context, PREF_KEY_SHUFFLE, active);
    }

    /**
     * Reading through getShuffle seeds the default first, so on a fresh install the first toggle
     * turns false into true, stores it and returns true.
     */
    public static boolean toggleShuffle(final Context context) {
        final boolean isShuffle = !getShuffle(context);
        setShuffle(context, isShuffle);
        return isShuffle;
    }

    /**
     * get repeat Mode
     *
     * @param context the Context
     * @return RepeatMode
     */
    public static PlayerController.RepeatMode getRepeatOne(final Context context) {
        if (!Tools.contains(context, PREF_KEY_REPEAT_ONE)) {
            setRepeatOne(context, DEFAULT_REPEAT_ONE);
            return DEFAULT_REPEAT_ONE;
        }
        return PlayerController.RepeatMode.valueOf(Tools.getString(context, PREF_KEY_REPEAT_ONE));
    }

    /**
     * set repeat mode
     *
     * @param context    the Context
     * @param repeatMode repeatMode
     */
    public static void setRepeatOne(final Context context, PlayerController.RepeatMode repeatMode) {
        Tools.putString(context, PREF_KEY_REPEAT_ONE, repeatMode.name());
    }

    /**
     * toggle repeat mode between NONE and REPEAT_ONE
     *
     * @param context the context
     * @return new RepeatMode
     */
    public static PlayerController.RepeatMode toggleRepeatOne(final Context context) {
        final PlayerController.RepeatMode newRepeatMode;
        // Only REPEAT_ONE goes back to NONE; any other mode, NONE included, becomes REPEAT_ONE, so
        // repeated calls alternate NONE, REPEAT_ONE, NONE.
        switch (getRepeatOne(context)) {
            case REPEAT_ONE:
                newRepeatMode = PlayerController.RepeatMode.NONE;
                break;
            default:
                newRepeatMode = PlayerController.RepeatMode.REPEAT_ONE;
                break;
        }
        setRepeatOne(context, newRepeatMode);
        return newRepeatMode;
    }

    /**
     * set current theme
     *
     * @param context   the Context
     * @param themeName ThemeName
     */
    public static void setTheme(final Context context, ThemeController.ThemeName themeName) {
        Tools.putString(context, PREF_KEY_THEME, themeName.name());
    }

    /**
     * get current theme
     *
     * @param context the Context
     * @return ThemeName
     */
    public static ThemeController.ThemeName getTheme(final Context context) {
        if (!Tools.contains(context, PREF_KEY_THEME)) {
            setTheme(context, DEFAULT_THEME);
            return DEFAULT_THEME;
        }
        return ThemeController.ThemeName.valueOf(Tools.getString(context, PREF_KEY_THEME));
    }

    /**
     * @param context the Context
     * @return vip status
     **/
    public static boolean getVIP(final Context context) {
        if (!Tools.contains(context, PREF_KEY_VIP)) {
            setVIP(context, DEFAULT_VIP);
            return DEFAULT_VIP;
        }
        return Tools.getBoolean(context, PREF_KEY_VIP);
    }

    /**
     * set vip status
     *
     * @param context  the Context
     * @param isActive isActive
     **/
    public static void setVIP(final Context context, boolean isActive) {
        Tools.putBoolean(context, PREF_KEY_VIP, isActive);
    }

    /**
     * Video repeat is its own boolean key, independent of the audio RepeatMode kept by
     * getRepeatOne and setRepeatOne.
     */
    public static boolean isVideoRepeatOne(final Context context) {
        if (!Tools.contains(context, PREF_KEY_VIDEO_REPEAT_ONE)) {
            setVideoRepeatOne(context, DEFAULT_VIDEO_REPEAT_ONE);
            return DEFAULT_VIDEO_REPEAT_ONE;
        }
        return Tools.getBoolean(context, PREF_KEY_VIDEO_REPEAT_ONE);
    }

    /**
     * On the first call the seeded false flips to true, which is stored and returned; the next
     * call stores and returns false.
     */
    public static boolean toggleVideoRepeatOne(final Context context) {
        boolean isRepeat = !isVideoRepeatOne(context);
        setVideoRepeatOne(context, isRepeat);
        return isRepeat;
    }

    public static void setVideoRepeatOne(final Context context, boolean active) {
        Tools.putBoolean(context, PREF_KEY_VIDEO_REPEAT_ONE, active);
    }

    /**
     * When no token is stored, the default constant is written and returned, so callers get that
     * value rather than null until setFirebaseToken stores another.
     */
    public static String getFirebaseToken(final Context context) {
        if (!Tools.contains(context, PREF_KEY_FIREBASE_TOKEN)) {
            setFirebaseToken(context, DEFAULT_FIREBASE_TOKEN);
            return DEFAULT_FIREBASE_TOKEN;
        }
        return Tools.getString(context, PREF_KEY_FIREBASE_TOKEN);
    }

    public static void setFirebaseToken(final Context context, String token) {
        Tools.putString(context, PREF_KEY_FIREBASE_TOKEN, token);
    }

    public static ChartPeriod getChartPeriod(final Context context) {
        if (!Tools.contains(context, PREF_KEY_CHART_PERIOD)) {
            setChartPeriod(context, DEFAULT_CHART_PERIOD);
            return DEFAULT_CHART_PERIOD;
        }
        return ChartPeriod.valueOf(Tools.getString(context, PREF_KEY_CHART_PERIOD));
    }

    public static void setChartPeriod(final Context context, ChartPeriod period) {
        Tools.putString(context, PREF_KEY_CHART_PERIOD, period.name());
    }

    public static PlayingModule getLastPlayingModule(final Context context) {
        if (!Tools.contains(context, PREF_KEY_LAST_PLAYING_MODULE)) {
            setLastPlayingModule(context, DEFAULT_LAST_PLAYING_MODULE);
            return DEFAULT_LAST_PLAYING_MODULE;
        }
        return PlayingModule.valueOf(Tools.getString(context, PREF_KEY_LAST_PLAYING_MODULE));
    }

    public static void setLastPlayingModule(final Context context, PlayingModule playingModule) {
        Tools.putString(context, PREF_KEY_LAST_PLAYING_MODULE, playingModule.name());
    }

    /**
     * Unlike the other getters this one seeds nothing: it returns null when the key is absent and
     * the stored string otherwise.
     */
    public static String getOldPrefKeyUserEmail(final Context context) {
        if (!Tools.contains(context, OLD_PREF_KEY_USER_EMAIL)) {
            return null;
        }
        return Tools.getString(context, OLD_PREF_KEY_USER_EMAIL);
    }

    /**
     * Returns true only on the call that finds the key missing: that call writes the key, whose
     * value does not matter, and each later call sees the key and returns false. A call made just
     * to check therefore uses up the first-time state.
     */
    public static boolean isFirstTime(final Context context) {
        if (!Tools.contains(context, PREF_KEY_IS_FIRST_TIME)) {
            Tools.putBoolean(context, PREF_KEY_IS_FIRST_TIME, !DEFAULT_IS_FIRST_TIME);
            return true;
        }
        return false;
    }

    /**
     * Unlike the other getters this does not return early: after seeding -1 it reads the key back,
     * which works because apply() updates the in-memory preferences at once, so the read returns
     * -1 rather than getLong's 0 fallback.
     */
    public static long getVipExpireDate(final Context context) {
        if (!Tools.contains(context, PREF_KEY_VIP_EXPIRE_DATE)) {
            setVipExpireDate(context, DEFAULT_VIP_EXPIRE_DATE);
        }
        return Tools.getLong(context, PREF_KEY_VIP_EXPIRE_DATE);
    }

    public static void setVipExpireDate(final Context context, long date) {
        Tools.putLong(context, PREF_KEY_VIP_EXPIRE_DATE, date);
    }

    /**
     * Wrappers over the one preferences file; each method fetches the SharedPreferences instance
     * by name on every call, and each write uses apply(), which updates memory at once and saves
     * to disk in the background.
     */
    private static class Tools {

        static boolean contains(final Context context, final String key) {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).contains(key);
        }

        static void putInt(final Context context, final String key, final int value) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.apply();
        }

        /**
         * The third parameter is the fallback returned when the key is absent, not a value to
         * store.
         */
        static int getInt(final Context context, final String key, final int value) {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, value);
        }

        static void putString(final Context context, final String key, final String value) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.apply();
        }

        /**
         * Stores a Set, so entries keep no order and duplicates collapse into one.
         */
        static void putStringArray(final Context context, final String key, final Set<String> values) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putStringSet(key, values);
            editor.apply();
        }

        /**
         * Falls back to an empty string rather than null when the key is absent.
         */
        static String getString(final Context context, final String key) {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
        }

        static void putBoolean(final Context context, final String key, final boolean value) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value);
            editor.apply();
        }

        /**
         * Falls back to false when the key is absent.
         */
        static boolean getBoolean(final Context context, final String key) {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
        }

        static void putLong(final Context context, final String key, final long value) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            editor.apply();
        }

        /**
         * Falls back to 0 when the key is absent; the primitive result is boxed into a Long, which
         * getVipExpireDate unboxes on return.
         */
        static Long getLong(final Context context, final String key) {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(key, 0);
        }

        /**
         * Opens an editor only when the key is present, so removing an absent key writes nothing.
         */
        static void remove(final Context context, final String key) {
            if (contains(context, key)) {
                SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
                editor.remove(key);
                editor.apply();
            }
        }
    }

}
