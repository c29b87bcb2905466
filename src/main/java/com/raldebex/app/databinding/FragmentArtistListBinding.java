/*
 * Binds a view tree built from fragment_artist_list to its FrameLayout root, a search text field
 * and a list. inflate builds the tree and passes it to bind. bind checks the search field first,
 * then the list, and throws on the first one that is missing. A returned binding therefore always
 * holds both views.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class FragmentArtistListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editTxtSearch;

  @NonNull
  public final RecyclerView recyclerViewMain;

  /**
   * Only bind calls this, after both lookups succeeded. The three references are kept unchanged in
   * final fields.
   */
  private FragmentArtistListBinding(@NonNull FrameLayout rootView, @NonNull EditText editTxtSearch,
      @NonNull RecyclerView recyclerViewMain) {
    this.rootView = rootView;
    this.editTxtSearch = editTxtSearch;
    this.recyclerViewMain = recyclerViewMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is what gets bound. The parent is needed only to attach
    // the root, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_artist_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistListBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early
    int id;
    missingId: {
      // Must be an EditText or a subclass of it. A different view class under this id fails the
      // assignment with ClassCastException, not the missing-view error.
      id = R.id.editTxtSearch;
      EditText editTxtSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTxtSearch == null) {
        break missingId;
      }

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and runs only after both children were found.
      return new FragmentArtistListBinding((FrameLayout) rootView, editTxtSearch, recyclerViewMain);
    }
    // id is editTxtSearch or recyclerViewMain, whichever check broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
