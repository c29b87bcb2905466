/*
 * Gives typed access to the views of the activity_dubsmash_prime layout, whose CoordinatorLayout
 * root also holds a nested copy of the finished-screen layout. bind looks up the child views in
 * field order and throws a NullPointerException naming the first missing one; otherwise it hands
 * the found views to the private constructor. The nested part is located as a plain View and
 * passed to ActivityDubsmashFinishedBinding.bind, so this binding exposes it as its own binding
 * object rather than as a view. Both inflate overloads inflate the layout and delegate to bind.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;
import com.raldebex.app.R;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityDubsmashPrimeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnStopRecording;

  /**
   * Typed as CameraView from the com.otaliastudios.cameraview library, so the layout must declare
   * that class for this id or the lookup throws ClassCastException.
   */
  @NonNull
  public final CameraView cameraViewMain;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgOptions;

  @NonNull
  public final ImageView imgPlayPause;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final ImageView imgSwitchCamera;

  @NonNull
  public final ImageView imgWatermarkMain;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of looking
   * it up.
   */
  @NonNull
  public final CoordinatorLayout layoutContainer;

  /**
   * Holds a binding, not a view. Its views are reached as layoutContainerFinished.stat and so on,
   * and its getRoot returns the FrameLayout found under layoutContainer_Finished.
   */
  @NonNull
  public final ActivityDubsmashFinishedBinding layoutContainerFinished;

  @NonNull
  public final FrameLayout layoutContainerSecondary;

  @NonNull
  public final LinearLayout layoutControlsContainer;

  /**
   * RangeBar comes from the com.appyvet.materialrangebar library; like every other field it is
   * final and fixed for the binding's lifetime.
   */
  @NonNull
  public final RangeBar rangeBarMain;

  @NonNull
  public final RecyclerView recyclerViewFilters;

  @NonNull
  public final SeekBar seekBarCtrl1;

  @NonNull
  public final SeekBar seekBarCtrl2;

  @NonNull
  public final SeekBar seekBarMain;

  @NonNull
  public final TextView txtCounter;

  @NonNull
  public final TextView txtTimeDuration;

  @NonNull
  public final TextView txtTimeSpend;

  /**
   * Private, so only bind can create an instance, and only after every required view and the
   * nested binding have been obtained.
   */
  private ActivityDubsmashPrimeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnStopRecording, @NonNull CameraView cameraViewMain,
      @NonNull ImageView imgFilter, @NonNull ImageView imgOptions, @NonNull ImageView imgPlayPause,
      @NonNull ImageView imgRecord, @NonNull ImageView imgSwitchCamera,
      @NonNull ImageView imgWatermarkMain, @NonNull CoordinatorLayout layoutContainer,
      @NonNull ActivityDubsmashFinishedBinding layoutContainerFinished,
      @NonNull FrameLayout layoutContainerSecondary,
      @NonNull LinearLayout layoutControlsContainer, @NonNull RangeBar rangeBarMain,
      @NonNull RecyclerView recyclerViewFilters, @NonNull SeekBar seekBarCtrl1,
      @NonNull SeekBar seekBarCtrl2, @NonNull SeekBar seekBarMain, @NonNull TextView txtCounter,
      @NonNull TextView txtTimeDuration, @NonNull TextView txtTimeSpend) {
    this.rootView = rootView;
    this.btnStopRecording = btnStopRecording;
    this.cameraViewMain = cameraViewMain;
    this.imgFilter = imgFilter;
    this.imgOptions = imgOptions;
    this.imgPlayPause = imgPlayPause;
    this.imgRecord = imgRecord;
    this.imgSwitchCamera = imgSwitchCamera;
    this.imgWatermarkMain = imgWatermarkMain;
    this.layoutContainer = layoutContainer;
    this.layoutContainerFinished = layoutContainerFinished;
    this.layoutContainerSecondary = layoutContainerSecondary;
    this.layoutControlsContainer = layoutControlsContainer;
    this.rangeBarMain = rangeBarMain;
    this.recyclerViewFilters = recyclerViewFilters;
    this.seekBarCtrl1 = seekBarCtrl1;
    this.seekBarCtrl2 = seekBarCtrl2;
    this.seekBarMain = seekBarMain;
    this.txtCounter = txtCounter;
    this.txtTimeDuration = txtTimeDuration;
    this.txtTimeSpend = txtTimeSpend;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDubsmashPrimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubsmashPrimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's own root, which bind
    // needs. When attachToParent is true, the root is added to parent afterwards, and a null
    // parent then fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_dubsmash_prime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDubsmashPrimeBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Setting id before each lookup is what lets the code after this block name the view whose
    // lookup returned null.
    missingId: {
      id = R.id.btnStopRecording;
      Button btnStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRecording == null) {
        break missingId;
      }

      id = R.id.cameraViewMain;
      CameraView cameraViewMain = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewMain == null) {
        break missingId;
      }

      id = R.id.imgFilter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      ImageView imgOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.imgPlayPause;
      ImageView imgPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayPause == null) {
        break missingId;
      }

      id = R.id.imgRecord;
      ImageView imgRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.imgSwitchCamera;
      ImageView imgSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchCamera == null) {
        break missingId;
      }

      id = R.id.imgWatermarkMain;
      ImageView imgWatermarkMain = ViewBindings.findChildViewById(rootView, id);
      if (imgWatermarkMain == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is the container. This cast runs before
      // the remaining lookups, so a root of another type throws ClassCastException even if a later
      // view is also missing.
      CoordinatorLayout layoutContainer = (CoordinatorLayout) rootView;

      id = R.id.layoutContainer_Finished;
      // Looked up as a plain View because only the nested binding's bind needs its concrete type.
      View layoutContainerFinished = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerFinished == null) {
        break missingId;
      }
      // The nested bind checks its own twelve views and requires this view to be a FrameLayout. If
      // one of them is missing, it throws its own NullPointerException naming the inner id, so
      // this method's break path is not used for those views.
      ActivityDubsmashFinishedBinding binding_layoutContainerFinished = ActivityDubsmashFinishedBinding.bind(layoutContainerFinished);

      id = R.id.layoutContainerSecondary;
      FrameLayout layoutContainerSecondary = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerSecondary == null) {
        break missingId;
      }

      id = R.id.layoutControlsContainer;
      LinearLayout layoutControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlsContainer == null) {
        break missingId;
      }

      id = R.id.rangeBarMain;
      RangeBar rangeBarMain = ViewBindings.findChildViewById(rootView, id);
      if (rangeBarMain == null) {
        break missingId;
      }

      id = R.id.recyclerViewFilters;
      RecyclerView recyclerViewFilters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFilters == null) {
        break missingId;
      }

      id = R.id.seekBarCtrl1;
      SeekBar seekBarCtrl1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCtrl1 == null) {
        break missingId;
      }

      id = R.id.seekBarCtrl2;
      SeekBar seekBarCtrl2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCtrl2 == null) {
        break missingId;
      }

      id = R.id.seekBarMain;
      SeekBar seekBarMain = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMain == null) {
        break missingId;
      }

      id = R.id.txtCounter;
      TextView txtCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtCounter == null) {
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

      // Reached only after all lookups and the nested bind succeeded; the rootView cast repeats
      // the earlier one, and layoutContainer is passed as the same object.
      return new ActivityDubsmashPrimeBinding((CoordinatorLayout) rootView, btnStopRecording,
          cameraViewMain, imgFilter, imgOptions, imgPlayPause, imgRecord, imgSwitchCamera,
          imgWatermarkMain, layoutContainer, binding_layoutContainerFinished,
          layoutContainerSecondary, layoutControlsContainer, rangeBarMain, recyclerViewFilters,
          seekBarCtrl1, seekBarCtrl2, seekBarMain, txtCounter, txtTimeDuration, txtTimeSpend);
    }
    // If, say, seekBarCtrl2 was the first null lookup, id still equals R.id.seekBarCtrl2 here, and
    // the message ends with the name getResourceName gives it, of the form
    // package:id/seekBarCtrl2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
