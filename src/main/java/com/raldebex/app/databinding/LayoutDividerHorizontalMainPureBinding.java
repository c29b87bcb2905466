/*
 * Wraps a layout that binds only its FrameLayout root, with no child views looked up by id.
 * inflate builds the view from its layout resource and passes it to bind, which rejects a null
 * root and casts it to FrameLayout.
 */
package com.raldebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.raldebex.app.R;

/** The view_binding for res/layout/layout_divider_horizontal_main_pure.xml. */
public final class LayoutDividerHorizontalMainPureBinding implements ViewBinding {
    private final FrameLayout rootView;

    private LayoutDividerHorizontalMainPureBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutDividerHorizontalMainPureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call; the root is added to parent by hand when
     * attachToParent is true, so that case needs a non-null parent.
     */
    public static LayoutDividerHorizontalMainPureBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_divider_horizontal_main_pure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There are no ids to look up, so null is checked explicitly here; a root that is not a
     * FrameLayout fails at the cast with ClassCastException.
     */
    public static LayoutDividerHorizontalMainPureBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutDividerHorizontalMainPureBinding((FrameLayout) rootView);
    }
}
