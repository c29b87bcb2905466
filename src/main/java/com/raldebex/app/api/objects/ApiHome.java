/*
 * Holds the home-screen payload as Gson reads it, with one list per section: banners, chart,
 * playlists, new releases, featured videos and old hits. Each nested record type has one method
 * that builds a SongMedia, VideoMedia, Playlist or Genre from its raw string fields. Sections that
 * can hold songs decide the type through MediaBase's category tests and return null when no test
 * matches. A static helper per section walks a list, calls that method on each record and keeps
 * the non-null results in input order, so a record of an unhandled category drops out of its
 * section. Setters return this so they can be chained.
 */
package com.raldebex.app.api.objects;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.objects.Genre;
import com.raldebex.app.objects.Playlist;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ApiHome {

    private static final String TAG = ApiHome.class.getSimpleName();

    /**
     * Only this field names its key explicitly. Under Gson's default naming the other lists are
     * matched by their field names, so renaming one of those fields also changes the JSON key it
     * reads.
     */
    @SerializedName("topbanners")
    private List<TopBanner> topbanners;
    /**
     * Each list stays null when its key is missing from the JSON. The static helpers throw
     * NullPointerException on a null list, so check before converting.
     */
    private List<TopChart> topchart;
    private List<AppHomePlaylist> apphome_playlists;
    private List<AppHomeNewRelease> apphome_newreleases;
    private List<AppHomeFeaturedVideo> apphome_featuredvideos;
    private List<AppHomeOldHit> apphome_old_hits;


    /**
     * One banner of the top section; it may be a song or a video, told apart by category.
     */
    @Deprecated
    public class TopBanner {
        public String artist_id;
        public String artist_name;
        public String category;
        public String date_added;
        public String download;
        public String high_quality;
        public String image;
        public String image_Mp3;
        public String low_quality;
        public String plays;
        public String post_id;
        public String song_name;
        public String image_main;


        public MediaBase getMediaBase() {
            // The song test runs first, so a category that both tests accepted would become a
            // SongMedia. Songs take low_quality as both the LQ and the download link; image
            // becomes the cover and image_Mp3 the plain image. Videos get the same image mapping
            // but use download as their only media link.
            if (MediaBase.isSongMediaCategoried(category))
                return new SongMedia()
                        .setLQLink(low_quality)
                        .setHQLink(high_quality)
                        .setPostId(post_id)
                        .setArtistId(artist_id)
                        .setDateAdded(date_added)
                        .setDownloadLink(low_quality)
                        .setImageCoverLink(image)
                        .setArtistName(artist_name)
                        .setMediaName(song_name)
                        .setCategory(category)
                        .setPlaysCount(plays)
                        .setImageLink(image_Mp3);
            else if (MediaBase.isVideoMediaCategoried(category))
                return new VideoMedia()
                        .setPostId(post_id)
                        .setDateAdded(date_added)
                        .setArtistId(artist_id)
                        .setDownloadLink(download)
                        .setImageCoverLink(image)
                        .setArtistName(artist_name)
                        .setMediaName(song_name)
                        .setCategory(category)
                        .setPlaysCount(plays)
                        .setImageLink(image_Mp3);
            // Reached only when category passes neither MediaBase test; getMediaBaseTopBanners
            // skips this null, so such a banner never reaches its list.
            return null;
        }
    }


    /**
     * Returns ready arranged object for Top Banner arrangement,
     * the type of the object returned for this TopBanner List
     * will be changed according to 'category' variable.
     *
     * @param topBannerList - Top Banners List: TopBanner
     * @return - mediaBases: MediaBase
     */
    public static List<MediaBase> getMediaBaseTopBanners(final List<TopBanner> topBannerList) {
        // For example, banners with a song, a video and an unmatched category give a two-element
        // list: the SongMedia, then the VideoMedia. A null list throws NullPointerException.
        final List<MediaBase> topBannerMediaBaseTopBanners = new ArrayList<>();
        for (TopBanner apiTopBanner : topBannerList) {
            MediaBase mediaBase = apiTopBanner.getMediaBase();
            if (mediaBase != null)
                topBannerMediaBaseTopBanners.add(mediaBase);
        }

        return topBannerMediaBaseTopBanners;
    }


    /**
     * One chart entry; only song categories are converted, so video entries drop out of the chart.
     */
    @Deprecated
    public class TopChart {
        public String artist_id;
        public String artist_name;
        public String category;
        public String date_added;
        public String high_quality;
        public String image_main;
        public String low_quality;
        public String playerimage;  //Cover
        public String plays;
        public String post_id;
        public String song_name;
        public String term_id;


        public MediaBase getMediaBase() {
            // Carries term_id, which the banner mapping does not. playerimage becomes the cover
            // and image_main the plain image.
            if (MediaBase.isSongMediaCategoried(category))
                return new SongMedia()
                        .setLQLink(low_quality)
                        .setHQLink(high_quality)
                        .setPostId(post_id)
                        .setArtistId(artist_id)
                        .setTermId(term_id)
                        .setDateAdded(date_added)
                        .setDownloadLink(low_quality)
                        .setImageCoverLink(playerimage)
                        .setArtistName(artist_name)
                        .setMediaName(song_name)
                        .setCategory(category)
                        .setPlaysCount(plays)
                        .setImageLink(image_main);
            // Any category that fails the song test, videos included, returns null and is skipped
            // by getMediaBaseTopCharts.
            return null;
        }


    }

    /**
     * Returns List of the MediaBase object for TopChart List
     *
     * @param topChartList - TopChart List: TopChart
     * @return - mediaBases: MediaBase
     */
    public static List<MediaBase> getMediaBaseTopCharts(final List<TopChart> topChartList) {
        // Keeps input order with nulls removed; an empty input gives an empty list.
        final List<MediaBase> topChartMediaBaseTopCharts = new ArrayList<>();
        for (TopChart apiTopChart : topChartList) {
            MediaBase mediaBase = apiTopChart.getMediaBase();
            if (mediaBase != null)
                topChartMediaBaseTopCharts.add(mediaBase);
        }

        return topChartMediaBaseTopCharts;
    }


    /**
     * Returns new and complete AppHomeGenre
     *
     * @param appHomeGenreList - Genre List: AppHomeGenre
     * @return - genres: Genre
     */
    public static List<Genre> getGenreGenres(final List<AppHomeGenre> appHomeGenreList) {
        // Genres come in only through this helper: no field of ApiHome holds AppHomeGenre records,
        // so the caller must supply the list.
        final List<Genre> emptyGenreGenres = new ArrayList<>();
        for (AppHomeGenre apiAppHomeGenre : appHomeGenreList) {
            Genre genre = apiAppHomeGenre.getGenre();
            if (genre != null)
                emptyGenreGenres.add(genre);
        }

        return emptyGenreGenres;
    }

    public ApiHome setTopbanners(List<TopBanner> topbanners) {
        this.topbanners = topbanners;
        return this;
    }

    public List<TopBanner> getTopbanners() {
        return topbanners;
    }

    public List<TopChart> getTopchart() {
        return topchart;
    }

    public ApiHome setTopchart(List<TopChart> topchart) {
        this.topchart = topchart;
        return this;
    }

    public List<AppHomePlaylist> getApphome_playlists() {
        return apphome_playlists;
    }

    public ApiHome setApphome_playlists(List<AppHomePlaylist> apphome_playlists) {
        this.apphome_playlists = apphome_playlists;
        return this;
    }

    public List<AppHomeNewRelease> getApphome_newreleases() {
        return apphome_newreleases;
    }

    public ApiHome setApphome_newreleases(List<AppHomeNewRelease> apphome_newreleases) {
        this.apphome_newreleases = apphome_newreleases;
        return this;
    }

    public List<AppHomeFeaturedVideo> getApphome_featuredvideos() {
        return apphome_featuredvideos;
    }

    public ApiHome setApphome_featuredvideos(List<AppHomeFeaturedVideo> apphome_featuredvideos) {
        this.apphome_featuredvideos = apphome_featuredvideos;
        return this;
    }

    public List<AppHomeOldHit> getApphome_old_hits() {
        return apphome_old_hits;
    }

    public ApiHome setApphome_old_hits(List<AppHomeOldHit> apphome_old_hits) {
        this.apphome_old_hits = apphome_old_hits;
        return this;
    }

    /**
     * One genre taxonomy term; every field, counts and ids included, stays a string.
     */
    @Deprecated
    public class AppHomeGenre {
        public String count;
        public String cover_image;
        public String description;
        public String icon;
        public String name;
        public String parent;
        public String slug;
        public String taxonomy;
        public String term_group;
        public String term_id;
        public String term_taxonomy_id;


        public Genre getGenre() {
            // Copies all eleven fields across unchanged; cover_image becomes the cover link and
            // icon the icon link.
            return new Genre()
                    .setCount(count)
                    .setDescription(description)
                    .setImageCoverLink(cover_image)
                    .setImageIconLink(icon)
                    .setName(name)
                    .setSlug(slug)
                    .setParent(parent)
                    .setTaxonomy(taxonomy)
                    .setTermTaxonomyId(term_taxonomy_id)
                    .setTermGroup(term_group)
                    .setTermId(term_id);
        }
    }

    /**
     * One playlist tile of the home screen.
     */
    @Deprecated
    public class AppHomePlaylist {

        public String banner;
        public String cover_image;
        public String date_added;
        public String playlistId;
        public String post_title;
        public String total_songs;

        public Playlist getPlaylist() {
            // playlistId becomes the post id, and total_songs becomes the songs count, still a
            // string.
            return (Playlist) new Playlist()
                    .setImageBannerLink(banner)
                    .setImageLink(cover_image)
                    .setSongsCount(total_songs)
                    .setTitle(post_title)
                    .setDateAdded(date_added)
                    .setPostId(playlistId);
        }
    }

    /**
     * @param appHomePlaylistList - Playlist List: AppHomePlaylist
     * @return - playlist: Playlist
     */
    public static List<Playlist> getPlaylistPlaylists(final List<AppHomePlaylist> appHomePlaylistList) {
        // Skips entries whose conversion is null; the rest keep input order.
        final List<Playlist> emptyPlaylistPlaylists = new ArrayList<>();
        for (AppHomePlaylist apiAppHomePlaylist : appHomePlaylistList) {
            Playlist playlist = apiAppHomePlaylist.getPlaylist();
            if (playlist != null)
                emptyPlaylistPlaylists.add(playlist);
        }

        return emptyPlaylistPlaylists;
    }


    /**
     * One new-release entry, which may be a song or a video depending on category.
     */
    @Deprecated
    public class AppHomeNewRelease {
        public String artist_id;
        public String artist_name;
        public String category;
        public String date_added;
        public String download;
        public String high_quality;
        public String image;
        public String image_Mp3;
        public String low_quality;
        public String plays;
        public String post_id;
        public String song_name;
        public String image_main;


        public MediaBase getMediaBase() {
            // Unlike the banner, a new-release song takes its download link from download rather
            // than low_quality, so a download may fetch a different file than LQ playback. Videos
            // map the same way as banner videos.
            if (MediaBase.isSongMediaCategoried(category))
                return new SongMedia()
                        .setLQLink(low_quality)
                        .setHQLink(high_quality)
                        .setArtistId(artist_id)
                        .setPostId(post_id)
                        .setDateAdded(date_added)
                        .setDownloadLink(download)
                        .setImageCoverLink(image)
                        .setArtistName(artist_name)
                        .setMediaName(song_name)
                        .setCategory(category)
                        .setPlaysCount(plays)
                        .setImageLink(image_Mp3);
            else if (MediaBase.isVideoMediaCategoried(category))
                return new VideoMedia()
                        .setPostId(post_id)
                        .setDateAdded(date_added)
                        .setArtistId(artist_id)
                        .setDownloadLink(download)
                        .setImageCoverLink(image)
                        .setArtistName(artist_name)
                        .setMediaName(song_name)
                        .setCategory(category)
                        .setPlaysCount(plays)
                        .setImageLink(image_Mp3);
            // Categories that pass neither test return null and are left out by
            // getMediaBaseNewReleases.
            return null;
        }
    }

    /**
     * @param appHomeNewReleaseList - NewRelease List: AppHomeNewRelease
     * @return - mediaBases: MediaBase
     */
    public static List<MediaBase> getMediaBaseNewReleases(final List<AppHomeNewRelease> appHomeNewReleaseList) {
        // For example, two song releases and one unmatched entry give two results.
        final List<MediaBase> newReleaseMediaBaseNewReleases = new ArrayList<>();
        for (AppHomeNewRelease apiAppHomeNewRelease : appHomeNewReleaseList) {
            MediaBase mediaBase = apiAppHomeNewRelease.getMediaBase();
            if (mediaBase != null)
                newReleaseMediaBaseNewReleases.add(mediaBase);
        }

        return newReleaseMediaBaseNewReleases;
    }

    /**
     * Has the same fields as AppHomeOldHit. No field of ApiHome holds these records, so they reach
     * conversion only through getMediaBaseRaldebexRecords with a caller-supplied list.
     */
    @Deprecated
    public class AppHomeRaldebexRecord {

        public String artist_id;
        public String artist_name;
        public String category;
        public String date_added;
        public String high_quality;
        public String image;
        public String image_main;
        public String low_quality;
        public String plays;
        public String post_id;
        public String song_name;


        public MediaBase getMediaBase() {
            // Songs only: low_quality serves as the LQ and download link, image as the cover and
            // image_main as the plain image. Any other category gives null.
            if (MediaBase.isSongMediaCategoried(category))
                return new SongMedia()
                        .setLQLink(low_quality)
                        .setHQLink(high_quality)
                        .setPostId(post_id)
                        .setDateAdded(date_added)
                        .setArtistId(artist_id)
                        .setDownloadLink(low_quality)
                        .setImageCoverLink(image)
                        .setArtistName(artist_name)
                        .setMediaName(song_name)
                        .setCategory(category)
                        .setPlaysCount(plays)
                        .setImageLink(image_main);
            return null;
        }
    }

    /**
     * Returns List of the MediaBase object for RaldebexRecord List
     *
     * @param appHomeRaldebexRecordList - RaldebexRecord List: AppHomeRaldebexRecord
     * @return - mediaBases: MediaBase
     */
    public static List<MediaBase> getMediaBaseRaldebexRecords(final List<AppHomeRaldebexRecord> appHomeRaldebexRecordList) {
        // For example, one song record and one video record give a one-element list holding only
        // the SongMedia.
        final List<MediaBase> newReleaseMediaBaseRaldebexRecords = new ArrayList<>();
        for (AppHomeRaldebexRecord apiAppHomeRaldebexRecord : appHomeRaldebexRecordList) {
            MediaBase mediaBase = apiAppHomeRaldebexRecord.getMediaBase();
            if (mediaBase != null)
                newReleaseMediaBaseRaldebexRecords.add(mediaBase);
        }

        return newReleaseMediaBaseRaldebexRecords;
    }

    /**
     * One featured video of the home screen.
     */
    @Deprecated
    public class AppHomeFeaturedVideo {

        public String artist_id;
        public String artist_name;
        public String category;
        public String date_added;
        public String download;
        public String image; //cover
        public String image_main;   //image
        public String plays;
        public String post_id;
        public String song_name;


        public VideoMedia getVideoMedia() {
            // Every record becomes a VideoMedia whatever its category. No category test is made
            // here, so a record with a song category still yields a video object.
            return (VideoMedia) new VideoMedia()
                    .setDateAdded(date_added)
                    .setDownloadLink(download)
                    .setImageCoverLink(image)
                    .setArtistId(artist_id)
                    .setArtistName(artist_name)
                    .setMediaName(song_name)
                    .setCategory(category)
                    .setPlaysCount(plays)
                    .setImageLink(image_main)
                    .setPostId(post_id);
        }
    }

    /**
     * Returns List of the VideoMedia object for FeaturedVideo List
     *
     * @param appHomeFeaturedVideoList - FeaturedVideo List: AppHomeFeaturedVideo
     * @return - videoMedias: VideoMedia
     */
    public static List<VideoMedia> getVideoMediaFeaturedVideos(final List<AppHomeFeaturedVideo> appHomeFeaturedVideoList) {
        // Maps records one to one in input order; a null record throws NullPointerException.
        final List<VideoMedia> featuredVideoMediaFeaturedVideos = new ArrayList<>();
        for (AppHomeFeaturedVideo apiAppHomeFeaturedVideo : appHomeFeaturedVideoList) {
            VideoMedia videoMedia = apiAppHomeFeaturedVideo.getVideoMedia();
            if (videoMedia != null)
                featuredVideoMediaFeaturedVideos.add(videoMedia);
        }

        return featuredVideoMediaFeaturedVideos;
    }

    /**
     * One older hit; only song categories convert.
     */
    @Deprecated
    public class AppHomeOldHit {

        public String artist_id;
        public String artist_name;
        public String category;
        public String date_added;
        public String high_quality;
        public String image;
        public String image_main;   //image
        public String low_quality;
        public String plays;
        public String post_id;
        public String song_name;


        public MediaBase getMediaBase() {
            // Uses the same mapping as AppHomeRaldebexRecord; a video or unknown category gives
            // null.
            if (MediaBase.isSongMediaCategoried(category))
                return new SongMedia()
                        .setLQLink(low_quality)
                        .setHQLink(high_quality)
                        .setPostId(post_id)
                        .setDateAdded(date_added)
                        .setDownloadLink(low_quality)
                        .setArtistId(artist_id)
                        .setImageCoverLink(image)
                        .setArtistName(artist_name)
                        .setMediaName(song_name)
                        .setCategory(category)
                        .setPlaysCount(plays)
                        .setImageLink(image_main);
            return null;
        }
    }

    /**
     * Returns List of the MediaBase object for OldHit List
     *
     * @param appHomeOldHitList - OldHit List: AppHomeOldHit
     * @return - mediaBases: MediaBase
     */
    public static List<MediaBase> getMediaBaseOldHits(final List<AppHomeOldHit> appHomeOldHitList) {
        // Keeps input order and drops null results; a null list throws NullPointerException.
        final List<MediaBase> oldHitMediaBaseOldHits = new ArrayList<>();
        for (AppHomeOldHit apiAppHomeOldHit : appHomeOldHitList) {
            MediaBase mediaBase = apiAppHomeOldHit.getMediaBase();
            if (mediaBase != null)
                oldHitMediaBaseOldHits.add(mediaBase);
        }

        return oldHitMediaBaseOldHits;
    }


}
