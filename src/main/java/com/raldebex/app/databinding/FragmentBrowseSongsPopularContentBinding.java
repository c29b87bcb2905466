/*
 * Binds the fragment_browse_songs_popular_content layout: a FrameLayout root holding a TabLayout
 * and a ViewPager. Both inflate overloads inflate the layout and pass its root to bind. bind
 * checks tabLayoutMain, then viewPagerMain. It returns a binding with both set, or throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldebex.app.R;

public final class FragmentBrowseSongsPopularContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayoutMain;

  @NonNull
  public final ViewPager viewPagerMain;

  private FragmentBrowseSongsPopularContentBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout tabLayoutMain, @NonNull ViewPager viewPagerMain) {
    this.rootView = rootView;
    this.tabLayoutMain = tabLayoutMain;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseSongsPopularContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseSongsPopularContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached so that bind gets the layout's root, not parent. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_browse_songs_popular_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseSongsPopularContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The order of lookups decides the message. With both views absent, the search stops at
    // tabLayoutMain, and only that id is named.
    missingId: {
      id = R.id.tabLayoutMain;
      TabLayout tabLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMain == null) {
        break missingId;
      }

      id = R.id.viewPagerMain;
      ViewPager viewPagerMain = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMain == null) {
        // Example: if tabLayoutMain is found and viewPagerMain is not, id holds R.id.viewPagerMain
        // when this break jumps to the throw, so the message names the pager.
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed. Any other root type throws
      // ClassCastException.
      return new FragmentBrowseSongsPopularContentBinding((FrameLayout) rootView, tabLayoutMain,
          viewPagerMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
