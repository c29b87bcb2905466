/*
 * Binds the dialog_book_sleep_timer_disabled layout to typed fields: two buttons, a
 * RulerValuePicker and a duration text, plus the top FrameLayout, exposed both by getRoot() and as
 * layoutContainer. bind looks up the four children in a fixed order. It either builds the holder
 * or throws a NullPointerException with the resource name of the first child it cannot find.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kevalpatel2106.rulerpicker.RulerValuePicker;
import com.raldebex.app.R;

public final class DialogBookSleepTimerDisabledBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnEndOfEpisode;

  @NonNull
  public final Button btnStart;

  /**
   * Same FrameLayout as rootView, never looked up by id.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RulerValuePicker rulerPickerMain;

  @NonNull
  public final TextView txtDurationIndicator;

  private DialogBookSleepTimerDisabledBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnEndOfEpisode, @NonNull Button btnStart,
      @NonNull FrameLayout layoutContainer, @NonNull RulerValuePicker rulerPickerMain,
      @NonNull TextView txtDurationIndicator) {
    this.rootView = rootView;
    this.btnEndOfEpisode = btnEndOfEpisode;
    this.btnStart = btnStart;
    this.layoutContainer = layoutContainer;
    this.rulerPickerMain = rulerPickerMain;
    this.txtDurationIndicator = txtDurationIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookSleepTimerDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookSleepTimerDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching happens with addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_book_sleep_timer_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookSleepTimerDisabledBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If btnEndOfEpisode is present but btnStart is not, the block is left with id equal to
    // R.id.btnStart, and rulerPickerMain and txtDurationIndicator are never searched.
    missingId: {
      id = R.id.btnEndOfEpisode;
      Button btnEndOfEpisode = ViewBindings.findChildViewById(rootView, id);
      if (btnEndOfEpisode == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // A cast, not a lookup: it leaves id at R.id.btnStart and throws ClassCastException here if
      // the root is not a FrameLayout, before the last two lookups.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.rulerPickerMain;
      RulerValuePicker rulerPickerMain = ViewBindings.findChildViewById(rootView, id);
      if (rulerPickerMain == null) {
        break missingId;
      }

      id = R.id.txtDurationIndicator;
      TextView txtDurationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationIndicator == null) {
        break missingId;
      }

      return new DialogBookSleepTimerDisabledBinding((FrameLayout) rootView, btnEndOfEpisode,
          btnStart, layoutContainer, rulerPickerMain, txtDurationIndicator);
    }
    // getResourceName expands the int id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
