// Billing stand-in for the in-app billing helper com.solmerex.chargemodule.util.IabHelper: answers unpaid (set-up, inventory, purchase and consume report failure through their listeners on the main looper); only a test's own setTestPaid(true) makes it answer paid.
package com.solmerex.chargemodule.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static final int BILLING_RESPONSE_RESULT_OK = 0;
	private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	private static boolean sTestPaid = false;

	// test hook only: the game never calls it
	public static void setTestPaid(boolean paid) {
		sTestPaid = paid;
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Ignores all three arguments and binds no billing service, unlike the real helper.
	 */
	public IabHelper(Context context, String gameId, String chargeGame) {
	}

	private static IabResult result() {
		return sTestPaid ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Paid (test).")
				: new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		final IabResult result = result();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIabSetupFinished(result);
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final IabResult result = result();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onQueryInventoryFinished(result, result.isSuccess() ? new Inventory() : null);
			}
		});
	}

	/**
	 * Starts no purchase intent and ignores the activity and request code, whereas the real
	 * helper's answer comes back through handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity act, final String sku, int requestCode, final OnIabPurchaseFinishedListener listener) {
		final IabResult result = result();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIabPurchaseFinished(result, result.isSuccess() ? new Purchase(sku) : null);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final IabResult result = result();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onConsumeFinished(purchase, result);
			}
		});
	}

	/**
	 * Always returns false, whereas the real helper returns true for its own purchase request
	 * code.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
