/*
 * Wraps a SongMedia with a mutable isZapped flag. It is either built with only the flag, or copied
 * field by field from an existing SongMedia through its getters.
 */
package com.raldebex.app.objects.zap

import com.raldebex.app.objects.SongMedia

class ZappableSongMedia(internal var isZapped: Boolean = false) : SongMedia() {

    /**
     * The primary constructor sets the flag first, then each listed field is read from the given
     * media. Any SongMedia field not listed here is not copied and keeps whatever the empty base
     * constructor gave it.
     */
    constructor(songMedia: SongMedia, isZapped: Boolean = false) : this(isZapped) {
        postId = songMedia.getPostId()
        termId = songMedia.getTermId()
        artistId = songMedia.getArtistId()
        dateAdded = songMedia.getDateAdded()
        downloadLink = songMedia.getDownloadLink()
        imageLink = songMedia.getImageLink()
        imageCoverLink = songMedia.getImageCoverLink()
        artistName = songMedia.getArtistName()
        mediaName = songMedia.getMediaName()
        category = songMedia.getCategory()
        playsCount = songMedia.getPlaysCount()
        shareUrl = songMedia.getShareUrl()
        chartInfo = songMedia.getChartInfo()
        chartHistory = songMedia.getChartHistory()
        description = songMedia.getDescription()
        facebookLink = songMedia.getFacebookLink()
        instagramLink = songMedia.getInstagramLink()
        lqLink = songMedia.getLQLink()
        hqLink = songMedia.getHQLink()
        downloadLqLink = songMedia.getDownloadLqLink()
        downloadHqLink = songMedia.getDownloadHqLink()
        lyrics = songMedia.getLyrics()
        buyLink = songMedia.getBuyLink()
    }

}
