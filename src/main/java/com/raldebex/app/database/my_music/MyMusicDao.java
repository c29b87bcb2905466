package com.raldebex.app.database.my_music;

import com.raldebex.app.database.entity.AlbumEntity;
import com.raldebex.app.database.entity.ArtistEntity;
import com.raldebex.app.database.entity.PlaylistEntity;
import com.raldebex.app.database.entity.PodcastMediaEntity;
import com.raldebex.app.database.entity.SongMediaEntity;
import com.raldebex.app.database.entity.VideoMediaEntity;

import java.util.List;

public interface MyMusicDao {

    // Artist
    void insertArtist(ArtistEntity artistEntity);

    void insertArtist(List<ArtistEntity> artistEntityList);

    void updateArtist(ArtistEntity artistEntity);

    List<ArtistEntity> getAllArtistsLimited(long limit);

    List<ArtistEntity> getAllArtistsReversedLimited(long limit);

    List<ArtistEntity> getAllArtists();

    void deleteAllArtists();

    ArtistEntity getArtistByName(String name);

    ArtistEntity getArtistByPost(String postId);

    void deleteArtist(ArtistEntity artistEntity);

    void deleteArtist(String postId);

    // Playlist
    void insertPlaylist(PlaylistEntity playlistEntity);

    void insertPlaylist(List<PlaylistEntity> playlistEntityList);

    void updatePlaylist(PlaylistEntity playlistEntity);

    List<PlaylistEntity> getAllPlaylistsLimited(long limit);

    List<PlaylistEntity> getAllPlaylistsReversedLimited(long limit);

    List<PlaylistEntity> getAllPlaylists();

    void deleteAllPlaylists();

    PlaylistEntity getPlaylistByPostId(String postId);

    void deletePlaylist(PlaylistEntity playlistEntity);

    void deletePlaylist(String postId);

    // Album
    void insertAlbum(AlbumEntity albumEntity);

    void insertAlbum(List<AlbumEntity> albumEntityList);

    void updateAlbum(AlbumEntity albumEntity);

    List<AlbumEntity> getAllAlbumsLimited(long limit);

    List<AlbumEntity> getAllAlbumsReversedLimited(long limit);

    List<AlbumEntity> getAllAlbums();

    void deleteAllAlbums();

    AlbumEntity getAlbumByPostId(String postId);

    void deleteAlbum(AlbumEntity albumEntity);

    void deleteAlbum(String postId);

    // Podcast
    void insertPodcastMedia(PodcastMediaEntity podcastMediaEntity);

    void insertPodcastMedia(List<PodcastMediaEntity> podcastMediaEntityList);

    void updatePodcastMedia(PodcastMediaEntity podcastMediaEntity);

    List<PodcastMediaEntity> getAllPodcastMediasLimited(long limit);

    List<PodcastMediaEntity> getAllPodcastMediasReversedLimited(long limit);

    List<PodcastMediaEntity> getAllPodcastMedias();

    void deleteAllPodcastMedias();

    PodcastMediaEntity getPodcastMediabyPostId(String postId);

    void deletePodcastMedia(PodcastMediaEntity podcastMediaEntity);

    void deletePodcastMedia(String postId);

    // Video
    void insertVideoMedia(VideoMediaEntity videoMediaEntity);

    void insertVideoMedia(List<VideoMediaEntity> videoMediaEntityList);

    void updateVideoMedia(VideoMediaEntity videoMediaEntity);

    List<VideoMediaEntity> getAllVideoMediasLimited(long limit);

    List<VideoMediaEntity> getAllVideoMediasReversedLimited(long limit);

    List<VideoMediaEntity> getAllVideoMedias();

    void deleteAllVideoMedias();

    VideoMediaEntity getVideoMediaByPostId(String postId);

    void deleteVideoMedia(VideoMediaEntity videoMediaEntity);

    void deleteVideoMedia(String postId);

    // Song
    void insertSongMedia(SongMediaEntity songMediaEntity);

    void insertSongMedia(List<SongMediaEntity> songMediaEntityList);

    void updateSongMedia(SongMediaEntity songMediaEntity);

    List<SongMediaEntity> getAllSongMediasLimited(long limit);

    List<SongMediaEntity> getAllSongMediasReversedLimited(long limit);

    List<SongMediaEntity> getAllSongMedias();

    void deleteAllSongMedias();

    SongMediaEntity getSongMediaByPostId(String postId);

    void deleteSongMedia(SongMediaEntity songMediaEntity);

    void deleteSongMedia(String postId);
}
