/*
 * Shows one artist's page: a header with name, blurred image, social links, favourite toggle and a
 * bulk-download button, followed by sections for songs, podcasts, videos and albums. The artist
 * arrives as JSON in the fragment arguments and is parsed in onCreate. onResume asks a
 * TextAPICache for the artist's details, and the answer comes back through onCacheLoaded. That
 * callback updates the artist, sorts its artworks into four lists and rebuilds the adapters on the
 * main looper. The download button follows DownloadManager through a listener that is registered
 * while a download is queued or running and removed on pause.
 */
package com.raldebex.app.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.raldebex.app.R
import com.raldebex.app.activity.ActivityMain
import com.raldebex.app.adapter.album_media_group.AdapterAlbumStretched
import com.raldebex.app.adapter.media_base.AdapterMediaBaseRectangledResized
import com.raldebex.app.adapter.media_base.AdapterMediaBaseSquaredPrime
import com.raldebex.app.ads.CoreAdsController
import com.raldebex.app.api.ApiRaldebex
import com.raldebex.app.api.objects.ApiArtistNew
import com.raldebex.app.controller.AppController
import com.raldebex.app.controller.ui.UIController
import com.raldebex.app.customView.FragmentCustomized
import com.raldebex.app.database.my_music.MyMusicDbManager
import com.raldebex.app.databinding.FragmentArtistBinding
import com.raldebex.app.dialogs.DialogAlertYesNo
import com.raldebex.app.dialogs.DialogOptionMenu
import com.raldebex.app.download.DownloadManager
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.objects.Album
import com.raldebex.app.objects.Artist
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.VideoMedia
import com.raldebex.app.objects.charts.ArtistChartSummary
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.permission.PermissionManager
import com.raldebex.app.raw_data.json.GsonManager
import com.raldebex.app.utils.ImageLoaderUtility
import com.raldebex.app.utils.Utility
import ir.dranenix.executor_support.ExecutorUtils
import ir.dranenix.text_api_cache_auto.TextAPICache
import ir.dranenix.text_api_cache_auto.TextAPICacheListener
import ir.dranenix.text_api_cache_auto.TextAPICacheMode
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException
import jp.wasabeef.blurry.Blurry

/**
 * Acts as its own cache, item-click, album-click and download listener, so every asynchronous
 * result comes back into this instance.
 */
class FragmentArtist() :
    FragmentCustomized(), TextAPICacheListener, RecyclerViewMediaBaseItemListener, IHeaderBaseTitled,
    RecyclerViewAlbumItemListener, DownloadManager.DownloadListener {

    companion object {
        /**
         * Argument key under which getInstance stores the artist JSON that onCreate reads back.
         */
        private const val KEY_ARTIST = "KEY_ARTIST"

        private const val TAG = "FragmentArtist"
        private const val TOP_SONGS_LIMIT = 10
        private const val LATEST_SONGS_LIMIT = 10
        /**
         * Passed to setItemLimitCount on the matching adapters; the "see all" screens receive the
         * full, unlimited lists.
         */
        private const val LATEST_VIDEOS_LIMIT = 10
        private const val LATEST_ALBUMS_LIMIT = 10

        @JvmStatic
        fun getInstance(artist: Artist): FragmentArtist {
            val fragment = FragmentArtist()
            val bundle = Bundle()
            bundle.putString(KEY_ARTIST, artist.json)
            fragment.arguments = bundle
            return fragment
        }
    }

    ///////////////////////////// Variables \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\
    private lateinit var binding: FragmentArtistBinding

    /**
     * Stays null if there were no arguments or parsing failed; onResume then loads nothing, though
     * some handlers still dereference it with !!.
     */
    private var artist: Artist? = null

    private var chartSummary: ArtistChartSummary? = null

    /**
     * Filled only by onCacheLoaded and cleared before each refill; the adapters receive copies, so
     * changing these lists does not change what is shown until fillRecyclerViews runs again.
     */
    private val latestSongList: MutableList<MediaBase> = mutableListOf()
    private val podcastList: MutableList<MediaBase> = mutableListOf()
    private val videoList: MutableList<MediaBase> = mutableListOf()
    private val albumList: MutableList<Album> = mutableListOf()


    ///////////////////////////// Objects \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\
    private var adapterLatestSongs: AdapterMediaBaseSquaredPrime? = null
    private var adapterPodcasts: AdapterMediaBaseSquaredPrime? = null
    private var adapterVideos: AdapterMediaBaseRectangledResized? = null
    private var adapterAlbums: AdapterAlbumStretched? = null

    ///////////////////////////// Overridden \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            artist = Artist.getFromJson(
                requireArguments().getString(KEY_ARTIST)
            )
        }
        initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so any code that reaches it before this line throws.
        binding = FragmentArtistBinding.inflate(inflater, container, false)
        initializeViews()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Without an artist there is no id to request and no name to show, so the whole refresh is
        // skipped.
        if (artist == null) return
        // Runs on every resume, so coming back to the page reloads the artist, and the lists and
        // download button are rebuilt once the data arrives.
        refreshData(false)
        fillStaticViews()
        refreshImgMyMusic()

        // Ads are only filled while the fragment is attached to a context.
        context?.let {
            CoreAdsController.instance.fillWithNative(it, binding.layoutAds)
        }
    }

    private fun fillStaticViews() {
        if (artist == null || context == null) {
            return
        }

        binding.layoutHeader.txtArtistName.text = artist!!.name

        // Only loads image if image is not already loaded
        if (binding.layoutHeader.imgArtistImage.drawable == null) {
            val imgLink = artist!!.imageLink
            // The callback receives the loaded image and draws a blurred copy into the background
            // view, using UIController's sampling and radius.
            ImageLoaderUtility.loadImage(imgLink, binding.layoutHeader.imgArtistImage) {
                Blurry.with(context)
                    .sampling(UIController.BLURRING_SAMPLING)
                    .radius(UIController.BLURRING_RADIUS)
                    .from(it)
                    .into(binding.layoutHeader.imgBackgroundBlur)
            }
        }

        fillSocialMedias(artist)
    }

    /**
     * A null artist hides both buttons. Otherwise each button is shown only when its link is
     * non-empty, and its listener is cleared when it is hidden, so a link from an earlier fill
     * cannot be opened.
     */
    private fun fillSocialMedias(artist: Artist?) {
        if (artist == null) {
            binding.layoutHeader.imgBtnInstagram.visibility = View.GONE
            binding.layoutHeader.imgBtnFacebook.visibility = View.GONE
            return
        }

        if (!TextUtils.isEmpty(artist.facebookLink)) {
            binding.layoutHeader.imgBtnFacebook.visibility = View.VISIBLE
            binding.layoutHeader.imgBtnFacebook.setOnClickListener {
                // A click can arrive after the fragment is detached, and requireContext would
                // throw then.
                context ?: return@setOnClickListener
                Utility.openFacebookLink(requireContext(), artist.facebookLink)
            }
        } else {
            binding.layoutHeader.imgBtnFacebook.visibility = View.GONE
            binding.layoutHeader.imgBtnFacebook.setOnClickListener(null)
        }

        if (!TextUtils.isEmpty(artist.instagramLink)) {
            binding.layoutHeader.imgBtnInstagram.visibility = View.VISIBLE
            binding.layoutHeader.imgBtnInstagram.setOnClickListener {
                context ?: return@setOnClickListener
                Utility.openInstagramLink(requireContext(), artist.instagramLink)
            }
        } else {
            binding.layoutHeader.imgBtnInstagram.visibility = View.GONE
            binding.layoutHeader.imgBtnInstagram.setOnClickListener(null)
        }
    }

    /**
     * Builds new adapters from copies of the lists each time data arrives. A section header is
     * hidden whenever its adapter reports zero items.
     */
    private fun fillRecyclerViews() {
        adapterLatestSongs = AdapterMediaBaseSquaredPrime(
            context,
            ArrayList(latestSongList),
            this,
            true
        )
        adapterLatestSongs!!.setItemLimitCount(LATEST_SONGS_LIMIT)
        binding.recyclerViewLatestSongs.setHasFixedSize(true)
        binding.recyclerViewLatestSongs.adapter = adapterLatestSongs
        binding.layoutTxtLatestSongsContainer.visibility =
            if (adapterLatestSongs!!.itemCount == 0) View.GONE else View.VISIBLE

        adapterPodcasts = AdapterMediaBaseSquaredPrime(
            context,
            ArrayList(podcastList),
            this,
            true
        )
        adapterPodcasts!!.setItemLimitCount(LATEST_SONGS_LIMIT)
        binding.recyclerViewPodcasts.setHasFixedSize(true)
        binding.recyclerViewPodcasts.adapter = adapterPodcasts
        binding.layoutTxtPodcastsContainer.visibility =
            if (adapterPodcasts!!.itemCount == 0) View.GONE else View.VISIBLE

        adapterVideos = AdapterMediaBaseRectangledResized(
            activity, ArrayList(videoList),
            this, true, true, true
        )
        adapterVideos!!.setItemLimitCount(LATEST_VIDEOS_LIMIT)
        binding.recyclerViewVideos.setHasFixedSize(true)
        binding.recyclerViewVideos.adapter = adapterVideos
        binding.layoutTxtVideosContainer.visibility =
            if (adapterVideos!!.itemCount == 0) View.GONE else View.VISIBLE

        adapterAlbums = AdapterAlbumStretched(
            context,
            ArrayList(albumList),
            this,
            false
        )
        adapterAlbums!!.setItemLimitCount(LATEST_ALBUMS_LIMIT)
        binding.recyclerViewAlbums.setHasFixedSize(true)
        binding.recyclerViewAlbums.adapter = adapterAlbums
        binding.layoutTxtAlbumsContainer.visibility =
            if (adapterAlbums!!.itemCount == 0) View.GONE else View.VISIBLE

        // The download status is computed from latestSongList, so it is refreshed only after that
        // list has been rebuilt.
        refreshDownloadButtonProgressDownload()
    }

    ///////////////////////////// Functions - Initial \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    private fun initialize() {
        activity
    }

    private fun initializeViews() {

        binding.layoutHeader.downloadButtonProgressCtrlDownload.setOnClickListener {
            downloadButtonPressed()
        }

        // All sections stay hidden until the first data load decides which ones have items.
        binding.layoutTxtLatestSongsContainer.visibility = View.GONE
        binding.layoutTxtPodcastsContainer.visibility = View.GONE
        binding.layoutTxtVideosContainer.visibility = View.GONE
        binding.layoutTxtAlbumsContainer.visibility = View.GONE

        binding.swipeRefreshLayoutMain.setOnRefreshListener {
            // The spinner is switched off after 3000 ms even if no answer comes; onCacheLoaded and
            // onCacheError also switch it off sooner.
            ExecutorUtils.postOnMainLooper({
                binding.swipeRefreshLayoutMain.isRefreshing = false
            }, 3000)
            // Passes true, unlike the false used by onResume.
            refreshData(true)
        }

        binding.layoutHeader.imgShuffle.setOnClickListener {
            // With nothing loaded yet, the tap does nothing.
            if (latestSongList.size == 0) return@setOnClickListener
            AppController.playerPlayShuffled(
                activity,
                SongMedia.castMediaBaseList(latestSongList)
            )
        }

        binding.layoutHeader.imgBack.setOnClickListener {
            val activity = activity
            // Navigation goes through ActivityMain's fragment stack, so under any other activity
            // the button does nothing.
            if (activity is ActivityMain) {
                val fragmentStackHelper = activity.fragmentStackHelper ?: return@setOnClickListener
                fragmentStackHelper.popFragmentStackAndShowIfExist()
            }
        }

        binding.layoutHeader.imgPlay.setOnClickListener {
            try {
                if (latestSongList.size == 0) return@setOnClickListener
                val songs = mutableListOf<SongMedia>()
                for (songMedia in latestSongList) {
                    // latestSongList gets only non-podcast SongMedia items from onCacheLoaded. If
                    // a cast still fails, the exception is printed and playback does not start.
                    songs.add(songMedia as SongMedia)
                }
                AppController.playerPlay(activity, songs)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.layoutHeader.imgMyMusic.setOnClickListener {
            // Toggles the database entry first, then reads it back to choose the heart icon.
            MyMusicDbManager(context).toggleToMyMusic(artist)
            refreshImgMyMusic()
        }

        binding.layoutHeader.imgArtistImage.setOnClickListener {
            if (artist == null) return@setOnClickListener
            AppController.openActivityImageViewer(
                context,
                artist!!.imageLink,
                artist!!.name
            )
        }

        binding.txtSeeAllLatestSongs.setOnClickListener {
            val activity = activity
            if (activity is ActivityMain) {
                val fragmentStackHelper = activity.fragmentStackHelper ?: return@setOnClickListener
                // Hands over the full list, not the ten items the section shows.
                fragmentStackHelper.pushFragmentStackAndShow(
                    FragmentArtistMore.getInstance(
                        SongMedia.castMediaBaseList(latestSongList)
                    )
                )
            }
        }

        binding.txtSeeAllPodcasts.setOnClickListener {
            val activity = activity
            if (activity is ActivityMain) {
                val fragmentStackHelper = activity.fragmentStackHelper ?: return@setOnClickListener
                fragmentStackHelper.pushFragmentStackAndShow(
                    FragmentArtistMore.getInstance(
                        SongMedia.castMediaBaseList(podcastList)
                    )
                )
            }
        }

        binding.txtSeeAllVideos.setOnClickListener {
            val activity = activity
            if (activity is ActivityMain) {
                val fragmentStackHelper = activity.fragmentStackHelper ?: return@setOnClickListener
                fragmentStackHelper.pushFragmentStackAndShow(
                    FragmentArtistMore.getInstance(VideoMedia.castMediaBaseList(videoList), true)
                )
            }
        }

        binding.txtSeeAllAlbums.setOnClickListener {
            val activity = activity
            if (activity is ActivityMain) {
                val fragmentStackHelper = activity.fragmentStackHelper ?: return@setOnClickListener
                fragmentStackHelper.pushFragmentStackAndShow(
                    FragmentArtistMore.getInstance(
                        albumList,
                        true,
                        true
                    )
                )
            }
        }

        binding.layoutHeader.imgShare.setOnClickListener {
            Utility.shareLink(
                artist!!.shareUrl,
                requireContext()
            )
        }

    }

    private fun downloadButtonPressed() {
        // Branches on the button's integer state. Code 1 starts a download after confirmation,
        // codes 2 and 3 cancel, code 4 only shows a toast, and any other value does nothing.
        when (binding.layoutHeader.downloadButtonProgressCtrlDownload.currState) {
            1 -> {
                if (artist == null || context == null) return

                val permissionManager = PermissionManager(activity)
                // Both storage permissions are needed. If either is missing, they are requested
                // and the user has to tap again once they are granted.
                if (permissionManager.checkPermissionForWriteExternalStorage() && permissionManager.checkPermissionForReadExternalStorage()) {
                    DialogAlertYesNo(
                        requireContext(),
                        "Do you want to download_link all the songs of this artist?"
                    ) {
                        val downloadManager = DownloadManager(requireContext())
                        // The button is put into the queued look at once, and the listener is
                        // registered before download starts, so the first progress callbacks reach
                        // this fragment.
                        setDownloadButtonProgressState(DownloadManager.DownloadStatus.QUEUED)
                        downloadManager.registerListenerForPostIdIfNotExits(
                            artist!!.postId,
                            this
                        )
                        downloadManager.download(artist, latestSongList)
                        it.dismiss()
                    }.show()
                } else permissionManager.requestPermissionForReadAndWriteExternalStorageIfNeeded()

            }

            2, 3 -> {
                context ?: return

                val downloadManager = DownloadManager(requireContext())
                // The listener is removed before cancelling, so no late callback can overwrite the
                // idle state set a few lines below.
                downloadManager.removeListener(this)
                downloadManager.cancelDownload(artist, latestSongList)

                setDownloadButtonProgressState(DownloadManager.DownloadStatus.NONE)
            }

            4 -> Utility.toastLong(
                context,
                resources.getString(R.string.toast_already_downloaded_message)
            )
        }
    }

    /**
     * Removes the listener and then registers it again only for a queued or running download, so
     * the fragment listens just while progress can change. A null status leaves the button as it
     * is, and any exception is printed and ignored.
     */
    private fun refreshDownloadButtonProgressDownload() {
        try {
            if (artist == null || context == null) return
            val downloadManager = DownloadManager(requireContext())
            downloadManager.removeListener(this)
            val songs = ArrayList<SongMedia>()
            for (songMedia in latestSongList) songs.add(songMedia as SongMedia)
            val status = downloadManager.getDownloadStatus(artist, songs) ?: return

            when (status) {
                DownloadManager.DownloadStatus.QUEUED, DownloadManager.DownloadStatus.DOWNLOADING -> {
                    downloadManager.registerListenerForPostIdIfNotExits(artist!!.postId, this)
                    setDownloadButtonProgressState(status)
                }

                DownloadManager.DownloadStatus.DOWNLOADED, DownloadManager.DownloadStatus.NONE -> setDownloadButtonProgressState(
                    status
                )

                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps each download status to one of the button's four display modes; any other status leaves
     * the button unchanged.
     */
    private fun setDownloadButtonProgressState(status: DownloadManager.DownloadStatus) {
        when (status) {
            DownloadManager.DownloadStatus.QUEUED -> binding.layoutHeader.downloadButtonProgressCtrlDownload.setIndeterminate()

            DownloadManager.DownloadStatus.NONE -> binding.layoutHeader.downloadButtonProgressCtrlDownload.setIdle()

            DownloadManager.DownloadStatus.DOWNLOADING -> binding.layoutHeader.downloadButtonProgressCtrlDownload.setDeterminate()

            DownloadManager.DownloadStatus.DOWNLOADED -> binding.layoutHeader.downloadButtonProgressCtrlDownload.setFinish()

            else -> {}
        }
    }

    ///////////////////////////// Functions - Logical \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    override fun onPause() {
        // The listener stops here. onResume brings it back through refreshData, onCacheLoaded,
        // fillRecyclerViews and finally refreshDownloadButtonProgressDownload, but only if the
        // download is still queued or running.
        super.onPause()
        if (context != null) {
            val downloadManager = DownloadManager(requireContext())
            downloadManager.removeListener(this)
        }
    }

    private fun refreshImgMyMusic() {
        val myMusicDbManager = MyMusicDbManager(context)
        // Uses !!, so it relies on callers having checked for an artist; onResume does this before
        // calling it.
        val isInMyMusic = myMusicDbManager.isInMyMusic(artist!!)
        if (isInMyMusic) binding.layoutHeader.imgMyMusic.setImageResource(R.drawable.ic_favorite_active)
        else binding.layoutHeader.imgMyMusic.setImageResource(R.drawable.ic_favorite_inactive)
    }

    private fun refreshData(isOnlineRequest: Boolean) {
        // A new cache object is made for each request with this fragment as listener; the result
        // arrives in onCacheLoaded or onCacheError.
        val cache =
            TextAPICache(context, this, TextAPICacheMode.MOST_OFFLINE_MODE)
        cache.get(ApiRaldebex.URLGenerator.getArtistById(artist!!.postId), isOnlineRequest)
    }

    private fun loadChartSummary() {
        val postId = artist?.postId ?: return

        val cache =
            TextAPICache(context, this, TextAPICacheMode.MOST_OFFLINE_MODE)
        cache.get(
            ApiRaldebex.TopChartsApi.URLGenerator.getArtistChartHistory(postId),
            "ArtistChartSummary-" + postId
        )
    }

    ///////////////////////////// Overrides \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\


    override fun onCacheLoaded(url: String, cacheName: String, cacheData: String) {
        // The cache name tells the two kinds of response apart. For postId "42", only a response
        // named "ArtistChartSummary-42" is parsed as a chart summary, and every other response is
        // treated as artist details.
        if (cacheName == "ArtistChartSummary-" + artist?.postId) {
            val chartSummary = ArtistChartSummary.parseDefault(cacheData)
            // The summary is stored on the main looper, so the field is only written from that
            // thread.
            ExecutorUtils.runOnMainLooper {
                this@FragmentArtist.chartSummary = chartSummary
                val goldenHits = chartSummary.goldenHitsCount
                val silverHits = chartSummary.silverHitsCount
            }
        } else {
            // A response that parses to null ends the callback with nothing changed.
            val apiArtistNew =
                GsonManager.gsonDefault.fromJson(cacheData, ApiArtistNew::class.java)
                    ?: return

            // The shared artist object is updated in place, so the header refill posted below
            // shows the fresh name, image and links.
            artist!!.facebookLink = apiArtistNew.socialMedias.facebookLink
            artist!!.instagramLink = apiArtistNew.socialMedias.instagramLink
            artist!!.imageLink = apiArtistNew.imageLinks.standard
            artist!!.name = apiArtistNew.name

            ExecutorUtils.runOnMainLooper {
                fillStaticViews()
            }

            // Without artworks the lists keep their previous contents and the sections are not
            // rebuilt.
            val artWorks = apiArtistNew.artWorks ?: return

            // Cleared before refilling, so repeated loads from resume or swipe do not duplicate
            // items.
            latestSongList.clear()
            podcastList.clear()
            videoList.clear()
            albumList.clear()

            for (i in artWorks.indices) {
                val apiArtist = artWorks[i]

                // Each artwork is converted using the artist's name and sorted by its runtime
                // type: SongMedia goes to podcasts or songs depending on isPodcast, and VideoMedia
                // and Album go to their own lists. Any other result is dropped. The value returned
                // by setArtist is what gets added.
                val artWork = apiArtist.getObjectAccordingly(this@FragmentArtist.artist!!.name)
                if (artWork is SongMedia) {
                    if (artWork.isPodcast) podcastList.add(artWork.setArtist(artist)) else latestSongList.add(
                        artWork.setArtist(artist)
                    )
                } else if (artWork is VideoMedia) videoList.add(artWork.setArtist(artist))
                else if (artWork is Album) albumList.add(artWork.setArtist(artist))
            }

            // View work is posted to the main looper: the spinner is stopped and the adapters are
            // rebuilt from the new lists.
            ExecutorUtils.runOnMainLooper {
                if (binding.swipeRefreshLayoutMain.isRefreshing) binding.swipeRefreshLayoutMain.isRefreshing =
                    false
                fillRecyclerViews()
            }
        }
    }

    override fun onCacheError(url: String, cacheName: String, e: Exception) {
        // Errors that arrive after the fragment is detached are ignored.
        if (activity == null) return
        ExecutorUtils.runOnMainLooper {
            if (binding.swipeRefreshLayoutMain.isRefreshing) binding.swipeRefreshLayoutMain.isRefreshing =
                false
            // Only a missing connection produces a message; other errors just stop the spinner.
            if (e is InternetNotAvailableException) {
                Utility.showInternetNotAvailableError(context)
            }
        }
    }

    override fun onRecyclerViewItemClick(media: MediaBase) {
        // Song and video taps, and taps in both the podcast and video sections, all go to the same
        // player entry point.
        AppController.openMediaPlayerAuto(activity, media)
    }

    override fun onRecyclerViewItemLongClick(
        media: MediaBase,
        mediaBaseList: List<MediaBase>
    ) {
        context ?: return
        // The tapped item's whole list is passed along with the item, so the menu can act on the
        // item in the context of its section.
        DialogOptionMenu(requireContext(), activity, media, null, false, mediaBaseList, true).show()
    }

    override fun onRecyclerViewItemClick(album: Album) {
        // Opening an album needs ActivityMain's fragment stack; under any other activity the tap
        // is ignored.
        if (activity is ActivityMain) {
            (activity as ActivityMain).fragmentStackHelper.pushFragmentStackAndShow(
                FragmentAlbum.getInstance(album)
            )
        }
    }

    override fun onRecyclerViewItemLongClick(album: Album) {
        context ?: return
        DialogOptionMenu(requireContext(), activity, album).show()
    }

    override fun onDownloadStateChanged(
        status: DownloadManager.DownloadStatus,
        downloadProgressPercentage: Int,
        downloadPostId: String
    ) {
        setDownloadButtonProgressState(status)
        if (status == DownloadManager.DownloadStatus.DOWNLOADING)
            binding.layoutHeader.downloadButtonProgressCtrlDownload.setCurrentProgress(
                downloadProgressPercentage
            )
    }
}
