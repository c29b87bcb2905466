/*
 * Follows one TV programme reminder from start to finish. It is set from a timeline row and stored
 * in the alarm database, with one scheduled system alarm per alert. Its earliest alarm is fired to
 * open the alert screen, and then it is listed and deleted in the alarm manager screen.
 * Robolectric's alarm manager is stopped from running alarms on its own, so the test moves the
 * clock and fires the earliest alarm itself. Each screen is built from the intent the previous
 * step recorded as started.
 */
package com.raldebex.app.alarm;

import static com.raldebex.app.TestBackend.itemCount;
import static com.raldebex.app.TestBackend.itemTexts;
import static com.raldebex.app.TestBackend.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.TestBackend;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.activity.tv.ActivityTVNew;
import com.raldebex.app.activity.tv.ActivityTvAlarmAlert;
import com.raldebex.app.activity.tv.ActivityTvAlarmManager;
import com.raldebex.app.adapter.tv.AdapterTvAlarmPack;
import com.raldebex.app.adapter.tv.AdapterTvTimeline;
import com.raldebex.app.alarm.tv.AlarmTvNotification;
import com.raldebex.app.alarm.tv.AlarmTvVideoPlayNotificationDb;
import com.raldebex.app.fragment.home.FragmentBrowseHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import java.util.Comparator;
import java.util.List;

/**
 * A TV reminder from the TV screen to its alert. The alarm classes (com.raldebex.app.alarm.tv) run instrumented, so
 * that their clock is Robolectric's: the test sets it to the alarm's time when it delivers the alarm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.raldebex.app.alarm.tv")
public class TvReminderTest {

    /**
     * Drains the activity intents started from `from`, in order, and discards the rest. It returns
     * the first intent aimed at the given class, or null if the queue empties first; intents
     * without a component are skipped. Because the queue is consumed, a later lookup only sees
     * intents started after the one returned.
     */
    private static Intent nextStarted(Activity from, Class<?> activity) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) return i;
        }
        return null;
    }

    @Test
    public void reminderSetOnTheTimelineIsSavedAlertsAtItsTimeAndIsDeletedInTheManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Makes the overlay-permission check answer true for the code under test.
        ShadowSettings.setCanDrawOverlays(true);
        // Without this, Robolectric would run alarms as soon as their time passed. Here they stay
        // scheduled until fireAlarm, so their count can be compared with the saved alerts.
        ShadowAlarmManager.setAutoSchedule(false);
        // Every data source reports a 1000 ms duration and no preparation delay, so preparing a
        // MediaPlayer for any source succeeds instead of failing on unknown media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestBackend.pointAppAtServer();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        FragmentBrowseHome browse = (FragmentBrowseHome) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentBrowseHome).findFirst().get();
        browse.getView().findViewById(R.id.layoutRaldebexTV).performClick();
        ActivityTVNew tv = Robolectric.buildActivity(ActivityTVNew.class, nextStarted(main, ActivityTVNew.class)).setup().get();
        RecyclerView timeline = tv.findViewById(R.id.recyclerViewTvSimpleSchedules);
        // The timeline fills asynchronously, so the test polls until it holds more than one row.
        runUntil(() -> itemCount(timeline) > 1);

        // the first programme still to come that takes a reminder
        AdapterTvTimeline adapter = (AdapterTvTimeline) timeline.getAdapter();
        // A detached RecyclerView with a layout manager serves only as the parent for view holders
        // created by hand. This way a row can be bound whether or not the real list has laid it
        // out.
        RecyclerView parent = new RecyclerView(tv);
        parent.setLayoutManager(new LinearLayoutManager(tv));
        AdapterTvTimeline.ViewHolder row = null;
        // Binds rows one by one and stops at the first that shows the set-alarm control, so the
        // reminder goes on the earliest such row.
        for (int i = 0; row == null && i < adapter.getItemCount(); i++) {
            AdapterTvTimeline.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (holder.getBinding().layoutSetAlarm.getVisibility() == View.VISIBLE) row = holder;
        }
        assertNotNull(row);
        String mediaName = row.getBinding().txtMediaName.getText().toString();
        row.getBinding().layoutSetAlarm.performClick();

        // A fresh database helper reads what the click stored. Exactly one entry, named as the row
        // was, shows that one click saved one reminder.
        AlarmTvVideoPlayNotificationDb db = new AlarmTvVideoPlayNotificationDb(app);
        List<AlarmTvNotification> saved = db.getAllData();
        assertEquals(1, saved.size());
        assertEquals(mediaName, saved.get(0).getVideoPlay().getMediaName());
        // The action text turning to cancel shows that the bound holder was updated after saving.
        assertEquals(tv.getString(R.string.txt_cancel_alarm), row.getBinding().txtAlarmAction.getText().toString());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertTrue(saved.get(0).getAlertList().size() > 0);
        // One alarm is scheduled per alert of the saved reminder, so the counts match. For
        // example, three alerts give three scheduled alarms.
        assertEquals(saved.get(0).getAlertList().size(), alarms.getScheduledAlarms().size());

        // the first alarm's time comes and the system delivers it
        ShadowAlarmManager.ScheduledAlarm first = alarms.getScheduledAlarms().stream()
                .min(Comparator.comparingLong(ShadowAlarmManager.ScheduledAlarm::getTriggerAtMs)).get();
        // Setting the clock first means the alarm code sees the moment the alarm was meant for,
        // not the time the test began.
        SystemClock.setCurrentTimeMillis(first.getTriggerAtMs());
        alarms.fireAlarm(first);
        // The alert is started from the application, not from an activity, so its intent is looked
        // for on the application's shadow. peek leaves it queued for the next line to take.
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent alertIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityTvAlarmAlert.class.getName(), alertIntent.getComponent().getClassName());
        ActivityTvAlarmAlert alert = Robolectric.buildActivity(ActivityTvAlarmAlert.class, alertIntent).setup().get();
        assertEquals(mediaName, ((TextView) alert.findViewById(R.id.txtMediaName)).getText().toString());
        alert.finish();

        // listed in the alarm manager, and deleted there
        tv.findViewById(R.id.txtManageAlarms).performClick();
        ActivityTvAlarmManager manager = Robolectric.buildActivity(ActivityTvAlarmManager.class,
                nextStarted(tv, ActivityTvAlarmManager.class)).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerViewMain);
        runUntil(() -> itemCount(list) == 1);
        assertTrue(itemTexts(list).toString(), itemTexts(list).contains(mediaName));
        AdapterTvAlarmPack packs = (AdapterTvAlarmPack) list.getAdapter();
        // Reuses the detached parent to bind the one pack row by hand, so its delete control can
        // be clicked.
        AdapterTvAlarmPack.ViewHolder pack = packs.createViewHolder(parent, packs.getItemViewType(0));
        packs.bindViewHolder(pack, 0);
        pack.getBinding().layoutSetAlarm.performClick();
        // Deleting asks for confirmation first; pressing yes on the latest dialog gives it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // Waits for both the list and the database to empty, because the deletion completes
        // asynchronously.
        runUntil(() -> itemCount(list) == 0 && db.getAllData().isEmpty());

        assertEquals(0, itemCount(list));
        assertTrue(db.getAllData().isEmpty());
        // An empty alarm list shows that deleting the reminder also cancelled every alarm it had
        // scheduled.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
