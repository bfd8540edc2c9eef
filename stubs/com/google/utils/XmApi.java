// Stand-in for com.google.utils.XmApi: accepts the activity lifecycle calls and drops them.
package com.google.utils;

import android.app.Activity;

public final class XmApi {
	public static void onCreate(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}
