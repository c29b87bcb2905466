/*
 * Binds the book search result layout, a FrameLayout root holding a TabLayout and a ViewPager. The
 * root is also exposed as its own field, layoutContainerSearch. The inflate overloads create the
 * view and delegate to bind. bind checks that both children exist, then builds the binding with
 * the root passed twice, once as rootView and once as the container field.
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

public final class LayoutBookSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContainerSearch;

  @NonNull
  public final TabLayout tabLayoutSearch;

  @NonNull
  public final ViewPager viewPagerSearch;

  private LayoutBookSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContainerSearch, @NonNull TabLayout tabLayoutSearch,
      @NonNull ViewPager viewPagerSearch) {
    this.rootView = rootView;
    this.layoutContainerSearch = layoutContainerSearch;
    this.tabLayoutSearch = tabLayoutSearch;
    this.viewPagerSearch = viewPagerSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then attaches by hand below. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_book_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container field is the root itself, cast before any lookup. Thus layoutContainerSearch
      // and getRoot() return the same object, and a non-FrameLayout root throws ClassCastException
      // before either child is searched.
      FrameLayout layoutContainerSearch = (FrameLayout) rootView;

      // Only the two children need a lookup. On a failure, id keeps the id that was not found.
      id = R.id.tabLayoutSearch;
      TabLayout tabLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSearch == null) {
        break missingId;
      }

      id = R.id.viewPagerSearch;
      ViewPager viewPagerSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSearch == null) {
        break missingId;
      }

      // rootView is cast a second time here. The same object fills both the private root and the
      // public container field.
      return new LayoutBookSearchResultBinding((FrameLayout) rootView, layoutContainerSearch,
          tabLayoutSearch, viewPagerSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
