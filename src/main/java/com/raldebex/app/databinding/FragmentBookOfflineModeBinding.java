/*
 * Gives typed access to the views of the fragment_book_offline_mode layout: a RecyclerView and an
 * empty-state TextView under a FrameLayout root. Both inflate overloads build the view tree and
 * pass its root to bind. Bind looks up each child by id and calls the private constructor only
 * once both are found.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class FragmentBookOfflineModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMain;

  @NonNull
  public final TextView txtEmptySuggestedPlaylist;

  private FragmentBookOfflineModeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewMain, @NonNull TextView txtEmptySuggestedPlaylist) {
    this.rootView = rootView;
    this.recyclerViewMain = recyclerViewMain;
    this.txtEmptySuggestedPlaylist = txtEmptySuggestedPlaylist;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookOfflineModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookOfflineModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. False makes the call
    // return that root instead of the parent, which is what bind needs. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_book_offline_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookOfflineModeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      id = R.id.txtEmptySuggestedPlaylist;
      TextView txtEmptySuggestedPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptySuggestedPlaylist == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout.
      return new FragmentBookOfflineModeBinding((FrameLayout) rootView, recyclerViewMain,
          txtEmptySuggestedPlaylist);
    }
    // id still holds the last id tried, so the message names the first missing child, for example
    // txtEmptySuggestedPlaylist when only the list was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
