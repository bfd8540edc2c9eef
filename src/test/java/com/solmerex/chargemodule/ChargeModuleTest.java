/*
 * Checks that ActivityGoogle.Charge calls the fail listener when billing does not answer paid, and
 * the complete listener only once IabHelper's static test-paid flag is set. The main looper is
 * idled after init and after each charge so that posted billing callbacks run before the counters
 * are read.
 */
package com.solmerex.chargemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solmerex.chargemodule.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChargeModuleTest
{
	/**
	 * Callback counters; JUnit makes a new instance for each test, so they start at 0.
	 */
	private int nComplete;
	private int nFail;

	@After
	public void tearDown()
	{
		// The paid flag is static, so it is cleared here to keep it from leaking into later tests.
		IabHelper.setTestPaid(false);
	}

	private void charge(ActivityGoogle activity)
	{
		activity.Charge("coin5000", new ChargeModuleListener() {
			@Override
			public void OnChargeModuleComplete() { nComplete++; }

			@Override
			public void OnChargeModuleFail(int error, String errorMessage) { nFail++; }
		});
		// Runs the callbacks posted to the main looper, so the listener has been called by the
		// time charge returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Without billing a purchase ends in OnChargeModuleFail and nothing completes; only a paid answer completes it (query, purchase, consume). */
	@Test
	public void purchaseFailsUnlessBillingAnswersPaid()
	{
		// Built without setup(); InitChargeModuleGoogle does the billing setup itself, and idling
		// lets it finish.
		ActivityGoogle activity = Robolectric.buildActivity(ActivityGoogle.class).get();
		activity.InitChargeModuleGoogle("mobirix", null, "1167", false);
		shadowOf(Looper.getMainLooper()).idle();

		charge(activity);
		assertEquals(0, nComplete);
		assertEquals(1, nFail);

		// With paid answers, the second charge completes and the fail count stays at 1 from the
		// first charge.
		IabHelper.setTestPaid(true);
		charge(activity);
		assertEquals(1, nComplete);
		assertEquals(1, nFail);
	}
}
