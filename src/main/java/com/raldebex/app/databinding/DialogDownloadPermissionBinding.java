/*
 * Gives typed access to the permission dialog's three buttons and its cancel view, all held under
 * a LinearLayout root. Both inflate methods create R.layout.dialog_download_permission and
 * delegate to bind. bind resolves each id and constructs the binding only when all four views are
 * present.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class DialogDownloadPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnManualSettings;

  @NonNull
  public final Button btnRequestPermission;

  /**
   * Declared as plain View, so the layout may place any view class under this id.
   */
  @NonNull
  public final View layoutCancel;

  private DialogDownloadPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnManualSettings, @NonNull Button btnRequestPermission,
      @NonNull View layoutCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnManualSettings = btnManualSettings;
    this.btnRequestPermission = btnRequestPermission;
    this.layoutCancel = layoutCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the returned root belongs to no hierarchy until the caller adds it;
   * with true, a null parent fails at addView.
   */
  @NonNull
  public static DialogDownloadPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_download_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadPermissionBinding bind(@NonNull View rootView) {
    // The label block lets any failed lookup jump straight to the error code while id remembers
    // which view was missing; with btnCancel and btnManualSettings found but btnRequestPermission
    // absent, the error names btnRequestPermission.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnManualSettings;
      Button btnManualSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnManualSettings == null) {
        break missingId;
      }

      id = R.id.btnRequestPermission;
      Button btnRequestPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestPermission == null) {
        break missingId;
      }

      id = R.id.layoutCancel;
      View layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException even
      // though all four lookups succeeded.
      return new DialogDownloadPermissionBinding((LinearLayout) rootView, btnCancel,
          btnManualSettings, btnRequestPermission, layoutCancel);
    }
    // Failure surfaces as NullPointerException carrying the resource name, so callers see which id
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
