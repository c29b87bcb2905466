/*
 * Binds the dialog_option_add_2_user_playlist layout, exposing its close image, its add container
 * and its RecyclerView as typed fields over a FrameLayout root. inflate inflates and optionally
 * attaches the layout, then calls bind. bind looks up the three IDs in order and throws, naming
 * the first missing one, instead of returning a partial binding.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class DialogOptionAdd2UserPlaylistBinding implements ViewBinding {
    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout layoutAddContainer;

    @NonNull
    public final RecyclerView recyclerViewMain;

    private DialogOptionAdd2UserPlaylistBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
            @NonNull LinearLayout layoutAddContainer, @NonNull RecyclerView recyclerViewMain) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.layoutAddContainer = layoutAddContainer;
        this.recyclerViewMain = recyclerViewMain;
    }

    @NonNull
    private final FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOptionAdd2UserPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOptionAdd2UserPlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; when attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_option_add_2_user_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOptionAdd2UserPlaylistBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its ID.
        int id;
        // Lookup order is imgClose, layoutAddContainer, recyclerViewMain. A missing ID breaks out
        // with id still set to it, so later IDs are never checked.
        missingId: {
            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.layoutAddContainer;
            LinearLayout layoutAddContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddContainer == null) {
                break missingId;
            }

            id = R.id.recyclerViewMain;
            RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMain == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all three children are found; any other
            // root type throws ClassCastException.
            return new DialogOptionAdd2UserPlaylistBinding((FrameLayout) rootView, imgClose, layoutAddContainer,
                    recyclerViewMain);
        }
        // For example, a layout without recyclerViewMain yields Missing required view with ID:
        // com.raldebex.app:id/recyclerViewMain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
