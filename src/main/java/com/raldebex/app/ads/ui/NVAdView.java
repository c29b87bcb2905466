/*
 * Provides a FrameLayout container for an ad that always lays out left-to-right. It carries two
 * pieces of caller state: whether it is meant for the home screen, read from XML attributes when
 * inflated, and the class name of the ad loaded into it.
 */
package com.raldebex.app.ads.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.raldebex.app.R;

public class NVAdView extends FrameLayout {

    /**
     * Null until a caller records which ad class filled this view.
     */
    private String loadedAdClassName = null;

    /**
     * Stays false when built from code, since the one-argument constructor skips initAttrs.
     */
    private boolean isForHome = false;
    public NVAdView(Context context) {
        super(context);
        initializeViews();
    }

    public NVAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
        initializeViews();
    }

    public NVAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        initializeViews();
    }

    public NVAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr);
        initializeViews();
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NVAdView, defStyleAttr, 0);

        // Reads index 0 of the NVAdView styleable, defaulting to false when the XML omits it.
        this.isForHome = attributes.getBoolean(0, false);

        attributes.recycle();
    }

    /**
     * Called by every constructor after attributes are read, so subclasses can override it.
     */
    protected void initializeViews() {
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    public String getLoadedAdClassName() {
        return loadedAdClassName;
    }

    public NVAdView setLoadedAdClassName(String loadedAdClassName) {
        this.loadedAdClassName = loadedAdClassName;
        return this;
    }

    public boolean isForHome() {
        return isForHome;
    }

    public void setForHome(boolean forHome) {
        isForHome = forHome;
    }
}
