/*
 * Wraps a layout whose FrameLayout root has no child views referenced by id, so the binding holds
 * only the root. inflate creates the view from the layout resource and passes it to bind, which
 * checks only that the root is non-null and is a FrameLayout.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.raldebex.app.R;

/** The view_binding for res/layout/layout_divider_horizontal.xml. */
public final class LayoutDividerHorizontalBinding implements ViewBinding {
    private final FrameLayout rootView;

    private LayoutDividerHorizontalBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutDividerHorizontalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to the inflater; the root is added to it here only
     * when attachToParent is true.
     */
    public static LayoutDividerHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_divider_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to find, the explicit null check is the only guard; a non-null root of
     * another type throws ClassCastException at the cast.
     */
    public static LayoutDividerHorizontalBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutDividerHorizontalBinding((FrameLayout) rootView);
    }
}
