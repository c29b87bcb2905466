/*
 * Lets the user pick low or high quality for one song or podcast and hands the choice to a
 * DownloadController listener. initializeViews fills in the media info and requests each link's
 * file size in the background. It disables any quality that has no download link or already exists
 * locally, checked against DownloadDbManager and the media's own links. The download button reads
 * the two checkboxes, checks storage permission through PermissionManager, and passes the media
 * with its chosen quality to the listener. The dialog closes in every case, and isForUpload only
 * changes the title text.
 */
package com.raldebex.app.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldebex.app.R;
import com.raldebex.app.controller.persist.DownloadController;
import com.raldebex.app.customView.image_view.NVImageView;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.dialogs.parent.DialogCustomBackgroundTransparentBase;
import com.raldebex.app.network.NetworkHelper;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.utils.FileUtils;
import com.raldebex.app.utils.StorageUtils;

import ir.dranenix.logger.Log;

public class DialogDownloadSong extends DialogCustomBackgroundTransparentBase {
    private static final String TAG = "DialogDownloadSong";
    //------------DATA----------------------------------------------
    private final SongMedia songMedia;
    /**
     * Only swaps the quality title for the upload wording; the rest of the flow is identical.
     */
    private final boolean isForUpload;
    private final DownloadController.DownloadControllerListener listener;
    private final Activity activity;
    //----------Controls------------------------------------------------
    private LinearLayout layoutHQ, layoutLQ;
    private TextView txtLq, txtHq;
    private CheckBox checkBoxLQ, checkBoxHQ;
    private Button btnDownloadNow;
    private TextView txtLqFileSize, txtHqFileSize;
    private NVImageView imgMain;
    private TextView txtArtistName, txtMediaName;
    private View viewCancel;

    public DialogDownloadSong(Activity activity, SongMedia songMedia, DownloadController.DownloadControllerListener listener) {
        this(activity, songMedia, false, listener);
    }
    public DialogDownloadSong(Activity activity, SongMedia songMedia, boolean isForUpload, DownloadController.DownloadControllerListener listener) {
        super(activity);
        this.activity = activity;
        this.songMedia = songMedia;
        this.isForUpload = isForUpload;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_song);
        initializeViews();
    }

    @Override
    protected void initializeViews() {
        viewCancel = findViewById(R.id.layoutCancel);
        layoutHQ = findViewById(R.id.layoutHQ);
        layoutLQ = findViewById(R.id.layoutLQ);
        txtLq = findViewById(R.id.txtLq);
        txtHq = findViewById(R.id.txtHq);
        checkBoxLQ = findViewById(R.id.checkboxLQ);
        checkBoxHQ = findViewById(R.id.checkboxHQ);
        btnDownloadNow = findViewById(R.id.btnDownloadNow);
        txtLqFileSize = findViewById(R.id.txtLqFileSize);
        txtHqFileSize = findViewById(R.id.txtHqFileSize);
        txtMediaName = findViewById(R.id.txtMediaName);
        txtArtistName = findViewById(R.id.txtArtistName);
        imgMain = findViewById(R.id.imgMain);
        if(isForUpload){
            final TextView txtTitleDownloadQuality = findViewById(R.id.txtTitleDownloadQuality);
            txtTitleDownloadQuality.setText(R.string.txt_upload_quality);
        }
        //Get download links file-size
        NetworkHelper.getShared().getHttpContentLengthAsync(songMedia.getDownloadLqLink(), contentLength -> {
            try{
                if(contentLength != null){
                    txtLqFileSize.setVisibility(View.VISIBLE);
                    txtLqFileSize.setText(StorageUtils.INSTANCE.formatSize(contentLength));
                }
                else
                    txtLqFileSize.setVisibility(View.INVISIBLE);
            }catch(Exception e){ e.printStackTrace(); }
            return null;
        });
        NetworkHelper.getShared().getHttpContentLengthAsync(songMedia.getDownloadHqLink(), contentLength -> {
           try{
               if(contentLength != null){
                   txtHqFileSize.setVisibility(View.VISIBLE);
                   txtHqFileSize.setText(StorageUtils.INSTANCE.formatSize(contentLength));
               }else {
                   txtHqFileSize.setVisibility(View.INVISIBLE);
               }
           }catch(Exception e){ e.printStackTrace(); }
           return null;
        });
        //--------Setup SongMedia
        txtMediaName.setText(songMedia.getMediaName());
        txtArtistName.setText(songMedia.getArtistName());
        imgMain.setImage(songMedia);
        //------------Views
        viewCancel.setOnClickListener(view -> {
          dismiss();
        });
        // The two rows act as a single choice: tapping one checks its box and clears the other.
        // Rows disabled below no longer respond to taps.
        layoutHQ.setOnClickListener(view -> {
            checkBoxHQ.setChecked(true);
            checkBoxLQ.setChecked(false);
        });
        layoutLQ.setOnClickListener(view -> {
            checkBoxHQ.setChecked(false);
            checkBoxLQ.setChecked(true);
        });
        //-----------Disable items that are downloaded already
        boolean flagLocalFileLQ = false, flagLocalFileHQ = false;
        DownloadDbManager dbManager = new DownloadDbManager(getContext());
        SongMedia localSongMedia = null;
        // Podcasts and songs are looked up by post id through separate DownloadDbManager methods,
        // so the right one must match the media type.
        if(this.songMedia.isPodcast())
            localSongMedia = dbManager.getPodcastMedia(songMedia.getPostId());
        else
            localSongMedia = dbManager.getSongMedia(songMedia.getPostId());
        // A non-empty local link for a quality means that quality was already downloaded.
        if(localSongMedia != null){
            if(!TextUtils.isEmpty(localSongMedia.getLQLink()))
                flagLocalFileLQ = true;
            if(!TextUtils.isEmpty(localSongMedia.getHQLink()))
                flagLocalFileHQ = true;
        }
        // LQ is locked when it has no download link, is already downloaded, or its LQ link is
        // itself a local URI. The disabled box is left checked, and HQ is checked too if it is
        // still enabled. The button ignores disabled boxes, so with both checked HQ is chosen.
        // Example: LQ downloaded and HQ available gives LQ checked and disabled, HQ checked, and
        // the result is HQ.
        if(TextUtils.isEmpty(songMedia.getDownloadLqLink()) ||
                flagLocalFileLQ || FileUtils.isLocalUri(this.songMedia.getLQLink())){
            checkBoxLQ.setChecked(true);
            layoutLQ.setEnabled(false);
            checkBoxLQ.setEnabled(false);
            txtLq.setAlpha(0.4f);
            checkBoxLQ.setAlpha(0.4f);

            if(checkBoxHQ.isEnabled()){
                checkBoxHQ.setChecked(true);
            }
        }

        // Same lock for HQ; when it fires, LQ becomes the selection if it is still enabled. If
        // both qualities are locked, both boxes end up checked but disabled, and the button sends
        // nothing.
        if(TextUtils.isEmpty(songMedia.getDownloadHqLink()) ||
                flagLocalFileHQ || FileUtils.isLocalUri(songMedia.getHQLink())){
            checkBoxHQ.setChecked(true);
            checkBoxHQ.setEnabled(false);
            layoutHQ.setEnabled(false);
            txtHq.setAlpha(0.4f);
            checkBoxHQ.setAlpha(0.4f);

            if(checkBoxLQ.isEnabled()){
                checkBoxLQ.setChecked(true);
            }
        }

        btnDownloadNow.setOnClickListener(view -> {
            Log.d(TAG, "initializeViews: flag-00");
            SongMedia.SongQuality sQuality = null;
            // HQ is tested first, so it wins whenever both enabled boxes are checked. A disabled
            // box never counts, even when checked.
            if(checkBoxHQ.isChecked() && checkBoxHQ.isEnabled()){
                sQuality = SongMedia.SongQuality.HQ;
            }else if(checkBoxLQ.isChecked() && checkBoxLQ.isEnabled()){
                sQuality = SongMedia.SongQuality.LQ;
            }
            Log.d(TAG, "initializeViews: flag-01_SQuality:  " + sQuality);
            if(sQuality != null){
                //---------Check permission
                PermissionManager permissionManager = new PermissionManager(activity);
                // Without permission, the request is made and nothing is sent. The dialog still
                // closes, so the download has to be started again after granting. It is also
                // dismissed when no quality was selectable.
                if(permissionManager.checkPermissionForReadExternalStorage()){
                    if(listener != null)
                        listener.onDownload(songMedia.setDownloadQuality(sQuality));
                }else{
                    permissionManager.requestPermissionForExternalStorage();
                }
            }
            dismiss();
        });
    }
}
