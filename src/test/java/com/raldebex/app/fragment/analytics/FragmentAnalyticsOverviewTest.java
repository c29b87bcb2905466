/*
 * Checks that a song reported as fully played shows up in the analytics overview reached from the
 * debug screen. The play is reported through the shared analytics instance, and the debug fragment
 * is pushed on the main activity's fragment stack. The test then clicks its analytics button and
 * polls until the lifetime full-play count reads 1 and the lifetime duration is not empty.
 */
package com.raldebex.app.fragment.analytics;

import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.analytics.NVAnalytics;
import com.raldebex.app.fragment.debug.FragmentDebug;
import com.raldebex.app.objects.SongMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentAnalyticsOverviewTest {

    @Test
    public void debugScreensAnalyticsButtonOpensTheOverviewWithTheLifetimeFigures() throws Exception {
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // one song played to its end, as the player reports it
        SongMedia song = (SongMedia) new SongMedia().setPostId("1001").setMediaName("Morning Light");
        NVAnalytics.Companion.getSharedInstance().onSongMediaFinishedPlaying(activity, song);
        Thread.sleep(500);

        // the debug screen is opened the way ActivityMainBackUp opens it
        activity.fragmentStackHelper.pushFragmentStackAndShow(FragmentDebug.Companion.getInstance());
        // The button is clicked only after runUntil finds it in the view tree, since the pushed
        // fragment's views may not exist right after the push.
        runUntil(() -> activity.findViewById(R.id.btnNVAnalytics) != null);
        activity.findViewById(R.id.btnNVAnalytics).performClick();

        runUntil(() -> text(activity, R.id.txtFullPlaysCountLifetime).equals("1")
                && !text(activity, R.id.txtPlayDurationLifetime).isEmpty());
        assertEquals("1", text(activity, R.id.txtFullPlaysCountLifetime));
        assertTrue(text(activity, R.id.txtPlayDurationLifetime), !text(activity, R.id.txtPlayDurationLifetime).isEmpty());
    }

    /**
     * Returns the text a TextSwitcher currently shows. It returns an empty string when the id
     * finds no TextSwitcher or nothing is shown yet, so the polling can call it before the
     * overview exists without throwing. The shown child is cast to TextView.
     */
    private static String text(ActivityMain activity, int id) {
        View view = activity.findViewById(id);
        if (!(view instanceof TextSwitcher)) return "";
        View shown = ((TextSwitcher) view).getCurrentView();
        return shown == null ? "" : ((TextView) shown).getText().toString();
    }
}
