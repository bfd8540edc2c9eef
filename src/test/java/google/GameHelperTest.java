/*
 * Tests the GameHelper singleton's sign-in flow under Robolectric. helper() builds a plain
 * Activity, initialises the shared instance with it, and sets up a listener that appends "signed
 * in" or "failed" to mEvents. destroy runs after each test so that no state carries over through
 * the singleton. Connecting completes only when the main looper is idled, so each sign-in or start
 * is followed by idle() before asserting.
 */
package google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class GameHelperTest
{
	/**
	 * JUnit creates a new test instance for each method, so this list starts empty in every test.
	 */
	private final List<String> mEvents = new ArrayList<String>();

	private GameHelper helper()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		GameHelper helper = GameHelper.getInstance();
		helper.init(activity);
		helper.setup(new GameHelper.GameHelperListener() {
			public void onSignInFailed() { mEvents.add("failed"); }
			public void onSignInSucceeded() { mEvents.add("signed in"); }
		});
		return helper;
	}

	@After
	public void destroy()
	{
		GameHelper.getInstance().destroy();
	}

	/** Sign-in tells the listener; asked again while signed in, it tells it at once. */
	@Test
	public void signInTellsTheListener()
	{
		GameHelper helper = helper();
		helper.beginUserInitiatedSignIn();
		// Before the looper is idled the helper is only connecting, and the listener has received
		// nothing yet.
		assertTrue(helper.isConnecting());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(helper.isSignedIn());
		// This call runs with no idle after it, yet it adds the second "signed in" event.
		helper.beginUserInitiatedSignIn();
		assertEquals("[signed in, signed in]", mEvents.toString());
	}

	/** A sign-in is resumed at the next start, a sign-out is not; activity results go to the user listener. */
	@Test
	public void startResumesOnlyAKeptSignIn()
	{
		GameHelper helper = helper();
		final List<Integer> results = new ArrayList<Integer>();
		helper.setUserListener(new GameHelperUserListener() {
			public void onGameHelperActivityResult(int requestCode, int responseCode, Intent intent) { results.add(requestCode); }
		});
		// With no earlier sign-in, the start leaves the helper signed out, even after idling.
		helper.onStart(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(helper.isSignedIn());

		helper.beginUserInitiatedSignIn();
		shadowOf(Looper.getMainLooper()).idle();
		// onStop leaves isSignedIn false, but the next onStart reconnects the sign-in that was
		// kept.
		helper.onStop();
		assertFalse(helper.isSignedIn());
		helper.onStart(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(helper.isSignedIn());

		helper.signOut();
		helper.onStart(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(helper.isSignedIn());

		// The request code reaches the user listener unchanged.
		helper.onActivityResult(900080001, Activity.RESULT_OK, null);
		assertEquals("[900080001]", results.toString());
	}
}
