/*
 * Wraps one private SharedPreferences file with typed get and put methods. The file name, the
 * preferences object and a single editor are each created lazily on first use. Every put and
 * remove goes through that one reused editor and returns the result of commit, which writes
 * synchronously and reports success as a boolean. Gets read straight from the preferences object
 * and return the caller's fallback when the key is absent.
 */
package com.raldebex.app.preferences.parent

import android.content.Context
import android.content.SharedPreferences

open class NVPreferencesBase @JvmOverloads constructor(protected open val context: Context, protected open val name: String, protected open val version: Int = 1) {

    /**
     * With name "settings" and version 2 this yields "settings_v2", so a different version opens a
     * separate file and does not read the old one's values.
     */
    protected open val preferencesName by lazy { "${name}_v${version}" }

    protected open val sharedPreferences by lazy { context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE) }
    /**
     * One editor is kept for the object's lifetime; each put or remove commits its change before
     * returning.
     */
    protected open val editor by lazy { sharedPreferences.edit() }

    open fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    open fun remove(key: String): Boolean {
        return editor.remove(key).commit()
    }

    open fun clearAll(): Boolean {
        return editor.clear().commit()
    }

    open fun getAll(): Map<String, *>? {
        return sharedPreferences.all
    }

    open fun putInt(key: String, value: Int): Boolean {
        return editor.putInt(key, value).commit()
    }

    open fun getInt(key: String, fallback: Int): Int {
        return sharedPreferences.getInt(key, fallback)
    }

    open fun putString(key: String, value: String?): Boolean {
        return editor.putString(key, value).commit()
    }

    @JvmOverloads
    open fun getString(key: String, fallback: String? = null): String? {
        return sharedPreferences.getString(key, fallback)
    }

    open fun putStringSet(key: String, value: Set<String>): Boolean {
        return editor.putStringSet(key, value).commit()
    }

    @JvmOverloads
    open fun getStringSet(key: String, fallback: Set<String>? = null): Set<String>? {
        return sharedPreferences.getStringSet(key, fallback)
    }

    open fun putBoolean(key: String, value: Boolean): Boolean {
        return editor.putBoolean(key, value).commit()
    }

    open fun getBoolean(key: String, fallback: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, fallback)
    }

    open fun putLong(key: String, value: Long): Boolean {
        return editor.putLong(key, value).commit()
    }

    open fun getLong(key: String, fallback: Long): Long {
        return sharedPreferences.getLong(key, fallback)
    }

    open fun putFloat(key: String, value: Float): Boolean {
        return editor.putFloat(key, value).commit()
    }

    open fun getFloat(key: String, fallback: Float): Float {
        return sharedPreferences.getFloat(key, fallback)
    }

    companion object {
        private const val TAG = "NVPreferencesBase"
    }

}
