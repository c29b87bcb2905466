/*
 * Tracks premium status. isVIP caches the stored preference in a static Boolean on first use;
 * setVIP writes both the preference and that cache and, when granting with a duration, stores an
 * expiry date that many months ahead. refreshVIPStatus revokes the status once that expiry has
 * passed. AsyncRefreshPurchaseStatus queries subscription purchases off the main thread and logs
 * the response code.
 */
package com.raldebex.app.controller;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.raldebex.app.R;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.utils.Utility;

import java.util.Calendar;
import java.util.List;

@SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
public class VIPController {
    private static final String TAG = "VIPController";

    public static final String ITEM_SKU_VIP_MONTHLY = "com.raldebex.app.navapro";
    public static final String ITEM_SKU_VIP_3_MONTH = "com.raldebex.app.navapro3";
    public static final String ITEM_SKU_VIP_6_MONTH = "com.raldebex.app.navapro6";
    public static final String ITEM_SKU_VIP_12_MONTH = "com.raldebex.app.navapro12";


    /**
     * Shared click listener for premium-only views; it shows a long toast explaining the
     * restriction.
     */
    public static View.OnClickListener OnPremiumOnlyViewClickListener = view -> {
        showPremiumOnlyToast(view.getContext());
    };

    /**
     * Null means the preference has not been read yet; only setVIP changes it later, so the cache
     * and the stored value stay in step.
     */
    private static Boolean IS_VIP = null;

    public static boolean isVIP(Context context) {
        if (IS_VIP == null) {
            IS_VIP = PreferencesController.getVIP(context);
        }

        return IS_VIP;
    }


    /**
     * A durationMonths of -1 writes no expiry; granting with 3 on a given day stores that day
     * three months later, in milliseconds. Revoking leaves any stored expiry as it was.
     */
    public static void setVIP(Context context, boolean VIP, int durationMonths) {
        PreferencesController.setVIP(context, VIP);

        IS_VIP = VIP;

        if (VIP) {
            if (durationMonths != -1) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, durationMonths);

                    PreferencesController.setVipExpireDate(context, calendar.getTimeInMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void showPremiumOnlyToast(Context context) {
        Utility.toastLong(context, context.getResources().getString(R.string.toast_premium_only));
    }


    public static void refreshVIPStatus(Context context) {

        Log.d(TAG, "refreshVIPStatus: flag-00");

        try {
            // Non-premium users need no expiry check.
            if (!isVIP(context)) {
                return;
            }

            Log.d(TAG, "refreshVIPStatus: flag-01");

            long expireDate = PreferencesController.getVipExpireDate(context);
            Log.d(TAG, "refreshVIPStatus: flag-02_expDate:  " + expireDate);
            // An expiry of -1 means none was stored, so the status stays on indefinitely.
            if (expireDate == -1) {
                return;
            }

            long now = Calendar.getInstance().getTimeInMillis();
            Log.d(TAG, "refreshVIPStatus: flag-03_now:  " + now);
            // An expiry earlier than the current time revokes the status through setVIP, with -1
            // so no new date is written.
            if (expireDate < now) {
                setVIP(context, false, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class AsyncRefreshPurchaseStatus extends AsyncTask<Object, Object, Object> implements PurchasesUpdatedListener {
        private final Context context;

        public AsyncRefreshPurchaseStatus(Context context) {
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object... objects) {
            try {
                // This task is its own purchase listener; any exception is turned into the string
                // Error, which onPostExecute logs.
                BillingClient billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();

                Purchase.PurchasesResult skuDetailsResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);

                return skuDetailsResult;
            } catch (Exception e) {
                e.printStackTrace();
                return "Error";
            }
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);

            if (object == null) {
                return;
            }
            if (object instanceof Purchase.PurchasesResult) {
                Purchase.PurchasesResult purchasesResult = (Purchase.PurchasesResult) object;

                // Only the response code is logged; the full result carries purchase tokens and signatures
                Log.d(TAG, "onPostExecute: purchaseResult: responseCode=" + purchasesResult.getBillingResult().getResponseCode());

                if (purchasesResult.getBillingResult().getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<Purchase> purchaseList = purchasesResult.getPurchasesList();
                }
            } else if (object instanceof String) {
                String error = (String) object;
                Log.d(TAG, "onPostExecute: error: " + error);
            }

        }

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchaseList) {
            Log.d(TAG, "onPurchasesUpdated: flag-00");
        }
    }
}
