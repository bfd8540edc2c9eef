/*
 * Robolectric tests that drive the game through a Device: each test launches an activity on a
 * 1280x800 landscape screen, advances frames, taps screen points, then checks the page objects it
 * finds, the intents started and the data singletons. The servers run for every test from the data
 * folder. newProcess clears the statics that would carry sign-in and downloads from one launch
 * into the next, so two launches in one test act as a restart. The cloud test skips the activity
 * and calls PacketHandler directly, running background tasks on the calling thread.
 */
package com.alrevio.aceoftennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.moregames.CommonDL;
import com.alrevio.aceoftennis.moregames.CrossPromotionData;
import com.alrevio.aceoftennis.moregames.CrossPromotionWindow;
import com.alrevio.aceoftennis.moregames.MoreGamesBanner;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.page.global.GlobalSaveFile;
import com.alrevio.aceoftennis.page.menu.MenuPage;
import com.alrevio.aceoftennis.page.menu.mainmenu.GoogleSignWindow;
import com.alrevio.aceoftennis.page.title.TitlePage;
import com.alrevio.aceoftennis.promotion.PromotionData;
import com.alrevio.aceoftennis.promotion.PromotionWindow;
import com.solmerex.base.BaseObject;
import com.solmerex.base.TextLine;
import com.solmerex.base.Timer;
import com.solmerex.filemanager.FileManager;
import com.solmerex.resmanager.RmAssetsStatic;
import com.solmerex.smashpangpang2.ShellActivity;
import com.solmerex.smashpangpang2.game.GameMessage;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.menu.MainMenuPage;
import com.solmerex.wipi.WipiTools;

import google.GameHelper;

import host.Device;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.StandInServers;

/** Multiplay, saves, the more-games banner, the promotion windows and the engine's shell, as a player runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class NetJobsTest
{
	private StandInServers mServers;
	private Device mDevice;

	@Before
	public void setUp() throws Exception
	{
		// The servers come up before anything else. newProcess then clears statics that a test run
		// earlier in the same process may have left.
		mServers = StandInServers.start(new File("stubs/server/data"), 0, 0).pointHere();
		newProcess();
	}

	@After
	public void tearDown()
	{
		// The cloud test never calls launch, so mDevice can be null here. The servers stop last,
		// after the device is gone.
		if (mDevice != null) mDevice.close();
		mServers.stop();
	}

	/** What a new process starts without: the sign-in and statics one run leaves behind (data singletons are reloaded by the title). */
	private static void newProcess()
	{
		// Destroying the helper drops the singleton, so the next launch begins signed out, with no
		// reconnect on start.
		GameHelper.getInstance().destroy();
		MenuPage.init();
		CommonDL.More_CloseDLSvr();
		PromotionData.destory();
		CrossPromotionData.destory();
	}

	private Device launch(Class<? extends com.solmerex.base.BaseActivity> activity) throws Exception
	{
		// Closes the earlier device first, so a second launch in one test replaces it, as the
		// restart in the save test does.
		if (mDevice != null) mDevice.close();
		mDevice = new Device(activity, "us");
		return mDevice;
	}

	/** Frames until the menu page is up (a title and loading come first). */
	private MenuPage toMenu(Device d)
	{
		// Waits at most 60 rounds of 10 frames, 600 frames in all, then the assertion fails if no
		// menu page has appeared.
		for (int i = 0; i < 60 && d.find(MenuPage.class) == null; i++) d.frames(10);
		assertNotNull(d.find(MenuPage.class));
		return d.find(MenuPage.class);
	}

	/** The tutorial is done and the first quest started (as the menu does then), saved as the option window saves (12300). */
	private static void finishTutorial(Device d)
	{
		// The step is set directly rather than played. The later tests expect the same 9999 after
		// reading a save back.
		MainTutorial.getInstance().setTutorialStep(9999);
		QuestData.getInstance().startFirstQuest();
		PacketHandler.getInstance().setPacket(12300);
		PacketHandler.getInstance().send(null);
		// Frames after the send let the game step with the packet pending before the caller goes
		// on.
		d.frames(5);
	}

	/** The menu's popups that these jobs don't use (update reward, attendance, daily mission...) are closed as they come. */
	private static void skipPopups(Device d)
	{
		// Ends after 15 frames in a row with no must-touch child under the menu page or the game
		// root, or after 300 frames in all. Each popup found is released and the quiet count
		// starts over.
		for (int quiet = 0, i = 0; quiet < 15 && i < 300; i++) {
			d.frames(1);
			BaseObject found = null;
			for (BaseObject parent : new BaseObject[] { d.find(MenuPage.class), d.game })
				for (int k = 0; parent != null && k < parent.GetChildCount(); k++)
					if (parent.GetChildByIdx(k).GetMustTouch()) found = parent.GetChildByIdx(k);
			if (found == null) { quiet++; continue; }
			found.Release();
			quiet = 0;
		}
	}

	/**
	 * Joins the text of direct TextLine children, with '|' after each, so that contains can look
	 * for a phrase. Deeper children are not read.
	 */
	private static String texts(BaseObject o)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < o.GetChildCount(); i++)
			if (o.GetChildByIdx(i) instanceof TextLine) sb.append(((TextLine) o.GetChildByIdx(i)).GetText()).append('|');
		return sb.toString();
	}

	/** Menu "Play", then the multiplay icon: the network board with its four buttons. */
	private static void openMultiplay(Device d)
	{
		// Points are on the 1280x800 screen; the frames after each tap let the next board settle
		// before it is tapped.
		d.tap(921, 718);
		d.frames(20);
		d.tap(335, 598);
		d.frames(30);
	}

	/**
	 * Signed out (the first run's default), a multiplay button asks to sign in; the login goes through the title and
	 * back to the menu. Then invite opens the opponent picker, whose choice makes a room and the wait window; the
	 * inbox opens the invitation inbox; quick game waits for an opponent, and when its timer runs out the game
	 * offers the computer, whose match starts as game type 4. Leaving that match shows the promotion the server offers.
	 */
	@Test
	public void multiplay_signIn_invite_inbox_quickGameFallsBackToAI_thenPromotion() throws Exception
	{
		Device d = launch(MainActivity.class);
		toMenu(d);
		finishTutorial(d);
		skipPopups(d);
		// newProcess destroyed the helper, so the first launch is signed out.
		assertTrue(!GameHelper.getInstance().isSignedIn());

		openMultiplay(d);
		d.tap(757, 235);									// quick game
		GoogleSignWindow sign = d.find(GoogleSignWindow.class);
		assertNotNull(sign);
		// The login button is 194,75 inside the window, so the tap follows wherever the window is
		// placed.
		d.tap(sign.GetScreenX() + 194, sign.GetScreenY() + 75);	// login
		// Sign-in goes back through the title page, so the loop waits for it before toMenu waits
		// for the menu again.
		for (int i = 0; i < 30 && d.find(TitlePage.class) == null; i++) d.frames(5);
		toMenu(d);
		skipPopups(d);
		assertTrue(GameHelper.getInstance().isSignedIn());

		// The multiplay windows appear as children of this object: 107 is the wait window and 113
		// the computer offer, as the assertions below use them.
		BaseObject handler = d.game.GetChild(100001);
		// The shadow records each activity started for a result, so the test can answer as the
		// picker would.
		ShadowActivity activity = shadowOf(d.controller.get());
		openMultiplay(d);
		d.tap(757, 385);									// invite
		ShadowActivity.IntentForResult pick = activity.getNextStartedActivityForResult();
		assertEquals(900080001, pick.requestCode);
		// The picker's answer carries one chosen player id under "players".
		Intent chosen = new Intent().putStringArrayListExtra("players", new ArrayList<>(Arrays.asList("p_friend")));
		activity.receiveResult(pick.intent, Activity.RESULT_OK, chosen);
		d.frames(5);
		assertNotNull(handler.GetChild(107));				// waiting for the invited player, who never comes
		// Back cancels the wait, and the frames let its window close.
		d.back();											// cancel
		d.frames(20);
		assertNull(handler.GetChild(107));

		d.tap(757, 535);									// inbox
		ShadowActivity.IntentForResult inbox = activity.getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_INVITATIONS", inbox.intent.getAction());
		// A cancelled inbox must leave no wait window behind.
		activity.receiveResult(inbox.intent, Activity.RESULT_CANCELED, null);
		d.frames(5);
		assertNull(handler.GetChild(107));

		d.tap(757, 235);									// quick game
		assertNotNull(handler.GetChild(107));
		// Timer 202 of the handler counts the wait. Setting its private mEndTime to now through
		// reflection ends it without the real 30 seconds.
		Timer wait = handler.GetTimer(202);
		Field end = Timer.class.getDeclaredField("mEndTime");	// the 30 s pass
		end.setAccessible(true);
		end.setLong(wait, System.currentTimeMillis());
		// Three frames are enough for the handler to see the ended timer, close the wait window
		// and open the offer.
		d.frames(3);
		assertNull(handler.GetChild(107));
		assertNotNull(handler.GetChild(113));				// play against the computer?
		d.frames(10);										// the window slides in
		d.tap(814, 503);									// yes
		// Up to 150 frames for the match to load before the stage must exist.
		for (int i = 0; i < 30 && d.find(GameStage.class) == null; i++) d.frames(5);
		assertNotNull(d.find(GameStage.class));
		assertEquals(4, MainData.getInstance().getGameType());

		// The promotion must be ready before the exit that is expected to show it.
		assertTrue(PromotionData.check());
		// At most 10 taps in the middle, stopping as soon as the stage's child 30036 is gone.
		for (int i = 0; i < 10 && d.find(GameStage.class).GetChild(30036) != null; i++) d.tap(640, 400);	// past the VS layer
		// Exit is called directly instead of tapping the result board.
		d.find(GameStage.class).Exit(false);				// the result board's exit
		d.frames(3);
		assertNotNull(d.find(PromotionWindow.class));
		// Back closes the promotion at once, with no frames in between.
		d.back();
		assertNull(d.find(PromotionWindow.class));
		toMenu(d);
	}

	/**
	 * A finished tutorial saved in one run is read back from the local save by the next (signed out). On that
	 * next start the title shows the downloaded more-games banner, whose tap opens its store page, and the menu
	 * opens with the cross-promotion the server offers.
	 */
	@Test
	public void localSaveReadBackAfterRestart_withMoreGamesBannerAndCrossPromotion() throws Exception
	{
		Device d = launch(MainActivity.class);
		toMenu(d);
		finishTutorial(d);
		// The save must be on disk before the restart, or the second launch would have nothing to
		// read.
		assertTrue(new File(d.controller.get().getFilesDir(), "unknown.sav").exists());	// signed out: no player id
		// Resetting the step in memory means the 9999 checked later can come only from the file.
		MainTutorial.getInstance().setTutorialStep(0);
		newProcess();

		d = launch(MainActivity.class);
		// Up to 200 frames for the banner to download and appear.
		for (int i = 0; i < 100 && d.find(MoreGamesBanner.class) == null; i++) d.frames(2);
		MoreGamesBanner banner = d.find(MoreGamesBanner.class);
		assertNotNull(banner);
		// Waits until the banner's top reaches -15, at most 60 frames, so that the tap at y 100
		// lands on it.
		for (int i = 0; i < 60 && banner.GetScreenY() < -15; i++) d.frames(1);	// slides in from the top
		d.tap(640, 100);
		// The shadow records the store intent instead of opening anything.
		Intent store = shadowOf(d.controller.get()).getNextStartedActivity();
		assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id=com.example."));

		toMenu(d);
		// The menu has read the save, since memory held 0 before the restart.
		assertEquals(9999, MainTutorial.getInstance().getTutorialStep());
		for (int i = 0; i < 20 && d.find(CrossPromotionWindow.class) == null; i++) d.frames(2);
		assertNotNull(d.find(CrossPromotionWindow.class));
		d.tap(640, 400);									// its picture opens the promoted game's store page
		store = shadowOf(d.controller.get()).getNextStartedActivity();
		assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id=com.example."));
	}

	/**
	 * Signed in, a load (10200) enables the cloud; a save (12300) writes the local file and the snapshot; with the
	 * local files gone, the next load restores the data from the snapshot.
	 */
	@Test
	public void cloudSave_snapshotUploadedAndDownloadedThroughPacketHandler()
	{
		// AsyncTasks run on the calling thread, so the save and load work finishes inside each
		// send.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A bare Activity runs none of the game's pages; only the save file, the assets, the
		// helper and the packet handler are set up below.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RmAssetsStatic.Init(activity);
		GlobalSaveFile.Init(new FileManager(activity));
		GameHelper.getInstance().init(activity);
		// init must come first. Idling the main looper lets the sign-in callbacks run before any
		// packet is sent.
		GameHelper.getInstance().beginUserInitiatedSignIn();
		shadowOf(Looper.getMainLooper()).idle();
		PacketHandler ph = PacketHandler.getInstance();
		ph.setActivity(activity);

		send(ph, 10200);
		MainTutorial.getInstance().setTutorialStep(9999);
		QuestData.getInstance().startFirstQuest();
		send(ph, 12300);
		// The filter takes the .sav files and sd_logid.dat. Each one must delete, so the next load
		// finds no local copy.
		File[] files = activity.getFilesDir().listFiles((dir, name) -> name.endsWith(".sav") || name.equals("sd_logid.dat"));
		assertTrue(files.length > 0);
		for (File f : files) assertTrue(f.delete());

		// Step 0 in memory means a 9999 afterwards can only come from the snapshot.
		MainTutorial.getInstance().setTutorialStep(0);
		send(ph, 10200);
		assertEquals(9999, MainTutorial.getInstance().getTutorialStep());
		// GlobalSaveFile was set up here directly and no device closes it, so it is destroyed
		// before the test ends.
		GlobalSaveFile.destroy();
	}

	private static void send(PacketHandler ph, int packet)
	{
		ph.setPacket(packet);
		ph.send(null);
		// Three Steps, each followed by idling the main looper, so that work the packet posts to
		// the main thread runs between steps.
		for (int i = 0; i < 3; i++) {
			ph.Step();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * The shell: title, then the menu counts the last won match from gamedata.sav into the win streak; doubles
	 * starts a match; won, its prize and result boards lead back to the menu, one win longer.
	 */
	@Test
	public void shell_menuStreakFromSave_doublesMatch_backToMenu() throws Exception
	{
		byte[] buf = new byte[28];
		WipiTools.IntToByteArray(buf, 2, 0);				// streak 2, last match won 4-0
		WipiTools.IntToByteArray(buf, 4, 4);
		// Written before the launch, so the shell finds the file when it starts.
		new FileManager(RuntimeEnvironment.getApplication()).Write("gamedata.sav", buf, 0, 28);

		Device d = launch(ShellActivity.class);
		// One tap in the middle passes the title.
		d.tap(640, 400);
		assertTrue(texts(d.find(MainMenuPage.class)).contains("3연승"));

		d.tap(1140, 590);									// 복식경기 (doubles)
		d.frames(5);
		GameStage stage = d.find(GameStage.class);
		assertNotNull(stage);
		// Each round clears up to five pending messages, then gives side 0 a point. It stops at
		// the win message or after 12 points.
		for (int g = 0; g < 12 && stage.GetGameMessageType() != GameMessage.GAMEMESSAGETYPE_WIN; g++) {
			// Messages are destroyed rather than waited out, so points can be added with no frames
			// between them.
			for (int i = 0; i < 5 && stage.GetGameMessage() != null; i++) stage.GetGameMessage().Destroy();
			stage.SetPointUp(0);
		}
		for (int i = 0; i < 5 && stage.GetGameMessage() != null; i++) stage.GetGameMessage().Destroy();
		for (int i = 0; i < 12 && d.find(MainMenuPage.class) == null; i++) {
			d.frames(30);
			// Thirty frames before each try. Even tries tap a prize box and odd ones press back,
			// until the menu page returns or 12 tries pass.
			if (i % 2 == 0) d.tap(265, 500); else d.back();	// a prize box, then the boards' close
		}
		// One more win than before the match, read from the menu's own text lines.
		assertTrue(texts(d.find(MainMenuPage.class)).contains("4연승"));
	}
}
