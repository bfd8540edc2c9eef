/*
 * Runs the upgrade and fusion screen for costume or pet cards: a scrolling grid of owned cards, a
 * base slot and a source slot that each show a front and a back copy, and Upgrade and Fusion
 * buttons. Clicking grid cards fills the base slot first and the source slot second, and this
 * drives the success-rate and point labels. An upgrade goes through a confirm popup, a price
 * charge and a random roll, while a fusion goes through level checks. Both then play a
 * CharacterUpgradeEvent whose end callback changes the cards, rebuilds the grid, shows a
 * CharacterUpgradeResult and sends a packet. Step fills the grid lazily as it scrolls and runs
 * tutorial steps 804 to 807, whose scenes pick cards and trigger an upgrade automatically.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import card.Card;
import card.CardListener;
import card.NewCardProc;

import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainCard;
import com.alrevio.aceoftennis.data.MainCardListener;
import com.alrevio.aceoftennis.data.MainChara;
import com.alrevio.aceoftennis.data.MainMission;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.data.card.CardOrderProc;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalBoard;
import com.alrevio.aceoftennis.page.global.LocalButton;
import com.alrevio.aceoftennis.page.global.LocalTag;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.asset.window.AssetWindow;
import com.alrevio.aceoftennis.page.menu.price.PriceData;
import com.alrevio.aceoftennis.page.menu.price.PriceDataHandler;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;
import com.alrevio.aceoftennis.page.menu.price.PriceSet;

import data.card.CardData;
import data.card.CardDefine;

import global.GlobalLoadText;
import global.GlobalTextWindowListener;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseImage;
import tools.BaseString;
import tools.BaseStringArea;
import tools.BaseTag;
import tools.BaseTagListener;
import tools.BaseTagSet;
import tools.Debug;
import tools.ListHBoard;

/**
 * Implements a listener interface for each kind of child or service it uses: tags, grid and slot
 * cards, buttons, text popups, upgrade event windows, tutorial scenes, the card store and the
 * packet handler. All of their callbacks come back to this board.
 */
public class CharacterUpgradeBoard extends LocalBoard 
					implements BaseTagListener, CardListener, BaseButtonListener, CharacterUpgradeListener, 
						MainCardListener, GlobalTextWindowListener, TutorialSceneListener, PacketHandlerListener {

	private	final String LOG_TAG = "CharacterUpgradeBoard";
	
	/**
	 * The ids from here through POPUP_UPGRADEWINDOW are stored as user data on children and
	 * popups. They are used both to find children with GetChild and to tell callbacks apart, so
	 * each must stay unique within this board.
	 */
	private final int BUTTON_UPGRADE		= 1001;		//버튼 강화 
	private	final int BUTTON_FUSION 		= 1002;		//버튼 합성
	private final int CHILD_TAG_COSTUME 	= 1003;		//태그 코스튬
	private final int CHILD_TAG_ORDER 		= 1004;		//태그 정렬
	private final int CHILD_LISTBOARD		= 1005;		//스크롤
	private final int CHILD_BASICCARD_FRONT = 1006;		//선택한 베이스 카드 
	private final int CHILD_BASICCARD_BACK 	= 1007;     
	private final int CHILD_SOURCECARD_FRONT = 1008;	//선택한 소스 카드
	private final int CHILD_SOURCECARD_BACK  = 1009;
	private final int CHILD_UPRADERATE 		= 1010;		//강화 확률
	private final int CHILD_UPRADEPOINT 	= 1011;		//카드 강화치
	private final int CHILD_CARDCOUNT		= 1012;     //현재 카드 갯수
	private final int POPUP_GOLDWINDOW	 	= 1013;		//팝업 창(골드 부족)
	private final int POPUP_COINWINDOW		= 1014;		//팝업 창(코인 부족)
	private final int POPUP_UPGRADEWINDOW	= 1015;		//팝업 창(카드 강화)
	
	/**
	 * Stored in nEventType and passed to CharacterUpgradeResult, so the event window's end
	 * callback knows whether to apply an upgrade or a fusion.
	 */
	public static final int EVENT_UPGRADE	= 1;		//카드 강화
	public static final int EVENT_FUSION	= 2;		//카드 합성

	/**
	 * Card type and sort kind passed to CardOrderProc; createSelectMenu derives both from the two
	 * tag selections.
	 */
	private int		iOrderCardType;
	private int		iOrderKind;
	
	/**
	 * Half-open range [iUnitMinIndex, iUnitMaxIndex) of sorted card positions that setListBoard
	 * builds next; ListStep moves it forward as the grid scrolls.
	 */
	private int		iUnitMinIndex;
	private int		iUnitMaxIndex;
	
	private int		nItemTag;		//적용된 카드 분류 태그
	private int		nOrderTag;      //적용된 카드 정렬 태그
	
	/**
	 * -1 means the slot is empty; a grid card with either id is greyed and made untouchable
	 * whenever the grid is rebuilt.
	 */
	private int		nBasicCardID;	//강화에 사용되는 카드(베이스 카드)
	private int	    nSourceCardID;	//합성에 사용되는 카드(소스 카드)
	
	private int		nUpgradeRate;	//강화 확률
	private int		nUpgradePoint;	//강화 포인트
	
	/**
	 * Set by the random roll before the event animation plays and read when the animation ends;
	 * fusion and tutorial step 806 force it to true.
	 */
	private boolean	bUpgradeSuccess; //카드 강화 성공
	
	private int		nBoardType;     //타입에 따른 보드(카드, 펫)
	/**
	 * Star level of the base card, saved when it is placed; the success rate is looked up from
	 * this value and the source card's star level.
	 */
	private int		nBasicCardLevel;
	private int		nEventType;
	
	private MainChara 	mMainChara;
	private MainCard 	mMainCard;
	private CardOrderProc mCardOrderProc;
	private MainTutorial mMainTutorial;
	private PacketHandler mPacketHandler;
	
	/**
	 * Six price tables, one per star level. Index i is filled from allocPriceData(9 + i), and
	 * lookups use star level minus one, so a 3-star card reads index 2, the set from
	 * allocPriceData(11).
	 */
	private PriceSet[]	mUpgradePriceSet;
	
	
	public CharacterUpgradeBoard(int x, int y, int w, int h, int tag_type) {
		super(x, y, w, h);
		
		mMainChara = MainChara.getInstance();
		mMainCard = MainCard.getInstance();
		mCardOrderProc = new CardOrderProc();
		mMainTutorial = MainTutorial.getInstance();
		mPacketHandler = PacketHandler.getInstance();
		
		PriceDataHandler mPriceHandler = new PriceDataHandler();
		
		mUpgradePriceSet = new PriceSet[6];
		for( int i = 0 ; i < 6 ; i++ ) {
			mUpgradePriceSet[i] = mPriceHandler.allocPriceData(9+i);
		}
		
		nBasicCardID	= -1;
		nSourceCardID	= -1;
		
		//Tag
		nBoardType = tag_type;
		
		BaseImage mImg;
		
		// The slot backgrounds at x 47 and 225 hold the base card's front and back, and those at
		// 571 and 749 hold the source card's front and back. selectCard animates the card copies
		// to these same x positions.
		mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgrade[0], 47, 44, 170, 234, 0);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgrade[2], 132, 161, 94, 98, 48);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgrade[0], 225, 44, 170, 234, 0);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgrade[0], 571, 44, 170, 234, 0);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgrade[3], 656, 161, 159, 98, 48);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgrade[0], 749, 44, 170, 234, 0);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgrade[1], 425, 81, 114, 114, 0);
		AddChild(mImg);

		LocalButton btn = new LocalButton(BUTTON_UPGRADE, 928, 44, 186, 114, new BaseButtonImageSet(GlobalImageMenu.ImgCharacterUpgrade[7]));
		AddChild(btn);
		btn.SetListener(this);
		btn.SetTouchSize(110);
		
		btn = new LocalButton(BUTTON_FUSION, 928, 169, 186, 114, new BaseButtonImageSet(GlobalImageMenu.ImgCharacterUpgrade[8]));
		AddChild(btn);
		btn.SetListener(this);
		btn.SetTouchSize(110);
		
		mImg = new BaseImage(GlobalImageMenu.ImgTagBoard[6], 30, 298, 1083, 5, 0);
		AddChild(mImg);
		
		mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgrade[5], 31, 322, 256, 56, 0);
		AddChild(mImg);
		
		// Only the costume board gets the six type tags. On a pet board CHILD_TAG_COSTUME is never
		// added, and createSelectMenu skips it because GetChild returns null.
		if( nBoardType == PageDefine.CHARACTER_COSTUME ) {	
			LocalTag mTag = new LocalTag(380, 331, 210, 40);
			AddChild(mTag);
			mTag.SetUserData(CHILD_TAG_COSTUME);
			mTag.SetTagCount(6);
			mTag.SetListener(this);
			
			BaseTagSet tag = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 84, 40, 0);
			tag.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[0], 42, 20, 83, 25, 48);
			tag.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[1], 42, 20, 83, 25, 48);
			mTag.AddTag(tag);
			
			tag = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 84, 40, 0);
			tag.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[2], 42, 20, 83, 25, 48);
			tag.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[3], 42, 20, 83, 25, 48);
			mTag.AddTag(tag);
			
			tag = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 84, 40, 0);
			tag.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[4], 42, 20, 83, 25, 48);
			tag.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[5], 42, 20, 83, 25, 48);
			mTag.AddTag(tag);
			
			tag = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 84, 40, 0);
			tag.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[6], 42, 20, 83, 25, 48);
			tag.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[7], 42, 20, 83, 25, 48);
			mTag.AddTag(tag);
			
			tag = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 84, 40, 0);
			tag.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[8], 42, 20, 83, 25, 48);
			tag.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[9], 42, 20, 83, 25, 48);
			mTag.AddTag(tag);
			
			tag = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 84, 40, 0);
			tag.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[10], 42, 20, 83, 25, 48);
			tag.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[11], 42, 20, 83, 25, 48);
			mTag.AddTag(tag);
		}
		
		LocalTag mTag = new LocalTag(880, 331, 210, 40);	
		AddChild(mTag);
		mTag.SetUserData(CHILD_TAG_ORDER);
		mTag.SetTagCount(2);
		mTag.SetListener(this);
		
		BaseTagSet tag = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 105, 40, 0);
		tag.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[12], 52, 20, 85, 29, 48);
		tag.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[13], 52, 20, 85, 29, 48);
		mTag.AddTag(tag);
		
		tag = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 105, 40, 0);
		tag.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[14], 52, 20, 85, 29, 48);
		tag.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[15], 52, 20, 85, 29, 48);
		mTag.AddTag(tag);
		
		mImg = new BaseImage(GlobalImageMenu.ImgCharacterCostume[17], 878, 333, 0);
		AddChild(mImg);
		
		mImg = new BaseImage(GlobalImageMenu.ImgCharacterUpgrade[4], 24, 382, 1097, 264, 0);
		AddChild(mImg);


		// The list board must exist before createSelectMenu runs, because that call fills it and
		// resets its scroll.
		allocList();
		
		// Starts on the first type tag and the first sort tag.
		createSelectMenu(0, 0);
		
		// A rate of 0 shows as a dash; the first calls also create both text areas.
		setUpgradeRate(0);
		setUpgradePoint(0);
		
		//구글 애널리틱스 트래커
		if( nBoardType == PageDefine.CHARACTER_COSTUME ) {
			GoogleTracker.sendScreen("menu_character_costume_upgrade");
		}
		else if( nBoardType == PageDefine.CHARACTER_PET ) {
			GoogleTracker.sendScreen("menu_character_pet_upgrade");
		}
		
	}
	
	
	/**
	 * Release
	 */
	@Override
	public void Release() {
		
		// Each price set is released and cleared before the base class releases the children.
		if( mUpgradePriceSet != null ) {
			for( int i = 0 ; i < 6 ; i++ ) {
				if( mUpgradePriceSet[i] != null ) {
					mUpgradePriceSet[i].release();
					mUpgradePriceSet[i] = null;
				}
			}
			mUpgradePriceSet = null;
		}
		
		mMainTutorial = null;
		mPacketHandler = null;
		
		super.Release();
	}

	
	
	/**
	 * Step 
	 */
	@Override
	public synchronized int Step() {
		//튜토리얼 
		TutorialStep();
		
		// TutorialStep runs before the grid is extended and before the children step, so a pending
		// tutorial scene is set up first.
		ListStep();
		return super.Step();
	}

	
	
	/**
	 * Registers this board with the shared card store; onUpdateCard then rebuilds the grid
	 * whenever the store reports a change.
	 */
	public void setMainCardListener() {
		if( mMainCard != null ) {
			mMainCard.SetListener(this);
		}
	}
	
	
	/***************************************************************************************************************************
	 * Tag
	 ***************************************************************************************************************************/
	
	
	@Override
	public void OnTag(BaseTag tag, int tag_index) {
		// A costume tag changes the card type and keeps the sort; any other tag is the sort tag,
		// so the type is kept.
		if( tag.GetUserData() == CHILD_TAG_COSTUME ) {
			createSelectMenu(tag_index, nOrderTag);
		}
		else {
			createSelectMenu(nItemTag, tag_index);
		}
	}

	
	
	/**
	 * Rebuilds the grid with the current tag choices; used after the card store changes.
	 */
	public void createSelectMenu() {
		createSelectMenu(nItemTag, nOrderTag);
	}
	
	
	/**
	 * Syncs both tag widgets and maps the tags to CardOrderProc parameters. It then discards every
	 * grid unit and rebuilds the first page from position zero.
	 */
	private void createSelectMenu(int item_tag, int order_tag) {
		
		if( ((BaseTag)(GetChild(CHILD_TAG_COSTUME))) != null ) {
			((BaseTag)(GetChild(CHILD_TAG_COSTUME))).SelectTag(item_tag);
		}
		if( ((BaseTag)(GetChild(CHILD_TAG_ORDER))) != null ) {
			((BaseTag)(GetChild(CHILD_TAG_ORDER))).SelectTag(order_tag);
		}
		
		nItemTag = item_tag;
		nOrderTag = order_tag;
		
		// 카드 타입
		// 카드 타입은 캐릭터 타입과 동일해야 함
		if( nBoardType == PageDefine.CHARACTER_COSTUME ) {
			// Costume tag index 0 to 5 maps to card type 3 to 8, that is, index plus three; pet
			// boards always use type 2. An index outside the cases keeps the previous type.
			switch( item_tag ) {
			case 0: iOrderCardType = 3; break;		//서브
			case 1: iOrderCardType = 4; break;		//원핸드
			case 2: iOrderCardType = 5; break;		//투핸드
			case 3: iOrderCardType = 6; break;      //슬라이스
			case 4: iOrderCardType = 7; break;      //파워
			case 5: iOrderCardType = 8; break;      //로브
			}
		}
		else {
			iOrderCardType = 2;
		}
		
		//정렬 종류
		switch( order_tag ) {
		case 0: iOrderKind = 1; break;
		case 1: iOrderKind = 2; break;
		}
	
		
		iUnitMinIndex = 0 ; 

		// Only the first page of at most eight units is built now: with 20 cards this builds
		// positions 0 to 7, and with 5 cards positions 0 to 4.
		iUnitMaxIndex = WipiTools.MIN(8, mCardOrderProc.getCardCount(iOrderCardType));
		
		// Units must be released before setListBoard runs, because it only appends.
		releaseListAllUnit();
		setListBoard();
		
		setListScrollPos(0);
		
		// The count label shows the total for the type, not the number of units built so far.
		setCardCount(mCardOrderProc.getCardCount(iOrderCardType));
		
	}
	
	
	
	/***************************************************************************************************************************
	 * ListBoard
	 ***************************************************************************************************************************/
	
	
	public void releaseListBoard() {
		if( GetChild(CHILD_LISTBOARD) != null ) {
			GetChild(CHILD_LISTBOARD).Release();
		}
	}
	
	
	/**
	 * Extends the grid lazily: when the first visible position plus eight goes past the last built
	 * position, the missing positions are appended. With 20 cards and 8 built, scrolling to
	 * position 3 gives pos_max 11, so the range becomes 8 to 11 and three units are added. The
	 * range only grows until createSelectMenu resets it.
	 */
	private void ListStep() {
		
		ListHBoard mListBoard = (ListHBoard) GetChild(CHILD_LISTBOARD);
		if( mListBoard != null ) {
			int totalcount = mCardOrderProc.getCardCount(iOrderCardType); 
			int pos = mListBoard.GetScrollPosByIndex();
			
			//UnitPerPage
			int pos_max = pos + 8;
			// Clamped so the range never runs past the card count; position 15 of 20 gives 20, not
			// 23.
			if( pos_max > totalcount ) {
				pos_max = totalcount;
			}
			
			if( iUnitMaxIndex < pos_max ) {
				iUnitMinIndex = iUnitMaxIndex;
				iUnitMaxIndex = pos_max;
				setListBoard();
			}
		}
	}
	
	
	private void allocList() {
		ListHBoard mListBoard = (ListHBoard) GetChild(CHILD_LISTBOARD);
		// Created once; later calls find the existing board by its user data and do nothing.
		if( mListBoard == null ) {
			mListBoard = new ListHBoard(48, 395, 1052, 234);
			AddChild(mListBoard);
			mListBoard.SetUserData(CHILD_LISTBOARD);
			mListBoard.SetDragType(true);
			mListBoard.SetUnit(170, 234, 0, 0, 13, 0);
		}
	}

	
	private void releaseListAllUnit() {
		ListHBoard mListBoard = (ListHBoard) GetChild(CHILD_LISTBOARD);
		if( mListBoard != null ) {
			mListBoard.releaseChild();
		}
	}
	
	private void setListScrollPos(int index) {
		ListHBoard mListBoard = (ListHBoard) GetChild(CHILD_LISTBOARD);
		if( mListBoard != null ) {
			mListBoard.setScrollPosByIndex(index);
		}
	}
	
	
	/**
	 * Board 리스트 구성
	 */
	public void setListBoard() {
		ListHBoard mListBoard = (ListHBoard) GetChild(CHILD_LISTBOARD);
		if( mListBoard != null ) {
			for( int i = iUnitMinIndex ; i < iUnitMaxIndex ; i++ ) {
				CardData card = mCardOrderProc.getOrder(iOrderCardType, iOrderKind, i);
				// A position with no card data is skipped and adds no unit.
				if( card != null ) {
					Card mCard = new Card(card);
					mListBoard.AddUnit(mCard);
					mCard.SetListener(this);
					
					if( mMainChara.isEquip(mCard.getCardData().getID()) ) {
						mCard.setSelectMark(true);
					}
					
					// Checking against -1 first keeps an empty slot from matching any card.
					if( (nBasicCardID != -1 && card.getID() == nBasicCardID) || 
							(nSourceCardID != -1 && card.getID() == nSourceCardID) ) {
						setSelectedCard(mCard);
					}
					
				}
			}
		}
	}
	
	

	
	
	/**
	 * 카드 전체선택
	 * @param select
	 */
	public void setSelectAll(boolean select) {
		// Walks the grid units through GetChild(i + 1), the same one-based offset the tutorial's
		// card pick uses.
		ListHBoard mListBoard = (ListHBoard) GetChild(CHILD_LISTBOARD);
		if( mListBoard != null ) {
			int count = mListBoard.GetChildCount();
			for( int i = 0 ; i < count ; i++ ) {
				Card card = (Card) mListBoard.GetChild(i + 1);
				if( card != null ) {
					card.setSelect(select);
				}
			}
		}
	}
	
	
	/**
	 * 카드 선택
	 * @param card_id
	 * @param select
	 */
	public void setSelectCard(int card_id, boolean select) {
		// Stops at the first unit with the id; nothing changes if the card is not in the built
		// part of the grid.
		ListHBoard mListBoard = (ListHBoard) GetChild(CHILD_LISTBOARD);
		if( mListBoard != null ) {
			int count = mListBoard.GetChildCount();
			for( int i = 0 ; i < count ; i++ ) {
				Card card = (Card) mListBoard.GetChild(i + 1);
				if( card != null && card.getCardData() != null ) {
					if( card.getCardData().getID() == card_id ) {
						card.setSelect(select);
						break;
					}
				}
			}
		}
	}
	
	
	/**
	 * 카드 선택 취소
	 * @param card_id
	 */
	public void setCancledCard(int card_id) {
		// Restores the grid unit of a card leaving a slot so it can be picked again; a card not
		// currently built in the grid is left alone.
		ListHBoard mListBoard = (ListHBoard) GetChild(CHILD_LISTBOARD);
		if( mListBoard != null ) {
			int count = mListBoard.GetChildCount();
			for( int i = 0 ; i < count ; i++ ) {
				Card card = (Card) mListBoard.GetChild(i + 1);
				if( card != null && card.getCardData() != null ) {
					if( card.getCardData().getID() == card_id ) {
						setCancledCard(card);
						break;
					}
				}
				
			}
		}
	}
	
	
	/**
	 * 카드 ID를 통해 카드 객체 반환
	 * @param card_id
	 * @return
	 */
	public Card getCard(int card_id) {
		// Returns null when no list board exists or when no built unit has the id.
		ListHBoard mListBoard = (ListHBoard) GetChild(CHILD_LISTBOARD);
		if( mListBoard != null ) {
			int count = mListBoard.GetChildCount();
			for( int i = 0 ; i < count ; i++ ) {
				Card card = (Card) mListBoard.GetChild(i + 1);
				if( card != null && card.getCardData() != null ) {
					if( card.getCardData().getID() == card_id ) {
						return card;
					}
				}
			}
		}
		
		return null;
	}
	
	
	
	
	
	/***************************************************************************************************************************
	 * Card Upgrade Menu Proc
	 * Card Event
	 ***************************************************************************************************************************/

	
	/**
	 * Card Event
	 */
	@Override
	public void onCardEvent(Card object, int event) {
		if( object != null ) {
			// Slot cards are told apart by their user data. Clicking a front copy empties that
			// slot, back copies ignore clicks, and any other card is a grid card.
			switch( object.GetUserData() ) {
			case CHILD_BASICCARD_FRONT:
				setSelectBasicCard();
				break;
			case CHILD_BASICCARD_BACK:
				break;
			case CHILD_SOURCECARD_FRONT:
				setSelectSourceCard();
				break;
			case CHILD_SOURCECARD_BACK:
				break;
			default:
				clickCard(object);
				break;
			}
		}
	}
	
	
	/**
	 * 그리드 카드 클릭 이벤트 
	 * @param card
	 */
	public void clickCard(Card card) {
		// selectCard runs before the highlights change. Every highlight is then cleared and only
		// the clicked card is highlighted, so at most one grid card shows as selected.
		selectCard(card);

		//기존 선택 취소
		setSelectAll(false);
		
		//현재 선텍
		if( card != null ) {
			card.setSelect(true);
		}

	}
	
	
	
	/**
	 * 강화 확률 출력
	 * @param rate
	 */
	public void setUpgradeRate(int rate) {
		
		// Shows the loaded label text followed by the rate: 40 gives the label plus "40%", and 0
		// gives a dash. The text area is created on first use and updated in place after that.
		nUpgradeRate = rate;
		
		BaseString	str = new BaseString(GlobalLoadText.LoadText(6, 5));
		
		str.strcat(" ");
		if( rate == 0 ) {
			str.strcat("-");
		}
		else {
			str.strcat(rate);
			str.strcat("%");
		}

		if( GetChild(CHILD_UPRADERATE) == null ) {
			BaseStringArea	str_area = new BaseStringArea(400, 200, 160, 50, str, 17, 25, 0xffffff);
			AddChild(str_area);
			str_area.SetUserData(CHILD_UPRADERATE);
		}
		else {
			((BaseStringArea)GetChild(CHILD_UPRADERATE)).setBaseString(str);
		}
	}
	
	
	/**
	 * 강화 포인트 출력
	 * @param point
	 */
	public void setUpgradePoint(int point) {
		
		nUpgradePoint = point;
		
		BaseString	str = new BaseString(GlobalLoadText.LoadText(6, 6));
		str.strcat(" ");
		str.strcat(point);
		
		Debug.Log(LOG_TAG, "setUpgradePoint() point = " + point);
		
		// Unlike the rate label, the point label's old text area is released and a new one is
		// added on each call.
		if( GetChild(CHILD_UPRADEPOINT) != null ) {
			GetChild(CHILD_UPRADEPOINT).Release();
		}
		if( GetChild(CHILD_UPRADEPOINT) == null ) {
			BaseStringArea	str_area = new BaseStringArea(400, 235, 160, 50, str, 17, 25, 0xffffff);
			AddChild(str_area);
			str_area.SetUserData(CHILD_UPRADEPOINT);	
		}
	}
	
	
	
	/**
	 * 그리드의 선택된 카드
	 * @param card
	 */
	public void setSelectedCard(Card card) {
		// Greys the card and blocks touches, so a card placed in a slot can't be picked twice.
		card.setSelect(false);
		card.SetTouchable(false);
		card.setState(false); //무채색 변환
	}
	
	
	/**
	 * 그리드의 선택된 카드 취소
	 * @param card
	 */
	public void setCancledCard(Card card) {
		// Undoes setSelectedCard except for the select highlight, which is not restored.
		card.SetTouchable(true);
		card.setState(true); //일반 색 변환
	}

	
	
	/**
	 * 카드 선택
	 * @param src_card
	 */
	public void selectCard(Card src_card) {
		// The first pick fills the base slot, and a later pick fills the source slot if it is
		// empty. Each slot gets a front copy and a back copy that animate from the grid card's
		// spot to their slot positions.
		if( src_card != null ) {
			
			// Grid card position relative to this board, used as the start point of the slot
			// animations.
			int x = src_card.GetScreenX() - GetScreenX();
			int y = src_card.GetScreenY() - GetScreenY();

			//강화 카드가 등록되지 않은 경우  
			if( GetChild(CHILD_BASICCARD_FRONT) == null ) {
				
				// The base slot accepts equipped cards; only the source pick checks equip state.
				setSelectedCard(src_card);
				nBasicCardID = src_card.getCardData().getID();
				nBasicCardLevel = src_card.getCardData().getStarLevel();
				
				//강화 카드 생성 (앞)
				Card card = new Card(src_card.getCardData());
				AddChild(card);
				card.SetUnit(24, 382, 170, 234);
				card.SetUserData(CHILD_BASICCARD_FRONT);
				card.SetListener(this);
				card.SetDynamicMove(0, 5, 0, 0, 0, x, y, 47, 44);
				
				//강화 카드 생성 (뒤)
				card = new Card(src_card.getCardData());
				AddChild(card);
				card.SetUnit(24, 382, 170, 234);
				card.SetUserData(CHILD_BASICCARD_BACK);
				card.SetDynamicMove(0, 5, 0, 0, 0, x, y, 225, 44);
				card.setFront(false);
				card.setCardTouchEffect(false);
				
				//강화 포인트
				setUpgradePoint(src_card.getCardData().getUpgradePoint());
				
				//강화 확률
				if( GetChild(CHILD_SOURCECARD_FRONT) != null ) {
					if( nSourceCardID != -1 ) {
						
						CardData source_card = mMainCard.getCardData(nSourceCardID);
						
						int rate = CardDefine.getUpgradeRate(nBasicCardLevel, source_card.getStarLevel());
						setUpgradeRate(rate);
					}
				}
				
			}
			
			//강화 카드가 이미 등록된 경우  
			else {	
				
				//장착된 카드 
				if( mMainChara.isEquip(src_card.getCardData().getID()) ) {
					// An equipped card is refused as the source, and a notice popup with no
					// listener is shown.
					BaseString	str = new BaseString(GlobalLoadText.LoadText(6, 0));
					LocalTextWindow localTextWindow = new LocalTextWindow();
					AddPopupChild(localTextWindow);
					localTextWindow.setLocalTextWindow(str, 2, null);
				}
				
				//장착되지 않은 카드 
				else {
					// When both slots are already full, the click changes nothing here.
					if( GetChild(CHILD_SOURCECARD_FRONT) == null ) {
						
						setSelectedCard(src_card);
						nSourceCardID = src_card.getCardData().getID();
						
						//합성 카드 생성 (앞)
						Card card = new Card(src_card.getCardData());
						AddChild(card);
						card.SetUnit(24, 382, 170, 234);
						card.SetUserData(CHILD_SOURCECARD_FRONT);
						card.SetListener(this);
						card.SetDynamicMove(0, 5, 0, 0, 0, x, y, 571, 44);
						
						//합성 카드 생성 (뒤)
						card = new Card(src_card.getCardData());
						AddChild(card);
						card.SetUnit(24, 382, 170, 234);
						card.SetUserData(CHILD_SOURCECARD_BACK);
						card.SetDynamicMove(0, 5, 0, 0, 0, x, y, 749, 44);
						card.setFront(false);
						card.setCardTouchEffect(false);
						
						//강화 확률
						int rate = CardDefine.getUpgradeRate(nBasicCardLevel, src_card.getCardData().getStarLevel());
						setUpgradeRate(rate);
					}
				}
			}
		}
	}
	
	
	
	/**
	 * 강화카드 선택 해제
	 */
	public void setSelectBasicCard() {
		
		//카드 객체 제거
		if( GetChild(CHILD_BASICCARD_FRONT) != null ) {
			// Removes both base slot copies and returns the grid card to normal. Both labels are
			// reset, the rate too, because it needs both cards.
			GetChild(CHILD_BASICCARD_FRONT).Release();
		}
		
		if( GetChild(CHILD_BASICCARD_BACK) != null ) {
			GetChild(CHILD_BASICCARD_BACK).Release();
		}
		
		//카드 등록 해제
		if( nBasicCardID != -1 ) {
			setCancledCard(nBasicCardID);
			nBasicCardID = -1;
		}
		
		setUpgradePoint(0);
		setUpgradeRate(0);
	}
	
	
	/**
	 * 합성카드 선택 해제
	 */
	public void setSelectSourceCard() {
		
		//카드 객체 제거
		if( GetChild(CHILD_SOURCECARD_FRONT) != null ) {
			GetChild(CHILD_SOURCECARD_FRONT).Release();
		}
		
		if( GetChild(CHILD_SOURCECARD_BACK) != null ) {
			GetChild(CHILD_SOURCECARD_BACK).Release();
		}
		
		//카드 등록 해제
		if( nSourceCardID != -1 ) {
			setCancledCard(nSourceCardID);
			nSourceCardID = -1;
		}
		
		// The point label is kept because it belongs to the base card.
		setUpgradeRate(0);	
	}
	
	
	/**
	 * 카드 강화 팝업 창 출력
	 */
	public void makeUpgradeWindow() {
		// Needs both slots filled. Below upgrade level 5 it shows a confirm popup with the price,
		// tagged POPUP_UPGRADEWINDOW so onGlobalTextWindowClose performs the upgrade. At level 5
		// or above a notice is shown instead.
		if( nBasicCardID != -1 && nSourceCardID != -1 ) {
			
			CardData card = mMainCard.getCardData(nBasicCardID);
			if( card != null ) {
				
				if( card.getUpgradeLevel() < 5 ) {
					// A 2-star card at upgrade level 3 reads price set 1, entry 3; the star level
					// must be 1 to 6 to stay inside the six sets.
					PriceData data = mUpgradePriceSet[card.getStarLevel()-1].getPriceData(card.getUpgradeLevel());
					
					String str = GlobalLoadText.LoadText(6, 1);
					// Placeholder 0 receives the price and placeholder 1 the name of its price
					// type.
					str = WipiTools.Replace(str, 0, data.getPrice());
					str = WipiTools.Replace(str, 1, PriceDefine.getString(data.getPriceType()));
					
					LocalTextWindow localTextWindow = new LocalTextWindow();
					AddPopupChild(localTextWindow);
					localTextWindow.setLocalTextWindow(new BaseString(str), 1, this);
					localTextWindow.SetUserData(POPUP_UPGRADEWINDOW);
				}
				
				else {
					BaseString	str = new BaseString(GlobalLoadText.LoadText(6, 3));
					LocalTextWindow localTextWindow = new LocalTextWindow();
					AddPopupChild(localTextWindow);
					localTextWindow.setLocalTextWindow(str, 2, null);
				}
			}
		}
	}
	
	
	/**
	 * 카드 합성
	 */
	public void doFusion() {
		// Fusion needs both cards at upgrade level 5 and level 30, with the same star level below
		// 6. The event animation then plays with EVENT_FUSION, and the card changes wait for its
		// end callback.
		if( nBasicCardID != -1 && nSourceCardID != -1 ) {
			CardData basic_card = mMainCard.getCardData(nBasicCardID);
			CardData source_card = mMainCard.getCardData(nSourceCardID);
			
			//5강 && 30레벨 && 같은 성급 && 6성 미만
			if( basic_card.getUpgradeLevel() == 5 && source_card.getUpgradeLevel() == 5
					&& basic_card.getLevelHandler().getLevel() == 30 && source_card.getLevelHandler().getLevel() == 30
					&& basic_card.getStarLevel() == source_card.getStarLevel() && basic_card.getStarLevel() < 6) {
				
				nEventType = EVENT_FUSION;
				XYWHi back_xywh = GetTopParent().GetScreenXYWHi();
				XYWHi xywh = this.GetScreenXYWHi();
				// Offset by this board's screen position and sized to the top parent, so the event
				// window covers the whole screen.
				CharacterUpgradeEvent eventWindow = new CharacterUpgradeEvent(-xywh.X, -xywh.Y, back_xywh.W, back_xywh.H, basic_card);
				AddPopupChild(eventWindow);
				eventWindow.SetListener(this);
				
			}
			
			//합성 조건 미충족
			else {
				// Every failing combination gets exactly one message, checked in order: upgrade
				// level, then card level, then star mismatch, then the star limit.
				String str = null;
				
				if( basic_card.getUpgradeLevel() == 5 && source_card.getUpgradeLevel() == 5 ) {
					if( basic_card.getLevelHandler().getLevel() == 30 && source_card.getLevelHandler().getLevel() == 30 ) {
						if( basic_card.getStarLevel() != source_card.getStarLevel() ) {
							//메시지 : 같은 성급의 카드만 합성할 수 있습니다.
							str = GlobalLoadText.LoadText(6, 9);
						}
						else if( basic_card.getStarLevel() >= 6 ) {
							//메시지 : 6성까지만 카드를 합성할 수 있습니다.
							str = WipiTools.Replace(GlobalLoadText.LoadText(6, 10), 0, 6);
						}
					}
					else {
						//메시지 : %d레벨 카드만 합성할 수 있습니다. 							
						str = WipiTools.Replace(GlobalLoadText.LoadText(6, 8), 0, 30);
					}
				}
				else {
					//메시지 : 5강 이상의 카드만 합성할 수 있습니다.
					str = WipiTools.Replace(GlobalLoadText.LoadText(6, 2), 0, 5);
				}
				
				LocalTextWindow localTextWindow = new LocalTextWindow();
				AddPopupChild(localTextWindow);
				localTextWindow.setLocalTextWindow(new BaseString(str), 2, null);
			}
		}
	}
	
	
	@Override
	public void OnButtonClick(BaseButton btn) {
		if( btn != null ) {
			
			// Upgrade only opens the confirm popup, while fusion starts right away without one.
			switch( btn.GetUserData() ) {

			//카드 강화
			case BUTTON_UPGRADE:
				makeUpgradeWindow();
				break;

			//카드 합성
			case BUTTON_FUSION:
				doFusion();
				break;
				
			default:	
				break;
				
			}
		}
	}
	
	
	@Override
	public void onGlobalTextWindowClose(BaseObject object, boolean ok) {
		
		// Only the upgrade confirm popup is handled, and only when it was confirmed. The base card
		// is read again and its upgrade level rechecked before any charge.
		switch( object.GetUserData()  ) {
		
		case POPUP_UPGRADEWINDOW :		
			if( ok ) {
				bUpgradeSuccess = false;
				CardData card = mMainCard.getCardData(nBasicCardID);
				if( card != null && card.getUpgradeLevel() < 5 ) {
					//카드 가격 계산
					PriceData price = mUpgradePriceSet[card.getStarLevel()-1].getPriceData(card.getUpgradeLevel());
					
					// A result of -2 means funds fell short and opens the matching asset window; 1
					// means the charge went through. Any other result does nothing.
					int ret = price.chargePrice(0L);
					switch(ret) {
						//돈 부족
					case -2: {
						createWindow(price.getPriceType());
					}
						break;
					
						//카드 강화
					case 1:
						
						// Base rate plus the bonus from stored upgrade points, cut to int before
						// the roll: 40 plus 5 gives 45, a success when the roll is under 45. The
						// outcome is fixed here, before the animation starts.
						float rate = nUpgradeRate + CardDefine.getUpgradePointRate(nUpgradePoint);
						
						if( WipiRand.Rand(0, 100) < (int)rate ) {
							bUpgradeSuccess = true;
						}
						
						nEventType = EVENT_UPGRADE;
						XYWHi back_xywh = GetTopParent().GetScreenXYWHi();
						XYWHi xywh = this.GetScreenXYWHi();
						CharacterUpgradeEvent eventWindow = new CharacterUpgradeEvent(-xywh.X, -xywh.Y, back_xywh.W, back_xywh.H, card);
						AddPopupChild(eventWindow);
						eventWindow.SetListener(this);

						//구글 애널리틱스 트래커
						GoogleTracker.sendUseItem("coin_cardupgrade", price.getPrice());
						
						break;
					}	
				}
			}
			break;
		}
	}
	
	
	/**
	 * 가격 데이터에 따라 팝업창 선택
	 * @param price_type
	 */
	public void createWindow(int price_type) {
		
		// Price type 2 tags the asset window POPUP_GOLDWINDOW and type 3 tags it POPUP_COINWINDOW;
		// other types leave the tag at 0. The window is added to the top parent, not to this
		// board.
		int window_id = 0;
		
		switch (price_type) {
		
		case 2:
			window_id = POPUP_GOLDWINDOW;
			break;
		
		case 3:
			window_id = POPUP_COINWINDOW;
			break;
		
		default:
			break;
		}
		
		
		AssetWindow assetWindow = new AssetWindow(price_type);
		GetTopParent().AddPopupChild(assetWindow);
		assetWindow.set();
		assetWindow.SetUserData(window_id);
	}

	
	/**
	 * 선택된 타입에 대한 카드 갯수
	 * @param count
	 */
	public void setCardCount(int count) {
		// Placeholder 0 receives the count; the label is rebuilt on each call, over the panel
		// image at the same position.
		String str = GlobalLoadText.LoadText(6, 7);
		str = WipiTools.Replace(str, 0, count);
		BaseString basestr = new BaseString(str);
		
		if( GetChild(CHILD_CARDCOUNT) != null ) {
			GetChild(CHILD_CARDCOUNT).Release();
		}
		
		BaseStringArea	str_area = new BaseStringArea(31, 322, 256, 56, basestr, 48, 25, 0xffffff);
		AddChild(str_area);
		str_area.SetUserData(CHILD_CARDCOUNT);
	}
	
	
	/**
	 * 카드 업그레이드 이벤트 객체 처리
	 * @param cardevent
	 * @param event
	 */
	@Override
	public void onCharacterUpgradeEvent(BaseObject cardevent, int event) {
		// Event 1 means the animation ended and its result must be applied; event 2 closes the
		// result window.
		switch( event ) {
		//이벤트 종료
		case 1:
		{
			if( cardevent != null ) {
				cardevent.Release();
			}
			
			CardData carddata = mMainCard.getCardData(nBasicCardID);
			
			// Both stay -1 unless an upgrade fails; the result window receives them either way.
			byte upgrade_point = -1;
			byte upgrade_total_point = -1;
			
			//카드 강화(이벤트 타입에 따른 처리)
			if( nEventType == EVENT_UPGRADE ) {

				//카드 강화 성공 
				if( bUpgradeSuccess ) {
					// Success raises the upgrade level, and missions are only counted once the
					// tutorial is finished.
					carddata.addUpgradeLevel();

					//튜토리얼이 끝난 경우 미션 처리
					if( mMainTutorial.isFinishTutorial() ) {
						MainMission mMainMission = MainMission.getInstance();
						mMainMission.finishUpgrade();
					}
				}
				
				//카드 강화 실패 
				else {
					// Failure adds points based on the base and source star levels; these points
					// raise the bonus in later rolls through getUpgradePointRate.
					upgrade_point = CardDefine.getUpgradePoint(mMainCard.getCardData(nBasicCardID).getStarLevel(), mMainCard.getCardData(nSourceCardID).getStarLevel());
					carddata.addUpgradePoint(upgrade_point);
					
					upgrade_total_point = carddata.getUpgradePoint();
					
					Debug.Log(LOG_TAG, "onCharacterUpgradeEvent() : upgrade_point = " + upgrade_point + ", upgrade_total_point = " + upgrade_total_point);
				}
				
				//카드 뒷면 정보창 갱신
				Card card = (Card) GetChild(CHILD_BASICCARD_BACK);
				if( card != null ) {
					card.refreshCardBackText();
				}
				
				//카드 강화 포인트 
				setUpgradePoint(carddata.getUpgradePoint());
				
				//구글 애널리틱스 트래커
				if( mMainCard != null && mMainCard.getCardData(nSourceCardID) != null ) {
					GoogleTracker.sendCardTracker(mMainCard.getCardData(nSourceCardID).getType(),
					mMainCard.getCardData(nSourceCardID).getStarLevel(), false);
				}
				
				//소스 카드 삭제
				mMainCard.removeByID(nSourceCardID);
				
				createSelectMenu();
				
				setSelectSourceCard();
				
				//구글 애널리틱스 트래커
				GoogleTracker.sendCardUpgrade(carddata.getType(), carddata.getStarLevel(), bUpgradeSuccess);
			}
			
			
			//카드 합성(이벤트 타입에 따른 처리)
			else {
				
				// A 1-star card with exactly one skill passes 1 as the new card's skill count;
				// every other card passes -1.
				int skill_count = -1;
				if( carddata.getStarLevel() == 1 && carddata.getSkill().getCount() == 1 ) {
					skill_count = 1;
				}
							
				// Replaces carddata with a new card of the same type and one star higher, so two
				// 3-star cards give a 4-star card.
				carddata = NewCardProc.make(carddata.getType(), (byte)-1, (byte)(carddata.getStarLevel()+1), skill_count);
				
				//구글 애널리틱스 트래커
				GoogleTracker.sendCardTracker(carddata.getType(), carddata.getStarLevel(), true);
				// The old cards are looked up before removeByID, since they are gone after it.
				GoogleTracker.sendCardTracker(mMainCard.getCardData(nBasicCardID).getType(),
						mMainCard.getCardData(nBasicCardID).getStarLevel(), false);
				GoogleTracker.sendCardTracker(mMainCard.getCardData(nSourceCardID).getType(),
						mMainCard.getCardData(nSourceCardID).getStarLevel(), false);
				
				// Equip state is read before the base card is removed, so the new card can take
				// its equipped place.
				boolean bBasicCardEquip = mMainChara.isEquip(nBasicCardID);
				
				mMainCard.removeByID(nBasicCardID);
				mMainCard.removeByID(nSourceCardID);
				
				// Rebuilding first means both slot clearings find no grid units for the removed
				// ids; they only drop the slot copies and reset the labels.
				createSelectMenu();
				
				setSelectBasicCard();
				setSelectSourceCard();
				
				// The new card is added, marked selected if it is among the built grid units, and
				// equipped when the base card was. The grid is then rebuilt again so it shows the
				// new card.
				mMainCard.add(carddata);
				setSelectCard(carddata.getID(), true);
				
				if( bBasicCardEquip ) {
					mMainChara.equip(carddata.getType(), carddata.getID());
					mMainChara.setPlayerSocketCard();
				}
				
				//그리드 갱신
				bUpgradeSuccess = true;
				createSelectMenu();
				
				//구글 애널리틱스 트래커
				GoogleTracker.sendCardFusion(carddata.getType(), carddata.getStarLevel());
			}
			
			
			// Here carddata is the upgraded base card or, for fusion, the new card, and that
			// card's id is the one sent in the packet.
			XYWHi back_xywh = GetTopParent().GetScreenXYWHi();
			XYWHi xywh = this.GetScreenXYWHi();
			CharacterUpgradeResult resultWindow = new CharacterUpgradeResult(-xywh.X, -xywh.Y, back_xywh.W, back_xywh.H,
																				carddata, bUpgradeSuccess, nEventType, upgrade_point, upgrade_total_point);
			AddPopupChild(resultWindow);
			resultWindow.SetListener(this);
			
			
			//패킷 전송 : 카드 레벨업
			mPacketHandler.setPacket(10600);
			mPacketHandler.addPacket(carddata.getID());
			mPacketHandler.send(this);
			// The progress bar is stopped in onPacket or onErrorPacket.
			MainGame.startProgressBar(10);
		}
			break;
		
		//카드 강화 & 합성 Result 창 
		case 2:
			if( cardevent != null ) {
				// Closing the result window while the tutorial is at step 806 moves the tutorial
				// on.
				if( mMainTutorial.getTutorialStep() == 806 ) {
					mMainTutorial.setTutorialNextStep();					//카드 강화 튜토리얼 끝 표시.
				}
				cardevent.Release();
			}
			break;
		}
	}

	
	@Override
	public void onUpdateCard(Object object) {
		// Called when the card store reports a change, for example after setChanged in the
		// tutorial.
		createSelectMenu();
	}
	
	
	/***************************************************************************************************************************
	 * Tutorial
	 ***************************************************************************************************************************/
	
	
	/**
	 * Tutorial 카드 업그레이드 
	 */
	public void TutorialStep() {
		
		// Runs on every Step, and setTutorialSet(true) keeps the same step's scene from being
		// built again on later frames. Steps 804 and 805 focus a grid card, 806 focuses the
		// upgrade button, and 807 only shows text.
		if( !mMainTutorial.isTutorialSet() ) {
			
			String mText = new String();
			GlobalTutorialScene scene = null;
			int index = 0;
			int count = 0;
			
			switch(mMainTutorial.getTutorialStep()) {
			case 804:
				
				//카드 강화 재료 추가 
				mMainCard = MainCard.getInstance();
				// Adds a 1-star card of type 5, which step 805 then looks for as the source.
				mMainCard.add(NewCardProc.make((byte) 5, (byte)-1, (byte)1));
				mMainCard.setChanged();
				
				//1. 코스튬 보드 리스트 출력
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
				
				mText = GlobalLoadText.LoadText(18, 18);
				scene.AddEvent_Talk(mText, true);
				
				//타입 6 카드 검색
				count = mCardOrderProc.getCardCount(iOrderCardType);
				for( int i = 0 ; i < count ; i++ ) {
					if( mCardOrderProc.getOrder(iOrderCardType, 1, i).getType() == 6 ) {
						index = i;
						break;
					}
				}
				
				scene.AddEvent_Focus(PageDefine.getRateX(130 + (185*index)), PageDefine.getRateY(650), 280, true, true);
				
				//튜토리얼 포커스 관리 
				scene.NextEvent();
				
				mMainTutorial.setTutorialSet(true);
				
				break;
			
			case 805:
				
				//1. 코스튬 보드 리스트 출력
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
				
				mText = GlobalLoadText.LoadText(18, 19);
				scene.AddEvent_Talk(mText, true);
				
				//타입 5 카드 검색
				count = mCardOrderProc.getCardCount(iOrderCardType);
				for( int i = 0 ; i < count ; i++ ) {
					if( mCardOrderProc.getOrder(iOrderCardType, 1, i).getType() == 5 ) {
						index = i;
						break;
					}
				}
				
				scene.AddEvent_Focus(PageDefine.getRateX(130 + (185*index)), PageDefine.getRateY(650), 280, true, true);
				
				//튜토리얼 포커스 관리 
				scene.NextEvent();
				
				mMainTutorial.setTutorialSet(true);
				
				break;
				
			case 806:
				
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
						
				mText = GlobalLoadText.LoadText(18, 20);
				scene.AddEvent_Talk(mText, true);
						
				//강화 Ready
				scene.AddEvent_Focus(PageDefine.getRateX(928+92), PageDefine.getRateY(230), 200, true, true);
						
				//튜토리얼 포커스 관리 
				scene.NextEvent();

				mMainTutorial.setTutorialSet(true);
						
				break;
						
			case 807:
				
				scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
						
				mText = GlobalLoadText.LoadText(18, 21);
				scene.AddEvent_Talk(mText, true);
					
				//튜토리얼 포커스 관리 
				scene.NextEvent();

				mMainTutorial.setTutorialSet(true);
						
				break;
			}
		}
	}
	
	/**
	 * No per-event handling; the tutorial acts only when a scene ends or is skipped.
	 */
	@Override
	public void onTutorialSceneEvent(TutorialScene tutorialscene, int eventstep) {
	}
	

	@Override
	public void onTutorialSceneDrawStart(Gl2dDraw draw) {}

	
	@Override
	public void onTutorialSceneDrawEnd(Gl2dDraw draw) {}

	
	@Override
	public void onTutorialSceneSkip(TutorialScene tutorialscene) {
		// Treats the top parent as a MainGame; a skip runs its back action and then its
		// quit-window step.
		MainGame mg = (MainGame)GetTopParent();
		if( mg != null ) {
			mg.onBackPressed();
			mg.stepQuitWindow();
		}
		
	}
	
	@Override
	public void onTutorialSceneEnd(TutorialScene tutorialscene) {
		
		// Acts once per step through the tutorial touch flag. Steps 804 and 805 click the card
		// their scene focused, and 806 starts an upgrade event with success forced and no price
		// charged. Step 807 only advances.
		if( !mMainTutorial.isTutorialTouch() ) {

			Card card;
			int index = 0;
			
			switch( mMainTutorial.getTutorialStep() ) {

			case 804:
			case 805:
				
				mMainTutorial.setTutorialTouch(true);
				
				ListHBoard mListBoard = (ListHBoard) GetChild(CHILD_LISTBOARD);
				if( mListBoard != null ) {
					
					//3. 카드 선택 
					int count = mCardOrderProc.getCardCount(iOrderCardType); 
					
					if( mMainTutorial.getTutorialStep() == 804 ) {
						for( int i = 0 ; i < count ; i++ ) {
							if( mCardOrderProc.getOrder(iOrderCardType, 1, i).getType() == 6 ) {
								// Plus one matches the one-based GetChild offset of the grid
								// units; with no match, index stays 0.
								index = i + 1;
								break;
							}
						}
					}
					else if( mMainTutorial.getTutorialStep() == 805 ) {
						for( int i = 0 ; i < count ; i++ ) {
							if( mCardOrderProc.getOrder(iOrderCardType, 1, i).getType() == 5 ) {
								index = i + 1;
								break;
							}
						}
					}
					
					card = (Card) mListBoard.GetChild(index);
					clickCard(card);
					
				}
				// Steps 804 and 805 advance right away, while 806 advances only when its result
				// window closes.
				mMainTutorial.setTutorialNextStep();
				
				break;
				
			case 806:
				
				mMainTutorial.setTutorialTouch(true);
				
				bUpgradeSuccess = true;
				nEventType = EVENT_UPGRADE;
				XYWHi back_xywh = GetTopParent().GetScreenXYWHi();
				XYWHi xywh = this.GetScreenXYWHi();
							
				CardData carddata = mMainCard.getCardData(nBasicCardID);
							
				CharacterUpgradeEvent eventWindow = new CharacterUpgradeEvent(-xywh.X, -xywh.Y, back_xywh.W, back_xywh.H, carddata);
				AddPopupChild(eventWindow);
				eventWindow.SetListener(this);
					
				break;
				
			case 807:
				
				mMainTutorial.setTutorialTouch(true);
				mMainTutorial.setTutorialNextStep();
				
				break;
			}
			
			// The scene is released here only when the touch flag was clear on entry.
			if( tutorialscene != null ) {
				tutorialscene.Release();
			}
		}
		
		
	}
	
	
	@Override
	public void onGlobalTextButtonTouch(BaseObject object, boolean ok) {
		
		//터치 사운드 
		GlobalSoundMenu.playSound(R.raw.menu_select);
	}
	
	
	/***************************************************************************************************************************
	 * Packet : 카드 레벨업에 대한 패킷 처리 
	 ***************************************************************************************************************************/
	
	
	@Override
	public void onPacket(int packet_id, ByteQueue queue) {
		
		// A reply to 10600, sent after an upgrade or fusion, or to 10700 only stops the progress
		// bar; the reply data is not read.
		switch( packet_id ) {
		
		case 10600:
			MainGame.stopProgressBar();
			break;
			
		case 10700:
			MainGame.stopProgressBar();
			break;
		}
	}
	

	@Override
	public void onErrorPacket(int packet_id, ByteQueue queue) {
		MainGame.stopProgressBar();
	}
	
	
}
