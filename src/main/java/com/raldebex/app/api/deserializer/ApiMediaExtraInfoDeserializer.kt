/*
 * Extracts the lyrics text from a media extra-info JSON string, returning null for null or empty
 * input or when the lyrics lookup yields nothing.
 */
package com.raldebex.app.api.deserializer

import com.raldebex.app.json.NVJsonObject

class ApiMediaExtraInfoDeserializer private constructor() {

    companion object {
        val instance = ApiMediaExtraInfoDeserializer()
    }

    internal fun dLyrics(jsonString: String?): String? {
        if (jsonString == null || jsonString.isEmpty()) {
            return null
        }

        val jsonObject = NVJsonObject(jsonString)

        return jsonObject["lyrics"]?.getStringValue()
    }
}
