/*
 * Activity base that owns at most one ChargeModule. It creates the module on the first
 * InitChargeModuleGoogle call, passes Charge and test-mode requests to it, and releases it in
 * onDestroy. Activity results go to the module first and reach the superclass only when the module
 * declines them or no module exists.
 */
package com.solmerex.chargemodule;

import android.content.Intent;

import com.solmerex.base.BaseActivity;

public class ActivityGoogle extends BaseActivity
{
	static final String TAG = "ActivityGoogle";
	private ChargeModule mChargeModule;
	@Override
	protected void onDestroy()
	{
		if (mChargeModule != null)
		{
			mChargeModule.Release();
			mChargeModule = null;
		}
		super.onDestroy();
	}
	
	public void InitChargeModuleGoogle(String aid, String key, String gameid, boolean chargegame)
	{
		try
		{
			// Later calls are ignored while a module exists. A constructor failure leaves the
			// field null, which turns Charge and SetTestMode into no-ops.
			if(mChargeModule == null)
				mChargeModule = new ChargeModule(this, aid, key, gameid, chargegame);
		}
		catch (Exception e)
		{
			
		}
	}
	
	public void Charge(String itemid, ChargeModuleListener lis)
	{
		if (mChargeModule != null)
		{
			mChargeModule.SetListener(lis);
			mChargeModule.Charge(itemid);
		}
	}
	
	public void SetTestMode(boolean testmode)
	{
		if (mChargeModule != null)
			mChargeModule.SetTestMode(testmode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		if (mChargeModule != null)
		{
			if (!mChargeModule.handleActivityResult(requestCode, resultCode,
					data))
			{
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
		else
			super.onActivityResult(requestCode, resultCode, data);
	}

}
