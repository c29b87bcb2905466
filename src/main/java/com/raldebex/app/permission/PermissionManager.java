/*
 * Wraps one context: checks go through ContextCompat and work with any context, while requests go
 * through ActivityCompat and are made only when that context is an activity, otherwise logged and
 * dropped. Storage is asked for as the read and write pair, by default under code 1, and camera
 * alone under code 2, so the activity's permission result can tell them apart.
 */
package com.raldebex.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raldebex.app.dialogs.DialogStoragePermission;

import ir.dranenix.logger.Log;

/** Checks and requests of the runtime permissions (storage, camera). Requests need an activity context. */
public class PermissionManager {

    private static final String TAG = "PermissionManager";

    /**
     * The request code comes back with the result in the activity's onRequestPermissionsResult.
     */
    private static final int CODE_REQUEST_EXTERNAL_STORAGE = 1;
    private static final int CODE_REQUEST_CAMERA = 2;

    private static final String[] PERMISSIONS_EXTERNAL_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final Context context;

    public PermissionManager(Context context) {
        this.context = context;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkPermissionForReadExternalStorage() {
        return isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean checkPermissionForWriteExternalStorage() {
        return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void request(String[] permissions, int requestCode) {
        if (!(context instanceof Activity)) {
            Log.w(TAG, "request: not an activity, cannot request permissions");
            return;
        }

        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    /** Asks for the storage permissions if they are not granted yet. */
    public void requestPermissionForExternalStorage() {
        // If either one is missing, both are asked for again.
        if (checkPermissionForReadExternalStorage() && checkPermissionForWriteExternalStorage())
            return;

        request(PERMISSIONS_EXTERNAL_STORAGE, CODE_REQUEST_EXTERNAL_STORAGE);
    }

    /** Asks for the storage permissions right away. */
    public void forceRequestForReadAndWriteExternalStorage() {
        // Skips the granted check, so the system is asked even when both are held.
        request(PERMISSIONS_EXTERNAL_STORAGE, CODE_REQUEST_EXTERNAL_STORAGE);
    }

    public void requestPermissionForReadAndWriteExternalStorageIfNeeded() {
        // Uses the default storage request code 1.
        requestPermissionForReadAndWriteExternalStorageIfNeeded(CODE_REQUEST_EXTERNAL_STORAGE);
    }

    /**
     * Asks for the storage permissions if they are not granted; when the user has already refused them, first
     * explains why they are needed ({@link DialogStoragePermission}, which can ask again or open the app settings).
     */
    public void requestPermissionForReadAndWriteExternalStorageIfNeeded(int requestCode) {
        if (checkPermissionForReadExternalStorage() && checkPermissionForWriteExternalStorage())
            return;

        // From a non-activity context neither the dialog nor a request is possible, so it only
        // logs.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "requestPermissionForReadAndWriteExternalStorageIfNeeded: not an activity");
            return;
        }

        Activity activity = (Activity) context;
        boolean refusedBefore = false;
        // True once either permission would show a rationale, which Android reports after the user
        // has refused it without choosing never to be asked again; || stops asking after the first
        // true.
        for (String permission : PERMISSIONS_EXTERNAL_STORAGE)
            refusedBefore = refusedBefore || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

        if (refusedBefore)
            new DialogStoragePermission(activity).show();
        else
            request(PERMISSIONS_EXTERNAL_STORAGE, requestCode);
    }

    public void requestPermissionForCamera() {
        // Nothing happens when the camera is already granted.
        if (isGranted(Manifest.permission.CAMERA))
            return;

        request(new String[]{Manifest.permission.CAMERA}, CODE_REQUEST_CAMERA);
    }
}
