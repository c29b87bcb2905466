/*
 * Shows lifetime listening totals and reloads them each time the fragment resumes. The analytics
 * summary is updated on an IO thread first. Then two coroutines read the total play duration,
 * formatted as readable text, and the full-play count. Each value is written to its label on the
 * main thread. The binding set in onCreateView must exist before these writes run.
 */
package com.raldebex.app.fragment.analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.raldebex.app.analytics.NVAnalytics
import com.raldebex.app.databinding.FragmentAnalyticsOverviewBinding
import com.raldebex.app.objects.SongMedia
import humanize.ICUHumanize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentAnalyticsOverview : Fragment() {

	private var mostPlayedSongMedias: List<SongMedia> = emptyList()

	lateinit var binding: FragmentAnalyticsOverviewBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The binding is lateinit, so it must be assigned here before refreshData writes to its
		// views.
		binding = FragmentAnalyticsOverviewBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun onResume() {
		super.onResume()

		refreshData()
	}

	private fun refreshData() {
		// If the fragment is not attached there is no context, so nothing is loaded.
		val ctx = context ?: return

		CoroutineScope(Dispatchers.IO).launch {
			// The summary update finishes before the two reads start, so they see the updated
			// totals.
			NVAnalytics.sharedInstance.updateSummaryInfo(ctx)

			// The two reads run in separate scopes, so they load in parallel and each label
			// updates when its own value is ready.
			CoroutineScope(Dispatchers.IO).launch {
				var durationHumanized =
					ICUHumanize.duration(
						NVAnalytics.sharedInstance.getTotalPlaysDurationSeconds(ctx)
					)

				// View writes must run on the main thread.
				withContext(Dispatchers.Main) {
					binding.txtPlayDurationLifetime.text = durationHumanized
				}
			}

			CoroutineScope(Dispatchers.IO).launch {
				val totalFullPlays = NVAnalytics.sharedInstance.getTotalFullPlaysCount(ctx)

				withContext(Dispatchers.Main) {
					binding.txtFullPlaysCountLifetime.text = totalFullPlays.toString()
				}
			}
		}
	}

	/**
	 * Both accessors return a new fragment on each call; Java sees the property getter as
	 * newInstance.
	 */
	companion object {
		fun getInstance() = FragmentAnalyticsOverview()
		// FragmentDebug reads it as a property
		@get:JvmName("newInstance") val instance: FragmentAnalyticsOverview get() = getInstance()
	}
}

// The lifetime figures are TextSwitchers in the layout; they are written as text like the other labels
private var TextSwitcher.text: CharSequence
    get() = (currentView as TextView).text
    set(value) = setText(value)
