/*
 * Binds a dialog layout whose root is a TimeDurationPicker from the mobi.upod library. There is no
 * child lookup: bind casts the root and stores that same object as both rootView and
 * timeDurationInput, so both references reach one picker. inflate builds the view, attaches it to
 * a parent on request and passes it to bind.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldebex.app.R;

import mobi.upod.timedurationpicker.TimeDurationPicker;

public final class TimeDurationPickerDialogBinding implements ViewBinding {
  @NonNull
  private final TimeDurationPicker rootView;

  /**
   * Same object as rootView, not a child found by id.
   */
  @NonNull
  public final TimeDurationPicker timeDurationInput;

  private TimeDurationPickerDialogBinding(@NonNull TimeDurationPicker rootView,
      @NonNull TimeDurationPicker timeDurationInput) {
    this.rootView = rootView;
    this.timeDurationInput = timeDurationInput;
  }

  @Override
  @NonNull
  public TimeDurationPicker getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeDurationPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the picker with no parent and leaves it detached, so the caller places it, for
    // example in a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeDurationPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the picker itself; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.time_duration_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeDurationPickerDialogBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at run time, so null is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TimeDurationPicker.
    TimeDurationPicker timeDurationInput = (TimeDurationPicker) rootView;

    return new TimeDurationPickerDialogBinding((TimeDurationPicker) rootView, timeDurationInput);
  }
}
