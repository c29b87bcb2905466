/*
 * Holds typed references for a dialog layout whose FrameLayout root contains one required button.
 * bind finds that button by id and also exposes the root under a second name, layoutContainerRoot.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.app.R;

/** The view_binding for res/layout/layout_dialog_storage_full.xml. */
public final class LayoutDialogStorageFullBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final Button btnManageSettings;

    /**
     * Set from the root view itself, so it is the same object that getRoot returns.
     */
    public final FrameLayout layoutContainerRoot;

    private LayoutDialogStorageFullBinding(FrameLayout rootView, Button btnManageSettings,
            FrameLayout layoutContainerRoot) {
        this.rootView = rootView;
        this.btnManageSettings = btnManageSettings;
        this.layoutContainerRoot = layoutContainerRoot;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutDialogStorageFullBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDialogStorageFullBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params; the root is attached here only if
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_dialog_storage_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single required view there is no labeled block: a missing btnManageSettings throws at
     * once, naming its resource.
     */
    public static LayoutDialogStorageFullBinding bind(View rootView) {
        int id = R.id.btnManageSettings;
        Button btnManageSettings = ViewBindings.findChildViewById(rootView, id);
        if (btnManageSettings == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast twice, here and in the constructor call; a root that is not a
        // FrameLayout throws ClassCastException here, after the button lookup.
        FrameLayout layoutContainerRoot = (FrameLayout) rootView;

        return new LayoutDialogStorageFullBinding((FrameLayout) rootView, btnManageSettings,
            layoutContainerRoot);
    }
}
