/*
 * Walks the running game against StandInServers through the menu tutorial, the entry popups, gold
 * top-up, shop draws and the character page's card actions. toMenu gives each test a fresh install
 * and waits for the first tutorial scene; toFreeMenu goes on to finish the tutorial and back out
 * of the entry popups. The helpers find objects in the running tree, tap their screen centres and
 * confirm text windows, so each test is a series of taps checked through the data singletons'
 * counts. tearDown closes the Device and stops the servers, whether or not a test got that far.
 */
package com.alrevio.aceoftennis.page.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solmerex.base.BaseObject;
import com.solmerex.base.Focus;
import com.solmerex.base.XYWH;
import com.solmerex.smashpangpang2.tutorial.TutorialCharacter;
import com.alrevio.aceoftennis.data.MainCard;
import com.alrevio.aceoftennis.data.MainChara;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.data.MainSubData;
import com.alrevio.aceoftennis.data.MainToken;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.asset.icon.AssetIcon;
import com.alrevio.aceoftennis.page.menu.asset.window.AssetWindow;
import com.alrevio.aceoftennis.page.menu.mainmenu.character.CardTokenUnit;
import com.alrevio.aceoftennis.page.menu.mainmenu.character.CardUnit;
import com.alrevio.aceoftennis.page.menu.mainmenu.character.CharacterPage;
import com.alrevio.aceoftennis.page.menu.mainmenu.main.MainPage;
import com.alrevio.aceoftennis.page.menu.mainmenu.main.PlayBoard;
import com.alrevio.aceoftennis.page.menu.social.LotteryEffect;
import com.alrevio.aceoftennis.page.menu.social.LotteryUnit;
import com.alrevio.aceoftennis.page.menu.social.LotteryWindow;

import global.GlobalTextWindow;
import host.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main menu hub, its popups and tutorial, top-up, shop and the character cards, walked through the running game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShopJobsTest
{
	private Device d;
	private server.StandInServers servers;

	@After
	public void tearDown()
	{
		if (d != null) d.close();
		if (servers != null) servers.stop();
	}

	private <T> T waitFor(Class<T> c)
	{
		// Polls in steps of 5 frames, for at most 400 frames, and returns null if the object never
		// appears, so callers can assert on the result.
		for (int i = 0; i < 80 && d.find(c) == null; i++) d.frames(5);
		return d.find(c);
	}

	/** A fresh install from the title to the menu, where the first tutorial scene is up. */
	private void toMenu() throws Exception
	{
		// what a new process starts with: the sandbox keeps the last test's singletons
		MainTutorial.getInstance().destroy();
		com.alrevio.aceoftennis.data.quest.QuestData.getInstance().destroy();
		MainData.getInstance().destroy();
		MainPlayer.getInstance().destroy();
		MainSubData.getInstance().destroy();
		MainCard.getInstance().destroy();
		MainToken.getInstance().destroy();
		MainChara.getInstance().destroy();
		AssetHandler.getInstance().destroy();
		MenuPage.init();
		// The servers must be up before the Device starts, because the game contacts them while
		// loading.
		servers = server.StandInServers.start(new java.io.File("stubs/server/data"), 0, 0).pointHere();
		d = new Device(MainActivity.class, "us");
		waitFor(GlobalTutorialScene.class);
	}

	/** The menu with the tutorial done and the entry popups dismissed. */
	private void toFreeMenu() throws Exception
	{
		toMenu();
		MainSubData.getInstance().setEventAlarmReward(false);	// nor the 12:00 and 18:00 alarm reward, as at any other hour
		// The scene is released and the step set to 9999 (done), so the menu shows no more
		// tutorial and starts its popup queue.
		d.find(GlobalTutorialScene.class).Release();
		MainTutorial.getInstance().setTutorialStep(9999);
		for (int i = 0; i < 5; i++) {
			d.frames(15);
			// More than five children on MenuPage is taken to mean a popup is on top, and back
			// closes it; five rounds allow for up to five popups in a row.
			if (d.find(MenuPage.class).GetChildCount() > 5) d.back();
		}
		d.frames(5);
	}

	private void tapCentre(BaseObject o)
	{
		// Integer halves give the tap point: a box at (100, 200) of size 50 x 30 is tapped at
		// (125, 215).
		XYWH r = o.GetScreenXYWH();
		d.tap(r.X + r.W / 2, r.Y + r.H / 2);
	}

	/** OK (button 10002) of the text window that is up. */
	private void ok()
	{
		GlobalTextWindow w = d.find(LocalTextWindow.class);
		assertNotNull(w);
		// Child 10002 is the OK button; the window must already be up, or the assertNotNull above
		// fails first.
		tapCentre(w.GetChild(10002));
	}

	/**
	 * Builds a one-line dump of an object tree as Class:userData, with children in brackets;
	 * ListHBoard children and BaseImage children are left out, which keeps lists and plain images
	 * from filling the output.
	 */
	static String tree(BaseObject o)
	{
		StringBuilder sb = new StringBuilder(o.getClass().getSimpleName() + ":" + o.GetUserData());
		if (o.GetChildCount() > 0 && !(o instanceof tools.ListHBoard)) {
			sb.append("[");
			for (int i = 0; i < o.GetChildCount(); i++) if (o.GetChildByIdx(i) != null && !(o.GetChildByIdx(i) instanceof tools.BaseImage)) sb.append(tree(o.GetChildByIdx(i))).append(' ');
			sb.append("]");
		}
		return sb.toString();
	}

	private BaseObject child(BaseObject o, Class<?> cls)
	{
		// Only direct children are searched, in index order, and the first match wins; null when
		// there is none.
		for (int i = 0; i < o.GetChildCount(); i++) if (cls.isInstance(o.GetChildByIdx(i))) return o.GetChildByIdx(i);
		return null;
	}

	/** Draws one item of a shop tab with its first (coin) offer and closes the draw effect. */
	private void draw(LotteryWindow shop, int tag)
	{
		// Another tab is selected first (3 when the target is 4, otherwise 4), so selecting the
		// target tab is always a change of tab, even when the target was already open.
		shop.OnTag(null, tag == 4 ? 3 : 4);
		shop.OnTag(null, tag);
		d.frames(3);
		// The LotteryUnit's first BaseButton is taken as the coin offer; the OK that follows
		// confirms the purchase.
		tapCentre(child(d.find(LotteryUnit.class), tools.BaseButton.class));
		ok();
		d.frames(40);
		// The draw effect is released by hand after 40 frames instead of waiting for it to end by
		// itself.
		d.find(LotteryEffect.class).Release();
		d.frames(5);
	}

	/** J44: on a fresh save each tap moves the talk on; the focus tap on Play ends step 0 and opens the play board. */
	@Test
	public void menuTutorialAdvancesByTapsAndItsEndFreesTheMenu() throws Exception
	{
		toMenu();
		MainTutorial t = MainTutorial.getInstance();
		assertEquals(0, t.getTutorialStep());
		// Three taps at the screen centre (640, 400) are enough to page through the talk, after
		// which the tutorial character is gone.
		for (int i = 0; i < 3; i++) d.tap(640, 400);
		assertNull(d.find(TutorialCharacter.class));
		Focus f = d.find(Focus.class);
		XYWH p = f.GetScreenXYWH();
		// The tap lands on the focus point, which is the Focus box's screen origin plus its focus
		// offset.
		d.tap(p.X + f.GetFocusPosX(), p.Y + f.GetFocusPosY());
		assertEquals(100, t.getTutorialStep());
		assertNotNull(d.find(PlayBoard.class));

		// the last menu step (1203) ends the tutorial, back on the home page; then the popup queue starts
		d.find(GlobalTutorialScene.class).Release();
		// The tutorial is jumped to its last menu step with the set and touch flags cleared, so
		// the next frames set up that step's focus fresh.
		t.setTutorialStep(1203);
		t.setTutorialSet(false);
		t.setTutorialTouch(false);
		d.frames(5);
		f = d.find(Focus.class);
		p = f.GetScreenXYWH();
		d.tap(p.X + f.GetFocusPosX(), p.Y + f.GetFocusPosY());
		assertEquals(9999, t.getTutorialStep());
		d.frames(15);
		assertNotNull(d.find(MainPage.class));
		assertNotNull(d.find(UpdateRewardWindow.class));
	}

	/** J19/J26/J6/J27/J24/J25: the entry popups come one at a time; update reward +3000 coins, event-alarm reward +2000, weekly ranking reward taken. */
	@Test
	public void menuPopupQueueGrantsUpdateAndAlarmRewards() throws Exception
	{
		toMenu();
		d.find(GlobalTutorialScene.class).Release();
		MainTutorial.getInstance().setTutorialStep(9999);
		MainSubData.getInstance().setEventAlarmReward(true);
		MainPlayer player = MainPlayer.getInstance();
		player.setShowChampionship(true);
		player.setChampionshipRank(1);
		player.setChampionshipTotalCount(100);
		AssetHandler a = AssetHandler.getInstance();
		long coins = a.getCoin().getCount();
		// The expected order of the popups; each must appear (within waitFor's 400 frames) before
		// back closes it and the next is awaited.
		Class<?>[] order = { UpdateRewardWindow.class, AlarmRewardWindow.class, RankingRewardWindow.class, AttendanceWindow(), DailyMissionWindow.class };
		for (Class<?> c : order) {
			assertNotNull(c.getSimpleName(), waitFor(c));
			d.frames(15);
			d.back();
			if (c == UpdateRewardWindow.class) {
				// The update reward adds 3000 coins and records the running version as the last
				// rewarded one.
				assertEquals(coins + 3000, a.getCoin().getCount());
				assertEquals(MainActivity.getVersionInt(), MainData.getInstance().getUpdateVersion());
			}
			// The checks add up: 3000 from the update reward plus 2000 from the alarm reward gives
			// coins + 5000.
			if (c == AlarmRewardWindow.class) assertEquals(coins + 5000, a.getCoin().getCount());
			if (c == RankingRewardWindow.class) assertEquals(false, player.isShowChampionship());
		}
		d.frames(15);
		// last comes the not-signed-in warning (a first start plays signed out)
		assertEquals(2013, d.find(LocalTextWindow.class).GetUserData());
	}

	/**
	 * Returns the attendance window's class, named by its full package, for the order list above.
	 */
	private static Class<?> AttendanceWindow()
	{
		return com.alrevio.aceoftennis.page.menu.attendance.AttendanceWindow.class;
	}

	/** J20/J28: a cash gold top-up fails unpaid and grants nothing; coin draws in the shop grant cards and a token. */
	@Test
	public void cashTopUpFailsAndShopDrawsGrantCards() throws Exception
	{
		toFreeMenu();
		AssetHandler a = AssetHandler.getInstance();
		long gold = a.getGold().getCount();
		// The asset icon opens the asset window, and its first GlobalIcon child is the cash gold
		// offer that is tapped.
		tapCentre(d.find(AssetIcon.class));
		AssetWindow aw = d.find(AssetWindow.class);
		tapCentre(child(aw, com.alrevio.aceoftennis.page.global.GlobalIcon.class));
		d.frames(15);
		// The text window opens inside the asset window, and gold must be unchanged because no
		// payment went through.
		assertNotNull(child(aw, LocalTextWindow.class));
		assertEquals(gold, a.getGold().getCount());
		d.back();
		d.frames(20);
		d.back();
		d.frames(20);

		// calAsset(3, 10000) is applied before the shop opens, so the draws below can be paid for.
		a.calAsset(3, 10000);
		long coins = a.getCoin().getCount();
		// The menu button at (281, 718) opens the shop.
		d.tap(281, 718);
		LotteryWindow shop = d.find(LotteryWindow.class);
		draw(shop, LotteryWindow.TAG_COSTUME);
		draw(shop, LotteryWindow.TAG_TOKEN);
		// One costume draw and one token draw on an empty save leave exactly one card and one
		// token.
		assertEquals(1, MainCard.getInstance().getCount());
		assertEquals(1, MainToken.getInstance().getCount());
		assertTrue(a.getCoin().getCount() < coins);
	}

	/** J29/J30: character page: equip a card, put a token in it, sell it. */
	@Test
	public void characterCardsEquipTokenAndSell() throws Exception
	{
		toFreeMenu();
		// the media shadow floods the looper when effect sounds repeat here (see the report); effects off
		com.alrevio.aceoftennis.data.MainOption.getInstance().setSoundEffect(false);
		AssetHandler a = AssetHandler.getInstance();
		// A larger calAsset(3, 30000) covers three draws here: two cards and one token.
		a.calAsset(3, 30000);
		d.tap(281, 718);
		LotteryWindow shop = d.find(LotteryWindow.class);
		draw(shop, LotteryWindow.TAG_COSTUME);
		draw(shop, LotteryWindow.TAG_COSTUME);
		draw(shop, LotteryWindow.TAG_TOKEN);
		d.back();
		d.frames(20);

		// The menu button at (601, 718) opens the character page; createTagMenu(5000002, 0) then
		// selects the tab that lists CardUnit entries.
		d.tap(601, 718);
		CharacterPage cp = d.find(CharacterPage.class);
		assertNotNull(cp);
		cp.createTagMenu(5000002, 0);
		d.frames(10);
		CardUnit cu = d.find(CardUnit.class);
		int id = cu.getCard().getCardData().getID();
		tapCentre(cu.GetChild(CardUnit.BUTTON_EQUIP));
		// A second equip tap is made only when the first one left the card unequipped, so the test
		// holds whichever state the card started in.
		if (!MainChara.getInstance().isEquip(id)) tapCentre(cu.GetChild(CardUnit.BUTTON_EQUIP));
		assertTrue(MainChara.getInstance().isEquip(id));

		tapCentre(cu.GetChild(CardUnit.BUTTON_TOKEN));
		d.frames(30);
		// Child 1001 of the token unit puts the token into the card, and after the OK the token
		// count falls from 1 to 0.
		tapCentre(d.find(CardTokenUnit.class).GetChild(1001));
		ok();
		d.frames(20);
		assertEquals(0, MainToken.getInstance().getCount());
		d.back();
		d.frames(20);

		long coins = a.getCoin().getCount();
		tapCentre(cu.GetChild(CardUnit.BUTTON_SELL));
		ok();
		d.frames(20);
		// Two cards were drawn, so a sale leaves one, and the sale price raises the coin balance.
		assertEquals(1, MainCard.getInstance().getCount());
		assertTrue(a.getCoin().getCount() > coins);
	}

	/** J31: upgrading a card with a second one consumes the second (10600 saves it). */
	@Test
	public void upgradeConsumesSourceCard() throws Exception
	{
		toFreeMenu();
		com.alrevio.aceoftennis.data.MainOption.getInstance().setSoundEffect(false);
		com.alrevio.aceoftennis.data.MainOption.getInstance().setSoundBGM(false);
		// Besides the two option flags, the menu music player is stopped outright, so no sound is
		// playing during the long wait below.
		com.alrevio.aceoftennis.page.global.GlobalSoundMenu.stopMP();
		AssetHandler.getInstance().calAsset(3, 30000);
		d.tap(281, 718);
		LotteryWindow shop = d.find(LotteryWindow.class);
		draw(shop, LotteryWindow.TAG_COSTUME);
		draw(shop, LotteryWindow.TAG_COSTUME);
		d.back();
		d.frames(20);
		d.tap(601, 718);
		CharacterPage cp = d.find(CharacterPage.class);
		// Tab 5000004 opens the CharacterUpgradeBoard, whose ListHBoard grid holds the owned
		// cards.
		cp.createTagMenu(5000004, 0);
		d.frames(10);
		BaseObject ub = d.find(com.alrevio.aceoftennis.page.menu.mainmenu.character.CharacterUpgradeBoard.class);
		BaseObject grid = child(ub, tools.ListHBoard.class);
		tapCentre(grid.GetChildByIdx(0));
		// The first grid cell is the card to upgrade and the second the one to use up; child 1001
		// of the board then starts the upgrade.
		tapCentre(grid.GetChildByIdx(1));
		tapCentre(ub.GetChild(1001));
		ok();
		// 150 frames give the upgrade's effect and its 10600 save time to finish before the count
		// is read; two cards minus the one used up leaves 1.
		d.frames(150);
		assertEquals(1, MainCard.getInstance().getCount());
	}
}
