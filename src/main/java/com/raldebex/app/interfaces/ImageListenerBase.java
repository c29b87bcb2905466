/*
 * Receives a loaded Bitmap through one method, so a lambda can implement it.
 */
package com.raldebex.app.interfaces;

import android.graphics.Bitmap;

@FunctionalInterface
public interface ImageListenerBase {
    void onImageLoaded(Bitmap bitmap);
}
