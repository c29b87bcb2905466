/*
 * Pairs an episode with a long value and compares entries by episode name. Three overloads of
 * equalsByName narrow an entry to its episode and an episode to its name, and a null at any step
 * gives false.
 */
package com.raldebex.app.book.objects.ongoing;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.raldebex.app.book.objects.base.BookEpisodeBase;

public class BookOngoingEpisode {

    private BookEpisodeBase episode;
    private long time;

    public BookEpisodeBase getEpisode() {
        return episode;
    }

    public BookOngoingEpisode setEpisode(BookEpisodeBase episode) {
        this.episode = episode;
        return this;
    }

    public long getTime() {
        return time;
    }

    public BookOngoingEpisode setTime(long time) {
        this.time = time;
        return this;
    }

    /**
     * Compares this entry's episode name with the other entry's episode name; a null entry gives
     * false.
     */
    public boolean equalsByName(@Nullable final BookOngoingEpisode bookOngoingEpisode){
        if(bookOngoingEpisode == null)
            return false;

        return equalsByName(bookOngoingEpisode.getEpisode());
    }
    public boolean equalsByName(@Nullable final BookEpisodeBase bookEpisodeBase){
        if(bookEpisodeBase == null)
            return false;

        return equalsByName(bookEpisodeBase.getName());
    }

    /**
     * A null or empty name on either side gives false, so two unnamed episodes do not match;
     * otherwise String.equals is case-sensitive, so "Ep 1" and "ep 1" differ.
     */
    public boolean equalsByName(@Nullable final String episodeName){

        if(TextUtils.isEmpty(episodeName))
            return false;

        if(getEpisode() == null)
            return false;

        if(TextUtils.isEmpty(getEpisode().getName()))
            return false;

        return getEpisode().getName().equals(episodeName);
    }
}
