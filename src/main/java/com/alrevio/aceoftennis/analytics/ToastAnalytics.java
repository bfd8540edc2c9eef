/*
 * Forwards game analytics to the GameAnalytics SDK through static methods that share two fields:
 * the stored activity and a debug flag. init sets both and, when debug is false, starts the SDK
 * and sends a friend count of zero. Every other method checks the same flag, so in debug mode no
 * call reaches the SDK. onResume and onPause pass the stored activity, so init must run before
 * them; destory clears the activity and resets the flag.
 */
package com.alrevio.aceoftennis.analytics;

import android.app.Activity;

import com.alrevio.aceoftennis.data.quest.QuestData;
import com.toast.android.analytics.GameAnalytics;

import global.GlobalLanguage;

import tools.Debug;

public class ToastAnalytics {

	private final static String APP_KEY = "YOUR_APP_KEY";
	private final static String COMPANY_ID = "YOUR_COMPANY_ID";

	private static Activity mActivity;
	private static boolean bDebug;

	public ToastAnalytics() {

	}

	public static void init(Activity activity, String version, boolean debug) {
		mActivity = activity;
		bDebug = debug;
		if(bDebug == false){
			int result = GameAnalytics.initializeSdk(mActivity, APP_KEY, COMPANY_ID, version, false);
			// A nonzero result is only logged, so the friend count below is still sent after a
			// failed start.
			if (result != 0) {
				Debug.Log("ToastAnalytics", "initialize error " + GameAnalytics.getResultMessage(result));
			}
			ToastAnalytics.sendFriendCount(0);
		}
	}

	public static void destory() {
		mActivity = null;
		bDebug = false;
	}

	public static void onResume() {
		if(bDebug == false){
			GameAnalytics.traceActivation(mActivity);
		}
	}
	public static void onPause(){
		if(bDebug == false){
			GameAnalytics.traceDeactivation(mActivity);
		}
	}

	public static void sendEvent(
			String category,
			String action,
			String label,
			long value
	){
		if(bDebug == false){
			GameAnalytics.traceEvent(category, action, label, "", value, 0);
		}
	}

	/**
	 * 친구 수 통계를 전송할 때 호출
	 * @param count 친구 수
	 */
	public static void sendFriendCount(int count){
		if(bDebug == false){
			GameAnalytics.traceFriendCount(count);
		}
	}

	/**
	 * 레벨 값을 전송할 때 호출한다.
	 * @param level 레벨 값
	 */
	public static void sendLevel(final int level){
		if(bDebug == false){
			GameAnalytics.traceLevelUp(level);
		}
	}

	public static void sendPurchase(int chargecode_id, float price){
		if(bDebug == false){

			String item_name = GoogleTrackerDefine.getEcommerceItemName(chargecode_id);

			// 언어코드 달러가 아닐경우 
			String strUnit = "USD";
			// Language code 0 gives KRW and 2 gives JPY; any other code, for example 1, keeps USD.
			switch(GlobalLanguage.getLanguageCode()){
				case 0:		strUnit = "KRW";	break;
				case 2:		strUnit = "JPY";	break;
			}
			int quest_num = QuestData.getInstance().getQuestNum();

			// The same price fills both price arguments, and the current quest number comes from
			// the QuestData singleton.
			GameAnalytics.tracePurchase(item_name, price, price, strUnit, quest_num);
		}
	}
	
	/**
	 * 아이템을 획득한 경우에 사용한다.
	 * (재화조작)
	 */
	public static void sendGetItem(String str_item, long count){
		if(bDebug == false){
			int quest_num = QuestData.getInstance().getQuestNum();
			// The second argument is always "1", and the quest number is read as in sendPurchase.
			GameAnalytics.traceMoneyAcquisition(str_item, "1", count, quest_num);
		}
	}
	
	/**
	 * 아이템을 소모한 경우에 사용한다.
	 * (재화조작)
	 */
	public static void sendUseItem(String str_item, long count){
		if(bDebug == false){
			int quest_num = QuestData.getInstance().getQuestNum();
			GameAnalytics.traceMoneyConsumption(str_item, "1", count, quest_num);
		}
	}

	// 게임시작
	public static void sendGameStart(){
		if(bDebug == false){
			// Start and end both use the "GAME_PLAY" key, which ties this call to sendGameEnd.
			GameAnalytics.traceStartSpeed("GAME_PLAY");
		}
	}
	// 게임끝
	public static void sendGameEnd(){
		if(bDebug == false){
			GameAnalytics.traceEndSpeed("GAME_PLAY");
		}
	}
}
