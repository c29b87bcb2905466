/*
 * When invoked, hands the ActivityMain instance and the stored SongMedia to
 * AppController.openMediaPlayerAuto; the coroutine scope argument is never used.
 */
package com.raldebex.app.activity

import com.raldebex.app.controller.AppController
import com.raldebex.app.objects.SongMedia
import kotlinx.coroutines.CoroutineScope

internal class ActivityMainDeepLinkOpenPodcastClosure(
    private val main: ActivityMain,
    private val mediaBase: SongMedia
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppController.openMediaPlayerAuto(main, mediaBase)
    }
}
