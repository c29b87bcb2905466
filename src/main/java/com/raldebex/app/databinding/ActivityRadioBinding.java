/*
 * Holds typed references to the views of the activity_radio layout, so callers don't have to look
 * views up by id again and again. inflate builds the view tree from R.layout.activity_radio, may
 * add it to a parent, and then hands the root to bind. bind looks up each required child by id,
 * wraps the included lyrics layout in its own binding, and passes everything to the private
 * constructor. The result exposes the views as final public fields and the FrameLayout root
 * through getRoot. If a required view is absent, bind stops at the first one in its lookup order
 * and throws with that view's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.ads.ui.NVAdView;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

/**
 * Fixed once built: each view field is assigned once in the constructor, and instances come only
 * from bind, either directly or through inflate.
 */
public final class ActivityRadioBinding implements ViewBinding {
    /**
     * The top-level view of the layout, which bind casts to FrameLayout; getRoot returns it so it
     * can serve as the screen content or be placed in another container.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DownloadButtonProgress downloadButtonProgressCtrlDownload;

    @NonNull
    public final ImageView imgAdd2UserPlaylist;

    @NonNull
    public final ImageView imgArtist;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgBackgroundBlur;

    @NonNull
    public final ImageView imgBackgroundColor;

    @NonNull
    public final ImageView imgGoToSongMedia;

    @NonNull
    public final ImageView imgLyrics;

    @NonNull
    public final ImageViewRoundedSquaredCustom imgMain;

    @NonNull
    public final ImageView imgMyMusic;

    @NonNull
    public final ImageView imgPlayPause;

    @NonNull
    public final ImageView imgPlaylist;

    @NonNull
    public final ImageView imgShare;

    @NonNull
    public final ImageView imgVolumeDown;

    @NonNull
    public final ImageView imgVolumeUp;

    @NonNull
    public final NVAdView layoutAds;

    @NonNull
    public final LinearLayout layoutBackgroundFading;

    /**
     * Unlike the other fields, this is a nested binding for an included layout rather than a view;
     * it is built from the view with id layoutLyricsContainer, and that layout's views are reached
     * through it.
     */
    @NonNull
    public final ContentDetailsOldStuffBinding layoutLyricsContainer;

    @NonNull
    public final LinearLayout layoutVolumeControl;

    @NonNull
    public final RecyclerView recyclerViewMain;

    @NonNull
    public final SeekBar seekBarVolume;

    @NonNull
    public final TextView txtInfoArtistName;

    @NonNull
    public final TextView txtInfoMediaName;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private so that only bind creates instances, after it has checked that every reference is
     * non-null. The argument order must match the call in bind, because many parameters share the
     * ImageView type and a swapped pair would still compile.
     */
    private ActivityRadioBinding(@NonNull FrameLayout rootView,
            @NonNull DownloadButtonProgress downloadButtonProgressCtrlDownload,
            @NonNull ImageView imgAdd2UserPlaylist, @NonNull ImageView imgArtist,
            @NonNull ImageView imgBack, @NonNull ImageView imgBackgroundBlur,
            @NonNull ImageView imgBackgroundColor, @NonNull ImageView imgGoToSongMedia,
            @NonNull ImageView imgLyrics, @NonNull ImageViewRoundedSquaredCustom imgMain,
            @NonNull ImageView imgMyMusic, @NonNull ImageView imgPlayPause,
            @NonNull ImageView imgPlaylist, @NonNull ImageView imgShare,
            @NonNull ImageView imgVolumeDown, @NonNull ImageView imgVolumeUp,
            @NonNull NVAdView layoutAds, @NonNull LinearLayout layoutBackgroundFading,
            @NonNull ContentDetailsOldStuffBinding layoutLyricsContainer,
            @NonNull LinearLayout layoutVolumeControl, @NonNull RecyclerView recyclerViewMain,
            @NonNull SeekBar seekBarVolume, @NonNull TextView txtInfoArtistName,
            @NonNull TextView txtInfoMediaName, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.downloadButtonProgressCtrlDownload = downloadButtonProgressCtrlDownload;
        this.imgAdd2UserPlaylist = imgAdd2UserPlaylist;
        this.imgArtist = imgArtist;
        this.imgBack = imgBack;
        this.imgBackgroundBlur = imgBackgroundBlur;
        this.imgBackgroundColor = imgBackgroundColor;
        this.imgGoToSongMedia = imgGoToSongMedia;
        this.imgLyrics = imgLyrics;
        this.imgMain = imgMain;
        this.imgMyMusic = imgMyMusic;
        this.imgPlayPause = imgPlayPause;
        this.imgPlaylist = imgPlaylist;
        this.imgShare = imgShare;
        this.imgVolumeDown = imgVolumeDown;
        this.imgVolumeUp = imgVolumeUp;
        this.layoutAds = layoutAds;
        this.layoutBackgroundFading = layoutBackgroundFading;
        this.layoutLyricsContainer = layoutLyricsContainer;
        this.layoutVolumeControl = layoutVolumeControl;
        this.recyclerViewMain = recyclerViewMain;
        this.seekBarVolume = seekBarVolume;
        this.txtInfoArtistName = txtInfoArtistName;
        this.txtInfoMediaName = txtInfoMediaName;
        this.txtTitle = txtTitle;
    }

    /**
     * Satisfies ViewBinding by returning the stored root, the same instance on every call.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the layout parameters on the root XML element
     * are not resolved against any container.
     */
    @NonNull
    public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the call returns the layout's own root, not the
        // parent, which is the view bind expects. Passing parent still lets the root's layout
        // attributes produce matching LayoutParams; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_radio, parent, false);
        // When attachToParent is true, parent must be non-null because it is dereferenced here;
        // when it is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a view is missing the exception is thrown after
        // the root has already been added to parent.
        return bind(root);
    }

    /**
     * Requires rootView to be the root of activity_radio or an equivalent tree: it must be a
     * FrameLayout and must contain every id looked up below.
     */
    @NonNull
    public static ActivityRadioBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id kept for the error message.
        int id;
        // Only a full pass through the block reaches the return. Lookups run in a fixed order, so
        // when several views are missing, only the first one in that order is reported; for
        // example, if both imgBack and txtTitle are missing, the message names imgBack.
        missingId: {
            id = R.id.downloadButtonProgressCtrlDownload;
            // findChildViewById returns null when no child of rootView matches the id. The result
            // is assigned to the declared type without a check, so a view of another class
            // carrying this id would fail here with a ClassCastException rather than take the
            // missing-view path.
            DownloadButtonProgress downloadButtonProgressCtrlDownload = ViewBindings.findChildViewById(rootView, id);
            if (downloadButtonProgressCtrlDownload == null) {
                break missingId;
            }

            id = R.id.imgAdd2UserPlaylist;
            ImageView imgAdd2UserPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd2UserPlaylist == null) {
                break missingId;
            }

            id = R.id.imgArtist;
            ImageView imgArtist = ViewBindings.findChildViewById(rootView, id);
            if (imgArtist == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgBackgroundBlur;
            ImageView imgBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
            if (imgBackgroundBlur == null) {
                break missingId;
            }

            id = R.id.imgBackgroundColor;
            ImageView imgBackgroundColor = ViewBindings.findChildViewById(rootView, id);
            if (imgBackgroundColor == null) {
                break missingId;
            }

            id = R.id.imgGoToSongMedia;
            ImageView imgGoToSongMedia = ViewBindings.findChildViewById(rootView, id);
            if (imgGoToSongMedia == null) {
                break missingId;
            }

            id = R.id.imgLyrics;
            ImageView imgLyrics = ViewBindings.findChildViewById(rootView, id);
            if (imgLyrics == null) {
                break missingId;
            }

            id = R.id.imgMain;
            ImageViewRoundedSquaredCustom imgMain = ViewBindings.findChildViewById(rootView, id);
            if (imgMain == null) {
                break missingId;
            }

            id = R.id.imgMyMusic;
            ImageView imgMyMusic = ViewBindings.findChildViewById(rootView, id);
            if (imgMyMusic == null) {
                break missingId;
            }

            id = R.id.imgPlayPause;
            ImageView imgPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (imgPlayPause == null) {
                break missingId;
            }

            id = R.id.imgPlaylist;
            ImageView imgPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (imgPlaylist == null) {
                break missingId;
            }

            id = R.id.imgShare;
            ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.imgVolumeDown;
            ImageView imgVolumeDown = ViewBindings.findChildViewById(rootView, id);
            if (imgVolumeDown == null) {
                break missingId;
            }

            id = R.id.imgVolumeUp;
            ImageView imgVolumeUp = ViewBindings.findChildViewById(rootView, id);
            if (imgVolumeUp == null) {
                break missingId;
            }

            id = R.id.layoutAds;
            NVAdView layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }

            id = R.id.layoutBackgroundFading;
            LinearLayout layoutBackgroundFading = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackgroundFading == null) {
                break missingId;
            }

            id = R.id.layoutLyricsContainer;
            // Kept as a plain View because it only serves as the root of the included layout and
            // is not stored as a field of this class.
            View layoutLyricsContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutLyricsContainer == null) {
                break missingId;
            }
            // Builds the nested binding from the included view; anything that bind throws
            // propagates from here, before the remaining ids are looked up.
            ContentDetailsOldStuffBinding binding_layoutLyricsContainer = ContentDetailsOldStuffBinding.bind(layoutLyricsContainer);

            id = R.id.layoutVolumeControl;
            LinearLayout layoutVolumeControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutVolumeControl == null) {
                break missingId;
            }

            id = R.id.recyclerViewMain;
            RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMain == null) {
                break missingId;
            }

            id = R.id.seekBarVolume;
            SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
            if (seekBarVolume == null) {
                break missingId;
            }

            id = R.id.txtInfoArtistName;
            TextView txtInfoArtistName = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoArtistName == null) {
                break missingId;
            }

            id = R.id.txtInfoMediaName;
            TextView txtInfoMediaName = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoMediaName == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires the root to be a
            // FrameLayout; otherwise a ClassCastException is thrown here even though all children
            // were found.
            return new ActivityRadioBinding((FrameLayout) rootView, downloadButtonProgressCtrlDownload,
                    imgAdd2UserPlaylist, imgArtist, imgBack, imgBackgroundBlur, imgBackgroundColor,
                    imgGoToSongMedia, imgLyrics, imgMain, imgMyMusic, imgPlayPause, imgPlaylist,
                    imgShare, imgVolumeDown, imgVolumeUp, layoutAds, layoutBackgroundFading,
                    binding_layoutLyricsContainer, layoutVolumeControl, recyclerViewMain,
                    seekBarVolume, txtInfoArtistName, txtInfoMediaName, txtTitle);
        }
        // Turns the numeric id of the first missing view into its full resource name, in the form
        // package:id/entry, so the message names the view instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A broken layout fails here at bind time instead of later, at the first use of a field
        // that would otherwise be null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
