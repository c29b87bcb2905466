/*
 * Binds a startup layout whose FrameLayout root is itself exposed as layoutLogoMain, plus one
 * required text view. bind casts the root, looks up the text view, and throws naming its id if it
 * is absent.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class LayoutStartupLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutLogoMain;

  @NonNull
  public final TextView txtVersionCode;

  private LayoutStartupLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutLogoMain, @NonNull TextView txtVersionCode) {
    this.rootView = rootView;
    this.layoutLogoMain = layoutLogoMain;
    this.txtVersionCode = txtVersionCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartupLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartupLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_startup_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartupLoadingBinding bind(@NonNull View rootView) {
    // No lookup for this field: the root view itself is used, so layoutLogoMain and getRoot return
    // the same object, and a root that is not a FrameLayout fails with ClassCastException before
    // any child lookup.
    FrameLayout layoutLogoMain = (FrameLayout) rootView;

    int id;
    missingId: {
      // The only lookup, so any missing-view failure from bind names txtVersionCode.
      id = R.id.txtVersionCode;
      TextView txtVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionCode == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both references point to the same view.
      return new LayoutStartupLoadingBinding((FrameLayout) rootView, layoutLogoMain, txtVersionCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
