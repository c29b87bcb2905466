/*
 * Binds the compact native ad layout, a NativeAdView root with an action button, icon, body and
 * headline view, to typed fields. It has no rating or price fields, so code that handles both this
 * and the full ad binding must not expect those views here. inflate builds the tree and passes it
 * to bind. bind checks the four views in order and throws a NullPointerException naming the first
 * ID it cannot find.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.raldebex.app.R;

public final class LayoutAdmobUnifiedNativeAdViewCompactBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final Button btnAdAppAction;

  @NonNull
  public final ImageView imgAdAppIcon;

  @NonNull
  public final TextView txtAdAppBody;

  @NonNull
  public final TextView txtAdAppHeadline;

  private LayoutAdmobUnifiedNativeAdViewCompactBinding(@NonNull NativeAdView rootView,
      @NonNull Button btnAdAppAction, @NonNull ImageView imgAdAppIcon,
      @NonNull TextView txtAdAppBody, @NonNull TextView txtAdAppHeadline) {
    this.rootView = rootView;
    this.btnAdAppAction = btnAdAppAction;
    this.imgAdAppIcon = imgAdAppIcon;
    this.txtAdAppBody = txtAdAppBody;
    this.txtAdAppHeadline = txtAdAppHeadline;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdmobUnifiedNativeAdViewCompactBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdmobUnifiedNativeAdViewCompactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only, and attaching happens solely
    // through addView below. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_admob_unified_native_ad_view_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdmobUnifiedNativeAdViewCompactBinding bind(@NonNull View rootView) {
    int id;
    // The IDs checked here are the same ones the full ad layout uses, minus rating and price, so
    // one set of ID names serves both layouts.
    missingId: {
      id = R.id.btn_ad_app_action;
      Button btnAdAppAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAdAppAction == null) {
        break missingId;
      }

      id = R.id.img_ad_app_icon;
      ImageView imgAdAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAdAppIcon == null) {
        break missingId;
      }

      id = R.id.txt_ad_app_body;
      TextView txtAdAppBody = ViewBindings.findChildViewById(rootView, id);
      if (txtAdAppBody == null) {
        break missingId;
      }

      id = R.id.txt_ad_app_headline;
      TextView txtAdAppHeadline = ViewBindings.findChildViewById(rootView, id);
      if (txtAdAppHeadline == null) {
        break missingId;
      }

      // The root is cast to NativeAdView only after every child lookup succeeds. A layout whose
      // root has another type throws ClassCastException here.
      return new LayoutAdmobUnifiedNativeAdViewCompactBinding((NativeAdView) rootView,
          btnAdAppAction, imgAdAppIcon, txtAdAppBody, txtAdAppHeadline);
    }
    // id still holds the first ID that returned null, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
