/*
 * Checks the gold-for-coins purchase path of BuyWindow against the shared AssetHandler singleton.
 * setUp resets the resource, image and asset singletons before each test. confirm builds a window
 * for a price, sends it event 10002, and records the listener's result in iResult. The test reads
 * the balances that result from each purchase.
 */
package com.alrevio.aceoftennis.page.menu.buywindow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solmerex.base.BaseObject;
import com.solmerex.resmanager.RmAssetsStatic;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.price.PriceData;

import global.GlobalImageBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyWindowTest
{
	/**
	 * Last result passed to the listener by confirm; setUp zeroes it, so a test reads only results
	 * from its own purchases.
	 */
	private int iResult;

	@Before
	public void setUp()
	{
		// Resources and image tables are set up from a real activity context before any window is
		// built, since BuyWindow draws from them.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RmAssetsStatic.Init(activity);
		GlobalImageBase.Init(activity);
		GlobalImageMenu.Init(activity);
		// The asset singleton survives from earlier tests in the same JVM; destroy then init gives
		// every test the same starting balances.
		AssetHandler.getInstance().destroy();
		AssetHandler.getInstance().init();
		iResult = 0;
	}

	private BuyWindow confirm(PriceData price)
	{
		// The price's own type is passed along with it, so the window charges in the currency the
		// PriceData names; the anonymous listener only stores the result.
		BuyWindow window = new BuyWindow(0, 0, 600, 400, price, null, price.getType(), new BuyWindowListener() {
			@Override
			public void onBuyWindowEvent(BaseObject window, int result) { iResult = result; }
		});
		// Sends the window the event the test uses as a confirm press; the purchase completes
		// within this call, so balances can be read right after.
		window.onWindowEvent(window, 10002);
		return window;
	}

	/** Coins bought with gold (the shop's coin5000 entry): gold is debited and the coins granted; too little gold buys nothing. */
	@Test
	public void inGameCurrencyPurchaseDebitsAndGrants()
	{
		AssetHandler assets = AssetHandler.getInstance();
		confirm(new PriceData(3, 5000, 0, 0, 0, 2, 5));
		// The balances start at 100 gold and 1000 coins (the reward test also starts from these),
		// so 100 - 5 = 95 gold and 1000 + 5000 = 6000 coins.
		assertEquals(95, assets.getGold().getCount());
		assertEquals(6000, assets.getCoin().getCount());

		// This one costs 200 gold but only 95 are left: the listener gets -2 and neither balance
		// moves.
		confirm(new PriceData(3, 250000, 0, 0, 0, 2, 200));
		assertEquals(-2, iResult);
		assertEquals(95, assets.getGold().getCount());
		assertEquals(6000, assets.getCoin().getCount());
	}
}
