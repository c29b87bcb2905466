/*
 * Holds one shared instance; the private constructor blocks creating any other.
 */
package com.raldebex.app.api

class NVNetwork private constructor() {

    companion object {
        val instance = NVNetwork()
    }
}
