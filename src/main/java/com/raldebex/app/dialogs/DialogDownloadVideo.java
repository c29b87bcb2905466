/*
 * Lets the user pick 480p, 720p or 1080p for a video and passes the chosen quality to a
 * DownloadController listener. The constructor picks a background colour from the current theme,
 * and initializeViews paints the controls with it. It makes the three rows a single choice and
 * locks any quality that has no link, is already stored in DownloadDbManager, or already points
 * into the downloads folder. It then moves the selection to a usable quality, fills in the media
 * info, and fetches each link's file size in the background. The download button requires storage
 * permission before sending anything, and the dialog stays open while permission is requested.
 */
package com.raldebex.app.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldebex.app.R;
import com.raldebex.app.controller.persist.DownloadController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.controller.ui.UIController;
import com.raldebex.app.customView.image_view.NVImageView;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.dialogs.parent.DialogCustomBackgroundTransparentBase;
import com.raldebex.app.network.NetworkHelper;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.utils.StorageUtils;

public class DialogDownloadVideo extends DialogCustomBackgroundTransparentBase {
    //----------Data------------------------------------------------------
    private final VideoMedia videoMedia;
    private final boolean isForUpload;
    private final DownloadController.DownloadControllerListener listener;
    /**
     * Background colour for the controls and the cancel gradient. It stays 0, which is fully
     * transparent, for any theme other than the two handled in the constructor.
     */
    private int colorDialogBackground = 0;
    //---------Controls------------------------------------------------------
    private LinearLayout layout480, layout720, layout1080;
    private TextView txt480, txt720, txt1080;
    private TextView txt480pFileSize, txt720pFileSize, txt1080pFileSize;
    private CheckBox checkBox480, checkBox720, checkBox1080;
    private Button btnDownloadNow;
    private NVImageView imgMain;
    private TextView txtArtistName, txtMediaName;
    private View viewCancel;
    private LinearLayout layoutControlsContainer;

    private final Activity activity;

    public DialogDownloadVideo(Activity activity, VideoMedia videoMedia, boolean isForUpload, DownloadController.DownloadControllerListener listener) {
        super(activity);
        this.activity = activity;
        this.videoMedia = videoMedia;
        this.isForUpload = isForUpload;
        this.listener = listener;

        // The theme is read from preferences once, at construction time.
        switch (PreferencesController.getTheme(activity)){
            case APP_THEME:
                //Theme_App
                this.colorDialogBackground = activity.getResources().getColor(R.color.colorPrimary);
                break;
            case THEME_CUSTOM_01:
                //Theme01
                this.colorDialogBackground = activity.getResources().getColor(R.color.colorRelatedsBackground_01);
                break;
        }
    }
    public DialogDownloadVideo(Activity activity, VideoMedia videoMedia, DownloadController.DownloadControllerListener listener) {
        this(activity, videoMedia, false, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_video);
        initializeViews();
    }

    @Override
    protected void initializeViews() {
        layout480 = findViewById(R.id.layout480);
        layout720 = findViewById(R.id.layout720);
        layout1080 = findViewById(R.id.layout1080);
        txt480 = findViewById(R.id.txt480);
        txt720 = findViewById(R.id.txt720);
        txt1080 = findViewById(R.id.txt1080);
        txt480pFileSize = findViewById(R.id.txt480pFileSize);
        txt720pFileSize = findViewById(R.id.txt720pFileSize);
        txt1080pFileSize = findViewById(R.id.txt1080pFileSize);
        checkBox480 = findViewById(R.id.checkbox480);
        checkBox720 = findViewById(R.id.checkbox720);
        checkBox1080 = findViewById(R.id.checkbox1080);
        btnDownloadNow = findViewById(R.id.btnDownload);
        viewCancel = findViewById(R.id.layoutCancel);
        layoutControlsContainer = findViewById(R.id.layoutControlsContainer);

        // Upload mode hides the download-method section and swaps the quality title; the selection
        // and button logic are unchanged.
        if(isForUpload){
            final View layoutContainerDownloadMethod = findViewById(R.id.layoutContainerDownloadMethod);
            layoutContainerDownloadMethod.setVisibility(View.GONE);

            final TextView txtTitleDownloadQuality = findViewById(R.id.txtTitleDownloadQuality);
            txtTitleDownloadQuality.setText(R.string.txt_upload_quality);
        }
        // colorDialogBackground is read here, when the dialog is created, so
        // setColorDialogBackground must be called before the dialog is shown to take effect.
        viewCancel.setBackground(UIController.generateGradientDrawableBottomTop(colorDialogBackground, Color.TRANSPARENT));
        layoutControlsContainer.setBackgroundColor(colorDialogBackground);
        viewCancel.setOnClickListener(view -> {
          dismiss();
        });
        //--------------Views------------------------------
        layout480.setOnClickListener(view -> {
           checkBox480.setChecked(true);
           checkBox720.setChecked(false);
           checkBox1080.setChecked(false);
        });
        layout720.setOnClickListener(view -> {
            checkBox480.setChecked(false);
            checkBox720.setChecked(true);
            checkBox1080.setChecked(false);
        });
        layout1080.setOnClickListener(view -> {
            checkBox480.setChecked(false);
            checkBox720.setChecked(false);
            checkBox1080.setChecked(true);
        });
        // Disable qualities that are unavailable or already downloaded
        boolean flagLocalFile480 = false, flagLocalFile720 = false, flagLocalFile1080 = false;
        // A non-empty link in the stored copy means that resolution was already downloaded.
        final VideoMedia videoMediaLocal = new DownloadDbManager(getContext()).getVideoMedia(videoMedia.getPostId()) ;
        if(videoMediaLocal != null){
            if(!TextUtils.isEmpty(videoMediaLocal.getP480Link())){
                flagLocalFile480 = true;
            }
            if(!TextUtils.isEmpty(videoMediaLocal.getP720Link())){
                flagLocalFile720 = true;
            }
            if(!TextUtils.isEmpty(videoMediaLocal.getP1080Link())){
                flagLocalFile1080 = true;
            }
        }
        // A locked quality is disabled, faded and left checked, and the selection moves on by
        // calling the next row's listener directly. callOnClick runs the listener even though the
        // row was made unclickable, and it also unchecks the locked 480 box. The blocks run in
        // order 480, 720, 1080, so a later block can override an earlier move.
        if (flagLocalFile480
                || TextUtils.isEmpty(videoMedia.getP480Link())
                || videoMedia.getP480Link().contains("Raldebex/Downloads/Videos")){
            checkBox480.setEnabled(false);
            layout480.setClickable(false);
            checkBox480.setChecked(true);
            //---------- Set Alphas
            checkBox480.setAlpha(0.4f);
            txt480.setAlpha(0.4f);

            layout720.callOnClick();
        }
        // If 720 is locked too, the selection moves to 1080. Example: 480 and 720 both locked runs
        // layout720 and then layout1080, leaving only 1080 checked.
        if (flagLocalFile720
                || TextUtils.isEmpty(videoMedia.getP720Link())
                || videoMedia.getP720Link().contains("Raldebex/Downloads/Videos")){
            checkBox720.setEnabled(false);
            layout720.setClickable(false);
            checkBox720.setChecked(true);
            //---------Set Alphas
            checkBox720.setAlpha(0.4f);
            txt720.setAlpha(0.4f);
            layout1080.callOnClick();
        }
        // This block disables its row with setEnabled instead of setClickable and moves the
        // selection back down: to 480 when that box is enabled, else to 720. Example: only 1080
        // downloaded selects 480. With all three locked it selects 720, whose box is disabled, so
        // the button sends nothing.
        if (flagLocalFile1080
                || TextUtils.isEmpty(videoMedia.getP1080Link())
                || videoMedia.getP1080Link().contains("Raldebex/Downloads/Videos")){
            checkBox1080.setEnabled(false);
            layout1080.setEnabled(false);
            checkBox1080.setChecked(true);
            //--------- Set Alphas
            checkBox1080.setAlpha(0.4f);
            txt1080.setAlpha(0.4f);
            if (checkBox480.isEnabled()) layout480.callOnClick();
            else layout720.callOnClick();
        }
        btnDownloadNow.setOnClickListener(view -> {
            //---------Check permission
            PermissionManager permissionManager = new PermissionManager(activity);
            // Without permission, the request is made and the early return keeps the dialog open,
            // so the user can tap again after granting.
            if(permissionManager.checkPermissionForReadExternalStorage()){
                //---Seleted video quality
                VideoMedia.VideoQuality videoQuality = null;
                // Checked in order 480, 720, 1080. A box counts only when it is both checked and
                // enabled, so locked boxes left checked are ignored.
                if(checkBox480.isChecked() && checkBox480.isEnabled()) videoQuality = VideoMedia.VideoQuality.P480;
                else if(checkBox720.isChecked() && checkBox720.isEnabled()) videoQuality = VideoMedia.VideoQuality.P720;
                else if(checkBox1080.isChecked() && checkBox1080.isEnabled()) videoQuality = VideoMedia.VideoQuality.P1080;
                // When no usable quality is selected, the dialog still closes without calling the
                // listener.
                if(videoQuality != null)
                    if(listener != null)
                        listener.onDownload(videoMedia.setDownloadQuality(videoQuality));
            }else{
                permissionManager.requestPermissionForExternalStorage();
                return;
            }
            dismiss();
        });
        imgMain = findViewById(R.id.imgMain);
        txtArtistName = findViewById(R.id.txtArtistName);
        txtMediaName = findViewById(R.id.txtMediaName);
        imgMain.setImage(videoMedia, false, true);
        txtArtistName.setText(videoMedia.getArtistName());
        txtMediaName.setText(videoMedia.getMediaName());

        // Each size lookup runs asynchronously. A null length hides the label with INVISIBLE,
        // keeping its space, and exceptions inside the callback are printed, not rethrown. The
        // callback type requires a return value, hence return null.
        NetworkHelper.getShared().getHttpContentLengthAsync(videoMedia.getP480Link(), contentLength -> {
           try{
               if(contentLength != null){
                   txt480pFileSize.setVisibility(View.VISIBLE);
                   txt480pFileSize.setText(StorageUtils.INSTANCE.formatSize(contentLength));
               }else {
                   txt480pFileSize.setVisibility(View.INVISIBLE);
               }
           }catch(Exception e){ e.printStackTrace(); }
           return null;
        });

        NetworkHelper.getShared().getHttpContentLengthAsync(videoMedia.getP720Link(), contentLength -> {
            try{
                if(contentLength != null){
                    txt720pFileSize.setVisibility(View.VISIBLE);
                    txt720pFileSize.setText(StorageUtils.INSTANCE.formatSize(contentLength));
                }else {
                    txt720pFileSize.setVisibility(View.INVISIBLE);
                }
            }catch(Exception e){ e.printStackTrace(); }
            return null;
        });

        NetworkHelper.getShared().getHttpContentLengthAsync(videoMedia.getP1080Link(), contentLength -> {
            try{
                if(contentLength != null){
                    txt1080pFileSize.setVisibility(View.VISIBLE);
                    txt1080pFileSize.setText(StorageUtils.INSTANCE.formatSize(contentLength));
                }else {
                    txt1080pFileSize.setVisibility(View.INVISIBLE);
                }
            }catch(Exception e){ e.printStackTrace(); }
            return null;
        });
    }

    public int getColorDialogBackground() {
        return colorDialogBackground;
    }

    /**
     * A null argument is ignored and keeps the theme colour. It returns this so the call can be
     * chained after the constructor.
     */
    public DialogDownloadVideo setColorDialogBackground(Integer colorDialogBackground) {
        if(colorDialogBackground == null) return this;
        this.colorDialogBackground = colorDialogBackground;
        return this;
    }
}
