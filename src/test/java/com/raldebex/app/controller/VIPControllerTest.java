/*
 * Checks VIP status around expiry and the daily music-clip limit for unpaid users. One test
 * backdates the stored expiry and expects launching the main activity to revoke VIP, both in the
 * controller and in preferences. Another expects a refresh to keep a subscription that has not yet
 * expired. After each test the user is reset to unpaid, so stored VIP state does not carry over.
 */
package com.raldebex.app.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.raldebex.app.TestBackend;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.controller.persist.PreferencesController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class VIPControllerTest {

    @Test
    public void anExpiredSubscriptionIsLockedAgainWhenTheAppStarts() {
        Context context = RuntimeEnvironment.getApplication();
        VIPController.setVIP(context, true, 1);
        assertTrue(VIPController.isVIP(context));
        // An expiry one second in the past is enough to count as expired.
        PreferencesController.setVipExpireDate(context, System.currentTimeMillis() - 1000);

        // Only the activity setup runs here, with no explicit refresh call, so the revocation has
        // to come from the launch path.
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

    @Test
    public void anUnpaidUserHasThreeMusicClipsADay() throws Exception {
        TestBackend.pointAppAtServer();
        Context context = RuntimeEnvironment.getApplication();
        // The secure ANDROID_ID is fixed before any clip is counted.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "clip-limit-test");
        // Records three clips, so the check below is about a fourth one that day.
        for (int i = 0; i < 3; i++) Audio2ClipLimitController.performed(context);

        AtomicBoolean refused = new AtomicBoolean();  // an answer asked before the counts arrived may come last
        // isAllowed is asked again on each poll. compareAndSet can only flip the flag from false
        // to true, never back, so a late "allowed" answer cannot undo a refusal.
        TestBackend.runUntil(() -> {
            Audio2ClipLimitController.isAllowed(context, allowed -> refused.compareAndSet(false, !allowed));
            return refused.get();
        });
        assertTrue("the fourth clip of the day waits for VIP", refused.get());
    }

    @After
    public void backToUnpaid() {
        // Resets the user to unpaid after every test.
        VIPController.setVIP(RuntimeEnvironment.getApplication(), false, -1);
    }
}
