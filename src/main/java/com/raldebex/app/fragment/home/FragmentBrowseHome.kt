/*
 * Builds the browse home screen: a snap-paged row of zapped songs, a grid of tiles that open other
 * sections, a native ad slot and swipe-to-refresh. onCreate creates the zapped-songs adapter, and
 * onCreateView inflates the binding and wires the adapter, snapping and click listeners, so the
 * adapter exists before any view uses it. A refresh launches a loader on Dispatchers.IO that is
 * handed this fragment. Media and album taps come back through the listener interfaces, and cached
 * API text arrives in onApiCacheResult. Most tiles replace the host activity's fragment stack,
 * while an album tap pushes onto it.
 */
package com.raldebex.app.fragment.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.raldebex.app.R
import com.raldebex.app.activity.ActivityMain
import com.raldebex.app.adapter.album_media_group.AdapterAlbumStretched
import com.raldebex.app.adapter.media_base.AdapterMediaBaseSquared
import com.raldebex.app.adapter.snappy.AdapterMediaBaseSnappy
import com.raldebex.app.ads.CoreAdsController
import com.raldebex.app.ads.helpers.AdmobAdHelper
import com.raldebex.app.api.deserializer.ApiBrowseDeserializer
import com.raldebex.app.controller.AppController
import com.raldebex.app.customView.FragmentCustomized
import com.raldebex.app.customView.snap_helper.GravityPagerSnapHelper
import com.raldebex.app.databinding.FragmentBrowseHomeBinding
import com.raldebex.app.dialogs.DialogOptionMenu
import com.raldebex.app.dialogs.DialogSatellite
import com.raldebex.app.fragment.FragmentAlbum
import com.raldebex.app.fragment.FragmentArtistAlphabetList
import com.raldebex.app.fragment.FragmentPodcastMediaList
import com.raldebex.app.fragment.home.browse.FragmentBrowseSongsAlbums
import com.raldebex.app.fragment.home.browse.FragmentBrowseSongsContents
import com.raldebex.app.fragment.home.browse.FragmentBrowseVideosContents
import com.raldebex.app.fragment.zap.FragmentNVZap
import com.raldebex.app.fragment.zap.FragmentZappedList
import com.raldebex.app.interfaces.ITopScrollable
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener
import com.raldebex.app.interfaces.RecyclerViewGenreItemListener
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.interfaces.Refreshable
import com.raldebex.app.objects.Album
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.parents.MediaBase
import ir.dranenix.executor_support.ExecutorUtils
import ir.dranenix.logger.Log
import ir.dranenix.text_api_cache_auto.TextApiCacheNewDelegate
import ir.dranenix.text_api_cache_auto.TextApiCacheResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentBrowseHome : FragmentCustomized(), RecyclerViewMediaBaseItemListener,
    RecyclerViewAlbumItemListener, Refreshable, ITopScrollable, TextApiCacheNewDelegate,
    RecyclerViewGenreItemListener {
    /**
     * Assigned only in onCreateView, so members that can run before the view exists check
     * isInitialized first.
     */
    lateinit var binding: FragmentBrowseHomeBinding
    /**
     * Public and lateinit, so code outside this class can reach it, but it is set only in
     * onCreate.
     */
    lateinit var adapterZappedSongs: AdapterMediaBaseSnappy
    var zappedSongs: List<SongMedia> = listOf()

    private lateinit var adapterNewAlbums: AdapterAlbumStretched
    private var newAlbumList: List<Album> = listOf()

    private lateinit var adapterNewPodcasts: AdapterMediaBaseSquared
    private var newPodcastList: List<SongMedia> = listOf()

    /**
     * Fragment lifecycle runs onCreate before onCreateView, which guarantees the adapter is ready
     * when initializeViews assigns it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBrowseHomeBinding.inflate(inflater, container, false)
        initializeViews()
        return binding.root
    }

    /**
     * The native ad container is refilled each time the fragment resumes, not only on first
     * display.
     */
    override fun onResume() {
        super.onResume()
        showNativeAds()
    }

    /**
     * Entry point for outside refresh requests through Refreshable; it passes false where the
     * swipe gesture passes true.
     */
    override fun onRefresh() {
        Log.d(TAG, "onRefresh: flag-00")
        refreshData(false)
        showNativeAds()
        shimmerZapIcon()
    }

    /**
     * Guarded because onRefresh can arrive before onCreateView has created the binding.
     */
    private fun shimmerZapIcon() {
        if (this::binding.isInitialized) binding.shimmerZapIcon.startShimmer()
    }

    /**
     * Both refresh paths end up in refreshZappedSongs, so the same loader runs whichever caller
     * started it.
     */
    private fun refreshData(forceOnline: Boolean) {
        refreshZappedSongs()
    }

    private fun showAds() {
        if (context == null) return
        val adView = AdView(context!!)
        adView.adSize = AdSize.LARGE_BANNER
        adView.adUnitId = resources.getString(R.string.banner_ad_unit_id_test)
        adView.loadAd(AdmobAdHelper.getAdRequest())
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                binding.layoutAds.visibility = View.VISIBLE
            }
        }
        binding.layoutAds.addView(adView)
    }

    private fun showNativeAds() {
        // Copying the property into a local lets the null check smart-cast it for the call below.
        val context = context
        if (context != null) {
            // Uses the shared CoreAdsController instance to place a native ad inside layoutAds.
            val coreAdsController = CoreAdsController.getInstance()
            coreAdsController.fillWithNative(context, binding.layoutAds)
        }
    }

    /**
     * activity!! throws if the fragment is not attached. This fragment is the adapter's item
     * listener, so taps reach onRecyclerViewItemClick and onRecyclerViewItemLongClick.
     */
    private fun initialize() {
        adapterZappedSongs = AdapterMediaBaseSnappy(activity!!, this)
    }

    private fun initializeViews() {
        binding.recyclerViewZappedSongs.adapter = adapterZappedSongs
        // Snaps the zapped-songs row so items settle aligned to the start edge.
        val gravityPagerSnapHelper = GravityPagerSnapHelper(Gravity.START)
        gravityPagerSnapHelper.attachToRecyclerView(binding.recyclerViewZappedSongs)

        // Refreshes, then forces the spinner off after 3000 ms whether or not loading has
        // finished. onApiCacheResult can clear it sooner.
        binding.swipeRefreshLayoutMain.setOnRefreshListener {
            refreshData(true)
            ExecutorUtils.postOnMainLooper(Runnable {
                binding.swipeRefreshLayoutMain.isRefreshing = false
            }, 3000)
        }

        // Each section tile acts only when hosted by ActivityMain. A null fragmentStackHelper
        // turns the tap into a no-op. clearFragmentStackAndShow replaces the current stack instead
        // of stacking on it.
        binding.layoutNewSongs.setOnClickListener {
            val activity = activity
            if (activity is ActivityMain) {
                val fragmentStackHelper = activity.fragmentStackHelper
                val fragment = FragmentBrowseSongsContents.getInstance() as Fragment
                fragmentStackHelper?.clearFragmentStackAndShow(fragment)
            }
        }
        binding.layoutNewVideos.setOnClickListener {
            val activity = activity
            if (activity is ActivityMain) {
                val fragmentStackHelper = activity.fragmentStackHelper
                val fragment = FragmentBrowseVideosContents.getInstance() as Fragment
                fragmentStackHelper?.clearFragmentStackAndShow(fragment)
            }
        }
        binding.layoutPodcasts.setOnClickListener {
            val activity = activity
            if (activity is ActivityMain) {
                val fragmentStackHelper = activity.fragmentStackHelper
                val fragment = FragmentPodcastMediaList.getInstance() as Fragment
                fragmentStackHelper?.clearFragmentStackAndShow(fragment)
            }
        }
        binding.layoutAlbums.setOnClickListener {
            val activity = activity
            if (activity is ActivityMain) {
                val fragmentStackHelper = activity.fragmentStackHelper
                val fragment = FragmentBrowseSongsAlbums.getInstance() as Fragment
                fragmentStackHelper?.clearFragmentStackAndShow(fragment)
            }
        }
        binding.layoutArtists.setOnClickListener {
            val activity = activity
            if (activity is ActivityMain) {
                val fragmentStackHelper = activity.fragmentStackHelper
                val fragment = FragmentArtistAlphabetList.getInstance() as Fragment
                fragmentStackHelper?.clearFragmentStackAndShow(fragment)
            }
        }
        binding.layoutRadio.setOnClickListener {
            // The activity is passed as is, possibly null, and AppController handles it.
            AppController.openRadioActivity(activity)
        }
        binding.layoutRaldebexTV.setOnClickListener {
            // Returns early when detached, so openActivityTV always receives a non-null activity.
            val activity = activity ?: return@setOnClickListener
            AppController.openActivityTV(activity)
        }
        binding.layoutBooks.setOnClickListener {
            val activity = activity
            if (activity is ActivityMain) {
                val fragmentStackHelper = activity.fragmentStackHelper
                val fragment = FragmentBooksHome.getInstance() as Fragment
                fragmentStackHelper?.clearFragmentStackAndShow(fragment)
            }
        }
        binding.cardViewZap.setOnClickListener {
            val activity = activity
            if (activity is ActivityMain) {
                val fragmentStackHelper = activity.fragmentStackHelper
                val fragment = FragmentNVZap.getInstance() as Fragment
                fragmentStackHelper?.clearFragmentStackAndShow(fragment)
            }
        }
        // "See all" opens the full zapped list the same way the tiles do, by clearing the stack.
        binding.txtSeeAllZappedSongs.setOnClickListener {
            val activity = activity
            if (activity is ActivityMain) {
                val fragmentStackHelper = activity.fragmentStackHelper
                val fragment = FragmentZappedList.getInstance() as Fragment
                fragmentStackHelper?.clearFragmentStackAndShow(fragment)
            }
        }
        binding.layoutContainerSatelliteInfo.setOnClickListener {
            android.util.Log.d(TAG, "initializeViews: flag-00: satellite info")
            // With no context the listener returns before building the dialog.
            val dialog = DialogSatellite(context ?: return@setOnClickListener)
            dialog.show()
        }
    }

    /**
     * Returns without loading when detached. Otherwise it hands the context and this fragment to
     * the loader closure on the IO dispatcher, so the load runs off the main thread.
     */
    private fun refreshZappedSongs() {
        val context = context ?: return
        CoroutineScope(Dispatchers.IO).launch(block = FragmentBrowseHomeLoadZappedSongsClosure(context, this))
    }

    /**
     * A single tap on a media item goes straight to the player. AppController picks how it opens.
     */
    override fun onRecyclerViewItemClick(media: MediaBase) {
        AppController.openMediaPlayerAuto(activity, media)
    }

    /**
     * A long press opens the option menu with both the pressed item and the whole list it came
     * from.
     */
    override fun onRecyclerViewItemLongClick(media: MediaBase, mediaBaseList: List<MediaBase>) {
        if (context == null) return
        DialogOptionMenu(
            context!!,
            activity,
            media,
            null,
            false,
            mediaBaseList,
            true
        ).show()
    }

    /**
     * Unlike the section tiles, an album tap pushes onto the stack, so going back returns to this
     * screen.
     */
    override fun onRecyclerViewItemClick(album: Album) {
        val activity = activity
        if (activity is ActivityMain) {
            val fragmentStackHelper = activity.fragmentStackHelper
            val fragment = FragmentAlbum.getInstance(album) as Fragment
            fragmentStackHelper.pushFragmentStackAndShow(fragment)
        }
    }

    /**
     * An album long press opens the album variant of the option menu. It is skipped when no
     * context is attached.
     */
    override fun onRecyclerViewItemLongClick(album: Album) {
        if (context == null) return
        DialogOptionMenu(context!!, activity, album).show()
    }

    override fun onApiCacheResult(result: TextApiCacheResult) {
        // The spinner is cleared before the success check, so a failed or empty result still stops
        // it.
        binding.swipeRefreshLayoutMain.isRefreshing = false
        // A failed result, or one whose payload is null, leaves all lists unchanged.
        if (!result.success || result.result == null) return
        // Dispatches on the cache name the request was made under, matching the constants in the
        // companion object.
        when (result.cacheName) {
            CACHE_NAME_PLAYLISTS -> {

            }
            CACHE_NAME_NEW_ALBUMS -> {
                newAlbumList = ApiBrowseDeserializer.instance.dNewAlbumList(result.result)
                adapterNewAlbums.updateAuto(newAlbumList)
            }
            CACHE_NAME_NEW_PODCASTS -> {
                newPodcastList = ApiBrowseDeserializer.instance.dNewSongList(result.result)
                adapterNewPodcasts.updateAuto(newPodcastList)
            }
        }
    }

    /**
     * Called through ITopScrollable. It does nothing if the view was never created.
     */
    override fun scrollToTop() {
        if (this::binding.isInitialized) {
            binding.scrollViewMain.smoothScrollTo(0, 0)
        }
    }

    /**
     * TAG labels this class's log lines. The CACHE_NAME constants identify which cached request a
     * result belongs to.
     */
    companion object {
        private const val TAG = "FragmentBrowseHome"
        private const val PLAYLIST_TYPE = "Mp3"
        private const val NEWS_START = "0"
        private const val NEWS_LIMIT = "6"

        private const val CACHE_NAME_PLAYLISTS = "CACHE_NAME_PLAYLISTS"
        private const val CACHE_NAME_NEW_PODCASTS = "CACHE_NAME_NEW_PODCASTS"
        private const val CACHE_NAME_NEW_ALBUMS = "CACHE_NAME_NEW_ALBUMS"

        /**
         * Each call creates a fresh instance with no arguments.
         */
        @JvmStatic
        fun getInstance(): FragmentBrowseHome = FragmentBrowseHome()

    }
}
