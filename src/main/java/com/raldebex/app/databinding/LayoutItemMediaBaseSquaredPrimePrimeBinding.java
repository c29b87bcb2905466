/*
 * Gives typed references into the doubly primed squared media item layout: a rounded squared image
 * and two text views for artist and media name. Both inflate methods load the layout without
 * letting the inflater attach it, add it to the parent when asked, and return bind on the root.
 * bind finds each child before constructing the binding, and it throws NullPointerException naming
 * the first id not found. The root is published as layoutContainer too.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class LayoutItemMediaBaseSquaredPrimePrimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain;

  /**
   * Holds the root itself, cast in bind, so it is the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtMediaName;

  private LayoutItemMediaBaseSquaredPrimePrimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewRoundedSquaredCustom imgMain, @NonNull LinearLayout layoutContainer,
      @NonNull TextView txtArtistName, @NonNull TextView txtMediaName) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.layoutContainer = layoutContainer;
    this.txtArtistName = txtArtistName;
    this.txtMediaName = txtMediaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMediaBaseSquaredPrimePrimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout params from the root's layout_* attributes are not created, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMediaBaseSquaredPrimePrimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the view is added no more than once. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_media_base_squared_prime_prime, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMediaBaseSquaredPrimePrimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.imgMain;
      // If no descendant has this id, the null leads to a break with id still set to imgMain.
      ImageViewRoundedSquaredCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      LinearLayout layoutContainer = (LinearLayout) rootView;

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

      return new LayoutItemMediaBaseSquaredPrimePrimeBinding((LinearLayout) rootView, imgMain,
          layoutContainer, txtArtistName, txtMediaName);
    }
    // For example, if imgMain and txtArtistName exist but txtMediaName does not, id is the
    // txtMediaName id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
