/*
 * Reads every row of the local sync table into SyncItem objects and converts each row into
 * migration data. load runs the query ordered by _id, list walks the cursor and keeps each row
 * that copy can read completely, and copy fills one instance from the current cursor row.
 * getCategoryType then classifies an item from its slash-separated likes tag or, failing that, its
 * category column, while getSongMedia maps the same columns onto a new SongMedia.
 */
package com.raldebex.app.database.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.raldebex.app.objects.SongMedia;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.Arrays;

class SyncItem {
    
    private static final String TAG = "SyncItem";

    // Setup database table and fields-----------------------------------------------------------------------------------
    private static final String DB_TABLE = "sync";
    /**
     * copy looks each column up by name, so each name must match a column the query returns or
     * that row is dropped.
     */
    private static final String KEY_ID = "_id";
    private static final String KEY_POST = "post";
    private static final String KEY_TERM = "term_id";
    private static final String KEY_ARTIST_NAME = "artist_name";
    private static final String KEY_SONG_NAME = "song_name";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_DOWNLOAD = "download";
    private static final String KEY_LIKES = "likes";
    private static final String KEY_PLAYS = "plays";
    private static final String KEY_DATE = "date_added";
    private static final String KEY_STAMP = "stamp";
    // Setup database table and fields-----------------------------------------------------------------------------------

    // Setup variables---------------------------------------------------------------------------------------------------
    private long id = 0;
    /**
     * These defaults apply to items made with the no-argument constructor; a successful copy
     * overwrites every field from the row.
     */
    private String post = "";
    private String term = "";
    private String artist_name = "";
    private String song_name = "";
    private String category = "";
    private String image = "";
    private String download = "";
    private String likes = "";
    private String plays = "";
    private String date = "";
    private long stamp = 0;
    // Setup variables---------------------------------------------------------------------------------------------------

    public SyncItem() {
    }

    public static ArrayList<SyncItem> load(SQLiteDatabase db) {
        ArrayList<SyncItem> list = new ArrayList<>();
        // Null columns, selection, grouping and having read all columns of all rows, in ascending
        // _id order.
        Cursor cursor = db.query(DB_TABLE,
                null,
                null, null,
                null, null,
                KEY_ID + " ASC");

        list = list(cursor);

        return (list);
    }

    public static ArrayList<SyncItem> list(Cursor cursor) {
        ArrayList<SyncItem> list = new ArrayList<>();

        // A null cursor yields an empty list instead of an exception.
        if (cursor == null)
            return list;

        // moveToNext walks on from the cursor's current position, so a fresh cursor from load is
        // read from its first row.
        while(cursor.moveToNext()) {
            SyncItem item = new SyncItem();

            // Rows that copy rejects are skipped, so the result can be shorter than the row count.
            if(item.copy(cursor)) {
                list.add(item);
            }
        }

        return list;
    }

    /**
     * Any exception while reading a column fails the whole row; fields set before the failure stay
     * on this instance, but list discards it.
     */
    private boolean copy(Cursor cursor) {
        try {
            this.id = cursor.getLong(cursor.getColumnIndex(KEY_ID));
            this.post = cursor.getString(cursor.getColumnIndex(KEY_POST));
            this.term = cursor.getString(cursor.getColumnIndex(KEY_TERM));
            this.artist_name = cursor.getString(cursor.getColumnIndex(KEY_ARTIST_NAME));
            this.song_name = cursor.getString(cursor.getColumnIndex(KEY_SONG_NAME));
            this.category = cursor.getString(cursor.getColumnIndex(KEY_CATEGORY));
            this.image = cursor.getString(cursor.getColumnIndex(KEY_IMAGE));
            this.download = cursor.getString(cursor.getColumnIndex(KEY_DOWNLOAD));
            this.likes = cursor.getString(cursor.getColumnIndex(KEY_LIKES));
            this.plays = cursor.getString(cursor.getColumnIndex(KEY_PLAYS));
            this.date = cursor.getString(cursor.getColumnIndex(KEY_DATE));
            this.stamp = cursor.getLong(cursor.getColumnIndex(KEY_STAMP));

            return (true);

        } catch(Exception e) {
            return (false);
        }
    }

    /**
     * Splits the likes value on '/'; null or empty gives no parts. String.split drops trailing
     * empty strings, so "12/Mix/" gives ["12", "Mix"] and counts as two parts.
     */
    private String[] getSyncTagParts() {
        if (TextUtils.isEmpty(likes))
            return new String[0];

        return likes.split("/");
    }

    /**
     * Returns the type taken from the likes tag when the tag has a usable shape, otherwise from
     * the category column, or null if neither matches.
     */
    MigrationCategoryType getCategoryType() {
        Log.d(TAG, "getCategoryType: flag-00");

        String[] syncTagParts = getSyncTagParts();

        if (syncTagParts.length > 0) {
            Log.d(TAG, "getCategoryType: flag-01:\n" + Arrays.toString(syncTagParts));

            // With three parts the first is the post id and the second the name; only an exact
            // "Album" third part gives ALBUM, anything else gives PLAYLIST, so "7/Rock/Album" is
            // an album named Rock.
            if (syncTagParts.length == 3) {
                if (syncTagParts[2].equals("Album")) {
                    return MigrationCategoryType.ALBUM
                            .setPostId(syncTagParts[0])
                            .setName(syncTagParts[1]);
                }

                return MigrationCategoryType.PLAYLIST
                        .setPostId(syncTagParts[0])
                        .setName(syncTagParts[1]);

            } else if (syncTagParts.length == 2 && !TextUtils.isEmpty(syncTagParts[0])) {

                // Two parts count only when the first is non-empty: "/Mix" splits into ["", "Mix"]
                // and falls through to the category check, as do one part or four or more.
                return MigrationCategoryType.PLAYLIST
                        .setPostId(syncTagParts[0])
                        .setName(syncTagParts[1]);
            }
        }

        // Matching is exact and case-sensitive; any other value returns null, and a null category
        // makes the String switch throw NullPointerException.
        switch (category) {
            case "MP3":
                return MigrationCategoryType.MP3
                        .setPostId(getPost())
                        .setName(getSong_name());

            case "Podcast":
                return MigrationCategoryType.PODCAST
                        .setPostId(getPost())
                        .setName(getSong_name());

            default:
                return null;
        }
    }

    /**
     * Builds a low-quality-only SongMedia: the download column fills the LQ link, the LQ download
     * link and the download link, both HQ links and the artist id are empty, and the image column
     * serves as both cover and image link.
     */
    public SongMedia getSongMedia() {
        return (SongMedia) new SongMedia()
                .setHQLink("")
                .setDownloadQuality(SongMedia.SongQuality.LQ)
                .setLQLink(getDownload())
                .setDownloadHqLink("")
                .setDownloadLqLink(getDownload())
                .setPostId(getPost())
                .setDownloadLink(getDownload())
                .setMediaName(getSong_name())
                .setArtistName(getArtist_name())
                .setArtistId("")
                .setDateAdded(getDate())
                .setImageCoverLink(getImage())
                .setImageLink(getImage())
                .setPlaysCount(getPlays())
                .setTermId(getTerm());
    }
    
    // Setters and getters-----------------------------------------------------------------------------------------------
    public long getId() {
        return id;
    }

    /**
     * Setters return this so they can be chained.
     */
    public SyncItem setId(long id) {
        this.id = id;

        return this;
    }

    public String getPost() {
        return post;
    }

    public SyncItem setPost(String post) {
        this.post = post;

        return this;
    }

    public String getTerm() {
        return term;
    }

    public SyncItem setTerm(String term) {
        this.term = term;

        return this;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public SyncItem setArtist_name(String artist_name) {
        this.artist_name = artist_name;

        return this;
    }

    public String getSong_name() {
        return song_name;
    }

    public SyncItem setSong_name(String song_name) {
        this.song_name = song_name;

        return this;
    }

    public String getCategory() {
        return category;
    }

    public SyncItem setCategory(String category) {
        this.category = category;

        return this;
    }

    public String getImage() {
        return image;
    }

    public SyncItem setImage(String image) {
        this.image = image;

        return this;
    }

    public String getDownload() {
        return download;
    }

    public SyncItem setDownload(String download) {
        this.download = download;

        return this;
    }

    /**
     * Holds the raw tag string that getSyncTagParts splits, not a number.
     */
    public String getLikes() {
        return likes;
    }

    public SyncItem setLikes(String likes) {
        this.likes = likes;

        return this;
    }

    public String getPlays() {
        return plays;
    }

    public SyncItem setPlays(String plays) {
        this.plays = plays;

        return this;
    }

    public String getDate() {
        return date;
    }

    public SyncItem setDate(String date) {
        this.date = date;

        return this;
    }

    /**
     * Filled by copy from the stamp column; no other method here reads it.
     */
    public long getStamp() {
        return stamp;
    }

    public SyncItem setStamp(long stamp) {
        this.stamp = stamp;

        return this;
    }
    // Setters and getters-----------------------------------------------------------------------------------------------
}
