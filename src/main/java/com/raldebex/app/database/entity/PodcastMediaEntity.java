/*
 * Maps one row of the "podcast_medias" table and converts it to and from SongMedia. Reading back
 * builds either a plain SongMedia, whose stream links are rewritten to the configured audio
 * protocol domain, or a SongMediaOffline with the stored links kept unchanged. Writing copies the
 * same seventeen text fields and never the id, so Room generates one on insert. swapWithoutId
 * exchanges the data of two rows in place, and isFileMissing checks the stored links against local
 * files or content.
 */
package com.raldebex.app.database.entity;

import android.content.Context;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.raldebex.app.network.net_config.NVNetworkConfigManager;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.offlines.SongMediaOffline;
import com.raldebex.app.utils.FileUtils;
import com.raldebex.app.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity is like table or document in other databases
 * One instance of this property is one row in that table
 * One from member variables are columns in that table
 */
@Entity(tableName = "podcast_medias", indices = {@Index(value = "post_id", unique = false)})
public class PodcastMediaEntity {

    // Room generates this when it is 0 on insert; convertToPodcastMediaEntity leaves it at 0.
    @PrimaryKey(autoGenerate = true)
    public long id;
    // The index is not unique, so one post may be stored in several rows.
    @ColumnInfo(name = "post_id")
    public String postId;
    public String termId;
    public String dateAdded;
    public String downloadLink;
    public String imageLink;
    public String imageCoverLink;
    public String artistName;
    public String mediaName;
    public String category;
    // Kept as text exactly as received; never parsed here.
    public String playsCount;
    public String shareUrl;
    public String description;
    public String facebookLink;
    public String instagramLink;
    // The lq and hq links, with downloadLink, are the three values isFileMissing checks and the
    // rewrite in convertToSongMedia may change.
    public String lqLink;
    public String hqLink;
    public String buyLink;

    public long getId() {
        return id;
    }

    public PodcastMediaEntity setId(long id) {
        this.id = id;
        return this;
    }

    public String getPostId() {
        return postId;
    }

    public PodcastMediaEntity setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public String getTermId() {
        return termId;
    }

    public PodcastMediaEntity setTermId(String termId) {
        this.termId = termId;
        return this;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public PodcastMediaEntity setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
        return this;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public PodcastMediaEntity setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
        return this;
    }

    public String getImageLink() {
        return imageLink;
    }

    public PodcastMediaEntity setImageLink(String imageLink) {
        this.imageLink = imageLink;
        return this;
    }

    public String getImageCoverLink() {
        return imageCoverLink;
    }

    public PodcastMediaEntity setImageCoverLink(String imageCoverLink) {
        this.imageCoverLink = imageCoverLink;
        return this;
    }

    public String getArtistName() {
        return artistName;
    }

    public PodcastMediaEntity setArtistName(String artistName) {
        this.artistName = artistName;
        return this;
    }

    public String getMediaName() {
        return mediaName;
    }

    public PodcastMediaEntity setMediaName(String mediaName) {
        this.mediaName = mediaName;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public PodcastMediaEntity setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getPlaysCount() {
        return playsCount;
    }

    public PodcastMediaEntity setPlaysCount(String playsCount) {
        this.playsCount = playsCount;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public PodcastMediaEntity setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public PodcastMediaEntity setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public PodcastMediaEntity setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
        return this;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public PodcastMediaEntity setInstagramLink(String instagramLink) {
        this.instagramLink = instagramLink;
        return this;
    }

    public String getLqLink() {
        return lqLink;
    }

    public PodcastMediaEntity setLqLink(String lqLink) {
        this.lqLink = lqLink;
        return this;
    }

    public String getHqLink() {
        return hqLink;
    }

    public PodcastMediaEntity setHqLink(String hqLink) {
        this.hqLink = hqLink;
        return this;
    }

    public String getBuyLink() {
        return buyLink;
    }

    public PodcastMediaEntity setBuyLink(String buyLink) {
        this.buyLink = buyLink;
        return this;
    }
    /**
     * Parse the PodcastMediaEntity to SongMedia
     * */
    public static SongMedia convertToSongMedia(PodcastMediaEntity podcastMediaEntity){
        // Defaults to the streaming form, so links get the domain rewrite.
        return convertToSongMedia(podcastMediaEntity, false);
    }
    /**
     * Parse the PodcastMediaEntity to SongMedia
     * @param isDownloads true builds an offline SongMedia and keeps the stored links; false rewrites the
     *                    links to the configured audio protocol domain
     * */
    public static SongMedia convertToSongMedia(PodcastMediaEntity podcastMediaEntity, boolean isDownloads){
        if(podcastMediaEntity == null){
            return null;
        }
        // SongMediaOffline is assigned to a SongMedia variable, so both kinds share these setters.
        SongMedia songMedia = (isDownloads ? new SongMediaOffline() : new SongMedia());
        // All seventeen data columns are copied before any rewrite, so the rewrite below reads the
        // stored values back from songMedia.
        songMedia
                .setDescription(podcastMediaEntity.getDescription())        .setFacebookLink(podcastMediaEntity.getFacebookLink())
                .setInstagramLink(podcastMediaEntity.getInstagramLink())    .setHQLink(podcastMediaEntity.getHqLink())
                .setLQLink(podcastMediaEntity.getLqLink())                  .setBuyLink(podcastMediaEntity.getBuyLink())
                .setArtistName(podcastMediaEntity.getArtistName())          .setCategory(podcastMediaEntity.getCategory())
                .setDateAdded(podcastMediaEntity.getDateAdded())            .setDownloadLink(podcastMediaEntity.getDownloadLink())
                .setImageCoverLink(podcastMediaEntity.getImageCoverLink())  .setImageLink(podcastMediaEntity.getImageLink())
                .setMediaName(podcastMediaEntity.getMediaName())            .setPostId(podcastMediaEntity.getPostId())
                .setPlaysCount(podcastMediaEntity.getPlaysCount())          .setShareUrl(podcastMediaEntity.getShareUrl())
                .setTermId(podcastMediaEntity.getTermId())
        ;
        // Downloaded items keep their stored links untouched.
        if(!isDownloads){
            // Read on every call, so a changed network config affects the next conversion.
            final String audioFileProtocolDomain = NVNetworkConfigManager.getShared().getAudioFileProtocolDomain();
            // With no configured domain, the links are left exactly as stored.
            if(audioFileProtocolDomain != null){
                // Each link is read from songMedia and written back, so running this after the
                // copy is what makes the rewrite stick.
                songMedia.setLQLink(Utility.replaceProtocolDomain(songMedia.getLQLink(), audioFileProtocolDomain));
                songMedia.setHQLink(Utility.replaceProtocolDomain(songMedia.getHQLink(), audioFileProtocolDomain));
                // The download lq and hq links are not set from the entity here; whatever values
                // SongMedia holds for them are passed through the same rewrite.
                songMedia.setDownloadLqLink(Utility.replaceProtocolDomain(songMedia.getDownloadLqLink(), audioFileProtocolDomain));
                songMedia.setDownloadHqLink(Utility.replaceProtocolDomain(songMedia.getDownloadHqLink(), audioFileProtocolDomain));
                songMedia.setDownloadLink(Utility.replaceProtocolDomain(songMedia.getDownloadLink(), audioFileProtocolDomain));
            }
        }
        return songMedia;
    }
    /**
     * Parse the SongMedia to PodcastMediaEntity
     * */
    public static PodcastMediaEntity convertToPodcastMediaEntity(SongMedia songMedia){
        if(songMedia == null){
            return null;
        }
        // The id stays 0, so inserting the result creates a new row.
        PodcastMediaEntity podcastMediaEntity = new PodcastMediaEntity();
        // Copies the same seventeen fields as the reverse conversion; any download lq and hq links
        // on the SongMedia are not stored.
        podcastMediaEntity
                .setDescription(songMedia.getDescription())                     .setFacebookLink(songMedia.getFacebookLink())
                .setInstagramLink(songMedia.getInstagramLink())                 .setHqLink(songMedia.getHQLink())
                .setLqLink(songMedia.getLQLink())                               .setBuyLink(songMedia.getBuyLink())
                .setArtistName(songMedia.getArtistName())                       .setCategory(songMedia.getCategory())
                .setDateAdded(songMedia.getDateAdded())                         .setDownloadLink(songMedia.getDownloadLink())
                .setImageCoverLink(songMedia.getImageCoverLink())               .setImageLink(songMedia.getImageLink())
                .setMediaName(songMedia.getMediaName())                         .setPostId(songMedia.getPostId())
                .setPlaysCount(songMedia.getPlaysCount())                       .setShareUrl(songMedia.getShareUrl())
                .setTermId(songMedia.getTermId())
        ;
        return podcastMediaEntity;
    }
    /**
     * Parse the List<PodcastMediaEntity> to List<SongMedia>
     * */
    public static List<SongMedia> convertToSongMedia(List<PodcastMediaEntity> podcastMediaEntityList){
        // Defaults to the streaming form with rewritten links.
        return convertToSongMedia(podcastMediaEntityList, false);
    }
    /**
     * Parse the List<PodcastMediaEntity> to List<SongMedia>
     * @param isDownloads true builds offline SongMedia items and keeps the stored links; false rewrites the
     *                    links to the configured audio protocol domain
     * */
    public static List<SongMedia> convertToSongMedia(List<PodcastMediaEntity> podcastMediaEntityList, boolean isDownloads){
        // A null list gives null and an empty list gives a new empty list.
        if(podcastMediaEntityList == null){
            return null;
        }
        List<SongMedia> songMediaList = new ArrayList<>();
        for (PodcastMediaEntity podcastMediaEntity : podcastMediaEntityList) {
            // A null element becomes a null entry, keeping size and order.
            songMediaList.add(convertToSongMedia(podcastMediaEntity, isDownloads));
        }
        return songMediaList;
    }
    /**
     * Parse the List<SongMedia> to List<PodcastMediaEntity>
     * */
    public static List<PodcastMediaEntity> convertToPodcastMediaEntity(List<SongMedia> songMediaList){
        // A null list gives null and an empty list gives an empty one.
        if(songMediaList == null){
            return null;
        }
        List<PodcastMediaEntity> podcastMediaEntityList = new ArrayList<>();
        for(SongMedia songMedia : songMediaList){
            // Null elements map to null entries at the same positions.
            podcastMediaEntityList.add           (convertToPodcastMediaEntity(songMedia))
            ;
        }
        return podcastMediaEntityList;
    }

    // Exchanges all seventeen data columns of two entities and leaves both ids, so saving both
    // swaps the content of the two rows.
    public static void swapWithoutId(PodcastMediaEntity entity1, PodcastMediaEntity entity2){
        //Backup of entity1
        PodcastMediaEntity tempPodcastEntity = new PodcastMediaEntity();
        // A copy of entity1 is taken first because entity1 is overwritten next. With media names
        // "X" and "Y", temp holds "X", entity1 becomes "Y", and entity2 gets "X".
        tempPodcastEntity.setPostId(entity1.getPostId())
                .setTermId(entity1.getTermId())
                .setDateAdded(entity1.getDateAdded())
                .setDownloadLink(entity1.getDownloadLink())
                .setImageLink(entity1.getImageLink())
                .setImageCoverLink(entity1.getImageCoverLink())
                .setArtistName(entity1.getArtistName())
                .setMediaName(entity1.getMediaName())
                .setCategory(entity1.getCategory())
                .setPlaysCount(entity1.getPlaysCount())
                .setShareUrl(entity1.getShareUrl())
                .setDescription(entity1.getDescription())
                .setFacebookLink(entity1.getFacebookLink())
                .setInstagramLink(entity1.getInstagramLink())
                .setLqLink(entity1.getLqLink())
                .setHqLink(entity1.getHqLink())
                .setBuyLink(entity1.getBuyLink());

        // Now both entities hold entity2's data; entity1's old values exist only in the temp copy.
        entity1.setPostId(entity2.getPostId())
                .setTermId(entity2.getTermId())
                .setDateAdded(entity2.getDateAdded())
                .setDownloadLink(entity2.getDownloadLink())
                .setImageLink(entity2.getImageLink())
                .setImageCoverLink(entity2.getImageCoverLink())
                .setArtistName(entity2.getArtistName())
                .setMediaName(entity2.getMediaName())
                .setCategory(entity2.getCategory())
                .setPlaysCount(entity2.getPlaysCount())
                .setShareUrl(entity2.getShareUrl())
                .setDescription(entity2.getDescription())
                .setFacebookLink(entity2.getFacebookLink())
                .setInstagramLink(entity2.getInstagramLink())
                .setLqLink(entity2.getLqLink())
                .setHqLink(entity2.getHqLink())
                .setBuyLink(entity2.getBuyLink());

        // Restores entity1's old values into entity2 from the backup.
        entity2.setPostId(tempPodcastEntity.getPostId())
                .setTermId(tempPodcastEntity.getTermId())
                .setDateAdded(tempPodcastEntity.getDateAdded())
                .setDownloadLink(tempPodcastEntity.getDownloadLink())
                .setImageLink(tempPodcastEntity.getImageLink())
                .setImageCoverLink(tempPodcastEntity.getImageCoverLink())
                .setArtistName(tempPodcastEntity.getArtistName())
                .setMediaName(tempPodcastEntity.getMediaName())
                .setCategory(tempPodcastEntity.getCategory())
                .setPlaysCount(tempPodcastEntity.getPlaysCount())
                .setShareUrl(tempPodcastEntity.getShareUrl())
                .setDescription(tempPodcastEntity.getDescription())
                .setFacebookLink(tempPodcastEntity.getFacebookLink())
                .setInstagramLink(tempPodcastEntity.getInstagramLink())
                .setLqLink(tempPodcastEntity.getLqLink())
                .setHqLink(tempPodcastEntity.getHqLink())
                .setBuyLink(tempPodcastEntity.getBuyLink());
    }

    // Returns true when any of the three links makes FileUtils.isLocalOrContentAndMissing return
    // true.
    public boolean isFileMissing(Context context){
        // The checks run in order (download, lq, hq) and stop at the first true result, so later
        // links are not checked.
        return (FileUtils.isLocalOrContentAndMissing(context, downloadLink)
                || FileUtils.isLocalOrContentAndMissing(context, lqLink)
        || FileUtils.isLocalOrContentAndMissing(context, hqLink));
    }
}
