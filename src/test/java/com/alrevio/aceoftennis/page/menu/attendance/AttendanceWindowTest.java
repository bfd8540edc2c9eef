/*
 * Tests the attendance reward, which an AttendanceWindow grants when it is built from the
 * attendance count in MainSubData. setUp creates a plain activity and runs the image/asset Init
 * calls the window needs, then rebuilds AssetHandler so coins start at the handler's starting
 * balance. Coin rewards land in AssetHandler and ticket rewards arrive as MainMail entries, and
 * each is checked there.
 */
package com.alrevio.aceoftennis.page.menu.attendance;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solmerex.resmanager.RmAssetsStatic;
import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.data.MainSubData;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;

import global.GlobalImageBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendanceWindowTest
{
	@Before
	public void setUp()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RmAssetsStatic.Init(activity);
		GlobalImageBase.Init(activity);
		GlobalImageMenu.Init(activity);
		AssetHandler.getInstance().destroy();
		AssetHandler.getInstance().init();
	}

	/** Attendance runs in six-day cycles: day 9 is day 3 of the second cycle (5000 coins), day 8 its day 2 (three ticket mails). */
	@Test
	public void attendanceDayPicksRewardOfSixDayCycle()
	{
		// Mail is cleared so the ticket count below counts only what this test's windows add.
		MainMail.getInstance().destroy();
		MainSubData.getInstance().setAttendanceCount(9);
		new AttendanceWindow(0, 0, 700, 600);
		// Building the window is enough to grant the reward: the starting 1000 coins (as
		// AssetHandlerTest shows after init) plus day 9's 5000 gives 6000.
		assertEquals(6000, AssetHandler.getInstance().getCoin().getCount());

		MainSubData.getInstance().setAttendanceCount(8);
		new AttendanceWindow(0, 0, 700, 600);
		assertEquals(3, MainMail.getInstance().getCountByType((byte) 8));
		// Day 8 gives mails of type 8 and no coins, so the balance stays at the 6000 left by the
		// first window.
		assertEquals(6000, AssetHandler.getInstance().getCoin().getCount());
	}

	/** Closing before the save reply arrives saves again but grants the day's 5000 coins only once. */
	@Test
	public void closingBeforeSaveReplyGrantsOnce()
	{
		MainSubData.getInstance().setAttendanceCount(9);
		AttendanceWindow window = new AttendanceWindow(0, 0, 700, 600);
		window.closeWindow();
		// The second close repeats the save path, but the balance must stay at 1000 + 5000 = 6000.
		window.closeWindow();
		assertEquals(6000, AssetHandler.getInstance().getCoin().getCount());
	}
}
