/*
 * Exercises the game's network clients end to end against servers that StandInServers starts on a
 * per-test copy of stubs/server/data. setUp copies that data into a temporary folder and starts
 * the servers on it. It moves the default time zone to New York and clears the static promotion,
 * cross-promotion, download and download-page state. tearDown then undoes the activity, the
 * servers and the zone. launch brings MainActivity up under Robolectric with a Korean network
 * country and a do-nothing GL proxy, and serverCheck runs one Step of the title's server check.
 * Each test either edits the copied property files before launching or stops the servers to reach
 * the clients' fallbacks.
 */
package com.alrevio.aceoftennis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.main.gdpr.GDPRProc;
import com.alrevio.aceoftennis.moregames.CommonDL;
import com.alrevio.aceoftennis.moregames.CrossPromotionData;
import com.alrevio.aceoftennis.moregames.DLInfo;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.title.TitleGameServerProc;
import com.alrevio.aceoftennis.promotion.PromotionData;
import com.solmerex.network.FileDownload;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Optional;
import java.util.TimeZone;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServers;

/** The game's server clients against the stand-in servers (stubs/server), up and down. */
@RunWith(RobolectricTestRunner.class)
public class OutsideServersTest
{
	/**
	 * Nine hours in milliseconds (9 × 3600 × 1000 = 32,400,000), added to UTC epoch millis to get
	 * the value the tests expect from getGameTime().getTime().
	 */
	private static final long KST = 9 * 3600 * 1000L;

	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	private File data;
	private StandInServers servers;
	private ActivityController<MainActivity> controller;
	/**
	 * Read at construction, before setUp changes the JVM-wide default, so tearDown can put back
	 * the zone the run started with.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void setUp() throws Exception
	{
		// a copy of the stand-ins' data, so a test may change what the servers hold
		data = tmp.newFolder("data");
		Path from = new File("stubs/server/data").toPath();
		try (Stream<Path> s = Files.walk(from)) {
			// Files.walk yields the root first and every directory before its contents, so each
			// directory exists in the copy before its files arrive; REPLACE_EXISTING covers the
			// root, which newFolder already created.
			for (Path p : (Iterable<Path>) s::iterator)
				Files.copy(p, data.toPath().resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
		// The servers serve the copy, so setProperty edits made before launch are what they
		// answer.
		servers = StandInServers.start(data, 0, 0).pointHere();
		// a zone away from UTC, so the local-clock fallback differs from the server's Korean time
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		// These clients keep their results in static state, and clearing it here stops one test's
		// finished fetch from satisfying the next test's await.
		PromotionData.destory();
		CrossPromotionData.destory();
		CommonDL.More_CloseDLSvr();
		MainActivity.setDownLoadPageURL(null);
	}

	@After
	public void tearDown()
	{
		// Lifecycle calls in reverse order of start; controller stays null in tests that never
		// call launch.
		if (controller != null) controller.pause().stop().destroy();
		servers.stop();
		TimeZone.setDefault(zone);
	}

	/** The device's part of a start: the activity is created and the GL surface comes up (onInit). */
	private MainGame launch()
	{
		controller = Robolectric.buildActivity(MainActivity.class);
		// Set before create(), so the country is already in place for everything the activity does
		// while starting.
		shadowOf(controller.get().getSystemService(TelephonyManager.class)).setNetworkCountryIso("kr");
		controller.create().start().resume();
		// Every GL10 call on this proxy returns 0 for int, false for boolean and null otherwise,
		// so the surface callback can run without a real GL context.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(p, m, a) -> m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null);
		MainGame.getTopParent().onSurfaceCreated(gl, null);
		return MainGame.getTopParent();
	}

	/** The title's server check (state 301) as the title page runs it. */
	private TitleGameServerProc serverCheck(MainGame root)
	{
		// The assertions right after serverCheck rely on this single Step finishing the clock,
		// version and banner checks before it returns.
		TitleGameServerProc proc = new TitleGameServerProc(0, 0, 1280, 800, controller.get());
		root.AddChild(proc);
		proc.Step();
		return proc;
	}

	private static void await(BooleanSupplier done) throws InterruptedException
	{
		// Polls at most 100 times at 50 ms, about 5 s, then asserts once more so a timeout fails
		// the test instead of returning quietly.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(done.getAsBoolean());
	}

	private void setProperty(String file, String key, String value) throws Exception
	{
		Path p = data.toPath().resolve(file);
		StringBuilder sb = new StringBuilder();
		// Rewrites the whole file, turning each line that starts with "key=" into "key=value" and
		// keeping the others; a key not in the file is not added.
		for (String line : Files.readAllLines(p)) sb.append(line.startsWith(key + "=") ? key + "=" + value : line).append('\n');
		Files.write(p, sb.toString().getBytes("UTF-8"));
	}

	@Test
	public void serversUp_timeUpdateBannersAndPromotionsComeFromThem() throws Exception
	{
		// Only the latest version is raised, not the required one, so the check opens the optional
		// update popup rather than the forced path.
		setProperty("gameserver.properties", "version.latest", "9.0.0");
		// this game's own banner lies beside the others on the download server; the client leaves it out
		File board = new File(data, "moregames/board");
		Files.copy(new File(board, "com.example.darts.png").toPath(), new File(board, "com.alrevio.aceoftennis.mg.png").toPath());
		MainGame root = launch();

		TitleGameServerProc proc = serverCheck(root);
		// With the servers up, game time is server time: UTC plus nine hours, within one minute.
		long korea = System.currentTimeMillis() + KST;
		assertTrue(Math.abs(MainTime.getInstance().getGameTime().getTime() - korea) < 60000);
		assertEquals("market://details?id=com.alrevio.aceoftennis", MainActivity.getDownLoadPageURL());
		assertEquals(1, proc.getMoreGameBanner());
		assertEquals(1, proc.GetPopupChildCount());		// the update window (1.0.0 < 9.0.0)

		// the more-games download that MainActivity started: both other banners, stored in its folder
		CommonDL dl = CommonDL.More_GetInstance(controller.get());
		// The banner download runs on its own thread, so its info is read only after it appears.
		await(() -> dl.More_GetDLInfo() != null);
		DLInfo[] info = dl.More_GetDLInfo();
		assertEquals(2, info.length);
		String[] names = { info[0].strFile, info[1].strFile };
		// Sorted so the check does not depend on the order the entries come back in.
		Arrays.sort(names);
		assertArrayEquals(new String[] { "com.example.billiards.png", "com.example.darts.png" }, names);
		// Identical bytes show the stored file is the server's image and not some other content.
		assertArrayEquals(Files.readAllBytes(new File(board, "com.example.darts.png").toPath()),
				Files.readAllBytes(new File(dl.m_strWritePath + "com.example.darts.png").toPath()));

		// the promotion and cross-promotion fetches that MainGame.onInit started
		await(PromotionData::check);
		PromotionData.show();
		assertEquals("com.example.archery", PromotionData.getNowPagePackage());
		await(CrossPromotionData::check);
		CrossPromotionData.show();
		assertTrue(CrossPromotionData.getNowPagePackage().startsWith("com.example."));
	}

	@Test
	public void serversDown_eachClientTakesItsFallback() throws Exception
	{
		servers.stop();
		MainGame root = launch();

		TitleGameServerProc proc = serverCheck(root);
		// Fallback expectation: UTC minus the default zone's raw offset plus nine hours; New
		// York's raw offset is −5 h, so this is UTC + 14 h, five hours from the up-server value of
		// UTC + 9 h.
		long local = System.currentTimeMillis() - TimeZone.getDefault().getRawOffset() + KST;
		assertTrue(TitleGameServerProc.bCheckAutoTime);
		assertTrue(Math.abs(MainTime.getInstance().getGameTime().getTime() - local) < 60000);
		assertNull(MainActivity.getDownLoadPageURL());
		assertEquals(0, proc.getMoreGameBanner());
		assertEquals(0, proc.GetPopupChildCount());

		// A fixed wait instead of await, because the expected outcome is that nothing ever
		// arrives.
		Thread.sleep(1000);		// the download and promotion threads find no server
		assertNull(CommonDL.More_GetInstance(controller.get()).More_GetDLInfo());
		assertFalse(PromotionData.check());
		assertFalse(CrossPromotionData.check());
	}

	/** An image whose host is down: its download answers with no image (so the image may ask again), not never. */
	@Test
	public void serversDown_imageDownloadAnswersWithNoImage() throws Exception
	{
		servers.stop();
		BlockingQueue<Optional<byte[]>> answers = new ArrayBlockingQueue<>(1);
		// A null result arrives as an empty Optional, while no callback at all leaves poll
		// returning null after 10 s; the assertion below tells the two apart.
		new FileDownload(PageDefine.ICON_URL, res -> answers.add(Optional.ofNullable(res))).start();
		Optional<byte[]> answer = answers.poll(10, TimeUnit.SECONDS);
		assertTrue(answer != null && !answer.isPresent());
	}

	@Test
	public void gdprServer_answerDecidesEU_noAnswerCountsAsEU() throws Exception
	{
		BlockingQueue<Boolean> answers = new ArrayBlockingQueue<>(3);
		GDPRProc.connectCheckEU(null, answers::add);		// this machine's address is Korean in the server's data
		assertEquals(false, answers.poll(5, TimeUnit.SECONDS));
		// The edit is made while the servers run, and the next call answers EU, so the server
		// reads this file again for each request.
		setProperty("gdpr.properties", "country.127.0.0.1", "de");
		GDPRProc.connectCheckEU(null, answers::add);
		assertEquals(true, answers.poll(5, TimeUnit.SECONDS));
		// With no server the client gets no answer at all, and that case must still call back with
		// true.
		servers.stop();
		GDPRProc.connectCheckEU(null, answers::add);
		assertEquals(true, answers.poll(10, TimeUnit.SECONDS));
	}
}
