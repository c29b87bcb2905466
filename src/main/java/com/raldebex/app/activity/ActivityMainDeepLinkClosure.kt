/*
 * Holds an ActivityMain instance plus a type and path string, and when invoked passes both strings
 * to its checkDeepLinkAndShowAccordingly, ignoring the scope.
 */
package com.raldebex.app.activity

import kotlinx.coroutines.CoroutineScope

internal class ActivityMainDeepLinkClosure(
    private val main: ActivityMain,
    private val type: String,
    private val path: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        main.checkDeepLinkAndShowAccordingly(type, path)
    }
}
