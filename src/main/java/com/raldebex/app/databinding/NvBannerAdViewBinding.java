/*
 * Binds a banner layout with a LinearLayoutCompat root and one required NVImageView child. inflate
 * creates the view tree and calls bind, which looks up the image by id and either wraps both views
 * or throws naming the missing id.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.image_view.NVImageView;

public final class NvBannerAdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NVImageView imgMain;

  private NvBannerAdViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull NVImageView imgMain) {
    this.rootView = rootView;
    this.imgMain = imgMain;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NvBannerAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvBannerAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attachment happens below
    // only when requested.
    View root = inflater.inflate(R.layout.nv_banner_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvBannerAdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup, so a failure here always reports the resource name of R.id.imgMain.
      id = R.id.imgMain;
      NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other type throws
      // ClassCastException.
      return new NvBannerAdViewBinding((LinearLayoutCompat) rootView, imgMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
