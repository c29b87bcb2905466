/*
 * Binds the views of the dialog_audio_equalizer layout to typed public fields, so callers reach
 * the amplifier, bass booster, virtualizer, reverb and equalizer switches, seek bars, spinners and
 * value texts without their own id searches. inflate builds the view tree and passes it to bind.
 * bind looks up each required child in a fixed order and hands them all to the private
 * constructor. If a lookup finds nothing, bind stops there and throws a NullPointerException
 * naming that view, so no partly filled holder is ever returned.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.NestedScrollViewShadowCustom;

/**
 * Every reference is final, so a binding keeps pointing at the views found when bind ran; a newly
 * inflated tree needs a new binding.
 */
public final class DialogAudioEqualizerBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is private and read only through getRoot, which returns it typed
   * as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view carrying this id satisfies it; the typed fields below
   * instead make bind throw ClassCastException if the view under their id has another type.
   */
  @NonNull
  public final View layoutCancel;

  @NonNull
  public final LinearLayout layoutContainerAmplifier;

  @NonNull
  public final LinearLayout layoutContainerBassBooster;

  @NonNull
  public final LinearLayout layoutContainerEnvironmentalReverbs;

  @NonNull
  public final LinearLayout layoutContainerEqualizer;

  @NonNull
  public final LinearLayout layoutContainerEqualizerBars;

  @NonNull
  public final LinearLayout layoutContainerVirtualizer;

  @NonNull
  public final NestedScrollViewShadowCustom scrollViewMain;

  @NonNull
  public final AppCompatSeekBar seekBarMainAmplifier;

  @NonNull
  public final AppCompatSeekBar seekBarMainBassBooster;

  @NonNull
  public final AppCompatSeekBar seekBarMainVirtualizer;

  @NonNull
  public final Spinner spinnerEnvironmentalReverbPresets;

  @NonNull
  public final Spinner spinnerEqualizerPresets;

  @NonNull
  public final SwitchCompat switchAmplifierEnable;

  @NonNull
  public final SwitchCompat switchBassBoosterEnable;

  @NonNull
  public final SwitchCompat switchEnvironmentalReverbEnable;

  @NonNull
  public final SwitchCompat switchEqualizerEnable;

  @NonNull
  public final SwitchCompat switchVirtualizerEnable;

  @NonNull
  public final TextView txtAmplifierCurrentValue;

  @NonNull
  public final TextView txtBassBoosterPercentage;

  @NonNull
  public final TextView txtVirtualizerPercentage;

  private DialogAudioEqualizerBinding(@NonNull LinearLayout rootView,
      @NonNull View layoutCancel, @NonNull LinearLayout layoutContainerAmplifier,
      @NonNull LinearLayout layoutContainerBassBooster,
      @NonNull LinearLayout layoutContainerEnvironmentalReverbs,
      @NonNull LinearLayout layoutContainerEqualizer,
      @NonNull LinearLayout layoutContainerEqualizerBars,
      @NonNull LinearLayout layoutContainerVirtualizer,
      @NonNull NestedScrollViewShadowCustom scrollViewMain,
      @NonNull AppCompatSeekBar seekBarMainAmplifier,
      @NonNull AppCompatSeekBar seekBarMainBassBooster,
      @NonNull AppCompatSeekBar seekBarMainVirtualizer,
      @NonNull Spinner spinnerEnvironmentalReverbPresets,
      @NonNull Spinner spinnerEqualizerPresets,
      @NonNull SwitchCompat switchAmplifierEnable,
      @NonNull SwitchCompat switchBassBoosterEnable,
      @NonNull SwitchCompat switchEnvironmentalReverbEnable,
      @NonNull SwitchCompat switchEqualizerEnable,
      @NonNull SwitchCompat switchVirtualizerEnable,
      @NonNull TextView txtAmplifierCurrentValue, @NonNull TextView txtBassBoosterPercentage,
      @NonNull TextView txtVirtualizerPercentage) {
    this.rootView = rootView;
    this.layoutCancel = layoutCancel;
    this.layoutContainerAmplifier = layoutContainerAmplifier;
    this.layoutContainerBassBooster = layoutContainerBassBooster;
    this.layoutContainerEnvironmentalReverbs = layoutContainerEnvironmentalReverbs;
    this.layoutContainerEqualizer = layoutContainerEqualizer;
    this.layoutContainerEqualizerBars = layoutContainerEqualizerBars;
    this.layoutContainerVirtualizer = layoutContainerVirtualizer;
    this.scrollViewMain = scrollViewMain;
    this.seekBarMainAmplifier = seekBarMainAmplifier;
    this.seekBarMainBassBooster = seekBarMainBassBooster;
    this.seekBarMainVirtualizer = seekBarMainVirtualizer;
    this.spinnerEnvironmentalReverbPresets = spinnerEnvironmentalReverbPresets;
    this.spinnerEqualizerPresets = spinnerEqualizerPresets;
    this.switchAmplifierEnable = switchAmplifierEnable;
    this.switchBassBoosterEnable = switchBassBoosterEnable;
    this.switchEnvironmentalReverbEnable = switchEnvironmentalReverbEnable;
    this.switchEqualizerEnable = switchEqualizerEnable;
    this.switchVirtualizerEnable = switchVirtualizerEnable;
    this.txtAmplifierCurrentValue = txtAmplifierCurrentValue;
    this.txtBassBoosterPercentage = txtBassBoosterPercentage;
    this.txtVirtualizerPercentage = txtVirtualizerPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not resolved against any
   * ViewGroup, and the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static DialogAudioEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach, so parent
    // only supplies layout parameters; attaching is done below with addView, which keeps the
    // returned view as this layout's root rather than parent.
    View root = inflater.inflate(R.layout.dialog_audio_equalizer, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it; with
    // attachToParent false a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after the tree has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree built from dialog_audio_equalizer, inflated here or elsewhere, and does one
   * id search per required view, 21 in all; it returns a fully populated binding or throws.
   */
  @NonNull
  public static DialogAudioEqualizerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is left either by the return at its end or by a break on the first null
    // lookup, so code after the block always sees id set to the missing view's id. Example: if
    // layoutCancel is found but layoutContainerAmplifier is not, the break leaves id equal to
    // R.id.layoutContainerAmplifier and the remaining 19 lookups never run.
    missingId: {
      id = R.id.layoutCancel;
      View layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layoutContainerAmplifier;
      LinearLayout layoutContainerAmplifier = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerAmplifier == null) {
        break missingId;
      }

      id = R.id.layoutContainerBassBooster;
      LinearLayout layoutContainerBassBooster = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerBassBooster == null) {
        break missingId;
      }

      id = R.id.layoutContainerEnvironmentalReverbs;
      LinearLayout layoutContainerEnvironmentalReverbs = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerEnvironmentalReverbs == null) {
        break missingId;
      }

      id = R.id.layoutContainerEqualizer;
      LinearLayout layoutContainerEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerEqualizer == null) {
        break missingId;
      }

      id = R.id.layoutContainerEqualizerBars;
      LinearLayout layoutContainerEqualizerBars = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerEqualizerBars == null) {
        break missingId;
      }

      id = R.id.layoutContainerVirtualizer;
      LinearLayout layoutContainerVirtualizer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerVirtualizer == null) {
        break missingId;
      }

      id = R.id.scrollViewMain;
      NestedScrollViewShadowCustom scrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMain == null) {
        break missingId;
      }

      // The id here is seekBarMain_Amplifier while the variable and field are
      // seekBarMainAmplifier; the same split applies to the other two seek bars, so search the
      // layout by the id form.
      id = R.id.seekBarMain_Amplifier;
      AppCompatSeekBar seekBarMainAmplifier = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMainAmplifier == null) {
        break missingId;
      }

      id = R.id.seekBarMain_BassBooster;
      AppCompatSeekBar seekBarMainBassBooster = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMainBassBooster == null) {
        break missingId;
      }

      id = R.id.seekBarMain_Virtualizer;
      AppCompatSeekBar seekBarMainVirtualizer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMainVirtualizer == null) {
        break missingId;
      }

      id = R.id.spinnerEnvironmentalReverbPresets;
      Spinner spinnerEnvironmentalReverbPresets = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEnvironmentalReverbPresets == null) {
        break missingId;
      }

      id = R.id.spinnerEqualizerPresets;
      Spinner spinnerEqualizerPresets = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEqualizerPresets == null) {
        break missingId;
      }

      id = R.id.switchAmplifierEnable;
      SwitchCompat switchAmplifierEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchAmplifierEnable == null) {
        break missingId;
      }

      id = R.id.switchBassBoosterEnable;
      SwitchCompat switchBassBoosterEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchBassBoosterEnable == null) {
        break missingId;
      }

      id = R.id.switchEnvironmentalReverbEnable;
      SwitchCompat switchEnvironmentalReverbEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchEnvironmentalReverbEnable == null) {
        break missingId;
      }

      id = R.id.switchEqualizerEnable;
      SwitchCompat switchEqualizerEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchEqualizerEnable == null) {
        break missingId;
      }

      id = R.id.switchVirtualizerEnable;
      SwitchCompat switchVirtualizerEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchVirtualizerEnable == null) {
        break missingId;
      }

      id = R.id.txtAmplifierCurrentValue;
      TextView txtAmplifierCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAmplifierCurrentValue == null) {
        break missingId;
      }

      id = R.id.txtBassBoosterPercentage;
      TextView txtBassBoosterPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtBassBoosterPercentage == null) {
        break missingId;
      }

      id = R.id.txtVirtualizerPercentage;
      TextView txtVirtualizerPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtVirtualizerPercentage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all 21 lookups succeed; a tree whose top view
      // is another type throws ClassCastException here rather than the missing-view
      // NullPointerException.
      return new DialogAudioEqualizerBinding((LinearLayout) rootView, layoutCancel,
          layoutContainerAmplifier, layoutContainerBassBooster,
          layoutContainerEnvironmentalReverbs, layoutContainerEqualizer,
          layoutContainerEqualizerBars, layoutContainerVirtualizer, scrollViewMain,
          seekBarMainAmplifier, seekBarMainBassBooster, seekBarMainVirtualizer,
          spinnerEnvironmentalReverbPresets, spinnerEqualizerPresets, switchAmplifierEnable,
          switchBassBoosterEnable, switchEnvironmentalReverbEnable, switchEqualizerEnable,
          switchVirtualizerEnable, txtAmplifierCurrentValue, txtBassBoosterPercentage,
          txtVirtualizerPercentage);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry, for example
    // ending in id/txtVirtualizerPercentage when only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time with the view
    // named, instead of leaving a null field to fail at first use. Only the first missing view in
    // lookup order is reported: if switchEqualizerEnable and txtVirtualizerPercentage were both
    // absent, only switchEqualizerEnable would appear.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
