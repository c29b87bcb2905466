/*
 * Binds the editable line card, giving direct access to its copy and delete buttons, move handle,
 * editable text and timestamp. inflate creates the layout and passes its root to bind. bind checks
 * each child id in order and throws with the resource name of the first one it cannot find. The
 * root card doubles as cardViewMain, so that field and getRoot return the same object.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class LayoutItemNvllV1GenerationLineBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnCopyLine;

  @NonNull
  public final ImageButton btnDeleteLine;

  /**
   * Same object as rootView: the layout's root carries this id, so it is taken from the root
   * rather than searched for.
   */
  @NonNull
  public final CardView cardViewMain;

  @NonNull
  public final ImageView imgMoveLine;

  @NonNull
  public final EditText txtLlText;

  @NonNull
  public final TextView txtTimeStamp;

  private LayoutItemNvllV1GenerationLineBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnCopyLine, @NonNull ImageButton btnDeleteLine,
      @NonNull CardView cardViewMain, @NonNull ImageView imgMoveLine, @NonNull EditText txtLlText,
      @NonNull TextView txtTimeStamp) {
    this.rootView = rootView;
    this.btnCopyLine = btnCopyLine;
    this.btnDeleteLine = btnDeleteLine;
    this.cardViewMain = cardViewMain;
    this.imgMoveLine = imgMoveLine;
    this.txtLlText = txtLlText;
    this.txtTimeStamp = txtTimeStamp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemNvllV1GenerationLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNvllV1GenerationLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated card rather than parent, since attachToRoot is false; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.layout_item_nvll_v1_generation_line, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNvllV1GenerationLineBinding bind(@NonNull View rootView) {
    int id;
    // Any absent child breaks out here, leaving id set to that child's id for the error message.
    missingId: {
      id = R.id.btnCopyLine;
      ImageButton btnCopyLine = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLine == null) {
        break missingId;
      }

      id = R.id.btnDeleteLine;
      ImageButton btnDeleteLine = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteLine == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so an id on the root itself would not be
      // found; the root is reused by cast instead, and this step leaves id untouched because it
      // cannot fail by lookup.
      CardView cardViewMain = (CardView) rootView;

      id = R.id.imgMoveLine;
      ImageView imgMoveLine = ViewBindings.findChildViewById(rootView, id);
      if (imgMoveLine == null) {
        break missingId;
      }

      id = R.id.txtLlText;
      EditText txtLlText = ViewBindings.findChildViewById(rootView, id);
      if (txtLlText == null) {
        break missingId;
      }

      id = R.id.txtTimeStamp;
      TextView txtTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeStamp == null) {
        break missingId;
      }

      return new LayoutItemNvllV1GenerationLineBinding((CardView) rootView, btnCopyLine,
          btnDeleteLine, cardViewMain, imgMoveLine, txtLlText, txtTimeStamp);
    }
    // For example, if txtTimeStamp is missing the message ends in id/txtTimeStamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
