/*
 * Binds one full-width book card: two rounded images for the blurred background and the cover, an
 * info icon, a Lottie animation, three nested LinearLayout groups and six text views for author,
 * description, duration, genres, title and narrator, all under a FrameLayout root. Both inflate
 * overloads inflate the card layout and hand the result to bind, which also serves views inflated
 * elsewhere. bind searches for thirteen children one after another and takes the root itself as
 * the container. It returns a binding only when every one of them is found, and otherwise throws
 * on the first ID it misses. Callers therefore read all fourteen fields without null checks.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedCustom;

public final class LayoutItemBookFullWidthListClassicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewRoundedCustom imgBackgroundBlur;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageViewRoundedCustom imgMain;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutContainerAuthors;

  @NonNull
  public final LinearLayout layoutContainerInformation;

  @NonNull
  public final LinearLayout layoutNarratorContainer;

  @NonNull
  public final LottieAnimationView lottieAnimationViewMain;

  @NonNull
  public final TextView txtBookAuthorName;

  @NonNull
  public final TextView txtBookDescription;

  @NonNull
  public final TextView txtBookDuration;

  @NonNull
  public final TextView txtBookGenres;

  @NonNull
  public final TextView txtBookName;

  @NonNull
  public final TextView txtBookNarrator;

  /**
   * Private, so bind is the only way to create a binding and every field has passed its null check
   * first; the parameter order here must match the call in bind.
   */
  private LayoutItemBookFullWidthListClassicBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewRoundedCustom imgBackgroundBlur, @NonNull ImageView imgInfo,
      @NonNull ImageViewRoundedCustom imgMain, @NonNull FrameLayout layoutContainer,
      @NonNull LinearLayout layoutContainerAuthors,
      @NonNull LinearLayout layoutContainerInformation,
      @NonNull LinearLayout layoutNarratorContainer,
      @NonNull LottieAnimationView lottieAnimationViewMain, @NonNull TextView txtBookAuthorName,
      @NonNull TextView txtBookDescription, @NonNull TextView txtBookDuration,
      @NonNull TextView txtBookGenres, @NonNull TextView txtBookName,
      @NonNull TextView txtBookNarrator) {
    this.rootView = rootView;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.imgInfo = imgInfo;
    this.imgMain = imgMain;
    this.layoutContainer = layoutContainer;
    this.layoutContainerAuthors = layoutContainerAuthors;
    this.layoutContainerInformation = layoutContainerInformation;
    this.layoutNarratorContainer = layoutNarratorContainer;
    this.lottieAnimationViewMain = lottieAnimationViewMain;
    this.txtBookAuthorName = txtBookAuthorName;
    this.txtBookDescription = txtBookDescription;
    this.txtBookDuration = txtBookDuration;
    this.txtBookGenres = txtBookGenres;
    this.txtBookName = txtBookName;
    this.txtBookNarrator = txtBookNarrator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBookFullWidthListClassicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBookFullWidthListClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card root, with layout parameters taken
    // from the parent when one is given; attaching is left to addView below.
    View root = inflater.inflate(R.layout.layout_item_book_full_width_list_classic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBookFullWidthListClassicBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the thirteen searches, so a break from any of them leaves it naming
    // the first missing child, and later children are not searched at all.
    missingId: {
      // imgBackgroundBlur and imgMain share the rounded image type but are found by different IDs,
      // so swapping them in the layout would not be caught here.
      id = R.id.imgBackgroundBlur;
      ImageViewRoundedCustom imgBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundBlur == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageViewRoundedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // layoutContainer is the root cast to FrameLayout, not a looked-up child, so it is the same
      // view that getRoot returns; a root of another type throws ClassCastException at this step.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      // The resource IDs of the two groups carry an underscore (layoutContainer_Authors,
      // layoutContainer_Information) while the fields do not; renaming either side means matching
      // the other.
      id = R.id.layoutContainer_Authors;
      LinearLayout layoutContainerAuthors = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerAuthors == null) {
        break missingId;
      }

      id = R.id.layoutContainer_Information;
      LinearLayout layoutContainerInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerInformation == null) {
        break missingId;
      }

      id = R.id.layoutNarratorContainer;
      LinearLayout layoutNarratorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNarratorContainer == null) {
        break missingId;
      }

      id = R.id.lottieAnimationViewMain;
      LottieAnimationView lottieAnimationViewMain = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationViewMain == null) {
        break missingId;
      }

      id = R.id.txtBookAuthorName;
      TextView txtBookAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (txtBookAuthorName == null) {
        break missingId;
      }

      id = R.id.txtBookDescription;
      TextView txtBookDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtBookDescription == null) {
        break missingId;
      }

      id = R.id.txtBookDuration;
      TextView txtBookDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtBookDuration == null) {
        break missingId;
      }

      id = R.id.txtBookGenres;
      TextView txtBookGenres = ViewBindings.findChildViewById(rootView, id);
      if (txtBookGenres == null) {
        break missingId;
      }

      id = R.id.txtBookName;
      TextView txtBookName = ViewBindings.findChildViewById(rootView, id);
      if (txtBookName == null) {
        break missingId;
      }

      id = R.id.txtBookNarrator;
      TextView txtBookNarrator = ViewBindings.findChildViewById(rootView, id);
      if (txtBookNarrator == null) {
        break missingId;
      }

      // The fifteen arguments follow the constructor's order, with the root appearing both as the
      // root and as layoutContainer.
      return new LayoutItemBookFullWidthListClassicBinding((FrameLayout) rootView, imgBackgroundBlur,
          imgInfo, imgMain, layoutContainer, layoutContainerAuthors, layoutContainerInformation,
          layoutNarratorContainer, lottieAnimationViewMain, txtBookAuthorName, txtBookDescription,
          txtBookDuration, txtBookGenres, txtBookName, txtBookNarrator);
    }
    // Reached only through a break, so id names a child that findChildViewById returned null for;
    // getResourceName turns it into a readable name, for example ending in id/txtBookNarrator when
    // only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
