/*
 * Lets the user pick a 480p, 720p or 1080p video quality from three rows with checkboxes. On
 * opening, the checkboxes match the quality stored in PreferencesController. Any quality the given
 * VideoMedia has no link for is then dimmed, made unclickable and unchecked, and its check passes
 * to another quality. Tapping an enabled row saves that quality, tells the optional IVideoControl
 * and dismisses.
 */
package com.raldebex.app.dialogs;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldebex.app.R;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.customView.VideoCtrl;
import com.raldebex.app.objects.VideoMedia;

public class DialogVideoQualitySelector extends Dialog {

    /**
     * Optional. When it is null, a choice is only saved to preferences.
     */
    private final VideoCtrl.IVideoControl iVideoControl;
    /**
     * Holds the link for each quality. When it is null, no row is disabled.
     */
    private final VideoMedia videoMedia;

    private LinearLayout layout480;
    private LinearLayout layout720;
    private LinearLayout layout1080;

    private CheckBox checkBox480;
    private CheckBox checkBox720;
    private CheckBox checkBox1080;

    private TextView txt480;
    private TextView txt720;
    private TextView txt1080;

    public DialogVideoQualitySelector(Context context, VideoCtrl.IVideoControl iVideoControl,
                                      VideoMedia videoMedia) {
        super(context);
        this.iVideoControl = iVideoControl;
        this.videoMedia = videoMedia;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_quality_selector);

        if(getWindow() != null) {
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // Runs after setContentView so the lookups find this dialog's views.
        initializeViews();

    }

    private void initializeViews() {
        layout480 = findViewById(R.id.layout480);
        layout720 = findViewById(R.id.layout720);
        layout1080 = findViewById(R.id.layout1080);

        txt480 = findViewById(R.id.txt480);
        txt720 = findViewById(R.id.txt720);
        txt1080 = findViewById(R.id.txt1080);

        checkBox480 = findViewById(R.id.checkbox480);
        checkBox720 = findViewById(R.id.checkbox720);
        checkBox1080 = findViewById(R.id.checkbox1080);

        // Each row handler sets the three checkboxes, saves the choice before notifying the
        // listener, and then closes the dialog.
        layout480.setOnClickListener(view -> {
            checkBox480.setChecked(true);
            checkBox720.setChecked(false);
            checkBox1080.setChecked(false);

            PreferencesController.setVideoQuality(getContext(), VideoMedia.VideoQuality.P480);
            if(iVideoControl != null)
                iVideoControl.onVideoSettingsChanged(VideoMedia.VideoQuality.P480);
            dismiss();
        });

        layout720.setOnClickListener(view -> {
            checkBox480.setChecked(false);
            // The 720 box is checked only if it is still enabled; the other two rows check their
            // boxes without that test.
            if(checkBox720.isEnabled()){
                checkBox720.setChecked(true);
            }
            checkBox1080.setChecked(false);
            PreferencesController.setVideoQuality(getContext(), VideoMedia.VideoQuality.P720);
            if(iVideoControl != null)
                iVideoControl.onVideoSettingsChanged(VideoMedia.VideoQuality.P720);
            dismiss();
        });

        layout1080.setOnClickListener(view -> {
            checkBox480.setChecked(false);
            checkBox720.setChecked(false);
            checkBox1080.setChecked(true);
            PreferencesController.setVideoQuality(getContext(), VideoMedia.VideoQuality.P1080);
            if(iVideoControl != null)
                iVideoControl.onVideoSettingsChanged(VideoMedia.VideoQuality.P1080);
            dismiss();
        });

        // Starts from the saved quality. The link checks below may then move the check.
        VideoMedia.VideoQuality videoQuality = PreferencesController.getVideoQuality(getContext());
        switch (videoQuality){
            case P480:
                checkBox480.setChecked(true);
                checkBox720.setChecked(false);
                checkBox1080.setChecked(false);
                break;
            case P720:
                checkBox480.setChecked(false);
                checkBox720.setChecked(true);
                checkBox1080.setChecked(false);
                break;
            case P1080:
                checkBox480.setChecked(false);
                checkBox720.setChecked(false);
                checkBox1080.setChecked(true);
                break;
        }

        // Dim and disable qualities the video has no link for, moving the check to another one
        if(videoMedia != null){
            // The three checks run in order 480, 720, 1080, and each passes the check to the next
            // quality only if that box is still enabled at that moment. Example: with only a 1080
            // link, 480 is empty so 720 gets the check, because 720 is not yet disabled. Then 720
            // is empty so the check moves to 1080, and 1080 stays checked. Only the checks change
            // here; the saved preference is left as it was.
            if(TextUtils.isEmpty(videoMedia.getP480Link())){
                checkBox480.setAlpha(0.4f);
                txt480.setAlpha(0.4f);
                checkBox480.setEnabled(false);
                // This must come after the setOnClickListener call above, because setting a click
                // listener marks a view clickable again and would undo it.
                layout480.setClickable(false);

                checkBox480.setChecked(false);
                if(checkBox720.isEnabled()){
                    checkBox720.setChecked(true);
                }
            }

            if(TextUtils.isEmpty(videoMedia.getP720Link())){
                checkBox720.setAlpha(0.4f);
                txt720.setAlpha(0.4f);
                checkBox720.setEnabled(false);
                layout720.setClickable(false);

                checkBox720.setChecked(false);

                if(checkBox1080.isEnabled()){
                    checkBox1080.setChecked(true);
                }
            }

            if(TextUtils.isEmpty(videoMedia.getP1080Link())){
                checkBox1080.setAlpha(0.4f);
                txt1080.setAlpha(0.4f);
                checkBox1080.setEnabled(false);
                layout1080.setClickable(false);

                checkBox1080.setChecked(false);

                // The check wraps around to 480. Example: with only a 480 link and 720 saved, the
                // 720 step moves the check to 1080, then this step moves it from 1080 to 480.
                if(checkBox480.isEnabled()){
                    checkBox480.setChecked(true);
                }
            }
        }
    }
}
