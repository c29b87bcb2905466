/*
 * Glide Target whose every method is an empty default, so an implementer writes only the callbacks
 * it needs.
 */
package com.raldebex.app.image_loader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public interface NVGlideTarget<R> extends Target<R> {

    @Override
    default void onStart() {
    }

    @Override
    default void onStop() {
    }

    @Override
    default void onDestroy() {

    }

    @Override
    default void onLoadStarted(Drawable placeholder) {
    }

    @Override
    default void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    default void onResourceReady(R resource, Transition<? super R> transition) {
    }

    @Override
    default void onLoadCleared(Drawable placeholder) {
    }

    /**
     * Leaves cb uncalled; a Glide request without an override size waits on this callback before
     * loading, so implementers loading through Glide supply one.
     */
    @Override
    default void getSize(SizeReadyCallback cb) {

    }

    @Override
    default void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    default Request getRequest() {
        // Returns null, and setRequest discards its argument, so no request is kept on the target.
        return null;
    }

    @Override
    default void setRequest(Request request) {

    }
}
