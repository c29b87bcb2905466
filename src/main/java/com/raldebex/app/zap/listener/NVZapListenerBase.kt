/*
 * Both callbacks ignore songs without a postId and do their database write in a coroutine on the
 * IO dispatcher, so they return before the write happens. A skip adds a dated row each time. A zap
 * adds a row built from the song, and an unzap deletes every zapped row with that postId.
 */
package com.raldebex.app.zap.listener

import android.content.Context
import com.raldebex.app.objects.zap.ZappableSongMedia
import com.raldebex.app.zap.database.NVZapDatabase
import com.raldebex.app.zap.database.entities.NVZapSkippedSongMediaEntity
import com.raldebex.app.zap.database.entities.NVZappedSongMediaEntity
import com.raldebex.app.zap.interfaces.NVZapListener
import ir.dranenix.logger.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

// Keeps the user's zaps and skips in the zap database
class NVZapListenerBase(private val context: Context) : NVZapListener {

    override fun onZapMediaSkipped(songMedia: ZappableSongMedia) {
        val postId = songMedia.postId ?: return
        Log.d(TAG, "onZapMediaSkipped: postId:$postId")
        // Each call makes a new scope that no screen cancels. Writes from separate calls run
        // independently of one another, so their order is not fixed.
        CoroutineScope(Dispatchers.IO).launch {
            NVZapDatabase.getDatabase(context).skippedSongMediaDao()
                .insert(NVZapSkippedSongMediaEntity(skipDate = Date().time, postId = postId))
        }
    }

    override fun onZapStateChanged(songMedia: ZappableSongMedia, isZapped: Boolean) {
        val postId = songMedia.postId ?: return
        Log.d(TAG, "onZapStateChanged: postId:$postId isZapped:$isZapped")
        CoroutineScope(Dispatchers.IO).launch {
            val dao = NVZapDatabase.getDatabase(context).zappedSongMediaDao()
            if (isZapped) dao.insert(NVZappedSongMediaEntity(songMedia))
            else dao.deleteByPostId(postId)
        }
    }

    companion object {
        private const val TAG = "NVZapListenerBase"
    }
}
