/*
 * Adds one button to the platform media controller, at its top end corner. A tap opens a quality
 * selector dialog built from the video and the listener given at construction. The button is
 * created lazily, the first time an anchor is set, and is added to the controller on each
 * anchoring.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;

import com.raldebex.app.R;
import com.raldebex.app.dialogs.DialogVideoQualitySelector;
import com.raldebex.app.objects.VideoMedia;

/** The MediaController of the video player, with a settings button that opens the video quality selector.
 */
public class VideoCtrl extends MediaController {

    /** Told when the user picks another video quality. */
    public interface IVideoControl {
        void onVideoSettingsChanged(VideoMedia.VideoQuality videoQuality);
    }

    /**
     * Handed to the quality dialog and not called in this class.
     */
    private final IVideoControl iVideoControl;
    private final VideoMedia videoMedia;
    private ImageButton btnSettings;

    public VideoCtrl(Context context, boolean useFastForward, IVideoControl iVideoControl, VideoMedia videoMedia) {
        super(context, useFastForward);
        this.iVideoControl = iVideoControl;
        this.videoMedia = videoMedia;
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);

        // Created only once; later anchor changes reuse the same button and click listener.
        if (btnSettings == null) {
            btnSettings = new ImageButton(getContext());
            btnSettings.setImageResource(R.drawable.exo_ic_settings);
            btnSettings.setBackgroundColor(Color.TRANSPARENT);
            btnSettings.setOnClickListener(v ->
                    new DialogVideoQualitySelector(getContext(), iVideoControl, videoMedia).show());
        }

        // MediaController is a FrameLayout, so END|TOP gravity pins the button to its top end
        // corner. Adding it after super.setAnchorView places it above the controller's own views.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        addView(btnSettings, params);
    }
}
