/*
 * Receives the CameraView Filters value of a clicked item; lambda-friendly.
 */
package com.raldebex.app.interfaces;

import com.otaliastudios.cameraview.filter.Filters;

@FunctionalInterface
public interface RecyclerViewFilterItemListener {
    void onRecyclerViewItemClick(Filters filter);
}
