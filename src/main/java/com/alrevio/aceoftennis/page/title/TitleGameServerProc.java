/*
 * Drives the title screen's startup sequence as a small state machine that the frame loop advances
 * through Step(). The states run in order: fetch server time and update flags over HTTP (301),
 * Google sign-in (302), user data load (305), tutorial check (306), and daily settings (310), then
 * finish (399). Network replies come back through onPacket or onErrorPacket, which pick the next
 * state. Popup windows are tagged with the POPUP_ constants, and their button callbacks either
 * resume the sequence, retry it or close the game. All game data lives in shared singletons that
 * this object only caches.
 */
package com.alrevio.aceoftennis.page.title;

import android.app.Activity;

import card.NewCardProc;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.HttpData;
import com.solmerex.base.Tools;
import com.solmerex.wipi.WipiRand;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainCard;
import com.alrevio.aceoftennis.data.MainChara;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainMission;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.data.MainSubData;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.data.MainToken;
import com.alrevio.aceoftennis.data.MainTournament;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.data.SaveHandler;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.notification.EventAlarmHandler;
import com.alrevio.aceoftennis.page.PageHandler;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;

import data.card.CardData;

import global.GlobalCountry;
import global.GlobalLoadText;
import global.GlobalTextWindowListener;

import google.GameHelper;

import java.util.TimeZone;

import tools.BaseButton;
import tools.BaseButtonListener;
import tools.BaseString;
import tools.Debug;
import tools.SysTime;

public class TitleGameServerProc extends BaseObject implements
		PacketHandlerListener, BaseButtonListener,
		GlobalTextWindowListener, GameHelper.GameHelperListener {
	/**
	 * Set when the server gave no usable time, so the local clock was used; only destory() clears
	 * it again.
	 */
	public static boolean bCheckAutoTime;

	private final String LOG_TAG = "TitleGameServerProc";
	/**
	 * Button and popup IDs are stored with SetUserData, so the click and popup callbacks can tell
	 * which window answered by reading GetUserData.
	 */
	private final int BUTTON_GOOGL_SIGNIN		= 1001;
	private final int POPUP_SAVEDATA_FAIL		= 1002;
	private final int BUTTON_GUEST				= 1004;
	private final int POPUP_ILLEGAL				= 1005;
	private final int POPUP_SAVEERROR			= 1006;
	private final int POPUP_SAVEINIT			= 1007;
	private final int POPUP_UPDATE_CONTINUE		= 1008;
	private final int POPUP_UPDATE_FINISH		= 1009;
	
	private final int POPUP_SAVEDATA_INIT		= 1012;
	private final int POPUP_NOTCONNECT			= 1013;
	
	private Activity mActivity;
	
	private int iStepFrame;
	private int nState;
	private int nStep;
	
	/**
	 * Sign-in handshake flag: 0 while waiting for a GameHelper callback, 1 once either the success
	 * or the failure callback has run.
	 */
	private int nSingInState;
	private boolean bSignInFailed;

	private MainTime mMainTime;
	private MainData mMainData;
	private MainSubData mMainSubData;
	private MainTutorial mMainTutorial;
	private MainMission mMainMission;
	private MainPlayer mMainPlayer;
	private MainCard mMainCard;
	private MainChara mMainChara;
	private MainTournament mMainTournament;
	private MainToken mMainToken;
	private MainOption mMainOption;

	private PacketHandler mPacketHandler;
	/**
	 * Counts user-data requests for the retry limit in onErrorPacket; sendSaveInit increments it
	 * too, so both requests share one budget.
	 */
	private int iSendGetUserData;

	private GameHelper mGameHelper;

	/**
	 * Taken from the fourth field of the server reply; 0 when that field is missing or fails to
	 * parse.
	 */
	private int iMoreGameBanner;
	
	/**
	 * Caches the data singletons and starts at state 301, so the first Step() call sends the HTTP
	 * request.
	 */
	public TitleGameServerProc(int nLeft, int nTop, int nWidth, int nHeight, Activity activity) {
		super(nLeft, nTop, nWidth, nHeight);
		
		mActivity = activity;

		mMainTime = MainTime.getInstance();
		mMainData = MainData.getInstance();
		mMainSubData = MainSubData.getInstance();
		mMainTutorial = MainTutorial.getInstance();
		mMainMission = MainMission.getInstance();
		mMainPlayer = MainPlayer.getInstance();
		mMainCard = MainCard.getInstance();
		mMainChara = MainChara.getInstance();
		mMainTournament = MainTournament.getInstance();
		mMainToken = MainToken.getInstance();
		mMainOption = MainOption.getInstance();
		mPacketHandler = PacketHandler.getInstance();
		iSendGetUserData = 0;

		mGameHelper = GameHelper.getInstance();
		
		iMoreGameBanner = 0;
		
		setState(301);
	}

	@Override
	public void Release() {
		// The activity keeps this object as its GameHelper listener after connectGoogle();
		// clearing it stops sign-in callbacks from reaching a released object.
		if( mActivity != null ) {
			Debug.Log(LOG_TAG, "connectGoogle() : SetGameHelperListener(null)");
			((MainActivity) mActivity).SetGameHelperListener(null);
		}
		mMainTime = null;
		mMainData = null;
		mMainSubData = null;
		mMainTutorial = null;
		mMainMission = null;
		mMainPlayer = null;
		mMainCard = null;
		mMainChara = null;
		mMainTournament = null;
		mMainToken = null;
		mMainOption = null;
		mPacketHandler = null;
		mGameHelper = null;
		mActivity = null;
		super.Release();
	}

	public static void destory() {
		bCheckAutoTime = false;
	}
	
	/**
	 * Resetting nStep to 0 arms the one-shot action of the new state for the next Step() call.
	 */
	public void setState(int nState) {
		this.nState = nState;
		nStep = 0;
		iStepFrame = 0;
		Debug.Log(LOG_TAG, "setState() : nState = " + this.nState);
	}

	public boolean isFinish() {
		return nState == 399;
	}
	
	/**
	 * True for every state this class sets, 399 included, because they all lie between 301 and
	 * 399.
	 */
	public boolean isLoading() {
		return nState >= 301;
	}
	
	public boolean isStateQuitWindow() {
		if( nState == 302 &&
				nStep == 2 ) {
			return true;
		}
		return false;
	}
	
	public void onPause() {
		Debug.Log(LOG_TAG, "onPause()");
	}
	
	public void onResume() {
		Debug.Log(LOG_TAG, "Resume()");
	}
	
	/**
	 * Each case acts only when nStep is 0 and then sets it to 1, so the request for a state goes
	 * out once per setState. After that, Step() just waits for a callback to move to the next
	 * state.
	 */
	public synchronized int Step() {
		Debug.Log(LOG_TAG, "nState = " + nState);
		switch( nState ) {
		case 301:	// connect to the game data server
			// nStep is set before the call, so a setState made during the call is not overwritten
			// afterwards.
			if( nStep == 0 ) {
				nStep = 1;
				connectSolmerex();
			}
			break;
		case 302:	// Google sign-in
			if( nStep == 0 ) {
				nStep = 1;
				Debug.Log(LOG_TAG, "TitleDefine.SERVER_CONNECT_GOOGLE : getGoogleSignOut = " + mMainOption.getGoogleSignOut());
				// A stored sign-out or failure skips sign-in and goes straight to loading user
				// data.
				if( mMainOption.getGoogleSignOut() == false ) {
					nSingInState = 0;
					connectGoogle();
				}
				else {
					setState(305);
				}
			}
			else {
				// Polled every frame until a sign-in callback sets nSingInState. The outcome is
				// then saved, so a failed sign-in is skipped on the next launch.
				if( nSingInState == 1 ) {
					Debug.Log(LOG_TAG, "TitleDefine.SERVER_CONNECT_GOOGLE : bSignInFailed = " + bSignInFailed );
					mMainOption.setGoogleSignOut(bSignInFailed);
					mMainOption.save();
					setState(305);
				}
			}
			break;
		case 303:	// championship score
			if( nStep == 0 ) {
				nStep = 1;
				sendUserChampionshipScore();
			}
			break;
		case 304:	// multiplay score
			if( nStep == 0 ) {
				nStep = 1;
				sendUserMultiplayScore();
			}
			break;
		case 305:	// get user data
			if( nStep == 0 ) {
				sendGetUser();
				nStep = 1;
			}
			break;
		case 306:	// check tutorial
			if( nStep == 0 ) {
				nStep = 1;
				checkTutorial();
			}
			break;
		case 310:	// check setting
			if( nStep == 0 ) {
				nStep = 1;
				checkSetting();
			}
			break;

		default:
			break;
		}
		return super.Step();
	}
	
	private void connectSolmerex() {
		Debug.Log(LOG_TAG, "connectSolmerex()1");
		String country_code = GlobalCountry.getCountry();
		String version = MainActivity.getVersionString();
		String url_script = "GameData.asp";
		String url = new String("http://gameserver.example/SmashPangPangPang/" + url_script );
		String post_param = new String("os=android" + "&country_code=" + country_code + "&" + "version=" + version);
		// The reply is fields split by "&&": server time in ms, download page URL, update flag,
		// more-game flag. For a reply like "T&&U&&1&&3", update becomes 1 and moregame becomes 3.
		// Missing trailing fields keep their defaults of 0.
		String text = HttpData.Connect(url, post_param, 3000);
		long now_time = 0;
		int package_flag = 0;
		String package_list = null;
		int update = 0;
		int moregame = 0;
		Debug.Log(LOG_TAG, "connectSolmerex() text = " + text);
		try {
			if( text != null && text.compareTo("") != 0 ) {
				String[] v = text.split("&&");
				if( v != null && v.length > 0 ) {
					Debug.Log(LOG_TAG, "v.length = " + v.length );
					if( v[0] != null && v[0].compareTo("") != 0 ) {
						now_time = Long.parseLong(v[0]);
					}
					if( v.length > 1 && v[1] != null && v[1].compareTo("") != 0 ) {
						MainActivity.setDownLoadPageURL(v[1]);
					}
					if( v.length > 2 && v[2] != null && v[2].compareTo("") != 0 ) {
						update = Integer.parseInt(v[2]);
					}
					if( v.length > 3 && v[3] != null && v[3].compareTo("") != 0 ) {
						moregame = Integer.parseInt(v[3]);
					}
				}
			}
			else {
				Debug.Log(LOG_TAG, "text = null");
			}
		}
		catch(Exception e) {
			Debug.Log(LOG_TAG, "Exption = " + e.getMessage());
		}
		// No server time was obtained. If either auto-time window opens, the method returns
		// without calling setState, so state 301 makes no further progress from Step().
		if( now_time == 0 ) {
			bCheckAutoTime = true;
			if( ((MainGame) GetTopParent()).makeAutoTimeWindow() ||
					((MainGame) GetTopParent()).makeAutoTimeZoneWindow() ) {
				return;
			}
		}
		// 32400000 ms = UTC+9
		if( now_time != 0 ) {
			mMainTime.setGameTime(now_time, 32400000L);
		}
		else {
			// Falls back to the device clock. Subtracting the raw offset turns local time into UTC
			// before the fixed offset is added. The raw offset leaves out daylight saving.
			TimeZone local_timezone = TimeZone.getDefault();
			long korea_time = System.currentTimeMillis() - (long)local_timezone.getRawOffset() + 32400000L;
			mMainTime.setGameTime(korea_time, 32400000L);
		}

		Debug.Log(LOG_TAG, "#####################");
		// Read back after setGameTime, so the logs show the time as MainTime stores it.
		now_time = mMainTime.getGameTime().getTime();
		Debug.Log(LOG_TAG, "connectSolmerex() GAME_TIME = " + now_time );
		Debug.Log(LOG_TAG, "PST : " + SysTime.getYear(now_time) + "년 " + SysTime.getMonth(now_time) + "월 " + SysTime.getDay(now_time) + "일 " + SysTime.getDate(now_time) + "요일 " + SysTime.getHour(now_time) + "시 " + SysTime.getMinute(now_time) + "분" );

		now_time = mMainTime.getPSTTime();
		Debug.Log(LOG_TAG, "connectSolmerex() PST = " + now_time );
		Debug.Log(LOG_TAG, "PST : " + SysTime.getYear(now_time) + "년 " + SysTime.getMonth(now_time) + "월 " + SysTime.getDay(now_time) + "일 " + SysTime.getDate(now_time) + "요일 " + SysTime.getHour(now_time) + "시 " + SysTime.getMinute(now_time) + "분" );
		iMoreGameBanner = moregame;
		
		if( package_flag != 0 && !package_list.equals("") ) {
			String app = Tools.ExistPackage(((MainGame) GetTopParent()).getActivity(), package_list);
			if( app != null ) {
				BaseString str = new BaseString(app);
				str.strcat(" ");
				str.strcat(GlobalLoadText.LoadText(7, 20));
				LocalTextWindow text_window = new LocalTextWindow();
				AddPopupChild(text_window);
				text_window.SetUserData(POPUP_ILLEGAL);
				text_window.setLocalTextWindow(str, 2, this);
				return;
			}
		}

		// 0 continues to sign-in. 1 shows a popup that can be skipped, and any other nonzero
		// value, such as 2, shows a popup that can only open the store or close the game.
		if( update == 0 ) {
			setState(302);
		}
		else {
			BaseString str = new BaseString(GlobalLoadText.LoadText(7, 13));
			LocalTextWindow local_text_window = new LocalTextWindow();
			AddPopupChild(local_text_window);
			int window_id;
			if( update == 1 ) {
				window_id = POPUP_UPDATE_CONTINUE;
			}
			else {
				window_id = POPUP_UPDATE_FINISH;
			}
			local_text_window.SetUserData(window_id);
			local_text_window.setLocalTextWindow(str, 1, this);
		}
	}

	public int getMoreGameBanner() {
		return iMoreGameBanner;
	}
	
	/**
	 * Registers this object as the activity's sign-in listener before the sign-in starts, so
	 * onSignInSucceeded or onSignInFailed can finish state 302. If beginUserInitiatedSignIn
	 * throws, the client reconnects instead.
	 */
	private void connectGoogle() {
		Debug.Log(LOG_TAG, "connectGoogle()");
		if( mGameHelper != null ) {
			if( mActivity != null ) {
				Debug.Log(LOG_TAG, "connectGoogle() : SetGameHelperListener(this)");
				((MainActivity) mActivity).SetGameHelperListener(this);
			}
			try {
				mGameHelper.beginUserInitiatedSignIn();
			}
			catch( Exception e ) {
				mGameHelper.reconnectClient();
			}
		}
	}
	
	@Override
	public void onSignInFailed() {
		Debug.Log(LOG_TAG, "onSignInFailed()");
		nSingInState = 1;
		bSignInFailed = true;
	}

	@Override
	public void onSignInSucceeded() {
		Debug.Log(LOG_TAG, "onSignInSucceeded()");
		nSingInState = 1;
		bSignInFailed = false;
		setPlayerData();
	}

	/**
	 * Copies the signed-in player's name, ID and icon into MainPlayer. Without an icon, a fixed
	 * server image URL is used.
	 */
	private void setPlayerData() {
		if( mGameHelper != null ) {
			Player player = Games.Players.getCurrentPlayer(mGameHelper.getApiClient());
			if( player != null ) {
				mMainPlayer.setNickName(new BaseString(player.getDisplayName()));
				mMainPlayer.setSocialID(new BaseString(player.getPlayerId()));
	          	if( player.hasIconImage() ) {
	            	mMainPlayer.setImgUri(player.getIconImageUri());
	          	}
	          	else {
	    			mMainPlayer.setImgURL(new BaseString("http://gameserver.example/SmashPangPangPang/" + "solmerex2.png"));
	          	}
			}
		}
	}
	
	/**
	 * Signed in: refreshes the player profile and sends 12102, whose reply chains to 12100.
	 * Otherwise the nickname is set to NO_NAME and the multiplay score step runs next.
	 */
	private void sendUserChampionshipScore() {
		if( mGameHelper.isSignedIn() ) {
			Player player = Games.Players.getCurrentPlayer(mGameHelper.getApiClient());
			if( player != null ) {
				mMainPlayer.setNickName(new BaseString(player.getDisplayName()));
				mMainPlayer.setSocialID(new BaseString(player.getPlayerId()));
	          	if( player.hasIconImage() ) {
	            	mMainPlayer.setImgUri(player.getIconImageUri());
	          	}
	           	mMainPlayer.setImgURL(new BaseString("http://gameserver.example/SmashPangPangPang/" + "solmerex2.png"));
			}
			if( mPacketHandler == null ) {
				mPacketHandler = PacketHandler.getInstance();
			}
			mPacketHandler.setPacket(12102);
			mPacketHandler.send(this);
		}
		else {
			mMainPlayer.setNickName(new BaseString(MainPlayer.NO_NAME));
			setState(304);
		}
	}
	
	/**
	 * Signed in: sends 12105, whose reply chains to 12103. Otherwise it goes straight to settings.
	 */
	private void sendUserMultiplayScore() {
		if( mGameHelper.isSignedIn() ) {
			if( mPacketHandler == null ) {
				mPacketHandler = PacketHandler.getInstance();
			}
			mPacketHandler.setPacket(12105);
			mPacketHandler.send(this);
		}
		else {
			setState(310);
		}
	}
	
	/**
	 * Increments the shared attempt counter before each send; onErrorPacket retries based on that
	 * count.
	 */
	private boolean sendGetUser() {
		iSendGetUserData ++;
		if( mPacketHandler == null ) {
			mPacketHandler = PacketHandler.getInstance();
		}
		mPacketHandler.setPacket(10200);
		mPacketHandler.send(this);
		return true;
	}

	/**
	 * Sends the save-init request (12300); its reply restarts the tutorial check.
	 */
	private boolean sendSaveInit() {
		iSendGetUserData ++;
		if( mPacketHandler == null ) {
			mPacketHandler = PacketHandler.getInstance();
		}
		mPacketHandler.setPacket(12300);
		mPacketHandler.send(this);
		return true;
	}

	/**
	 * Result 0 means no server update is needed and goes to settings. Result 1 sends 10100 with
	 * that value appended, and its reply moves on to 310. Any other value leaves the state
	 * unchanged.
	 */
	public void checkTutorial() {
		int ret = mMainTutorial.initTutorialStep(mMainCard, mMainChara, mMainToken);
		Debug.Log(LOG_TAG,"checkTutorial() : ret = " + ret);
		switch( ret ) {
		case 0:
			setState(310);
			break;
		case 1:
			if( mPacketHandler == null ) {
				mPacketHandler = PacketHandler.getInstance();
			}
			mPacketHandler.setPacket(10100);
			mPacketHandler.addPacket(ret);
			mPacketHandler.send(this);
			break;
		}
	}

	private void debugDate() {
		long now_time = mMainTime.getGameTime().getTime();
		Debug.Log(LOG_TAG, "로컬 시간 : " + SysTime.getYear(now_time) + "년 " + SysTime.getMonth(now_time) + "월 " + SysTime.getDay(now_time) + "일 " + SysTime.getDate(now_time) + "요일 " + SysTime.getHour(now_time) + "시 " + SysTime.getMinute(now_time) + "분" );
		now_time = mMainTime.getPSTTime();
		Debug.Log(LOG_TAG, "PST : " + SysTime.getYear(now_time) + "년 " + SysTime.getMonth(now_time) + "월 " + SysTime.getDay(now_time) + "일 " + SysTime.getDate(now_time) + "요일 " + SysTime.getHour(now_time) + "시 " + SysTime.getMinute(now_time) + "분" );
	}
	
	public void checkSetting() {
		Debug.Log(LOG_TAG, "checkSetting()1");
		debugDate();
		// 출석 체크.
		long prev_connecttime = mMainData.getConnectTime();
		mMainData.setPreConnectTime(prev_connecttime);
		mMainData.setConnectTime(mMainTime.getGameTime().getTime());
		mMainData.setDiffDays();

		mMainTime.getPSTTime(prev_connecttime, mMainTime.getGameTime().getTimeZoneOffset());
		
		mMainMission.setTotalCount();
		mMainMission.controlTotalCount();
		mMainMission.controlCheck(0);
		mMainMission.controlCheck(1);
		EventAlarmHandler evnet_alarm_handler = new EventAlarmHandler();
		if( mMainData.getDiffDays() >= 1 ) {
			mMainMission.setDailyMission();
			mMainMission.finishConnect();
			mMainSubData.addAttendanceCount(1);
			
			MainOption option = MainOption.getInstance();
			if( option != null ) {
				if( option.getRecvAlarm() == true ) {
					GoogleTracker.sendFreeAlarm("on");
				}
				else {
					GoogleTracker.sendFreeAlarm("off");
				}
			}
			
			// The daily counts are sent before they are reset; in the other order the tracker
			// would get zeros.
			GoogleTracker.sendDailyPlayCount(mMainSubData.getDailyPlayCountWorldTour(), mMainSubData.getDailyPlayCountChampionship(), mMainSubData.getDailyPlayCountMultiplay());
			mMainSubData.resetDailyPlayCount();
			evnet_alarm_handler.resetRecvState();
		}
		
		// The first launch only records the start time. The next launch that finds it set sends
		// the once-only play counts a single time, guarded by the once flag.
		if( mMainSubData.getFirstPlayTime() == 0 ) {
			mMainSubData.setFirstPlayTime(mMainTime.getGameTime().getTime());
		}
		else if( mMainSubData.isOnce() == false ) {
			mMainSubData.setOnce(true);
			GoogleTracker.sendOncePlayCount(mMainSubData.getOncePlayCountWorldTour(), mMainSubData.getOncePlayCountChampionship(), mMainSubData.getOncePlayCountMultiplay());
			GoogleTracker.sendPlayCount(mMainSubData.getOncePlayCountWorldTour(), mMainSubData.getOncePlayCountChampionship(), mMainSubData.getOncePlayCountMultiplay(), mMainSubData.getOncePlayCountBoss());
			mMainSubData.resetOncePlayCount();
		}
		Debug.Log("@@@", "getFirstPlayTime = " + mMainSubData.getFirstPlayTime());
		QuestData quest = QuestData.getInstance();
		if( quest != null ) {
			quest.doEveryDayConnect(mMainData.getDiffDays());
		}

		// A player who has finished the tutorial but owns no skill card gets the tutorial card,
		// which is then equipped in slot 1.
		if( mMainTutorial.isFinishTutorial() ) {
			int skill_count = mMainCard.getSkillTitalCount();
			if( skill_count == 0 ) {
				CardData card_data = NewCardProc.makeTutorial((byte) 1);
				mMainCard.add(card_data);
				mMainChara.equip((byte) 1, card_data.getID());
			}
		}
		evnet_alarm_handler.checkEventAlarmReward();
		if( mMainSubData.getBossPetID() == 0 ){
			mMainSubData.chooseBossPetID();
		}
		mMainChara.setPlayerSocketCard();
		mMainTournament.setting();
		mMainCard.setEquipNum(mMainChara.getSocketCardID(), 6 );
		
		// Only signed-in players send the login-setting packet (11300). Its reply, or the guest
		// path here, ends the sequence at 399.
		if( mGameHelper.isSignedIn() ) {
			if( mPacketHandler == null ) {
				mPacketHandler = PacketHandler.getInstance();
			}
			mPacketHandler.setPacket(11300);
			mPacketHandler.send(this);
		}
		else {
			setState(399);
		}
		Debug.Log(LOG_TAG, "checkSetting()2");
	}

	private void makeSaveErrorMessage() {
		BaseString str = new BaseString(GlobalLoadText.LoadText(7, 21));
		LocalTextWindow local_text_window = new LocalTextWindow();
		AddPopupChild(local_text_window);
		local_text_window.SetUserData(POPUP_SAVEERROR);
		local_text_window.setLocalTextWindow(str, 1, this);
	}

	private void makeSaveInitMessage() {
		BaseString str = new BaseString(GlobalLoadText.LoadText(7, 22));
		LocalTextWindow local_text_window = new LocalTextWindow();
		AddPopupChild(local_text_window);
		local_text_window.SetUserData(POPUP_SAVEINIT);
		local_text_window.setLocalTextWindow(str, 1, this);
	}

	@Override
	public void onPacket(int packet_id, ByteQueue data) {
		Debug.Log(LOG_TAG, "onPacket : packet_id = " + packet_id);
		switch(packet_id) {
		// A rank of 0 or less leaves the stored ranking untouched. When the rank is positive, the
		// current values are saved as previous before the new ones are set.
		case 12100:
			{
				Debug.Log(LOG_TAG, "[ PACKET_USER_CHAMPIONSHIP_SCORE ]");
				if( data != null ) {
					long rank = data.GetLong();
					long point = data.GetLong();
					if( rank > 0 ) {
						mMainPlayer.setPrevChampionshipRank();
						mMainPlayer.setPrevChampionshipPoint();
						mMainPlayer.setChampionshipRank(rank);
						mMainPlayer.setChampionshipPoint(point);
					}
				}
				setState(304);
			}
			break;
		// The first reply's payload is read and dropped; it only triggers the real score request
		// 12100.
		case 12102:
			if( data != null ) {
				data.GetLong();
			}
			mPacketHandler.setPacket(12100);
			mPacketHandler.send(this);
			break;
		case 12103:
			{
				Debug.Log(LOG_TAG, "[ PACKET_USER_MULTIPLAY_SCORE ]");
				if( data != null ) {
					long rank = data.GetLong();
					long point = data.GetLong();
					if( rank > 0 ) {
						mMainPlayer.setPrevMultiPlayRank();
						mMainPlayer.setPrevMultiPlayPoint();
						mMainPlayer.setMultiPlayRank(rank);
						mMainPlayer.setMultiPlayPoint(point);
					}
				}
				setState(310);
			}
			break;
		case 12105:
			mPacketHandler.setPacket(12103);
			mPacketHandler.send(this);
			break;
		// A save-data error opens the error popup instead of moving on. The player then gets a
		// chance to reset the save.
		case 10200:
			if( SaveHandler.isError() ) {
				makeSaveErrorMessage();
			}
			else {
				Debug.Log(LOG_TAG, "TitleDefine.SERVER_CHECK_TUTORIAL : 1");
				setState(306);
			}
			break;
		case 11300:
			{
				Debug.Log(LOG_TAG, "[ PACKET_LOGIN_SETTING ]");
				setState(399);
			}
			break;
		case 10100:
			setState(310);
			break;
		case 12300:
			Debug.Log(LOG_TAG, "TitleDefine.SERVER_CHECK_TUTORIAL : 2");
			setState(306);
			break;
		default:
			break;
		}
	}

	/**
	 * A failed score request moves on exactly like a successful one, so ranking errors never block
	 * login.
	 */
	@Override
	public void onErrorPacket(int packet_id, ByteQueue data) {
		switch( packet_id ) {
		case 12100:
		case 12102:
			setState(304);
			break;
		case 12103:
		case 12105:
			setState(310);
			break;
		case 10200:
			Debug.Log(LOG_TAG, "onErrorPacket() : iSendGetUserData = " + iSendGetUserData);
			// The user-data load is retried until five attempts have been made. Example: the
			// counter reaches 5 on the fifth send, and when that send fails, 5 < 5 is false, so
			// the counter resets and the load-fail popup opens.
			if( iSendGetUserData < 5 ) {
				sendGetUser();
			}
			else {
				iSendGetUserData = 0;
				makeLoadFailWindow();
			}
			break;
		case 11300:
			Debug.Log(LOG_TAG, "test PACKET_LOGIN_SETTING " );
			// A failed login setting signs the player out and marks the sign-out, then restarts
			// from the HTTP step. Because of that flag, the next pass skips sign-in in state 302.
			mGameHelper.signOut();
			MainOption.getInstance().setGoogleSignOut(true);
			setState(301);
			break;
		default:
			break;
		}
	}
	
	private void makeLoadFailWindow() {
		BaseString str = new BaseString(GlobalLoadText.LoadText(7, 28));
		LocalTextWindow local_text_window = new LocalTextWindow();
		AddPopupChild(local_text_window);
		local_text_window.SetUserData(POPUP_SAVEDATA_FAIL);
		local_text_window.setLocalTextWindow(str, 1, this);
	}
	
	private void makeInitDataWindow() {
		BaseString str = new BaseString(GlobalLoadText.LoadText(7, 29));
		LocalTextWindow local_text_window = new LocalTextWindow();
		AddPopupChild(local_text_window);
		local_text_window.SetUserData(POPUP_SAVEDATA_INIT);
		local_text_window.setLocalTextWindow(str, 1, this);
	}
	
	@Override
	public void OnButtonClick(BaseButton button) {
		switch( button.GetUserData() ) {
		case BUTTON_GUEST:
			{
				MainData mMainData = MainData.getInstance();
				MainPlayer mMainPlayer = MainPlayer.getInstance();
				mMainData.setGameType(5);
				mMainPlayer.setGuestUser();
				mMainPlayer.setGuestAdPlayer(mMainPlayer.getGuestUser().getCardSocketSet().getHeadCardKind());
				mMainData.setStageIndex(WipiRand.Rand(0, 4));
				int player_count = 1;
				if( WipiRand.Rand(0, 2) == 0 ) {
					player_count = 2;
				}
				mMainData.setPlayerCount(player_count);

				PageHandler page_handler = ((MainGame) GetTopParent()).GetPageHandler();
				page_handler.makeLoadingPage(2);
				Analytics.SendScreen("Screen_GuestStart");
			}
			break;
		case BUTTON_GOOGL_SIGNIN:
			connectGoogle();
			// Releases the button so it cannot start a second sign-in.
			button.Release();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onGlobalTextButtonTouch(BaseObject button, boolean is_yes) {
		switch( button.GetUserData() ) {
		// Yes retries from sign-in and clears the sign-out flag for players who are not signed in,
		// so sign-in is tried again. No offers a data reset, and refusing that reset returns to
		// this popup.
		case POPUP_SAVEDATA_FAIL:
			if( is_yes == false ) {
				makeInitDataWindow();
			}
			else {
				if( mGameHelper.isSignedIn() == false ) {
					mMainOption.setGoogleSignOut(false);
				}
				setState(302);
			}
			break;
		case POPUP_ILLEGAL:
			((MainGame) GetTopParent()).finish();
			break;
		case POPUP_SAVEERROR:
			if( is_yes == false ) {
				((MainGame) GetTopParent()).finish();
			}
			break;
		// Yes clears the save error before asking the server to reset. No closes the game.
		case POPUP_SAVEINIT:
			if( is_yes == true ) {
				SaveHandler.initError();
				sendSaveInit();
			}
			else {
				((MainGame) GetTopParent()).finish();
			}
			break;
		case POPUP_UPDATE_CONTINUE:
			if( is_yes == true ) {
				((MainGame) GetTopParent()).showGooglePlayStoreDownPageAndFinish();
			}
			else {
				setState(302);
			}
			break;
		case POPUP_UPDATE_FINISH:
			if( is_yes == true ) {
				((MainGame) GetTopParent()).showGooglePlayStoreDownPageAndFinish();
			}
			else {
				((MainGame) GetTopParent()).finish();
			}
			break;
		case POPUP_SAVEDATA_INIT:
			// Resets local save data and then continues with the tutorial check as for a fresh
			// save.
			if( is_yes == true ) {
				SaveHandler savehandler = new SaveHandler();
				savehandler.init();
				Debug.Log(LOG_TAG, "TitleDefine.SERVER_CHECK_TUTORIAL : 3");
				setState(306);
			}
			else {
				makeLoadFailWindow();	
			}
			break;
		case POPUP_NOTCONNECT:
			if( is_yes == true ) {
				setState(301);
			}
			else {
				((MainGame) GetTopParent()).finish();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onGlobalTextWindowClose(BaseObject window, boolean is_open) {
		switch( window.GetUserData() ) {
		// Closing the save-error popup with is_open true leads to the save-reset question.
		// Answering it no closes the game.
		case POPUP_SAVEERROR:
			if( is_open == true ) {
				makeSaveInitMessage();
			}
			break;
		default:
			break;
		}
	}
}
