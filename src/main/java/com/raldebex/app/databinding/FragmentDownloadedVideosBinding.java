/*
 * Inflates or wraps the fragment_downloaded_videos layout and exposes an ImageView, a RecyclerView
 * and a TextView found under its FrameLayout root. Both inflate overloads feed bind, which alone
 * calls the private constructor, so fields are assigned exactly once and are never null. Lookups
 * run in the order imgReorder, recyclerViewMain, txtDoneEditing, and the first miss aborts with an
 * exception.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class FragmentDownloadedVideosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgReorder;

  @NonNull
  public final RecyclerView recyclerViewMain;

  @NonNull
  public final TextView txtDoneEditing;

  private FragmentDownloadedVideosBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgReorder, @NonNull RecyclerView recyclerViewMain,
      @NonNull TextView txtDoneEditing) {
    this.rootView = rootView;
    this.imgReorder = imgReorder;
    this.recyclerViewMain = recyclerViewMain;
    this.txtDoneEditing = txtDoneEditing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root without a parent, so layout_ attributes on the
    // layout's top element have no container to build parameters from and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_downloaded_videos, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedVideosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID left in id for the error below.
    int id;
    missingId: {
      id = R.id.imgReorder;
      ImageView imgReorder = ViewBindings.findChildViewById(rootView, id);
      if (imgReorder == null) {
        break missingId;
      }

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      id = R.id.txtDoneEditing;
      TextView txtDoneEditing = ViewBindings.findChildViewById(rootView, id);
      if (txtDoneEditing == null) {
        break missingId;
      }

      return new FragmentDownloadedVideosBinding((FrameLayout) rootView, imgReorder,
          recyclerViewMain, txtDoneEditing);
    }
    // Builds the message from the resource's full package:type/entry name, for example one ending
    // in id/txtDoneEditing when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
