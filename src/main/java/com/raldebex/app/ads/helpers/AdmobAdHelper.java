/*
 * Builds AdMob ad requests that follow the user's consent choice, held in static state shared
 * across the process. onConsentFormClosed records the choice. getAdRequest reads it to decide
 * whether to mark the request non-personalized, and applies a one-time global request
 * configuration before building.
 */
package com.raldebex.app.ads.helpers;

import android.os.Bundle;
import android.util.Log;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.raldebex.app.controller.UserConsentType;

public final class AdmobAdHelper {

    private static final String TAG = "AdmobAdHelper";
    /**
     * Guards configureAdsIfNeeded so the global configuration is applied once per process; nothing
     * resets it.
     */
    private static boolean isAdsConfigurationSet = false;
    /**
     * Null means no usable choice: none made yet, UNKNOWN, or nothing passed. Only
     * NON_PERSONALIZED adds the npa extra.
     */
    private static UserConsentType userConsentType = null;

    public static AdRequest getAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (isNonPersonalizedAdsFlagEnabled()) {
            Bundle extras = new Bundle();
            // Only NON_PERSONALIZED reaches here; AD_FREE and PERSONALIZED build a plain request.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        // Runs on every request but does nothing after the first call.
        configureAdsIfNeeded();
        return builder.build();
    }

    private static void configureAdsIfNeeded() {
        if (!isAdsConfigurationSet) {
            RequestConfiguration configuration = new RequestConfiguration.Builder()
                    .build();
            MobileAds.setRequestConfiguration(configuration);
            isAdsConfigurationSet = true;
        }
    }

    private static boolean isNonPersonalizedAdsFlagEnabled() {
        Log.d(TAG, "isNonPersonalizedAdsFlagEnabled: flag-00");
        if (userConsentType == null) return false;
        boolean result = (userConsentType == UserConsentType.NON_PERSONALIZED);
        Log.d(TAG, "isNonPersonalizedAdsFlagEnabled: flag-01: result: " + result);
        return result;
    }

    public static void onConsentFormClosed(
            ConsentStatus optionalChosenConsent,
            Boolean optionalIsAdFree) {
        // Ad-free wins over any consent status passed with it and skips the switch.
        if (optionalIsAdFree != null && optionalIsAdFree) {
            userConsentType = UserConsentType.AD_FREE;
            return;
        }

        if (optionalChosenConsent != null) {
            switch (optionalChosenConsent) {
                case UNKNOWN:
                    userConsentType = null;
                    break;
                case NON_PERSONALIZED:
                    userConsentType = UserConsentType.NON_PERSONALIZED;
                    break;
                case PERSONALIZED:
                    userConsentType = UserConsentType.PERSONALIZED;
                    break;
            }
            return;
        }

        // No status and not ad-free clears any earlier choice.
        userConsentType = null;
    }

}
