/*
 * A debug screen: a switch reads and writes the admin-mode flag in DebugPreferences, three buttons
 * push the zap, zapped-list and analytics fragments onto ActivityMain's fragment stack, and a
 * fourth button opens the storage-full dialog. onCreateView inflates the binding before
 * initializeViews wires the views, so the binding is set before any view is touched.
 */
package com.raldebex.app.fragment.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.raldebex.app.activity.ActivityMain
import com.raldebex.app.customView.FragmentCustomized
import com.raldebex.app.databinding.FragmentDebugBinding
import com.raldebex.app.debug.DebugPreferences
import com.raldebex.app.dialogs.DialogStorageFull
import com.raldebex.app.fragment.analytics.FragmentAnalyticsOverview
import com.raldebex.app.fragment.zap.FragmentNVZap
import com.raldebex.app.fragment.zap.FragmentZappedList
import com.raldebex.app.header_base.interfaces.IHeaderBaseTitled

class FragmentDebug: FragmentCustomized(), IHeaderBaseTitled {
    private lateinit var binding: FragmentDebugBinding

    companion object {
        /**
         * The getter builds a new FragmentDebug on every access, so each read returns a separate
         * fragment.
         */
        val instance: FragmentDebug
            get() = FragmentDebug()
        private const val TAG = "FragmentDebug"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the view to the fragment framework, which adds the
        // returned root itself.
        binding = FragmentDebugBinding.inflate(inflater, container, false)

        initializeViews()

        return binding.root
    }

    private fun initializeViews() {
        // With no context, such as when the fragment is detached, the switch is neither preset nor
        // given a listener.
        context?.let {
            binding.switchAdminMode.isChecked = DebugPreferences(it).adminModeEnabled
            // The saved state is applied before the listener is set, so presetting the switch does
            // not write the flag back; each later toggle writes through a new DebugPreferences.
            binding.switchAdminMode.setOnCheckedChangeListener { _, isChecked ->
                DebugPreferences(it).adminModeEnabled = isChecked
            }
        }

        // Each of these navigation buttons casts the host activity to ActivityMain, so the
        // fragment must be hosted by ActivityMain when clicked.
        binding.btnNVZapDebug.setOnClickListener {
            (activity as ActivityMain).fragmentStackHelper.pushFragmentStackAndShow(FragmentNVZap.instance)
        }
        binding.btnNVZappedListDebug.setOnClickListener {
            (activity as ActivityMain).fragmentStackHelper.pushFragmentStackAndShow(FragmentZappedList.instance)
        }
        binding.btnNVAnalytics.setOnClickListener {
            (activity as ActivityMain).fragmentStackHelper.pushFragmentStackAndShow(FragmentAnalyticsOverview.instance)
        }
        binding.btnShowDialogStorageFull.setOnClickListener {
            context?.let {
                val dialog = DialogStorageFull(it)
                dialog.show()
            }
        }
    }

    override fun getBaseHeaderTitle(): String? {
        return "DEBUG"
    }
}
