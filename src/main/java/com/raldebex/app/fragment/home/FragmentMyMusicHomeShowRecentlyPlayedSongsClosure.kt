/*
 * Refreshes the recently played section of the my-music fragment, then scrolls its list back to
 * the start after a short delay.
 */
package com.raldebex.app.fragment.home

import android.view.View
import com.raldebex.app.objects.SongMedia
import ir.dranenix.executor_support.ExecutorUtils
import kotlinx.coroutines.CoroutineScope

internal class FragmentMyMusicHomeShowRecentlyPlayedSongsClosure(
    private val home: FragmentMyMusicHome,
    private val list: List<SongMedia>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Only the title container's visibility is set here, and it is decided from the list
        // passed in, not from the fragment's recentlyPlayedSongs.
        home.binding.layoutContainerTitleRecentlyPlayed.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE

        home.adapterRecentlyPlayedSongs.updateAuto(home.recentlyPlayedSongs)

        // This runs 500 ms later on the main looper, after invoke has returned.
        ExecutorUtils.postOnMainLooper({
            home.binding.recyclerViewRecentlyPlayed.smoothScrollToPosition(0)
        }, 500)
    }
}
