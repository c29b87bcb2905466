/*
 * Single callback for when ads controller processing finishes; lambda-friendly.
 */
package com.raldebex.app.interfaces;

@FunctionalInterface
public interface AdsControllerListener {
    void onAdsControllerFinishProcess();
}
