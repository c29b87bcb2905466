/*
 * When invoked, creates a FragmentPlaylist for the stored Playlist and pushes it onto the
 * ActivityMain instance's fragment stack helper to show it.
 */
package com.raldebex.app.activity

import com.raldebex.app.fragment.FragmentPlaylist
import com.raldebex.app.objects.Playlist
import kotlinx.coroutines.CoroutineScope

internal class ActivityMainDeepLinkOpenPlaylistClosure(
    private val main: ActivityMain,
    private val playlist: Playlist
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fPlaylist = FragmentPlaylist.getInstance(playlist)
        // The stack helper receives a new fragment on every invocation.
        main.fragmentStackHelper.pushFragmentStackAndShow(fPlaylist)
    }
}
