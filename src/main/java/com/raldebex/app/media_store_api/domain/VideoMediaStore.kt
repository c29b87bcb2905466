/*
 * Adds an artist value to the base media-store record, copied by the copy constructor only when
 * the source is itself a VideoMediaStore.
 */
package com.raldebex.app.media_store_api.domain

import com.raldebex.app.objects.VideoMedia
import com.raldebex.app.objects.parents.MediaBase

open class VideoMediaStore() : MediaStoreBase()
{
    internal var artist: String? = null

    constructor(mediaStoreBase: MediaStoreBase) : this()
    {
        this.import(mediaStoreBase)

        if (mediaStoreBase is VideoMediaStore)
        {
            artist = mediaStoreBase.artist
        }
    }

    override fun import(mediaBase: MediaBase?): MediaStoreBase
    {
        super.import(mediaBase)

        // Non-video media still gets the base name fields, but artist keeps its previous value.
        if (mediaBase !is VideoMedia)
        {
            return this
        }

        artist = mediaBase.artistName

        return this
    }
}
