/*
 * Builds the PowerMenu context menu for a list of SongMedia, with play all and shuffle all entries
 * and, when editing is allowed, an edit entry. The builder method sets up the items and click
 * handling, and the second method calls it and builds the menu. A listener from the caller
 * replaces the default handling, which sends the list to AppController for normal or shuffled
 * playback.
 */
package com.raldebex.app.contextual_menu

import android.app.Activity
import com.raldebex.app.R
import com.raldebex.app.controller.AppController
import com.raldebex.app.objects.SongMedia
import com.skydoves.powermenu.CustomPowerMenu
import com.skydoves.powermenu.OnMenuItemClickListener

class CtxMenuOptionHelper private constructor() {

    companion object {
        @JvmStatic
        val instance = CtxMenuOptionHelper()
    }

    @JvmOverloads
    fun getPowerMenuBuilderSongMediaList(
        activity: Activity,
        songMediaList: List<SongMedia>,
        editable: Boolean = false,
        listener: OnMenuItemClickListener<CtxMenuOptionSimpleModel>? = null
    ): CustomPowerMenu.Builder<CtxMenuOptionSimpleModel, CtxMenuOptionSimpleAdapter> {
        // Auto dismiss closes the menu after any item click. The corner radius comes from a
        // dimension resource.
        return CustomPowerMenu.Builder(activity, CtxMenuOptionSimpleAdapter())
            .setAutoDismiss(true)
            .setMenuRadius(activity.resources.getDimension(R.dimen.dimen_small))
            .addItem(CtxMenuOptionSimpleModel.PLAY_ALL)
            .addItem(CtxMenuOptionSimpleModel.SHUFFLE_ALL)
            .apply {
                // The edit item is added only when a listener is supplied, because the default
                // handler has no action for it. So editable with no listener still gives just two
                // items.
                if (editable && listener != null) {
                    addItem(CtxMenuOptionSimpleModel.EDIT_ITEMS)
                }

                // A supplied listener takes over every item, so it must handle PLAY_ALL and
                // SHUFFLE_ALL itself.
                if (listener != null) {
                    setOnMenuItemClickListener(listener)
                } else {
                    setOnMenuItemClickListener(object :
                        OnMenuItemClickListener<CtxMenuOptionSimpleModel> {
                        override fun onItemClick(
                            position: Int,
                            ctxMenuOptionSimpleModel: CtxMenuOptionSimpleModel?
                        ) {
                            // Options are matched by their id string, so a null model or an
                            // unknown id does nothing.
                            when (ctxMenuOptionSimpleModel?.id) {
                                CtxMenuOptionSimpleModel.PLAY_ALL.id -> {
                                    AppController.playerPlay(activity, songMediaList)
                                }

                                CtxMenuOptionSimpleModel.SHUFFLE_ALL.id -> {
                                    AppController.playerPlayShuffled(activity, songMediaList)
                                }

                                CtxMenuOptionSimpleModel.EDIT_ITEMS.id -> {

                                }

                            }
                        }

                    })
                }
            }
    }

    @JvmOverloads
    fun getPowerMenuSongMediaList(
        activity: Activity,
        songMediaList: List<SongMedia>,
        editable: Boolean = false,
        listener: OnMenuItemClickListener<CtxMenuOptionSimpleModel>? = null
    ): CustomPowerMenu<CtxMenuOptionSimpleModel, CtxMenuOptionSimpleAdapter> {
        // The other method returns the builder on its own so callers can adjust it before build.
        val adapter = getPowerMenuBuilderSongMediaList(activity, songMediaList, editable, listener)
        return adapter.build()
    }
}
