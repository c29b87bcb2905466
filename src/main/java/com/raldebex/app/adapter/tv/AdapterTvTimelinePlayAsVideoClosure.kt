/*
 * Fetches the media info for a video post and, when one is found, finishes the timeline's context
 * and opens the media player with it. The lookup runs in the coroutine's current context, and only
 * the dialog dismissal is moved to the main thread. The dismissal runs on both paths, so a failed
 * lookup still clears the loading state.
 */
package com.raldebex.app.adapter.tv

import com.raldebex.app.controller.AppController
import com.raldebex.app.controller.media.MediaControllerNew
import com.raldebex.app.customView.DialogLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdapterTvTimelinePlayAsVideoClosure(
    private val timeline: AdapterTvTimeline,
    private val videoPostId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mediaInfo = MediaControllerNew.getInstance()
            .getSingleMediaInfo(timeline.context, videoPostId)
        // A null result means nothing is launched and the timeline stays open.
        if (mediaInfo != null) {
            timeline.context.finish()
            AppController.openMediaPlayerAuto(timeline.context, mediaInfo)
        }

        // The loading dialog is a UI element, so it is dismissed on the main thread.
        withContext(Dispatchers.Main) {
            DialogLoading.dismiss()
        }
    }
}
