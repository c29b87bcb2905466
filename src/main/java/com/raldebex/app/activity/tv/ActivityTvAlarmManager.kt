/*
 * Shows the TV alarm packs in a list and reloads them each time the activity resumes. onCreate
 * builds the adapter, alarm helper and database object first, then inflates the binding and wires
 * the header and recycler view. refreshData shows a loading dialog, reads all records on an IO
 * coroutine, keeps those with alerts, and hands them to the adapter on the main thread before
 * dismissing the dialog.
 */
package com.raldebex.app.activity.tv

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.raldebex.app.R
import com.raldebex.app.activity.parent.AppCompatActivityPrime
import com.raldebex.app.adapter.tv.AdapterTvAlarmPack
import com.raldebex.app.alarm.NVAlarmHelper
import com.raldebex.app.alarm.tv.AlarmTvVideoPlayNotificationDb
import com.raldebex.app.customView.DialogLoading
import com.raldebex.app.databinding.ActivityTvAlarmManagerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityTvAlarmManager : AppCompatActivityPrime() {

    lateinit var adapterPack: AdapterTvAlarmPack
    lateinit var coordinatorLayout: CoordinatorLayout
    private lateinit var binding: ActivityTvAlarmManagerBinding
    private lateinit var alarmHelper: NVAlarmHelper
    private lateinit var alarmDb: AlarmTvVideoPlayNotificationDb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initializeViews, which attaches adapterPack to the recycler view and
        // would otherwise read an uninitialized lateinit property.
        initialize()
        binding = ActivityTvAlarmManagerBinding.inflate(layoutInflater)
        coordinatorLayout = binding.root
        initializeViews()
        super.setContentView(binding.root)
        super.removeTranslucent()
    }

    private fun initialize() {
        adapterPack = AdapterTvAlarmPack(this)
        alarmHelper = NVAlarmHelper(this)
        alarmDb = AlarmTvVideoPlayNotificationDb(this)
    }

    private fun initializeViews() {
        binding.layoutHeader.imgBack.setOnClickListener { finish() }
        binding.layoutHeader.txtMain.text = getString(R.string.txt_tv_alarms)
        binding.recyclerViewMain.adapter = adapterPack
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    fun refreshData() {
        DialogLoading.show(this)
        CoroutineScope(Dispatchers.IO).launch {
            // Records with an empty alertList are dropped, so three stored records, one of them
            // without alerts, give two rows.
            val temp = alarmDb.getAllDataAsync().filter { it.alertList.isNotEmpty() }
                .toMutableList()
            withContext(Dispatchers.Main) {
                adapterPack.updateAuto(temp)
                DialogLoading.dismiss()
            }
        }
    }
}
