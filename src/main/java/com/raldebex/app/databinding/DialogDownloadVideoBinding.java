/*
 * Wraps the inflated dialog_download_video layout and exposes each of its twenty child views with
 * an ID as a typed, non-null final field. Callers enter through inflate, which inflates the layout
 * and hands the root to bind, or call bind directly with a root that is already inflated. bind
 * looks up every child by ID in a fixed order and builds the object only once all of them are
 * found. The instance holds no other state than these view references and the root.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(); each public field
 * is set once in the private constructor and never reassigned.
 */
public final class DialogDownloadVideoBinding implements ViewBinding {
    @NonNull
    public final Button btnDownload;

    @NonNull
    public final CheckBox checkbox1080;

    @NonNull
    public final CheckBox checkbox480;

    @NonNull
    public final CheckBox checkbox720;

    /**
     * Declared as the app's NVImageView; bind assigns the found view to this type, so a view of
     * another class under the imgMain ID fails with ClassCastException at that assignment.
     */
    @NonNull
    public final NVImageView imgMain;

    @NonNull
    public final LinearLayout layout1080;

    @NonNull
    public final LinearLayout layout480;

    @NonNull
    public final LinearLayout layout720;

    /**
     * Typed as plain View rather than a layout class, so only View members are available without a
     * cast, and bind accepts any view type under this ID.
     */
    @NonNull
    public final View layoutCancel;

    @NonNull
    public final LinearLayout layoutContainerDownloadMethod;

    @NonNull
    public final LinearLayout layoutControlsContainer;

    @NonNull
    public final TextView txt1080;

    @NonNull
    public final TextView txt1080pFileSize;

    @NonNull
    public final TextView txt480;

    @NonNull
    public final TextView txt480pFileSize;

    @NonNull
    public final TextView txt720;

    @NonNull
    public final TextView txt720pFileSize;

    @NonNull
    public final TextView txtArtistName;

    @NonNull
    public final TextView txtMediaName;

    @NonNull
    public final TextView txtTitleDownloadQuality;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null; the references are stored without further checks.
     */
    private DialogDownloadVideoBinding(@NonNull LinearLayout rootView, @NonNull Button btnDownload,
            @NonNull CheckBox checkbox1080, @NonNull CheckBox checkbox480, @NonNull CheckBox checkbox720,
            @NonNull NVImageView imgMain, @NonNull LinearLayout layout1080, @NonNull LinearLayout layout480,
            @NonNull LinearLayout layout720, @NonNull View layoutCancel,
            @NonNull LinearLayout layoutContainerDownloadMethod, @NonNull LinearLayout layoutControlsContainer,
            @NonNull TextView txt1080, @NonNull TextView txt1080pFileSize, @NonNull TextView txt480,
            @NonNull TextView txt480pFileSize, @NonNull TextView txt720, @NonNull TextView txt720pFileSize,
            @NonNull TextView txtArtistName, @NonNull TextView txtMediaName,
            @NonNull TextView txtTitleDownloadQuality) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.checkbox1080 = checkbox1080;
        this.checkbox480 = checkbox480;
        this.checkbox720 = checkbox720;
        this.imgMain = imgMain;
        this.layout1080 = layout1080;
        this.layout480 = layout480;
        this.layout720 = layout720;
        this.layoutCancel = layoutCancel;
        this.layoutContainerDownloadMethod = layoutContainerDownloadMethod;
        this.layoutControlsContainer = layoutControlsContainer;
        this.txt1080 = txt1080;
        this.txt1080pFileSize = txt1080pFileSize;
        this.txt480 = txt480;
        this.txt480pFileSize = txt480pFileSize;
        this.txt720 = txt720;
        this.txt720pFileSize = txt720pFileSize;
        this.txtArtistName = txtArtistName;
        this.txtMediaName = txtMediaName;
        this.txtTitleDownloadQuality = txtTitleDownloadQuality;
    }

    /**
     * The same object that was passed to bind, cast to LinearLayout, and handed out through
     * getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout itself, so callers can add it to a container or set it as
        // content without a cast.
        return rootView;
    }

    @NonNull
    public static DialogDownloadVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere; the caller must add it to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDownloadVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so parent, when non-null, only supplies layout
        // params; attaching is done separately below so that bind still receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_download_video, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child still throws even though root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogDownloadVideoBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its ID.
        int id;
        // Labeled block: each failed lookup breaks out past the return at its end, leaving id set
        // to the ID that was not found. Control reaches the lines after the block only through a
        // break.
        missingId: {
            id = R.id.btnDownload;
            // findChildViewById searches the views beneath rootView, not rootView itself, and
            // returns null when no view has the ID.
            Button btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.checkbox1080;
            CheckBox checkbox1080 = ViewBindings.findChildViewById(rootView, id);
            if (checkbox1080 == null) {
                break missingId;
            }

            id = R.id.checkbox480;
            CheckBox checkbox480 = ViewBindings.findChildViewById(rootView, id);
            if (checkbox480 == null) {
                break missingId;
            }

            id = R.id.checkbox720;
            CheckBox checkbox720 = ViewBindings.findChildViewById(rootView, id);
            if (checkbox720 == null) {
                break missingId;
            }

            id = R.id.imgMain;
            NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
            if (imgMain == null) {
                break missingId;
            }

            id = R.id.layout1080;
            LinearLayout layout1080 = ViewBindings.findChildViewById(rootView, id);
            if (layout1080 == null) {
                break missingId;
            }

            id = R.id.layout480;
            LinearLayout layout480 = ViewBindings.findChildViewById(rootView, id);
            if (layout480 == null) {
                break missingId;
            }

            id = R.id.layout720;
            LinearLayout layout720 = ViewBindings.findChildViewById(rootView, id);
            if (layout720 == null) {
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

            id = R.id.layoutControlsContainer;
            LinearLayout layoutControlsContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutControlsContainer == null) {
                break missingId;
            }

            id = R.id.txt1080;
            TextView txt1080 = ViewBindings.findChildViewById(rootView, id);
            if (txt1080 == null) {
                break missingId;
            }

            id = R.id.txt1080pFileSize;
            TextView txt1080pFileSize = ViewBindings.findChildViewById(rootView, id);
            if (txt1080pFileSize == null) {
                break missingId;
            }

            id = R.id.txt480;
            TextView txt480 = ViewBindings.findChildViewById(rootView, id);
            if (txt480 == null) {
                break missingId;
            }

            id = R.id.txt480pFileSize;
            TextView txt480pFileSize = ViewBindings.findChildViewById(rootView, id);
            if (txt480pFileSize == null) {
                break missingId;
            }

            id = R.id.txt720;
            TextView txt720 = ViewBindings.findChildViewById(rootView, id);
            if (txt720 == null) {
                break missingId;
            }

            id = R.id.txt720pFileSize;
            TextView txt720pFileSize = ViewBindings.findChildViewById(rootView, id);
            if (txt720pFileSize == null) {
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

            id = R.id.txtTitleDownloadQuality;
            TextView txtTitleDownloadQuality = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleDownloadQuality == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here, and only after all twenty lookups have succeeded.
            return new DialogDownloadVideoBinding((LinearLayout) rootView, btnDownload, checkbox1080, checkbox480,
                    checkbox720, imgMain, layout1080, layout480, layout720, layoutCancel, layoutContainerDownloadMethod,
                    layoutControlsContainer, txt1080, txt1080pFileSize, txt480, txt480pFileSize, txt720,
                    txt720pFileSize, txtArtistName, txtMediaName, txtTitleDownloadQuality);
        }
        // id still holds the failing lookup. If txt480 were absent, the message would read Missing
        // required view with ID: com.raldebex.app:id/txt480, and none of the IDs after it would
        // have been checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of both bind and inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
