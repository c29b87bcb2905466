/*
 * Fetches the media info for a music post and, when one is found, finishes the timeline's context
 * and opens the media player with it. The loading dialog is then dismissed whether or not media
 * was found, because AdapterTvTimelineDismissLoadingClosure runs as the main-thread block of
 * withContext.
 */
package com.raldebex.app.adapter.tv

import com.raldebex.app.controller.AppController
import com.raldebex.app.controller.media.MediaControllerNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdapterTvTimelinePlayAsMusicClosure(
    private val timeline: AdapterTvTimeline,
    private val musicPostId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mediaInfo = MediaControllerNew.getInstance()
            .getSingleMediaInfo(timeline.context, musicPostId)
        // A null result opens nothing, so the user stays on the timeline once loading is
        // dismissed.
        if (mediaInfo != null) {
            timeline.context.finish()
            AppController.openMediaPlayerAuto(timeline.context, mediaInfo)
        }

        withContext(Dispatchers.Main, AdapterTvTimelineDismissLoadingClosure())
    }
}
