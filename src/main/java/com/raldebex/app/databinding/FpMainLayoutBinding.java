/*
 * Wraps a view tree built from fp_main_layout in an object that holds typed references to six of
 * its views, so callers use fields instead of repeated lookups. Instances are created only by
 * bind, which can be called on an existing tree or reached through inflate, which builds the tree
 * and then binds it. bind looks up each required child once, in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, so a returned binding never has a null
 * field.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class FpMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fpBtnNew;

  @NonNull
  public final TextView fpBtnSelect;

  @NonNull
  public final LinearLayout fpButtonsLayout;

  @NonNull
  public final ListView fpListView;

  @NonNull
  public final TextView fpTvLocation;

  @NonNull
  public final TextView fpTvTitle;

  /**
   * Private, so every instance has passed the lookups in bind. Each argument is kept as given in a
   * final field and never reassigned.
   */
  private FpMainLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView fpBtnNew,
      @NonNull TextView fpBtnSelect, @NonNull LinearLayout fpButtonsLayout,
      @NonNull ListView fpListView, @NonNull TextView fpTvLocation, @NonNull TextView fpTvTitle) {
    this.rootView = rootView;
    this.fpBtnNew = fpBtnNew;
    this.fpBtnSelect = fpBtnSelect;
    this.fpButtonsLayout = fpButtonsLayout;
    this.fpListView = fpListView;
    this.fpTvLocation = fpTvLocation;
    this.fpTvTitle = fpTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind. When built through inflate, this is
    // the inflated root, not the parent.
    return rootView;
  }

  @NonNull
  public static FpMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no layout parameters from a
    // container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // is always false here, so inflate returns the layout root itself. When attachToParent is true
    // the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fp_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpMainLayoutBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early
    int id;
    missingId: {
      id = R.id.fp_btn_new;
      TextView fpBtnNew = ViewBindings.findChildViewById(rootView, id);
      if (fpBtnNew == null) {
        break missingId;
      }

      id = R.id.fp_btn_select;
      TextView fpBtnSelect = ViewBindings.findChildViewById(rootView, id);
      if (fpBtnSelect == null) {
        break missingId;
      }

      id = R.id.fp_buttonsLayout;
      LinearLayout fpButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fpButtonsLayout == null) {
        break missingId;
      }

      id = R.id.fp_listView;
      ListView fpListView = ViewBindings.findChildViewById(rootView, id);
      if (fpListView == null) {
        break missingId;
      }

      id = R.id.fp_tv_location;
      TextView fpTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (fpTvLocation == null) {
        break missingId;
      }

      id = R.id.fp_tv_title;
      TextView fpTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpTvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A root of another type throws
      // ClassCastException, and only after all six lookups have succeeded.
      return new FpMainLayoutBinding((LinearLayout) rootView, fpBtnNew, fpBtnSelect,
          fpButtonsLayout, fpListView, fpTvLocation, fpTvTitle);
    }
    // Reached only through a break, so id is the first lookup that failed. For example, if
    // fp_btn_new is found but fp_btn_select is not, the message ends with the full package:id/name
    // form of fp_btn_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
