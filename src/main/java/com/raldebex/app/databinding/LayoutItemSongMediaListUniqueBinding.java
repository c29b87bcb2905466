/*
 * Gives typed access to a FrameLayout-rooted item layout with a drag icon, an options icon, a
 * rounded squared image and two text views, all under ids ending in _Unique. inflate creates the
 * view and hands it to bind, which looks each child up in turn. bind throws NullPointerException
 * naming the first missing id, or otherwise returns an instance whose fields are all non-null.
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

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class LayoutItemSongMediaListUniqueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDragUnique;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMainUnique;

  @NonNull
  public final ImageView imgOptionsUnique;

  /**
   * Holds the root view cast to FrameLayout, the same object returned by getRoot().
   */
  @NonNull
  public final FrameLayout layoutContainerUnique;

  @NonNull
  public final TextView txtArtistNameUnique;

  @NonNull
  public final TextView txtMediaNameUnique;

  private LayoutItemSongMediaListUniqueBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgDragUnique, @NonNull ImageViewRoundedSquaredCustom imgMainUnique,
      @NonNull ImageView imgOptionsUnique, @NonNull FrameLayout layoutContainerUnique,
      @NonNull TextView txtArtistNameUnique, @NonNull TextView txtMediaNameUnique) {
    this.rootView = rootView;
    this.imgDragUnique = imgDragUnique;
    this.imgMainUnique = imgMainUnique;
    this.imgOptionsUnique = imgOptionsUnique;
    this.layoutContainerUnique = layoutContainerUnique;
    this.txtArtistNameUnique = txtArtistNameUnique;
    this.txtMediaNameUnique = txtMediaNameUnique;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSongMediaListUniqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller gets an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSongMediaListUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that the binding, not the inflater, decides on addView.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_song_media_list_unique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSongMediaListUniqueBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so breaking out of the labelled block leaves id at the view
    // that was not found.
    int id;
    missingId: {
      // The layout ids keep an underscore before Unique while the fields drop it. Renaming an id
      // in the layout changes the R.id constant used here.
      id = R.id.imgDrag_Unique;
      ImageView imgDragUnique = ViewBindings.findChildViewById(rootView, id);
      if (imgDragUnique == null) {
        break missingId;
      }

      id = R.id.imgMain_Unique;
      ImageViewRoundedSquaredCustom imgMainUnique = ViewBindings.findChildViewById(rootView, id);
      if (imgMainUnique == null) {
        break missingId;
      }

      id = R.id.imgOptions_Unique;
      ImageView imgOptionsUnique = ViewBindings.findChildViewById(rootView, id);
      if (imgOptionsUnique == null) {
        break missingId;
      }

      // Casting instead of searching means a root that is not a FrameLayout throws
      // ClassCastException once the three icon and image lookups pass.
      FrameLayout layoutContainerUnique = (FrameLayout) rootView;

      id = R.id.txtArtistName_Unique;
      TextView txtArtistNameUnique = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistNameUnique == null) {
        break missingId;
      }

      id = R.id.txtMediaName_Unique;
      TextView txtMediaNameUnique = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaNameUnique == null) {
        break missingId;
      }

      // All five lookups and the root cast succeeded here, so every constructor argument is
      // non-null.
      return new LayoutItemSongMediaListUniqueBinding((FrameLayout) rootView, imgDragUnique,
          imgMainUnique, imgOptionsUnique, layoutContainerUnique, txtArtistNameUnique,
          txtMediaNameUnique);
    }
    // Converts the failing id to its resource name, for example imgOptions_Unique when the third
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
