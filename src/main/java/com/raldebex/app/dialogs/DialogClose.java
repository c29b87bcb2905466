/*
 * Shows an exit menu on a transparent-background dialog. Each button first dismisses the dialog
 * and then runs one action: open a fixed profile link, share a promotional text, open app rating,
 * or shut the app down. Tapping the outer container only dismisses. The views are wired in
 * initializeViews, which this class overrides from its base.
 */
package com.raldebex.app.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raldebex.app.R;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.dialogs.parent.DialogCustomBackgroundTransparentBase;
import com.raldebex.app.utils.Utility;

public class DialogClose extends DialogCustomBackgroundTransparentBase {
    /**
     * Kept because the power-off action needs an Activity, not just the dialog's Context, to close
     * modules and finish the task.
     */
    private Activity activity;

    public DialogClose(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_close);

    }

    @Override
    protected void initializeViews() {
        FrameLayout btnDismiss = findViewById(R.id.layoutContainer);
        btnDismiss.setOnClickListener(view -> {
            dismiss();
        });
        //-----------Buttons----------------------------------------
        ImageView imgInstagram = findViewById(R.id.imgInstagram);
        ImageView imgPowerOff = findViewById(R.id.imgPowerOff);
        ImageView imgShare = findViewById(R.id.imgShare);
        imgInstagram.setOnClickListener(view -> {
            dismiss();
            Utility.openInstagramLink(getContext(), "https://www.instagram.com/example_profile/");
        });
        imgPowerOff.setOnClickListener(view -> {
            dismiss();
            // Modules are closed before finishAffinity, so they are torn down while the activity
            // is still alive. finishAffinity then finishes this activity and every activity below
            // it in the task that shares its affinity.
            AppController.closeAllModules(activity);
            activity.finishAffinity();
        });
        imgShare.setOnClickListener(view -> {
            dismiss();
            Utility.shareText(getContext(),
                    "Latest Persian Songs, Music Videos, Albums, Playlists, Online Radio, Audio Books and much more, all in one app, Tunora! Get it now on Google Play:" +
                            "\n\n" +
                            "https://play.google.com/store/apps/details?id=com.example.app");
        });
        LinearLayout layoutGooglePlayRating = findViewById(R.id.layoutGooglePlayRating);
        layoutGooglePlayRating.setOnClickListener(view -> {
            dismiss();
            Utility.rateApplication(getContext());
        });
    }
}
