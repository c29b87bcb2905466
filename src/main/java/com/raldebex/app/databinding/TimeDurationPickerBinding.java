/*
 * Binds the time duration picker layout: a display row with hours, minutes and seconds values and
 * their labels, backspace and clear buttons, and a number pad with ten digit keys, a double-zero
 * key and a measure key. Unlike bindings that create their own root, inflate requires a
 * caller-supplied parent, inflates the layout into it and binds the parent itself, so the
 * binding's root is that parent. bind looks up 24 children in a fixed order and throws
 * NullPointerException naming the first one missing. Fields are final and set once by the private
 * constructor.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

/**
 * Id for time duration picker
 */
public final class TimeDurationPickerBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton backspace;

  @NonNull
  public final ImageButton clear;

  @NonNull
  public final RelativeLayout displayRow;

  @NonNull
  public final LinearLayout duration;

  @NonNull
  public final TextView hours;

  @NonNull
  public final TextView hoursLabel;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView minutesLabel;

  @NonNull
  public final LinearLayout numPad;

  @NonNull
  public final Button numPad0;

  /**
   * A separate button with its own id, distinct from numPad0; bind requires both.
   */
  @NonNull
  public final Button numPad00;

  @NonNull
  public final Button numPad1;

  @NonNull
  public final Button numPad2;

  @NonNull
  public final Button numPad3;

  @NonNull
  public final Button numPad4;

  @NonNull
  public final Button numPad5;

  @NonNull
  public final Button numPad6;

  @NonNull
  public final Button numPad7;

  @NonNull
  public final Button numPad8;

  @NonNull
  public final Button numPad9;

  @NonNull
  public final Button numPadMeasure;

  @NonNull
  public final TextView seconds;

  @NonNull
  public final TextView secondsLabel;

  /**
   * Plain View: the lookup only requires that some view carries this id, of any type.
   */
  @NonNull
  public final View separator;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private TimeDurationPickerBinding(@NonNull View rootView, @NonNull ImageButton backspace,
      @NonNull ImageButton clear, @NonNull RelativeLayout displayRow,
      @NonNull LinearLayout duration, @NonNull TextView hours, @NonNull TextView hoursLabel,
      @NonNull TextView minutes, @NonNull TextView minutesLabel, @NonNull LinearLayout numPad,
      @NonNull Button numPad0, @NonNull Button numPad00, @NonNull Button numPad1,
      @NonNull Button numPad2, @NonNull Button numPad3, @NonNull Button numPad4,
      @NonNull Button numPad5, @NonNull Button numPad6, @NonNull Button numPad7,
      @NonNull Button numPad8, @NonNull Button numPad9, @NonNull Button numPadMeasure,
      @NonNull TextView seconds, @NonNull TextView secondsLabel, @NonNull View separator) {
    this.rootView = rootView;
    this.backspace = backspace;
    this.clear = clear;
    this.displayRow = displayRow;
    this.duration = duration;
    this.hours = hours;
    this.hoursLabel = hoursLabel;
    this.minutes = minutes;
    this.minutesLabel = minutesLabel;
    this.numPad = numPad;
    this.numPad0 = numPad0;
    this.numPad00 = numPad00;
    this.numPad1 = numPad1;
    this.numPad2 = numPad2;
    this.numPad3 = numPad3;
    this.numPad4 = numPad4;
    this.numPad5 = numPad5;
    this.numPad6 = numPad6;
    this.numPad7 = numPad7;
    this.numPad8 = numPad8;
    this.numPad9 = numPad9;
    this.numPadMeasure = numPadMeasure;
    this.seconds = seconds;
    this.secondsLabel = secondsLabel;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeDurationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it; there is no overload that takes
    // only an inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is not kept,
    // since bind works on parent directly.
    inflater.inflate(R.layout.time_duration_picker, parent);
    // Binds the parent, so the lookups in bind cover all of the parent's children, not only the
    // ones just added.
    return bind(parent);
  }

  @NonNull
  public static TimeDurationPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labelled block exits normally only through the return at its end; each break skips to
    // the error code after it with id set to the failed id.
    missingId: {
      // Order matters for errors: when several views are missing, the first in this sequence,
      // starting with backspace, is the one reported.
      id = R.id.backspace;
      ImageButton backspace = ViewBindings.findChildViewById(rootView, id);
      if (backspace == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.displayRow;
      RelativeLayout displayRow = ViewBindings.findChildViewById(rootView, id);
      if (displayRow == null) {
        break missingId;
      }

      id = R.id.duration;
      LinearLayout duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.hoursLabel;
      TextView hoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (hoursLabel == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.minutesLabel;
      TextView minutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (minutesLabel == null) {
        break missingId;
      }

      id = R.id.numPad;
      LinearLayout numPad = ViewBindings.findChildViewById(rootView, id);
      if (numPad == null) {
        break missingId;
      }

      id = R.id.numPad0;
      // Digit keys are looked up from 0, then 00, then 1 to 9, so a missing numPad00 is reported
      // before any missing numPad1.
      Button numPad0 = ViewBindings.findChildViewById(rootView, id);
      if (numPad0 == null) {
        break missingId;
      }

      id = R.id.numPad00;
      Button numPad00 = ViewBindings.findChildViewById(rootView, id);
      if (numPad00 == null) {
        break missingId;
      }

      id = R.id.numPad1;
      Button numPad1 = ViewBindings.findChildViewById(rootView, id);
      if (numPad1 == null) {
        break missingId;
      }

      id = R.id.numPad2;
      Button numPad2 = ViewBindings.findChildViewById(rootView, id);
      if (numPad2 == null) {
        break missingId;
      }

      id = R.id.numPad3;
      Button numPad3 = ViewBindings.findChildViewById(rootView, id);
      if (numPad3 == null) {
        break missingId;
      }

      id = R.id.numPad4;
      Button numPad4 = ViewBindings.findChildViewById(rootView, id);
      if (numPad4 == null) {
        break missingId;
      }

      id = R.id.numPad5;
      Button numPad5 = ViewBindings.findChildViewById(rootView, id);
      if (numPad5 == null) {
        break missingId;
      }

      id = R.id.numPad6;
      Button numPad6 = ViewBindings.findChildViewById(rootView, id);
      if (numPad6 == null) {
        break missingId;
      }

      id = R.id.numPad7;
      Button numPad7 = ViewBindings.findChildViewById(rootView, id);
      if (numPad7 == null) {
        break missingId;
      }

      id = R.id.numPad8;
      Button numPad8 = ViewBindings.findChildViewById(rootView, id);
      if (numPad8 == null) {
        break missingId;
      }

      id = R.id.numPad9;
      Button numPad9 = ViewBindings.findChildViewById(rootView, id);
      if (numPad9 == null) {
        break missingId;
      }

      id = R.id.numPadMeasure;
      Button numPadMeasure = ViewBindings.findChildViewById(rootView, id);
      if (numPadMeasure == null) {
        break missingId;
      }

      id = R.id.seconds;
      TextView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.secondsLabel;
      TextView secondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondsLabel == null) {
        break missingId;
      }

      id = R.id.separator;
      // Requested as View, so any widget with the separator id passes.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // rootView is stored uncast, so it can be any View, including the parent handed in by
      // inflate.
      return new TimeDurationPickerBinding(rootView, backspace, clear, displayRow, duration, hours,
          hoursLabel, minutes, minutesLabel, numPad, numPad0, numPad00, numPad1, numPad2, numPad3,
          numPad4, numPad5, numPad6, numPad7, numPad8, numPad9, numPadMeasure, seconds,
          secondsLabel, separator);
    }
    // Converts the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of the 24 views fails here as a NullPointerException rather than
    // producing a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
