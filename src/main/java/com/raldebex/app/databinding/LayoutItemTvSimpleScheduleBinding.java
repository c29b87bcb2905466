/*
 * Wraps one inflated item layout whose root is a LinearLayout, with eight required child views
 * exposed as public final fields, among them a button, a CardView body and four text views. The
 * inflate overloads create the view tree and pass it to bind. bind can also wrap a view inflated
 * elsewhere. bind checks every child before calling the private constructor, so a built instance
 * holds only non-null views.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class LayoutItemTvSimpleScheduleBinding implements ViewBinding {
  /**
   * The layout's root, returned through getRoot and otherwise private.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final CardView cardViewContainerBody;

  @NonNull
  public final LinearLayout layoutContainerBody;

  @NonNull
  public final LinearLayout layoutContainerHeader;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, after checking each argument, so the fields need no null checks later.
   */
  private LayoutItemTvSimpleScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnInfo, @NonNull CardView cardViewContainerBody,
      @NonNull LinearLayout layoutContainerBody, @NonNull LinearLayout layoutContainerHeader,
      @NonNull TextView txtDescription, @NonNull TextView txtHeader, @NonNull TextView txtTime,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.cardViewContainerBody = cardViewContainerBody;
    this.layoutContainerBody = layoutContainerBody;
    this.layoutContainerHeader = layoutContainerHeader;
    this.txtDescription = txtDescription;
    this.txtHeader = txtHeader;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout for callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTvSimpleScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent-derived layout params until
    // someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTvSimpleScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only supplies layout params, and the optional
    // attach follows as a separate step.
    View root = inflater.inflate(R.layout.layout_item_tv_simple_schedule, parent, false);
    // A true flag with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutItemTvSimpleScheduleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in declaration order, and the first missing child ends the block with id naming
    // it. If btnInfo and txtTitle are both missing, only btnInfo is reported.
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

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the given view's root to be a LinearLayout, or it throws
      // ClassCastException after every child was found.
      return new LayoutItemTvSimpleScheduleBinding((LinearLayout) rootView, btnInfo,
          cardViewContainerBody, layoutContainerBody, layoutContainerHeader, txtDescription,
          txtHeader, txtTime, txtTitle);
    }
    // Only a break reaches here. The resource name of the failing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
