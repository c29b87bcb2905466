/*
 * Shows or hides the user playlists list and its title together, depending on whether the my-music
 * fragment has any playlists.
 */
package com.raldebex.app.fragment.home

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class FragmentMyMusicHomeShowUserPlaylistsClosure(
    private val home: FragmentMyMusicHome
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val hasItems = home.userPlaylistList.isNotEmpty()
        val visibility = if (hasItems) View.VISIBLE else View.GONE
        home.binding.recyclerViewUserPlaylists.visibility = visibility
        home.binding.layoutTitleUserPlaylist.visibility = visibility
        // The adapter is updated in both cases, so an empty list is also passed to it.
        home.adapterUserPlaylists.updateAuto(home.userPlaylistList)
    }
}
