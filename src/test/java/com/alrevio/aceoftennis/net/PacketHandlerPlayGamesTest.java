/*
 * Sends PacketHandler packets on behalf of a player signed in through GameHelper and checks the
 * replies that come back. signIn makes a plain activity and signs in before each test, and
 * tearDown destroys the three singletons so the next test starts fresh. send puts one long value
 * in a packet, sends it with a listener that records either the reply queue or the error id, and
 * steps the handler around one main-looper drain. The snapshot test writes with SaveCloud and
 * reads back through loadSnapshot.
 */
package com.alrevio.aceoftennis.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alrevio.aceoftennis.data.MainTime;
import com.solmerex.base.ByteQueue;

import google.GameHelper;
import google.LoadSnapshotListener;
import google.SaveCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PacketHandlerPlayGamesTest
{
	private Activity mActivity;
	private ByteQueue mReply;
	private int mError;
	private byte[][] mLoaded;

	@Before
	public void signIn()
	{
		mActivity = Robolectric.buildActivity(Activity.class).setup().get();
		GameHelper helper = GameHelper.getInstance();
		helper.init(mActivity);
		helper.beginUserInitiatedSignIn();
		// The sign-in result is delivered through the main looper, so it must be drained before
		// isSignedIn is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(helper.isSignedIn());
	}

	@After
	public void tearDown()
	{
		GameHelper.getInstance().destroy();
		PacketHandler.getInstance().destroy();
		MainTime.getInstance().destroy();
	}

	private ByteQueue send(int packet_id, long value)
	{
		PacketHandler ph = PacketHandler.getInstance();
		ph.setActivity(mActivity);
		ph.setPacket(packet_id);
		ph.addPacket(value);
		// Both results are cleared before each send, so a value left over from an earlier send in
		// the same test is never read by mistake.
		mReply = null;
		mError = 0;
		ph.send(new PacketHandlerListener() {
			@Override
			public void onPacket(int id, ByteQueue queue) { mReply = queue; }

			@Override
			public void onErrorPacket(int id, ByteQueue queue) { mError = id; }
		});
		// Step runs before and after the looper drain, so work the first Step posts to the main
		// looper has run before the second Step; the return value is null unless onPacket was
		// called by then.
		ph.Step();
		shadowOf(Looper.getMainLooper()).idle();
		ph.Step();
		return mReply;
	}

	/** A championship score submitted (packet 12110, on a Wednesday) comes back in the ranking list (12000) as the player's own first-place entry. */
	@Test
	public void submittedScoreIsInRankingList()
	{
		// Wednesday 2024-01-10 12:00 PST, outside the weekend lock
		MainTime.getInstance().setGameTime(1704916800000L, 0);
		send(12110, 4321L);

		ByteQueue list = send(12000, 0);
		// The reads must follow the reply's field order exactly; each Get moves the queue forward,
		// so one missing read shifts every later assertion.
		assertEquals(1, list.GetInt());
		assertEquals(1, list.GetInt());
		assertEquals(1L, list.GetLong());
		assertEquals(4321L, list.GetLong());
		assertEquals(PacketHandler.getInstance().getPlayerID(), list.GetString());
		// This string is read only to move past it to the closing boolean.
		list.GetString();
		assertFalse(list.GetBoolean());
	}

	/** A game save (packet 11500) made signed in, with no cloud load this session, is answered. */
	@Test
	public void saveWithoutCloudLoadIsAnswered()
	{
		assertTrue(send(11500, 0) != null);
	}

	/** A player-score request (packet 12100) made signed out gets an error. */
	@Test
	public void signedOutScoreRequestGetsError()
	{
		GameHelper.getInstance().signOut();
		// A signed-out request gets no onPacket call, so send returns null, and onErrorPacket
		// reports the packet's own id, 12100.
		assertEquals(null, send(12100, 0));
		assertEquals(12100, mError);
	}

	/** Bytes SaveCloud wrote to snapshot slot 1 are read back by loadSnapshot; the never-written slot 0 opens empty. */
	@Test
	public void savedSnapshotIsLoadedBack()
	{
		// Running AsyncTasks inline makes SaveCloud's background work finish inside save(), before
		// the looper is drained.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		byte[] data = {3, 1, 4, 1, 5, 9};
		new SaveCloud(GameHelper.getInstance(), data, PacketHandler.getSnapshotName(1)).save();
		shadowOf(Looper.getMainLooper()).idle();

		PacketHandler.getInstance().loadSnapshot(new LoadSnapshotListener() {
			@Override
			public void onLoadSnapshotData(byte[] data1, byte[] data2) { mLoaded = new byte[][] {data1, data2}; }
		});
		shadowOf(Looper.getMainLooper()).idle();
		// loadSnapshot hands slot 0 as data1 and slot 1 as data2; only slot 1 was written, so the
		// first array is empty and the second holds the saved bytes.
		assertEquals(0, mLoaded[0].length);
		assertArrayEquals(data, mLoaded[1]);
	}
}
