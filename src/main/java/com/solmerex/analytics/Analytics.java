/*
 * Wraps one shared Google Analytics Tracker behind static methods for screen, event, e-commerce,
 * exception and campaign hits. Init must run first: every send method checks the tracker and
 * silently does nothing while it is null. SetEcommerceData stores a single product in static
 * fields that the checkout and purchase methods read, so it should be called before them.
 */
package com.solmerex.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.Calendar;
import java.util.TimeZone;

public class Analytics {

	private static Tracker mTracker = null;

	// 이커머스 데이터
	private static String mEcommerceData_ID;
	private static String mEcommerceData_Name;
	private static float mEcommerceData_Price;
	private static int mEcommerceData_Quantity;

	public static void Init(Context context, String trackingid) {
		// The tracker is created only once, but the advertising-ID flag and the handler install
		// run on every Init call, so each repeated call wraps the current default
		// uncaught-exception handler again.
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
			mTracker = analytics.newTracker(trackingid);
		}

		mTracker.enableAdvertisingIdCollection(true); //광고관련
		Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
	}

	// 이커머스 데이터 설정
	public static void SetEcommerceData(String id, String name, float price, int quantity) {
		mEcommerceData_ID = id;
		mEcommerceData_Name = name;
		mEcommerceData_Price = price;
		mEcommerceData_Quantity = quantity;
	}

	// 화면 이름 보냄 (이전 세션 계속 유지)
	public static void SendScreen(String screenname) {
		SendScreen(screenname, false);
	}

	// 화면 이름 보냄 (새로운 세션 시작)
	public static void SendScreenNewSession(String screenname) {
		SendScreen(screenname, true);
	}

	// 화면 이름 보냄
	private static void SendScreen(String screenname, boolean newsession) {
		if (mTracker != null) {
			HitBuilders.ScreenViewBuilder mBuilder = new HitBuilders.ScreenViewBuilder();

			if (newsession) mBuilder.setNewSession();

			// The screen name stays set on the tracker, so later hits sent through it also carry
			// this name until another screen is set.
			mTracker.setScreenName(screenname);
			mTracker.send(mBuilder.build());
		}
	}

	// 이벤트 보냄 (이벤트의 value값 0)
	public static void SendEvent(String category, String action, String label) {
		SendEvent(category, action, label, 0);
	}

	// 이벤트와 value값 보냄
	public static void SendEvent(String category, String action, String label, long value) {
		if (mTracker != null) {
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory(category)
			.setAction(action)
			.setLabel(label)
			.setValue(value)
			.build());
		}
	}

	// 구매 진행 단계(checkout)에 대한 트래픽 분석
	public static void SendEcommerceCheckout(String screenname, int step)
	{
		if (mTracker != null) {
			// Without a prior SetEcommerceData call the product has a null id and name and zero
			// price and quantity, the static field defaults.
			Product mProduct = new Product().setId(mEcommerceData_ID).setName(mEcommerceData_Name).setPrice(mEcommerceData_Price).setQuantity(mEcommerceData_Quantity);
			ProductAction mProductAction = new ProductAction("checkout").setCheckoutStep(step);
			HitBuilders.ScreenViewBuilder mBuilder = new HitBuilders.ScreenViewBuilder().addProduct(mProduct).setProductAction(mProductAction);
			mTracker.setScreenName(screenname);
			mTracker.send(mBuilder.build());
		}
	}

	// 실제 구매를 했을때의 트래픽 분석
	public static void SendEcommercePurchase(String screenname)
	{
		if (mTracker != null) {
			
			//한국시간 구하기
			TimeZone mTZ=TimeZone.getTimeZone("Asia/Seoul");
			// The timestamp is taken in the Asia/Seoul zone whatever the device zone is;
			// Calendar.MONTH is zero-based, hence the +1.
			Calendar mCal=Calendar.getInstance(mTZ);
			
			String mDate;
			int mYear=mCal.get(Calendar.YEAR);
			int mMonth=mCal.get(Calendar.MONTH)+1;
			int mDay=mCal.get(Calendar.DAY_OF_MONTH);
			int mHour=mCal.get(Calendar.HOUR_OF_DAY);
			int mMin=mCal.get(Calendar.MINUTE);
			int mSec=mCal.get(Calendar.SECOND);
			// The format gives 14 digits, yyyyMMddHHmmss, so the transaction id is the product id,
			// an underscore and that stamp; two purchases of one product within the same second
			// share an id.
			mDate=String.format("%04d%02d%02d%02d%02d%02d", mYear, mMonth, mDay, mHour, mMin, mSec);
			
			Product mProduct = new Product().setId(mEcommerceData_ID).setName(mEcommerceData_Name).setPrice(mEcommerceData_Price).setQuantity(mEcommerceData_Quantity);
			// Revenue is the unit price alone; quantity is not multiplied in.
			ProductAction mProductAction = new ProductAction("purchase").setTransactionId(mEcommerceData_ID+"_"+mDate).setTransactionRevenue(mEcommerceData_Price);
			HitBuilders.ScreenViewBuilder mBuilder = new HitBuilders.ScreenViewBuilder().addProduct(mProduct).setProductAction(mProductAction);
			mTracker.setScreenName(screenname);
			mTracker.send(mBuilder.build());
		}
	}

	// 크랫쉬(예외상황) 다큐먼트 보냄
	public static void SendException(String exception) {
		if (mTracker != null) {
			// Every exception sent here is marked fatal.
			mTracker.send(new HitBuilders.ExceptionBuilder()
			.setDescription(exception)
			.setFatal(true)
			.build());
		}
	}

	// 캠페인 데이터 보냄
	public static void SendCampaignData(String campaignData) {
		if (mTracker != null) {
			mTracker.send(new HitBuilders.ScreenViewBuilder()
				.setCampaignParamsFromUrl(campaignData)
				.build());
		}
	}
}
