/*
 * Wraps an optional Runnable as a suspend block taking a CoroutineScope; invoking it runs the
 * callback, or does nothing when null.
 */
package com.raldebex.app.media_store_api

import kotlinx.coroutines.CoroutineScope

internal class NVMediaStoreHelperNotifyMediaMigratedClosure(
    private val callback: Runnable?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback?.run()
    }
}
