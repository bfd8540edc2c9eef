/*
 * Shows a scrollable list of the tokens in the shared token set and lets the player equip one onto
 * the selected card or sell it. The constructor builds a list board and a count label. Step then
 * adds at most one CardTokenUnit per frame until every token counted at construction has a row. A
 * row event stores its index in nSelectIndex and opens a confirmation popup, and the popup close
 * callback equips or sells that same index, removes it from the token set and the list, and sends
 * packet 10300 or 10400, whose replies onPacket answers with a timed alarm box. Tutorial steps
 * 1007 to 1009 are driven from Step and the tutorial scene callbacks.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import card.Card;
import card.CardDataProc;

import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainCard;
import com.alrevio.aceoftennis.data.MainToken;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalDarkBackground;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalMainWindow;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.price.PriceData;
import com.alrevio.aceoftennis.page.menu.price.PriceDataHandler;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;
import com.alrevio.aceoftennis.page.menu.price.PriceSet;

import data.token.TokenSet;

import global.GlobalLoadText;
import global.GlobalMessageBoard;
import global.GlobalMessageWindowBoard;
import global.GlobalTextWindow;
import global.GlobalTextWindowListener;

import tools.BaseAlarmBox;
import tools.BaseAlarmBoxListener;
import tools.BaseCountString;
import tools.BaseString;
import tools.ListVBoard;

public class CardTokenWindow extends LocalMainWindow
	implements CardTokenUnitListener, GlobalTextWindowListener, TutorialSceneListener, BaseAlarmBoxListener, PacketHandlerListener
{
	private final String LOG_TAG = "CardTokenWindow";

	private final int WINDOW_WIDTH = 510;
	private final int WINDOW_HEIGHT = 350;
	
	/**
	 * GetChild and onGlobalTextWindowClose find children and popups by these user-data values, so
	 * they must stay distinct from one another.
	 */
	private final int CHILD_LISTBOARD = 1001;
	
	// 팝업떠 있을 때 
	private final int WINDOW_EQUIP = 1002;
	private final int WINDOW_SELL = 1004;
	
	private final int CHILD_TOKENCOUNT = 1005;
	
	private MainCard mMainCard;
	
	// 튜토리얼 
	private MainTutorial mMainTutorial;
	
	private MainToken mMainToken;
	private TokenSet mToken;
	private PacketHandler mPacketHandler;
	
	private PriceSet mSellPriceSet;
	
	private Card mCard;
	/**
	 * Zero-based index of the token whose row was pressed last; it carries over from the row event
	 * to the popup close callback, so equip and sell both act on it.
	 */
	private int nSelectIndex;
	
	/**
	 * Fixed at construction, so tokens added to the set later never get a row here; nUnitNowCount
	 * counts the rows inserted so far.
	 */
	private int nUnitListCount;
	private int nUnitNowCount;
	
	/*************************************************
	* 생성자 리스너 함수 
	**************************************************/
	public CardTokenWindow(int px, int py, int width, int height, Card sel_card)
	{
		super(px, py, width, height, 0, 0, 0, 0);
		
		mMainCard = MainCard.getInstance();
		mMainTutorial = MainTutorial.getInstance();
		
		mMainToken = MainToken.getInstance();
		mToken = mMainToken.getTokenSet();
		
		mPacketHandler = PacketHandler.getInstance();
		
		// Sell prices are read at star level minus one, so a one-star token uses entry 0.
		mSellPriceSet = new PriceDataHandler().allocPriceData(16);
		
		mCard = sel_card;
		
		int tx=28;
		int ty=83;
		
		// The backing board sits 14 left of and 18 above the list, at (14, 65), framing it.
		GlobalMessageBoard test_listboard = new GlobalMessageBoard(tx-14, ty-18, 637, 584, false);
		AddChild(test_listboard); 
		test_listboard=null;
		
		ListVBoard listboard = new ListVBoard(tx, ty, 609, 425+120);

		listboard.SetUserData(CHILD_LISTBOARD);
		AddChild(listboard);
		
		listboard.SetDragType(true);
		
		int dx       = 0;
		int dy       = 0;
		int unit_width    = 609;
		int unit_height   = 106;
		int count    = 4;
		listboard.SetUnit(unit_width, unit_height, dx, dy, 0, count);
		
		
		// With no token set the row count is 0, so insertUnit never calls mToken.get.
		if(mToken != null){
			nUnitListCount = mToken.getCount();
		}else{
			nUnitListCount = 0;
		}
		nUnitNowCount = 0;
		
		// The label shows the count at construction; changeTokenCountString refreshes it after
		// each removal.
		BaseCountString tokencount = new BaseCountString(470+15, 21+5, 100, 50, nUnitListCount, 40, 30, 0xECDBC7);
		AddChild(tokencount);
		tokencount.SetUserData(CHILD_TOKENCOUNT);
		tokencount=null;
	}
	
	/**
	 * After this, mPacketHandler and mSellPriceSet are null, so equip or sell callbacks arriving
	 * later would fail.
	 */
	public void Release()
	{
		mMainCard = null;
		mMainTutorial = null;
		mPacketHandler=null;
		
		if(mSellPriceSet != null){
			mSellPriceSet.release();
			mSellPriceSet=null;
		}
		
		super.Release();
	}
	
	public synchronized int Step()
	{
		// Once GetFrame() passes 10, each Step inserts one row, so three tokens fill the list over
		// three Steps.
		if(GetFrame()>10){
			insertUnit();
		}
		
		TutorialStep();
		return super.Step();
	}
	
	public void insertUnit()
	{
		if(nUnitNowCount < nUnitListCount)
		{
			ListVBoard listboard = (ListVBoard)GetChild(CHILD_LISTBOARD);
			
			if (listboard != null)
			{
				// Row i shows token i of the set; the counter advances only when the list board
				// exists, so a missing board retries on the next Step.
				int i = nUnitNowCount;
				CardTokenUnit unit;
				if(mCard != null){
					// With no selected card the row gets null in place of the card's token data.
					unit = new CardTokenUnit(mCard.getCardData().getToken(), mToken.get(i) );
				}else{
					unit = new CardTokenUnit(null, mToken.get(i));
				}
								
				if (unit != null) {
					// The row starts at x 800, to the right of the list, and moves at speed 2
					// toward its slot's x, so rows slide in.
					listboard.AddUnit(unit,
									  800,
									  listboard.getUnitY(i),
									  listboard.getUnitW(),
									  listboard.getUnitH());
					unit.setMoveSpeed(2);
					unit.setMoveToX(listboard.getUnitX(i));
					
					unit.SetListener(this);
				}
				
				nUnitNowCount++;
			}
		}
	}
	
	//토큰을 골랐을때 나타나는 창 (선택창)
	public void equipTokenWindow(int index){
		// Without a card, pressing a row opens no popup.
		if(mCard != null){
			BaseString temp;
			byte token_id = mToken.getByIndex(index).getID();
			// A locked token gets a type 2 popup with no listener and no WINDOW_EQUIP tag, so
			// closing it equips nothing. An unlocked token gets a type 1 popup tagged WINDOW_EQUIP
			// whose text depends on whether the token is already equipped.
			if(mCard.getCardData().isLock(token_id)==false){ //장착 안된 것
				if(mCard.getCardData().isEquip(token_id)==false){
					temp = new BaseString(GlobalLoadText.LoadText(5, 4));
				}else{	//장착 된 것 
					temp = new BaseString(GlobalLoadText.LoadText(5, 5));
				}
				
				LocalTextWindow p_text = new LocalTextWindow();
				
				AddPopupChild(p_text);
				p_text.setLocalTextWindow(temp, 1, this);
				p_text.SetUserData(WINDOW_EQUIP);
			}else{
				temp = new BaseString(GlobalLoadText.LoadText(5, 9));
				
				LocalTextWindow p_text = new LocalTextWindow();
				
				AddPopupChild(p_text);
				p_text.setLocalTextWindow(temp, 2, null);
			}
			
			
		}
	}
	
	public void sellTokenWindow(int index){
		// A three-star token reads price entry 2, and that price fills slot 0 of the text.
		PriceData price = mSellPriceSet.getPriceData(mToken.getByIndex(index).getStarLevel()-1);
		
		String str = GlobalLoadText.LoadText(5, 6);
		str=WipiTools.Replace(str, 0, price.getPrice());
		BaseString sell_string = new BaseString(str);
		LocalTextWindow p_text =  new LocalTextWindow();
		AddPopupChild(p_text);
		p_text.setLocalTextWindow(sell_string, 1, this);
		p_text.SetUserData(WINDOW_SELL);
	}
	
	public void onCardTokenUnitEvent(BaseObject obj, int event){
		if(obj != null){
			//obj 누룬 주인이 누구인지 
			nSelectIndex = obj.GetUserData()-1;
			
			if( event == 1){	//장착 
				equipTokenWindow(nSelectIndex);
			}else if(event == 2){
				sellTokenWindow(nSelectIndex);
			}
		}
	}
	
	public void setToken(int index){
		byte token_id = mToken.getByIndex(index).getID();
		byte token_starlevel = mToken.getByIndex(index).getStarLevel();
		// The value depends on the card's type and kind and on the token's ID and star level, and
		// is stored on the card under that token ID; mCard must not be null.
		int value = CardDataProc.getTokenValue(mCard.getCardData().getType(), mCard.getCardData().getKind(), token_id, token_starlevel);
		mCard.getCardData().setTokenValueByID(token_id, value);
	}
	
	// 장착한 토큰 카드 창에서위로 날아가기 
	public void deleteTokenOnListBoard(){
		ListVBoard listboard = (ListVBoard)GetChild(CHILD_LISTBOARD);
		listboard.delUnit(nSelectIndex+1);
	}
	
	public boolean deleteToken(int index){
		boolean ret = false;
		ListVBoard listboard = (ListVBoard)GetChild(CHILD_LISTBOARD);
		
		if(listboard != null)
		{
			// The row and the count label change only when the token set removal succeeds, and the
			// result is returned so selling credits only on success.
			if(mMainToken.removeByIndex(index) == true){
				listboard.delUnit(index+1);
				changeTokenCountString();
				ret =true;
			}
		}
		return ret;
	}
	
	public void equipToken(){
		// setToken must run before deleteToken: after removal the same index points at the next
		// token, or at none.
		setToken(nSelectIndex);
		
		//토큰이 영웅에 장착 되면 토큰 창에서 삭제한다.
		deleteToken(nSelectIndex);
		
		// Starts a progress bar; onPacket or onErrorPacket stops it when the reply or error
		// arrives.
		mPacketHandler.setPacket(10400);
		mPacketHandler.send(this);
		MainGame.startProgressBar(6);
	}

	/*************************************************
	* 액션 리스너 함수 
	**************************************************/
	//장착과 판매 
	public void onGlobalTextWindowClose(BaseObject obj, boolean event){
		// Only popups tagged WINDOW_EQUIP or WINDOW_SELL do anything here, and only when the
		// answer is true.
		switch(obj.GetUserData()){
			case WINDOW_EQUIP :
				if(event==true){//yes면 true // 장착 메시지 창 
					equipToken();
				}
			break;
			
			case WINDOW_SELL :
				if(event==true){//yes면 true // 팔기 메시지 창
					// The star level is read before deleteToken, because the index no longer
					// refers to this token afterwards.
					byte now_star_level = mToken.getByIndex(nSelectIndex).getStarLevel();
					
					GoogleTracker.sendCardTracker(7, mToken.getByIndex(nSelectIndex).getStarLevel(), false);
					
					if(deleteToken(nSelectIndex)){
						PriceData price = mSellPriceSet.getPriceData(now_star_level-1);
						AssetHandler asset = AssetHandler.getInstance();
						// Packet 10300 with price type and price is sent only if calAsset accepts
						// the amount; the tracker event is sent whenever the delete succeeded.
						if(asset.calAsset( price.getPriceType(), price.getPrice() )==true)
						{
							mPacketHandler.setPacket(10300);
							mPacketHandler.addPacket(price.getPriceType());
							mPacketHandler.addPacket(price.getPrice());
							mPacketHandler.send(this);
							MainGame.startProgressBar(7);
						}
						
						GoogleTracker.sendGetItem("coinselltoken", price.getPrice());
					}
				}
			break;
		}
	}
	
	/**
	 * Only the equip confirmation box registers this listener, so during tutorial step 1008 its
	 * timeout advances the tutorial to the next step.
	 */
	public void OnAlarmBoxTimeOver(BaseAlarmBox obj){
		if(mMainTutorial == null){
			mMainTutorial = MainTutorial.getInstance();
		}
		
		if(mMainTutorial.getTutorialStep() == 1008){
			mMainTutorial.setTutorialNextStep();
		}
		
		if(obj != null){
			obj.Release();
		}
	}
	
	public void changeTokenCountString(){
		if( GetChild(CHILD_TOKENCOUNT) != null){
			((BaseCountString)GetChild(CHILD_TOKENCOUNT)).changeCountString( mToken.getCount());
		}
	}
	
	public void onGlobalTextButtonTouch(BaseObject object, boolean event) {
		GlobalSoundMenu.playSound(R.raw.menu_select);
		
	}
	
	/*************************************************
	* 팩의 헨들러 객체
	**************************************************/
	public void onPacket(int msgid, ByteQueue msg) {
		switch(msgid)
		{
		case 10300:
			MainGame.stopProgressBar();
			if(msg != null)
			{
				// The reply holds two ints, price type then price, which fill text slots 0 and 1.
				int pricetype = msg.GetInt();
				int price = msg.GetInt();
				GetScreenXYWHi();
				String str = GlobalLoadText.LoadText(5, 8);
				str = WipiTools.Replace(str, 0, PriceDefine.getString(pricetype) );
				str = WipiTools.Replace(str, 1, price );
				BaseAlarmBox p_message_box = new BaseAlarmBox(
						-9999,
						-9999,
						-9999,
						-9999,
						2000,
						new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND),
						new GlobalMessageWindowBoard(0, 0, 0, 0),
						str,
						30);
				AddChild(p_message_box);
				p_message_box=null;
			}
			break;
		case 10400:
			MainGame.stopProgressBar();
			// The card's back text is refreshed so it shows the newly set token value.
			mCard.refreshCardBackText();
			
			GetScreenXYWHi();
			String str = GlobalLoadText.LoadText(5, 7);
			
			BaseAlarmBox p_message_box = new BaseAlarmBox(
					-9999,
					-9999,
					-9999,
					-9999,
					2000,
					new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND),
					new GlobalMessageWindowBoard(0, 0, 0, 0),
					str,
					30
					);
			AddChild(p_message_box);
			// The listener lets this box's timeout reach OnAlarmBoxTimeOver and the tutorial step
			// 1008 advance.
			p_message_box.SetListener(this);
			p_message_box=null;
			break;
		}
	}
	
	public void onErrorPacket(int msgid, ByteQueue msg) { 
		MainGame.stopProgressBar();
	}
	/*************************************************
	* 튜토리얼 관련 리스너 함수  
	**************************************************/
	
	// [튜토리얼] 튜토리얼을 진행할것 
	public void TutorialStep(){
		if(mMainTutorial == null){
			mMainTutorial = MainTutorial.getInstance();
		}
		
		// setTutorialSet(true) at the end keeps later Steps from building a second scene for the
		// same step.
		if(mMainTutorial.isTutorialSet() == false){
			switch(mMainTutorial.getTutorialStep()){
			case 1007:
			case 1008 :
			case 1009 :
			{
				GlobalTutorialScene p_scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(p_scene);
				p_scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				p_scene.set();
				
				if( mMainTutorial.getTutorialStep() == 1007 )
				{
					// Focus points are scaled through getRateX and getRateY; each step highlights
					// a different spot with its own radius.
					p_scene.AddEvent_Focus( PageDefine.getRateX(770), PageDefine.getRateY(210) , 140, true, true );
				}
				//오른쪽 맨  밑 부분 
				if( mMainTutorial.getTutorialStep() == 1008 )
				{
					p_scene.AddEvent_Focus( PageDefine.getRateX(814), PageDefine.getRateY(510) , 220, true, true );
				}else if( mMainTutorial.getTutorialStep() == 1009 )
				{
					p_scene.AddEvent_Focus( PageDefine.getRateX(930), PageDefine.getRateY(115) , 180, true, true );
				}
				
				p_scene.NextEvent();
				
				mMainTutorial.setTutorialSet(true);
				p_scene=null;
			}
			break;
				
			default :
			}
		}
	}

	public void onTutorialSceneEnd(TutorialScene obj) {
		
		if(mMainTutorial == null){
			mMainTutorial = MainTutorial.getInstance();
		}
		
		// Step 1007 opens the equip popup for token 0 and advances the tutorial. Step 1008 equips
		// and closes that popup but does not advance; OnAlarmBoxTimeOver advances after the 10400
		// reply. Step 1009 closes this window and advances.
		if(mMainTutorial.isTutorialTouch()==false){
		
			switch(mMainTutorial.getTutorialStep())
			{
			case 1007 :
				//장착창 기능 부분
				//튜토리얼 한번 눌렀는 지 여부 판단 
				mMainTutorial.setTutorialTouch( true );
					
				equipTokenWindow(0);
				
				mMainTutorial.setTutorialNextStep();
				break;
				
			case 1008 :
				mMainTutorial.setTutorialTouch( true );

				equipToken();
				
				if(GetChild(WINDOW_EQUIP) != null){
					((GlobalTextWindow)GetChild(WINDOW_EQUIP)).closeWindow();
				}
				break;
				
			case 1009 :
				mMainTutorial.setTutorialTouch( true );

				closeWindow();
				mMainTutorial.setTutorialNextStep();
				break;
			}
			
			if(obj != null){
				obj.Release();	
			}
		}
		
	}
	
	public void onTutorialSceneSkip(TutorialScene obj){
		// Skipping assumes the top parent is MainGame; it runs that parent's back handling and
		// then its quit window step.
		MainGame mg = (MainGame)GetTopParent();
		if(mg != null){
			mg.onBackPressed();
			mg.stepQuitWindow();
		}
	}
	
	
	/*************************************************
	* 팝업창이 닫힘   
	**************************************************/
	public int BackPress(){
		int ret = 0;
		
		ret = super.BackPress();
		
		// A base result of -1 closes this window and is reported as 0; any other result passes
		// through unchanged.
		if(ret == -1)
		{
			closeWindow();
			ret=0;
		}

		return (ret);
	}
	
	public void onTutorialSceneDrawStart(Gl2dDraw obj){
		
	}
	
	public void onTutorialSceneDrawEnd(Gl2dDraw obj){
		
	}
	
	public void onTutorialSceneEvent(TutorialScene obj, int event){
		
	}
}
