/*
 * Callback that receives a media duration once it is known.
 */
package com.raldebex.app.player.interfaces;

@FunctionalInterface
public interface MediaDurationListener {
    void onDurationUpdated(long duration);
}
