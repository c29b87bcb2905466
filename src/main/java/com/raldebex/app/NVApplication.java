package com.raldebex.app;

import android.app.Application;

import com.raldebex.app.ads.CoreAdsController;

public class NVApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CoreAdsController.getInstance().initialize(this);
    }
}
