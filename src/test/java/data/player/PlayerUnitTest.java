package data.player;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.solmerex.base.ByteQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.BaseString;

/** Player units written to a buffer and read back. */
@RunWith(RobolectricTestRunner.class)
public class PlayerUnitTest
{
	/** A unit set through the Uri overload (no image URL) is read back, and so is the unit after it. */
	@Test
	public void unitWithoutImageUrlReadsBackWithTheNext()
	{
		PlayerUnit first = new PlayerUnit();
		first.set(3, 5, 6, 1234L, new BaseString("id1"), new BaseString("nick"), (Uri) null);
		PlayerUnit second = new PlayerUnit();
		second.set(3, 7, 8, 99L, new BaseString("id2"), new BaseString("nick2"), new BaseString("url"));
		ByteQueue queue = new ByteQueue(first.getSize() + second.getSize());
		first.save(queue);
		second.save(queue);

		PlayerUnit loaded = new PlayerUnit();
		loaded.load(queue);
		assertEquals(1234L, loaded.getPoint());
		assertEquals("nick", loaded.getNickName().get());
		loaded.load(queue);
		assertEquals(99L, loaded.getPoint());
		assertEquals("url", loaded.getImgURL().get());
	}
}
