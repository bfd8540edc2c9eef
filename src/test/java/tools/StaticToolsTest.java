/*
 * Checks that BaseString counts a string's size as the bytes ByteQueue actually writes for it,
 * that ByteQueue refuses a string it has no room for, and that MyArrayList answers out-of-range
 * indexes without throwing.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.solmerex.base.ByteQueue;

@RunWith(RobolectricTestRunner.class)
public class StaticToolsTest
{
	/** A save's size counts a string as the bytes ByteQueue writes for it, Korean text included. */
	@Test
	public void stringSizeMatchesTheBytesSaved()
	{
		// The Korean text has multibyte characters, and the empty string checks the size of a
		// string with none.
		for (String text : new String[] { "abc", "\ud55c\uae00 name", "" }) {
			ByteQueue bq = new ByteQueue(256);
			bq.Add(text);
			// mOffset is how far the queue has written, so it equals the bytes Add produced; the
			// text names the failing case.
			assertEquals(text, new BaseString(text).getSize(), bq.mOffset);
		}
	}

	/** A string with no room left in the queue is refused, and the write end stays where it was. */
	@Test
	public void stringPastTheEndIsRefused()
	{
		ByteQueue bq = new ByteQueue(8);
		// Add returns 0 when it writes nothing.
		assertEquals(0, bq.Add("longer than eight"));
		assertEquals(0, bq.mOffset);
	}

	/** The data sets' lists reject a bad index instead of throwing. */
	@Test
	public void listRejectsBadIndex()
	{
		MyArrayList list = new MyArrayList();
		list.add("a");
		// Index 1 is one past the only element, and neither bad index removes anything.
		assertFalse(list.remove(1));
		assertFalse(list.remove(-1));
		assertNull(list.get(1));
		assertEquals(1, list.size());
	}
}
