/*
 * Reads a JSON array string into a list of SongMedia through the shared instance, passing each
 * array element to the private mapper, which copies three string fields into a new SongMedia.
 */
package com.raldebex.app.api.objects

import com.raldebex.app.objects.SongMedia
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Deprecated(message = "This Class is for test purposes only", level = DeprecationLevel.WARNING)
class Deserializer private constructor() {

    companion object {
        val instance = Deserializer()
    }

    @Throws(JSONException::class)
    fun deserializeRelatedSongs(jsonString: String): List<SongMedia> {
        val jsonArray = JSONArray(jsonString)
        val list = ArrayList<SongMedia>()

        for (i in 0 until jsonArray.length()) {
            // Each element must be a JSON object, or the cast throws ClassCastException, which the
            // declared JSONException does not cover.
            deserializeSongMedia(jsonArray[i] as JSONObject)?.let {
                list.add(it)
            }
        }

        return list
    }

    private fun deserializeSongMedia(jsonObject: JSONObject?): SongMedia? {
        if (jsonObject == null) return null

        return SongMedia().apply {
            // optString does not throw on a missing key, unlike getString, so objects with partial
            // fields still map.
            postId = jsonObject.optString("post_id")
            imageLink = jsonObject.optString("image")
            mediaName = jsonObject.optString("song")
        }
    }
}
