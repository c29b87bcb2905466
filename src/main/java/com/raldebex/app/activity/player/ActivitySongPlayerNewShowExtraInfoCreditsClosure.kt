/*
 * Runs as a suspend block against the player activity. It hides the credits loading animation,
 * then shows the credits text and its title when the description is non-empty and removes both
 * otherwise.
 */
package com.raldebex.app.activity.player

import android.view.View
import kotlinx.coroutines.CoroutineScope

// Shows or hides the credits section of the extra info panel.
internal class ActivitySongPlayerNewShowExtraInfoCreditsClosure(
    private val activity: ActivitySongPlayerNew,
    private val description: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            // INVISIBLE keeps the animation's layout space, unlike the GONE used for the text and
            // title.
            binding.layoutContainerExtraInfo.loadingAnimationCredit.visibility = View.INVISIBLE
            if (description?.isNotEmpty() == true) {
                binding.layoutContainerExtraInfo.txtCredits.text = description
                binding.layoutContainerExtraInfo.txtCredits.visibility = View.VISIBLE
                binding.layoutContainerExtraInfo.layoutContainerCreditsTitle.visibility = View.VISIBLE
            } else {
                binding.layoutContainerExtraInfo.txtCredits.visibility = View.GONE
                binding.layoutContainerExtraInfo.layoutContainerCreditsTitle.visibility = View.GONE
            }
        }
    }
}
