/*
 * Opens the artist page for artist "101" and checks its video row. The first item must show the
 * expected title, and a click on it must ask for the video player activity. Robolectric only
 * records started activities, so the test reads the recorded intent rather than a running player.
 */
package com.raldebex.app.fragment;

import static com.raldebex.app.TestBackend.itemCount;
import static com.raldebex.app.TestBackend.pointAppAtServer;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.activity.player.ActivityVideoPlayerNew;
import com.raldebex.app.objects.Artist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArtistPageVideosTest {

    @Test
    public void videoRowShowsTheArtistsVideoAndATapOpensItsPlayer() throws Exception {
        pointAppAtServer();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        FragmentArtist fragment = FragmentArtist.getInstance(new Artist("101", "Aria Sol"));
        activity.fragmentStackHelper.pushFragmentStackAndShow(fragment);
        // The adapter may report items before any view holders exist, which is why the page is
        // laid out by hand below.
        runUntil(() -> fragment.getView() != null
                && itemCount(fragment.getView().findViewById(R.id.recyclerViewVideos)) > 0);

        // the page laid out at the screen's size, so the row holds its item views
        View page = fragment.getView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        RecyclerView videos = page.findViewById(R.id.recyclerViewVideos);
        // Without the measure and layout above, this lookup returns null and reading itemView
        // throws.
        View item = videos.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Morning Light", ((TextView) item.findViewById(R.id.txtMediaName)).getText().toString());

        item.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // Only the target class of the intent is checked, not its extras.
        assertEquals(ActivityVideoPlayerNew.class.getName(), started.getComponent().getClassName());
    }
}
