/*
 * Holds the app's language as one static byte code. setLanguageCodeByContry maps a country code to
 * a language, and setLanguageCode takes a code directly. Until either runs, the field's default of
 * 0 means LANGUAGE_KR.
 */
package global;

import tools.Debug;

/**
 * 언어 설정
 * 
 *
 */
public class GlobalLanguage {

	/****************************************************************
	 * 
	 * 언어 설정, 국가에 따라 언어 설정을 해준다.
	 * 
	 ****************************************************************/
	private static byte	byLanguageCode;

	private static final String LOG_TAG = "GlobalCountryCode";
	
	// 언어 종류
	public static final byte LANGUAGE_KR   = 0;	
	public static final byte LANGUAGE_EN	   = 1;	
	public static final byte LANGUAGE_JP   	= 2;
	public static final byte LANGUAGE_CN	  	= 3;
	
	/**
	 * Matching ignores case: KR, JP and CN map to their own languages, and any other code, such as
	 * "us", falls back to LANGUAGE_EN.
	 */
	public static void setLanguageCodeByContry(String strCountry)
	{
		if(strCountry.compareToIgnoreCase("KR") == 0)
			byLanguageCode = LANGUAGE_KR;
		else if(strCountry.compareToIgnoreCase("JP") == 0)
			byLanguageCode = LANGUAGE_JP;
		else if(strCountry.compareToIgnoreCase("CN") == 0)
			byLanguageCode = LANGUAGE_CN;
		else
			byLanguageCode = LANGUAGE_EN;
	}
	
	public static void setLanguageCode(int byLanguage) {
		// Values other than the four language codes are ignored, so a call with 7 leaves the
		// current code unchanged.
		if(byLanguage == LANGUAGE_KR || byLanguage == LANGUAGE_JP || byLanguage == LANGUAGE_EN || byLanguage == LANGUAGE_CN) {
			byLanguageCode = (byte)byLanguage;
		}
	}
	
	public static byte getLanguageCode() {
		return byLanguageCode;
	}

	/**
	 * 로그를 남긴다.
	 */
	public static void log() {
		Debug.Log(LOG_TAG, "iLanguageCode = "+byLanguageCode);
	}
	
	public static boolean isKorean()
	{
		return (byLanguageCode == LANGUAGE_KR? true:false);
	}
	
	public static boolean isJapanese()
	{
		return (byLanguageCode == LANGUAGE_JP)? true:false;
	}
	
	public static boolean isChinese()
	{
		return (byLanguageCode == LANGUAGE_CN)? true:false;
	}
}
