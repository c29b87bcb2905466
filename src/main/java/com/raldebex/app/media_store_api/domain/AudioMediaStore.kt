/*
 * Holds the column values of one audio entry in the device media store, all nullable and null
 * until set. Values arrive in one of two ways, each after the base fields are imported: from a
 * SongMedia app object, which fills the artist, podcast flag and a fixed set of other tags, or
 * from another AudioMediaStore, whose audio fields are copied across one by one. The copy
 * constructor uses the second path. Flag columns are stored as Int, with 1 for true and 0 for
 * false.
 */
package com.raldebex.app.media_store_api.domain

import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.parents.MediaBase

open class AudioMediaStore(): MediaStoreBase() {

    internal open var album: String?                 =null
    internal open var albumId: Int?                  =null
    internal open var albumKey: String?              =null
    internal open var albumArtist: String?           =null
    internal open var artist: String?                =null
    internal open var artistId: Int?                 =null
    internal open var artistKey: String?             =null
    internal open var author: String?                =null
    internal open var bookmark: Int?                 =null
    internal open var genre: String?                 =null
    internal open var genreId: Int?                  =null
    internal open var genreKey: String?              =null
    internal open var isAlarm: Int?                  =null
    internal open var isAudioBook: Int?              =null
    internal open var isMusic: Int?                  =null
    internal open var isNotification: Int?           =null
    internal open var isPodcast: Int?                =null
    internal open var isRecording: Int?              =null
    internal open var isRingtone: Int?               =null
    internal open var titleKey: String?              =null
    internal open var titleResourceUri: String?      =null
    internal open var track: Int?                    =null
    internal open var year: Int?                     =null
    internal open var bitRate: Int?                  =null
    internal open var captureFrameRate: Float?       =null
    internal open var cdTrackNumber: String?         =null
    internal open var compilation: String?           =null
    internal open var composer: String?              =null
    internal open var diskNumber: String?            =null
    internal open var generationAdded: Int?          =null
    internal open var generationModified: Int?       =null
    internal open var isDownload: Int?               =null
    internal open var isDrm: Int?                    =null
    internal open var isFavorite: Int?               =null
    internal open var isTrashed: Int?                =null
    internal open var numTracks: Int?                =null
    internal open var resolution: String?            =null
    internal open var writer: String?                =null
    internal open var xmp: String?                   =null


    /**
     * Builds a new instance through the copy path, so a plain MediaStoreBase yields only base
     * fields, while an AudioMediaStore source also carries its audio fields.
     */
    constructor(mediaStoreBase: MediaStoreBase): this() {
        import(mediaStoreBase)
    }

    /**
     * Base fields are always imported first; a null or non-SongMedia argument stops after that.
     * The return@apply only leaves the lambda, so this instance is still returned.
     */
    override fun import(mediaBase: MediaBase?): AudioMediaStore {
        super.import(mediaBase)
        return apply{if (mediaBase !is SongMedia) return@apply
            artist=mediaBase.artistName
            // Composer and writer get the same fixed literal for every imported song, whatever the
            // source object holds.
            composer="Sample Studio"
            // Each imported song is marked as music and download and not as alarm, audiobook or
            // ringtone, so the flags below are fixed apart from the podcast flag.
            isMusic=1
            isAlarm=0
            // Turns the Boolean into the 0/1 Int form, for example isPodcast true gives 1.
            isPodcast=if(mediaBase.isPodcast) 1 else 0
            isAudioBook=0
            isDownload=1
            isRingtone=0
            writer="Sample Studio"
        }
    }

    /**
     * Only an AudioMediaStore source copies the audio fields; any other MediaStoreBase leaves them
     * untouched. Nulls in the source overwrite values already set here, so the result matches the
     * source field for field.
     */
    override fun import(mediaStoreBase: MediaStoreBase) {
        super.import(mediaStoreBase)
        (mediaStoreBase as? AudioMediaStore)?.let{
            album                =it.album
            albumId              =it.albumId
            albumKey             =it.albumKey
            albumArtist          =it.albumArtist
            artist               =it.artist
            artistId             =it.artistId
            artistKey            =it.artistKey
            author               =it.author
            bookmark             =it.bookmark
            genre                =it.genre
            genreId              =it.genreId
            genreKey             =it.genreKey
            isAlarm              =it.isAlarm
            isAudioBook          =it.isAudioBook
            isMusic              =it.isMusic
            isNotification       =it.isNotification
            isPodcast            =it.isPodcast
            isRecording          =it.isRecording
            isRingtone           =it.isRingtone
            titleKey             =it.titleKey
            titleResourceUri     =it.titleResourceUri
            track                =it.track
            year                 =it.year
            bitRate              =it.bitRate
            captureFrameRate     =it.captureFrameRate
            cdTrackNumber        =it.cdTrackNumber
            compilation          =it.compilation
            composer             =it.composer
            diskNumber           =it.diskNumber
            generationAdded      =it.generationAdded
            generationModified   =it.generationModified
            isDownload           =it.isDownload
            isDrm                =it.isDrm
            isFavorite           =it.isFavorite
            isTrashed            =it.isTrashed
            numTracks            =it.numTracks
            resolution           =it.resolution
            writer               =it.writer
            xmp                  =it.xmp
        }
    }

}
