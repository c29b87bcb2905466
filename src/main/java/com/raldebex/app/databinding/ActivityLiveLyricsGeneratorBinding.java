/*
 * Wraps the inflated activity_live_lyrics_generator layout in an object that holds typed
 * references to its root LinearLayout and twelve child views. Both inflate overloads lead into
 * bind, which finds every child by id before the private constructor runs, so a finished binding
 * never holds a null view. If the layout lacks any of these ids, bind throws and names the first
 * id it could not find.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

/**
 * Cấu trúc giao diện màn hình Live Lyrics
 */
public final class ActivityLiveLyricsGeneratorBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Each public view is final and comes from a lookup that bind has already null-checked, so
     * callers can use it without their own null checks.
     */
    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final Button btnLlFinishCurrentLine;

    @NonNull
    public final Button btnLlNextLine;

    @NonNull
    public final Button btnLlPreviousLine;

    @NonNull
    public final ToggleButton btnTogglePlayPause;

    @NonNull
    public final RecyclerView recyclerViewMain;

    @NonNull
    public final AppCompatSeekBar seekBarPlaybackSpeed;

    @NonNull
    public final AppCompatSeekBar seekBarTime;

    @NonNull
    public final TextView txtPlaybackSpeed;

    @NonNull
    public final TextView txtTimeDuration;

    @NonNull
    public final TextView txtTimeSpend;

    private ActivityLiveLyricsGeneratorBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnDone, @NonNull Button btnLlFinishCurrentLine, @NonNull Button btnLlNextLine,
            @NonNull Button btnLlPreviousLine, @NonNull ToggleButton btnTogglePlayPause,
            @NonNull RecyclerView recyclerViewMain, @NonNull AppCompatSeekBar seekBarPlaybackSpeed,
            @NonNull AppCompatSeekBar seekBarTime, @NonNull TextView txtPlaybackSpeed,
            @NonNull TextView txtTimeDuration, @NonNull TextView txtTimeSpend) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.btnLlFinishCurrentLine = btnLlFinishCurrentLine;
        this.btnLlNextLine = btnLlNextLine;
        this.btnLlPreviousLine = btnLlPreviousLine;
        this.btnTogglePlayPause = btnTogglePlayPause;
        this.recyclerViewMain = recyclerViewMain;
        this.seekBarPlaybackSpeed = seekBarPlaybackSpeed;
        this.seekBarTime = seekBarTime;
        this.txtPlaybackSpeed = txtPlaybackSpeed;
        this.txtTimeDuration = txtTimeDuration;
        this.txtTimeSpend = txtTimeSpend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the root element are not turned into
     * layout params.
     */
    @NonNull
    public static ActivityLiveLyricsGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveLyricsGeneratorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that the inflater returns the new root rather
        // than parent. Parent is still passed so the root gets layout params that suit it, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_live_lyrics_generator, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveLyricsGeneratorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any failed lookup breaks out of this block to the shared error path below it. id is
        // assigned before each lookup, so after the break it still holds the id that was missing.
        missingId: {
            // Lookups stop at the first miss, so only one id is reported. With btnDone and
            // txtTimeSpend both absent, the break comes at btnDone and txtTimeSpend is never
            // searched.
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.btnLlFinishCurrentLine;
            Button btnLlFinishCurrentLine = ViewBindings.findChildViewById(rootView, id);
            if (btnLlFinishCurrentLine == null) {
                break missingId;
            }

            id = R.id.btnLlNextLine;
            Button btnLlNextLine = ViewBindings.findChildViewById(rootView, id);
            if (btnLlNextLine == null) {
                break missingId;
            }

            id = R.id.btnLlPreviousLine;
            Button btnLlPreviousLine = ViewBindings.findChildViewById(rootView, id);
            if (btnLlPreviousLine == null) {
                break missingId;
            }

            id = R.id.btnTogglePlayPause;
            // The type of the returned view is inferred from this variable. A view under this id
            // that is not a ToggleButton fails with ClassCastException here, before the null
            // check.
            ToggleButton btnTogglePlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btnTogglePlayPause == null) {
                break missingId;
            }

            id = R.id.recyclerViewMain;
            RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMain == null) {
                break missingId;
            }

            id = R.id.seekBarPlaybackSpeed;
            AppCompatSeekBar seekBarPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
            if (seekBarPlaybackSpeed == null) {
                break missingId;
            }

            id = R.id.seekBarTime;
            AppCompatSeekBar seekBarTime = ViewBindings.findChildViewById(rootView, id);
            if (seekBarTime == null) {
                break missingId;
            }

            id = R.id.txtPlaybackSpeed;
            TextView txtPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
            if (txtPlaybackSpeed == null) {
                break missingId;
            }

            id = R.id.txtTimeDuration;
            TextView txtTimeDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtTimeDuration == null) {
                break missingId;
            }

            id = R.id.txtTimeSpend;
            TextView txtTimeSpend = ViewBindings.findChildViewById(rootView, id);
            if (txtTimeSpend == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The cast throws ClassCastException if
            // the layout's top element is not a LinearLayout.
            return new ActivityLiveLyricsGeneratorBinding((LinearLayout) rootView, btnCancel, btnDone,
                    btnLlFinishCurrentLine, btnLlNextLine, btnLlPreviousLine, btnTogglePlayPause, recyclerViewMain,
                    seekBarPlaybackSpeed, seekBarTime, txtPlaybackSpeed, txtTimeDuration, txtTimeSpend);
        }
        // getResourceName turns the numeric id into its full resource name, so for the first
        // button the message ends in ":id/btnCancel" instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
