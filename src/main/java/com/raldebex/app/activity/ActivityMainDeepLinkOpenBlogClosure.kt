/*
 * When invoked, passes the ActivityMain instance and the stored Blog to
 * AppController.openBlogActivity; the coroutine scope argument goes unused here.
 */
package com.raldebex.app.activity

import com.raldebex.app.controller.AppController
import com.raldebex.app.objects.Blog
import kotlinx.coroutines.CoroutineScope

internal class ActivityMainDeepLinkOpenBlogClosure(
    private val main: ActivityMain,
    private val blog: Blog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppController.openBlogActivity(main, blog)
    }
}
