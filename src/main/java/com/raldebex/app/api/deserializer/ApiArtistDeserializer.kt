/*
 * Builds Artist objects from a JSON string. The compact form reads the name, the image and two
 * social links. The full form starts from the compact result and parses the same string again to
 * reach its works array. Null or empty input yields null in both.
 */
package com.raldebex.app.api.deserializer

import com.raldebex.app.json.NVJsonObject
import com.raldebex.app.objects.Artist

class ApiArtistDeserializer private constructor() {
  companion object {
    val instance = ApiArtistDeserializer()
  }

  internal fun dArtistCompact(jsonString: String?): Artist? {
    if (jsonString == null || jsonString.isEmpty()) {
      return null
    }

    val jsonObject = NVJsonObject(jsonString)
    val artist = Artist()

    // If any key along a lookup path is missing, the field falls back to an empty string rather
    // than null.
    artist.name = jsonObject["name"]?.getStringValue() ?: ""
    artist.imageLink = jsonObject["image"]?.get("standards")?.getStringValue() ?: ""
    artist.instagramLink = jsonObject["social"]?.get("Instegram")?.getStringValue() ?: ""
    artist.facebookLink = jsonObject["social"]?.get("faceBook")?.getStringValue() ?: ""

    return artist
  }

  internal fun dArtistFull(jsonString: String?): Artist? {
    if (jsonString == null || jsonString.isEmpty()) {
      return null
    }

    val artist = dArtistCompact(jsonString)
    if (artist == null) {
      return null
    }

    val jsonObject = NVJsonObject(jsonString)
    val workJsonArray = jsonObject["works"]?.getArray()
    if (workJsonArray != null) {
      for (i in 0 until workJsonArray.getLenght()) {

      }
    }

    return artist
  }
}
