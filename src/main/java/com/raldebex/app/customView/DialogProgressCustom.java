/*
 * Progress dialog that inflates the progressdialog_plus layout, using PopupDialogAnimationTheme on
 * the transparent-background base dialog; DialogLoading creates and shows it.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.os.Bundle;

import com.raldebex.app.R;
import com.raldebex.app.dialogs.parent.DialogCustomBackgroundTransparentBase;

public class DialogProgressCustom extends DialogCustomBackgroundTransparentBase {

    public DialogProgressCustom(Context context) {
        super(context,R.style.PopupDialogAnimationTheme);
    }

    @Override
    protected void initializeViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set after the parent's onCreate has run.
        setContentView(R.layout.progressdialog_plus);
    }
}
