/*
 * Wraps the User Messaging Platform consent flow for one activity: initializeAdmobConsent requests
 * a consent info update and, when a form is available, showAdmobConsentForm loads it and shows it
 * only while consent is still REQUIRED. resetUMPConsent clears the stored consent so the next
 * update starts fresh. Results are only logged, and nothing here passes the outcome on to other ad
 * code.
 */
package com.raldebex.app.ads.helpers

import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class AdmobUMPHelper(private val activity: Activity) {
    companion object {
        private const val TAG = "AdmobUMPController"
    }

    internal var consentInformation: ConsentInformation? = null
    internal var consentForm: ConsentForm? = null

    fun resetUMPConsent() {
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation?.reset()
    }

    @Deprecated(message = "This library is messed up!")
    fun initializeAdmobConsent() {
        Log.d(TAG, "initializeAdmobConsent: flag-00")
        // Every request is tagged as not under the age of consent.
        val parameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // The success lambda reads the consentInformation field, so the field has to be assigned
        // before this call.
        consentInformation?.requestConsentInfoUpdate(
            activity,
            parameters,
            {
                println("initializeAdmobConsent: consentType: ${consentInformation?.consentType}")
                println("initializeAdmobConsent: consentStatus: ${consentInformation?.consentStatus}")
                println("initializeAdmobConsent: consentAvailable: ${consentInformation?.isConsentFormAvailable}")
                Log.d(TAG, "initializeAdmobConsent: flag-01")
                if (consentInformation?.isConsentFormAvailable == true) {
                    Log.d(TAG, "initializeAdmobConsent: flag-01.1")
                    showAdmobConsentForm()
                } else {
                    Log.d(TAG, "initializeAdmobConsent: flag-01.2")
                }
            },
            {
                // An update failure is only logged, and no form is loaded.
                it -> Log.d(TAG, "initializeAdmobConsent: flag-02: ${it.message}")
            })

    }

    private fun showAdmobConsentForm() {
        Log.d(TAG, "showAdmobConsentForm: flag-00")
        UserMessagingPlatform.loadConsentForm(activity, {
            ir.dranenix.logger.Log.d(TAG, "showAdmobConsentForm: flag-01: Status: ${consentInformation?.consentStatus}")
            // The loaded form is kept in consentForm even when it is not shown.
            consentForm = it
            // For any status other than REQUIRED, the form is loaded but not shown.
            if (consentInformation?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                // The dismiss callback only logs its error, if any.
                it.show(activity) { er ->
                    Log.d(TAG, "showAdmobConsentForm: flag-02: ${er?.message}")
                }
            }
        }, {
            Log.d(TAG, "showAdmobConsentForm: flag-03: ${it.message}")
        })
    }


}
