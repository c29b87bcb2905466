/*
 * Wraps a possibly null org.json JSONArray, treating null as empty, and hands out elements wrapped
 * as NVJsonObject with bounds checking.
 */
package com.raldebex.app.json

import org.json.JSONArray

class NVJsonArray(private val jsonArray: JSONArray?) {
    /**
     * Read once at construction; a null array gives 0.
     */
    val lenght = jsonArray?.length() ?: 0
    @JvmName("readLenght") fun getLenght() = lenght
    val isEmpty = lenght == 0

    operator fun get(index: Int): NVJsonObject? {
        // An index outside 0 until lenght, such as 3 on a two-element array, returns null instead
        // of throwing.
        return if (index >= 0 && index < lenght)
            jsonArray?.get(index)?.let {
                NVJsonObject(it)
            } else null
    }

    override fun toString(): String {
        return "NVJsonArray(jsonArray=$jsonArray)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NVJsonArray

        if (jsonArray != other.jsonArray) return false

        return true
    }

    override fun hashCode(): Int {
        return jsonArray?.hashCode() ?: 0
    }
}
