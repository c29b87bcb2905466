/*
 * Gives typed access to the fragment_books_home layout, whose FrameLayout root contains eighteen
 * bound children. They are a search field with its cancel icon and container, an NVAdView, four
 * LinearLayouts named for authors, books, genres and my books, four title LinearLayouts, five
 * RecyclerViews and a SwipeRefreshLayout. Both inflate overloads create the view tree and hand its
 * root to bind. Bind finds the children by id in a fixed order and only then calls the private
 * constructor. A caller gets either a binding with every field non-null or a NullPointerException
 * naming the first id not found.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.ads.ui.NVAdView;

public final class FragmentBooksHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editTxtSearch;

  @NonNull
  public final ImageView imgSearchCancel;

  /**
   * Typed as the project's NVAdView, not a framework layout, unlike the FrameLayout ads container
   * in FragmentBookSearchMainBinding.
   */
  @NonNull
  public final NVAdView layoutAds;

  @NonNull
  public final LinearLayout layoutAuthors;

  @NonNull
  public final LinearLayout layoutBooks;

  @NonNull
  public final LinearLayout layoutGenres;

  @NonNull
  public final LinearLayout layoutMyBooks;

  @NonNull
  public final LinearLayout layoutSearchBoxContainer;

  /**
   * The four layoutTitle fields come from ids written with an underscore, for example
   * R.id.layoutTitle_ContinueListening, which bind maps to these camel-case names.
   */
  @NonNull
  public final LinearLayout layoutTitleContinueListening;

  @NonNull
  public final LinearLayout layoutTitleLatestFromFollowedAuthors;

  @NonNull
  public final LinearLayout layoutTitleListenAgain;

  @NonNull
  public final LinearLayout layoutTitleYourSubscription;

  @NonNull
  public final RecyclerView recyclerViewContinueListening;

  @NonNull
  public final RecyclerView recyclerViewFeaturedBooks;

  /**
   * Its name follows the id recyclerViewLatestFromFollowedArtists, while the title field above
   * says Authors, so searching for one word will not find both.
   */
  @NonNull
  public final RecyclerView recyclerViewLatestFromFollowedArtists;

  @NonNull
  public final RecyclerView recyclerViewListenAgain;

  @NonNull
  public final RecyclerView recyclerViewYourSubscription;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMain;

  /**
   * Private and only reached from bind, after each of the eighteen lookups has returned non-null.
   * The argument order must match the call in bind.
   */
  private FragmentBooksHomeBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editTxtSearch, @NonNull ImageView imgSearchCancel,
      @NonNull NVAdView layoutAds, @NonNull LinearLayout layoutAuthors,
      @NonNull LinearLayout layoutBooks, @NonNull LinearLayout layoutGenres,
      @NonNull LinearLayout layoutMyBooks, @NonNull LinearLayout layoutSearchBoxContainer,
      @NonNull LinearLayout layoutTitleContinueListening,
      @NonNull LinearLayout layoutTitleLatestFromFollowedAuthors,
      @NonNull LinearLayout layoutTitleListenAgain,
      @NonNull LinearLayout layoutTitleYourSubscription,
      @NonNull RecyclerView recyclerViewContinueListening,
      @NonNull RecyclerView recyclerViewFeaturedBooks,
      @NonNull RecyclerView recyclerViewLatestFromFollowedArtists,
      @NonNull RecyclerView recyclerViewListenAgain,
      @NonNull RecyclerView recyclerViewYourSubscription,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutMain) {
    this.rootView = rootView;
    this.editTxtSearch = editTxtSearch;
    this.imgSearchCancel = imgSearchCancel;
    this.layoutAds = layoutAds;
    this.layoutAuthors = layoutAuthors;
    this.layoutBooks = layoutBooks;
    this.layoutGenres = layoutGenres;
    this.layoutMyBooks = layoutMyBooks;
    this.layoutSearchBoxContainer = layoutSearchBoxContainer;
    this.layoutTitleContinueListening = layoutTitleContinueListening;
    this.layoutTitleLatestFromFollowedAuthors = layoutTitleLatestFromFollowedAuthors;
    this.layoutTitleListenAgain = layoutTitleListenAgain;
    this.layoutTitleYourSubscription = layoutTitleYourSubscription;
    this.recyclerViewContinueListening = recyclerViewContinueListening;
    this.recyclerViewFeaturedBooks = recyclerViewFeaturedBooks;
    this.recyclerViewLatestFromFollowedArtists = recyclerViewLatestFromFollowedArtists;
    this.recyclerViewListenAgain = recyclerViewListenAgain;
    this.recyclerViewYourSubscription = recyclerViewYourSubscription;
    this.swipeRefreshLayoutMain = swipeRefreshLayoutMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBooksHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBooksHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params. Attaching is left
    // to addView so the returned view is the layout root, which bind casts to FrameLayout.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_books_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere; it checks only the listed ids and the root's
   * type.
   */
  @NonNull
  public static FragmentBooksHomeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // First of eighteen lookups, which follow field declaration order; keep that order in step
      // with the constructor when adding a child.
      id = R.id.editTxtSearch;
      EditText editTxtSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTxtSearch == null) {
        break missingId;
      }

      id = R.id.imgSearchCancel;
      ImageView imgSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchCancel == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      // The found view is assigned to NVAdView, so an element with this id that is some other
      // class gives a ClassCastException here rather than the missing-view error.
      NVAdView layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutAuthors;
      LinearLayout layoutAuthors = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthors == null) {
        break missingId;
      }

      id = R.id.layoutBooks;
      LinearLayout layoutBooks = ViewBindings.findChildViewById(rootView, id);
      if (layoutBooks == null) {
        break missingId;
      }

      id = R.id.layoutGenres;
      LinearLayout layoutGenres = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenres == null) {
        break missingId;
      }

      id = R.id.layoutMyBooks;
      LinearLayout layoutMyBooks = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyBooks == null) {
        break missingId;
      }

      id = R.id.layoutSearchBoxContainer;
      LinearLayout layoutSearchBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBoxContainer == null) {
        break missingId;
      }

      // Each title id is checked before any RecyclerView, so a layout missing both a title and its
      // list reports the title.
      id = R.id.layoutTitle_ContinueListening;
      LinearLayout layoutTitleContinueListening = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContinueListening == null) {
        break missingId;
      }

      id = R.id.layoutTitle_LatestFromFollowedAuthors;
      LinearLayout layoutTitleLatestFromFollowedAuthors = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleLatestFromFollowedAuthors == null) {
        break missingId;
      }

      id = R.id.layoutTitle_ListenAgain;
      LinearLayout layoutTitleListenAgain = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleListenAgain == null) {
        break missingId;
      }

      id = R.id.layoutTitle_YourSubscription;
      LinearLayout layoutTitleYourSubscription = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleYourSubscription == null) {
        break missingId;
      }

      id = R.id.recyclerViewContinueListening;
      RecyclerView recyclerViewContinueListening = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContinueListening == null) {
        break missingId;
      }

      id = R.id.recyclerViewFeaturedBooks;
      RecyclerView recyclerViewFeaturedBooks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFeaturedBooks == null) {
        break missingId;
      }

      id = R.id.recyclerViewLatestFromFollowedArtists;
      RecyclerView recyclerViewLatestFromFollowedArtists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLatestFromFollowedArtists == null) {
        break missingId;
      }

      id = R.id.recyclerViewListenAgain;
      RecyclerView recyclerViewListenAgain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewListenAgain == null) {
        break missingId;
      }

      id = R.id.recyclerViewYourSubscription;
      RecyclerView recyclerViewYourSubscription = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewYourSubscription == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call means all eighteen ids resolved.
      id = R.id.swipeRefreshLayoutMain;
      SwipeRefreshLayout swipeRefreshLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutMain == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout, matching the return type of getRoot.
      return new FragmentBooksHomeBinding((FrameLayout) rootView, editTxtSearch, imgSearchCancel,
          layoutAds, layoutAuthors, layoutBooks, layoutGenres, layoutMyBooks,
          layoutSearchBoxContainer, layoutTitleContinueListening,
          layoutTitleLatestFromFollowedAuthors, layoutTitleListenAgain, layoutTitleYourSubscription,
          recyclerViewContinueListening, recyclerViewFeaturedBooks,
          recyclerViewLatestFromFollowedArtists, recyclerViewListenAgain,
          recyclerViewYourSubscription, swipeRefreshLayoutMain);
    }
    // For example, suppose every view up to recyclerViewListenAgain is present but
    // recyclerViewYourSubscription is not. Then id holds R.id.recyclerViewYourSubscription and
    // getResourceName turns it into the full resource name for the message. An id unknown to the
    // resources would throw from getResourceName instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
