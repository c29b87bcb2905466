/*
 * Sets up app-wide services when the process starts: PaperController first, then the shared ads
 * controller, before any activity runs.
 */
package com.raldebex.app;

import android.app.Application;

import com.raldebex.app.ads.CoreAdsController;
import com.raldebex.app.controller.persist.PaperController;

public class NVApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PaperController.initializePaper(this);
        CoreAdsController.getInstance().initialize(this);
    }
}
