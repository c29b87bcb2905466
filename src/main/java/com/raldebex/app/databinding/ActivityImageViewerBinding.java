/*
 * Binds the activity_image_viewer layout, whose FrameLayout root contains four images, a
 * LinearLayout container and a title text. The inflate overloads produce the root view, and bind
 * looks up the six children by id in field order. bind throws a NullPointerException naming the
 * first missing child; otherwise the private constructor stores all six in final fields.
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

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBackHeader;

  @NonNull
  public final ImageView imgBackgroundMain;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ImageView imgShareHeader;

  @NonNull
  public final LinearLayout layoutHeaderBaseContainer;

  @NonNull
  public final TextView txtTitleHeader;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private ActivityImageViewerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBackHeader, @NonNull ImageView imgBackgroundMain,
      @NonNull ImageView imgMain, @NonNull ImageView imgShareHeader,
      @NonNull LinearLayout layoutHeaderBaseContainer, @NonNull TextView txtTitleHeader) {
    this.rootView = rootView;
    this.imgBackHeader = imgBackHeader;
    this.imgBackgroundMain = imgBackgroundMain;
    this.imgMain = imgMain;
    this.imgShareHeader = imgShareHeader;
    this.layoutHeaderBaseContainer = layoutHeaderBaseContainer;
    this.txtTitleHeader = txtTitleHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root itself. The parent only supplies layout
    // params and is attached afterwards when requested, which fails at addView if the parent is
    // null.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The XML ids keep their underscores, so imgBack_Header is stored in the field
      // imgBackHeader, and the same applies to imgShare_Header and txtTitle_Header.
      id = R.id.imgBack_Header;
      // findChildViewById searches below the root, not the root itself, and the assignment casts
      // the result to ImageView.
      ImageView imgBackHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgBackHeader == null) {
        break missingId;
      }

      id = R.id.imgBackgroundMain;
      ImageView imgBackgroundMain = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundMain == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgShare_Header;
      ImageView imgShareHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgShareHeader == null) {
        break missingId;
      }

      id = R.id.layoutHeaderBaseContainer;
      LinearLayout layoutHeaderBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderBaseContainer == null) {
        break missingId;
      }

      id = R.id.txtTitle_Header;
      TextView txtTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleHeader == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded; the cast requires the layout root to be a
      // FrameLayout, otherwise ClassCastException is thrown.
      return new ActivityImageViewerBinding((FrameLayout) rootView, imgBackHeader, imgBackgroundMain,
          imgMain, imgShareHeader, layoutHeaderBaseContainer, txtTitleHeader);
    }
    // id still holds the lookup that failed, for example R.id.imgShare_Header, whose resource name
    // of the form package:id/imgShare_Header completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
