/*
 * Binds only the FrameLayout root of its layout and refers to no child views by id. inflate
 * creates the view from the layout resource and hands it to bind, which requires a non-null root
 * that is a FrameLayout.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.raldebex.app.R;

/** The view_binding for res/layout/layout_divider_horizontal_plus.xml. */
public final class LayoutDividerHorizontalPlusBinding implements ViewBinding {
    private final FrameLayout rootView;

    private LayoutDividerHorizontalPlusBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutDividerHorizontalPlusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent serves the inflater only for layout params; attaching happens here, and only when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static LayoutDividerHorizontalPlusBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_divider_horizontal_plus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Since there are no child lookups, this null check is what rejects a missing root; a non-null
     * root of another type throws ClassCastException at the cast.
     */
    public static LayoutDividerHorizontalPlusBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutDividerHorizontalPlusBinding((FrameLayout) rootView);
    }
}
