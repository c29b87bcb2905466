package com.raldebex.app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.raldebex.app.dialogs.DialogDrawOverlayPermission;

/** The "display over other apps" permission, which the tv alarms need to show their alert screen. */
public class PermissionDrawOverlayController {

    public static boolean isPermitted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        return Settings.canDrawOverlays(context);
    }

    /** Explains the permission to the user, with a button to {@link #openPermissionManager(Activity)}. */
    public static void showPermissionDialog(Activity activity) {
        new DialogDrawOverlayPermission(activity).show();
    }

    /** Opens the system screen where the user grants the permission to this app. */
    public static void openPermissionManager(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
