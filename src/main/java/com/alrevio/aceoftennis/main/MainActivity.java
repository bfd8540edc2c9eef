/*
 * Hosts the game as one landscape, full-screen activity. onCreate builds the immersive UI flags
 * and caches the version, app name, locale and package name in statics, then initActivity creates
 * the MainGame and wires Play Games, billing, consent checks, a download server, ads and alarms.
 * Consent is a chain: GDPRProc answers through onCheckEU, which routes to the GDPR dialog or the
 * Korean terms page, and mMG.addPageHandler runs once that branch's agreement is settled. A static
 * instance counter makes a second live instance finish at once, and only the instance that
 * initialised clears the shared statics in onDestroy.
 */
package com.alrevio.aceoftennis.main;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solmerex.analytics.Analytics;
import com.solmerex.chargemodule.ActivityGoogle;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.utils.XmApi;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.analytics.ToastAnalytics;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.facebook.MyFacebook;
import com.alrevio.aceoftennis.main.gdpr.CheckEUListener;
import com.alrevio.aceoftennis.main.gdpr.GDPRPage;
import com.alrevio.aceoftennis.main.gdpr.GDPRProc;
import com.alrevio.aceoftennis.moregames.CheckFile;
import com.alrevio.aceoftennis.moregames.CommonDL;
import com.alrevio.aceoftennis.moregames.TermsActivity;
import com.alrevio.aceoftennis.notification.EventAlarmService;
import com.alrevio.aceoftennis.notification.RewardBoxAlarmService;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.title.TitlePage;

import global.GlobalCountry;
import global.GlobalLanguage;

import google.GameHelper;

import java.util.Calendar;

import tools.Debug;

public class MainActivity extends ActivityGoogle implements GameHelper.GameHelperListener, AdmobHandlerListener, CheckEUListener {

	/**
	 * Request codes passed to ActivityCompat.requestPermissions by showPermission and matched in
	 * onRequestPermissionsResult, so the two must stay distinct.
	 */
	public final int MY_PERMISSIONS_REQUEST_READ_WRITE_EXTERNAL_STORAGE = 6;
	public final int MY_PERMISSIONS_REQUEST_READ_READ_PHONE_STATE = 8;

	/**
	 * startActivityForResult codes; onActivityResult handles REQ_CODE_TERMS_ACTIVITY itself, while
	 * REQ_CODE_REQUEST_SETTING results fall through to mGameHelper.onActivityResult.
	 */
	public final int REQ_CODE_TERMS_ACTIVITY = 100;
	public final int REQ_CODE_REQUEST_SETTING = 101;

	/**
	 * Set in onCheckEU for EU users and read through isGDPRCountry; being static, other classes
	 * can query it without the activity, and onDestroy resets it to false.
	 */
	private static boolean bGDPRCountry = false;

	/**
	 * System UI flags OR-ed together in onCreate according to API level and reapplied on every
	 * focus gain in onWindowFocusChanged.
	 */
	private int uiOption;
	private View decorView;

	public static final boolean CHEAT_MODE = false;
	public static final boolean GAME_DEBUG = false;
	public static final boolean MENU_DEBUG = false;
	public static final boolean BILLLOG_DEBUG = false;

	public static final boolean ATTENDANCE = true;

	/**
	 * Compared with Build.VERSION.SDK_INT in onCreate; the orientation is locked to sensor
	 * landscape only at or above this level.
	 */
	public static final int ANDROID_BUILD_GINGERBREAD = 9;
	/**
	 * Request code for the achievements screen; onActivityResult groups it with four literal codes
	 * as Play Games screens whose reconnect-required result forces a sign-out.
	 */
	public static final int REQUESTCODE_ACHIEVEMENTS = 880080001;
	public static final int REQUESTCODE_GOOGLE_ERROR_DIALOG = 998800001;

	private MainGame mMG;
	private GameHelper mGameHelper;
	/**
	 * Receiver that onSignInFailed and onSignInSucceeded forward to; while it is null, sign-in
	 * outcomes are only logged.
	 */
	private GameHelper.GameHelperListener mGameHelperListener;
	DialogInterface.OnClickListener mListener;
	/**
	 * Process-wide values filled in onCreate or by setDownLoadPageURL, read through static
	 * getters, and cleared by the running instance's onDestroy.
	 */
	public static String mGameVersionString;
	public static int mGameVersionInt;
	public static String mAppName;
	public static String mDownLoadPageURL;
	public static final boolean BOSS = true;
	public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;
	/**
	 * Cached once by setPackageName; the null check keeps the first value until onDestroy sets it
	 * back to null.
	 */
	private static String strPackageName = null;

	private AdmobHandler mAdmob;
	private RewardBoxAlarmService mAlarm;
	private EventAlarmService mEventAlarm;
	private MyFacebook mFacebook;

	/**
	 * Counts live instances across the process: initActivity increments it and onDestroy
	 * decrements it, so a value above 1 means another instance is already running.
	 */
	private static int mActivityCount = 0;
	/**
	 * True for an instance that finished itself in initActivity; its onDestroy then skips the
	 * teardown of state owned by the running instance.
	 */
	private boolean mActivityWaiting = false;

	private String encoding = "UTF-8";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The decor view is kept so focus changes can reapply the flags; each flag is added only
		// from the API level that defines it (14, 16, 19).
		decorView = getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= 14) {
			uiOption |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
		if (Build.VERSION.SDK_INT >= 16) {
			uiOption |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		if (Build.VERSION.SDK_INT >= 19) {
			uiOption |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}

		// 게임버전을 가져온다.
		setAppName();
		// The int form is derived from the string, so this order matters; a null version name
		// yields 0.
		mGameVersionString = getVersion();
		mGameVersionInt = getVersion(mGameVersionString);
		// Locale must be set up before initActivity, whose download-server call branches on
		// GlobalCountry.isKorean.
		getLocaleData();
		setPackageName();

		Analytics.Init(this, "UA-42551140-2");
		Analytics.SendScreenNewSession("Screen_AppStart");

		ToastAnalytics.init(this, mGameVersionString, false);

		GoogleTracker.init(this);

		if(Build.VERSION.SDK_INT >= ANDROID_BUILD_GINGERBREAD) {
			// 화면을 가로 방향으로 고정시킨다.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}

		// Runs last so the version, locale and package statics are ready before the game and
		// services start.
		initActivity();

		XmApi.onCreate(this);
	}
	
	private void initActivity(){
		
		// The counter is static, so a second instance created while the first is alive sees 2,
		// marks itself waiting and finishes before building anything.
		mActivityCount++;		
		if (mActivityCount > 1) {
			mActivityWaiting = true;
			finish();
			return;
		}

		// 디스플레이 정보.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 화면 생성.
		mMG = new MainGame(PageDefine.WIDTH, PageDefine.HEIGHT, dm.widthPixels, dm.heightPixels);
		Init(mMG);

		// The helper comes from GameHelper.getInstance and is fetched and initialised only when
		// this activity has none; setup is then called with this activity, which implements
		// GameHelperListener.
		if (mGameHelper == null) {
			setGameHelper();
		}
		mGameHelper.setup(this);

		// Google ChargeModule 초기화
		InitChargeModuleGoogle("mobirix", null, "1167", false);

		// Starts the consent chain; the answer arrives through onCheckEU, which decides when
		// mMG.addPageHandler runs, so the game pages wait for this check.
		GDPRProc.checkGDPR(this, this);

		CommonDL commDl = CommonDL.More_GetInstance(this);
		// The download server is contacted with a first argument of 4 for Korean users and 5 for
		// everyone else.
		if (GlobalCountry.isKorean() == true) {
			commDl.More_ConnectDLSvr(4, 1, "com.alrevio.aceoftennis.mg");
		} else {
			commDl.More_ConnectDLSvr(5, 1, "com.alrevio.aceoftennis.mg");
		}

		// The ad handler reports back through onStartLoadPage, which switches the game to its load
		// page.
		mAdmob = new AdmobHandler(this);
		mAdmob.SetListener(this);

		mAlarm = new RewardBoxAlarmService(getApplicationContext());
		mEventAlarm = new EventAlarmService(getApplicationContext());

		// Hardware volume keys then act on the music stream, consistent with onKeyDown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	public static boolean isGDPRCountry(){
		return bGDPRCountry;
	}
	
	@Override
	public void onCheckEU(boolean isEU) {
		
		// Non-EU users go through the Korean terms check, which passes non-Korean users straight
		// to the game; EU users set the static flag and get the GDPR dialog.
		if(isEU == false) {
			checkKoreanAgree();
		} else {
			bGDPRCountry = true;
			checkGDPRFristAgree();
		}
		
	}
	
	public void checkGDPRFristAgree(){
		
		// Users who already agreed skip the dialog; otherwise OK or an agreed callback adds the
		// game pages, close or back finishes the activity, cancel does nothing, and learn-more
		// opens a web page.
		if(GDPRPage.checkAgreed(this) == false) {			
			GDPRPage.openGDPRFristAgreeDialog(this, new GDPRPage.GDPRCallback() {
				
				@Override
				public void callbackAgreed(boolean isAgreed) {
					if(isAgreed && mMG != null){
						mMG.addPageHandler();
					}
				}
				
				@Override
				public void onCloseClicked() {
					finish();					
				}
				
				@Override
				public void onOKClicked() {
					if(mMG != null){
						mMG.addPageHandler();	
					}
				}
				
				@Override
				public void onCancelClicked() {
				}

				@Override
				public void onLearnMoreClicked() {
					GDPRProc.openLearnMoreWebPage(MainActivity.this);
				}

				@Override
				public void onBackClicked() {
					finish();
				}
				
			});		
		} else {
			if(mMG != null){
				mMG.addPageHandler();	
			}
		}
		
	}
	
	public void checkKoreanAgree(){
		
		if(GlobalCountry.isKorean() == true){
			// Agreement is kept as a marker file whose presence skips the terms page;
			// onActivityResult writes it when TermsActivity returns 2.
			if(CheckFile.check(this, "agreed_use.dat") == true){
				if(mMG != null){
					mMG.addPageHandler();
				}
			} else {
				openMobirixAgreePage();
			}
		} else {
			if(mMG != null){
				mMG.addPageHandler();
			}
		}
	}
	
	public void openMobirixAgreePage(){
		
		// webview with settings activity
		Intent webview_intent = new Intent(MainActivity.this, TermsActivity.class);
		// The terms page's result is handled in onActivityResult under REQ_CODE_TERMS_ACTIVITY.
		startActivityForResult(webview_intent, REQ_CODE_TERMS_ACTIVITY);
		
	}
	
	public void makePushToast(final boolean bAgree){
		
		// runOnUiThread lets callers on any thread use this, since the toast and its custom view
		// are built on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				String tmp = "%d 년 %d 월 %d일\n[ %s ] 푸시 알림 수신 %s 처리 되었습니다.";
				Calendar today = Calendar.getInstance();
				// Calendar.MONTH is zero-based, hence the +1: March is 2 and is shown as 3. The
				// last slot takes one of two words chosen by bAgree.
				String text = String.format(tmp, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), getAppName(), bAgree? "동의" : "거부");
				
				LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

				TextView tv = new TextView(MainActivity.this);
				tv.setText(text);
				tv.setTextColor(Color.WHITE);
				tv.setTextSize(15.0f);
				tv.setLayoutParams(textParams);
				tv.setGravity(Gravity.CENTER);
				tv.setBackgroundColor(Color.DKGRAY);
				tv.setPadding(20, 20, 20, 20);
				
				Toast toast_now = new Toast(MainActivity.this);
				toast_now.setView(tv);
				toast_now.setDuration(Toast.LENGTH_LONG);
				toast_now.show();
			}
		});		
	}

	public void setGameHelper() {
		mGameHelper = GameHelper.getInstance();
		mGameHelper.init(this);
		mGameHelper.enableDebugLog(false);
	}
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Immersive flags can be reset while the window lacks focus, so they are reapplied each
		// time focus returns.
		if (hasFocus == true) {
			decorView.setSystemUiVisibility(uiOption);
		}
	}

	@Override
	protected void onResume() {
		ToastAnalytics.onResume();
		super.onResume();

		if (mAdmob != null) {
			mAdmob.onResume();
		}

		// A pending reward-box alarm is cancelled while the game is in the foreground; onPause
		// re-arms it through setHeartAlarm.
		if (mAlarm != null)
			mAlarm.cancleAlarm();
		
		// xmapi
		XmApi.onResume(this);
	}

	// Home, Task Button Pause
	@Override
	protected void onPause() {
		if (mAdmob != null) {
			mAdmob.onPause();
		}

		// Re-arms the reward notification before the activity leaves the foreground.
		setHeartAlarm();
		super.onPause();
		
		XmApi.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// mGameHelper is set only in initActivity, so an instance that finished itself there has
		// none and skips these calls.
		if(mGameHelper != null)
		{
			mGameHelper.onStart(this);
		}
		
		GoogleTracker.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(mGameHelper != null)
		{
			mGameHelper.onStop();
		}
		
		GoogleTracker.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// An instance that finished at once in initActivity only balances its count; the statics
		// cleared below belong to the instance still running.
		if(mActivityWaiting)
		{
			super.onDestroy();
			mActivityCount--;
			XmApi.onDestroy(this);
			return;
		}
		
		// From here on this instance owns the shared state, so the helper, tracker, ads, download
		// server and static caches are released and a fresh launch starts from scratch.
		if(mGameHelper != null)
		{
			mGameHelper.destroy();
			mGameHelper = null;
		}
		
		GoogleTracker.destory();

		if (mAdmob != null) {
			mAdmob.release();
			mAdmob = null;
		}

		CommonDL.More_CloseDLSvr();

		if (mAlarm != null)
			mAlarm = null;

		if (mEventAlarm != null)
			mEventAlarm = null;

		// Clearing strPackageName lets setPackageName's null check read the name again on the next
		// launch.
		mGameVersionString = null;
		mGameVersionInt = 0;
		mAppName = null;
		mDownLoadPageURL = null;
		strPackageName = null;
		GlobalCountry.destroy();
		
		ToastAnalytics.destory();
		TitlePage.destory();
		
		bGDPRCountry = false;
		
		super.onDestroy();
		
		// Lowering the count here lets the next launch start normally.
		mActivityCount--;
		
		// xm api
		XmApi.onDestroy(this);
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// Back is handed entirely to the game; super is not called, so the default handler never
		// finishes the activity here.
		if(mMG != null)
		{
			mMG.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRes;

		// Volume keys are consumed and applied to the music stream with the volume UI shown; every
		// other key goes to the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Check if Volume Hardware keys is use
			bRes = true;
			AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			} else {
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			}
			break;

		default:
			bRes = super.onKeyDown(keyCode, event);
			break;
		}

		return bRes;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean bRes;

		// Volume key releases are consumed too; ADJUST_SAME leaves the level unchanged and only
		// shows the volume UI.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Check if Volume Hardware keys is use
			bRes = true;
			AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
			} else {
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
			}
			break;

		default:
			bRes = super.onKeyUp(keyCode, event);
			break;
		}

		return bRes;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// All result routing sits behind this check, so nothing is handled, including the terms
		// page result, while mGameHelper is null.
		if(mGameHelper != null)
		{
			// A reconnect-required result from the achievements screen or the other four Play
			// Games codes means the session is no longer valid, so the helper disconnects and the
			// game is marked signed out.
			if( (requestCode == REQUESTCODE_ACHIEVEMENTS ||
					requestCode == 900080002 ||
					requestCode == 900080001 ||
					requestCode == 900080003 ||
					requestCode == 900080004) &&
					resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED)
			{	
				mGameHelper.disconnect();
				if(mMG != null)
				{
					mMG.setGoogleSingOut(true);
				}
			}
			else if(requestCode == REQ_CODE_TERMS_ACTIVITY){
				
				// Result 2 records agreement, shows the dated push toast and reruns
				// checkKoreanAgree, which now finds the marker file and adds the game pages; -1
				// closes the game.
				if(resultCode == 2){
					CheckFile.save(this, "agreed_use.dat");
					makePushToast(true);
					checkKoreanAgree();
				} else if(resultCode == -1) {
					finish();
				} else {
					// Any other result reopens the terms page only when TermsActivity reports
					// state 0; other states take no action.
					int state = TermsActivity.getTermsState();
					
					if(state == 0){
						// url 로딩 실패 인경우 게임 이용 동의 페이지 재오픈
						openMobirixAgreePage();
					}
				}
				
			} else {
				mGameHelper.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	// Get version name
	public String getVersion() {
		// Stays null when the package lookup fails, and getVersion(String) then returns 0.
		String version = null;
		try {
			PackageInfo i = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = i.versionName;
		}
		catch (PackageManager.NameNotFoundException e) { }
		return version;
	}

	// 버전 문자열을 정수형으로 변환
	public int getVersion(String version) {
		// 1.2.0 --> 10200
		// 1.2.11 --> 10211
		int num_v1;
		int num_v2;
		int num_v3;
		int i = 0;

		if (version != null) {
			// Expects at least three dot-separated numeric parts; the packing is unique only while
			// the second and third parts stay below 100, since 1.2.100 and 1.3.0 both give 10300.
			String[] v = version.split("\\.");
			num_v1 = Integer.parseInt(v[0]);
			num_v2 = Integer.parseInt(v[1]);
			num_v3 = Integer.parseInt(v[2]);

			i = num_v1 * 10000 + num_v2 * 100 + num_v3;
		}

		return i;
	}

	// 게임버전 문자열을 반환한다.
	public static String getVersionString() { return mGameVersionString; }

	// 게임버전을 반환한다.
	public static int getVersionInt() { return mGameVersionInt; }

	// 언어 코드/ 국가 코드를 가져온다.
	public void getLocaleData() {
		// The country must be initialised first because the language code is derived from it.
		GlobalCountry.init(this);

		// 언어 코드 설정
		GlobalLanguage.setLanguageCodeByContry(GlobalCountry.getCountry());
	}

	// 게임헬퍼 리스너 설정
	public void SetGameHelperListener(GameHelper.GameHelperListener _listener)
	{
		Debug.Log("1130", "SetGameHelperListener()");
		mGameHelperListener = _listener;
		if(mGameHelperListener == null)
		{
			Debug.Log("1130", "SetGameHelperListener() : mGameHelperListener == null");
		}
	}

	// 게임헬퍼 리스너
	// 구글 로그인 실패
	@Override
	public void onSignInFailed()
	{
		Debug.Log("1130", "onSignInFailed()");
		// Sign-in results reach the game only if a listener was set with SetGameHelperListener.
		if(mGameHelperListener != null)
		{
			mGameHelperListener.onSignInFailed();
		}
	}
	// 구글 로그인 성공
	@Override
	public void onSignInSucceeded()
	{
		Debug.Log("1130", "onSignInSucceeded()");
		if(mGameHelperListener != null)
		{
			mGameHelperListener.onSignInSucceeded();
		}
	}

	// 업적달성 시트 표시
	public void onShowAchievementsRequested()
	{
		// Does nothing when not signed in; the screen's result returns to onActivityResult under
		// REQUESTCODE_ACHIEVEMENTS.
		if (mGameHelper.isSignedIn()) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(mGameHelper.getApiClient()), REQUESTCODE_ACHIEVEMENTS);
		}
	}

	// -------------------------------------------------
	// 다운로드 페이지 링크 설정
	public static void setDownLoadPageURL(String url)
	{
		mDownLoadPageURL = url;
	}
	public static String getDownLoadPageURL()
	{
		return mDownLoadPageURL;
	}
	// Market Intent 실행
	public void showGooglePlayStoreDownPage()
	{
		// Tries mDownLoadPageURL first; if no app can handle it, the web store page opens, and any
		// other failure, such as a null URL, falls back to the market scheme.
		String appPackageName = getPackageName();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mDownLoadPageURL)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW,	Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		}
	}
	public void showPlayStorePage(String appPackageName)
	{
		try {
			// Prefers the store app's market scheme and falls back to the web page when no
			// activity handles it.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW,	Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

	// app 이름을 설정한다.
	public void setAppName()
	{
		mAppName = getResources().getString(R.string.app_name);
	}

	// app 이름을 반환한다.
	public static String getAppName()
	{
		return mAppName;
	}
	
	public void setPackageName()
	{
		if(strPackageName == null) {
			strPackageName = getPackageName();			
			Debug.Log("@@@", "strPackageName = " + strPackageName);			
		}
	}
	
	public static String GetPackageName()
	{
		return strPackageName;
	}
	
	public void showBanner(final String type) {
		// Ad calls are forwarded only while the handler exists, that is after initActivity and
		// before onDestroy; otherwise they are ignored.
		if(mAdmob != null) {
			mAdmob.showBanner(type);
		}
	}
	
	public void hideBanner() {
		if(mAdmob != null) {
			mAdmob.hideBanner();
		}
	}
	
	public void createBanner() {
		if(mAdmob != null) {
			mAdmob.createBanner();
		}
	}
	
	public void showMedium(final String type) {
		if(mAdmob != null) {
			mAdmob.showMedium(type);
		}
	}
	
	public void hideMedium() {
		if(mAdmob != null) {
			mAdmob.hideMedium();
		}
	}
	
	public void createMedium() {
		if(mAdmob != null) {
			mAdmob.createMedium();
		}
	}
	
	public void showFull(final String type) {
		if(mAdmob != null) {
			// Full-screen ads are shown through the handler's interstitial call.
			mAdmob.showInterstital(type);
		}
	}
	
	public void createFull() {
		if(mAdmob != null) {
			mAdmob.createFull();
		}
	}
	
	@Override
	public void onStartLoadPage() {
		// Listener callback from the ad handler; switches the game to its load page if the game
		// exists.
		if(mMG != null)
		{
			mMG.setLoadPage();
		}
	}

	public void setHeartAlarm() {
		// Arms the reward-box alarm only when the user allows alarms and a positive arrival time
		// is stored; the value is cast to int and divided by 1000, so 90000 is passed as 90.
		if(mAlarm != null)
		{
			MainOption mainoption = MainOption.getInstance();

			if (mainoption.getRecvAlarm() == true) {

				MainData maindata = MainData.getInstance();

				long charge_time = maindata.getRewardBoxArriveTime();
				if (charge_time > 0 && mAlarm != null) {
					mAlarm.startAlarm((int) charge_time / 1000);
				}
			}
		}
	}

	public void setEventAlarm() {
		if(mEventAlarm != null)
		{
			// Any earlier event alarm is cancelled first and restarted only when alarms are
			// allowed, so turning the option off leaves it cleared.
			mEventAlarm.cancleAlarm();

			MainOption mainoption = MainOption.getInstance();
			if (mainoption.getRecvAlarm() == true && mEventAlarm != null) {
				mEventAlarm.startAlarm();
			}
		}
	}

	public void cancleEventAlarm() {
		if(mEventAlarm != null)
		{
			mEventAlarm.cancleAlarm();
		}
	}
	
	private void checkPermission() {
		// Shows an explanation dialog when either storage or phone-state access is missing; with
		// both granted it goes straight to initActivity.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

			// Posting with zero delay opens the dialog on a later pass of the main loop rather
			// than inside the current call.
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {

					OKDialog.openDialog(MainActivity.this, R.layout.layout_permission, -1, R.string.ok,
							new OKDialog.Callback() {

								@Override
								public void callbackPermission() {
									showPermission();
								}
							});
				}
			}, 0);

		} else {
			initActivity();
		}
	}
	
	private void showPermissionCancelDialog() {
		
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
						
				// The settings button opens the app's details page through openAutority; the other
				// button ends the activity.
				OKCancelDialog.openDialog(MainActivity.this, -1, R.string.permission_cancel_cotent, R.string.setting, R.string.exit,
						new OKCancelDialog.Callback() {
							
							@Override
							public void callbackPermissionCancel(boolean bOK) {
								if(bOK) {
									openAutority();
								} else {
									finish();
								}
							}
						});
			}
		}, 0);
		
	}
	
	private void showPermission() {
		
		// Permissions are requested one at a time, storage before phone state; each answer comes
		// back through onRequestPermissionsResult, which calls this again, and once both are held
		// initActivity runs.
		if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_WRITE_EXTERNAL_STORAGE);
		} else {
			if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST_READ_READ_PHONE_STATE);
			} else {
				initActivity();
			}
		}
	}	

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		
		// A grant loops back to showPermission for the next missing permission; a denial or empty
		// result offers the settings-or-exit dialog.
		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST_READ_WRITE_EXTERNAL_STORAGE: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				showPermission();
				
			} else {
			
				showPermissionCancelDialog();

			}
			return;
		}
		case MY_PERMISSIONS_REQUEST_READ_READ_PHONE_STATE: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				showPermission();
				
			} else {
				
				showPermissionCancelDialog();
				
			}
			return;
		}
		}
	}
	
	public void openAutority(){
		
		String packageName = "com.alrevio.aceoftennis.mg";
		Intent intent;
		
		try {
			
			// Opens the details screen for the given package, falling back to the general
			// applications list when no activity handles it; both use REQ_CODE_REQUEST_SETTING.
			intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + packageName));
			startActivityForResult(intent, REQ_CODE_REQUEST_SETTING);

		} catch (ActivityNotFoundException e) {
			
			intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
			startActivityForResult(intent, REQ_CODE_REQUEST_SETTING);
		}		
	}

}
