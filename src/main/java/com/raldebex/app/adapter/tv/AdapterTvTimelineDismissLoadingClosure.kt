/*
 * Coroutine block that dismisses the shared DialogLoading when invoked; the scope is unused.
 */
package com.raldebex.app.adapter.tv

import com.raldebex.app.customView.DialogLoading

import kotlinx.coroutines.CoroutineScope

internal class AdapterTvTimelineDismissLoadingClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DialogLoading.dismiss()
    }
}
