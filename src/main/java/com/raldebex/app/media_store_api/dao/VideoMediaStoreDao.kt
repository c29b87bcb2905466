/*
 * Maps video rows in the device media store to VideoMediaStore objects and back, adding an artist
 * column to the columns and write logic inherited from MediaStoreBaseDao. Reads and inserts both
 * go through the private contentUri, so the Android-version choice of collection is made in one
 * place. On write, getContentValues extends the base values with a file path on older Android and
 * with the artist; on read, useCursor wraps the base result and fills in the artist.
 */
package com.raldebex.app.media_store_api.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.raldebex.app.media_store_api.MediaStoreField
import com.raldebex.app.media_store_api.domain.MediaStoreBase
import com.raldebex.app.media_store_api.domain.VideoMediaStore

open class VideoMediaStoreDao(context: Context): MediaStoreBaseDao(context) {

    /**
     * Extra column requested on reads and written on inserts; its name is the platform's video
     * artist column.
     */
    protected val artist = MediaStoreField<String>(
        name = MediaStore.Video.Media.ARTIST
    )

    /**
     * Keeps every base column and appends artist, so cursors passed to useCursor contain it.
     */
    override fun getProjection() = super.getProjection().apply {
        addAll(mutableListOf(artist))
    }

    /**
     * Generates Java overloads so Java callers can omit trailing arguments; all null reads every
     * video row in default order.
     */
    @JvmOverloads
    open fun read(
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        sortOrder: String? = null
    ): Collection<MediaStoreBase> {
        return super.read(
            contentUri,
            selection,
            selectionArgs,
            sortOrder
        )
    }

    internal open fun insert(mediaStore: MediaStoreBase) =
        insert(contentUri, mediaStore)

    /**
     * Before Android Q, the data column is set to a full path in the public Movies directory, for
     * example displayName "clip.mp4" gives ".../Movies/clip.mp4"; no path is set when displayName
     * is null or on Q and later.
     */
    override fun getContentValues(mediaStoreBase: MediaStoreBase): ContentValues {
        val contentValues = super.getContentValues(mediaStoreBase)
        mediaStoreBase.displayName?.let {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                contentValues.put(
                    data.name,
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)}/$it"
                )
        }
        (mediaStoreBase as? VideoMediaStore)?.run {
            artist?.let {
                // The this@ qualifier is needed because inside run, bare artist resolves to the
                // VideoMediaStore's own value, not this DAO's field.
                if(this@VideoMediaStoreDao.artist.isValid())
                    contentValues.put(this@VideoMediaStoreDao.artist.name, it)
            }
        }
        return contentValues
    }

    /**
     * Copies the base fields into a VideoMediaStore through its copy constructor, then reads
     * artist from the same cursor row.
     */
    override fun useCursor(cursor: Cursor): MediaStoreBase =
        VideoMediaStore(super.useCursor(cursor)).also {
            it.artist = artist.cast(cursor)
        }

    /**
     * Computed on each access: Q and later target the primary external volume, older versions the
     * legacy external collection.
     */
    private val contentUri: Uri
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Video.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )
        else
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI

}
