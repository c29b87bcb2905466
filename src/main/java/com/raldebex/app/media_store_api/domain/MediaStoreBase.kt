/*
 * Holds nullable media-store column values that can be copied between instances or partly seeded
 * from a MediaBase. The copy constructor runs the no-arg constructor, so every field starts null,
 * then calls import(MediaStoreBase) to copy each declared field. import(MediaBase?) fills only the
 * name fields and returns the same instance, so calls can be chained. Both import overloads are
 * open, so subclasses can add their own fields on top of the base copy.
 */
package com.raldebex.app.media_store_api.domain

import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.raw_data.json.interfaces.IJSONable

open class MediaStoreBase() : IJSONable
{
    // A null field means the value was never set; no field has a non-null default.
    internal var id: Int? = null
    internal var count: Int? = null
    internal var bucketId: Int? = null
    internal var bucketDisplayName: String? = null
    internal var mimeType: String? = null
    @Deprecated(message = "Deprecated on MediaStoreAPI")
    internal var data: String? = null
    internal var dateAdded: Int? = null
    internal var dateExpires: Int? = null
    internal var dateModified: Int? = null
    internal var dateTaken: Int? = null
    internal var displayName: String? = null
    internal var documentId: String? = null
    internal var duration: Int? = null
    internal var height: Int? = null
    internal var instanceId: String? = null
    internal var isPending: Int? = null
    internal var orientation: Int? = null
    internal var originalDocumentId: Int? = null
    internal var ownerPackageName: String? = null
    internal var relativePath: String? = null
    internal var size: Int? = null
    internal var title: String? = null
    internal var volumeName: String? = null
    internal var width: Int? = null

    // Subclass copy constructors go through this same path and then copy their own extra fields
    // afterwards.
    constructor(mediaStoreBase: MediaStoreBase) : this()
    {
        this.import(mediaStoreBase)
    }

    // Assignment is unconditional, so a null in the source overwrites a value already held by the
    // target rather than keeping it.
    internal open fun import(mediaStoreBase: MediaStoreBase)
    {
        id = mediaStoreBase.id
        count = mediaStoreBase.count
        bucketId = mediaStoreBase.bucketId
        bucketDisplayName = mediaStoreBase.bucketDisplayName
        mimeType = mediaStoreBase.mimeType
        data = mediaStoreBase.data
        dateAdded = mediaStoreBase.dateAdded
        dateExpires = mediaStoreBase.dateExpires
        dateModified = mediaStoreBase.dateModified
        dateTaken = mediaStoreBase.dateTaken
        displayName = mediaStoreBase.displayName
        documentId = mediaStoreBase.documentId
        duration = mediaStoreBase.duration
        height = mediaStoreBase.height
        instanceId = mediaStoreBase.instanceId
        isPending = mediaStoreBase.isPending
        orientation = mediaStoreBase.orientation
        originalDocumentId = mediaStoreBase.originalDocumentId
        ownerPackageName = mediaStoreBase.ownerPackageName
        relativePath = mediaStoreBase.relativePath
        size = mediaStoreBase.size
        title = mediaStoreBase.title
        volumeName = mediaStoreBase.volumeName
        width = mediaStoreBase.width
    }

    // A null argument leaves the object unchanged and still returns this.
    internal open fun import(mediaBase: MediaBase?): MediaStoreBase
    {
        if (mediaBase == null)
        {
            return this
        }

        // The same computed name goes into both displayName and title; all other fields keep their
        // current values.
        val fileName = mediaBase.getTitleFullName(true)
        displayName = fileName
        title = fileName

        return this
    }
}
