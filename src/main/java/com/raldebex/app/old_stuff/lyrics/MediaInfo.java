/*
 * Plain holder for a song's description and two link strings, read by LyricsController to fill the
 * description and decide which link rows appear. It can be built from a SongMedia, from three
 * strings, or empty with chained setters afterwards.
 */
package com.raldebex.app.old_stuff.lyrics;

import com.raldebex.app.objects.SongMedia;

public class MediaInfo {

    /**
     * Empty-string defaults mean the no-argument constructor yields links that fail the
     * TextUtils.isEmpty checks, so their rows stay hidden rather than holding null.
     */
    private String desc = "";
    private String facebook = "";
    private String instagram = "";

    public MediaInfo(SongMedia songMedia) {
        desc = songMedia.getDescription();
        facebook = songMedia.getFacebookLink();
        instagram = songMedia.getInstagramLink();
    }

    public MediaInfo() {
    }

    public MediaInfo(String desc, String facebook, String instagram) {
        this.desc = desc;
        this.facebook = facebook;
        this.instagram = instagram;
    }

    public String getDesc() {
        return desc;
    }

    public MediaInfo setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getFacebook() {
        return facebook;
    }

    public MediaInfo setFacebook(String facebook) {
        this.facebook = facebook;
        return this;
    }

    public String getInstagram() {
        return instagram;
    }

    public MediaInfo setInstagram(String instagram) {
        this.instagram = instagram;
        return this;
    }
}
