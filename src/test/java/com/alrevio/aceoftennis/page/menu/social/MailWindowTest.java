/*
 * Checks that MailWindow keeps its row list consistent when a mail is claimed while later rows are
 * still being added over several Step calls. MainMail is filled with three mails before the window
 * exists. The window's list board (child 1001) gains rows one Step at a time, and a row is claimed
 * as soon as the first one shows up.
 */
package com.alrevio.aceoftennis.page.menu.social;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solmerex.resmanager.RmAssetsStatic;
import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import data.mail.MailUnit;

import global.GlobalImageBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.ListVBoard;

@RunWith(RobolectricTestRunner.class)
public class MailWindowTest
{
	/** A mail claimed while the later rows are still sliding in leaves every other mail listed once. */
	@Test
	public void claimWhileRowsAreAddedListsEveryMail()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RmAssetsStatic.Init(activity);
		GlobalImageBase.Init(activity);
		GlobalImageMenu.Init(activity);
		// Marks the tutorial as finished so that tutorial steps do not get in the way of the mail
		// window.
		MainTutorial.getInstance().setTutorialStep(9999);
		// Clears mails left in the singleton by earlier tests, so the list holds exactly the three
		// added below.
		MainMail.getInstance().destroy();
		MainMail mail = MainMail.getInstance();
		for (int i = 0; i < 3; i++)
			mail.add(new MailUnit((byte) 3, (byte) 0, (byte) 0, 100));
		// References are taken before the window opens, so the assertions compare these exact
		// objects and not look-alikes.
		MailUnit second = mail.getMailSet().getUnitByIndex(1);
		MailUnit third = mail.getMailSet().getUnitByIndex(2);

		MailWindow window = new MailWindow(0, 0, 870, 680, 0, 0, 1280, 800);
		ListVBoard board = (ListVBoard) window.GetChild(1001);
		// Rows appear only as the window steps; stepping until the first row exists means the
		// claim happens while rows 2 and 3 are still pending.
		while (board.GetChildCount() < 1)
			window.Step();
		// Row ids start at 1, so this claims the first mail.
		window.onMailReceive((MailListUnit) board.GetChild(1));
		// Five more steps give the pending rows time to be added after the claim.
		for (int i = 0; i < 5; i++)
			window.Step();

		// A count of 3, with ids 2 and 3 holding the second and third mails, shows that neither
		// remaining mail was added twice.
		assertEquals(3, board.GetChildCount());
		assertEquals(second, ((MailListUnit) board.GetChild(2)).getUnit());
		assertEquals(third, ((MailListUnit) board.GetChild(3)).getUnit());
	}
}
