package com.raldebex.app.activity;

import static org.junit.Assert.assertNotNull;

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
}
