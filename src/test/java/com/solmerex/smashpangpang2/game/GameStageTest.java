/*
 * Runs the tennis game under Robolectric with no real GL: a proxy GL10 answers every call, and
 * frames are driven by calling onDrawFrame by hand. StartSingles goes from the title through the
 * menu's singles button to the GameStage that gets created. The tests then either step frames and
 * taps or set stage fields directly, to check serving, scoring, skill balls and the PVP disconnect
 * window.
 */
package com.solmerex.smashpangpang2.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solmerex.base.BaseObject;
import com.solmerex.base.BaseView;
import com.solmerex.filemanager.FileManager;
import com.solmerex.smashpangpang2.MainGame;
import com.solmerex.smashpangpang2.R;
import com.solmerex.smashpangpang2.menu.MainMenuPage;
import com.solmerex.wipi.WipiTools;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStageTest
{
	/**
	 * Every GL call returns 0 for int, false for boolean and null for anything else, so the game's
	 * rendering code runs without a real context.
	 */
	private final GL10 mGL = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
		(proxy, method, args) -> method.getReturnType() == int.class ? (Object)0 : method.getReturnType() == boolean.class ? (Object)false : null);

	private MainGame mGame;

	/** The shell's root in a GL view, with the surface calls and sound decoding the device would do. */
	private void StartShell() throws Exception
	{
		// Registers the raw sound resources with the device layer before the game starts loading
		// sounds.
		host.Device.registerSounds(R.raw.class);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		mGame = new MainGame(1280, 800, 1280, 800);
		// Builds the GL view around the game; the surface-created and surface-changed calls below
		// stand in for the device's own calls.
		new BaseView(activity, activity, true, false, false, mGame);
		mGame.onSurfaceCreated(mGL, null);
		mGame.onSurfaceChanged(mGL, 1280, 800);
		Frames(2);
	}

	private void Frames(int count)
	{
		for(int i = 0; i < count; i++)
			mGame.onDrawFrame(mGL);
	}

	private void Tap(int x, int y)
	{
		// Action 0 is down and 1 is up, each followed by one frame, so the press and the release
		// are handled on separate frames like a real tap.
		mGame.onTouchEvent(0, 0, x, y, x, y);
		Frames(1);
		mGame.onTouchEvent(1, 0, x, y, x, y);
		Frames(1);
	}

	private GameStage FindStage()
	{
		// Searches only the root's direct children and returns null if no stage has been created
		// yet.
		for(int i = 0; i < mGame.GetChildCount(); i++)
		{
			BaseObject o = mGame.GetChildByIdx(i);
			if(o instanceof GameStage)
				return (GameStage)o;
		}
		return null;
	}

	/** The showing messages end as they would on screen (the next serve's call too), then the user's court (0) wins a point. */
	private int UserPoint(GameStage stage)
	{
		// At most five rounds of destroying messages, in case ending one message shows another,
		// such as the next serve's call.
		for(int i = 0; i < 5 && stage.GetGameMessage() != null; i++)
			stage.GetGameMessage().Destroy();
		stage.SetPointUp(0);
		// The type of the message this point brings up: deuce, advantage or win.
		return stage.GetGameMessageType();
	}

	/** Title, then the menu's singles button: the stage the menu creates. */
	private GameStage StartSingles() throws Exception
	{
		StartShell();
		Tap(640, 400);					// title -> menu
		Tap(1140, 700);					// "단식경기" (BUTTON_6) at w-250, 100+550, 220x100
		// Sleeps in real time because the menu's load timer counts real milliseconds; 150 ms is
		// more than its 100.
		Thread.sleep(150);				// the menu's 100 ms load timer
		Frames(1);
		return FindStage();
	}

	/** Title, then the menu's singles button: the stage the menu creates runs its frames up to a serve in play. */
	@Test
	public void menuSinglesStartsAStageThatServesIntoPlay() throws Exception
	{
		GameStage stage = StartSingles();
		assertNotNull(stage);
		Frames(20);
		Tap(640, 400);					// skips the VS layer
		boolean play = false;
		for(int i = 0; i < 600 && !play; i++)
		{
			// Taps at frames 50, 150, 250 and so on, in case the user is the one who serves.
			if(i % 100 == 50)
				Tap(640, 600);			// a player's tap, for a serve of the user's
			Frames(1);
			play = stage.mGameState == GameStage.GAMESTATE_PLAY;
		}
		assertTrue(play);
	}

	/** 3-3 is deuce, 4-3 advantage, 5-3 a won game; the menu then counts the win in gamedata.sav. */
	@Test
	public void deuceAdvantageAndWinFeedTheMenuStreak() throws Exception
	{
		GameStage stage = StartSingles();
		int wins = stage.mWinCount;

		// Starting at 2-3, the user's points give 3-3 (deuce), then 4-3 (advantage), then 5-3
		// (game won).
		stage.mGamePoint[0] = 2;
		stage.mGamePoint[1] = 3;
		assertEquals(GameMessage.GAMEMESSAGETYPE_DEUCE, UserPoint(stage));
		assertEquals(GameMessage.GAMEMESSAGETYPE_ADVANTAGE, UserPoint(stage));
		assertEquals(GameMessage.GAMEMESSAGETYPE_WIN, UserPoint(stage));
		assertEquals(wins + 1, stage.mWinCount);

		// A new menu page reads and updates the save; gamedata.sav then holds 28 bytes.
		mGame.AddChild(new MainMenuPage(0, 0, 1280, 800));
		byte[] buf = new byte[28];
		assertEquals(28, new FileManager(mGame.mActivity).Read("gamedata.sav", buf, 0, 28));
		// Each field is a 4-byte int: the streak at byte 0 is 1, and the points at byte 4 are 0.
		assertEquals(1, WipiTools.GetIntFromByteArray(buf, 0));		// win streak
		assertEquals(0, WipiTools.GetIntFromByteArray(buf, 4));		// points cleared once counted
	}

	/** A touch on a full gauge gives the jumping power serve: its racket hits the ball on frame 43 and gravity comes back on 55. */
	@Test
	public void fullGaugeServeLeavesTheRacket() throws Exception
	{
		GameStage stage = StartSingles();
		Character user = stage.GetUserCharacter();
		// Makes the user the server, as if the user had won the coin toss, so the serve gauge is
		// the user's.
		stage.SetServiceCharacterVSLayer(user, stage.GetComCharacter());	// the VS layer's coin toss, won
		Frames(20);
		Tap(640, 400);					// skips the VS layer
		// Waits up to 600 frames for the gauge to appear and reach power 15.
		for(int i = 0; i < 600 && (stage.GetServiceGauge() == null || stage.GetServiceGauge().GetPower() < 15); i++)
			Frames(1);
		Tap(640, 600);					// touch-down on the full gauge
		assertEquals(Character.MOTION_SUB_POWER, user.CHARA_Motion);

		// Steps until the swing state ends, at most 100 frames; the state that follows must be
		// play.
		for(int i = 0; i < 100 && stage.mGameState == GameStage.GAMESTATE_SERVICE_SWING; i++)
			Frames(1);
		assertEquals(GameStage.GAMESTATE_PLAY, stage.mGameState);	// only the serve's hit (HitBall) starts play
		// Thirty more frames cover the point where gravity comes back on; 1.2 is the value it is
		// expected to have then.
		Frames(30);
		assertEquals(1.2f, user.mGravity, 0);
	}

	/** A rally's tornado shot, then a banana shot on the same ball: the ball steps on with the banana's model alone. */
	@Test
	public void skillBallStepsAfterTornadoTurnsToBanana() throws Exception
	{
		GameStage stage = StartSingles();
		// Adds a ball straight into the stage, so the test needs no rally.
		Ball ball = stage.AddBall(101, 208, -100, 451);
		ball.SetActiveSkill(6);
		ball.Step();
		// Switches the same ball from skill 6 to skill 1 between steps; afterwards the second
		// skill model is null.
		ball.SetActiveSkill(1);
		ball.Step();
		assertNull(ball.m3dObjectSkill2);
	}

	/** In a PVP match the opponent leaves the room: the next frame shows the window that gives the remaining player the win. */
	@Test
	public void opponentLeavingPvpShowsTheWinWindow() throws Exception
	{
		GameStage stage = StartSingles();
		// Sets the PVP fields by hand, so the stage treats this as a network match without any
		// connection.
		stage.mPVP = true;
		stage.mNetworkMyID = "me";
		stage.onPeerLeft("opponent");
		// The window appears on the next frame, not during onPeerLeft itself.
		Frames(1);
		assertNotNull(stage.GetChild(GameStage.OBJECTTYPE_TEXTWINDOW_DISCONNECT2));
	}
}
