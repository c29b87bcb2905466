/*
 * Suspend function object that closes the loading dialog and pushes a loaded NVLLv1 into
 * ActivityLiveLyrics and its adapter. It shows the make-lyrics button when there are no lines.
 */
package com.raldebex.app.activity.nvll

import android.view.View
import com.raldebex.app.activity.nvll.domain.NVLLv1
import com.raldebex.app.customView.DialogLoading
import kotlinx.coroutines.CoroutineScope

internal class ActivityLiveLyricsShowLoadedLyricsClosure(
    private val nvll: NVLLv1,
    private val activity: ActivityLiveLyrics
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DialogLoading.dismiss()
        // No synced lines yet: offer to create them
        if (nvll.lines.isEmpty()) {
            activity.binding.btnMakeLyrics.visibility = View.VISIBLE
        }
        // The activity and the adapter are given the same object before onNewNVLL and the redraw.
        activity.nvllv1 = nvll
        activity.adapterMain.nvll = nvll
        activity.onNewNVLL(nvll)
        activity.adapterMain.notifyDataSetChanged()
    }
}
