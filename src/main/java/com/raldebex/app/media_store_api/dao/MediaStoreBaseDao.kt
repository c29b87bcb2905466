/*
 * Subclasses pass their content URI and may extend getProjection, getContentValues and useCursor,
 * which read and insert call. Each MediaStoreField names one column, gets that column's index from
 * the cursor before rows are read, then casts its value for each row. Since read stores the
 * indexes in the fields, all reads of one DAO share that state.
 */
package com.raldebex.app.media_store_api.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.raldebex.app.media_store_api.MediaStoreField
import com.raldebex.app.media_store_api.domain.MediaStoreBase

// Reads and inserts rows of a MediaStore collection through the ContentResolver
abstract class MediaStoreBaseDao(protected val context: Context) {

    protected val id = MediaStoreField<Int>(
        name = MediaStore.MediaColumns._ID
    )
    protected val displayName = MediaStoreField<String>(
        name = MediaStore.MediaColumns.DISPLAY_NAME
    )
    protected val title = MediaStoreField<String>(
        name = MediaStore.MediaColumns.TITLE
    )
    protected val mimeType = MediaStoreField<String>(
        name = MediaStore.MediaColumns.MIME_TYPE
    )
    @Suppress("DEPRECATION")
    protected val data = MediaStoreField<String>(
        name = MediaStore.MediaColumns.DATA
    )
    /**
     * Only from Android Q on; below it the field has no column name.
     */
    protected val relativePath = MediaStoreField<String>(
        name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.MediaColumns.RELATIVE_PATH else null
    )
    protected val size = MediaStoreField<Int>(
        name = MediaStore.MediaColumns.SIZE
    )
    protected val dateAdded = MediaStoreField<Int>(
        name = MediaStore.MediaColumns.DATE_ADDED
    )
    protected val dateModified = MediaStoreField<Int>(
        name = MediaStore.MediaColumns.DATE_MODIFIED
    )

    /**
     * A new list on each call, so subclasses can append their own columns to it.
     */
    protected open fun getProjection(): MutableList<MediaStoreField<*>> =
        mutableListOf(id, displayName, title, mimeType, data, relativePath, size, dateAdded, dateModified)

    protected fun read(
        contentUri: Uri,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Collection<MediaStoreBase> {
        // Only fields passing isValid() are queried, and this same filtered list gets its indexes,
        // so names and indexes agree.
        val projection = getProjection().filter { it.isValid() }
        val result = mutableListOf<MediaStoreBase>()
        // A null cursor from the resolver gives an empty collection; indexes are set before the
        // first row because cast reads by them, and use closes the cursor even if useCursor
        // throws.
        context.contentResolver.query(
            contentUri,
            projection.map { it.name!! }.toTypedArray(),
            selection,
            selectionArgs,
            sortOrder
        )?.use { cursor ->
            projection.forEach { it.setColumnIndex(cursor) }
            while (cursor.moveToNext()) {
                result.add(useCursor(cursor))
            }
        }
        return result
    }

    /**
     * getContentValues decides which columns the new row gets.
     */
    protected fun insert(contentUri: Uri, mediaStore: MediaStoreBase): Uri? =
        context.contentResolver.insert(contentUri, getContentValues(mediaStore))

    /**
     * Null values are left out and relative path is put only when its field is valid; the base
     * never writes id, data, size or the dates.
     */
    protected open fun getContentValues(mediaStoreBase: MediaStoreBase): ContentValues {
        val contentValues = ContentValues()
        mediaStoreBase.displayName?.let { contentValues.put(displayName.name, it) }
        mediaStoreBase.title?.let { contentValues.put(title.name, it) }
        mediaStoreBase.mimeType?.let { contentValues.put(mimeType.name, it) }
        mediaStoreBase.relativePath?.let {
            if (relativePath.isValid()) contentValues.put(relativePath.name, it)
        }
        return contentValues
    }

    /**
     * Expects read to have set the fields' column indexes for this cursor already.
     */
    protected open fun useCursor(cursor: Cursor): MediaStoreBase =
        MediaStoreBase().also {
            it.id = id.cast(cursor)
            it.displayName = displayName.cast(cursor)
            it.title = title.cast(cursor)
            it.mimeType = mimeType.cast(cursor)
            @Suppress("DEPRECATION")
            it.data = data.cast(cursor)
            it.relativePath = relativePath.cast(cursor)
            it.size = size.cast(cursor)
            it.dateAdded = dateAdded.cast(cursor)
            it.dateModified = dateModified.cast(cursor)
        }
}
