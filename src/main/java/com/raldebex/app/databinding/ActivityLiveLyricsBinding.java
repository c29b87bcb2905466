/*
 * Binds the activity_live_lyrics layout: a FrameLayout root holding two buttons, a RecyclerView, a
 * seek bar and two text views. Either inflate overload inflates the layout and calls bind, which
 * finds the six views by id in field order. bind throws a NullPointerException naming the first
 * view that is absent, and otherwise builds the binding through the private constructor.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class ActivityLiveLyricsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnMakeLyrics;

  @NonNull
  public final ToggleButton btnTogglePlayPause;

  @NonNull
  public final RecyclerView recyclerViewMain;

  /**
   * Declared as AppCompatSeekBar, so the view with id seekBarTime must be that class or a
   * subclass, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar seekBarTime;

  @NonNull
  public final TextView txtTimeDuration;

  @NonNull
  public final TextView txtTimeSpend;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private ActivityLiveLyricsBinding(@NonNull FrameLayout rootView, @NonNull Button btnMakeLyrics,
      @NonNull ToggleButton btnTogglePlayPause, @NonNull RecyclerView recyclerViewMain,
      @NonNull AppCompatSeekBar seekBarTime, @NonNull TextView txtTimeDuration,
      @NonNull TextView txtTimeSpend) {
    this.rootView = rootView;
    this.btnMakeLyrics = btnMakeLyrics;
    this.btnTogglePlayPause = btnTogglePlayPause;
    this.recyclerViewMain = recyclerViewMain;
    this.seekBarTime = seekBarTime;
    this.txtTimeDuration = txtTimeDuration;
    this.txtTimeSpend = txtTimeSpend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view at this layout's root. Attachment happens below
    // only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_lyrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveLyricsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // id is set before each lookup so that, after a break, the code below the block can name the
    // failing id.
    missingId: {
      id = R.id.btnMakeLyrics;
      Button btnMakeLyrics = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeLyrics == null) {
        break missingId;
      }

      id = R.id.btnTogglePlayPause;
      ToggleButton btnTogglePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePlayPause == null) {
        break missingId;
      }

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      id = R.id.seekBarTime;
      AppCompatSeekBar seekBarTime = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTime == null) {
        break missingId;
      }

      id = R.id.txtTimeDuration;
      TextView txtTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeDuration == null) {
        break missingId;
      }

      id = R.id.txtTimeSpend;
      TextView txtTimeSpend = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeSpend == null) {
        break missingId;
      }

      // All six lookups succeeded; the FrameLayout cast throws ClassCastException if the layout
      // root has another type.
      return new ActivityLiveLyricsBinding((FrameLayout) rootView, btnMakeLyrics, btnTogglePlayPause,
          recyclerViewMain, seekBarTime, txtTimeDuration, txtTimeSpend);
    }
    // For example, if recyclerViewMain is missing, id equals R.id.recyclerViewMain, and the thrown
    // message ends with its resource name, of the form package:id/recyclerViewMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
