/*
 * Wraps the sleep-timer dialog layout and exposes its stop button, the add and remove five-minute
 * rows, the duration text and the root container as typed fields. Callers either inflate the
 * layout through one of the inflate methods, which hand the new root to bind, or call bind on a
 * root that already exists. bind resolves every child by id before it calls the private
 * constructor, so any instance it returns holds only non-null views.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class DialogBookSleepTimerEnabledBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final LinearLayout layoutAdd5Min;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutRemove5Min;

  @NonNull
  public final TextView txtDurationIndicator;

  private DialogBookSleepTimerEnabledBinding(@NonNull FrameLayout rootView, @NonNull Button btnStop,
      @NonNull LinearLayout layoutAdd5Min, @NonNull FrameLayout layoutContainer,
      @NonNull LinearLayout layoutRemove5Min, @NonNull TextView txtDurationIndicator) {
    this.rootView = rootView;
    this.btnStop = btnStop;
    this.layoutAdd5Min = layoutAdd5Min;
    this.layoutContainer = layoutContainer;
    this.layoutRemove5Min = layoutRemove5Min;
    this.txtDurationIndicator = txtDurationIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout parameters declared on the layout's root element are not applied,
   * and the view is left unattached.
   */
  @NonNull
  public static DialogBookSleepTimerEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookSleepTimerEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because LayoutInflater returns the parent
    // rather than the layout root when asked to attach, and bind needs the root; attachToParent
    // true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_book_sleep_timer_enabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookSleepTimerEnabledBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the error names the first missing view in lookup order: if
    // btnStop is found but layoutAdd5Min is not, the message names layoutAdd5Min.
    int id;
    missingId: {
      id = R.id.btnStop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.layoutAdd5Min;
      LinearLayout layoutAdd5Min = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd5Min == null) {
        break missingId;
      }

      // No lookup or null check here; a root that is not a FrameLayout throws ClassCastException.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.layoutRemove5Min;
      LinearLayout layoutRemove5Min = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemove5Min == null) {
        break missingId;
      }

      id = R.id.txtDurationIndicator;
      TextView txtDurationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationIndicator == null) {
        break missingId;
      }

      return new DialogBookSleepTimerEnabledBinding((FrameLayout) rootView, btnStop, layoutAdd5Min,
          layoutContainer, layoutRemove5Min, txtDurationIndicator);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
