/*
 * Binds a week navigator layout: a LinearLayout root holding two LinearLayout containers and three
 * text views, all required. inflate creates the view tree and passes it to bind. bind fetches each
 * child by id in a fixed order and hands them to the private constructor. If a child is absent, it
 * throws naming the first id not found. Fields are final and set only there.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class LayoutWeekNavigatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContainerNextWeek;

  @NonNull
  public final LinearLayout layoutContainerPreviousWeek;

  @NonNull
  public final TextView txtCurrentWeek;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtPrevious;

  /**
   * Stores references only; bind has already null-checked each one.
   */
  private LayoutWeekNavigatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContainerNextWeek,
      @NonNull LinearLayout layoutContainerPreviousWeek, @NonNull TextView txtCurrentWeek,
      @NonNull TextView txtNext, @NonNull TextView txtPrevious) {
    this.rootView = rootView;
    this.layoutContainerNextWeek = layoutContainerNextWeek;
    this.layoutContainerPreviousWeek = layoutContainerPreviousWeek;
    this.txtCurrentWeek = txtCurrentWeek;
    this.txtNext = txtNext;
    this.txtPrevious = txtPrevious;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeekNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching happens explicitly below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_week_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekNavigatorBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      // Order matters only for the error: with both containers present and txtCurrentWeek absent,
      // id stays R.id.txtCurrentWeek and the message names it.
      id = R.id.layoutContainerNextWeek;
      LinearLayout layoutContainerNextWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerNextWeek == null) {
        break missingId;
      }

      id = R.id.layoutContainerPreviousWeek;
      LinearLayout layoutContainerPreviousWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerPreviousWeek == null) {
        break missingId;
      }

      id = R.id.txtCurrentWeek;
      TextView txtCurrentWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentWeek == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txtPrevious;
      TextView txtPrevious = ViewBindings.findChildViewById(rootView, id);
      if (txtPrevious == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast requires a LinearLayout
      // root.
      return new LayoutWeekNavigatorBinding((LinearLayout) rootView, layoutContainerNextWeek,
          layoutContainerPreviousWeek, txtCurrentWeek, txtNext, txtPrevious);
    }
    // The resource name makes the id readable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
