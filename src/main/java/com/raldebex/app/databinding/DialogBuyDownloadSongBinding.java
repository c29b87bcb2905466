/*
 * Holds typed references to the views of the buy-and-download dialog: a save button, two check
 * boxes with their row layouts, and a cancel view typed as plain View. Views reach the class
 * either through inflate, which builds R.layout.dialog_buy_download_song and forwards it to bind,
 * or through a direct call to bind on an existing root. bind looks up all six ids in turn and
 * constructs an instance only when each one is found, so every public field is non-null.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class DialogBuyDownloadSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox checkboxBuy;

  @NonNull
  public final CheckBox checkboxOfflineMode;

  @NonNull
  public final LinearLayout layoutBuy;

  /**
   * Typed as plain View, so whatever view class carries this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View layoutCancel;

  @NonNull
  public final LinearLayout layoutOfflineMode;

  private DialogBuyDownloadSongBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull CheckBox checkboxBuy, @NonNull CheckBox checkboxOfflineMode,
      @NonNull LinearLayout layoutBuy, @NonNull View layoutCancel,
      @NonNull LinearLayout layoutOfflineMode) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.checkboxBuy = checkboxBuy;
    this.checkboxOfflineMode = checkboxOfflineMode;
    this.layoutBuy = layoutBuy;
    this.layoutCancel = layoutCancel;
    this.layoutOfflineMode = layoutOfflineMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyDownloadSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters for the root. When attachToParent is true, parent must
   * be non-null, because addView is called on it directly.
   */
  @NonNull
  public static DialogBuyDownloadSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_buy_download_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyDownloadSongBinding bind(@NonNull View rootView) {
    // Lookups run in the order btnSave, checkboxBuy, checkboxOfflineMode, layoutBuy, layoutCancel,
    // layoutOfflineMode, and the first null one stops the search.
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.checkboxBuy;
      CheckBox checkboxBuy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBuy == null) {
        break missingId;
      }

      id = R.id.checkboxOfflineMode;
      CheckBox checkboxOfflineMode = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOfflineMode == null) {
        break missingId;
      }

      id = R.id.layoutBuy;
      LinearLayout layoutBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuy == null) {
        break missingId;
      }

      id = R.id.layoutCancel;
      View layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layoutOfflineMode;
      LinearLayout layoutOfflineMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflineMode == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new DialogBuyDownloadSongBinding((LinearLayout) rootView, btnSave, checkboxBuy,
          checkboxOfflineMode, layoutBuy, layoutCancel, layoutOfflineMode);
    }
    // After a break, id still holds the failed lookup: if checkboxOfflineMode is absent, the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
