/*
 * Shows four subscription plans as tappable rows, loads each plan's product details from the Play
 * billing library when the activity resumes, and starts the purchase flow for whichever row's
 * radio button is checked. onResume builds and connects the BillingClient, and its details query
 * fills the four SkuDetails fields. The purchase button reads those fields, so a tap before the
 * query returns only shows a toast. Purchase results come back through onPurchasesUpdated, which
 * passes each purchase to handlePurchase. That method marks the user VIP by plan length, logs a
 * subscribe event and acknowledges the purchase.
 */
package com.raldebex.app.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.raldebex.app.R;
import com.raldebex.app.controller.AppController;
import com.raldebex.app.controller.VIPController;
import com.raldebex.app.utils.Utility;

import ir.dranenix.logger.Log;

import java.util.ArrayList;
import java.util.List;

public class ActivityInAppBilling extends AppCompatActivity
        implements PurchasesUpdatedListener {

	private static final String TAG = "ActivityInAppBilling";

	private RadioGroup radioGroupMain;
	private RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
	private TextView txtPrice1, txtPrice2, txtPrice3, txtPrice4;
	private LinearLayout layoutContainerRadio1, layoutContainerRadio2, layoutContainerRadio3, layoutContainerRadio4;
	private Button btnPurchaseNow, btnContactUs;

	private BillingClient billingClient;
	private AppEventsLogger logger;
	/**
	 * Pairs each radio button with its clickable row layout, in plan order 1, 3, 6 and 12 months.
	 * The row click listener walks this list to check the tapped row and uncheck every other row.
	 */
	private final List<Pair<RadioButton, LinearLayout>> radioButtonList = new ArrayList<>();

	private final String billingPriceString = null;
	/**
	 * These four fields are filled by the details query in onResume and stay null until it
	 * returns. The purchase button treats null as a plan that isn't available yet.
	 */
	private SkuDetails skuDetails1Month = null;
	private SkuDetails skuDetails3Month = null;
	private SkuDetails skuDetails6Month = null;
	private SkuDetails skuDetails12Month = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_in_app_billing);
		Utility.removeTranslucent(this);
		logger = AppEventsLogger.newLogger(this);

		radioGroupMain = findViewById(R.id.radioGroupMain);
		radioButton1 = findViewById(R.id.radioButton1);
		radioButton2 = findViewById(R.id.radioButton2);
		radioButton3 = findViewById(R.id.radioButton3);
		radioButton4 = findViewById(R.id.radioButton4);
		txtPrice1 = findViewById(R.id.txtPrice1);
		txtPrice2 = findViewById(R.id.txtPrice2);
		txtPrice3 = findViewById(R.id.txtPrice3);
		txtPrice4 = findViewById(R.id.txtPrice4);
		layoutContainerRadio1 = findViewById(R.id.layoutContainerRadio1);
		layoutContainerRadio2 = findViewById(R.id.layoutContainerRadio2);
		layoutContainerRadio3 = findViewById(R.id.layoutContainerRadio3);
		layoutContainerRadio4 = findViewById(R.id.layoutContainerRadio4);
		btnPurchaseNow = findViewById(R.id.btnPurchaseNow);
		btnContactUs = findViewById(R.id.btnContactUs);

		// Each radio button carries its price text view as its tag, so the row click listener can
		// tint the price along with the row without another lookup.
		radioButton1.setTag(txtPrice1);
		radioButton2.setTag(txtPrice2);
		radioButton3.setTag(txtPrice3);
		radioButton4.setTag(txtPrice4);
		radioButtonList.add(new Pair<>(radioButton1, layoutContainerRadio1));
		radioButtonList.add(new Pair<>(radioButton2, layoutContainerRadio2));
		radioButtonList.add(new Pair<>(radioButton3, layoutContainerRadio3));
		radioButtonList.add(new Pair<>(radioButton4, layoutContainerRadio4));
		// Clicks are taken on the row layouts rather than on the buttons, so a tap anywhere in a
		// row selects that plan.
		for (Pair<RadioButton, LinearLayout> pair : radioButtonList)
			pair.second.setOnClickListener(radioButtonsOnClickListener);

		btnPurchaseNow.setOnClickListener(view -> {
			// Maps the checked button to its plan; for example, radioButton2 checked gives
			// skuDetails3Month. The result is null if no button is checked or if that plan's
			// details haven't arrived yet.
			SkuDetails skuDetails = radioButton1.isChecked() ? skuDetails1Month
					: radioButton2.isChecked() ? skuDetails3Month
					: radioButton3.isChecked() ? skuDetails6Month
					: radioButton4.isChecked() ? skuDetails12Month : null;
			if (skuDetails == null) {
				Log.d(TAG, "btnPurchaseNow: flag-00_no SkuDetails for the chosen plan");
				Utility.toastLong(this, getResources().getString(R.string.taost_billing_service_disconnected_error));
				return;
			}
			// The returned result only reports whether the flow could start; the outcome of the
			// purchase arrives later in onPurchasesUpdated.
			BillingResult billingResult = billingClient.launchBillingFlow(this,
					BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
			Log.d(TAG, "btnPurchaseNow: flag-01_responseCode: " + billingResult.getResponseCode());
		});
		btnContactUs.setOnClickListener(view -> AppController.showContactUsDialog(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new client is built and connected on each resume, with this activity as the listener
		// so that purchase results reach onPurchasesUpdated.
		billingClient = BillingClient.newBuilder(this)
				.enablePendingPurchases()
				.setListener(this)
				.build();

		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					Log.d(TAG, "onBillingSetupFinished: flag-01");

					// These are the subscription IDs to query. List order doesn't matter, because
					// the response is matched by ID below.
					List<String> skuList = new ArrayList<>();
					skuList.add("com.raldebex.app.navapro6");
					skuList.add("com.raldebex.app.navapro");
					skuList.add("com.raldebex.app.navapro12");
					skuList.add("com.raldebex.app.navapro3");
					SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
					params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

					Log.d(TAG, "onBillingSetupFinished: flag-02");
					// This query runs asynchronously. The callback stores each returned plan in
					// its field by exact ID match and ignores other IDs. On a non-OK result or a
					// null list, the fields keep whatever values they already hold.
					billingClient.querySkuDetailsAsync(params.build(), (billingResult1, skuDetailsList) -> {
						if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
							Log.d(TAG, "onSkuDetailsResponse: flag-05");

							for (SkuDetails skuDetails : skuDetailsList) {
								String sku = skuDetails.getSku();
								Log.d(TAG, "onSkuDetailsResponse: flag-06_sku:  " + sku);
								String price = skuDetails.getPrice();
								Log.d(TAG, "onSkuDetailsResponse: flag-07_price:  " + price);

								if (sku.equals("com.raldebex.app.navapro")) {
									Log.d(TAG, "onBillingSetupFinished: flag-1Month");
									skuDetails1Month = skuDetails;
								} else if (sku.equals("com.raldebex.app.navapro3")) {
									Log.d(TAG, "onBillingSetupFinished: flag-3Month");
									skuDetails3Month = skuDetails;
								} else if (sku.equals("com.raldebex.app.navapro6")) {
									Log.d(TAG, "onBillingSetupFinished: flag-6Month");
									skuDetails6Month = skuDetails;
								} else if (sku.equals("com.raldebex.app.navapro12")) {
									Log.d(TAG, "onBillingSetupFinished: flag-12Month");
									skuDetails12Month = skuDetails;
								}
							}
						}
					});
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				// Disabling the button blocks new purchase attempts while the billing service is
				// disconnected.
				Log.d(TAG, "onBillingServiceDisconnected: flag-00");
				Utility.toastLong(ActivityInAppBilling.this, getResources().getString(R.string.taost_billing_service_disconnected_error));
				btnPurchaseNow.setEnabled(false);
			}
		});
	}

	/**
	 * Purchases are processed only for an OK result with a non-null list. A cancel shows a toast,
	 * and other codes are ignored. An already-owned plan marks the user VIP with -1 as the plan
	 * length, because no purchase is given here to read the length from.
	 */
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
			Log.d(TAG, "onPurchasesUpdated: flag-02");
			for (Purchase purchase : purchases) {
				handlePurchase(purchase);
			}
		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
			Log.d(TAG, "onPurchasesUpdated: flag-03");
			Utility.toastLong(this, "Purchase Canceled By User");

		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
			Log.d(TAG, "onPurchasesUpdated: flag-04");
			VIPController.setVIP(this, true, -1);
			setBtnPurchaseNowActive(true);
		}
	}

	/**
	 * Shows the already-VIP label and disables the button.
	 */
	private void setBtnPurchaseNowActive(boolean isActive) {
		this.btnPurchaseNow.setText(getResources().getString(R.string.txt_you_are_vip));
		this.btnPurchaseNow.setEnabled(false);
	}

	/**
	 * Only logs the acknowledgement result, serialized to JSON with Gson.
	 */
	private final AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = results -> {
		Log.d(TAG, "AcknowledgePurchaseResponseListener: flag-00");
		Log.d(TAG, "AcknowledgePurchaseResponseListener: flag-01_billingResult:\n" + new Gson().toJson(results));
	};

	/**
	 * Checks the purchase's IDs in the order 1, 3, 6 and 12 months and handles only the first
	 * match. A purchase listing several of these IDs is therefore recorded with the shortest
	 * listed plan. A purchase with none of the four IDs is only logged.
	 */
	private void handlePurchase(Purchase purchase) {

		Log.d(TAG, "handlePurchase: flag-00");
		List<String> purchaseSkusList = purchase.getSkus();

		if (purchaseSkusList.contains("com.raldebex.app.navapro")) {
			Log.d(TAG, "handlePurchase: flag-01");
			VIPController.setVIP(this, true, 1);
			setBtnPurchaseNowActive(true);
			this.btnPurchaseNow.setEnabled(false);
			logSubscribe();
			acknowledgePurchaseIfNeeded(purchase);
		} else if (purchaseSkusList.contains("com.raldebex.app.navapro3")) {
			Log.d(TAG, "handlePurchase: flag-02");
			VIPController.setVIP(this, true, 3);
			setBtnPurchaseNowActive(true);
			this.btnPurchaseNow.setEnabled(false);
			logSubscribe();
			acknowledgePurchaseIfNeeded(purchase);
		} else if (purchaseSkusList.contains("com.raldebex.app.navapro6")) {
			Log.d(TAG, "handlePurchase: flag-03");
			setBtnPurchaseNowActive(true);
			this.btnPurchaseNow.setEnabled(false);
			VIPController.setVIP(this, true, 6);
			logSubscribe();
			acknowledgePurchaseIfNeeded(purchase);
		} else if (purchaseSkusList.contains("com.raldebex.app.navapro12")) {
			Log.d(TAG, "handlePurchase: flag-04");
			setBtnPurchaseNowActive(true);
			this.btnPurchaseNow.setEnabled(false);
			VIPController.setVIP(this, true, 12);
			logSubscribe();
			acknowledgePurchaseIfNeeded(purchase);
		}
		Log.d(TAG, "handlePurchase: flag-05");
	}

	/**
	 * Skips purchases that are already acknowledged, so calling this again for the same purchase
	 * sends no second request. The call is asynchronous, and its result goes to
	 * acknowledgePurchaseResponseListener.
	 */
	private void acknowledgePurchaseIfNeeded(Purchase purchase) {
		if (!purchase.isAcknowledged()) {
			AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
					.setPurchaseToken(purchase.getPurchaseToken())
					.build();
			this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
		}
	}

	/**
	 * The tapped row and its price get the transparent primary tint and its button is checked.
	 * Every other row and price gets the dark accent tint, and its button is unchecked. Views that
	 * aren't a LinearLayout are ignored.
	 */
	private final View.OnClickListener radioButtonsOnClickListener = view -> {
		if (!(view instanceof LinearLayout)) {
			return;
		}
		int colorPrimaryTransparent = getTheme().getResources().getColor(R.color.colorPrimaryTransparent);
		int colorAccentExtraDark = getTheme().getResources().getColor(R.color.colorAccentExtraDark);

		for (int i = 0; i < radioButtonList.size(); i++)
			if (radioButtonList.get(i).second == view) {
				radioButtonList.get(i).second.setBackgroundTintList(ColorStateList.valueOf(colorPrimaryTransparent));
				((TextView) radioButtonList.get(i).first.getTag()).setBackgroundTintList(ColorStateList.valueOf(colorPrimaryTransparent));
				radioButtonList.get(i).first.setChecked(true);
			} else {
				radioButtonList.get(i).second.setBackgroundTintList(ColorStateList.valueOf(colorAccentExtraDark));
				((TextView) radioButtonList.get(i).first.getTag()).setBackgroundTintList(ColorStateList.valueOf(colorAccentExtraDark));
				radioButtonList.get(i).first.setChecked(false);
			}
	};

	/**
	 * Reports the standard subscribe event to the app events logger, once for each handled
	 * purchase.
	 */
	private void logSubscribe() {
		android.util.Log.d(TAG, "logSubscribe: flag-00");
		logger.logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE);
	}

}
