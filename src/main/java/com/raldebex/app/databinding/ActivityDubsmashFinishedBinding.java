/*
 * Holds direct references to the views of the activity_dubsmash_finished layout, so callers reach
 * them through final fields instead of repeated lookups. Instances come only from bind, which
 * either inflate overload calls after inflating the layout. bind looks up twelve child views by
 * id, throws at the first one it cannot find, and otherwise passes them all to the private
 * constructor. The root must be a FrameLayout. ActivityDubsmashPrimeBinding also calls this bind
 * on a nested copy of the layout.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.CircleProgressBar;

public final class ActivityDubsmashFinishedBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot; bind casts it to FrameLayout only
   * after every child lookup has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBackFinished;

  @NonNull
  public final LinearLayout layoutControlsContainerFinished;

  @NonNull
  public final RelativeLayout layoutShareContainer;

  /**
   * Typed as the app's own CircleProgressBar, so the view with id progressBar2 must be that class
   * in the layout, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final CircleProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBarMain;

  @NonNull
  public final LinearLayout shareAt;

  @NonNull
  public final LinearLayout shareDownload;

  @NonNull
  public final LinearLayout shareEnvelope;

  @NonNull
  public final LinearLayout shareInsta;

  @NonNull
  public final LinearLayout shareMore;

  @NonNull
  public final LinearLayout shareUpload;

  @NonNull
  public final TextView stat;

  /**
   * Private, so bind is the only way to build an instance; it receives views already checked to be
   * non-null and keeps them for the binding's lifetime.
   */
  private ActivityDubsmashFinishedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBackFinished, @NonNull LinearLayout layoutControlsContainerFinished,
      @NonNull RelativeLayout layoutShareContainer, @NonNull CircleProgressBar progressBar2,
      @NonNull ProgressBar progressBarMain, @NonNull LinearLayout shareAt,
      @NonNull LinearLayout shareDownload, @NonNull LinearLayout shareEnvelope,
      @NonNull LinearLayout shareInsta, @NonNull LinearLayout shareMore,
      @NonNull LinearLayout shareUpload, @NonNull TextView stat) {
    this.rootView = rootView;
    this.imgBackFinished = imgBackFinished;
    this.layoutControlsContainerFinished = layoutControlsContainerFinished;
    this.layoutShareContainer = layoutShareContainer;
    this.progressBar2 = progressBar2;
    this.progressBarMain = progressBarMain;
    this.shareAt = shareAt;
    this.shareDownload = shareDownload;
    this.shareEnvelope = shareEnvelope;
    this.shareInsta = shareInsta;
    this.shareMore = shareMore;
    this.shareUpload = shareUpload;
    this.stat = stat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_* attributes are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static ActivityDubsmashFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubsmashFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params. Attachment is done by hand below so that
    // bind always receives this layout's own root rather than the parent. Passing attachToParent
    // true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dubsmash_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDubsmashFinishedBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, which lets the code after the block name the
    // failing view; once an earlier view breaks out, later lookups never run.
    missingId: {
      id = R.id.imgBack_Finished;
      // findChildViewById searches the root's descendants, not the root itself, and the result is
      // cast to the declared type at this assignment.
      ImageView imgBackFinished = ViewBindings.findChildViewById(rootView, id);
      if (imgBackFinished == null) {
        break missingId;
      }

      id = R.id.layoutControlsContainer_Finished;
      LinearLayout layoutControlsContainerFinished = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlsContainerFinished == null) {
        break missingId;
      }

      id = R.id.layoutShareContainer;
      RelativeLayout layoutShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareContainer == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      CircleProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBarMain;
      ProgressBar progressBarMain = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMain == null) {
        break missingId;
      }

      id = R.id.share_at;
      LinearLayout shareAt = ViewBindings.findChildViewById(rootView, id);
      if (shareAt == null) {
        break missingId;
      }

      id = R.id.share_download;
      LinearLayout shareDownload = ViewBindings.findChildViewById(rootView, id);
      if (shareDownload == null) {
        break missingId;
      }

      id = R.id.share_envelope;
      LinearLayout shareEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (shareEnvelope == null) {
        break missingId;
      }

      id = R.id.share_insta;
      LinearLayout shareInsta = ViewBindings.findChildViewById(rootView, id);
      if (shareInsta == null) {
        break missingId;
      }

      id = R.id.share_more;
      LinearLayout shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      id = R.id.share_upload;
      LinearLayout shareUpload = ViewBindings.findChildViewById(rootView, id);
      if (shareUpload == null) {
        break missingId;
      }

      id = R.id.stat;
      TextView stat = ViewBindings.findChildViewById(rootView, id);
      if (stat == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the FrameLayout cast here throws
      // ClassCastException if the layout's root is some other type.
      return new ActivityDubsmashFinishedBinding((FrameLayout) rootView, imgBackFinished,
          layoutControlsContainerFinished, layoutShareContainer, progressBar2, progressBarMain,
          shareAt, shareDownload, shareEnvelope, shareInsta, shareMore, shareUpload, stat);
    }
    // getResourceName turns the numeric id into a readable name. For example, if the
    // share_download lookup came back null, the name has the form package:id/share_download and is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
