/*
 * Holds typed references to the views of one inflated item layout whose root is a CardView, with
 * ten required child views exposed as final fields. Both inflate overloads end in bind, and bind
 * can also be called directly on a view that is already inflated. bind resolves each child by id
 * and only then calls the private constructor, so an instance never exists with a null field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.image_view.NVImageView;

public final class LayoutItemTvAlarmPackBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgAlarmAction;

  @NonNull
  public final NVImageView imgMain;

  @NonNull
  public final LinearLayout layoutContainerOptions;

  @NonNull
  public final LinearLayout layoutSetAlarm;

  @NonNull
  public final LinearLayout layoutSetBeforeStartDuration;

  @NonNull
  public final TextView txtAlarmAction;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtBeforeStartDuration;

  @NonNull
  public final TextView txtMediaName;

  @NonNull
  public final TextView txtTimes;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected every
   * null view before this runs.
   */
  private LayoutItemTvAlarmPackBinding(@NonNull CardView rootView, @NonNull ImageView imgAlarmAction,
      @NonNull NVImageView imgMain, @NonNull LinearLayout layoutContainerOptions,
      @NonNull LinearLayout layoutSetAlarm, @NonNull LinearLayout layoutSetBeforeStartDuration,
      @NonNull TextView txtAlarmAction, @NonNull TextView txtArtistName,
      @NonNull TextView txtBeforeStartDuration, @NonNull TextView txtMediaName,
      @NonNull TextView txtTimes) {
    this.rootView = rootView;
    this.imgAlarmAction = imgAlarmAction;
    this.imgMain = imgMain;
    this.layoutContainerOptions = layoutContainerOptions;
    this.layoutSetAlarm = layoutSetAlarm;
    this.layoutSetBeforeStartDuration = layoutSetBeforeStartDuration;
    this.txtAlarmAction = txtAlarmAction;
    this.txtArtistName = txtArtistName;
    this.txtBeforeStartDuration = txtBeforeStartDuration;
    this.txtMediaName = txtMediaName;
    this.txtTimes = txtTimes;
  }

  /**
   * Returns the root typed as CardView, so callers can use card-specific methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static LayoutItemTvAlarmPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTvAlarmPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The inflater
    // is always told not to attach, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.layout_item_tv_alarm_pack, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before any binding
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing child throws only after the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutItemTvAlarmPackBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup below searches under rootView in a fixed order, and the first null breaks out of
    // this block with id still holding that child's id. For example, if txtMediaName and txtTimes
    // are both absent, the checks stop at txtMediaName, and only that name appears in the error.
    missingId: {
      id = R.id.imgAlarmAction;
      ImageView imgAlarmAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarmAction == null) {
        break missingId;
      }

      id = R.id.imgMain;
      NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.layoutContainerOptions;
      LinearLayout layoutContainerOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerOptions == null) {
        break missingId;
      }

      id = R.id.layoutSetAlarm;
      LinearLayout layoutSetAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetAlarm == null) {
        break missingId;
      }

      id = R.id.layoutSetBeforeStartDuration;
      LinearLayout layoutSetBeforeStartDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetBeforeStartDuration == null) {
        break missingId;
      }

      id = R.id.txtAlarmAction;
      TextView txtAlarmAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAlarmAction == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      id = R.id.txtBeforeStartDuration;
      TextView txtBeforeStartDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtBeforeStartDuration == null) {
        break missingId;
      }

      id = R.id.txtMediaName;
      TextView txtMediaName = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaName == null) {
        break missingId;
      }

      id = R.id.txtTimes;
      TextView txtTimes = ViewBindings.findChildViewById(rootView, id);
      if (txtTimes == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // given root is not a CardView.
      return new LayoutItemTvAlarmPackBinding((CardView) rootView, imgAlarmAction, imgMain,
          layoutContainerOptions, layoutSetAlarm, layoutSetBeforeStartDuration, txtAlarmAction,
          txtArtistName, txtBeforeStartDuration, txtMediaName, txtTimes);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
