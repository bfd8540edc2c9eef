/*
 * Runs the whole game twice on a Device against StandInServers to check the menu's cross-promotion
 * window. The first run waits for the menu, marks the tutorial done, starts the first quest and
 * sends save packet 12300. It then clears the singletons that a new process would not keep, so the
 * second run starts again from a saved, finished tutorial. In the second run the window's close
 * box and picture are tapped, and the activities Robolectric records as started are checked.
 */
package com.alrevio.aceoftennis.moregames;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.page.menu.MenuPage;
import com.alrevio.aceoftennis.promotion.PromotionData;

import google.GameHelper;

import host.Device;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CrossPromotionWindowTest
{
	/** On a start after the tutorial, the menu's cross-promotion window shows its picture; its close box closes it without a store page, and a tap on the next picture opens that game's store page once. */
	@Test
	public void closeBoxClosesWithoutStorePage() throws Exception
	{
		// The servers are started and pointed at before any Device exists, so the game's first
		// requests go to them.
		StandInServers servers = StandInServers.start(new File("stubs/server/data"), 0, 0).pointHere();
		Device d = new Device(MainActivity.class, "us");
		try {
			// Waits for the menu in steps of 10 frames, for at most 600 frames.
			for (int i = 0; i < 60 && d.find(MenuPage.class) == null; i++) d.frames(10);
			MainTutorial.getInstance().setTutorialStep(9999);	// the tutorial done, saved as the option window saves (12300)
			QuestData.getInstance().startFirstQuest();
			PacketHandler.getInstance().setPacket(12300);
			// A null listener: the save is sent and nothing here waits on its reply, apart from
			// the five frames that follow.
			PacketHandler.getInstance().send(null);
			d.frames(5);
			d.close();
			GameHelper.getInstance().destroy();				// the next start is a new process
			MenuPage.init();
			CommonDL.More_CloseDLSvr();
			PromotionData.destory();
			CrossPromotionData.destory();

			// d is reassigned, so the finally block closes this second device; the first one was
			// already closed above.
			d = new Device(MainActivity.class, "us");
			// Waits for the window in steps of 10 frames, for at most 1000 frames.
			for (int i = 0; i < 100 && d.find(CrossPromotionWindow.class) == null; i++) d.frames(10);
			assertNotNull(d.find(CrossPromotionWindow.class));
			d.frames(30);										// it fades in
			String first = CrossPromotionData.getNowPagePackage();
			assertTrue(CrossPromotionData.getNowPageImageWidth() > 0);
			d.tap(1120, 160);									// the close box, top right of the picture
			// getNextStartedActivity takes the recorded intent off the queue, so null here means
			// the close tap started nothing.
			assertNull(shadowOf(d.controller.get()).getNextStartedActivity());
			String next = CrossPromotionData.getNowPagePackage();		// the stand-in serves two pictures
			assertTrue(!first.equals(next));
			d.tap(640, 500);									// the picture: its game's store page, once
			assertTrue(shadowOf(d.controller.get()).getNextStartedActivity().getDataString().endsWith(next));
			// The first intent was taken off the queue by the call above, so a second null shows
			// the picture tap opened only one store page.
			assertNull(shadowOf(d.controller.get()).getNextStartedActivity());
		} finally {
			d.close();
			servers.stop();
		}
	}
}
