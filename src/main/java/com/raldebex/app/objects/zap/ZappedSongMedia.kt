/*
 * A SongMedia that carries a zapDate fixed at construction.
 */
package com.raldebex.app.objects.zap

import com.raldebex.app.objects.SongMedia

open class ZappedSongMedia(
    internal val zapDate: Long
) : SongMedia()
