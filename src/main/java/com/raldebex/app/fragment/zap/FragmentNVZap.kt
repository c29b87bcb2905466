/*
 * Shows a feed of song media in a RecyclerView where a PagerSnapHelper snaps one item at a time,
 * and only the fully visible view holder is active. onCreate builds the adapter, a feeder that
 * fetches pages into it, and a listener. onCreateView then inflates the layout and wires the list.
 * Moving to a new item reports the previous one as skipped, activates the new holder, and requests
 * another page near the end. Lifecycle callbacks pause or release every holder the adapter tracks.
 */
package com.raldebex.app.fragment.zap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.raldebex.app.R
import com.raldebex.app.activity.ActivityMain
import com.raldebex.app.adapter.zap.feed.AdapterNVZapFeed
import com.raldebex.app.adapter.zap.feed.ViewHolderZapFeed
import com.raldebex.app.customView.FragmentCustomized
import com.raldebex.app.databinding.FragmentZapBinding
import com.raldebex.app.header_base.HeaderBaseExtraOption
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled
import com.raldebex.app.objects.zap.ZappableSongMedia
import com.raldebex.app.zap.feeder.NVZapFeederListenerAgent
import com.raldebex.app.zap.interfaces.NVZapFeeder
import com.raldebex.app.zap.interfaces.NVZapListener
import com.raldebex.app.zap.listener.NVZapListenerBase
import ir.dranenix.executor_support.ExecutorUtils
import ir.dranenix.logger.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentNVZap: FragmentCustomized(), IHeaderBaseTitled {

    private val snapHelper: SnapHelper = PagerSnapHelper()
    private lateinit var linearLayoutManager: LinearLayoutManager;
    /**
     * Position of the active item, starting at 0; it is compared against the visible position to
     * detect a change and also indexes the skipped item.
     */
    var currentVisibleItemIndex = 0;
    private lateinit var listener: NVZapListener;
    private lateinit var feeder: NVZapFeeder;
    lateinit var adapterMain: AdapterNVZapFeed
    private lateinit var binding: FragmentZapBinding
    /**
     * Allows only one page request at a time; it is cleared on the main thread once the page is
     * added.
     */
    private var isLoadingFeed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs an attached context; otherwise the lateinit fields stay unset and any later access
        // to them throws.
        context?.let {
            adapterMain = AdapterNVZapFeed(it);
            feeder = NVZapFeederListenerAgent(it, adapterMain)
            listener = NVZapListenerBase(it)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentZapBinding.inflate(inflater, container, false);
        initializeViews()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Every tracked holder is told it scrolled away, not only the on-screen one.
        for (viewHolder in adapterMain.viewHolderZaps)
        {
            viewHolder.onScrolledAway()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        for (viewHolder in adapterMain.viewHolderZaps)
        {
            viewHolder.release()
        }
    }
    override fun onDetach() {
        super.onDetach()
        for (viewHolder in adapterMain.viewHolderZaps)
        {
            viewHolder.release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        for (viewHolder in adapterMain.viewHolderZaps)
        {
            viewHolder.release()
        }
    }

    private fun loadMoreFeeds() {
        if (isLoadingFeed) return
        isLoadingFeed = true
        // The page is fetched on the IO dispatcher, and each result is wrapped with false as its
        // second argument.
        CoroutineScope(Dispatchers.IO).launch {
                feeder.getMoreFeed(limit = FEED_LOADING_LIMIT).map {
                    ZappableSongMedia(it, false)
                }.let {
                    // Adapter changes and the flag reset run on Main so they happen on the UI
                    // thread.
                    withContext(Dispatchers.Main) {
                        adapterMain.addDataAuto(it)
                        isLoadingFeed = false
                        // If the user is still on item 0, no scroll event would prepare it, so the
                        // holder at position 0 is activated after 500 ms.
                        if (currentVisibleItemIndex == 0) ExecutorUtils.postOnMainLooper({ prepareOnScreenZapViewHolder(0) }, 500L)
                    }
                }


        }
    }

    private fun initializeViews() {
        binding.recyclerViewMain.adapter = adapterMain;
        snapHelper.attachToRecyclerView(binding.recyclerViewMain)
        // Assumes the layout supplies a LinearLayoutManager; the cast throws otherwise.
        linearLayoutManager = binding.recyclerViewMain.layoutManager as LinearLayoutManager
        linearLayoutManager.initialPrefetchItemCount = 2
        binding.recyclerViewMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Returns -1 while no item is fully shown, as in the middle of a swipe, so those
                // frames are ignored.
                val visibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                val totalItemCount = linearLayoutManager.itemCount
                Log.d(TAG, "onScrolled: dx:$dx dy:$dy visibleItem:$visibleItem itemCount:$totalItemCount")
                if (visibleItem >= 0) {

                    // Exceptions from the item lookup or the listeners are printed, and scrolling
                    // continues.
                    try {
                        if (visibleItem != currentVisibleItemIndex) {
                            // The item being left is reported before the index moves to the new
                            // one.
                            listener.onZapMediaSkipped(adapterMain.items[currentVisibleItemIndex])

                            (feeder as? NVZapListener)?.onZapMediaSkipped(adapterMain.items[currentVisibleItemIndex])

                            prepareOnScreenZapViewHolder(visibleItem)
                        }

                        // Fetch the next page once the user gets close to the end of the list
                        if (visibleItem >= (totalItemCount - VISIBLE_ITEMS_THRESHOLD)) {
                            // With 15 items and a threshold of 5, reaching position 10 triggers a
                            // load; repeated scroll calls are dropped by isLoadingFeed.
                            loadMoreFeeds()
                        }


                    }
                    catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        })
        loadMoreFeeds()
    }

    /**
     * Gives the internal function a fixed JVM name instead of the mangled one Kotlin uses for
     * internal members.
     */
    @JvmName("prepareOnScreenZapViewHolder")
    internal fun prepareOnScreenZapViewHolder(visibleItemIndex: Int) {
        currentVisibleItemIndex = visibleItemIndex
        // Only holders currently bound to other positions are deactivated.
        adapterMain.viewHolderZaps.filter { it.currentPosition != visibleItemIndex }.forEach { viewHolder ->
            viewHolder.onScrolledAway()
        }
        // Advance to the next item when the on-screen one finishes
        adapterMain.viewHolderZaps.find { it.currentPosition == visibleItemIndex }?.onFinishListener = Runnable {
            // The smooth scroll fires onScrolled, which prepares the next item in turn.
            binding.recyclerViewMain.smoothScrollToPosition(visibleItemIndex + 1)
        }

        // Zap state changes on the active holder go to the listener, and also to the feeder when
        // it implements NVZapListener.
        adapterMain.viewHolderZaps.find { it.currentPosition == visibleItemIndex }?.delegate = object : ViewHolderZapFeed.Delegate {
            override fun onSongMediaZapStateChanged(songMedia: ZappableSongMedia, isZapped: Boolean) {
                listener.onZapStateChanged(songMedia,isZapped)
                (feeder as? NVZapListener)?.onZapStateChanged(songMedia,isZapped)
            }
        }

        adapterMain.viewHolderZaps.find { it.currentPosition == visibleItemIndex }?.onScrolledOnScreen()


    }

    override fun getBaseHeaderTitle(): String {
        // Falls back to a fixed title when the fragment has no context.
        return (context?.getString(R.string.txt_nava_zap)) ?: "Nava ZAP"
    }

    override fun getHeaderBaseExtraOption(): HeaderBaseExtraOption? {
        android.util.Log.d(TAG, "getHeaderBaseExtraOption: flag-00")
        val extraOption = HeaderBaseExtraOption(R.drawable.ic_playlist)
        // Does nothing unless the host activity is ActivityMain.
        extraOption.setOnIconClickListener {
            (activity as? ActivityMain)?.fragmentStackHelper?.pushFragmentStackAndShow(FragmentZappedList.getInstance())
        }
        return extraOption
    }

    companion object {
        private const val VISIBLE_ITEMS_THRESHOLD = 5;
        private const val FEED_LOADING_LIMIT = 15;
        private const val TAG = "FragmentNVZap"
        /**
         * Each call creates a new fragment.
         */
        fun getInstance() = FragmentNVZap()
        // FragmentDebug reads it as a property
        @get:JvmName("newInstance") val instance: FragmentNVZap get() = getInstance()

    }
}
