/*
 * Shows the zapped songs in a list with play, shuffle and a multi-select mode. On each resume it
 * reads the entries from the zap database on an IO coroutine, maps them to SongMedia and stores
 * them in zappedSongMedias, then passes them to the adapter on the main thread. Play and shuffle
 * use that stored list, while the add-to-favorites and add-to-playlist actions read the adapter's
 * checked objects and then leave multi-select by clicking the toggle button from code. The toggle
 * flips the adapter's checkable mode, recolours the button and shows or hides both option panels
 * together, which start hidden.
 */
package com.raldebex.app.fragment.zap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import android.content.res.ColorStateList

import com.google.android.material.snackbar.Snackbar

import com.raldebex.app.R
import com.raldebex.app.activity.ActivityMain
import com.raldebex.app.adapter.zap.AdapterZappedSongMedia
import com.raldebex.app.command.ActivityCommand
import com.raldebex.app.controller.AppController
import com.raldebex.app.customView.FragmentCustomized
import com.raldebex.app.database.my_music.MyMusicDbManager
import com.raldebex.app.databinding.FragmentZappedListBinding
import com.raldebex.app.dialogs.DialogAdd2UserPlaylist
import com.raldebex.app.dialogs.DialogOptionMenu
import com.raldebex.app.header_base.HeaderBaseExtraOption
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.snackbar.SnackbarDefault
import com.raldebex.app.snackbar.SnackbarImageAnimation
import com.raldebex.app.zap.database.NVZapDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentZappedList : FragmentCustomized(),
    IHeaderBaseTitled,
    RecyclerViewMediaBaseItemListener {

    private lateinit var binding: FragmentZappedListBinding
    lateinit var adapterSongMediaList: AdapterZappedSongMedia

    /**
     * Holds the list from the last load in onResume and is empty until that load finishes, so play
     * and shuffle do nothing before then.
     */
    var zappedSongMedias = listOf<SongMedia>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built once per fragment instance and attached to the RecyclerView again
        // each time the view is created; context!! throws if the fragment is not yet attached.
        adapterSongMediaList = AdapterZappedSongMedia(context!!, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentZappedListBinding.inflate(inflater, container, false)
        initializeViews()
        return binding.root
    }

    private fun initializeViews() {

        // REGION RecyclerView adapter
        binding.recyclerViewMain.adapter = adapterSongMediaList
        // ENDREGION

        binding.btnPlay.setOnClickListener {
            // Skips the player call when no songs have loaded or the zap list is empty.
            if (zappedSongMedias.isNotEmpty())
                AppController.playerPlay(activity, zappedSongMedias)
        }

        binding.btnShuffle.setOnClickListener {
            if (zappedSongMedias.isNotEmpty())
                AppController.playerPlayShuffled(activity, zappedSongMedias)
        }

        //region binding.layoutContainerSelectAll.setOnClickListener()
        binding.layoutContainerSelectAll.setOnClickListener {
            adapterSongMediaList.checkAll()
        }
        //endregion

        //region binding.layoutContainerSelectNone.setOnClickListener()
        binding.layoutContainerSelectNone.setOnClickListener {
            adapterSongMediaList.uncheckAll()
        }
        //endregion

        //region binding.layoutContainerOptionAdd2Favorite.setOnClickListener()
        binding.layoutContainerOptionAdd2Favorite.setOnClickListener {
            val ctx = context ?: return@setOnClickListener
            // Generic element types are erased at runtime, so this cast only checks that the value
            // is a List; a null or non-list value ends the click without a message.
            val checkedObjects = (adapterSongMediaList.checkedObjects as? List<SongMedia>) ?: return@setOnClickListener
            if (checkedObjects.isEmpty()) {
                Toast.makeText(ctx, "Nothing is selected!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The database write runs on the main thread before the snackbar is shown.
            MyMusicDbManager(ctx).addSongMediasToMyMusicIfDontExist(checkedObjects)

            activity?.let { activity ->
                SnackbarDefault(activity, binding.layoutContainerRoot, Snackbar.LENGTH_LONG).apply {
                    setImageAnimation(SnackbarImageAnimation.ADDED_TO_FAVORITES)
                    // The count is the number of checked songs, so 3 checked songs give "3 Sons
                    // added to favorites".
                    setText("${checkedObjects.size} Sons added to favorites")
                    setActionText("Open")
                    setActionClickListener {
                        // The selection is non-empty here because of the guard above, so first()
                        // cannot throw.
                        ActivityCommand.finishActivityWithOkResultOpeningFavorites(
                            activity,
                            checkedObjects.first()
                        )
                    }
                }.show()
            }
            // Reusing the toggle's listener keeps mode, tint and panel visibility changing
            // together; the option panels are only visible in multi-select mode, so this click
            // always turns it off.
            binding.btnMultiSelect.performClick() // leave multi-select mode
        }
        //endregion

        //region binding.layoutContainerOptionAdd2Playlist.setOnClickListener()
        binding.layoutContainerOptionAdd2Playlist.setOnClickListener {
            val ctx = context ?: return@setOnClickListener
            val checkedObjects = (adapterSongMediaList.checkedObjects as? List<SongMedia>) ?: return@setOnClickListener
            if (checkedObjects.isEmpty()) {
                Toast.makeText(ctx, "Nothing is selected!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            DialogAdd2UserPlaylist(ctx, checkedObjects).show()
            // Leaves multi-select right after showing the dialog, which was given the checked
            // songs already read above.
            binding.btnMultiSelect.performClick() // leave multi-select mode
        }
        //endregion

        //region MultiSelectButton - toggle multi select mode
        binding.btnMultiSelect.setOnClickListener { view ->
            val isCheckableMode = !adapterSongMediaList.isCheckableMode
            // Each click inverts the current mode, so two clicks return to the starting state.
            adapterSongMediaList.isCheckableMode = isCheckableMode

            //region tint the multi-select button to match the current mode
            context?.let {
                // The button is red while selecting and uses the active-element colour otherwise.
                val newColor =
                    it.resources.getColor(if (isCheckableMode) R.color.colorRedPure else R.color.colorActiveElement)
                (view as ImageButton).imageTintList = ColorStateList.valueOf(newColor)
            }
            //endregion

            val visibility = if (isCheckableMode) View.VISIBLE else View.GONE
            // Both panels get the same visibility, so they appear and disappear as a pair.
            binding.layoutContainerSelectionOptions.visibility = visibility
            binding.layoutContainerOptions.visibility = visibility
        }
        //endregion

        binding.layoutContainerOptions.visibility = View.GONE
        // Both panels start hidden and appear only when the multi-select toggle turns selection
        // mode on.
        binding.layoutContainerSelectionOptions.visibility = View.GONE

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so songs zapped elsewhere appear on return; nothing loads while
        // the fragment is detached.
        context?.let { mContext ->
            CoroutineScope(Dispatchers.IO).launch {

                //region LOAD zappedSongMedias
                val zappedSongMediaList = NVZapDatabase.getDatabase(mContext).zappedSongMediaDao().getAllReversed()
                // The field is assigned on the IO thread, and play and shuffle see the new list
                // once this assignment runs.
                zappedSongMedias = zappedSongMediaList.map { it.map2SongMedia() }
                //endregion

                withContext(Dispatchers.Main) {
                    // The adapter update is switched to the main thread because view changes must
                    // happen there.
                    adapterSongMediaList.updateAuto(zappedSongMedias)
                }
            }
        }
    }

    override fun onRecyclerViewItemClick(media: MediaBase?) {
        // Clicks on a null item are ignored.
        media ?: return
        AppController.openMediaPlayerAuto(activity, media)
    }

    override fun onRecyclerViewItemLongClick(media: MediaBase?, mediaBaseList: List<MediaBase>?) {
        media ?: return
        mediaBaseList ?: return
        // The long-pressed item and the whole list go to the option menu, and nothing opens when
        // the context is null.
        context?.let { DialogOptionMenu(it, activity, media, null, false, mediaBaseList, true).show() }
    }

    /**
     * Falls back to the literal title when the fragment has no context.
     */
    override fun getBaseHeaderTitle(): String = this.context?.getString(R.string.txt_zapped_songs) ?: "Zapped Songs"

    override fun getHeaderBaseExtraOption(): HeaderBaseExtraOption {
        val headerBseExtraOption = HeaderBaseExtraOption(R.drawable.ic_zap_base)
        // Opens the zap fragment only when the host is ActivityMain; otherwise the tap does
        // nothing.
        headerBseExtraOption.setOnIconClickListener { view: View? ->
            (activity as? ActivityMain)?.fragmentStackHelper?.pushFragmentStackAndShow(FragmentNVZap.getInstance())
        }
        return headerBseExtraOption
    }

    companion object {
        private const val TAG = "FragmentZappedList"
        /**
         * Each call returns a new fragment instance.
         */
        fun getInstance() = FragmentZappedList()
        // FragmentDebug reads it as a property
        @get:JvmName("newInstance") val instance: FragmentZappedList get() = getInstance()
    }
}
