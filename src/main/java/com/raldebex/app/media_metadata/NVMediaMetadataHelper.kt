/*
 * setMediaBaseMetadata picks the title, artist and album, and skips writing when
 * MediaMetadataRetriever already reports the same title and artist. Otherwise writeId3Tag finds
 * where the audio starts behind any old ID3v2 tag and builds an ID3v2.3 tag of UTF-16 text frames.
 * It then writes tag and audio to a temp file that is renamed over the original.
 */
package com.raldebex.app.media_metadata

import android.content.Context
import android.media.MediaMetadataRetriever

import com.raldebex.app.objects.Album
import com.raldebex.app.objects.Playlist
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.objects.parents.MediaGroup

import ir.dranenix.logger.Log

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile

// Puts the media's title, artist and album into the ID3 tag of a downloaded mp3 file,
// so that the media store shows them after the file is moved there.
class NVMediaMetadataHelper private constructor() {

    companion object {
        private const val TAG = "NVMediaMetadataHelper"
        /**
         * Size of an ID3v2 header, which is also the size of a v2.4 footer.
         */
        private const val ID3_HEADER_SIZE = 10

        @JvmStatic
        val shared: NVMediaMetadataHelper = NVMediaMetadataHelper()
    }

    /** @return true when the file carries the media's metadata (already or after writing it). */
    fun setMediaBaseMetadata(context: Context, mediaBase: MediaBase, file: File, parent: MediaGroup? = null): Boolean {
        if (!file.exists()) return false

        val title = mediaBase.mediaName ?: ""
        val artist = mediaBase.artistName ?: ""
        // Album is an Album's name or a Playlist's title; with any other parent, no parent or a
        // null name it is the title, so a song "X" with no parent gets album "X".
        val album = when (parent) {
            is Album -> parent.name
            is Playlist -> parent.title
            else -> null
        } ?: title

        val current = readMetadata(file)
        // Only title and artist are compared, so a file whose album alone differs counts as
        // already set.
        if (current != null && current.first == title && current.second == artist) {
            Log.d(TAG, "setMediaBaseMetadata: already set: ${file.absolutePath}")
            return true
        }

        // Any exception while reading or writing the file ends in false.
        return try {
            writeId3Tag(file, linkedMapOf("TIT2" to title, "TPE1" to artist, "TALB" to album, "TPE2" to artist))
        } catch (e: Exception) {
            Log.e(TAG, "setMediaBaseMetadata: ${e.message}")
            false
        }
    }

    // title and artist the file already has
    private fun readMetadata(file: File): Pair<String?, String?>? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            Pair(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE),
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
            )
        } catch (e: Exception) {
            // A file the retriever cannot open gives null, which never matches, so the tag is
            // written.
            null
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    // Writes a new ID3v2.3 tag with the given text frames in front of the audio, replacing an old ID3v2 tag
    private fun writeId3Tag(file: File, frames: Map<String, String>): Boolean {
        val audioStart = RandomAccessFile(file, "r").use { input ->
            val header = ByteArray(ID3_HEADER_SIZE)
            // Because use is inline, this return leaves writeId3Tag itself with false; the same
            // holds for the return below.
            if (input.length() < ID3_HEADER_SIZE) return false
            input.readFully(header)
            if (header[0] == 'I'.code.toByte() && header[1] == 'D'.code.toByte() && header[2] == '3'.code.toByte()) {
                // The size is synchsafe, 7 bits from each byte, and excludes the header: size
                // bytes 0,0,1,0 give 128, so the audio starts at 10 + 128 = 138, or at 148 when a
                // v2.4 tag sets the footer flag.
                val size = (header[6].toInt() and 0x7f shl 21) or (header[7].toInt() and 0x7f shl 14) or
                        (header[8].toInt() and 0x7f shl 7) or (header[9].toInt() and 0x7f)
                val hasFooter = header[3].toInt() == 4 && (header[5].toInt() and 0x10) != 0
                ID3_HEADER_SIZE + size + (if (hasFooter) ID3_HEADER_SIZE else 0)
            } else if ((header[0].toInt() and 0xff) == 0xff && (header[1].toInt() and 0xe0) == 0xe0) {
                // 0xFF followed by a byte with its three high bits set is an MPEG frame sync, so
                // an untagged mp3 has its audio from byte 0.
                0
            } else {
                // not an mp3 file
                return false
            }
        }

        val body = ByteArrayOutputStream()
        for ((id, text) in frames) {
            // Encoding byte 1 means UTF-16 with a byte order mark, and FF FE marks little-endian
            // to match the UTF_16LE text; "Hi" gives 3 + 4 = 7 content bytes.
            val content = byteArrayOf(1, 0xff.toByte(), 0xfe.toByte()) + text.toByteArray(Charsets.UTF_16LE)
            body.write(id.toByteArray(Charsets.ISO_8859_1))
            // ID3v2.3 frame sizes are plain big-endian ints, followed by two zero flag bytes.
            body.write(intToBytes(content.size))
            body.write(byteArrayOf(0, 0))
            body.write(content)
        }
        val tagSize = body.size()
        // ID3, version 3.0, no flags, then the synchsafe size: 300 bytes of frames give 0,0,2,44.
        val header = byteArrayOf(
            'I'.code.toByte(), 'D'.code.toByte(), '3'.code.toByte(), 3, 0, 0,
            (tagSize shr 21 and 0x7f).toByte(), (tagSize shr 14 and 0x7f).toByte(),
            (tagSize shr 7 and 0x7f).toByte(), (tagSize and 0x7f).toByte()
        )

        val tempFile = File(file.parentFile, file.name + ".tag")
        tempFile.outputStream().use { output ->
            output.write(header)
            body.writeTo(output)
            // Skipping to audioStart leaves the old tag out of the new file.
            file.inputStream().use { input ->
                input.skip(audioStart.toLong())
                input.copyTo(output)
            }
        }
        // On a failed rename the temp file is removed and the original file is left unchanged.
        if (!tempFile.renameTo(file)) {
            tempFile.delete()
            return false
        }
        Log.d(TAG, "writeId3Tag: tag written: ${file.absolutePath}")
        return true
    }

    private fun intToBytes(value: Int) = byteArrayOf(
        (value shr 24).toByte(), (value shr 16).toByte(), (value shr 8).toByte(), value.toByte()
    )
}
