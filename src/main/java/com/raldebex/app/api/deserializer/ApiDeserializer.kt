/*
 * Converts NVJsonObject and NVJsonArray payloads into the app's model objects: songs, videos,
 * genres, playlists, albums and artists. Each list method walks the array by index and hands every
 * non-null entry to the matching single-object method. Songs, videos and playlists are built in
 * two parts. A private helper fills a shared base object (MediaBase or MediaGroup), another builds
 * the subtype, and importData then merges the base into the subtype. Missing string fields become
 * empty strings and missing chart numbers become 0. The class keeps no mutable state, so its
 * methods can be called in any order.
 */
package com.raldebex.app.api.deserializer

import com.raldebex.app.json.NVJsonArray
import com.raldebex.app.json.NVJsonObject
import com.raldebex.app.objects.Album
import com.raldebex.app.objects.Artist
import com.raldebex.app.objects.Genre
import com.raldebex.app.objects.Playlist
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.VideoMedia
import com.raldebex.app.objects.charts.SingleChartInfo
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.objects.parents.MediaGroup

/**
 * The private constructor leaves the companion's instance as the only way to reach these methods
 * from outside the class.
 */
class ApiDeserializer private constructor()    {

    companion object {
        private val TAG = "ApiDeserializer"
        /**
         * One shared instance is enough because every method works only on its arguments and local
         * objects.
         */
        val instance = ApiDeserializer()
    }



    /**
     * Selects which JSON keys fill imageCoverLink and imageLink in dBaseMediaBase. For example,
     * IMAGE_IMAGE_MP3 takes the cover from "image" and the image from "image_Mp3".
     */
    enum class MediaBaseImageType    {
        IMAGE_IMAGE,
        IMAGE_IMAGE_MP3,
        IMAGE_IMAGE_MAIN,
        PLAYER_IMAGE_IMAGE
    }



    /** MediaBases */
    internal fun dMediaBaseList(jsonArray: NVJsonArray, mediaBaseImageType: MediaBaseImageType): List<MediaBase>    {
        val mBases = mutableListOf<MediaBase>()
        // An empty array gives an empty list, and entries for which get returns null are skipped.
        for (i in 0 until jsonArray.lenght)
            // Entries whose category is neither song nor video yield null and are not added, so
            // the result can be shorter than the input array.
            jsonArray.get(i)?.let { json -> dMediaBase(json, mediaBaseImageType)?.let { mb -> mBases.add(mb) } }
        return mBases
    }

    internal fun dMediaBase(jsonObject: NVJsonObject, mediaBaseImageType: MediaBaseImageType): MediaBase?    {
        // A missing category makes the method return null. The song check runs first, so a
        // category accepted by both predicates becomes a SongMedia.
        val string = jsonObject.get("category")?.stringValue
        if (string != null)
            if      (SongMedia.isSongMediaCategoried(string))   return dSongMedia(jsonObject, mediaBaseImageType)
            else if (VideoMedia.isVideoMediaCategoried(string)) return dVideoMedia(jsonObject, mediaBaseImageType)
        return null
    }


    /** SongMedia */
    internal fun dSongMediaList(jsonArray: NVJsonArray, mediaBaseImageType: MediaBaseImageType): List<SongMedia>    {
        val sMedias = mutableListOf<SongMedia>()
        for (i in 0 until jsonArray.lenght)
            // There is no category check here, unlike dMediaBaseList, so every non-null entry
            // becomes a SongMedia whatever its category.
            jsonArray.get(i)?.let { json -> sMedias.add(dSongMedia(json, mediaBaseImageType)) }
        return sMedias
    }

    internal fun dSongMedia(jsonObject: NVJsonObject, mediaBaseImageType: MediaBaseImageType): SongMedia    {
        // The base fields are parsed separately and then copied in by importData, so the returned
        // object is the SongMedia and not the MediaBase.
        val mediaBase = dBaseMediaBase(jsonObject, mediaBaseImageType)
        val songMedia = dBaseSongMedia(jsonObject)
        songMedia.importData(mediaBase)
        return songMedia
    }


    /** VideoMedia */
    internal fun dVideoMediaList(jsonArray: NVJsonArray, mediaBaseImageType: MediaBaseImageType): List<VideoMedia>    {
        val vMedias = mutableListOf<VideoMedia>()
        for (i in 0 until jsonArray.lenght)
            jsonArray.get(i)?.let { json -> vMedias.add(dVideoMedia(json, mediaBaseImageType)) }
        return vMedias
    }

    internal fun dVideoMedia(jsonObject: NVJsonObject, mediaBaseImageType: MediaBaseImageType): VideoMedia    {
        // Same two-step build as dSongMedia. Any video data comes from the MediaBase fields,
        // because dBaseVideoMedia sets nothing itself.
        val mediaBase = dBaseMediaBase(jsonObject, mediaBaseImageType)
        val videoMedia = dBaseVideoMedia(jsonObject)
        videoMedia.importData(mediaBase)
        return videoMedia
    }



    private fun dBaseSongMedia(jsonObject: NVJsonObject): SongMedia    {
        val media = SongMedia()
        media.description  = jsonObject.get("description")?.stringValue ?: ""
        media.facebookLink = jsonObject.get("facebook")   ?.stringValue ?: ""
        media.instagramLink= jsonObject.get("instagram")  ?.stringValue ?: ""
        media.lqLink       = jsonObject.get("low_quality") ?.stringValue ?: ""
        media.hqLink       = jsonObject.get("high_quality")?.stringValue ?: ""
        return media
    }

    /**
     * Returns an empty VideoMedia and reads no keys from the JSON.
     */
    private fun dBaseVideoMedia(jsonObject: NVJsonObject): VideoMedia    {
        val video = VideoMedia()
        return video
    }

    private fun dBaseMediaBase(jsonObject: NVJsonObject, mediaBaseImageType: MediaBaseImageType): MediaBase    {
        val mBase = MediaBase()
        // get receives several alternative key names, listed in this order, for the post id. The
        // artist and playlist helpers pass similar lists.
        mBase.postId         = jsonObject.get("post_id", "postId", "ID", "id")?.stringValue ?: ""
        mBase.termId         = jsonObject.get("term_id")?.stringValue ?: ""
        mBase.artistId       = jsonObject.get("artist_id")?.stringValue ?: ""
        mBase.dateAdded      = jsonObject.get("date_added", "date")?.stringValue ?: ""
        mBase.downloadLink   = jsonObject.get("download")?.stringValue ?: ""
        mBase.mediaName      = jsonObject.get("song_name", "song")?.stringValue ?: ""
        mBase.artistName     = jsonObject.get("artist_name")?.stringValue ?: ""
        mBase.category       = jsonObject.get("category")?.stringValue ?: ""
        // The play count is kept as a string, like the ids and the date.
        mBase.playsCount     = jsonObject.get("plays")?.stringValue ?: ""
        // Chart info is only attached when the entry carries a chart position
        val position         = jsonObject.get("position")?.intValue
        // A SingleChartInfo is attached only when "position" yields an int. Without it, chartInfo
        // is left untouched. With position 3 and no "peak_position", the chart info has position 3
        // and peakPosition 0. The week id and dates stay null when absent.
        if (position != null)   {
            val chartInfo    = SingleChartInfo()
            chartInfo.position          = position
            chartInfo.peakPosition      = jsonObject.get("peak_position" )?.intValue ?: 0
            chartInfo.lastPosition      = jsonObject.get("last_position" )?.intValue ?: 0
            chartInfo.lastPeakPosition  = jsonObject.get("last_peak_position")?.intValue ?: 0
            chartInfo.weeksOnChartCount = jsonObject.get("weeks_on_chart")?.intValue ?: 0
            chartInfo.isNew             = jsonObject.get("is_new" )?.boolValue?: false
            chartInfo.weekId            = jsonObject.get("week_id")?.intValue
            chartInfo.weekStartDate     = jsonObject.get("week_start_at")?.stringValue
            chartInfo.weekEndDate       = jsonObject.get("week_end_at")?.stringValue
            mBase.chartInfo = chartInfo
        }
        // The when statement covers all four enum values. Every branch reads "image" for one of
        // the two links. PLAYER_IMAGE_IMAGE is the only one that takes the cover from
        // "playerimage" rather than "image".
        when (mediaBaseImageType)   {
            MediaBaseImageType.IMAGE_IMAGE->    {
                mBase.imageCoverLink = jsonObject.get("image")?.stringValue ?: ""
                mBase.imageLink      = jsonObject.get("image")?.stringValue ?: ""
            }
            MediaBaseImageType.IMAGE_IMAGE_MP3->    {
                mBase.imageCoverLink = jsonObject.get("image")?.stringValue ?: ""
                mBase.imageLink      = jsonObject.get("image_Mp3")?.stringValue?: ""
            }
            MediaBaseImageType.IMAGE_IMAGE_MAIN->    {
                mBase.imageCoverLink = jsonObject.get("image")?.stringValue ?: ""
                mBase.imageLink      = jsonObject.get("image_main")?.stringValue ?: ""
            }
            MediaBaseImageType.PLAYER_IMAGE_IMAGE->    {
                mBase.imageCoverLink = jsonObject.get("playerimage")?.stringValue ?: ""
                mBase.imageLink      = jsonObject.get("image")?.stringValue ?: ""
            }
        }
        return mBase
    }


    /** Genres */
    internal fun dGenreList(jsonArray: NVJsonArray): List<Genre>    {
        val genres = mutableListOf<Genre>()
        for (i in 0 until jsonArray.lenght)
            jsonArray.get(i)?.let { json -> genres.add(dGenre(json)) }
        return genres
    }

    internal fun dGenre(jsonObject: NVJsonObject): Genre    {
        val genre = Genre()
        // Every genre field is read as a string, including numeric-looking ones such as count and
        // parent, and each defaults to an empty string.
        genre.termTaxonomyId = jsonObject.get("term_taxonomy_id")?.stringValue ?: ""
        genre.termId         = jsonObject.get("term_id")?.stringValue ?: ""
        genre.taxonomy       = jsonObject.get("taxonomy")?.stringValue ?: ""
        genre.termGroup      = jsonObject.get("term_group")?.stringValue ?: ""
        genre.name           = jsonObject.get("name")?.stringValue ?: ""
        genre.slug           = jsonObject.get("slug")?.stringValue ?: ""
        genre.description    = jsonObject.get("description")?.stringValue ?: ""
        genre.parent         = jsonObject.get("parent")?.stringValue ?: ""
        genre.count          = jsonObject.get("count")?.stringValue ?: ""
        genre.imageCoverLink = jsonObject.get("cover_image")?.stringValue ?: ""
        genre.imageIconLink  = jsonObject.get("icon")?.stringValue ?: ""
        return genre
    }


    /** Playlists */
    internal fun dPlaylistList(jsonArray: NVJsonArray): List<Playlist>    {
        val playlists = mutableListOf<Playlist>()
        for (i in 0 until jsonArray.lenght)
            jsonArray.get(i)?.let { json -> playlists.add(dPlaylist(json)) }
        return playlists
    }

    internal fun dPlaylist(jsonObject: NVJsonObject): Playlist    {
        // Mirrors dSongMedia: the MediaGroup supplies the post id, and importData copies it into
        // the Playlist that is returned.
        val mediaGroup = dBaseMediaGroup(jsonObject)
        val playlist   = dBasePlaylist(jsonObject)
        playlist.importData(mediaGroup)
        return playlist
    }


    private fun dBasePlaylist(jsonObject: NVJsonObject): Playlist    {
        val playlist = Playlist()
        playlist.title         = jsonObject.get("post_title")?.stringValue ?: ""
        // This assignment is overwritten further down by the string-or-number handling of the same
        // key.
        playlist.songsCount    = jsonObject.get("total_songs")?.stringValue ?: ""
        // imageLink and imageBannerLink use the same three keys in different orders, with
        // "cover_image" first for the image and "banner" first for the banner.
        playlist.imageLink     = jsonObject.get("cover_image", "banner", "image_main")?.stringValue ?: ""
        playlist.imageBannerLink= jsonObject.get( "banner", "cover_image", "image_main")?.stringValue ?: ""
        // The song count may arrive either as a string or as a number
        val totalSongs = jsonObject.get("total_songs")
        // The string form is tried first. Only when stringValue gives null is intValue tried and
        // converted, so a value read as the int 12 becomes "12". If neither form is present,
        // songsCount is an empty string.
        var value: String? = totalSongs?.stringValue
        if (value == null) {
            val intVal = totalSongs?.intValue
            if (intVal != null) value = intVal.toString()
        }
        playlist.songsCount    = value ?: ""
        playlist.dateAdded     = jsonObject.get("date_added")?.stringValue ?: ""
        return playlist
    }


    /** Albums */
    internal fun dAlbumList(jsonArray: NVJsonArray): List<Album>    {
        val albums = mutableListOf<Album>()
        for (i in 0 until jsonArray.lenght)
            jsonArray.get(i)?.let { json -> albums.add(dAlbum(json)) }
        return albums
    }

    internal fun dAlbum(jsonObject: NVJsonObject): Album    {
        val album = Album()
        // Album fields use their own key names. The id comes from "albumId" and the name from
        // "song", not from the keys used for media.
        album.postId     = jsonObject.get("albumId")?.stringValue ?: ""
        album.name       = jsonObject.get("song")?.stringValue ?: ""
        album.type       = jsonObject.get("album_type")?.stringValue ?: ""
        album.title      = jsonObject.get("post_title")?.stringValue ?: ""
        album.imageLink  = jsonObject.get("cover_image")?.stringValue ?: ""
        album.artistName = jsonObject.get("artist")?.stringValue ?: ""
        return album
    }


    /** Artist */
    internal fun dArtistCompactList(jsonArray: NVJsonArray): List<Artist>    {
        val artists = mutableListOf<Artist>()
        for (i in 0 until jsonArray.lenght)
            jsonArray.get(i)?.let { json -> artists.add(dArtistCompact(json)) }
        return artists
    }

    internal fun dArtistCompact(jsonObject: NVJsonObject): Artist    {
        val artist = Artist()
        // The post id uses the same key list as dBaseMediaBase.
        artist.postId     = jsonObject.get("post_id", "postId", "ID", "id")?.stringValue ?: ""
        artist.name       = jsonObject.get("name")?.stringValue ?: ""
        // "main_image" is listed before "image" for the artist picture.
        artist.imageLink  = jsonObject.get("main_image", "image")?.stringValue ?: ""
        // Chart info is only attached when the entry carries a chart position
        val position         = jsonObject.get("position")?.intValue
        // Only the position fields are set here. isNew and the week fields stay at whatever
        // SingleChartInfo starts with, unlike the media chart info above.
        if (position != null)   {
            val chartInfo    = SingleChartInfo()
            chartInfo.position          = position
            chartInfo.peakPosition      = jsonObject.get("peak_position" )?.intValue ?: 0
            chartInfo.lastPosition      = jsonObject.get("last_position" )?.intValue ?: 0
            chartInfo.lastPeakPosition  = jsonObject.get("last_peak_position")?.intValue ?: 0
            chartInfo.weeksOnChartCount = jsonObject.get("weeks_on_chart")?.intValue ?: 0
            artist.chartInfo = chartInfo
        }
        return artist
    }


    /** MediaGroup */
    private fun dBaseMediaGroup(jsonObject: NVJsonObject): MediaGroup    {
        val mediaGroup = MediaGroup()
        // The key list ends with "playlistId" instead of "id", so a bare "id" key is not among the
        // keys tried for a playlist's post id.
        mediaGroup.postId      = jsonObject.get("post_id", "postId", "ID", "playlistId")?.stringValue ?: ""
        return mediaGroup
    }

}
