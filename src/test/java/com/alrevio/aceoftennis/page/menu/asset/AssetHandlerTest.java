/*
 * Tests AssetHandler's lightning recharge by spending through calGameStart and advancing time with
 * step, including across a save and load. setUp destroys and reinits the singleton, so every test
 * starts from the same balances. Time is passed in as plain millisecond values, so the results
 * depend only on LIGHTNING_CHARGE_TIME and not on the clock.
 */
package com.alrevio.aceoftennis.page.menu.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solmerex.base.ByteQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetHandlerTest
{
	@Before
	public void setUp()
	{
		AssetHandler.getInstance().destroy();
		AssetHandler.getInstance().init();
	}

	/** Spending lightning starts its recharge; the timer survives a save and load and keeps recharging. */
	@Test
	public void lightningRechargeSurvivesSaveAndLoad()
	{
		AssetHandler handler = AssetHandler.getInstance();

		assertTrue(handler.getLightning().calGameStart(1000L, 30));
		// Asking the fist asset for 101, one more than the 100 it is later shown to hold, must
		// fail.
		assertFalse(handler.getFist().calGameStart(1000L, 101));

		// The buffer is sized by getSize for the same format byte, 1, that is passed to save.
		ByteQueue queue = new ByteQueue(handler.getSize((byte) 1));
		handler.save(queue, (byte) 1);
		handler.destroy();

		AssetHandler loaded = AssetHandler.getInstance();
		// Reading from a new ByteQueue over the saved buffer starts at its beginning; the queue
		// that save wrote to has already moved to its end.
		loaded.load(new ByteQueue(queue.GetBuffer()));
		// Stepping to two full charge periods plus 5 s after the spend credits two units: 70 left
		// after spending 30, plus 2, gives the asserted 72.
		loaded.step(1000L + 2 * AssetHandler.LIGHTNING_CHARGE_TIME + 5000L);

		assertEquals(1000, loaded.getCoin().getCount());
		assertEquals(100, loaded.getGold().getCount());
		assertEquals(72, loaded.getLightning().getCount());
		assertEquals(100, loaded.getFist().getCount());
		loaded.destroy();
	}

	/** A play started after lightning refilled during a long idle restarts the recharge then, so no idle time is credited again. */
	@Test
	public void playAfterRefillRestartsRecharge()
	{
		AssetHandler handler = AssetHandler.getInstance();

		assertTrue(handler.getLightning().calGameStart(1000L, 30));
		long later = 1000L + 100 * AssetHandler.LIGHTNING_CHARGE_TIME;
		// The second spend is made after 100 charge periods, long enough to refill, and it
		// restarts the timer at later; one second on, nothing is credited, so 30 taken from the
		// refill leaves 70.
		assertTrue(handler.getLightning().calGameStart(later, 30));
		handler.step(later + 1000L);

		assertEquals(70, handler.getLightning().getCount());
		handler.destroy();
	}
}
