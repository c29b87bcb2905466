/*
 * Loads recently zapped songs from the zap database, maps them to song media stored on the home
 * fragment, and then updates the zapped-songs row of that fragment on the main thread.
 */
package com.raldebex.app.fragment.home

import android.content.Context
import android.view.View

import com.raldebex.app.zap.database.NVZapDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the latest zapped songs and shows or hides the zapped-songs row on the main thread.
internal class FragmentBrowseHomeLoadZappedSongsClosure(
    private val context: Context,
    private val home: FragmentBrowseHome
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val zappedSongMediaDao = NVZapDatabase.getDatabase(context).zappedSongMediaDao()
        // Asks the DAO for at most 16 rows, so the row never shows more than 16 songs.
        val songsDb = zappedSongMediaDao.getSomeReversed(16)
        home.zappedSongs = songsDb.map { it.map2SongMedia() }

        // View visibility and adapter updates must run on the main thread, hence the switch to the
        // main dispatcher.
        withContext(Dispatchers.Main) {
            if (home.zappedSongs.isNotEmpty()) {
                home.binding.recyclerViewZappedSongs.visibility = View.VISIBLE
                home.binding.layoutTitleZappedSongs.visibility = View.VISIBLE
                home.adapterZappedSongs.updateAuto(home.zappedSongs)
            } else {
                home.binding.recyclerViewZappedSongs.visibility = View.GONE
                home.binding.layoutTitleZappedSongs.visibility = View.GONE
            }
        }
    }
}
