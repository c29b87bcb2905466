/*
 * Binds layout_img_new_sign, a layout made of one ImageView that serves as both the root and the
 * imgNewSign field. bind checks for null, casts, and passes the same view twice to the private
 * constructor.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldebex.app.R;

public final class LayoutImgNewSignBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgNewSign;

  private LayoutImgNewSignBinding(@NonNull ImageView rootView, @NonNull ImageView imgNewSign) {
    this.rootView = rootView;
    this.imgNewSign = imgNewSign;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgNewSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImgNewSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. If attachToParent is true and the parent is null,
    // the call fails at addView.
    View root = inflater.inflate(R.layout.layout_img_new_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImgNewSignBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the target is the root itself. A root of another class throws
    // ClassCastException.
    ImageView imgNewSign = (ImageView) rootView;

    return new LayoutImgNewSignBinding((ImageView) rootView, imgNewSign);
  }
}
