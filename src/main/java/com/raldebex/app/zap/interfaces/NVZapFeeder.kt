/*
 * Source of further zap-feed songs, requested limit at a time.
 */
package com.raldebex.app.zap.interfaces

import com.raldebex.app.objects.SongMedia

interface NVZapFeeder {
    fun getMoreFeed(limit: Int): List<SongMedia>
}
