/*
 * Shows a playlist home screen with four lists: featured playlists, selected playlists and genres
 * from a cached web API, and the user's own playlists from local storage, plus an ad area. The
 * adapters are built in onCreate with empty lists and attached to their RecyclerViews in
 * onCreateView. After that, refreshData starts an asynchronous cache request and reloads the user
 * playlists at once. The cache answer arrives in onApiCacheResult, which parses it and pushes the
 * three remote lists into their adapters. Tapping an item pushes a detail fragment onto the
 * ActivityMain stack.
 */
package com.raldebex.app.fragment.home

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.raldebex.app.R
import com.raldebex.app.activity.ActivityMain
import com.raldebex.app.adapter.genre_media_group.AdapterGenreInnerTextBig
import com.raldebex.app.adapter.playlist_media_group.AdapterPlaylistSquared
import com.raldebex.app.adapter.playlist_media_group.AdapterSelectedPlaylists
import com.raldebex.app.adapter.playlist_media_group.AdapterUserPlaylistSquared
import com.raldebex.app.ads.CoreAdsController
import com.raldebex.app.ads.helpers.AdmobAdHelper
import com.raldebex.app.api.ApiRaldebex
import com.raldebex.app.api.deserializer.ApiHomePlaylistDeserializer
import com.raldebex.app.controller.persist.UserPlaylistController
import com.raldebex.app.customView.FragmentCustomized
import com.raldebex.app.databinding.FragmentPlaylistHomeBinding
import com.raldebex.app.dialogs.DialogOptionMenu
import com.raldebex.app.fragment.FragmentGenrePlaylistList
import com.raldebex.app.fragment.FragmentPlaylist
import com.raldebex.app.fragment.FragmentSuggestedPlaylist
import com.raldebex.app.fragment.FragmentUserPlaylist
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled
import com.raldebex.app.interfaces.ITopScrollable
import com.raldebex.app.interfaces.RecyclerViewGenreItemListener
import com.raldebex.app.interfaces.RecyclerViewPlaylistItemListener
import com.raldebex.app.interfaces.RecyclerViewSuggestedPlaylistItemListener
import com.raldebex.app.interfaces.RecyclerViewUserPlaylistItemListener
import com.raldebex.app.interfaces.Refreshable
import com.raldebex.app.objects.Genre
import com.raldebex.app.objects.Playlist
import com.raldebex.app.objects.UserPlaylist
import com.raldebex.app.objects.parents.MediaGroup
import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist
import ir.dranenix.logger.Log
import ir.dranenix.text_api_cache_auto.TextApiCacheNew
import ir.dranenix.text_api_cache_auto.TextApiCacheNewDelegate
import ir.dranenix.text_api_cache_auto.TextApiCacheResult
import kotlin.jvm.JvmStatic

class FragmentPlaylistHome : FragmentCustomized(), RecyclerViewPlaylistItemListener,
    RecyclerViewGenreItemListener, RecyclerViewUserPlaylistItemListener, Refreshable,
    IHeaderBaseTitled, ITopScrollable, RecyclerViewSuggestedPlaylistItemListener,
    TextApiCacheNewDelegate {

    /**
     * Type passed to the playlist URL generator; every cache request from this screen uses it.
     */
    private val PLAYLIST_TYPE = "Mp3"

    private lateinit var binding: FragmentPlaylistHomeBinding
    /**
     * The remote lists start empty so the adapters built in initialize can show nothing until the
     * first cache result replaces them.
     */
    private var featuredPlaylistList: List<Playlist> = emptyList()
    private var selectedPlaylistList: List<Playlist> = emptyList()
    private var genreList: List<Genre> = emptyList()
    private lateinit var adapterFeaturedPlaylists: AdapterPlaylistSquared
    private lateinit var adapterSelectedPlaylists: AdapterSelectedPlaylists
    private lateinit var adapterGenreAndMoods: AdapterGenreInnerTextBig
    private lateinit var adapterUserPlaylists: AdapterUserPlaylistSquared
    /**
     * Holds the last user playlists read from storage, so that a fresh read resets the adapter
     * only when the main content differs.
     */
    private var userPlaylistList: List<UserPlaylist> = ArrayList()

    companion object {
        private const val TAG = "FragmentPlaylistHome"

        @JvmStatic
        fun getInstance(): FragmentPlaylistHome {
            return FragmentPlaylistHome()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, which needs these lateinit adapters in initializeViews.
        initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaylistHomeBinding.inflate(inflater, container, false)
        initializeViews()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A resume reloads data without forcing, so the cache may answer with stored text.
        onRefresh()
        showNativeAds()
    }

    override fun onRefresh() {
        Log.d(TAG, "onRefresh: flag-00")
        // Non-forced path; only the swipe gesture forces a fresh request.
        refreshData(false)
        showNativeAds()
    }

    private fun showAds() {
        context ?: return
        val adView = AdView(requireContext())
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
        // The native ad fills layoutAds, and is skipped while the fragment has no context.
        context?.let { CoreAdsController.getInstance().fillWithNative(it, binding.layoutAds) }
    }

    private fun initialize() {
        // Each adapter starts with the current list reference; later data arrives through
        // updateAuto or setUserPlaylistList.
        adapterFeaturedPlaylists = AdapterPlaylistSquared(context, this, featuredPlaylistList)
        adapterSelectedPlaylists =
            AdapterSelectedPlaylists(activity as Activity, selectedPlaylistList, this)
        adapterGenreAndMoods = AdapterGenreInnerTextBig(context, this, genreList)
        adapterUserPlaylists = AdapterUserPlaylistSquared(context, this, userPlaylistList)
    }

    private fun initializeViews() {
        binding.recyclerViewGenreAndMoods.adapter = adapterGenreAndMoods
        binding.recyclerViewSelectedPlaylists.adapter = adapterSelectedPlaylists
        binding.recyclerViewFeaturedPlaylists.adapter = adapterFeaturedPlaylists
        binding.recyclerViewUserPlaylists.adapter = adapterUserPlaylists

        binding.swipeRefreshLayoutMain.setOnRefreshListener {
            // A swipe forces a new request and skips the cached answer.
            refreshData(true)
            // Hides the spinner after 3000 ms even if no result comes; onApiCacheResult may hide
            // it sooner.
            Handler().postDelayed({ binding.swipeRefreshLayoutMain.isRefreshing = false }, 3000)
        }
    }

    /**
     * force is true only from the swipe gesture. The remote request runs asynchronously with this
     * fragment as delegate, while the user playlists are reloaded synchronously below.
     */
    private fun refreshData(force: Boolean) {
        TextApiCacheNew.getInstance().get(
            context, ApiRaldebex.URLGenerator.getPlaylists(PLAYLIST_TYPE),
            null, force, false, 0, this
        )

        // Errors from storage or views are printed and swallowed, so a failed local reload leaves
        // the previous lists on screen.
        try {
            if (context == null) return

            // A null read returns early and leaves both the list and the empty label unchanged.
            val updatedUserPlaylistList =
                UserPlaylistController.getAllUserPlaylists(requireContext()) ?: return

            // Example: if storage held 0 playlists and now holds 2, the lists differ, the adapter
            // gets the new list and the empty label is hidden.
            if (!UserPlaylist.equalsByMainContent(userPlaylistList, updatedUserPlaylistList)) {
                userPlaylistList = updatedUserPlaylistList
                adapterUserPlaylists.setUserPlaylistList(userPlaylistList)

                // Reassigning the same adapter makes the RecyclerView rebind its rows from the new
                // list.
                binding.recyclerViewUserPlaylists.adapter = adapterUserPlaylists
                adapterUserPlaylists.notifyDataSetChanged()
            }

            // Runs on every non-null read, even when the list is unchanged.
            binding.txtEmptyUserPlaylist.visibility =
                if (userPlaylistList.isEmpty()) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRecyclerViewItemClick(playlist: Playlist) {
        val activityMain = activity
        // Navigation happens only when the host is ActivityMain; any other host ignores the tap.
        if (activityMain is ActivityMain) {
            activityMain.fragmentStackHelper.pushFragmentStackAndShow(
                FragmentPlaylist.getInstance(playlist)
            )
        }
    }

    override fun onRecyclerViewItemLongClick(playlist: Playlist) {
        if (context == null) return

        // Opens the option menu for this playlist; when the dialog calls its refresh listener, the
        // lists reload without forcing.
        DialogOptionMenu(
            requireContext(),
            activity as Activity,
            playlist as MediaGroup
        ).setRefreshListener { refreshData(false) }.show()
    }

    override fun onRecyclerViewItemClick(genre: Genre) {
        val activityMain = activity
        if (activityMain is ActivityMain) {
            activityMain.fragmentStackHelper.pushFragmentStackAndShow(
                FragmentGenrePlaylistList.getInstance(genre)
            )
        }
    }

    /**
     * A long press on a genre does nothing.
     */
    override fun onRecyclerViewItemLongClick(genre: Genre) {
    }

    override fun onRecyclerViewItemClick(userPlaylist: UserPlaylist) {
        val activityMain = activity
        if (activityMain is ActivityMain) {
            activityMain.fragmentStackHelper.pushFragmentStackAndShow(
                FragmentUserPlaylist.getInstance(userPlaylist)
            )
        }
    }

    override fun onRecyclerViewItemLongClick(userPlaylist: UserPlaylist) {
    }

    override fun onRecyclerViewItemClick(suggestedPlaylist: SuggestedPlaylist) {
        val activityMain = activity
        if (activityMain is ActivityMain) {
            activityMain.fragmentStackHelper.pushFragmentStackAndShow(
                FragmentSuggestedPlaylist.getInstance(suggestedPlaylist)
            )
        }
    }

    override fun onRecyclerViewItemLongClick(suggestedPlaylist: SuggestedPlaylist) {
    }

    override fun onApiCacheResult(textApiCacheResult: TextApiCacheResult) {
        // Stops the spinner first, so it ends on failed or empty results too; in those cases the
        // earlier lists stay as they are.
        binding.swipeRefreshLayoutMain.isRefreshing = false

        if (!textApiCacheResult.success || textApiCacheResult.result == null)
            return

        // One payload holds all three remote sections, and each section is parsed from it.
        val apiHomePlaylistDeserializer =
            ApiHomePlaylistDeserializer(textApiCacheResult.result!!)

        //Featured Playlist
        featuredPlaylistList = apiHomePlaylistDeserializer.featuredPlaylists
        // The field and the adapter get the same list, so clicks and display stay in step.
        adapterFeaturedPlaylists.updateAuto(featuredPlaylistList)

        //Selected Playlist
        selectedPlaylistList = apiHomePlaylistDeserializer.selectedPlaylists
        adapterSelectedPlaylists.updateAuto(selectedPlaylistList)

        //Genre
        genreList = apiHomePlaylistDeserializer.genres
        adapterGenreAndMoods.updateAuto(genreList)
    }

    override fun getBaseHeaderTitle(): String {
        // Falls back to the literal title when the fragment is detached.
        return context?.getString(R.string.txt_playlists) ?: "Playlists"
    }

    override fun scrollToTop() {
        // Guards against a call before onCreateView has set binding.
        if (this::binding.isInitialized)
            binding.scrollViewMain.smoothScrollTo(0, 0)
    }
}
