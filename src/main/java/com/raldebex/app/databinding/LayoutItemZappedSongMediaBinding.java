/*
 * Wraps one inflated list-item layout and holds direct references to its checkbox, rounded image
 * and three text views, so callers read fields instead of searching the view tree. Both inflate
 * methods build the layout and pass its root to bind, which looks up each child by ID and fails at
 * once if one is absent. bind also accepts a view that was inflated elsewhere, but that view must
 * be a FrameLayout because bind casts it.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedCustom;

public final class LayoutItemZappedSongMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkboxMain;

  @NonNull
  public final ImageViewRoundedCustom imgMain;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtMediaName;

  @NonNull
  public final TextView txtZappedTime;

  private LayoutItemZappedSongMediaBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkboxMain, @NonNull ImageViewRoundedCustom imgMain,
      @NonNull TextView txtArtistName, @NonNull TextView txtMediaName,
      @NonNull TextView txtZappedTime) {
    this.rootView = rootView;
    this.checkboxMain = checkboxMain;
    this.imgMain = imgMain;
    this.txtArtistName = txtArtistName;
    this.txtMediaName = txtMediaName;
    this.txtZappedTime = txtZappedTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemZappedSongMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemZappedSongMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only lends layout parameters. When
    // attachToParent is true the root is added by hand below, and the same root is bound either
    // way.
    View root = inflater.inflate(R.layout.layout_item_zapped_song_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemZappedSongMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first child that was not found. The children are checked in a fixed order, and
    // none after a miss is searched.
    missingId: {
      id = R.id.checkboxMain;
      CheckBox checkboxMain = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMain == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageViewRoundedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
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

      id = R.id.txtZappedTime;
      TextView txtZappedTime = ViewBindings.findChildViewById(rootView, id);
      if (txtZappedTime == null) {
        break missingId;
      }

      return new LayoutItemZappedSongMediaBinding((FrameLayout) rootView, checkboxMain, imgMain,
          txtArtistName, txtMediaName, txtZappedTime);
    }
    // Turns the numeric ID into its full resource name in the "package:id/entry" form, so the
    // error names the missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
