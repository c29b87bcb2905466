/*
 * Binds the artist header layout, whose root is a FrameLayout, to twelve typed child views: a
 * download progress control, a custom rounded artist image, several image views and two image
 * buttons, a fading LinearLayout and the artist name text. Callers get an instance from an inflate
 * overload or from bind on an existing view. bind resolves every child by id in a fixed order, and
 * only a fully resolved set reaches the private constructor. Because the fields are final, a
 * binding never reflects views added or replaced after bind runs.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class LayoutArtistHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadButtonProgress downloadButtonProgressCtrlDownload;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgArtistImage;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackgroundBlur;

  @NonNull
  public final ImageButton imgBtnFacebook;

  @NonNull
  public final ImageButton imgBtnInstagram;

  @NonNull
  public final ImageView imgMyMusic;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgShuffle;

  @NonNull
  public final LinearLayout layoutBackgroundFading;

  @NonNull
  public final TextView txtArtistName;

  private LayoutArtistHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull DownloadButtonProgress downloadButtonProgressCtrlDownload,
      @NonNull ImageViewRoundedSquaredCustom imgArtistImage, @NonNull ImageView imgBack,
      @NonNull ImageView imgBackgroundBlur, @NonNull ImageButton imgBtnFacebook,
      @NonNull ImageButton imgBtnInstagram, @NonNull ImageView imgMyMusic,
      @NonNull ImageView imgPlay, @NonNull ImageView imgShare, @NonNull ImageView imgShuffle,
      @NonNull LinearLayout layoutBackgroundFading, @NonNull TextView txtArtistName) {
    this.rootView = rootView;
    this.downloadButtonProgressCtrlDownload = downloadButtonProgressCtrlDownload;
    this.imgArtistImage = imgArtistImage;
    this.imgBack = imgBack;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.imgBtnFacebook = imgBtnFacebook;
    this.imgBtnInstagram = imgBtnInstagram;
    this.imgMyMusic = imgMyMusic;
    this.imgPlay = imgPlay;
    this.imgShare = imgShare;
    this.imgShuffle = imgShuffle;
    this.layoutBackgroundFading = layoutBackgroundFading;
    this.txtArtistName = txtArtistName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The inflated root is added by hand below so
    // that bind always receives the root of this layout and not the parent.
    View root = inflater.inflate(R.layout.layout_artist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtistHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects all twelve children. Any break jumps straight past the
    // constructor to the error path, with id still holding the id of the lookup that failed.
    missingId: {
      id = R.id.downloadButtonProgressCtrlDownload;
      // findChildViewById searches the views below rootView and returns null when no view has the
      // id. Its generic return is cast to the declared type, so a view with the right id but the
      // wrong class throws ClassCastException instead of taking the missing-view path.
      DownloadButtonProgress downloadButtonProgressCtrlDownload = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonProgressCtrlDownload == null) {
        break missingId;
      }

      id = R.id.imgArtistImage;
      ImageViewRoundedSquaredCustom imgArtistImage = ViewBindings.findChildViewById(rootView, id);
      if (imgArtistImage == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBackgroundBlur;
      ImageView imgBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundBlur == null) {
        break missingId;
      }

      id = R.id.imgBtnFacebook;
      ImageButton imgBtnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnFacebook == null) {
        break missingId;
      }

      id = R.id.imgBtnInstagram;
      ImageButton imgBtnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnInstagram == null) {
        break missingId;
      }

      id = R.id.imgMyMusic;
      ImageView imgMyMusic = ViewBindings.findChildViewById(rootView, id);
      if (imgMyMusic == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgShuffle;
      ImageView imgShuffle = ViewBindings.findChildViewById(rootView, id);
      if (imgShuffle == null) {
        break missingId;
      }

      id = R.id.layoutBackgroundFading;
      LinearLayout layoutBackgroundFading = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgroundFading == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after every child has been found. A root of another
      // type therefore fails here with ClassCastException, and not with the missing-id message.
      return new LayoutArtistHeaderBinding((FrameLayout) rootView,
          downloadButtonProgressCtrlDownload, imgArtistImage, imgBack, imgBackgroundBlur,
          imgBtnFacebook, imgBtnInstagram, imgMyMusic, imgPlay, imgShare, imgShuffle,
          layoutBackgroundFading, txtArtistName);
    }
    // Reached only through a break. The lookups run in source order, so when several views are
    // absent only the first one in that order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
