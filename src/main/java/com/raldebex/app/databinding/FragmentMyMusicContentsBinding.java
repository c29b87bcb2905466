/*
 * Holds typed references to the root LinearLayout of R.layout.fragment_my_music_contents and eight
 * of its child views: a DownloadButtonProgress from an outside library, four ImageViews, a
 * FrameLayout, a RecyclerView and a TextView. inflate builds the view tree and hands it to bind.
 * bind looks up each child by id and builds the instance only once all eight are present;
 * otherwise it throws with the name of the first absent id. The fields are final, so each binding
 * belongs to exactly one view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;

public final class FragmentMyMusicContentsBinding implements ViewBinding {
  /**
   * The root view given to bind, typed as LinearLayout and returned by getRoot; it is not itself
   * looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadButtonProgress downloadButtonProgressCtrlDownload;

  @NonNull
  public final ImageView imgAdd2UserPlaylist;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgReorder;

  @NonNull
  public final ImageView imgShuffle;

  @NonNull
  public final FrameLayout layoutDownloadContainer;

  @NonNull
  public final RecyclerView recyclerViewMain;

  @NonNull
  public final TextView txtDoneEditing;

  /**
   * Reached only from bind, whose argument order must match this parameter list.
   */
  private FragmentMyMusicContentsBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadButtonProgress downloadButtonProgressCtrlDownload,
      @NonNull ImageView imgAdd2UserPlaylist, @NonNull ImageView imgPlay,
      @NonNull ImageView imgReorder, @NonNull ImageView imgShuffle,
      @NonNull FrameLayout layoutDownloadContainer, @NonNull RecyclerView recyclerViewMain,
      @NonNull TextView txtDoneEditing) {
    this.rootView = rootView;
    this.downloadButtonProgressCtrlDownload = downloadButtonProgressCtrlDownload;
    this.imgAdd2UserPlaylist = imgAdd2UserPlaylist;
    this.imgPlay = imgPlay;
    this.imgReorder = imgReorder;
    this.imgShuffle = imgShuffle;
    this.layoutDownloadContainer = layoutDownloadContainer;
    this.recyclerViewMain = recyclerViewMain;
    this.txtDoneEditing = txtDoneEditing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMusicContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, which leaves the caller to place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMusicContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets layout params taken from parent be set on the root without
    // attaching it, so the returned view is this layout's root and bind can cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_my_music_contents, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMusicContentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run from downloadButtonProgressCtrlDownload to txtDoneEditing; if, say, imgReorder is
    // absent, the three views before it are found and then discarded, and the error names the
    // imgReorder id.
    missingId: {
      id = R.id.downloadButtonProgressCtrlDownload;
      DownloadButtonProgress downloadButtonProgressCtrlDownload = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonProgressCtrlDownload == null) {
        break missingId;
      }

      id = R.id.imgAdd2UserPlaylist;
      ImageView imgAdd2UserPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd2UserPlaylist == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgReorder;
      ImageView imgReorder = ViewBindings.findChildViewById(rootView, id);
      if (imgReorder == null) {
        break missingId;
      }

      id = R.id.imgShuffle;
      ImageView imgShuffle = ViewBindings.findChildViewById(rootView, id);
      if (imgShuffle == null) {
        break missingId;
      }

      id = R.id.layoutDownloadContainer;
      FrameLayout layoutDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadContainer == null) {
        break missingId;
      }

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      id = R.id.txtDoneEditing;
      TextView txtDoneEditing = ViewBindings.findChildViewById(rootView, id);
      if (txtDoneEditing == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new FragmentMyMusicContentsBinding((LinearLayout) rootView,
          downloadButtonProgressCtrlDownload, imgAdd2UserPlaylist, imgPlay, imgReorder, imgShuffle,
          layoutDownloadContainer, recyclerViewMain, txtDoneEditing);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
