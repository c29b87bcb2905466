/*
 * Binds the downloaded-media snackbar layout, a CoordinatorLayout root holding a button, a card, a
 * close image, a rounded media image, a Lottie animation view and artist and media text views.
 * Views reach bind either from the inflate overloads or from a caller that already holds an
 * inflated root. bind looks up the seven children in a fixed order, returns a holder with all
 * seven only when none is missing, and otherwise throws naming the first absent id.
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
import com.raldebex.app.customView.ImageViewRoundedCustom;

/**
 * Shares the ids btnMain, cardViewMain and lottieAnimationViewMain with the default snackbar
 * binding, but unlike it keeps no separate field for the root container.
 */
public final class LayoutSnackbarMediaDownloadedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final CardView cardViewMain;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageViewRoundedCustom imgMediaMain;

  @NonNull
  public final LottieAnimationView lottieAnimationViewMain;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtMediaName;

  /**
   * Only reachable through bind, so no argument here can be null.
   */
  private LayoutSnackbarMediaDownloadedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnMain, @NonNull CardView cardViewMain, @NonNull ImageView imgClose,
      @NonNull ImageViewRoundedCustom imgMediaMain,
      @NonNull LottieAnimationView lottieAnimationViewMain, @NonNull TextView txtArtistName,
      @NonNull TextView txtMediaName) {
    this.rootView = rootView;
    this.btnMain = btnMain;
    this.cardViewMain = cardViewMain;
    this.imgClose = imgClose;
    this.imgMediaMain = imgMediaMain;
    this.lottieAnimationViewMain = lottieAnimationViewMain;
    this.txtArtistName = txtArtistName;
    this.txtMediaName = txtMediaName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarMediaDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarMediaDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_snackbar_media_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarMediaDownloadedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup below either assigns a found view or breaks to the throw, leaving id set to the
    // view that was absent.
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

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgMediaMain;
      ImageViewRoundedCustom imgMediaMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMediaMain == null) {
        break missingId;
      }

      id = R.id.lottieAnimationViewMain;
      LottieAnimationView lottieAnimationViewMain = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationViewMain == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      id = R.id.txtMediaName;
      TextView txtMediaName = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaName == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException after
      // all seven lookups have passed.
      return new LayoutSnackbarMediaDownloadedBinding((CoordinatorLayout) rootView, btnMain,
          cardViewMain, imgClose, imgMediaMain, lottieAnimationViewMain, txtArtistName, txtMediaName);
    }
    // If, say, only imgMediaMain is absent, the first three lookups pass, id holds the
    // imgMediaMain id, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
