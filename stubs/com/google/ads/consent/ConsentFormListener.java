/*
 * Stand-in for the Google Mobile Ads consent library (com.google.android.ads.consent:consent-library, not served
 * by Maven). Ads are not rebuilt: consent answers as if no form is needed (the request is outside the EEA and
 * the status is known). Told what happens to a ConsentForm (an interface here: the app implements it
 * as `object : ConsentFormListener`).
 */
package com.google.ads.consent;

public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormOpened();

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    void onConsentFormError(String reason);
}
