/*
 * A mutable pair of duration and position integers; each setter returns the same object, so both
 * values can be updated in one chained expression.
 */
package com.raldebex.app.eventbus;

public class EventRefreshData {

    private int duration;
    private int position;

    public EventRefreshData(int duration, int position) {
        this.duration = duration;
        this.position = position;
    }

    public int getDuration() {
        return duration;
    }

    public EventRefreshData setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public EventRefreshData setPosition(int position) {
        this.position = position;
        return this;
    }
}
