/*
 * When invoked, asks AppController for an artist fragment matching the stored artist's name, then
 * either shows it through the fragment stack or reports failure.
 */
package com.raldebex.app.activity

import com.raldebex.app.controller.AppController
import com.raldebex.app.objects.Artist
import com.raldebex.app.utils.Utility
import kotlinx.coroutines.CoroutineScope

internal class ActivityMainDeepLinkOpenArtistClosure(
    private val main: ActivityMain,
    private val artist: Artist
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppController.getArtistFragmentForNameIfExists(main, artist.name) { f ->
            if (f == null) {
                Utility.toastLong(main, "Artist Not Found!")
            } else {
                main.fragmentStackHelper.pushFragmentStackAndShow(f)
            }
        }
    }
}
