/*
 * Draws each CtxMenuOptionSimpleModel as a menu row with an optional icon and a title. It reuses a
 * recycled row view when one is given and hands the filled view to the PowerMenu base adapter.
 */
package com.raldebex.app.contextual_menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.raldebex.app.R
import com.raldebex.app.databinding.LayoutItemContextMenuOptionSimpleBinding
import com.skydoves.powermenu.MenuBaseAdapter

class CtxMenuOptionSimpleAdapter : MenuBaseAdapter<CtxMenuOptionSimpleModel>() {

    override fun getView(index: Int, view: View?, viewGroup: ViewGroup?): View {
        // With no parent there is no context to inflate with, so the base adapter's view is
        // returned instead.
        val context = viewGroup?.context
            ?: return super.getView(index, view, viewGroup)

        var mView = view

        // Only a new row is inflated. A reused row still holds the previous item's icon and text,
        // which the code below overwrites.
        if (mView == null) {
            val binding = LayoutItemContextMenuOptionSimpleBinding.inflate(
                LayoutInflater.from(context),
                viewGroup,
                false
            )
            mView = binding.root
        }

        val imageView = mView.findViewById<ImageView>(R.id.imgMain)
        val textView = mView.findViewById<TextView>(R.id.txtMain)
        val model = getItem(index) as CtxMenuOptionSimpleModel

        // Visibility is set in both branches because a recycled row may have been hidden for an
        // item without an icon.
        if (model.iconResource != null) {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(model.iconResource)
        } else {
            imageView.visibility = View.GONE
        }

        textView.setText(model.titleResource)

        // The filled row goes on to the base getView rather than being returned directly.
        return super.getView(index, mView, viewGroup)
    }
}
