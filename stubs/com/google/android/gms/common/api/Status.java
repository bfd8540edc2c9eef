// Stand-in for Google Play services' com.google.android.gms.common.api.Status: a status code, 0 being success.
package com.google.android.gms.common.api;

public class Status {
	private final int mStatusCode;

	public Status(int statusCode) {
		mStatusCode = statusCode;
	}

	public int getStatusCode() {
		return mStatusCode;
	}

	/**
	 * Only code 0 is success here; the real Status also counts negative codes.
	 */
	public boolean isSuccess() {
		return mStatusCode == 0;
	}
}
