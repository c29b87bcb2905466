/*
 * Shows one of two sleep-timer screens, chosen in onCreate by whether the player's timer is
 * active; initializeViews then wires whichever binding was inflated and leaves the other null. The
 * active screen polls the time left once a second through a main-thread handler and closes itself
 * when the timer stops; its buttons add or remove five minutes or stop the timer. The inactive
 * screen starts a timer from the ruler's minutes or from what remains of the current episode.
 * Every change notifies the optional refresh listener.
 */
package com.raldebex.app.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kevalpatel2106.rulerpicker.RulerValuePickerListener;
import com.raldebex.app.book.controller.BookPlayerController;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.databinding.DialogBookSleepTimerDisabledBinding;
import com.raldebex.app.databinding.DialogBookSleepTimerEnabledBinding;
import com.raldebex.app.dialogs.parent.DialogCustomBackgroundTransparentBase;
import com.raldebex.app.interfaces.RefreshListener;
import com.raldebex.app.utils.Utility;

import ir.dranenix.timing_support.TimeCustom;

/**
 * The sleep timer of the book player. While no timer runs it picks a duration in minutes (or the rest of the
 * playing episode) and starts one; while a timer runs it shows the time left and lets it be changed or stopped.
 */
public class DialogBookSleepTimer extends DialogCustomBackgroundTransparentBase {

    private static final int MINUTES_MIN = 1;
    private static final int MINUTES_MAX = 120;
    private static final int MINUTES_DEFAULT = 30;
    /**
     * One minute is 60 × 1000 = 60,000 ms, and CHANGE_STEP_MS is five of these, 300,000 ms.
     */
    private static final long MINUTE_MS = 60 * 1000L;
    private static final long CHANGE_STEP_MS = 5 * MINUTE_MS;

    private final Activity activity;
    private final BookBase bookBase;
    private final BookEpisodeBase bookEpisodeBase;
    private final RefreshListener refreshListener;
    /**
     * The handler is bound to the main looper, so the polling runnable runs on the UI thread and
     * may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DialogBookSleepTimerEnabledBinding enabledBinding;
    private DialogBookSleepTimerDisabledBinding disabledBinding;

    /**
     * Redraws the time left and reposts itself after one second, which forms a loop.
     * initializeEnabledViews starts the loop, and it ends either here, when the timer is no longer
     * active, or when dismiss removes the pending post.
     */
    private final Runnable refreshTimeLeftRunnable = new Runnable() {
        @Override
        public void run() {
            if (!BookPlayerController.SleepTimer.isActive()) {
                // Returning before postDelayed stops the loop, and dismiss clears any post still
                // queued.
                dismiss();
                return;
            }
            enabledBinding.txtDurationIndicator.setText(
                    Utility.convertMillisecondToTimeString(BookPlayerController.SleepTimer.getTimeLeftMilliseconds()));
            handler.postDelayed(this, TimeCustom.SECOND_1_MS);
        }
    };

    public DialogBookSleepTimer(Activity activity, BookBase bookBase, BookEpisodeBase bookEpisodeBase, RefreshListener refreshListener) {
        super(activity);
        this.activity = activity;
        this.bookBase = bookBase;
        this.bookEpisodeBase = bookEpisodeBase;
        this.refreshListener = refreshListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BookPlayerController.SleepTimer.isActive()) {
            enabledBinding = DialogBookSleepTimerEnabledBinding.inflate(getLayoutInflater());
            setContentView(enabledBinding.getRoot());
        } else {
            disabledBinding = DialogBookSleepTimerDisabledBinding.inflate(getLayoutInflater());
            setContentView(disabledBinding.getRoot());
        }
    }

    @Override
    protected void initializeViews() {
        // enabledBinding is non-null exactly when the timer was active in onCreate, so this picks
        // the same screen that was inflated.
        if (enabledBinding != null)
            initializeEnabledViews();
        else
            initializeDisabledViews();
    }

    private void initializeEnabledViews() {
        enabledBinding.layoutContainer.setOnClickListener(view -> dismiss());

        enabledBinding.layoutAdd5Min.setOnClickListener(view -> {
            BookPlayerController.SleepTimer.add2TimerDuration(CHANGE_STEP_MS);
            notifyRefresh();
        });
        enabledBinding.layoutRemove5Min.setOnClickListener(view -> {
            // Passing the same step negated shortens the timer by five minutes.
            BookPlayerController.SleepTimer.add2TimerDuration(-CHANGE_STEP_MS);
            notifyRefresh();
        });
        enabledBinding.btnStop.setOnClickListener(view -> {
            // The timer is stopped before the listener hears about it, so the caller redraws the
            // stopped state.
            BookPlayerController.SleepTimer.deactivateTimer();
            notifyRefresh();
            dismiss();
        });

        // Runs once straight away so the time left shows without a one-second delay; this first
        // run also schedules the next ones.
        refreshTimeLeftRunnable.run();
    }

    private void initializeDisabledViews() {
        disabledBinding.layoutContainer.setOnClickListener(view -> dismiss());

        disabledBinding.rulerPickerMain.setMinMaxValue(MINUTES_MIN, MINUTES_MAX);
        disabledBinding.rulerPickerMain.selectValue(MINUTES_DEFAULT);
        refreshMinutesIndicator(MINUTES_DEFAULT);
        disabledBinding.rulerPickerMain.setValuePickerListener(new RulerValuePickerListener() {
            @Override
            public void onValueChange(int selectedValue) {
                refreshMinutesIndicator(selectedValue);
            }

            @Override
            public void onIntermediateValueChange(int selectedValue) {
                refreshMinutesIndicator(selectedValue);
            }
        });

        // getCurrentValue gives minutes as an int, and multiplying by the long MINUTE_MS keeps the
        // product a long; for example, 30 minutes gives 1,800,000 ms.
        disabledBinding.btnStart.setOnClickListener(view ->
                startTimer(disabledBinding.rulerPickerMain.getCurrentValue() * MINUTE_MS));

        // "end of episode" only makes sense for the episode that is playing now:
        boolean isEpisodePlaying = bookBase != null && bookEpisodeBase != null &&
                BookPlayerController.Player.equalsCurrentPlaying(bookBase, bookEpisodeBase);
        disabledBinding.btnEndOfEpisode.setVisibility(isEpisodePlaying ? View.VISIBLE : View.GONE);
        // The media time left is divided by the playback speed to get wall-clock time. With
        // 600,000 ms of media, position 240,000 and speed 1.5, the timer runs (600,000 − 240,000)
        // / 1.5 = 240,000 ms, which is four minutes.
        disabledBinding.btnEndOfEpisode.setOnClickListener(view -> startTimer((long) ((BookPlayerController.Player.getCurrentSongMediaDuration()
                - BookPlayerController.Player.getCurrentPosition()) / BookPlayerController.Player.getPlaybackSpeedValue()), true));
    }

    private void startTimer(long durationMs) {
        startTimer(durationMs, false);
    }

    private void startTimer(long durationMs, boolean isUntilEpisodeEnd) {
        // Zero or negative durations are dropped without closing the dialog, for example when the
        // episode position has reached its end.
        if (durationMs <= 0)
            return;

        if (isUntilEpisodeEnd)
            BookPlayerController.SleepTimer.activateTimerUntilEpisodeEnd(activity, durationMs);
        else
            BookPlayerController.SleepTimer.activateTimer(activity, durationMs);
        notifyRefresh();
        dismiss();
    }

    private void refreshMinutesIndicator(int minutes) {
        disabledBinding.txtDurationIndicator.setText(Utility.convertMillisecondToTimeString(minutes * MINUTE_MS));
    }

    private void notifyRefresh() {
        if (refreshListener != null)
            refreshListener.onRefreshNeeded();
    }

    @Override
    public void dismiss() {
        // Removing the callback first keeps the polling runnable from posting again after the
        // dialog is gone.
        handler.removeCallbacks(refreshTimeLeftRunnable);
        super.dismiss();
    }
}
