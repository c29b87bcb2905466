/*
 * A played song that waits in the queue database, along with its related songs, a replay score and
 * the moment it was created. The time checks use the creation moment: one compares calendar days,
 * the other puts the box within or beyond twelve hours.
 */
package com.raldebex.app.suggested_playlist.objects;

import com.raldebex.app.objects.SongMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A played song waiting in the queue database, with the songs related to it
 * and a score that grows each time the song is played again.
 */
public class RelatedBox {

    private static final long TWELVE_HOURS_MS = TimeUnit.HOURS.toMillis(12);

    private SongMedia songMedia;
    private List<SongMedia> relatedList = new ArrayList<>();
    /**
     * Starts at 1 because the box is created when the song is first played. increaseScore adds one
     * per replay.
     */
    private int score = 1;
    private long creationDateLong;

    public RelatedBox(SongMedia songMedia) {
        this.songMedia = songMedia;
        // The creation moment is fixed at construction, and every timing check measures from it.
        this.creationDateLong = new Date().getTime();
    }

    public SongMedia getSongMedia() {
        return songMedia;
    }

    public List<SongMedia> getRelatedList() {
        return relatedList;
    }

    public RelatedBox setRelatedList(List<SongMedia> relatedList) {
        this.relatedList = relatedList;
        return this;
    }

    public int getScore() {
        return score;
    }

    public void increaseScore() {
        score++;
    }

    /**
     * Compares the calendar year and day in the default time zone. A box made at 23:59 is not for
     * today one minute later, though it is still WITHIN_12H.
     */
    public boolean isForToday() {
        Calendar created = Calendar.getInstance();
        created.setTimeInMillis(creationDateLong);
        Calendar now = Calendar.getInstance();
        return created.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && created.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public RelatedBoxTimingType getTimingType() {
        // The bound is inclusive: exactly twelve hours old is still WITHIN_12H.
        if (new Date().getTime() - creationDateLong <= TWELVE_HOURS_MS)
            return RelatedBoxTimingType.WITHIN_12H;
        return RelatedBoxTimingType.MORE_THAN_12H;
    }

    public enum RelatedBoxTimingType {
        /**
         * getTimingType never returns NONE; it only gives WITHIN_12H or MORE_THAN_12H.
         */
        NONE, WITHIN_12H, MORE_THAN_12H
    }
}
