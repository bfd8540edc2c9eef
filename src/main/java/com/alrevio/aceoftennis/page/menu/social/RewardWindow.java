/*
 * Shows a three-tab reward screen. A tag bar picks the tab. Each tab change rebuilds a header
 * player unit and an empty scrolling list, and Step then adds one mission row per frame until the
 * tab's mission count is reached. Step also keeps a pulsing badge over each tab whose mission
 * types report a nonzero countTypeDone. At construction it may start a chain of packet requests
 * that refreshes the player's championship and then multiplay rank, score and player total; each
 * chain ends by forcing the current tab to rebuild so the header shows the new values.
 */
package com.alrevio.aceoftennis.page.menu.social;

import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiRand;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainMission;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalMainWindow;
import com.alrevio.aceoftennis.page.global.LocalTag;

import data.mission.MissionUnit;

import global.GlobalBaseWindow;
import global.GlobalBaseWindowListener;
import global.GlobalLoadText;

import tools.BaseImage;
import tools.BaseTag;
import tools.BaseTagListener;
import tools.BaseTagSet;
import tools.Debug;
import tools.ListVBoard;

public class RewardWindow extends LocalMainWindow
							implements 	BaseTagListener,
										GlobalBaseWindowListener,
										RewardUnitListener,
										LotteryWindowListener,
										PacketHandlerListener,
										RewardPlayerUnitListener
{										
	// param
	private final String		LOG_TAG						= "RewardWindow";
	
	/**
	 * User-data ids set on children so GetChild can find them later; CHILD_WORLDRANKING marks the
	 * header player unit on every tab, not only the ranking one.
	 */
	private final int			CHILD_TAG 					= 1001;
	private final int			CHILD_LISTBOARD 			= 1002;
	private final int			CHILD_WORLDRANKING 			= 1003;
	private final int			CHILD_EFFECT 				= 1004;
	private final int			CHILD_ARCHIEVEMARK 			= 1006;
	private final int			CHILD_WORLDRANKINGMARK 		= 1007;
	private final int			CHILD_NETWORKMARK 			= 1008;
	private final int			CHILD_TIMEBOX 				= 1009;

	/**
	 * Tab indexes in the order of the three AddTag calls, used by createTagMenu, insertUnit and
	 * the mission-type mapping.
	 */
	private final int			TAG_ACHIEVEMENT			= 0;
	private final int			TAG_WORLDRANKING			= 1;
	private final int			TAG_NETWORK					= 2;

	/**
	 * Placement of the tag bar inside the window.
	 */
	private final int 			TAG_X						= 20;
	private final int 			TAG_Y						= 24;
	private final int 			TAG_W						= 780;
	private final int 			TAG_H						= 70;
	
	// data
	private MainMission 		mMainMission 				= MainMission.getInstance();
	private MainPlayer 			mMainPlayer 				= MainPlayer.getInstance();
	private PacketHandler		mPacketHandler				= PacketHandler.getInstance();
	/**
	 * Read once at construction; while true, both ranking checks do nothing, so no packet is sent
	 * and neither check rebuilds the tab.
	 */
	private boolean 			bLimitTime 					= PacketHandler.isRankingLimitTime();
	
	// control
	private int					iListBoardX;
	private int					iListBoardY;
	private int 				iListBoardW;
	private int 				iListBoardH;
	/**
	 * Height of the header player unit; the list starts this far below client_y and this height is
	 * also passed to SetUnit.
	 */
	private int 				iUserBoardH;
	
	// info
	private int					nNowTag;
	/**
	 * createTagMenu acts only when the new tab differs from nNowTag, so callers set nNowTag to -1
	 * first to force a rebuild of the same tab.
	 */
	private int					nPrevTag;
	
	/**
	 * nUnitListCount is the current tab's mission total and nUnitNowCount the next index
	 * insertUnit will add; a rebuild resets the index to 0.
	 */
	private int					nUnitListCount;
	private int					nUnitNowCount;
	/**
	 * Counts rewards received while the window is open; a nonzero value makes the close handler
	 * request a full-screen ad.
	 */
	private int					iRewardRecieveCount;

	//---------------------------------------------------------------------------------------------
	
	public RewardWindow( int x, int y, int w, int h, int client_x, int client_y, int client_w, int client_h )
	{
		super( x, y, w, h, client_x, client_y, client_w, client_h );

		// tag
		LocalTag mTag = new LocalTag( TAG_X, TAG_Y, TAG_W, TAG_H );
		AddChild( mTag );
		mTag.SetUserData( CHILD_TAG );
		mTag.SetTagCount( 3 );
		mTag.SetListener( this );
		mTag.AddTag( new BaseTagSet( GlobalImageMenu.ImgTag, GlobalLoadText.LoadText( 14, 1 ), 30, 240, 81, 10 ) );
		mTag.AddTag( new BaseTagSet( GlobalImageMenu.ImgTag, GlobalLoadText.LoadText( 14, 2 ), 30, 240, 81, 10 ) );
		mTag.AddTag( new BaseTagSet( GlobalImageMenu.ImgTag, GlobalLoadText.LoadText( 14, 3 ), 30, 240, 81, 10 ) );

		// listboard
		iListBoardX = client_x;
		iListBoardY = client_y;
		iListBoardW = client_w;
		iListBoardH = client_h;
		iUserBoardH = 140;


		// info
		nNowTag = -1;
		Debug.Log( LOG_TAG, "RewardWindow()" );
		// nNowTag was just set to -1, so this call always passes the change check and builds the
		// achievement tab.
		createTagMenu( TAG_ACHIEVEMENT );
		// Registers this window as its own GlobalBaseWindowListener, so the close callback below
		// releases it.
		SetListener( this );

		// analytics
		GoogleTracker.sendScreen( "menu_reward" );
		
		// 챔피언쉽 랭킹 체크
		checkChampionshipRanking();
	}

	//---------------------------------------------------------------------------------------------

	public void Release()
	{
		// Drops the singleton references before the base release; Step, the tab builders and the
		// packet checks all test these for null.
		mMainMission = null;
		mMainPlayer = null;
		mPacketHandler = null;

		super.Release();
	}

	//--------------------------------------------------------------------------------------------
	
	public synchronized int Step()
	{
		// Adds at most one mission row per call, spreading list construction over frames.
		insertUnit();
		
		if(mMainMission != null)
		{
			// The achievement badge sums mission types 0 and 1, the same two types this tab lists.
			int iCount = mMainMission.countTypeDone(0) + mMainMission.countTypeDone(1);
			
			if(iCount > 0)
			{
				// The badge is created on the first frame with a nonzero count; after that, each
				// frame where GetFrame()%50 is 0 starts a rotation in a random direction and a
				// colour pulse.
				if(GetChild( CHILD_ARCHIEVEMARK ) == null)
				{
					BaseImage baseImage_tag = new BaseImage( GlobalImageMenu.ImgSocialIcon[12], 210, 4, 68, 69, 0 );
					AddChild(baseImage_tag);
					baseImage_tag.SetUserData( CHILD_ARCHIEVEMARK );
				}
				else
				{
					int iFrame = GetFrame()%50;
					int iRotateValue = 20;
					float fColValue = 0.2f;
					int iAlphaValue = 10;
							
					if(iFrame == 0)
					{
						((BaseImage)GetChild(CHILD_ARCHIEVEMARK)).SetDynamicRotate(0, iRotateValue, 2, 1, 0, WipiRand.CheckPercent(50)?2000:-2000, 0.0f);
						((BaseImage)GetChild(CHILD_ARCHIEVEMARK)).SetDynamicColorAdd(0, iAlphaValue, 0, 0, 0, fColValue, fColValue, fColValue, 0, 0.0f, 0.0f);
					}
				}
			}
			else if(iCount == 0){
				// When the count drops back to zero, the badge is released.
				if(GetChild( CHILD_ARCHIEVEMARK ) != null){
					GetChild( CHILD_ARCHIEVEMARK ).Release();
				}
			}
			
			// Same badge logic for the ranking tab, mission type 2, at x 450.
			iCount = mMainMission.countTypeDone(2);
			
			if(iCount > 0)
			{
				if(GetChild( CHILD_WORLDRANKINGMARK ) == null)
				{
					BaseImage baseImage_tag = new BaseImage( GlobalImageMenu.ImgSocialIcon[12], 450, 4, 68, 69, 0 );
					AddChild(baseImage_tag);
					baseImage_tag.SetUserData( CHILD_WORLDRANKINGMARK );
				}
				else
				{
					int iFrame = GetFrame()%50;
					int iRotateValue = 20;
					float fColValue = 0.2f;
					int iAlphaValue = 10;
							
					if(iFrame == 0)
					{
						((BaseImage)GetChild(CHILD_WORLDRANKINGMARK)).SetDynamicRotate(0, iRotateValue, 2, 1, 0, WipiRand.CheckPercent(50)?2000:-2000, 0.0f);
						((BaseImage)GetChild(CHILD_WORLDRANKINGMARK)).SetDynamicColorAdd(0, iAlphaValue, 0, 0, 0, fColValue, fColValue, fColValue, 0, 0.0f, 0.0f);
					}
				}
			}
			else if(iCount == 0){
				if(GetChild( CHILD_WORLDRANKINGMARK ) != null){
					GetChild( CHILD_WORLDRANKINGMARK ).Release();
				}
			}
			
			// Same badge logic for the network tab, mission type 3, at x 690.
			iCount = mMainMission.countTypeDone(3);
			
			if(iCount > 0)
			{
				if(GetChild( CHILD_NETWORKMARK ) == null)
				{
					BaseImage baseImage_tag = new BaseImage( GlobalImageMenu.ImgSocialIcon[12], 690, 4, 68, 69, 0 );
					AddChild(baseImage_tag);
					baseImage_tag.SetUserData( CHILD_NETWORKMARK );
				}
				else
				{
					int iFrame = GetFrame()%50;
					int iRotateValue = 20;
					float fColValue = 0.2f;
					int iAlphaValue = 10;
							
					if(iFrame == 0)
					{
						((BaseImage)GetChild(CHILD_NETWORKMARK)).SetDynamicRotate(0, iRotateValue, 2, 1, 0, WipiRand.CheckPercent(50)?2000:-2000, 0.0f);
						((BaseImage)GetChild(CHILD_NETWORKMARK)).SetDynamicColorAdd(0, iAlphaValue, 0, 0, 0, fColValue, fColValue, fColValue, 0, 0.0f, 0.0f);
					}
				}
			}
			else if(iCount == 0){
				if(GetChild( CHILD_NETWORKMARK ) != null){
					GetChild( CHILD_NETWORKMARK ).Release();
				}
			}
		}
		
		return super.Step();
	}

	//--------------------------------------------------------------------------------------------

	public synchronized void Draw( Gl2dDraw gl2dDraw )
	{
		GetScreenXYWHi();
        
		super.Draw( gl2dDraw );
	}

	//---------------------------------------------------------------------------------------------

	public void OnTag( BaseTag aTag, int TagIndex )
	{
		Debug.Log( LOG_TAG, "OnTag()" );
		
		// Switches to the tapped tab; tapping the tab already shown changes nothing, because
		// createTagMenu ignores an unchanged tab.
		createTagMenu( TagIndex );
	}

	//---------------------------------------------------------------------------------------------

	private void createList( int nTag )
	{	
		GetScreenXYWHi();
		
		// Any previous list is released so each tab starts with an empty list.
		ListVBoard listBoard = (ListVBoard)GetChild( CHILD_LISTBOARD );
		if( listBoard != null )
		{
			listBoard.Release();
		}

		// The list sits under the header unit: with client_y 100 and client_h 600 it starts at y
		// 240 and is 600-140-4 = 456 high.
		listBoard = new ListVBoard( iListBoardX, iListBoardY+iUserBoardH, iListBoardW, iListBoardH-iUserBoardH-4 );
		listBoard.SetUserData( CHILD_LISTBOARD );
		AddChild( listBoard );
		listBoard.SetDragType( true );
		listBoard.SetUnit( iListBoardW, iUserBoardH, 0, 0, 0, 0 );
	}

	//---------------------------------------------------------------------------------------------

	private void createTagMenu( int nTag )
	{
		// Both the header unit and the list are rebuilt only on a tab change.
		nPrevTag = nNowTag;
		nNowTag = nTag;
		Debug.Log( LOG_TAG, "createTagMenu() : nPrevTag = " + nPrevTag + ", nNowTag = " + nNowTag );

		if( nNowTag != nPrevTag )
		{
			// 태그 선택
			LocalTag mTag = (LocalTag)GetChild( CHILD_TAG );
			if( mTag != null )
			{
				mTag.SelectTag( nNowTag );
			}

			// Creates the empty list; insertUnit fills it one row per Step.
			createList( nNowTag );

			//게시판 생신해서 가져옴
			switch( nNowTag )
			{
				case TAG_ACHIEVEMENT: {
					if(mMainMission != null){
						// This tab lists mission types 0 and 1 back to back. Its header uses the
						// short constructor and, unlike the other two tabs' headers, gets this
						// window as its listener.
						nUnitListCount = mMainMission.getMissionCount(0) + mMainMission.getMissionCount(1);
	
						// The previous header unit is released before a new one takes the same id.
						if( GetChild( CHILD_WORLDRANKING ) != null )
						{
							GetChild( CHILD_WORLDRANKING ).Release();
						}
						
						RewardPlayerUnit user_unit = new RewardPlayerUnit( iListBoardX, iListBoardY, iListBoardW, iUserBoardH );
						AddChild( user_unit );
						user_unit.SetUserData( CHILD_WORLDRANKING );
						user_unit.SetListener( this );
					}
					} break;

				case TAG_WORLDRANKING: {
					if(mMainMission != null && mMainPlayer != null){
						// The ranking header shows the stored championship point, plus rank and
						// total player count cast to int.
						nUnitListCount = mMainMission.getMissionCount(2);
	
						if( GetChild( CHILD_WORLDRANKING ) != null )
						{
							GetChild( CHILD_WORLDRANKING ).Release();
						}
	
						RewardPlayerUnit user_unit = new RewardPlayerUnit( iListBoardX, iListBoardY, iListBoardW, iUserBoardH,
								mMainPlayer.getNickName(), mMainPlayer.getImgUri(), mMainPlayer.getImgURL(), mMainPlayer.getChampionshipPoint(), (int)mMainPlayer.getChampionshipRank(), (int)mMainPlayer.getChampionshipTotalCount() );
						AddChild( user_unit );
						user_unit.SetUserData( CHILD_WORLDRANKING );
					}
					} break;
					
				case TAG_NETWORK: {
					if(mMainMission != null && mMainPlayer != null){
						// The network header shows the stored multiplay point, rank and total
						// player count in the same way.
						nUnitListCount = mMainMission.getMissionCount(3);
	
						if( GetChild( CHILD_WORLDRANKING ) != null )
						{
							GetChild( CHILD_WORLDRANKING ).Release();
						}
	
						RewardPlayerUnit user_unit = new RewardPlayerUnit( iListBoardX, iListBoardY, iListBoardW, iUserBoardH,
								mMainPlayer.getNickName(), mMainPlayer.getImgUri(), mMainPlayer.getImgURL(), mMainPlayer.getMultiPlayPoint(), (int)mMainPlayer.getMultiPlayRank(), (int)mMainPlayer.getMultiPlayTotalCount() );
						AddChild( user_unit );
						user_unit.SetUserData( CHILD_WORLDRANKING );
					}
					} break;

				default : {
				} break;
			}

			// Restarts row insertion at index 0 for the new tab.
			nUnitNowCount = 0;
		}
	}

	//---------------------------------------------------------------------------------------------

	public void releaseRewardTimeBox(){
		if( GetChild( CHILD_TIMEBOX ) != null )
			GetChild( CHILD_TIMEBOX ).Release();
	}
	
	public void createRewardTimeBox( int timeType )
	{
		// status
		GetScreenXYWHi();

		// release
		releaseRewardTimeBox();
		
		// The box starts to the left of the window at x -246, its own width, and SetDynamicMove is
		// given the target x -231 (baseX+15), a 15-pixel shift to the right.
		int baseX = -246;
		int baseY = 100;
		
		//생성
		RewardTimeBox rewardTime = new RewardTimeBox( baseX, baseY, 246, 145, timeType );
		AddChild( rewardTime );
		rewardTime.SetUserData( CHILD_TIMEBOX );
		rewardTime.SetDynamicMove( 0, 10, 0, 1, -1, baseX, baseY, baseX+15, baseY );
		
	}
	
	//---------------------------------------------------------------------------------------------
	
	public void insertUnit(){
		
		// Stops once every mission index of the tab has been visited. With no list board it does
		// nothing and the index does not advance.
		if( nUnitNowCount < nUnitListCount ){
			
			ListVBoard listBoard = (ListVBoard)GetChild( CHILD_LISTBOARD );
			if( listBoard != null )
			{
				// Rows are 118 high, or 238 when the mission's getCheck() is 1.
				int _h = 118;
				int n = nUnitNowCount;
				MissionUnit missionUnit;
				switch( nNowTag )
				{
					case TAG_ACHIEVEMENT: {
						if(mMainMission != null)
						{
							int _missionType = 0;
							
							// The achievement tab uses the three-argument getMissionUnit with type
							// 0 and sequence 1, and n runs over the combined type 0 and 1 count
							// set in createTagMenu.
							int _missionSeq = 1;
							missionUnit = mMainMission.getMissionUnit(_missionType, _missionSeq, n);
							if(missionUnit != null)
							{
								RewardUnit rewardUnit = new RewardUnit(missionUnit);
								if(rewardUnit != null)
								{
									if( missionUnit.getCheck() == 1 )
										_h += 120;
										
									// Each row is added at x 800 and moves at speed 2 toward its
									// slot's x, so rows arrive one frame apart.
									listBoard.AddUnit(rewardUnit, 800, listBoard.getUnitY(n), listBoard.getUnitW(), _h);
									rewardUnit.setMoveSpeed( 2 );
									rewardUnit.setMoveToX( listBoard.getUnitX(n) );
									rewardUnit.SetListener(this);
								}
							}
						}
						} break;

					case TAG_WORLDRANKING: 
					case TAG_NETWORK:{
						if(mMainMission != null)
						{
							// Tab 1 maps to mission type 2 and tab 2 to type 3, matching the
							// counts set in createTagMenu.
							int _missionType = (nNowTag==1)?2:3;
							missionUnit = mMainMission.getMissionUnit(_missionType, n);
							if(missionUnit != null)
							{
								RewardUnit rewardUnit = new RewardUnit(missionUnit);
								if(rewardUnit != null)
								{
									if( missionUnit.getCheck() == 1 )
										_h += 120;
										
									listBoard.AddUnit(rewardUnit, 800, listBoard.getUnitY(n), listBoard.getUnitW(), _h);
									rewardUnit.setMoveSpeed( 2 );
									rewardUnit.setMoveToX( listBoard.getUnitX(n) );
									rewardUnit.SetListener(this);
								}
							}
						}
						} break;

					default : {
					} break;
				}

				// The index advances even when no unit came back, so a null mission entry is
				// skipped instead of being retried each frame.
				nUnitNowCount++;
			}
		}
		
	}
	
	//---------------------------------------------------------------------------------------------

	@Override
	public void onGlobalBaseWindowClose( GlobalBaseWindow aObject ){
		// 광고 정보 활성화
		if( iRewardRecieveCount > 0 )
		((MainGame)GetTopParent()).SetAdFullVisible( true, -1, "full_free" );
		
		// Releases the window after the optional ad request above, which fires only when at least
		// one reward was received.
		Release();
	}

	//---------------------------------------------------------------------------------------------

	@Override
	public void onRewardUnitEvent( RewardUnit object ){
		Debug.Log( LOG_TAG, "onRewardUnitEvent()" );

		// Forces the current tab to rebuild by clearing nNowTag before createTagMenu.
		int n = nNowTag;
		nNowTag = -1;
		createTagMenu( n );
	}
	
	@Override
	public void onRewardRecieved( RewardUnit object ) {
		Debug.Log( LOG_TAG, "onRewardRecieved()" );

		iRewardRecieveCount++;
	}
	
	// lottery window event
	
	@Override
	public void onLotteryWindowEvent( BaseObject aObject, int aValue )
	{
		// Only value 2 is handled, and it removes the effect child; other values are ignored.
		switch( aValue )
		{
			case 2: 
			{
				if( GetChild( CHILD_EFFECT ) != null ){
					GetChild( CHILD_EFFECT ).Release();
				}
			} break;
			
			
		}
	}
	
	//---------------------------------------------------------------------------------------------

	@Override
	public void onUnitEvent( RewardPlayerUnit unit, int event )
	{
		// 업적 리스트
		((MainGame)GetTopParent()).onShowAchievementsRequested();
	}
	
	/**
	 * Hides the banner ad before the base close.
	 */
	public void closeWindow()
	{
		// 광고 
		hideAd();
			
		super.closeWindow();
	}

	public void showAd()
	{
		GetTopParent();
	}
	
	public void hideAd()
	{
		if(GetTopParent() != null)
		{
			((MainGame)GetTopParent()).SetAdBannerVisible( false, null );
		}
	}
	
	public int BackPress()
	{
		int iResult = super.BackPress();
		
		// A base result of -1 closes this window and is returned to the caller as 0; other results
		// pass through unchanged.
		if( iResult == -1 )
		{
			closeWindow();
			iResult = 0;
		}
		
		return iResult;
	}
	
	public void checkChampionshipRanking()
	{
		Debug.Log( LOG_TAG, "checkChampionshipRanking()1" );
		// When the championship point is 0, starts the 12101 → 12102 → 12112 request chain, whose
		// last reply runs the multiplay check. Otherwise the multiplay check runs at once.
		if(bLimitTime == false)
		{
			// 생성후 0점인경우 (유저가 존재하지 않는경우이므로..)
			if(mMainPlayer != null && mMainPlayer.getChampionshipPoint() == 0){
				if( mPacketHandler != null )
				{
					mPacketHandler.setPacket( 12101 );
					mPacketHandler.send( this );
				}
			}
			else{
				// 멀티플레이 랭킹 체크 
				checkMultiPlayRanking();
			}
		}
	}
	
	public void checkMultiPlayRanking()
	{
		if(bLimitTime == false)
		{
			// When the multiplay point is 0, starts the 12104 → 12105 → 12113 request chain, which
			// ends by rebuilding the tab. Otherwise the tab is rebuilt now from the stored values.
			if(mMainPlayer != null && mMainPlayer.getMultiPlayPoint() == 0){
				if( mPacketHandler != null )
				{
					mPacketHandler.setPacket( 12104 );
					mPacketHandler.send( this );
				}
			}
			else{
				// 멀티플레이 보상 처리 
				int n = nNowTag;
				nNowTag = -1;
				Debug.Log( LOG_TAG, "checkMultiPlayRanking()" );
				createTagMenu( n );
			}
		}
	}
	
	@Override
	public void onErrorPacket(int aPacketID, ByteQueue aQueue) {
		
	}

	@Override
	public void onPacket(int aPacketID, ByteQueue aQueue) {
		Debug.Log( LOG_TAG, "onPacket : packet_id = " + aPacketID );
		
		// 클라이언트 요청처리 
		switch( aPacketID ){
			case 12101:{
				if(aQueue != null){
					// The reply carries rank then score as two longs, read in that order.
					long tempRank = aQueue.GetLong();
					long tempScore = aQueue.GetLong();
					// 랭킹이 0보다 큰 값인경우 (유저정보가 있는경우)
					
					if(tempRank > 0 && mMainPlayer != null){
						// Before storing the new rank, score and current week, the current values
						// are saved as previous; a rank of 0 or less leaves everything untouched.
						mMainPlayer.setPrevChampionshipRank();
						mMainPlayer.setPrevChampionshipPoint();
						mMainPlayer.setChampionshipRank(tempRank);
						mMainPlayer.setChampionshipPoint(tempScore);
						mMainPlayer.setChampionshipRankWeek(MainPlayer.getPSTWeekOfYear());
					}
					
					Debug.Log( LOG_TAG, "PACKET_USER_CHAMPIONSHIP_SCORE2 : rank = " + tempRank + ", point = " + tempScore );
				}
				
				// The next request is sent even when the queue was null, so the chain still
				// reaches its end.
				if( mPacketHandler != null )
				{
					mPacketHandler.setPacket( 12102 );
					mPacketHandler.send( this );
				}
			}break;
			
			case 12102:{
				if(aQueue != null && mMainPlayer != null)
				{
					// Saves the old total as previous before storing the new one.
					long tempTotal = aQueue.GetLong();
					mMainPlayer.setPrevChampionshipTotalCount();
					mMainPlayer.setChampionshipTotalCount(tempTotal);
					Debug.Log( LOG_TAG, "PACKET_USER_CHAMPIONSHIP_SCORE3 : total_player_count = " + tempTotal );
				}
				
				if( mPacketHandler != null )
				{
					mPacketHandler.setPacket( 12112 );
					mPacketHandler.send( this );
				}
			}break;
			
			case 12112:{
				Debug.Log( LOG_TAG, "PACKET_CHAMPIONSHIP_SAVE" );
				// Last step of the championship chain: stops the progress bar and moves on to the
				// multiplay check.
				MainGame.stopProgressBar();
				checkMultiPlayRanking();
			}break;
			
			case 12104:{
				if(aQueue != null){
					long tempRank = aQueue.GetLong();
					long tempScore = aQueue.GetLong();
					
					// 랭킹이 0보다 큰 값인경우 (유저정보가 있는경우)
					if(tempRank > 0 && mMainPlayer != null){
						// Same previous-then-current update as the championship reply, for the
						// multiplay fields.
						mMainPlayer.setPrevMultiPlayRank();
						mMainPlayer.setPrevMultiPlayPoint();
						mMainPlayer.setMultiPlayRank(tempRank);
						mMainPlayer.setMultiPlayPoint(tempScore);
						mMainPlayer.setMultiPlayRankWeek(MainPlayer.getPSTWeekOfYear());
					}
					
					Debug.Log( LOG_TAG, "PACKET_USER_MULTIPLAY_SCORE2 : rank = " + tempRank + ", point = " + tempScore );
				}
				if( mPacketHandler != null )
				{
					mPacketHandler.setPacket( 12105 );
					mPacketHandler.send( this );
				}
			}break;
			
			case 12105:{
				if(aQueue != null && mMainPlayer != null){
					long tempTotal = aQueue.GetLong();
					// Saves the old multiplay total as previous before storing the new one.
					mMainPlayer.setPrevMultiPlayTotalCount();
					mMainPlayer.setMultiPlayTotalCount(tempTotal);
					
					Debug.Log( LOG_TAG, "PACKET_USER_MULTIPLAY_SCORE3 : total_player_count = " + tempTotal );
				}
				
				if( mPacketHandler != null )
				{
					mPacketHandler.setPacket( 12113 );
					mPacketHandler.send( this );
				}
			}break;
			
			case 12113:{
				MainGame.stopProgressBar();
				// Last step of the multiplay chain: forces the current tab to rebuild so its
				// header picks up the refreshed values.
				int n = nNowTag;
				nNowTag = -1;
				Debug.Log( LOG_TAG, "PACKET_MULTIPLAY_SAVE" );
				createTagMenu( n );
			}break;
		}
	}
}
