/*
 * Gathers the widgets of the blog screen layout into one object, so callers reach each widget
 * through a typed final field instead of repeated lookups. Both inflate overloads build the tree
 * from R.layout.activity_blog and pass its root to bind. bind fetches every required child by id
 * and only then calls the private constructor. A missing child makes bind throw a
 * NullPointerException naming that id, so any returned binding holds all of its views, and the
 * root also fills layoutContainerRoot.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class ActivityBlogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain;

  @NonNull
  public final ImageView imgShare;

  /**
   * Not looked up by id: bind assigns the same root view that getRoot returns, cast to
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout layoutContainerRoot;

  @NonNull
  public final TextView txtMain;

  @NonNull
  public final TextView txtTitle;

  private ActivityBlogBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageViewRoundedSquaredCustom imgMain, @NonNull ImageView imgShare,
      @NonNull CoordinatorLayout layoutContainerRoot, @NonNull TextView txtMain,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgMain = imgMain;
    this.imgShare = imgShare;
    this.layoutContainerRoot = layoutContainerRoot;
    this.txtMain = txtMain;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, while
    // parent still supplies layout params; the addView below attaches it only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogBinding bind(@NonNull View rootView) {
    // Leaving the block keeps id at the first required view that was not found.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageViewRoundedSquaredCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      // The root itself fills this field, so a root of any other type fails here with
      // ClassCastException before the text views are looked up.
      CoordinatorLayout layoutContainerRoot = (CoordinatorLayout) rootView;

      id = R.id.txtMain;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityBlogBinding((CoordinatorLayout) rootView, imgBack, imgMain, imgShare,
          layoutContainerRoot, txtMain, txtTitle);
    }
    // getResourceName turns the int back into its package:type/entry name; for example, with
    // imgBack and imgMain found but imgShare absent, id still holds R.id.imgShare and the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
