/*
 * Binds the dialog layout for creating a playlist, a LinearLayout root with a cancel button, a
 * done button and an EditText. Callers use an inflate overload or call bind on an existing view.
 * bind looks up the three children by id in a fixed order and builds the binding only when all are
 * present. Otherwise it throws with the resource name of the first absent view.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class LayoutDialogCreateNewUserPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText editTextMain;

  private LayoutDialogCreateNewUserPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDone, @NonNull EditText editTextMain) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.editTextMain = editTextMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCreateNewUserPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false), so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCreateNewUserPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached regardless of the flag. When attachToParent is true, the root is added to
    // parent below, where a null parent throws.
    View root = inflater.inflate(R.layout.layout_dialog_create_new_user_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCreateNewUserPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break reports the right view. For example, if
    // btnCancel and btnDone exist but editTextMain does not, the exception names editTextMain.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.editTextMain;
      EditText editTextMain = ViewBindings.findChildViewById(rootView, id);
      if (editTextMain == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found. A root of another type
      // throws ClassCastException here rather than the missing-view exception.
      return new LayoutDialogCreateNewUserPlaylistBinding((LinearLayout) rootView, btnCancel,
          btnDone, editTextMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
