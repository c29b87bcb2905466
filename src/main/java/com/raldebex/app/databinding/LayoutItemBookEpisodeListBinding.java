/*
 * Binds one episode row: a labeled download progress button inside its own container, a Lottie
 * animation view, and episode name and duration text, all under a LinearLayout root. Either
 * inflate method inflates the row layout and calls bind, which callers can also use on a view they
 * inflated themselves. bind looks up five children in order and treats the root as the sixth view,
 * the container. A binding is returned only when all five are found; otherwise the first missing
 * ID is reported through an exception.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.raldebex.app.R;
import com.raldebex.app.customView.DownloadButtonProgressLabeled;

public final class LayoutItemBookEpisodeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadButtonProgressLabeled downloadButtonProgressMain;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutDownloadContainer;

  @NonNull
  public final LottieAnimationView lottieAnimationViewMain;

  @NonNull
  public final TextView txtEpisodeDuration;

  @NonNull
  public final TextView txtEpisodeName;

  private LayoutItemBookEpisodeListBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadButtonProgressLabeled downloadButtonProgressMain,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout layoutDownloadContainer,
      @NonNull LottieAnimationView lottieAnimationViewMain, @NonNull TextView txtEpisodeDuration,
      @NonNull TextView txtEpisodeName) {
    this.rootView = rootView;
    this.downloadButtonProgressMain = downloadButtonProgressMain;
    this.layoutContainer = layoutContainer;
    this.layoutDownloadContainer = layoutDownloadContainer;
    this.lottieAnimationViewMain = lottieAnimationViewMain;
    this.txtEpisodeDuration = txtEpisodeDuration;
    this.txtEpisodeName = txtEpisodeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBookEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBookEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so the parent only supplies layout parameters; adding
    // it to the parent is done separately, and with a null parent and attachToParent true it fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_item_book_episode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBookEpisodeListBinding bind(@NonNull View rootView) {
    int id;
    // Every search records its ID in id before running, so a null result breaks out of this block
    // carrying the ID of the first absent view, and the remaining children are not searched.
    missingId: {
      id = R.id.downloadButtonProgressMain;
      DownloadButtonProgressLabeled downloadButtonProgressMain = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonProgressMain == null) {
        break missingId;
      }

      // layoutContainer is not looked up: it is the root cast to LinearLayout, so it fails with
      // ClassCastException for another root type and never reaches the missing-view path.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      // layoutDownloadContainer is a separate child, unlike layoutContainer, and must exist under
      // the root by its own ID.
      id = R.id.layoutDownloadContainer;
      LinearLayout layoutDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadContainer == null) {
        break missingId;
      }

      id = R.id.lottieAnimationViewMain;
      LottieAnimationView lottieAnimationViewMain = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationViewMain == null) {
        break missingId;
      }

      id = R.id.txtEpisodeDuration;
      TextView txtEpisodeDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeDuration == null) {
        break missingId;
      }

      id = R.id.txtEpisodeName;
      TextView txtEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeName == null) {
        break missingId;
      }

      // The arguments follow the constructor's order; the root and layoutContainer arguments are
      // the same view.
      return new LayoutItemBookEpisodeListBinding((LinearLayout) rootView,
          downloadButtonProgressMain, layoutContainer, layoutDownloadContainer,
          lottieAnimationViewMain, txtEpisodeDuration, txtEpisodeName);
    }
    // getResourceName gives the full name of the missing ID, so a missing txtEpisodeName produces
    // a message ending in id/txtEpisodeName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
