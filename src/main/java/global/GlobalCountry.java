/*
 * Keeps the network country code read from the TelephonyManager in one static field for the whole
 * app. strCountry stays null until init runs and again after destroy, so isKorean needs init
 * first; the comparison ignores case.
 */
package global;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import tools.Debug;

/**
 * 국가 코드
 *
 */
public class GlobalCountry {
	
	private final static String LOG_TAG 	= "GlobalCountry";
	private static String		strCountry;
		
	public static void	init(Activity activity)
	{
		TelephonyManager manager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		strCountry = manager.getNetworkCountryIso();
	}
	
	public static void	destroy()
	{
		strCountry = null;
	}

	public static String getCountry()
	{
		return strCountry;
	}
	
	public static boolean isKorean()
	{
		return strCountry.compareToIgnoreCase("KR")==0? true: false;
	}
	
	/**
	 * 로그를 남긴다.
	 */
	public static void log() {
		Debug.Log(LOG_TAG, "strCountryCode = "+strCountry);
	}
	
}
