/*
 * Holds direct, final references to the nine views of one zap-feed item card, so callers can reach
 * them without repeated lookups. Callers get an instance from inflate, which builds the card
 * layout and passes the new root to bind, or they call bind on a root they already hold. bind
 * looks up each required child by id in a fixed order. It either builds the object through the
 * private constructor or throws an exception that names the first id it could not find.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedAspectRatioedCustom;
import com.raldebex.app.visualizer.BarVisualizer;

public final class LayoutItemNvZapFeedBaseBinding implements ViewBinding {
  /**
   * The inflated card itself, exposed through getRoot; bind's cast means the layout's root must be
   * a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BarVisualizer barVisualizerMain;

  @NonNull
  public final ImageButton imgBtnZap;

  @NonNull
  public final ImageViewRoundedAspectRatioedCustom imgMain;

  @NonNull
  public final ImageView imgZapped;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtExtraTime;

  @NonNull
  public final TextView txtMediaName;

  @NonNull
  public final View viewShield;

  private LayoutItemNvZapFeedBaseBinding(@NonNull CardView rootView,
      @NonNull BarVisualizer barVisualizerMain, @NonNull ImageButton imgBtnZap,
      @NonNull ImageViewRoundedAspectRatioedCustom imgMain, @NonNull ImageView imgZapped,
      @NonNull TextView txtArtistName, @NonNull TextView txtExtraTime,
      @NonNull TextView txtMediaName, @NonNull View viewShield) {
    this.rootView = rootView;
    this.barVisualizerMain = barVisualizerMain;
    this.imgBtnZap = imgBtnZap;
    this.imgMain = imgMain;
    this.imgZapped = imgZapped;
    this.txtArtistName = txtArtistName;
    this.txtExtraTime = txtExtraTime;
    this.txtMediaName = txtMediaName;
    this.viewShield = viewShield;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemNvZapFeedBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNvZapFeedBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than parent, which
    // bind needs; parent is still passed so layout params are built for it.
    View root = inflater.inflate(R.layout.layout_item_nv_zap_feed_base, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNvZapFeedBaseBinding bind(@NonNull View rootView) {
    // id always holds the id last tried, so after a break it identifies the view that was absent.
    int id;
    // Every listed child is required: the first one findChildViewById cannot find beneath the root
    // breaks out of this block, and construction is skipped.
    missingId: {
      id = R.id.barVisualizerMain;
      BarVisualizer barVisualizerMain = ViewBindings.findChildViewById(rootView, id);
      if (barVisualizerMain == null) {
        break missingId;
      }

      id = R.id.imgBtnZap;
      ImageButton imgBtnZap = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnZap == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageViewRoundedAspectRatioedCustom imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgZapped;
      ImageView imgZapped = ViewBindings.findChildViewById(rootView, id);
      if (imgZapped == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      id = R.id.txtExtraTime;
      TextView txtExtraTime = ViewBindings.findChildViewById(rootView, id);
      if (txtExtraTime == null) {
        break missingId;
      }

      id = R.id.txtMediaName;
      TextView txtMediaName = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaName == null) {
        break missingId;
      }

      id = R.id.viewShield;
      View viewShield = ViewBindings.findChildViewById(rootView, id);
      if (viewShield == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type fails here with
      // ClassCastException.
      return new LayoutItemNvZapFeedBaseBinding((CardView) rootView, barVisualizerMain, imgBtnZap,
          imgMain, imgZapped, txtArtistName, txtExtraTime, txtMediaName, viewShield);
    }
    // Converts the numeric id to its full resource name. For example, a missing imgZapped gives a
    // message ending in id/imgZapped, which points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
