/*
 * Binds the fragment_book_description layout, a FrameLayout whose one required child is a
 * TextView. It follows the same path as the other bindings: inflate the layout, resolve the child
 * once, and return a holder whose fields never change.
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

public final class FragmentBookDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtBookDescription;

  private FragmentBookDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtBookDescription) {
    this.rootView = rootView;
    this.txtBookDescription = txtBookDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookDescriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.txtBookDescription;
      // findChildViewById is generic, so assigning its result to TextView inserts a cast. A view
      // with this id but another type throws ClassCastException instead of reaching the null
      // check.
      TextView txtBookDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtBookDescription == null) {
        break missingId;
      }

      return new FragmentBookDescriptionBinding((FrameLayout) rootView, txtBookDescription);
    }
    // Runs only when the TextView was not found, so id still holds R.id.txtBookDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
