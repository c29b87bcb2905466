/*
 * Runs as a suspend block against the player activity and binds one Artist to the extra info
 * views. Tapping the section finishes the activity with an OK result that pushes an artist
 * fragment, and the image and name are set. Each social button is shown with a click handler only
 * when its link is non-empty, and is hidden otherwise.
 */
package com.raldebex.app.activity.player

import android.view.View
import com.raldebex.app.command.ActivityCommand
import com.raldebex.app.fragment.FragmentArtist
import com.raldebex.app.objects.Artist
import com.raldebex.app.utils.Utility
import kotlinx.coroutines.CoroutineScope

// Fills the artist section of the extra info panel.
internal class ActivitySongPlayerNewShowExtraInfoArtistClosure(
    private val activity: ActivitySongPlayerNew,
    private val artist: Artist
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            // Inside with(activity), this is the activity, so the finish command and the link
            // openers receive it as their context.
            binding.layoutContainerExtraInfo.layoutContainerArtist.setOnClickListener { ActivityCommand.finishActivityWithOkResultPushingFragment(this, FragmentArtist.getInstance(artist)) }

            binding.layoutContainerExtraInfo.imgArtist.setImageURL(
                artist.imageLink
            )

            binding.layoutContainerExtraInfo.layoutContainerArtist.visibility = View.VISIBLE
            binding.layoutContainerExtraInfo.txtArtistName.text = artist.name

            // A null link and an empty link both take the GONE branch. Both branches set
            // visibility explicitly, so the result never depends on the button's earlier state.
            if (artist.instagramLink?.isNotEmpty() == true) {
                binding.layoutContainerExtraInfo.btnArtistInstagram.visibility = View.VISIBLE
                binding.layoutContainerExtraInfo.btnArtistInstagram.setOnClickListener {
                    Utility.openInstagramLink(
                        this,
                        artist.instagramLink
                    )
                }
            } else binding.layoutContainerExtraInfo.btnArtistInstagram.visibility = View.GONE

            if (artist.facebookLink?.isNotEmpty() == true) {
                binding.layoutContainerExtraInfo.btnArtistFacebook.visibility = View.VISIBLE
                binding.layoutContainerExtraInfo.btnArtistFacebook.setOnClickListener {
                    Utility.openFacebookLink(
                        this,
                        artist.facebookLink
                    )
                }
            } else binding.layoutContainerExtraInfo.btnArtistFacebook.visibility = View.GONE
        }
    }
}
