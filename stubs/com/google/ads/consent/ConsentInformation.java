/*
 * Stand-in for the Google Mobile Ads consent library (com.google.android.ads.consent:consent-library, not served
 * by Maven). Ads are not rebuilt: consent answers as if no form is needed (the request is outside the EEA and
 * the status is known). One instance per process; the consent status the app sets is kept for the
 * process. Answers are delivered on the main looper, as the library does after its network round trip.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {

    private static ConsentInformation instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConsentStatus consentStatus = ConsentStatus.PERSONALIZED;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
        // no form is shown and no ad is requested here, so the tag changes nothing
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        mainHandler.post(() -> listener.onConsentInfoUpdated(consentStatus));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return false;
    }

    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }
}
