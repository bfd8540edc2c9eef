/*
 * A shop window with a tab bar and a horizontally scrolling list. Each tab fills the list with
 * LotteryUnit entries taken from its own PriceSet. Touching a tab rebuilds the list only when the
 * tab actually changes. Each frame, Step shows or removes badges based on mail counts of certain
 * types, then runs the tutorial popups. Units report back through onLotteryUnitEvent, which can
 * open a result alarm or close the window. When the result alarm times out on the coin tab, the
 * list switches to the second run of coin prices and a banner is drawn beside it.
 */
package com.alrevio.aceoftennis.page.menu.social;

import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalDarkBackground;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalMainWindow;
import com.alrevio.aceoftennis.page.menu.mainmenu.character.CardTokenWindowFactory;
import com.alrevio.aceoftennis.page.menu.price.PriceDataHandler;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;
import com.alrevio.aceoftennis.page.menu.price.PriceSet;

import global.GlobalBaseWindow;
import global.GlobalBaseWindowListener;
import global.GlobalLoadText;
import global.GlobalMessageWindowBoard;
import global.GlobalTextWindowListener;

import tools.BaseAlarmBox;
import tools.BaseAlarmBoxListener;
import tools.BaseButton;
import tools.BaseImage;
import tools.BaseString;
import tools.BaseTag;
import tools.BaseTagListener;
import tools.BaseTagSet;
import tools.Debug;
import tools.ListHBoard;
import tools.Place;
import tools.PlaceStack;
import tools.SysTime;

/**
 * Implements every callback interface itself, so tab touches, unit events, window close, tutorial
 * scenes, text popups, packet replies and alarm time-outs all arrive on this same object.
 */
public class LotteryWindow extends LocalMainWindow implements BaseTagListener, LotteryUnitListener, GlobalBaseWindowListener,
				TutorialSceneListener, GlobalTextWindowListener, PacketHandlerListener ,BaseAlarmBoxListener
{
	private final static String LOG_TAG = "LotteryWindow";

	/**
	 * Event codes that a LotteryUnit passes to onLotteryUnitEvent; any other value is ignored by
	 * the switch there.
	 */
	public static final int EVENT_FULLCARD = 2018;
	public static final int EVENT_FULLTOKEN = 2019;
	public static final int EVENT_CLOSE = 2020;
	public static final int EVENT_RESULT_SUCCESS = 2021;
	
	/**
	 * Both values give the full layout: six tabs, a draggable list and the mail badges in Step.
	 * Any other value gets a tag count of 1 with no tag sets added, and createTagMenu adds no
	 * units to the list.
	 */
	public final static int WINDOW_NORMAL = 0;
	public final static int WINDOW_NORMAL_ITEM = 3;
	
	/**
	 * User-data keys set on children so they can be found later with GetChild. POPUP_ASK_CLOSE is
	 * the key matched in onGlobalTextButtonTouch.
	 */
	private final static int CHILD_TAG = 1001;
	private final static int CHILD_LISTBOARD = 1012;
	private final static int CHILD_COSTUMEMARK = 1013;
	private final static int CHILD_PETMARK = 1014;
	private final static int CHILD_TOKENMARK = 1015;
	private final static int POPUP_ASK_CLOSE = 1016;
	private final static int CHILD_COSTUMEMARK_PREMIUM = 1017;
	
	private final static int CHILD_MORE_BOARD = 1018;
	private final static int CHILD_MORE_TEXT = 1019;
	
	/**
	 * Chooses which half of the coin price data the coin tab shows.
	 */
	private final static int SALETYPE_FIRST = 1;
	private final static int SALETYPE_ONEMORE = 2;
	
	private final static int TAG_X = 50;
	private final static int TAG_Y = 24;
	private final static int TAG_W = 900;
	private final static int TAG_H = 70;
	
	/**
	 * Tab indices. They must match the order of the AddTag calls in the constructor and the
	 * branches in createTagMenu.
	 */
	public final static int TAG_GOLDBAR = 0;
	public final static int TAG_COIN = 1;
	public final static int TAG_COSTUME = 2;
	public final static int TAG_PET = 3;
	public final static int TAG_TOKEN = 4;
	public final static int TAG_EXPUP = 5;
	
	/**
	 * Cell size handed to the list board through SetUnit.
	 */
	public final static int LOTTERYUNIT_WIDTH = 401;
	public final static int LOTTERYUNIT_HEIGHT = 542;
	
	public static final int LOTTERYLEVEL_NORMAL = 1;
	public static final int LOTTERYLEVEL_PREMIUM = 2;
	
	private final static int GOTO_CHARACTER = 1;
	
	/**
	 * Set once in the constructor and checked wherever the layout differs between window types.
	 */
	private int iLottyerWindowType;
	
	private MainMail mMainMail;
	private MainTutorial mMainTutorial;

	/**
	 * Starts as SALETYPE_FIRST and is changed to SALETYPE_ONEMORE only in OnAlarmBoxTimeOver.
	 * Nothing shown here sets it back.
	 */
	private int iSaleType;
	
	/**
	 * Set to true in the constructor. It is the only gate checked by createBossTicketMessage.
	 */
	private boolean bBossContinueTicket;
	
	/**
	 * Each is allocated in the constructor and released in Release. The coin set is not shown
	 * directly; createTagMenu copies six of its entries into a new set.
	 */
	private PriceSet mCostumePriceSet;
	private PriceSet mPetPriceSet;
	private PriceSet mTokenPriceSet;
	private PriceSet mExpUpPriceSet;
	private PriceSet mGoldBarPriceSet;
	private PriceSet mCoinPriceSet;
	
	/**
	 * Index of the tab currently built. A value of -1 means none, which forces the next
	 * createTagMenu call to rebuild.
	 */
	private int nLotteryType;

	/**
	 * Builds the tab bar, background, price sets and list in that order, then shows tab 0. The
	 * list must exist before createTagMenu runs, because that method looks it up by
	 * CHILD_LISTBOARD.
	 */
	public LotteryWindow(int x, int y, int w, int h, int window_type)
	{
		super(x, y, w, h, 0, 0, 0, 0);

		iLottyerWindowType = window_type;
		mMainMail = MainMail.getInstance();
		mMainTutorial = MainTutorial.getInstance();
		
		iSaleType = SALETYPE_FIRST;
		
		BaseTag mTag = new BaseTag(TAG_X, TAG_Y, TAG_W, TAG_H);
		AddChild(mTag);
		mTag.SetUserData(CHILD_TAG);
		
		if(iLottyerWindowType == WINDOW_NORMAL || iLottyerWindowType == WINDOW_NORMAL_ITEM)
			mTag.SetTagCount(6);
		else			
			mTag.SetTagCount(1);
		
		mTag.SetListener(this);
		
		// The game-time day is worked out and only written to the log.
		long now_time = MainTime.getInstance().getGameTime().getTime();
		int day = SysTime.getDay(now_time);
		
		Debug.Log("TEST", "day = " + day);
		bBossContinueTicket = true;
		
		if(iLottyerWindowType == WINDOW_NORMAL || iLottyerWindowType == WINDOW_NORMAL_ITEM)
		{
			BaseTagSet tag;
			
			// All six tabs share the same on and off images and differ only in their label image.
			// The position of each AddTag call becomes the tab index used by OnTag.
			tag = new BaseTagSet(GlobalImageMenu.ImgLotteryWindow[1], GlobalImageMenu.ImgLotteryWindow[2], null, 150, 70, 10);
			tag.setTextOffImage(GlobalImageMenu.ImgLotteryWindow[46], 75, 35, 105, 26, 48);
			mTag.AddTag(tag);
			
			tag = new BaseTagSet(GlobalImageMenu.ImgLotteryWindow[1], GlobalImageMenu.ImgLotteryWindow[2], null, 150, 70, 10);
			tag.setTextOffImage(GlobalImageMenu.ImgLotteryWindow[47], 75, 35, 53, 26, 48);
			mTag.AddTag(tag);
			
			tag = new BaseTagSet(GlobalImageMenu.ImgLotteryWindow[1], GlobalImageMenu.ImgLotteryWindow[2], null, 150, 70, 10);
			tag.setTextOffImage(GlobalImageMenu.ImgLotteryWindow[3], 75, 35, 104, 26, 48);
			mTag.AddTag(tag);
			
			tag = new BaseTagSet(GlobalImageMenu.ImgLotteryWindow[1], GlobalImageMenu.ImgLotteryWindow[2], null, 150, 70, 10);
			tag.setTextOffImage(GlobalImageMenu.ImgLotteryWindow[4], 75, 35, 104, 26, 48);
			mTag.AddTag(tag);
			
			tag = new BaseTagSet(GlobalImageMenu.ImgLotteryWindow[1], GlobalImageMenu.ImgLotteryWindow[2], null, 150, 70, 10);
			tag.setTextOffImage(GlobalImageMenu.ImgLotteryWindow[5], 75, 35, 104, 26, 48);
			mTag.AddTag(tag);
			
			tag = new BaseTagSet(GlobalImageMenu.ImgLotteryWindow[1], GlobalImageMenu.ImgLotteryWindow[2], null, 150, 70, 10);
			tag.setTextOffImage(GlobalImageMenu.ImgLotteryWindow[25], 75, 35, 104, 26, 48);
			mTag.AddTag(tag);
		}
		
		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[0], 12, 82, w-24, 570, 0);
		AddChild(mImg);

		// Each category gets its own PriceSet from a numeric catalog id.
		PriceDataHandler mPriceHandler = new PriceDataHandler();
		mCostumePriceSet = mPriceHandler.allocPriceData(7);
		mPetPriceSet = mPriceHandler.allocPriceData(6);
		mTokenPriceSet = mPriceHandler.allocPriceData(8);
		mExpUpPriceSet = mPriceHandler.allocPriceData(30);
		mGoldBarPriceSet = mPriceHandler.allocPriceData(2);
		mCoinPriceSet = mPriceHandler.allocPriceData(3);
		
		// The list sits inside the background image and is 34 pixels narrower than it.
		ListHBoard mList = new ListHBoard(29, 96, w-24-34, 542);
		mList.SetUserData(CHILD_LISTBOARD);
		AddChild(mList);
		
		if(iLottyerWindowType == WINDOW_NORMAL || iLottyerWindowType == WINDOW_NORMAL_ITEM)
		{
			mList.SetDragType(true);
		}
		mList.SetUnit(LOTTERYUNIT_WIDTH, LOTTERYUNIT_HEIGHT, 0, 0, 8, 0);

		// Must differ from 0 so that the createTagMenu(0) call below passes its change check and
		// fills the list.
		nLotteryType = -1;
		
		createTagMenu(0);
		
		SetListener(this);
	}

	/**
	 * Drops the singleton references, releases each price set once and nulls it, so a repeated
	 * call skips them, then hands off to the base class.
	 */
	public void Release()
	{
		mMainTutorial = null;
		mMainMail = null;

		if(mCostumePriceSet != null)
		{
			mCostumePriceSet.release();
			mCostumePriceSet = null;
		}
		if(mPetPriceSet != null)
		{
			mPetPriceSet.release();
			mPetPriceSet = null;
		}
		if(mTokenPriceSet != null)
		{
			mTokenPriceSet.release();
			mTokenPriceSet = null;
		}
		if(mExpUpPriceSet != null)
		{
			mExpUpPriceSet.release();
			mExpUpPriceSet = null;
		}
		if(mGoldBarPriceSet != null)
		{
			mGoldBarPriceSet.release();
			mGoldBarPriceSet = null;
		}
		if(mCoinPriceSet != null)
		{
			mCoinPriceSet.release();
			mCoinPriceSet = null;
		}
		
		super.Release();
	}
	
	/**
	 * Every tab touch is routed to createTagMenu. Touching the tab that is already open rebuilds
	 * nothing.
	 */
	@Override
	public void OnTag(BaseTag tag, int tag_index)
	{
		createTagMenu(tag_index);
	}

	/**
	 * Saves the old index in nPrevType and acts only when the index changed. On a change it
	 * removes the banner, highlights the tab, empties the list and refills it. Example: on the
	 * coin tab with iSaleType == SALETYPE_ONEMORE, unit 2 gets coin entry 6+2 = 8.
	 */
	private void createTagMenu(int tag_index)
	{
		GetScreenXYWHi();

		nPrevType = nLotteryType;
		nLotteryType = tag_index;

		if(nLotteryType != nPrevType)
		{
			
			// Any tab change removes the banner images drawn by allocMoreMessage or
			// createBossTicketMessage.
			releaseBossTicketMessage();
			
			// Single-tab window types always highlight tab 0, whatever index was passed in.
			if(iLottyerWindowType == WINDOW_NORMAL || iLottyerWindowType == WINDOW_NORMAL_ITEM)
			{
				((BaseTag)GetChild(CHILD_TAG)).SelectTag(nLotteryType);
				
			}
			else
			{
				((BaseTag)GetChild(CHILD_TAG)).SelectTag(0);
			}
			
			ListHBoard mList = (ListHBoard)GetChild(CHILD_LISTBOARD);
			if(mList != null)
			{
				// Old units are removed before refilling, so switching tabs never stacks entries.
				mList.deleteAllUnit();
				
				PriceSet mPriceSet = null;
				
				if(iLottyerWindowType == WINDOW_NORMAL || iLottyerWindowType == WINDOW_NORMAL_ITEM)
				{
					if(nLotteryType == TAG_GOLDBAR)
					{
						mPriceSet = mGoldBarPriceSet;
					}
					else if(nLotteryType == TAG_COIN)
					{
						// coin entries are stored as two runs of 6: first sale, then the one-more sale
						int count = 6;
						mPriceSet = new PriceSet(count);
						
						if(iSaleType == SALETYPE_FIRST)
							for(int i=0; i<count; i++)
								mPriceSet.set(i, mCoinPriceSet.getPriceData(i));
						else if(iSaleType == SALETYPE_ONEMORE)
							for(int i=0; i<count; i++)
								mPriceSet.set(i, mCoinPriceSet.getPriceData(count+i));
					}
					else if(nLotteryType == TAG_COSTUME)
					{
						mPriceSet = mCostumePriceSet;
					}
					else if(nLotteryType == TAG_PET)
					{
						mPriceSet = mPetPriceSet;
					}
					else if(nLotteryType == TAG_TOKEN)
					{
						mPriceSet = mTokenPriceSet;
					}
					else if(nLotteryType == TAG_EXPUP)
					{
						mPriceSet = mExpUpPriceSet;
					}

					// The coin tab is fixed at 6 to match its temporary set. An index with no
					// matching set leaves mPriceSet null and count 0, so the list stays empty.
					int count = 0;
					if(mPriceSet != null)
					{
						if(nLotteryType == TAG_COIN)
							count = 6;
						else
							count = mPriceSet.getCount();
					}
					
					for(int i=0; i<count; i++)
					{
						// Each unit gets the tab type, its position and one price entry. It is
						// wired to report back through onLotteryUnitEvent.
						LotteryUnit unit = new LotteryUnit(nLotteryType, i, mPriceSet.getPriceData(i), null, false, false);
						mList.AddUnit(unit);
						unit.SetListener(this);
						
						unit.setWindowType(iLottyerWindowType);
					}				
					// Scrolls back to the first unit after every rebuild.
					mList.setScrollPosByIndex(0);
				}
			}
			
			// Only the costume, pet and token tabs send a screen view to the tracker.
			if(nLotteryType == TAG_COSTUME)
			{
				GoogleTracker.sendScreen("menu_shop_costume");
			}
			else if(nLotteryType == TAG_PET)
			{
				GoogleTracker.sendScreen("menu_shop_pet");
			}
			else if(nLotteryType == TAG_TOKEN)
			{
				GoogleTracker.sendScreen("menu_shop_token");
			}
		}		
	}
	
	/**
	 * Releases whichever of the two banner images currently exist. It is safe to call when neither
	 * exists.
	 */
	private void releaseBossTicketMessage()
	{
		if(GetChild(CHILD_MORE_BOARD) != null)
			GetChild(CHILD_MORE_BOARD).Release();
		
		if(GetChild(CHILD_MORE_TEXT) != null)
			GetChild(CHILD_MORE_TEXT).Release();
	}
	
	/**
	 * Draws the board at (-104, 387) and the text at (-97, 408). Both move between x and x+15 at
	 * the same y. Earlier copies are released first, so only one of each stays attached.
	 */
	private void createBossTicketMessage()
	{
		if(bBossContinueTicket)
		{
			int x = -94 - 10;
			int y = 348 + 39;
			
			if(GetChild(CHILD_MORE_BOARD) != null)
				GetChild(CHILD_MORE_BOARD).Release();
			
			int img_w = 246;
			int img_h = 145;
			
			BaseImage img = new BaseImage(GlobalImageMenu.ImgLotteryResult[15], x, y, img_w, img_h, 0);
			AddChild(img);
			img.SetUserData(CHILD_MORE_BOARD);

			img.SetDynamicMove(0, 10, 0, 1, -1, x, y, x+15, y);
			
			if(GetChild(CHILD_MORE_TEXT) != null)
				GetChild(CHILD_MORE_TEXT).Release();
			
			int img_index = 25;
			img_w = 219;
			img_h = 102;
			
			x += 7;
			y += 21;
			
			BaseImage img2 = new BaseImage(GlobalImageMenu.ImgLotteryResult[img_index], x, y, img_w, img_h, 0);
			AddChild(img2);
			img2.SetUserData(CHILD_MORE_TEXT);

			img2.SetDynamicMove(0, 10, 0, 1, -1, x, y, x+15, y);
		}
	}

	/**
	 * Any button closes the window. BackPress also calls this with null.
	 */
	@Override
	public void OnButtonClick(BaseButton btn) 
	{
		closeWindow();
	}
	
	/**
	 * nCloseType is set to 1 only by EVENT_FULLCARD, and onGlobalBaseWindowClose reads it.
	 * nPrevType is used only inside createTagMenu for the change check.
	 */
	private int nCloseType;
	private int nPrevType;

	@Override
	public void onLotteryUnitEvent(LotteryUnit object, int event)
	{
		switch(event)
		{
		case EVENT_FULLCARD:
			nCloseType = 1;
			closeWindow();
			break;
		case EVENT_FULLTOKEN:
			// Opens the token window as a child of this window. This window stays open.
			CardTokenWindowFactory window = new CardTokenWindowFactory();
			AddChild(window);
			window.makeTokenWindow(null);
			break;
		case EVENT_CLOSE:
			Debug.Log(LOG_TAG, "CCC");
			closeWindow();
			break;
		case EVENT_RESULT_SUCCESS:
			makePurchaseResultWindow();
			break;
		}
	}


	/**
	 * When the close was caused by EVENT_FULLCARD, goes to the character page: the pet tag if the
	 * pet tab was open, otherwise the costume tag. The window always releases itself at the end.
	 */
	@Override
	public void onGlobalBaseWindowClose(GlobalBaseWindow object)
	{
		/* 카드 인벤토리로 이동한다. */
		if(nCloseType == 1)
		{
			PlaceStack mPlacestack = PlaceStack.getInstance();
			Place place = mPlacestack.peekPlace();
			
			int tag = PageDefine.CHARACTER_COSTUME;
			
			if(nLotteryType == TAG_PET)
			{
				tag = PageDefine.CHARACTER_PET;
			}
			
			// If the top place is not the character menu, that menu is opened. Otherwise only its
			// tab is switched.
			if(place.getSubMenu() != PageDefine.MENU_CHARACTER)
			{
				((MainGame)GetTopParent()).onMainMenuEvent(this, PageDefine.MENU_CHARACTER, tag, 0, 0);	
			}
			else
			{
				((MainGame)GetTopParent()).createTagMenu(tag, 0);	
			}
		}
		
		Release();
	}


	/**
	 * Keeps three badges in step with mail counts. For each badge, two mail types are added
	 * together: a positive sum creates the badge, and a sum of 0 releases it.
	 */
	@Override
	public synchronized int Step()
	{
		if(iLottyerWindowType == WINDOW_NORMAL || iLottyerWindowType == WINDOW_NORMAL_ITEM)
		{
			/* 코스튬 가챠 */
			int count = mMainMail.getCountByType((byte)7)
				+ mMainMail.getCountByType((byte)32);
			
			if(count > 0)
			{
				// The first frame with a positive count only creates the badge. Later frames shake
				// it every 50th frame, turning left or right with a 50 percent chance, and flash
				// its colour.
				if(GetChild(CHILD_COSTUMEMARK) == null)
				{
					BaseImage img = new BaseImage(GlobalImageMenu.ImgSocialIcon[12], 450, 4, 68, 69, 0);
					AddChild(img);
					img.SetUserData(CHILD_COSTUMEMARK);
				}
				else if(GetFrame() % 50 == 0)
				{
					((BaseImage)GetChild(CHILD_COSTUMEMARK)).SetDynamicRotate(0, 20, 2, 1, 0, WipiRand.CheckPercent(50) ? 2000 : -2000 , 0f);					
					((BaseImage)GetChild(CHILD_COSTUMEMARK)).SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0f, 0f, 0f);
				}
			}
			else if(count == 0 && GetChild(CHILD_COSTUMEMARK) != null)
			{
				GetChild(CHILD_COSTUMEMARK).Release();
			}
			
			/* 펫 가챠 */
			count = mMainMail.getCountByType((byte)6)
				+ mMainMail.getCountByType((byte)33);
			
			if(count > 0)
			{
				if(GetChild(CHILD_PETMARK) == null)
				{
					BaseImage img = new BaseImage(GlobalImageMenu.ImgSocialIcon[12], 600, 4, 68, 69, 0);
					AddChild(img);
					img.SetUserData(CHILD_PETMARK);
				}
				else if(GetFrame() % 50 == 0)
				{
					((BaseImage)GetChild(CHILD_PETMARK)).SetDynamicRotate(0, 20, 2, 1, 0, WipiRand.CheckPercent(50) ? 2000 : -2000 , 0f);					
					((BaseImage)GetChild(CHILD_PETMARK)).SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0f, 0f, 0f);
				}
			}
			else if(count == 0 && GetChild(CHILD_PETMARK) != null)
			{
				GetChild(CHILD_PETMARK).Release();
			}

			/* 토큰 가챠 */
			count = mMainMail.getCountByType((byte)8) 
			+ mMainMail.getCountByType((byte)34);
			
			if(count > 0)
			{
				if(GetChild(CHILD_TOKENMARK) == null)
				{
					BaseImage img = new BaseImage(GlobalImageMenu.ImgSocialIcon[12], 750, 4, 68, 69, 0);
					AddChild(img);
					img.SetUserData(CHILD_TOKENMARK);
				}
				else if(GetFrame() % 50 == 0)
				{
					((BaseImage)GetChild(CHILD_TOKENMARK)).SetDynamicRotate(0, 20, 2, 1, 0, WipiRand.CheckPercent(50) ? 2000 : -2000 , 0f);					
					((BaseImage)GetChild(CHILD_TOKENMARK)).SetDynamicColorAdd(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0f, 0f, 0f);
				}
			}
			else if(count == 0 && GetChild(CHILD_TOKENMARK) != null)
			{
				GetChild(CHILD_TOKENMARK).Release();
			}
		}

		// Runs the tutorial check before the base step each frame.
		TutorialStep();
		
		return super.Step();
	}
	
	/**
	 * Called every frame. The isTutorialSet flag stops a new scene being built on every frame.
	 * Steps 601 and 603 show a text line and then a focus, while 1002 and 1004 show only a focus.
	 * Any other step does nothing.
	 */
	public void TutorialStep()
	{
		if(mMainTutorial.isTutorialSet()) return;

		GlobalTutorialScene scene;
		
		String mText;

		switch(mMainTutorial.getTutorialStep())
		{
		case 601:
			scene = new GlobalTutorialScene(this);
			GetTopParent().AddPopupChild(scene);
			scene.SetUserData(PageDefine.PAGE_TUTORIAL);
			scene.set();
			
			scene.AddEvent_FocusOff(false);
			
			mText = GlobalLoadText.LoadText(18, 12);
			scene.AddEvent_Talk(mText, true);
			
			// The focus position is given in design coordinates and scaled through getRateX and
			// getRateY.
			scene.AddEvent_Focus(PageDefine.getRateX(680), PageDefine.getRateY(145), 200.0f, true, true);
			
			scene.NextEvent();
			mMainTutorial.setTutorialSet(true);
			break;
		case 603:
			scene = new GlobalTutorialScene(this);
			GetTopParent().AddPopupChild(scene);
			scene.SetUserData(PageDefine.PAGE_TUTORIAL);
			scene.set();
			
			scene.AddEvent_FocusOff(false);
			
			mText = GlobalLoadText.LoadText(18, 14);
			scene.AddEvent_Talk(mText, true);
			
			scene.AddEvent_Focus(PageDefine.getRateX(1130), PageDefine.getRateY(100), 180.0f, true, true);
			
			scene.NextEvent();
			mMainTutorial.setTutorialSet(true);
			break;
		case 1002:
			scene = new GlobalTutorialScene(this);
			GetTopParent().AddPopupChild(scene);
			scene.SetUserData(PageDefine.PAGE_TUTORIAL);
			scene.set();
			
			scene.AddEvent_FocusOff(false);	
			
			scene.AddEvent_Focus(PageDefine.getRateX(830), PageDefine.getRateY(145), 200.0f, true, true);
			
			scene.NextEvent();
			mMainTutorial.setTutorialSet(true);
			break;	
		case 1004:
			scene = new GlobalTutorialScene(this);
			GetTopParent().AddPopupChild(scene);
			scene.SetUserData(PageDefine.PAGE_TUTORIAL);
			scene.set();
			
			scene.AddEvent_FocusOff(false);
			
			scene.AddEvent_Focus(PageDefine.getRateX(1130), PageDefine.getRateY(100), 180.0f, true, true);
			
			scene.NextEvent();
			mMainTutorial.setTutorialSet(true);
			break;			
			
		}
	}

	@Override
	public void onTutorialSceneEvent(TutorialScene tutorialscene,
			int eventstep) 
	{
		
	}

	/**
	 * The isTutorialTouch flag makes one scene end advance the tutorial only once. Steps 601 and
	 * 1002 advance and then open the pet or token tab. Steps 603 and 1004 close this window. The
	 * scene is released in every case.
	 */
	@Override
	public void onTutorialSceneEnd(TutorialScene tutorialscene) 
	{
		if(mMainTutorial.isTutorialTouch()) return;
		
		switch(mMainTutorial.getTutorialStep())
		{
		case 601:
			mMainTutorial.setTutorialTouch(true);
			mMainTutorial.setTutorialNextStep();
			
			createTagMenu(TAG_PET);	
			break;
		case 603:
			mMainTutorial.setTutorialTouch(true);
			
			closeWindow();
			
			PlaceStack mPlace = PlaceStack.getInstance();
			Place place = mPlace.peekPlace();
			
			// Returning to the main menu jumps the tutorial straight to step 607. Any other place
			// only advances it by one step.
			if(place.getSubMenu() == PageDefine.MENU_MAINMENU)
			{
				mMainTutorial.setTutorialStep(607);
			}
			else
			{
				mMainTutorial.setTutorialNextStep();
			}
			break;
		case 1002:
			mMainTutorial.setTutorialTouch(true);
			mMainTutorial.setTutorialNextStep();
			
			createTagMenu(TAG_TOKEN);	
			break;
		case 1004:
			mMainTutorial.setTutorialTouch(true);
			
			closeWindow();
			
			mMainTutorial.setTutorialNextStep();
			break;			
		}
		
		if(tutorialscene != null)
			tutorialscene.Release();
		
	}

	@Override
	public void onTutorialSceneDrawStart(Gl2dDraw gl2ddraw) 
	{
		
	}

	@Override
	public void onTutorialSceneDrawEnd(Gl2dDraw gl2ddraw) 
	{
		
	}

	/**
	 * A skipped tutorial acts like a back press, followed by the quit-window step.
	 */
	@Override
	public void onTutorialSceneSkip(TutorialScene tutorialscene) 
	{
		MainGame mg = (MainGame)GetTopParent();
		if(mg != null)
		{ 
			mg.onBackPressed();
			mg.stepQuitWindow();
		}
	}
	

	/**
	 * Confirming the POPUP_ASK_CLOSE popup sends packet 10030 and shows a progress bar. onPacket
	 * or onErrorPacket hides the bar again.
	 */
	@Override
	public void onGlobalTextButtonTouch(BaseObject object, boolean ok)
	{
		switch(object.GetUserData()){
		case POPUP_ASK_CLOSE:
			if(ok){
				PacketHandler packet_handler = PacketHandler.getInstance();
				packet_handler.setPacket(10030);
				packet_handler.send(this);
				MainGame.startProgressBar(19);
			}
			break;
		}
	}
	@Override
	public void onGlobalTextWindowClose(BaseObject object, boolean ok) {
		
	}

	/**
	 * The 10030 reply hides the progress bar and closes the window. Other packet ids are ignored.
	 */
	@Override
	public void onPacket(int packet_id, ByteQueue queue) 
	{
		switch(packet_id)
		{
		case 10030:
			MainGame.stopProgressBar();
			closeWindow();
			break;
		}
		
	}

	/**
	 * An error on any packet hides the progress bar and closes the window.
	 */
	@Override
	public void onErrorPacket(int packet_id, ByteQueue queue) {
		MainGame.stopProgressBar();		
		closeWindow();
	}
	
	/**
	 * A return of -1 from the base class means nothing handled the back press. The window then
	 * closes itself and returns 0 to mark the press as used.
	 */
	@Override
	public int BackPress()
	{
		int touchret = super.BackPress();

		/* 아무 동작이 없으면 닫는다. */
		if(touchret == -1)
		{
			OnButtonClick(null);
			
			touchret = 0;
		}
		
		return touchret;
	}
	

	/**
	 * Shows the purchase result text in a timed alarm box and registers this window as its
	 * listener, so OnAlarmBoxTimeOver follows. The progress bar is hidden here.
	 */
	public void makePurchaseResultWindow()
	{
		BaseString str = PriceDefine.getChargeResult(1);
		
		BaseAlarmBox box = new BaseAlarmBox(
				-9999, -9999, -9999, -9999, 2000, 
				new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND),
				new GlobalMessageWindowBoard(0, 0, 0, 0), 
				str.get(), 30);
		AddPopupChild(box);
		box.SetListener(this);
		
		MainGame.stopProgressBar();
	}
	

	/**
	 * Only the coin tab moves on to the second sale run. nLotteryType is reset to -1 so that
	 * createTagMenu(1) rebuilds even though the coin tab is still selected. The banner is drawn
	 * after the rebuild because the rebuild removes banners.
	 */
	@Override
	public void OnAlarmBoxTimeOver(BaseAlarmBox box)
	{
		if(box != null)
			box.Release();
		
		if(nLotteryType == TAG_COIN)
		{
			Debug.Log(LOG_TAG, "OnAlarmBoxTimeOver()");
			iSaleType = SALETYPE_ONEMORE;
			nLotteryType = -1;		
			createTagMenu(1);
			
			allocMoreMessage();
		}	
	}

	/**
	 * Centres the text image inside the 246x145 board at (-104, 287). Example for
	 * SALETYPE_ONEMORE: w=194 and h=103 give x = -104+116-97 = -85 and y = 287+72-51 = 308.
	 */
	public void allocMoreMessage()
	{
		int x = -104;
		int y = 328 - 41;

		
		if(GetChild(CHILD_MORE_BOARD) != null)
			GetChild(CHILD_MORE_BOARD).Release();
		
		int img_w = 246;
		int img_h = 145;
		
		BaseImage img = new BaseImage(GlobalImageMenu.ImgLotteryResult[15], x, y, img_w, img_h, 0);
		AddChild(img);
		img.SetUserData(CHILD_MORE_BOARD);

		img.SetDynamicMove(0, 10, 0, 1, -1, x, y, x+15, y);
		
		if(GetChild(CHILD_MORE_TEXT) != null)
			GetChild(CHILD_MORE_TEXT).Release();
		
		Debug.Log(LOG_TAG, "allocMoreMessage() : iSaleType = " + iSaleType);
		
		int img_index = getMoreMessageTextIndex();
		img_w = getMoreMessageTextWidth(img_index);
		img_h = getMoreMessageTextHeight(img_index);
		
		x += 116 - img_w/2;
		y += 72 - img_h/2;
		
		BaseImage img2 = new BaseImage(GlobalImageMenu.ImgLotteryResult[img_index], x, y, img_w, img_h, 0);
		AddChild(img2);
		img2.SetUserData(CHILD_MORE_TEXT);

		img2.SetDynamicMove(0, 10, 0, 1, -1, x, y, x+15, y);
	}
	
	/**
	 * These three helpers depend only on iSaleType. A value of 1 picks one image and its size, and
	 * any other value picks the other.
	 */
	private int getMoreMessageTextIndex()
	{
		return (iSaleType==1) ? 22 : 18;
	}
	
	private int getMoreMessageTextWidth(int index)
	{
		return (iSaleType==1) ? 207 : 194;
	}
	
	private int getMoreMessageTextHeight(int index)
	{
		return (iSaleType==1) ? 93 : 103;
	}
}
