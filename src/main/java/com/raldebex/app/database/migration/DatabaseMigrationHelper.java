/*
 * SQLiteOpenHelper for raldebex.db at schema version 5. Its upgrade from 4 reads stored items
 * through SyncItem, sorts them into single songs, podcasts, album groups and playlist groups, and
 * then writes each list through DownloadDbManager. The separate static import,
 * addAllUserPlaylistsFromCloud, fetches the user's playlists as JSON from server URLs, parses them
 * with Gson into the private model classes at the end of the file, and rebuilds each one as a user
 * playlist through UserPlaylistController. Both paths catch every exception and print the stack
 * trace, so a failure partway keeps the writes already made and returns normally.
 */
package com.raldebex.app.database.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.controller.persist.UserPlaylistController;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.UserPlaylist;
import com.raldebex.app.raw_data.json.GsonManager;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseMigrationHelper extends SQLiteOpenHelper {
    private static final String TAG = DatabaseMigrationHelper.class.getSimpleName();

    private static final int DB_VERSION_OLD = 4;
    private static final int DB_VERSION_NEW = 5;
    public static final String DB_NAME = "raldebex.db";

    private final Context context;

    public DatabaseMigrationHelper(Context context) {
        // Opening with version 5 makes SQLiteOpenHelper call onUpgrade(db, 4, 5) the first time a
        // version-4 file is opened, and onCreate when no file exists.
        super(context, DB_NAME, null, DB_VERSION_NEW);
        this.context = context;
        Log.d(TAG, "DatabaseMigrationHelper: flag-00");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate: flag-00");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade: flag-00");
        // Only the exact 4 to 5 step migrates; any other pair of versions leaves the data
        // untouched.
        if (oldVersion == 4 && newVersion == 5) {
            Log.d(TAG, "onUpgrade: flag-01");
            List<SongMedia> songMediaMP3List = new ArrayList<>();
            List<SongMedia> songMediaPodcastList = new ArrayList<>();
            ArrayList<MigrationMediaGroup> migrationMediaGroupAlbumList = new ArrayList<>();
            ArrayList<MigrationMediaGroup> migrationMediaGroupPlaylistList = new ArrayList<>();
            try {
                List<SyncItem> syncItemList = SyncItem.load(db);
                // With nothing to migrate it returns before any DownloadDbManager is created, so
                // no inserts happen.
                if (syncItemList == null || syncItemList.size() == 0) {
                    return;
                }
                Log.d(TAG, "onUpgrade: flag-02");
                for (int i = 0; i < syncItemList.size(); i++) {
                    Log.d(TAG, "onUpgrade: flag-03");

                    SyncItem syncItem = syncItemList.get(i);
                    MigrationCategoryType migrationCategoryType = syncItem.getCategoryType();
                    switch (migrationCategoryType) {
                        case MP3:
                            Log.d(TAG, "onUpgrade: flag-04_MP3");
                            songMediaMP3List.add(syncItem.getSongMedia());
                            break;
                        case PODCAST:
                            Log.d(TAG, "onUpgrade: flag-05_PODCAST");
                            songMediaPodcastList.add(syncItem.getSongMedia());
                            break;
                        case ALBUM:
                            Log.d(TAG, "onUpgrade: flag-05_ALBUM");
                            // The group key and title come from the ALBUM enum constant, not from
                            // the item itself, so every album item in this run is grouped under
                            // whatever postId that constant holds at the time.
                            addToMigrationMediaGroupList(
                                    migrationMediaGroupAlbumList,
                                    migrationCategoryType.getPostId(),
                                    migrationCategoryType.getName(),
                                    syncItem.getSongMedia());
                            break;
                        case PLAYLIST:
                            Log.d(TAG, "onUpgrade: flag-05_PLAYLIST");
                            addToMigrationMediaGroupList(
                                    migrationMediaGroupPlaylistList,
                                    migrationCategoryType.getPostId(),
                                    migrationCategoryType.getName(),
                                    syncItem.getSongMedia());
                            break;
                    }

                }
                Log.d(TAG, "onUpgrade: flag-05");

                // Inserts start only after every row has been sorted, and run in this order:
                // songs, podcasts, albums, playlists. Each helper opens its own DownloadDbManager
                // from the stored context.
                insertSongMediaSingle(context, songMediaMP3List);
                insertPodcastMediaSingle(context, songMediaPodcastList);
                insertAlbumMediaGroup(context, migrationMediaGroupAlbumList);
                insertPlaylistMediaGroup(context, migrationMediaGroupPlaylistList);

                Log.d(TAG, "onUpgrade: flag-99");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear search by postId: the song joins the first group with an equal postId, otherwise a
     * new group is appended. For keys A, B, A the result is [A with 2 songs, B with 1]. Existing
     * groups must have a non-null postId, because equals is called on it.
     */
    private static void addToMigrationMediaGroupList(List<MigrationMediaGroup> migrationMediaGroupList, String postId, String name, SongMedia songMedia) {
        Log.d(TAG, "addToMigrationMediaGroupList: flag-00");

        for (int i = 0; i < migrationMediaGroupList.size(); i++) {
            if (migrationMediaGroupList.get(i).getPostId().equals(postId)) {
                migrationMediaGroupList.get(i).addSongMedia(songMedia);
                return;
            }
        }
        // addSongMedia returns the group itself, which lets the new group be created and filled in
        // one expression.
        migrationMediaGroupList.add(new MigrationMediaGroup(postId, name).addSongMedia(songMedia));
    }

    private static void insertSongMediaSingle(Context context, List<SongMedia> songMediaList) {
        Log.d(TAG, "insertSongMediaSingle: flag-00");
        new DownloadDbManager(context).insertSongMedia(songMediaList);
    }

    private static void insertPodcastMediaSingle(Context context, List<SongMedia> songMediaList) {
        Log.d(TAG, "insertPodcastMediaSingle: flag-00");
        new DownloadDbManager(context).insertPodcastMedia(songMediaList);
    }

    /**
     * Groups with no songs are skipped. The album's artist and image come from the first song, and
     * its name and postId come from the group.
     */
    private static void insertAlbumMediaGroup(Context context, List<MigrationMediaGroup> migrationMediaGroupList) {
        Log.d(TAG, "insertAlbumMediaGroup: flag-00");

        DownloadDbManager downloadDbManager = new DownloadDbManager(context);
        for (int i = 0; i < migrationMediaGroupList.size(); i++) {
            MigrationMediaGroup migrationMediaGroup = migrationMediaGroupList.get(i);
            if (migrationMediaGroup.getSongMediaList() == null || migrationMediaGroup.getSongMediaList().size() == 0) {
                continue;
            }
            SongMedia firstSongMedia = migrationMediaGroup.getSongMediaList().get(0);
            Album album = (Album) new Album()
                    .setArtistName(firstSongMedia.getArtistName())
                    .setImageLink(firstSongMedia.getImageCoverLink())
                    .setName(migrationMediaGroup.getName())
                    .setPostId(migrationMediaGroup.getPostId());
            for (int j = 0; j < migrationMediaGroup.getSongMediaList().size(); j++) {
                SongMedia songMedia = migrationMediaGroup.getSongMediaList().get(j);
                // The row id returned for each inserted song is what links that song to the album,
                // so each song must be inserted before it is linked.
                long songMediaId = downloadDbManager.insertSongMedia(songMedia);
                downloadDbManager.insertSongMediaWithIdForMediaGroup(songMediaId, album);
            }

        }
    }

    private static void insertPlaylistMediaGroup(Context context, List<MigrationMediaGroup> migrationMediaGroupList) {
        Log.d(TAG, "insertPlaylistMediaGroup: flag-00");

        DownloadDbManager downloadDbManager = new DownloadDbManager(context);
        for (int i = 0; i < migrationMediaGroupList.size(); i++) {
            MigrationMediaGroup migrationMediaGroup = migrationMediaGroupList.get(i);
            if (migrationMediaGroup.getSongMediaList() == null || migrationMediaGroup.getSongMediaList().size() == 0) {
                continue;
            }
            SongMedia firstSongMedia = migrationMediaGroup.getSongMediaList().get(0);
            // The song count is stored as text, for example "3" for a group of three songs. The
            // type is fixed to Playlist_Old, and the cover image is used for both the image and
            // the banner.
            Playlist playlist = (Playlist) new Playlist()
                    .setImageLink(firstSongMedia.getImageCoverLink())
                    .setImageBannerLink(firstSongMedia.getImageCoverLink())
                    .setSongsCount("" + migrationMediaGroup.getSongMediaList().size())
                    .setType("Playlist_Old")
                    .setTitle(migrationMediaGroup.getName())
                    .setPostId(migrationMediaGroup.getPostId());
            for (int j = 0; j < migrationMediaGroup.getSongMediaList().size(); j++) {
                SongMedia songMedia = migrationMediaGroup.getSongMediaList().get(j);
                long songMediaId = downloadDbManager.insertSongMedia(songMedia);
                downloadDbManager.insertSongMediaWithIdForMediaGroup(songMediaId, playlist);
            }

        }
    }

    /**
     * Fetches the list of old playlists, then for each entry with an id fetches its full song
     * list. It creates a user playlist with the entry's name and postId and adds the converted
     * songs to it by name. Any exception ends the whole import, and playlists already added stay.
     */
    public static void addAllUserPlaylistsFromCloud(Context context) {
        Log.d(TAG, "addAllUserPlaylistsFromCloud: flag-00");
        try {
            String oldPlaylists = ApiRaldebex.URLGenerator.getOldPlaylists(context);
            // A null URL or an empty response ends the import before anything is written.
            if (oldPlaylists == null)
                return;

            Log.d(TAG, "addAllUserPlaylistsFromCloud: flag-01:\n" + oldPlaylists);
            String playlists = ApiRaldebex.Tools.getHttpJSON(oldPlaylists);
            if (TextUtils.isEmpty(playlists)) {
                return;
            }

            // Gson fills contents from the MY_PLAYLIST key; if that key is absent, contents stays
            // null and the import stops.
            MigrationUserPlaylist migrationUserPlaylist = GsonManager.gsonDefault.fromJson(playlists, MigrationUserPlaylist.class);
            if (migrationUserPlaylist == null || migrationUserPlaylist.getContents() == null)
                return;

            Log.d(TAG, "addAllUserPlaylistsFromCloud: flag-02");
            for (int i = 0; i < migrationUserPlaylist.getContents().size(); i++) {
                Log.d(TAG, "addAllUserPlaylistsFromCloud: flag-03");

                MigrationUserPlaylist.MigrationUserPlaylistContent migrationUserPlaylistContent =
                        migrationUserPlaylist.getContents().get(i);
                // Entries that are null or lack a playlist_id are skipped without a request.
                if (migrationUserPlaylistContent == null || TextUtils.isEmpty(migrationUserPlaylistContent.playlist_id)) continue;
                Log.d(TAG, "addAllUserPlaylistsFromCloud: flag-04");

                String fullPlayListURL = ApiRaldebex.URLGenerator.getOldFullPlayList(migrationUserPlaylistContent.playlist_id);
                if (fullPlayListURL != null) {
                    Log.d(TAG, "addAllUserPlaylistsFromCloud: flag-05");
                    String fulPlaylist = ApiRaldebex.Tools.getHttpJSON(fullPlayListURL);
                    if (!TextUtils.isEmpty(fulPlaylist)) {
                        Log.d(TAG, "addAllUserPlaylistsFromCloud: flag-06");
                        UserPlaylist userPlaylist = (UserPlaylist) new UserPlaylist()
                                .setName(migrationUserPlaylistContent.playlist_name)
                                .setPostId(migrationUserPlaylistContent.playlist_id);

                        // The playlist is created before its songs are parsed, so if the song JSON
                        // parses to null the playlist stays empty. Songs are then attached by
                        // playlist_name, so that name has to match the one used when the playlist
                        // was created.
                        UserPlaylistController.addNewUserPlaylist(context, userPlaylist);
                        List<MigrationUserPlaylistSongMedia> migrationUserPlaylistSongMediaList =
                                GsonManager.gsonDefault.fromJson(
                                        fulPlaylist, new TypeToken<List<MigrationUserPlaylistSongMedia>>() {
                                        }.getType());
                        if (migrationUserPlaylistSongMediaList != null) {
                            Log.d(TAG, "addAllUserPlaylistsFromCloud: flag-07");
                            List<SongMedia> songMediaList = getSongMediaListFromMigrationUserPlaylistSongMediaList(migrationUserPlaylistSongMediaList);
                            UserPlaylistController.addSongMediaListToUserPlaylistByName(context, songMediaList, migrationUserPlaylistContent.playlist_name);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null in gives null out; otherwise one SongMedia per element in the same order.
     */
    private static List<SongMedia> getSongMediaListFromMigrationUserPlaylistSongMediaList(List<MigrationUserPlaylistSongMedia> migrationUserPlaylistSongMediaList) {
        if (migrationUserPlaylistSongMediaList == null) return null;
        List<SongMedia> songMediaList = new ArrayList<>();

        for (MigrationUserPlaylistSongMedia migrationUserPlaylistSongMedia :
                migrationUserPlaylistSongMediaList) {
            songMediaList.add(migrationUserPlaylistSongMedia.getSongMedia());
        }
        return songMediaList;
    }

    private class MigrationUserPlaylistSongMedia {

        private String post_id;
        private String term_id;
        private String date_added;
        private String download;
        private String image;
        private String artist_name;
        private String song_name;
        private String category;
        private String plays;
        private String playerimage;
        private String low_quality;
        private String high_quality;

        public String getPost_id() {
            return post_id;
        }

        public MigrationUserPlaylistSongMedia setPost_id(String post_id) {
            this.post_id = post_id;
            return this;
        }

        public String getTerm_id() {
            return term_id;
        }

        public MigrationUserPlaylistSongMedia setTerm_id(String term_id) {
            this.term_id = term_id;
            return this;
        }

        public String getDate_added() {
            return date_added;
        }

        public MigrationUserPlaylistSongMedia setDate_added(String date_added) {
            this.date_added = date_added;
            return this;
        }

        public String getDownload() {
            return download;
        }

        public MigrationUserPlaylistSongMedia setDownload(String download) {
            this.download = download;
            return this;
        }

        public String getImage() {
            return image;
        }

        public MigrationUserPlaylistSongMedia setImage(String image) {
            this.image = image;
            return this;
        }

        public String getArtist_name() {
            return artist_name;
        }

        public MigrationUserPlaylistSongMedia setArtist_name(String artist_name) {
            this.artist_name = artist_name;
            return this;
        }

        public String getSong_name() {
            return song_name;
        }

        public MigrationUserPlaylistSongMedia setSong_name(String song_name) {
            this.song_name = song_name;
            return this;
        }

        public String getCategory() {
            return category;
        }

        public MigrationUserPlaylistSongMedia setCategory(String category) {
            this.category = category;
            return this;
        }

        public String getPlays() {
            return plays;
        }

        public MigrationUserPlaylistSongMedia setPlays(String plays) {
            this.plays = plays;
            return this;
        }

        public String getPlayerimage() {
            return playerimage;
        }

        public MigrationUserPlaylistSongMedia setPlayerimage(String playerimage) {
            this.playerimage = playerimage;
            return this;
        }

        public String getLow_quality() {
            return low_quality;
        }

        public MigrationUserPlaylistSongMedia setLow_quality(String low_quality) {
            this.low_quality = low_quality;
            return this;
        }

        public String getHigh_quality() {
            return high_quality;
        }

        public MigrationUserPlaylistSongMedia setHigh_quality(String high_quality) {
            this.high_quality = high_quality;
            return this;
        }

        /**
         * The single download URL fills both the HQ and LQ download links, with LQ as the chosen
         * quality. low_quality and high_quality become the stream links, and playerimage fills
         * both the image and the cover.
         */
        private SongMedia getSongMedia() {
            return (SongMedia) (new SongMedia())
                    .setDownloadQuality(SongMedia.SongQuality.LQ)
                    .setDownloadHqLink(download)
                    .setDownloadLqLink(download)
                    .setLQLink(low_quality)
                    .setHQLink(high_quality)
                    .setPostId(post_id)
                    .setMediaName(song_name)
                    .setArtistName(artist_name)
                    .setTermId(term_id)
                    .setPlaysCount(plays)
                    .setCategory(category)
                    .setImageLink(playerimage)
                    .setImageCoverLink(playerimage);
        }
    }

    /**
     * Top-level response of the old-playlists request; its list sits under MY_PLAYLIST and stays
     * null if that key is missing.
     */
    private class MigrationUserPlaylist {

        @SerializedName("MY_PLAYLIST")
        private List<MigrationUserPlaylistContent> contents = null;

        public List<MigrationUserPlaylistContent> getContents() {
            return contents;
        }

        public MigrationUserPlaylist setContents(List<MigrationUserPlaylistContent> contents) {
            this.contents = contents;
            return this;
        }

        /**
         * Fields are public because the import reads playlist_id and playlist_name directly.
         */
        private class MigrationUserPlaylistContent {
            public String playlist_id;
            public String playlist_name;
            public String playlist_type;
            public String total_items;
            public String images_0;
            public String images_1;

        }
    }
}
