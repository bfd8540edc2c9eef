/*
 * Drives MainActivity and its MainGame under Robolectric with no real GL thread: launch builds the
 * activity, then calls the surface callbacks and draws frames by hand against a GL10 proxy. frames
 * runs the main looper's pending work before each onDrawFrame, so work posted between frames is
 * seen by the next one. Each test starts from launch, and tearDown calls close so the activity is
 * always torn down, even when a test closed and relaunched it.
 */
package com.alrevio.aceoftennis.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.page.LoadingPage;
import com.alrevio.aceoftennis.page.PageHandler;
import com.alrevio.aceoftennis.page.global.QuitWindow;
import com.alrevio.aceoftennis.page.title.TitlePage;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainGameTest
{
	private ActivityController<MainActivity> mController;
	private MainGame mMG;
	/**
	 * A dynamic proxy answers every GL10 call without drawing: int methods return 0, boolean
	 * methods false, and all others null.
	 */
	private final GL10 mGl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getReturnType() == int.class ? Integer.valueOf(0)
					: method.getReturnType() == boolean.class ? Boolean.FALSE : null);

	/** Launches the activity outside the EU and Korea, then does the GL thread's part. */
	private void launch()
	{
		// The controller is built but not yet created, so the network country can be set before
		// onCreate reads it.
		mController = Robolectric.buildActivity(MainActivity.class);
		TelephonyManager tm = (TelephonyManager) mController.get().getSystemService(Context.TELEPHONY_SERVICE);
		// This must come before setup(), which runs onCreate through resume; set later, the
		// country would not be seen at start.
		shadowOf(tm).setNetworkCountryIso("us");
		mController.setup();
		// MainGame.getTopParent() is read only after setup(), once the activity has made the game.
		mMG = MainGame.getTopParent();
		// The GL thread's callbacks are called here by hand, with a null EGLConfig and the
		// 1280x800 size that the @Config qualifiers set.
		mMG.onSurfaceCreated(mGl, null);
		mMG.onSurfaceChanged(mGl, 1280, 800);
		frames(2);
	}

	/**
	 * Each pass first drains the main looper and then draws one frame, so a back press or other
	 * posted work is handled before the frame that checks it.
	 */
	private void frames(int count)
	{
		for (int i = 0; i < count; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			mMG.onDrawFrame(mGl);
		}
	}

	private void close()
	{
		// The null check and reset make close safe to call twice: savedOptionsAreLoadedAtStart
		// closes once itself and tearDown closes again.
		if (mController != null) {
			mController.pause().stop().destroy();
			mController = null;
		}
	}

	@After
	public void tearDown()
	{
		close();
	}

	/** The activity creates MainGame; its first frames put the page handler (child 100001) and the title page up. */
	@Test
	public void firstFramesPutPageHandlerAndTitleUp()
	{
		launch();
		PageHandler handler = mMG.GetPageHandler();
		assertTrue(mMG.GetChild(100001) == handler && handler != null);
		assertTrue(handler.GetChild(100002) instanceof TitlePage);
	}

	/** Back on the title asks to quit and back again closes the question; a tutorial skip's back press asks nothing. */
	@Test
	public void backOnTitleOpensQuitWindowUnlessTutorialSkip()
	{
		launch();
		mController.get().onBackPressed();
		frames(1);
		assertTrue(mMG.GetChild(100012) instanceof QuitWindow);

		mController.get().onBackPressed();
		frames(1);
		assertNull(mMG.GetChild(100012));

		// This back press goes straight to MainGame instead of through the activity, and
		// stepQuitWindow is called before any frame runs; after two frames slot 100012 must still
		// be empty.
		mMG.onBackPressed();
		mMG.stepQuitWindow();
		frames(2);
		assertNull(mMG.GetChild(100012));
	}

	/** After the interstitial the loading page of the stored type is started. */
	@Test
	public void interstitialGoesOnToLoadingPage()
	{
		launch();
		// The interstitial is marked visible with type 4 and the "full_game" key; two frames later
		// the page handler must hold a LoadingPage at child 101.
		mMG.SetAdFullVisible(true, 4, "full_game");
		frames(2);
		assertTrue(mMG.GetPageHandler().GetChild(101) instanceof LoadingPage);
	}

	/** Options saved in one run are loaded by the next start of the game. */
	@Test
	public void savedOptionsAreLoadedAtStart()
	{
		launch();
		MainOption.getInstance().setSoundBGM(false);
		MainOption.getInstance().save();
		// The in-memory value is set back to true after saving, so the check after relaunch passes
		// only if the saved false is read back at start.
		MainOption.getInstance().setSoundBGM(true);
		close();

		launch();
		assertFalse(MainOption.getInstance().getSoundBGM());
	}
}
