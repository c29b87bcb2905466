package com.raldebex.app.activity.player

import com.raldebex.app.controller.persist.PreferencesController

import kotlinx.coroutines.CoroutineScope

/**
 * Starts the current video again when the user has video auto-play on. Otherwise it does nothing.
 */
internal class ActivityVideoPlayerNewReplayIfAutoPlayClosure(
    private val activity: ActivityVideoPlayerNew
) : suspend (CoroutineScope) -> Unit {

    // Starts the current video again when auto-play is enabled in the preferences.
    override suspend fun invoke(scope: CoroutineScope) {
        if (PreferencesController.getVideoAutoPlay(activity)) {
            activity.playTheCurrentVideoMedia()
        }
    }
}
