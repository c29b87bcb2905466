/*
 * Describes one context menu option by an id, a title string resource and an optional icon
 * resource. It also holds the three predefined options that the helper adds to the menu.
 */
package com.raldebex.app.contextual_menu

import com.raldebex.app.R

class CtxMenuOptionSimpleModel @JvmOverloads constructor(
    val id: String,
    val titleResource: Int,
    internal val iconResource: Int? = null
) {

    /**
     * Equality compares only id, so two models with the same id but a different title or icon
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val model =
            other as? CtxMenuOptionSimpleModel ?: return false

        return model.id == id
    }

    companion object {
        /**
         * These ids are the values the helper's default listener matches against.
         */
        @JvmStatic
        val PLAY_ALL = CtxMenuOptionSimpleModel(
            id = "PLAY_ALL",
            titleResource = R.string.txt_play_all,
            iconResource = R.drawable.ic_play
        )

        @JvmStatic
        val SHUFFLE_ALL = CtxMenuOptionSimpleModel(
            id = "SHUFFLE_ALL",
            titleResource = R.string.txt_shuffle_all,
            iconResource = R.drawable.ic_shuffle_inactive
        )

        @JvmStatic
        val EDIT_ITEMS = CtxMenuOptionSimpleModel(
            id = "EDIT_ITEMS",
            titleResource = R.string.txt_edit_items,
            iconResource = R.drawable.ic_edit
        )
    }
}
