/*
 * Binds the author circle list item layout: imgMain, txtAuthorName and the FrameLayout root, which
 * also serves as layoutContainer. inflate creates the tree and calls bind, and bind returns a
 * holder only when both children are found. Otherwise it throws a NullPointerException that names
 * the first missing id.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustomPrime;

public final class LayoutItemAuthorListCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewRoundedSquaredCustomPrime imgMain;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView txtAuthorName;

  private LayoutItemAuthorListCircleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewRoundedSquaredCustomPrime imgMain,
      @NonNull FrameLayout layoutContainer, @NonNull TextView txtAuthorName) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.layoutContainer = layoutContainer;
    this.txtAuthorName = txtAuthorName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAuthorListCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAuthorListCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than the inflater so bind gets this layout's
    // root; it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_item_author_list_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAuthorListCircleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imgMain;
      ImageViewRoundedSquaredCustomPrime imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // No lookup is needed for the container because it is the root; the cast throws
      // ClassCastException if the root is another type.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.txtAuthorName;
      TextView txtAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthorName == null) {
        break missingId;
      }

      return new LayoutItemAuthorListCircleBinding((FrameLayout) rootView, imgMain, layoutContainer,
          txtAuthorName);
    }
    // Only a break reaches here; id is R.id.imgMain if that lookup failed, else
    // R.id.txtAuthorName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
