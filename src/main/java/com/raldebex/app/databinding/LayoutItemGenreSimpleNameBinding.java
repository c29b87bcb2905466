/*
 * Binds a genre name item made of a single text view in a FrameLayout root; inflate loads the
 * layout, and bind finds the text, so the binding exposes just the root and txtMain.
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

public final class LayoutItemGenreSimpleNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtMain;

  private LayoutItemGenreSimpleNameBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemGenreSimpleNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGenreSimpleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching, then calling addView only if asked, gives
    // bind the item root in both cases.
    View root = inflater.inflate(R.layout.layout_item_genre_simple_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemGenreSimpleNameBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block: the id is used directly, and a null
    // result throws at once.
    TextView txtMain = ViewBindings.findChildViewById(rootView, R.id.txtMain);
    if (txtMain == null) {
      // getResourceName turns the numeric id into its package:id/txtMain name, so the message
      // names the view instead of giving a raw number.
      String missingId = rootView.getResources().getResourceName(R.id.txtMain);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when txtMain exists; the cast requires the root to be a FrameLayout.
    return new LayoutItemGenreSimpleNameBinding((FrameLayout) rootView, txtMain);
  }
}
