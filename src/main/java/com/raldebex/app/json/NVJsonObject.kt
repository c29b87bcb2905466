/*
 * Wraps one JSON value, either as raw text parsed lazily into an object or array on first use, or
 * as an already parsed value whose runtime type picks the typed field it fills. Key lookups go
 * through getJsonObject and wrap each found value in a new NVJsonObject, which allows chained
 * access such as obj["a"]?.get("b"), while leaf values are read from the typed fields. Parse
 * failures print a stack trace and become null rather than exceptions.
 */
package com.raldebex.app.json

import org.json.JSONArray
import org.json.JSONObject

class NVJsonObject {
    private val jsonString: String?

    constructor(jsonString: String) {
        this.jsonString = jsonString
    }

    /**
     * Fills only the field matching the runtime type; null, Float or any other type leaves every
     * field null. jsonString stays null, so only a JSONObject or JSONArray passed here can be
     * navigated further.
     */
    constructor(any: Any?) {
        jsonString = null
        if (any is JSONObject)
            jsonObject = any
        else if (any is JSONArray)
            jsonArray = any
        else if (any is String)
            stringValue = any
        else if (any is Double)
            doubleValue = any
        else if (any is Long)
            longValue = any
        else if (any is Int)
            intValue = any
        else if (any is Boolean)
            boolValue = any
    }

    var stringValue: String? = null
    @JvmName("readStringValue") fun getStringValue() = stringValue
    var doubleValue: Double? = null
    var longValue: Long? = null
    var intValue: Int? = null
    var boolValue: Boolean? = null
    private var jsonObject: JSONObject? = null
    private var jsonArray: JSONArray? = null

    /**
     * Returns the cached array or parses jsonString and caches it; text that is not a JSON array
     * returns null, and the next call tries to parse it again.
     */
    internal fun getJsonArray(): JSONArray? {
        var arr = jsonArray

        if (arr != null)
            return arr

        try {
            if (jsonString != null) {
                arr = JSONArray(jsonString)
                jsonArray = arr
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return arr
    }

    /**
     * Computed on first read only, and a null result is kept too.
     */
    val array by lazy {
        getJsonArray()?.let {
            NVJsonArray(it)
        }
    }
    @JvmName("readArray") fun getArray() = array

    /**
     * If parsing fails, obj stays null, so null is returned after the trace is printed.
     */
    private fun getJsonObject(): JSONObject? {
        try {
            var obj = jsonObject

            if (obj != null) return obj

            try {
                if (jsonString != null) {
                    obj = JSONObject(jsonString)
                    jsonObject = obj
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return obj
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * A missing key still returns a wrapper, because opt gives null and the constructor then fills
     * no field; null comes only when this value is not a JSON object.
     */
    operator fun get(key: String): NVJsonObject? {
        getJsonObject()?.let {
            return NVJsonObject(it.opt(key))
        }

        return null
    }

    /**
     * Tries keys in order and returns the first that is present, e.g. get("id", "uuid") reads
     * "uuid" only when "id" is absent; if none match it returns null.
     */
    operator fun get(vararg keys: String): NVJsonObject? {
        getJsonObject()?.let { jsonObject ->
            keys.forEach {
                jsonObject.opt(it)?.let {
                    return NVJsonObject(it)
                }
            }
        }

        return null
    }

    override fun toString(): String {
        return "NVJsonObject(jsonString=$jsonString, stringValue=$stringValue, doubleValue=$doubleValue, " +
                "longValue=$longValue, intValue=$intValue, boolValue=$boolValue, jsonObject=$jsonObject, " +
                "jsonArray=$jsonArray)"
    }

    /**
     * Equality includes the lazily filled jsonObject and jsonArray, so the result can change after
     * one side is first parsed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NVJsonObject

        if (jsonString != other.jsonString) return false
        if (stringValue != other.stringValue) return false
        if (doubleValue != other.doubleValue) return false
        if (longValue != other.longValue) return false
        if (intValue != other.intValue) return false
        if (boolValue != other.boolValue) return false
        if (jsonObject != other.jsonObject) return false
        if (jsonArray != other.jsonArray) return false

        return true
    }

    /**
     * Combines the same fields as equals with the multiply-by-31 scheme; intValue adds itself, as
     * Int.hashCode does.
     */
    override fun hashCode(): Int {
        var result = jsonString?.hashCode() ?: 0
        result = 31 * result + (stringValue?.hashCode() ?: 0)
        result = 31 * result + (doubleValue?.hashCode() ?: 0)
        result = 31 * result + (longValue?.hashCode() ?: 0)
        result = 31 * result + (intValue ?: 0)
        result = 31 * result + (boolValue?.hashCode() ?: 0)
        result = 31 * result + (jsonObject?.hashCode() ?: 0)
        result = 31 * result + (jsonArray?.hashCode() ?: 0)
        return result
    }
}
