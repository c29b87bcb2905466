/*
 * Suspend function object that closes the loading dialog, then either quits the activity with a
 * toast or loads the fetched lyrics text into it.
 */
package com.raldebex.app.activity.nvll

import android.widget.Toast
import com.raldebex.app.customView.DialogLoading
import kotlinx.coroutines.CoroutineScope

internal class ActivityLiveLyricsGeneratorShowLoadedLyricsClosure(
    private val rawLyrics: String?,
    private val activity: ActivityLiveLyricsGenerator
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DialogLoading.dismiss()
        // Null and empty text are both treated as a load failure.
        if (rawLyrics == null || rawLyrics.isEmpty()) {
            Toast.makeText(activity, "Failed to load Lyrics!", Toast.LENGTH_LONG).show()
            activity.finish()
        } else {
            // The text goes to nvll before the adapter is notified, so the redraw sees the new
            // state.
            activity.nvll.onNewRawLyrics(rawLyrics)
            activity.adapterMain.notifyDataSetChanged()
        }
    }
}
