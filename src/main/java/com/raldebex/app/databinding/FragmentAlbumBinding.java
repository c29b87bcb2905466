/*
 * Binds a view tree built from fragment_album to thirteen typed child references plus its
 * FrameLayout root, for a screen with images, buttons, a list and two text labels. inflate builds
 * the tree from the layout resource and hands it to bind. bind may also be called directly on a
 * tree that already exists. bind resolves each child in a fixed order and stops at the first one
 * that is absent, throwing an exception that names it. As a result, every field of a constructed
 * binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;

public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Its type comes from an outside progress-button library and imgMain uses a custom image class,
   * so the layout must declare these exact view types at those ids.
   */
  @NonNull
  public final DownloadButtonProgress downloadButtonProgressCtrlDownload;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackgroundBlur;

  @NonNull
  public final ImageView imgBackgroundMain;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMain;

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
  public final RecyclerView recyclerViewMain;

  @NonNull
  public final TextView txtAlbumName;

  @NonNull
  public final TextView txtArtistName;

  /**
   * Private, so the only way to obtain an instance is through bind, after every child is known to
   * exist. The constructor does no checks of its own and stores each reference as given.
   */
  private FragmentAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull DownloadButtonProgress downloadButtonProgressCtrlDownload,
      @NonNull ImageView imgBack, @NonNull ImageView imgBackgroundBlur,
      @NonNull ImageView imgBackgroundMain, @NonNull ImageViewRoundedSquaredCustom imgMain,
      @NonNull ImageView imgMyMusic, @NonNull ImageView imgPlay, @NonNull ImageView imgShare,
      @NonNull ImageView imgShuffle, @NonNull LinearLayout layoutBackgroundFading,
      @NonNull RecyclerView recyclerViewMain, @NonNull TextView txtAlbumName,
      @NonNull TextView txtArtistName) {
    this.rootView = rootView;
    this.downloadButtonProgressCtrlDownload = downloadButtonProgressCtrlDownload;
    this.imgBack = imgBack;
    this.imgBackgroundBlur = imgBackgroundBlur;
    this.imgBackgroundMain = imgBackgroundMain;
    this.imgMain = imgMain;
    this.imgMyMusic = imgMyMusic;
    this.imgPlay = imgPlay;
    this.imgShare = imgShare;
    this.imgShuffle = imgShuffle;
    this.layoutBackgroundFading = layoutBackgroundFading;
    this.recyclerViewMain = recyclerViewMain;
    this.txtAlbumName = txtAlbumName;
    this.txtArtistName = txtArtistName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, typed narrowly so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching. The result is a free-standing tree
    // the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the returned View is always
    // the layout root and can be bound. The parent still supplies layout parameters. Attaching is
    // then done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early
    int id;
    missingId: {
      id = R.id.downloadButtonProgressCtrlDownload;
      // The generic lookup returns whatever type the assignment asks for. A view that exists under
      // this id but has another class therefore fails with ClassCastException at this assignment,
      // not with the missing-view exception.
      DownloadButtonProgress downloadButtonProgressCtrlDownload = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonProgressCtrlDownload == null) {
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

      id = R.id.imgBackgroundMain;
      ImageView imgBackgroundMain = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundMain == null) {
        break missingId;
      }

      id = R.id.imgMain;
      // Same rule for the custom image class: the view at imgMain must be an
      // ImageViewRoundedSquaredCustom or a subclass of it.
      ImageViewRoundedSquaredCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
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

      id = R.id.recyclerViewMain;
      // The lookup order only decides which id is reported when several are absent. If both
      // recyclerViewMain and txtAlbumName are missing, only recyclerViewMain is named.
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      id = R.id.txtAlbumName;
      TextView txtAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (txtAlbumName == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. It runs only after all thirteen
      // children were found, so a wrong root type shows up as a ClassCastException here.
      return new FragmentAlbumBinding((FrameLayout) rootView, downloadButtonProgressCtrlDownload,
          imgBack, imgBackgroundBlur, imgBackgroundMain, imgMain, imgMyMusic, imgPlay, imgShare,
          imgShuffle, layoutBackgroundFading, recyclerViewMain, txtAlbumName, txtArtistName);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns that int
    // into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
