/*
 * Wraps the author item layout, whose entire content is one TextView that is also the root. There
 * are no child lookups: inflate creates the view and bind only checks it for null and casts it.
 * getRoot therefore gives the caller the TextView directly, with nothing else held by the binding.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldebex.app.R;

public final class LayoutButtonItemAuthorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutButtonItemAuthorBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonItemAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the TextView gets no layout params from a container at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonItemAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. If attachToParent is true the view is appended to parent below,
    // and a null parent then throws.
    View root = inflater.inflate(R.layout.layout_button_item_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonItemAuthorBinding bind(@NonNull View rootView) {
    // Explicit null check, since no findChildViewById call exists here to catch a bad root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a TextView.
    return new LayoutButtonItemAuthorBinding((TextView) rootView);
  }
}
