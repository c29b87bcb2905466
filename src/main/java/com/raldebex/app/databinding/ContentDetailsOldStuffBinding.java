/*
 * Binds the content_details_old_stuff layout, rooted in a FrameLayout, to typed fields. inflate
 * builds the tree from the layout resource and passes its root to bind. bind resolves nine
 * children by ID in declaration order and constructs the binding only when all of them are found;
 * otherwise it throws a NullPointerException carrying the resource name of the first missing ID.
 * The field references never change after construction.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class ContentDetailsOldStuffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmitLyrics;

  @NonNull
  public final EditText editLyricsOldStuff;

  @NonNull
  public final LinearLayout layoutDescOldStuff;

  @NonNull
  public final LinearLayout layoutFacebookOldStuff;

  @NonNull
  public final LinearLayout layoutInstagramOldStuff;

  @NonNull
  public final LinearLayout layoutProgressOldStuff;

  @NonNull
  public final ProgressBar progressLyricsOldStuff;

  @NonNull
  public final TextView textProgressOldStuff;

  @NonNull
  public final TextView textSongDescOldStuff;

  /**
   * Reached only through bind, which has already rejected any null view.
   */
  private ContentDetailsOldStuffBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSubmitLyrics, @NonNull EditText editLyricsOldStuff,
      @NonNull LinearLayout layoutDescOldStuff, @NonNull LinearLayout layoutFacebookOldStuff,
      @NonNull LinearLayout layoutInstagramOldStuff, @NonNull LinearLayout layoutProgressOldStuff,
      @NonNull ProgressBar progressLyricsOldStuff, @NonNull TextView textProgressOldStuff,
      @NonNull TextView textSongDescOldStuff) {
    this.rootView = rootView;
    this.btnSubmitLyrics = btnSubmitLyrics;
    this.editLyricsOldStuff = editLyricsOldStuff;
    this.layoutDescOldStuff = layoutDescOldStuff;
    this.layoutFacebookOldStuff = layoutFacebookOldStuff;
    this.layoutInstagramOldStuff = layoutInstagramOldStuff;
    this.layoutProgressOldStuff = layoutProgressOldStuff;
    this.progressLyricsOldStuff = progressLyricsOldStuff;
    this.textProgressOldStuff = textProgressOldStuff;
    this.textSongDescOldStuff = textSongDescOldStuff;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailsOldStuffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes produce no layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailsOldStuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because with attach set it would return the parent;
    // the manual addView keeps bind working on this layout's own root.
    View root = inflater.inflate(R.layout.content_details_old_stuff, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailsOldStuffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.btnSubmitLyrics;
      Button btnSubmitLyrics = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitLyrics == null) {
        break missingId;
      }

      // Resource IDs keep their underscores while fields are camel-cased, so
      // R.id.editLyrics_oldStuff fills editLyricsOldStuff.
      id = R.id.editLyrics_oldStuff;
      EditText editLyricsOldStuff = ViewBindings.findChildViewById(rootView, id);
      if (editLyricsOldStuff == null) {
        break missingId;
      }

      id = R.id.layoutDesc_oldStuff;
      LinearLayout layoutDescOldStuff = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescOldStuff == null) {
        break missingId;
      }

      id = R.id.layoutFacebook_oldStuff;
      LinearLayout layoutFacebookOldStuff = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebookOldStuff == null) {
        break missingId;
      }

      id = R.id.layoutInstagram_oldStuff;
      LinearLayout layoutInstagramOldStuff = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstagramOldStuff == null) {
        break missingId;
      }

      id = R.id.layoutProgress_oldStuff;
      LinearLayout layoutProgressOldStuff = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressOldStuff == null) {
        break missingId;
      }

      id = R.id.progressLyrics_oldStuff;
      ProgressBar progressLyricsOldStuff = ViewBindings.findChildViewById(rootView, id);
      if (progressLyricsOldStuff == null) {
        break missingId;
      }

      id = R.id.textProgress_oldStuff;
      TextView textProgressOldStuff = ViewBindings.findChildViewById(rootView, id);
      if (textProgressOldStuff == null) {
        break missingId;
      }

      id = R.id.textSongDesc_oldStuff;
      TextView textSongDescOldStuff = ViewBindings.findChildViewById(rootView, id);
      if (textSongDescOldStuff == null) {
        break missingId;
      }

      // The root is cast, not looked up, so binding a view that is not a FrameLayout throws
      // ClassCastException here, after every child lookup has succeeded.
      return new ContentDetailsOldStuffBinding((FrameLayout) rootView, btnSubmitLyrics,
          editLyricsOldStuff, layoutDescOldStuff, layoutFacebookOldStuff, layoutInstagramOldStuff,
          layoutProgressOldStuff, progressLyricsOldStuff, textProgressOldStuff,
          textSongDescOldStuff);
    }
    // If btnSubmitLyrics is absent, the message ends with the qualified name
    // package:id/btnSubmitLyrics, and no other IDs are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
