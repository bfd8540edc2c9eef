// Stand-in for Mobirix's com.mobirix.util.BillLog: accepts a bill log (the activity may be null) and drops it.
package com.mobirix.util;

import android.app.Activity;

public final class BillLog {
	public static void sendLog(Activity activity, String gameId, String productId, int price, int market, boolean test) {
	}
}
