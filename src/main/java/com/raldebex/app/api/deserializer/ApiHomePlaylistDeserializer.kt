/*
 * Parses the playlist-home JSON response into featured playlists, genres and selected playlists
 * when constructed. Each section is read from its own upper-case key and converted by
 * ApiDeserializer. A missing key or a non-array value leaves that list empty. The two playlist
 * sections share the same conversion, so they differ only by source key.
 */
package com.raldebex.app.api.deserializer

import com.raldebex.app.json.NVJsonObject
import com.raldebex.app.objects.Genre
import com.raldebex.app.objects.Playlist

class ApiHomePlaylistDeserializer(jsonString: String) {
    /**
     * The lists are internal, so only code in the same module reads them.
     */
    internal var featuredPlaylists: List<Playlist> = listOf()
    internal var genres: List<Genre> = listOf()
    internal var selectedPlaylists: List<Playlist> = listOf()

    init {
        val jsonObject = NVJsonObject(jsonString)

        dFeaturedPlaylists(jsonObject["FEATURED"])
        dGenres(jsonObject["GENRE_PLAYLIST"])
        dSelectedPlaylists(jsonObject["SELECTED_PLAYLIST"])
    }

    private fun dFeaturedPlaylists(jsonObject: NVJsonObject?) {
        if (jsonObject == null) {
            return
        }

        val jsonArray = jsonObject.getArray() ?: return

        featuredPlaylists = ApiDeserializer.instance.dPlaylistList(jsonArray)
    }

    private fun dGenres(jsonObject: NVJsonObject?) {
        if (jsonObject == null) {
            return
        }

        val jsonArray = jsonObject.getArray() ?: return

        genres = ApiDeserializer.instance.dGenreList(jsonArray)
    }

    private fun dSelectedPlaylists(jsonObject: NVJsonObject?) {
        if (jsonObject == null) {
            return
        }

        val jsonArray = jsonObject.getArray() ?: return

        selectedPlaylists = ApiDeserializer.instance.dPlaylistList(jsonArray)
    }
}
