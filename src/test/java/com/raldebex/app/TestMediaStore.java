package com.raldebex.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.download.DownloadManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support: the device's media store (authority "media"), which Robolectric lacks. Keeps each inserted row's
 * values (an audio row without a relative path gets Music/, as the device's media store gives it), answers queries
 * on a row's URI with them and keeps the row's file in the cache folder. Register it with
 * Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY).
 */
public class TestMediaStore extends ContentProvider {

    /**
     * A row's id is its index plus 1; rows are never removed, so ids stay stable.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    /** Starts the app as a new process would, with room on its storage, the storage permissions and this media store. */
    public static ActivityMain startApp() throws Exception {
        // Cleared so DownloadManager takes up this test's context, as in a new process.
        ReflectionHelpers.setStaticField(DownloadManager.class, "context", null);
        // 1 << 20 = 1048576 blocks total, free and available, so storage checks see room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered before the activity is built, so its first media store calls reach it.
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        TestBackend.pointAppAtServer();
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // A copy, so later changes to the caller's values do not alter the row.
        ContentValues row = new ContentValues(values);
        // Only URIs with an audio path segment get Music/; a relative path the caller gives is
        // kept.
        if (!row.containsKey(MediaStore.MediaColumns.RELATIVE_PATH) && uri.getPathSegments().contains("audio")) {
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/");
        }
        rows.add(row);
        // Third insert gets id 3.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Selection and sort order are ignored; an id of 0 or one never inserted throws
        // IndexOutOfBoundsException.
        ContentValues row = rows.get((int) ContentUris.parseId(uri) - 1);
        Object[] values = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            // _ID comes from the URI because rows do not store it; columns never inserted come
            // back null.
            values[i] = MediaStore.MediaColumns._ID.equals(projection[i]) ? ContentUris.parseId(uri) : row.get(projection[i]);
        }
        cursor.addRow(values);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(getContext(), uri), ParcelFileDescriptor.parseMode(mode));
    }

    /** The file kept for a row (read it directly: closing a ParcelFileDescriptor fails on JDK 17 here). */
    public static File file(Context context, Uri uri) {
        // One file per id, such as media-3, all in the cache folder.
        return new File(context.getCacheDir(), "media-" + ContentUris.parseId(uri));
    }

    @Override
    public String getType(Uri uri) {
        // No type, and delete and update change nothing and report 0 rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
