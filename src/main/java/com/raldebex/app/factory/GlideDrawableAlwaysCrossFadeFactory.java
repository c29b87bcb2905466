/*
 * A Glide transition factory that returns one shared 500 ms drawable cross-fade for every load,
 * whatever the data source or whether the resource is the first.
 */
package com.raldebex.app.factory;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class GlideDrawableAlwaysCrossFadeFactory implements TransitionFactory<Drawable> {

    /**
     * Built once with cross-fade enabled, so the previous drawable fades out while the new one
     * fades in.
     */
    private DrawableCrossFadeTransition resourceTransition;

    public GlideDrawableAlwaysCrossFadeFactory() {
        this.resourceTransition = new DrawableCrossFadeTransition(500, true);
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        return resourceTransition;
    }
}
