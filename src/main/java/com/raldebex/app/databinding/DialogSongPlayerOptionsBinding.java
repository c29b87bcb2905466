/*
 * Holds the views of the dialog_song_player_options layout: twelve required children under a
 * FrameLayout root. These are a close ImageView, an ImageViewRoundedCustom, eight LinearLayout
 * rows and two TextViews. Unlike the option-menu bindings, the root is not kept as a separate
 * public field and can only be reached through getRoot. inflate makes the tree and passes it to
 * bind. bind searches each child in declaration order and calls the private constructor only after
 * all twelve are found. If any child is absent, a NullPointerException names the first missing id.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedCustom;

/**
 * This class holds a reference to the views in the
 * {@code R.layout.dialog_song_player_options} layout resource.
 * <p/>
 */
@SuppressWarnings("unused")
public final class DialogSongPlayerOptionsBinding implements ViewBinding {
   /**
    * This is kept private and reached through getRoot; it is the same view that bind received,
    * cast to FrameLayout.
    */
   @NonNull private final FrameLayout rootView;

   @NonNull public final ImageView imgClose;

   /**
    * The generic lookup infers its return type from this field's declared type. So if a view with
    * this id exists but is another type, a ClassCastException is thrown at the assignment in bind.
    */
   @NonNull public final ImageViewRoundedCustom imgMain;

   @NonNull public final LinearLayout layoutAddToUserPlaylistContainer;

   @NonNull public final LinearLayout layoutCreateDubsmashContainer;

   @NonNull public final LinearLayout layoutCreateMusicClipContainer;

   @NonNull public final LinearLayout layoutGoToArtistContainer;

   @NonNull public final LinearLayout layoutShareContainer;

   @NonNull public final LinearLayout layoutViewCreditsContainer;

   @NonNull public final LinearLayout layoutViewEqualizerContainer;

   @NonNull public final LinearLayout layoutViewLyricsContainer;

   @NonNull public final TextView txtArtistName;

   @NonNull public final TextView txtMediaName;

   /**
    * This constructor is private and takes all twelve children already resolved, so a built
    * instance never has a null field.
    */
   private DialogSongPlayerOptionsBinding(@NonNull FrameLayout rootView,
       @NonNull ImageView imgClose, @NonNull ImageViewRoundedCustom imgMain,
       @NonNull LinearLayout layoutAddToUserPlaylistContainer,
       @NonNull LinearLayout layoutCreateDubsmashContainer,
       @NonNull LinearLayout layoutCreateMusicClipContainer,
       @NonNull LinearLayout layoutGoToArtistContainer, @NonNull LinearLayout layoutShareContainer,
       @NonNull LinearLayout layoutViewCreditsContainer,
       @NonNull LinearLayout layoutViewEqualizerContainer,
       @NonNull LinearLayout layoutViewLyricsContainer, @NonNull TextView txtArtistName,
       @NonNull TextView txtMediaName) {
     this.rootView = rootView;
     this.imgClose = imgClose;
     this.imgMain = imgMain;
     this.layoutAddToUserPlaylistContainer = layoutAddToUserPlaylistContainer;
     this.layoutCreateDubsmashContainer = layoutCreateDubsmashContainer;
     this.layoutCreateMusicClipContainer = layoutCreateMusicClipContainer;
     this.layoutGoToArtistContainer = layoutGoToArtistContainer;
     this.layoutShareContainer = layoutShareContainer;
     this.layoutViewCreditsContainer = layoutViewCreditsContainer;
     this.layoutViewEqualizerContainer = layoutViewEqualizerContainer;
     this.layoutViewLyricsContainer = layoutViewLyricsContainer;
     this.txtArtistName = txtArtistName;
     this.txtMediaName = txtMediaName;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static DialogSongPlayerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
     // This overload returns a detached root with no parent layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogSongPlayerOptionsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attaching is done manually after inflating, so bind always receives the layout's own root
     // and not the parent. A null parent with attachToParent true throws at addView.
     View root = inflater.inflate(R.layout.dialog_song_player_options, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static DialogSongPlayerOptionsBinding bind(@NonNull View rootView) {
     // Each required view is looked up in turn; a missing one breaks out with its id.
     int id;
     missingId: {
       // Here the root is not cast first. A non-FrameLayout root only fails with a
       // ClassCastException at the constructor call, after all twelve lookups have succeeded.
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

       // The eight rows are searched in their declared order. For example, if both the share row
       // and the lyrics row are missing, the message names layoutShareContainer, because it comes
       // first.
       id = R.id.layoutAddToUserPlaylistContainer;
       LinearLayout layoutAddToUserPlaylistContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutAddToUserPlaylistContainer == null) {
         break missingId;
       }

       id = R.id.layoutCreateDubsmashContainer;
       LinearLayout layoutCreateDubsmashContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutCreateDubsmashContainer == null) {
         break missingId;
       }

       id = R.id.layoutCreateMusicClipContainer;
       LinearLayout layoutCreateMusicClipContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutCreateMusicClipContainer == null) {
         break missingId;
       }

       id = R.id.layoutGoToArtistContainer;
       LinearLayout layoutGoToArtistContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutGoToArtistContainer == null) {
         break missingId;
       }

       id = R.id.layoutShareContainer;
       LinearLayout layoutShareContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutShareContainer == null) {
         break missingId;
       }

       id = R.id.layoutViewCreditsContainer;
       LinearLayout layoutViewCreditsContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutViewCreditsContainer == null) {
         break missingId;
       }

       id = R.id.layoutViewEqualizerContainer;
       LinearLayout layoutViewEqualizerContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutViewEqualizerContainer == null) {
         break missingId;
       }

       id = R.id.layoutViewLyricsContainer;
       LinearLayout layoutViewLyricsContainer = ViewBindings.findChildViewById(rootView, id);
       if (layoutViewLyricsContainer == null) {
         break missingId;
       }

       id = R.id.txtArtistName;
       TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
       if (txtArtistName == null) {
         break missingId;
       }

       // This is the last lookup; passing it means every required child exists, and the only step
       // left that can fail is the root cast.
       id = R.id.txtMediaName;
       TextView txtMediaName = ViewBindings.findChildViewById(rootView, id);
       if (txtMediaName == null) {
         break missingId;
       }

       // The root cast happens here. A tree with all twelve children under a root of another type
       // throws a ClassCastException at this point, not the missing-view exception.
       return new DialogSongPlayerOptionsBinding((FrameLayout) rootView, imgClose, imgMain,
           layoutAddToUserPlaylistContainer, layoutCreateDubsmashContainer,
           layoutCreateMusicClipContainer, layoutGoToArtistContainer, layoutShareContainer,
           layoutViewCreditsContainer, layoutViewEqualizerContainer, layoutViewLyricsContainer,
           txtArtistName, txtMediaName);
     }
     // id still holds the value from the lookup that broke out, so the reported name matches the
     // first null child.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
