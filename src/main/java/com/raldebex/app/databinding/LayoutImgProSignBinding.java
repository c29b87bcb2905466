/*
 * Binds layout_img_pro_sign, whose only view is an ImageView root exposed twice, as getRoot and as
 * imgDollarSignMain. Both inflate overloads inflate detached and call bind, which rejects null and
 * casts.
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

public final class LayoutImgProSignBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The field name differs from the layout name, but this is the same object as rootView, not a
   * separate child view.
   */
  @NonNull
  public final ImageView imgDollarSignMain;

  private LayoutImgProSignBinding(@NonNull ImageView rootView,
      @NonNull ImageView imgDollarSignMain) {
    this.rootView = rootView;
    this.imgDollarSignMain = imgDollarSignMain;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgProSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImgProSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_img_pro_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImgProSignBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and store null in both fields. This check stops that by
    // throwing a NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imgDollarSignMain = (ImageView) rootView;

    return new LayoutImgProSignBinding((ImageView) rootView, imgDollarSignMain);
  }
}
