/*
 * Opens the in-app billing screen from the VIP button and checks that, with no store present and
 * then with a store whose billing service drops right after binding, the user can pick a plan but
 * never becomes VIP. The test inflates the button in a bare activity, takes the intent its click
 * starts and builds the billing screen from that intent. It then taps a plan and the purchase
 * button with no store. Last, it registers a store service, brings the screen back through pause
 * and resume, and cuts the billing client's connections by hand.
 */
package com.raldebex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.facebook.internal.FacebookInitProvider;
import com.raldebex.app.R;
import com.raldebex.app.controller.VIPController;
import com.raldebex.app.customView.VIPButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityInAppBillingTest {

    /**
     * The four plan containers; radioOf expects each one to hold its RadioButton as its first
     * child.
     */
    private static final int[] PLANS = {R.id.layoutContainerRadio1, R.id.layoutContainerRadio2,
            R.id.layoutContainerRadio3, R.id.layoutContainerRadio4};

    @Test
    public void vipButtonOpensThePlansAndWithoutAStoreTheUserStaysUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at app start, Robolectric does not: the Facebook SDK starts from its own
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.raldebex.app.FacebookInitProvider");
        // the VIP button as activity_audio2clip_old_stuff.xml includes it (that screen's own layout does not boot yet)
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout is inflated with no parent, so the button is not attached to the screen's
        // window; its click only has to start an activity.
        View vipButton = LayoutInflater.from(screen).inflate(R.layout.layout_btn_vip_only, null);
        assertTrue(vipButton instanceof VIPButton);
        assertEquals(View.VISIBLE, vipButton.getVisibility());
        vipButton.performClick();
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // from the shadow and used to build the screen by hand.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityInAppBilling.class.getName(), intent.getComponent().getClassName());

        ActivityController<ActivityInAppBilling> controller = Robolectric.buildActivity(ActivityInAppBilling.class, intent).setup();
        ActivityInAppBilling billing = controller.get();
        for (int plan : PLANS) {
            assertTrue(billing.findViewById(plan).isShown());
        }
        // Tapping a container checks its own radio and unchecks the rest: tapping the third plan
        // gives false, false, true, false in PLANS order.
        billing.findViewById(R.id.layoutContainerRadio3).performClick();
        for (int plan : PLANS) {
            assertEquals(plan == R.id.layoutContainerRadio3, radioOf(billing, plan).isChecked());
        }

        // no store: the chosen plan has no SkuDetails, the billing client's state is shown and nothing is bought
        billing.findViewById(R.id.btnPurchaseNow).performClick();
        // The toast is only posted, so the main looper must run before the latest toast can be
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(billing.getString(R.string.taost_billing_service_disconnected_error), ShadowToast.getTextOfLatestToast());
        assertFalse(VIPController.isVIP(app));
        assertFalse(billing.isFinishing());
        assertTrue(billing.findViewById(R.id.btnPurchaseNow).isEnabled());

        // a store whose billing service binds and then drops: the purchase button is disabled
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        // With the service and its BIND intent filter registered, a bind intent for that action
        // resolves to this component.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        // The store is registered after the screen was created, so the screen goes through pause
        // and resume again now that the store exists.
        controller.pause().resume();
        // Only connections whose class comes from the billing client library are cut; any other
        // bound connection is left alone.
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            if (connection.getClass().getName().startsWith("com.android.billingclient")) {
                connection.onServiceDisconnected(store);
            }
        }
        ShadowLooper.idleMainLooper();
        assertFalse(billing.findViewById(R.id.btnPurchaseNow).isEnabled());
        assertFalse(VIPController.isVIP(app));
    }

    private static RadioButton radioOf(ActivityInAppBilling billing, int plan) {
        return (RadioButton) ((ViewGroup) billing.findViewById(plan)).getChildAt(0);
    }
}
