/*
 * Maps the song download dialog layout to fifteen typed view fields plus its LinearLayout root: a
 * download button, HQ and LQ check boxes with their rows, labels and file-size texts, an image,
 * artist and media name texts, a cancel view and a container for the download method section.
 * inflate builds R.layout.dialog_download_song and calls bind. bind resolves every id in the same
 * order as the fields are declared and returns an instance only when none is missing, so callers
 * can use every field without null checks.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.image_view.NVImageView;

public final class DialogDownloadSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownloadNow;

  /**
   * checkboxHQ and checkboxLQ are independent CheckBox views; nothing in this class links their
   * checked states.
   */
  @NonNull
  public final CheckBox checkboxHQ;

  @NonNull
  public final CheckBox checkboxLQ;

  @NonNull
  public final NVImageView imgMain;

  @NonNull
  public final View layoutCancel;

  @NonNull
  public final LinearLayout layoutContainerDownloadMethod;

  @NonNull
  public final LinearLayout layoutHQ;

  @NonNull
  public final LinearLayout layoutLQ;

  @NonNull
  public final TextView txtArtistName;

  @NonNull
  public final TextView txtHq;

  @NonNull
  public final TextView txtHqFileSize;

  @NonNull
  public final TextView txtLq;

  @NonNull
  public final TextView txtLqFileSize;

  @NonNull
  public final TextView txtMediaName;

  @NonNull
  public final TextView txtTitleDownloadQuality;

  /**
   * Takes sixteen views by position, and many share the TextView type, so swapping two of those
   * arguments still compiles while binding the wrong views; keep this order in step with the call
   * in bind.
   */
  private DialogDownloadSongBinding(@NonNull LinearLayout rootView, @NonNull Button btnDownloadNow,
      @NonNull CheckBox checkboxHQ, @NonNull CheckBox checkboxLQ, @NonNull NVImageView imgMain,
      @NonNull View layoutCancel, @NonNull LinearLayout layoutContainerDownloadMethod,
      @NonNull LinearLayout layoutHQ, @NonNull LinearLayout layoutLQ,
      @NonNull TextView txtArtistName, @NonNull TextView txtHq, @NonNull TextView txtHqFileSize,
      @NonNull TextView txtLq, @NonNull TextView txtLqFileSize, @NonNull TextView txtMediaName,
      @NonNull TextView txtTitleDownloadQuality) {
    this.rootView = rootView;
    this.btnDownloadNow = btnDownloadNow;
    this.checkboxHQ = checkboxHQ;
    this.checkboxLQ = checkboxLQ;
    this.imgMain = imgMain;
    this.layoutCancel = layoutCancel;
    this.layoutContainerDownloadMethod = layoutContainerDownloadMethod;
    this.layoutHQ = layoutHQ;
    this.layoutLQ = layoutLQ;
    this.txtArtistName = txtArtistName;
    this.txtHq = txtHq;
    this.txtHqFileSize = txtHqFileSize;
    this.txtLq = txtLq;
    this.txtLqFileSize = txtLqFileSize;
    this.txtMediaName = txtMediaName;
    this.txtTitleDownloadQuality = txtTitleDownloadQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind expects;
    // attachToParent true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_download_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadSongBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; if the first ten views resolve and txtHqFileSize does not,
    // the break leaves id at txtHqFileSize and the message names it.
    int id;
    missingId: {
      id = R.id.btnDownloadNow;
      Button btnDownloadNow = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadNow == null) {
        break missingId;
      }

      id = R.id.checkboxHQ;
      CheckBox checkboxHQ = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHQ == null) {
        break missingId;
      }

      id = R.id.checkboxLQ;
      CheckBox checkboxLQ = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLQ == null) {
        break missingId;
      }

      id = R.id.imgMain;
      // The generic lookup's result is cast to NVImageView on assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.layoutCancel;
      View layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layoutContainerDownloadMethod;
      LinearLayout layoutContainerDownloadMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerDownloadMethod == null) {
        break missingId;
      }

      id = R.id.layoutHQ;
      LinearLayout layoutHQ = ViewBindings.findChildViewById(rootView, id);
      if (layoutHQ == null) {
        break missingId;
      }

      id = R.id.layoutLQ;
      LinearLayout layoutLQ = ViewBindings.findChildViewById(rootView, id);
      if (layoutLQ == null) {
        break missingId;
      }

      id = R.id.txtArtistName;
      TextView txtArtistName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtistName == null) {
        break missingId;
      }

      id = R.id.txtHq;
      TextView txtHq = ViewBindings.findChildViewById(rootView, id);
      if (txtHq == null) {
        break missingId;
      }

      id = R.id.txtHqFileSize;
      TextView txtHqFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtHqFileSize == null) {
        break missingId;
      }

      id = R.id.txtLq;
      TextView txtLq = ViewBindings.findChildViewById(rootView, id);
      if (txtLq == null) {
        break missingId;
      }

      id = R.id.txtLqFileSize;
      TextView txtLqFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtLqFileSize == null) {
        break missingId;
      }

      id = R.id.txtMediaName;
      TextView txtMediaName = ViewBindings.findChildViewById(rootView, id);
      if (txtMediaName == null) {
        break missingId;
      }

      id = R.id.txtTitleDownloadQuality;
      TextView txtTitleDownloadQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDownloadQuality == null) {
        break missingId;
      }

      // The arguments follow the constructor's positional order exactly, and the root is cast to
      // LinearLayout only after all fifteen lookups succeed.
      return new DialogDownloadSongBinding((LinearLayout) rootView, btnDownloadNow, checkboxHQ,
          checkboxLQ, imgMain, layoutCancel, layoutContainerDownloadMethod, layoutHQ, layoutLQ,
          txtArtistName, txtHq, txtHqFileSize, txtLq, txtLqFileSize, txtMediaName,
          txtTitleDownloadQuality);
    }
    // The message reads "Missing required view with ID: " followed by the full resource name of
    // the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
