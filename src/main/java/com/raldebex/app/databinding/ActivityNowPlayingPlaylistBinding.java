/*
 * Binds the activity_now_playing_playlist layout, a FrameLayout root with a back image, a list and
 * a title text, to final typed fields. Both inflate overloads end in bind. bind checks imgBack,
 * recyclerViewMain and txtTitle in that order and throws a NullPointerException naming the first
 * one missing.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class ActivityNowPlayingPlaylistBinding implements ViewBinding {
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RecyclerView recyclerViewMain;

    @NonNull
    public final TextView txtTitle;

    private ActivityNowPlayingPlaylistBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBack,
            @NonNull RecyclerView recyclerViewMain, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.recyclerViewMain = recyclerViewMain;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNowPlayingPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNowPlayingPlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params. Attachment is deferred to addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_now_playing_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNowPlayingPlaylistBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If recyclerViewMain is missing, id already equals R.id.recyclerViewMain at the break,
        // and txtTitle is never searched.
        missingId: {
            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.recyclerViewMain;
            RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMain == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's root is a FrameLayout.
            return new ActivityNowPlayingPlaylistBinding((FrameLayout) rootView, imgBack, recyclerViewMain, txtTitle);
        }
        // Turns the numeric id into a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
