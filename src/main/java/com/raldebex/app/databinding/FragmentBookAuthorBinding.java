/*
 * Binds the fragment_book_author layout, whose root is a SwipeRefreshLayout wrapping a
 * RecyclerView. inflate builds the tree and bind resolves the views. The root is exposed twice,
 * through getRoot and as swipeRefreshLayoutMain; both are the same object, so anything set through
 * one is seen through the other.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class FragmentBookAuthorBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMain;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMain;

  private FragmentBookAuthorBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerViewMain,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutMain) {
    this.rootView = rootView;
    this.recyclerViewMain = recyclerViewMain;
    this.swipeRefreshLayoutMain = swipeRefreshLayoutMain;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookAuthorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.recyclerViewMain;
      // Only the RecyclerView needs a search. If it is missing, no further work is done and
      // control falls to the throw below.
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      // The swipe layout is the root view itself, so it is obtained by casting rootView rather
      // than by an id lookup. A root of any other type fails here with ClassCastException.
      SwipeRefreshLayout swipeRefreshLayoutMain = (SwipeRefreshLayout) rootView;

      return new FragmentBookAuthorBinding((SwipeRefreshLayout) rootView, recyclerViewMain,
          swipeRefreshLayoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
