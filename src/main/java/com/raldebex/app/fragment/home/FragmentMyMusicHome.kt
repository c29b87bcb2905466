/*
 * Builds the "my music" home screen: tiles that open favorite and downloaded content, plus two
 * horizontal lists of recently played songs and user playlists. The two adapters are created in
 * onCreate over empty lists. onCreateView then inflates the binding, wires every tile's click
 * listener and attaches the adapters, so adapter creation must come before view setup. Data loads
 * only through onRefresh and playback events; each load reads its source on an IO coroutine and
 * hands the result to its adapter on the main thread. onResume and onPause bracket the EventBus
 * registration that delivers those playback events to onEvent.
 */
package com.raldebex.app.fragment.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.raldebex.app.R
import com.raldebex.app.activity.ActivityMain
import com.raldebex.app.adapter.media_base.AdapterMediaBaseSquared
import com.raldebex.app.adapter.playlist_media_group.AdapterUserPlaylistSquared
import com.raldebex.app.ads.CoreAdsController
import com.raldebex.app.ads.helpers.AdmobAdHelper
import com.raldebex.app.controller.AppController
import com.raldebex.app.controller.persist.HistoryController
import com.raldebex.app.controller.persist.UserPlaylistController
import com.raldebex.app.customView.FragmentCustomized
import com.raldebex.app.databinding.FragmentMyMusicHomeBinding
import com.raldebex.app.eventbus.EventBusEvent
import com.raldebex.app.fragment.FragmentAlbum
import com.raldebex.app.fragment.FragmentArtist
import com.raldebex.app.fragment.FragmentPlaylist
import com.raldebex.app.fragment.home.my_music.FragmentMyMusicContents
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedAlbumMediaList
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedAlbums
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedArtists
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedMediaGroupList
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedPlaylistMediaList
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedPlaylists
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedPodcasts
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedSongs
import com.raldebex.app.fragment.home.my_music.downloads.FragmentDownloadedVideos
import com.raldebex.app.interfaces.ITopScrollable
import com.raldebex.app.interfaces.RecyclerViewAlbumItemListener
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.interfaces.RecyclerViewPlaylistItemListener
import com.raldebex.app.interfaces.Refreshable
import com.raldebex.app.objects.Album
import com.raldebex.app.objects.Artist
import com.raldebex.app.objects.Playlist
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.UserPlaylist
import com.raldebex.app.objects.offlines.AlbumOffline
import com.raldebex.app.objects.offlines.ArtistOffline
import com.raldebex.app.objects.offlines.PlaylistOffline
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.utils.Utility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

class FragmentMyMusicHome : FragmentCustomized(),
    RecyclerViewMediaBaseItemListener, RecyclerViewAlbumItemListener,
    RecyclerViewArtistItemListener, RecyclerViewPlaylistItemListener, ITopScrollable, Refreshable {

    // region LateInit variables and Objects

    lateinit var binding: FragmentMyMusicHomeBinding
    /**
     * Created once in onCreate and reused across view recreations; from then on, new data reaches
     * it only through replaceList.
     */
    lateinit var adapterRecentlyPlayedSongs: AdapterMediaBaseSquared
    /**
     * Built the same way as the recently played adapter, and its data also changes only through
     * replaceList from refreshUserPlaylists.
     */
    lateinit var adapterUserPlaylists: AdapterUserPlaylistSquared

    // endregion

    // region Local Variables

    internal var recentlyPlayedSongs: List<SongMedia> = ArrayList()
    /**
     * Both lists start empty and are swapped for new list objects on each refresh rather than
     * edited in place, so the adapters keep their first reference until replaceList hands them the
     * new one.
     */
    internal var userPlaylistList: List<UserPlaylist> = ArrayList()

    // endregion

    companion object {

        private const val TAG = "FragmentMyMusicHome"

        // Takes no arguments and puts nothing in the fragment's arguments, so every instance
        // starts in the same state.
        @JvmStatic
        fun getInstance(): FragmentMyMusicHome {
            return FragmentMyMusicHome()
        }

        // region Constants

        private const val LISTS_LIMIT = 10

        // endregion
    }

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the lateinit adapters exist by the time initializeViews
        // assigns them; with the order reversed, reading them would throw
        // UninitializedPropertyAccessException.
        initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyMusicHomeBinding.inflate(inflater)
        // Must follow the binding assignment, because every listener and adapter hookup in
        // initializeViews reads binding.
        initializeViews()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not just the first, so the ad container is asked to fill again
        // each time the screen returns to the foreground.
        showNativeAds()
        // Paired with the false call in onPause, so onEvent can only receive playback events
        // between resume and pause.
        Utility.setFragmentEventBusRegistration(this, true)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here means playback that happens while the screen is paused does not
        // refresh the recent list until the next refresh or event.
        Utility.setFragmentEventBusRegistration(this, false)
    }

    // endregion

    // region Refresh Functions

    override fun onRefresh() {
        // Within this class, only this method and onEvent load data, so both lists stay empty
        // until the host calls onRefresh or a playback event arrives.
        refreshAllData()
    }

    // endregion

    // region Ads

    private fun showAds() {
        // Returns early when the fragment is not attached, because AdView needs a real Context.
        val fragmentContext = context ?: return
        val adView = AdView(fragmentContext)
        adView.adSize = AdSize.LARGE_BANNER
        adView.adUnitId = resources.getString(R.string.banner_ad_unit_id_test)
        adView.loadAd(AdmobAdHelper.getAdRequest())

        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The ad container only becomes visible once a banner actually loads, so a failed
                // request leaves it in its layout-defined state.
                binding.layoutAds.visibility = View.VISIBLE
            }
        }

        binding.layoutAds.addView(adView)
    }

    private fun showNativeAds() {
        // This local shadows the fragment's nullable context property, so fillWithNative always
        // receives a non-null Context.
        val context = context ?: return
        val nativeAdController = CoreAdsController.getInstance()
        nativeAdController.fillWithNative(context, binding.layoutAds)
    }

    // endregion

    // region Initialize Functions

    /**
     * Initialize necessary things
     * */
    private fun initialize() {
        // Both lists are still empty at this point, so the adapters start with no items until a
        // refresh replaces them.
        adapterRecentlyPlayedSongs =
            AdapterMediaBaseSquared(context, recentlyPlayedSongs, this, false)
        adapterRecentlyPlayedSongs.setShowCoverImage(true)
        adapterUserPlaylists =
            AdapterUserPlaylistSquared(context, this, userPlaylistList)
    }

    /**
     * Initialize and customize the views
     * */
    private fun initializeViews() {
        // Favorites Layout
        binding.layoutFavoriteSongs.setOnClickListener {
            // The same guard repeats in every tile below: the click does nothing unless the host
            // is ActivityMain with a non-null fragmentStackHelper. All favorite and download tiles
            // use clearFragmentStackAndShow, while most item clicks further down use
            // pushFragmentStackAndShow.
            if (activity is ActivityMain) {
                // The cast repeats the type check because activity is a getter, so Kotlin cannot
                // smart-cast it after the is test.
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.clearFragmentStackAndShow(
                        FragmentMyMusicContents.getInstance(
                            FragmentMyMusicContents.MyMusicContentType.SONGS
                        )
                    )
                }
            }
        }

        binding.layoutFavoriteVideos.setOnClickListener {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.clearFragmentStackAndShow(
                        FragmentMyMusicContents.getInstance(
                            FragmentMyMusicContents.MyMusicContentType.VIDEOS
                        )
                    )
                }
            }
        }

        binding.layoutFavoritePodcasts.setOnClickListener {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.clearFragmentStackAndShow(
                        FragmentMyMusicContents.getInstance(
                            FragmentMyMusicContents.MyMusicContentType.PODCASTS
                        )
                    )
                }
            }
        }

        binding.layoutFavoriteArtists.setOnClickListener {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.clearFragmentStackAndShow(
                        FragmentMyMusicContents.getInstance(
                            FragmentMyMusicContents.MyMusicContentType.ARTISTS
                        )
                    )
                }
            }
        }

        binding.layoutFavoritePlaylists.setOnClickListener {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.clearFragmentStackAndShow(
                        FragmentMyMusicContents.getInstance(
                            FragmentMyMusicContents.MyMusicContentType.PLAYLISTS
                        )
                    )
                }
            }
        }

        binding.layoutFavoriteAlbums.setOnClickListener {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.clearFragmentStackAndShow(
                        FragmentMyMusicContents.getInstance(
                            FragmentMyMusicContents.MyMusicContentType.ALBUMS
                        )
                    )
                }
            }
        }

        // Downloads Layout
        binding.layoutDownloadedSongs.setOnClickListener {
            // Download tiles open their own dedicated fragments, each built with no arguments,
            // instead of a FragmentMyMusicContents with a content type.
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.clearFragmentStackAndShow(
                        FragmentDownloadedSongs.getInstance()
                    )
                }
            }
        }

        binding.layoutDownloadedVideos.setOnClickListener {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.clearFragmentStackAndShow(
                        FragmentDownloadedVideos.getInstance()
                    )
                }
            }
        }

        binding.layoutDownloadedPodcasts.setOnClickListener {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.clearFragmentStackAndShow(
                        FragmentDownloadedPodcasts.getInstance()
                    )
                }
            }
        }

        binding.layoutDownloadedArtists.setOnClickListener {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.clearFragmentStackAndShow(
                        FragmentDownloadedArtists.getInstance()
                    )
                }
            }
        }

        binding.layoutDownloadedPlaylists.setOnClickListener {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.clearFragmentStackAndShow(
                        FragmentDownloadedPlaylists.getInstance()
                    )
                }
            }
        }

        binding.layoutDownloadedAlbums.setOnClickListener {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.clearFragmentStackAndShow(
                        FragmentDownloadedAlbums.getInstance()
                    )
                }
            }
        }

        // recyclerViewRecentlyPlayed
        binding.recyclerViewRecentlyPlayed.adapter = adapterRecentlyPlayedSongs

        // recyclerViewUserPlaylists
        binding.recyclerViewUserPlaylists.adapter = adapterUserPlaylists
    }

    // endregion

    // region Refresh & Load Functions

    private fun refreshAllData() {
        // Starts two independent coroutines, so the two lists may update in either order and
        // neither waits for the other.
        refreshRecentlyPlayedSongs()
        refreshUserPlaylists()
    }

    private fun refreshRecentlyPlayedSongs() {
        // The history read runs on Dispatchers.IO to keep it off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // The context is checked inside the coroutine, so a fragment detached before the job
            // starts skips the load instead of reading without a Context.
            val fragmentContext = context ?: return@launch
            val recentListReversed = HistoryController.getAllHistoryReversed(fragmentContext)
            // The field is assigned on the IO thread, but the adapter only gets the list after the
            // switch to Main.
            recentlyPlayedSongs = recentListReversed
            // The hop to Main is needed because the adapter drives RecyclerView views, which may
            // only change on the UI thread.
            withContext(Dispatchers.Main) {
                adapterRecentlyPlayedSongs.replaceList(recentListReversed)
            }
        }
    }

    private fun refreshUserPlaylists() {
        // Follows the same IO read, field assignment and main-thread adapter update as
        // refreshRecentlyPlayedSongs.
        CoroutineScope(Dispatchers.IO).launch {
            val fragmentContext = context ?: return@launch
            val userPlaylists = UserPlaylistController.getAllUserPlaylists(fragmentContext)
            userPlaylistList = userPlaylists
            withContext(Dispatchers.Main) {
                adapterUserPlaylists.replaceList(userPlaylistList)
            }
        }
    }

    // endregion

    // region Navigation

    override fun onRecyclerViewItemClick(media: MediaBase) {
        // Media items skip the fragment stack entirely and go straight to AppController with the
        // current activity.
        AppController.openMediaPlayerAuto(activity, media)
    }

    override fun onRecyclerViewItemClick(album: Album) {
        // An AlbumOffline opens FragmentAlbum, and any other Album opens
        // FragmentDownloadedAlbumMediaList. Both are pushed, so the current stack stays
        // underneath.
        if (album is AlbumOffline) {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.pushFragmentStackAndShow(FragmentAlbum.getInstance(album))
                }
            }
        } else {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.pushFragmentStackAndShow(
                        FragmentDownloadedAlbumMediaList.getInstance(album)
                    )
                }
            }
        }
    }

    override fun onRecyclerViewItemClick(artist: Artist) {
        // Branches like the album handler: an ArtistOffline opens FragmentArtist, and any other
        // Artist opens FragmentDownloadedMediaGroupList, both pushed.
        if (artist is ArtistOffline) {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.pushFragmentStackAndShow(FragmentArtist.getInstance(artist))
                }
            }
        } else {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.pushFragmentStackAndShow(
                        FragmentDownloadedMediaGroupList.getInstance(artist)
                    )
                }
            }
        }
    }

    override fun onRecyclerViewItemClick(playlist: Playlist) {
        // A PlaylistOffline opens FragmentDownloadedPlaylistMediaList with a push. Any other
        // Playlist opens FragmentPlaylist through clearFragmentStackAndShow, unlike the album and
        // artist handlers, which push in both branches.
        if (playlist is PlaylistOffline) {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.pushFragmentStackAndShow(
                        FragmentDownloadedPlaylistMediaList.getInstance(playlist)
                    )
                }
            }
        } else {
            if (activity is ActivityMain) {
                val fragmentStackHelper = (activity as ActivityMain).fragmentStackHelper
                if (fragmentStackHelper != null) {
                    fragmentStackHelper.clearFragmentStackAndShow(
                        FragmentPlaylist.getInstance(playlist)
                    )
                }
            }
        }
    }

    //----------------------------

    override fun onRecyclerViewItemLongClick(media: MediaBase, mediaBaseList: List<MediaBase>) {
    }

    /**
     * Long clicks on media, albums, artists and playlists all do nothing on this screen.
     */
    override fun onRecyclerViewItemLongClick(album: Album) {
    }

    override fun onRecyclerViewItemLongClick(artist: Artist) {
    }

    override fun onRecyclerViewItemLongClick(playlist: Playlist) {
    }

    // endregion

    // region EventBus Functions

    /**
     * EventBus Subscriber Events
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusEvent?) {
        // A null event is ignored before its eventType is read, because that read would otherwise
        // throw a NullPointerException.
        if (event == null) {
            return
        }

        Log.d(TAG, "onEvent: flag-01-EventType:" + event.eventType.name)

        when (event.eventType) {
            // Only the four playback transport events refresh the recently played list; every
            // other event type falls into the empty else branch. Because ThreadMode.MAIN delivers
            // events on the main thread, the refresh then moves its own read to IO.
            EventBusEvent.EventType.EVENT_PLAY,
            EventBusEvent.EventType.EVENT_PAUSE,
            EventBusEvent.EventType.EVENT_NEXT,
            EventBusEvent.EventType.EVENT_PREVIOUS -> {
                refreshRecentlyPlayedSongs()
            }
            else -> {}

        }
    }

    // endregion

    // region Implements Functions

    override fun scrollToTop() {
        // scrollToTop may be called before onCreateView has assigned binding, for example while
        // the fragment is not yet shown. The isInitialized check turns that into a no-op instead
        // of an UninitializedPropertyAccessException.
        if (this::binding.isInitialized) {
            // smoothScrollTo(0, 0) animates back to the top-left of the scroll view rather than
            // jumping there.
            binding.scrollViewMain.smoothScrollTo(0, 0)
        }
    }

    // endregion
}
