/*
 * Moves downloaded media files, which the download database records as local file paths, into the
 * Android MediaStore and rewrites the stored links to the new content URIs.
 * migrateAllDownloadedMediasSync handles every record and migrateMediaAsync handles one item; both
 * pass through migrateMediaSync, which picks the song, podcast or video path by runtime type. Each
 * path reloads the record from DownloadDbManager and calls migrateSongMediaFile or
 * migrateVideoMediaFile once per link field. On success it swaps in the returned URI, deletes the
 * old file and finally saves the record. The per-file step inserts a MediaStore row and streams
 * the old file's bytes into it; any failure there yields null and leaves that field as it was.
 */
package com.raldebex.app.media_store_api

import android.content.Context
import android.net.Uri
import android.util.Log

import com.raldebex.app.controller.error.ErrorController
import com.raldebex.app.controller.media.MediaControllerNew
import com.raldebex.app.database.download.DownloadDbManager
import com.raldebex.app.media_metadata.NVMediaMetadataHelper
import com.raldebex.app.media_store_api.dao.AudioMediaStoreDao
import com.raldebex.app.media_store_api.dao.VideoMediaStoreDao
import com.raldebex.app.media_store_api.domain.AudioMediaStore
import com.raldebex.app.media_store_api.domain.VideoMediaStore
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.VideoMedia
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.objects.parents.MediaGroup
import com.raldebex.app.raw_data.json.GsonManager
import com.raldebex.app.utils.FileUtils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.commons.io.IOUtils

/**
 * Holds no state of its own, so calls from several coroutines share nothing here; each method
 * builds its own DAO and DownloadDbManager.
 */
class NVMediaStoreHelper private constructor() {

    companion object {
        private const val TAG = "NVMediaStoreHelper"
        @JvmStatic
        val shared: NVMediaStoreHelper = NVMediaStoreHelper()
    }

    // region migrate all downloaded medias
    // ----------------------------------------
    suspend fun migrateAllDownloadedMediasSync(context: Context) {
        // Walks songs, then podcasts, then videos. Songs get their first parent group, which is
        // passed down to NVMediaMetadataHelper; podcasts get null. migrateMediaSync already
        // catches per item, so the catch below only sees failures thrown by the DownloadDbManager
        // reads themselves. Such a failure stops every remaining item, including the later media
        // kinds.
        val downloadDbManager = DownloadDbManager(context)
        try {
            val allSongMedias = downloadDbManager.allSongMedias
            for (songMedia in allSongMedias) {
                val parent = downloadDbManager.getFirstParentOfSongMedia(songMedia)
                migrateMediaSync(context, songMedia, parent)
            }

            val allPodcastMedias = downloadDbManager.allPodcastMedias
            for (podcastMedia in allPodcastMedias) {
                migrateMediaSync(context, podcastMedia, null)
            }

            val allVideoMedias = downloadDbManager.allVideoMedias
            for (videoMedia in allVideoMedias) {
                migrateMediaSync(context, videoMedia)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorController.reportError2Firebase(e, context)
        }
    }
    // ----------------------------------------
    // endregion migrate all downloaded medias

    // region migrate Media
    // ----------------------------------------
    @JvmOverloads
    fun migrateMediaAsync(
        context: Context,
        mediaBase: MediaBase,
        parent: MediaGroup? = null,
        callback: Runnable? = null
    ) {
        // Each call creates a fresh IO scope that nothing here keeps or cancels, so the work can
        // outlive the caller. migrateMediaSync swallows its exceptions, so the main-thread closure
        // runs after success and failure alike. It is handed the callback even when that is null.
        CoroutineScope(Dispatchers.IO).launch {
            migrateMediaSync(context, mediaBase, parent)
            // notify the callback on the main thread
            withContext(Dispatchers.Main, NVMediaStoreHelperNotifyMediaMigratedClosure(callback))
        }
    }

    /**
     * A SongMedia goes to the podcast or song path by isPodcast, a VideoMedia goes to the video
     * path, and any other MediaBase is ignored. Each branch catches and reports its own exception,
     * so one bad item never aborts a batch loop. The video path takes no parent.
     */
    private suspend fun migrateMediaSync(context: Context, mediaBase: MediaBase, parent: MediaGroup? = null) {
        if (mediaBase is SongMedia) {
            if (mediaBase.isPodcast) {
                try {
                    migratePodcastMediaIfNeeded(context, mediaBase, parent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorController.reportError2Firebase(e, context)
                }
            } else {
                try {
                    migrateSongMediaIfNeeded(context, mediaBase, parent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorController.reportError2Firebase(e, context)
                }
            }
        } else if (mediaBase is VideoMedia) {
            try {
                migrateVideoMediaIfNeeded(context, mediaBase)
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorController.reportError2Firebase(e, context)
            }
        }
    }
    // ----------------------------------------
    // endregion migrate Media

    @Deprecated("Debug purposes only.")
    fun getAllSongMedias(context: Context) {
        // Reads audio MediaStore rows with three null arguments and logs them as pretty JSON;
        // nothing is returned or changed.
        val daoSongMedia = AudioMediaStoreDao(context)
        val allSongMedias = daoSongMedia.read(null, null, null)
        Log.d(TAG, "getAllSongMedias: " + GsonManager.gsonPrettyPrint.toJson(allSongMedias))
    }

    /**
     * Proceeds only when isSongMediaOfflineMode returns false; null and true both return early.
     * The record is reloaded by postId, so the database copy is what gets rewritten. songMedia
     * still supplies the metadata and the MediaStore row.
     */
    private suspend fun migrateSongMediaIfNeeded(context: Context, songMedia: SongMedia, parent: MediaGroup? = null) {
        Log.d(TAG, "migrateSongMediaIfNeeded: flag-00")
        val isOfflineMode = MediaControllerNew.getInstance().isSongMediaOfflineMode(context, songMedia)
        Log.d(TAG, "migrateSongMediaIfNeeded: flag-01: isOfflineMode=$isOfflineMode")
        if (isOfflineMode == null || isOfflineMode) {
            return
        }

        val downloadDbManager = DownloadDbManager(context)
        val newDownloadedSongMedia = downloadDbManager.getSongMedia(songMedia.postId) ?: return

        // The finally block saves the record even if a later step throws, so links whose old file
        // was already deleted keep pointing at the new URI.
        try {
        val newMediaLink = migrateSongMediaFile(context, songMedia, newDownloadedSongMedia.downloadLink, parent)
        // A non-null URI only comes back when the path was non-null, so the !! below holds. The
        // old file is deleted only after at least one byte was copied into the new row.
        if (newMediaLink != null) {
            val oldFile = File(newDownloadedSongMedia.downloadLink!!)
            newDownloadedSongMedia.downloadLink = newMediaLink.toString()
            oldFile.delete()
        }

        // The download link values are captured before migration, so they can be compared with
        // lqLink and hqLink later, after the fields themselves hold URIs.
        var isDownloadHQLinkUpdated = false
        val downloadHqLink = newDownloadedSongMedia.downloadHqLink
        val newMediaHQLink = migrateSongMediaFile(context, songMedia, downloadHqLink,
            parent)
        if (newMediaHQLink != null) {
            val oldFile = File(newDownloadedSongMedia.downloadHqLink!!)
            newDownloadedSongMedia.downloadHqLink = newMediaHQLink.toString()
            isDownloadHQLinkUpdated = true
            oldFile.delete()
        }

        var isDownloadLQLinkUpdated = false
        val downloadLqLink = newDownloadedSongMedia.downloadLqLink
        val newMediaLQLink = migrateSongMediaFile(context, songMedia, downloadLqLink,
            parent)
        if (newMediaLQLink != null) {
            val oldFile = File(newDownloadedSongMedia.downloadLqLink!!)
            newDownloadedSongMedia.downloadLqLink = newMediaLQLink.toString()
            isDownloadLQLinkUpdated = true
            oldFile.delete()
        }

        // When lqLink named the same file as downloadLqLink and that file was just moved, the
        // original is gone, so lqLink reuses the new URI instead of migrating again. Example: both
        // held /a/song.mp3, so downloadLqLink became the new content URI and lqLink is set to that
        // same string. Otherwise lqLink is migrated on its own, which also retries the same path
        // if the download copy failed.
        if (downloadLqLink == newDownloadedSongMedia.lqLink && isDownloadLQLinkUpdated) {
            newDownloadedSongMedia.lqLink = newDownloadedSongMedia.downloadLqLink
        } else {
            val newMediaLQLink2 = migrateSongMediaFile(context, songMedia, newDownloadedSongMedia.lqLink, parent
            )
            if (newMediaLQLink2 != null) {
                val oldFile = File(newDownloadedSongMedia.lqLink!!)
                newDownloadedSongMedia.lqLink = newMediaLQLink2.toString()
                oldFile.delete()
            }
        }

        // Applies the same reuse rule to hqLink, comparing it with the captured downloadHqLink.
        if (downloadHqLink == newDownloadedSongMedia.hqLink && isDownloadHQLinkUpdated) {
            newDownloadedSongMedia.hqLink = newDownloadedSongMedia.downloadHqLink
        } else {
            val newMediaHQLink2 = migrateSongMediaFile(context, songMedia, newDownloadedSongMedia.hqLink, parent
            )
            if (newMediaHQLink2 != null) {
                val oldFile = File(newDownloadedSongMedia.hqLink!!)
                newDownloadedSongMedia.hqLink = newMediaHQLink2.toString()
                oldFile.delete()
            }
        }

        } finally {
            downloadDbManager.updateMediaBase(newDownloadedSongMedia)
        }
    }

    /**
     * Follows the same steps as migrateSongMediaIfNeeded, except the record is loaded with
     * getPodcastMedia. The podcast still goes through the audio MediaStore path of
     * migrateSongMediaFile.
     */
    private suspend fun migratePodcastMediaIfNeeded(
        context: Context, podcastMedia: SongMedia, parent: MediaGroup? = null
    ) {
        Log.d(TAG, "migratePodcastMediaIfNeeded: flag-00")
        val isOfflineMode = MediaControllerNew.getInstance().isSongMediaOfflineMode(context, podcastMedia)
        Log.d(TAG, "migratePodcastMediaIfNeeded: flag-01: isOfflineMode=$isOfflineMode")
        if (isOfflineMode == null || isOfflineMode) {
            return
        }
        val downloadDbManager = DownloadDbManager(context)
        val newDownloadedPodcastMedia = downloadDbManager.getPodcastMedia(podcastMedia.postId) ?: return

        // As in the song path, the finally block persists whatever links were already swapped
        // before any failure.
        try {
        val newMediaLink = migrateSongMediaFile(context, podcastMedia, newDownloadedPodcastMedia.downloadLink,
            parent)
        if (newMediaLink != null) {
            val oldFile = File(newDownloadedPodcastMedia.downloadLink!!)
            newDownloadedPodcastMedia.downloadLink = newMediaLink.toString()
            oldFile.delete()
        }

        var isDownloadHQLinkUpdated = false
        val downloadHqLink = newDownloadedPodcastMedia.downloadHqLink
        val newMediaHQLink = migrateSongMediaFile(
            context, podcastMedia, downloadHqLink, parent
        )
        if (newMediaHQLink != null) {
            val oldFile = File(newDownloadedPodcastMedia.downloadHqLink!!)
            newDownloadedPodcastMedia.downloadHqLink = newMediaHQLink.toString()
            isDownloadHQLinkUpdated = true
            oldFile.delete()
        }

        var isDownloadLQLinkUpdated = false
        val downloadLqLink = newDownloadedPodcastMedia.downloadLqLink
        val newMediaLQLink = migrateSongMediaFile(
            context,
            podcastMedia,
            downloadLqLink, parent
        )
        if (newMediaLQLink != null) {
            val oldFile = File(newDownloadedPodcastMedia.downloadLqLink!!)
            newDownloadedPodcastMedia.downloadLqLink = newMediaLQLink.toString()
            isDownloadLQLinkUpdated = true
            oldFile.delete()
        }

        // lqLink and hqLink reuse the migrated download URI only when they held the same captured
        // path and that migration succeeded.
        if (downloadLqLink == newDownloadedPodcastMedia.lqLink && isDownloadLQLinkUpdated) {
            newDownloadedPodcastMedia.lqLink = newDownloadedPodcastMedia.downloadLqLink
        } else {
            val newMediaLQLink2 = migrateSongMediaFile(context, podcastMedia, newDownloadedPodcastMedia.lqLink,
                parent)
            if (newMediaLQLink2 != null) {
                val oldFile = File(newDownloadedPodcastMedia.lqLink!!)
                newDownloadedPodcastMedia.lqLink = newMediaLQLink2.toString()
                oldFile.delete()
            }
        }

        if (downloadHqLink == newDownloadedPodcastMedia.hqLink && isDownloadHQLinkUpdated) {
            newDownloadedPodcastMedia.hqLink = newDownloadedPodcastMedia.downloadHqLink
        } else {
            val newMediaHQLink2 = migrateSongMediaFile(context, podcastMedia, newDownloadedPodcastMedia.hqLink,
                parent)
            if (newMediaHQLink2 != null) {
                val oldFile = File(newDownloadedPodcastMedia.hqLink!!)
                newDownloadedPodcastMedia.hqLink = newMediaHQLink2.toString()
                oldFile.delete()
            }
        }

        } finally {
            downloadDbManager.updateMediaBase(newDownloadedPodcastMedia)
        }
    }

    /**
     * Unlike audio, there is no offline-mode check and no parent. The p480, p720 and p1080 links
     * are migrated independently, and each old file is deleted only after a successful copy. This
     * method is internal, so a direct call outside migrateMediaSync receives its exceptions, while
     * the finally block still saves the record.
     */
    internal suspend fun migrateVideoMediaIfNeeded(context: Context, videoMedia: VideoMedia) {
        val downloadDbManager = DownloadDbManager(context)
        val newDownloadedVideoMedia = downloadDbManager.getVideoMedia(videoMedia.postId) ?: return

        try {
        val newMediaLinkP480 = migrateVideoMediaFile(context, videoMedia, newDownloadedVideoMedia.p480Link)
        if (newMediaLinkP480 != null) {
            val oldFile480 = File(newDownloadedVideoMedia.p480Link!!)
            newDownloadedVideoMedia.p480Link = newMediaLinkP480.toString()
            oldFile480.delete()
        }

        val newMediaLinkP720 = migrateVideoMediaFile(context, videoMedia, newDownloadedVideoMedia.p720Link)
        if (newMediaLinkP720 != null) {
            val oldFile720 = File(newDownloadedVideoMedia.p720Link!!)
            newDownloadedVideoMedia.p720Link = newMediaLinkP720.toString()
            oldFile720.delete()
        }

        val newMediaLinkP1080 = migrateVideoMediaFile(context, videoMedia, newDownloadedVideoMedia.p1080Link)
        if (newMediaLinkP1080 != null) {
            val oldFile1080 = File(newDownloadedVideoMedia.p1080Link!!)
            newDownloadedVideoMedia.p1080Link = newMediaLinkP1080.toString()
            oldFile1080.delete()
        }

        } finally {
            downloadDbManager.updateMediaBase(newDownloadedVideoMedia)
        }
    }

    private fun migrateSongMediaFile(
        context: Context,
        songMedia: SongMedia,
        filePath: String?,
        parent: MediaGroup? = null
    ): Uri? {
        // Only null is rejected here; the video overload also rejects an empty path.
        if (filePath == null) {
            return null
        }
        val file = File(filePath)
        return migrateSongMediaFile(context, songMedia, file, parent)
    }

    private fun migrateSongMediaFile(
        context: Context,
        songMedia: SongMedia,
        file: File,
        parent: MediaGroup? = null
    ): Uri? {
        Log.d(TAG, "migrateSongMediaFile: flag-00: filePath=" + file.absolutePath)
        // Paths that FileUtils.isLocalUri rejects are left alone. Metadata is then set for the
        // source file through NVMediaMetadataHelper before anything is inserted, and a false
        // result skips the file.
        if (!FileUtils.isLocalUri(file.absolutePath)) {
            return null
        }
        Log.d(TAG, "migrateSongMediaFile: flag-01")
        val isMetadataUpdated = NVMediaMetadataHelper.shared.setMediaBaseMetadata(context, songMedia, file, parent)
        if (!isMetadataUpdated) {
            return null
        }
        Log.d(TAG, "migrateSongMediaFile: flag-02")
        val dao = AudioMediaStoreDao(context)
        val mediaStore = AudioMediaStore().import(songMedia)

        Log.d(TAG, "migrateSongMediaFile: flag-03")
        // A null insert result means no MediaStore row and no copy.
        val newUri = dao.insert(mediaStore) ?: return null
        Log.d(TAG, "migrateSongMediaFile: flag-04: newUri=$newUri")
        val oldUri = Uri.fromFile(file)
        Log.d(TAG, "migrateSongMediaFile: flag-05: oldUri=$oldUri")

        // Because use is inline, the return null inside it leaves the whole function while still
        // closing the input stream.
        val inputStream = context.contentResolver.openInputStream(oldUri) ?: return null
        val bytesCopied = inputStream.use {
            Log.d(TAG, "migrateSongMediaFile: flag-06")
            val outputStream = context.contentResolver.openOutputStream(newUri) ?: return null
            Log.d(TAG, "migrateSongMediaFile: flag-07")

            outputStream.use { IOUtils.copy(inputStream, outputStream) }
        }
        Log.d(TAG, "migrateSongMediaFile: flag-08: bytesCopied=$bytesCopied")
        // IOUtils.copy returns an int count, and -1 when more than Integer.MAX_VALUE bytes were
        // copied. An empty source and a source over that size both land here as null, and the
        // caller keeps the old path.
        if (bytesCopied <= 0) {
            return null
        }

        // newUriFile feeds only the debug log below.
        val newUriFile = File(newUri.path!!)
        Log.d(
            TAG, "migrateSongMediaFile: flag-09: newUri=" + newUri + " newUriPath=" + newUri.path +
            " newUriFile=" + newUriFile
        )

        return newUri
    }

    private fun migrateVideoMediaFile(context: Context, videoMedia: VideoMedia, filePath: String?): Uri? {
        // Null and empty paths are both skipped.
        if (filePath.isNullOrEmpty()) {
            return null
        }
        val file = File(filePath)
        return migrateVideoMediaFile(context, videoMedia, file)
    }

    private fun migrateVideoMediaFile(context: Context, videoMedia: VideoMedia, file: File): Uri? {
        // Follows the same flow as the audio copy without the metadata step: insert a
        // VideoMediaStore row, stream the file into it, and return the URI only when at least one
        // byte was copied.
        if (!FileUtils.isLocalUri(file.absolutePath)) {
            return null
        }
        val dao = VideoMediaStoreDao(context)
        val mediaStore = VideoMediaStore().import(videoMedia)
        val newUri = dao.insert(mediaStore) ?: return null
        val oldUri = Uri.fromFile(file)

        val inputStream = context.contentResolver.openInputStream(oldUri) ?: return null
        val bytesCopied = inputStream.use {
            val outputStream = context.contentResolver.openOutputStream(newUri) ?: return null

            outputStream.use { IOUtils.copy(inputStream, outputStream) }
        }

        return if (bytesCopied > 0) newUri else null
    }

    fun runTest(context: Context) {
    }

}
