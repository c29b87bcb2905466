/*
 * Syncs the suggested playlists section with the fragment's current list, hiding the list and its
 * title when the list is empty.
 */
package com.raldebex.app.fragment.home

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class FragmentHomeHomeShowSuggestedPlaylistsClosure(
    private val home: FragmentHomeHome
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val visibility = if (home.suggestedPlaylistList.isEmpty()) View.GONE else View.VISIBLE
        // This touches views without switching dispatchers, so it must be invoked on the main
        // thread.
        home.adapterSuggestedPlaylist.updateAuto(home.suggestedPlaylistList)
        home.binding.recyclerViewSuggestedPlaylists.visibility = visibility
        home.binding.layoutTitleSuggestedPlaylists.visibility = visibility
    }
}
