/*
 * Checks that MyUncaughtExceptionHandler hands the crash on to the handler it was built with,
 * passing the same thread and exception objects.
 */
package com.solmerex.analytics;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyUncaughtExceptionHandlerTest
{
	/** After reporting, the crash reaches the handler that was the default before. */
	@Test
	public void crashIsHandedOnToPreviousHandler()
	{
		// An array rather than locals, because the anonymous handler can only write to captured
		// variables through a final reference.
		final Object[] seen = new Object[2];
		Thread.UncaughtExceptionHandler previous = new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) { seen[0] = t; seen[1] = e; }
		};
		RuntimeException crash = new RuntimeException("boom");

		// The handler is called directly, not installed as a default, so no real crash is raised.
		new MyUncaughtExceptionHandler(previous).uncaughtException(Thread.currentThread(), crash);
		assertSame(Thread.currentThread(), seen[0]);
		assertSame(crash, seen[1]);
	}
}
