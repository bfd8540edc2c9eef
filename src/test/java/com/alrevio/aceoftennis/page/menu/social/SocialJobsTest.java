/*
 * Drives the whole app through host.Device under Robolectric, talking to local servers loaded from
 * stubs/server/data, to exercise the quest, mission reward, gift box, option, language,
 * tutorial-restart and ranking flows. Each test calls launch or menu, waits for pages with
 * waitFor, presses widgets with tap at their on-screen centres, and then reads game singletons
 * such as AssetHandler, MainData, MainOption and GameHelper. Singletons live on between tests, so
 * launch resets the ones a fresh process would not have. tearDown closes the device and stops the
 * servers after every test.
 */
package com.alrevio.aceoftennis.page.menu.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainMission;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.data.MainSubData;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.MenuPage;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.mainmenu.GoogleSignWindow;
import com.alrevio.aceoftennis.page.menu.mainmenu.MainMenuHandler;
import com.alrevio.aceoftennis.page.menu.mainmenu.battle.BattleBoard;
import com.alrevio.aceoftennis.page.menu.mainmenu.battle.BattleRankingBoard;
import com.alrevio.aceoftennis.page.menu.mainmenu.battle.BattleRankingUnit;
import com.alrevio.aceoftennis.page.menu.mainmenu.main.MainPage;
import com.alrevio.aceoftennis.page.menu.mainmenu.main.PlayBoard;
import com.alrevio.aceoftennis.page.menu.quest.QuestWindow;
import com.alrevio.aceoftennis.page.menu.rewardbox.RewardBoxEvent;
import com.alrevio.aceoftennis.page.menu.rewardbox.RewardBoxWindow;
import com.alrevio.aceoftennis.page.title.TitlePage;
import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.XYWHi;

import google.GameHelper;
import host.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import server.StandInServers;

/** Quests, mission rewards and ranking, the free gift box, options, leaderboards and achievements, the sign-in prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SocialJobsTest
{
	/**
	 * Device and servers of the current test; launch sets them and tearDown releases them.
	 */
	private Device d;
	private StandInServers servers;

	@After
	public void tearDown()
	{
		// Both fields can be null if a test failed before launch got that far.
		if (d != null) d.close();
		if (servers != null) servers.stop();
	}

	/** A first start; signedIn: as a player who chose to sign in before (the option file's sign-out flag cleared). */
	private Device launch(boolean signedIn) throws Exception
	{
		// what a new process starts with, since the sandbox keeps the singletons of the last test
		MainTutorial.getInstance().destroy();
		// Quest data and the menu's static state are reset for the same reason as the tutorial
		// above it.
		QuestData.getInstance().destroy();
		MenuPage.init();
		// The servers are started before the Device, so the game's first requests find them
		// running.
		servers = StandInServers.start(new java.io.File("stubs/server/data"), 0, 0).pointHere();
		d = new Device(MainActivity.class, "us");
		// Set after the Device is built but before any frames run, so the flag is already cleared
		// when the game checks whether to sign in.
		if (signedIn) MainOption.getInstance().setGoogleSignOut(false);
		return d;
	}

	private <T> T waitFor(Class<T> c)
	{
		// Runs at most 100 rounds of 5 frames (500 frames). If the object never shows up it
		// returns null, and the caller's next step fails.
		for (int i = 0; i < 100 && d.find(c) == null; i++) d.frames(5);
		return d.find(c);
	}

	/** A returning player's menu: the tutorial done and saved, no once-a-day or update popups. */
	private MenuPage menu(boolean signedIn) throws Exception
	{
		launch(signedIn);
		waitFor(MenuPage.class);
		// Step 9999 marks the tutorial as done, and any tutorial scene already on screen is
		// released by hand.
		MainTutorial.getInstance().setTutorialStep(9999);
		GlobalTutorialScene s = d.find(GlobalTutorialScene.class);
		if (s != null) s.Release();
		MainData md = MainData.getInstance();
		// Matching the stored update version to the running one keeps the update popup away.
		md.setUpdateVersion(MainActivity.getVersionInt());
		// Making the previous connect time equal to this one and recomputing the day difference
		// keeps the daily popups away.
		md.setPreConnectTime(md.getConnectTime());
		md.setDiffDays();
		MainSubData.getInstance().setEventAlarmReward(false);	// nor the 12:00 and 18:00 alarm reward, as at any other hour
		// Rebuilds the menu window and page after the data changes above, so they reflect a
		// returning player.
		MenuPage.setMenuWindow();
		d.find(MainMenuHandler.class).setMenuPage();
		QuestData.getInstance().setScene();
		// Sends packet 12300 with no body, then runs 5 frames so its reply is handled before the
		// test starts.
		PacketHandler.getInstance().setPacket(12300);
		PacketHandler.getInstance().send(null);
		d.frames(5);
		return d.find(MenuPage.class);
	}

	private void tap(BaseObject o)
	{
		// Taps the middle of the object's screen rectangle, which takes parents' offsets into
		// account; for X=100 and W=40 the tap lands at x=120.
		XYWHi r = o.GetScreenXYWHi();
		d.tap(r.X + r.W / 2, r.Y + r.H / 2);
	}

	private BaseObject mainIcon(int id)
	{
		return d.find(MainPage.class).GetChild(id);
	}

	private long coins()
	{
		return AssetHandler.getInstance().getCoin().getCount();
	}

	/** Closes the reward summary of a RewardProc with its OK button. */
	private void okRewardSummary()
	{
		LocalTextWindow summary = waitFor(LocalTextWindow.class);
		// Ten frames let the summary finish opening before its button takes touches; the 20 frames
		// after the tap let it close and the caller's window update.
		d.frames(10);
		tap(summary.GetChild(10002));
		d.frames(20);
	}

	/** An achieved quest: the quest icon opens the window, the reward is claimed, and the next quest starts. */
	@Test
	public void questRewardClaimStartsNextQuest() throws Exception
	{
		menu(false);
		QuestData quest = QuestData.getInstance();
		// 17 bytes hold one byte followed by four ints (1 + 4 × 4). The record is written in the
		// order load reads it, with values that make isAchieve true, as asserted next.
		ByteQueue saved = new ByteQueue(17);
		saved.Add((byte) 1);
		saved.Add(0);
		saved.Add(99);
		saved.Add(0);
		saved.Add(0);
		// Loads from a new queue over the written buffer, so reading starts at the first byte.
		quest.load(new ByteQueue(saved.GetBuffer()));
		assertTrue(quest.isAchieve());
		long coins = coins();

		tap(mainIcon(1009));
		QuestWindow window = waitFor(QuestWindow.class);
		d.frames(10);
		tap(window.GetChild(1004));
		okRewardSummary();

		// After the claim the window is closed, the quest number has moved to 1, the new quest is
		// not yet achieved, and coins went up.
		assertNull(d.find(QuestWindow.class));
		assertEquals(1, quest.getQuestNum());
		assertFalse(quest.isAchieve());
		assertTrue(coins() > coins);
	}

	/** The reward window fetches the championship rank, points and player count; a done mission's reward is claimed. */
	@Test
	public void rewardWindowRanksAndClaimsMission() throws Exception
	{
		menu(true);
		assertTrue(GameHelper.getInstance().isSignedIn());
		// a Wednesday, outside the weekend lock of the rankings
		MainTime.getInstance().setGameTime(1704916800000L, 0);
		PacketHandler ph = PacketHandler.getInstance();
		// Packet 12110 carries 4321 as its value; the assertions below show it coming back as the
		// championship points, with rank 1 of 1 player.
		ph.setPacket(12110);
		ph.addPacket(4321L);
		ph.send(null);
		d.frames(5);
		// A large coin count puts the first mission in the claimable state, which the check value
		// 1 confirms.
		MainMission.getInstance().addCoin(100000);
		long coins = coins();

		tap(mainIcon(1023));
		RewardWindow window = waitFor(RewardWindow.class);
		d.frames(20);
		MainPlayer player = MainPlayer.getInstance();
		assertEquals(1, player.getChampionshipRank());
		assertEquals(4321, player.getChampionshipPoint());
		assertEquals(1, player.getChampionshipTotalCount());

		RewardUnit unit = d.find(RewardUnit.class);
		assertEquals(1, unit.getMissionUnit().getCheck());
		tap(unit.GetChild(1002));
		okRewardSummary();
		assertTrue(coins() > coins);
		// The window stays open after the claim, and its list is rebuilt: the first RewardUnit
		// found is a new object.
		assertNotNull(d.find(RewardWindow.class));
		assertTrue(d.find(RewardUnit.class) != unit);

		// the world ranking tab heads its list with the player's ranking board
		tap(window.GetChild(1001).GetChildByIdx(1));
		d.frames(10);
		assertNotNull(window.GetChild(1003).GetChild(1004));
	}

	/** The free box, ready, gives its reward and starts the next hour, after which it is ready again; its checkbox sets the 12:00 and 18:00 alarms. */
	@Test
	public void freeGiftBoxGivesRewardAndSetsAlarm() throws Exception
	{
		menu(false);
		MainData md = MainData.getInstance();
		// A fresh save has the free box ready.
		assertTrue(md.isFinishRewardBoxTime());
		long coins = coins();
		int mails = com.alrevio.aceoftennis.data.MainMail.getInstance().getCount();

		tap(mainIcon(1018));
		RewardBoxWindow window = waitFor(RewardBoxWindow.class);
		d.frames(10);
		// The checkbox flips the current alarm setting, so the expected count of alarms depends on
		// where it started: turning it on schedules 2 alarms, turning it off leaves 0.
		boolean alarm = MainOption.getInstance().getRecvAlarm();
		tap(window.GetChild(1003));
		assertEquals(!alarm, MainOption.getInstance().getRecvAlarm());
		AlarmManager am = (AlarmManager) d.controller.get().getSystemService(Context.ALARM_SERVICE);
		assertEquals(alarm ? 0 : 2, Shadows.shadowOf(am).getScheduledAlarms().size());

		tap(window.GetChild(1001));
		RewardBoxEvent event = waitFor(RewardBoxEvent.class);
		assertFalse(md.isFinishRewardBoxTime());
		// The next box is due in one hour (3 600 000 ms), within one minute.
		assertEquals(3600000L, md.getRewardBoxArriveTime(), 60000L);
		// The reward may be credited coins or sent as mail, so either one going up counts.
		assertTrue(coins() > coins || com.alrevio.aceoftennis.data.MainMail.getInstance().getCount() > mails);
		d.frames(20);
		tap(event.GetChild(1002));
		d.frames(10);
		assertNull(d.find(RewardBoxEvent.class));

		// an hour later the box is ready again and the player is told
		MainTime.getInstance().setGameTime(MainTime.getInstance().getGameTime().getTime() + 3600000L,
				MainTime.getInstance().getGameTime().getTimeZoneOffset());
		d.frames(5);
		assertTrue(md.isFinishRewardBoxTime());
		// The ready notice is a toast with text 5 of text group 14.
		assertEquals(global.GlobalLoadText.LoadText(14, 5), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/** The option checkboxes are saved at once; the sign-in button signs in through the title, the sign-out button signs out. */
	@Test
	public void optionsSaveTogglesAndSignInOut() throws Exception
	{
		menu(false);
		MainOption option = MainOption.getInstance();
		// first-run defaults: sound on, the phone's language, signed out until the player signs in
		assertTrue(option.getSoundBGM() && option.getSoundEffect());
		assertEquals(global.GlobalLanguage.getLanguageCode(), option.getLanguage());
		assertFalse(GameHelper.getInstance().isSignedIn());
		// Saved so the assertions can check for inversion whatever the starting values were.
		boolean bgm = option.getSoundBGM(), sfx = option.getSoundEffect(), speed = option.getSpeedUp();

		tap(d.find(SocialPage.class).GetChild(10003));
		OptionWindow window = waitFor(OptionWindow.class);
		d.frames(10);
		tap(window.GetChild(2));
		tap(window.GetChild(3));
		tap(window.GetChild(5));
		// Reloads the option file, so the assertions prove the toggles were written to storage and
		// not only changed in memory.
		option.load();
		assertEquals(!bgm, option.getSoundBGM());
		assertEquals(!sfx, option.getSoundEffect());
		assertEquals(!speed, option.getSpeedUp());

		// Signing in goes back through the title page and returns to the menu signed in.
		tap(window.GetChild(1001));
		assertNotNull(waitFor(TitlePage.class));
		waitFor(MenuPage.class);
		assertTrue(GameHelper.getInstance().isSignedIn());

		// Once the menu is back, the option window is opened directly with
		// makeSocialWindow(7000005) rather than through the icon.
		d.frames(30);
		d.find(SocialPage.class).makeSocialWindow(7000005);
		window = waitFor(OptionWindow.class);
		d.frames(10);
		tap(window.GetChild(1001));
		assertFalse(GameHelper.getInstance().isSignedIn());
		// Signing out also sets the saved sign-out flag, which launch(true) clears for a signed-in
		// start.
		assertTrue(option.getGoogleSignOut());
	}

	/** A new language is stored and the game goes back through the title to the menu in it. */
	@Test
	public void languageChangeReloadsThroughTitle() throws Exception
	{
		menu(false);
		tap(d.find(SocialPage.class).GetChild(10003));
		OptionWindow window = waitFor(OptionWindow.class);
		d.frames(10);
		tap(window.GetChild(1003));
		OptionLanguageWindow languages = waitFor(OptionLanguageWindow.class);
		d.frames(10);
		// Picks the language at child 5, then presses child 1 to accept it; a confirm dialog
		// follows.
		tap(languages.GetChild(5));
		tap(languages.GetChild(1));
		LocalTextWindow ask = waitFor(LocalTextWindow.class);
		d.frames(10);
		tap(ask.GetChild(10002));

		assertNotNull(waitFor(TitlePage.class));
		assertNotNull(waitFor(MenuPage.class));
		// After the reload through the title, both the running language and the saved option are
		// 2.
		assertEquals(2, global.GlobalLanguage.getLanguageCode());
		MainOption.getInstance().load();
		assertEquals(2, MainOption.getInstance().getLanguage());
	}

	/** While the tutorial runs, the options offer its restart: the save is reset and the game ends. */
	@Test
	public void tutorialRestartResetsAndEnds() throws Exception
	{
		// Uses launch and not menu, so the tutorial is still running when the options open.
		launch(false);
		waitFor(MenuPage.class);
		assertFalse(MainTutorial.getInstance().isFinishTutorial());
		d.find(SocialPage.class).makeSocialWindow(7000005);
		OptionWindow window = waitFor(OptionWindow.class);
		d.frames(10);
		tap(window.GetChild(1002));
		d.frames(10);
		assertEquals(0, MainTutorial.getInstance().getTutorialStep());
		// Restarting resets the tutorial step to 0 and finishes the activity.
		assertTrue(d.controller.get().isFinishing());
	}

	/** Signed out, the championship ranking asks to sign in; signed in through the title, it lists the scores and the achievements open. */
	@Test
	public void signInPromptThenLeaderboardAndAchievements() throws Exception
	{
		menu(false);
		assertFalse(GameHelper.getInstance().isSignedIn());
		tap(mainIcon(1022));
		tap(waitFor(PlayBoard.class).GetChild(1002));
		BattleBoard board = waitFor(BattleBoard.class);
		d.frames(20);
		tap(board.GetChild(1003));
		GoogleSignWindow prompt = waitFor(GoogleSignWindow.class);
		d.frames(10);
		tap(prompt.GetChild(1001));
		assertNotNull(waitFor(TitlePage.class));
		waitFor(MenuPage.class);
		assertTrue(GameHelper.getInstance().isSignedIn());

		// Same game time and ranking reply as in rewardWindowRanksAndClaimsMission; 30 frames give
		// the reply time to be handled.
		MainTime.getInstance().setGameTime(1704916800000L, 0);
		PacketHandler ph = PacketHandler.getInstance();
		ph.setPacket(12110);
		ph.addPacket(4321L);
		ph.send(null);
		d.frames(30);
		tap(mainIcon(1022));
		tap(waitFor(PlayBoard.class).GetChild(1002));
		board = waitFor(BattleBoard.class);
		d.frames(20);
		tap(board.GetChild(1003));
		assertNotNull(waitFor(BattleRankingBoard.class));
		assertNotNull(waitFor(BattleRankingUnit.class));

		// Back returns from the ranking board to the battle board.
		d.back();
		board = waitFor(BattleBoard.class);
		d.frames(20);
		tap(board.GetChild(1007));
		// Child 1007 opens the achievements, which shows up as an activity start recorded by the
		// shadow.
		Intent started = Shadows.shadowOf(d.controller.get()).getNextStartedActivity();
		assertNotNull(started);
	}
}
