/*
 * When invoked, passes the ActivityMain instance and the stored VideoMedia to
 * AppController.openMediaPlayerAuto; the coroutine scope it receives goes unused.
 */
package com.raldebex.app.activity

import com.raldebex.app.controller.AppController
import com.raldebex.app.objects.VideoMedia
import kotlinx.coroutines.CoroutineScope

internal class ActivityMainDeepLinkOpenVideoClosure(
    private val main: ActivityMain,
    private val mediaBase: VideoMedia
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppController.openMediaPlayerAuto(main, mediaBase)
    }
}
