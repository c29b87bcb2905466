/*
 * Holds one shared instance that reports a fixed version code of 161.
 */
package com.raldebex.app.version_control

class NVVersionControl {
    companion object {
        @JvmStatic val shared = NVVersionControl()
    }

    internal val currentVersionCode: Int
        get() = 161

    private constructor()
}
