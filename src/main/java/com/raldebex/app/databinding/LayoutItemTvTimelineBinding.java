/*
 * Wraps one inflated item layout whose root is a LinearLayout, exposing seventeen required child
 * views: header and body containers, an info button, images, several option rows and text views.
 * Views come either from an inflate overload, which inflates and then binds, or from bind applied
 * to an existing view. bind resolves the children one at a time in a fixed order and reaches the
 * private constructor only when none is missing, so every public field of a built instance is
 * non-null.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class LayoutItemTvTimelineBinding implements ViewBinding {
  /**
   * Root of the bound layout. It is private and exposed only by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final CardView cardViewContainerBody;

  @NonNull
  public final ImageView imgAlarmAction;

  @NonNull
  public final NVImageView imgMain;

  @NonNull
  public final LinearLayout layoutContainerBody;

  @NonNull
  public final LinearLayout layoutContainerHeader;

  @NonNull
  public final LinearLayout layoutContainerOptions;

  @NonNull
  public final LinearLayout layoutOpenArtistPage;

  @NonNull
  public final LinearLayout layoutPlayAsMusic;

  @NonNull
  public final LinearLayout layoutPlayAsVideo;

  @NonNull
  public final LinearLayout layoutSetAlarm;

  @NonNull
  public final TextView txtAlarmAction;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtMediaName;

  @NonNull
  public final TextView txtTime;

  /**
   * Private constructor whose parameter order must match the argument order in bind. Seventeen
   * children plus the root are passed positionally, and swapping two views of the same type would
   * compile without error.
   */
  private LayoutItemTvTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnInfo, @NonNull CardView cardViewContainerBody,
      @NonNull ImageView imgAlarmAction, @NonNull NVImageView imgMain,
      @NonNull LinearLayout layoutContainerBody, @NonNull LinearLayout layoutContainerHeader,
      @NonNull LinearLayout layoutContainerOptions, @NonNull LinearLayout layoutOpenArtistPage,
      @NonNull LinearLayout layoutPlayAsMusic, @NonNull LinearLayout layoutPlayAsVideo,
      @NonNull LinearLayout layoutSetAlarm, @NonNull TextView txtAlarmAction,
      @NonNull TextView txtArtistName, @NonNull TextView txtDescription,
      @NonNull TextView txtHeader, @NonNull TextView txtMediaName, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.cardViewContainerBody = cardViewContainerBody;
    this.imgAlarmAction = imgAlarmAction;
    this.imgMain = imgMain;
    this.layoutContainerBody = layoutContainerBody;
    this.layoutContainerHeader = layoutContainerHeader;
    this.layoutContainerOptions = layoutContainerOptions;
    this.layoutOpenArtistPage = layoutOpenArtistPage;
    this.layoutPlayAsMusic = layoutPlayAsMusic;
    this.layoutPlayAsVideo = layoutPlayAsVideo;
    this.layoutSetAlarm = layoutSetAlarm;
    this.txtAlarmAction = txtAlarmAction;
    this.txtArtistName = txtArtistName;
    this.txtDescription = txtDescription;
    this.txtHeader = txtHeader;
    this.txtMediaName = txtMediaName;
    this.txtTime = txtTime;
  }

  /**
   * Returns the root as a LinearLayout, which narrows the ViewBinding return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTvTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTvTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. The parent, when given, only lets the inflater create
    // matching layout params for the root.
    View root = inflater.inflate(R.layout.layout_item_tv_timeline, parent, false);
    // Attaching needs a non-null parent, because a null one throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the attach, so a binding failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutItemTvTimelineBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The seventeen lookups below run in this order, and the first one that returns null breaks
    // out with id set to that child. For example, if layoutPlayAsMusic, layoutPlayAsVideo and
    // txtTime are all absent, the message names only layoutPlayAsMusic.
    missingId: {
      id = R.id.btnInfo;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.cardViewContainerBody;
      CardView cardViewContainerBody = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainerBody == null) {
        break missingId;
      }

      id = R.id.imgAlarmAction;
      ImageView imgAlarmAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarmAction == null) {
        break missingId;
      }

      // The found view is cast to NVImageView on assignment. A view with this id of another class
      // throws ClassCastException, not the missing-view error.
      id = R.id.imgMain;
      NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.layoutContainerBody;
      LinearLayout layoutContainerBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerBody == null) {
        break missingId;
      }

      id = R.id.layoutContainerHeader;
      LinearLayout layoutContainerHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerHeader == null) {
        break missingId;
      }

      id = R.id.layoutContainerOptions;
      LinearLayout layoutContainerOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerOptions == null) {
        break missingId;
      }

      // The three option rows from here to layoutPlayAsVideo are checked one after another. If one
      // is missing, the remaining lookups are skipped.
      id = R.id.layoutOpenArtistPage;
      LinearLayout layoutOpenArtistPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenArtistPage == null) {
        break missingId;
      }

      id = R.id.layoutPlayAsMusic;
      LinearLayout layoutPlayAsMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayAsMusic == null) {
        break missingId;
      }

      id = R.id.layoutPlayAsVideo;
      LinearLayout layoutPlayAsVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayAsVideo == null) {
        break missingId;
      }

      id = R.id.layoutSetAlarm;
      LinearLayout layoutSetAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetAlarm == null) {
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

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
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

      // Reached only after every lookup succeeded. Casting the root throws ClassCastException if
      // it is not a LinearLayout.
      return new LayoutItemTvTimelineBinding((LinearLayout) rootView, btnInfo, cardViewContainerBody,
          imgAlarmAction, imgMain, layoutContainerBody, layoutContainerHeader, layoutContainerOptions,
          layoutOpenArtistPage, layoutPlayAsMusic, layoutPlayAsVideo, layoutSetAlarm,
          txtAlarmAction, txtArtistName, txtDescription, txtHeader, txtMediaName, txtTime);
    }
    // Only a break leads here. The failing id is turned into its resource name for the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
