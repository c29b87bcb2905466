/*
 * Stand-in for TimeDurationPicker (mobi.upod:time-duration-picker, not served by Maven): a view to enter a
 * duration with number pickers for hours, minutes and seconds; the time units choose which of them are shown
 * (HH_MM_SS, HH_MM, MM_SS). The duration is in milliseconds.
 */
package mobi.upod.timedurationpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * setTimeUnits changes which pickers are visible, then passes the current duration back through
 * setDuration, which reads that visibility. Without hours, the minutes picker holds all whole
 * minutes, up to 59. Without seconds, the leftover seconds are dropped. For example, 3,725,000 ms
 * shows 1 h 2 m 5 s, or 59 m 5 s in MM_SS.
 */
public class TimeDurationPicker extends LinearLayout {

    public static final int HH_MM_SS = 0;
    public static final int HH_MM = 1;
    public static final int MM_SS = 2;

    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;

    private final NumberPicker hours;
    private final NumberPicker minutes;
    private final NumberPicker seconds;
    private final TextView hoursLabel;
    private final TextView secondsLabel;

    public TimeDurationPicker(Context context) {
        this(context, null);
    }

    public TimeDurationPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hours = addPicker(99);
        hoursLabel = addLabel("h");
        minutes = addPicker(59);
        addLabel("m");
        seconds = addPicker(59);
        secondsLabel = addLabel("s");
    }

    private NumberPicker addPicker(int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        addView(picker);
        return picker;
    }

    private TextView addLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        addView(label);
        return label;
    }

    public void setTimeUnits(int timeUnits) {
        int hoursVisibility = timeUnits == MM_SS ? GONE : VISIBLE;
        int secondsVisibility = timeUnits == HH_MM ? GONE : VISIBLE;
        hours.setVisibility(hoursVisibility);
        hoursLabel.setVisibility(hoursVisibility);
        seconds.setVisibility(secondsVisibility);
        secondsLabel.setVisibility(secondsVisibility);
        setDuration(getDuration());
    }

    public void setDuration(long millis) {
        long totalMinutes = millis / MINUTE;
        boolean showsHours = hours.getVisibility() == VISIBLE;
        hours.setValue(showsHours ? (int) Math.min(totalMinutes / 60, hours.getMaxValue()) : 0);
        minutes.setValue((int) (showsHours ? totalMinutes % 60 : Math.min(totalMinutes, minutes.getMaxValue())));
        seconds.setValue(seconds.getVisibility() == VISIBLE ? (int) (millis % MINUTE / SECOND) : 0);
    }

    public long getDuration() {
        return hours.getValue() * HOUR + minutes.getValue() * MINUTE + seconds.getValue() * SECOND;
    }
}
