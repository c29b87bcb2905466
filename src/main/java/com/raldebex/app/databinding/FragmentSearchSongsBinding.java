/*
 * Binds a view tree rooted in a FrameLayout and exposes its single required RecyclerView. inflate
 * builds the tree and delegates to bind, and bind can also be called on a tree inflated elsewhere.
 * bind throws if the RecyclerView cannot be found below the root, so a returned binding always has
 * both fields set.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class FragmentSearchSongsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMain;

  private FragmentSearchSongsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewMain) {
    this.rootView = rootView;
    this.recyclerViewMain = recyclerViewMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchSongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added manually afterward, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_search_songs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSongsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before the lookup means the failure path below can name the missing view by its
    // resource name.
    missingId: {
      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a tree rooted in another class fails with
      // ClassCastException, not the missing-view exception.
      return new FragmentSearchSongsBinding((FrameLayout) rootView, recyclerViewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
