/*
 * Wraps the inflated yes/no alert dialog layout, a LinearLayout holding two buttons and two text
 * views, and exposes typed references to them. Both inflate overloads turn the layout resource
 * into a view and pass its root to bind, and bind can also be called on a view that is already
 * inflated. bind resolves each child once, and the final fields keep those references for the
 * binding's lifetime.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class LayoutAlertDialogYesNoPrimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtSubMessage;

  private LayoutAlertDialogYesNoPrimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull TextView txtMessage, @NonNull TextView txtSubMessage) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.txtMessage = txtMessage;
    this.txtSubMessage = txtSubMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertDialogYesNoPrimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertDialogYesNoPrimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching happens in the addView call below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.layout_alert_dialog_yes_no_prime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertDialogYesNoPrimeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id naming the first view not found. For
    // example, a layout without btnYes exits with id equal to R.id.btnYes, and the text views are
    // never searched.
    missingId: {
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtSubMessage;
      TextView txtSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSubMessage == null) {
        break missingId;
      }

      return new LayoutAlertDialogYesNoPrimeBinding((LinearLayout) rootView, btnNo, btnYes,
          txtMessage, txtSubMessage);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
