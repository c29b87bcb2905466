/*
 * Stand-in for the Google Mobile Ads consent library (com.google.android.ads.consent:consent-library, not served
 * by Maven). Ads are not rebuilt: consent answers as if no form is needed (the request is outside the EEA and
 * the status is known). Told the outcome of ConsentInformation#requestConsentInfoUpdate.
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
