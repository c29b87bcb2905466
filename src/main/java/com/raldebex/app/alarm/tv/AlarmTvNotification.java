/*
 * Holds the alerts for one TV video play, all sharing one lead time before each start, in a shape
 * Gson serializes under the given names. setAlertsAccordingly builds alerts from the current lead
 * time. Set the duration first, or call setBeforeStartDurationMs afterwards, which updates
 * existing alerts in place. Callers then pick the next alert, prune past ones and compare
 * instances by content.
 */
package com.raldebex.app.alarm.tv;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.alarm.NVAlert;
import com.raldebex.app.objects.tv.TvVideoPlay;
import com.raldebex.app.raw_data.json.interfaces.IJSONable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

public class AlarmTvNotification implements IJSONable {

    @SerializedName("tv_alerts") private List<NVAlert> alertList = new ArrayList<>();
    @SerializedName("tv_video_play") private TvVideoPlay videoPlay;
    @SerializedName("before_start_duration_ms") private Long beforeStartDurationMs = 0L;

    public AlarmTvNotification setAlertsAccordingly(List<TvVideoPlay> videoPlayList) {
        Random random = new Random();
        // Replaces the previous list. Each alert gets a fresh random int request code and uses the
        // play's system-zone start as its original time.
        alertList = videoPlayList.stream().map(play -> new NVAlert(random.nextInt(), play.getStartZonedDateTimeSystem(), beforeStartDurationMs)).collect(Collectors.toList());
        return this;
    }
    public TvVideoPlay getVideoPlay() {
        return videoPlay;
    }

    public AlarmTvNotification setVideoPlay(TvVideoPlay videoPlay) {
        this.videoPlay = videoPlay;
        return this;
    }

    public Long getBeforeStartDurationMs() {
        return beforeStartDurationMs;
    }

    public AlarmTvNotification setBeforeStartDurationMs(Long beforeStartDurationMs) {
        this.beforeStartDurationMs = beforeStartDurationMs;
        // The Long is unboxed for each alert, so null throws here when the list is not empty.
        for(NVAlert alert: alertList) {
            alert.updateBeforeStartDurationMs(beforeStartDurationMs);
        }
        return this;
    }

    public List<NVAlert> getAlertList() {
        return alertList;
    }

    public AlarmTvNotification setAlertList(List<NVAlert> alertList) {
        this.alertList = alertList;
        return this;
    }

    public NVAlert getFirstNextAlertWithDelay()
    {
        // alerts triggered within the last minute still count as upcoming
        long now = System.currentTimeMillis() - 60000;
        // Alerts with a -1 trigger fail the filter. The earliest remaining trigger wins, and null
        // means none qualify.
        return alertList.stream().filter(alert -> alert.getTriggerEpochTimeMs() >= now).min(Comparator.comparingLong(NVAlert::getTriggerEpochTimeMs)).orElse(null);
    }

    public void updateOffline() {
        long now = System.currentTimeMillis();
        // Gives no one-minute grace, so an alert 30 s past is removed; -1 triggers are removed
        // too.
        alertList.removeIf(alert -> alert.getTriggerEpochTimeMs() < now);
    }

    public boolean equalsByAlerts(List<NVAlert> otherAlertsList) {
        if(otherAlertsList == null)
            return false;
        // Compares by position: the same alerts in a different order do not match.
        if(alertList.size() != otherAlertsList.size())
            return false;
        for(int i = 0; i < alertList.size(); i++) {
            if(!alertList.get(i).equalsByContent(otherAlertsList.get(i)))
                return false;
        }
        return true;
    }

    public boolean equalsByContent(AlarmTvNotification other) {
        if(other == null)
            return false;
        // Long.equals compares the durations by value, not by boxed identity.
        return this.beforeStartDurationMs.equals(other.beforeStartDurationMs) &&
                this.equalsByAlerts(other.getAlertList()) &&
                this.videoPlay.equalsByStaticContent(other.videoPlay);
    }
}
