/*
 * Runs a single in-app purchase through IabHelper. Charge records the product id and posts to
 * mChargeHandler, which starts an asynchronous inventory query. An existing purchase of that id is
 * consumed; otherwise the purchase flow is launched, and a successful purchase is consumed as
 * well. Success is reported only after consumption, and every failure is reported as ERROR_ERROR.
 * A listener must be set before Charge, and the owning activity must forward its activity results
 * to handleActivityResult.
 */
package com.solmerex.chargemodule;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solmerex.chargemodule.util.IabHelper;
import com.solmerex.chargemodule.util.IabResult;
import com.solmerex.chargemodule.util.Inventory;
import com.solmerex.chargemodule.util.Purchase;

import java.math.BigInteger;
import java.security.SecureRandom;

@SuppressWarnings("unused")
public class ChargeModule
{
	static final String TAG = "ChargeModule";
	/**
	 * Carrier codes; only GOOGLE is ever assigned here, and Clear resets mTelecom to -1.
	 */
	public static final int LGU = 0;
	public static final int SKT = 1;
	public static final int KT = 2;
	public static final int GOOGLE = 3;
	private boolean mTestMode = false;
	private ActivityGoogle mActivityGoogle;
	private int mTelecom;
	private String mPID;
	private String mAppID;
	/**
	 * Set true on a successful consume; the handler sets it back to false right after starting
	 * each new inventory query.
	 */
	private boolean mbComplete;
	// Request code for the purchase flow
	static final int RC_REQUEST = 10001;

	private ChargeModuleListener mChargeModuleListener;
	
	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * creates the module. After Clear, mActivityGoogle is null, so a message still queued starts
	 * no query.
	 */
	Handler mChargeHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (mActivityGoogle != null)
				mHelper.queryInventoryAsync(mGotInventoryListener);
			mbComplete = false;
		}
	};

	// The helper object
	private IabHelper mHelper;
	// Listener that's called when we finish querying the items and
	// subscriptions we own
	
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory)
		{
			Log("ChargeModule", "Query inventory finished.");

			if (result.isFailure())
			{
				mChargeModuleListener.OnChargeModuleFail(ChargeModuleListener.ERROR_ERROR, null);
				return;
			}

			Log("ChargeModule", "Query inventory was successful.");

			// An unconsumed purchase of this item is consumed first
			if (inventory.hasPurchase(mPID))
				mHelper.consumeAsync(inventory.getPurchase(mPID),
						mConsumeFinishedListener);
			else {
				// The purchase result comes back through the activity's onActivityResult and
				// handleActivityResult. Only then is mPurchaseFinishedListener called with the
				// RC_REQUEST code.
				mHelper.launchPurchaseFlow(mActivityGoogle, mPID, RC_REQUEST,
						mPurchaseFinishedListener);
				Log("ChargeModule",
						"Initial inventory query finished; enabling main UI.");

			}
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
	{
		public void onConsumeFinished(Purchase purchase, IabResult result)
		{

			Log("ChargeModule", "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			// A fresh purchase and a leftover owned purchase both end here, so completion is
			// signalled only once the item has been consumed.
			if (result.isSuccess())
			{
				mbComplete = true;
				mChargeModuleListener.OnChargeModuleComplete();
			}
			else
			{
				mChargeModuleListener.OnChargeModuleFail(ChargeModuleListener.ERROR_ERROR, null);
			}

			Log("ChargeModule", "End consumption flow.");
		}
	};

	// Listener that's called when we finish a purchase flow
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			Log("ChargeModule", "Purchase finished: " + result + ", purchase: "
					+ purchase);

			if (result.isFailure())
			{
				mChargeModuleListener.OnChargeModuleFail(ChargeModuleListener.ERROR_ERROR, null);
				return;
			}

			Log("ChargeModule", "Purchase successful.");
			// Every purchase is consumed at once, so each item is handled as a consumable.
			mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		}
	};

	public ChargeModule(ActivityGoogle activitygoogle, String appid,
			String key, String gameid, boolean chargegame)
	{

		// Clear runs while mHelper is still null, so it only resets fields. mAppID and
		// mActivityGoogle are assigned afterwards so the reset does not wipe them.
		Clear();
		mAppID = appid;
		if (chargegame)
			mHelper = new IabHelper(activitygoogle, gameid, "1");
		else
			mHelper = new IabHelper(activitygoogle, gameid, "0");

		// Setup finishes asynchronously and a failure is only logged. Nothing here holds back
		// Charge until setup has succeeded.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			public void onIabSetupFinished(IabResult result)
			{
				if (!result.isSuccess())
				{
					Log("ChargeModule",
							"Setup fail!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				}
			}
		});

		mActivityGoogle = activitygoogle;

		mTelecom = GOOGLE;
	}

	public void SetTestMode(boolean testmode)
	{
		mTestMode = testmode;
	}

	/**
	 * Writes to logcat at error level, and only in test mode.
	 */
	private void Log(String TAG, String str)
	{
		if (mTestMode)
		{
			Log.e(TAG, str);
		}
	}

	private String getPayload()
	{
		SecureRandom random = new SecureRandom();
		BigInteger bi = new BigInteger(130, random);
		return bi.toString(32);
	}

	/**
	 * Drops the activity and listener and disposes the helper. Afterwards handleActivityResult
	 * returns false and queued handler messages start no query.
	 */
	public void Clear()
	{
		mTelecom = -1;
		mPID = null;
		mAppID = null;
		mActivityGoogle = null;
		mChargeModuleListener = null;
		mbComplete = false;
		if (mHelper != null)
		{
			mHelper.dispose();
			mHelper = null;
		}
	}

	public void Release()
	{
		Clear();
	}
	
	public void SetListener(ChargeModuleListener lis)
	{
		mChargeModuleListener = lis;
	}

	public String GetAppID()
	{
		return mAppID;
	}

	public int GetTelecom()
	{
		return mTelecom;
	}

	/**
	 * Only stores the id and posts a message; the purchase starts later on the handler's thread. A
	 * second Charge before that message is handled overwrites mPID.
	 */
	public void Charge(String pid)
	{
		mPID = pid;
		if (mChargeHandler != null)
			mChargeHandler.sendEmptyMessage(0);
	}

	/**
	 * Returns true when the helper handled the result, which stops the activity from passing it to
	 * its superclass.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent intent)
	{
		if (mHelper == null)
			return false;
		// Pass on the activity result to the helper for handling
		return mHelper.handleActivityResult(requestCode, resultCode, intent);
	}
}
