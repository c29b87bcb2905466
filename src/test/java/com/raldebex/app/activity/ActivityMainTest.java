/*
 * Robolectric tests that launch the main activity through a full create, start and resume setup,
 * then check its layout and its bottom navigation. Each test builds its own activity, so no state
 * carries from one test to the other.
 */
package com.raldebex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.raldebex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    @Test
    public void launcherBootsToTheMainScreen() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();

        assertNotNull(activity.findViewById(R.id.bottomNavigationViewPrime));
        assertNotNull(activity.findViewById(R.id.layoutFragmentContainerMain));
    }

    @Test
    public void bottomNavigationSwitchesTheTab() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationViewPrime);

        navigation.setSelectedItemId(R.id.navItemSearch);
        // The navigation listener may post work to the main looper, so idling it lets the pager
        // change page before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The test expects the search item to select page index 2 of the pager.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPagerMain)).getCurrentItem());
    }
}
