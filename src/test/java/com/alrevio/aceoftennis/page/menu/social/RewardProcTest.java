/*
 * Checks that RewardProc.saveReward credits gold straight to AssetHandler, turns a ticket reward
 * into mails in MainMail, and stops at the count set by setRewardCount. Both singletons are reset
 * first so the balances are known.
 */
package com.alrevio.aceoftennis.page.menu.social;

import static org.junit.Assert.assertEquals;

import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardProcTest
{
	/** A quest reward of gold and tickets: the gold is credited at once and each ticket arrives as one mail. */
	@Test
	public void questRewardCreditsAssetsAndMailsTickets()
	{
		AssetHandler.getInstance().destroy();
		AssetHandler.getInstance().init();
		MainMail.getInstance().destroy();

		RewardProc proc = new RewardProc(0, 0, 1280, 800);
		// Only two rewards are declared, so the third addReward (999 coins) does not count: coins
		// stay at their starting 1000.
		proc.setRewardCount(2);
		proc.addReward(2, 10);
		proc.addReward(6, 2);
		proc.addReward(3, 999);
		proc.saveReward();

		// 100 starting gold + 10 rewarded = 110.
		assertEquals(110, AssetHandler.getInstance().getGold().getCount());
		assertEquals(1000, AssetHandler.getInstance().getCoin().getCount());
		// A reward of type 6 with amount 2 becomes two separate mails of type 6, not one mail for
		// two.
		assertEquals(2, MainMail.getInstance().getCountByType((byte) 6));
	}
}
