/*
 * Binds the fragment_browse_videos_popular_this_month layout, whose FrameLayout root holds one
 * RecyclerViewPoolRecyclable. inflate builds the views and always returns through bind. bind
 * resolves recyclerViewMain by id and returns a binding, or throws naming that id when the layout
 * lacks it.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.recycler_view.RecyclerViewPoolRecyclable;

public final class FragmentBrowseVideosPopularThisMonthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerViewPoolRecyclable recyclerViewMain;

  private FragmentBrowseVideosPopularThisMonthBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerViewPoolRecyclable recyclerViewMain) {
    this.rootView = rootView;
    this.recyclerViewMain = recyclerViewMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentBrowseVideosPopularThisMonthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseVideosPopularThisMonthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached while still using parent for layout params. It is added to
    // parent below only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_browse_videos_popular_this_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseVideosPopularThisMonthBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // On a null lookup the break skips construction and lands on the throw.
    missingId: {
      id = R.id.recyclerViewMain;
      RecyclerViewPoolRecyclable recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed, or ClassCastException is thrown.
      return new FragmentBrowseVideosPopularThisMonthBinding((FrameLayout) rootView,
          recyclerViewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
