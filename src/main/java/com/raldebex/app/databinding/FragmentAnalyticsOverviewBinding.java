/*
 * Binds a view tree built from fragment_analytics_overview to its ScrollView root and three
 * children: one list and two text switchers. inflate builds the tree and passes it to bind. bind
 * checks the three ids in order and throws on the first one it cannot find. Because the fields are
 * final and set only after every check passes, they are never null.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

public final class FragmentAnalyticsOverviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView recyclerViewMostPlayed;

  @NonNull
  public final TextSwitcher txtFullPlaysCountLifetime;

  @NonNull
  public final TextSwitcher txtPlayDurationLifetime;

  /**
   * Reached only from bind, once all three children have been found, so no argument here can be
   * null.
   */
  private FragmentAnalyticsOverviewBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView recyclerViewMostPlayed,
      @NonNull TextSwitcher txtFullPlaysCountLifetime,
      @NonNull TextSwitcher txtPlayDurationLifetime) {
    this.rootView = rootView;
    this.recyclerViewMostPlayed = recyclerViewMostPlayed;
    this.txtFullPlaysCountLifetime = txtFullPlaysCountLifetime;
    this.txtPlayDurationLifetime = txtPlayDurationLifetime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyticsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyticsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than the parent, because attaching is deferred to
    // addView. addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_analytics_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyticsOverviewBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early
    int id;
    missingId: {
      id = R.id.recyclerViewMostPlayed;
      RecyclerView recyclerViewMostPlayed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMostPlayed == null) {
        break missingId;
      }

      id = R.id.txtFullPlaysCountLifetime;
      // Both counters must be TextSwitcher views. A plain TextView under this id passes the null
      // check but fails the assignment with ClassCastException.
      TextSwitcher txtFullPlaysCountLifetime = ViewBindings.findChildViewById(rootView, id);
      if (txtFullPlaysCountLifetime == null) {
        break missingId;
      }

      id = R.id.txtPlayDurationLifetime;
      TextSwitcher txtPlayDurationLifetime = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayDurationLifetime == null) {
        break missingId;
      }

      // The root must itself be a ScrollView, or this cast throws after the three lookups succeed.
      return new FragmentAnalyticsOverviewBinding((ScrollView) rootView, recyclerViewMostPlayed,
          txtFullPlaysCountLifetime, txtPlayDurationLifetime);
    }
    // Only a break reaches here, and id names the first of the three views that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
