/*
 * Keeps an in-memory copy of preference values on top of the SharedPreferences-backed base class.
 * Each put stores the value in hashMap and then commits it through the superclass. Each typed get
 * answers from hashMap when the cached value has the requested type, and otherwise reads from
 * disk. Reads never fill the cache; only puts and getAll do, while remove and clearAll drop
 * entries from both layers. String sets are not overridden, so they skip the cache.
 */
package com.raldebex.app.preferences.parent

import android.content.Context

open class NVMemoryCachePreferences(context: Context, localName: String, localVersion: Int) : NVPreferencesBase(context, localName, localVersion) {

    /**
     * Values are typed Any?, so one key may hold any type, and a null stored by putString still
     * makes contains return true.
     */
    protected open val hashMap: HashMap<String, Any?> = HashMap()

    override fun contains(key: String): Boolean {
        if (hashMap.containsKey(key)) {
            return true
        }
        return super.contains(key)
    }

    override fun remove(key: String): Boolean {
        hashMap.remove(key)
        return super.remove(key)
    }

    override fun clearAll(): Boolean {
        hashMap.clear()
        return super.clearAll()
    }

    override fun getAll(): Map<String, *>? {
        val all = super.getAll()

        if (all != null) {
            // Clearing first makes the cache mirror the stored map exactly, dropping keys that are
            // no longer on disk.
            hashMap.clear()
            for ((key, value) in all.entries) {
                hashMap[key] = value
            }
        }

        return all
    }

    override fun putInt(key: String, value: Int): Boolean {
        hashMap[key] = value
        return super.putInt(key, value)
    }

    override fun getInt(key: String, fallback: Int): Int {
        // The as? cast treats a cached null or a value of another type as a miss, so a cached Long
        // under this key falls through to the stored Int lookup.
        return hashMap[key] as? Int ?: super.getInt(key, fallback)
    }

    override fun putString(key: String, value: String?): Boolean {
        hashMap[key] = value
        return super.putString(key, value)
    }

    override fun getString(key: String, fallback: String?): String? {
        return hashMap[key] as? String ?: super.getString(key, fallback)
    }

    override fun putBoolean(key: String, value: Boolean): Boolean {
        hashMap[key] = value
        return super.putBoolean(key, value)
    }

    override fun getBoolean(key: String, fallback: Boolean): Boolean {
        return hashMap[key] as? Boolean ?: super.getBoolean(key, fallback)
    }

    override fun putLong(key: String, value: Long): Boolean {
        hashMap[key] = value
        return super.putLong(key, value)
    }

    override fun getLong(key: String, fallback: Long): Long {
        return hashMap[key] as? Long ?: super.getLong(key, fallback)
    }

    override fun putFloat(key: String, value: Float): Boolean {
        hashMap[key] = value
        return super.putFloat(key, value)
    }

    override fun getFloat(key: String, fallback: Float): Float {
        return hashMap[key] as? Float ?: super.getFloat(key, fallback)
    }

}
