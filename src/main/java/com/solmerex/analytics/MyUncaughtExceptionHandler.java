/*
 * Sends the crashing thread's name and stack trace as one string, then passes the same thread and
 * throwable to the handler given at construction, if there is one.
 */
package com.solmerex.analytics;

import android.util.Log;

/**
 * Reports a crash through Analytics, then hands it on to the handler that was the default before.
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler mPrevHandler;

	public MyUncaughtExceptionHandler(Thread.UncaughtExceptionHandler prevhandler) {
		mPrevHandler = prevhandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Reported before chaining, so the report is made even if the earlier handler ends the
		// process.
		Analytics.SendException(thread.getName() + ": " + Log.getStackTraceString(ex));

		if (mPrevHandler != null) {
			mPrevHandler.uncaughtException(thread, ex);
		}
	}
}
