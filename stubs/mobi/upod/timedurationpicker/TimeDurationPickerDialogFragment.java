/*
 * Stand-in for TimeDurationPicker (mobi.upod:time-duration-picker, not served by Maven): a dialog with a
 * TimeDurationPicker set up from the subclass's initial duration and time units; OK hands the chosen duration
 * (milliseconds) to onDurationSet, Cancel closes it.
 */
package mobi.upod.timedurationpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public abstract class TimeDurationPickerDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TimeDurationPicker picker = new TimeDurationPicker(requireContext());
        picker.setTimeUnits(setTimeUnits());
        picker.setDuration(getInitialDuration());
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onDurationSet(picker, picker.getDuration()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** The duration (milliseconds) the picker starts with. */
    protected abstract long getInitialDuration();

    /** The time units of the picker: TimeDurationPicker.HH_MM_SS, HH_MM or MM_SS. */
    protected abstract int setTimeUnits();

    public abstract void onDurationSet(TimeDurationPicker view, long duration);
}
