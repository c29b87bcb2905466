/*
 * Gives typed access to the fragment_zapped_list layout: a CoordinatorLayout root with play,
 * shuffle and multi-select buttons, selection and option containers, an included divider and the
 * main RecyclerView. inflate builds the view tree and hands it to bind. bind resolves the eleven
 * child views in a fixed order and builds the binding only when every one is present. Otherwise it
 * throws a NullPointerException naming the first ID it failed to find. The divider is wrapped in
 * its own LayoutDividerHorizontalBinding, so callers reach it through that object rather than as a
 * plain View.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class FragmentZappedListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnMultiSelect;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageButton btnShuffle;

  @NonNull
  public final LinearLayout layoutContainerOptionAdd2Favorite;

  @NonNull
  public final LinearLayout layoutContainerOptionAdd2Playlist;

  @NonNull
  public final LinearLayout layoutContainerOptions;

  /**
   * This is the same CoordinatorLayout object as rootView. It is exposed as a public field,
   * whereas rootView is private and reachable only through getRoot.
   */
  @NonNull
  public final CoordinatorLayout layoutContainerRoot;

  @NonNull
  public final LinearLayout layoutContainerSelectAll;

  @NonNull
  public final LinearLayout layoutContainerSelectNone;

  @NonNull
  public final LinearLayout layoutContainerSelectionOptions;

  /**
   * This is a nested binding for the included divider layout, built from the view found under the
   * layoutDividerSelectionOptions ID, not the raw View itself.
   */
  @NonNull
  public final LayoutDividerHorizontalBinding layoutDividerSelectionOptions;

  @NonNull
  public final RecyclerView recyclerViewMain;

  /**
   * The constructor is private and only bind calls it, after every child argument has been checked
   * for null.
   */
  private FragmentZappedListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnMultiSelect, @NonNull ImageView btnPlay,
      @NonNull ImageButton btnShuffle, @NonNull LinearLayout layoutContainerOptionAdd2Favorite,
      @NonNull LinearLayout layoutContainerOptionAdd2Playlist,
      @NonNull LinearLayout layoutContainerOptions,
      @NonNull CoordinatorLayout layoutContainerRoot,
      @NonNull LinearLayout layoutContainerSelectAll,
      @NonNull LinearLayout layoutContainerSelectNone,
      @NonNull LinearLayout layoutContainerSelectionOptions,
      @NonNull LayoutDividerHorizontalBinding layoutDividerSelectionOptions,
      @NonNull RecyclerView recyclerViewMain) {
    this.rootView = rootView;
    this.btnMultiSelect = btnMultiSelect;
    this.btnPlay = btnPlay;
    this.btnShuffle = btnShuffle;
    this.layoutContainerOptionAdd2Favorite = layoutContainerOptionAdd2Favorite;
    this.layoutContainerOptionAdd2Playlist = layoutContainerOptionAdd2Playlist;
    this.layoutContainerOptions = layoutContainerOptions;
    this.layoutContainerRoot = layoutContainerRoot;
    this.layoutContainerSelectAll = layoutContainerSelectAll;
    this.layoutContainerSelectNone = layoutContainerSelectNone;
    this.layoutContainerSelectionOptions = layoutContainerSelectionOptions;
    this.layoutDividerSelectionOptions = layoutDividerSelectionOptions;
    this.recyclerViewMain = recyclerViewMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZappedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZappedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params suited to it, while attachment
    // waits for the explicit addView. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zapped_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZappedListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID of the view that
    // was not found. Lookups run in field order, so if both btnPlay and recyclerViewMain were
    // absent, only btnPlay would be reported.
    missingId: {
      id = R.id.btnMultiSelect;
      ImageButton btnMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiSelect == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnShuffle;
      ImageButton btnShuffle = ViewBindings.findChildViewById(rootView, id);
      if (btnShuffle == null) {
        break missingId;
      }

      id = R.id.layoutContainerOptionAdd2Favorite;
      LinearLayout layoutContainerOptionAdd2Favorite = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerOptionAdd2Favorite == null) {
        break missingId;
      }

      id = R.id.layoutContainerOptionAdd2Playlist;
      LinearLayout layoutContainerOptionAdd2Playlist = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerOptionAdd2Playlist == null) {
        break missingId;
      }

      id = R.id.layoutContainerOptions;
      LinearLayout layoutContainerOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerOptions == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // given view and would not match the root's own ID. The cast throws ClassCastException if
      // the layout root is not a CoordinatorLayout.
      CoordinatorLayout layoutContainerRoot = (CoordinatorLayout) rootView;

      id = R.id.layoutContainerSelectAll;
      LinearLayout layoutContainerSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutContainerSelectNone;
      LinearLayout layoutContainerSelectNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerSelectNone == null) {
        break missingId;
      }

      id = R.id.layoutContainerSelectionOptions;
      LinearLayout layoutContainerSelectionOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerSelectionOptions == null) {
        break missingId;
      }

      id = R.id.layoutDividerSelectionOptions;
      View layoutDividerSelectionOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutDividerSelectionOptions == null) {
        break missingId;
      }
      // The divider's own bind runs here, before the RecyclerView is checked, so any exception it
      // throws surfaces ahead of a missing recyclerViewMain.
      LayoutDividerHorizontalBinding binding_layoutDividerSelectionOptions = LayoutDividerHorizontalBinding.bind(layoutDividerSelectionOptions);

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      return new FragmentZappedListBinding((CoordinatorLayout) rootView, btnMultiSelect, btnPlay,
          btnShuffle, layoutContainerOptionAdd2Favorite, layoutContainerOptionAdd2Playlist,
          layoutContainerOptions, layoutContainerRoot, layoutContainerSelectAll,
          layoutContainerSelectNone, layoutContainerSelectionOptions,
          binding_layoutDividerSelectionOptions, recyclerViewMain);
    }
    // getResourceName turns the saved ID into a package:type/entry string, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
