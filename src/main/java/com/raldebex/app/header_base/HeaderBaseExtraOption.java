/*
 * Bundles an icon resource with optional click and long-click listeners for an extra header
 * option, and effect copies all three onto a given ImageView. The setters return this, so a caller
 * can chain them after the constructor.
 */
package com.raldebex.app.header_base;

import android.view.View;
import android.widget.ImageView;

public class HeaderBaseExtraOption {
    //    --------------------->>>  CONSTRUCTOR  <<<---------------------
    public HeaderBaseExtraOption(int iconDrawableResourceId) {
        // The icon is fixed at construction; only the listeners can change afterwards.
        this.iconDrawableResourceId = iconDrawableResourceId;
    }


    //    --------------------->>>  CONSTANTS  <<<---------------------
    private static final int DEFAULT_INT = -1;


    //    --------------------->>>  GETTER / SETTER / EFFECT  <<<---------------------
    public void effect(ImageView imageView) {
        // Copies the listener references as they are at call time, so setters called later don't
        // reach this view, and a listener still null replaces whatever the view had.
        imageView.setImageResource(iconDrawableResourceId);
        imageView.setOnClickListener(onIconClickListener);
        imageView.setOnLongClickListener(onIconLongClickListener);
    }


    //    --------------------->>>  FIELDS & PROPERTIES  <<<---------------------
    private final int iconDrawableResourceId;
    private View.OnClickListener onIconClickListener = null;
    private View.OnLongClickListener onIconLongClickListener = null;


    //    --------------------->>>  GETTER / SETTER / EFFECT  <<<---------------------
    public int getIconDrawableResourceId() {
        return iconDrawableResourceId;
    }

    public View.OnClickListener getOnIconClickListener() {
        return onIconClickListener;
    }

    public HeaderBaseExtraOption setOnIconClickListener(View.OnClickListener onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
        return this;
    }

    public View.OnLongClickListener getOnIconLongClickListener() {
        return onIconLongClickListener;
    }

    public HeaderBaseExtraOption setOnIconLongClickListener(View.OnLongClickListener onIconLongClickListener) {
        this.onIconLongClickListener = onIconLongClickListener;
        return this;
    }
}
