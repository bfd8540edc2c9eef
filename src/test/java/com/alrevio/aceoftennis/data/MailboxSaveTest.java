/*
 * Round-trips the MainMail singleton through a ByteQueue sized by getSize for one save format,
 * then checks the loaded count, message and each mail's present type and count. The singleton
 * outlives tests, so each test destroys it first and tearDown destroys it after.
 */
package com.alrevio.aceoftennis.data;

import static org.junit.Assert.assertEquals;

import com.solmerex.base.ByteQueue;

import data.mail.MailUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.BaseString;

/** The mailbox written to a save buffer and read back. */
@RunWith(RobolectricTestRunner.class)
public class MailboxSaveTest
{
	@After
	public void tearDown()
	{
		MainMail.getInstance().destroy();
	}

	/** Saves the mailbox in the given format, then loads it into a fresh one. */
	private static MainMail saveAndLoad(MainMail mail, byte fileType)
	{
		// The buffer holds exactly getSize bytes for the same format, so save must write no more
		// than that.
		ByteQueue queue = new ByteQueue(mail.getSize(fileType));
		mail.save(queue, fileType);
		// Destroying before getInstance makes load fill a fresh mailbox, so the counts below come
		// from the buffer and not from mails left in memory.
		mail.destroy();
		MainMail loaded = MainMail.getInstance();
		loaded.load(queue);
		return loaded;
	}

	private static void assertPresent(MainMail mail, int index, int type, int count)
	{
		MailUnit unit = mail.getMailSet().getUnitByIndex(index);
		assertEquals(type, unit.getPresentType());
		assertEquals(count, unit.getPresentCount());
	}

	/** Reward mails (no sender, image or text) saved in format 1 come back with their presents. */
	@Test
	public void rewardMailsKeepTheirPresentsInFormat1()
	{
		MainMail.getInstance().destroy();
		MainMail mail = MainMail.getInstance();
		// assertPresent reads these back as present type 3 with count 500.
		mail.add(new MailUnit((byte) 3, (byte) 0, (byte) 0, 500));
		mail.add(new MailUnit((byte) 17, (byte) 1, (byte) 3, 2));

		MainMail loaded = saveAndLoad(mail, SaveHandler.SAVEFILE1);

		assertEquals(2, loaded.getCount());
		assertPresent(loaded, 0, 3, 500);
		assertPresent(loaded, 1, 17, 2);
	}

	/** A message without an image URL, saved as the save file does, leaves the mails after it intact. */
	@Test
	public void messageWithoutImageKeepsTheNextMailInTheSaveFile()
	{
		MainMail.getInstance().destroy();
		MainMail mail = MainMail.getInstance();
		// The null image URL is the case under test: the reward mail added after it must still
		// load whole.
		mail.getMailSet().addMail(new BaseString("Coach"), null, new BaseString("Welcome"), (byte) 8, 1);
		mail.add(new MailUnit((byte) 3, (byte) 0, (byte) 0, 500));

		MainMail loaded = saveAndLoad(mail, SaveHandler.SAVEFILE2);

		assertEquals(2, loaded.getCount());
		assertEquals("Welcome", loaded.getMailSet().getUnitByIndex(0).getMessage().get());
		assertPresent(loaded, 0, 8, 1);
		assertPresent(loaded, 1, 3, 500);
	}
}
