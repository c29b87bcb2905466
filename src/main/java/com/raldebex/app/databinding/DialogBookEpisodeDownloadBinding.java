/*
 * Binds the dialog_book_episode_download layout, whose top view is a FrameLayout, to seven typed
 * fields: two buttons or icons, a rounded image, a container layout, a RecyclerView and two text
 * views. inflate builds the tree and calls bind. bind looks up each child in a fixed order and
 * either constructs the holder or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedAspectRatioedCustom;

public final class DialogBookEpisodeDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageViewRoundedAspectRatioedCustom imgMain;

  @NonNull
  public final LinearLayout layoutAddContainer;

  @NonNull
  public final RecyclerView recyclerViewMain;

  @NonNull
  public final TextView txtBookAuthorName;

  @NonNull
  public final TextView txtBookName;

  private DialogBookEpisodeDownloadBinding(@NonNull FrameLayout rootView, @NonNull Button btnDone,
      @NonNull ImageView imgClose, @NonNull ImageViewRoundedAspectRatioedCustom imgMain,
      @NonNull LinearLayout layoutAddContainer, @NonNull RecyclerView recyclerViewMain,
      @NonNull TextView txtBookAuthorName, @NonNull TextView txtBookName) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.imgClose = imgClose;
    this.imgMain = imgMain;
    this.layoutAddContainer = layoutAddContainer;
    this.recyclerViewMain = recyclerViewMain;
    this.txtBookAuthorName = txtBookAuthorName;
    this.txtBookName = txtBookName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added with addView afterwards,
    // so the returned binding's root is this layout's FrameLayout rather than parent.
    View root = inflater.inflate(R.layout.dialog_book_episode_download, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookEpisodeDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. With btnDone and imgClose present but imgMain absent, id is
    // R.id.imgMain when the block is left, and the message names imgMain.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgMain;
      // imgMain must be the app's ImageViewRoundedAspectRatioedCustom; a plain ImageView under
      // this id is not null but fails the assignment with ClassCastException.
      ImageViewRoundedAspectRatioedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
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

      id = R.id.txtBookAuthorName;
      TextView txtBookAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (txtBookAuthorName == null) {
        break missingId;
      }

      id = R.id.txtBookName;
      TextView txtBookName = ViewBindings.findChildViewById(rootView, id);
      if (txtBookName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven lookups succeed, so a tree with a
      // different top view type fails with ClassCastException, not with the missing-view
      // exception.
      return new DialogBookEpisodeDownloadBinding((FrameLayout) rootView, btnDone, imgClose, imgMain,
          layoutAddContainer, recyclerViewMain, txtBookAuthorName, txtBookName);
    }
    // Reached only through a break, so id is always the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
