/*
 * Chart time ranges, each pairing a raw value, an English display string and an Android string
 * resource id for its label.
 */
package com.raldebex.app.enums.charts;

import com.raldebex.app.R;

public enum ChartPeriod {

    WEEKLY("WEEKLY", "Weekly", R.string.txt_weekly), MONTHLY("MONTHLY", "Monthly", R.string.txt_monthly), ALL_TIME("", "All Time", R.string.txt_all_time);

    private final String rawValue;
    private final String displayValue;
    private final int displayResource;

    ChartPeriod(String rawValue, String displayValue, int displayResource) {

        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.displayResource = displayResource;
    }

    public String getRawValue() {

        return rawValue;
    }

    @Deprecated
    public String getDisplayValue() {

        return displayValue;
    }

    /**
     * The R.string id lets the label be resolved through Resources, so it can follow the device
     * locale instead of the fixed English text.
     */
    public int getDisplayResource() {
        return displayResource;
    }
}
