/*
 * Postable item kinds: two single-media types and four media-group types.
 */
package com.raldebex.app.enums;

public enum PostableType {

    SONG_MEDIA, VIDEO_MEDIA,
    ALBUM_MEDIA_GROUP, PLAYLIST_MEDIA_GROUP, ARTIST_MEDIA_GROUP, GENRE_MEDIA_GROUP
}
