/*
 * Calls Paper.init with the application context only on the first call; later calls return at
 * once.
 */
package com.raldebex.app.paperdb

import android.content.Context
import io.paperdb.Paper

/**
 * Initializes [Paper] once for all [PaperDb]s.
 */
object PaperUtils {
    private var isInitialized = false

    fun initializePaper(context: Context) {
        if (isInitialized) return
        Paper.init(context.applicationContext)
        isInitialized = true
    }
}
