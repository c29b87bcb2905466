/*
 * A suggested playlist generated on the device, kept as JSON (getFromJson) and stored in
 * SPDatabase. Its post id comes from its creation time, and the same time, as a decimal string, is
 * the dateAdded of the Playlist it produces. That lets getSuggestedPlaylistFromPlaylistAccordingly
 * find or rebuild it from such a Playlist. Its images, count and age checks are all derived from
 * the song list and the creation time.
 */
package com.raldebex.app.suggested_playlist.objects;

import android.content.Context;
import android.text.TextUtils;

import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.suggested_playlist.database.SPDatabase;

import humanize.ICUHumanize;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A "Daily Mix" playlist generated on the device from the songs related to the played ones.
 */
public class SuggestedPlaylist extends MediaGroup {

    /** Same type that {@link Playlist#isSuggestedPlaylist()} checks. */
    public static final String TYPE = "SUGGESTED_PLAYLIST_TYPE";
    /**
     * With a creation time of 1000, the post id becomes "SUGGESTED_PLAYLIST_1000".
     */
    private static final String POST_ID_PREFIX = "SUGGESTED_PLAYLIST_";
    /**
     * isExpired compares the playlist's age against this limit of seven days.
     */
    private static final long EXPIRATION_MS = TimeUnit.DAYS.toMillis(7);
    /**
     * Number of images in the cover grid, used by getImageList.
     */
    private static final int IMAGE_LIST_SIZE = 4;

    private String name;
    private long creationDateLong;
    private List<SongMedia> songMediaList;

    public SuggestedPlaylist() {
    }

    public SuggestedPlaylist(String name, long creationDateLong, List<SongMedia> songMediaList) {
        this.name = name;
        this.creationDateLong = creationDateLong;
        this.songMediaList = songMediaList;
        // Two playlists created in the same millisecond would get the same post id.
        this.postId = POST_ID_PREFIX + creationDateLong;
    }

    public static SuggestedPlaylist getFromJson(String stringData) {
        // Null or empty data gives null rather than an exception.
        if (TextUtils.isEmpty(stringData)) {
            return null;
        }

        return GsonManager.gsonDefault.fromJson(stringData, SuggestedPlaylist.class);
    }

    /** The stored suggested playlist of the playlist's post id, or one made of the playlist's own data. */
    public static SuggestedPlaylist getSuggestedPlaylistFromPlaylistAccordingly(Context context, Playlist playlist) {
        SPDatabase.initialize(context);
        // Lookup is by post id only, so a playlist made by getEquivalentPlaylist finds its stored
        // original.
        SuggestedPlaylist suggestedPlaylist = SPDatabase.getSuggestedPlaylistByPostId(playlist.getPostId());
        if (suggestedPlaylist != null) {
            return suggestedPlaylist;
        }

        // Fallback when nothing is stored: name, date and id come from the playlist, while
        // songMediaList stays null, so the count is "0" and the image is "".
        return (SuggestedPlaylist) new SuggestedPlaylist()
                .setName(playlist.getTitle())
                .setParsableCreationDateString(playlist.getDateAdded())
                .setPostId(playlist.getPostId());
    }

    public String getName() {
        return name;
    }

    public SuggestedPlaylist setName(String name) {
        this.name = name;
        return this;
    }

    public List<SongMedia> getSongMediaList() {
        return songMediaList;
    }

    public SuggestedPlaylist setSongMediaList(List<SongMedia> songMediaList) {
        this.songMediaList = songMediaList;
        return this;
    }

    public String getSongMediaListCountString() {
        // A null list counts as zero songs, not an error.
        return String.valueOf(songMediaList == null ? 0 : songMediaList.size());
    }

    public String getType() {
        return TYPE;
    }

    public long getCreationDateLong() {
        return creationDateLong;
    }

    /** The creation date as a string that {@link #setParsableCreationDateString(String)} reads back. */
    public String getCreationDateString() {
        // Plain decimal millis, the only form setParsableCreationDateString parses; "1000" reads
        // back as 1000.
        return String.valueOf(creationDateLong);
    }

    public SuggestedPlaylist setParsableCreationDateString(String creationDateString) {
        try {
            // On text that is not a number, the exception is printed and the previous creation
            // time stays, which is 0 for a new object.
            this.creationDateLong = Long.parseLong(creationDateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getCreationDatePreParedWithoutPrefix() {
        // Relative wording from ICUHumanize, measured against now.
        return ICUHumanize.naturalTime(new Date(creationDateLong));
    }

    public String getCreationDatePreparedString() {
        return "Created " + getCreationDatePreParedWithoutPrefix();
    }

    /**
     * Calendar day in the default time zone, not a 24-hour window.
     */
    public boolean isForToday() {
        Calendar created = Calendar.getInstance();
        created.setTimeInMillis(creationDateLong);
        Calendar now = Calendar.getInstance();
        return created.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && created.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public boolean isExpired() {
        // Strictly older than seven days; exactly seven days old is not expired.
        return new Date().getTime() - creationDateLong > EXPIRATION_MS;
    }

    /** The image of the first song. */
    public String getImage() {
        if (songMediaList == null || songMediaList.isEmpty()) {
            return "";
        }
        return songMediaList.get(0).getImageLink();
    }

    /** Images of the first songs for the 2x2 cover, repeated when there are fewer songs. */
    public List<String> getImageList() {
        List<String> imageList = new ArrayList<>();
        if (songMediaList == null || songMediaList.isEmpty()) {
            return imageList;
        }
        for (int i = 0; i < IMAGE_LIST_SIZE; i++) {
            // The modulo repeats songs when there are fewer than four: with 3 songs the indices
            // are 0, 1, 2, 0, so the grid always has four entries.
            imageList.add(songMediaList.get(i % songMediaList.size()).getImageLink());
        }
        return imageList;
    }

    /** The playlist that stands for this suggested playlist in My Music. */
    public Playlist getEquivalentPlaylist() {
        // The image link and the banner both use the first song's image. The type and dateAdded
        // are set so that Playlist#isSuggestedPlaylist and the lookup above can recognise this
        // playlist again.
        return (Playlist) new Playlist()
                .setTitle(name)
                .setSongsCount(getSongMediaListCountString())
                .setImageLink(getImage())
                .setImageBannerLink(getImage())
                .setType(TYPE)
                .setDateAdded(getCreationDateString())
                .setPostId(postId);
    }
}
