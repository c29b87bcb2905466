/*
 * Maps one row of the Room table video_medias and converts it to and from the app's VideoMedia
 * objects, one at a time or as lists. Reading a row with isDownload false yields a plain
 * VideoMedia whose four media links are pointed at the configured video file domain; with
 * isDownload true it yields a VideoMediaOffline with links left as stored. Writing back copies
 * every column except the primary key. swapWithoutId exchanges two rows' contents in place, and
 * isFileMissing checks the stored media links against the device's local or content storage.
 */
package com.raldebex.app.database.entity;

import android.content.Context;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.raldebex.app.network.net_config.NVNetworkConfigManager;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.offlines.VideoMediaOffline;
import com.raldebex.app.utils.FileUtils;
import com.raldebex.app.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Room names the post_id column explicitly; every other field becomes a column under its own field
 * name, and all of them are nullable strings.
 */
@Entity(tableName = "video_medias")
public class VideoMediaEntity {
    /**
     * A value of 0 counts as unset, so Room assigns a fresh key when a row is inserted with id 0.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "post_id")
    public String postId;
    public String termId;
    public String dateAdded;
    public String downloadLink;
    public String imageLink;
    public String imageCoverLink;
    public String artistId;
    public String artistName;
    public String mediaName;
    public String category;
    /**
     * Held as text like every other column, so any counting or sorting by plays has to parse it
     * first.
     */
    public String playsCount;
    public String shareUrl;
    public String p480Link;
    public String p720Link;
    public String p1080Link;

    public long getId() {
        return id;
    }

    /**
     * Each setter returns this so the converters and swapWithoutId can fill a row in one chain.
     */
    public VideoMediaEntity setId(long id) {
        this.id = id;
        return this;
    }

    public String getPostId() {
        return postId;
    }

    public VideoMediaEntity setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public String getTermId() {
        return termId;
    }

    public VideoMediaEntity setTermId(String termId) {
        this.termId = termId;
        return this;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public VideoMediaEntity setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
        return this;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public VideoMediaEntity setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
        return this;
    }

    public String getImageLink() {
        return imageLink;
    }

    public VideoMediaEntity setImageLink(String imageLink) {
        this.imageLink = imageLink;
        return this;
    }

    public String getImageCoverLink() {
        return imageCoverLink;
    }

    public VideoMediaEntity setImageCoverLink(String imageCoverLink) {
        this.imageCoverLink = imageCoverLink;
        return this;
    }

    public String getArtistId() {
        return artistId;
    }

    public VideoMediaEntity setArtistId(String artistId) {
        this.artistId = artistId;
        return this;
    }

    public String getArtistName() {
        return artistName;
    }

    public VideoMediaEntity setArtistName(String artistName) {
        this.artistName = artistName;
        return this;
    }

    public String getMediaName() {
        return mediaName;
    }

    public VideoMediaEntity setMediaName(String mediaName) {
        this.mediaName = mediaName;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public VideoMediaEntity setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getPlaysCount() {
        return playsCount;
    }

    public VideoMediaEntity setPlaysCount(String playsCount) {
        this.playsCount = playsCount;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public VideoMediaEntity setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public String getP480Link() {
        return p480Link;
    }

    public VideoMediaEntity setP480Link(String p480Link) {
        this.p480Link = p480Link;
        return this;
    }

    public String getP720Link() {
        return p720Link;
    }

    public VideoMediaEntity setP720Link(String p720Link) {
        this.p720Link = p720Link;
        return this;
    }

    public String getP1080Link() {
        return p1080Link;
    }

    public VideoMediaEntity setP1080Link(String p1080Link) {
        this.p1080Link = p1080Link;
        return this;
    }

    /**
     * Same as the two-argument form with isDownload false, so the links get the domain rewrite.
     */
    public static VideoMedia convertToVideoMedia(VideoMediaEntity videoMediaEntity) {
        return convertToVideoMedia(videoMediaEntity, false);
    }

    /**
     * Returns null for a null row. The id column is not copied, so the result carries no link back
     * to its row; isDownload picks the VideoMediaOffline subtype and also decides whether links
     * are rewritten.
     */
    public static VideoMedia convertToVideoMedia(VideoMediaEntity videoMediaEntity, boolean isDownload) {
        if (videoMediaEntity == null) {
            return null;
        }

        VideoMedia videoMedia = isDownload ? new VideoMediaOffline() : new VideoMedia();
        videoMedia
                .setP480Link(videoMediaEntity.getP480Link())
                .setP720Link(videoMediaEntity.getP720Link())
                .setP1080Link(videoMediaEntity.getP1080Link())
                .setArtistId(videoMediaEntity.getArtistId())
                .setArtistName(videoMediaEntity.getArtistName())
                .setCategory(videoMediaEntity.getCategory())
                .setDateAdded(videoMediaEntity.getDateAdded())
                .setDownloadLink(videoMediaEntity.getDownloadLink())
                .setImageCoverLink(videoMediaEntity.getImageCoverLink())
                .setImageLink(videoMediaEntity.getImageLink())
                .setMediaName(videoMediaEntity.getMediaName())
                .setPostId(videoMediaEntity.getPostId())
                .setPlaysCount(videoMediaEntity.getPlaysCount())
                .setShareUrl(videoMediaEntity.getShareUrl())
                .setTermId(videoMediaEntity.getTermId());
        // Only online copies are rewritten, and only downloadLink and the 480, 720 and 1080 links;
        // imageLink, imageCoverLink and shareUrl keep their stored values. Offline copies keep
        // stored links, which isFileMissing treats as possible local or content paths.
        if (!isDownload) {
            String fileProtocolDomain = NVNetworkConfigManager.getShared().getVideoFileProtocolDomain();
            // When no domain is configured the links stay exactly as stored.
            if (fileProtocolDomain != null) {
                videoMedia.setDownloadLink(Utility.replaceProtocolDomain(videoMedia.getDownloadLink(), fileProtocolDomain));
                videoMedia.setP480Link(Utility.replaceProtocolDomain(videoMedia.getP480Link(), fileProtocolDomain));
                videoMedia.setP720Link(Utility.replaceProtocolDomain(videoMedia.getP720Link(), fileProtocolDomain));
                videoMedia.setP1080Link(Utility.replaceProtocolDomain(videoMedia.getP1080Link(), fileProtocolDomain));
            }
        }

        return videoMedia;
    }

    /**
     * Delegates with isDownload false, so every element gets the domain rewrite.
     */
    public static List<VideoMedia> convertToVideoMedia(List<VideoMediaEntity> videoMediaEntityList) {
        return convertToVideoMedia(videoMediaEntityList,false);
    }

    /**
     * A null list gives null, a null element gives a null entry in the result, and order and
     * length match the input, for example three rows in give three VideoMedia out in the same
     * positions.
     */
    public static List<VideoMedia> convertToVideoMedia(List<VideoMediaEntity> videoMediaEntityList, boolean isDownload) {
        if (videoMediaEntityList == null) {
            return null;
        }

        List<VideoMedia> videoMediaList = new ArrayList<>();
        for (VideoMediaEntity videoMediaEntity : videoMediaEntityList) {
            videoMediaList.add(convertToVideoMedia(videoMediaEntity, isDownload));
        }

        return videoMediaList;
    }


    /**
     * Returns null for null input. id stays at its default 0, so inserting the result makes a new
     * row rather than updating an old one; links are copied as they are, without undoing any
     * domain rewrite.
     */
    public static VideoMediaEntity convertToVideoMediaEntity(VideoMedia videoMedia) {
        if (videoMedia == null) {
            return null;
        }

        return new VideoMediaEntity()
                .setP480Link(videoMedia.getP480Link())
                .setP720Link(videoMedia.getP720Link())
                .setP1080Link(videoMedia.getP1080Link())
                .setArtistId(videoMedia.getArtistId())
                .setArtistName(videoMedia.getArtistName())
                .setCategory(videoMedia.getCategory())
                .setDateAdded(videoMedia.getDateAdded())
                .setDownloadLink(videoMedia.getDownloadLink())
                .setImageCoverLink(videoMedia.getImageCoverLink())
                .setImageLink(videoMedia.getImageLink())
                .setMediaName(videoMedia.getMediaName())
                .setPostId(videoMedia.getPostId())
                .setPlaysCount(videoMedia.getPlaysCount())
                .setShareUrl(videoMedia.getShareUrl())
                .setTermId(videoMedia.getTermId());
    }

    /**
     * Null gives null; otherwise one entry per element in the same order, with null elements
     * mapped to null.
     */
    public static List<VideoMediaEntity> convertToVideoMediaEntity(List<VideoMedia> videoMediaList) {
        if (videoMediaList == null) {
            return null;
        }

        List<VideoMediaEntity> videoMediaEntityList = new ArrayList<>();
        for (VideoMedia videoMedia : videoMediaList) {
            videoMediaEntityList.add(convertToVideoMediaEntity(videoMedia));
        }

        return videoMediaEntityList;
    }

    /**
     * Exchanges every column except id, so each object keeps its own primary key but takes the
     * other's content; saving both afterwards leaves the two keys holding each other's former
     * data. Nothing happens if either argument is null.
     */
    public static void swapWithoutId(VideoMediaEntity item1, VideoMediaEntity item2) {
        if (item1 == null || item2 == null) return;
        // The snapshot is needed because item1 is overwritten before item2 gets item1's old
        // values; copying straight from item1 would give both objects item2's data.
        VideoMediaEntity tmp = new VideoMediaEntity();
        tmp.setPostId(item1.getPostId())
                .setTermId(item1.getTermId())
                .setDateAdded(item1.getDateAdded())
                .setDownloadLink(item1.getDownloadLink())
                .setImageLink(item1.getImageLink())
                .setImageCoverLink(item1.getImageCoverLink())
                .setArtistId(item1.getArtistId())
                .setArtistName(item1.getArtistName())
                .setMediaName(item1.getMediaName())
                .setCategory(item1.getCategory())
                .setPlaysCount(item1.getPlaysCount())
                .setShareUrl(item1.getShareUrl())
                .setP480Link(item1.getP480Link())
                .setP720Link(item1.getP720Link())
                .setP1080Link(item1.getP1080Link());

        item1.setPostId(item2.getPostId())
                .setTermId(item2.getTermId())
                .setDateAdded(item2.getDateAdded())
                .setDownloadLink(item2.getDownloadLink())
                .setImageLink(item2.getImageLink())
                .setImageCoverLink(item2.getImageCoverLink())
                .setArtistId(item2.getArtistId())
                .setArtistName(item2.getArtistName())
                .setMediaName(item2.getMediaName())
                .setCategory(item2.getCategory())
                .setPlaysCount(item2.getPlaysCount())
                .setShareUrl(item2.getShareUrl())
                .setP480Link(item2.getP480Link())
                .setP720Link(item2.getP720Link())
                .setP1080Link(item2.getP1080Link());

        // Filled from the snapshot, since item1 now holds item2's values.
        item2.setPostId(tmp.getPostId())
                .setTermId(tmp.getTermId())
                .setDateAdded(tmp.getDateAdded())
                .setDownloadLink(tmp.getDownloadLink())
                .setImageLink(tmp.getImageLink())
                .setImageCoverLink(tmp.getImageCoverLink())
                .setArtistId(tmp.getArtistId())
                .setArtistName(tmp.getArtistName())
                .setMediaName(tmp.getMediaName())
                .setCategory(tmp.getCategory())
                .setPlaysCount(tmp.getPlaysCount())
                .setShareUrl(tmp.getShareUrl())
                .setP480Link(tmp.getP480Link())
                .setP720Link(tmp.getP720Link())
                .setP1080Link(tmp.getP1080Link());
    }

    /**
     * True as soon as any of the four media links refers to a local or content file that FileUtils
     * reports missing; later links are not checked once one matches, and image links are never
     * checked.
     */
    public boolean isFileMissing(Context context) {
        return FileUtils.isLocalOrContentAndMissing(context, downloadLink) ||
                FileUtils.isLocalOrContentAndMissing(context, p480Link) ||
                FileUtils.isLocalOrContentAndMissing(context, p720Link) ||
                FileUtils.isLocalOrContentAndMissing(context, p1080Link);
    }
}
