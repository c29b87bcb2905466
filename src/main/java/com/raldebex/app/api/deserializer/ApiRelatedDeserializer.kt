/*
 * Converts related-media JSON responses into song or video lists. Both methods require an array at
 * the root and return an empty list otherwise. Both pass PLAYER_IMAGE_IMAGE to ApiDeserializer.
 */
package com.raldebex.app.api.deserializer

import com.raldebex.app.json.NVJsonObject
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.VideoMedia

class ApiRelatedDeserializer {

    companion object {
        /**
         * Unlike the other deserializers here, this class has a public constructor, so instances
         * beyond this shared one can be created.
         */
        val instance = ApiRelatedDeserializer()
    }

    fun dSongMediaRelateds(jsonString: String): List<SongMedia> {
        val jsonObject = NVJsonObject(jsonString)
        val jsonArray = jsonObject.getArray() ?: return listOf()

        return ApiDeserializer.instance.dSongMediaList(jsonArray, ApiDeserializer.MediaBaseImageType.PLAYER_IMAGE_IMAGE)
    }

    fun dVideoMediaRelateds(jsonString: String): List<VideoMedia> {
        val jsonObject = NVJsonObject(jsonString)
        val jsonArray = jsonObject.getArray() ?: return listOf()

        return ApiDeserializer.instance.dVideoMediaList(jsonArray, ApiDeserializer.MediaBaseImageType.PLAYER_IMAGE_IMAGE)
    }
}
