/*
 * Binds the default snackbar content layout, a CoordinatorLayout root with a button, a card, an
 * image, a Lottie animation view and a text view. The inflate overloads produce the root and pass
 * it to bind. bind looks up five children and reuses the root itself as the layoutContainerMain
 * field, then builds the holder or throws naming the first missing id.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.raldebex.app.R;

public final class LayoutSnackbarDefaultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final CardView cardViewMain;

  @NonNull
  public final ImageView imgMain;

  /**
   * Refers to the same object as rootView, because bind fills it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final CoordinatorLayout layoutContainerMain;

  @NonNull
  public final LottieAnimationView lottieAnimationViewMain;

  @NonNull
  public final TextView txtMain;

  private LayoutSnackbarDefaultBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnMain,
      @NonNull CardView cardViewMain, @NonNull ImageView imgMain,
      @NonNull CoordinatorLayout layoutContainerMain,
      @NonNull LottieAnimationView lottieAnimationViewMain, @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.btnMain = btnMain;
    this.cardViewMain = cardViewMain;
    this.imgMain = imgMain;
    this.layoutContainerMain = layoutContainerMain;
    this.lottieAnimationViewMain = lottieAnimationViewMain;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates into the given parent's layout parameters without attaching, and only adds the view
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_snackbar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Failed lookups break out of this block with id still set to the view that was not found.
    missingId: {
      id = R.id.btnMain;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.cardViewMain;
      CardView cardViewMain = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMain == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // The root is the container itself, so no lookup or null check is needed; the cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout layoutContainerMain = (CoordinatorLayout) rootView;

      id = R.id.lottieAnimationViewMain;
      LottieAnimationView lottieAnimationViewMain = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationViewMain == null) {
        break missingId;
      }

      id = R.id.txtMain;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as layoutContainerMain.
      return new LayoutSnackbarDefaultBinding((CoordinatorLayout) rootView, btnMain, cardViewMain,
          imgMain, layoutContainerMain, lottieAnimationViewMain, txtMain);
    }
    // id is never the container's id at this point, since only the five child lookups can break
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
