/*
 * Runs as a suspend block against the player activity. It hides the lyrics loading animation, then
 * shows the lyrics title, text and copy button when the lyrics are non-empty, and removes all
 * three when they are null or empty.
 */
package com.raldebex.app.activity.player

import android.view.View
import kotlinx.coroutines.CoroutineScope

// Shows or hides the lyrics section of the extra info panel.
internal class ActivitySongPlayerNewShowExtraInfoLyricsClosure(
    private val activity: ActivitySongPlayerNew,
    private val lyrics: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            binding.layoutContainerExtraInfo.loadingAnimationLyrics.visibility = View.INVISIBLE
            // The copy button is shown and hidden together with the text, so it appears only when
            // there are lyrics to copy.
            if (lyrics?.isNotEmpty() == true) {
                binding.layoutContainerExtraInfo.layoutContainerLyricsTitle.visibility = View.VISIBLE
                binding.layoutContainerExtraInfo.txtLyrics.text = lyrics
                binding.layoutContainerExtraInfo.txtLyrics.visibility = View.VISIBLE
                binding.layoutContainerExtraInfo.btnCopyLyrics.visibility = View.VISIBLE
            } else {
                binding.layoutContainerExtraInfo.txtLyrics.visibility = View.GONE
                binding.layoutContainerExtraInfo.btnCopyLyrics.visibility = View.GONE
                binding.layoutContainerExtraInfo.layoutContainerLyricsTitle.visibility = View.GONE
            }
        }
    }
}
