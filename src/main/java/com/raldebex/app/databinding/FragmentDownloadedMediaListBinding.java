/*
 * Binds R.layout.fragment_downloaded_media_list, a FrameLayout with play and shuffle icons over a
 * RecyclerView. inflate produces the tree, and bind finds the three views by id, failing with the
 * missing view's name if any is absent.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class FragmentDownloadedMediaListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once in the private constructor, and only after bind found all three views, so never null.
   */
  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgShuffle;

  @NonNull
  public final RecyclerView recyclerViewMain;

  private FragmentDownloadedMediaListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgPlay, @NonNull ImageView imgShuffle,
      @NonNull RecyclerView recyclerViewMain) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.imgShuffle = imgShuffle;
    this.recyclerViewMain = recyclerViewMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only. The root is attached by addView below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_downloaded_media_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedMediaListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so a break reports that view: if imgShuffle is missing, imgPlay
    // was found and recyclerViewMain is never searched.
    missingId: {
      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgShuffle;
      ImageView imgShuffle = ViewBindings.findChildViewById(rootView, id);
      if (imgShuffle == null) {
        break missingId;
      }

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout.
      return new FragmentDownloadedMediaListBinding((FrameLayout) rootView, imgPlay, imgShuffle,
          recyclerViewMain);
    }
    // getResourceName gives the readable id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
