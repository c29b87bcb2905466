/*
 * Binds the views of the book list item layout to typed fields so callers avoid repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind, and bind can also be
 * given a view inflated elsewhere. bind resolves each required child id in a fixed order. The
 * first missing id aborts with a NullPointerException naming it, so a binding that gets built has
 * no null field. The root LinearLayout is also stored as layoutContainer, so the two refer to the
 * same view.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedCustom;

public final class LayoutItemBookListBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout as layoutContainer and is reached from outside only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewRoundedCustom imgMain;

  /**
   * Not found by id: bind fills it with the root view itself, so anything done through this field
   * happens to the root.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutContainerAuthors;

  @NonNull
  public final LinearLayout layoutNarratorContainer;

  @NonNull
  public final TextView txtBookAuthorName;

  @NonNull
  public final TextView txtBookDuration;

  @NonNull
  public final TextView txtBookName;

  @NonNull
  public final TextView txtBookNarrator;

  private LayoutItemBookListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewRoundedCustom imgMain, @NonNull LinearLayout layoutContainer,
      @NonNull LinearLayout layoutContainerAuthors, @NonNull LinearLayout layoutNarratorContainer,
      @NonNull TextView txtBookAuthorName, @NonNull TextView txtBookDuration,
      @NonNull TextView txtBookName, @NonNull TextView txtBookNarrator) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.layoutContainer = layoutContainer;
    this.layoutContainerAuthors = layoutContainerAuthors;
    this.layoutNarratorContainer = layoutNarratorContainer;
    this.txtBookAuthorName = txtBookAuthorName;
    this.txtBookDuration = txtBookDuration;
    this.txtBookName = txtBookName;
    this.txtBookNarrator = txtBookNarrator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the caller must
    // add it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout params for that parent from
    // the XML root without adding the view; the adding happens below, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_item_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBookListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgMain;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of returning null.
      ImageViewRoundedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // No lookup is needed here; the cast throws ClassCastException if the layout's root is not a
      // LinearLayout.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.layoutContainer_Authors;
      LinearLayout layoutContainerAuthors = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerAuthors == null) {
        break missingId;
      }

      id = R.id.layoutNarratorContainer;
      LinearLayout layoutNarratorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNarratorContainer == null) {
        break missingId;
      }

      id = R.id.txtBookAuthorName;
      TextView txtBookAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (txtBookAuthorName == null) {
        break missingId;
      }

      id = R.id.txtBookDuration;
      TextView txtBookDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtBookDuration == null) {
        break missingId;
      }

      id = R.id.txtBookName;
      TextView txtBookName = ViewBindings.findChildViewById(rootView, id);
      if (txtBookName == null) {
        break missingId;
      }

      id = R.id.txtBookNarrator;
      TextView txtBookNarrator = ViewBindings.findChildViewById(rootView, id);
      if (txtBookNarrator == null) {
        break missingId;
      }

      // rootView is passed twice, first as the root and then as layoutContainer.
      return new LayoutItemBookListBinding(layoutContainer, imgMain,
          layoutContainer, layoutContainerAuthors, layoutNarratorContainer,
          txtBookAuthorName, txtBookDuration, txtBookName, txtBookNarrator);
    }
    // Reached only through a break, while id still holds the failed lookup; for example a missing
    // txtBookName gives a name like com.raldebex.app:id/txtBookName in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
