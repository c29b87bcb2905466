/*
 * When invoked, builds a FragmentAlbum for the stored Album and pushes it onto the ActivityMain
 * instance's fragment stack helper to show it.
 */
package com.raldebex.app.activity

import com.raldebex.app.fragment.FragmentAlbum
import com.raldebex.app.objects.Album
import kotlinx.coroutines.CoroutineScope

internal class ActivityMainDeepLinkOpenAlbumClosure(
    private val main: ActivityMain,
    private val album: Album
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fAlbum = FragmentAlbum.getInstance(album)
        // The fragment is created fresh on each invocation.
        main.fragmentStackHelper.pushFragmentStackAndShow(fAlbum)
    }
}
