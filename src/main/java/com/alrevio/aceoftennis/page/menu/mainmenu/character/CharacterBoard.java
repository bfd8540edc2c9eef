/*
 * Builds the character costume or pet screen: a character preview on the left, category and sort
 * tags across the top, and a horizontally scrolling list of card units for the chosen card type
 * and order. Tag touches and card-update callbacks rebuild the list through createSelectMenu,
 * while Step appends more units in batches of up to four as the list scrolls. Card unit events
 * flip a card, equip it, open a token window or start a sale. Equip and sale change local data
 * first, then send a packet and show a progress bar, and onPacket refreshes the units, count and
 * character when the reply arrives. Tutorial steps are driven from Step and onTutorialSceneEnd,
 * which replay the touch each tutorial scene points at.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import card.Card;

import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainCard;
import com.alrevio.aceoftennis.data.MainCardListener;
import com.alrevio.aceoftennis.data.MainChara;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.data.card.CardOrderProc;
import com.alrevio.aceoftennis.data.quest.QuestData;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalDarkBackground;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalBoard;
import com.alrevio.aceoftennis.page.global.LocalTag;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.chara.CharaBoardHandler;
import com.alrevio.aceoftennis.page.menu.price.PriceData;
import com.alrevio.aceoftennis.page.menu.price.PriceDataHandler;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;
import com.alrevio.aceoftennis.page.menu.price.PriceSet;

import data.card.CardData;

import global.GlobalLoadText;
import global.GlobalMessageWindowBoard;
import global.GlobalTextWindowListener;

import tools.BaseAlarmBox;
import tools.BaseImage;
import tools.BaseString;
import tools.BaseStringArea;
import tools.BaseTag;
import tools.BaseTagListener;
import tools.BaseTagSet;
import tools.ListHBoard;

/**
 * Listens to its own tags, the card units, the MainCard singleton, popup text windows, tutorial
 * scenes and packet replies, so every user and network event for the screen arrives at this one
 * object.
 */
public class CharacterBoard extends LocalBoard implements BaseTagListener, CardUnitListener, MainCardListener, GlobalTextWindowListener, TutorialSceneListener, PacketHandlerListener {
	private final String LOG_TAG = "CharacterBoard";
	
	/**
	 * User-data keys set on children so that GetChild can find them again; the popup keys tell
	 * onGlobalTextWindowClose which window closed.
	 */
	private final int CHILD_CHARA = 1001;
	private final int CHILD_TAG_COSTUME = 1002;
	private final int CHILD_TAG_ORDER = 1003;
	private final int CHILD_LISTBOARD = 1004;
	
	private final int POPUP_SELLWINDOW = 1005;
	private final int POPUP_CANNOTSELLWINDOW = 1006;
	private final int CHILD_CARDCOUNT = 1007;

	private final int SELLWINDOW_WIDTH = 510;
	private final int SELLWINDOW_HEIGHT = 350;
	
	private final int TOKENWINDOW_WIDTH = 665;
	private final int TOKENWINDOW_HEIGHT = 663;
	
	private MainTutorial mMainTutorial;
	private MainChara mMainChara;
	private MainCard mMainCard;	
	private CardOrderProc mCardOrderProc;	
	private PacketHandler mPacketHandler;
	
	private int nBoardType;
	private int nItemTag;
	private int nOrderTag;
	
	/**
	 * Half-open range [iUnitMinIndex, iUnitMaxIndex) of order positions built by the latest
	 * setListBoard call; ListStep moves it forward so each batch adds only new units.
	 */
	private int iUnitMinIndex;
	private int iUnitMaxIndex;
	
	/**
	 * Card type and sort kind passed to CardOrderProc, derived from the selected tags in
	 * createSelectMenu.
	 */
	private int iOrderCardType;
	private int iOrderKind;
	
	/**
	 * List index scrolled to after a rebuild; it is zero except at tutorial step 809.
	 */
	private int nOrderIndex;
	
	/**
	 * ID of the card whose sell window is open, read back when that window closes.
	 */
	private int nCardID;
	
	/**
	 * Sell prices indexed by card star level minus one.
	 */
	private PriceSet mSellPriceSet;
	
	/**
	 * The board type picks the layout: the costume board gets six category tags and character type
	 * 1, while any other type gets character type 2 and no category tags, so
	 * GetChild(CHILD_TAG_COSTUME) is null there. item_tag selects the initial category.
	 */
	public CharacterBoard(int x, int y, int w, int h, int type, int item_tag) {
		super(x, y, w, h);
		
		mMainTutorial = MainTutorial.getInstance();
		mMainChara = MainChara.getInstance();
		mMainCard = MainCard.getInstance();
		
		// This board owns its own CardOrderProc and releases it in Release, unlike the shared
		// singletons fetched above.
		mCardOrderProc = new CardOrderProc();
		
		mPacketHandler = PacketHandler.getInstance();
	
		nBoardType = type;
		
		PriceDataHandler pricedatahandler = new PriceDataHandler();
		
		mSellPriceSet = pricedatahandler.allocPriceData(15);
		
		int chara_type;
		
		if (type == PageDefine.CHARACTER_COSTUME) {
			chara_type = 1;
		}
		else {
			chara_type = 2;
		}
		
		CharaBoardHandler charaboard = new CharaBoardHandler(0, 0, w, h);
		
		AddChild(charaboard);
		charaboard.SetUserData(CHILD_CHARA);
		charaboard.setCharaBoard(chara_type, mMainChara.getCharacterData(), null);
		charaboard.setLook();
					
		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgTagBoard[2], 384, 23, 5, 626, 0);		
		AddChild(mImg);
		
		if (type == PageDefine.CHARACTER_COSTUME) {
			LocalTag mTag = new LocalTag(397, 37, 504, 40);
			AddChild(mTag);
			mTag.SetUserData(CHILD_TAG_COSTUME);

			mTag.SetTagCount(6);
			mTag.SetListener(this);
			
			BaseTagSet tag = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 84, 40, 0);
			tag.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[0], 42, 20, 83, 25, 48);
			tag.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[1], 42, 20, 83, 25, 48);

			mTag.AddTag(tag);

			BaseTagSet tag1 = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 84, 40, 0);
			tag1.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[2], 42, 20, 83, 25, 48);
			tag1.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[3], 42, 20, 83, 25, 48);
			
			mTag.AddTag(tag1);

			BaseTagSet tag2 = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 84, 40, 0);
			tag2.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[4], 42, 20, 83, 25, 48);
			tag2.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[5], 42, 20, 83, 25, 48);
			
			mTag.AddTag(tag2);

			BaseTagSet tag3 = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 84, 40, 0);
			tag3.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[6], 42, 20, 83, 25, 48);
			tag3.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[7], 42, 20, 83, 25, 48);
			
			mTag.AddTag(tag3);			

			BaseTagSet tag4 = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 84, 40, 0);
			tag4.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[8], 42, 20, 83, 25, 48);
			tag4.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[9], 42, 20, 83, 25, 48);
			
			mTag.AddTag(tag4);	
			
			BaseTagSet tag5 = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 84, 40, 0);
			tag5.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[10], 42, 20, 83, 25, 48);
			tag5.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[11], 42, 20, 83, 25, 48);
			
			mTag.AddTag(tag5);
		}
		
		// Both order tags exist on every board type; createSelectMenu maps tag 0 to order kind 1
		// and tag 1 to kind 2.
		LocalTag mTag = new LocalTag(908, 37, 210, 40);
		AddChild(mTag);
		mTag.SetUserData(CHILD_TAG_ORDER);
		
		mTag.SetTagCount(2);
		mTag.SetListener(this);
		
		BaseTagSet tag6 = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 105, 40, 0);
		tag6.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[12], 52, 20, 85, 29, 48);
		tag6.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[13], 52, 20, 85, 29, 48);

		mTag.AddTag(tag6);

		BaseTagSet tag7 = new BaseTagSet(null, GlobalImageMenu.ImgCharacterCostume[16], null, 105, 40, 0);
		tag7.setTextOffImage(GlobalImageMenu.ImgCharacterCostume[14], 52, 20, 85, 29, 48);
		tag7.setTextOnImage(GlobalImageMenu.ImgCharacterCostume[15], 52, 20, 85, 29, 48);
		
		mTag.AddTag(tag7);
		
		BaseImage mImg1 = new BaseImage(GlobalImageMenu.ImgCharacterCostume[17], 902, 39, 0);		
		AddChild(mImg1);
		
		BaseImage mImg2 = new BaseImage(GlobalImageMenu.ImgTagBoard[5], 397, 77, 722, 2, 0);		
		AddChild(mImg2);
		
		BaseImage mImg3 = new BaseImage(GlobalImageMenu.ImgTagBoard[1], 401, 90, 718, 552, 0);		
		AddChild(mImg3);
		
		// The list board must exist before createSelectMenu fills it; allocList creates it only
		// once.
		allocList();
		
		// Backing image for the card-count text, which setCardCount places over the same
		// rectangle.
		BaseImage mImg4 = new BaseImage(GlobalImageMenu.ImgCharacterUpgrade[5], 69, 567, 256, 56, 0);		
		AddChild(mImg4);
		
		// The initial selection always uses order tag 0.
		createSelectMenu(item_tag, 0);
		
		if (type == PageDefine.CHARACTER_COSTUME) {
			GoogleTracker.sendScreen("menu_character_costume");  		
		}
		else if (type == PageDefine.CHARACTER_PET) {
			GoogleTracker.sendScreen("menu_character_pet");  
		}
	}
	
	@Override
	public void Release() {
		mMainTutorial = null;
		mMainChara = null;
		mMainCard = null;
		mPacketHandler = null;

		if (mCardOrderProc != null) {
			mCardOrderProc.release();
			mCardOrderProc = null;
		}
		
		if (mSellPriceSet != null) {
			mSellPriceSet.release();
			mSellPriceSet = null;
		}
		
		super.Release();
	}
	
	@Override
	public synchronized int Step() {
		TutorialStep();
		
		ListStep();

		return super.Step();
	}
	
	/**
	 * Registers this board with MainCard so that card changes reach onUpdateCard; the constructor
	 * does not do this, so the owner must call it.
	 */
	public void setMainCardListener() {
		if (mMainCard != null) {
			mMainCard.SetListener(this);
		}
	}
	
	@Override
	public void OnTag(BaseTag tag, int tag_index) {
		if (tag.GetUserData() == CHILD_TAG_COSTUME) {
			createSelectMenu(tag_index, nOrderTag);
		}
		else {
			createSelectMenu(nItemTag, tag_index);
		}
	}
	
	/**
	 * Rebuilds the list for the current tags; used after card data changes or after a sale.
	 */
	public void createSelectMenu() {
		createSelectMenu(nItemTag, nOrderTag);
	}

	/**
	 * Syncs both tag strips to the given indexes, stores them, derives the card type and order
	 * kind, then empties the list and refills it with the first batch. Costume categories 0 to 5
	 * map to card types 3 to 8, so category 2 gives type 5; a pet board always uses type 2. An
	 * index outside the handled cases leaves the previous type or kind in place.
	 */
	private void createSelectMenu(int item_tag, int order_tag) {
		
		// The costume tag strip is absent on non-costume boards, hence the null check.
		if (GetChild(CHILD_TAG_COSTUME) != null) {
			((BaseTag)(GetChild(CHILD_TAG_COSTUME))).SelectTag(item_tag);
		}
		
		if (GetChild(CHILD_TAG_ORDER) != null) {
			((BaseTag)(GetChild(CHILD_TAG_ORDER))).SelectTag(order_tag);
		}
		
		nItemTag = item_tag;
		nOrderTag = order_tag;
		
		if (nBoardType == PageDefine.CHARACTER_COSTUME) {
			switch (item_tag) {
			case 0:
				iOrderCardType = 3;
				break;
			case 1:
				iOrderCardType = 4;
				break;
			case 2:
				iOrderCardType = 5;
				break;
			case 3:
				iOrderCardType = 6;
				break;
			case 4:
				iOrderCardType = 7;
				break;
			case 5:
				iOrderCardType = 8;
				break;
			}
		}
		else {
			iOrderCardType = 2;
		}
		
		switch (order_tag) {
		case 0:
			iOrderKind = 1;
			break;
		case 1:
			iOrderKind = 2;
			break;
		}
		
		// The first batch covers positions 0 up to four or the card count, whichever is smaller:
		// with 2 cards it builds 0 and 1, with 10 cards it builds 0 to 3.
		iUnitMinIndex = 0;
		iUnitMaxIndex = WipiTools.MIN(4, mCardOrderProc.getCardCount(iOrderCardType));
		
		nOrderIndex = 0;		
		
		// At tutorial step 809 the list starts scrolled to index 2.
		if (mMainTutorial.getTutorialStep() == 809){
			nOrderIndex = 2;
		}
					
		// Existing units are released before setListBoard adds the new batch, so a rebuild never
		// duplicates units.
		releaseListAllUnit();
			
		setListBoard(iOrderCardType, iOrderKind);
	
		setListScrollPos(nOrderIndex);
		
		setCardCount((mCardOrderProc.getCardCount(iOrderCardType)));
	}
	
	// Adds further units to the list as it is scrolled
	private void ListStep() {
		// Takes the current scroll index, adds four positions capped at the card count, and if
		// that end lies beyond what is already built, builds only the gap. Example: 10 cards with
		// 4 built and scroll index 3 give an end of 7, so positions 4 to 6 are added and the range
		// becomes [4, 7). Scrolling back never shrinks the range.
		ListHBoard mListBoard = (ListHBoard)GetChild(CHILD_LISTBOARD);
		
		if (mListBoard != null) {
			int totalcount = mCardOrderProc.getCardCount(iOrderCardType);
			int pos = mListBoard.GetScrollPosByIndex();
						
			int pos_max = pos + 4;
			
			if (pos_max > totalcount) {
				pos_max = totalcount;
			}
			
			if (iUnitMaxIndex < pos_max) {
				iUnitMinIndex = iUnitMaxIndex;
				iUnitMaxIndex = pos_max;
				
				setListBoard(iOrderCardType, iOrderKind);
			}	
		}
	}
	
	/**
	 * Creates the horizontal list with drag scrolling and the unit layout given to SetUnit; a
	 * repeat call does nothing.
	 */
	private void allocList() {
		ListHBoard mListBoard = (ListHBoard)GetChild(CHILD_LISTBOARD);
		
		if (mListBoard == null) {
			ListHBoard newListBoard = new ListHBoard(409, 99, 699, 530);
			AddChild(newListBoard);
			newListBoard.SetUserData(CHILD_LISTBOARD);
			newListBoard.SetDragType(true);
			newListBoard.SetUnit(272, 552, 5, 0, 6, 0);
		}	
	}
	
	private void releaseListAllUnit() {
		ListHBoard mListBoard = (ListHBoard)GetChild(CHILD_LISTBOARD);
		
		if (mListBoard != null) {
			mListBoard.releaseChild();	
		}
	
	}
	
	private void setListScrollPos(int index) {
		ListHBoard mListBoard = (ListHBoard)GetChild(CHILD_LISTBOARD);
		
		if (mListBoard != null) {
			mListBoard.setScrollPosByIndex(index);
		}
	}
	
	/**
	 * Appends a CardUnit for each position in the current range for which CardOrderProc returns
	 * data; null positions are skipped. Each unit's equip button and mark follow MainChara's equip
	 * state. The second parameter receives the order kind, not a tag index.
	 */
	private void setListBoard(int order_cardtype, int order_tag) {
		
		ListHBoard mListBoard = (ListHBoard)GetChild(CHILD_LISTBOARD);
		
		if (mListBoard != null) {
			for (int i=iUnitMinIndex ; i<iUnitMaxIndex ; i++) { 
				
				CardData carddata = mCardOrderProc.getOrder(order_cardtype, order_tag, i); 
					
				if (carddata != null) {
					CardUnit unit = new CardUnit(carddata);
					mListBoard.AddUnit(unit);
					unit.SetListener(this);
					
					if (mMainChara != null) {
						boolean bEquip = mMainChara.isEquip(carddata);
						unit.setButtonEquipState(bEquip);
						unit.setSelectMark(bEquip);
						
						// Only position 0 is preselected; later batches start above 0, so this
						// happens at most once per rebuild.
						if (i == 0) {
							unit.getCard().setSelect(true);
							unit.getCard().setCardSelectEffect(true);
						}
					}
				}
				
			}
		}
	}

	/**
	 * Puts the count into loaded text slot 0 and replaces any previous count string, so repeated
	 * calls leave a single count child.
	 */
	public void setCardCount(int count) {
		String str = WipiTools.Replace(GlobalLoadText.LoadText(6, 7), 0, count);
		BaseString basestr = new BaseString(str);
		
		
		if (GetChild(CHILD_CARDCOUNT) != null) {
			GetChild(CHILD_CARDCOUNT).Release();
		}
		
		BaseStringArea str_area = new BaseStringArea(69, 567, 256, 56, basestr, 48, 25, 16777215);

		AddChild(str_area);
		str_area.SetUserData(CHILD_CARDCOUNT);
	}

	@Override
	public void onCardUnitEvent(BaseObject object, int event, int id) {
		if (object != null) {
			if (mMainTutorial.isFinishTutorial() == true) {
				Card card = ((CardUnit)object).getCard();
				
				if (card != null) {
					
					if(event == 1001 || event == 1002) {
						if(card.getSelect() == false) {
							setSelectAll(false);
							card.setSelect(true);
			 
							card.setCardSelectEffect(true);
							return;
						}
					}
				
					switch (event) {
					case 1001 :
						turnBack((CardUnit)object);
						break;
					case 1002 :
						turnFront((CardUnit)object);
						break;
					case 1003 :
						epuipCard((CardUnit)object);
						break;
					case 1004 :
						CardTokenWindowFactory makewindow = new CardTokenWindowFactory();
						AddChild(makewindow);
						makewindow.makeTokenWindow(card);
						
						break;
					case 1005 :
						QuestData quest_data = QuestData.getInstance();
						
						// A sale is refused while quests are unfinished and the card's skill count
						// equals a nonzero total from MainCard; otherwise the card ID is saved and
						// a confirm window shows the price for the card's star level.
						if (!(quest_data.isFinishQuest()) && mMainCard.getSkillTitalCount() > 0 && mMainCard.getSkillTitalCount() == card.getCardData().getSkill().getCount()) {
							//판매 불가 윈도우
							BaseString base_str = new BaseString(GlobalLoadText.LoadText(4, 2));
							
							LocalTextWindow window = new LocalTextWindow();

							AddPopupChild(window);
							window.setLocalTextWindow(base_str, 2, this);	
							window.SetUserData(POPUP_CANNOTSELLWINDOW);
						}
						else {					
							//판매 윈도우
							nCardID = card.getCardData().getID();
							
							int index;

							// Costume and pet boards use different sell text, indexes 0 and 1.
							if (nBoardType == PageDefine.CHARACTER_COSTUME) {
								index = 0;
							}
							else {
								index = 1;
							}
								
							// Star level 1 reads price entry 0, and star level 3 reads entry 2.
							PriceData price = mSellPriceSet.getPriceData(card.getCardData().getStarLevel() - 1);
							
							String str = GlobalLoadText.LoadText(4, index);
							str = WipiTools.Replace(str, 0, price.getPrice());
							
							BaseString base_str = new BaseString(str);
							
							LocalTextWindow window = new LocalTextWindow();

							AddPopupChild(window);
							window.setLocalTextWindow(base_str, 1, this);	
							window.SetUserData(POPUP_SELLWINDOW);
						}
						
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Toggles equip in MainChara at once and updates the player's socket cards, then sends packet
	 * 11400 with the equip state from before the toggle and the card ID. The unit's button and
	 * marks are not changed here; onPacket updates them when the reply arrives, and the progress
	 * bar stays until onPacket or onErrorPacket stops it.
	 */
	public void epuipCard(CardUnit unit) {
		if (unit != null && unit.getCard() != null) {
			CardData card = unit.getCard().getCardData();
			int id = card.getID();
			// The card type from MainCard is the slot value passed to MainChara's remove and
			// equip.
			byte type = mMainCard.getTypeByID(id);
			
			boolean bEquip = mMainChara.isEquip(id);
			
			if (bEquip == true) {
				mMainChara.remove(type);
			}
			else {
				mMainChara.equip(type, id);
			}
			
			mMainChara.setPlayerSocketCard();
		
			mPacketHandler.setPacket(11400);
			mPacketHandler.addPacket(bEquip);
			mPacketHandler.addPacket(id);
			
			mPacketHandler.send(this);
				
			MainGame.startProgressBar(8);
		}
	}
	
	/**
	 * Flips a front-facing card to its back, turns its touch effect off, sets every unit's state
	 * to false and then this one's to true, and locks list scrolling while the back is shown. A
	 * card already on its back is left alone.
	 */
	public void turnBack(CardUnit unit) {
		Card card = unit.getCard();
		
		if (card.isFront() == true) {
			card.setTurn();
			card.setCardTouchEffect(false);
			setStateAll(false);
			unit.setState(true);
			unit.doState(true);
			
			((ListHBoard)(GetChild(CHILD_LISTBOARD))).setScrollLock(true);	
		
		}
	}
	
	/**
	 * Reverse of turnBack: only a back-facing card flips. It is reselected, every unit gets state
	 * true again and scrolling is unlocked.
	 */
	public void turnFront(CardUnit unit) {
		Card card = unit.getCard();
		if (card.isFront() == false) {
			card.setTurn();
			card.setSelect(true);
			card.setCardSelectEffect(true);
			card.setCardTouchEffect(true);
			setStateAll(true);
			((ListHBoard)(GetChild(CHILD_LISTBOARD))).setScrollLock(false);
		}
	}
	
	/**
	 * Linear search by card ID. Units are fetched with keys 1 up to the list's child count; null
	 * results are skipped, and null is returned when nothing matches.
	 */
	private CardUnit getCardUnitByID(int id) {
		ListHBoard mListBoard = (ListHBoard)GetChild(CHILD_LISTBOARD);
		
		if (mListBoard != null) {
			int count = mListBoard.GetChildCount();
			
			for (int i=0;i<count;i++) {
				CardUnit unit = (CardUnit)mListBoard.GetChild(i + 1);
				
				if (unit != null && unit.getID() == id) {
					return unit;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Sets the equip button and mark on every unit of the given card type; onPacket clears them so
	 * that only one unit of a type shows as equipped.
	 */
	private void setAllButtonEquipState(byte type, boolean bEquip) {
		ListHBoard mListBoard = (ListHBoard)GetChild(CHILD_LISTBOARD);
		
		if (mListBoard != null) {
			int count = mListBoard.GetChildCount();
			
			for (int i=0;i<count;i++) {
				CardUnit unit = (CardUnit)mListBoard.GetChild(i + 1);
				
				if (unit != null && unit.getType() == type) {
					unit.setButtonEquipState(bEquip);
					unit.setSelectMark(bEquip);
				}
			}
		}
	}
	
	/**
	 * Selection and select effect always change together, for every unit.
	 */
	private void setSelectAll(boolean select) {
		ListHBoard mListBoard = (ListHBoard)GetChild(CHILD_LISTBOARD);
		
		if (mListBoard != null) {
			int count = mListBoard.GetChildCount();
			
			for (int i=0;i<count;i++) {				
				CardUnit unit = (CardUnit)mListBoard.GetChild(i + 1);				
				
				if (unit != null && unit.getCard() != null) {
					unit.getCard().setSelect(select);
					unit.getCard().setCardSelectEffect(select);
				}
			}
		}
	}
	
	/**
	 * Applies one state to every unit; turnBack passes false and turnFront passes true.
	 */
	private void setStateAll(boolean state) {
		ListHBoard mListBoard = (ListHBoard)GetChild(CHILD_LISTBOARD);
		
		if (mListBoard != null) {
			int count = mListBoard.GetChildCount();
			
			for (int i=0;i<count;i++) {
				CardUnit unit = (CardUnit)mListBoard.GetChild(i + 1);
				if (unit != null && unit.getCard() != null) {
					unit.setState(state);
					unit.doState(state);
				}
			}
		}
	}
	
	@Override
	public void onGlobalTextWindowClose(BaseObject object, boolean ok) {
		switch (object.GetUserData()) {
		case POPUP_SELLWINDOW :
			
			if (ok == true) {				
				// The card is read before removal because its type and star level are still needed
				// afterwards.
				CardData card = mMainCard.getCardData(nCardID);
				
				GoogleTracker.sendCardTracker(card.getType(), card.getStarLevel(), false);
										
				if (mMainChara.isEquip(nCardID)) {
					mMainChara.remove(card.getType());
					mMainChara.setPlayerSocketCard();
				}
				
				boolean res = mMainCard.removeByID(nCardID);
				
				if (res == true) {
					PriceData price = mSellPriceSet.getPriceData(card.getStarLevel() - 1);
					
					AssetHandler asset = AssetHandler.getInstance();
					boolean calAsset = asset.calAsset(price.getPriceType(), price.getPrice());
					
					if (calAsset == true) {
						mPacketHandler.setPacket(10500);
						mPacketHandler.addPacket(price.getPriceType());
						mPacketHandler.addPacket(price.getPrice());
							
						mPacketHandler.send(this);
							
						MainGame.startProgressBar(9);
					}
					
					GoogleTracker.sendGetItem("coin_sellcard", price.getPrice());  
				}
			}
			break;
		case POPUP_CANNOTSELLWINDOW :
			break;
		}
	}
	
	@Override
	public void onGlobalTextButtonTouch(BaseObject object, boolean ok) {		
		GlobalSoundMenu.playSound(R.raw.menu_select);
	}

	@Override
	public void onUpdateCard(Object object) {		
		createSelectMenu();
		((ListHBoard)(GetChild(CHILD_LISTBOARD))).setScrollLock(false);
	}
	
	@Override
	public void onPacket(int packet_id, ByteQueue queue) {
		switch (packet_id) {
		case 10500 :
			MainGame.stopProgressBar();
				
			if(queue != null) {	
				int price_type = queue.GetInt();
				int price = queue.GetInt();
				
				GetScreenXYWHi();
				
				String str = GlobalLoadText.LoadText(5, 8);
				str = WipiTools.Replace(str, 0, PriceDefine.getString(price_type));
				str = WipiTools.Replace(str, 1, price);
				
				BaseAlarmBox box = new BaseAlarmBox(-9999, -9999, -9999, -9999, 2000L, 
						new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND), 
						new GlobalMessageWindowBoard(0, 0, 0, 0), 
						str, 30);
					
				
				AddChild(box);
				
				createSelectMenu();
				((CharaBoardHandler)GetChild(CHILD_CHARA)).setChara(0, mMainChara.getCharacterData());
				((ListHBoard)(GetChild(CHILD_LISTBOARD))).setScrollLock(false);
			
				setCardCount(mCardOrderProc.getCardCount(iOrderCardType));
			}	
			
			break;
		case 11400 :
			MainGame.stopProgressBar();
				
			boolean bEquip = queue.GetBoolean();
			int id = queue.GetInt();
			
			CardUnit unit = getCardUnitByID(id);
			
			if (unit != null) {
				
				if (bEquip == true) {
					unit.setButtonEquipState(false);
					unit.setSelectMark(false);
				}
				else {
					setAllButtonEquipState(unit.getType(), false);
					
					unit.setButtonEquipState(true);
					unit.setSelectMark(true);
				}
			}
				
			// Equip numbers in MainCard are refreshed from the socket card IDs after every equip
			// reply.
			if (mMainCard != null && mMainChara != null) {
				mMainCard.setEquipNum(mMainChara.getSocketCardID(), 6);
			}
			
			if ((CharaBoardHandler)GetChild(CHILD_CHARA) != null && mMainChara != null) {
				((CharaBoardHandler)GetChild(CHILD_CHARA)).setChara(0, mMainChara.getCharacterData());
			}
			
			// Tutorial steps 404, 405, 609 and 809 advance only here, after the equip round trip
			// started in onTutorialSceneEnd completes.
			if (mMainTutorial != null) {				
				switch(mMainTutorial.getTutorialStep()) {
				case 404 : 
				case 405 : 
				case 609 : 
				case 809 : 
					mMainTutorial.setTutorialNextStep();
				
					break;
				}
			}
				
			break;
		}
	}
	
	@Override
	public void onErrorPacket(int packet_id, ByteQueue queue) {
		MainGame.stopProgressBar();
	}

	/**
	 * Runs every frame but acts only while isTutorialSet is false. Each handled step adds one
	 * tutorial scene to the top parent, with talk text and a focus spot, then sets the flag so the
	 * scene is built only once. Steps without a case do nothing.
	 */
	public void TutorialStep() {
		
		if (mMainTutorial.isTutorialSet() == false) {
			
			ListHBoard board = (ListHBoard)GetChild(CHILD_LISTBOARD);
			
			String mText;
			
			switch (mMainTutorial.getTutorialStep()) { 
			case 404 :
				GlobalTutorialScene scene = new GlobalTutorialScene(this);
				GetTopParent().AddPopupChild(scene);			
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
				
				mText = GlobalLoadText.LoadText(18, 5);
				
				scene.AddEvent_Talk(mText, true);
				
				scene.AddEvent_Focus(PageDefine.getRateX(825), PageDefine.getRateY(650), 220.0F, true, true);
				scene.NextEvent();

				mMainTutorial.setTutorialSet(true);
				break;
			case 405 :
				scene = new GlobalTutorialScene(this);
				
				GetTopParent().AddPopupChild(scene);			
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
				
				mText = GlobalLoadText.LoadText(18, 6);
				
				scene.AddEvent_Talk(mText, true);
				
				scene.AddEvent_Focus(PageDefine.getRateX(550), PageDefine.getRateY(650), 220.0F, true, true);
				scene.NextEvent();

				mMainTutorial.setTutorialSet(true);
				break;
			// Steps 609 and 1006 show only a focus spot, with no talk text.
			case 609 : 
				scene = new GlobalTutorialScene(this);
				
				GetTopParent().AddPopupChild(scene);							
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				
				scene.AddEvent_Focus(PageDefine.getRateX(550), PageDefine.getRateY(650), 220.0F, true, true);
				
				scene.NextEvent();

				mMainTutorial.setTutorialSet(true);
				
				break;
			case 809 : 
				scene = new GlobalTutorialScene(this);
				
				GetTopParent().AddPopupChild(scene);							
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
				
				mText = GlobalLoadText.LoadText(18, 23);
				
				scene.AddEvent_Talk(mText, true);
				
				scene.AddEvent_Focus(PageDefine.getRateX(965), PageDefine.getRateY(650), 220.0F, true, true);
				scene.NextEvent();

				mMainTutorial.setTutorialSet(true);				
				break;
			case 1006 :
				scene = new GlobalTutorialScene(this);
				
				GetTopParent().AddPopupChild(scene);	
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
			
				scene.AddEvent_Focus(PageDefine.getRateX(490), PageDefine.getRateY(730), 140.0F, true, true);
				scene.NextEvent();

				mMainTutorial.setTutorialSet(true);
				break;
			case 1010 :
				scene = new GlobalTutorialScene(this);
				
				GetTopParent().AddPopupChild(scene);	
				scene.SetUserData(PageDefine.PAGE_TUTORIAL);
				scene.set();
				scene.AddEvent_FocusOff(false);
				
				mText = GlobalLoadText.LoadText(18, 36);
				
				scene.AddEvent_Talk(mText, true);
				
				scene.AddEvent_Focus(PageDefine.getRateX(555), PageDefine.getRateY(400), 400.0F, true, true);
				
				scene.NextEvent();

				mMainTutorial.setTutorialSet(true);
				break;
			}
		}
	}

	@Override
	public void onTutorialSceneEvent(TutorialScene tutorialscene, int eventstep) {	
	}

	@Override
	public void onTutorialSceneEnd(TutorialScene tutorialscene) {
		
		if (mMainTutorial.isTutorialTouch() == false) {
		
			switch(mMainTutorial.getTutorialStep()) {
			case 404 : 		
				mMainTutorial.setTutorialTouch(true);
				
				// Step 404 uses list key 2, step 809 uses key 3, and the other steps use key 1.
				CardUnit unit = (CardUnit)(((ListHBoard)GetChild(CHILD_LISTBOARD)).GetChild(2));
				
				epuipCard(unit);
				
				break;
			case 405 :
				mMainTutorial.setTutorialTouch(true);
				
				ListHBoard mListBoard = (ListHBoard)GetChild(CHILD_LISTBOARD);
				CardUnit unit1 = (CardUnit)mListBoard.GetChild(1);
				
				epuipCard(unit1);
				
				break;
			case 609 :
				mMainTutorial.setTutorialTouch(true);
				ListHBoard mListBoard1 = (ListHBoard)GetChild(CHILD_LISTBOARD);

				CardUnit unit2 = (CardUnit)mListBoard1.GetChild(1);
	
				epuipCard(unit2);
				
				break;
				
			case 809 : 
				mMainTutorial.setTutorialTouch(true);
				CardUnit unit3 = (CardUnit)(((ListHBoard)GetChild(CHILD_LISTBOARD)).GetChild(3));
				
				epuipCard(unit3);
				
				break;				
			case 1006 :
				mMainTutorial.setTutorialTouch(true);
				
				ListHBoard mListBoard2 = (ListHBoard)GetChild(CHILD_LISTBOARD);

				CardUnit unit4 = (CardUnit)mListBoard2.GetChild(1);
				
				CardTokenWindowFactory makewindow = new CardTokenWindowFactory();
				AddChild(makewindow);
				makewindow.makeTokenWindow(unit4.getCard());
			
				mMainTutorial.setTutorialNextStep();
				
				break;
			case 1010 :
				mMainTutorial.setTutorialTouch(true);
				
				ListHBoard mListBoard4 = (ListHBoard)GetChild(CHILD_LISTBOARD);

				CardUnit unit6 = (CardUnit)mListBoard4.GetChild(1);
				turnBack(unit6);
			
				mMainTutorial.setTutorialNextStep();			
				
				break;
			}
			
			if (tutorialscene != null) {
				tutorialscene.Release();
			}
		}
	}

	@Override
	public void onTutorialSceneSkip(TutorialScene tutorialscene) {
		MainGame mg = (MainGame)GetTopParent();
		
		if(mg != null) {
			mg.onBackPressed();
			mg.stepQuitWindow();
		}
	}
	@Override
	public void onTutorialSceneDrawStart(Gl2dDraw gl2ddraw) {}	
	@Override
	public void onTutorialSceneDrawEnd(Gl2dDraw gl2ddraw) {}
}
