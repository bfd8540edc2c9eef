/*
 * Shows the current quest's title and reward list, and lets the player either claim the rewards or
 * go to the menu where the next quest is played. Claiming opens a RewardProc popup. Its close
 * callback only sets a flag; Step then releases the popup, advances QuestData and sends packet
 * 12900, and the reply to that packet closes the window. The next-page button first checks the pet
 * slot, lightning, fist, card and token limits, and the first failure opens a warning popup. If
 * every check passes, the window closes and onGlobalBaseWindowClose routes to the menu held in
 * iCloseType before releasing itself. iWindow records which asset or token popup is open so Step
 * can tell when it is gone.
 */
package com.alrevio.aceoftennis.page.menu.quest;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.XYWHi;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainCard;
import com.alrevio.aceoftennis.data.MainChara;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainSubData;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.data.MainToken;
import com.alrevio.aceoftennis.data.MainTournament;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalDarkBackground;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;
import com.alrevio.aceoftennis.page.global.LocalMainWindow;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.AutoWindow;
import com.alrevio.aceoftennis.page.menu.AutoWindowListener;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.asset.window.AssetWindow;
import com.alrevio.aceoftennis.page.menu.mainmenu.character.CardTokenWindowFactory;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;
import com.alrevio.aceoftennis.page.menu.social.RewardProc;
import com.alrevio.aceoftennis.page.menu.social.RewardProcListener;

import global.GlobalBaseWindow;
import global.GlobalBaseWindowListener;
import global.GlobalLoadText;
import global.GlobalMessageWindowBoard;
import global.GlobalTextWindowListener;

import tools.BaseAlarmBox;
import tools.BaseAlarmBoxListener;
import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseImage;
import tools.BaseString;
import tools.BaseTextArea;
import tools.Debug;
import tools.ListVBoard;
import tools.PlaceStack;

/**
 * Serves as the listener for its own close, the reward popup, packet replies, warning text
 * windows, the pet alarm box and the auto-play window, so every callback reads and writes the same
 * fields.
 */
public class QuestWindow extends LocalMainWindow
	implements GlobalBaseWindowListener
	, RewardProcListener
	, PacketHandlerListener
	, GlobalTextWindowListener
	, BaseAlarmBoxListener
	, AutoWindowListener
{
	/**
	 * Id of the asset or token popup that is currently open, or 0 when there is none. Step clears
	 * it once that popup has gone and then calls showAd.
	 */
	private int 			iWindow;
	private BaseString		mText;
	/**
	 * The child ids below are user-data tags for GetChild lookups and for telling callbacks apart,
	 * so each value must stay unique.
	 */
	private final String 	LOG_TAG 			= "QuestWindow";
	private final int 		CHILD_TITLE 		= 1001;
	private final int 		CHILD_TEXT 			= 1002;
	private final int 		CHILD_LISTBOARD 	= 1003;
	private final int 		BUTTON_RECV 		= 1004;
	private final int 		BUTTON_NEXTPAGE 	= 1005;
	private final int 		CHILD_REWARD_PROC 	= 1006;
	private final int		BUTTON_TEST			= 1007;
	/**
	 * Both the check methods and the popups they open use these ids, so a check result can be
	 * passed straight to the matching make method.
	 */
	private final int 		POPUP_LACKLIGHTNING_WINDOW 	= 1010;
	private final int 		POPUP_LACKFIST_WINDOW = 1011;
	private final int 		POPUP_LIGHTNINGWINDOW = 1012;
	private final int 		POPUP_FISTWINDOW 	= 1013;
	private final int 		POPUP_FULLCARD 		= 1014;
	private final int 		POPUP_FULLTOKEN 	= 1015;
	private final int 		POPUP_TOKENWINDOW 	= 1016;
	private final int 		POPUP_DOUBLE 		= 1017;
	
	/**
	 * Shared quest singleton that holds the title, the rewards, the achieved flag and the
	 * next-page type. Release sets it to null, so no method may run after Release.
	 */
	private QuestData		mQuestData			= QuestData.getInstance();
	
	private int				iListBoardX;
	private int				iListBoardY;
	private int				iListBoardW;
	private int				iListBoardH;
	
	private int				iTitleBoardH;
	private int				iRewardBoardH;
	
	/**
	 * Menu to open once the window closes: 1 world tour, 2 championship, 3 network, 10 social
	 * reward window. A value of 0 makes the close do nothing but release the window.
	 */
	private int				iCloseType;
	/**
	 * Set from the RewardProc close callback and consumed on the next Step, so the proc is
	 * released outside its own callback.
	 */
	private boolean 		bRewardClose;
	/**
	 * Blocks a second claim while one is running. onRewardFail clears it so the player can retry.
	 */
	private boolean 		bRecv;	
	
	public QuestWindow( int x, int y, int w, int h, int listX, int listY, int listW, int listH )
	{
		super( x, y, w, h, listX, listY, listW, listH );
		
		iListBoardX = listX;
		iListBoardY = listY;
		iListBoardW = listW;
		iListBoardH = listH;
		// With a 140 px title, the reward list below starts at listY + 140 and is listH - 144
		// tall, which leaves a 4 px gap at the bottom.
		iTitleBoardH = 140;
		iRewardBoardH = 100;
		
		iCloseType = 0;
		bRewardClose = false;
		bRecv = false;
		
		setLayout();
		// Registers the window as its own GlobalBaseWindowListener, which is how
		// onGlobalBaseWindowClose receives this window's close.
		SetListener( this );
		GoogleTracker.sendScreen( "menu_quest" );
		
		Debug.Log( LOG_TAG, "##########################" );
		if( null == mQuestData ) {
			Debug.Log( LOG_TAG, "mQuestData == null" );
		}
		else {
			Debug.Log( LOG_TAG, "QuestNum = " + mQuestData.getQuestNum() );
		}
	}

	@Override
	public void Release()
	{
		// Drops the quest reference before the superclass releases the children. Every use of
		// mQuestData after this point would hit null.
		mQuestData = null;
		
		if( mText != null )
		{
			mText.release();
			mText = null;
		}
		
		super.Release();
	}
	
	/**
	 * Releases the known layout children so that setLayout can be called again without leaving old
	 * title, list or button objects behind.
	 */
	public void releaseLayout()
	{
		if( GetChild( CHILD_TITLE ) != null )
			GetChild( CHILD_TITLE ).Release();
		if( GetChild( CHILD_TEXT ) != null )
			GetChild( CHILD_TEXT ).Release();
		if( GetChild( CHILD_LISTBOARD ) != null )
			GetChild( CHILD_LISTBOARD ).Release();
		if( GetChild( BUTTON_RECV ) != null )
			GetChild( BUTTON_RECV ).Release();
		if( GetChild( BUTTON_NEXTPAGE ) != null )
			GetChild( BUTTON_NEXTPAGE ).Release();
	}
	
	@Override
	public synchronized int Step()
	{
		// Runs first, so the reward popup is removed and the next quest is requested before the
		// children step.
		stepRewardClose();
		
		if( iWindow != 0 )
		{
			// The token window is added to this window, but the lightning and fist windows are
			// added to the top parent in createWindow. That is why each case looks its popup up in
			// a different place.
			if( ( iWindow == POPUP_TOKENWINDOW ) && ( GetChild( POPUP_TOKENWINDOW ) == null )
				|| ( iWindow == POPUP_LIGHTNINGWINDOW ) && ( GetTopParent().GetChild( POPUP_LIGHTNINGWINDOW ) == null )
				|| ( iWindow == POPUP_FISTWINDOW ) && ( GetTopParent().GetChild( POPUP_FISTWINDOW ) == null ) )
			{
				iWindow = 0;
				showAd();
			}
		}
		
		return super.Step();
	}
	
	@Override
	public void closeWindow()
	{
		Debug.Log( LOG_TAG, "closeWindow()" );
		
		hideAd();
		// Runs on every close, including closes caused by navigation, and reloads the tournament
		// menu only when the current submenu is the tournament.
		gotoWorldTourCloseWindow();
		super.closeWindow();
	}
	
	public void setLayout()
	{
		XYWHi xywh = GetScreenXYWHi();
		BaseImage img;
		
		// Clears any earlier layout first, because setLayout adds a fresh title, list and button
		// on each call.
		releaseLayout();
		
		img = new BaseImage( GlobalImageMenu.ImgQuest[4], iListBoardX, iListBoardY, iListBoardW, iTitleBoardH, 0 );
		AddChild( img );
		img.SetUserData( CHILD_TITLE );
		
		mText = mQuestData.getTitle();
		if( mText != null )
		{
			// The title text starts 100 px to the right of the title image's left edge and keeps
			// the full title height.
			BaseTextArea text = new BaseTextArea( iListBoardX + 100, iListBoardY, iListBoardW - 100, iTitleBoardH, mText.get(), 48, 0x543900, 38 );
			AddChild( text );
			text.SetUserData( CHILD_TEXT );
		}
		
		ListVBoard list = new ListVBoard( iListBoardX, iListBoardY + iTitleBoardH, iListBoardW, iListBoardH - iTitleBoardH - 4 );
		list.SetUserData( CHILD_LISTBOARD );
		AddChild( list );
		list.SetDragType( true );
		list.SetUnit( iListBoardW, iRewardBoardH, 0, 0, 0, 0 );
		
		// reward units slide in from x = 800 to their slot
		for( int i = 0; i < mQuestData.getRewardArrayCount(); i ++ )
		{
			QuestRewardUnit unit = new QuestRewardUnit( mQuestData.getRewardType( i ), mQuestData.getRewardCount( i ) );
			// Each unit is placed at x = 800 and given its own slot as the move target. With a
			// speed of 2, every unit slides left into its row.
			list.AddUnit( unit, 800, list.getUnitY( i ), list.getUnitW(), iRewardBoardH );
			unit.setMoveSpeed( 2 );
			unit.setMoveToX( list.getUnitX( i ) );
		}
		
		// An achieved quest shows only the receive button. Otherwise the next-page button appears
		// only when getNextPageType is nonzero, and a zero type shows no button at all.
		if( mQuestData.isAchieve() )
		{
			// 보상 받기
			BaseButtonImageSet btn_img = new BaseButtonImageSet( GlobalImageMenu.ImgMail[5], GlobalImageMenu.ImgMail[6] );
			btn_img.setIconImage( GlobalImageMenu.ImgMail[7], 78, 47, 119, 41, 48 );
			// A 156 px wide button at HalfW - 78 sits centred, with its 94 px height ending 10 px
			// above the bottom of the screen.
			LocalButton btn = new LocalButton( BUTTON_RECV, xywh.HalfW - 78, xywh.H - 94 - 10, 156, 94, btn_img );
			AddChild( btn );
			btn.SetListener( this );
			btn.SetTouchArea( -100, -50, 200, 70 );
			btn.SetTouchSize( 110 );
			
		}
		else if( mQuestData.getNextPageType() != 0 )
		{
			// 다음 페이지
			BaseButtonImageSet btn_img = new BaseButtonImageSet( GlobalImageMenu.ImgMail[8], GlobalImageMenu.ImgMail[9] );
			btn_img.setIconImage( GlobalImageMenu.ImgQuest[1], 103, 47, 132, 41, 48 );
			// The next-page button is 206 px wide, so HalfW - 103 centres it in the same bottom
			// row.
			LocalButton btn = new LocalButton( BUTTON_NEXTPAGE, xywh.HalfW - 103, xywh.H - 94 - 10, 206, 94, btn_img );
			AddChild( btn );
			btn.SetListener( this );
			btn.SetTouchArea( -100, -50, 200, 70 );
			btn.SetTouchSize( 110 );
		}
	}
	
	public void showAd()
	{
		GetTopParent();
	}
	
	public void hideAd()
	{
		if( GetTopParent() != null )
		{
			MainGame mainGame = (MainGame) GetTopParent();
			mainGame.SetAdBannerVisible( false, null );
		}
	}
	
	@Override
	public void OnButtonClick( BaseButton btn )
	{
		// User data tells the buttons apart. Any id this window does not handle falls through to
		// the superclass.
		switch( btn.GetUserData() )
		{
		case BUTTON_RECV:
		// BUTTON_TEST shares the claim path, so it sends the same analytics and gives the same
		// rewards.
		case BUTTON_TEST:
			if( bRecv == false )
			{
				bRecv = true;
				MainSubData sub_data = MainSubData.getInstance();
				// The analytics label is the day difference that MainSubData works out from the
				// current game time, followed by the day suffix.
				long diff_day = sub_data.getDiffDays( MainTime.getInstance().getGameTime().getTime() );

				String category = "QuestClear";
				String action = mQuestData.getAnalyticsTitle();
				String label = diff_day + "일";
				Debug.Log( "QUEST", "66 : " + category + ", " + action + ", " + label );
				Analytics.SendEvent( category, action, label );
				recvAllReward();
			}
			break;
		case BUTTON_NEXTPAGE:
			// The window closes only when every check passes. When a check fails, checkNextPage
			// has already opened the matching warning popup and the window stays open.
			if( checkNextPage() == true )
			{
				closeWindow();
				Analytics.SendScreen( "Screen_QuestStart" );
			}
			break;
		default:
			super.OnButtonClick( btn );
			break;
		}
	}
	
	private void recvAllReward()
	{
		RewardProc rewardProc;

		int type,count;
		
		// 보상 갯수
		int reward_count = mQuestData.getRewardArrayCount();
		Debug.Log( "QUEST", "reward_count = " + reward_count );
		
		XYWHi parent_xywh = GetScreenXYWHi();
		
		// The reward popup covers this window's full screen rectangle. Its listener is set last,
		// after all rewards have been added and saved.
		rewardProc = new RewardProc( parent_xywh.X, parent_xywh.Y, parent_xywh.W, parent_xywh.H );
		AddPopupChild( rewardProc );
		rewardProc.setRewardCount( reward_count );
		
		for( int i = 0; i < reward_count; i ++ )
		{
			type = mQuestData.getRewardType( i );
			count = mQuestData.getRewardCount( i );
			Debug.Log( "QUEST", "type = " + type + ", count = " + count );
			rewardProc.addReward( type, count );
			
			// Reward types 2 to 5 pick their own tracking labels. Any other type, 1 included, is
			// reported as a ticket.
			if( type == 2 )
			{
				GoogleTracker.sendGetItem( "goldbar_quest", count );
			}
			else if( type == 3 )
			{
				GoogleTracker.sendGetItem( "coin_quest", count );
			}
			else if( type == 4 )
			{
				GoogleTracker.sendGetItem( "lightning_quest", count );
			}
			else if( type == 5 )
			{
				GoogleTracker.sendGetItem( "fist_quest", count );
			}
			else {
				GoogleTracker.sendGetItem( "ticket_quest", count );
			}
		}
		
		rewardProc.saveReward();
		rewardProc.SetUserData( CHILD_REWARD_PROC );
		rewardProc.SetListener( this );
	}


	@Override
	public void onRewardRecieve() {}
	
	@Override
	public void onRewardFinish() {
		// Once the reward animation finishes, a full-screen ad is shown with the "full_free" tag.
		MainGame mainGame = (MainGame) GetTopParent();
		mainGame.SetAdFullVisible( true
				, -1
				, "full_free" );
	}
	
	@Override
	public void onRewardClose()
	{
		bRewardClose = true;
	}

	@Override
	public void onRewardFail()
	{
		bRecv = false;
	}
	
	public void stepRewardClose()
	{
		// Resets the flag first, so the release, the quest advance and the packet send happen only
		// once per reward close.
		if( bRewardClose == true )
		{
			bRewardClose = false;
			if( GetChild( CHILD_REWARD_PROC ) != null )
			{
				GetChild( CHILD_REWARD_PROC ).Release();
			}

			GoogleTracker.sendQuestPlayer( false );
			
			// Moves QuestData to the next quest and resets its receive count before packet 12900
			// is sent. The window closes only when the reply arrives in onPacket.
			mQuestData.setNextQuest();
			mQuestData.setRecvCount( 0 );
			PacketHandler packet = PacketHandler.getInstance();
			packet.setPacket( 12900 );
			packet.send( this );
		}
	}

	@Override
	public void onPacket( int packetID, ByteQueue queue ) {
		switch( packetID )
		{
		case 12900:
			{
				MainGame.stopProgressBar();
				closeWindow();
			}
			break;
		}
	}

	@Override
	public void onErrorPacket( int packetID, ByteQueue queue ) {
		// On a failed packet only the progress bar stops. The window and the advanced quest data
		// stay as they are.
		MainGame.stopProgressBar();
	}
	
	private boolean checkNextPage()
	{
		boolean result = true;
		int check = 0;
		
		// Starts with the quest's page type. Types 4 and 5 are narrowed below to the first
		// destination the player can enter.
		iCloseType = mQuestData.getNextPageType();
		Debug.Log( LOG_TAG, "checkNextPage() : iCloseType = " + iCloseType );
		MainChara mMainChara = MainChara.getInstance();
		
		// A pet-win quest with no card in socket 1 fails at once, before any destination is
		// checked.
		if( mQuestData.isPlayWithPetWin() == true && mMainChara.getSocketCardID( (byte) 1 ) == -1 )
		{
			check = POPUP_DOUBLE;
		}
		
		if( check == 0 )
		{
			if( iCloseType == 1 )
			{
				check = checkWorldTour();
			}
			else if( iCloseType == 2 )
			{
				check = checkChampionship();
			}
			else if( iCloseType == 4
				|| iCloseType == 5 )
			{
				// Type 4 tries world tour and then championship; type 5 also falls back to
				// network. For example, with type 5, 0 lightning and 0 fist, check becomes the
				// lightning id, then the fist id, then 0, and iCloseType becomes 3. With type 4
				// the loop ends on the fist id, so the fist warning is shown.
				int count = 2;

				if( iCloseType == 5 )
					count = 3;
				for( int i = 0; i < count; i ++ )
				{
					if( i == 0 )
					{
						check = checkWorldTour();
						Debug.Log( LOG_TAG, "checkNextPage() : i = " + i + " check = " + check );
						if( check == 0 )
						{
							iCloseType = 1;
							break;
						}
					}
					else if( i == 1 )
					{
						check = checkChampionship();
						Debug.Log( LOG_TAG, "checkNextPage() : i = " + i + " check = " + check );
						if( check == 0 )
						{
							iCloseType = 2;
							break;
						}
					}
					else if( i == 2 )
					{
						check = 0;
						Debug.Log( LOG_TAG, "checkNextPage() : i = " + i + " check = " + check );
						iCloseType = 3;
						break;
					}
				}
			}
		}
		
		// Any nonzero check opens the matching popup and makes the method return false, which
		// keeps the window open.
		if( check != 0 )
		{
			if( check == POPUP_LACKLIGHTNING_WINDOW )
			{
				makeLackLightningWindow();
			}
			else if( check == POPUP_LACKFIST_WINDOW )
			{
				makeLackFistWindow();
			}
			
			else if( check == POPUP_FULLCARD )
			{
				makeFullCardWindow();
			}
			else if( check == POPUP_FULLTOKEN )
			{
				makeFullTokenWindow();
			}
			
			else if( check == POPUP_DOUBLE )
			{
				makeDoubleTimeBox();
			}
			
			result = false;
		}
		
		return result;
	}
	
	@Override
	public void onGlobalBaseWindowClose( GlobalBaseWindow globalWindow )
	{
		Debug.Log( LOG_TAG, "onGlobalBaseWindowClose() : iCloseType = " + iCloseType );
		// Navigation depends only on iCloseType. Popup handlers that move elsewhere themselves set
		// it to 0, so this switch does nothing for them.
		AssetHandler.getInstance();
		MainTime.getInstance();
		
		switch( iCloseType )
		{
		case 1:
			gotoWorldTour();
			break;
		case 2:
			gotoChampionship();
			break;
		case 3:
			gotoNetwork();
			break;
		case 10:
			MainGame mainGame = (MainGame) GetTopParent();
			mainGame.onSocialWindow( this, PageDefine.WINDOW_REWARD );
			break;
		}
		
		// Releases the window after navigation in every case. The close callback is therefore the
		// last point at which it can be used.
		Release();
	}
	
	private void makeLackLightningWindow()
	{
		BaseString base_str = PriceDefine.getLackText( 4 );
		
		LocalTextWindow window = new LocalTextWindow();
		AddPopupChild( window );
		window.setLocalTextWindow( base_str, 1, this );
		window.SetUserData( POPUP_LACKLIGHTNING_WINDOW );
	}
	
	private void makeFullCardWindow()
	{
		String str = GlobalLoadText.LoadText( 19, 1 );
		// Fills the loaded text with the value 100 through WipiTools.Replace before it is shown.
		str = WipiTools.Replace( str, 0, 100 );
		BaseString base_str = new BaseString( str );

		LocalTextWindow window = new LocalTextWindow();
		AddPopupChild( window );
		window.setLocalTextWindow( 650, 400, base_str, 1, this );
		window.SetUserData( POPUP_FULLCARD );
	}
	
	private void makeFullTokenWindow()
	{
		String str = GlobalLoadText.LoadText( 19, 2 );
		// The token warning works the same way, with 40 as the value put into the text.
		str = WipiTools.Replace( str, 0, 40 );
		BaseString base_str = new BaseString( str );

		LocalTextWindow window = new LocalTextWindow();
		AddPopupChild( window );
		window.setLocalTextWindow( 650, 400, base_str, 1, this );
		window.SetUserData( POPUP_FULLTOKEN );
	}
	
	private void makeLackFistWindow()
	{
		LocalTextWindow window = new LocalTextWindow();
		AddPopupChild( window );
		window.setLocalTextWindow( PriceDefine.getLackText( 5 ), 1, this );
		window.SetUserData( POPUP_LACKFIST_WINDOW );
	}
	
	private void makeDoubleTimeBox()
	{
		String str = GlobalLoadText.LoadText( 1, 5 );
		
		// The -9999 position values and a 2000L duration are passed to the alarm box. When it
		// times out, OnAlarmBoxTimeOver opens the pet character menu.
		BaseAlarmBox box = new BaseAlarmBox( -9999, -9999, -9999, -9999
				, 2000L
				, new GlobalDarkBackground( PageDefine.ALPHA_DARKBACKGROUND )
				, new GlobalMessageWindowBoard( 0, 0, 0, 0 )
				, str, 30 );
		AddChild( box );
		box.SetUserData( POPUP_DOUBLE );
		box.SetListener( this );
	}
	
	private int checkWorldTour()
	{
		int check = 0;
		
		AssetHandler asset_handler = AssetHandler.getInstance();
		
		// The checks run in a fixed order and the first failure wins: lightning, the stage's
		// player count, a full card inventory, then full tokens.
		if( asset_handler.getLightning().getCount() <= 0 )
		{
			check = POPUP_LACKLIGHTNING_WINDOW;
		}
		else if( checkWorldTourStage() == false )
		{
			check = POPUP_DOUBLE;
		}
		
		else
		{
			MainCard mMainCard = MainCard.getInstance();
			MainToken mMainToken = MainToken.getInstance();
			
			if( mMainCard.isFullCard( 2 ) == true )
			{
				check = POPUP_FULLCARD;
			}
			else if( mMainToken.isFullToken( 2 ) == true )	// 토큰 체크
			{
				check = POPUP_FULLTOKEN;
			}
			
		}
		
		return check;
	}
	
	private int checkChampionship()
	{
		int check = 0;
		AssetHandler asset_handler = AssetHandler.getInstance();
		
		// Only the fist count is checked. Any count of 0 or less blocks the championship.
		if( asset_handler.getFist().getCount() <= 0 )
			return POPUP_LACKFIST_WINDOW;
			
		
		return check;
	}
	
	/**
	 * Returns the stage index when bStage is true and the game index otherwise. Both come from the
	 * same calculation, so callers call it twice.
	 */
	private int getWorldTourStageGameIndex( boolean bStage )
	{
		int stage, game;
		MainTournament mMainTournament = MainTournament.getInstance();

		if( mQuestData.isPlayWithPetWin() == true )
		{
			stage = mMainTournament.getLastDoubleStageIndex();
			game = mMainTournament.getLastDoubleGameIndex( stage );
		}
		else
		{
			stage = mMainTournament.getOpenedStage();
			game = mMainTournament.getOpenedGame();
			Debug.Log( LOG_TAG, "startWorldTour()11 : stage = " + stage + ", game = " + game );
			// The quest's stage and game are 1-based and are clamped down to it. For example,
			// opened stage 3 game 2 against quest stage 2 game 5 gives quest indices 1 and 4;
			// stage 3 is past 1, so stage 1, game 4 is used.
			if( mQuestData.isWinWorldTour() == true )
			{
				int quest_stage = mQuestData.getWinWorldTourStage() - 1;
				int quest_game = mQuestData.getWinWorldTourGame() - 1;

				Debug.Log( LOG_TAG, "startWorldTour()11 : quest_stage = " + quest_stage + ", quest_game = " + quest_game );
				if( stage > quest_stage
					|| ( stage == quest_stage && game > quest_game ) )
				{
					stage = quest_stage;
					game = quest_game;
				}
			}
		}
		
		if( bStage == false )
		{
			stage = game;
		}
		
		return stage;
	}
	
	private boolean checkWorldTourStage()
	{
		boolean result = false;
		
		int stage, game, player_count;
		MainTournament mMainTournament = MainTournament.getInstance();
		MainChara mMainChara = MainChara.getInstance();
		
		stage = getWorldTourStageGameIndex( true );
		game = getWorldTourStageGameIndex( false );
		
		// a two-player game needs a card in the pet slot
		player_count = mMainTournament.getPlayerCount( stage, game );
		// A game with exactly 2 players passes only when socket 1 holds a card. Any other player
		// count passes.
		if( player_count == 2 )
		{
			if( mMainChara.getSocketCardID( (byte) 1 ) != -1 )
				result = true;
		}
		else
			result = true;
		
		return result;
	}
	
	private void gotoWorldTourCloseWindow()
	{
		// Only a tournament submenu triggers the reload, which releases the main menu and fires
		// TOURNAMENT_FIRST again.
		int page = PlaceStack.getInstance().peekPlace().getSubMenu();
		int event_id;
		
		if( page == PageDefine.MENU_TOURNAMENT )
		{
			page = PageDefine.MENU_TOURNAMENT;
			event_id = PageDefine.TOURNAMENT_FIRST;
			
			if( (MainGame) GetTopParent() != null )
			{
				MainGame mainGame = (MainGame) GetTopParent();
				mainGame.onMainMenuRelease();
				mainGame.onMainMenuEvent( this, page, event_id, -1, -1 );
			}
		}
	}
	
	private void gotoWorldTour()
	{
		int page = PlaceStack.getInstance().peekPlace().getSubMenu();
		Debug.Log( "TEST", "page = " + page );
		int event_id = PageDefine.TOURNAMENT_FIRST;
		
		// When the player is already in one of these three menus, that menu is released before the
		// tournament event is fired, and the event is always fired.
		if( page == PageDefine.MENU_TOURNAMENT
			|| page == PageDefine.MENU_BATTLE
			|| page == PageDefine.MENU_MULTIPLAY )
		{
			((MainGame) GetTopParent()).onMainMenuRelease();
		}
		
		((MainGame) GetTopParent()).onMainMenuEvent( this, PageDefine.MENU_TOURNAMENT, event_id, -1, -1 );
	}
	
	private void gotoChampionship()
	{
		int page = PlaceStack.getInstance().peekPlace().getSubMenu();
		Debug.Log( "TEST", "page = " + page );
		int event_id = PageDefine.BATTLE_MAIN;

		// The battle menu is not released or re-opened when it is already current. Tournament and
		// multiplay are released first.
		if( page == PageDefine.MENU_TOURNAMENT
			|| page == PageDefine.MENU_MULTIPLAY )
		{
			((MainGame) GetTopParent()).onMainMenuRelease();
		}
		
		if( page != PageDefine.MENU_BATTLE )
		{
			((MainGame) GetTopParent()).onMainMenuEvent( this, PageDefine.MENU_BATTLE, event_id, -1, -1 );
		}
	}
	
	private void gotoNetwork()
	{
		int page = PlaceStack.getInstance().peekPlace().getSubMenu();
		Debug.Log( "TEST", "page = " + page );
		int event_id = PageDefine.MULTIPLAY_MAIN;

		if( page == PageDefine.MENU_TOURNAMENT
				|| page == PageDefine.MENU_BATTLE )
		{
			((MainGame) GetTopParent()).onMainMenuRelease();
		}
		
		// Mirrors gotoChampionship for multiplay and passes 0, 0 as the last two event arguments
		// instead of -1, -1.
		if( page != PageDefine.MENU_MULTIPLAY )
		{
			((MainGame) GetTopParent()).onMainMenuEvent( this, PageDefine.MENU_MULTIPLAY, event_id, 0, 0 );
		}
	}
	
	@Override
	public int BackPress()
	{
		int touchret = super.BackPress();
		
		// A result of -1 means the superclass did not handle back, so the window closes and
		// reports 0 to mark the press as handled.
		if( touchret == -1 )
		{
			closeWindow();
			touchret = 0;
		}
		
		return touchret;
	}

	@Override
	public void onGlobalTextButtonTouch( BaseObject object, boolean bOK ) {}
	
	@Override
	public void onGlobalTextWindowClose( BaseObject object, boolean bOK )
	{
		switch( object.GetUserData() )
		{
		case POPUP_LACKLIGHTNING_WINDOW:
			if( bOK == true )
			{
				// Clears the destination so the later close does not navigate, then opens the
				// lightning asset window.
				iCloseType = 0;
				createWindow( 4 );
			}
			break;
		case POPUP_LACKFIST_WINDOW:
			if( bOK == true )
			{
				iCloseType = 0;
				createWindow( 5 );
			}
			break;
		case POPUP_FULLCARD:
			if( bOK == true )
			{
				// Clears the destination, opens the costume page directly, then closes.
				iCloseType = 0;
				( (MainGame) GetTopParent() ).onMainMenuEvent( this, PageDefine.MENU_CHARACTER, PageDefine.CHARACTER_COSTUME, 0, 0 );
				closeWindow();
			}
			break;
		case POPUP_FULLTOKEN:
			if( bOK == true )
			{
				iCloseType = 0;
				// Recording POPUP_TOKENWINDOW lets Step call showAd once the token window leaves
				// this window's children.
				iWindow = POPUP_TOKENWINDOW;
				CardTokenWindowFactory window = new CardTokenWindowFactory();
				
				AddPopupChild( window );
				window.SetUserData( POPUP_TOKENWINDOW );
				
				window.makeTokenWindow( null );
				hideAd();
			}
			break;
		}
	}
	
	public void createWindow( int windowID )
	{
		AssetWindow window;

		window = new AssetWindow( windowID );
		GetTopParent().AddPopupChild( window );
		
		window.set();
		
		// Only ids 4 and 5 update iWindow. Any other id keeps the previous value, which is then
		// used as the window's user data.
		if( windowID == 4 )
			iWindow = POPUP_LIGHTNINGWINDOW;
		else if( windowID == 5 )
			iWindow = POPUP_FISTWINDOW;
		
		window.SetUserData( iWindow );

		hideAd();
	}

	@Override
	public void OnAlarmBoxTimeOver( BaseAlarmBox box )
	{
		if( box.GetUserData() == POPUP_DOUBLE )
		{
			// The pet alarm opens the pet character page and clears iCloseType, so the close that
			// follows does not navigate again.
			iCloseType = 0;
			( (MainGame) GetTopParent() ).onMainMenuEvent( this, PageDefine.MENU_CHARACTER, PageDefine.CHARACTER_PET, 0, 0 );
			closeWindow();
		}
	}
	
	private void makeAutoPlayWindow() {
	}

	@Override
	public void onAutoGameStart( AutoWindow autoWindow )
	{
		// Runs the world-tour checks again without opening any warning popup. When a check fails,
		// the auto window stays open and the auto-play flag is left unchanged.
		int check = checkWorldTour();
		if( check == 0 )
		{
			MainData.getInstance().setAutoPlay( true );
			
			autoWindow.Release();
			closeWindow();
		}
	}

	@Override
	public void onGameStart( AutoWindow autoWindow )
	{
		// Same as onAutoGameStart, but turns auto play off before closing.
		int check = checkWorldTour();
		if( check == 0 )
		{
			MainData.getInstance().setAutoPlay( false );
			
			autoWindow.Release();
			closeWindow();
		}
	}
}
