/*
 * Gives typed access to the fragment_book_search_main layout under a LinearLayout root. Its parts
 * are a search field, a cancel icon, an ads container, a divider, an edit container, a done label,
 * a recent-searches header, a list, an empty label, tabs and a ViewPager. Both inflate overloads
 * create the view tree and pass the root to bind. Bind finds eleven children by id in a fixed
 * order and builds the instance through the private constructor. The divider is not exposed as a
 * View but wrapped in a LayoutDividerHorizontalBinding.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldebex.app.R;

public final class FragmentBookSearchMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTxtSearch;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final FrameLayout layoutAds;

  /**
   * Holds a binding object rather than a view: bind finds the divider's view by id and wraps it
   * with LayoutDividerHorizontalBinding.bind.
   */
  @NonNull
  public final LayoutDividerHorizontalBinding layoutDividerMain;

  @NonNull
  public final LinearLayout layoutEditContainer;

  @NonNull
  public final LinearLayout layoutRecentSearchesHeader;

  @NonNull
  public final RecyclerView recyclerViewMain;

  @NonNull
  public final TabLayout tabLayoutMain;

  @NonNull
  public final TextView txtEditDone;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final ViewPager viewPagerMain;

  /**
   * Private, so every instance comes from bind with all eleven child references already checked
   * for null.
   */
  private FragmentBookSearchMainBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTxtSearch, @NonNull ImageView imgCancel,
      @NonNull FrameLayout layoutAds, @NonNull LayoutDividerHorizontalBinding layoutDividerMain,
      @NonNull LinearLayout layoutEditContainer,
      @NonNull LinearLayout layoutRecentSearchesHeader, @NonNull RecyclerView recyclerViewMain,
      @NonNull TabLayout tabLayoutMain, @NonNull TextView txtEditDone, @NonNull TextView txtEmpty,
      @NonNull ViewPager viewPagerMain) {
    this.rootView = rootView;
    this.editTxtSearch = editTxtSearch;
    this.imgCancel = imgCancel;
    this.layoutAds = layoutAds;
    this.layoutDividerMain = layoutDividerMain;
    this.layoutEditContainer = layoutEditContainer;
    this.layoutRecentSearchesHeader = layoutRecentSearchesHeader;
    this.recyclerViewMain = recyclerViewMain;
    this.tabLayoutMain = tabLayoutMain;
    this.txtEditDone = txtEditDone;
    this.txtEmpty = txtEmpty;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container, and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and attaching happens afterwards
    // through addView. This way the inflater returns the layout root that bind expects, not the
    // parent. It also means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookSearchMainBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.editTxtSearch;
      EditText editTxtSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTxtSearch == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutDividerMain;
      // Looked up as a plain View because the field type is a binding. The divider's own bind runs
      // only after this null check, so a missing divider is reported under this id.
      View layoutDividerMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutDividerMain == null) {
        break missingId;
      }
      LayoutDividerHorizontalBinding binding_layoutDividerMain = LayoutDividerHorizontalBinding.bind(layoutDividerMain);

      id = R.id.layoutEditContainer;
      LinearLayout layoutEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditContainer == null) {
        break missingId;
      }

      id = R.id.layoutRecentSearchesHeader;
      LinearLayout layoutRecentSearchesHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentSearchesHeader == null) {
        break missingId;
      }

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      id = R.id.tabLayoutMain;
      TabLayout tabLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMain == null) {
        break missingId;
      }

      id = R.id.txtEditDone;
      TextView txtEditDone = ViewBindings.findChildViewById(rootView, id);
      if (txtEditDone == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.viewPagerMain;
      ViewPager viewPagerMain = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMain == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout, matching getRoot.
      return new FragmentBookSearchMainBinding((LinearLayout) rootView, editTxtSearch, imgCancel,
          layoutAds, binding_layoutDividerMain, layoutEditContainer, layoutRecentSearchesHeader,
          recyclerViewMain, tabLayoutMain, txtEditDone, txtEmpty, viewPagerMain);
    }
    // Lookups run in field order, so when several children are missing only the first is named.
    // For example, if editTxtSearch exists but imgCancel does not, id is still R.id.imgCancel and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
