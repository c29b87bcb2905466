/*
 * Shared contract for effect wrappers: toggle, follow a new audio session, release.
 */
package com.raldebex.app.player.audiofx.interfaces

interface IAudioFxBase {
    var enabled: Boolean
    fun onAudioSessionIdChanged(sessionId: Int)
    fun destroy()
}
