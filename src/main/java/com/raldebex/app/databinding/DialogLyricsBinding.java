/*
 * Binds the dialog_lyrics layout, which has a FrameLayout root, nine children held as typed views
 * and one included sub-layout held as its own ContentDetailsOldStuffBinding. Callers go through
 * inflate or call bind directly. bind resolves each ID in a fixed order, passes the included
 * layout's view to that binding's bind, and builds the object only when every lookup succeeds. On
 * the first missing ID it throws with that ID's resource name.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedCustom;

public final class DialogLyricsBinding implements ViewBinding {
    @NonNull
    public final ImageView imgClose;

    /**
     * Typed as ImageViewRoundedCustom, so bind's assignment fails with ClassCastException if a
     * view of another class carries this ID.
     */
    @NonNull
    public final ImageViewRoundedCustom imgMain;

    @NonNull
    public final ImageView imgPlayPause;

    @NonNull
    public final LinearLayout layoutControlsContainer;

    /**
     * Holds the binding object built from the view found under the layoutLyricsContainer ID, not
     * that view itself.
     */
    @NonNull
    public final ContentDetailsOldStuffBinding layoutLyricsContainer;

    @NonNull
    public final SeekBar seekBarMain;

    @NonNull
    public final TextView txtArtistName;

    @NonNull
    public final TextView txtMediaName;

    @NonNull
    public final TextView txtTimeDuration;

    @NonNull
    public final TextView txtTimeSpend;

    private DialogLyricsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
            @NonNull ImageViewRoundedCustom imgMain, @NonNull ImageView imgPlayPause,
            @NonNull LinearLayout layoutControlsContainer, @NonNull ContentDetailsOldStuffBinding layoutLyricsContainer,
            @NonNull SeekBar seekBarMain, @NonNull TextView txtArtistName, @NonNull TextView txtMediaName,
            @NonNull TextView txtTimeDuration, @NonNull TextView txtTimeSpend) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgMain = imgMain;
        this.imgPlayPause = imgPlayPause;
        this.layoutControlsContainer = layoutControlsContainer;
        this.layoutLyricsContainer = layoutLyricsContainer;
        this.seekBarMain = seekBarMain;
        this.txtArtistName = txtArtistName;
        this.txtMediaName = txtMediaName;
        this.txtTimeDuration = txtTimeDuration;
        this.txtTimeSpend = txtTimeSpend;
    }

    /**
     * The root passed to bind, cast to FrameLayout; getRoot() returns it unchanged.
     */
    @NonNull
    private final FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLyricsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLyricsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root; when attachToParent
        // is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.dialog_lyrics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLyricsBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its ID.
        int id;
        // Each failed lookup breaks out of this labeled block with id set to the ID that was not
        // found, skipping the return at its end.
        missingId: {
            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgMain;
            ImageViewRoundedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
            if (imgMain == null) {
                break missingId;
            }

            id = R.id.imgPlayPause;
            ImageView imgPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (imgPlayPause == null) {
                break missingId;
            }

            id = R.id.layoutControlsContainer;
            LinearLayout layoutControlsContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutControlsContainer == null) {
                break missingId;
            }

            id = R.id.layoutLyricsContainer;
            // Looked up as a plain View first, so a missing include is reported through the same
            // missingId path as the other children.
            View layoutLyricsContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutLyricsContainer == null) {
                break missingId;
            }
            // Built only after the null check. Its bind call is not wrapped here, so any exception
            // it raises leaves this method directly instead of going through the message below.
            ContentDetailsOldStuffBinding binding_layoutLyricsContainer = ContentDetailsOldStuffBinding.bind(layoutLyricsContainer);

            id = R.id.seekBarMain;
            SeekBar seekBarMain = ViewBindings.findChildViewById(rootView, id);
            if (seekBarMain == null) {
                break missingId;
            }

            id = R.id.txtArtistName;
            TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
            if (txtArtistName == null) {
                break missingId;
            }

            id = R.id.txtMediaName;
            TextView txtMediaName = ViewBindings.findChildViewById(rootView, id);
            if (txtMediaName == null) {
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

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here, after all ten lookups succeed.
            return new DialogLyricsBinding((FrameLayout) rootView, imgClose, imgMain, imgPlayPause,
                    layoutControlsContainer, binding_layoutLyricsContainer, seekBarMain, txtArtistName, txtMediaName,
                    txtTimeDuration, txtTimeSpend);
        }
        // If only txtTimeSpend were absent, the lookups before it would all succeed and the
        // message would end in id/txtTimeSpend.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
