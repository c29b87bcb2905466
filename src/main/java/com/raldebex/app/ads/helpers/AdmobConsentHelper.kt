/*
 * Drives the legacy Google consent SDK for one activity: updateConsentInfo asks for the current
 * consent status and, for EEA-or-unknown-location requests, either opens the consent form or
 * passes an already stored choice straight to AdmobAdHelper.onConsentFormClosed. The form path is
 * showGoogleConsentForm, which builds, loads and shows the form, then sends its close or error
 * result to that same AdmobAdHelper call, or to the billing screen when the user picks the ad-free
 * option. consentInformation is set by updateConsentInfo and consentForm only when a form is
 * built, so both are null before that.
 */
package com.raldebex.app.ads.helpers

import android.app.Activity
import android.util.Log
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.raldebex.app.controller.AppController
import com.raldebex.app.controller.error.ErrorController
import java.net.URL

class AdmobConsentHelper(private val activity: Activity) {
    companion object {
        private const val TAG = "AdmobConsentHelper"
    }

    internal var consentInformation: ConsentInformation? = null
    internal var consentForm: ConsentForm? = null


    /**
     * With reset true, an EEA-or-unknown user sees the form again even when a status is already
     * stored; Java callers also get a no-argument overload.
     */
    @JvmOverloads
    fun updateConsentInfo(reset: Boolean = false) {
        consentInformation = ConsentInformation.getInstance(activity)
        // Every request is marked as not under the age of consent.
        consentInformation?.setTagForUnderAgeOfConsent(false)
        val publisherIds = arrayOf("pub-0000000000000000")
        consentInformation?.requestConsentInfoUpdate(publisherIds, object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus?) {
                Log.d(TAG, "onConsentInfoUpdated: flag-00: consentStatus: ${consentStatus?.name}")
                Log.d(TAG, "onConsentInfoUpdated: flag-00: isEEA: ${ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()}")
                // When the location is known to be outside the EEA, nothing is forwarded and no
                // form is shown.
                if (consentInformation?.isRequestLocationInEeaOrUnknown == true) {
                    // UNKNOWN means no choice is stored yet; the return skips the forwarding
                    // below, which then happens when the form closes.
                    if (consentStatus == ConsentStatus.UNKNOWN || reset) {
                        showGoogleConsentForm()
                        return
                    }
                    // Both stored choices are passed on unchanged with userPrefersAdFree false, so
                    // ads can start without showing the form.
                    if (consentStatus == ConsentStatus.PERSONALIZED) {
                        AdmobAdHelper.onConsentFormClosed(consentStatus, false)
                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        AdmobAdHelper.onConsentFormClosed(consentStatus, false)
                    }
                }
            }

            // A failed update is only logged, so AdmobAdHelper receives no status in that case.
            override fun onFailedToUpdateConsentInfo(reason: String?) {
                Log.d(TAG, "onFailedToUpdateConsentInfo: flag-00: reason: $reason")
            }
        })
    }

    private fun showGoogleConsentForm() {
        val ppUrl = URL("https://www.app-site.example/privacy/")

        // The listener reads the consentForm field rather than a local, which works because load()
        // is called only after the built form is assigned here.
        consentForm = ConsentForm.Builder(activity, ppUrl).withListener(object : ConsentFormListener {
            override fun onConsentFormLoaded() {
                Log.d(TAG, "onConsentFormLoaded: flag-00")
                try {
                    consentForm?.show()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    ErrorController.reportError2Firebase(exception, activity)
                }
            }

            override fun onConsentFormOpened() {
                Log.d(TAG, "onConsentFormOpened: flag-00")
            }

            override fun onConsentFormClosed(consentStatus: ConsentStatus?, userPrefersAdFree: Boolean?) {
                Log.d(TAG, "onConsentFormClosed: flag-00: consentStatus: ${consentStatus?.name}  userPrefersAdFree: $userPrefersAdFree")
                // Choosing ad-free opens billing instead; the status is then neither stored nor
                // forwarded.
                if (userPrefersAdFree == true) {
                    AppController.openInAppBillingActivity(activity)
                } else {
                    // The chosen status is stored in ConsentInformation before AdmobAdHelper is
                    // told about it.
                    consentInformation?.consentStatus = consentStatus
                    AdmobAdHelper.onConsentFormClosed(consentStatus, userPrefersAdFree)
                }
            }

            override fun onConsentFormError(reason: String?) {
                Log.d(TAG, "onConsentFormError: flag-00: reason: $reason")
                // A form error falls back to non-personalized ads, so the ad flow still proceeds.
                AdmobAdHelper.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false)
            }
        }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().withAdFreeOption().build()
        consentForm?.load()
    }


}
