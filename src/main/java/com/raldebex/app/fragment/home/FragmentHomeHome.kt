/*
 * Home screen that fills several horizontal lists from one cached home API response, and loads
 * suggested playlists and favorites separately on background coroutines. onCreate builds every
 * adapter over empty lists, and onCreateView attaches them to the inflated recycler views. Each
 * onResume calls onRefresh, which asks TextApiCacheNew for the home JSON with this fragment as
 * delegate; onApiCacheResult then deserializes it and pushes new lists into the adapters. The
 * isFirstTime flag is shared between requests, and so is an initial-loading listener kept in the
 * companion object. EventBus registration is held only between onResume and onPause.
 */
package com.raldebex.app.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.raldebex.app.R
import com.raldebex.app.activity.ActivityMain
import com.raldebex.app.adapter.genre_media_group.AdapterGenreInnerText
import com.raldebex.app.adapter.media_base.AdapterMediaBaseFullWidthLeftLeft
import com.raldebex.app.adapter.media_base.AdapterMediaBaseRectangledResized
import com.raldebex.app.adapter.media_base.AdapterMediaBaseSquaredBig
import com.raldebex.app.adapter.playlist_media_group.AdapterSelectedPlaylists
import com.raldebex.app.adapter.playlist_media_group.AdapterSuggestedPlaylist
import com.raldebex.app.adapter.snappy.AdapterMediaBaseSnappy
import com.raldebex.app.ads.CoreAdsController
import com.raldebex.app.ads.helpers.AdmobAdHelper
import com.raldebex.app.api.ApiRaldebex
import com.raldebex.app.api.deserializer.ApiHomeDeserializer
import com.raldebex.app.customView.FragmentCustomized
import com.raldebex.app.customView.snap_helper.GravityLinearSnapHelper
import com.raldebex.app.customView.snap_helper.GravityPagerSnapHelper
import com.raldebex.app.databinding.FragmentHomeHomeBinding
import com.raldebex.app.eventbus.EventBusEvent
import com.raldebex.app.fragment.home.browse.FragmentBrowseSongsFeatured
import com.raldebex.app.fragment.home.browse.FragmentBrowseVideosFeatured
import com.raldebex.app.interfaces.ITopScrollable
import com.raldebex.app.interfaces.InitialLoadingListener
import com.raldebex.app.interfaces.RecyclerViewGenreItemListener
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.interfaces.RecyclerViewPlaylistItemListener
import com.raldebex.app.interfaces.RecyclerViewSuggestedPlaylistItemListener
import com.raldebex.app.interfaces.Refreshable
import com.raldebex.app.objects.Genre
import com.raldebex.app.objects.Playlist
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.suggested_playlist.SuggestedPlaylistController
import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist
import com.raldebex.app.utils.Utility
import ir.dranenix.executor_support.ExecutorUtils
import ir.dranenix.logger.Log
import ir.dranenix.text_api_cache_auto.TextApiCacheNew
import ir.dranenix.text_api_cache_auto.TextApiCacheNewDelegate
import ir.dranenix.text_api_cache_auto.TextApiCacheResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentHomeHome : FragmentCustomized(), Refreshable, ITopScrollable, TextApiCacheNewDelegate {


    companion object {
        private const val TAG = "FragmentHomeHome"

        /**
         * Kept in the companion, so all instances share one listener and each getInstance call
         * replaces it; a fragment recreated through the no-argument constructor reuses whatever
         * listener was stored last.
         */
        private var initialLoadingListener: InitialLoadingListener? = null

        /**
         * Used twice: as the data limit of the favorites adapter and as the limit passed to
         * refreshYourFavorites, so both sides agree on 12 items.
         */
        private const val FAVORITES_LIMIT = 12
        private const val TOP_CHARTS_LIMIT = 9

        @JvmStatic
        fun getInstance(initialLoadingListener: InitialLoadingListener): FragmentHomeHome {

            // Stored before the fragment is built, because the top banners adapter callback,
            // created in onCreate, reads this static field.
            FragmentHomeHome.initialLoadingListener = initialLoadingListener

            return FragmentHomeHome()
        }
    }


    /**
     * Internal rather than private, like the other internal members below, so other code in the
     * module can read or set it; it is only usable after onCreateView has run.
     */
    internal lateinit var binding: FragmentHomeHomeBinding

    private lateinit var adapterTopBanners: AdapterMediaBaseFullWidthLeftLeft
    /**
     * Set from the size of the deserialized top banner list on each successful API result.
     */
    private var topBannersCount: Int = 0
    private var visibleTopBanners: Int = 0
    private var topBannerList: List<MediaBase> = ArrayList()

    private lateinit var adapterPlaylists: AdapterSelectedPlaylists
    private lateinit var adapterGenreAndMoods: AdapterGenreInnerText
    private lateinit var adapterNewReleases: AdapterMediaBaseSquaredBig
    private lateinit var adapterFeaturedVideos: AdapterMediaBaseRectangledResized
    private lateinit var adapterRecommendeds: AdapterMediaBaseSnappy

    internal lateinit var adapterYourFavorites: AdapterMediaBaseSnappy
    internal lateinit var adapterSuggestedPlaylist: AdapterSuggestedPlaylist

    private var recommendedSongs: List<SongMedia> = listOf()
    private var newReleaseList: List<MediaBase> = ArrayList()
    private var featuredVideoList: List<MediaBase> = ArrayList()
    private var genreList: List<Genre> = ArrayList()
    private var oldHitList: List<MediaBase> = ArrayList()
    private var playlistList: List<Playlist> = ArrayList()

    internal var suggestedPlaylistList: List<SuggestedPlaylist> = ArrayList()
    internal var yourFavoritesMedias: List<MediaBase> = emptyList()

    /**
     * Passed to the cache on the first request only; refreshData clears it right after that first
     * call.
     */
    private var isFirstTime: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adapters are created here, before onCreateView, because initializeViews reads these
        // lateinit fields and would throw if they were unset.
        initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeHomeBinding.inflate(inflater, container, false)

        initializeViews(binding.root)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // A normal resume refresh, so the cache may answer without going online; only the swipe
        // gesture forces a network fetch.
        onRefresh()
        showNativeAds()

        // Registering on resume and unregistering on pause means onEvent receives events only
        // while the fragment is in the foreground.
        Utility.setFragmentEventBusRegistration(this, true)
    }

    override fun onPause() {
        super.onPause()

        Utility.setFragmentEventBusRegistration(this, false)
    }

    override fun onRefresh() {
        refreshData(false)
        showNativeAds()
    }

    private fun initialize() {

        val thisListener = this

        // The adapter keeps this trailing lambda; whenever the adapter invokes it, the listener
        // stored by getInstance is told that initial loading finished.
        adapterTopBanners = AdapterMediaBaseFullWidthLeftLeft(activity, topBannerList, thisListener) {
            initialLoadingListener?.onInitialLoadingCompleted()
        }

        adapterPlaylists = AdapterSelectedPlaylists(activity, playlistList, this, true)

        adapterNewReleases = AdapterMediaBaseSquaredBig(context, newReleaseList, thisListener, false)

        adapterFeaturedVideos = AdapterMediaBaseRectangledResized(
            activity,
            featuredVideoList,
            this,
            false,
            true,
            false
        )

        adapterGenreAndMoods = AdapterGenreInnerText(context, this, genreList)

        activity?.let {

            adapterSuggestedPlaylist = AdapterSuggestedPlaylist(it, suggestedPlaylistList, this)

            adapterRecommendeds = AdapterMediaBaseSnappy(it, thisListener)
            // apply returns the adapter itself, so the field holds an adapter already limited to
            // FAVORITES_LIMIT items.
            adapterYourFavorites = AdapterMediaBaseSnappy(it, thisListener).apply {
                setDataLimit(FAVORITES_LIMIT)
            }
        }
    }

    private fun initializeViews(view: View) {

        binding.apply {

            // Init recycler view top banners
            recyclerViewTopBanners.adapter = adapterTopBanners
            recyclerViewPlaylists.adapter = adapterPlaylists
            val helperPlaylists = GravityLinearSnapHelper()
            helperPlaylists.attachToRecyclerView(recyclerViewPlaylists)


            // genre and moods
            recyclerViewGenreAndMoods.adapter = adapterGenreAndMoods


            // new releases
            recyclerViewNewReleases.adapter = adapterNewReleases


            // Init recycler view for featured videos
            recyclerViewFeaturedVideos.adapter = adapterFeaturedVideos
            // Despite its name, this helper is attached to the featured videos list, not to new
            // releases.
            val helperNewReleases = GravityLinearSnapHelper()
            helperNewReleases.attachToRecyclerView(recyclerViewFeaturedVideos)

            // suggested playlist
            recyclerViewSuggestedPlaylists.adapter = adapterSuggestedPlaylist

            // Init recycler view for your favorites
            recyclerViewFavorites.adapter = adapterYourFavorites
            val helperFavorites = GravityPagerSnapHelper()
            helperFavorites.attachToRecyclerView(recyclerViewFavorites)

            // swipe refresh layout
            swipeRefreshLayoutMain.setOnRefreshListener { refreshData(isForceRefresh = true) }

            // set click on views
            layoutTitlePlaylists.setOnClickListener {
                (activity as? ActivityMain)?.fragmentStackHelper?.apply {
                    // The safe cast means a tap does nothing when the host is not ActivityMain or
                    // its fragmentStackHelper is null; the same holds for the two title clicks
                    // below.
                    pushFragmentStackAndShow(FragmentPlaylistHome.getInstance())
                }
            }
            layoutTitleNewReleases.setOnClickListener {
                (activity as? ActivityMain)?.fragmentStackHelper?.apply {
                    pushFragmentStackAndShow(FragmentBrowseSongsFeatured.getInstance())
                }
            }

            layoutTitleMusicVideos.setOnClickListener {
                (activity as? ActivityMain)?.fragmentStackHelper?.apply {
                    pushFragmentStackAndShow(FragmentBrowseVideosFeatured.getInstance())
                }
            }
        }
    }


    /**
     * Starts three independent loads: the cached home API, suggested playlists and favorites; none
     * waits for the others, so results may arrive in any order.
     */
    private fun refreshData(isForceRefresh: Boolean) {

        Log.d(TAG, "refreshData: flag-00")

        // Asynchronous; the answer comes back through onApiCacheResult because this fragment is
        // passed as delegate.
        TextApiCacheNew.getInstance().get(
            context,
            ApiRaldebex.URLGenerator.getHome(),
            forceOnline = isForceRefresh,
            isFirstTime = isFirstTime,
            delegate = this
        )

        this.isFirstTime = false

        refreshSuggestedPlaylists()
        refreshYourFavorites(FAVORITES_LIMIT)
    }

    private fun refreshYourFavorites(limit: Int) {
        // With no attached context nothing is launched and the favorites list keeps its previous
        // content.
        context?.let {
            // Refresh your favorites
            CoroutineScope(Dispatchers.IO).launch(
                block = FragmentHomeHomeLoadYourFavoritesClosure(it, this@FragmentHomeHome, limit)
            )
        }
    }

    private fun refreshSuggestedPlaylists() {
        // Skipped entirely when the fragment has no activity.
        activity?.let { activity ->
            CoroutineScope(Dispatchers.IO).launch {
                // The field is written from the IO thread; the display step is then switched onto
                // the main thread, since views may only be touched there.
                suggestedPlaylistList = SuggestedPlaylistController.getAllSuggestedPlaylists(activity)
                withContext(
                    Dispatchers.Main,
                    FragmentHomeHomeShowSuggestedPlaylistsClosure(this@FragmentHomeHome)
                )
            }
        }
    }

    private fun getRandomRecommendations(limit: Int): List<SongMedia> {

        // cloning and mixing list
        val list = suggestedPlaylistList.toMutableList()
        list.shuffle()

        val result: MutableList<SongMedia> = mutableListOf()

        while (result.size < limit && list.isNotEmpty()) {

            val selectedList = list.removeFirst()
            val selectedItem = selectedList.songMediaList.firstOrNull() ?: continue

            result.add(selectedItem)
        }


        return result
    }


    private fun showAds() {
        // check is already shown
        if (binding.layoutAds.visibility == View.VISIBLE) return

        // access to context
        val context = context ?: return

        // create ad view
        val adView = AdView(context)

        adView.setAdSize(AdSize.LARGE_BANNER)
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

        context?.let {
            // Hands the ads container to CoreAdsController, which fills it with a native ad;
            // nothing happens without a context.
            CoreAdsController.getInstance().fillWithNative(it, binding.layoutAds)
        }
    }

    /**
     * Delivered on the main thread; a null event is ignored, and any other event is only logged by
     * its type name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusEvent?) {

        if (event == null) return

        Log.d(TAG, "onEvent: flag-01-EventType:${event.getEventType().name}")
        return
    }

    /** Handle api call result */
    override fun onApiCacheResult(result: TextApiCacheResult) {

        // Cleared on every result, failed or not, so the swipe spinner never stays on; on failure
        // all lists keep what they showed before.
        binding.swipeRefreshLayoutMain.isRefreshing = false

        if (result.success && result.result != null) {

            // The non-null check in the condition above guarantees the value; the !! is there
            // because the compiler cannot smart-cast a property read from another object.
            val responseObject = ApiHomeDeserializer(result.result!!)

            topBannersCount = responseObject.topBanners.size
            topBannerList = responseObject.topBanners
            adapterTopBanners.updateAuto(topBannerList)

            // genre and moods
            genreList = responseObject.genres.shuffled()
            adapterGenreAndMoods.updateAuto(genreList)
            // After a 500 ms delay the genre list scrolls back to position 0, so the reshuffled
            // list is shown from its first item rather than the old scroll offset.
            ExecutorUtils.postOnMainLooper(
                {
                    binding.recyclerViewGenreAndMoods.smoothScrollToPosition(0)
                },
                500
            )

            // playlists
            playlistList = responseObject.playlists
            adapterPlaylists.updateAuto(playlistList)

            newReleaseList = responseObject.newReleases
            adapterNewReleases.updateAuto(newReleaseList)
            featuredVideoList = responseObject.featuredVideos
            adapterFeaturedVideos.updateAuto(featuredVideoList)
        }

    }

    override fun scrollToTop() {
        // Callers may ask for this before onCreateView, so the check avoids touching an unset
        // lateinit binding.
        if (::binding.isInitialized) {
            binding.scrollViewMain.smoothScrollTo(0, 0)
        }
    }
}
