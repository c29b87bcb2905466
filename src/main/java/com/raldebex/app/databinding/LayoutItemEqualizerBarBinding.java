/*
 * Holds the views of one equalizer bar row: a vertical seek bar between a text above and a text
 * below it, all inside a LinearLayout root. inflate creates the row from its layout and passes the
 * root to bind. bind looks up the three children in order and fails on the first one it cannot
 * find. The fields are final and set once, so a binding stays tied to the views it was built from.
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

import com.raldebex.app.R;
import com.raldebex.app.customView.SeekBarVertical;

public final class LayoutItemEqualizerBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the underscore found in the ids: this one is looked up as
   * R.id.seekBarMain_EqualizerBar.
   */
  @NonNull
  public final SeekBarVertical seekBarMainEqualizerBar;

  @NonNull
  public final TextView txtAboveEqualizerBar;

  @NonNull
  public final TextView txtBelowEqualizerBar;

  private LayoutItemEqualizerBarBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBarVertical seekBarMainEqualizerBar,
      @NonNull TextView txtAboveEqualizerBar, @NonNull TextView txtBelowEqualizerBar) {
    this.rootView = rootView;
    this.seekBarMainEqualizerBar = seekBarMainEqualizerBar;
    this.txtAboveEqualizerBar = txtAboveEqualizerBar;
    this.txtBelowEqualizerBar = txtBelowEqualizerBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEqualizerBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEqualizerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout params; attachToParent is honoured by the addView below,
    // so root is always the inflated row.
    View root = inflater.inflate(R.layout.layout_item_equalizer_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEqualizerBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a break reports the missing view.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. If both texts were missing, only
      // txtAbove_EqualizerBar would be named in the error.
      id = R.id.seekBarMain_EqualizerBar;
      SeekBarVertical seekBarMainEqualizerBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMainEqualizerBar == null) {
        break missingId;
      }

      id = R.id.txtAbove_EqualizerBar;
      TextView txtAboveEqualizerBar = ViewBindings.findChildViewById(rootView, id);
      if (txtAboveEqualizerBar == null) {
        break missingId;
      }

      id = R.id.txtBelow_EqualizerBar;
      TextView txtBelowEqualizerBar = ViewBindings.findChildViewById(rootView, id);
      if (txtBelowEqualizerBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type getRoot returns.
      return new LayoutItemEqualizerBarBinding((LinearLayout) rootView, seekBarMainEqualizerBar,
          txtAboveEqualizerBar, txtBelowEqualizerBar);
    }
    // Reached only through a break, with id naming the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
