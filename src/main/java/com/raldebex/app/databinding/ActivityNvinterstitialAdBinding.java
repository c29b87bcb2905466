/*
 * Binds the activity_nvinterstitial_ad layout, a FrameLayout root holding a close button and an
 * NVImageView, to two final fields. bind looks up btnClose and then imgMain, and throws a
 * NullPointerException naming the first id that is absent. Both inflate overloads end in bind.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;
import com.raldebex.app.customView.image_view.NVImageView;

public final class ActivityNvinterstitialAdBinding implements ViewBinding {
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageButton btnClose;

    /**
     * The view under R.id.imgMain must be an NVImageView or a subclass, or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final NVImageView imgMain;

    private ActivityNvinterstitialAdBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageButton btnClose, @NonNull NVImageView imgMain) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.imgMain = imgMain;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNvinterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNvinterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the new root, not parent, is returned. attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_nvinterstitial_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNvinterstitialAdBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.btnClose;
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.imgMain;
            NVImageView imgMain = ViewBindings.findChildViewById(rootView, id);
            if (imgMain == null) {
                break missingId;
            }

            // Reached only when both views exist. The cast requires a FrameLayout root.
            return new ActivityNvinterstitialAdBinding((FrameLayout) rootView, btnClose, imgMain);
        }
        // Names the first missing id; when the close button is absent, the message ends in
        // ":id/btnClose".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
