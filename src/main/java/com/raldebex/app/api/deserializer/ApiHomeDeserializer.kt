/*
 * Parses the home-screen JSON response into eight section lists at construction time. The init
 * block looks up each section by key and passes it to a matching private method. When the key is
 * absent or its value is not an array, that method leaves its list at the empty default. Otherwise
 * it replaces the list with what ApiDeserializer returns. Sections are handled independently, so
 * one missing section does not affect the others.
 */
package com.raldebex.app.api.deserializer

import com.raldebex.app.json.NVJsonObject
import com.raldebex.app.objects.Genre
import com.raldebex.app.objects.Playlist
import com.raldebex.app.objects.VideoMedia
import com.raldebex.app.objects.parents.MediaBase

class ApiHomeDeserializer(jsonString: String) {
    /**
     * Each list starts empty and is reassigned, not appended to. After construction it holds
     * either the parsed section or nothing.
     */
    var topBanners: List<MediaBase> = ArrayList()
    var topCharts: List<MediaBase> = ArrayList()
    var genres: List<Genre> = ArrayList()
    var playlists: List<Playlist> = ArrayList()
    var newReleases: List<MediaBase> = ArrayList()
    var raldebexRecords: List<MediaBase> = ArrayList()
    var featuredVideos: List<VideoMedia> = ArrayList()
    var oldHits: List<MediaBase> = ArrayList()

    init {
        val jsonObject = NVJsonObject(jsonString)

        // Keys are matched exactly as written; the raldebexRecords list is filled from the
        // apphome_navahangrecords key.
        dTopBanners(jsonObject["topbanners"])
        dTopCharts(jsonObject["topchart"])
        dGenres(jsonObject["apphome_genre"])
        dPlaylists(jsonObject["apphome_playlists"])
        dNewReleases(jsonObject["apphome_newreleases"])
        dRaldebexRecords(jsonObject["apphome_navahangrecords"])
        dFeaturedVideos(jsonObject["apphome_featuredvideos"])
        dOldHits(jsonObject["apphome_old_hits"])
    }

    private fun dTopBanners(jsonObject: NVJsonObject?) {
        if (jsonObject == null) {
            return
        }

        val jsonArray = jsonObject.getArray() ?: return

        // Banners, charts and new releases use IMAGE_IMAGE_MP3, while records, featured videos and
        // old hits use IMAGE_IMAGE_MAIN.
        topBanners = ApiDeserializer.instance.dMediaBaseList(jsonArray, ApiDeserializer.MediaBaseImageType.IMAGE_IMAGE_MP3)
    }

    private fun dTopCharts(jsonObject: NVJsonObject?) {
        if (jsonObject == null) {
            return
        }

        val jsonArray = jsonObject.getArray() ?: return

        topCharts = ApiDeserializer.instance.dMediaBaseList(jsonArray, ApiDeserializer.MediaBaseImageType.IMAGE_IMAGE_MP3)
    }

    private fun dGenres(jsonObject: NVJsonObject?) {
        if (jsonObject == null) {
            return
        }

        val jsonArray = jsonObject.getArray() ?: return

        // Genres and playlists need no image type; ApiDeserializer builds them from the array
        // alone.
        genres = ApiDeserializer.instance.dGenreList(jsonArray)
    }

    private fun dPlaylists(jsonObject: NVJsonObject?) {
        if (jsonObject == null) {
            return
        }

        val jsonArray = jsonObject.getArray() ?: return

        playlists = ApiDeserializer.instance.dPlaylistList(jsonArray)
    }

    private fun dNewReleases(jsonObject: NVJsonObject?) {
        if (jsonObject == null) {
            return
        }

        val jsonArray = jsonObject.getArray() ?: return

        newReleases = ApiDeserializer.instance.dMediaBaseList(jsonArray, ApiDeserializer.MediaBaseImageType.IMAGE_IMAGE_MP3)
    }

    private fun dRaldebexRecords(jsonObject: NVJsonObject?) {
        if (jsonObject == null) {
            return
        }

        val jsonArray = jsonObject.getArray() ?: return

        raldebexRecords = ApiDeserializer.instance.dMediaBaseList(jsonArray, ApiDeserializer.MediaBaseImageType.IMAGE_IMAGE_MAIN)
    }

    private fun dFeaturedVideos(jsonObject: NVJsonObject?) {
        if (jsonObject == null) {
            return
        }

        val jsonArray = jsonObject.getArray() ?: return

        // Only this section is typed as videos; the other media sections keep the broader
        // MediaBase type.
        featuredVideos = ApiDeserializer.instance.dVideoMediaList(jsonArray, ApiDeserializer.MediaBaseImageType.IMAGE_IMAGE_MAIN)
    }

    private fun dOldHits(jsonObject: NVJsonObject?) {
        if (jsonObject == null) {
            return
        }

        val jsonArray = jsonObject.getArray() ?: return

        oldHits = ApiDeserializer.instance.dMediaBaseList(jsonArray, ApiDeserializer.MediaBaseImageType.IMAGE_IMAGE_MAIN)
    }
}
