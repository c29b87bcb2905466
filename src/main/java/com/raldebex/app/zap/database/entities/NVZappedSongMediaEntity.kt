package com.raldebex.app.zap.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.zap.ZappedSongMedia
import java.util.Date

/**
 * Because id defaults to 0 and is autoGenerate, Room assigns a fresh key on insert, so the same
 * song can be stored many times as separate rows.
 */
@Entity(tableName = "zapped_song")
data class NVZappedSongMediaEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        val zapDate: Long,
        val postId: String,
        val dateAdded: String,
        val downloadLink: String,
        val imageLink: String,
        val imageCoverLink: String,//can be Empty
        val artistName: String,
        val artistId: String,
        val mediaName: String,
        val category: String,
        val playsCount: String,
        val shareUrl: String,
        val description: String,
        val facebookLink: String,
        val instagramLink: String,
        val lyrics: String,
        val lqLink: String,
        val hqLink: String,
        val downloadLqLink: String,
        val downloadHqLink: String,
        val buyLink: String

){
    /**
     * Builds a row without a key by passing 0L as id, which leaves the real key for Room to assign
     * on insert.
     */
    constructor(zapDate: Long,
                postId: String,
                dateAdded: String,
                downloadLink: String,
                imageLink: String,
                imageCoverLink: String,
                artistName: String,
                artistId: String,
                mediaName: String,
                category: String,
                playsCount: String,
                shareUrl: String,
                description: String,
                facebookLink: String,
                instagramLink: String,
                lyrics: String,
                lqLink: String,
                hqLink: String,
                downloadLqLink: String,
                downloadHqLink: String,
                buyLink: String
    ) : this(0L, zapDate, postId, dateAdded, downloadLink, imageLink, imageCoverLink, artistName, artistId,
    mediaName, category, playsCount, shareUrl, description, facebookLink, instagramLink, lyrics, lqLink,hqLink,
    downloadLqLink, downloadHqLink, buyLink)
    /**
     * Date().time stamps the current time in epoch milliseconds as zapDate. Each nullable
     * SongMedia field falls back to "", so a song whose lyrics are null is stored with lyrics ""
     * and comes back as "" rather than null.
     */
    constructor(songMedia: SongMedia): this(0L, Date().time, songMedia.postId ?: "",
            songMedia.dateAdded ?: "",
            songMedia.downloadLink ?: "",
            songMedia.imageLink ?: "",
            songMedia.imageCoverLink ?: "",
            songMedia.artistName ?: "",
            songMedia.artistId ?: "",
            songMedia.mediaName ?: "",
            songMedia.category ?: "",
            songMedia.playsCount ?: "",
            songMedia.shareUrl ?: "",
            songMedia.description ?: "",
            songMedia.facebookLink ?: "",
            songMedia.instagramLink ?: "",
            songMedia.lyrics ?: "",
            songMedia.lqLink ?: "",
            songMedia.hqLink ?: "",
            songMedia.downloadLqLink ?: "",
            songMedia.downloadHqLink ?: "",
            songMedia.buyLink ?: "")
    /**
     * Passes zapDate to the ZappedSongMedia constructor and copies the other text fields one by
     * one; the row id is not carried over.
     */
    fun map2SongMedia(): ZappedSongMedia{
        val media = ZappedSongMedia(zapDate)
        media.postId = postId
        media.dateAdded = dateAdded
        media.downloadLink = downloadLink
        media.imageLink = imageLink
        media.imageCoverLink = imageCoverLink
        media.artistName = artistName
        media.artistId = artistId
        media.mediaName = mediaName
        media.category = category
        media.playsCount = playsCount
        media.shareUrl = shareUrl
        media.description = description
        media.facebookLink = facebookLink
        media.instagramLink = instagramLink
        media.lyrics = lyrics
        media.lqLink = lqLink
        media.hqLink = hqLink
        media.downloadLqLink = downloadLqLink
        media.downloadHqLink = downloadHqLink
        media.buyLink = buyLink
        // Any field left out of the copies above keeps whatever value ZappedSongMedia gives it by
        // default.
        return media
    }
}
