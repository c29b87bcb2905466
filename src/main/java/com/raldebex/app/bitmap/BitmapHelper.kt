/*
 * Turns a Bitmap into a byte array in one of two ways, JPEG-encoded bytes or a copy of its raw
 * pixel memory, through the shared instance. Either way can recycle the bitmap after reading it.
 */
package com.raldebex.app.bitmap

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class BitmapHelper {

    companion object {
        @JvmStatic
        val shared = BitmapHelper()
    }

    @JvmOverloads
    fun getBytesCompressing(
        bitmap: Bitmap,
        quality: Int = 100,
        recycle: Boolean = false
    ): ByteArray {
        val stream = ByteArrayOutputStream()

        // Quality runs from 0 to 100, and JPEG output carries no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        val bytes = stream.toByteArray()

        // Recycling happens only after the bytes are copied out, and the isRecycled check stops a
        // second recycle.
        if (recycle && !bitmap.isRecycled) bitmap.recycle()

        return bytes
    }

    @JvmOverloads
    fun getBytesNonCompressing(bitmap: Bitmap, recycle: Boolean = false): ByteArray {
        // Raw pixel data needs one buffer slot per byte, not per pixel
        val buffer = ByteBuffer.allocate(
            bitmap.byteCount
        )
        // The buffer is sized to byteCount, so the copy fills it exactly. The result has no width,
        // height or config, so a reader must know these separately.
        bitmap.copyPixelsToBuffer(buffer)

        if (recycle && !bitmap.isRecycled) bitmap.recycle()

        return buffer.array()
    }
}
