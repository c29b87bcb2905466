/*
 * Adds a start notification to ImageListenerBase, so implementers hear both when loading begins
 * and the Bitmap.
 */
package com.raldebex.app.interfaces;

public interface ImageListenerPrime extends ImageListenerBase {
    void onImageStarted();
}
