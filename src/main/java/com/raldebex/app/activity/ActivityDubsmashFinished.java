/*
 * Presents a finished video, whose file path arrives as an intent extra, and offers ways to view,
 * share or save it. The path lives in one field, Final. onCreate restores it from saved state,
 * onResume reads it from the intent only while it is still empty, and a save into a folder picked
 * in the folder picker replaces it. Every button builds a content URI for that path through
 * FileProvider, with the package name plus ".provider" as the authority. The file must therefore
 * sit under a path that this provider is set up to expose.
 */
package com.raldebex.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.raldebex.app.R;
import com.raldebex.app.utils.Utility;

import ir.dranenix.logger.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import lib.folderpicker.FolderPicker;

public class ActivityDubsmashFinished extends AppCompatActivity implements View.OnClickListener  {

    private static final String TAG = "ActivityDubsmashFinished";
    /**
     * Used both as the incoming intent extra key and as the saved-state key, so both sources of
     * the path share one name.
     */
    public static final String KEY_EXTRA_VIDEO_PATH = "KEY_EXTRA_VIDEO_PATH";

    // views region:
    RelativeLayout layoutShareContainer;
    LinearLayout share_at,share_more,share_envelope,share_download,share_upload,share_instagram;

    // variables region:
    private final int REQUEST_DIRECTORY = 2019;
    /**
     * Current path of the video file. It is null until restored or read from the intent, and it
     * becomes the saved copy's path after a successful save.
     */
    private  String Final = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: flag-00");
        super.onCreate(savedInstanceState);
        // Restoring here lets a path changed by a save survive recreation, rather than being
        // replaced by the intent's original path, whose file the save deleted.
        if (savedInstanceState != null) {
            Final = savedInstanceState.getString(KEY_EXTRA_VIDEO_PATH);
        }
        setContentView(R.layout.activity_dubsmash_finished);
        initializeView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_EXTRA_VIDEO_PATH, Final);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without an intent, or without a path in it, nothing can be shown, so each case toasts
        // and closes.
        if(getIntent() == null) {
            Utility.toastLong(this,"Failed to open video!");
            finish();
        } else if (Final == null) {
            // keep the path of a saved copy instead of the moved original
            Final = getIntent().getStringExtra(KEY_EXTRA_VIDEO_PATH);
            if((Final == null)) {
                Utility.toastLong(this,"Failed to open video!");
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: flag-00");
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed folder choice goes on; a cancelled picker leaves both the file and
        // Final untouched.
        if ((requestCode == REQUEST_DIRECTORY) && (resultCode == RESULT_OK)
        ) {
            // moves the video into the selected folder
            try {
                // The picker returns the chosen folder path under the extra key "data". A null
                // result intent or missing extras throws and ends in the catch below.
                String folderPath = data.getExtras().getString("data");

                File videoFileThatNeedsToBeCopied;
                videoFileThatNeedsToBeCopied = new File(Final);

                File videofileCopyingHere;
                // The file name is stamped with the current time to the second. For example,
                // folder F with a stamp in yyyy_MM_dd_HH_mm_ss form gives F/Raldebex Music
                // Clip_<stamp>.mp4, so saves made in different seconds get different names.
                String savedPath = folderPath + "/Raldebex Music Clip_" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".mp4";
                videofileCopyingHere = new File(savedPath);

                // The order is copy first, then repoint Final, then delete the source. If the copy
                // throws, Final still names the untouched original and no file is lost.
                Utility.copyFile(videoFileThatNeedsToBeCopied, videofileCopyingHere);
                Final = savedPath;
                videoFileThatNeedsToBeCopied.delete();

                Toast.makeText(this, "File Saved!", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                // Any failure in the save steps ends in one toast instead of a crash.
                e.printStackTrace();
                e.getMessage();
                Utility.toastLong(this, "Failed to save video!");
            }
        }
    }

    private void initializeView() {
        // initializing views:
        layoutShareContainer = findViewById(R.id.layoutShareContainer);

        share_download=findViewById(R.id.share_download);
        share_instagram=findViewById(R.id.share_insta);
        share_envelope=findViewById(R.id.share_envelope);
        share_at=findViewById(R.id.share_at);
        share_more=findViewById(R.id.share_more);
        share_upload=findViewById(R.id.share_upload);
        // set click listener
        share_download.setOnClickListener(this);
        share_instagram.setOnClickListener(this);
        share_envelope.setOnClickListener(this);
        share_at.setOnClickListener(this);
        share_more.setOnClickListener(this);
        share_upload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity against the stored views, so each branch runs only
        // for the view it was bound to.
        if(v == share_upload) {
            Log.d(TAG, "onClick: flag-final:\n" + Final);
            Intent intent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider",new File(Final)) );
            // The read grant lets the receiving viewer open the content URI; without it the viewer
            // could not read the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // setDataAndType sets the URI and the video/mp4 type together, because setData on its
            // own would clear any type already set.
            intent.setDataAndType( FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider",new File(Final)), "video/mp4");
            startActivity(intent);
        } else if(v == share_more) {
            Intent sharingIntent = new Intent (android.content.Intent.ACTION_SEND);
            File f=new File(Final);
            // If the file no longer exists at the current path, this tap does nothing.
            if (f.exists())
            {
                sharingIntent.setType("application/mp4");
                Uri uri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider",f);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                startActivity(Intent.createChooser(sharingIntent, "Share File"));
            }
        }else if (v == share_at) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("vnd.android.cursor.dir/email");
            // An empty recipient list leaves the address for the user to fill in within the mail
            // app.
            intent.putExtra(Intent.EXTRA_EMAIL , new String[0]);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider",new File(Final)));
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            startActivity(Intent.createChooser(intent, "Send email..."));
        }else if (v == share_envelope) {
            // Three package names are tried in order, and the share goes to the first one that is
            // installed. If none is installed, a toast reports it instead.
            if (Utility.isAppAvailable(getApplicationContext(), "org.telegram.messenger")) {
                Log.d(TAG, "onClick: flag-*1");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.setPackage("org.telegram.messenger");
                // Passing the content URI's string through Uri.parse yields an equal URI, so this
                // matches the direct form used in the other branches.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider",new File(Final)).toString()));
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }else if (Utility.isAppAvailable(getApplicationContext(), "org.layoutTelegram.messenger")) {
                Log.d(TAG, "onClick: flag-*2");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.setPackage("org.layoutTelegram.messenger");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider",new File(Final)).toString()));
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }else if (Utility.isAppAvailable(getApplicationContext(), "org.thunderdog.challegram")) {
                Log.d(TAG, "onClick: flag-*3");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.setPackage("org.thunderdog.challegram");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider",new File(Final)).toString()));
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }else {
                Log.d(TAG, "onClick: flag-*4");
                Utility.toastShort(this, "Telegram not Installed"); }
        }else if(v == share_instagram){
            // Same pattern with two package names: the first one installed receives the video, and
            // otherwise a toast is shown.
            if(Utility.isAppAvailable(getApplicationContext(), "com.instagram.android")){
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.setPackage("com.instagram.android");
                File sharedFile = new File(Final);
                Uri mediaUri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider",sharedFile);
                share.putExtra(Intent.EXTRA_STREAM,  mediaUri);

                startActivity(Intent.createChooser(share, "Share to"));
            }else if(Utility.isAppAvailable(getApplicationContext(), "com.layoutInstagram.android")){
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.setPackage("com.layoutInstagram.android");
                File sharedFile = new File(Final);
                Uri mediaUri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider",sharedFile);
                share.putExtra(Intent.EXTRA_STREAM,  mediaUri);

                startActivity(Intent.createChooser(share, "Share to"));
            }else {
                Utility.toastShort(this, "Instagram not installed"); }
        }else if(v==share_download){
            // Opens the folder picker for a result. The request code REQUEST_DIRECTORY is what
            // onActivityResult matches to recognise the chosen folder coming back.
            Intent i = new Intent(this, FolderPicker.class);
            startActivityForResult(i, REQUEST_DIRECTORY);
        }


    }
}
