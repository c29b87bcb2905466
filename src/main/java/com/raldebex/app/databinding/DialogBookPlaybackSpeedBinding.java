/*
 * Binds the dialog_book_playback_speed layout to typed fields: a cancel button, five FrameLayouts
 * under the layoutPlaybackSpeed_ ids, a RulerValuePicker from the rulerpicker library, a Switch
 * and a duration text. bind looks up each required child in order and builds the holder. If one is
 * missing, bind stops there and throws a NullPointerException naming it. The top FrameLayout is
 * exposed twice, through getRoot() and as layoutContainer.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kevalpatel2106.rulerpicker.RulerValuePicker;
import com.raldebex.app.R;

public final class DialogBookPlaybackSpeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Same object as rootView; bind fills it from the root instead of a child search, so it has no
   * missing-id check.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutPlaybackSpeed08;

  @NonNull
  public final FrameLayout layoutPlaybackSpeed10;

  @NonNull
  public final FrameLayout layoutPlaybackSpeed12;

  @NonNull
  public final FrameLayout layoutPlaybackSpeed15;

  @NonNull
  public final FrameLayout layoutPlaybackSpeed20;

  @NonNull
  public final RulerValuePicker rulerPickerMain;

  /**
   * A framework Switch rather than the SwitchCompat used in the equalizer dialog, so code that
   * handles both must not assume one type.
   */
  @NonNull
  public final Switch switchSkipSilence;

  @NonNull
  public final TextView txtDurationIndicator;

  private DialogBookPlaybackSpeedBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull FrameLayout layoutContainer, @NonNull FrameLayout layoutPlaybackSpeed08,
      @NonNull FrameLayout layoutPlaybackSpeed10, @NonNull FrameLayout layoutPlaybackSpeed12,
      @NonNull FrameLayout layoutPlaybackSpeed15, @NonNull FrameLayout layoutPlaybackSpeed20,
      @NonNull RulerValuePicker rulerPickerMain, @NonNull Switch switchSkipSilence,
      @NonNull TextView txtDurationIndicator) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.layoutContainer = layoutContainer;
    this.layoutPlaybackSpeed08 = layoutPlaybackSpeed08;
    this.layoutPlaybackSpeed10 = layoutPlaybackSpeed10;
    this.layoutPlaybackSpeed12 = layoutPlaybackSpeed12;
    this.layoutPlaybackSpeed15 = layoutPlaybackSpeed15;
    this.layoutPlaybackSpeed20 = layoutPlaybackSpeed20;
    this.rulerPickerMain = rulerPickerMain;
    this.switchSkipSilence = switchSkipSilence;
    this.txtDurationIndicator = txtDurationIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView afterwards, so the returned root is this
    // layout's FrameLayout even when attaching; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_book_playback_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookPlaybackSpeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than by lookup, and id is not
      // updated here. This step therefore never reaches the missing-view path: a root that is not
      // a FrameLayout throws ClassCastException at this point, before the remaining lookups run.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      // The five speed layouts are checked in the order 08, 10, 12, 15, 20; if both _12 and _20
      // were absent, the message would name layoutPlaybackSpeed_12.
      id = R.id.layoutPlaybackSpeed_08;
      FrameLayout layoutPlaybackSpeed08 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaybackSpeed08 == null) {
        break missingId;
      }

      id = R.id.layoutPlaybackSpeed_10;
      FrameLayout layoutPlaybackSpeed10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaybackSpeed10 == null) {
        break missingId;
      }

      id = R.id.layoutPlaybackSpeed_12;
      FrameLayout layoutPlaybackSpeed12 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaybackSpeed12 == null) {
        break missingId;
      }

      id = R.id.layoutPlaybackSpeed_15;
      FrameLayout layoutPlaybackSpeed15 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaybackSpeed15 == null) {
        break missingId;
      }

      id = R.id.layoutPlaybackSpeed_20;
      FrameLayout layoutPlaybackSpeed20 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaybackSpeed20 == null) {
        break missingId;
      }

      // A view of a type other than RulerValuePicker under this id throws ClassCastException on
      // assignment.
      id = R.id.rulerPickerMain;
      RulerValuePicker rulerPickerMain = ViewBindings.findChildViewById(rootView, id);
      if (rulerPickerMain == null) {
        break missingId;
      }

      id = R.id.switchSkipSilence;
      Switch switchSkipSilence = ViewBindings.findChildViewById(rootView, id);
      if (switchSkipSilence == null) {
        break missingId;
      }

      id = R.id.txtDurationIndicator;
      TextView txtDurationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationIndicator == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside layoutContainer, so both constructor arguments
      // are the same FrameLayout.
      return new DialogBookPlaybackSpeedBinding((FrameLayout) rootView, btnCancel, layoutContainer,
          layoutPlaybackSpeed08, layoutPlaybackSpeed10, layoutPlaybackSpeed12, layoutPlaybackSpeed15,
          layoutPlaybackSpeed20, rulerPickerMain, switchSkipSilence, txtDurationIndicator);
    }
    // Reached only by a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
