/*
 * Glide RequestListener whose two callbacks default to true, so implementers override only what
 * they need.
 */
package com.raldebex.app.image_loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface NVGlideRequestListener<R> extends RequestListener<R> {
    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        // Returning true tells Glide the event is handled, so the target's own callback for it is
        // skipped.
        return true;
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        return true;
    }
}
