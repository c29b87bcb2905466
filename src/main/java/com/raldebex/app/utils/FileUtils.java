package com.raldebex.app.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import ir.dranenix.logger.Log;

public class FileUtils {

    private static final String TAG = "FileUtils";

    private static final String SCHEME_CONTENT = "content://";
    private static final String SCHEME_FILE = "file://";

    /** The folder, under the shared storage, that holds the app-specific folders (outside of public storage). */
    private static final String APP_SPECIFIC_DIRECTORY = "/Android/data/";

    /** A path on the device ("/storage/...", "file:///..."), not a web link or a content uri. */
    public static boolean isLocalUri(String uri) {
        if (TextUtils.isEmpty(uri))
            return false;

        return uri.startsWith("/") || uri.startsWith(SCHEME_FILE);
    }

    public static boolean isContentUri(String uri) {
        if (TextUtils.isEmpty(uri))
            return false;

        return uri.startsWith(SCHEME_CONTENT);
    }

    public static boolean isLocalOrContentUri(String uri) {
        return isLocalUri(uri) || isContentUri(uri);
    }

    /** True when the uri points at the device (a file or a content uri) but there is nothing there any more. */
    public static boolean isLocalOrContentAndMissing(Context context, String uri) {
        if (isContentUri(uri)) {
            try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(uri))) {
                return inputStream == null;
            } catch (Exception e) {
                return true;
            }
        }

        if (isLocalUri(uri))
            return !toFile(uri).exists();

        return false;
    }

    /** True for a file on the shared external storage, outside of the app-specific folders (pre scoped storage downloads). */
    public static boolean isInPublicStorage(String path) {
        if (!isLocalUri(path))
            return false;

        String absolutePath = toFile(path).getAbsolutePath();
        String externalStorage = Environment.getExternalStorageDirectory().getAbsolutePath();

        return absolutePath.startsWith(externalStorage) && !absolutePath.contains(APP_SPECIFIC_DIRECTORY);
    }

    /** Moves the file into the directory, keeping its name. Returns the moved file, or null if there was no file. */
    public static File moveFileToDirectory(File file, File directory) throws IOException {
        if (file == null || !file.exists())
            return null;

        if (!directory.exists())
            directory.mkdirs();

        File destination = new File(directory, file.getName());

        if (!file.renameTo(destination)) {
            Utility.copyFile(file, destination);
            if (!file.delete())
                Log.w(TAG, "moveFileToDirectory: could not delete " + file.getAbsolutePath());
        }

        return destination;
    }

    private static File toFile(String path) {
        if (path.startsWith(SCHEME_FILE))
            return new File(Uri.parse(path).getPath());

        return new File(path);
    }
}
