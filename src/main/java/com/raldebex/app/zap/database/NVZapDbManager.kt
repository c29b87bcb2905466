/*
 * Holds a single eagerly created NVZapDbManager, returned by getInstance.
 */
package com.raldebex.app.zap.database

class NVZapDbManager private constructor() {
    companion object {
        private val INSTANCE = NVZapDbManager()

        fun getInstance(): NVZapDbManager = INSTANCE
    }
}
