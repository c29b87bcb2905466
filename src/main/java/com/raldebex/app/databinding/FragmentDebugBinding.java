/*
 * Holds direct references to the views of R.layout.fragment_debug. inflate loads the layout and
 * passes its root to bind, which finds four buttons and an admin-mode switch by id and builds the
 * binding only once all five are found. Callers then reach the views through the public final
 * fields, and reach the scroll view through getRoot.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class FragmentDebugBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * All view fields are set once by the private constructor, which only bind calls after every
   * lookup succeeded, so none is null.
   */
  @NonNull
  public final Button btnNVAnalytics;

  @NonNull
  public final Button btnNVZapDebug;

  @NonNull
  public final Button btnNVZappedListDebug;

  @NonNull
  public final Button btnShowDialogStorageFull;

  @NonNull
  public final SwitchCompat switchAdminMode;

  private FragmentDebugBinding(@NonNull NestedScrollView rootView, @NonNull Button btnNVAnalytics,
      @NonNull Button btnNVZapDebug, @NonNull Button btnNVZappedListDebug,
      @NonNull Button btnShowDialogStorageFull, @NonNull SwitchCompat switchAdminMode) {
    this.rootView = rootView;
    this.btnNVAnalytics = btnNVAnalytics;
    this.btnNVZapDebug = btnNVZapDebug;
    this.btnNVZappedListDebug = btnNVZappedListDebug;
    this.btnShowDialogStorageFull = btnShowDialogStorageFull;
    this.switchAdminMode = switchAdminMode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from it. Attaching is done by
    // addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first view, in field order, that
    // could not be found.
    missingId: {
      id = R.id.btnNVAnalytics;
      Button btnNVAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (btnNVAnalytics == null) {
        break missingId;
      }

      id = R.id.btnNVZap_Debug;
      Button btnNVZapDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnNVZapDebug == null) {
        break missingId;
      }

      id = R.id.btnNVZappedList_Debug;
      Button btnNVZappedListDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnNVZappedListDebug == null) {
        break missingId;
      }

      id = R.id.btnShowDialogStorageFull;
      Button btnShowDialogStorageFull = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDialogStorageFull == null) {
        break missingId;
      }

      id = R.id.switchAdminMode;
      SwitchCompat switchAdminMode = ViewBindings.findChildViewById(rootView, id);
      if (switchAdminMode == null) {
        break missingId;
      }

      // The layout root must be a NestedScrollView, otherwise this cast throws ClassCastException.
      return new FragmentDebugBinding((NestedScrollView) rootView, btnNVAnalytics, btnNVZapDebug,
          btnNVZappedListDebug, btnShowDialogStorageFull, switchAdminMode);
    }
    // The id becomes its full resource name, for example one ending in id/switchAdminMode when the
    // switch is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
