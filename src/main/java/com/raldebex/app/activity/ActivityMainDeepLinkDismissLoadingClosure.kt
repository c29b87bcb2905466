/*
 * Calls DialogLoading.dismiss when invoked; it keeps no state and ignores the given scope.
 */
package com.raldebex.app.activity

import com.raldebex.app.customView.DialogLoading
import kotlinx.coroutines.CoroutineScope

internal class ActivityMainDeepLinkDismissLoadingClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DialogLoading.dismiss()
    }
}
