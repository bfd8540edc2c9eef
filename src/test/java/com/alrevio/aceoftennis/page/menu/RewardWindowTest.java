/*
 * Checks that three entry reward popups grant their reward only once when their window event is
 * fired twice before a save reply can arrive. The activity and the three image/asset Init calls
 * must come before the popups are built, and AssetHandler and MainMail are destroyed and rebuilt
 * so the balances start fresh. The player is set to rank 1 of 100 so the ranking popup has a
 * reward to give. Coin and mail counts are taken after the first event and must be unchanged after
 * the second.
 */
package com.alrevio.aceoftennis.page.menu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solmerex.base.BaseObject;
import com.solmerex.resmanager.RmAssetsStatic;
import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;

import global.GlobalImageBase;
import global.GlobalWindowListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardWindowTest
{
	/** A second press on an entry reward popup before its save reply arrives saves again but grants nothing more. */
	@Test
	public void rewardPopupsPressedTwiceGrantOnce()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RmAssetsStatic.Init(activity);
		GlobalImageBase.Init(activity);
		GlobalImageMenu.Init(activity);
		AssetHandler.getInstance().destroy();
		AssetHandler a = AssetHandler.getInstance();
		// init after getInstance gives the rebuilt handler its starting balances; the popups grant
		// into this instance.
		a.init();
		MainMail.getInstance().destroy();
		MainMail mail = MainMail.getInstance();
		MainPlayer player = MainPlayer.getInstance();
		player.setChampionshipRank(1);
		player.setChampionshipTotalCount(100);

		BaseObject[] popups = { new UpdateRewardWindow(), new AlarmRewardWindow(), new RankingRewardWindow(RankingRewardWindow.WIDNOW_CHAMPIONSHIP) };
		for (BaseObject popup : popups) {
			((GlobalWindowListener) popup).onWindowEvent(popup, 0);
			long coins = a.getCoin().getCount();
			int mails = mail.getCount();
			((GlobalWindowListener) popup).onWindowEvent(popup, 0);
			// The popup's class name is the assertion message, so a failure shows which of the
			// three popups granted twice.
			assertEquals(popup.getClass().getSimpleName(), coins, a.getCoin().getCount());
			assertEquals(mails, mail.getCount());
		}
	}
}
