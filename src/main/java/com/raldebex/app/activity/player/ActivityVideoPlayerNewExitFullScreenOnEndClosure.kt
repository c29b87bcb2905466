/*
 * Listens to the player's state changes and switches the activity out of full-screen mode once
 * playback has ended.
 */
package com.raldebex.app.activity.player

import android.util.Log

import com.google.android.exoplayer2.Player

class ActivityVideoPlayerNewExitFullScreenOnEndClosure internal constructor(private val activity: ActivityVideoPlayerNew) :
    Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        Log.d(ActivityVideoPlayerNew.TAG, "onPlaybackStateChanged: state=$state")
        // Only the ended state acts here; idle, buffering and ready changes are just logged.
        if (state == Player.STATE_ENDED) {
            activity.setFullScreenEnabledActive(false)
        }
    }

}
