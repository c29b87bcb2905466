/*
 * Binds the author header layout, a FrameLayout root, to seven typed children: a custom rounded
 * author image, two image views, a fading LinearLayout, a name text, an expandable description
 * text and a follow/unfollow text. The inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by id and throws with the resource name of the first one it cannot
 * find. After construction the final fields point at the same view objects for as long as the
 * binding lives.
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

import com.hungnc.expandabletextview.ExpandableTextView;
import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class LayoutBookAuthorHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgAuthorImage;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackgroundBlur;

  @NonNull
  public final LinearLayout layoutBackgroundFading;

  @NonNull
  public final TextView txtAuthorName;

  @NonNull
  public final ExpandableTextView txtExAuthorDescription;

  @NonNull
  public final TextView txtFollowUnfollow;

  private LayoutBookAuthorHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewRoundedSquaredCustom imgAuthorImage, @NonNull ImageView imgBack,
      @NonNull ImageView imgBackgroundBlur, @NonNull LinearLayout layoutBackgroundFading,
      @NonNull TextView txtAuthorName, @NonNull ExpandableTextView txtExAuthorDescription,
      @NonNull TextView txtFollowUnfollow) {
    this.rootView = rootView;
    this.imgAuthorImage = imgAuthorImage;
    this.imgBack = imgBack;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.layoutBackgroundFading = layoutBackgroundFading;
    this.txtAuthorName = txtAuthorName;
    this.txtExAuthorDescription = txtExAuthorDescription;
    this.txtFollowUnfollow = txtFollowUnfollow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form equal to inflate(inflater, null, false), which gives a detached root with
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. If attachToParent is true, the root is appended to parent
    // afterwards, which makes it the last child of that ViewGroup.
    View root = inflater.inflate(R.layout.layout_book_author_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookAuthorHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each successful lookup is a local that exists only inside this block. The constructor call
    // at the end of the block is the only place those locals are used.
    missingId: {
      id = R.id.imgAuthorImage;
      ImageViewRoundedSquaredCustom imgAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (imgAuthorImage == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBackgroundBlur;
      ImageView imgBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundBlur == null) {
        break missingId;
      }

      id = R.id.layoutBackgroundFading;
      LinearLayout layoutBackgroundFading = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgroundFading == null) {
        break missingId;
      }

      id = R.id.txtAuthorName;
      TextView txtAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthorName == null) {
        break missingId;
      }

      id = R.id.txtExAuthorDescription;
      // If the view with this id is not an ExpandableTextView, the implicit cast from the generic
      // lookup throws ClassCastException here.
      ExpandableTextView txtExAuthorDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtExAuthorDescription == null) {
        break missingId;
      }

      id = R.id.txtFollowUnfollow;
      TextView txtFollowUnfollow = ViewBindings.findChildViewById(rootView, id);
      if (txtFollowUnfollow == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all seven lookups, so a missing child is reported before
      // a wrong root type is detected.
      return new LayoutBookAuthorHeaderBinding((FrameLayout) rootView, imgAuthorImage, imgBack,
          imgBackgroundBlur, layoutBackgroundFading, txtAuthorName, txtExAuthorDescription,
          txtFollowUnfollow);
    }
    // id is definitely assigned here, because every break follows an assignment. The name lookup
    // turns it into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
