/*
 * Drives a panel that shows either a song's lyrics or its description with two link rows, and lets
 * the user send lyrics for a song that has none. startLyrics and startInfo reset the panel to a
 * loading state and launch GetLyricsAsync or GetInfoAsync, which call back into this class on the
 * main thread to fill or replace that state. The song passed to either start method is kept for
 * the submit dialog. stop cancels both tasks and hides the panel. Touch handling on the lyrics
 * text and clicks on the link rows are also routed through this class.
 */
package com.raldebex.app.old_stuff.lyrics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raldebex.app.R;
import com.raldebex.app.network.okhttp3.NVOkHttpClient;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LyricsController implements ViewTreeObserver.OnGlobalLayoutListener, GetLyricsAsync.AsyncGetLyricsListener, View.OnTouchListener, View.OnClickListener, GetInfoAsync.AsyncGetInfoListener {

    private final FrameLayout layoutMain;
    private final LinearLayout layoutProgress;
    private final TextView textProgress;
    private final ProgressBar progressBar;
    private final EditText editLyrics;
    private final LinearLayout layoutDesc;
    private final TextView textSongDesc;
    private final LinearLayout layoutFacebook;
    private final LinearLayout layoutInstagram;
    private final Button btnSubmitLyrics;
    private final Context context;
    /**
     * Last lyrics task started; cancelLyrics cancels it and sets this back to null.
     */
    private GetLyricsAsync taskLyrics = null;
    /**
     * Same for the info task, cleared by cancelInfo.
     */
    private GetInfoAsync taskInfo = null;
    /**
     * Set by infoDone and read by onClick to open the links; null until the first info result
     * arrives.
     */
    private MediaInfo songInfo = null;

    private EditText edt_subject;
    private EditText edt_your_email;
    private EditText edt_your_name;
    private TextView popup_contact_us_txt_contact_us;
    private Button popup_contact_us_btn_send;
    private Button popup_contact_us_btn_cancel;
    private EditText edt_message_body;

    /**
     * Mode started last: 0 after startLyrics, 1 after startInfo, -1 before either.
     */
    public int type = -1;
    /**
     * Song from the latest startLyrics or startInfo call; showSubmitLyricsDialog prefills from it
     * and refuses to open without it.
     */
    private SongMedia songMedia = null;

    /**
     * Replaced on every showSubmitLyricsDialog call, so the cancel button lambda always dismisses
     * the newest dialog.
     */
    private Dialog dialogSubmitLyrics = null;

    /**
     * Looks up every child view once from the given layout, so the layout must contain all these
     * ids, since several of the views are used right away.
     */
    public LyricsController(Context context, FrameLayout layout) {
        this.context = context;
        layoutMain = layout;
        layoutProgress = layout.findViewById(R.id.layoutProgress_oldStuff);
        textProgress = layout.findViewById(R.id.textProgress_oldStuff);
        progressBar = layout.findViewById(R.id.progressLyrics_oldStuff);
        editLyrics = layout.findViewById(R.id.editLyrics_oldStuff);
        // Resources.getFont exists only from API 26, so older devices keep the default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            editLyrics.setTypeface(context.getResources().getFont(R.font.yekan));
        layoutDesc = layout.findViewById(R.id.layoutDesc_oldStuff);
        textSongDesc = layout.findViewById(R.id.textSongDesc_oldStuff);
        layoutFacebook = layout.findViewById(R.id.layoutFacebook_oldStuff);
        layoutInstagram = layout.findViewById(R.id.layoutInstagram_oldStuff);
        btnSubmitLyrics = layout.findViewById(R.id.btnSubmitLyrics);
        btnSubmitLyrics.setOnClickListener(view1 -> showSubmitLyricsDialog());
        // Both link rows share this class's onClick, which tells them apart by view identity.
        layoutFacebook.setOnClickListener(this);
        layoutInstagram.setOnClickListener(this);
    }

    @Deprecated
    public void showSubmitLyricsDialog() {
        dialogSubmitLyrics = null;
        dialogSubmitLyrics = new Dialog(context, R.style.DialogAnimationTheme);
        dialogSubmitLyrics.setContentView(R.layout.layout_dialog_submit_lyrics);
        // Window size, animation and transparent background are set only when a window exists; the
        // background is set transparent again just before show.
        if (dialogSubmitLyrics.getWindow() != null) {
            dialogSubmitLyrics.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogSubmitLyrics.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
            dialogSubmitLyrics.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialogSubmitLyrics.setCancelable(true);

        popup_contact_us_btn_cancel = dialogSubmitLyrics.findViewById(R.id.popup_contact_us_btn_cancel);
        popup_contact_us_btn_send = dialogSubmitLyrics.findViewById(R.id.popup_contact_us_btn_send);
        popup_contact_us_txt_contact_us = dialogSubmitLyrics.findViewById(R.id.popup_contact_us_txt_contact_us);
        popup_contact_us_txt_contact_us.setText("Submit Lyrics");
        edt_your_name = dialogSubmitLyrics.findViewById(R.id.edt_your_name);
        edt_your_email = dialogSubmitLyrics.findViewById(R.id.edt_your_email);
        edt_subject = dialogSubmitLyrics.findViewById(R.id.edt_subject);
        edt_message_body = dialogSubmitLyrics.findViewById(R.id.edt_message_body);
        popup_contact_us_btn_cancel.setOnClickListener(view -> dialogSubmitLyrics.dismiss());

        // Without a song there is nothing to prefill, so the dialog is dismissed before it is ever
        // shown and the user gets a toast instead.
        if (songMedia == null) {
            Utility.toastLong(context, "Something Went Wrong!");
            dialogSubmitLyrics.dismiss();
            return;
        }

        // The name field carries the artist and the email field the song name; both are locked so
        // only the message body is typed by the user.
        edt_your_name.setText(songMedia.getArtistName());
        edt_your_email.setText(songMedia.getMediaName());
        edt_your_name.setEnabled(false);
        edt_your_email.setEnabled(false);

        popup_contact_us_btn_send.setOnClickListener(view -> {
            // A trimmed body under 120 characters is rejected; for example 119 characters plus
            // trailing spaces still fails, while 120 passes on to the URL check.
            if ((edt_message_body.getText().toString().trim()).length() < 120) {
                Toast.makeText(context, "Please Enter Lyrics.", Toast.LENGTH_SHORT).show();
            } else if (Utility.containsURL(edt_message_body.getText().toString())) {
                Toast.makeText(context, "Lyrics Cannot Contain URL!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // The form reuses the contact fields: cf_name holds the artist, cf_email the
                    // song name, and cf_message the lyrics followed by a blank line and the result
                    // of Utility.getIPAddress(true).
                    RequestBody formBody = new FormBody.Builder()
                            .add("cf_name", edt_your_name.getText().toString())
                            .add("cf_email", edt_your_email.getText().toString())
                            .add("cf_message", edt_message_body.getText().toString() + "\n\n" + Utility.getIPAddress(true))
                            .build();

                    Request request = new Request.Builder()
                            .url("https://site.example/scripts/lyrics-submission.php")
                            .post(formBody)
                            .build();

                    NVOkHttpClient client = new NVOkHttpClient();
                    // Captured in a local so the response callback dismisses this dialog even if a
                    // later showSubmitLyricsDialog call has replaced the field.
                    Dialog dialog = dialogSubmitLyrics;

                    // OkHttp runs these callbacks on a background thread, so toasts and the
                    // dismiss are posted to the main looper.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // On failure the dialog stays open with its text intact so the user
                            // can press send again.
                            e.printStackTrace();
                            ExecutorUtils.runOnMainLooper(() -> Utility.toastLong(context, "Sending Failed! Please Try Again."));
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // Any response, whatever its HTTP status, counts as success: the
                            // dialog closes and the sent toast appears.
                            ExecutorUtils.runOnMainLooper(() -> {
                                dialog.dismiss();
                                Utility.toastLong(context, "Lyrics Has Been Sent!");
                            });
                        }
                    });
                } catch (Exception e) {
                    // Errors while building or enqueuing the request are only logged, and the
                    // dialog stays open.
                    e.printStackTrace();
                }
            }
        });

        dialogSubmitLyrics.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSubmitLyrics.show();
    }

    @Override
    public void onGlobalLayout() {
        unlisten();
    }

    /**
     * Initial state: the whole panel and its progress area are hidden until startLyrics or
     * startInfo is called.
     */
    public void start() {
        layoutMain.setVisibility(View.GONE);
        ui(false);
    }

    /**
     * Cancels both tasks; each stop method also hides the progress area and the panel.
     */
    public void stop() {
        stopLyrics();
        stopInfo();
        unlisten();
    }

    private void ui(boolean loading) {
        if (loading) {
            layoutProgress.setVisibility(View.VISIBLE);
        } else {
            layoutProgress.setVisibility(View.GONE);
        }
    }

    /**
     * cancel(true) may interrupt the background thread; nulling the field makes repeat calls do
     * nothing.
     */
    private void cancelLyrics() {
        GetLyricsAsync t = taskLyrics;
        if (t != null) {
            t.cancel(true);
            taskLyrics = null;
        }
    }

    public void stopLyrics() {
        ui(false);
        cancelLyrics();
        layoutMain.setVisibility(View.GONE);
    }

    /**
     * The previous lyrics task is cancelled first so its result cannot overwrite the new song's
     * state, then the panel is shown in loading mode with description and lyrics hidden. partyId,
     * not the song's post id, is the lookup key.
     */
    public void startLyrics(Context context, String partyId, SongMedia songMedia) {
        this.songMedia = songMedia;
        cancelLyrics();
        type = 0;
        ui(true);
        layoutMain.setVisibility(View.VISIBLE);
        layoutDesc.setVisibility(View.GONE);
        editLyrics.setVisibility(View.GONE);
        // The touch handler is attached only once lyrics arrive, in lyricsDone.
        editLyrics.setOnTouchListener(null);
        taskLyrics = new GetLyricsAsync(context, partyId, this);
        taskLyrics.execute(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Called from the task's onPreExecute on the main thread, right after ui(true) has shown the
     * progress area.
     */
    @Override
    public void lyricsStarted(String id) {
        textProgress.setText("Loading lyrics...");
        textProgress.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The lyrics replace the progress area, fill the frame, and get the touch handler so they can
     * scroll inside a scrolling parent.
     */
    @Override
    public void lyricsDone(String id, String lyrics) {
        layoutProgress.setVisibility(View.GONE);

        editLyrics.setOnTouchListener(this);
        editLyrics.setText(lyrics);
        editLyrics.setVisibility(View.VISIBLE);
        editLyrics.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The progress area is reused as a message area: the spinner is hidden, the description is
     * shown as text, and the submit button is revealed so the user can send lyrics.
     */
    @Override
    public void lyricsError(String id, String description) {
        layoutProgress.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        textProgress.setText(description);
        textProgress.setVisibility(View.VISIBLE);
        editLyrics.setVisibility(View.GONE);
        btnSubmitLyrics.setVisibility(View.VISIBLE);
        editLyrics.setOnTouchListener(null);
    }

    private void cancelInfo() {
        if (taskInfo != null) {
            taskInfo.cancel(true);
            taskInfo = null;
        }
    }

    public void stopInfo() {
        ui(false);
        cancelInfo();
        layoutMain.setVisibility(View.GONE);
    }

    /**
     * songMedia must be non-null because its post id becomes the task id; as with lyrics, any
     * earlier info task is cancelled first.
     */
    public void startInfo(Context context, SongMedia songMedia) {
        this.songMedia = songMedia;
        cancelInfo();
        type = 1;
        ui(true);
        layoutMain.setVisibility(View.VISIBLE);
        layoutDesc.setVisibility(View.GONE);
        editLyrics.setVisibility(View.GONE);
        editLyrics.setOnTouchListener(null);

        taskInfo = new GetInfoAsync(context, songMedia, songMedia.getPostId(), this);
        taskInfo.execute(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void infoStarted(String id) {
        textProgress.setText("Loading...");
        textProgress.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The result is kept for onClick; each link row is visible only when its link is non-empty, so
     * a null or "" link hides that row.
     */
    @Override
    public void infoDone(String id, MediaInfo info) {
        layoutProgress.setVisibility(View.GONE);
        this.songInfo = info;

        layoutDesc.setVisibility(View.VISIBLE);
        textSongDesc.setText(info.getDesc());

        layoutFacebook.setVisibility(TextUtils.isEmpty(info.getFacebook()) ? View.GONE : View.VISIBLE);
        layoutInstagram.setVisibility(TextUtils.isEmpty(info.getInstagram()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Mirrors lyricsError but hides the description block and leaves the submit button alone.
     */
    @Override
    public void infoError(String id, String description) {
        layoutProgress.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        textProgress.setText(description);
        textProgress.setVisibility(View.VISIBLE);
        layoutDesc.setVisibility(View.GONE);
    }

    /**
     * While a finger is down the parent is asked not to intercept touches so the lyrics view can
     * scroll itself; ACTION_UP releases that, and masking the action ignores pointer index bits.
     * Returning false leaves normal EditText handling in place.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    /**
     * Each row returns early when there is no info or its link is empty; otherwise the listed
     * packages are tried in order, the first installed one receives a VIEW intent for the link
     * inside a chooser, and a toast appears when none is installed.
     */
    @Override
    public void onClick(View view) {
        if (view == layoutFacebook) {
            if (songInfo == null || TextUtils.isEmpty(songInfo.getFacebook())) return;

            if (Utility.isAppAvailable(context.getApplicationContext(), "com.facebook.katana")) {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(songInfo.getFacebook()));
                facebookIntent.setPackage("com.facebook.katana");
                context.startActivity(Intent.createChooser(facebookIntent, "Share to"));
            } else if (Utility.isAppAvailable(context.getApplicationContext(), "com.facebook.lit")) {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(songInfo.getFacebook()));
                facebookIntent.setPackage("com.facebook.lit");
                context.startActivity(Intent.createChooser(facebookIntent, "Share to"));
            } else if (Utility.isAppAvailable(context.getApplicationContext(), "com.facebook.orca")) {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(songInfo.getFacebook()));
                facebookIntent.setPackage("com.facebook.orca");
                context.startActivity(Intent.createChooser(facebookIntent, "Share to"));
            } else if (Utility.isAppAvailable(context.getApplicationContext(), "com.facebook.mlite")) {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(songInfo.getFacebook()));
                facebookIntent.setPackage("com.facebook.mlite");
                context.startActivity(Intent.createChooser(facebookIntent, "Share to"));
            } else {
                Utility.toastShort(context, "Facebook not installed");
            }
        } else if (view == layoutInstagram) {
            if (songInfo == null || TextUtils.isEmpty(songInfo.getInstagram())) return;

            if (Utility.isAppAvailable(context.getApplicationContext(), "com.instagram.android")) {
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(songInfo.getInstagram()));
                instagramIntent.setPackage("com.instagram.android");
                context.startActivity(Intent.createChooser(instagramIntent, "Share to"));
            } else if (Utility.isAppAvailable(context.getApplicationContext(), "com.layoutInstagram.android")) {
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(songInfo.getInstagram()));
                instagramIntent.setPackage("com.layoutInstagram.android");
                context.startActivity(Intent.createChooser(instagramIntent, "Share to"));
            } else {
                Utility.toastShort(context, "Instagram not installed");
            }
        }
    }

    /**
     * Has an empty body, so calls from stop and onGlobalLayout change nothing.
     */
    public void unlisten() {
    }
}
