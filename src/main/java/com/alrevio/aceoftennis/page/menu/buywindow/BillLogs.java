/*
 * Holds the Activity used for purchase logging and sends purchase logs either through the BillLog
 * library or as a background HTTP GET. init must run before sendMobirixBillLog so that the shared
 * static Activity is set, and release clears it again.
 */
package com.alrevio.aceoftennis.page.menu.buywindow;

import android.app.Activity;
import android.util.Log;

import com.mobirix.util.BillLog;

import global.GlobalCountry;

import java.io.InputStream;
import java.net.URL;

import tools.StaticPhoneData;

public class BillLogs {
	//구매 BILL LOG 관련
	public static final String MOBIRIX_GAMEID = "1167";			//BillLog 전송에 사용하는 게임 ID번호
	
	/**
	 * Shared by all the static senders; it is null before init and after release.
	 */
	private static Activity mActivity;

	public static void init(Activity activity) {
		mActivity = activity;
	}
	
	public static void release() {
		mActivity = null;
	}

	//BillLog 라이브러리로 구매 로그 전송
	public static void sendMobirixBillLog(String game_id, String pid, int price){
		BillLog.sendLog(mActivity, game_id, pid, price, 3, false);
	}
	
	public static void sendSolmerexBillLog(int type, int price) {
		String mdn = StaticPhoneData.mPhoneNum;
		String country_code = GlobalCountry.getCountry();
	}
	
	
	/**
	 * Builds the query string by plain concatenation in a fixed order and opens the URL on a new
	 * thread, so the caller never waits on the network. It reads a single byte and closes the
	 * stream, and any failure is only logged.
	 */
	public static void ChargeLog(final String str_url, final String gamename, final String mdn, final String country, final String market, final int item, final int price) {
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					URL url = new URL(str_url + "?" +
							"gamename=" + gamename + "&" +
							"mdn=" + mdn + "&" + 
							"country=" + country + "&" +
							"market=" + market + "&" +
							"item=" + item + "&" +
							"price=" + price);
					InputStream is = url.openStream();
					// One byte is enough to complete the request; the response content is not
					// used.
					is.read();
					is.close();
				}catch (Exception e) {
					Log.e("BillLogs", "e = " + e);
				}
			}
		});
		thread.start();
	}
	
}
