/*
 * Binds a small rank-change layout, a LinearLayout holding one image and two text views, using the
 * same inflate-then-bind path as the other holders: inflate creates the root, bind finds the three
 * children and throws naming the first one missing.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class LayoutRankVarianceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMainRv;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final TextView txtVariance;

  private LayoutRankVarianceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMainRv,
      @NonNull TextView txtNew, @NonNull TextView txtVariance) {
    this.rootView = rootView;
    this.imgMainRv = imgMainRv;
    this.txtNew = txtNew;
    this.txtVariance = txtVariance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankVarianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankVarianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rank_variance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the image first and then the two text views, so when several are absent the image id is
   * the one reported.
   */
  @NonNull
  public static LayoutRankVarianceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Exiting this block early carries the failing id to the throw after it.
    missingId: {
      id = R.id.imgMain_Rv;
      ImageView imgMainRv = ViewBindings.findChildViewById(rootView, id);
      if (imgMainRv == null) {
        break missingId;
      }

      id = R.id.txtNew;
      TextView txtNew = ViewBindings.findChildViewById(rootView, id);
      if (txtNew == null) {
        break missingId;
      }

      id = R.id.txtVariance;
      TextView txtVariance = ViewBindings.findChildViewById(rootView, id);
      if (txtVariance == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type fails with
      // ClassCastException after all three lookups succeed.
      return new LayoutRankVarianceBinding((LinearLayout) rootView, imgMainRv, txtNew, txtVariance);
    }
    // Converts the id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
