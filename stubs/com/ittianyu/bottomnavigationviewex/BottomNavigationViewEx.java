/*
 * Stand-in for BottomNavigationViewEx (com.github.ittianyu:BottomNavigationViewEx, not served by Maven): the
 * material BottomNavigationView with chainable switches for the shifting modes and the item animation, and the
 * selected item as an index (currentItem), which selects the item as a tap would.
 */
package com.ittianyu.bottomnavigationviewex;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the items animate when they change (the menu view's layout transition). */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        ((ViewGroup) getChildAt(0)).setLayoutTransition(enable ? new LayoutTransition() : null);
        return this;
    }

    /** Shifting mode: only the selected item shows its label. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** Item shifting mode: the items move sideways when the selection changes. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    public int getCurrentItem() {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == getSelectedItemId()) {
                return i;
            }
        }
        return -1;
    }

    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }
}
