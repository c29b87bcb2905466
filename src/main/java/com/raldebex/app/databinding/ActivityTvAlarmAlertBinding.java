/*
 * Binds the activity_tv_alarm_alert layout, whose root is a FrameLayout, to typed fields. inflate
 * builds the tree and passes its root to bind, which finds nine child views by id and hands them
 * to the private constructor. The first id not found under the root stops bind with a
 * NullPointerException naming it. A returned binding therefore always has every field set, and it
 * keeps no other state.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.image_view.NVImageView;
import com.raldebex.app.customView.switcher.ImageSwitcherCustom;

public final class ActivityTvAlarmAlertBinding implements ViewBinding {
  /**
   * This is the top view of the inflated tree, exposed only through getRoot and typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnDismiss;

  @NonNull
  public final AppCompatButton btnOpenTv;

  @NonNull
  public final ImageSwitcherCustom imgBackgroundMain;

  @NonNull
  public final NVImageView imgMain;

  @NonNull
  public final LinearLayout layoutContainerMain;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtMediaName;

  @NonNull
  public final TextView txtTime;

  private ActivityTvAlarmAlertBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnDismiss, @NonNull AppCompatButton btnOpenTv,
      @NonNull ImageSwitcherCustom imgBackgroundMain, @NonNull NVImageView imgMain,
      @NonNull LinearLayout layoutContainerMain, @NonNull TextView txtArtistName,
      @NonNull TextView txtHeader, @NonNull TextView txtMediaName, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnOpenTv = btnOpenTv;
    this.imgBackgroundMain = imgBackgroundMain;
    this.imgMain = imgMain;
    this.layoutContainerMain = layoutContainerMain;
    this.txtArtistName = txtArtistName;
    this.txtHeader = txtHeader;
    this.txtMediaName = txtMediaName;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvAlarmAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvAlarmAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added by hand below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tv_alarm_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id first, so a break leaves the failing id behind for the message.
   * Example: if btnOpenTv is absent, btnDismiss is found, id becomes R.id.btnOpenTv, the null
   * check breaks, and the exception names btnOpenTv.
   */
  @NonNull
  public static ActivityTvAlarmAlertBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnDismiss;
      AppCompatButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnOpenTv;
      AppCompatButton btnOpenTv = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTv == null) {
        break missingId;
      }

      id = R.id.imgBackgroundMain;
      ImageSwitcherCustom imgBackgroundMain = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundMain == null) {
        break missingId;
      }

      id = R.id.imgMain;
      NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.layoutContainerMain;
      LinearLayout layoutContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerMain == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      // These four text views are declared as TextView, so a view of any TextView subclass with
      // these ids passes the lookup.
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtMediaName;
      TextView txtMediaName = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaName == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException is
      // thrown, even though every lookup succeeded.
      return new ActivityTvAlarmAlertBinding((FrameLayout) rootView, btnDismiss, btnOpenTv,
          imgBackgroundMain, imgMain, layoutContainerMain, txtArtistName, txtHeader, txtMediaName,
          txtTime);
    }
    // This is reached only through a break, so id still holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
