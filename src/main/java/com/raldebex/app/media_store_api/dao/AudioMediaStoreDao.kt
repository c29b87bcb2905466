/*
 * Audio-collection DAO on top of MediaStoreBaseDao: it widens the base projection with artist,
 * album, composer and the music and podcast flags, turns each cursor row into an AudioMediaStore,
 * and adds those columns when inserting. Reads and inserts both go to contentUri, which is chosen
 * by the Android version.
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
import com.raldebex.app.media_store_api.domain.AudioMediaStore
import com.raldebex.app.media_store_api.domain.MediaStoreBase

open class AudioMediaStoreDao(context: Context): MediaStoreBaseDao(context) {

    protected val artist = MediaStoreField<String>(
        name = MediaStore.Audio.Media.ARTIST
    )
    protected val album = MediaStoreField<String>(
        name = MediaStore.Audio.Media.ALBUM
    )
    protected val composer = MediaStoreField<String>(
        name = MediaStore.Audio.Media.COMPOSER
    )
    protected val isMusic = MediaStoreField<Int>(
        name = MediaStore.Audio.Media.IS_MUSIC
    )
    protected val isPodcast = MediaStoreField<Int>(
        name = MediaStore.Audio.Media.IS_PODCAST
    )

    /**
     * Base columns come first; the five audio columns are appended to the same list, which read
     * then filters.
     */
    override fun getProjection() = super.getProjection().apply {
        addAll(mutableListOf(artist, album, composer, isMusic, isPodcast))
    }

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

    /**
     * Returns the new row's Uri, or null when the resolver could not insert it.
     */
    internal open fun insert(mediaStore: MediaStoreBase) =
        insert(contentUri, mediaStore)

    override fun getContentValues(mediaStoreBase: MediaStoreBase): ContentValues {
        val contentValues = super.getContentValues(mediaStoreBase)
        mediaStoreBase.displayName?.let {
            // Before Android Q the file path goes into DATA under the public Music folder, so
            // "song.mp3" becomes <Music>/song.mp3; from Q on the relative path put by the base is
            // used instead.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                contentValues.put(
                    data.name,
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)}/$it"
                )
        }
        (mediaStoreBase as? AudioMediaStore)?.run {
            // Inside run, artist and the other names refer to the AudioMediaStore's values, so the
            // DAO's fields must be reached through this@AudioMediaStoreDao.
            artist?.let {
                if(this@AudioMediaStoreDao.artist.isValid())
                    contentValues.put(this@AudioMediaStoreDao.artist.name, it)
            }
            album?.let { contentValues.put(this@AudioMediaStoreDao.album.name, it) }
            composer?.let { contentValues.put(this@AudioMediaStoreDao.composer.name, it) }
            isMusic?.let { contentValues.put(this@AudioMediaStoreDao.isMusic.name, it) }
            isPodcast?.let { contentValues.put(this@AudioMediaStoreDao.isPodcast.name, it) }
        }
        return contentValues
    }

    /**
     * Base columns are read first, then the audio ones, all by the column indexes read set on the
     * fields.
     */
    override fun useCursor(cursor: Cursor): MediaStoreBase =
        AudioMediaStore(super.useCursor(cursor)).also {
            it.artist = artist.cast(cursor)
            it.album = album.cast(cursor)
            it.composer = composer.cast(cursor)
            it.isMusic = isMusic.cast(cursor)
            it.isPodcast = isPodcast.cast(cursor)
        }

    private val contentUri: Uri
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Audio.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )
        else
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
}
