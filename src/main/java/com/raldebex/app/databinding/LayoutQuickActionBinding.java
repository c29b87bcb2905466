/*
 * Wraps the quick-action panel layout, whose ConstraintLayout root holds close, artwork, previous,
 * play/pause, next, seek-backward and seek-forward images, a controls container, a seek bar, a
 * background switcher and two text views, and exposes each child as a final public field. Callers
 * either inflate the layout through one of the two inflate overloads or pass an already inflated
 * root to bind. Both paths end in bind, which looks up all twelve children in a fixed order and
 * builds the holder only when every one is found.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.customView.TextViewHorizontalScrollableCustom;
import com.raldebex.app.customView.switcher.SolidColorSwitcherCustom;

/**
 * Holds only the references captured at construction, and every field is final, so a binding
 * points at the same views for its whole lifetime.
 */
public final class LayoutQuickActionBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed to ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCloseQuickAction;

  @NonNull
  public final ImageViewRoundedSquaredCustom imgMainQuickAction;

  @NonNull
  public final ImageView imgNextQuickAction;

  @NonNull
  public final ImageView imgPlayPauseQuickAction;

  @NonNull
  public final ImageView imgPreviousQuickAction;

  @NonNull
  public final ImageView imgSeekBackwardQuickAction;

  @NonNull
  public final ImageView imgSeekForwardQuickAction;

  @NonNull
  public final LinearLayout layoutControlsContainer;

  @NonNull
  public final SeekBar seekBarMainQuickAction;

  @NonNull
  public final SolidColorSwitcherCustom solidColorSwitcherBackground;

  @NonNull
  public final TextViewHorizontalScrollableCustom txtArtistNameQuickAction;

  @NonNull
  public final TextView txtMediaNameQuickAction;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private LayoutQuickActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCloseQuickAction, @NonNull ImageViewRoundedSquaredCustom imgMainQuickAction,
      @NonNull ImageView imgNextQuickAction, @NonNull ImageView imgPlayPauseQuickAction,
      @NonNull ImageView imgPreviousQuickAction, @NonNull ImageView imgSeekBackwardQuickAction,
      @NonNull ImageView imgSeekForwardQuickAction, @NonNull LinearLayout layoutControlsContainer,
      @NonNull SeekBar seekBarMainQuickAction,
      @NonNull SolidColorSwitcherCustom solidColorSwitcherBackground,
      @NonNull TextViewHorizontalScrollableCustom txtArtistNameQuickAction,
      @NonNull TextView txtMediaNameQuickAction) {
    this.rootView = rootView;
    this.imgCloseQuickAction = imgCloseQuickAction;
    this.imgMainQuickAction = imgMainQuickAction;
    this.imgNextQuickAction = imgNextQuickAction;
    this.imgPlayPauseQuickAction = imgPlayPauseQuickAction;
    this.imgPreviousQuickAction = imgPreviousQuickAction;
    this.imgSeekBackwardQuickAction = imgSeekBackwardQuickAction;
    this.imgSeekForwardQuickAction = imgSeekForwardQuickAction;
    this.layoutControlsContainer = layoutControlsContainer;
    this.seekBarMainQuickAction = seekBarMainQuickAction;
    this.solidColorSwitcherBackground = solidColorSwitcherBackground;
    this.txtArtistNameQuickAction = txtArtistNameQuickAction;
    this.txtMediaNameQuickAction = txtMediaNameQuickAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters against,
    // and the returned view is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the inflated root as the value handed to
    // bind in both cases, because inflating with true would return the parent instead; the parent
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_quick_action, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, for example one reached through an include; the
   * root must be a ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static LayoutQuickActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block past the return and falls through to the
    // throw below, so only the first missing view in lookup order is reported.
    missingId: {
      id = R.id.imgClose_QuickAction;
      // findChildViewById returns null instead of throwing when no view under rootView carries the
      // id, which is what each null check below relies on.
      ImageView imgCloseQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseQuickAction == null) {
        break missingId;
      }

      id = R.id.imgMain_QuickAction;
      ImageViewRoundedSquaredCustom imgMainQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (imgMainQuickAction == null) {
        break missingId;
      }

      id = R.id.imgNext_QuickAction;
      ImageView imgNextQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (imgNextQuickAction == null) {
        break missingId;
      }

      id = R.id.imgPlayPause_QuickAction;
      ImageView imgPlayPauseQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayPauseQuickAction == null) {
        break missingId;
      }

      id = R.id.imgPrevious_QuickAction;
      ImageView imgPreviousQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviousQuickAction == null) {
        break missingId;
      }

      id = R.id.imgSeekBackward_QuickAction;
      ImageView imgSeekBackwardQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (imgSeekBackwardQuickAction == null) {
        break missingId;
      }

      id = R.id.imgSeekForward_QuickAction;
      ImageView imgSeekForwardQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (imgSeekForwardQuickAction == null) {
        break missingId;
      }

      id = R.id.layoutControlsContainer;
      LinearLayout layoutControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlsContainer == null) {
        break missingId;
      }

      id = R.id.seekBarMain_QuickAction;
      SeekBar seekBarMainQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMainQuickAction == null) {
        break missingId;
      }

      id = R.id.solidColorSwitcherBackground;
      SolidColorSwitcherCustom solidColorSwitcherBackground = ViewBindings.findChildViewById(rootView, id);
      if (solidColorSwitcherBackground == null) {
        break missingId;
      }

      id = R.id.txtArtistName_QuickAction;
      TextViewHorizontalScrollableCustom txtArtistNameQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistNameQuickAction == null) {
        break missingId;
      }

      id = R.id.txtMediaName_QuickAction;
      TextView txtMediaNameQuickAction = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaNameQuickAction == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have succeeded.
      return new LayoutQuickActionBinding((ConstraintLayout) rootView, imgCloseQuickAction,
          imgMainQuickAction, imgNextQuickAction, imgPlayPauseQuickAction, imgPreviousQuickAction,
          imgSeekBackwardQuickAction, imgSeekForwardQuickAction, layoutControlsContainer,
          seekBarMainQuickAction, solidColorSwitcherBackground, txtArtistNameQuickAction,
          txtMediaNameQuickAction);
    }
    // id still holds the value from the failing lookup; if the seek bar is absent, the first eight
    // lookups pass and the message names seekBarMain_QuickAction in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
