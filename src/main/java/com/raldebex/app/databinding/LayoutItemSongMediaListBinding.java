/*
 * Binds one list item layout rooted in a FrameLayout to typed fields: a download progress button,
 * drag, imgHq, options and remove icons, a rounded squared image, and artist and media text views.
 * inflate builds the view from R.layout.layout_item_song_media_list and passes it to bind, which
 * may also be called directly on an existing view. bind resolves each child in a fixed order and
 * throws at the first one absent, so a returned instance never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class LayoutItemSongMediaListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadButtonProgress downloadButtonProgressMain;

  @NonNull
  public final ImageView imgDrag;

  @NonNull
  public final ImageView imgHq;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain;

  @NonNull
  public final ImageView imgOptions;

  @NonNull
  public final ImageView imgRemove;

  /**
   * Set by bind to the root view itself after a cast, so it is the same object getRoot() returns,
   * not a separate child.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtMediaName;

  private LayoutItemSongMediaListBinding(@NonNull FrameLayout rootView,
      @NonNull DownloadButtonProgress downloadButtonProgressMain, @NonNull ImageView imgDrag,
      @NonNull ImageView imgHq, @NonNull ImageViewRoundedSquaredCustom imgMain,
      @NonNull ImageView imgOptions, @NonNull ImageView imgRemove,
      @NonNull FrameLayout layoutContainer, @NonNull TextView txtArtistName,
      @NonNull TextView txtMediaName) {
    this.rootView = rootView;
    this.downloadButtonProgressMain = downloadButtonProgressMain;
    this.imgDrag = imgDrag;
    this.imgHq = imgHq;
    this.imgMain = imgMain;
    this.imgOptions = imgOptions;
    this.imgRemove = imgRemove;
    this.layoutContainer = layoutContainer;
    this.txtArtistName = txtArtistName;
    this.txtMediaName = txtMediaName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSongMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which leaves the root without parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSongMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded false, and the optional addView below does the attaching. A true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_item_song_media_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSongMediaListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.downloadButtonProgressMain;
      // findChildViewById is generic, so the declared type chooses the cast. A view of another
      // class at this id throws ClassCastException instead of yielding null.
      DownloadButtonProgress downloadButtonProgressMain = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonProgressMain == null) {
        break missingId;
      }

      id = R.id.imgDrag;
      ImageView imgDrag = ViewBindings.findChildViewById(rootView, id);
      if (imgDrag == null) {
        break missingId;
      }

      id = R.id.imgHq;
      ImageView imgHq = ViewBindings.findChildViewById(rootView, id);
      if (imgHq == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageViewRoundedSquaredCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView imgOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.imgRemove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout. The cast happens after the image lookups, so a
      // missing image is reported before a wrong root type.
      FrameLayout layoutContainer = (FrameLayout) rootView;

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

      // Reached only when all eight lookups succeeded, which backs the @NonNull on each public
      // field.
      return new LayoutItemSongMediaListBinding((FrameLayout) rootView, downloadButtonProgressMain,
          imgDrag, imgHq, imgMain, imgOptions, imgRemove, layoutContainer, txtArtistName,
          txtMediaName);
    }
    // Reached by break only. id holds the failed lookup's id, which is converted to a resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
