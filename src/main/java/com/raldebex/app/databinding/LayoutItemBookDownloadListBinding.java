/*
 * Binds one row of a download selection list: a checkbox, an episode name text and the row's own
 * LinearLayout. Both inflate methods inflate the row layout and finish in bind; bind can also take
 * a view inflated elsewhere. Only two children are searched for, and the container field is the
 * root itself, so the binding needs just those two IDs to be present under the root.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class LayoutItemBookDownloadListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxMain;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView txtEpisodeName;

  private LayoutItemBookDownloadListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxMain, @NonNull LinearLayout layoutContainer,
      @NonNull TextView txtEpisodeName) {
    this.rootView = rootView;
    this.checkboxMain = checkboxMain;
    this.layoutContainer = layoutContainer;
    this.txtEpisodeName = txtEpisodeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBookDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBookDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the row for that parent
    // without adding it; addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_book_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBookDownloadListBinding bind(@NonNull View rootView) {
    int id;
    // A missing child ends this block early with id set to the ID just searched for, which is the
    // only way control reaches the throw below.
    missingId: {
      id = R.id.checkboxMain;
      CheckBox checkboxMain = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMain == null) {
        break missingId;
      }

      // No lookup is made here: the container is the root cast to LinearLayout, so layoutContainer
      // and getRoot return the same view.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.txtEpisodeName;
      TextView txtEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeName == null) {
        break missingId;
      }

      return new LayoutItemBookDownloadListBinding((LinearLayout) rootView, checkboxMain,
          layoutContainer, txtEpisodeName);
    }
    // Reached only after a break, so id always names a view that findChildViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
