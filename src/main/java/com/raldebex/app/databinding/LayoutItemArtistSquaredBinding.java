/*
 * Gives typed access to the squared artist item layout. inflate builds the tree from
 * layout_item_artist_squared and calls bind, which finds imgMain and then txtArtistName under the
 * root. If both are present it wraps them with the root; otherwise the first absent one is thrown
 * as a NullPointerException by resource name. The root must be a FrameLayout because it also fills
 * layoutContainer.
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

public final class LayoutItemArtistSquaredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewRoundedSquaredCustomPrime imgMain;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView txtArtistName;

  private LayoutItemArtistSquaredBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewRoundedSquaredCustomPrime imgMain,
      @NonNull FrameLayout layoutContainer, @NonNull TextView txtArtistName) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.layoutContainer = layoutContainer;
    this.txtArtistName = txtArtistName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemArtistSquaredBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemArtistSquaredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false; when attachToParent is true the root is added afterwards by
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_item_artist_squared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemArtistSquaredBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imgMain;
      ImageViewRoundedSquaredCustomPrime imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      return new LayoutItemArtistSquaredBinding((FrameLayout) rootView, imgMain, layoutContainer,
          txtArtistName);
    }
    // id still holds the lookup that broke out: imgMain if it was absent, otherwise txtArtistName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
