/*
 * Turns a media item into a download request. show() opens a loading dialog and checks storage
 * permissions. It then completes the media on a background thread through
 * MediaController.getCompletedMedia and picks a song or video flow on the main looper. Songs go
 * through a buy-or-download dialog, a quality dialog or a direct low-quality download. Videos go
 * through a quality dialog or a direct 480p download. The direct paths set the quality and link on
 * the media and pass it to DownloadControllerListener.onDownload, and the dialogs are given the
 * same listener.
 */
package com.raldebex.app.controller.persist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.raldebex.app.R;
import com.raldebex.app.controller.media.MediaController;
import com.raldebex.app.customView.DialogLoading;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.dialogs.DialogBuyDownloadSong;
import com.raldebex.app.dialogs.DialogDownloadSong;
import com.raldebex.app.dialogs.DialogDownloadVideo;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.permission.PermissionManager;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;

public class DownloadController
{
    private static final String TAG = "DownloadController";

    private static final int CODE_PERMISSION = 2000;

    /**
     * Holds the same object as activity, used as a Context for the loading dialog and for
     * startActivity.
     */
    private final Context context;
    private final Activity activity;
    private final DownloadControllerListener listener;
    private final boolean isForUpload;
    /**
     * Not final because show() replaces it with the completed media on the worker thread, before
     * the main-looper block reads it.
     */
    private MediaBase mediaBase;

    private final String KEY_NULL = "NULL";

    /**
     * Optional background color, null unless set, and passed only to the video dialog.
     */
    private Integer colorDialogBackground = null;

    public DownloadController (Activity activity, MediaBase mediaBase, boolean isForUpload, DownloadControllerListener listener)
    {
        this.activity = activity;
        this.context = activity;
        // Copies the cover image link into the image link, then stores the media object the setter
        // returns.
        this.mediaBase = mediaBase.setImageLink(mediaBase.getImageCoverLink());
        this.isForUpload = isForUpload;
        this.listener = listener;
    }

    public DownloadController (Activity activity, MediaBase mediaBase, DownloadControllerListener listener)
    {
        this(activity, mediaBase, false, listener);
    }

    /**
     * Needs both read and write external storage permission. If either is missing, it only
     * requests permission and hides the loading dialog, and it does not retry, so show() has to be
     * called again after the user grants permission. With permission, the media lookup runs off
     * the main thread and the dialogs open on the main looper, where the loading dialog is also
     * hidden.
     */
    public void show ()
    {
        Log.d(TAG, "show: flag-00");

        DialogLoading.show(context);

        PermissionManager permissionManager = new PermissionManager(this.activity);
        if (permissionManager.checkPermissionForReadExternalStorage() && permissionManager.checkPermissionForWriteExternalStorage())
        {
            Log.d(TAG, "show: flag-02");

            new Thread(() ->
            {
                Log.d(TAG, "show: flag-03");

                // The main-looper block below reads this field, so the completed media must be
                // written here first.
                mediaBase = MediaController.getCompletedMedia(mediaBase);

                ExecutorUtils.runOnMainLooper(() ->
                {
                    Log.d(TAG, "show: flag-04");

                    // Media that is neither SongMedia nor VideoMedia opens no dialog, but the
                    // loading dialog is still hidden.
                    if (mediaBase instanceof SongMedia) show((SongMedia) mediaBase);
                    else if (mediaBase instanceof VideoMedia) show((VideoMedia) mediaBase);

                    DialogLoading.hide();
                });
            })
            .start();
        }
        else
        {
            Log.d(TAG, "show: flag-01");

            permissionManager.requestPermissionForExternalStorage();

            DialogLoading.hide();
        }
    }

    /**
     * Chooses the song flow from the links that are present. With no buy link, having both HQ and
     * LQ links opens the quality dialog; otherwise a buy/download dialog opens, and its DOWNLOAD
     * choice starts an LQ download. With a buy link, BUY opens the link, and DOWNLOAD repeats the
     * two-link check before falling back to a permission and downloads-database check. Example:
     * buy link empty, HQ empty, LQ set means one link is missing, so the buy/download dialog
     * appears.
     */
    private void show (SongMedia songMedia)
    {
        ir.dranenix.logger.Log.d(TAG, "show: flag-00:\n" + GsonManager.gsonDefault.toJson(songMedia));
        ir.dranenix.logger.Log.d(TAG, "show-d: flag-download_link Lq:\n" + songMedia.getDownloadLqLink());
        ir.dranenix.logger.Log.d(TAG, "show-d: flag-download_link Hq:\n" + songMedia.getDownloadHqLink());
        ir.dranenix.logger.Log.d(TAG, "show-d: flag-buy:\n" + songMedia.getBuyLink());


        try
        {
            if (Utility.isEmpty(songMedia.getBuyLink()))
            {
                ir.dranenix.logger.Log.d(TAG, "show: flag-01");

                // Both links must be non-empty, because one quality alone does not open the
                // quality dialog.
                if ((!Utility.isEmpty(songMedia.getDownloadHqLink())) && (!Utility.isEmpty(songMedia.getDownloadLqLink())))
                {
                    ir.dranenix.logger.Log.d(TAG, "show: flag-04");

                    new DialogDownloadSong(this.activity, songMedia, this.listener).show();
                }
                else
                {
                    ir.dranenix.logger.Log.d(TAG, "show: flag-02");

                    new DialogBuyDownloadSong(this.activity, buyDownloadState ->
                    {
                        ir.dranenix.logger.Log.d(TAG, "show: flag-03");

                        // BUY does nothing on this path, since there is no buy link to open.
                        if (buyDownloadState.equals(BuyDownloadState.DOWNLOAD))
                        {
                            // Marks the song offline and puts the generic download link in the LQ
                            // slot with LQ quality, so the listener receives a single link with a
                            // matching quality.
                            listener.onDownload(songMedia.setOfflineMode(true)
                                    .setDownloadLqLink(songMedia.getDownloadLink())
                                    .setDownloadQuality(SongMedia.SongQuality.LQ));
                        }
                    }, true)
                    .show();
                }
            }
            else
            {
                ir.dranenix.logger.Log.d(TAG, "show: flag-05");

                new DialogBuyDownloadSong(this.activity, buyDownloadState ->
                {

                    ir.dranenix.logger.Log.d(TAG, "show: flag-06");

                    switch (buyDownloadState)
                    {
                        case BUY:
                            try
                            {
                                ir.dranenix.logger.Log.d(TAG, "show: flag-14");

                                if (context == null) return;

                                // An ACTION_VIEW intent on the buy link, wrapped in a chooser so
                                // the user picks the app; the extras carry a fixed subject and the
                                // link as text.
                                final Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);

                                emailIntent.setData(Uri.parse(songMedia.getBuyLink()));

                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Buy Media");
                                emailIntent.putExtra(Intent.EXTRA_TEXT, songMedia.getBuyLink());

                                // Any exception from parsing the link or starting the chooser is
                                // caught below and only printed.
                                context.startActivity(Intent.createChooser(emailIntent, "Complete Action Using"));
                            }
                            catch (Exception e) { e.printStackTrace(); }
                            break;

                        case DOWNLOAD:
                            ir.dranenix.logger.Log.d(TAG, "show: flag-07");

                            if ((!Utility.isEmpty(songMedia.getDownloadHqLink())) && (!Utility.isEmpty(songMedia.getDownloadLqLink())))
                            {
                                ir.dranenix.logger.Log.d(TAG, "show: flag-12");

                                try
                                {
                                    ir.dranenix.logger.Log.d(TAG, "show: flag-13");

                                    new DialogDownloadSong(this.activity, songMedia, this.listener).show();
                                }
                                catch (Exception e) { e.printStackTrace(); }
                            }
                            else
                            {
                                ir.dranenix.logger.Log.d(TAG, "show: flag-08");

                                // Permission is checked again because this callback runs later,
                                // when the user taps DOWNLOAD.
                                PermissionManager permissionManager = new PermissionManager(activity);
                                if (permissionManager.checkPermissionForWriteExternalStorage() && permissionManager.checkPermissionForReadExternalStorage())
                                {
                                    ir.dranenix.logger.Log.d(TAG, "show: flag-09");

                                    DownloadDbManager downloadDbManager = new DownloadDbManager(activity);
                                    // Skips songs already recorded in the downloads database,
                                    // showing only a toast instead of starting a second download.
                                    if (downloadDbManager.isInDownloads(songMedia))
                                    {
                                        ir.dranenix.logger.Log.d(TAG, "show: flag-10");

                                        Utility.toastLong(this.activity, this.activity.getResources().getString(R.string.toast_already_downloaded_message));
                                    }
                                    else
                                    {
                                        ir.dranenix.logger.Log.d(TAG, "show: flag-11");

                                        listener.onDownload(songMedia.setOfflineMode(true)
                                                .setDownloadQuality(SongMedia.SongQuality.LQ)
                                                .setDownloadLqLink(songMedia.getDownloadLink()));
                                    }
                                }
                                else permissionManager.requestPermissionForExternalStorage();
                            }
                            break;
                    }
                })
                .show();
            }
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Checks storage permission again, and only requests it if missing. When the 480p, 720p and
     * 1080p links are all empty, the generic download link is stored as the 480p link and sent
     * straight to the listener. Otherwise the video quality dialog opens with the configured
     * background color.
     */
    private void show (VideoMedia videoMedia)
    {
        try
        {
            PermissionManager permissionManager = new PermissionManager(this.activity);
            if (permissionManager.checkPermissionForWriteExternalStorage() && permissionManager.checkPermissionForReadExternalStorage())
            {
                if (TextUtils.isEmpty(videoMedia.getP480Link()) && TextUtils.isEmpty(videoMedia.getP720Link()) && TextUtils.isEmpty(videoMedia.getP1080Link()))
                {
                    listener.onDownload(videoMedia.setDownloadQuality(VideoMedia.VideoQuality.P480)
                            .setP480Link(videoMedia.getDownloadLink()));
                }
                else
                {
                    new DialogDownloadVideo(this.activity, videoMedia, this.listener)
                            .setColorDialogBackground(this.colorDialogBackground)
                            .show();
                }
            }
            else permissionManager.requestPermissionForExternalStorage();
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The choice reported by the buy/download dialog, which the song flow switches on.
     */
    public enum BuyDownloadState { DOWNLOAD, BUY }

    public Integer getColorDialogBackground() { return colorDialogBackground; }

    /**
     * Fluent setter; call it before show(), because the video flow reads the value when it builds
     * its dialog.
     */
    public DownloadController setColorDialogBackground(Integer colorDialogBackground)
    {
        this.colorDialogBackground = colorDialogBackground;

        return this;
    }

    /**
     * Receives the media to download; on the direct paths its quality and link are already set.
     */
    public interface DownloadControllerListener { void onDownload (MediaBase mediaBase); }

    public interface DownloadControllerBuyDownloadListener { void onDownloadOrBuySelected (BuyDownloadState buyDownloadState); }
}
