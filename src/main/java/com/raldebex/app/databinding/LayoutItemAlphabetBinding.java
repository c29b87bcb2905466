/*
 * Binds an alphabet item layout: a FrameLayout root with a single TextView inside it. Inflation
 * inflates detached, optionally adds the root to a parent, and finishes in bind. bind casts the
 * root for the container field, looks up the text child, and throws naming its ID when the child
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

public final class LayoutItemAlphabetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself, so it and getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView txtMain;

  private LayoutItemAlphabetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAlphabetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAlphabetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root. The addView below performs any attaching
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_item_alphabet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAlphabetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-ID error.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.txtMain;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      return new LayoutItemAlphabetBinding((FrameLayout) rootView, layoutContainer, txtMain);
    }
    // Only txtMain is ever searched for, so this message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
