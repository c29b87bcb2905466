/*
 * Keeps a Room database of downloaded songs, podcasts, videos, albums, playlists, artists and user
 * playlists alongside the media files on disk. Each database operation builds its own instance
 * through getDatabase, works through the one DAO and closes that instance in a finally block, so
 * no instance is shared between calls. Songs join groups through rows that hold the song's row id
 * and post id. Deletes drop joins before groups or songs, inserts create a group on first use
 * before linking, and swaps re-point joins before rows trade contents. Public methods dispatch on
 * the runtime type of MediaBase or MediaGroup, and most failures are caught and become false, -1,
 * null or an empty list.
 */
package com.raldebex.app.database.download;

import android.content.Context;

import androidx.room.Room;

import com.raldebex.app.database.entity.AlbumEntity;
import com.raldebex.app.database.entity.AlbumSongMediaJoinEntity;
import com.raldebex.app.database.entity.ArtistEntity;
import com.raldebex.app.database.entity.ArtistSongMediaJoin;
import com.raldebex.app.database.entity.PlaylistEntity;
import com.raldebex.app.database.entity.PlaylistSongMediaJoinEntity;
import com.raldebex.app.database.entity.PodcastMediaEntity;
import com.raldebex.app.database.entity.SongMediaEntity;
import com.raldebex.app.database.entity.UserPlaylistEntity;
import com.raldebex.app.database.entity.UserPlaylistSongMediaJoinEntity;
import com.raldebex.app.database.entity.VideoMediaEntity;
import com.raldebex.app.database.migration.DownloadDbMigration;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.Artist;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.UserPlaylist;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.FileUtils;
import com.raldebex.app.utils.Utility;

import ir.dranenix.logger.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only a Context and caches no database, so creating several managers costs nothing, and
 * each one opens the same named database file only while a method runs.
 */
public class DownloadDbManager {

    /**
     * Returned by insertSongMedia, insertVideoMedia and insertPodcastMedia when they catch an
     * exception. insertMediaBase returns the same -1 for a null argument, and
     * insertSongMediaWithIdForMediaGroup ignores any negative id, so a failed insert never gets
     * linked to a group.
     */
    public static final int ERROR_RESULT = -1;

    /**
     * Log tag shared by the filtering, existence-check and migration methods, whose flag messages
     * trace how far each run got.
     */
    private static final String TAG = "DownloadDbManager";

    /**
     * Feeds the Room builder, the file-deletion helpers and the storage-directory lookups; it is
     * set once in the constructor and never replaced.
     */
    private final Context context;

    public DownloadDbManager(Context context) {
        this.context = context;
    }

    //region DELETE MEDIA BASES AND GROUPS
    private DownloadDatabase getDatabase() {
        // Builds a new database instance on every call over the file named Download_Database,
        // registering DownloadDbMigration.MIGRATION_1_2 and allowing queries on the main thread,
        // so these synchronous methods may be called from the UI thread. The caller owns the
        // instance and must close it; every method here does so in a finally block. Nested helper
        // calls such as getAllSongMediaEntities open and close their own separate instance.
        return Room.databaseBuilder(context, DownloadDatabase.class, "Download_Database")
                .addMigrations(DownloadDbMigration.MIGRATION_1_2)
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Routes by runtime type. A podcast arrives as a SongMedia and is told apart later inside
     * deleteSongMedia. A null argument, or any MediaBase that is neither SongMedia nor VideoMedia,
     * fails both instanceof tests and is ignored.
     */
    public void deleteMediaBase(MediaBase mediaBase) {
        if (mediaBase instanceof SongMedia) {
            deleteSongMedia((SongMedia) mediaBase);
        } else if (mediaBase instanceof VideoMedia) {
            deleteVideoMedia((VideoMedia) mediaBase);
        }
    }

    /**
     * Removes one downloaded song or podcast: both quality files first, then the database rows.
     * Any exception, including one thrown by a file deletion, is only printed. A failure partway
     * therefore leaves the later steps undone; for example, a throw while deleting the HQ file
     * leaves the LQ file and every row in place.
     */
    private void deleteSongMedia(SongMedia songMedia) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            //first delete files from this media and file
            Utility.deleteFile(context, songMedia.getHQLink());
            // The LQ file is deleted whether or not the HQ deletion found a file; each path comes
            // from the model object, not from the stored row.
            Utility.deleteFile(context, songMedia.getLQLink());
            //then delete this song media
            if (!songMedia.isPodcast()) {
                // A non-podcast song can be linked to albums, playlists and artists. Those three
                // kinds of join row are deleted by the song's post id before the song row itself,
                // so none of them still points at the removed row.
                database.downloadDao().deleteAllAlbumSongMediaJoinEntityBySongPostId(songMedia.getPostId());
                database.downloadDao().deleteAllPlaylistSongMediaJoinEntityBySongPostId(songMedia.getPostId());
                database.downloadDao().deleteAllArtistSongMediaJoinEntityBySongPostId(songMedia.getPostId());
                database.downloadDao().deleteSongMedia(songMedia.getPostId());
            } else {
                // Podcasts live in their own table, and this class never creates join rows for
                // them, so only the podcast row is deleted by post id.
                database.downloadDao().deletePodcastMedia(songMedia.getPostId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the instance even after an early return or a caught
            // exception. database stays null only when getDatabase itself threw, and then there is
            // nothing to close.
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Removes a downloaded video: all three resolution files and then the row, by post id. Videos
     * have no join rows here, so no relation table is touched. A throw from any file deletion
     * skips the remaining files and the row delete.
     */
    private void deleteVideoMedia(VideoMedia videoMedia) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            //first delete files from this media and file
            Utility.deleteFile(context, videoMedia.getP480Link());
            // Each resolution is deleted independently of the others; a video usually holds only
            // the resolutions that were actually downloaded.
            Utility.deleteFile(context, videoMedia.getP720Link());
            Utility.deleteFile(context, videoMedia.getP1080Link());
            //then delete this video media
            database.downloadDao().deleteVideoMedia(videoMedia.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Clears the whole video table in a single DAO call and deletes no file. Its only caller in
     * this class is deleteEveryThing.
     */
    private void deleteAllVideoMedias() {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            database.downloadDao().deleteAllVideoMedias();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Removes the playlist row and its song links but keeps every song row and file, so songs
     * downloaded through the playlist remain available. Errors go to
     * Utility.handleDatabaseException rather than to a printed stack trace.
     */
    public void deletePlaylistAlone(Playlist playlist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first get playlist
            PlaylistEntity playlistEntity = downloadDao.getPlaylistByPostId(playlist.getPostId());
            // An unknown post id returns at once and changes nothing; the finally block still
            // closes the database.
            if (playlistEntity == null) {
                return;
            }
            //then remove all relations between those two
            downloadDao.deleteAllPlaylistSongMediaJoinEntityByPlaylistId(playlistEntity.getId());
            //then remove the playlist
            downloadDao.deletePlaylist(playlist.getPostId());
        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Same steps as deletePlaylistAlone for a user playlist. It is found through
     * getUserPlaylistByName, called with the post id, and deleted by entity rather than by post
     * id, so the row that was read is exactly the row removed.
     */
    public void deleteUserPlaylistAlone(UserPlaylist userPlaylist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first get user playlist
            UserPlaylistEntity userPlaylistEntity = downloadDao.getUserPlaylistByName(userPlaylist.getPostId());
            // The join rows are keyed by the user playlist's row id, so without a stored row there
            // is nothing to unlink and the call ends here.
            if (userPlaylistEntity == null) {
                return;
            }
            //then remove all relations between those two
            downloadDao.deleteAllUserPlaylistSongMediaJoinEntitiesByUserPlaylistId(userPlaylistEntity.getId());
            //then remove the user playlist
            downloadDao.deleteUserPlaylist(userPlaylistEntity);
        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Album version of the "alone" delete: joins for the album's row id go, the album row goes,
     * and the songs and their files stay.
     */
    public void deleteAlbumAlone(Album album) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first get album
            AlbumEntity albumEntity = downloadDao.getAlbumByPostId(album.getPostId());
            // A missing album is not an error; the method simply returns and the finally block
            // closes the instance.
            if (albumEntity == null) {
                return;
            }
            //then remove all relations between those two
            downloadDao.deleteAllAlbumSongMediaJoinEntityByAlbumId(albumEntity.getId());
            //then remove the album
            downloadDao.deleteAlbum(album.getPostId());
        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Artist version of the "alone" delete: the artist's song links are removed by row id and the
     * artist row by post id, while the songs are kept.
     */
    public void deleteArtistAlone(Artist artist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first get artist
            ArtistEntity artistEntity = downloadDao.getArtistByPostId(artist.getPostId());
            // Without a stored artist there is no row id to key the join delete, so the method
            // stops here.
            if (artistEntity == null) {
                return;
            }
            //then remove all relations between those two
            downloadDao.deleteAllArtistSongMediaJoinEntityByArtistId(artistEntity.getId());
            //then remove the artist
            downloadDao.deleteArtist(artist.getPostId());
        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Removes a playlist together with every song linked to it, including the song files. The song
     * list is read while the joins still exist, then the joins go, then each song's files and row,
     * and the playlist row last. Example: for songs A and B it reads [A, B], drops both joins,
     * deletes A's two files and row, then B's, then the playlist.
     */
    public void deletePlaylistTotal(Playlist playlist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first get playlist
            PlaylistEntity playlistEntity = downloadDao.getPlaylistByPostId(playlist.getPostId());
            // An unknown playlist returns before anything is read or deleted, so repeating this
            // call after success does nothing.
            if (playlistEntity == null) {
                return;
            }
            //then get all SongMediaEntities from database
            List<SongMediaEntity> songMediaEntityList = downloadDao.getAllSongMediasForPlaylistById(playlistEntity.getId());
            //then remove all relations between those two
            downloadDao.deleteAllPlaylistSongMediaJoinEntityByPlaylistId(playlistEntity.getId());
            //then delete all songMediaEntities and their files
            for (SongMediaEntity songMediaEntity : songMediaEntityList) {
                // File paths are taken from the stored entity rather than from any model object,
                // so they are the paths recorded when the song was downloaded.
                Utility.deleteFile(context, songMediaEntity.getHqLink());
                Utility.deleteFile(context, songMediaEntity.getLqLink());
                downloadDao.deleteSongMedia(songMediaEntity);
            }
            //then remove the playlist
            downloadDao.deletePlaylist(playlist.getPostId());
        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * User playlist version of the total delete: songs are listed through the user playlist's row
     * id before its joins are dropped, then each song's HQ and LQ files and row are removed, and
     * the user playlist entity last.
     */
    public void deleteUserPlaylistTotal(UserPlaylist userPlaylist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first get user playlist
            UserPlaylistEntity userPlaylistEntity = downloadDao.getUserPlaylistByName(userPlaylist.getPostId());
            if (userPlaylistEntity == null) {
                return;
            }
            //then get all SongMediaEntities from database
            List<SongMediaEntity> songMediaEntityList = downloadDao.getAllSongMediasForUserPlaylistById(userPlaylistEntity.getId());
            //then remove all relations between those two
            downloadDao.deleteAllUserPlaylistSongMediaJoinEntitiesByUserPlaylistId(userPlaylistEntity.getId());
            //then delete all songMediaEntities and their files
            for (SongMediaEntity songMediaEntity : songMediaEntityList) {
                // Each song's files go before its row, so a throw from a file deletion leaves that
                // row and every later song in place.
                Utility.deleteFile(context, songMediaEntity.getHqLink());
                Utility.deleteFile(context, songMediaEntity.getLqLink());
                downloadDao.deleteSongMedia(songMediaEntity);
            }
            //then remove the user playlist
            downloadDao.deleteUserPlaylist(userPlaylistEntity);
        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Album version of the total delete: list the album's songs, drop the album's joins, delete
     * each song's two files and row, then remove the album by post id.
     */
    public void deleteAlbumTotal(Album album) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first get album
            AlbumEntity albumEntity = downloadDao.getAlbumByPostId(album.getPostId());
            if (albumEntity == null) {
                return;
            }
            //then get all SongMediaEntities from database
            List<SongMediaEntity> songMediaEntityList = downloadDao.getAllSongMediasForAlbumById(albumEntity.getId());
            //then remove all relations between those two
            downloadDao.deleteAllAlbumSongMediaJoinEntityByAlbumId(albumEntity.getId());
            //then delete all songMediaEntities and their files
            for (SongMediaEntity songMediaEntity : songMediaEntityList) {
                // Same per-song order as the playlist case: HQ file, LQ file, then the row.
                Utility.deleteFile(context, songMediaEntity.getHqLink());
                Utility.deleteFile(context, songMediaEntity.getLqLink());
                downloadDao.deleteSongMedia(songMediaEntity);
            }
            //then remove the album
            downloadDao.deleteAlbum(album.getPostId());
        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Artist version of the total delete. The only difference from the album case is that the
     * artist row is deleted by entity instead of by post id.
     */
    public void deleteArtistTotal(Artist artist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first get artist
            ArtistEntity artistEntity = downloadDao.getArtistByPostId(artist.getPostId());
            if (artistEntity == null) {
                return;
            }
            //then get all SongMediaEntities from database
            List<SongMediaEntity> songMediaEntityList = downloadDao.getAllSongMediasForArtistById(artistEntity.getId());
            //then remove all relations between those two
            downloadDao.deleteAllArtistSongMediaJoinEntityByArtistId(artistEntity.getId());
            //then delete all songMediaEntities and their files
            for (SongMediaEntity songMediaEntity : songMediaEntityList) {
                // The song's files are deleted using the paths stored on the entity, the HQ one
                // first.
                Utility.deleteFile(context, songMediaEntity.getHqLink());
                Utility.deleteFile(context, songMediaEntity.getLqLink());
                downloadDao.deleteSongMedia(songMediaEntity);
            }
            //then remove the artist
            downloadDao.deleteArtist(artistEntity);
        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
    //endregion

    //region DELETE ALL
    public void deleteAllAlbumsWithSubs() {
        // Removes every album, its joins and every song linked to an album, touching database rows
        // only; no file is deleted here. A null list from the DAO returns at once, and null
        // entries are skipped. After the loop, a table-wide join delete removes any album join
        // rows the per-album passes did not reach, such as rows whose album id has no album row.
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first get all albums
            List<AlbumEntity> albumEntityList = downloadDao.getAllAlbums();
            if (albumEntityList == null) {
                return;
            }
            List<SongMediaEntity> songMediaEntityList;
            // Each pass reads the album's songs, drops its joins, deletes those song rows and then
            // the album entity, in the same order as deleteAlbumTotal but without removing files.
            for (AlbumEntity albumEntity : albumEntityList) {
                // A null element is skipped rather than ending the whole pass with an exception.
                if (albumEntity == null) {
                    continue;
                }
                //then get all SongMediaEntities from database
                songMediaEntityList = downloadDao.getAllSongMediasForAlbumById(albumEntity.getId());
                //then remove all relations between those two
                downloadDao.deleteAllAlbumSongMediaJoinEntityByAlbumId(albumEntity.getId());
                //then delete all songMediaEntities
                for (SongMediaEntity songMediaEntity : songMediaEntityList) {
                    downloadDao.deleteSongMedia(songMediaEntity);
                }
                //then remove the album
                downloadDao.deleteAlbum(albumEntity);
            }
            //now delete all relations
            downloadDao.deleteAllAlbumSongMediaJoinEntities();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Playlist version of the bulk row-only delete. It walks every stored playlist, removes its
     * songs, joins and row, and then clears the whole playlist join table. An exception is printed
     * and ends the pass, leaving the playlists not yet visited.
     */
    public void deleteAllPlaylistsWithSubs() {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first get all playlists
            List<PlaylistEntity> playlistEntityList = downloadDao.getAllPlaylists();
            if (playlistEntityList == null) {
                return;
            }
            List<SongMediaEntity> songMediaEntityList;
            for (PlaylistEntity playlistEntity : playlistEntityList) {
                if (playlistEntity == null) {
                    continue;
                }
                //then get all SongMediaEntities from database
                songMediaEntityList = downloadDao.getAllSongMediasForPlaylistById(playlistEntity.getId());
                //then remove all relations between those two
                downloadDao.deleteAllPlaylistSongMediaJoinEntityByPlaylistId(playlistEntity.getId());
                //then delete all songMediaEntities
                for (SongMediaEntity songMediaEntity : songMediaEntityList) {
                    downloadDao.deleteSongMedia(songMediaEntity);
                }
                //then remove the playlist
                downloadDao.deletePlaylist(playlistEntity);
            }
            //now delete all relations
            downloadDao.deleteAllPlaylistSongMediaJoinEntities();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * User playlist version of the bulk row-only delete: per user playlist, songs are read, joins
     * dropped, song rows deleted and the user playlist removed, and then the whole user playlist
     * join table is cleared.
     */
    public void deleteAllUserPlaylistsWithSubs() {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first get all user playlists
            List<UserPlaylistEntity> userPlaylistEntityList = downloadDao.getAllUserPlaylists();
            if (userPlaylistEntityList == null) {
                return;
            }
            List<SongMediaEntity> songMediaEntityList;
            for (UserPlaylistEntity userPlaylistEntity : userPlaylistEntityList) {
                if (userPlaylistEntity == null) {
                    continue;
                }
                //then get all SongMediaEntities from database
                songMediaEntityList = downloadDao.getAllSongMediasForUserPlaylistById(userPlaylistEntity.getId());
                //then remove all relations between those two
                downloadDao.deleteAllUserPlaylistSongMediaJoinEntitiesByUserPlaylistId(userPlaylistEntity.getId());
                //then delete all songMediaEntities
                for (SongMediaEntity songMediaEntity : songMediaEntityList) {
                    downloadDao.deleteSongMedia(songMediaEntity);
                }
                //then remove the user playlist
                downloadDao.deleteUserPlaylist(userPlaylistEntity);
            }
            //now delete all relations
            downloadDao.deleteAllUserPlaylistSongMediaJoinEntities();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Artist version of the bulk row-only delete, following the same per-group order and ending
     * with a table-wide delete of artist join rows.
     */
    public void deleteAllArtistsWithSubs() {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first get all artists
            List<ArtistEntity> artistEntityList = downloadDao.getAllArtists();
            if (artistEntityList == null) {
                return;
            }
            List<SongMediaEntity> songMediaEntityList;
            for (ArtistEntity artistEntity : artistEntityList) {
                if (artistEntity == null) {
                    continue;
                }
                //then get all SongMediaEntities from database
                songMediaEntityList = downloadDao.getAllSongMediasForArtistById(artistEntity.getId());
                //then remove all relations between those two
                downloadDao.deleteAllArtistSongMediaJoinEntityByArtistId(artistEntity.getId());
                //then delete all songMediaEntities
                for (SongMediaEntity songMediaEntity : songMediaEntityList) {
                    downloadDao.deleteSongMedia(songMediaEntity);
                }
                //then remove the artist
                downloadDao.deleteArtist(artistEntity);
            }
            //now delete all relations
            downloadDao.deleteAllArtistSongMediaJoinEntities();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Dispatches to the private row-only deleters, testing Album first, then Playlist, Artist and
     * UserPlaylist. Null or any other subtype does nothing. Unlike the Total methods, these paths
     * leave the song files on disk.
     */
    public void deleteMediaGroupWithSubs(MediaGroup mediaGroup) {
        if (mediaGroup instanceof Album) {
            deleteAlbumWithSubs((Album) mediaGroup);
        } else if (mediaGroup instanceof Playlist) {
            deletePlaylistWithSubs((Playlist) mediaGroup);
        } else if (mediaGroup instanceof Artist) {
            deleteArtistWithSubs((Artist) mediaGroup);
        } else if (mediaGroup instanceof UserPlaylist) {
            deleteUserPlaylistWithSubs((UserPlaylist) mediaGroup);
        }
    }

    /**
     * Row-only counterpart of deleteAlbumTotal. It looks the album up by post id and returns
     * quietly if it is absent, then removes the linked song rows, the joins and the album entity.
     * Exceptions are printed rather than passed to handleDatabaseException.
     */
    private void deleteAlbumWithSubs(Album album) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            AlbumEntity albumEntity = downloadDao.getAlbumByPostId(album.getPostId());
            if (albumEntity == null) {
                return;
            }
            List<SongMediaEntity> songMediaEntityList = downloadDao.getAllSongMediasForAlbumById(albumEntity.getId());
            //then remove all relations
            downloadDao.deleteAllAlbumSongMediaJoinEntityByAlbumId(albumEntity.getId());
            //then delete all songMediaEntities
            for (SongMediaEntity songMediaEntity : songMediaEntityList) {
                downloadDao.deleteSongMedia(songMediaEntity);
            }
            //then remove the album
            downloadDao.deleteAlbum(albumEntity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Row-only playlist delete. The song list is captured before the joins are dropped, then each
     * song row and finally the playlist entity are deleted.
     */
    private void deletePlaylistWithSubs(Playlist playlist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            PlaylistEntity playlistEntity = downloadDao.getPlaylistByPostId(playlist.getPostId());
            if (playlistEntity == null) {
                return;
            }
            List<SongMediaEntity> songMediaEntityList = downloadDao.getAllSongMediasForPlaylistById(playlistEntity.getId());
            //then remove all relations
            downloadDao.deleteAllPlaylistSongMediaJoinEntityByPlaylistId(playlistEntity.getId());
            //then delete all songMediaEntities
            for (SongMediaEntity songMediaEntity : songMediaEntityList) {
                downloadDao.deleteSongMedia(songMediaEntity);
            }
            //then remove the playlist
            downloadDao.deletePlaylist(playlistEntity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Row-only user playlist delete, found through getUserPlaylistByName with the post id. It
     * removes the linked song rows, the joins and the user playlist.
     */
    private void deleteUserPlaylistWithSubs(UserPlaylist userPlaylist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            UserPlaylistEntity userPlaylistEntity = downloadDao.getUserPlaylistByName(userPlaylist.getPostId());
            if (userPlaylistEntity == null) {
                return;
            }
            List<SongMediaEntity> songMediaEntityList = downloadDao.getAllSongMediasForUserPlaylistById(userPlaylistEntity.getId());
            //then remove all relations
            downloadDao.deleteAllUserPlaylistSongMediaJoinEntitiesByUserPlaylistId(userPlaylistEntity.getId());
            //then delete all songMediaEntities
            for (SongMediaEntity songMediaEntity : songMediaEntityList) {
                downloadDao.deleteSongMedia(songMediaEntity);
            }
            //then remove the user playlist
            downloadDao.deleteUserPlaylist(userPlaylistEntity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Row-only artist delete using the same read-songs, drop-joins, delete-songs, delete-group
     * order.
     */
    private void deleteArtistWithSubs(Artist artist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            ArtistEntity artistEntity = downloadDao.getArtistByPostId(artist.getPostId());
            if (artistEntity == null) {
                return;
            }
            List<SongMediaEntity> songMediaEntityList = downloadDao.getAllSongMediasForArtistById(artistEntity.getId());
            //then remove all relations
            downloadDao.deleteAllArtistSongMediaJoinEntityByArtistId(artistEntity.getId());
            //then delete all songMediaEntities
            for (SongMediaEntity songMediaEntity : songMediaEntityList) {
                downloadDao.deleteSongMedia(songMediaEntity);
            }
            //then remove the artist
            downloadDao.deleteArtist(artistEntity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }


    /**
     * Deletes the song download directory, then the album, playlist and artist joins, then those
     * three group tables, and the song table last: relations, then parents, then songs. User
     * playlist rows and joins are not touched here; deleteEveryThing clears them in an earlier
     * call. If the directory deletion throws, no row is removed.
     */
    public void deleteAllSongMediasWithParents() {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //delete files
            Utility.deleteFile(Utility.getExternalApplicationSongDownloadDirectory(context));
            //delete relations
            downloadDao.deleteAllAlbumSongMediaJoinEntities();
            downloadDao.deleteAllPlaylistSongMediaJoinEntities();
            downloadDao.deleteAllArtistSongMediaJoinEntities();
            //delete parents
            downloadDao.deleteAllAlbums();
            downloadDao.deleteAllPlaylists();
            downloadDao.deleteAllArtists();
            //delete entities
            downloadDao.deleteAllSongMedias();
        } catch (
                Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Deletes the podcast download directory and then every podcast row. A throw from the
     * directory deletion is printed and leaves the rows in place.
     */
    public void deleteAllPodcasts() {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //delete files
            Utility.deleteFile(Utility.getExternalApplicationPodcastDownloadDirectory(context));
            downloadDao.deleteAllPodcastMedias();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Runs the bulk deletes one after another. Each step opens its own database instance and
     * catches its own exceptions, so a failure in one step does not stop the next. The group
     * passes come first; deleteAllSongMediasWithParents then removes the song directory and
     * whatever song rows and relations remain, and the video rows are cleared last without
     * deleting files.
     */
    public void deleteEveryThing() {
        deleteAllAlbumsWithSubs();
        deleteAllPlaylistsWithSubs();
        deleteAllArtistsWithSubs();
        deleteAllPodcasts();
        deleteAllUserPlaylistsWithSubs();
        deleteAllSongMediasWithParents();
        deleteAllVideoMedias();
    }
    //endregion

    //region UPDATE MEDIA ENTITIES AND GROUPS

    public boolean updateMediaBase(MediaBase mediaBase) {
        // Returns true only when a matching row existed and was rewritten. Null input, an unknown
        // subtype, a missing row and a caught exception all give false. A SongMedia is sent to the
        // podcast or the song table by its isPodcast flag.
        if (mediaBase == null) return false;
        if (mediaBase instanceof SongMedia) {
            SongMedia songMedia = (SongMedia) mediaBase;
            if (songMedia.isPodcast()) {
                return updatePodcastMedia(songMedia);
            } else {
                return updateSongMedia(songMedia);
            }
        } else if (mediaBase instanceof VideoMedia) {
            return updateVideoMedia((VideoMedia) mediaBase);
        }
        return false;
    }

    public boolean updateMediaGroup(MediaGroup mediaGroup) {
        if (mediaGroup == null) return false;
        if (mediaGroup instanceof Artist) {

        } else if (mediaGroup instanceof Playlist) {

        } else if (mediaGroup instanceof Album) {

        }
        return false;
    }

    /**
     * Replaces every stored column of a song with values converted from the model, keeping only
     * the row id. Example: post id X stored as row 12 gets a fresh entity built from the
     * SongMedia, its id set to 12, and that entity written over row 12.
     */
    private boolean updateSongMedia(SongMedia songMedia) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            SongMediaEntity songMediaEntity = downloadDao.getSongMediaByPostId(songMedia.getPostId());
            if (songMediaEntity == null) {
                return false;
            }
            // The converted entity carries only the model's data, so the lookup above is what
            // supplies the id for the update to target.
            SongMediaEntity updatedSongMediaEntity = SongMediaEntity.convertToSongMediaEntity(songMedia);
            // Without this copy the update would be keyed by whatever id the conversion produced,
            // not by the existing row's id.
            updatedSongMediaEntity.setId(songMediaEntity.getId());
            downloadDao.updateSongMedia(updatedSongMediaEntity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return false;
    }

    /**
     * Podcast counterpart of updateSongMedia: look up by post id, convert the model into a new
     * podcast entity, give it the stored id and write it. A missing podcast row returns false
     * without inserting anything.
     */
    private boolean updatePodcastMedia(SongMedia songMedia) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            PodcastMediaEntity podcastMediaEntity = downloadDao.getPodcastMediaByPostId(songMedia.getPostId());
            if (podcastMediaEntity == null) {
                return false;
            }
            PodcastMediaEntity updatedPodcastEntity = PodcastMediaEntity.convertToPodcastMediaEntity(songMedia);
            updatedPodcastEntity.setId(podcastMediaEntity.getId());
            downloadDao.updatePodcastMedia(updatedPodcastEntity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return false;
    }

    /**
     * Video counterpart of updateSongMedia. All three resolution links are taken from the model,
     * so a link that is absent on the model replaces the stored one.
     */
    private boolean updateVideoMedia(VideoMedia videoMedia) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            VideoMediaEntity videoMediaEntity = downloadDao.getVideoMediaByPostId(videoMedia.getPostId());
            if (videoMediaEntity == null) {
                return false;
            }
            VideoMediaEntity updatedVideoEntity = VideoMediaEntity.convertToVideoMediaEntity(videoMedia);
            updatedVideoEntity.setId(videoMediaEntity.getId());
            downloadDao.updateVideoMedia(updatedVideoEntity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return false;
    }

    /**
     * Rewrites an artist row from its model by post id, keeping the stored id. Returns false when
     * the artist is not stored or an exception is caught.
     */
    private boolean updateArtistMediaGroup(Artist artist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            ArtistEntity artistEntity = downloadDao.getArtistByPostId(artist.getPostId());
            if (artistEntity == null) {
                return false;
            }
            ArtistEntity updatedArtistEntity = ArtistEntity.convertArtistToArtistEntity(artist);
            updatedArtistEntity.setId(artistEntity.getId());
            downloadDao.updateArtist(updatedArtistEntity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return false;
    }

    /**
     * Rewrites a playlist row from its model, keeping the stored id so join rows that reference it
     * still match.
     */
    private boolean updatePlaylistMediaGroup(Playlist playlist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            PlaylistEntity playlistEntity = downloadDao.getPlaylistByPostId(playlist.getPostId());
            if (playlistEntity == null) {
                return false;
            }
            PlaylistEntity updatedPlaylistEntity = PlaylistEntity.convertPlaylistToPlaylistEntity(playlist);
            updatedPlaylistEntity.setId(playlistEntity.getId());
            downloadDao.updatePlaylist(updatedPlaylistEntity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return false;
    }

    /**
     * Rewrites an album row from its model, keeping the stored id so the album's song joins remain
     * attached.
     */
    private boolean updateAlbumMediaGroup(Album album) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            AlbumEntity albumEntity = downloadDao.getAlbumByPostId(album.getPostId());
            if (albumEntity == null) {
                return false;
            }
            AlbumEntity updatedAlbumEntity = AlbumEntity.convertAlbumToAlbumEntity(album);
            updatedAlbumEntity.setId(albumEntity.getId());
            downloadDao.updateAlbum(updatedAlbumEntity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return false;
    }
    //endregion


    //region GET MEDIA AND MEDIA GROUP ENTITIES
    public List<VideoMedia> getRelatedVideoMediasForVideoMedia(VideoMedia videoMedia) {
        // Returns every downloaded video except the first whose post id equals the argument's. A
        // null result from the conversion falls through to return null, while a caught exception
        // returns an empty list, so callers must handle both. Example: stored videos [a, b, c]
        // with argument b give [a, c]; argument z gives all three.
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            List<VideoMedia> videoMediaList = VideoMediaEntity.convertToVideoMedia(database.downloadDao().getAllVideoMedias(), true);
            if (videoMediaList != null) {
                for (VideoMedia item : videoMediaList) {
                    if (item.equalsByPostId(videoMedia)) {
                        // The break right after remove is required: continuing a for-each over an
                        // ArrayList after a structural change throws
                        // ConcurrentModificationException on the next step.
                        videoMediaList.remove(item);
                        break;
                    }
                }
                return videoMediaList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return null;
    }

    //region MEDIA BASES
    //SongMediaEntity

    private SongMediaEntity getSongMediaEntity(String postId) {
        // Single-row read by post id. Null means either that no row exists or that an exception
        // was caught, and callers such as isInDownloads cannot tell the two apart.
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            return database.downloadDao().getSongMediaByPostId(postId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * On a caught exception this returns an empty list rather than null, so callers that stream or
     * loop over the result see an empty table.
     */
    private List<SongMediaEntity> getAllSongMediaEntities() {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAllSongMedias();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Passes the limit straight to getAllSongMediasReversedLimited; the public getLastSongMedias
     * widens its int argument to this long.
     */
    private List<SongMediaEntity> getLastSongMediaEntities(long limit) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAllSongMediasReversedLimited(limit);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null)
                database.close();
        }
    }

    //VideoMediaEntity

    private VideoMediaEntity getVideoMediaEntity(String postId) {
        // Video row lookup by post id, used by getVideoMedia and by isInDownloads; null covers
        // both absence and failure.
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            return database.downloadDao().getVideoMediaByPostId(postId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Lists every video row; used by getAllVideoMedias and by the existence check and storage
     * migration, where an empty list on error just means no work.
     */
    private List<VideoMediaEntity> getAllVideoMediaEntities() {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAllVideoMedias();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Reads a limited number of video rows through getAllVideoMediasReversedLimited, returning an
     * empty list if the read throws.
     */
    private List<VideoMediaEntity> getLastVideoMediaEntities(long limit) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAllVideoMediasReversedLimited(limit);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null)
                database.close();
        }
    }

    //PodcastMediaEntity
    private PodcastMediaEntity getPodcastMediaEntity(String postId) {
        // Podcast row lookup by post id. isInDownloads calls it after the song lookup comes back
        // null, so podcasts are found even when passed as plain SongMedia.
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getPodcastMediaByPostId(postId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Lists every podcast row, or an empty list on failure; the existence check and the storage
     * migration stream over this result.
     */
    private List<PodcastMediaEntity> getAllPodcastMediaEntities() {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAllPodcastMedias();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Limited podcast read for getLastPodcastMedias, with the same empty-list fallback on error.
     */
    private List<PodcastMediaEntity> getLastPodcastMediaEntities(long limit) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAllPodcastMediasReversedLimited(limit);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null)
                database.close();
        }
    }
    //endregion

    //region MEDIA GROUPS
    //AlbumEntity
    private AlbumEntity getAlbumEntity(String postId) {
        // Album row lookup by post id for getAlbum and isInDownloads(Album); a caught exception is
        // reported as null, the same as absence.
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAlbumByPostId(postId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Lists all album rows for getAllAlbums, or an empty list if the query throws.
     */
    private List<AlbumEntity> getAllAlbumEntities() {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAllAlbums();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Limited album read through getAllAlbumsReversedLimited, returning an empty list on failure.
     */
    private List<AlbumEntity> getLastAlbumEntities(long limit) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAllAlbumsReversedLimited(limit);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null)
                database.close();
        }
    }
    //ArtistEntity
    private ArtistEntity getArtistEntity(String postId) {
        // Artist row lookup by post id; null on absence or on a caught exception.
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getArtistByPostId(postId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Lists all artist rows for getAllArtists, falling back to an empty list.
     */
    private List<ArtistEntity> getAllArtistEntities() {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAllArtists();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Limited artist read through getAllArtistsReversedLimited for getLastArtists.
     */
    private List<ArtistEntity> getLastArtistEntities(long limit) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAllArtistsReversedLimited(limit);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null)
                database.close();
        }
    }
    //PlaylistEntity
    private PlaylistEntity getPlaylistEntity(String postId) {
        // Playlist row lookup by post id, backing getPlaylist and isInDownloads(Playlist).
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getPlaylistByPostId(postId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Lists all playlist rows, or an empty list when the query throws.
     */
    private List<PlaylistEntity> getAllPlaylistEntities() {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAllPlaylists();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Limited playlist read through getAllPlaylistsReversedLimited for getLastPlaylists.
     */
    private List<PlaylistEntity> getLastPlaylistEntities(long limit) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAllPlaylistsReversedLimited(limit);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null)
                database.close();
        }
    }
    //UserPlaylistEntity
    private List<UserPlaylistEntity> getAllUserPlaylistEntities() {
        // Lists user playlist rows without their songs; getAllUserPlaylistsComplete performs its
        // own query instead of calling this.
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.getAllUserPlaylists();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null)
                database.close();
        }
    }
    //endregion
    //endregion


    //region INSERT ALL MEDIA AND MEDIA GROUP ENTITIES AND RELATIONS
    public long insertMediaBase(MediaBase mediaBase) {
        // Returns the row id of the inserted or merged media, or -1 for null input and for
        // failures caught in the workers. A SongMedia goes to the podcast or song table according
        // to isPodcast. Any MediaBase that is neither SongMedia nor VideoMedia throws
        // ClassCastException instead of returning.
        if (mediaBase == null) {
            return -1;
        }
        if (mediaBase instanceof SongMedia) {
            SongMedia songMedia = (SongMedia) mediaBase;
            if (songMedia.isPodcast()) {
                return insertPodcastMedia(songMedia);
            } else {
                return insertSongMedia(songMedia);
            }
        } else if (mediaBase instanceof VideoMedia) {
            return insertVideoMedia((VideoMedia) mediaBase);
        } else {
            // This exception is not caught in this class, so it reaches the caller directly.
            throw new ClassCastException();
        }
    }

    //region INSERT MEDIA ENTITIES
    //SongMediaEntity
    public SongMedia getSongMedia(String postId) {
        // Converts the looked-up entity with the second argument set to true; a missing row or a
        // failed lookup passes null to convertToSongMedia.
        return SongMediaEntity.convertToSongMedia(getSongMediaEntity(postId), true);
    }

    /**
     * Lists every stored song as model objects, passing the same true flag as the single-item
     * getter.
     */
    public List<SongMedia> getAllSongMedias() {
        return SongMediaEntity.convertToSongMedia(getAllSongMediaEntities(), true);
    }

    /**
     * The int limit is widened to long for the private helper; the rows come from
     * getAllSongMediasReversedLimited.
     */
    public List<SongMedia> getLastSongMedias(int limit) {
        return SongMediaEntity.convertToSongMedia(getLastSongMediaEntities(limit), true);
    }

    /**
     * Inserts a new song row. When the post id is already stored, it merges in only the link for
     * the quality being downloaded and returns the existing row id. Example: a row holding only an
     * HQ path receives a SongMedia whose download quality is LQ; only lqLink is set, the HQ path
     * stays, and the old id comes back. Failures go to handleDatabaseException and return
     * ERROR_RESULT.
     */
    public long insertSongMedia(SongMedia songMedia) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            SongMediaEntity songMediaEntity = downloadDao.getSongMediaByPostId(songMedia.getPostId());
            if (songMediaEntity == null) {
                // The DAO's insert result is returned as the new row id, which callers then pass
                // to insertSongMediaWithIdForMediaGroup.
                return downloadDao.insertSongMedia(SongMediaEntity.convertToSongMediaEntity(songMedia));
            } else {
                // A quality that matches neither case changes no link, but the row is still
                // written back unchanged and its id returned.
                switch (songMedia.getDownloadQuality()) {
                    case LQ:
                        songMediaEntity.setLqLink(songMedia.getLQLink());
                        break;
                    case HQ:
                        songMediaEntity.setHqLink(songMedia.getHQLink());
                        break;
                }
                downloadDao.updateSongMedia(songMediaEntity);
                return songMediaEntity.getId();
            }
        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
            return ERROR_RESULT;
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Batch form of the single insert-or-merge, sharing one database instance and returning
     * nothing. A null list returns at once. No transaction wraps the loop, so items handled before
     * an exception stay written and the rest are skipped; a null element ends the batch the same
     * way when getPostId is called on it.
     */
    public void insertSongMedia(List<SongMedia> songMediaList) {
        if (songMediaList == null) {
            return;
        }
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            SongMediaEntity songMediaEntity;
            for (SongMedia songMedia : songMediaList) {
                songMediaEntity = downloadDao.getSongMediaByPostId(songMedia.getPostId());
                if (songMediaEntity == null) {
                    downloadDao.insertSongMedia(SongMediaEntity.convertToSongMediaEntity(songMedia));
                } else {
                    switch (songMedia.getDownloadQuality()) {
                        case LQ:
                            songMediaEntity.setLqLink(songMedia.getLQLink());
                            break;
                        case HQ:
                            songMediaEntity.setHqLink(songMedia.getHQLink());
                            break;
                    }
                    downloadDao.updateSongMedia(songMediaEntity);
                }
            }
        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
        } finally {
            if (database != null)
                database.close();
        }
    }

    //VideoMediaEntity
    public VideoMedia getVideoMedia(String postId) {
        // Converts the video row found by post id; a missing row gives convertToVideoMedia a null
        // entity.
        return VideoMediaEntity.convertToVideoMedia(getVideoMediaEntity(postId), true);
    }

    /**
     * Lists every stored video as model objects, or converts an empty list if the read failed.
     */
    public List<VideoMedia> getAllVideoMedias() {
        return VideoMediaEntity.convertToVideoMedia(getAllVideoMediaEntities(), true);
    }

    /**
     * Limited video list; the int limit widens to long for getLastVideoMediaEntities.
     */
    public List<VideoMedia> getLastVideoMedias(int limit) {
        return VideoMediaEntity.convertToVideoMedia(getLastVideoMediaEntities(limit), true);
    }

    /**
     * Same insert-or-merge scheme as insertSongMedia, with three resolution links: only the link
     * matching getDownloadQuality is copied onto an existing row. Example: an existing row with a
     * P480 path and an incoming P1080 download keeps both paths and returns the existing id.
     * Failures are printed and return ERROR_RESULT.
     */
    public long insertVideoMedia(VideoMedia videoMedia) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            VideoMediaEntity videoMediaEntity = downloadDao.getVideoMediaByPostId(videoMedia.getPostId());
            if (videoMediaEntity == null) {
                return downloadDao.insertVideoMedia(VideoMediaEntity.convertToVideoMediaEntity(videoMedia));
            } else {
                // Each case copies exactly one link, so paths downloaded earlier at other
                // resolutions are kept.
                switch (videoMedia.getDownloadQuality()) {
                    case P480:
                        videoMediaEntity.setP480Link(videoMedia.getP480Link());
                        break;
                    case P720:
                        videoMediaEntity.setP720Link(videoMedia.getP720Link());
                        break;
                    case P1080:
                        videoMediaEntity.setP1080Link(videoMedia.getP1080Link());
                        break;
                }
                downloadDao.updateVideoMedia(videoMediaEntity);
                return videoMediaEntity.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR_RESULT;
        } finally {
            if (database != null)
                database.close();
        }
    }

    //MediaBaseEntity(PodcastMediaEntity)
    public SongMedia getPodcastMedia(String postId) {
        // Podcasts come back as SongMedia objects built from the podcast table, not the song
        // table.
        return PodcastMediaEntity.convertToSongMedia(getPodcastMediaEntity(postId), true);
    }

    /**
     * Lists every podcast row converted to SongMedia.
     */
    public List<SongMedia> getAllPodcastMedias() {
        return PodcastMediaEntity.convertToSongMedia(getAllPodcastMediaEntities(), true);
    }

    /**
     * Limited podcast list with the limit widened to long.
     */
    public List<SongMedia> getLastPodcastMedias(int limit) {
        return PodcastMediaEntity.convertToSongMedia(getLastPodcastMediaEntities(limit), true);
    }

    /**
     * Inserts a converted podcast row without first looking up the post id, unlike the song and
     * video inserts; what happens for a repeated post id depends on the DAO's insert conflict
     * rule. Returns the DAO's row id, or ERROR_RESULT on a caught exception.
     */
    public long insertPodcastMedia(SongMedia songMedia) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            return downloadDao.insertPodcastMedia(PodcastMediaEntity.convertToPodcastMediaEntity(songMedia));
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR_RESULT;
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Inserts each podcast in turn on one database instance. A null list throws on iteration
     * inside the try and is only printed; if a later item fails, the earlier items stay written.
     */
    public void insertPodcastMedia(List<SongMedia> songMediaList) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            for (SongMedia songMedia : songMediaList) {
                downloadDao.insertPodcastMedia(PodcastMediaEntity.convertToPodcastMediaEntity(songMedia));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null)
                database.close();
        }
    }


    /**
     * Finds one group holding the song, checking playlists first, then albums, then artists, and
     * returns the first whose group row still exists. User playlists are not consulted. Example: a
     * song linked to album 3 and artist 8 but to no playlist returns the album. Null input, an
     * unknown post id, no links or a caught exception all return null.
     */
    public MediaGroup getFirstParentOfSongMedia(SongMedia songMedia) {
        DownloadDatabase database = null;
        if (songMedia == null) {
            return null;
        }
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            SongMediaEntity songMediaEntity = downloadDao.getSongMediaByPostId(songMedia.getPostId());
            if (songMediaEntity == null) {
                return null;
            }
            // Join rows key songs by row id, so the post id is resolved to the stored row first.
            long songMediaId = songMediaEntity.getId();
            //first check if it is in a playlist download
            PlaylistSongMediaJoinEntity playlistSongMediaJoinEntity = downloadDao.getFirstPlaylistSongMediaJoinEntityBySongId(songMediaId);
            if (playlistSongMediaJoinEntity != null) {
                // A join whose playlist row is gone falls through to the album check instead of
                // returning null.
                PlaylistEntity playlistEntity = downloadDao.getPlaylistById(playlistSongMediaJoinEntity.getPlaylistId());
                if (playlistEntity != null) {
                    return PlaylistEntity.convertPlaylistEntityToPlaylist(playlistEntity);
                }
            }
            //then check if it is in a album download
            AlbumSongMediaJoinEntity albumSongMediaJoinEntity = downloadDao.getFirstAlbumSongMediaJoinEntityBySongId(songMediaId);
            if (albumSongMediaJoinEntity != null) {
                AlbumEntity albumEntity = downloadDao.getAlbumById(albumSongMediaJoinEntity.getAlbumId());
                if (albumEntity != null) {
                    return AlbumEntity.convertAlbumEntityToAlbum(albumEntity);
                }
            }
            //then check if it is in an artist download
            ArtistSongMediaJoin artistSongMediaJoinEntity = downloadDao.getFirstArtistSongMediaJoinEntityBySongId(songMediaId);
            if (artistSongMediaJoinEntity != null) {
                ArtistEntity artistEntity = downloadDao.getArtistById(artistSongMediaJoinEntity.getArtistId());
                if (artistEntity != null) {
                    return ArtistEntity.convertArtistEntityToArtist(artistEntity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return null;
    }


    //MediaGroupEntity(AlbumEntity, PlaylistEntity, ArtistEntity)
    public Album getAlbum(String postId) {
        // Single album by post id, converted with the true flag; null from the lookup is passed on
        // to the converter.
        return AlbumEntity.convertAlbumEntityToAlbum(getAlbumEntity(postId), true);
    }

    /**
     * Lists every album as model objects.
     */
    public List<Album> getAllAlbums() {
        return AlbumEntity.convertAlbumEntityToAlbum(getAllAlbumEntities(), true);
    }

    public List<Album> getLastAlbums(int limit) {
        return AlbumEntity.convertAlbumEntityToAlbum(getLastAlbumEntities(limit), true);
    }

    /**
     * Unlike getAlbum and getPlaylist, this uses the one-argument converter, without the extra
     * true flag.
     */
    public Artist getArtist(String postId) {
        return ArtistEntity.convertArtistEntityToArtist(getArtistEntity(postId));
    }

    public List<Artist> getAllArtists() {
        return ArtistEntity.convertArtistEntityToArtist(getAllArtistEntities(), true);
    }

    public List<Artist> getLastArtists(int limit) {
        return ArtistEntity.convertArtistEntityToArtist(getLastArtistEntities(limit), true);
    }

    public Playlist getPlaylist(String postId) {
        return PlaylistEntity.convertPlaylistEntityToPlaylist(getPlaylistEntity(postId), true);
    }

    public List<Playlist> getAllPlaylists() {
        return PlaylistEntity.convertPlaylistEntityToPlaylist(getAllPlaylistEntities(), true);
    }

    public List<Playlist> getLastPlaylists(int limit) {
        return PlaylistEntity.convertPlaylistEntityToPlaylist(getLastPlaylistEntities(limit), true);
    }

    /**
     * Converts the group rows only; the songs are not loaded here. getAllUserPlaylistsComplete
     * also fills in the songs.
     */
    public List<UserPlaylist> getAllUserPlaylists() {
        return UserPlaylistEntity.convertUserPlaylistEntityToUserPlaylist(getAllUserPlaylistEntities());
    }

    /**
     * Builds each user playlist with its songs, running one song query per playlist on the same
     * open instance, so N playlists cost N + 1 queries. A null list from getAllUserPlaylists would
     * throw in the loop and end as an empty result.
     */
    public List<UserPlaylist> getAllUserPlaylistsComplete() {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            List<UserPlaylistEntity> userPlaylistEntityList = downloadDao.getAllUserPlaylists();

            List<UserPlaylist> userPlaylistList = new ArrayList<>();
            for (UserPlaylistEntity userPlaylistEntity : userPlaylistEntityList) {
                // The songs are converted with the same true flag used by the other song getters
                // before being handed to the two-argument converter.
                userPlaylistList.add(UserPlaylistEntity.convertUserPlaylistEntityToUserPlaylist(userPlaylistEntity, SongMediaEntity.convertToSongMedia(downloadDao.getAllSongMediasForUserPlaylistById(userPlaylistEntity.getId()), true)));
            }
            return userPlaylistList;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }


    /**
     * Turns the album's post id into its row id and loads the linked songs. An unknown album and a
     * caught exception both give an empty list.
     */
    public List<SongMedia> getAllSongMediasForAlbumByPostId(String albumPostId) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            AlbumEntity albumEntity = downloadDao.getAlbumByPostId(albumPostId);
            if (albumEntity == null) {
                return new ArrayList<>();
            }
            return SongMediaEntity.convertToSongMedia(downloadDao.getAllSongMediasForAlbumById(albumEntity.getId()), true);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Artist version: post id to row id, then the songs linked by artist joins; an empty list on
     * absence or failure.
     */
    public List<SongMedia> getAllSongMediasForArtistByPostId(String postId) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            ArtistEntity artistEntity = downloadDao.getArtistByPostId(postId);
            if (artistEntity == null) {
                return new ArrayList<>();
            }
            return SongMediaEntity.convertToSongMedia(downloadDao.getAllSongMediasForArtistById(artistEntity.getId()), true);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Playlist version of the songs-by-post-id read, with the same empty-list fallbacks.
     */
    public List<SongMedia> getAllSongMediasForPlaylistByPostId(String postId) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            PlaylistEntity playlistEntity = downloadDao.getPlaylistByPostId(postId);
            if (playlistEntity == null) {
                return new ArrayList<>();
            }
            return SongMediaEntity.convertToSongMedia(downloadDao.getAllSongMediasForPlaylistById(playlistEntity.getId()), true);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * User playlist version. The row is found through getUserPlaylistByName using the post id
     * argument, then its linked songs are loaded.
     */
    public List<SongMedia> getAllSongMediasForUserPlaylistByPostId(String postId) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            UserPlaylistEntity userPlaylistEntity = downloadDao.getUserPlaylistByName(postId);
            if (userPlaylistEntity == null) {
                return new ArrayList<>();
            }
            return SongMediaEntity.convertToSongMedia(downloadDao.getAllSongMediasForUserPlaylistById(userPlaylistEntity.getId()), true);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    //endregion

    //region INSERT MEDIA GROUP RELATIONS
    public void insertSongMediaWithIdForMediaGroup(long songMediaDatabaseId, MediaGroup mediaGroup) {
        // Links an already stored song row to a group, creating the group row on first use. A
        // negative id, including ERROR_RESULT from a failed insert, returns before any database
        // work. A null or other group type falls through every branch and does nothing; Album is
        // tested before Artist, Playlist and UserPlaylist.
        if (songMediaDatabaseId < 0) {
            return;
        }
        if (mediaGroup instanceof Album) {
            insertSongMediaWithIdForAlbum(songMediaDatabaseId, (Album) mediaGroup);
        } else if (mediaGroup instanceof Artist) {
            insertSongMediaWithIdForArtist(songMediaDatabaseId, (Artist) mediaGroup);
        } else if (mediaGroup instanceof Playlist) {
            insertSongMediaWithIdForPlaylist(songMediaDatabaseId, (Playlist) mediaGroup);
        } else if (mediaGroup instanceof UserPlaylist) {
            insertSongMediaWithIdForUserPlaylist(songMediaDatabaseId, (UserPlaylist) mediaGroup);
        }
    }

    /**
     * Finds the user playlist through getUserPlaylistByName with its post id and inserts it when
     * missing, keeping the new row id. It then checks that the song row exists and adds a join
     * holding both ids and the song's post id. No existing identical join is looked for, so
     * repeating the call with the same pair asks the DAO to insert again.
     */
    private void insertSongMediaWithIdForUserPlaylist(long songMediaDatabaseId, UserPlaylist userPlaylist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first insert mediaGroupEntity or get its id
            UserPlaylistEntity mediaGroupEntity = downloadDao.getUserPlaylistByName(userPlaylist.getPostId());
            long userPlaylistEntityId;
            if (mediaGroupEntity == null) {
                userPlaylistEntityId = downloadDao.insertUserPlaylist(UserPlaylistEntity.convertUserPlaylistToUserPlaylistEntity(userPlaylist));
            } else {
                userPlaylistEntityId = mediaGroupEntity.getId();
            }
            //then get songMedia
            SongMediaEntity songMediaEntity = downloadDao.getSongMediaById(songMediaDatabaseId);
            // A missing song row ends the call without a join; a user playlist row inserted just
            // above stays.
            if (songMediaEntity == null) {
                return;
            }


            //then create and insert relation
            UserPlaylistSongMediaJoinEntity userPlaylistSongMediaJoinEntity = new UserPlaylistSongMediaJoinEntity();
            // The join stores the song's post id as well as its row id; the
            // getFilteredDownloadList methods compare against that post id.
            userPlaylistSongMediaJoinEntity.setUserPlaylistId(userPlaylistEntityId)
                    .setSongId(songMediaEntity.getId())
                    .setSongMediaPostId(songMediaEntity.getPostId());
            downloadDao.insertUserPlaylistSongMediaJoinEntity(userPlaylistSongMediaJoinEntity);

        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Album version: insert the album if its post id is unknown, otherwise reuse its id, then
     * verify the song row and insert the album–song join.
     */
    private void insertSongMediaWithIdForAlbum(long songMediaDatabaseId, Album album) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first insert mediaGroupEntity or get its id
            AlbumEntity mediaGroupEntity = downloadDao.getAlbumByPostId(album.getPostId());
            long mediaGroupEntityId;
            if (mediaGroupEntity == null) {
                mediaGroupEntityId = downloadDao.insertAlbum(AlbumEntity.convertAlbumToAlbumEntity(album));
            } else {
                mediaGroupEntityId = mediaGroupEntity.getId();
            }
            //then get songMedia
            SongMediaEntity songMediaEntity = downloadDao.getSongMediaById(songMediaDatabaseId);
            if (songMediaEntity == null) {
                return;
            }
            //then create and insert relation
            AlbumSongMediaJoinEntity albumSongMediaJoinEntity = new AlbumSongMediaJoinEntity();
            albumSongMediaJoinEntity.setAlbumId(mediaGroupEntityId)
                    .setSongId(songMediaEntity.getId())
                    .setSongMediaPostId(songMediaEntity.getPostId());
            downloadDao.insertAlbumSongMediaJoinEntity(albumSongMediaJoinEntity);
        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Artist version of the link insert; the join class is ArtistSongMediaJoin and receives the
     * artist id, song id and song post id.
     */
    private void insertSongMediaWithIdForArtist(long songMediaDatabaseId, Artist artist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first insert mediaGroupEntity or get its id
            ArtistEntity mediaGroupEntity = downloadDao.getArtistByPostId(artist.getPostId());
            long mediaGroupEntityId;
            if (mediaGroupEntity == null) {
                mediaGroupEntityId = downloadDao.insertArtist(ArtistEntity.convertArtistToArtistEntity(artist));
            } else {
                mediaGroupEntityId = mediaGroupEntity.getId();
            }
            //then get songMedia
            SongMediaEntity songMediaEntity = downloadDao.getSongMediaById(songMediaDatabaseId);
            if (songMediaEntity == null) {
                return;
            }
            //then create and insert relation
            ArtistSongMediaJoin artistSongMediaJoinEntity = new ArtistSongMediaJoin();
            artistSongMediaJoinEntity.setArtistId(mediaGroupEntityId)
                    .setSongId(songMediaEntity.getId())
                    .setSongMediaPostId(songMediaEntity.getPostId());
            downloadDao.insertArtistSongMediaJoinEntity(artistSongMediaJoinEntity);
        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Playlist version of the link insert, creating the playlist row on first use and then adding
     * one join for the song.
     */
    private void insertSongMediaWithIdForPlaylist(long songMediaDatabaseId, Playlist playlist) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //first insert mediaGroupEntity or get its id
            PlaylistEntity mediaGroupEntity = downloadDao.getPlaylistByPostId(playlist.getPostId());
            long mediaGroupEntityId;
            if (mediaGroupEntity == null) {
                mediaGroupEntityId = downloadDao.insertPlaylist(PlaylistEntity.convertPlaylistToPlaylistEntity(playlist));
            } else {
                mediaGroupEntityId = mediaGroupEntity.getId();
            }
            //then get songMedia
            SongMediaEntity songMediaEntity = downloadDao.getSongMediaById(songMediaDatabaseId);
            if (songMediaEntity == null) {
                return;
            }

            //then create and insert relation
            PlaylistSongMediaJoinEntity playlistSongMediaJoinEntity = new PlaylistSongMediaJoinEntity();
            playlistSongMediaJoinEntity.setPlaylistId(mediaGroupEntityId)
                    .setSongId(songMediaEntity.getId())
                    .setSongMediaPostId(songMediaEntity.getPostId());
            downloadDao.insertPlaylistSongMediaJoinEntity(playlistSongMediaJoinEntity);
        } catch (Exception e) {
            Utility.handleDatabaseException(e, context);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
    //endregion
    //endregion


    //region *** ===================--EXISTENCE CHECK--=============================== ***

    public boolean isInDownloads(MediaBase mediaBase) {
        // For any SongMedia, both the song and the podcast tables are searched regardless of
        // isPodcast; the || stops after the song lookup when that finds a row. Each lookup opens
        // and closes its own instance. Null and other subtypes give false.
        if (mediaBase == null) {
            return false;
        }
        if (mediaBase instanceof SongMedia) {
            return getSongMediaEntity(mediaBase.getPostId()) != null ||
                    getPodcastMediaEntity(mediaBase.getPostId()) != null;
        } else if (mediaBase instanceof VideoMedia) {
            return getVideoMediaEntity(mediaBase.getPostId()) != null;
        } else {
            return false;
        }
    }

    /**
     * Checks only that the group row exists; isInDownloadsWithSubMedias also checks the songs.
     */
    public boolean isInDownloads(Playlist playlist) {
        if (playlist == null) {
            return false;
        }
        return getPlaylistEntity(playlist.getPostId()) != null;
    }

    /**
     * True when an album row with this post id exists, whatever songs it links.
     */
    public boolean isInDownloads(Album album) {
        if (album == null) {
            return false;
        }
        return getAlbumEntity(album.getPostId()) != null;
    }

    /**
     * True when an artist row with this post id exists.
     */
    public boolean isInDownloads(Artist artist) {
        if (artist == null) {
            return false;
        }
        return getArtistEntity(artist.getPostId()) != null;
    }

    /**
     * Java picks this overload when the argument's static type is MediaGroup, and the method then
     * dispatches again on the runtime type. A UserPlaylist, null or any other subtype returns
     * false.
     */
    public boolean isInDownloads(MediaGroup mediaGroup) {
        if (mediaGroup instanceof Playlist) {
            return isInDownloads((Playlist) mediaGroup);
        } else if (mediaGroup instanceof Album) {
            return isInDownloads((Album) mediaGroup);
        } else if (mediaGroup instanceof Artist) {
            return isInDownloads((Artist) mediaGroup);
        } else {
            return false;
        }
    }


    /**
     * True when the group row exists and every listed song has a song row; the songs need not be
     * linked to this group. An empty list passes whenever the group row exists. A null or other
     * group type returns false.
     */
    public boolean isInDownloadsWithSubMedias(MediaGroup mediaGroup, List<SongMedia> mediaBaseList) {
        if (mediaGroup instanceof Playlist) {
            return isInDownloadsWithSubMedias((Playlist) mediaGroup, mediaBaseList);
        } else if (mediaGroup instanceof Album) {
            return isInDownloadsWithSubMedias((Album) mediaGroup, mediaBaseList);
        } else if (mediaGroup instanceof Artist) {
            return isInDownloadsWithSubMedias((Artist) mediaGroup, mediaBaseList);
        } else if (mediaGroup instanceof UserPlaylist) {
            return isInDownloadsWithSubMedias((UserPlaylist) mediaGroup, mediaBaseList);
        }
        return false;
    }

    /**
     * Stops at the first song without a row. Any caught exception, such as one from a null list or
     * element, returns false.
     */
    private boolean isInDownloadsWithSubMedias(Playlist playlist, List<SongMedia> mediaBaseList) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            if (downloadDao.getPlaylistByPostId(playlist.getPostId()) == null) {
                return false;
            }
            for (SongMedia songMedia : mediaBaseList) {
                if (downloadDao.getSongMediaByPostId(songMedia.getPostId()) == null) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Only the songs are checked; no user playlist row is looked up, so an empty list returns
     * true.
     */
    private boolean isInDownloadsWithSubMedias(UserPlaylist userPlaylist, List<SongMedia> mediaBaseList) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            for (SongMedia songMedia : mediaBaseList) {
                if (downloadDao.getSongMediaByPostId(songMedia.getPostId()) == null) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Album check: the album row must exist, then every song in the list must have a song row.
     */
    private boolean isInDownloadsWithSubMedias(Album album, List<SongMedia> mediaBaseList) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            if (downloadDao.getAlbumByPostId(album.getPostId()) == null) {
                return false;
            }
            for (SongMedia mediaBase : mediaBaseList) {
                if (downloadDao.getSongMediaByPostId(mediaBase.getPostId()) == null) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Artist check with the same rule: the artist row must exist and every listed song must be
     * stored.
     */
    private boolean isInDownloadsWithSubMedias(Artist artist, List<SongMedia> mediaBaseList) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            if (downloadDao.getArtistByPostId(artist.getPostId()) == null) {
                return false;
            }
            for (SongMedia mediaBase : mediaBaseList) {
                if (downloadDao.getSongMediaByPostId(mediaBase.getPostId()) == null) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
    //endregion


    //region *** ===================--FILTERING EXISTING MEDIA FROM DOWNLOAD LIST--=============================== ***
    public List<SongMedia> getFilteredDownloadSongMediaList(MediaGroup mediaGroup, List<MediaBase> mediaBaseList) {
        // Casts every element to SongMedia before filtering. A VideoMedia or other subtype throws
        // ClassCastException here, outside any catch; a null element is cast and added as null.
        List<SongMedia> songMedias = new ArrayList<>();
        for (MediaBase mediaBase : mediaBaseList) {
            songMedias.add((SongMedia) mediaBase);
        }
        return getFilteredDownloadList(mediaGroup, songMedias);
    }

    /**
     * Keeps the songs whose post id has no row in the song table at all, whatever group they came
     * from, in input order. Example: input [A, B, C] with only B stored returns [A, C]. A caught
     * exception returns an empty list, the same result as when every song is already stored.
     */
    public List<SongMedia> getFilteredDownloadSongMediaListSolid(List<SongMedia> songMediaList) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            List<SongMedia> filteredList = new ArrayList<>();
            for (int i = 0; i < songMediaList.size(); i++) {
                if (downloadDao.getSongMediaByPostId(songMediaList.get(i).getPostId()) == null) {
                    filteredList.add(songMediaList.get(i));
                }
            }
            return filteredList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Podcast counterpart of the solid filter, checking each post id against the podcast table
     * only.
     */
    public List<SongMedia> getFilteredDownloadPodcastMediaListSolid(List<SongMedia> songMediaList) {
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            List<SongMedia> filteredList = new ArrayList<>();
            for (int i = 0; i < songMediaList.size(); i++) {
                if (downloadDao.getPodcastMediaByPostId(songMediaList.get(i).getPostId()) == null) {
                    filteredList.add(songMediaList.get(i));
                }
            }
            return filteredList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Group-aware filter that drops only songs already linked to that same group. Example: song A
     * stored through an album but requested for a playlist is kept, whereas
     * getFilteredDownloadSongMediaListSolid would drop it. UserPlaylist, null and other types get
     * an unfiltered copy.
     */
    public List<SongMedia> getFilteredDownloadList(MediaGroup mediaGroup, List<SongMedia> songMediaList) {
        if (mediaGroup instanceof Playlist) {
            return getFilteredDownloadList((Playlist) mediaGroup, songMediaList);
        } else if (mediaGroup instanceof Album) {
            return getFilteredDownloadList((Album) mediaGroup, songMediaList);
        } else if (mediaGroup instanceof Artist) {
            return getFilteredDownloadList((Artist) mediaGroup, songMediaList);
        } else {
            // A copy is returned so that callers may change the result without touching their
            // input list.
            return new ArrayList<>(songMediaList);
        }
    }

    /**
     * Copies the input, then for each stored join removes the first entry with that post id. The
     * break removes at most one entry per join, so a post id listed twice needs two joins to drop
     * both. Example: input [A, B, C, B] with joins for B and D gives [A, C, B]. No group row or no
     * joins returns a full copy; an exception returns an empty list.
     */
    private List<SongMedia> getFilteredDownloadList(Playlist playlist, List<SongMedia> songMediaList) {
        Log.d(TAG, "getFilteredDownloadList: flag-00-size:  "+songMediaList.size() );
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            PlaylistEntity playlistEntity = downloadDao.getPlaylistByPostId(playlist.getPostId());
            Log.d(TAG, "getFilteredDownloadList: flag-01");
            if (playlistEntity == null) {
                return new ArrayList<>(songMediaList);
            } else {
                Log.d(TAG, "getFilteredDownloadList: flag-02");
                List<PlaylistSongMediaJoinEntity> joinEntityList = downloadDao.getAllPlaylistSongMediaJoinEntitiesByPlaylistId(playlistEntity.getId());
                // A null or empty join list means nothing from this group is stored yet, so the
                // whole input is returned as a copy.
                if (joinEntityList == null || joinEntityList.size() == 0) {
                    return new ArrayList<>(songMediaList);
                } else {
                    Log.d(TAG, "getFilteredDownloadList: flag-03");
                    List<SongMedia> filteredList = new ArrayList<>(songMediaList);
                    for (int i = 0; i < joinEntityList.size(); i++) {
                        for (int j = 0; j < filteredList.size(); j++) {
                            if (filteredList.get(j).equalsByPostId(joinEntityList.get(i).getSongMediaPostId())) {
                                // Removing by index inside the indexed loop works only because
                                // break leaves the inner loop at once, so the shifted indices are
                                // never visited.
                                filteredList.remove(j);
                                break;
                            }
                        }
                    }
                    Log.d(TAG, "getFilteredDownloadList: flag-04-size:"+filteredList.size() );
                    return filteredList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Same algorithm over album joins, read through getAllAlbumSongMediaJoinEntitiesByPlaylistId
     * with the album's row id; the local named playlistEntity holds the AlbumEntity.
     */
    private List<SongMedia> getFilteredDownloadList(Album album, List<SongMedia> songMediaList) {
        Log.d(TAG, "getFilteredDownloadList: flag-00-size:  "+songMediaList.size() );
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            AlbumEntity playlistEntity = downloadDao.getAlbumByPostId(album.getPostId());
            Log.d(TAG, "getFilteredDownloadList: flag-01");
            if (playlistEntity == null) {
                return new ArrayList<>(songMediaList);
            } else {
                Log.d(TAG, "getFilteredDownloadList: flag-02");
                List<AlbumSongMediaJoinEntity> joinEntityList = downloadDao.getAllAlbumSongMediaJoinEntitiesByPlaylistId(playlistEntity.getId());
                if (joinEntityList == null || joinEntityList.size() == 0) {
                    return new ArrayList<>(songMediaList);
                } else {
                    Log.d(TAG, "getFilteredDownloadList: flag-03");
                    List<SongMedia> filteredList = new ArrayList<>(songMediaList);
                    for (int i = 0; i < joinEntityList.size(); i++) {
                        for (int j = 0; j < filteredList.size(); j++) {
                            if (filteredList.get(j).equalsByPostId(joinEntityList.get(i).getSongMediaPostId())) {
                                filteredList.remove(j);
                                break;
                            }
                        }
                    }
                    Log.d(TAG, "getFilteredDownloadList: flag-04-size:"+filteredList.size() );
                    return filteredList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Same algorithm over artist joins, read through getAllArtistSongMediaJoinEntitiesByPlaylistId
     * with the artist's row id.
     */
    private List<SongMedia> getFilteredDownloadList(Artist artist, List<SongMedia> songMediaList) {
        Log.d(TAG, "getFilteredDownloadList: flag-00-size:  "+songMediaList.size() );
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            ArtistEntity playlistEntity = downloadDao.getArtistByPostId(artist.getPostId());
            Log.d(TAG, "getFilteredDownloadList: flag-01");
            if (playlistEntity == null) {
                return new ArrayList<>(songMediaList);
            } else {
                Log.d(TAG, "getFilteredDownloadList: flag-02");
                List<ArtistSongMediaJoin> joinEntityList = downloadDao.getAllArtistSongMediaJoinEntitiesByPlaylistId(playlistEntity.getId());
                if (joinEntityList == null || joinEntityList.size() == 0) {
                    return new ArrayList<>(songMediaList);
                } else {
                    Log.d(TAG, "getFilteredDownloadList: flag-03");
                    List<SongMedia> filteredList = new ArrayList<>(songMediaList);
                    for (int i = 0; i < joinEntityList.size(); i++) {
                        for (int j = 0; j < filteredList.size(); j++) {
                            if (filteredList.get(j).equalsByPostId(joinEntityList.get(i).getSongMediaPostId())) {
                                filteredList.remove(j);
                                break;
                            }
                        }
                    }
                    Log.d(TAG, "getFilteredDownloadList: flag-04-size:"+filteredList.size() );
                    return filteredList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
    //endregion


    //region *** ===================--SWAPPING--=============================== ***
    // NOTE: items are read from database, swapped (except their ids) and then updated.

    public void swap2Items(MediaBase item1, MediaBase item2) {
        // The identity check compares references only, so two distinct objects with the same post
        // id still go on to the typed swap. A song paired with a video, or either argument null,
        // does nothing; the casts fix the static types so the typed overloads are chosen.
        if (item1 == item2) {
            return;
        }
        if (item1 instanceof SongMedia && item2 instanceof SongMedia) {
            swap2Items((SongMedia) item1, (SongMedia) item2);
        } else if (item1 instanceof VideoMedia && item2 instanceof VideoMedia) {
            swap2Items((VideoMedia) item1, (VideoMedia) item2);
        }
    }


    /**
     * Swaps the stored contents of two songs or two podcasts while each row keeps its id. A
     * podcast paired with a non-podcast matches neither branch and nothing changes. For songs, the
     * join rows are swapped first so that every album, playlist, artist and user playlist link
     * follows the content to its new row id.
     */
    public void swap2Items(SongMedia item1, SongMedia item2) {
        if (item1 == item2) {
            return;
        }
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();

            // Podcasts have no join rows, so for them trading the row contents is the whole swap.
            if (item1.isPodcast() && item2.isPodcast()) {
                //get first
                PodcastMediaEntity podcastMediaEntity1 = downloadDao.getPodcastMediaByPostId(item1.getPostId());
                PodcastMediaEntity podcastMediaEntity2 = downloadDao.getPodcastMediaByPostId(item2.getPostId());
                //swap
                PodcastMediaEntity.swapWithoutId(podcastMediaEntity1, podcastMediaEntity2);
                //update
                downloadDao.updatePodcastMedia(podcastMediaEntity1);
                downloadDao.updatePodcastMedia(podcastMediaEntity2);
            } else if (!item1.isPodcast() && !item2.isPodcast()) {
                //get first
                SongMediaEntity songMediaEntity1 = downloadDao.getSongMediaByPostId(item1.getPostId());
                SongMediaEntity songMediaEntity2 = downloadDao.getSongMediaByPostId(item2.getPostId());
                // Both ids are read before any write, so an unknown post id throws here, the catch
                // prints it, and the database is left unchanged.
                long songMediaId1 = songMediaEntity1.getId();
                long songMediaId2 = songMediaEntity2.getId();
                // The post ids are captured before swapWithoutId runs, so the joins receive the
                // partner's post id as it was read.
                String songMediaPostId1 = songMediaEntity1.getPostId();
                String songMediaPostId2 = songMediaEntity2.getPostId();
                //swap relations first
                // get all relations for song Media first
                List<AlbumSongMediaJoinEntity> albumSongMediaJoinEntities1 = downloadDao.getAllAlbumSongMediaJoinEntitiesBySongId(songMediaId1);
                // All eight lists are read before any join is rewritten. If song 2's lists were
                // read after song 1's joins had been moved onto id 2, the second pass would move
                // those joins straight back.
                List<PlaylistSongMediaJoinEntity> playlistSongMediaJoinEntities1 = downloadDao.getAllPlaylistSongMediaJoinEntitiesBySongId(songMediaId1);
                List<ArtistSongMediaJoin> artistSongMediaJoinEntities1 = downloadDao.getAllArtistSongMediaJoinEntitiesBySongId(songMediaId1);
                List<UserPlaylistSongMediaJoinEntity> userPlaylistSongMediaJoinEntities1 = downloadDao.getAllUserPlaylistSongMediaJoinEntitiesBySongId(songMediaId1);
                // get all relations for other song Media then
                List<AlbumSongMediaJoinEntity> albumSongMediaJoinEntities2 = downloadDao.getAllAlbumSongMediaJoinEntitiesBySongId(songMediaId2);
                List<PlaylistSongMediaJoinEntity> playlistSongMediaJoinEntities2 = downloadDao.getAllPlaylistSongMediaJoinEntitiesBySongId(songMediaId2);
                List<ArtistSongMediaJoin> artistSongMediaJoinEntities2 = downloadDao.getAllArtistSongMediaJoinEntitiesBySongId(songMediaId2);
                List<UserPlaylistSongMediaJoinEntity> userPlaylistSongMediaJoinEntities2 = downloadDao.getAllUserPlaylistSongMediaJoinEntitiesBySongId(songMediaId2);

                //swap first relations
                for (AlbumSongMediaJoinEntity entity : albumSongMediaJoinEntities1) {
                    // Each join is deleted and reinserted with the new song id and post id rather
                    // than updated in place. Example: song rows 10 and 20, album 5 linked to 10
                    // and playlist 7 linked to 20; afterwards album 5 links to 20 and playlist 7
                    // to 10, and swapWithoutId then moves each song's data to the other id.
                    downloadDao.deleteAllAlbumSongMediaJoinEntity(entity);
                    entity.setSongId(songMediaId2);
                    entity.setSongMediaPostId(songMediaPostId2);
                    downloadDao.insertAlbumSongMediaJoinEntity(entity);
                }
                for (PlaylistSongMediaJoinEntity entity : playlistSongMediaJoinEntities1) {
                    downloadDao.deleteAllPlaylistSongMediaJoinEntity(entity);
                    entity.setSongId(songMediaId2);
                    entity.setSongMediaPostId(songMediaPostId2);
                    downloadDao.insertPlaylistSongMediaJoinEntity(entity);
                }
                for (ArtistSongMediaJoin entity : artistSongMediaJoinEntities1) {
                    downloadDao.deleteAllArtistSongMediaJoinEntity(entity);
                    entity.setSongId(songMediaId2);
                    entity.setSongMediaPostId(songMediaPostId2);
                    downloadDao.insertArtistSongMediaJoinEntity(entity);
                }
                for (UserPlaylistSongMediaJoinEntity entity : userPlaylistSongMediaJoinEntities1) {
                    downloadDao.deleteUserPlaylistSongMediaJoinEntity(entity);
                    entity.setSongId(songMediaId2);
                    entity.setSongMediaPostId(songMediaPostId2);
                    downloadDao.insertUserPlaylistSongMediaJoinEntity(entity);
                }

                //swap second relations
                for (AlbumSongMediaJoinEntity entity : albumSongMediaJoinEntities2) {
                    // The second pass uses the lists read before the first pass, so it moves only
                    // joins that originally belonged to song 2.
                    downloadDao.deleteAllAlbumSongMediaJoinEntity(entity);
                    entity.setSongId(songMediaId1);
                    entity.setSongMediaPostId(songMediaPostId1);
                    downloadDao.insertAlbumSongMediaJoinEntity(entity);
                }
                for (PlaylistSongMediaJoinEntity entity : playlistSongMediaJoinEntities2) {
                    downloadDao.deleteAllPlaylistSongMediaJoinEntity(entity);
                    entity.setSongId(songMediaId1);
                    entity.setSongMediaPostId(songMediaPostId1);
                    downloadDao.insertPlaylistSongMediaJoinEntity(entity);
                }
                for (ArtistSongMediaJoin entity : artistSongMediaJoinEntities2) {
                    downloadDao.deleteAllArtistSongMediaJoinEntity(entity);
                    entity.setSongId(songMediaId1);
                    entity.setSongMediaPostId(songMediaPostId1);
                    downloadDao.insertArtistSongMediaJoinEntity(entity);
                }
                for (UserPlaylistSongMediaJoinEntity entity : userPlaylistSongMediaJoinEntities2) {
                    downloadDao.deleteUserPlaylistSongMediaJoinEntity(entity);
                    entity.setSongId(songMediaId1);
                    entity.setSongMediaPostId(songMediaPostId1);
                    downloadDao.insertUserPlaylistSongMediaJoinEntity(entity);
                }

                //swap
                SongMediaEntity.swapWithoutId(songMediaEntity1, songMediaEntity2);
                //update
                downloadDao.updateSongMedia(songMediaEntity1);
                // Both updates are keyed by the unchanged ids, so each row keeps its primary key
                // and only its other columns change.
                downloadDao.updateSongMedia(songMediaEntity2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }

    }

    /**
     * Videos have no join rows, so the swap only trades the non-id fields of the two rows and
     * writes both back.
     */
    public void swap2Items(VideoMedia item1, VideoMedia item2) {
        if (item1 == item2) {
            return;
        }
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //get first
            VideoMediaEntity videoMediaEntity1 = downloadDao.getVideoMediaByPostId(item1.getPostId());
            VideoMediaEntity videoMediaEntity2 = downloadDao.getVideoMediaByPostId(item2.getPostId());
            //swap
            VideoMediaEntity.swapWithoutId(videoMediaEntity1, videoMediaEntity2);
            //update
            downloadDao.updateVideoMedia(videoMediaEntity1);
            downloadDao.updateVideoMedia(videoMediaEntity2);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Swaps the contents of two album rows while re-pointing their join rows, so each set of songs
     * stays with the album data it belonged to. Both join lists are read before any rewrite, and
     * an unknown post id throws at getId before anything is written. Example: rows 3 and 4 with
     * songs [A] and [B, C] end with row 3 holding the second album's data and [B, C], and row 4
     * the first album's data and [A].
     */
    public void swap2Items(Album item1, Album item2) {
        if (item1 == item2) {
            return;
        }
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //get first
            AlbumEntity albumEntity1 = downloadDao.getAlbumByPostId(item1.getPostId());
            AlbumEntity albumEntity2 = downloadDao.getAlbumByPostId(item2.getPostId());
            long albumId1 = albumEntity1.getId();
            long albumId2 = albumEntity2.getId();

            // get all relations of each album
            List<AlbumSongMediaJoinEntity> albumSongMediaJoinEntities1 = downloadDao.getAllAlbumSongMediaJoinEntitiesByAlbumId(albumId1);
            List<AlbumSongMediaJoinEntity> albumSongMediaJoinEntities2 = downloadDao.getAllAlbumSongMediaJoinEntitiesByAlbumId(albumId2);

            //swap first relations
            for (AlbumSongMediaJoinEntity entity : albumSongMediaJoinEntities1) {
                // Each join is reinserted with the other album's id; the song id and post id stay
                // as they were.
                downloadDao.deleteAllAlbumSongMediaJoinEntity(entity);
                entity.setAlbumId(albumId2);
                downloadDao.insertAlbumSongMediaJoinEntity(entity);
            }

            //swap second relations
            for (AlbumSongMediaJoinEntity entity : albumSongMediaJoinEntities2) {
                downloadDao.deleteAllAlbumSongMediaJoinEntity(entity);
                entity.setAlbumId(albumId1);
                downloadDao.insertAlbumSongMediaJoinEntity(entity);
            }
            //swap
            AlbumEntity.swapWithoutId(albumEntity1, albumEntity2);
            //update
            downloadDao.updateAlbum(albumEntity1);
            downloadDao.updateAlbum(albumEntity2);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Playlist swap following the album pattern: read both playlists and both join lists, re-point
     * each join to the other playlist id, trade the non-id fields and update both rows.
     */
    public void swap2Items(final Playlist item1, final Playlist item2) {
        if (item1 == item2) {
            return;
        }
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //get first
            PlaylistEntity playlistEntity1 = downloadDao.getPlaylistByPostId(item1.getPostId());
            PlaylistEntity playlistEntity2 = downloadDao.getPlaylistByPostId(item2.getPostId());
            long playlistId1 = playlistEntity1.getId();
            long playlistId2 = playlistEntity2.getId();

            // get all relations of each playlist
            List<PlaylistSongMediaJoinEntity> playlistSongMediaJoinEntities1 = downloadDao.getAllPlaylistSongMediaJoinEntitiesByPlaylistId(playlistId1);
            List<PlaylistSongMediaJoinEntity> playlistSongMediaJoinEntities2 = downloadDao.getAllPlaylistSongMediaJoinEntitiesByPlaylistId(playlistId2);

            //swap first relations
            for (PlaylistSongMediaJoinEntity entity : playlistSongMediaJoinEntities1) {
                downloadDao.deleteAllPlaylistSongMediaJoinEntity(entity);
                entity.setPlaylistId(playlistId2);
                downloadDao.insertPlaylistSongMediaJoinEntity(entity);
            }

            //swap second relations
            for (PlaylistSongMediaJoinEntity entity : playlistSongMediaJoinEntities2) {
                downloadDao.deleteAllPlaylistSongMediaJoinEntity(entity);
                entity.setPlaylistId(playlistId1);
                downloadDao.insertPlaylistSongMediaJoinEntity(entity);
            }
            //swap
            PlaylistEntity.swapWithoutId(playlistEntity1, playlistEntity2);
            //update
            downloadDao.updatePlaylist(playlistEntity1);
            downloadDao.updatePlaylist(playlistEntity2);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * User playlist swap. Rows are found through getUserPlaylistByName with each post id, their
     * joins are exchanged by user playlist id, and then the contents are swapped and both rows are
     * updated.
     */
    public void swap2Items(final UserPlaylist item1, final UserPlaylist item2) {
        if (item1 == item2) {
            return;
        }
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //get first
            UserPlaylistEntity userPlaylistEntity1 = downloadDao.getUserPlaylistByName(item1.getPostId());
            UserPlaylistEntity userPlaylistEntity2 = downloadDao.getUserPlaylistByName(item2.getPostId());
            long userPlaylistId1 = userPlaylistEntity1.getId();
            long userPlaylistId2 = userPlaylistEntity2.getId();

            // get all relations of each user playlist
            List<UserPlaylistSongMediaJoinEntity> userPlaylistSongMediaJoinEntities1 = downloadDao.getAllUserPlaylistSongMediaJoinEntitiesByUserPlaylistId(userPlaylistId1);
            List<UserPlaylistSongMediaJoinEntity> userPlaylistSongMediaJoinEntities2 = downloadDao.getAllUserPlaylistSongMediaJoinEntitiesByUserPlaylistId(userPlaylistId2);

            //swap first relations
            for (UserPlaylistSongMediaJoinEntity entity : userPlaylistSongMediaJoinEntities1) {
                downloadDao.deleteUserPlaylistSongMediaJoinEntity(entity);
                entity.setUserPlaylistId(userPlaylistId2);
                downloadDao.insertUserPlaylistSongMediaJoinEntity(entity);
            }

            //swap second relations
            for (UserPlaylistSongMediaJoinEntity entity : userPlaylistSongMediaJoinEntities2) {
                downloadDao.deleteUserPlaylistSongMediaJoinEntity(entity);
                entity.setUserPlaylistId(userPlaylistId1);
                downloadDao.insertUserPlaylistSongMediaJoinEntity(entity);
            }
            //swap
            UserPlaylistEntity.swapWithoutId(userPlaylistEntity1, userPlaylistEntity2);
            //update
            downloadDao.updateUserPlaylist(userPlaylistEntity1);
            downloadDao.updateUserPlaylist(userPlaylistEntity2);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Artist swap, reading joins through getAllArtistSongMediaJoinEntitiesByArtist and exchanging
     * their artist ids before the rows trade contents.
     */
    public void swap2Items(final Artist item1, Artist item2) {
        if (item1 == item2) {
            return;
        }
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            //get first
            ArtistEntity artistEntity1 = downloadDao.getArtistByPostId(item1.getPostId());
            ArtistEntity artistEntity2 = downloadDao.getArtistByPostId(item2.getPostId());
            long artistId1 = artistEntity1.getId();
            long artistId2 = artistEntity2.getId();

            // get all relations of each artist
            List<ArtistSongMediaJoin> artistSongMediaJoinEntities1 = downloadDao.getAllArtistSongMediaJoinEntitiesByArtist(artistId1);
            List<ArtistSongMediaJoin> artistSongMediaJoinEntities2 = downloadDao.getAllArtistSongMediaJoinEntitiesByArtist(artistId2);

            //swap first relations
            for (ArtistSongMediaJoin entity : artistSongMediaJoinEntities1) {
                downloadDao.deleteAllArtistSongMediaJoinEntity(entity);
                entity.setArtistId(artistId2);
                downloadDao.insertArtistSongMediaJoinEntity(entity);
            }

            //swap second relations
            for (ArtistSongMediaJoin entity : artistSongMediaJoinEntities2) {
                downloadDao.deleteAllArtistSongMediaJoinEntity(entity);
                entity.setArtistId(artistId1);
                downloadDao.insertArtistSongMediaJoinEntity(entity);
            }
            //swap
            ArtistEntity.swapWithoutId(artistEntity1, artistEntity2);
            //update
            downloadDao.updateArtist(artistEntity1);
            downloadDao.updateArtist(artistEntity2);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
    //endregion

    //region Others
    public void checkMediaBaseEntitiesExistence() {
        // Drops song, podcast and video entries whose files isFileMissing reports as gone,
        // deleting through deleteSongMedia or deleteVideoMedia so their remaining files and join
        // rows are handled as in an ordinary delete. Each table is listed by its own helper and
        // processed on a parallel stream, so several deletions may run at once, each building and
        // closing its own database instance. Per-item try blocks keep one failed deletion from
        // stopping the rest.
        try {
            Log.d(TAG, "checkMediaBaseEntitiesExistence: flag-00");
            // Each entity is logged as JSON and then converted back to a SongMedia, because
            // deleteSongMedia works from the model's link getters and post id.
            getAllSongMediaEntities().parallelStream().filter(songMediaEntity -> songMediaEntity.isFileMissing(context)).forEach(songMediaEntity -> {
                try {
                    Log.d(TAG, "checkMediaBaseEntitiesExistence: deleting songMediaEntity: " + GsonManager.gsonDefault.toJson(songMediaEntity));
                    deleteSongMedia(SongMediaEntity.convertToSongMedia(songMediaEntity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            getAllPodcastMediaEntities().parallelStream().filter(podcastMediaEntity -> podcastMediaEntity.isFileMissing(context)).forEach(podcastMediaEntity -> {
                try {
                    Log.d(TAG, "checkMediaBaseEntitiesExistence: deleting podcastMediaEntity: " + GsonManager.gsonDefault.toJson(podcastMediaEntity));
                    // Podcasts also go through deleteSongMedia, whose isPodcast branch decides
                    // between the podcast table and the song table with its joins.
                    deleteSongMedia(PodcastMediaEntity.convertToSongMedia(podcastMediaEntity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            getAllVideoMediaEntities().parallelStream().filter(videoMediaEntity -> videoMediaEntity.isFileMissing(context)).forEach(videoMediaEntity -> {
                try {
                    Log.d(TAG, "checkMediaBaseEntitiesExistence: deleting videoMediaEntity: " + GsonManager.gsonDefault.toJson(videoMediaEntity));
                    // A missing video file leads to deleting all three resolution files and the
                    // row through deleteVideoMedia.
                    deleteVideoMedia(VideoMediaEntity.convertToVideoMedia(videoMediaEntity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves every stored download whose path FileUtils reports as being in public storage into the
     * app's song, podcast or video directory, then writes the new paths back. One instance stays
     * open for the updates while the get-all helpers each open and close another to read rows. A
     * move that returns null stores an empty string, not the old path. Each entity has its own
     * try, so one failed move skips only that entity's update.
     */
    public void migrateAllDownloadedContentsIntoScopedStorage() {
        Log.d(TAG, "migrateAllDownloadedContentsIntoScopedStorage: flag-00");
        DownloadDatabase database = null;
        try {
            database = getDatabase();
            DownloadDao downloadDao = database.downloadDao();
            // The three destination directories are resolved once and reused for every entity of
            // their kind.
            File musicDestination = Utility.getExternalApplicationSongDownloadDirectory(context);
            File podcastDestination = Utility.getExternalApplicationPodcastDownloadDirectory(context);
            File videoDestination = Utility.getExternalApplicationVideoDownloadDirectory(context);
            // region MediaBase migration
            // region SongMedia
            getAllSongMediaEntities().stream().forEach(songMediaEntity -> {
                try {
                    // The five song link fields are checked in a fixed order, and each check reads
                    // the entity as the earlier steps left it, because a move also rewrites
                    // related fields. For example, moving getDownloadLink also sets the download
                    // LQ link and the LQ link, so the fourth check reads the new download LQ path.
                    String downloadLink = null;
                    if (FileUtils.isInPublicStorage(songMediaEntity.getLqLink())) {
                        File newFile = FileUtils.moveFileToDirectory(new File(songMediaEntity.getLqLink()), musicDestination);
                        downloadLink = newFile != null ? newFile.getAbsolutePath() : "";
                        songMediaEntity.setLqLink(downloadLink)
                                .setDownloadLqLink(downloadLink);
                    }
                    String hqLink = null;
                    if (FileUtils.isInPublicStorage(songMediaEntity.getHqLink())) {
                        File newFile = FileUtils.moveFileToDirectory(new File(songMediaEntity.getHqLink()), musicDestination);
                        hqLink = newFile != null ? newFile.getAbsolutePath() : "";
                        songMediaEntity.setHqLink(hqLink)
                                .setDownloadHqLink(hqLink);
                    }
                    String downloadLqLink = null;
                    if (FileUtils.isInPublicStorage(songMediaEntity.getDownloadLink())) {
                        File newFile = FileUtils.moveFileToDirectory(new File(songMediaEntity.getDownloadLink()), musicDestination);
                        downloadLqLink = newFile != null ? newFile.getAbsolutePath() : "";
                        songMediaEntity.setDownloadLink(downloadLqLink)
                                .setDownloadLqLink(downloadLqLink)
                                .setLqLink(downloadLqLink);
                    }
                    String downloadHqLink = null;
                    if (FileUtils.isInPublicStorage(songMediaEntity.getDownloadLqLink())) {
                        File newFile = FileUtils.moveFileToDirectory(new File(songMediaEntity.getDownloadLqLink()), musicDestination);
                        downloadHqLink = newFile != null ? newFile.getAbsolutePath() : "";
                        songMediaEntity.setDownloadLqLink(downloadHqLink)
                                .setDownloadLink(downloadHqLink)
                                .setLqLink(downloadHqLink);
                    }
                    String newDownloadHqLink = null;
                    if (FileUtils.isInPublicStorage(songMediaEntity.getDownloadHqLink())) {
                        File newFile = FileUtils.moveFileToDirectory(new File(songMediaEntity.getDownloadHqLink()), musicDestination);
                        newDownloadHqLink = newFile != null ? newFile.getAbsolutePath() : "";
                        songMediaEntity.setDownloadHqLink(newDownloadHqLink)
                                .setHqLink(newDownloadHqLink);
                    }

                    // Every song entity is written back, including one whose paths were all
                    // outside public storage.
                    downloadDao.updateSongMedia(songMediaEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            //endregion

            // region PodcastMediaEntity
            getAllPodcastMediaEntities().stream().forEach(podcastMediaEntity -> {
                // Podcast entities migrate three fields independently; each setter touches only
                // its own field, with no cross-field copying as in the song case.
                try {
                    String downloadLink = null;
                    if (FileUtils.isInPublicStorage(podcastMediaEntity.getLqLink())) {
                        File newFile = FileUtils.moveFileToDirectory(new File(podcastMediaEntity.getLqLink()), podcastDestination);
                        downloadLink = newFile != null ? newFile.getAbsolutePath() : "";
                        podcastMediaEntity.setLqLink(downloadLink);
                    }
                    String hqLink = null;
                    if (FileUtils.isInPublicStorage(podcastMediaEntity.getHqLink())) {
                        File newFile = FileUtils.moveFileToDirectory(new File(podcastMediaEntity.getHqLink()), podcastDestination);
                        hqLink = newFile != null ? newFile.getAbsolutePath() : "";
                        podcastMediaEntity.setHqLink(hqLink);
                    }
                    String downloadLqLink = null;
                    if (FileUtils.isInPublicStorage(podcastMediaEntity.getDownloadLink())) {
                        File newFile = FileUtils.moveFileToDirectory(new File(podcastMediaEntity.getDownloadLink()), podcastDestination);
                        downloadLqLink = newFile != null ? newFile.getAbsolutePath() : "";
                        podcastMediaEntity.setDownloadLink(downloadLqLink);
                    }

                    // The podcast row is updated even when none of its three paths needed moving.
                    downloadDao.updatePodcastMedia(podcastMediaEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            //endregion

            //region VideoMediaEntity
            getAllVideoMediaEntities().stream().forEach(videoMediaEntity -> {
                // Video entities migrate the download link and the three resolution links, each
                // move and setter affecting only its own field.
                try {
                    String downloadLink = null;
                    if (FileUtils.isInPublicStorage(videoMediaEntity.getDownloadLink())) {
                        File newFile = FileUtils.moveFileToDirectory(new File(videoMediaEntity.getDownloadLink()), videoDestination);
                        downloadLink = newFile != null ? newFile.getAbsolutePath() : "";
                        videoMediaEntity.setDownloadLink(downloadLink);
                    }
                    String p480Link = null;
                    if (FileUtils.isInPublicStorage(videoMediaEntity.getP480Link())) {
                        File newFile = FileUtils.moveFileToDirectory(new File(videoMediaEntity.getP480Link()), videoDestination);
                        p480Link = newFile != null ? newFile.getAbsolutePath() : "";
                        videoMediaEntity.setP480Link(p480Link);
                    }
                    String p720Link = null;
                    if (FileUtils.isInPublicStorage(videoMediaEntity.getP720Link())) {
                        File newFile = FileUtils.moveFileToDirectory(new File(videoMediaEntity.getP720Link()), videoDestination);
                        p720Link = newFile != null ? newFile.getAbsolutePath() : "";
                        videoMediaEntity.setP720Link(p720Link);
                    }
                    String p1080Link = null;
                    if (FileUtils.isInPublicStorage(videoMediaEntity.getP1080Link())) {
                        File newFile = FileUtils.moveFileToDirectory(new File(videoMediaEntity.getP1080Link()), videoDestination);
                        p1080Link = newFile != null ? newFile.getAbsolutePath() : "";
                        videoMediaEntity.setP1080Link(p1080Link);
                    }

                    // The video row is written back unconditionally, mirroring the song and
                    // podcast passes.
                    downloadDao.updateVideoMedia(videoMediaEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            //endregion
            //endregion
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
    //endregion


}
