/*
 * Gives typed access to the root LinearLayout and twelve child views of
 * layout_extra_info_song_player_new, including the app's ImageViewRoundedCustom and
 * PinchZoomTextView and two Lottie animation views. Callers either inflate the layout or bind an
 * existing tree. bind fetches each child by id in the order the fields are declared and leaves the
 * block at the first null result. The private constructor runs only after every lookup succeeds,
 * so no public field is null, and a failed lookup surfaces as a NullPointerException carrying the
 * missing resource name.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedCustom;
import com.raldebex.app.customView.PinchZoomTextView;

public final class LayoutExtraInfoSongPlayerNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnArtistFacebook;

  @NonNull
  public final ImageButton btnArtistInstagram;

  @NonNull
  public final Button btnCopyLyrics;

  @NonNull
  public final ImageViewRoundedCustom imgArtist;

  /**
   * Unlike the container fields of the header bindings, these containers are descendants found by
   * id rather than the root. Each one must therefore exist beneath the root LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutContainerArtist;

  @NonNull
  public final LinearLayout layoutContainerCreditsTitle;

  @NonNull
  public final LinearLayout layoutContainerLyricsTitle;

  /**
   * Typed as LottieAnimationView from the Lottie library, so the layout must declare that class or
   * a subclass under these ids.
   */
  @NonNull
  public final LottieAnimationView loadingAnimationCredit;

  @NonNull
  public final LottieAnimationView loadingAnimationLyrics;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtCredits;

  @NonNull
  public final PinchZoomTextView txtLyrics;

  /**
   * Private, so bind is the only way to build an instance, and that is what guarantees every
   * argument was found.
   */
  private LayoutExtraInfoSongPlayerNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnArtistFacebook, @NonNull ImageButton btnArtistInstagram,
      @NonNull Button btnCopyLyrics, @NonNull ImageViewRoundedCustom imgArtist,
      @NonNull LinearLayout layoutContainerArtist,
      @NonNull LinearLayout layoutContainerCreditsTitle,
      @NonNull LinearLayout layoutContainerLyricsTitle,
      @NonNull LottieAnimationView loadingAnimationCredit,
      @NonNull LottieAnimationView loadingAnimationLyrics, @NonNull TextView txtArtistName,
      @NonNull TextView txtCredits, @NonNull PinchZoomTextView txtLyrics) {
    this.rootView = rootView;
    this.btnArtistFacebook = btnArtistFacebook;
    this.btnArtistInstagram = btnArtistInstagram;
    this.btnCopyLyrics = btnCopyLyrics;
    this.imgArtist = imgArtist;
    this.layoutContainerArtist = layoutContainerArtist;
    this.layoutContainerCreditsTitle = layoutContainerCreditsTitle;
    this.layoutContainerLyricsTitle = layoutContainerLyricsTitle;
    this.loadingAnimationCredit = loadingAnimationCredit;
    this.loadingAnimationLyrics = loadingAnimationLyrics;
    this.txtArtistName = txtArtistName;
    this.txtCredits = txtCredits;
    this.txtLyrics = txtLyrics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtraInfoSongPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtraInfoSongPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the parent must be non-null, because addView
    // is then called on it directly.
    View root = inflater.inflate(R.layout.layout_extra_info_song_player_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtraInfoSongPlayerNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnArtistFacebook;
      ImageButton btnArtistFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnArtistFacebook == null) {
        break missingId;
      }

      id = R.id.btnArtistInstagram;
      ImageButton btnArtistInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnArtistInstagram == null) {
        break missingId;
      }

      id = R.id.btnCopyLyrics;
      // Typed Button, so an ImageButton under btnCopyLyrics would not match: ImageButton does not
      // extend Button, and this assignment would throw ClassCastException.
      Button btnCopyLyrics = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLyrics == null) {
        break missingId;
      }

      id = R.id.imgArtist;
      // The id must map to the app's ImageViewRoundedCustom. A plain ImageView with this id is
      // still found but fails the cast here.
      ImageViewRoundedCustom imgArtist = ViewBindings.findChildViewById(rootView, id);
      if (imgArtist == null) {
        break missingId;
      }

      id = R.id.layoutContainerArtist;
      LinearLayout layoutContainerArtist = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerArtist == null) {
        break missingId;
      }

      id = R.id.layoutContainerCreditsTitle;
      LinearLayout layoutContainerCreditsTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerCreditsTitle == null) {
        break missingId;
      }

      id = R.id.layoutContainerLyricsTitle;
      LinearLayout layoutContainerLyricsTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerLyricsTitle == null) {
        break missingId;
      }

      id = R.id.loadingAnimationCredit;
      LottieAnimationView loadingAnimationCredit = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationCredit == null) {
        break missingId;
      }

      id = R.id.loadingAnimationLyrics;
      LottieAnimationView loadingAnimationLyrics = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationLyrics == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      id = R.id.txtCredits;
      TextView txtCredits = ViewBindings.findChildViewById(rootView, id);
      if (txtCredits == null) {
        break missingId;
      }

      id = R.id.txtLyrics;
      // Last lookup. PinchZoomTextView is the app's own class, so the layout must use it or a
      // subclass for txtLyrics.
      PinchZoomTextView txtLyrics = ViewBindings.findChildViewById(rootView, id);
      if (txtLyrics == null) {
        break missingId;
      }

      // All twelve lookups succeeded. Casting the root to LinearLayout is the final check and
      // throws ClassCastException for any other root class.
      return new LayoutExtraInfoSongPlayerNewBinding((LinearLayout) rootView, btnArtistFacebook,
          btnArtistInstagram, btnCopyLyrics, imgArtist, layoutContainerArtist,
          layoutContainerCreditsTitle, layoutContainerLyricsTitle, loadingAnimationCredit,
          loadingAnimationLyrics, txtArtistName, txtCredits, txtLyrics);
    }
    // id names the first missing view. If txtCredits is absent, the search stops before txtLyrics,
    // and the message reports only the txtCredits resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
