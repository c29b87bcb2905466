package com.raldebex.app.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.controller.persist.PreferencesController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VIPControllerTest {

    @Test
    public void anExpiredSubscriptionIsLockedAgainWhenTheAppStarts() {
        Context context = RuntimeEnvironment.getApplication();
        VIPController.setVIP(context, true, 1);
        assertTrue(VIPController.isVIP(context));
        PreferencesController.setVipExpireDate(context, System.currentTimeMillis() - 1000);

        Robolectric.buildActivity(ActivityMain.class).setup();

        assertFalse(VIPController.isVIP(context));
        assertFalse(PreferencesController.getVIP(context));
    }

    @Test
    public void aRunningSubscriptionStaysVIP() {
        Context context = RuntimeEnvironment.getApplication();
        VIPController.setVIP(context, true, 1);

        VIPController.refreshVIPStatus(context);

        assertTrue(VIPController.isVIP(context));
    }

    @After
    public void backToUnpaid() {
        VIPController.setVIP(RuntimeEnvironment.getApplication(), false, -1);
    }
}
