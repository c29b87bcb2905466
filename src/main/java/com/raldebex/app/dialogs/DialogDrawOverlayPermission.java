/*
 * Shows a prompt whose request button opens the overlay permission manager through
 * PermissionDrawOverlayController.openPermissionManager and then dismisses. The cancel area and
 * the cancel button only dismiss. The views are wired in the overridden initializeViews.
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
import com.raldebex.app.permission.PermissionDrawOverlayController;

public class DialogDrawOverlayPermission extends DialogCustomBackgroundTransparentBase {
    //------------Controls-----------------------------------------------
    private View viewCancel;
    private Button btnRequestPermission, btnCancel;

    /**
     * Set only by the two constructors that take an Activity; the request button passes it to
     * PermissionDrawOverlayController.
     */
    private Activity activity;

    public DialogDrawOverlayPermission(Activity activity) {
        // Uses the activity both as the dialog context and as the activity handed to the
        // permission controller.
        this(activity, activity);
    }

    public DialogDrawOverlayPermission(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    public DialogDrawOverlayPermission(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogDrawOverlayPermission(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_draw_overlay_permission);
    }

    @Override
    protected void initializeViews() {
        viewCancel = findViewById(R.id.layoutCancel);
        btnRequestPermission = findViewById(R.id.btnRequestPermission);
        btnCancel = findViewById(R.id.btnCancel);
        viewCancel.setOnClickListener(view -> {
           dismiss();
        });
        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
        btnRequestPermission.setOnClickListener(view -> {
            PermissionDrawOverlayController.openPermissionManager(activity);
            dismiss();
        });
    }
}
