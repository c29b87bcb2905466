/*
 * Stores the user's saved songs, podcasts, videos, artists, albums and playlists in a local Room
 * database and converts between the app's media objects and the stored entity rows. Each DAO
 * access builds a fresh database instance through getDatabase, runs one or more MyMusicDao calls
 * and closes that instance in a finally block, so no connection is shared between calls and the
 * Context is the only state the manager holds. Public reads call a private entity reader and pass
 * the result to the entity class's converter; deletes, toggles, batch adds, full replacements and
 * swaps write through the DAO. Songs and podcasts are both SongMedia objects and are routed to
 * separate tables by isPodcast, and artist lookups go by name while the other kinds are looked up
 * by post id.
 */
package com.raldebex.app.database.my_music;

import android.content.Context;

import androidx.room.Room;

import com.raldebex.app.controller.AppController;
import com.raldebex.app.database.entity.AlbumEntity;
import com.raldebex.app.database.entity.ArtistEntity;
import com.raldebex.app.database.entity.PlaylistEntity;
import com.raldebex.app.database.entity.PodcastMediaEntity;
import com.raldebex.app.database.entity.SongMediaEntity;
import com.raldebex.app.database.entity.VideoMediaEntity;
import com.raldebex.app.database.migration.MyMusicDbMigration;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;
import com.raldebex.app.utils.Utility;

import ir.dranenix.logger.Log;

import java.util.List;

public class MyMusicDbManager {

    /**
     * Used only by the debug traces in toggleToMyMusic(SuggestedPlaylist).
     */
    private static final String TAG = "MyMusicDbManager";
    /**
     * Held for the manager's lifetime and passed to the Room builder, to
     * Utility.handleDatabaseException and to AppController.getArtistIfExists.
     */
    private final Context context;

    public MyMusicDbManager(Context context) {
        this.context = context;
    }

    /**
     * Builds a new database instance on every call, always on the same file name, so the caller
     * owns the returned instance and must close it; each caller in this class does so in a finally
     * block. allowMainThreadQueries lets DAO calls run on whatever thread calls this manager,
     * including the UI thread, instead of Room rejecting main-thread access. The registered
     * migration lets a file at schema version 1 be opened as version 2.
     */
    private MyMusicDatabase getDatabase() {
        MyMusicDatabase database;
        database = Room.databaseBuilder(
                context,
                MyMusicDatabase.class,
                "MyMusic_Database"
        )
                .addMigrations(MyMusicDbMigration.MIGRATION_1_2)
                .allowMainThreadQueries()
                .build();

        return database;
    }

    /**
     * Loads the row for postId and converts it; what comes back when no row matches, and the
     * entity is null, is decided by SongMediaEntity's converter.
     */
    public SongMedia getSongMedia(String postId) {
        return SongMediaEntity.convertToSongMedia(getSongMediaEntity(postId));
    }

    /**
     * The database variable stays null if getDatabase throws, so the null check in finally skips
     * close and the builder's exception reaches the caller. The return expression is evaluated
     * before finally runs, so the entity is fully read before the instance is closed.
     */
    private SongMediaEntity getSongMediaEntity(String postId) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getSongMediaByPostId(postId);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Podcast rows have their own table, separate from songs, even though both are held as
     * SongMedia objects in memory.
     */
    private PodcastMediaEntity getPodcastMediaEntity(String postId) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getPodcastMediabyPostId(postId);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    private VideoMediaEntity getVideoMediaEntity(String postId) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getVideoMediaByPostId(postId);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    private List<SongMediaEntity> getAllSongMediaEntities() {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getAllSongMedias();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * The DAO takes the limit as a long; the public wrappers pass an int, which widens
     * automatically.
     */
    private List<SongMediaEntity> getLastSongMediaEntities(long limit) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getAllSongMediasReversedLimited(limit);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public List<SongMedia> getAllSongMedias() {
        return SongMediaEntity.convertToSongMedia(getAllSongMediaEntities());
    }

    /**
     * For example, getLastSongMedias(10) passes 10L to the DAO's reversed, limited query and
     * converts whatever rows it returns.
     */
    public List<SongMedia> getLastSongMedias(int limit) {
        return SongMediaEntity.convertToSongMedia(getLastSongMediaEntities(limit));
    }

    private List<VideoMediaEntity> getAllVideoMediaEntities() {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getAllVideoMedias();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    private List<VideoMediaEntity> getLastVideoMediaEntities(long limit) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getAllVideoMediasReversedLimited(limit);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public List<VideoMedia> getAllVideoMedias() {
        return VideoMediaEntity.convertToVideoMedia(getAllVideoMediaEntities());
    }

    public List<VideoMedia> getLastVideoMedias(int limit) {
        return VideoMediaEntity.convertToVideoMedia(getLastVideoMediaEntities(limit));
    }

    private List<PodcastMediaEntity> getAllPodcastMediaEntities() {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getAllPodcastMedias();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    private List<PodcastMediaEntity> getLastPodcastMediaEntities(long limit) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getAllPodcastMediasReversedLimited(limit);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Artists are keyed by name here, not by post id; a single-row Room query returns null when
     * nothing matches, which isInMyMusic(Artist) and addArtistIfExists treat as not saved.
     */
    private ArtistEntity getArtistEntityByName(String artistName) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getArtistByName(artistName);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    private List<ArtistEntity> getAllArtistEntities() {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getAllArtists();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    private List<ArtistEntity> getLastArtistEntities(long limit) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getAllArtistsReversedLimited(limit);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public List<Artist> getAllArtists() {
        return ArtistEntity.convertArtistEntityToArtist(getAllArtistEntities());
    }

    public List<Artist> getLastArtists(int limit) {
        return ArtistEntity.convertArtistEntityToArtist(getLastArtistEntities(limit));
    }

    private List<AlbumEntity> getAllAlbumEntities() {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getAllAlbums();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    private List<AlbumEntity> getLastAlbumEntities(long limit) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getAllAlbumsReversedLimited(limit);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Returns null when no album row has this post id; isInMyMusic(Album) relies on that.
     */
    private AlbumEntity getAlbumEntityByPostId(String postId) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getAlbumByPostId(postId);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Returns null when no playlist row has this post id, which is also how saved suggested
     * playlists are checked.
     */
    private PlaylistEntity getPlaylistEntityByPostId(String postId) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getPlaylistByPostId(postId);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    private List<PlaylistEntity> getAllPlaylistEntities() {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getAllPlaylists();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    private List<PlaylistEntity> getLastPlaylistEntities(long limit) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            return database.myMusicDao().getAllPlaylistsReversedLimited(limit);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public List<Playlist> getAllPlaylists() {
        return PlaylistEntity.convertPlaylistEntityToPlaylist(getAllPlaylistEntities());
    }

    public List<Playlist> getLastPlaylists(int limit) {
        return PlaylistEntity.convertPlaylistEntityToPlaylist(getLastPlaylistEntities(limit));
    }

    /**
     * Routes by runtime type: a SongMedia with isPodcast true goes to the podcast table, any other
     * SongMedia to the song table. A null or any other MediaBase subtype matches no branch and
     * nothing is deleted.
     */
    public void deleteMediaBase(MediaBase mediaBase) {
        if (mediaBase instanceof SongMedia) {
            SongMedia song = (SongMedia) mediaBase;
            if (song.isPodcast()) {
                deletePodcastMedia(song);
            } else {
                deleteSongMedia(song);
            }
        } else if (mediaBase instanceof VideoMedia) {
            deleteVideoMedia((VideoMedia) mediaBase);
        }
    }

    /**
     * Deletes by post id alone; no other field of songMedia is read.
     */
    public void deleteSongMedia(SongMedia songMedia) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            database.myMusicDao().deleteSongMedia(songMedia.getPostId());
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void deletePodcastMedia(SongMedia podcastMedia) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            database.myMusicDao().deletePodcastMedia(podcastMedia.getPostId());
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void deleteVideoMedia(VideoMedia videoMedia) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            database.myMusicDao().deleteVideoMedia(videoMedia.getPostId());
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * The instanceof checks run in this order, so an object that matches an earlier branch never
     * reaches a later one. A suggested playlist is removed through its equivalent playlist's post
     * id, because toggleToMyMusic(SuggestedPlaylist) stores suggested playlists in the playlist
     * table.
     */
    public void deleteMediaGroup(MediaGroup group) {
        if (group instanceof Album) {
            deleteAlbum((Album) group);
        } else if (group instanceof Playlist) {
            deletePlaylist((Playlist) group);
        } else if (group instanceof Artist) {
            deleteArtist((Artist) group);
        } else if (group instanceof SuggestedPlaylist) {
            deletePlaylist(((SuggestedPlaylist) group).getEquivalentPlaylist());
        }
    }

    public void deleteAlbum(Album album) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            database.myMusicDao().deleteAlbum(album.getPostId());
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void deleteArtist(Artist artist) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            database.myMusicDao().deleteArtist(artist.getPostId());
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Removes by the playlist's post id; the overload below does the same when only the id is at
     * hand.
     */
    public void deletePlaylist(Playlist playlist) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            database.myMusicDao().deletePlaylist(playlist.getPostId());
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void deletePlaylist(String postId) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            database.myMusicDao().deletePlaylist(postId);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Replaces the whole song table with the given list: clear first, then insert the converted
     * entities. These are two separate DAO calls on the same open instance, so if conversion or
     * the insert throws, the exception reaches the caller after the clear has already run.
     */
    public void replaceNewSongMedias(List<SongMedia> songMedias) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            dao.deleteAllSongMedias();
            dao.insertSongMedia(SongMediaEntity.convertToSongMediaEntity(songMedias));

        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Same clear-then-insert replacement as for songs, but into the podcast table; the isPodcast
     * flag of the given items is not checked.
     */
    public void replaceNewPodcastMedias(List<SongMedia> songMedias) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            dao.deleteAllPodcastMedias();
            dao.insertPodcastMedia(PodcastMediaEntity.convertToPodcastMediaEntity(songMedias));

        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Same clear-then-insert replacement for the video table.
     */
    public void replaceNewVideoMedias(List<VideoMedia> videoMedias) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            dao.deleteAllVideoMedias();
            dao.insertVideoMedia(VideoMediaEntity.convertToVideoMediaEntity(videoMedias));

        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Clears every artist row, including ones added automatically by addArtistIfExists, before
     * inserting the given artists.
     */
    public void replaceNewArtists(List<Artist> artists) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            dao.deleteAllArtists();
            dao.insertArtist(ArtistEntity.convertArtistToArtistEntity(artists));

        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Same clear-then-insert replacement for the album table.
     */
    public void replaceNewAlbums(List<Album> albums) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            dao.deleteAllAlbums();
            dao.insertAlbum(AlbumEntity.convertAlbumToAlbumEntity(albums));

        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Same clear-then-insert replacement for the playlist table; suggested playlists saved there
     * are cleared too.
     */
    public void replaceNewPlaylists(List<Playlist> playlists) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            dao.deleteAllPlaylists();
            dao.insertPlaylist(PlaylistEntity.convertPlaylistToPlaylistEntity(playlists));

        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public List<Album> getAllAlbums() {
        return AlbumEntity.convertAlbumEntityToAlbum(getAllAlbumEntities());
    }

    public List<Album> getLastAlbums(int limit) {
        return AlbumEntity.convertAlbumEntityToAlbum(getLastAlbumEntities(limit));
    }

    public List<SongMedia> getAllPodcastMedias() {
        return PodcastMediaEntity.convertToSongMedia(getAllPodcastMediaEntities());
    }

    public List<SongMedia> getLastPodcastMedias(int limit) {
        return PodcastMediaEntity.convertToSongMedia(getLastPodcastMediaEntities(limit));
    }

    /**
     * A SuggestedPlaylist is checked by building a Playlist that carries only its post id, since
     * isInMyMusic(Playlist) reads nothing else; this finds rows written by
     * toggleToMyMusic(SuggestedPlaylist). Unknown subtypes and null report false.
     */
    public boolean isInMyMusic(MediaGroup mediaGroup) {
        if (mediaGroup instanceof Artist) {
            return isInMyMusic((Artist) mediaGroup);
        } else if (mediaGroup instanceof Playlist) {
            return isInMyMusic((Playlist) mediaGroup);
        } else if (mediaGroup instanceof Album) {
            return isInMyMusic((Album) mediaGroup);
        } else if (mediaGroup instanceof SuggestedPlaylist) {
            return isInMyMusic(new Playlist().setPostId(mediaGroup.getPostId()));
        }
        return false;
    }

    /**
     * Matching is by name, so two Artist objects with the same name count as the same saved artist
     * whatever their post ids.
     */
    public boolean isInMyMusic(Artist artist) {
        return getArtistEntityByName(artist.getName()) != null;
    }

    public boolean isInMyMusic(Playlist playlist) {
        return getPlaylistEntityByPostId(playlist.getPostId()) != null;
    }

    public boolean isInMyMusic(Album album) {
        return getAlbumEntityByPostId(album.getPostId()) != null;
    }

    /**
     * The isPodcast flag picks which table is searched. For example, a SongMedia with isPodcast
     * true whose post id exists only in the song table reports false.
     */
    public boolean isInMyMusic(MediaBase mediaBase) {
        if (mediaBase == null) {
            return false;
        }
        if (mediaBase instanceof SongMedia) {
            if (((SongMedia) mediaBase).isPodcast()) {
                return getPodcastMediaEntity(mediaBase.getPostId()) != null;
            } else {
                return getSongMediaEntity(mediaBase.getPostId()) != null;
            }
        } else if (mediaBase instanceof VideoMedia) {
            return getVideoMediaEntity(mediaBase.getPostId()) != null;
        }
        return false;
    }

    /**
     * Returns false both after a removal and for a null or unsupported item, so the result alone
     * does not tell those cases apart.
     */
    public boolean toggleToMyMusic(MediaBase item) {
        if (item instanceof SongMedia) {
            return toggleToMyMusic((SongMedia) item);
        } else if (item instanceof VideoMedia) {
            return toggleToMyMusic((VideoMedia) item);
        }
        return false;
    }

    /**
     * true -> added
     * false -> removed
     *
     * @param item .
     * @return true means item exists in my music after function call and false means item removed from my music
     */
    private boolean toggleToMyMusic(SongMedia item) {
        // A null item changes nothing and reports false.
        if (item == null) {
            return false;
        }

        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            // The podcast flag picks the table for the lookup, the insert and the delete, so a
            // song and a podcast with the same post id are toggled independently.
            if (item.isPodcast()) {
                PodcastMediaEntity entity = dao.getPodcastMediabyPostId(item.getPostId());
                if (entity == null) {
                    dao.insertPodcastMedia(PodcastMediaEntity.convertToPodcastMediaEntity(item));
                    // After the insert the item's artist may be added too; this runs while this
                    // method's instance is still open, and addArtistIfExists opens instances of
                    // its own.
                    addArtistIfExists(item.getArtistName());

                    return true;
                } else {
                    // A second toggle with the same post id lands here: the first call inserts and
                    // returns true, the second deletes and returns false. The artist row added on
                    // insert is left in place.
                    dao.deletePodcastMedia(item.getPostId());
                    return false;
                }
            } else {
                SongMediaEntity entity = dao.getSongMediaByPostId(item.getPostId());
                if (entity == null) {
                    dao.insertSongMedia(SongMediaEntity.convertToSongMediaEntity(item));
                    addArtistIfExists(item.getArtistName());

                    return true;
                } else {
                    dao.deleteSongMedia(item.getPostId());
                    return false;
                }
            }

        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Inserts only items whose post id has no row yet. Any exception is caught and passed to
     * Utility.handleDatabaseException instead of reaching the caller, and items inserted before
     * the failure stay inserted.
     */
    public void addSongMediasToMyMusicIfDontExist(List<SongMedia> songMedias) {
        if (songMedias == null) {
            return;
        }

        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            for (SongMedia songMedia : songMedias) {
                // The lookup runs again for each item on the same open instance, so if the list
                // holds the same post id twice, the second copy finds the row the first one just
                // inserted and is skipped.
                SongMediaEntity foundItem = dao.getSongMediaByPostId(songMedia.getPostId());
                if (foundItem == null) {
                    dao.insertSongMedia(SongMediaEntity.convertToSongMediaEntity(songMedia));
                }
            }
        } catch (Exception exception) {
            Utility.handleDatabaseException(exception, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Same insert-if-missing loop for videos, with the same exception handling.
     */
    public void addVideoMediasToMyMusicIfDontExist(List<VideoMedia> videoMedias) {
        if (videoMedias == null) {
            return;
        }

        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            for (VideoMedia videoMedia : videoMedias) {
                VideoMediaEntity foundItem = dao.getVideoMediaByPostId(videoMedia.getPostId());
                if (foundItem == null) {
                    dao.insertVideoMedia(VideoMediaEntity.convertToVideoMediaEntity(videoMedia));
                }
            }
        } catch (Exception exception) {
            Utility.handleDatabaseException(exception, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Every item goes to the podcast table whatever its isPodcast flag; existing rows are detected
     * by post id.
     */
    public void addPodcastMediasToMyMusicIfDontExist(List<SongMedia> podcastMedias) {
        if (podcastMedias == null) {
            return;
        }

        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            for (SongMedia songMedia : podcastMedias) {
                PodcastMediaEntity foundItem = dao.getPodcastMediabyPostId(songMedia.getPostId());
                if (foundItem == null) {
                    dao.insertPodcastMedia(PodcastMediaEntity.convertToPodcastMediaEntity(songMedia));
                }
            }
        } catch (Exception exception) {
            Utility.handleDatabaseException(exception, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Existing artists are detected by name, so an artist whose name is already stored is skipped
     * even if its post id differs.
     */
    public void addArtistMediaGroupsToMyMusicIfDontExist(List<Artist> artistList) {
        if (artistList == null) {
            return;
        }

        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            for (Artist artist : artistList) {
                ArtistEntity foundItem = dao.getArtistByName(artist.getName());
                if (foundItem == null) {
                    dao.insertArtist(ArtistEntity.convertArtistToArtistEntity(artist));
                }
            }

        } catch (Exception exception) {
            Utility.handleDatabaseException(exception, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Same insert-if-missing loop for albums, matched by post id.
     */
    public void addAlbumMediaGroupsToMyMusicIfDontExist(List<Album> albumList) {
        if (albumList == null) {
            return;
        }

        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            for (Album album : albumList) {
                AlbumEntity foundItem = dao.getAlbumByPostId(album.getPostId());
                if (foundItem == null) {
                    dao.insertAlbum(AlbumEntity.convertAlbumToAlbumEntity(album));
                }
            }

        } catch (Exception exception) {
            Utility.handleDatabaseException(exception, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Same insert-if-missing loop for playlists, matched by post id.
     */
    public void addPlaylistMediaGroupsToMyMusicIfDontExist(List<Playlist> playlistList) {
        if (playlistList == null) {
            return;
        }

        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            for (Playlist playlist : playlistList) {
                PlaylistEntity foundItem = dao.getPlaylistByPostId(playlist.getPostId());
                if (foundItem == null) {
                    dao.insertPlaylist(PlaylistEntity.convertPlaylistToPlaylistEntity(playlist));
                }
            }

        } catch (Exception exception) {
            Utility.handleDatabaseException(exception, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }


    /**
     * Returns at once when an artist with this name is already stored; otherwise asks
     * AppController for the artist by name and stores what the callback receives.
     */
    private void addArtistIfExists(String artistName) {

        if (getArtistEntityByName(artistName) != null) {
            return;
        }

        AppController.getArtistIfExists(
                context,
                artistName,
                artist -> {
                    // A null artist means none was found, and nothing is stored.
                    if (artist == null) {
                        return;
                    }

                    // The callback opens its own instance instead of using the caller's, and looks
                    // the name up again before inserting, so it does not depend on the caller's
                    // instance still being open and does not insert an artist that is already
                    // stored by then.
                    MyMusicDatabase database = null;
                    try {
                        database = getDatabase();
                        MyMusicDao dao = database.myMusicDao();
                        ArtistEntity artistEntity = dao.getArtistByName(artist.getName());
                        if (artistEntity == null) {
                            dao.insertArtist(ArtistEntity.convertArtistToArtistEntity(artist));
                        }

                    } catch (Exception exception) {
                        // Database errors inside the callback go to the handler here and are not
                        // thrown back to the toggle that started the lookup.
                        Utility.handleDatabaseException(exception, context);
                    } finally {
                        if (database != null) {
                            database.close();
                        }
                    }

                }
        );
    }


    /**
     * true -> added
     * false -> removed
     *
     * @param item .
     * @return true means item exists in my music after function call and false means item removed from my music
     */
    private boolean toggleToMyMusic(VideoMedia item) {
        // Reached only through toggleToMyMusic(MediaBase), whose instanceof check keeps null out.
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();
            VideoMediaEntity entity = dao.getVideoMediaByPostId(item.getPostId());

            if (entity == null) {
                dao.insertVideoMedia(VideoMediaEntity.convertToVideoMediaEntity(item));
                // Adding a video also tries to add its artist, as for songs and podcasts; removing
                // a video leaves the artist row alone.
                addArtistIfExists(item.getArtistName());

                return true;
            } else {
                dao.deleteVideoMedia(item.getPostId());
                return false;
            }
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * true -> added
     * false -> removed
     *
     * @param item .
     * @return true means item exists in my music after function call and false means item removed from my music
     */
    public boolean toggleToMyMusic(MediaGroup item) {
        if (item instanceof Artist) {
            return toggleToMyMusic((Artist) item);
        } else if (item instanceof Playlist) {
            return toggleToMyMusic((Playlist) item);
        } else if (item instanceof Album) {
            return toggleToMyMusic((Album) item);
        } else if (item instanceof SuggestedPlaylist) {
            return toggleToMyMusic((SuggestedPlaylist) item);
        }

        return false;
    }

    /**
     * Album toggles look rows up by post id and, on insert, also try to add the album's artist.
     */
    public boolean toggleToMyMusic(Album item) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();
            AlbumEntity entity = dao.getAlbumByPostId(item.getPostId());
            if (entity == null) {
                dao.insertAlbum(AlbumEntity.convertAlbumToAlbumEntity(item));
                addArtistIfExists(item.getArtistName());

                return true;
            } else {
                dao.deleteAlbum(item.getPostId());
                return false;
            }
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Unlike songs, videos and albums, adding a playlist does not trigger an artist lookup.
     */
    public boolean toggleToMyMusic(Playlist item) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();
            PlaylistEntity entity = dao.getPlaylistByPostId(item.getPostId());
            if (entity == null) {
                dao.insertPlaylist(PlaylistEntity.convertPlaylistToPlaylistEntity(item));
                return true;
            } else {
                dao.deletePlaylist(item.getPostId());
                return false;
            }
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Stores the suggested playlist as a regular playlist row keyed by its post id, converted by
     * convertSuggestedPlaylistToPlaylistEntity; that is why isInMyMusic(MediaGroup) and
     * deleteMediaGroup treat suggested playlists as playlists.
     */
    public boolean toggleToMyMusic(SuggestedPlaylist item) {
        // Debug traces mark the path taken: 00 on entry, 01 once the DAO is ready, 02 before an
        // insert and 03 before a delete.
        Log.d(TAG, "toggleToMyMusic: flag-00");

        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();
            Log.d(TAG, "toggleToMyMusic: flag-01");
            PlaylistEntity entity = dao.getPlaylistByPostId(item.getPostId());
            if (entity == null) {
                Log.d(TAG, "toggleToMyMusic: flag-02");

                dao.insertPlaylist(PlaylistEntity.convertSuggestedPlaylistToPlaylistEntity(item));
                return true;
            } else {
                Log.d(TAG, "toggleToMyMusic: flag-03");

                dao.deletePlaylist(item.getPostId());
                return false;
            }
        } finally {
            if (database != null) {
                database.close();
            }
        }

    }

    /**
     * The lookup is by name and the delete is given the loaded entity rather than a post id, so
     * the row removed is the one that matched the name; deleteArtist(Artist) deletes by post id
     * instead.
     */
    public boolean toggleToMyMusic(Artist item) {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();
            ArtistEntity entity = dao.getArtistByName(item.getName());
            if (entity == null) {
                dao.insertArtist(ArtistEntity.convertArtistToArtistEntity(item));
                return true;
            } else {
                dao.deleteArtist(entity);
                return false;
            }
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void deleteAlbum(Album item, List<MediaBase> songs) {
    }

    public void deleteArtist(Artist item, List<MediaBase> songs) {
    }

    public void deletePlaylist(Playlist item, List<MediaBase> songs) {
    }

    /**
     * The same reference passed twice writes nothing. Only a song pair or a video pair is routed
     * onward; a song with a video, or any other subtype, matches no branch and nothing changes.
     */
    public void swap2Items(MediaBase itemBase1, MediaBase itemBase2) {

        if (itemBase1 == itemBase2) {
            return;
        }

        if (itemBase1 instanceof SongMedia && itemBase2 instanceof SongMedia) {
            swap2Items((SongMedia) itemBase1, (SongMedia) itemBase2);
        } else if (itemBase1 instanceof VideoMedia && itemBase2 instanceof VideoMedia) {
            swap2Items((VideoMedia) itemBase1, (VideoMedia) itemBase2);
        }
    }

    /**
     * Two podcasts are swapped in the podcast table and two songs in the song table; a podcast
     * paired with a song writes nothing, though an instance is still opened and closed.
     */
    public void swap2Items(SongMedia song1, SongMedia song2) {
        if (song1 == song2) {
            return;
        }

        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            if (song1.isPodcast() && song2.isPodcast()) {

                PodcastMediaEntity podcastMediaEntity1 = dao.getPodcastMediabyPostId(song1.getPostId());
                PodcastMediaEntity podcastMediaEntity2 = dao.getPodcastMediabyPostId(song2.getPostId());

                // The exchange happens on the two loaded entities in memory; nothing reaches the
                // table until both update calls below run, and each row is changed only by its own
                // update.
                PodcastMediaEntity.swapWithoutId(podcastMediaEntity1, podcastMediaEntity2);

                dao.updatePodcastMedia(podcastMediaEntity1);
                dao.updatePodcastMedia(podcastMediaEntity2);

            } else if (!song1.isPodcast() && !song2.isPodcast()) {

                SongMediaEntity songMediaEntity1 = dao.getSongMediaByPostId(song1.getPostId());
                SongMediaEntity songMediaEntity2 = dao.getSongMediaByPostId(song2.getPostId());

                SongMediaEntity.swapWithoutId(songMediaEntity1, songMediaEntity2);

                dao.updateSongMedia(songMediaEntity1);
                dao.updateSongMedia(songMediaEntity2);

            }
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Same load, exchange and double update as for songs, in the video table, with rows found by
     * post id.
     */
    public void swap2Items(VideoMedia video1, VideoMedia video2) {
        if (video1 == video2) {
            return;
        }

        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            VideoMediaEntity videoMediaEntity1 = dao.getVideoMediaByPostId(video1.getPostId());
            VideoMediaEntity videoMediaEntity2 = dao.getVideoMediaByPostId(video2.getPostId());

            VideoMediaEntity.swapWithoutId(videoMediaEntity1, videoMediaEntity2);

            dao.updateVideoMedia(videoMediaEntity1);
            dao.updateVideoMedia(videoMediaEntity2);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Albums are found by post id; the artist swap below finds its rows by name instead.
     */
    public void swap2Items(Album album1, Album album2) {
        if (album1 == album2) {
            return;
        }
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            AlbumEntity albumEntity1 = dao.getAlbumByPostId(album1.getPostId());
            AlbumEntity albumEntity2 = dao.getAlbumByPostId(album2.getPostId());

            AlbumEntity.swapWithoutId(albumEntity1, albumEntity2);

            dao.updateAlbum(albumEntity1);
            dao.updateAlbum(albumEntity2);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Same load, exchange and double update in the playlist table, so saved suggested playlists
     * can be reordered the same way.
     */
    public void swap2Items(Playlist playlist1, Playlist playlist2) {

        if (playlist1 == playlist2) {
            return;
        }
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            PlaylistEntity playlistEntity1 = dao.getPlaylistByPostId(playlist1.getPostId());
            PlaylistEntity playlistEntity2 = dao.getPlaylistByPostId(playlist2.getPostId());

            PlaylistEntity.swapWithoutId(playlistEntity1, playlistEntity2);

            dao.updatePlaylist(playlistEntity1);
            dao.updatePlaylist(playlistEntity2);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void swap2Items(Artist artist1, Artist artist2) {

        if (artist1 == artist2) {
            return;
        }
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            MyMusicDao dao = database.myMusicDao();

            // Rows are found by name, matching how artists are stored and toggled.
            ArtistEntity artistEntity1 = dao.getArtistByName(artist1.getName());
            ArtistEntity artistEntity2 = dao.getArtistByName(artist2.getName());

            ArtistEntity.swapWithoutId(artistEntity1, artistEntity2);

            dao.updateArtist(artistEntity1);
            dao.updateArtist(artistEntity2);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Clears albums, playlists, artists, songs, videos and podcasts in that order, each with its
     * own open and close; an exception stops the sequence, so tables after the failing one keep
     * their rows.
     */
    public void deleteEverything() {
        deleteAllAlbums();
        deleteAllPlaylists();
        deleteAllArtists();
        deleteAllSongMedias();
        deleteAllVideoMedias();
        deleteAllPodcastMedias();
    }

    /**
     * Empties the song table only; podcast rows are cleared by deleteAllPodcastMedias.
     */
    public void deleteAllSongMedias() {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            database.myMusicDao().deleteAllSongMedias();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void deleteAllVideoMedias() {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            database.myMusicDao().deleteAllVideoMedias();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void deleteAllPodcastMedias() {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            database.myMusicDao().deleteAllPodcastMedias();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void deleteAllAlbums() {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            database.myMusicDao().deleteAllAlbums();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void deleteAllPlaylists() {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            database.myMusicDao().deleteAllPlaylists();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Empties the artist table, including artists added automatically when songs, videos or albums
     * were saved.
     */
    public void deleteAllArtists() {
        MyMusicDatabase database = null;
        try {
            database = getDatabase();
            database.myMusicDao().deleteAllArtists();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
}
