/*
 * Reads a playlist response at construction. SHARE_LINK becomes shareLink, which defaults to an
 * empty string. The SONG_LIST array becomes songMediaList through ApiDeserializer, and the list
 * stays empty when that array is absent.
 */
package com.raldebex.app.api.deserializer

import com.raldebex.app.json.NVJsonObject
import com.raldebex.app.objects.SongMedia

class ApiPlaylistDeserializer(jsonString: String) {
    var songMediaList: List<SongMedia> = listOf()
    var shareLink: String = ""

    init {
        val jsonObject = NVJsonObject(jsonString)
        shareLink = jsonObject["SHARE_LINK"]?.getStringValue() ?: ""

        val jsonArray = jsonObject["SONG_LIST"]?.getArray()
        if (jsonArray != null) {
            songMediaList = ApiDeserializer.instance.dSongMediaList(jsonArray, ApiDeserializer.MediaBaseImageType.PLAYER_IMAGE_IMAGE)
        }
    }
}
