/*
 * Unrelated static helpers for percents, frame pulses, number and string formatting, queued-string
 * length, network state and lenient integer parsing; none of them keeps state.
 */
package tools;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class StaticTools {
	
	/**
	 * percent % of value.
	 */
	public static int calPercent(int value, int percent) {
		// Integer maths truncates, so 7 at 50 percent gives 3, and value times percent must fit in
		// an int.
		return value * percent / 100;
	}
	
	public static float calPercent(float value, float percent) {
		return value * percent / 100;
	}
	
	/**
	 * Counts 0 up to n and back down to 0 as frame rises, for pulses and blinking dots.
	 */
	public static int getStep(int frame, int n) {
		// With n 3, frames 0 to 5 give 0,1,2,3,2,1, then the pattern repeats; n must be above 0,
		// because frame % 0 throws.
		int step = frame % (n * 2);
		return (step <= n) ? step : (n * 2 - step);
	}
	
	/**
	 * "1234567" as "1,234,567".
	 */
	public static String getNumberCommaString(long value) {
		// Locale.US keeps the comma whatever the device locale is, and negatives keep their sign.
		return String.format(Locale.US, "%,d", value);
	}
	
	public static int getStringLength(String str) {
		return (str != null) ? str.length() : 0;
	}
	
	/**
	 * The first n characters, or the whole string when it is shorter.
	 */
	public static String subString(String str, int n) {
		if(str == null || str.length() <= n)
			return str;
		return str.substring(0, n);
	}
	
	/**
	 * Bytes ByteQueue.Add(String) writes after its length int: the EUC-KR text and its closing zero.
	 */
	public static int getLength(String str) {
		if(str == null)
			return 1;
		try {
			return str.getBytes("EUC-KR").length + 1;
		} catch(UnsupportedEncodingException e) {
			return str.getBytes().length + 1;
		}
	}
	
	public static boolean isConnected(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm == null)
			return false;
		NetworkInfo info = cm.getActiveNetworkInfo();
		return (info != null && info.isConnected());
	}
	
	/**
	 * Integer.parseInt that gives 0 for text that is no number.
	 */
	public static int parseInt(String str) {
		try {
			// Null, empty and non-numeric text all reach the catch and give 0; spaces are trimmed
			// first, so " 42 " gives 42.
			return Integer.parseInt(str.trim());
		} catch(Exception e) {
			return 0;
		}
	}
}
