// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult: why a connection failed.
package com.google.android.gms.common;

public class ConnectionResult {
	private final int mErrorCode;

	public ConnectionResult(int errorCode) {
		mErrorCode = errorCode;
	}

	public int getErrorCode() {
		return mErrorCode;
	}
}
