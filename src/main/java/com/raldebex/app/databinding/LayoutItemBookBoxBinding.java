/*
 * Binds one book box tile: a rounded cover image, a time icon and three text views for author,
 * duration and title, held under a FrameLayout root. Callers inflate the tile layout through
 * either inflate overload, or hand an inflated view to bind; both paths build the binding only in
 * bind. bind requires all five children and throws on the first one that is absent, so a returned
 * binding never holds a missing view.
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
import com.raldebex.app.customView.ImageViewRoundedCustom;

public final class LayoutItemBookBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewRoundedCustom imgMain;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final TextView txtBookAuthorName;

  @NonNull
  public final TextView txtBookDuration;

  @NonNull
  public final TextView txtBookName;

  private LayoutItemBookBoxBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewRoundedCustom imgMain, @NonNull ImageView imgTime,
      @NonNull TextView txtBookAuthorName, @NonNull TextView txtBookDuration,
      @NonNull TextView txtBookName) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.imgTime = imgTime;
    this.txtBookAuthorName = txtBookAuthorName;
    this.txtBookDuration = txtBookDuration;
    this.txtBookName = txtBookName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBookBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBookBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout parameters, because attachToRoot is false; when
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_book_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBookBoxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each assigns id before searching, so the first failure, for
    // example imgTime when imgMain exists, breaks out with id still holding that view's ID.
    missingId: {
      id = R.id.imgMain;
      ImageViewRoundedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgTime;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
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

      id = R.id.txtBookName;
      TextView txtBookName = ViewBindings.findChildViewById(rootView, id);
      if (txtBookName == null) {
        break missingId;
      }

      // The root cast to FrameLayout throws ClassCastException for any other root type, even after
      // all five children were found.
      return new LayoutItemBookBoxBinding((FrameLayout) rootView, imgMain, imgTime,
          txtBookAuthorName, txtBookDuration, txtBookName);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing imgTime gives
    // a message ending in id/imgTime rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
