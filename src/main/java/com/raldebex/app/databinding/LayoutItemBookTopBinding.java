/*
 * Binds the top book layout to typed fields: a FrameLayout root holding a blurred background
 * image, a main image, a narrator container and five text views. Both inflate overloads inflate
 * the layout and hand the result to bind. bind looks up each child by id in a fixed order and
 * throws a NullPointerException naming the first missing one, so every field of a built binding is
 * non-null. layoutContainer is not a separate child: bind stores the root FrameLayout there as
 * well.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedCustom;

public final class LayoutItemBookTopBinding implements ViewBinding {
  /**
   * Holds the same FrameLayout as layoutContainer; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view class as imgMain; only the ids tell the two apart, so swapping these ids in the
   * layout would silently swap the fields.
   */
  @NonNull
  public final ImageViewRoundedCustom imgBackgroundBlur;

  @NonNull
  public final ImageViewRoundedCustom imgMain;

  /**
   * Filled with the root view itself rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutNarratorContainer;

  @NonNull
  public final TextView txtBookAuthorName;

  @NonNull
  public final TextView txtBookDuration;

  @NonNull
  public final TextView txtBookGenres;

  @NonNull
  public final TextView txtBookName;

  @NonNull
  public final TextView txtBookNarrator;

  private LayoutItemBookTopBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewRoundedCustom imgBackgroundBlur, @NonNull ImageViewRoundedCustom imgMain,
      @NonNull FrameLayout layoutContainer, @NonNull LinearLayout layoutNarratorContainer,
      @NonNull TextView txtBookAuthorName, @NonNull TextView txtBookDuration,
      @NonNull TextView txtBookGenres, @NonNull TextView txtBookName,
      @NonNull TextView txtBookNarrator) {
    this.rootView = rootView;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.imgMain = imgMain;
    this.layoutContainer = layoutContainer;
    this.layoutNarratorContainer = layoutNarratorContainer;
    this.txtBookAuthorName = txtBookAuthorName;
    this.txtBookDuration = txtBookDuration;
    this.txtBookGenres = txtBookGenres;
    this.txtBookName = txtBookName;
    this.txtBookNarrator = txtBookNarrator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBookTopBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so its root layout params are not applied until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBookTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while parent still shapes the layout params;
    // attachToParent alone decides whether the view is added.
    View root = inflater.inflate(R.layout.layout_item_book_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBookTopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup is the background image, so when several ids are missing this one is
      // reported first.
      id = R.id.imgBackgroundBlur;
      ImageViewRoundedCustom imgBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundBlur == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageViewRoundedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout; no id is
      // checked for this field.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.layoutNarratorContainer;
      LinearLayout layoutNarratorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNarratorContainer == null) {
        break missingId;
      }

      id = R.id.txtBookAuthorName;
      TextView txtBookAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (txtBookAuthorName == null) {
        break missingId;
      }

      id = R.id.txtBookDuration;
      TextView txtBookDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtBookDuration == null) {
        break missingId;
      }

      id = R.id.txtBookGenres;
      TextView txtBookGenres = ViewBindings.findChildViewById(rootView, id);
      if (txtBookGenres == null) {
        break missingId;
      }

      id = R.id.txtBookName;
      TextView txtBookName = ViewBindings.findChildViewById(rootView, id);
      if (txtBookName == null) {
        break missingId;
      }

      id = R.id.txtBookNarrator;
      TextView txtBookNarrator = ViewBindings.findChildViewById(rootView, id);
      if (txtBookNarrator == null) {
        break missingId;
      }

      // layoutContainer fills both the root argument and the layoutContainer argument.
      return new LayoutItemBookTopBinding(layoutContainer, imgBackgroundBlur, imgMain,
          layoutContainer, layoutNarratorContainer, txtBookAuthorName, txtBookDuration,
          txtBookGenres, txtBookName, txtBookNarrator);
    }
    // Only reached by a break, with id naming the view that was not found, for example
    // com.raldebex.app:id/txtBookGenres.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
