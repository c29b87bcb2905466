/*
 * Room entity for the "song_medias" table, holding one song's metadata and its audio, image and
 * social links as strings, plus static mappers to and from the app-level SongMedia model.
 * convertToSongMedia builds a SongMedia, or a SongMediaOffline when asked, and passes every column
 * but id. For the non-offline case it then moves the five audio links onto the domain from
 * NVNetworkConfigManager when one is configured. convertToSongMediaEntity goes the other way
 * without an id, and the list mappers apply the single mappers in order. The swap helpers exchange
 * row contents between two instances, and isFileMissing checks the audio links against the device.
 */
package com.raldebex.app.database.entity;

import android.content.Context;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.raldebex.app.network.net_config.NVNetworkConfigManager;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.offlines.SongMediaOffline;
import com.raldebex.app.utils.FileUtils;
import com.raldebex.app.utils.Utility;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "song_medias")
public class SongMediaEntity {
    /**
     * Holds 0 until Room inserts the row; with autoGenerate a 0 key makes Room assign a new one.
     * None of the converters below set it, so only setId and swapWithId change it.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Only this column has an explicit name; every other field uses its field name as the column
     * name, so renaming a field renames its column.
     */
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
    public String lyrics;
    /**
     * Stored as text, so sorting or arithmetic on play counts needs a parse first.
     */
    public String playsCount;
    public String shareUrl;
    public String description;
    public String facebookLink;
    public String instagramLink;
    public String lqLink;
    public String hqLink;
    public String downloadLqLink;
    public String downloadHqLink;
    public String buyLink;

    public long getId() {
        return id;
    }

    public SongMediaEntity setId(long id) {
        this.id = id;
        return this;
    }

    public String getPostId() {
        return postId;
    }

    public SongMediaEntity setPostId(String postId) {
        this.postId = postId;
        return this;
    }

    public String getTermId() {
        return termId;
    }

    public SongMediaEntity setTermId(String termId) {
        this.termId = termId;
        return this;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public SongMediaEntity setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
        return this;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public SongMediaEntity setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
        return this;
    }

    public String getImageLink() {
        return imageLink;
    }

    public SongMediaEntity setImageLink(String imageLink) {
        this.imageLink = imageLink;
        return this;
    }

    public String getImageCoverLink() {
        return imageCoverLink;
    }

    public SongMediaEntity setImageCoverLink(String imageCoverLink) {
        this.imageCoverLink = imageCoverLink;
        return this;
    }

    public String getArtistId() {
        return artistId;
    }

    public SongMediaEntity setArtistId(String artistId) {
        this.artistId = artistId;
        return this;
    }

    public String getArtistName() {
        return artistName;
    }

    public SongMediaEntity setArtistName(String artistName) {
        this.artistName = artistName;
        return this;
    }

    public String getMediaName() {
        return mediaName;
    }

    public SongMediaEntity setMediaName(String mediaName) {
        this.mediaName = mediaName;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public SongMediaEntity setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getPlaysCount() {
        return playsCount;
    }

    public SongMediaEntity setPlaysCount(String playsCount) {
        this.playsCount = playsCount;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public SongMediaEntity setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public SongMediaEntity setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public SongMediaEntity setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
        return this;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public String getLyrics() {
        return lyrics;
    }

    public SongMediaEntity setLyrics(String lyrics) {
        this.lyrics = lyrics;
        return this;
    }

    public SongMediaEntity setInstagramLink(String instagramLink) {
        this.instagramLink = instagramLink;
        return this;
    }

    public String getLqLink() {
        return lqLink;
    }

    public SongMediaEntity setLqLink(String lqLink) {
        this.lqLink = lqLink;
        return this;
    }

    public String getHqLink() {
        return hqLink;
    }

    public SongMediaEntity setHqLink(String hqLink) {
        this.hqLink = hqLink;
        return this;
    }

    public String getDownloadLqLink() {
        return downloadLqLink;
    }

    public SongMediaEntity setDownloadLqLink(String downloadLqLink) {
        this.downloadLqLink = downloadLqLink;
        return this;
    }

    public String getDownloadHqLink() {
        return downloadHqLink;
    }

    public SongMediaEntity setDownloadHqLink(String downloadHqLink) {
        this.downloadHqLink = downloadHqLink;
        return this;
    }

    public String getBuyLink() {
        return buyLink;
    }

    public SongMediaEntity setBuyLink(String buyLink) {
        this.buyLink = buyLink;
        return this;
    }

    /**
     * Takes the online path, so the audio links go through the domain rewrite in the two-argument
     * overload.
     */
    public static SongMedia convertToSongMedia(SongMediaEntity songMediaEntity){
        return convertToSongMedia(songMediaEntity, false);
    }

    /**
     * Returns null for a null entity. All 21 non-id columns are handed to the model, but the
     * entity id is not. forDownloaded selects both the subtype and whether the domain rewrite
     * runs.
     */
    public static SongMedia convertToSongMedia(SongMediaEntity songMediaEntity, boolean forDownloaded){
        if(songMediaEntity == null)
            return null;
        SongMedia songMedia;
        // SongMediaOffline is returned through the SongMedia type, so callers that need the
        // offline type must cast.
        if(forDownloaded)
            songMedia = new SongMediaOffline();
        else
            songMedia = new SongMedia();

        songMedia
                .setDescription(songMediaEntity.getDescription())
                .setFacebookLink(songMediaEntity.getFacebookLink())
                .setLyrics(songMediaEntity.getLyrics())
                .setInstagramLink(songMediaEntity.getInstagramLink());

        songMedia.setHQLink(
                FileUtils.isLocalUri(songMediaEntity.getHqLink()) ?
                        songMediaEntity.getHqLink() :
                        null
        ).setHQLink(
                songMediaEntity.getHqLink()
        );

        songMedia.setLQLink(
                FileUtils.isLocalUri(songMediaEntity.getLqLink()) ?
                        songMediaEntity.getLqLink() :
                        null
        ).setLQLink(
                songMediaEntity.getLqLink()
        );

        songMedia.setDownloadLqLink(
                FileUtils.isLocalUri(songMediaEntity.getDownloadLqLink()) ?
                        songMediaEntity.getDownloadLqLink() :
                        null
        ).setDownloadLqLink(
                songMediaEntity.getDownloadLqLink()
        );

        songMedia.setDownloadHqLink(
                FileUtils.isLocalUri(songMediaEntity.getDownloadHqLink()) ?
                        songMediaEntity.getDownloadHqLink() :
                        null
        ).setDownloadHqLink(
                songMediaEntity.getDownloadHqLink()
        );
        songMedia.setBuyLink(songMediaEntity.getBuyLink());
        songMedia
                .setArtistId(songMediaEntity.getArtistId())
                .setArtistName(songMediaEntity.getArtistName())
                .setCategory(songMediaEntity.getCategory())
                .setDateAdded(songMediaEntity.getDateAdded())
                .setDownloadLink(
                        FileUtils.isLocalUri(songMediaEntity.getDownloadLink()) ?
                                songMediaEntity.getDownloadLink() :
                                null
                )
                .setDownloadLink(
                        songMediaEntity.getDownloadLink()
                );
        songMedia
                .setImageCoverLink(songMediaEntity.getImageCoverLink())
                .setImageLink(songMediaEntity.getImageLink())
                .setMediaName(songMediaEntity.getMediaName())
                .setPostId(songMediaEntity.getPostId())
                .setPlaysCount(songMediaEntity.getPlaysCount())
                .setShareUrl(songMediaEntity.getShareUrl())
                .setTermId(songMediaEntity.getTermId());

        // online media: point the audio links at the configured files domain
        if(!forDownloaded) {
            // The domain is read on every call, so a config change applies to the next conversion
            // without any cache here.
            String filesDomain  = NVNetworkConfigManager.getShared().getAudioFileProtocolDomain();
            // A null domain leaves all five audio links exactly as mapped above. The image, cover,
            // share and buy links are never rewritten, whichever branch runs.
            if(filesDomain != null) {
                // Each rewrite reads the value back from songMedia, so it acts on whatever the
                // setters above stored rather than on the entity directly.
                songMedia.setLQLink(Utility.replaceProtocolDomain(songMedia.getLQLink(), filesDomain));

                songMedia.setHQLink(Utility.replaceProtocolDomain(songMedia.getHQLink(), filesDomain));

                songMedia.setDownloadLqLink(
                        Utility.replaceProtocolDomain(songMedia.getDownloadLqLink(), filesDomain)
                );

                songMedia.setDownloadHqLink(
                        Utility.replaceProtocolDomain(songMedia.getDownloadHqLink(), filesDomain)
                );

                songMedia.setDownloadLink(
                        Utility.replaceProtocolDomain(songMedia.getDownloadLink(), filesDomain)
                );
            }
        }
        return songMedia;
    }

    /**
     * Returns null for a null model. The new entity keeps id 0, so inserting it creates a fresh
     * row instead of replacing an existing one. Links are stored as the model holds them; any
     * domain rewrite done earlier by convertToSongMedia is not undone.
     */
    public static SongMediaEntity convertToSongMediaEntity(SongMedia songMedia){
        if(songMedia == null)
            return null;
        SongMediaEntity songMediaEntity = new SongMediaEntity();

        songMediaEntity
                .setDescription(songMedia.getDescription())
                .setFacebookLink(songMedia.getFacebookLink())
                .setInstagramLink(songMedia.getInstagramLink())
                .setHqLink(songMedia.getHQLink())
                .setLqLink(songMedia.getLQLink())
                .setDownloadLqLink(songMedia.getDownloadLqLink())
                .setDownloadHqLink(songMedia.getDownloadHqLink())
                .setBuyLink(songMedia.getBuyLink())
                .setLyrics(songMedia.getLyrics())
                .setArtistId(songMedia.getArtistId())
                .setArtistName(songMedia.getArtistName())
                .setCategory(songMedia.getCategory())
                .setDateAdded(songMedia.getDateAdded())
                .setDownloadLink(
                        songMedia.getDownloadLink()
                )
                .setImageCoverLink(songMedia.getImageCoverLink())
                .setImageLink(songMedia.getImageLink())
                .setMediaName(songMedia.getMediaName())
                .setPostId(songMedia.getPostId())
                .setPlaysCount(songMedia.getPlaysCount())
                .setShareUrl(songMedia.getShareUrl())
                .setTermId(songMedia.getTermId());

        return songMediaEntity;
    }

    /**
     * Same as the two-argument overload with forDownloaded false, so every entry takes the online
     * path.
     */
    public static List<SongMedia> convertToSongMedia(List<SongMediaEntity> songMediaEntities){
        return convertToSongMedia(songMediaEntities, false);
    }

    /**
     * A null list gives null and an empty list gives an empty list. Order is kept one to one, and
     * a null element becomes a null entry because the single mapper returns null for it. The same
     * forDownloaded flag applies to every element.
     */
    public static List<SongMedia> convertToSongMedia(List<SongMediaEntity> songMediaEntities, boolean forDownloaded){
        if(songMediaEntities == null)
            return null;
        List<SongMedia> songMedias = new ArrayList<>();
        for(SongMediaEntity songMediaEntity : songMediaEntities){
            songMedias.add(convertToSongMedia(songMediaEntity, forDownloaded));
        }
        return songMedias;
    }

    /**
     * Mirrors the list overload above: null gives null, order is kept, and null elements stay
     * null. Each result has id 0.
     */
    public static List<SongMediaEntity> convertToSongMediaEntity(List<SongMedia> songMedias){
        if(songMedias == null)
            return null;
        List<SongMediaEntity> songMediaEntities = new ArrayList<>();
        for(SongMedia songMedia : songMedias){
            songMediaEntities.add(convertToSongMediaEntity(songMedia));
        }
        return songMediaEntities;
    }

    /**
     * Exchanges all 21 non-id columns between the two instances, and leaves each id where it was.
     * Each key therefore ends up paired with the other row's content. A null argument throws
     * NullPointerException at the first getter. Passing the same instance twice leaves it
     * unchanged, because temp keeps the original values.
     */
    public static void swapWithoutId(SongMediaEntity songMediaEntity1, SongMediaEntity songMediaEntity2){
        // The snapshot is needed because entity1 is overwritten in the next step, before entity2
        // reads its old values back.
        SongMediaEntity temp = new SongMediaEntity();
        temp.setPostId(songMediaEntity1.getPostId())
                .setTermId(songMediaEntity1.getTermId())
                .setDateAdded(songMediaEntity1.getDateAdded())
                .setDownloadLink(songMediaEntity1.getDownloadLink())
                .setImageLink(songMediaEntity1.getImageLink())
                .setImageCoverLink(songMediaEntity1.getImageCoverLink())
                .setArtistId(songMediaEntity1.getArtistId())
                .setArtistName(songMediaEntity1.getArtistName())
                .setMediaName(songMediaEntity1.getMediaName())
                .setCategory(songMediaEntity1.getCategory())
                .setLyrics(songMediaEntity1.getLyrics())
                .setPlaysCount(songMediaEntity1.getPlaysCount())
                .setShareUrl(songMediaEntity1.getShareUrl())
                .setDescription(songMediaEntity1.getDescription())
                .setFacebookLink(songMediaEntity1.getFacebookLink())
                .setInstagramLink(songMediaEntity1.getInstagramLink())
                .setLqLink(songMediaEntity1.getLqLink())
                .setHqLink(songMediaEntity1.getHqLink())
                .setDownloadLqLink(songMediaEntity1.getDownloadLqLink())
                .setDownloadHqLink(songMediaEntity1.getDownloadHqLink())
                .setBuyLink(songMediaEntity1.getBuyLink());
        songMediaEntity1.setPostId(songMediaEntity2.getPostId())
                .setTermId(songMediaEntity2.getTermId())
                .setDateAdded(songMediaEntity2.getDateAdded())
                .setDownloadLink(songMediaEntity2.getDownloadLink())
                .setImageLink(songMediaEntity2.getImageLink())
                .setImageCoverLink(songMediaEntity2.getImageCoverLink())
                .setArtistId(songMediaEntity2.getArtistId())
                .setArtistName(songMediaEntity2.getArtistName())
                .setMediaName(songMediaEntity2.getMediaName())
                .setLyrics(songMediaEntity2.getLyrics())
                .setCategory(songMediaEntity2.getCategory())
                .setPlaysCount(songMediaEntity2.getPlaysCount())
                .setShareUrl(songMediaEntity2.getShareUrl())
                .setDescription(songMediaEntity2.getDescription())
                .setFacebookLink(songMediaEntity2.getFacebookLink())
                .setInstagramLink(songMediaEntity2.getInstagramLink())
                .setLqLink(songMediaEntity2.getLqLink())
                .setHqLink(songMediaEntity2.getHqLink())
                .setDownloadLqLink(songMediaEntity2.getDownloadLqLink())
                .setDownloadHqLink(songMediaEntity2.getDownloadHqLink())
                .setBuyLink(songMediaEntity2.getBuyLink());
        songMediaEntity2.setPostId(temp.getPostId())
                .setTermId(temp.getTermId())
                .setDateAdded(temp.getDateAdded())
                .setDownloadLink(temp.getDownloadLink())
                .setImageLink(temp.getImageLink())
                .setImageCoverLink(temp.getImageCoverLink())
                .setArtistId(temp.getArtistId())
                .setArtistName(temp.getArtistName())
                .setMediaName(temp.getMediaName())
                .setCategory(temp.getCategory())
                .setLyrics(temp.getLyrics())
                .setPlaysCount(temp.getPlaysCount())
                .setShareUrl(temp.getShareUrl())
                .setDescription(temp.getDescription())
                .setFacebookLink(temp.getFacebookLink())
                .setInstagramLink(temp.getInstagramLink())
                .setLqLink(temp.getLqLink())
                .setHqLink(temp.getHqLink())
                .setDownloadLqLink(temp.getDownloadLqLink())
                .setDownloadHqLink(temp.getDownloadHqLink())
                .setBuyLink(temp.getBuyLink());
    }

    /**
     * Swaps the contents first and the ids after, so each object ends up with the other's full
     * state. Example: A(id 3, postId "x") and B(id 7, postId "y") become A(id 7, "y") and B(id 3,
     * "x").
     */
    public static void swapWithId(SongMediaEntity songMediaEntity1, SongMediaEntity songMediaEntity2){
        swapWithoutId(songMediaEntity1, songMediaEntity2);
        // A local holds entity1's id because swapWithoutId left both ids untouched, and entity1's
        // is overwritten next.
        long tempId= songMediaEntity1.getId();
        songMediaEntity1.setId(songMediaEntity2.getId());
        songMediaEntity2.setId(tempId);
    }

    /**
     * True as soon as any of the five audio links points to a local or content location that is
     * absent on the device. The checks short-circuit in the order written. Image links are not
     * checked, so a missing cover alone never makes this true.
     */
    public boolean isFileMissing(Context context) {
        return (FileUtils.isLocalOrContentAndMissing(context, downloadLink)) ||
                (FileUtils.isLocalOrContentAndMissing(context, downloadLqLink)) ||
                (FileUtils.isLocalOrContentAndMissing(context, downloadHqLink)) ||
                (FileUtils.isLocalOrContentAndMissing(context, lqLink)) ||
                (FileUtils.isLocalOrContentAndMissing(context, hqLink));
    }
}
