/*
 * Drives the app end to end inside Robolectric through host.Device. Each test launches
 * MainActivity, runs frames, and taps screen points at the centres of objects it finds, then
 * asserts on the shared game singletons (MainData, MainTournament, AssetHandler, MainOption,
 * MainTutorial). Objects are found breadth first from the game root. waitFor polls one frame at a
 * time and then lets 30 more frames pass before it returns. endGame cuts a match short by writing
 * the game points and calling SetPointUp, so no rally has to be played. The singletons outlive a
 * Device, so launch resets the tutorial singleton, and every test closes its Device in finally.
 */
package com.solmerex.smashpangpang2.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.data.MainTournament;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.page.global.GlobalIcon;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.menu.MenuPage;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.mainmenu.MainMenuHandler;
import com.alrevio.aceoftennis.page.menu.mainmenu.worldtour.WorldTourReadyPage;
import com.solmerex.base.BaseObject;
import com.solmerex.base.Focus;
import com.solmerex.base.XYWH;
import com.solmerex.smashpangpang2.gamemenu.GameMenuBoard;
import com.solmerex.smashpangpang2.gamemenu.GameSetupBoard;
import com.solmerex.smashpangpang2.gameresult.BossResultBoard;
import com.solmerex.smashpangpang2.gameresult.ChampionshipResultBoard;
import com.solmerex.smashpangpang2.gameresult.PrizeEffect;
import com.solmerex.smashpangpang2.gameresult.PrizeLayer;
import com.solmerex.smashpangpang2.gameresult.WorldTourResultBoard;
import com.solmerex.smashpangpang2.tutorial.TutorialCharacter;

import global.GlobalTextWindow;
import google.GameHelper;

import com.alrevio.aceoftennis.promotion.PromotionData;

import host.Device;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.BaseButton;

/** The game's matches from the menu: world tour, championship, boss, pause menu, in-match tutorial. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MatchJobsTest
{
	/** Breadth first under root, live objects only (a released child may stay listed while its parent is paused). */
	private static BaseObject child(BaseObject root, Class<?> cls, int id)
	{
		java.util.ArrayDeque<BaseObject> q = new java.util.ArrayDeque<>();
		q.add(root);
		while (!q.isEmpty()) {
			BaseObject o = q.poll();
			// An id of -1 matches any user data; any other id must equal GetUserData. The first
			// match in breadth-first order is returned, so a shallower object hides a deeper one
			// of the same class and id.
			if (cls.isInstance(o) && (id == -1 || o.GetUserData() == id)) return o;
			// Children are indexed until GetChildByIdx returns null. A child whose GetXYWH is null
			// is not queued, so neither it nor anything under it can be found.
			for (int i = 0; o.GetChildByIdx(i) != null; i++) if (o.GetChildByIdx(i).GetXYWH() != null) q.add(o.GetChildByIdx(i));
		}
		return null;
	}

	/**
	 * Any user data matches. cls.cast passes a null result through, so callers get null when
	 * nothing is up.
	 */
	private static <T> T find(Device d, Class<T> cls) { return cls.cast(child(d.game, cls, -1)); }

	/** Taps the middle of the object of this class and id under root, as a player would. */
	private static void press(Device d, BaseObject root, Class<?> cls, int id)
	{
		BaseObject o = child(root, cls, id);
		assertNotNull("no " + cls.getSimpleName() + " " + id, o);
		// For example, an object at X 100, Y 200 with W 80 and H 40 is tapped at 140, 220.
		XYWH s = o.GetScreenXYWH();
		d.tap(s.X + s.W / 2, s.Y + s.H / 2);
	}

	/**
	 * This overload matches BaseButton objects only. Callers pass a class to press other kinds,
	 * such as GlobalIcon or any BaseObject.
	 */
	private static void press(Device d, BaseObject root, int id) { press(d, root, BaseButton.class, id); }

	private static <T> T waitFor(Device d, Class<T> cls)
	{
		// The loop runs at most 300 frames, about ten seconds at 33 ms a frame. If the object
		// never appears, the method still runs the 30 frames and returns null.
		for (int i = 0; i < 300 && find(d, cls) == null; i++) d.frames(1);
		d.frames(30);				// a window slides in before its buttons take touches
		return find(d, cls);
	}

	private static void waitForMenu(Device d)
	{
		// The loop stops once no GameStage remains and a MenuPage is present, or after 400 frames.
		// It asserts nothing, so callers check the result themselves.
		for (int i = 0; i < 400 && (find(d, GameStage.class) != null || find(d, MenuPage.class) == null); i++) d.frames(1);
	}

	/** The point that ends the game, scored the way the stage's own win/lose buttons do. */
	private static void endGame(GameStage st, int user, int com)
	{
		// The ball, service gauge and message are each released only when present, because any of
		// them may be null at the moment the point is cut short.
		if (st.GetBall() != null) st.GetBall().Release();
		if (st.GetServiceGauge() != null) st.GetServiceGauge().Release();
		if (st.GetGameMessage() != null) st.GetGameMessage().Release();
		st.SetGameState(0);
		st.mGamePoint[0] = user;
		st.mGamePoint[1] = com;
		// The point goes to side 0 only when user is greater than com, so a tie such as 2:2 counts
		// as side 1's point. endGame(st, 4, 0) sets 4:0 and credits side 0.
		st.SetPointUp(user > com ? 0 : 1);
	}

	private static Device launch() throws Exception
	{
		// The servers start before the Device is built, so they are already running when the
		// activity is created.
		server.StandInServers.start(new File("stubs/server/data"), 0, 0).pointHere();
		MainTutorial.getInstance().destroy();		// a fresh process: the save's tutorial step, not the last test's
		Device d = new Device(MainActivity.class, "us");
		// The result is not asserted here. A menu that never appears only shows up as a failure
		// later in the test.
		waitFor(d, MenuPage.class);
		return d;
	}

	/** The menu with the menu tutorial over and its popups (update reward, attendance, missions...) closed. */
	private static void finishTutorial(Device d)
	{
		if (waitFor(d, GlobalTutorialScene.class) != null) find(d, GlobalTutorialScene.class).Release();
		MainTutorial.getInstance().setTutorialStep(9999);
		d.frames(30);
		// At most six popups are closed. Each pass taps button 10002 under the menu page, or 10001
		// if 10002 is absent, then waits 20 frames. The loop stops at the first pass that finds
		// neither button.
		for (int i = 0; i < 6; i++) {
			BaseObject w = child(find(d, MenuPage.class), BaseButton.class, 10002);
			if (w == null) w = child(find(d, MenuPage.class), BaseButton.class, 10001);
			if (w == null) break;
			XYWH s = w.GetScreenXYWH();
			d.tap(s.X + s.W / 2, s.Y + s.H / 2);
			d.frames(20);
		}
	}

	/** The match the loading page puts up, past its VS intro. */
	private static GameStage stage(Device d)
	{
		GameStage st = waitFor(d, GameStage.class);
		d.frames(20);
		// The screen centre (640, 400 on the 1280x800 surface) is tapped up to five times while a
		// VSLayer remains. Only the tap's own twelve frames pass between checks.
		for (int i = 0; i < 5 && find(d, VSLayer.class) != null; i++) d.tap(640, 400);
		d.frames(10);
		return st;
	}

	/** Picks the middle prize box, closes the card, then OK on the prize layer. */
	private static void takePrize(Device d)
	{
		PrizeLayer prize = waitFor(d, PrizeLayer.class);
		// Each attempt takes 27 frames: the tap's twelve plus fifteen. There are twelve attempts
		// at most, and the loop ends when the layer's button 1 appears.
		for (int i = 0; i < 12 && child(prize, BaseButton.class, 1) == null; i++) {
			d.tap(640, 500);			// a box, once they stop shuffling
			d.frames(15);
		}
		d.frames(10);
		// A PrizeEffect card that is up must be closed with its button 1 before the layer's own
		// button 1 is pressed.
		if (find(d, PrizeEffect.class) != null) press(d, find(d, PrizeEffect.class), 1);
		press(d, prize, 1);
	}

	/** The first match of a new save is the world tour's in-match tutorial; won, it gives the prize boxes, the result board and the menu, and the tutorial goes on. */
	@Test
	public void tutorialWorldTourMatchEndsThroughPrizeAndResultBoardToMenu() throws Exception
	{
		Device d = launch();
		try {
			// Each of up to 40 rounds does one thing. If a tutorial character is up, the centre is
			// tapped; otherwise, if a Focus is up, its focus point is tapped after 20 frames;
			// otherwise five frames pass.
			for (int i = 0; i < 40 && find(d, GameStage.class) == null; i++) {
				Focus f = find(d, Focus.class);
				if (find(d, TutorialCharacter.class) != null) d.tap(640, 400);
				else if (f != null) { d.frames(20); d.tap(f.GetFocusPosX(), f.GetFocusPosY()); }
				else d.frames(5);
			}
			GameStage st = stage(d);
			assertEquals(1, st.mTutorial);
			assertNotNull(st.GetTutorialScene());

			endGame(st, 4, 0);
			// The step is read straight after endGame, with no frame run in between.
			assertEquals(400, MainTutorial.getInstance().getTutorialStep());
			takePrize(d);
			WorldTourResultBoard board = waitFor(d, WorldTourResultBoard.class);
			assertNotNull(board);
			press(d, board, 1);
			waitForMenu(d);
			assertNull(find(d, GameStage.class));
			assertNotNull(find(d, MenuPage.class));
		} finally {
			d.close();
		}
	}

	/**
	 * Ready board start spends a lightning; a lost game's retry spends another and restarts at 0:0; a won round with
	 * rounds left offers "next", which starts the next match; its pause menu's settings save the option and
	 * "main menu" leaves the match.
	 */
	@Test
	public void worldTourReadyRetryNextAndPauseSettingsLeave() throws Exception
	{
		Device d = launch();
		try {
			finishTutorial(d);
			MainTournament.getInstance().setRound(0, 0, (byte) 2);	// a game with a round left
			// The count before the start is the base for the three later checks: one, two and
			// three lightnings fewer.
			long light = AssetHandler.getInstance().getLightning().getCount();
			// The menu event is raised directly instead of through a tap. The 40 frames give the
			// ready page time to come up before button 1001 is pressed.
			find(d, MainMenuHandler.class).onMainMenuEvent(null, 300008, 0, 0, 0);
			d.frames(40);
			press(d, find(d, WorldTourReadyPage.class), 1001);
			GameStage st = stage(d);
			assertEquals(1, MainData.getInstance().getGameType());
			assertEquals(light - 1, AssetHandler.getInstance().getLightning().getCount());

			endGame(st, 0, 4);
			WorldTourResultBoard board = waitFor(d, WorldTourResultBoard.class);
			press(d, board, 2);					// retry
			// The same st is kept after the retry. The zero check below reads this object's
			// counters, so the retry must restart this stage rather than build a new one.
			for (int i = 0; i < 60 && find(d, WorldTourResultBoard.class) != null; i++) d.frames(1);
			assertNull(find(d, WorldTourResultBoard.class));
			assertEquals(light - 2, AssetHandler.getInstance().getLightning().getCount());
			assertEquals(0, st.mGamePoint[0] + st.mGamePoint[1] + st.mGameScore[0] + st.mGameScore[1]);

			endGame(st, 4, 0);
			takePrize(d);
			press(d, waitFor(d, WorldTourResultBoard.class), 3);	// next
			// The loop waits until find returns anything other than the old stage, either null or
			// a new one, for at most 300 frames. stage() then waits for the new one.
			for (int i = 0; i < 300 && find(d, GameStage.class) == st; i++) d.frames(1);
			st = stage(d);
			assertNotNull(st);
			assertEquals(1, MainTournament.getInstance().getRound(0, 0));
			assertEquals(light - 3, AssetHandler.getInstance().getLightning().getCount());

			// The pause button is looked up under the stage itself. mPause is read right after the
			// tap's frames.
			press(d, st, 30022);				// pause
			assertTrue(st.mPause);
			press(d, waitFor(d, GameMenuBoard.class), 2);	// settings
			boolean bgm = MainOption.getInstance().getSoundBGM();
			// Item 2 of the setup board is matched as any BaseObject, not only a BaseButton. The
			// BGM option is read before the press so the check can expect it flipped.
			press(d, waitFor(d, GameSetupBoard.class), BaseObject.class, 2);
			assertEquals(!bgm, MainOption.getInstance().getSoundBGM());
			// find is enough here because the setup board is already up.
			press(d, find(d, GameSetupBoard.class), 1);
			d.frames(10);
			press(d, waitFor(d, GameMenuBoard.class), 3);	// main menu?
			press(d, waitFor(d, GlobalTextWindow.class), 10002);
			waitForMenu(d);
			assertNull(find(d, GameStage.class));
		} finally {
			d.close();
		}
	}

	/** Signed in (at the title of a later start), a won championship match submits its points and shows the result board; OK goes back to the menu. */
	@Test
	public void championshipWinShowsResultBoard() throws Exception
	{
		// The first Device only writes the sign-in option and saves it. The second Device starts
		// from that saved option, which is why isSignedIn can be asserted at its menu.
		Device d = launch();
		MainOption.getInstance().setGoogleSignOut(false);
		MainOption.getInstance().save();
		d.close();
		d = new Device(MainActivity.class, "us");
		try {
			waitFor(d, MenuPage.class);
			assertTrue(GameHelper.getInstance().isSignedIn());
			finishTutorial(d);
			long fist = AssetHandler.getInstance().getFist().getCount();
			find(d, MainMenuHandler.class).onMainMenuEvent(null, 300003, 3000001, -1, -1);
			d.frames(40);
			// Button 1002 is searched from the game root, since no page class is given for it.
			press(d, d.game, 1002);				// start
			GameStage st = stage(d);
			assertEquals(fist - 1, AssetHandler.getInstance().getFist().getCount());

			PromotionData.destory();				// no promotion window between the match and the menu
			endGame(st, 4, 0);
			ChampionshipResultBoard board = waitFor(d, ChampionshipResultBoard.class);
			assertNotNull(board);
			press(d, board, 1);
			waitForMenu(d);
			assertNull(find(d, GameStage.class));
		} finally {
			d.close();
		}
	}

	/** A lost boss match with a continue ticket offers the continue; it spends the ticket and starts again at 0:0. */
	@Test
	public void bossLossContinues() throws Exception
	{
		Device d = launch();
		try {
			finishTutorial(d);
			MainData.getInstance().addBossTicketCount(1);
			// One ticket of each kind is added. The later check expects zero continue tickets,
			// which holds only if the save started with none.
			MainData.getInstance().addBossContinueTicketCount(1);
			find(d, MainMenuHandler.class).onMainMenuEvent(null, 300009, 0, 0, 0);
			d.frames(40);
			// The entry is a GlobalIcon with user data 1020, so the BaseButton overload of press
			// would not find it.
			press(d, d.game, GlobalIcon.class, 1020);	// boss
			GameStage st = stage(d);
			assertEquals(6, MainData.getInstance().getGameType());

			endGame(st, 0, 4);
			BossResultBoard board = waitFor(d, BossResultBoard.class);
			press(d, board, 2);					// continue
			// The loop waits up to 60 frames for the board to go. The same st is then checked for
			// a 0:0 restart.
			for (int i = 0; i < 60 && find(d, BossResultBoard.class) != null; i++) d.frames(1);
			assertNull(find(d, BossResultBoard.class));
			assertEquals(0, MainData.getInstance().getBossContinueTicketCount());
			assertEquals(0, st.mGamePoint[0] + st.mGamePoint[1] + st.mGameScore[0] + st.mGameScore[1]);
		} finally {
			d.close();
		}
	}
}
