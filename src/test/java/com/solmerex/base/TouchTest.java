/*
 * Checks BaseObject's touch routing and timers. A down touch goes to the last-added child under
 * the point, with child positions relative to their parents. A Step fires each due timer once and
 * removes it.
 */
package com.solmerex.base;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchTest
{
	/** A down touch goes to the top child under the point (the one added last), through parents' offsets; a move presses nothing. */
	@Test
	public void touchReachesTopChildUnderThePoint()
	{
		final List<String> pressed = new ArrayList<String>();
		ButtonListener listener = new ButtonListener() {
			public void onButtonTouch(Button button) { pressed.add(((NamedButton)button).Name()); }
		};
		// Tree: buttons a and b overlap on the root, and panel at (300,200) holds c at (120,20) in
		// its own coordinates.
		BaseObject root = new BaseObject(0, 0, 800, 480);
		Button a = new NamedButton("a", 0, 0, 100, 100, listener);
		Button b = new NamedButton("b", 50, 50, 100, 100, listener);
		BaseObject panel = new BaseObject(300, 200, 200, 200);
		Button c = new NamedButton("c", 120, 20, 40, 30, listener);
		root.AddChild(a);
		root.AddChild(b);
		root.AddChild(panel);
		panel.AddChild(c);

		// (75,75) is inside both a (0..100) and b (50..150); b was added later, so only b is
		// pressed.
		root.SendTouchEvent(0, 75, 75);
		root.SendTouchEvent(0, 20, 20);
		// Action 2 is a move; nothing is pressed even though the point is over b.
		root.SendTouchEvent(2, 75, 75);
		// (130,30) is right of a and above b, so it misses both; it also misses c at screen
		// (420..460, 220..250), so nothing is pressed.
		root.SendTouchEvent(0, 130, 30);
		// (430,230) is inside c once the panel's offset is added: 300+120=420 and 200+20=220.
		root.SendTouchEvent(0, 430, 230);
		assertEquals("[b, a, c]", pressed.toString());

		XYWHi screen = c.GetScreenXYWHi();
		assertEquals(420, screen.X);
		assertEquals(220, screen.Y);
		// The half sizes are 40/2=20 and 30/2=15.
		assertEquals(20, screen.HalfW);
		assertEquals(15, screen.HalfH);
	}

	/** A timer calls its listener once with its id on the first Step at or after its time, then is gone. */
	@Test
	public void timerFiresOnceOnStep()
	{
		final List<Integer> fired = new ArrayList<Integer>();
		BaseObject root = new BaseObject(0, 0, 800, 480);
		// A due time of 0 fires on the first Step. The timer at 60000 is not due during this test,
		// so only id 7 is seen.
		root.AddTimer(0, 7, new TimerListener() {
			public void onTimer(Timer timer, int timerId) { fired.add(timerId); }
		});
		root.AddTimer(60000, 8, new TimerListener() {
			public void onTimer(Timer timer, int timerId) { fired.add(timerId); }
		});
		root.Step();
		// The second Step does not fire 7 again, because the timer was removed after firing.
		root.Step();
		assertEquals("[7]", fired.toString());
		assertEquals(null, root.GetTimer(7));
	}

	/**
	 * Button with a name of its own, so the shared listener can record which button fired.
	 */
	private static class NamedButton extends Button
	{
		private final String mName;
		NamedButton(String name, int x, int y, int w, int h, ButtonListener listener) {
			super(name, x, y, w, h);
			mName = name;
			SetListener(listener);
		}
		String Name() { return mName; }
	}
}
