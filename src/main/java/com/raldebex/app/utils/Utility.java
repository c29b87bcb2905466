/*
 * Gathers the app's stateless static helpers: toasts, EventBus registration, error logging and
 * reporting, connectivity and IP lookup, starting activities through intents, screen metrics,
 * app-specific files under the external files and cache directories, Base64 and blur for bitmaps,
 * and formatting of counts, times and book durations. Nothing is held between calls except the
 * constants and the one shared Random. Every String.format and SimpleDateFormat here passes
 * LOCALE_DEFAULT, so output keeps Latin digits whatever the device locale. Several helpers lean on
 * each other: error handlers end in toastLong, openLinkInApp and rateApplication fall back to
 * openURL, and fastBlur drives boxBlur, which indexes pixels through clamp and index.
 */
package com.raldebex.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteFullException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.downloader.Progress;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.dialogs.DialogStorageFull;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import ir.dranenix.logger.Log;
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException;

/**
 * Has only static members, so callers never create an instance.
 */
public class Utility {

    private static final String TAG = "Utility";

    /** Locale for every number/date formatting of the app (keeps latin digits). */
    public static final Locale LOCALE_DEFAULT = Locale.ENGLISH;

    /** Format of the book durations coming from the api, e.g. "01:25:07". */
    private static final String BOOK_DURATION_FORMAT = "HH:mm:ss";

    /**
     * Subdirectory names under the app's external files directory; each is created on first
     * request by getExternalApplicationDirectory.
     */
    private static final String DIRECTORY_AUDIO_2_CLIP = "Audio2Clip";
    private static final String DIRECTORY_SONGS = "Songs";
    private static final String DIRECTORY_PODCASTS = "Podcasts";
    private static final String DIRECTORY_VIDEOS = "Videos";
    private static final String DIRECTORY_BOOKS = "Books";
    private static final String DIRECTORY_DUBSMASH = "Dubsmash";

    /**
     * One shared generator, so repeated calls draw from a single sequence instead of making a new
     * Random each time.
     */
    private static final Random RANDOM = new Random();

    /////////////////////////////////////////////////////////////// Toasts

    public static void toastLong(Context context, String message) {
        // Toast.makeText needs a thread with a Looper, normally the main thread, so callers on
        // worker threads must post to it before calling.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void toastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /////////////////////////////////////////////////////////////// Locale

    public static void setLocalToEnglishForce() {
        // Changes the process-wide default locale, which affects any later formatting that does
        // not pass a locale of its own.
        Locale.setDefault(LOCALE_DEFAULT);
    }

    /////////////////////////////////////////////////////////////// EventBus

    public static void setEventBusRegistration(Object subscriber, boolean register) {
        // EventBus.register throws if the subscriber is already registered, so the isRegistered
        // checks make both directions safe to call on every lifecycle pass.
        EventBus eventBus = EventBus.getDefault();
        if (register) {
            if (!eventBus.isRegistered(subscriber))
                eventBus.register(subscriber);
        } else {
            if (eventBus.isRegistered(subscriber))
                eventBus.unregister(subscriber);
        }
    }

    /**
     * Only delegates, so a fragment follows the same rules as any other subscriber.
     */
    public static void setFragmentEventBusRegistration(Fragment fragment, boolean register) {
        setEventBusRegistration(fragment, register);
    }

    /////////////////////////////////////////////////////////////// Errors

    public static void handleDatabaseException(Exception exception, Context context) {
        Log.e(TAG, "handleDatabaseException: " + exception);
        // Every database exception is logged and reported before the storage check, so the report
        // is sent even when no dialog follows.
        ErrorController.reportError2Firebase(exception, context);

        // Only a full database with an Activity context shows the dialog; runOnUiThread is used
        // because the exception may come from a worker thread, where a dialog cannot be shown.
        if (exception instanceof SQLiteFullException && context instanceof Activity)
            ((Activity) context).runOnUiThread(() -> new DialogStorageFull(context).show());
    }

    public static void handleTextApiCacheException(Context context, Exception exception) {
        Log.e(TAG, "handleTextApiCacheException: " + exception);

        // The exception is logged before this check, so it is recorded even without a context;
        // only the toast needs one.
        if (context == null)
            return;

        // Only the no-internet exception reaches the user; any other type is just logged.
        if (exception instanceof InternetNotAvailableException)
            showInternetNotAvailableError(context);
    }

    public static void showInternetNotAvailableError(Context context) {
        toastLong(context, "No Internet Connection!");
    }

    public static void showInternetNotAvailableIfNeeded(Context context, SongMedia songMedia) {
        // A null song, a local song or a working connection all show nothing, so only remote media
        // on an offline device gets the toast.
        if (songMedia != null && !songMedia.isLocal() && !isInternetAvailable(context))
            showInternetNotAvailableError(context);
    }

    public static void showFileNotFoundErrorIfNeeded(Context context, MediaBase mediaBase) {
        boolean missing = false;

        if (mediaBase instanceof SongMedia) {
            SongMedia songMedia = (SongMedia) mediaBase;
            // Either quality link counts: a song with a remote LQ link and a deleted local HQ file
            // still sets missing to true.
            missing = FileUtils.isLocalOrContentAndMissing(context, songMedia.getLQLink()) ||
                    FileUtils.isLocalOrContentAndMissing(context, songMedia.getHQLink());
        } else if (mediaBase instanceof VideoMedia) {
            VideoMedia videoMedia = (VideoMedia) mediaBase;
            missing = FileUtils.isLocalOrContentAndMissing(context, videoMedia.getP480Link()) ||
                    FileUtils.isLocalOrContentAndMissing(context, videoMedia.getP720Link()) ||
                    FileUtils.isLocalOrContentAndMissing(context, videoMedia.getP1080Link());
        }

        // Media types other than song and video leave missing false and show nothing.
        if (missing)
            toastLong(context, "File not found! It may have been deleted or moved.");
    }

    /////////////////////////////////////////////////////////////// Network

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service is treated the same as having no connection.
        if (connectivityManager == null)
            return false;

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces and addresses are walked in enumeration order, and the first non-loopback
            // match of the wanted family is returned.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress())
                        continue;

                    String host = address.getHostAddress();
                    if (host == null)
                        continue;

                    // The textual form decides the family: an address with no colon is taken as
                    // IPv4.
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 && isIPv4)
                        return host;

                    if (!useIPv4 && !isIPv4) {
                        // IPv6 addresses may carry a zone after '%', as in fe80::1%wlan0; it is
                        // cut off and the rest upper-cased, giving FE80::1.
                        int zoneIndex = host.indexOf('%');
                        return (zoneIndex < 0 ? host : host.substring(0, zoneIndex)).toUpperCase(LOCALE_DEFAULT);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getIPAddress: " + e);
        }
        // Reached both when an exception is logged and when no address of the wanted family
        // exists.
        return "";
    }

    public static String replaceProtocolDomain(String url, String protocolDomain) {
        // An empty url, a null replacement or a url without "://" comes back unchanged.
        if (TextUtils.isEmpty(url) || protocolDomain == null)
            return url;

        int schemeIndex = url.indexOf("://");
        if (schemeIndex < 0)
            return url;

        // The search starts after "://" so the scheme's own slashes are not taken as the path
        // start; everything before the next slash (host and any port) is what gets replaced.
        int pathIndex = url.indexOf('/', schemeIndex + 3);
        // With no slash after the host the path is empty, so the result is just the new scheme and
        // host.
        String path = pathIndex < 0 ? "" : url.substring(pathIndex);

        // The kept path always starts with '/', so a trailing slash on the replacement is dropped
        // to avoid a double slash; a replacement ending in a slash followed by a path /a/b gives
        // the replacement's text plus /a/b with one slash.
        if (protocolDomain.endsWith("/"))
            protocolDomain = protocolDomain.substring(0, protocolDomain.length() - 1);

        return protocolDomain + path;
    }

    /////////////////////////////////////////////////////////////// Links and intents

    public static void openURL(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so it is set on every launch here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no app handling the URI, is only logged and the call returns
            // quietly.
            Log.e(TAG, "openURL: " + e);
        }
    }

    public static void handlePushLink(Context context, String link) {
        // An empty or null link does nothing.
        if (TextUtils.isEmpty(link))
            return;

        openURL(context, link);
    }

    /** Opens the link in the given app if it is installed, else in the browser. */
    private static void openLinkInApp(Context context, String link, String appPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // setPackage limits the intent to that app; when the app is installed but has no matching
        // activity, the ActivityNotFoundException falls through to opening the link in any
        // handler.
        if (isAppAvailable(context, appPackage)) {
            intent.setPackage(appPackage);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "openLinkInApp: " + e);
            }
        }

        // Reached when the app is missing or could not take the link; openURL builds a new intent
        // with no package set.
        openURL(context, link);
    }

    public static void openInstagramLink(Context context, String link) {
        openLinkInApp(context, link, "com.instagram.android");
    }

    public static void openFacebookLink(Context context, String link) {
        openLinkInApp(context, link, "com.facebook.katana");
    }

    public static void openTelegramLink(Context context, String link) {
        openLinkInApp(context, link, "org.telegram.messenger");
    }

    public static void openTwitterLink(Context context, String link) {
        openLinkInApp(context, link, "com.twitter.android");
    }

    public static void openYoutubeLink(Context context, String link) {
        openLinkInApp(context, link, "com.google.android.youtube");
    }

    public static void rateApplication(Context context) {
        String packageName = context.getPackageName();
        try {
            // The store's own URI scheme is tried first; ActivityNotFoundException means no app
            // handles it, and the web page for the same package is opened instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openURL(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openAppSettings(Context context) {
        // Opens the system's details screen for this app's own package, where the user can change
        // permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean canIntentBeFired(Context context, Intent intent) {
        // resolveActivity returns null when no installed activity matches, so callers can check
        // before calling startActivity.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isAppAvailable(Context context, String appPackage) {
        try {
            // Flags 0 asks for no extra package details; only whether the lookup throws
            // NameNotFoundException matters.
            context.getPackageManager().getPackageInfo(appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is what gets started, so the new-task flag is set on it rather than on the
        // inner send intent.
        Intent chooser = Intent.createChooser(intent, "Share via");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Takes its arguments in the reverse order from shareText.
     */
    public static void shareLink(String link, Context context) {
        shareText(context, link);
    }

    /** Like {@link #shareLink(String, Context)}, but tells the user when there is no link to share. */
    public static void shareLinkPrime(String link, Context context) {
        // An empty or null link gets a short toast from the string resource and nothing is shared.
        if (TextUtils.isEmpty(link)) {
            toastShort(context, context.getResources().getString(com.raldebex.app.R.string.toast_share_link_not_found_error));
            return;
        }

        shareLink(link, context);
    }

    /////////////////////////////////////////////////////////////// Device

    public static String getDeviceID(Context context) {
        // Returns the ANDROID_ID value from secure settings.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersion(Context context) {
        try {
            // Reads this app's own versionName; the empty string stands for a failed lookup.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDeviceAspectRatioHW(Context context) {
        // Height over width as a float; a 1080 by 2400 screen gives about 2.22.
        return (float) getDeviceHeight(context) / getDeviceWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        // Zero when the platform has no such dimension resource.
        return getSystemDimension(context, "status_bar_height");
    }

    /** Status bar height read from the window, for when the system dimension is not there. */
    public static int getStatusBarHeightPrime(Activity activity) {
        // The visible display frame starts below the status bar, so its top edge gives the bar's
        // height in pixels.
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource has that name, and real resource ids are
        // positive, so 0 is returned then.
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static void removeTranslucent(Activity activity) {
        // Both translucent flags are cleared in one call by combining the bit flags.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token identifies which window's keyboard to hide.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboardForDialog(Context context, View view) {
        // Focus comes first so the keyboard attaches to this view; SHOW_FORCED keeps it open until
        // it is hidden explicitly.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /////////////////////////////////////////////////////////////// Files and directories

    private static File getExternalApplicationDirectory(Context context, String name) {
        // getExternalFilesDir(null) is the app-specific root on external storage; the subdirectory
        // is created on demand.
        File directory = new File(context.getExternalFilesDir(null), name);
        if (!directory.exists())
            directory.mkdirs();
        // The File is returned whether or not mkdirs succeeded, so a failure shows up only when a
        // caller writes into it.
        return directory;
    }

    public static File getExternalApplicationAudio2ClipDirectory(Context context) {
        return getExternalApplicationDirectory(context, DIRECTORY_AUDIO_2_CLIP);
    }

    public static File getExternalApplicationSongDownloadDirectory(Context context) {
        return getExternalApplicationDirectory(context, DIRECTORY_SONGS);
    }

    public static File getExternalApplicationPodcastDownloadDirectory(Context context) {
        return getExternalApplicationDirectory(context, DIRECTORY_PODCASTS);
    }

    public static File getExternalApplicationVideoDownloadDirectory(Context context) {
        return getExternalApplicationDirectory(context, DIRECTORY_VIDEOS);
    }

    public static File getExternalApplicationBookDownloadDirectory(Context context) {
        return getExternalApplicationDirectory(context, DIRECTORY_BOOKS);
    }

    public static File getDubsmashTempAudioFile(Context context, SongMedia songMedia) {
        // The name comes from the post id, or "audio" for a null song; the same song always maps
        // to the same cache file, so a later call overwrites the earlier file.
        String name = songMedia != null ? songMedia.getPostId() : "audio";
        return new File(context.getCacheDir(), "dubsmash_temp_" + name + ".mp3");
    }

    public static File getDubsmashTempVideoFile(Context context) {
        // One fixed name, so only one temporary video exists in the cache at a time.
        return new File(context.getCacheDir(), "dubsmash_temp_video.mp4");
    }

    public static File generateNewFileForDubsmash(Context context) {
        // The timestamp has second resolution, so two calls within the same second give the same
        // file name.
        String date = new SimpleDateFormat("yyyy_MM_dd_HH.mm.ss", LOCALE_DEFAULT).format(new Date());
        return new File(getExternalApplicationDirectory(context, DIRECTORY_DUBSMASH), "Dubsmash_" + date + ".mp4");
    }

    public static void copyFile(File source, File destination) throws IOException {
        // Try-with-resources closes both streams even when a read or write throws;
        // FileOutputStream truncates any existing destination.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int length;
            // The loop stops when read returns -1 at end of stream.
            while ((length = in.read(buffer)) > 0)
                out.write(buffer, 0, length);
        }
    }

    /** Deletes a file or a directory with all its content. */
    public static boolean deleteFile(File file) {
        // A null or nonexistent file returns false without trying to delete anything.
        if (file == null || !file.exists())
            return false;

        if (file.isDirectory()) {
            // Children are removed depth-first so the directory is empty when its own delete runs;
            // listFiles returns null on an I/O error, and then only the delete is tried.
            File[] children = file.listFiles();
            if (children != null)
                for (File child : children)
                    deleteFile(child);
        }

        // Only this file's delete result is returned; failures on children are not reported except
        // through a non-empty directory failing to delete here.
        return file.delete();
    }

    /** Deletes a downloaded media, given as a file path or a content uri. */
    public static boolean deleteFile(Context context, String path) {
        if (TextUtils.isEmpty(path))
            return false;

        try {
            // A content URI is deleted through the ContentResolver, which returns the number of
            // rows removed, so any removal counts as success.
            if (FileUtils.isContentUri(path))
                return context.getContentResolver().delete(Uri.parse(path), null, null) > 0;

            // Any other string is taken as a filesystem path and removed recursively.
            return deleteFile(new File(path));
        } catch (Exception e) {
            Log.e(TAG, "deleteFile: " + e);
            return false;
        }
    }

    public static void deleteCache(Context context) {
        try {
            // Deletes the cache directory's contents but keeps the directory itself.
            File[] children = context.getCacheDir().listFiles();
            if (children != null)
                for (File child : children)
                    deleteFile(child);
        } catch (Exception e) {
            Log.e(TAG, "deleteCache: " + e);
        }
    }

    /** Lets the media scanner index a newly saved file, so galleries/players see it. */
    public static void notifyNewMediaSaved(Context context, String path) {
        // With null MIME types the scanner infers the type from the file extension; the scan runs
        // asynchronously and no callback is given.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static boolean saveBitmapAsFile(Bitmap bitmap, String path) {
        if (bitmap == null)
            return false;

        // Always writes JPEG at quality 100, whatever extension the path has; the stream is closed
        // by try-with-resources.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "saveBitmapAsFile: " + e);
            return false;
        }
    }

    /////////////////////////////////////////////////////////////// Bitmaps

    public static Bitmap convertBase64ToBitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray returns
        // null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String convertBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument is ignored for it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Blurs a scaled down copy of the bitmap (scale in 0..1) with the given radius, using three box blur passes
     * over each direction.
     */
    public static Bitmap fastBlur(Bitmap source, float scale, int radius) {
        // A 1080 by 1920 source at scale 0.1 gives 108 by 192; Math.max keeps very small scales
        // from asking for a zero-sized bitmap.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));

        // copy always makes a new mutable ARGB_8888 bitmap, so setPixels can write to it, the int
        // pixel layout matches what boxBlur unpacks, and the source is left untouched.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, false).copy(Bitmap.Config.ARGB_8888, true);

        // A radius below 1 returns the scaled copy without blurring.
        if (radius < 1)
            return bitmap;

        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // The passes alternate between the two arrays: horizontal reads pixels into buffer,
        // vertical reads buffer back into pixels, so after each pair the result is in pixels again
        // for setPixels. Repeating a box filter three times approximates a Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        // A horizontal pass walks height rows of width pixels; a vertical pass walks width columns
        // of height pixels.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;

        for (int line = 0; line < lines; line++) {
            // Running sums per channel for the current window, kept as longs.
            long a = 0, r = 0, g = 0, b = 0;

            // window [-radius, radius] around position 0, edges clamped
            for (int i = -radius; i <= radius; i++) {
                // Positions outside the line are clamped to the edge pixel, so with radius 2 at
                // position 0 the first pixel is counted three times plus the next two.
                int p = in[index(line, clamp(i, length), width, horizontal)];
                // Alpha uses the unsigned shift so the top byte is not sign-extended; the other
                // channels are masked to their 8 bits.
                a += (p >>> 24); r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }

            // The divisor stays fixed at the full window size because clamped edge positions still
            // count as entries.
            int size = radius * 2 + 1;
            for (int i = 0; i < length; i++) {
                // After writing the average for i, the window slides one step by removing the
                // pixel at i - radius and adding the one at i + radius + 1. With radius 1 the
                // window for i = 0 covers -1..1 (clamped to 0, 0, 1), and after the update it
                // covers 0..2 for i = 1. Each line costs time proportional to its length, whatever
                // the radius.
                out[index(line, i, width, horizontal)] =
                        ((int) (a / size) << 24) | ((int) (r / size) << 16) | ((int) (g / size) << 8) | (int) (b / size);

                int pOut = in[index(line, clamp(i - radius, length), width, horizontal)];
                int pIn = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        // Limits i to the range 0 to length - 1.
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    /////////////////////////////////////////////////////////////// Text

    public static boolean isEmpty(String text) {
        // Unlike TextUtils.isEmpty, whitespace-only text counts as empty here.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmail(String text) {
        // matches() requires the whole text to be an address.
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean containsURL(String text) {
        // find() is true when any part of the text is a URL, unlike the whole-text match used for
        // email.
        return !TextUtils.isEmpty(text) && Patterns.WEB_URL.matcher(text).find();
    }

    public static int parseIntDefaultValue(String text, int defaultValue) {
        try {
            // Any failure, including NumberFormatException for null or text like "12a", gives
            // defaultValue.
            return Integer.parseInt(text);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The number as text, or "max+" when it is beyond max and "-" when there is no such position. */
    public static String getIntStringForShow(int value, int max) {
        // Zero and negative values show "-"; with max 99, 120 shows "99+" and 5 shows "5".
        if (value <= 0)
            return "-";

        if (value > max)
            return String.format(LOCALE_DEFAULT, "%d+", max);

        return String.format(LOCALE_DEFAULT, "%d", value);
    }

    /** 1234 -> "1.2K", 5300000 -> "5.3M" and so on (Kilo, Mega, Giga, Tera). */
    public static String formatNumericKMGT(long number) {
        if (number < 1000)
            return String.format(LOCALE_DEFAULT, "%d", number);

        // The exponent is the number of whole groups of three digits: 1234 gives 1 and 5300000
        // gives 2.
        int exponent = (int) (Math.log(number) / Math.log(1000));
        // Capped at 4, so numbers of 10^15 and above are still shown in T.
        exponent = Math.min(exponent, 4);
        double value = number / Math.pow(1000, exponent);
        // One decimal place; 1234 / 1000 gives "1.2", and a trailing ".0" is removed so 2000 shows
        // as "2K".
        String formatted = String.format(LOCALE_DEFAULT, "%.1f", value);
        if (formatted.endsWith(".0"))
            formatted = formatted.substring(0, formatted.length() - 2);

        // Exponents 1 to 4 pick K, M, G and T; exponent 0 never reaches here because numbers below
        // 1000 returned earlier.
        return formatted + "KMGT".charAt(exponent - 1);
    }

    public static String getCurrentDateTime(String format) {
        // The caller supplies the pattern; SimpleDateFormat throws IllegalArgumentException for an
        // invalid one.
        return new SimpleDateFormat(format, LOCALE_DEFAULT).format(new Date());
    }

    /////////////////////////////////////////////////////////////// Time

    /** "m:ss", or "h:mm:ss" from one hour on. */
    public static String convertMillisecondToTimeString(long milliseconds) {
        // Leftover milliseconds are truncated: 3725000 gives 3725 seconds, which is 1 hour, 2
        // minutes and 5 seconds, so "1:02:05"; 65000 gives "1:05".
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        if (hours > 0)
            return String.format(LOCALE_DEFAULT, "%d:%02d:%02d", hours, minutes, seconds);

        return String.format(LOCALE_DEFAULT, "%d:%02d", minutes, seconds);
    }

    public static String convertMillisecondToTimeString(int milliseconds) {
        // Widens to long and uses the same formatting.
        return convertMillisecondToTimeString((long) milliseconds);
    }

    /** "mm:ss", for the range bar labels. */
    public static String milliseconds2Time2(int milliseconds) {
        int totalSeconds = milliseconds / 1000;
        // Minutes are not wrapped into hours, so 3725000 shows as "62:05".
        return String.format(LOCALE_DEFAULT, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    public static String milliseconds2Time(int milliseconds) {
        // Same output as convertMillisecondToTimeString.
        return convertMillisecondToTimeString(milliseconds);
    }

    /** Seconds as the "HH:mm:ss" duration that ffmpeg takes. */
    public static String convertSecondsToFFmpegDuration(int seconds) {
        // 3725 seconds gives "01:02:05"; hours are padded to at least two digits but not limited
        // to them.
        return String.format(LOCALE_DEFAULT, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    public static long calculateRemainedTime(long duration, long position) {
        // Plain subtraction, so the result is negative when position is past duration.
        return duration - position;
    }

    private static SimpleDateFormat getBookDurationFormat() {
        SimpleDateFormat format = new SimpleDateFormat(BOOK_DURATION_FORMAT, LOCALE_DEFAULT);
        // UTC keeps the local offset out of parsing, so "01:25:07" becomes 5107000 ms after the
        // epoch. A new instance is made per call because SimpleDateFormat is not thread-safe.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** A book duration ("HH:mm:ss") as a Date counted from the epoch, or null if it cannot be read. */
    public static Date convertBookDurationToDate(String bookDuration) {
        if (TextUtils.isEmpty(bookDuration))
            return null;

        try {
            return getBookDurationFormat().parse(bookDuration);
        } catch (ParseException e) {
            Log.e(TAG, "convertBookDurationToDate: " + e);
            return null;
        }
    }

    public static long convertBookDurationToLong(String bookDuration) {
        Date date = convertBookDurationToDate(bookDuration);
        // An empty or unparseable duration counts as 0.
        return date == null ? 0 : date.getTime();
    }

    /** Milliseconds as a book duration ("HH:mm:ss"). */
    public static String convertMillisecondsToBookDuration(long milliseconds) {
        // The inverse of parsing: 5107000 ms gives "01:25:07".
        long totalSeconds = milliseconds / 1000;
        return String.format(LOCALE_DEFAULT, "%02d:%02d:%02d",
                totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60);
    }

    /** e.g. "2h 5m", "45m" or "30s". */
    public static String convertMillisecondsToBookDurationForShow(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;

        // 7500000 ms is 7500 seconds, which gives "2h 5m"; a whole hour gives "1h 0m".
        if (hours > 0)
            return String.format(LOCALE_DEFAULT, "%dh %dm", hours, minutes);

        // Under an hour only minutes show: 2700000 ms gives "45m".
        if (minutes > 0)
            return String.format(LOCALE_DEFAULT, "%dm", minutes);

        // Under a minute only seconds show: 30000 ms gives "30s".
        return String.format(LOCALE_DEFAULT, "%ds", totalSeconds);
    }

    public static String convertBookDurationForShow(String bookDuration) {
        // Unparseable input gives an empty string instead of "0s"; parsing runs again below to get
        // the milliseconds, so "01:25:07" shows as "1h 25m".
        if (convertBookDurationToDate(bookDuration) == null)
            return "";

        return convertMillisecondsToBookDurationForShow(convertBookDurationToLong(bookDuration));
    }

    /////////////////////////////////////////////////////////////// Math

    /** Maps value from the range [inMin, inMax] onto [outMin, outMax]. */
    public static int mapIntValue(int value, int inMin, int inMax, int outMin, int outMax) {
        // Integer arithmetic multiplies before dividing and truncates toward zero: 50 mapped from
        // 0..100 onto 0..255 gives 127. inMax must differ from inMin, or the division throws
        // ArithmeticException.
        return (value - inMin) * (outMax - outMin) / (inMax - inMin) + outMin;
    }

    /** Maps value from the range [inMin, inMax] onto [outMin, outMax]. */
    public static float mapFloatValue(float value, float inMin, float inMax, float outMin, float outMax) {
        // In float arithmetic equal input bounds give Infinity or NaN rather than an exception.
        return (value - inMin) * (outMax - outMin) / (inMax - inMin) + outMin;
    }

    public static boolean equalsEstimating(int a, int b, int tolerance) {
        // The tolerance is inclusive: 10 and 13 with tolerance 3 are equal.
        return Math.abs(a - b) <= tolerance;
    }

    /** A random number in [from, to], both included. */
    public static int generateRandomNumberFromTo(int from, int to) {
        // nextInt requires a positive bound, so to must be at least from; for 3..5 it draws 0..2
        // and adds 3.
        return from + RANDOM.nextInt(to - from + 1);
    }

    public static int calculatePercentage(Progress progress) {
        // An unknown or zero total gives 0 instead of dividing by it.
        if (progress.totalBytes <= 0)
            return 0;

        // Multiplying by 100 before dividing keeps precision: 512 of 2048 bytes gives 25.
        return (int) (progress.currentBytes * 100 / progress.totalBytes);
    }

    /////////////////////////////////////////////////////////////// Objects

    public static boolean isInstanceOfThese(Object object, Class<?>[] classes) {
        // isInstance also matches subclasses and is false for a null object, so null always
        // returns false.
        for (Class<?> clazz : classes)
            if (clazz.isInstance(object))
                return true;

        return false;
    }

    public static void removeNulls(List<?> list) {
        // Removes every null element in place; the list must support removal.
        list.removeAll(Collections.singleton(null));
    }
}
