/*
 * When invoked, calls DialogLoading.show with the stored ActivityMain instance; unlike the dismiss
 * closure, it needs that activity reference.
 */
package com.raldebex.app.activity

import com.raldebex.app.customView.DialogLoading
import kotlinx.coroutines.CoroutineScope

internal class ActivityMainDeepLinkShowLoadingClosure(
    private val main: ActivityMain
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DialogLoading.show(main)
    }
}
