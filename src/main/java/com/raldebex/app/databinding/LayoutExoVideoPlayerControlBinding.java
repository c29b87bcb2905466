/*
 * Gives typed access to the root LinearLayout and nine child views of
 * layout_exo_video_player_control: two btn image buttons, four exo_ image buttons, two exo_ text
 * views and a placeholder view. inflate builds the tree and passes its root to bind, which looks
 * up each child by id in a fixed order. The private constructor runs only when all nine are found,
 * so every public field is non-null. The first absent id ends the search with a
 * NullPointerException that names it.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class LayoutExoVideoPlayerControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFullScreen;

  @NonNull
  public final ImageButton btnVideoQuality;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as a plain View, so a view of any class under exo_progress_placeholder passes the
   * lookup. Code that needs a specific type must cast it itself.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final ImageButton exoRew;

  private LayoutExoVideoPlayerControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnFullScreen, @NonNull ImageButton btnVideoQuality,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull View exoProgressPlaceholder, @NonNull ImageButton exoRew) {
    this.rootView = rootView;
    this.btnFullScreen = btnFullScreen;
    this.btnVideoQuality = btnVideoQuality;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.exoRew = exoRew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExoVideoPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExoVideoPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to the next step. That
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_exo_video_player_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExoVideoPlayerControlBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnFullScreen;
      // findChildViewById returns a generic type. A view found under this id that is not an
      // ImageButton therefore fails with ClassCastException at this assignment instead of breaking
      // out.
      ImageButton btnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btnVideoQuality;
      ImageButton btnVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoQuality == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutExoVideoPlayerControlBinding((LinearLayout) rootView, btnFullScreen,
          btnVideoQuality, exoDuration, exoFfwd, exoPause, exoPlay, exoPosition,
          exoProgressPlaceholder, exoRew);
    }
    // id still holds the id whose lookup failed. If exo_ffwd is absent, for example, id equals
    // R.id.exo_ffwd and the message ends with its full resource name. Only the first absent view
    // is reported, so the lookup order decides which one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
