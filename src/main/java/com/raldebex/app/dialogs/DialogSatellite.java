/*
 * Transparent popup that shows the satellite info layout using the popup animation style, and
 * closes on a tap on its root view.
 */
package com.raldebex.app.dialogs;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.raldebex.app.R;
import com.raldebex.app.dialogs.parent.DialogCustomBackgroundTransparentBase;

public class DialogSatellite extends DialogCustomBackgroundTransparentBase {

    public DialogSatellite(@NonNull Context context) {
        super(context, R.style.PopupDialogAnimationTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_popup_satellite_info);
    }

    @Override
    protected void initializeViews() {
        // The whole root is the close target, so a tap anywhere on it dismisses.
        findViewById(R.id.layoutContainerRoot).setOnClickListener(view -> {
            dismiss();
        });
    }
}
