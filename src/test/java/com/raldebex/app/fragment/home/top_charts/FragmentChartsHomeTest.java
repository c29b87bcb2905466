/*
 * Robolectric tests of the top charts home page. The first test sets the weekly period and opens
 * the page. It builds the top songs URL the app would request and fetches the answer from the test
 * server by swapping the URL's server prefix for the test base. It hands that text to the page as
 * a cache result and checks the row count and the relative order of three songs. The second test
 * checks that FragmentFactory can instantiate two chart page classes by name.
 */
package com.raldebex.app.fragment.home.top_charts;

import static com.raldebex.app.TestBackend.itemCount;
import static com.raldebex.app.TestBackend.itemTexts;
import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentFactory;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.enums.charts.ChartPeriod;

import ir.dranenix.text_api_cache_auto.TextApiCacheResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The charts API base URL is fixed in ApiRaldebex (https://api2.media.example/api/charts/), so the fragment's own
 * requests cannot reach the stand-in: the test fetches the stand-in's answer for the very URL the app builds and
 * hands it to the fragment as its cache result.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentChartsHomeTest {

    @Test
    public void chartsShowTheWeeksTopSongsInOrder() throws Exception {
        String base = pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The weekly period set here matches the period used to build the URL below.
        PreferencesController.setChartPeriod(activity, ChartPeriod.WEEKLY);
        FragmentChartsHome fragment = FragmentChartsHome.getInstance();
        activity.fragmentStackHelper.pushFragmentStackAndShow(fragment);
        // The result is delivered only after the page has a view, so there is a list to fill.
        runUntil(() -> fragment.getView() != null);

        String url = ApiRaldebex.TopChartsApi.URLGenerator.getTopSongsChart(null, ChartPeriod.WEEKLY);
        String answer;
        // The request goes to the test server by replacing the SERVER_URL_API_3 prefix with the
        // test base, and the body is read as UTF-8.
        try (InputStream in = new URL(url.replace(ApiRaldebex.SERVER_URL_API_3, base)).openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The result is keyed by the URL the app built, not the rewritten one.
        fragment.onApiCacheResult(new TextApiCacheResult(url, null, answer, true));
        runUntil(() -> itemCount(fragment.getView().findViewById(R.id.recyclerViewTopSongs)) > 0);

        List<String> songs = itemTexts(fragment.getView().findViewById(R.id.recyclerViewTopSongs));
        // Exactly five top songs must be shown.
        assertEquals(5, itemCount(fragment.getView().findViewById(R.id.recyclerViewTopSongs)));
        // An indexOf of -1 fails this check: City of Wind needs index 0 or more, and any later
        // missing song makes its "<" comparison false. So all three must be present and in this
        // order, at any positions.
        assertTrue(songs.toString(), songs.indexOf("City of Wind") >= 0
                && songs.indexOf("City of Wind") < songs.indexOf("Silver River")
                && songs.indexOf("Silver River") < songs.indexOf("Stone Roads"));
    }

    @Test
    public void chartHitPagesCanBeRecreatedByTheSystem() {
        // a restored activity recreates its fragments by class name through the fragment factory
        FragmentFactory factory = new FragmentFactory();
        // FragmentFactory.instantiate throws if the class cannot be created with a public
        // no-argument constructor.
        for (Class<?> page : new Class<?>[]{FragmentChartGoldenHits.class, FragmentChartHitsFullInfo.class}) {
            assertEquals(page, factory.instantiate(getClass().getClassLoader(), page.getName()).getClass());
        }
    }
}
