/*
 * Asks Google Play's in-app update service whether a newer version exists, and starts a flexible
 * update flow from the given activity when one is available and allowed. The check is
 * asynchronous: the outcome arrives in success or failure listeners on the info task, not in the
 * return value. The activity gets the flow's result under APP_UPDATE_REQUEST_CODE.
 */
package com.raldebex.app.update

import android.app.Activity
import android.util.Log

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class UpdateManager(val activity: Activity) {

    companion object {
        private const val TAG = "UpdateManager"

        @JvmStatic
        internal val APP_UPDATE_REQUEST_CODE = 1999
    }

    fun checkForUpdate() {
        // Exceptions are printed and swallowed at each stage, so a failed check never reaches the
        // caller.
        try {
            Log.d(TAG, "checkForUpdate: flag-00")
            val appUpdateManager = AppUpdateManagerFactory.create(activity)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                Log.d(TAG, "checkForUpdate: flag-01: UpdateAvailability=" + appUpdateInfo.updateAvailability() + " AvailableVersionCode=" + appUpdateInfo.availableVersionCode())
                // Both conditions must hold, so an update that only allows the immediate type, or
                // one already in progress, starts nothing.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        Log.d(TAG, "checkForUpdate: flag-02")
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, APP_UPDATE_REQUEST_CODE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            appUpdateInfoTask.addOnFailureListener { it.printStackTrace() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
