/*
 * Offers three ways out when storage permission is missing. The user can request read and write
 * external storage again through PermissionManager, open the app's system settings through
 * Utility, or cancel. Both action buttons act on the Activity kept at construction and then
 * dismiss the dialog. The cancel button and the layoutCancel area only dismiss.
 */
package com.raldebex.app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.raldebex.app.R;
import com.raldebex.app.dialogs.parent.DialogCustomBackgroundTransparentBase;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.utils.Utility;

public class DialogStoragePermission extends DialogCustomBackgroundTransparentBase {

    private Activity activity;
    private View viewCancel;
    private Button btnRequestPermission;
    private Button btnManualSettings;
    private Button btnCancel;

    /**
     * Uses the activity both as the dialog's context and as the target of the permission and
     * settings actions.
     */
    public DialogStoragePermission(final Activity activity){
        this(activity, activity);
    }

    public DialogStoragePermission(final Context context, final Activity activity) {
        super(context);
        this.activity = activity;
    }

    public DialogStoragePermission(final Context context, final int themeResId) {
        super(context, themeResId);
    }

    protected DialogStoragePermission(final Context context, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout here. The view lookups and click wiring live in initializeViews,
        // which overrides the base class.
        setContentView(R.layout.dialog_download_permission);
    }

    @Override
    protected void initializeViews() {
        viewCancel = findViewById(R.id.layoutCancel);
        btnRequestPermission = findViewById(R.id.btnRequestPermission);
        btnManualSettings = findViewById(R.id.btnManualSettings);
        btnCancel = findViewById(R.id.btnCancel);

        viewCancel.setOnClickListener(v -> dismiss());
        btnCancel.setOnClickListener(v -> dismiss());
        // A new PermissionManager bound to the stored activity is made on each tap, and the dialog
        // closes right after the request is issued.
        btnRequestPermission.setOnClickListener(v -> {
            PermissionManager permissionManager = new PermissionManager(activity);
            permissionManager.forceRequestForReadAndWriteExternalStorage();
            dismiss();
        });

        btnManualSettings.setOnClickListener(v -> {
            Utility.openAppSettings(activity);
            dismiss();
        });
    }
}
