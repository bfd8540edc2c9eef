/*
 * Drives whole start-ups through Device, which wraps MainActivity under Robolectric at a 1280×800
 * landscape configuration and runs frames, taps and back presses. setUp copies the server data
 * into a temporary folder and starts StandInServers on it, so a test can edit
 * gameserver.properties or gdpr.properties with setProperty before launching. waitFor runs frames
 * until a page or window object appears, and tap presses the centre of a game object. Tests close
 * a Device and open a new one to model a restart, reading the same activity's files and the
 * singletons' state between starts.
 */
package com.alrevio.aceoftennis.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.data.MainSubData;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.data.MainTournament;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.moregames.TermsActivity;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.global.QuitWindow;
import com.alrevio.aceoftennis.page.menu.MenuPage;
import com.alrevio.aceoftennis.page.menu.social.OptionWindow;
import com.alrevio.aceoftennis.page.menu.social.SocialPage;
import com.alrevio.aceoftennis.page.title.TitlePage;
import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;

import google.GameHelper;

import host.Device;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StandInServers;

/** The start-up jobs as a player meets them: launch, GDPR and Korean consent pages, title to menu, saves, forced update, quit prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class BootJobsTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	private File data;
	private StandInServers servers;
	/**
	 * Each test assigns the Device it is using, and tearDown closes the last one left open.
	 */
	private Device device;

	@Before
	public void setUp() throws Exception
	{
		// a copy of the stand-ins' data, so a test may change what the servers answer
		data = tmp.newFolder("data");
		Path from = new File("stubs/server/data").toPath();
		try (Stream<Path> s = Files.walk(from)) {
			for (Path p : (Iterable<Path>) s::iterator)
				Files.copy(p, data.toPath().resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
		servers = StandInServers.start(data, 0, 0).pointHere();
	}

	@After
	public void tearDown()
	{
		if (device != null) device.close();
		servers.stop();
	}

	private void setProperty(String file, String key, String value) throws Exception
	{
		Path p = data.toPath().resolve(file);
		StringBuilder sb = new StringBuilder();
		for (String line : Files.readAllLines(p)) sb.append(line.startsWith(key + "=") ? key + "=" + value : line).append('\n');
		Files.write(p, sb.toString().getBytes("UTF-8"));
	}

	/** Runs frames until an object of the class is up (at most about 15 s). */
	private <T> T waitFor(Class<T> cls)
	{
		// At most 450 single frames; it returns null on timeout, so callers assert the result is
		// not null.
		for (int i = 0; i < 450 && device.find(cls) == null; i++) device.frames(1);
		return device.find(cls);
	}

	/** Taps the middle of a game object, as a finger would. */
	private void tap(BaseObject o)
	{
		XYWHi s = o.GetScreenXYWHi();
		// Integer centre of the object's screen rectangle; for X 100 and W 51 it taps x 125.
		device.tap(s.X + s.W / 2, s.Y + s.H / 2);
	}

	private Activity activity()
	{
		// The controller's activity stays reachable after device.close(), which lets tests inspect
		// its files between starts.
		return device.controller.get();
	}

	/**
	 * A first start outside the EU and Korea goes title, server clock, save, daily bookkeeping, loading, menu, signed
	 * out (the first-run option). After choosing to sign in, the next start signs in and keeps that progress,
	 * now saved for the player locally and in the cloud. Coming back on a new phone (no local files), the
	 * start loads the cloud save. Back on the menu then asks to quit; the store button opens the store search and
	 * closes the question; yes ends the game.
	 */
	@Test
	public void firstStart_signInKeepsProgress_cloudSaveLoaded_quitPromptOnMenu() throws Exception
	{
		// A country outside the EU and Korea, so neither the GDPR nor the Korean consent page
		// comes up.
		device = new Device(MainActivity.class, "us");
		assertNotNull(device.find(TitlePage.class));
		assertNotNull(waitFor(MenuPage.class));
		assertFalse(GameHelper.getInstance().isSignedIn());
		// The connect time is checked against game time with a 60000 ms tolerance.
		assertEquals(MainTime.getInstance().getGameTime().getTime(), MainData.getInstance().getConnectTime(), 60000);
		assertEquals(1, MainSubData.getInstance().getAttendanceCount());
		assertTrue(activity().getFileStreamPath("unknown.sav").exists());
		// Progress is marked here and saved through PacketHandler, so the next start has something
		// to keep.
		MainTutorial.getInstance().setTutorialStep(9999);
		MainTournament.getInstance().setOpenedGame(1);
		PacketHandler.getInstance().save();
		// the sign-in window's choice, kept for the next start
		MainOption.getInstance().setGoogleSignOut(false);
		MainOption.getInstance().save();
		device.close();
		// Reset in memory after the close, so getOpenedGame returning 1 after the next start can
		// only come from a load.
		MainTournament.getInstance().setOpenedGame(0);

		device = new Device(MainActivity.class, "us");
		assertNotNull(waitFor(MenuPage.class));
		assertTrue(GameHelper.getInstance().isSignedIn());
		assertEquals(1, MainTournament.getInstance().getOpenedGame());
		assertTrue(new File(activity().getFilesDir(), "gms_snapshots").exists());
		device.close();

		// Every local .sav except mainoption.sav is deleted, so the sign-in choice survives but
		// local progress does not; with tutorial and opened game also reset, the asserts below can
		// only pass through the cloud snapshot.
		for (File f : activity().getFilesDir().listFiles((dir, name) -> name.endsWith(".sav") && !name.equals("mainoption.sav"))) assertTrue(f.delete());
		MainTutorial.getInstance().setTutorialStep(0);
		MainTournament.getInstance().setOpenedGame(0);
		device = new Device(MainActivity.class, "us");
		assertNotNull(waitFor(MenuPage.class));
		assertTrue(MainTutorial.getInstance().isFinishTutorial());
		assertEquals(1, MainTournament.getInstance().getOpenedGame());

		// back closes the menu's popups (update reward, quest, notices) one by one, then asks to quit
		for (int i = 0; i < 10 && device.find(QuitWindow.class) == null; i++) {
			device.frames(20);
			device.back();
		}
		QuitWindow quit = device.find(QuitWindow.class);
		assertNotNull(quit);
		assertNotNull(device.find(MenuPage.class));
		device.frames(5);
		// Drains any earlier started intent, so the next getNextStartedActivity call returns the
		// one the tap starts.
		shadowOf(activity()).getNextStartedActivity();
		// Child 10003 of the quit prompt is the store button.
		tap(quit.GetChild(10003));
		Intent search = shadowOf(activity()).getNextStartedActivity();
		assertTrue(search.getDataString().startsWith("market://search"));
		device.frames(20);
		assertNull(device.find(QuitWindow.class));

		device.back();
		quit = device.find(QuitWindow.class);
		device.frames(5);
		// Child 10002 is the yes button, which finishes the activity.
		tap(quit.GetChild(10002));
		assertTrue(activity().isFinishing());
	}

	/**
	 * A save file cut short (its write broken off) is not read as a new game without a word: the title says the
	 * save is broken and offers to start the save again; yes goes on to the menu.
	 */
	@Test
	public void brokenSaveIsReported_startingAgainGoesToMenu() throws Exception
	{
		device = new Device(MainActivity.class, "us");
		assertNotNull(waitFor(MenuPage.class));
		device.close();
		// The path is taken after close, so the truncation hits the file the next start reads.
		Path save = activity().getFileStreamPath("unknown.sav").toPath();
		byte[] bytes = Files.readAllBytes(save);
		// Drops the last five bytes, as a write broken off before its end would.
		Files.write(save, Arrays.copyOf(bytes, bytes.length - 5));

		device = new Device(MainActivity.class, "us");
		LocalTextWindow error = waitFor(LocalTextWindow.class);
		assertNotNull(error);
		assertNull(device.find(MenuPage.class));
		device.frames(30);
		tap(error.GetChild(10002));
		device.frames(30);
		LocalTextWindow again = device.find(LocalTextWindow.class);
		// The second window must be a new object, the offer to start again, not the error window
		// still open.
		assertTrue(again != null && again != error);
		tap(again.GetChild(10002));
		assertNotNull(waitFor(MenuPage.class));
	}

	/** The server's required version is above the app's: the update window; yes opens the store page and ends. */
	@Test
	public void forcedUpdateWindowOpensStoreAndEnds() throws Exception
	{
		// The required version is raised as well as the latest one, so the app's version falls
		// below it and the forced path is taken.
		setProperty("gameserver.properties", "version.required", "9.0.0");
		setProperty("gameserver.properties", "version.latest", "9.0.0");
		device = new Device(MainActivity.class, "us");
		LocalTextWindow update = waitFor(LocalTextWindow.class);
		assertNotNull(update);
		device.frames(30);
		// Drains earlier intents, so the intent read after the tap is the store page.
		shadowOf(activity()).getNextStartedActivity();
		tap(update.GetChild(10002));
		Intent store = shadowOf(activity()).getNextStartedActivity();
		assertEquals("market://details?id=com.alrevio.aceoftennis", store.getDataString());
		assertTrue(activity().isFinishing());
	}

	/**
	 * No phone network country: the GDPR server says EU; OK stores the consent and the game starts. The options'
	 * GDPR button opens the consent dialog; its cancel opens the notice, whose OK withdraws the consent and ends.
	 */
	@Test
	public void gdprConsentAndWithdrawal() throws Exception
	{
		setProperty("gdpr.properties", "country.127.0.0.1", "de");
		device = new Device(MainActivity.class, "");
		// The consent dialog comes from a server answer, so frames run for up to 100 rounds until
		// it shows.
		for (int i = 0; i < 100 && device.dialog() == null; i++) device.frames(1);
		assertNotNull(device.dialog());
		assertNull(device.find(TitlePage.class));
		assertTrue(device.press("Button_Ok"));
		File consent = activity().getFileStreamPath("gdrp.dat");
		assertTrue(consent.isFile());
		assertNotNull(waitFor(MenuPage.class));
		device.frames(30);

		// a second start while the game runs (the widget or a notification tapped) finishes at once and leaves the
		// running game as it was: the options still offer the withdrawal
		ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, new Intent(activity(), MainActivity.class)).setup();
		assertTrue(second.get().isFinishing());
		second.pause().stop().destroy();

		// Opening the social window with 7000005 is what brings up OptionWindow in this test.
		device.find(SocialPage.class).makeSocialWindow(7000005);
		OptionWindow option = waitFor(OptionWindow.class);
		device.frames(20);
		assertNotNull(option.GetChild(1007));
		tap(option.GetChild(1007));
		device.frames(5);
		assertTrue(device.press("Button_Cancel"));
		device.frames(5);
		assertTrue(device.press("Button_Ok"));
		assertFalse(consent.exists());
		assertTrue(activity().isFinishing());
	}

	/** The consent dialog's X ends the game without starting it. */
	@Test
	public void gdprCloseEnds() throws Exception
	{
		// With "de" the consent dialog is already showing when the constructor returns, so X is
		// pressed without running frames.
		device = new Device(MainActivity.class, "de");
		assertTrue(device.press("Button_X"));
		assertTrue(activity().isFinishing());
		assertFalse(activity().getFileStreamPath("gdrp.dat").exists());
	}

	/** Korea without the agreement file: the terms page; ticking both boxes saves it and the game starts. */
	@Test
	public void koreanTermsAcceptedStartsGame() throws Exception
	{
		device = new Device(MainActivity.class, "kr");
		// The Korean start opens TermsActivity before the title page is built.
		Intent terms = shadowOf(activity()).getNextStartedActivity();
		assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
		assertNull(device.find(TitlePage.class));

		ActivityController<TermsActivity> page = Robolectric.buildActivity(TermsActivity.class, terms).setup();
		CheckBox[] boxes = checkBoxes(page.get().getWindow().getDecorView());
		boxes[0].performClick();
		boxes[1].performClick();
		assertTrue(page.get().isFinishing());
		// The test hands the terms page's result code back to the main activity itself, then runs
		// frames so the game can act on it.
		shadowOf(activity()).receiveResult(terms, shadowOf(page.get()).getResultCode(), null);
		device.frames(5);
		assertTrue(activity().getFileStreamPath("agreed_use.dat").exists());
		assertNotNull(device.find(TitlePage.class));
	}

	/**
	 * Walks the view tree breadth first, so boxes[0] and boxes[1] are the first two check boxes
	 * met level by level.
	 */
	private static CheckBox[] checkBoxes(View v)
	{
		List<CheckBox> l = new ArrayList<>();
		ArrayDeque<View> q = new ArrayDeque<>();
		q.add(v);
		while (!q.isEmpty()) {
			View c = q.poll();
			if (c instanceof CheckBox) l.add((CheckBox) c);
			if (c instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) c).getChildCount(); i++) q.add(((ViewGroup) c).getChildAt(i));
		}
		return l.toArray(new CheckBox[0]);
	}
}
