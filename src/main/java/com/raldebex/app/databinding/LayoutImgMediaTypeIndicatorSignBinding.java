/*
 * Binds layout_img_media_type_indicator_sign, whose whole layout is a single ImageView root. bind
 * checks for null and casts, after which getRoot and imgMediaTypeIndicatorSign both return that
 * same view. The inflate overloads route through bind.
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

public final class LayoutImgMediaTypeIndicatorSignBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same ImageView as rootView, so a change made through either one is visible
   * through the other.
   */
  @NonNull
  public final ImageView imgMediaTypeIndicatorSign;

  private LayoutImgMediaTypeIndicatorSignBinding(@NonNull ImageView rootView,
      @NonNull ImageView imgMediaTypeIndicatorSign) {
    this.rootView = rootView;
    this.imgMediaTypeIndicatorSign = imgMediaTypeIndicatorSign;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgMediaTypeIndicatorSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImgMediaTypeIndicatorSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the view returned is the ImageView itself, not the parent. Attaching by
    // hand then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_img_media_type_indicator_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImgMediaTypeIndicatorSignBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imgMediaTypeIndicatorSign = (ImageView) rootView;

    return new LayoutImgMediaTypeIndicatorSignBinding((ImageView) rootView,
        imgMediaTypeIndicatorSign);
  }
}
