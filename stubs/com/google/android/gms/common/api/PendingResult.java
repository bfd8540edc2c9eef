// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult: the local service's answer, already known; callbacks get it on the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {
	private final R mResult;

	public PendingResult(R result) {
		mResult = result;
	}

	/**
	 * Returns at once; the real await blocks until the result arrives.
	 */
	public R await() {
		return mResult;
	}

	public void setResultCallback(final ResultCallback<? super R> callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(mResult);
			}
		});
	}
}
