/*
 * Declares the Room queries for the six music tables: artists, playlists, albums, podcast_medias,
 * video_medias and song_medias. Each table gets single and batch inserts, an update, full and
 * limited reads, a highest-id-first read, a lookup by post_id and deletes by entity, by post_id or
 * of all rows; artists can also be found by name. Room generates the implementation from the
 * annotations.
 */
package com.raldebex.app.database.my_music;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.raldebex.app.database.entity.AlbumEntity;
import com.raldebex.app.database.entity.ArtistEntity;
import com.raldebex.app.database.entity.PlaylistEntity;
import com.raldebex.app.database.entity.PodcastMediaEntity;
import com.raldebex.app.database.entity.SongMediaEntity;
import com.raldebex.app.database.entity.VideoMediaEntity;

import java.util.List;

/**
 * Room checks each query string against the entity tables at compile time, so renaming a column or
 * table means editing these strings too.
 */
@Dao
public interface MyMusicDao {

    // Artist
    @Insert
    void insertArtist(ArtistEntity artistEntity);

    /**
     * The list overload inserts all rows in one transaction; with the default conflict strategy a
     * primary-key clash throws, so none of the batch is kept.
     */
    @Insert
    void insertArtist(List<ArtistEntity> artistEntityList);

    /**
     * Matches the row by the entity's primary key and changes nothing if no row has that key.
     */
    @Update
    void updateArtist(ArtistEntity artistEntity);

    /**
     * There is no ORDER BY, so which rows fill the limit is up to SQLite; a negative limit returns
     * all rows.
     */
    @Query("select * from artists limit :limit")
    List<ArtistEntity> getAllArtistsLimited(long limit);

    /**
     * Highest id first: with ids 1 to 20 and limit 5 this returns ids 20, 19, 18, 17 and 16.
     */
    @Query("select * from artists order by id desc limit :limit")
    List<ArtistEntity> getAllArtistsReversedLimited(long limit);

    @Query("select * from artists")
    List<ArtistEntity> getAllArtists();

    @Query("delete from artists")
    void deleteAllArtists();

    /**
     * Returns null when no artist has that name, and the first row found if several do.
     */
    @Query("select * from artists where name =:name")
    ArtistEntity getArtistByName(String name);

    @Query("select * from artists where post_id =:postId")
    ArtistEntity getArtistByPost(String postId);

    /**
     * Deletes by the entity's primary key, not by its post_id.
     */
    @Delete
    void deleteArtist(ArtistEntity artistEntity);

    /**
     * Removes every row with that post_id; no matching row is not an error.
     */
    @Query("delete from artists where post_id =:postId")
    void deleteArtist(String postId);

    // Playlist
    @Insert
    void insertPlaylist(PlaylistEntity playlistEntity);

    @Insert
    void insertPlaylist(List<PlaylistEntity> playlistEntityList);

    @Update
    void updatePlaylist(PlaylistEntity playlistEntity);

    @Query("select * from playlists limit :limit")
    List<PlaylistEntity> getAllPlaylistsLimited(long limit);

    @Query("select * from playlists order by id desc limit :limit")
    List<PlaylistEntity> getAllPlaylistsReversedLimited(long limit);

    @Query("select * from playlists")
    List<PlaylistEntity> getAllPlaylists();

    @Query("delete from playlists")
    void deleteAllPlaylists();

    /**
     * A post_id with no row yields null rather than an exception.
     */
    @Query("select * from playlists where post_id =:postId")
    PlaylistEntity getPlaylistByPostId(String postId);

    @Delete
    void deletePlaylist(PlaylistEntity playlistEntity);

    @Query("delete from playlists where post_id =:postId")
    void deletePlaylist(String postId);

    // Album
    @Insert
    void insertAlbum(AlbumEntity albumEntity);

    @Insert
    void insertAlbum(List<AlbumEntity> albumEntityList);

    @Update
    void updateAlbum(AlbumEntity albumEntity);

    @Query("select * from albums limit :limit")
    List<AlbumEntity> getAllAlbumsLimited(long limit);

    @Query("select * from albums order by id desc limit :limit")
    List<AlbumEntity> getAllAlbumsReversedLimited(long limit);

    @Query("select * from albums")
    List<AlbumEntity> getAllAlbums();

    /**
     * Deletes every album row but keeps the table.
     */
    @Query("delete from albums")
    void deleteAllAlbums();

    @Query("select * from albums where post_id =:postId")
    AlbumEntity getAlbumByPostId(String postId);

    @Delete
    void deleteAlbum(AlbumEntity albumEntity);

    @Query("delete from albums where post_id =:postId")
    void deleteAlbum(String postId);

    // Podcast
    @Insert
    void insertPodcastMedia(PodcastMediaEntity podcastMediaEntity);

    @Insert
    void insertPodcastMedia(List<PodcastMediaEntity> podcastMediaEntityList);

    @Update
    void updatePodcastMedia(PodcastMediaEntity podcastMediaEntity);

    @Query("select * from podcast_medias limit :limit")
    List<PodcastMediaEntity> getAllPodcastMediasLimited(long limit);

    /**
     * Newest first here means highest id first, the same order as the other Reversed reads.
     */
    @Query("select * from podcast_medias order by id desc limit :limit")
    List<PodcastMediaEntity> getAllPodcastMediasReversedLimited(long limit);

    @Query("select * from podcast_medias")
    List<PodcastMediaEntity> getAllPodcastMedias();

    @Query("delete from podcast_medias")
    void deleteAllPodcastMedias();

    @Query("select * from podcast_medias where post_id =:postId")
    PodcastMediaEntity getPodcastMediabyPostId(String postId);

    @Delete
    void deletePodcastMedia(PodcastMediaEntity podcastMediaEntity);

    @Query("delete from podcast_medias where post_id =:postId")
    void deletePodcastMedia(String postId);

    // Video
    @Insert
    void insertVideoMedia(VideoMediaEntity videoMediaEntity);

    @Insert
    void insertVideoMedia(List<VideoMediaEntity> videoMediaEntityList);

    @Update
    void updateVideoMedia(VideoMediaEntity videoMediaEntity);

    /**
     * A limit of 0 returns an empty list.
     */
    @Query("select * from video_medias limit :limit")
    List<VideoMediaEntity> getAllVideoMediasLimited(long limit);

    @Query("select * from video_medias order by id desc limit :limit")
    List<VideoMediaEntity> getAllVideoMediasReversedLimited(long limit);

    @Query("select * from video_medias")
    List<VideoMediaEntity> getAllVideoMedias();

    @Query("delete from video_medias")
    void deleteAllVideoMedias();

    @Query("select * from video_medias where post_id =:postId")
    VideoMediaEntity getVideoMediaByPostId(String postId);

    @Delete
    void deleteVideoMedia(VideoMediaEntity videoMediaEntity);

    @Query("delete from video_medias where post_id =:postId")
    void deleteVideoMedia(String postId);

    // Song
    @Insert
    void insertSongMedia(SongMediaEntity songMediaEntity);

    @Insert
    void insertSongMedia(List<SongMediaEntity> songMediaEntityList);

    @Update
    void updateSongMedia(SongMediaEntity songMediaEntity);

    @Query("select * from song_medias limit :limit")
    List<SongMediaEntity> getAllSongMediasLimited(long limit);

    @Query("select * from song_medias order by id desc limit :limit")
    List<SongMediaEntity> getAllSongMediasReversedLimited(long limit);

    @Query("select * from song_medias")
    List<SongMediaEntity> getAllSongMedias();

    @Query("delete from song_medias")
    void deleteAllSongMedias();

    /**
     * If several song rows share a post_id, only one is returned; the full read shows them all.
     */
    @Query("select * from song_medias where post_id =:postId")
    SongMediaEntity getSongMediaByPostId(String postId);

    @Delete
    void deleteSongMedia(SongMediaEntity songMediaEntity);

    /**
     * Unlike deleteSongMedia(SongMediaEntity), this needs no loaded entity, only the post_id.
     */
    @Query("delete from song_medias where post_id =:postId")
    void deleteSongMedia(String postId);
}
