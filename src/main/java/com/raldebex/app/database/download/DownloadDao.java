/*
 * Room data-access interface for locally stored albums, playlists, user playlists, artists and
 * video, song and podcast media, plus the four join tables that link songs to albums, playlists,
 * user playlists and artists. Each table gets the same set of calls: insert returning the new row
 * id, delete by post_id (or name) or by entity, delete all, list (whole, limited, or highest id
 * first), lookup by id or post_id, and update. Song lists for a collection come from inner joins
 * of song_medias with the matching join table. Join rows also carry song_post_id, so links can be
 * removed by a song's post id without first loading the song.
 */
package com.raldebex.app.database.download;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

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

import java.util.List;

@Dao
public interface DownloadDao {
    // --------Album---------
    @Insert
    long insertAlbum(AlbumEntity album);

    /**
     * Matches on post_id rather than the primary key, so every album row sharing that post id is
     * removed in one statement. A post id that matches nothing is a silent no-op.
     */
    @Query("delete from albums where post_id =:postId")
    void deleteAlbum(String postId);

    /**
     * The overload taking an entity deletes by the entity's primary key only; the other fields of
     * the passed object are ignored.
     */
    @Delete
    void deleteAlbum(AlbumEntity album);

    @Query("delete from albums")
    void deleteAllAlbums();

    @Query("select * from albums")
    List<AlbumEntity> getAllAlbums();

    /**
     * Orders by id descending before limiting, so limit 3 over ids 1 to 10 yields 10, 9, 8. In
     * SQLite a negative limit means no limit, and 0 returns an empty list.
     */
    @Query("select * from albums order by id desc limit :limit")
    List<AlbumEntity> getAllAlbumsReversedLimited(long limit);

    /**
     * Has no ORDER BY, so which rows fill the limit is left to SQLite's scan order; use the
     * reversed variant when a stable order matters.
     */
    @Query("select * from albums limit :limit")
    List<AlbumEntity> getAllAlbumsLimited(long limit);

    @Query("select * from albums where id =:albumId")
    AlbumEntity getAlbumById(long albumId);

    /**
     * If several albums share a post_id, Room maps only the first returned row.
     */
    @Query("select * from albums where post_id =:postId")
    AlbumEntity getAlbumByPostId(String postId);

    /**
     * Writes every column of the row whose primary key matches the entity; if no row has that key,
     * nothing changes.
     */
    @Update
    void updateAlbum(AlbumEntity album);
    //--------Album End---------

    //--------Playlist---------

    @Insert
    long insertPlaylist(PlaylistEntity playlist);

    /**
     * Same post_id rule as the album delete: all playlist rows with this post id go.
     */
    @Query("delete from playlists where post_id =:postId")
    void deletePlaylist(String postId);

    @Delete
    void deletePlaylist(PlaylistEntity playlist);

    @Query("delete from playlists")
    void deleteAllPlaylists();

    @Query("select * from playlists")
    List<PlaylistEntity> getAllPlaylists();

    @Query("select * from playlists limit :limit")
    List<PlaylistEntity> getAllPlaylistsLimited(long limit);

    /**
     * Highest playlist ids first, mirroring the album variant.
     */
    @Query("select * from playlists order by id desc limit :limit")
    List<PlaylistEntity> getAllPlaylistsReversedLimited(long limit);

    @Query("select * from playlists where id =:playlistId")
    PlaylistEntity getPlaylistById(long playlistId);

    @Query("select * from playlists where post_id =:postId")
    PlaylistEntity getPlaylistByPostId(String postId);

    @Update
    void updatePlaylist(PlaylistEntity playlist);

    //--------Playlist End---------

    //--------UserPlaylist ---------

    @Insert
    long insertUserPlaylist(UserPlaylistEntity userPlaylist);

    /**
     * User playlists are keyed here by name, not post id, so every playlist with that exact name
     * is deleted together.
     */
    @Query("delete from user_playlists where name =:name")
    void deleteUserPlaylist(String name);

    @Delete
    void deleteUserPlaylist(UserPlaylistEntity userPlaylist);

    @Query("delete from user_playlists")
    void deleteAllUserPlaylists();

    @Query("select * from user_playlists")
    List<UserPlaylistEntity> getAllUserPlaylists();

    /**
     * Exact, case-sensitive text match under SQLite's default collation; the first row wins if
     * names repeat.
     */
    @Query("select * from user_playlists where name =:name")
    UserPlaylistEntity getUserPlaylistByName(String name);

    @Update
    void updateUserPlaylist(UserPlaylistEntity userPlaylist);

    //--------UserPlaylist end ---------

    //--------Artist---------
    @Insert
    long insertArtist(ArtistEntity artist);

    /**
     * Deletes artist rows by post id only; join rows in artist_song_media_joins are left as they
     * are by this statement.
     */
    @Query("delete from artists where post_id =:postId")
    void deleteArtist(String postId);

    @Delete
    void deleteArtist(ArtistEntity artist);

    @Query("delete from artists")
    void deleteAllArtists();

    @Query("select * from artists")
    List<ArtistEntity> getAllArtists();

    @Query("select * from artists limit :limit")
    List<ArtistEntity> getAllArtistsLimited(long limit);

    /**
     * Returns up to limit artists, largest id first.
     */
    @Query("select * from artists order by id desc limit :limit")
    List<ArtistEntity> getAllArtistsReversedLimited(long limit);

    @Query("select * from artists where id =:artistId")
    ArtistEntity getArtistById(long artistId);

    @Query("select * from artists where post_id =:postId")
    ArtistEntity getArtistByPostId(String postId);

    @Update
    void updateArtist(ArtistEntity artist);
    //--------Artist End---------

    //--------Video Media---------
    @Insert
    long insertVideoMedia(VideoMediaEntity videoMedia);

    /**
     * Removes every video row carrying this post id.
     */
    @Query("delete from video_medias where post_id =:postId")
    void deleteVideoMedia(String postId);

    @Delete
    void deleteVideoMedia(VideoMediaEntity videoMedia);

    @Query("delete from video_medias")
    void deleteAllVideoMedias();

    @Query("select * from video_medias")
    List<VideoMediaEntity> getAllVideoMedias();

    @Query("select * from video_medias order by id desc limit :limit")
    List<VideoMediaEntity> getAllVideoMediasReversedLimited(long limit);

    @Query("select * from video_medias limit :limit")
    List<VideoMediaEntity> getAllVideoMediasLimited(long limit);

    @Query("select * from video_medias where id =:videoMediaId")
    VideoMediaEntity getVideoMediaById(long videoMediaId);

    /**
     * Returns null when no video has this post id, so callers must check before use.
     */
    @Query("select * from video_medias where post_id =:postId")
    VideoMediaEntity getVideoMediaByPostId(String postId);

    @Update
    void updateVideoMedia(VideoMediaEntity videoMedia);
    //--------Video Media End---------

    //--------Song Media---------
    @Insert
    long insertSongMedia(SongMediaEntity songMedia);

    /**
     * Deletes the song row by post id; links to it in the four join tables are removed by their
     * own song_post_id deletes further down.
     */
    @Query("delete from song_medias where post_id =:postId")
    void deleteSongMedia(String postId);

    @Delete
    void deleteSongMedia(SongMediaEntity songMedia);

    @Query("delete from song_medias")
    void deleteAllSongMedias();

    @Query("select * from song_medias")
    List<SongMediaEntity> getAllSongMedias();

    @Query("select * from song_medias order by id desc limit :limit")
    List<SongMediaEntity> getAllSongMediasReversedLimited(long limit);

    @Query("select * from song_medias limit :limit")
    List<SongMediaEntity> getAllSongMediasLimited(long limit);
    /**
     * Inner join from the playlist join table to song_medias: only songs with a link row for this
     * playlist come back. There is no DISTINCT, so a song linked twice to playlist 5 appears
     * twice, and a link whose song_id has no song row is dropped.
     */
    @Query("select t1.* from song_medias as t1 inner join playlist_song_media_joins as t2 on t2.song_id = t1.id where t2.playlist_id =:playlistId")
    List<SongMediaEntity> getAllSongMediasForPlaylistById(long playlistId);

    /**
     * Same join pattern keyed by album_id on album_song_media_joins; rows come back in SQLite's
     * join order, since there is no ORDER BY.
     */
    @Query("select t1.* from song_medias as t1 inner join album_song_media_joins as t2 on t2.song_id = t1.id where t2.album_id =:albumId")
    List<SongMediaEntity> getAllSongMediasForAlbumById(long albumId);

    /**
     * Same join pattern over user_playlist_song_media_joins, filtered by user_playlist_id.
     */
    @Query("select t1.* from song_medias as t1 inner join user_playlist_song_media_joins as t2 on t2.song_id = t1.id where t2.user_playlist_id =:userPlaylistId")
    List<SongMediaEntity> getAllSongMediasForUserPlaylistById(long userPlaylistId);

    /**
     * Same join pattern over artist_song_media_joins, filtered by artist_id.
     */
    @Query("select t1.* from song_medias as t1 inner join artist_song_media_joins as t2 on t2.song_id = t1.id where t2.artist_id =:artistId")
    List<SongMediaEntity> getAllSongMediasForArtistById(long artistId);

    @Query("select * from song_medias where id =:songMediaId")
    SongMediaEntity getSongMediaById(long songMediaId);

    @Query("select * from song_medias where post_id =:postId")
    SongMediaEntity getSongMediaByPostId(String postId);

    @Update
    void updateSongMedia(SongMediaEntity songMedia);
    //--------Song Media End---------

    //--------Podcast Media---------
    @Insert
    long insertPodcastMedia(PodcastMediaEntity podcastMedia);

    /**
     * Removes every podcast row carrying this post id.
     */
    @Query("delete from podcast_medias where post_id =:postId")
    void deletePodcastMedia(String postId);

    @Delete
    void deletePodcastMedia(PodcastMediaEntity podcastMedia);

    @Query("delete from podcast_medias")
    void deleteAllPodcastMedias();

    @Query("select * from podcast_medias")
    List<PodcastMediaEntity> getAllPodcastMedias();

    /**
     * Largest podcast ids first, capped at limit.
     */
    @Query("select * from podcast_medias order by id desc limit :limit")
    List<PodcastMediaEntity> getAllPodcastMediasReversedLimited(long limit);

    @Query("select * from podcast_medias limit :limit")
    List<PodcastMediaEntity> getAllPodcastMediasLimited(long limit);

    @Query("select * from podcast_medias where id =:podcastMediaId")
    PodcastMediaEntity getPodcastMediaById(long podcastMediaId);

    @Query("select * from podcast_medias where post_id =:postId")
    PodcastMediaEntity getPodcastMediaByPostId(String postId);

    @Update
    void updatePodcastMedia(PodcastMediaEntity podcastMedia);
    //--------Podcast Media End---------

    //--------PlaylistSongMediaJoinEntity---------
    @Insert
    void insertPlaylistSongMediaJoinEntity(PlaylistSongMediaJoinEntity joinEntity);

    /**
     * Clears every song link of one playlist in one statement; the songs themselves stay in
     * song_medias.
     */
    @Query("delete from playlist_song_media_joins where playlist_id =:playlistId")
    void deleteAllPlaylistSongMediaJoinEntityByPlaylistId(long playlistId);

    /**
     * Removes a song from every playlist at once using the post id stored on the link row.
     */
    @Query("delete from playlist_song_media_joins where song_post_id =:songMediaPostId")
    void deleteAllPlaylistSongMediaJoinEntityBySongPostId(String songMediaPostId);

    @Query("delete from playlist_song_media_joins")
    void deleteAllPlaylistSongMediaJoinEntities();

    /**
     * Despite the name, this removes the single link row whose primary key matches the entity.
     */
    @Delete
    void deleteAllPlaylistSongMediaJoinEntity(PlaylistSongMediaJoinEntity joinEntity);

    @Query("select * from playlist_song_media_joins where playlist_id =:playlistId and song_id=:songId")
    PlaylistSongMediaJoinEntity getPlaylistSongMediaJoinEntity(String playlistId, long songId);

    /**
     * Returns the raw link rows rather than the songs, for callers that need link fields.
     */
    @Query("select * from playlist_song_media_joins where playlist_id =:id")
    List<PlaylistSongMediaJoinEntity> getAllPlaylistSongMediaJoinEntitiesByPlaylistId(long id);
    @Query("select * from playlist_song_media_joins where song_id =:id")
    List<PlaylistSongMediaJoinEntity> getAllPlaylistSongMediaJoinEntitiesBySongId(long id);
    /**
     * Any one link for the song, with no ordering; a non-null result means the song belongs to at
     * least one playlist.
     */
    @Query("select * from playlist_song_media_joins where song_id =:songId limit 1")
    PlaylistSongMediaJoinEntity getFirstPlaylistSongMediaJoinEntityBySongId(long songId);

    @Update
    void updatePlaylistSongMediaJoinEntity(PlaylistSongMediaJoinEntity joinEntity);
    //--------PlaylistSongMediaJoinEntity end---------

    //--------AlbumSongMediaJoinEntity---------
    @Insert
    void insertAlbumSongMediaJoinEntity(AlbumSongMediaJoinEntity joinEntity);

    /**
     * Clears every song link of one album; the song rows are kept.
     */
    @Query("delete from album_song_media_joins where album_id =:albumId")
    void deleteAllAlbumSongMediaJoinEntityByAlbumId(long albumId);

    @Query("delete from album_song_media_joins where song_post_id =:songMediaPostId")
    void deleteAllAlbumSongMediaJoinEntityBySongPostId(String songMediaPostId);

    @Query("delete from album_song_media_joins")
    void deleteAllAlbumSongMediaJoinEntities();

    /**
     * Deletes one album link by primary key, not every link.
     */
    @Delete
    void deleteAllAlbumSongMediaJoinEntity(AlbumSongMediaJoinEntity joinEntity);

    @Query("select * from album_song_media_joins where album_id =:albumId and song_id=:songId")
    AlbumSongMediaJoinEntity getAlbumSongMediaJoinEntity(String albumId, long songId);

    /**
     * Unfiltered dump of every album-song link.
     */
    @Query("select * from album_song_media_joins")
    List<AlbumSongMediaJoinEntity> getAllAlbumSongMediaJoinEntities();

    @Query("select * from album_song_media_joins where album_id =:albumId")
    List<AlbumSongMediaJoinEntity> getAllAlbumSongMediaJoinEntitiesByAlbumId(long albumId);
    /**
     * All albums a song is linked to, as link rows.
     */
    @Query("select * from album_song_media_joins where song_id =:songId")
    List<AlbumSongMediaJoinEntity> getAllAlbumSongMediaJoinEntitiesBySongId(long songId);
    /**
     * One arbitrary link for the song, or null when the song is in no album.
     */
    @Query("select * from album_song_media_joins where song_id =:songId limit 1")
    AlbumSongMediaJoinEntity getFirstAlbumSongMediaJoinEntityBySongId(long songId);
    /**
     * Filters on album_id, so it returns the same rows as
     * getAllAlbumSongMediaJoinEntitiesByAlbumId.
     */
    @Query("select * from album_song_media_joins where album_id =:id")
    List<AlbumSongMediaJoinEntity> getAllAlbumSongMediaJoinEntitiesByPlaylistId(long id);

    @Update
    void updateAlbumSongMediaJoinEntity(AlbumSongMediaJoinEntity joinEntity);
    //--------AlbumSongMediaJoinEntity end---------

    //--------UserPlaylistSongMediaJoinEntity---------

    @Insert
    void insertUserPlaylistSongMediaJoinEntity(UserPlaylistSongMediaJoinEntity joinEntity);

    /**
     * Empties one user playlist's song links without deleting the user playlist row.
     */
    @Query("delete from user_playlist_song_media_joins where user_playlist_id =:userPlaylistId")
    void deleteAllUserPlaylistSongMediaJoinEntitiesByUserPlaylistId(long userPlaylistId);

    @Query("delete from user_playlist_song_media_joins where song_post_id =:songMediaPostId")
    void deleteAllUserPlaylistSongMediaJoinEntitiesBySongMediaPostId(String songMediaPostId);

    /**
     * Unlike the other join tables, user playlist links can also be removed by the song's numeric
     * id instead of its post id.
     */
    @Query("delete from user_playlist_song_media_joins where song_id =:songMediaId")
    void deleteAllUserPlaylistSongMediaJoinEntitiesBySongMediaId(long songMediaId);

    @Query("delete from user_playlist_song_media_joins")
    void deleteAllUserPlaylistSongMediaJoinEntities();

    @Delete
    void deleteUserPlaylistSongMediaJoinEntity(UserPlaylistSongMediaJoinEntity joinEntity);

    /**
     * Looks up the link for one exact user playlist and song pair; null means the song is not in
     * that list.
     */
    @Query("select * from user_playlist_song_media_joins where user_playlist_id =:userPlaylistId and song_id=:songId")
    UserPlaylistSongMediaJoinEntity getUserPlaylistSongMediaJoinEntity(long userPlaylistId, long songId);

    @Query("select * from user_playlist_song_media_joins where user_playlist_id =:userPlaylistId")
    List<UserPlaylistSongMediaJoinEntity> getAllUserPlaylistSongMediaJoinEntitiesByUserPlaylistId(long userPlaylistId);

    /**
     * Every user playlist link holding this song, one row per link.
     */
    @Query("select * from user_playlist_song_media_joins where song_id =:songId")
    List<UserPlaylistSongMediaJoinEntity> getAllUserPlaylistSongMediaJoinEntitiesBySongId(long songId);

    //--------UserPlaylistSongMediaJoinEntity end---------

    //--------ArtistSongMediaJoin---------

    @Insert
    void insertArtistSongMediaJoinEntity(ArtistSongMediaJoin joinEntity);

    /**
     * Drops all song links for one artist.
     */
    @Query("delete from artist_song_media_joins where artist_id =:artistId")
    void deleteAllArtistSongMediaJoinEntityByArtistId(long artistId);

    /**
     * Detaches a song from every artist by its post id.
     */
    @Query("delete from artist_song_media_joins where song_post_id =:songMediaPostId")
    void deleteAllArtistSongMediaJoinEntityBySongPostId(String songMediaPostId);

    @Query("delete from artist_song_media_joins")
    void deleteAllArtistSongMediaJoinEntities();

    @Delete
    void deleteAllArtistSongMediaJoinEntity(ArtistSongMediaJoin joinEntity);

    @Query("select * from artist_song_media_joins where artist_id =:artistId and song_id=:songId")
    ArtistSongMediaJoin getArtistSongMediaJoinEntity(String artistId, long songId);

    @Query("select * from artist_song_media_joins where artist_id =:artistId")
    List<ArtistSongMediaJoin> getAllArtistSongMediaJoinEntitiesByArtist(long artistId);
    @Query("select * from artist_song_media_joins where song_id =:songId")
    List<ArtistSongMediaJoin> getAllArtistSongMediaJoinEntitiesBySongId(long songId);
    /**
     * One arbitrary artist link for the song, or null when it has none.
     */
    @Query("select * from artist_song_media_joins where song_id =:songId limit 1")
    ArtistSongMediaJoin getFirstArtistSongMediaJoinEntityBySongId(long songId);
    /**
     * Filters on artist_id, giving the same rows as getAllArtistSongMediaJoinEntitiesByArtist.
     */
    @Query("select * from artist_song_media_joins where artist_id =:id")
    List<ArtistSongMediaJoin> getAllArtistSongMediaJoinEntitiesByPlaylistId(long id);

    /**
     * Updates the link row matched by primary key; a missing key changes nothing.
     */
    @Update
    void updateArtistSongMediaJoinEntity(ArtistSongMediaJoin joinEntity);
    //--------ArtistSongMediaJoin end---------
}
