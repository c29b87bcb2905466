/*
 * Sleep-timer duration picker built on the time-duration-picker library's dialog fragment. It
 * opens at zero and forwards the picked duration to an optional listener.
 */
package com.raldebex.app.dialogs;

import ir.dranenix.logger.Log;

import mobi.upod.timedurationpicker.TimeDurationPicker;
import mobi.upod.timedurationpicker.TimeDurationPickerDialogFragment;

public class DialogSleepTimerPicker extends TimeDurationPickerDialogFragment {

    private static final String TAG = "DialogSleepTimerPicker";

    private DialogSleepTimerPickerListener listener;

    public DialogSleepTimerPickerListener getListener() {
        return listener;
    }

    /**
     * Returns this so the listener can be set in the same chain that creates the fragment.
     */
    public DialogSleepTimerPicker setListener(DialogSleepTimerPickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected long getInitialDuration() {
        return 0;
    }

    @Override
    protected int setTimeUnits() {
        return 1;
    }

    /**
     * The duration is logged and passed to the listener unchanged. With no listener set, the
     * choice is only logged.
     */
    @Override
    public void onDurationSet(TimeDurationPicker view, long duration) {
        Log.d(TAG, "onDurationSet: flag-duration:   " + duration);

        if (listener != null)
            listener.onDurationSet(duration);
    }

    @FunctionalInterface
    public interface DialogSleepTimerPickerListener {
        void onDurationSet(long duration);
    }
}
