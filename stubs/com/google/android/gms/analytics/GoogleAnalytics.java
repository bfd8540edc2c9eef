// Stand-in for Google Play services' com.google.android.gms.analytics.GoogleAnalytics: hands out trackers that drop every hit.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
	private static final GoogleAnalytics sInstance = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return sInstance;
	}

	/**
	 * The tracking id is ignored here.
	 */
	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}
}
