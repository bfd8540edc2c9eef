/*
 * Turns in-game actions into category/action/label/value events and hands each one to the
 * Analytics library through sendEvent. The actions covered are quest progress, plays, purchases,
 * cards, items, ads, tutorials and errors. Screen views instead go straight to a Google Analytics
 * Tracker. All state is static and shared, and init must run first: it sets the ANALYTICS switch
 * that every sender checks and builds the Tracker from the tracking id string resource. Many
 * senders also read QuestData and send a second, quest-scoped event, but only while the quest
 * number is zero or more. The Event_ senders number their category by day using MainSubData and
 * MainTime, and the purchase and item senders also report to ToastAnalytics.
 */
package com.alrevio.aceoftennis.analytics;

import android.app.Activity;

import com.solmerex.analytics.Analytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainSubData;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.data.quest.QuestData;

import java.util.Locale;

import tools.Debug;
import tools.SysTime;

/**
 * All members are static, so callers never create an instance and every caller shares the fields
 * below.
 */
public class GoogleTracker {
	/**
	 * Tag passed to Debug.Log by the asset, lottery, growth-item, card and purchase senders.
	 */
	private static final String LOG_TAG = "GoogleTracker";
	/**
	 * Activity from the latest init call, used there to reach GoogleAnalytics and the string
	 * resources; destory sets it back to null.
	 */
	private static Activity mActivity;
	/**
	 * Created by the first init that finds it null; only onStart and sendScreen use it, and both
	 * skip their hit while it is null, e.g. before init or after destory.
	 */
	private static Tracker mTracker;
	private static String mNowTime;
	private static int iSendLogCount;

	/**
	 * Master switch, false until init sets it true; every sender does nothing while it is false.
	 * destory does not clear it, so after destory the sendEvent-based senders keep reporting,
	 * while onStart and sendScreen stop because mTracker is null.
	 */
	public static boolean ANALYTICS;

	public static void init(Activity activity) {
		// The activity is rebound on every call, but the Tracker below is built only when none
		// exists, so later activities reuse the existing Tracker.
		mActivity = activity;
		mNowTime = getDate();
		iSendLogCount = 0;
		// Sending is enabled here, so calls made before init send nothing.
		ANALYTICS = true;
		
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(mActivity);
			// The tracking id comes from the app's string resources, which is why an Activity must
			// be given before the Tracker can exist.
			String ga_trackingId = mActivity.getResources().getString(R.string.ga_trackingId);
			mTracker = analytics.newTracker(ga_trackingId);
		}
	}

	public static void destory() {
		// Dropping the Activity and Tracker lets a later init build a fresh Tracker; ANALYTICS
		// keeps its current value.
		mActivity = null;
		mTracker = null;
		mNowTime = null;
		iSendLogCount = 0;
	}

	public static String getDate() {
		// Splits the current wall-clock millis into fields with SysTime and formats them as the
		// unpadded year, zero-padded month and day, an underscore, then zero-padded hour, minute
		// and second; e.g. month 3, day 7, hour 9, minute 5, second 0 give "0307_090500" after the
		// year. Locale.US keeps the digits ASCII whatever the device locale is.
		long now_time = System.currentTimeMillis();
		int year = SysTime.getYear(now_time);
		int month = SysTime.getMonth(now_time);
		int day = SysTime.getDay(now_time);
		int hour = SysTime.getHour(now_time);
		int minute = SysTime.getMinute(now_time);
		int second = SysTime.getSecond(now_time);

		return String.format(Locale.US, "%d%02d%02d_%02d%02d%02d", year, month, day, hour, minute, second);
	}

	/**
	 * Analytics 기록 관련
	 */
	public static void onStart() {
		// Starts a new session and records the Home screen; this needs both the switch and a
		// Tracker from init, otherwise nothing is sent.
		if (ANALYTICS && mTracker != null) {
			mTracker.setScreenName("Home");
			mTracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());
		}
	}

	public static void onStop() {

	}

	public static void sendEvent(String category, String action, String label, long value) {
		// Every category/action/label event below passes through here, so the Analytics library
		// gets the four fields exactly as the callers built them, including the null label from
		// sendFreeAlarm.
		Analytics.SendEvent(category, action, label, value);
	}

	public static void logEvent(String fun, String category, String action, String label, long value) {
	}
	
	//---------------------------------------------------------------------------------//
	//Quest
	//---------------------------------------------------------------------------------//
	// GA. Quest Player
	//---------------------------------------------------------------------------------//
	public static void sendQuestPlayer(boolean bStart) {
		// Sent only while a quest is active, meaning QuestData exists and reports a quest number
		// of zero or more; the action is that quest's name and the label says whether it started
		// or finished.
		if (ANALYTICS) {
			QuestData questdata = QuestData.getInstance();
			if (questdata != null && questdata.getQuestNum() >= 0) {
				String str_category = "01.quest_count_android";
				String str_action = GoogleTrackerDefine.getQuestName(questdata.getQuestNum());
				String str_label = bStart ? "Start" : "Finish";
				long l_value = 1;

				sendEvent(str_category, str_action, str_label, l_value);
				logEvent("sendQuestPlayer()", str_category, str_action, str_label, l_value);
			}
		}
	}

	//---------------------------------------------------------------------------------//
	// GA. Quest GamePlay Traker
	//---------------------------------------------------------------------------------//
	public static void sendGamePlayTracker(int play_type) {

		{
			// First a general play event labelled with the play type, sent whatever the quest
			// state.
			if (ANALYTICS) {
				String str_category = "game";
				String str_action = "play_game";
				String str_label = GoogleTrackerDefine.getPlayTypeString(play_type);
				long l_value = 1;

				sendEvent(str_category, str_action, str_label, l_value);
				logEvent("sendGamePlayTracker()", str_category, str_action, str_label, l_value);
			}
		}

		// 신규 유저 퀘스트
		{
			// Then the same play type goes out again under the quest category, only while a quest
			// number of zero or more is set, so one call can produce one or two events.
			if (ANALYTICS) {
				QuestData questdata = QuestData.getInstance();
				if (questdata != null && questdata.getQuestNum() >=0 ) {
					String str_category = "02.quest_playgame_android";
					String str_action = GoogleTrackerDefine.getQuestName(questdata.getQuestNum());
					String str_label = GoogleTrackerDefine.getPlayTypeString(play_type);
					long l_value = 1;

					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendGamePlayTracker()", str_category, str_action, str_label, l_value);
				}
			}
		}
	}

	//---------------------------------------------------------------------------------//
	// GA. Quest 월드투어
	//---------------------------------------------------------------------------------//
	public static void sendWorldTourTracker(int stage, int game, int round) {

		{
			// General world tour event whose label GoogleTrackerDefine builds from stage, game and
			// round.
			if (ANALYTICS) {
				String str_category = "game";
				String str_action = "world_tour";
				String str_label = GoogleTrackerDefine.getWorldTourNameString(stage, game, round);
				long l_value = 1;

				sendEvent(str_category, str_action, str_label, l_value);
				logEvent("sendWorldTourTracker()", str_category, str_action, str_label, l_value);
			}
		}

		// 신규 유저 퀘스트
		{
			// Quest-scoped copy with the same label, sent only while a quest is active.
			if (ANALYTICS) {
				QuestData questdata = QuestData.getInstance();
				if (questdata != null && questdata.getQuestNum() >=0 ) {
					String str_category = "02.quest_worldtour_android";
					String str_action = GoogleTrackerDefine.getQuestName(questdata.getQuestNum());
					String str_label = GoogleTrackerDefine.getWorldTourNameString(stage, game, round);
					long l_value = 1;

					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendWorldTourTracker()", str_category, str_action, str_label, l_value);
				}
			}
		}
	}

	//---------------------------------------------------------------------------------//
	// GA. 자산 구매 트랙커
	//---------------------------------------------------------------------------------//
	public static void sendBuyAssetTracket(int item_type, int item_count) {

		{
			if (ANALYTICS) {
				// Logs the raw ids; the event itself carries only the label that
				// getAssetNameString builds from them.
				Debug.Log(LOG_TAG, "sendBuyAssetTracket() item_type = " + item_type + ", item_count = " + item_count);

				String str_category = "item";
				String str_action = "buy_item";
				String str_label = GoogleTrackerDefine.getAssetNameString(item_type, item_count);
				// The value is 1 per call, so event values count purchases, while the quantity
				// appears only inside the label.
				long l_value = 1;

				sendEvent(str_category, str_action, str_label, l_value);
				logEvent("sendBuyAssetTracket()", str_category, str_action, str_label, l_value);

			}
		}
	}

	//---------------------------------------------------------------------------------//
	// GA. 구매한 행운 복권 트랙커
	//---------------------------------------------------------------------------------//
	public static void sendBuyLotteryTracker(int lottery_type, int item_type){
		{
			if (ANALYTICS) {
				Debug.Log(LOG_TAG, "sendBuyLotteryTracker() lottery_type = " + lottery_type + ", item_type = " + item_type);

				String str_category = "item";
				String str_action = "buy_item";
				// Uses the same item/buy_item category and action as asset and growth-item
				// purchases, so only this label, built from lottery type and item type, tells them
				// apart; no quest event follows.
				String str_label = GoogleTrackerDefine.getLotteryNameString(lottery_type, item_type);
				long l_value = 1L;

				sendEvent(str_category, str_action, str_label, l_value);
				logEvent("sendBuyLotteryTracker()", str_category, str_action, str_label, l_value);
			}
		}

		//퀘스트 추가 안함.
	}

	//---------------------------------------------------------------------------------//
	// GA. 구매한 성장 아이템 트랙커
	//---------------------------------------------------------------------------------//
	public static void sendExpUpTracker( int exp_type ) {
		{
			if( ANALYTICS ){
				Debug.Log( LOG_TAG ,"sendExpUpTracker() exp_type = " + exp_type );

				String str_category = "item";
				String str_action = "buy_item";
				// Same item/buy_item pair again, told apart by the growth label from
				// getExpUpString.
				String str_label = GoogleTrackerDefine.getExpUpString(exp_type);
				long l_value = 1L;

				sendEvent(str_category, str_action, str_label, l_value);
				logEvent("sendExpUpTracker()", str_category, str_action, str_label, l_value);
			}
		}
		//퀘스트 추가 안함.
	}


	//---------------------------------------------------------------------------------//
	// GA. 카드 트랙커
	//---------------------------------------------------------------------------------//
	public static void sendCardTracker(int tpye, int star_level, boolean bGet) {

		// 카드 획득 트랙커
		{
			if (ANALYTICS) {
				// The general card count is recorded only for gained cards; a discard (bGet false)
				// skips it.
				if (bGet) {
					Debug.Log(LOG_TAG, "sendCardTracker() tpye = " + tpye + ", star_level = " + star_level);

					String str_category = "card";
					String str_action = "count";
					String str_label = GoogleTrackerDefine.getCardStrng(tpye, star_level);
					long l_value = 1;

					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendCardTracker()", str_category, str_action, str_label, l_value);
				}
			}
		}

		// 신규 유저 획득/폐기 퀘스트
		{
			if (ANALYTICS) {
				QuestData questdata = QuestData.getInstance();
				if (questdata != null && questdata.getQuestNum() >= 0) {
					// The quest event covers both directions and picks the get or delete category
					// from bGet; e.g. bGet false with an active quest sends exactly one event,
					// under the delete category.
					String str_category = bGet ? "04.quest_getcard_android" : "04.quest_deletecard_android";
					String str_action = GoogleTrackerDefine.getQuestName(questdata.getQuestNum());
					String str_label = GoogleTrackerDefine.getCardStrng(tpye, star_level);
					long l_value = 1;

					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendCardTracker()", str_category, str_action, str_label, l_value);
				}
			}
		}
	}

	//---------------------------------------------------------------------------------//
	// GA. 신규 유저 카드 업그레이드 성공 실패 트랙커
	//---------------------------------------------------------------------------------//
	public static void sendCardUpgrade(int tpye, int star_level, boolean bSuccess) {

		// 신규 유저 퀘스트
		{
			if (ANALYTICS) {
				QuestData questdata = QuestData.getInstance();
				if (questdata != null && questdata.getQuestNum() >= 0) {
					String str_category = "05.quest_upgrade_android";
					String str_action = GoogleTrackerDefine.getQuestName(questdata.getQuestNum());
					String str_label;
					// The label is the card string from getCardStrng, behind one of two fixed
					// prefixes and an underscore chosen by bSuccess, so successes and failures of
					// the same card land in separate rows.
					if (bSuccess) {
						str_label = String.format(Locale.US, "성공_%s", GoogleTrackerDefine.getCardStrng(tpye, star_level));
					} else {
						str_label = String.format(Locale.US, "실패_%s", GoogleTrackerDefine.getCardStrng(tpye, star_level));
					}
					long l_value = 1;

					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendCardUpgrade()", str_category, str_action, str_label, l_value);
				}
				}
			}
		}

	//---------------------------------------------------------------------------------//
	// GA. 신규 유저 카드 퓨전 트랙커
	//---------------------------------------------------------------------------------//
	public static void sendCardFusion(int tpye, int star_level) {
		// 신규 유저 퀘스트
		{
			if (ANALYTICS) {
				QuestData questdata = QuestData.getInstance();
				if (questdata != null && questdata.getQuestNum() >= 0) {
					// Fusion is tracked only in quest form, so with no active quest the call sends
					// nothing.
					String str_category = "05.quest_fusion_android";
					String str_action = GoogleTrackerDefine.getQuestName(questdata.getQuestNum());
					String str_label = GoogleTrackerDefine.getCardStrng(tpye, star_level);
					long l_value = 1;

					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendCardFusion()", str_category, str_action, str_label, l_value);
				}
			}
		}
	}

	//---------------------------------------------------------------------------------//
	// GA. 신규 유저 구매 트랙커
	//---------------------------------------------------------------------------------//
	public static void sendBuyItem( int chargecodeID, long price ) {
		// 신규 유저 구매 퀘스트
		{
			if (ANALYTICS) {
				MainData maindata = MainData.getInstance();
				QuestData questdata = QuestData.getInstance();
				if (questdata != null && questdata.getQuestNum() >= 0) {
					Debug.Log(LOG_TAG, "isBuyGoldBar() = " + maindata.isBuyGoldBar() + ", getBuyCount() = " + maindata.getBuyCount());
					
					// A player counts as a repeat buyer once a gold bar has been bought or the buy
					// count is above zero; otherwise the purchase goes under the new-buyer
					// category. MainData is read as it stands when this method runs, so calling
					// before or after the buy count is updated changes the category.
					String str_category = (maindata.isBuyGoldBar() || maindata.getBuyCount() > 0) ? "03.quest_rebuyer_item_android" : "03.quest_newbuyer_item_android";
					String str_action = GoogleTrackerDefine.getQuestName(questdata.getQuestNum());
					String str_label = GoogleTrackerDefine.getEcommerceItemName(chargecodeID);
					// The value is the price rather than 1, so summed values give spending per
					// quest and item.
					long l_value = price;
					
					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendBuyItem()", str_category, str_action, str_label, l_value);
				} 
				// This is outside the quest check, so ToastAnalytics gets the purchase whenever
				// ANALYTICS is on, even with no active quest.
				ToastAnalytics.sendPurchase(chargecodeID, price);
			}
		}
	}

	//---------------------------------------------------------------------------------//
	// GA. 신규 유저 아이템 얻기 트랙커
	//---------------------------------------------------------------------------------//
	public static void sendGetItem(String type, long count) {
		// 신규 유저 아이템 얻기 퀘스트
		{
			if (ANALYTICS) {
				QuestData questdata = QuestData.getInstance();
				if (questdata != null && questdata.getQuestNum() >= 0) {
					String str_category = "06.quest_getitem_android";
					String str_action = GoogleTrackerDefine.getQuestName(questdata.getQuestNum());
					// The caller's type string becomes the label unchanged and count the value;
					// e.g. type "gold" with count 500 sends value 500.
					String str_label = type;
					long l_value = count;

					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendGetItem()", str_category, str_action, str_label, l_value);
				}
				// As in sendBuyItem, the ToastAnalytics report does not depend on the quest state.
				ToastAnalytics.sendGetItem(type, count);
			}
		}
	}

	//---------------------------------------------------------------------------------//
	// GA. 신규 유저 아이템 사용 트랙커
	//---------------------------------------------------------------------------------//
	public static void sendUseItem(String type, long count) {
		// 신규 유저 아이템 사용 퀘스트
		{
			if (ANALYTICS) {
				QuestData questdata = QuestData.getInstance();
				if (questdata != null && questdata.getQuestNum() >= 0) {
					String str_category = "06.quest_useitem_android";
					String str_action = GoogleTrackerDefine.getQuestName(questdata.getQuestNum());
					String str_label = type;
					long l_value = count;

					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendUseItem()", str_category, str_action, str_label, l_value);
				}
				// ToastAnalytics likewise gets every item use while ANALYTICS is on, with or
				// without a quest.
				ToastAnalytics.sendUseItem(type, count);
			}
		}
	}

	//---------------------------------------------------------------------------------//
	// GA. 광고 트랙커
	//---------------------------------------------------------------------------------//
	public static void sendAd(String action, String type) {

		{
			if (ANALYTICS) {
				// Action and label pass through from the caller unchanged, and no quest copy is
				// sent.
				String str_category = "07.advertisement_adroid";
				String str_action = action;
				String str_label = type;
				long l_value = 1;

				sendEvent(str_category, str_action, str_label, l_value);
				logEvent("sendAd()", str_category, str_action, str_label, l_value);
			}
		}
	}

	//---------------------------------------------------------------------------------//
	// GA. 무료 알람
	//---------------------------------------------------------------------------------//
	public static void sendFreeAlarm(String action) {

		{
			if (ANALYTICS) {
				String str_category = "08.free_alarm_android";
				String str_action = action;
				// This event carries no label, only the caller's action.
				String str_label = null;
				long l_value = 1;

				sendEvent(str_category, str_action, str_label, l_value);
				logEvent("sendFreeAlarm()", str_category, str_action, str_label, l_value);
			}
		}
	}
	//---------------------------------------------------------------------------------//
	// GA. 플레이 횟수 카운트(매일)
	//---------------------------------------------------------------------------------//
	public static void sendDailyPlayCount(int worldtour, int championship, int multiplay) {

		// 매일 기록
		{
			if (ANALYTICS) {
				String str_category = "13.playcount";
				String str_action = "daily";
				String str_label;
				long l_value;
				// Each mode with a positive count becomes its own event with that count as value,
				// and a total follows when the sum is positive; e.g. (3, 0, 2) sends worldtour 3,
				// multiplay 2 and total 5, while (0, 0, 0) sends nothing.
				if (worldtour > 0) {
					str_label = "worldtour";
					l_value = worldtour;
					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendDailyPlayCount()", str_category, str_action, str_label, l_value);
				}

				if (championship > 0) {
					str_label = "championship";
					l_value = championship;
					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendDailyPlayCount()", str_category, str_action, str_label, l_value);
				}

				if (multiplay > 0) {
					str_label = "multiplay";
					l_value = multiplay;
					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendDailyPlayCount()", str_category, str_action, str_label, l_value);
				}

				int total = worldtour + championship + multiplay;
				if (total > 0) {
					str_label = "total";
					l_value = total;
					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendDailyPlayCount()", str_category, str_action, str_label, l_value);
				}


			}
		}
	}
	//---------------------------------------------------------------------------------//
	// GA. 플레이 횟수 카운트(일회성) 
	//---------------------------------------------------------------------------------//
	public static void sendOncePlayCount(int worldtour, int championship, int multiplay) {

		// 일회성 기록
		{
			if (ANALYTICS) {
				String str_category = "13.playcount";
				// Matches sendDailyPlayCount step for step; the two series share the 13.playcount
				// category and differ only by this action.
				String str_action = "once";
				String str_label;
				long l_value;
				if (worldtour > 0) {
					str_label = "worldtour";
					l_value = worldtour;
					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendOncePlayCount()", str_category, str_action, str_label, l_value);
				}

				if (championship > 0) {
					str_label = "championship";
					l_value = championship;
					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendOncePlayCount()", str_category, str_action, str_label, l_value);
				}

				if (multiplay > 0) {
					str_label = "multiplay";
					l_value = multiplay;
					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendOncePlayCount()", str_category, str_action, str_label, l_value);
				}

				int total = worldtour + championship + multiplay;
				if (total > 0) {
					str_label = "total";
					l_value = total;
					sendEvent(str_category, str_action, str_label, l_value);
					logEvent("sendOncePlayCount()", str_category, str_action, str_label, l_value);
				}


			}
		}
	}  
	
		
	//---------------------------------------------------------------------------------//
	// GA. Error
	//---------------------------------------------------------------------------------//
	public static void sendError(String tag, String error) {
		if (ANALYTICS) {
			String str_category = "15.error";
			// The caller's tag becomes the action and the error text the label, all under one
			// error category with value 1.
			String str_action = tag;
			String str_label = error;
			long l_value = 1;

			sendEvent(str_category, str_action, str_label, l_value);
			logEvent("sendQuestPlayer()", str_category, str_action, str_label, l_value);
		}
	}


	//---------------------------------------------------------------------------------//
	// GA. 앱 프로모션 show 프로모션 쇼 카운트를 위해서...
	//---------------------------------------------------------------------------------//
	public static void sendPromotionShowCount(String app_id) {

		if (ANALYTICS) {
			// Show and click share this category and use the app id as action; only the label
			// differs, so the two can be compared per app.
			String str_category = "16.promotion_android";
			String str_action = app_id;
			String str_label = "show";
			long l_value = 1;

			sendEvent(str_category, str_action, str_label, l_value);
			logEvent("sendPromotionShowCount()", str_category, str_action, str_label, l_value);
		}
	}

	//---------------------------------------------------------------------------------//
	// GA. 앱 프로모션 click
	//---------------------------------------------------------------------------------//
	public static void sendPromotionClickCount(String app_id) {

		if (ANALYTICS) {
			String str_category = "16.promotion_android";
			String str_action = app_id;
			String str_label = "click";
			long l_value = 1;

			sendEvent(str_category, str_action, str_label, l_value);
			logEvent("sendPromotionClickCount()", str_category, str_action, str_label, l_value);
		}
	}
	
	//---------------------------------------------------------------------------------//
	// GA. Screen
	//---------------------------------------------------------------------------------//
	public static void sendScreen(String str_screen) {
		if (ANALYTICS && mTracker != null) {
			// Unlike onStart, this screen view does not start a new session; it too needs a
			// Tracker from init.
			mTracker.setScreenName(str_screen);
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	//---------------------------------------------------------------------------------//
	// GA Event Player Count
	//---------------------------------------------------------------------------------//
	public static void sendPlayCount( int worldtour, int championship, int multiplay, int boss) {
		if (ANALYTICS) {
			MainSubData sub_data = MainSubData.getInstance();
			// diff_day comes from MainSubData comparing against the current game time from
			// MainTime. Adding 1 makes the first day Day 1, padded to four digits; e.g. diff_day 0
			// gives Event_0001Day_PlayCount.
			long diff_day = sub_data.getDiffDays(MainTime.getInstance().getGameTime().getTime() );
			String str_categori = String.format(Locale.US, "Event_%04dDay_PlayCount", diff_day+1);
			// The action is the sum of the four counts as text, e.g. 2, 1, 0 and 3 give "6", and
			// the label lists each mode's count; the value is 0, so the numbers live only in the
			// strings.
			String str_action = String.format(Locale.US, "%d", worldtour+championship+multiplay+boss);
			String str_label = String.format(Locale.US, "%s %d, %s %d,  %s %d, %s %d", "월드투어",worldtour, "챔피언쉽",championship, "멀티", multiplay, "보스", boss);
			long l_value = 0;
			
			sendEvent(str_categori, str_action, str_label, l_value);
			logEvent("sendPlayCount()", str_categori, str_action, str_label, l_value);
		}
	}
	
	/**
	 * Stage and game indexes are shown 1-based and round as given; e.g. stage_index 0, game_index
	 * 2, round 1 give "Worldtour 1-3 (1)". The label is one of two fixed strings picked by bAuto.
	 */
	public static void sendGameStartWorldTour( int stage_index, int game_index, int round, boolean bAuto ) {
		if (ANALYTICS) {
			MainSubData sub_data = MainSubData.getInstance();
			long diff_day = sub_data.getDiffDays(MainTime.getInstance().getGameTime().getTime() );
			String str_categori = String.format(Locale.US, "Event_%04dDay_GameStart", diff_day+1);
			String str_action = String.format(Locale.US, "Worldtour %d-%d (%d)", stage_index + 1, game_index+1, round);
			String str_label = null;
			if (bAuto == false) {
				str_label = "일반";
			} else {
				str_label = "오토";
			}
			long l_value = 0;

			sendEvent(str_categori, str_action, str_label, l_value);
			logEvent("sendGameStartWorldTour()", str_categori, str_action, str_label, l_value);
		}
		
	}
	
	public static void sendGameStartChampionship( int win_count) {
		if (ANALYTICS) {
			MainSubData sub_data = MainSubData.getInstance();
			long diff_day = sub_data.getDiffDays(MainTime.getInstance().getGameTime().getTime() );
			// Shares the day-numbered GameStart category with the world tour start and puts the
			// win count in the action.
			String str_categori = String.format(Locale.US, "Event_%04dDay_GameStart", diff_day+1);
			String str_action = String.format(Locale.US, "Championship %d", win_count);
			String str_label = "일반";
			long l_value = 0;

			sendEvent(str_categori, str_action, str_label, l_value);
			logEvent("sendGameStartChampionship()", str_categori, str_action, str_label, l_value);
		}
		
	}
	
	public static void sendGameStartBoss( int win_count) {
		if (ANALYTICS) {
			MainSubData sub_data = MainSubData.getInstance();
			long diff_day = sub_data.getDiffDays(MainTime.getInstance().getGameTime().getTime() );
			// Boss starts use that same category, told apart by the Boss prefix in the action.
			String str_categori = String.format(Locale.US, "Event_%04dDay_GameStart", diff_day+1);
			String str_action = String.format(Locale.US, "Boss %d", win_count);
			String str_label = "일반";
			long l_value = 0;

			sendEvent(str_categori, str_action, str_label, l_value);
			logEvent("sendGameStartBoss()", str_categori, str_action, str_label, l_value);
		}
		
	}
	
	/**
	 * Clear events build action and label the same way as the start events but use the GameClear
	 * category, so a start and its clear line up by action within a day.
	 */
	public static void sendGameClearWorldTour( int stage_index, int game_index, int round, boolean bAuto ) {
		if (ANALYTICS) {
			MainSubData sub_data = MainSubData.getInstance();
			long diff_day = sub_data.getDiffDays(MainTime.getInstance().getGameTime().getTime() );
			String str_categori = String.format(Locale.US, "Event_%04dDay_GameClear", diff_day+1);
			String str_action = String.format(Locale.US, "Worldtour %d-%d (%d)", stage_index + 1, game_index+1, round);
			String str_label = null;
			if (bAuto == false) {
				str_label = "일반";
			} else {
				str_label = "오토";
			}
			long l_value = 0;

			sendEvent(str_categori, str_action, str_label, l_value);
			logEvent("sendGameClearWorldTour()", str_categori, str_action, str_label, l_value);
		}
		
	}
	
	public static void sendClearChampionship( int win_count) {
		if (ANALYTICS) {
			MainSubData sub_data = MainSubData.getInstance();
			long diff_day = sub_data.getDiffDays(MainTime.getInstance().getGameTime().getTime() );
			// Championship clear, with the same action shape as sendGameStartChampionship under
			// GameClear.
			String str_categori = String.format(Locale.US, "Event_%04dDay_GameClear", diff_day+1);
			String str_action = String.format(Locale.US, "Championship %d", win_count);
			String str_label = "일반";
			long l_value = 0;

			sendEvent(str_categori, str_action, str_label, l_value);
			logEvent("sendClearChampionship()", str_categori, str_action, str_label, l_value);
		}
		
	}
	
	public static void sendClearBoss( int win_count) {
		if (ANALYTICS) {
			MainSubData sub_data = MainSubData.getInstance();
			long diff_day = sub_data.getDiffDays(MainTime.getInstance().getGameTime().getTime() );
			// Boss clear, matched to sendGameStartBoss by its "Boss n" action.
			String str_categori = String.format( Locale.US, "Event_%04dDay_GameClear", diff_day+1);
			String str_action = String.format( Locale.US, "Boss %d", win_count);
			String str_label =String.format( Locale.US, "일반", "");
			long l_value = 0;

			sendEvent(str_categori, str_action, str_label, l_value);
			logEvent("sendClearBoss()", str_categori, str_action, str_label, l_value);
		}
		
	}
	
	/**
	 * 완료시 : true. 스킵시 : false
	 * */
	public static void sendTutorial( boolean bComplete, int tutorial_step ) {
		if (ANALYTICS) {
			MainSubData sub_data = MainSubData.getInstance();
			// Day-numbered like the other Event_ senders. bComplete picks Complete or Skip, and
			// the step becomes the label as decimal text; e.g. step 4 with bComplete false sends
			// action Skip and label "4".
			long diff_day = sub_data.getDiffDays(MainTime.getInstance().getGameTime().getTime() );
			String str_categori = String.format(Locale.US, "Event_%04dDay_Tutorial", diff_day+1);
			String str_action;
			if (bComplete)
				str_action = "Complete";
			else
				str_action = "Skip";
			String str_label = String.format(Locale.US, "%s", tutorial_step);
			long l_value = 0;

			sendEvent(str_categori, str_action, str_label, l_value);
			logEvent("sendTutorial()", str_categori, str_action, str_label, l_value);
		}
	}
}
