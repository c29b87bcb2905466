/*
 * Reports free and total space on the internal data partition and on shared external storage, both
 * as byte counts and as formatted strings. Each size comes from a fresh StatFs query that
 * multiplies a block count by the block size. External queries return null unless the storage is
 * mounted. The download check combines free space with an asynchronous content-length lookup and
 * reports through a callback, answering true whenever the answer can't be worked out.
 */
package com.raldebex.app.utils

import android.os.Environment
import android.os.StatFs

import com.raldebex.app.network.NetworkHelper

import java.util.function.Consumer

object StorageUtils {

    fun isExternalStorageAvailable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    fun getAvailableInternalStorageSize(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return availableBlocks * blockSize
    }

    fun getAvailableInternalStorageSizeString(): String = formatSize(getAvailableInternalStorageSize())

    fun getTotalInternalStorageSize(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return totalBlocks * blockSize
    }

    fun getTotalInternalStorageSizeString(): String = formatSize(getTotalInternalStorageSize())

    fun getAvailableExternalStorageSize(): Long? {
        return if (isExternalStorageAvailable()) {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            availableBlocks * blockSize
        } else {
            null
        }
    }

    fun getAvailableExternalStorageSizeString(): String? {
        val availableExternalStorageSize = getAvailableExternalStorageSize()
        return if (availableExternalStorageSize != null) formatSize(availableExternalStorageSize) else null
    }

    fun getTotalExternalStorageSize(): Long? {
        return if (isExternalStorageAvailable()) {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            totalBlocks * blockSize
        } else {
            null
        }
    }

    fun getTotalExternalStorageSizeString(): String? {
        val totalExternalStorageSize = getTotalExternalStorageSize()
        return if (totalExternalStorageSize != null) formatSize(totalExternalStorageSize) else null
    }

    fun isThereEnoughStorageForDownloadingAsync(downloadUrl: String, callback: Consumer<Boolean>) {
        try {
            // External free space is used whenever storage is mounted; internal space stands in
            // only when it isn't.
            val availableStorageSize = getAvailableExternalStorageSize() ?: getAvailableInternalStorageSize()
            NetworkHelper.shared.getHttpContentLengthAsync(downloadUrl) { contentLength ->
                try {
                    // Unknown length counts as enough; otherwise require five times the download size
                    callback.accept(if (contentLength == null) true else availableStorageSize > contentLength * 5)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failure while comparing reads as enough space, so the callback is still
                    // answered.
                    callback.accept(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure before the lookup starts also answers true, synchronously on the calling
            // thread.
            callback.accept(true)
        }
    }

    /**
     * Divides by 1024 at most twice, truncating, then groups digits in threes; 5,368,709,120 bytes
     * becomes 5120 and gives "5,120MB", and 900 gives "900" with no suffix. Larger sizes stay in
     * MB.
     */
    fun formatSize(size: Long): String {
        var sizeToFormat = size
        var suffix: String? = null
        if (sizeToFormat >= 1024) {
            suffix = "KB"
            sizeToFormat /= 1024
            if (sizeToFormat >= 1024) {
                suffix = "MB"
                sizeToFormat /= 1024
            }
        }
        val resultBuffer = StringBuilder(sizeToFormat.toString())
        // Commas go in from the right every three digits; for "1234567" the offsets 4 then 1 give
        // "1,234,567".
        var commaOffset = resultBuffer.length - 3
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',')
            commaOffset -= 3
        }
        if (suffix != null) {
            resultBuffer.append(suffix)
        }
        return resultBuffer.toString()
    }
}
