/*
 * Callbacks for a zappable song that is skipped, or zapped and unzapped.
 */
package com.raldebex.app.zap.interfaces

import com.raldebex.app.objects.zap.ZappableSongMedia

interface NVZapListener {
    fun onZapMediaSkipped(songMedia: ZappableSongMedia)
    fun onZapStateChanged(songMedia: ZappableSongMedia, isZapped: Boolean)
}
