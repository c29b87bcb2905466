/*
 * Binds a chart item layout with a ConstraintLayout root, one NVImageView and three text views to
 * typed fields. Both inflate overloads inflate the layout and pass the root to bind. bind fetches
 * the four children in a fixed order and throws a NullPointerException naming the first one not
 * found. A built binding therefore holds no null field.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.image_view.NVImageView;

public final class LayoutItemChartGoldenTimelineMediaBaseSnappyBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot; no other field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NVImageView imgMain;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtGoldenInfo;

  @NonNull
  public final TextView txtMediaName;

  private LayoutItemChartGoldenTimelineMediaBaseSnappyBinding(@NonNull ConstraintLayout rootView,
      @NonNull NVImageView imgMain, @NonNull TextView txtArtistName, @NonNull TextView txtGoldenInfo,
      @NonNull TextView txtMediaName) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.txtArtistName = txtArtistName;
    this.txtGoldenInfo = txtGoldenInfo;
    this.txtMediaName = txtMediaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemChartGoldenTimelineMediaBaseSnappyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so XML layout params on the root are not applied until the caller
    // places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemChartGoldenTimelineMediaBaseSnappyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-specific layout params without attaching it;
    // attaching happens only on request.
    View root = inflater.inflate(R.layout.layout_item_chart_golden_timeline_media_base_snappy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemChartGoldenTimelineMediaBaseSnappyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgMain;
      // If a view with this id exists but is not an NVImageView, the assignment throws
      // ClassCastException rather than breaking out.
      NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      id = R.id.txtGoldenInfo;
      TextView txtGoldenInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtGoldenInfo == null) {
        break missingId;
      }

      id = R.id.txtMediaName;
      TextView txtMediaName = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaName == null) {
        break missingId;
      }

      // The root cast runs after all lookups succeed and throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new LayoutItemChartGoldenTimelineMediaBaseSnappyBinding((ConstraintLayout) rootView,
          imgMain, txtArtistName, txtGoldenInfo, txtMediaName);
    }
    // id still holds the failed lookup; a missing txtGoldenInfo, for example, yields a message
    // ending in its resource name, such as com.raldebex.app:id/txtGoldenInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
