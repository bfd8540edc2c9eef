// Stand-in for Toast's com.toast.android.analytics.GameAnalytics: accepts every trace and drops it.
package com.toast.android.analytics;

import android.app.Activity;

public final class GameAnalytics {
	public static int initializeSdk(Activity activity, String appKey, String companyId, String appVersion, boolean useLoggingUserId) {
		return 0;
	}

	public static String getResultMessage(int result) {
		return "";
	}

	public static void traceActivation(Activity activity) {
	}

	public static void traceDeactivation(Activity activity) {
	}

	public static void traceEvent(String eventType, String eventCode, String param1, String param2, long value, int level) {
	}

	public static void traceFriendCount(int count) {
	}

	public static void traceLevelUp(int level) {
	}

	public static void tracePurchase(String itemCode, float payment, float unitCost, String currency, int level) {
	}

	public static void traceMoneyAcquisition(String usageCode, String type, long amount, int level) {
	}

	public static void traceMoneyConsumption(String usageCode, String type, long amount, int level) {
	}

	public static void traceStartSpeed(String intervalName) {
	}

	public static void traceEndSpeed(String intervalName) {
	}
}
