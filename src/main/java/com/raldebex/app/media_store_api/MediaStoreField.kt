/*
 * Describes one MediaStore cursor column by name and reads its value as a chosen Kotlin type. The
 * column index is looked up on the first read and cached in the instance, so reusing it with a
 * cursor of a different column order keeps the old index. A nameless field, such as
 * NULL_MEDIA_STORE_FIELD, reads null.
 */
package com.raldebex.app.media_store_api

import android.annotation.SuppressLint
import android.database.Cursor

data class MediaStoreField<T : Any>(
    internal val name: String?,
    internal var columnIndex: Int? = null
) {
    internal fun isNull() = name == null

    internal fun isValid() = !isNull()

    /**
     * A column the cursor lacks (getColumnIndex gives -1) is stored as null, so each later read
     * looks it up again.
     */
    internal fun setColumnIndex(cursor: Cursor) {
        if (name == null) columnIndex = null
        else cursor.getColumnIndex(name).let {
            columnIndex = if (it != -1) it else null
        }
    }

    @SuppressLint("Range")
    internal inline fun <reified T : Any> fetchValueInternal(cursor: Cursor): T? {
        if (name == null) return null

        if (columnIndex == null) setColumnIndex(cursor)

        return columnIndex?.let {
            when (T::class) {
                Int::class -> if (!cursor.isNull(it)) cursor.getInt(it) else null
                String::class -> if (!cursor.isNull(it)) cursor.getString(it) else null
                // Add more type conversions as needed
                Float::class -> if (!cursor.isNull(it)) cursor.getFloat(it) else null
                Long::class -> if (!cursor.isNull(it)) cursor.getLong(it) else null
                Short::class -> if (!cursor.isNull(it)) cursor.getShort(it) else null
                Double::class -> if (!cursor.isNull(it)) cursor.getDouble(it) else null
                else -> null
            }
        } as T?
    }

    /**
     * R must be a subtype of the field's type parameter, so a MediaStoreField<Long> can only be
     * read as Long.
     */
    internal inline fun <reified R : T> cast(cursor: Cursor): R? = fetchValueInternal<R>(cursor)

    companion object {
        internal val NULL_MEDIA_STORE_FIELD = MediaStoreField<Any>(null)
    }
}
