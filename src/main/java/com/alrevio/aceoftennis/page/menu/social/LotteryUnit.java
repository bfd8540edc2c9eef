/*
 * Shows one purchasable entry in a shop list and carries out its purchase from the button press to
 * the reward. The entry sells currency packs (lottery types 0 and 1), card or token draws (types 2
 * to 4) or timed exp-up boosts (type 5). set() maps the lottery type and index to an item code,
 * and SetUnit() then builds the images, text and price button from that code and from any free
 * tickets in the mail box. A button press runs a capacity check and a confirm popup before
 * chargePrice(). Charging either grants the item at once or defers to the charge module. Each
 * grant ends in onPacket(), which stops the progress bar and shows the result effect or window.
 * The ticket price data, when present, takes precedence over the normal and sale prices at every
 * step, and bBuyMore switches pack draws to the sale price with one extra card.
 */
package com.alrevio.aceoftennis.page.menu.social;

import card.NewCardProc;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.TextArea;
import com.solmerex.chargemodule.ChargeModuleListener;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.tutorial.TutorialScene;
import com.solmerex.smashpangpang2.tutorial.TutorialSceneListener;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.analytics.MyAnalytics;
import com.alrevio.aceoftennis.data.MainCard;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.data.MainToken;
import com.alrevio.aceoftennis.data.MainTutorial;
import com.alrevio.aceoftennis.main.CheatButton;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.GlobalTutorialScene;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.asset.window.AssetWindow;
import com.alrevio.aceoftennis.page.menu.buywindow.BillLogs;
import com.alrevio.aceoftennis.page.menu.price.PriceData;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;

import data.card.CardData;
import data.token.TokenUnit;

import global.GlobalImageBase;
import global.GlobalLanguage;
import global.GlobalLoadText;
import global.GlobalTextWindowListener;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseImage;
import tools.BaseNumber;
import tools.BaseString;
import tools.Debug;
import tools.ListUnit;

/**
 * One list row for one shop item. It listens to its own button, to popup windows, to packet
 * replies, to the draw-result effect, to tutorial scenes and to the charge module, and it reports
 * outcomes upward through LotteryUnitListener.
 */
public class LotteryUnit extends ListUnit 
	implements BaseButtonListener, GlobalTextWindowListener, PacketHandlerListener, LotteryWindowListener, TutorialSceneListener, ChargeModuleListener {
	
	private final String LOG_TAG = "LotteryUnit";
	
	/**
	 * Item codes stored in iType. The drawing, labelling, pricing, star-level and analytics
	 * switches below all branch on these codes, so a new code needs a case in each switch that
	 * should handle it.
	 */
	public final static int TYPE_PACK_PREMIUM = 1;
	public final static int TYPE_PACK_NORMAL = 2;
	public final static int TYPE_FULLSET_PREMIUM = 3;
	public final static int TYPE_FULLSET_NORMAL = 4;
	public final static int TYPE_NORMAL_MONEY1 = 6;
	public final static int TYPE_PREMIUM_MONEY = 7;
	public final static int TYPE_NORMAL_COIN = 8;
	public final static int TYPE_NORMAL_GOLDBAR = 9;
	public final static int TYPE_BOSSTICKET_1500 = 10;
	public final static int TYPE_BOSSTICKET_680 = 11;
	public final static int TYPE_BOSSTICKET_360 = 12;
	public final static int TYPE_BOSSTICKET_120 = 13;
	public final static int TYPE_BOSSTICKET_55 = 14;
	public final static int TYPE_BOSSTICKET_20 = 15;
	/**
	 * The six EXPUP codes must stay consecutive from 16 to 21, because set() adds the index to
	 * TYPE_EXPUP_7DAYS and createIcon() subtracts it again.
	 */
	public final static int TYPE_EXPUP_7DAYS = 16;
	public final static int TYPE_EXPUP_3DAYS = 17;
	public final static int TYPE_EXPUP_1DAY = 18;
	public final static int TYPE_EXPUP_7HOURS = 19;
	public final static int TYPE_EXPUP_3HOURS = 20;
	public final static int TYPE_EXPUP_1HOUR = 21;
	public final static int TYPE_GOLDBAR_1 = 22;
	public final static int TYPE_GOLDBAR_2 = 23;
	public final static int TYPE_GOLDBAR_3 = 24;
	public final static int TYPE_GOLDBAR_4 = 25;
	public final static int TYPE_GOLDBAR_5 = 26;
	public final static int TYPE_GOLDBAR_6 = 27;
	public final static int TYPE_COIN_1 = 28;
	public final static int TYPE_COIN_2 = 29;
	public final static int TYPE_COIN_3 = 30;
	public final static int TYPE_COIN_4 = 31;
	public final static int TYPE_COIN_5 = 32;
	public final static int TYPE_COIN_6 = 33;
	
	/**
	 * User-data tags set on child objects so that later rebuilds can find the old child with
	 * GetChild and release it before adding a new one.
	 */
	private static final int CHILD_TEXT_LEFT = 1001;
	private static final int BUTTON_LEFT = 1005;
	private static final int CHILD_IMAGE_LEFT = 1009;
	private static final int CHILD_IMAGE_TEXT_LEFT = 1013;
	/**
	 * The result effect is added to the top parent, not to this row, so every lookup of this tag
	 * goes through MainGame.getTopParent().
	 */
	private static final int CHILD_EFFECT = 1015;
	private static final int CHILD_TICKET = 1016;
	private static final int CHILD__BOSS_CONTINUE_TICKET = 1018;
	private static final int CHILD__BOSS_CONTINUE_COUNT = 1019;
	
	/**
	 * Tags for the amount number and the bonus number drawn on currency packs.
	 */
	private static final int NUMBER_COUNT1 = 1020;
	private static final int NUMBER_COUNT2 = 1021;

	/**
	 * Tags set on popup windows so that the close callback can tell which popup ended.
	 * POPUP_FAIL_CHARGE and POPUP_FAIL_CHARGE+1 are also passed to the listener as event codes
	 * when a draw is refused for a full card or token store.
	 */
	private static final int POPUP_BUYWINDOW = 2001;
	private static final int POPUP_GOLDWINDOW = 2012;
	private static final int POPUP_COINWINDOW = 2013;
	private static final int POPUP_LIGHTNINGWINDOW = 2014;
	private static final int POPUP_FISTWINDOW = 2015;
	private static final int POPUP_FULLCARD = 2016;
	private static final int POPUP_FULLTOKEN = 2017;
	private static final int POPUP_FAIL_CHARGE = 2018;
	
	private LotteryUnitListener mListener;
	
	/**
	 * Selects the product family, from 0 to 5, and with nIndex decides iType in set().
	 */
	private int nLotteryType;
	private int nIndex;
	private int iType;
	private int iWindowType;
	/**
	 * Set by lottery window event 3 and cleared by event 2. While true, chargePrice() uses the
	 * sale price if one exists, and pack draws produce one more card.
	 */
	private boolean bBuyMore;
	/**
	 * When true, closing the result window hands event 2020 to the listener instead of refreshing
	 * this row in place.
	 */
	private boolean bSpecialType;

	/**
	 * Regular price of the item. mSalePriceData replaces it only while bBuyMore is set.
	 */
	private PriceData mPriceData;  
	/**
	 * Price data built from free tickets in the mail box. When it is non-null, it overrides every
	 * other price, and the draw uses its min and max star range.
	 */
	private PriceData mTicketData;
	private PriceData mPremiumTicketData;
	private PriceData mSalePriceData;
	private MainTime mMainTime;
	private MainTutorial mMainTutorial;
	private MainCard mMainCard;
	private MainToken mMainToken;
	private PacketHandler mPacketHandler;
	private MainMail mMainMail;
	
	/**
	 * Cards made by the last draw. The first iLotteryCardDataCount entries are valid, and the
	 * array is handed to the result effect.
	 */
	private CardData[] mLotteryCardData;
	private int iLotteryCardDataCount;
	/**
	 * When above zero, createIcon() shrinks and raises the main icon and adds a ticket image that
	 * shows this number.
	 */
	private int iBossContinueTicketCount;
	private int iBoardWidth;
	
	/**
	 * Stores the arguments and resolves the item code. Drawing is deferred until SetUnit().
	 */
	public LotteryUnit(int lottery_type, int index, 
			PriceData price_data, PriceData sale_price_data, boolean special_type,
			boolean boss_continue_ticket) {
		set(lottery_type, index, price_data, sale_price_data, special_type, boss_continue_ticket);
	}

	/**
	 * Turns the lottery type and index into iType. For type 5, nIndex 2 gives 2 + 16 = 18, which
	 * is TYPE_EXPUP_1DAY. An index outside 0 to 5 for types 0 and 1, or outside 0 to 2 for types 2
	 * to 4, leaves iType at 0, which matches no title image below.
	 */
	private void set(int lottery_type, int index, 
			PriceData price_data, 
			PriceData sale_price_data,
			boolean special_type,
			boolean boss_continue_ticket) {
		nLotteryType = lottery_type;
		nIndex = index;
		mPriceData = price_data;
		mSalePriceData = sale_price_data;
		bSpecialType = special_type;
		
		if( nLotteryType == 0 ) {
			switch( nIndex ) {
			case 0:
				iType = TYPE_GOLDBAR_1;
				break;
			case 1:
				iType = TYPE_GOLDBAR_2;
				break;
			case 2:
				iType = TYPE_GOLDBAR_3;
				break;
			case 3:
				iType = TYPE_GOLDBAR_4;
				break;
			case 4:
				iType = TYPE_GOLDBAR_5;
				break;
			case 5:
				iType = TYPE_GOLDBAR_6;
				break;
			}
				
		}
		else if( nLotteryType == 1 ) {
			switch( nIndex ) {
			case 0:
				iType = TYPE_COIN_1;
				break;
			case 1:
				iType = TYPE_COIN_2;
				break;
			case 2:
				iType = TYPE_COIN_3;
				break;
			case 3:
				iType = TYPE_COIN_4;
				break;
			case 4:
				iType = TYPE_COIN_5;
				break;
			case 5:
				iType = TYPE_COIN_6;
				break;
			}
				
		}
		else if( nLotteryType == 2 || nLotteryType == 3 || nLotteryType == 4 ) {
			if( nIndex == 0 ) {
				iType = TYPE_NORMAL_COIN;
			}
			else if( nIndex == 1 ) {
				iType = TYPE_PREMIUM_MONEY;
			}
			else if( nIndex == 2 ) {
				iType = TYPE_PACK_PREMIUM;
			}
		}
		else if( nLotteryType == 5 ) {
			iType = nIndex + TYPE_EXPUP_7DAYS;
		}
	
		// Singletons are cached here so that the handlers below can reach them. Release() drops
		// these references.
		mMainTime = MainTime.getInstance();
		mMainTutorial = MainTutorial.getInstance();	
		mMainCard = MainCard.getInstance();
		mMainToken = MainToken.getInstance();
		mPacketHandler = PacketHandler.getInstance();
		mMainMail = MainMail.getInstance();
	}
	
	/**
	 * Clears the listener, the price data and the singleton references, and nulls each drawn card
	 * up to the stored count before the base class releases the children.
	 */
	@Override
	public void Release() {
		mListener = null;
		
		if( mPriceData != null )
			mPriceData = null;
		if( mTicketData != null )
			mTicketData = null;
		if( mPremiumTicketData != null )
			mPremiumTicketData = null;
		if( mSalePriceData != null )
			mSalePriceData = null;
		mMainTime = null;
		mMainTutorial = null;
		mMainCard = null;
		mMainToken = null;
		mPacketHandler = null;
		
		if( mLotteryCardData != null ) {
			for(int i=0; i<iLotteryCardDataCount; i++)
				mLotteryCardData[i] = null;
			mLotteryCardData = null;
		}
		
		super.Release();
	}
	
	public void setWindowType(int type) {
		iWindowType = type;
	}
	
	/**
	 * Builds the row in a fixed order: background, title, ticket data, text, button, icon. The
	 * ticket data must exist before setText() and createButton(), because both pick their label
	 * from whether a ticket is present.
	 */
	@Override
	public void SetUnit(int x, int y, int w, int h) {
		Set(x, y, w, h);
		
		{
			// Premium-style items use background 17. All others, including every currency pack and
			// the cheaper exp-up and boss ticket items, use 16.
			int img_index = 16;
			if( iType == TYPE_PREMIUM_MONEY || iType == TYPE_PACK_PREMIUM ||
					iType == TYPE_FULLSET_PREMIUM || iType == TYPE_EXPUP_1DAY ||
					iType == TYPE_EXPUP_3DAYS || iType == TYPE_EXPUP_7DAYS ||
					iType == TYPE_BOSSTICKET_1500 || iType == TYPE_BOSSTICKET_680 ||
					iType == TYPE_BOSSTICKET_360 ) {
				img_index = 17;
			}
			
			BaseImage mImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[img_index], 0, 0, w, h, 0);
			AddChild(mImg);
		}
		
		{
			int img_index = 0;
			int img_w = 0;
			int img_h = 0;
			
			// Chooses the title image and its size for the item code. For example, TYPE_COIN_5
			// gives image 58 at 225 by 37.
			switch( iType ) {
			case TYPE_PACK_PREMIUM:
				img_index = 21;
				img_w = 374;
				img_h = 36;
				break;
			case TYPE_PACK_NORMAL:
				img_index = 19;
				img_w = 329;
				img_h = 36;
				break;
			case TYPE_FULLSET_PREMIUM:
				img_index = 20;
				img_w = 363;
				img_h = 36;
				break;
			case TYPE_FULLSET_NORMAL:
				img_index = 18;
				img_w = 317;
				img_h = 36;
				break;
				
			case TYPE_COIN_1:
				img_index = 54;
				img_w = 189;
				img_h = 37;
				break;
			case TYPE_COIN_2:
				img_index = 55;
				img_w = 207;
				img_h = 37;
				break;
			case TYPE_COIN_3:
				img_index = 56;
				img_w = 207;
				img_h = 37;
				break;
			case TYPE_COIN_4:
				img_index = 57;
				img_w = 207;
				img_h = 37;
				break;
			case TYPE_COIN_5:
				img_index = 58;
				img_w = 225;
				img_h = 37;
				break;
			case TYPE_COIN_6:
				img_index = 59;
				img_w = 225;
				img_h = 37;
				break;
			
			case TYPE_GOLDBAR_1:
				img_index = 48;
				img_w = 205;
				img_h = 34;
				break;
			case TYPE_GOLDBAR_2:
				img_index = 49;
				img_w = 205;
				img_h = 34;
				break;
			case TYPE_GOLDBAR_3:
				img_index = 50;
				img_w = 224;
				img_h = 34;
				break;
			case TYPE_GOLDBAR_4:
				img_index = 51;
				img_w = 224;
				img_h = 34;
				break;
			case TYPE_GOLDBAR_5:
				img_index = 52;
				img_w = 224;
				img_h = 34;
				break;
			case TYPE_GOLDBAR_6:
				img_index = 53;
				img_w = 249;
				img_h = 37;
				break;
				
			case TYPE_EXPUP_7DAYS:
				img_index = 31;
				img_w = 201;
				img_h = 37;
				break;
			case TYPE_EXPUP_3DAYS:
				img_index = 30;
				img_w = 201;
				img_h = 37;
				break;
			case TYPE_EXPUP_1DAY:
				img_index = 29;
				img_w = 180;
				img_h = 37;
				break;
			case TYPE_EXPUP_7HOURS:
				img_index = 28;
				img_w = 220;
				img_h = 36;
				break;
			case TYPE_EXPUP_3HOURS:
				img_index = 27;
				img_w = 220;
				img_h = 36;
				break;
			case TYPE_EXPUP_1HOUR:
				img_index = 26;
				img_w = 202;
				img_h = 36;
				break;
				
			case TYPE_BOSSTICKET_1500:
				img_index = 45;
				img_w = 296;
				img_h = 34;
				break;
			case TYPE_BOSSTICKET_680:
				img_index = 44;
				img_w = 278;
				img_h = 34;
				break;
			case TYPE_BOSSTICKET_360:
				img_index = 43;
				img_w = 278;
				img_h = 34;
				break;
			case TYPE_BOSSTICKET_120:
				img_index = 42;
				img_w = 278;
				img_h = 34;
				break;
			case TYPE_BOSSTICKET_55:
				img_index = 41;
				img_w = 259;
				img_h = 34;
				break;
			case TYPE_BOSSTICKET_20:
				img_index = 40;
				img_w = 259;
				img_h = 34;
				break;
				
			case TYPE_NORMAL_MONEY1:
				img_index = 6;
				img_w = 238;
				img_h = 37;
				break;
			case TYPE_PREMIUM_MONEY:
				img_index= 7;
				img_w = 291;
				img_h = 37;
				break;
			case TYPE_NORMAL_COIN:
			case TYPE_NORMAL_GOLDBAR:
				img_index = 6;
				img_w = 238;
				img_h = 37;
				break;
			}
			
			// An index of 0 means no case matched, so no title is added.
			if( img_index != 0 ) {
				BaseImage mImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[img_index], w/2, 16, img_w, img_h, 17);
				AddChild(mImg);
			}
		}
		
		// Rebuilds the free-ticket prices from the current mail counts before any label depends on
		// them.
		setTicketData();
		setPremiumTicketData();
	
		setText();
		
		createButton();
		createIcon();
	}
	
	/**
	 * Replaces the description text under the icon. The text board is 220 wide for Korean, 270 for
	 * Korean exp-up items and 340 otherwise, and it is centred in a 401-wide row.
	 */
	public void setText() {
		if( GetChild(CHILD_TEXT_LEFT) != null ) {
			GetChild(CHILD_TEXT_LEFT).Release();
		}
		
		String mStrLeft = null;		
		
		if( GlobalLanguage.isKorean() ) {
			iBoardWidth = 220;
			if( nLotteryType == 5 )
				iBoardWidth+=50;
		}
		else {
			iBoardWidth = 340;
		}
		
		{
			// Example: a 220-wide board starts at (401-220)/2 = 90, and a 340-wide board starts at
			// 30.
			BaseImage mImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[10], (401-iBoardWidth)/2, 368, iBoardWidth, 73, 0);
			AddChild(mImg);
		}
		
		switch( nLotteryType ) {
		case 0:
			switch( iType ) {
			case TYPE_GOLDBAR_1: 
			case TYPE_GOLDBAR_2: 
			case TYPE_GOLDBAR_3: 
			case TYPE_GOLDBAR_4: 
			case TYPE_GOLDBAR_5: 
			case TYPE_GOLDBAR_6: 
				// Currency packs show the asset name followed by the pack count, such as "name
				// x100".
				mStrLeft = String.format("%s x%d", GlobalLoadText.LoadText(12, 0), mPriceData.getCount());
				break;
			}
			break;
			
		case 1:
			switch( iType ) {
			case TYPE_COIN_1: 
			case TYPE_COIN_2: 
			case TYPE_COIN_3: 
			case TYPE_COIN_4: 
			case TYPE_COIN_5: 
			case TYPE_COIN_6: 
				// A pack with no bonus shows only the count. Otherwise the bonus amount is
				// appended with extra formatting markup in the string.
				if( mPriceData.getBonus() == 0 ) {
					mStrLeft = String.format("%s x%d", GlobalLoadText.LoadText(12, 1), mPriceData.getCount());
				}
				else {
					mStrLeft = String.format("%s x%d@$bee64a+Bonus %d", GlobalLoadText.LoadText(12, 1), mPriceData.getCount(), mPriceData.getBonus());
				}
				
				break;
			}
			break;
			
		case 2:
			switch( iType ) {
			// The premium pack text for each family has its "4~6" substring replaced with "5"
			// before display.
			case TYPE_PACK_PREMIUM: mStrLeft = GlobalLoadText.LoadText(10, 2).replace("4~6", "5"); break;
			case TYPE_PACK_NORMAL: mStrLeft = GlobalLoadText.LoadText(10, 1); break;
				
			case TYPE_NORMAL_MONEY1:
			case TYPE_NORMAL_GOLDBAR: mStrLeft = GlobalLoadText.LoadText(10, 0); break;
			case TYPE_PREMIUM_MONEY: mStrLeft = GlobalLoadText.LoadText(10, 32); break;
			// The coin draw shows the ticket wording when a free ticket exists, and the coin-price
			// wording otherwise.
			case TYPE_NORMAL_COIN:
				if( mTicketData != null )
					mStrLeft = GlobalLoadText.LoadText(10, 19);
				else
					mStrLeft = GlobalLoadText.LoadText(10, 29);
				break;
			}
			break;
		case 3:
			switch( iType ) {
			case TYPE_PACK_PREMIUM: mStrLeft = GlobalLoadText.LoadText(10, 7).replace("4~6", "5"); break;
			case TYPE_PACK_NORMAL: mStrLeft = GlobalLoadText.LoadText(10, 6); break;
			case TYPE_NORMAL_MONEY1:
			case TYPE_NORMAL_GOLDBAR: mStrLeft = GlobalLoadText.LoadText(10, 5); break;
			case TYPE_PREMIUM_MONEY: mStrLeft = GlobalLoadText.LoadText(10, 33); break;
			case TYPE_NORMAL_COIN:
				// For this family, tutorial step 602 also selects the ticket wording, matching the
				// free-draw button shown at that step.
				if( mTicketData != null || (mMainTutorial.getTutorialStep() == 602 ) ) {
					mStrLeft = GlobalLoadText.LoadText(10, 20);
				} else {
					mStrLeft = GlobalLoadText.LoadText(10, 30);	
				}
			break;
			}
			break;
		case 4:
			switch( iType ) {
			case TYPE_PACK_PREMIUM:
				mStrLeft = GlobalLoadText.LoadText(10, 12).replace("4~6", "5"); break;
			case TYPE_PACK_NORMAL:
				mStrLeft = GlobalLoadText.LoadText(10, 11); break;
				
			case TYPE_NORMAL_MONEY1:
			case TYPE_NORMAL_GOLDBAR:
				mStrLeft = GlobalLoadText.LoadText(10, 10); break;
				
			case TYPE_PREMIUM_MONEY:
				mStrLeft = GlobalLoadText.LoadText(10, 34); break; 
				
			case TYPE_NORMAL_COIN:
				if( mTicketData != null ) {
					mStrLeft = GlobalLoadText.LoadText(10, 21);
				}
				else {
					mStrLeft = GlobalLoadText.LoadText(10, 31);
				}
				break;
			}
			break;
			
		case 5:
			mStrLeft = GlobalLoadText.LoadText(10, 22);
			break;
		}
		
		// The text area sits 20 pixels inside each side of the board, so its width is the board
		// width minus 40.
		if( mStrLeft != null ) {
			TextArea mText = new TextArea((401-iBoardWidth)/2+20, 373, iBoardWidth-40, 63, mStrLeft, 48, 0xffffff, 20);
			AddChild(mText);
			mText.SetUserData(CHILD_TEXT_LEFT);
		}
	}
	
	/**
	 * Rebuilds the price button. The label is chosen in this order: the tutorial free-draw text,
	 * the free ticket price, the premium ticket price, a "BUY" label for a negative price, and
	 * otherwise the price icon with the price number.
	 */
	private void createButton() {
		if( GetChild(BUTTON_LEFT) != null ) 
			GetChild(BUTTON_LEFT).Release();
		
		BaseButtonImageSet mImgSet = new BaseButtonImageSet(GlobalImageMenu.ImgLotteryWindow[11], GlobalImageMenu.ImgLotteryWindow[12], null);
		if( mImgSet != null ) {
			if( mMainTutorial.getTutorialStep() == 602 &&
					iType == TYPE_NORMAL_COIN ) {
				mImgSet.setText(GlobalLoadText.LoadText(10, 17), 0, 0, 206, 94, 48, 0x214c9c, 30);
			}
			else if( iType == TYPE_NORMAL_COIN && mTicketData != null ) {
				mImgSet.setIconImage(PriceDefine.getPriceImage(mTicketData.getPriceType()), 26, 45, 
						PriceDefine.getPriceImageWidth(mTicketData.getPriceType()), PriceDefine.getPriceImageHeight(mTicketData.getPriceType()), 48);
				
				int font_color = 0xd44545;
				String str = GlobalLoadText.LoadText(10, 18);
				str = WipiTools.Replace(str, 0, mTicketData.getPrice());
				mImgSet.setText(str, 35, 0, 171, 94, 48, font_color, 30);
			}
			else if( iType == TYPE_PREMIUM_MONEY && mPremiumTicketData != null ) {
				mImgSet.setIconImage(PriceDefine.getPriceImage(mPremiumTicketData.getPriceType()), 26, 45, 
						PriceDefine.getPriceImageWidth(mPremiumTicketData.getPriceType()), PriceDefine.getPriceImageHeight(mPremiumTicketData.getPriceType()), 48);
				
				int font_color = 0xd44545;
				String str = GlobalLoadText.LoadText(10, 18);
				str = WipiTools.Replace(str, 0, mPremiumTicketData.getPrice());
				mImgSet.setText(str, 35, 0, 171, 94, 48, font_color, 30);
			}
			else {
				Debug.Log(LOG_TAG, "mPriceData.getPriceType() = " + mPriceData.getPriceType());
				
				// A negative price is not printed as a number. The button reads "BUY" instead.
				if( mPriceData.getPrice() < 0 ) {
					mImgSet.setText("BUY", 0, 0, 206, 94, 48, 0x6b3f3f, 40);
				}
				else {				
					mImgSet.setIconImage(PriceDefine.getPriceImage(mPriceData.getPriceType()), 26, 45, 
							PriceDefine.getPriceImageWidth(mPriceData.getPriceType()), PriceDefine.getPriceImageHeight(mPriceData.getPriceType()), 48);
					// Outside Korean and Japanese, a negative below-point value selects the
					// overload that also takes the below-point part and number image 12. Every
					// other case draws the whole price with image 10.
					if( !GlobalLanguage.isKorean() && !GlobalLanguage.isJapanese() && mPriceData.getBelowPointPrice() < 0 )
						mImgSet.setNumImage(mPriceData.getPrice(), mPriceData.getBelowPointPrice(), 
								GlobalImageBase.ImgNumberLottery, GlobalImageBase.ImgNumberLottery[12], null, 
								121, 47, 48, 100, 7, -3);
					else
						mImgSet.setNumImage(mPriceData.getPrice(), GlobalImageBase.ImgNumberLottery, GlobalImageBase.ImgNumberLottery[10], null, 
								121, 47, 48, 100, 5, -3);
				}
			}
			
			// The button is always tagged BUTTON_LEFT, so the next rebuild finds and releases it.
			BaseButton btn = new BaseButton(BUTTON_LEFT, 97, 441, 206, 94, mImgSet);
			AddChild(btn);
			btn.SetTouchSize(110);
			btn.SetListener(this);
		}
	}
	
	/**
	 * Counts the mail items that act as normal draw tickets: type 7 for lottery type 2, 6 for type
	 * 3 and 8 for type 4. Other lottery types query type 0.
	 */
	private int getTicketCount() {
		byte ticket_type = 0; 
		if( nLotteryType == 2 ) 
			ticket_type = 7;
		else if( nLotteryType == 3 ) 
			ticket_type = 6;
		else if( nLotteryType == 4 ) 
			ticket_type = 8;
	
		return mMainMail.getCountByType(ticket_type);
	}
	/**
	 * Same as getTicketCount() but for premium tickets, using mail types 32, 33 and 34.
	 */
	private int getPremiumTicketCount() {
		byte ticket_type = 0; 
		if( nLotteryType == 2 ) 
			ticket_type = 32;
		else if( nLotteryType == 3 ) 
			ticket_type = 33;
		else if( nLotteryType == 4 ) 
			ticket_type = 34;
	
		return mMainMail.getCountByType(ticket_type);
	}
	
	/**
	 * Rebuilds mTicketData for the coin draw only. It stays null when the mailbox holds no
	 * matching ticket. The star range passed to the draw is 1 to 4.
	 */
	private void setTicketData() {
		if( iType == TYPE_NORMAL_COIN ) {
			if( mTicketData != null )
				mTicketData = null;
			
			byte ticket_type = 0; 
			if( nLotteryType == 2 ) 
				ticket_type = 7;
			else if( nLotteryType == 3 ) 
				ticket_type = 6;
			else if( nLotteryType == 4 ) 
				ticket_type = 8;
			
			byte min = 1;
			byte max = 4;
			
			int count = getTicketCount();
			if( count > 0 )
				mTicketData = new PriceData(99, 1, 0, min, max, ticket_type, count);
		}
	}
	/**
	 * Rebuilds mPremiumTicketData for the premium draw only, with a star range of 3 to 6, and
	 * leaves it null when no premium ticket is held.
	 */
	private void setPremiumTicketData() {
		if( iType == TYPE_PREMIUM_MONEY ) {
			if( mPremiumTicketData != null )
				mPremiumTicketData = null;
			
			byte ticket_type = 0; 
			if( nLotteryType == 2 ) 
				ticket_type = 32;
			else if( nLotteryType == 3 ) 
				ticket_type = 33;
			else if( nLotteryType == 4 ) 
				ticket_type = 34;
			
			byte min = 3;
			byte max = 6;
			
			int count = getPremiumTicketCount();
			if( count > 0 )
				mPremiumTicketData = new PriceData(99, 1, 0, min, max, ticket_type, count);
		}
	}

	
	public void SetListener(LotteryUnitListener listener) {
		mListener = listener;
	}
	
	/**
	 * Returns true and opens a notice popup when the draw would not fit. Card families 2 and 3 ask
	 * MainCard and the token family 4 asks MainToken, both using the number of items this purchase
	 * would add. Lottery types 0, 1 and 5 are never blocked here.
	 */
	private boolean checkFullCard() {
		int count = getLotteryCardCount();
		
		if( nLotteryType == 2 || nLotteryType == 3 ) {
			if( mMainCard.isFullCard(count) ) {
				String str = GlobalLoadText.LoadText(19, 1);
				str = WipiTools.Replace(str, 0, 100);
				
				BaseString base_str = new BaseString(str);
				LocalTextWindow window = new LocalTextWindow();
				MainGame.getTopParent().AddPopupChild(window);
				window.setLocalTextWindow(650, 400, base_str, 1, this);
				window.SetUserData(POPUP_FULLCARD);
				return true;
			}
		}
		else if( nLotteryType == 4 ) {
			if( mMainToken.isFullToken(count) ) {
				String str = GlobalLoadText.LoadText(19, 2);
				str = WipiTools.Replace(str, 0, 40);
				
				BaseString base_str = new BaseString(str);
				LocalTextWindow window = new LocalTextWindow();
				MainGame.getTopParent().AddPopupChild(window);
				window.setLocalTextWindow(650, 400, base_str, 1, this);
				window.SetUserData(POPUP_FULLTOKEN);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Plays the select sound, then stops if the store is full. A draw paid with money or coins
	 * first asks for confirmation. A gold bar pack or any ticket-paid draw is charged at once.
	 */
	@Override
	public void OnButtonClick(BaseButton btn) {
		GlobalSoundMenu.playSound(R.raw.menu_select);
		
		if( checkFullCard() )
			return;
		
		{
			Debug.Log(LOG_TAG, "OnButtonClick() 1 : nLotteryType = " + nLotteryType);
			
			if( nLotteryType != 0 && (mTicketData == null && mPremiumTicketData == null)  ) {
				Debug.Log(LOG_TAG, "OnButtonClick() 3");
				makeBuyWindow();
			}
			else {
				Debug.Log(LOG_TAG, "OnButtonClick() 2");
				chargePrice();
			}
		}
	}
	
	/**
	 * Opens the purchase confirmation. Its OK path starts a progress bar on touch and calls
	 * chargePrice() on close.
	 */
	private void makeBuyWindow() {
		String str = GlobalLoadText.LoadText(10, 15);
		
		BaseString base_str = new BaseString(str);
		LocalTextWindow window = new LocalTextWindow();
		MainGame.getTopParent().AddPopupChild(window);
		window.setLocalTextWindow(base_str, 1, this);
		window.SetUserData(POPUP_BUYWINDOW);
	}

	/**
	 * Rebuilds the large centre icon, its text overlay, the optional boss ticket badge and the
	 * currency amount numbers.
	 */
	private void createIcon() {
		if( GetChild(CHILD_IMAGE_LEFT) != null ) {
			GetChild(CHILD_IMAGE_LEFT).Release();
		}
		if( GetChild(CHILD_IMAGE_TEXT_LEFT) != null ) {
			GetChild(CHILD_IMAGE_TEXT_LEFT).Release();
		}
		
		BaseImage mImg;
		int img_text_index = 0;
		int img_w = 126;
		int img_h = 36;
		
		if( nLotteryType == 2 ) {
			img_text_index = 13;
		}
		else if( nLotteryType == 3 ) {
			img_text_index = 14;
		}
		else if( nLotteryType == 4 ) {
			img_text_index = 15;
		}
		else if( nLotteryType == 5 ) {
			// Exp-up items count down from text image 38. TYPE_EXPUP_1DAY (18) gives 38 - 2 = 36,
			// which getPortionIconWidth and getPortionIconHeight size as 229 by 240.
			img_text_index = 38 - (iType - TYPE_EXPUP_7DAYS);
		}
		
		int img_index = 8;
		// Premium draws use icon 9 from the lottery images. Currency packs switch to
		// ImgAssetWindow images with their own sizes, and the rest keep icon 8.
		if( iType == TYPE_PACK_PREMIUM || iType == TYPE_FULLSET_PREMIUM || iType == TYPE_PREMIUM_MONEY ) {
			img_index = 9;
		}
		else if( iType == TYPE_GOLDBAR_1 || iType == TYPE_GOLDBAR_2 || iType == TYPE_GOLDBAR_3 || iType == TYPE_GOLDBAR_4 ||
				iType == TYPE_GOLDBAR_5 || iType == TYPE_GOLDBAR_6 ||
				iType == TYPE_COIN_1 || iType == TYPE_COIN_2 || iType == TYPE_COIN_3 || iType == TYPE_COIN_4 ||
				iType == TYPE_COIN_5 || iType == TYPE_COIN_6 ) {
			
			switch( iType ) {
			case TYPE_GOLDBAR_1:
			case TYPE_GOLDBAR_2:
			case TYPE_GOLDBAR_3:
			case TYPE_GOLDBAR_4:
			case TYPE_GOLDBAR_5:
			case TYPE_GOLDBAR_6:
				img_index = 19;
				img_w = 245;
				img_h = 180;
				break;
			case TYPE_COIN_1:
				img_index = 7;
				img_w = 187;
				img_h = 97;
				break;
			case TYPE_COIN_2:
				img_index = 8;
				img_w = 181;
				img_h = 141;
				break;	
			case TYPE_COIN_3:
				img_index = 9;
				img_w = 189;
				img_h = 195;
				break;
			case TYPE_COIN_4:
				img_index = 10;
				img_w = 220;
				img_h = 192;
				break;
			case TYPE_COIN_5:
				img_index = 11;
				img_w = 202;
				img_h = 222;
				break;
			case TYPE_COIN_6:
				img_index = 12;
				img_w = 270;
				img_h = 237;
				break;
			}
		}
		
		// Exp-up items and currency packs get the shared backdrop image 32 behind their icon.
		if( nLotteryType == 5 || 
				iType == TYPE_GOLDBAR_1 || iType == TYPE_GOLDBAR_2 || iType == TYPE_GOLDBAR_3 || iType == TYPE_GOLDBAR_4 ||
				iType == TYPE_GOLDBAR_5 || iType == TYPE_GOLDBAR_6 ||
				iType == TYPE_COIN_1 || iType == TYPE_COIN_2 || iType == TYPE_COIN_3 || iType == TYPE_COIN_4 ||
				iType == TYPE_COIN_5 || iType == TYPE_COIN_6 ) {
			mImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[32], 200, 221, 393, 381, 48);
			AddChild(mImg);
			mImg.SetUserData(CHILD_IMAGE_LEFT);
		}
		
		
		// Each icon gets the same repeating scale pulse between 1.0 and 0.95.
		if( nLotteryType == 5 ) { 
			mImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[img_text_index], 200, 221, 
					getPortionIconWidth(img_text_index), getPortionIconHeight(img_text_index), 48);
			AddChild(mImg);
			mImg.SetUserData(CHILD_IMAGE_TEXT_LEFT);
			mImg.SetDynamicScale(0, 25, 0, 1, -1, 1.0f, 1.0f, 0.95f, 0.95f);
		}
		else if( iType == TYPE_GOLDBAR_1 || iType == TYPE_GOLDBAR_2 || iType == TYPE_GOLDBAR_3 || iType == TYPE_GOLDBAR_4 ||
				iType == TYPE_GOLDBAR_5 || iType == TYPE_GOLDBAR_6 ||
				iType == TYPE_COIN_1 || iType == TYPE_COIN_2 || iType == TYPE_COIN_3 || iType == TYPE_COIN_4 ||
				iType == TYPE_COIN_5 || iType == TYPE_COIN_6 ) { //goldbar, money doesn't have text image
			
			mImg = new BaseImage(GlobalImageMenu.ImgAssetWindow[img_index], 200, 221, img_w, img_h, 48);
			AddChild(mImg);
			mImg.SetUserData(CHILD_IMAGE_LEFT);
			mImg.SetDynamicScale(0, 25, 0, 1, -1, 1.0f, 1.0f, 0.95f, 0.95f);

		}
		else {			
			int icon_x = 200;
			int icon_y = 219;
			int icon_w = 206;
			int icon_h = 317;
			
			// With boss continue tickets present, the icon is drawn at 164 by 253 and moved up 40
			// pixels to make room for the badge.
			if( iBossContinueTicketCount > 0 ) {
				icon_w = 328/2;
				icon_h = 506/2;
				icon_y -= 40;
			}
			
			mImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[img_index], icon_x, icon_y, 
					icon_w, icon_h, 48);
			AddChild(mImg);
			mImg.SetUserData(CHILD_IMAGE_LEFT);
			mImg.SetDynamicScale(0, 25, 0, 1, -1, 1.0f, 1.0f, 0.95f, 0.95f);

			
			// Only draw families 2 to 4 have a text overlay here, because img_text_index stays 0
			// for other types in this branch.
			if( img_text_index != 0 ) {
				mImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[img_text_index], 200, 219, img_w, img_h, 48);
				AddChild(mImg);
				mImg.SetUserData(CHILD_IMAGE_TEXT_LEFT);
				mImg.SetDynamicScale(0, 25, 0, 1, -1, 1.0f, 1.0f, 0.95f, 0.95f);
			}

		}
		
		// Adds the ticket image at 170,321 and the ticket count beside it at 230,321.
		if( iBossContinueTicketCount > 0 ) {
			int size = 100;
			int icon_w = 115;
			int icon_h = 57;
			
			mImg = new BaseImage(GlobalImageMenu.ImgMainMenu[21], 170, 321, icon_w, icon_h, 48);
			AddChild(mImg);
			mImg.SetUserData(CHILD__BOSS_CONTINUE_TICKET);
			
			BaseNumber num = new BaseNumber(iBossContinueTicketCount, GlobalImageBase.ImgNumberLottery, GlobalImageBase.ImgNumberLottery[11], 230, 321, 0, size, 0);
			AddChild(num);
			num.setType(3);
			num.SetUserData(CHILD__BOSS_CONTINUE_COUNT);
		}
		
		{
			// Currency packs show the amount. With a bonus, the amount moves up to y 320 and the
			// bonus number is drawn below it at y 350.
			if( nLotteryType == 0 || nLotteryType == 1 ) {
				if( mPriceData.getBonus() == 0 ) {
					BaseNumber mNum = new BaseNumber(mPriceData.getCount(), GlobalImageBase.ImgNumberAssetBig, GlobalImageBase.ImgNumberAssetBig[10], GlobalImageBase.ImgNumberAssetBig[11], 
							200, 350, 18, 90, 0);
					mNum.SetUserData(NUMBER_COUNT1);
					mNum.setType(6);
					AddChild(mNum);
				}
				else {
					BaseNumber mNum = new BaseNumber(mPriceData.getCount(), GlobalImageBase.ImgNumberAssetBig, GlobalImageBase.ImgNumberAssetBig[10], GlobalImageBase.ImgNumberAssetBig[11], 
							200, 320, 18, 90, 0);
					mNum.SetUserData(NUMBER_COUNT1);
					mNum.setType(6);
					AddChild(mNum);
					
					mNum = new BaseNumber(mPriceData.getBonus(), GlobalImageBase.ImgNumberCardLevel, GlobalImageBase.ImgNumberCardLevel[12], GlobalImageBase.ImgNumberCardLevel[11], 
							200, 350, 18, 100, 0);
					mNum.SetUserData(NUMBER_COUNT2);
					mNum.setType(6);
					AddChild(mNum);
				}
			}
		}
	}
	
	/**
	 * Width of exp-up text images 33 to 38. Any other index gives 0.
	 */
	public static int getPortionIconWidth(int index) {
		int width = 0;
		switch( index ) {
		case 33: width = 162; break;
		case 34: width = 186; break;
		case 35: width = 216; break;
		case 36: width = 229; break;
		case 37: width = 238; break;
		case 38: width = 292; break;
		}
		
		return width;
	}
	/**
	 * Height of exp-up text images 33 to 38. Any other index gives 0.
	 */
	public static int getPortionIconHeight(int index) {
		int height = 0;
		switch( index ) {
		case 33: height = 207; break;
		case 34: height = 214; break;
		case 35: height = 242; break;
		case 36: height = 240; break;
		case 37: height = 273; break;
		case 38: height = 285; break;
		}
		
		return height;
	}
	
	/**
	 * Starts progress bar 12 as soon as OK is touched on the purchase confirmation, before the
	 * close callback runs the charge.
	 */
	@Override
	public void onGlobalTextButtonTouch(BaseObject object, boolean ok) {
		switch( object.GetUserData() ) {
		case POPUP_BUYWINDOW:
			if( ok ) {
				MainGame.startProgressBar(12);
			}
			break;
		}
	}

	/**
	 * Runs after a popup closes. Only an OK result on a purchase confirmation or on a capacity
	 * notice has an effect.
	 */
	@Override
	public void onGlobalTextWindowClose(BaseObject object, boolean ok) {
		switch( object.GetUserData() ) {
		case POPUP_BUYWINDOW:
			if( ok ) {
				chargePrice();
			}
			break;
			
		// After the full-store notice, any open result effect is removed and the listener is told
		// the draw failed: 2018 for cards, and 2019 for tokens in the next case.
		case POPUP_FULLCARD:
			if( ok ) {
				if( MainGame.getTopParent().GetChild(CHILD_EFFECT) != null )
					MainGame.getTopParent().GetChild(CHILD_EFFECT).Release();
				
				if( mListener != null ) { 
					mListener.onLotteryUnitEvent(this, POPUP_FAIL_CHARGE);
				}
			}
			break;
		case POPUP_FULLTOKEN:
			if( ok ) {
				if( MainGame.getTopParent().GetChild(CHILD_EFFECT) != null )
					MainGame.getTopParent().GetChild(CHILD_EFFECT).Release();
				
				if( mListener != null ) { 
					mListener.onLotteryUnitEvent(this, POPUP_FAIL_CHARGE+1);
				}
				
			}
			break;
		}
	}
	
	/**
	 * Picks the price by precedence: free ticket, then premium ticket, then the sale price while
	 * bBuyMore is set and a sale price exists, then the base price. OnChargeModuleComplete repeats
	 * this order, so both must change together.
	 */
	public void chargePrice() {
		PriceData price_data;
		if( mTicketData != null ) 
			price_data = mTicketData;
		else if( mPremiumTicketData != null ) 
			price_data = mPremiumTicketData; 
		else if( bBuyMore && mSalePriceData != null )
			price_data = mSalePriceData;
		else
			price_data = mPriceData;
		
		// With the cheat switch on, price type 1 skips charging and goes straight to the
		// completion path.
		if( CheatButton.isCheatOn() && price_data.getPriceType() == 1 ) {
			OnChargeModuleComplete();
		}
		else {
			// A return of -2 stops the progress bar and opens the asset window for the price type.
			// A return of -1 hands off to the charge module, which answers through
			// OnChargeModuleComplete or OnChargeModuleFail. A return of 1 grants the item now. Any
			// other value does nothing.
			int ret = price_data.chargePrice(mMainTime.getGameTime().getTime());
			Debug.Log(LOG_TAG, "chargePrice() ret = " + ret + ", nLotteryType = " + nLotteryType);
			
			switch( ret ) {
			case -2:
				MainGame.stopProgressBar();
				createWindow( price_data.getPriceType() );
				break;
				
			case -1:
				MainGame.startProgressBar(13);
				((MainGame) GetTopParent()).setChargeModule(mPriceData.getChargeCode(), this);
				break;
				
			case 1:
				// Exp-up items extend the boost time and coin packs add assets. Every other type
				// clears any leftover result effect and runs a card or token draw.
				if( nLotteryType == 5 ) {
					buyExpUp();
				}
				else if( nLotteryType == 1)
				{
					buyGoldCoin();
				}
				else {
					if( MainGame.getTopParent().GetChild(CHILD_EFFECT) != null )
						MainGame.getTopParent().GetChild(CHILD_EFFECT).Release();
					
					makeLotteryCard();
				}
				
				if( price_data != null ) {
					Debug.Log(LOG_TAG, "price type = " + price_data.getPriceType() + ", price = " + price_data.getPrice());
					{
						// Price types 2 and 3 send a usage event to the tracker with the price as
						// the count. Other price types send no usage event.
						long count = price_data.getPrice();						
						
						if( price_data.getPriceType() == 2 ) {
							if( nLotteryType == 2 )
								GoogleTracker.sendUseItem("goldbar_buy_costume_normal", count);
							else if( nLotteryType == 3 )
								GoogleTracker.sendUseItem("goldbar_buy_pet_normal", count);
							else if( nLotteryType == 4 )
								GoogleTracker.sendUseItem("goldbar_buy_token_normal", count);
						} else if( price_data.getPriceType() == 3 ) {
							if( nLotteryType == 2 )
								GoogleTracker.sendUseItem("coin_buy_costume_normal", count);
							else if( nLotteryType == 3 )
								GoogleTracker.sendUseItem("coin_buy_pet_normal", count);
							else if( nLotteryType == 4 )
								GoogleTracker.sendUseItem("coin_buy_token_normal", count);
							else if( nLotteryType == 5 )
								GoogleTracker.sendUseItem("coin_buy_exp", count);
						}
					} 
				} 
				
				// Analytics are sent only on this immediate-grant path. Charges finished by the
				// charge module do not reach sendAnalytics().
				sendAnalytics();
				break;
			}
		}
	}
	
	/**
	 * Called after an external charge succeeds, or directly by the cheat path. Gold bar packs
	 * (type 0) mark the purchase, take the product and send packet 11200, whose reply arrives in
	 * onPacket. Every other type draws cards at once and logs the purchase with the same price
	 * precedence as chargePrice(). Both paths end by saving the sign-out option as false.
	 */
	@Override
	public void OnChargeModuleComplete() {
		Debug.Log(LOG_TAG, "OnChargeModuleComplete() : CCCCCCCCC");
		
		MainGame.stopProgressBar();
		
		if( MainGame.getTopParent().GetChild(CHILD_EFFECT) != null )
			MainGame.getTopParent().GetChild(CHILD_EFFECT).Release();
		
		if( nLotteryType == 0 ) {
			// Only a pack whose type is 2 is reported as a bought item here. All type 0 packs are
			// bill-logged below.
			if( mPriceData.getType() == 2 ) {
				GoogleTracker.sendBuyItem(mPriceData.getChargeCodeID(), mPriceData.getPrice());
			}
			
			MainData.getInstance().setBuyGoldBar(true);
			MainData.getInstance().addBuyCount();
			
			mPriceData.takeProduct();
			
			Analytics.SendScreen("Screen_GoldbarBuySuccess");
			
			// This row is the packet listener, so the server reply comes back through
			// onPacket(11200) or onErrorPacket.
			mPacketHandler.setPacket(11200);
			mPacketHandler.send(this);
			
			{
				BillLogs.sendSolmerexBillLog(mPriceData.getType(), mPriceData.getPrice());
				BillLogs.sendMobirixBillLog("1167", mPriceData.getChargeCode(), mPriceData.getPrice());
			}
		}
		else {
			MainData.getInstance().addBuyCount();
			makeLotteryCard();
			
			PriceData price_data;
			if( mTicketData != null ) 
				price_data = mTicketData;
			else if( mPremiumTicketData != null ) 
				price_data = mPremiumTicketData;
			else if( bBuyMore && mSalePriceData != null )
				price_data = mSalePriceData;
			else
				price_data = mPriceData;
			
			GoogleTracker.sendBuyItem(price_data.getChargeCodeID(), price_data.getPrice());
			{
				BillLogs.sendSolmerexBillLog(price_data.getType(), price_data.getPrice());
				BillLogs.sendMobirixBillLog("1167", price_data.getChargeCode(), price_data.getPrice());
			}
		}
		
		{
			MainOption mMainOption = MainOption.getInstance();
			mMainOption.setGoogleSignOut(false);
			mMainOption.save();
		}
	}
	
	/**
	 * Stops the progress bar and shows the charge-failure text. Its close has no case in
	 * onGlobalTextWindowClose, so dismissing it only closes it.
	 */
	@Override
	public void OnChargeModuleFail(int errorcode, String errormsg) {		
		Debug.Log(LOG_TAG, "OnChargeModuleComplete()2 errorcode = " + errorcode + ", errormsg = " + errormsg);
		MainGame.stopProgressBar();
				
		BaseString base_str = new BaseString(GlobalLoadText.LoadText(2, 10));
		
		LocalTextWindow window = new LocalTextWindow();
		MainGame.getTopParent().AddPopupChild(window);
		window.setLocalTextWindow(base_str, 2, this);
		window.SetUserData(POPUP_FAIL_CHARGE);
	}
	
	/**
	 * Opens the asset window for price types 2 to 5 and tags it with a matching popup id. Any
	 * other price type opens nothing.
	 */
	public void createWindow(int price_type) {
		int window_id = 0;
		
		switch( price_type ) {
		case 2:
			window_id = POPUP_GOLDWINDOW;
			break;
		case 3:
			window_id = POPUP_COINWINDOW;
			break;
		case 4:
			window_id = POPUP_LIGHTNINGWINDOW;
			break;
		case 5:
			window_id = POPUP_FISTWINDOW;
			break;
		}
		
		if( window_id != 0 ) {
			AssetWindow window = new AssetWindow(price_type);
			MainGame.getTopParent().AddPopupChild(window);
			window.set();
			window.SetUserData(window_id);
		}
	}
	
	/**
	 * Gives how many items one purchase makes. It is 1 during the tutorial, with any ticket, and
	 * for single draws. Full sets give 6, or 7 with buy-more. Packs give 11, or 12 with buy-more.
	 * Exp-up items and currency packs give 0.
	 */
	private int getLotteryCardCount() {
		if( !mMainTutorial.isFinishTutorial() ||  
				mTicketData != null || mPremiumTicketData != null ||
				iType == TYPE_NORMAL_MONEY1 || iType == TYPE_NORMAL_GOLDBAR ||
				iType == TYPE_NORMAL_COIN || iType == TYPE_PREMIUM_MONEY )
			return 1;
		
		if( iType == TYPE_FULLSET_NORMAL || iType == TYPE_FULLSET_PREMIUM ) {
			if( bBuyMore )
				return 7;
			else 
				return 6;
		}
		else if( iType == TYPE_PACK_NORMAL || iType == TYPE_PACK_PREMIUM ) {
			if( bBuyMore )
				return 12;
			else
				return 11;
		}
		return 0;
	}
	
	/**
	 * Draws cards or tokens, stores them, saves the packet handler and shows the result. The card
	 * kind is fixed per family, except family 2, which rolls a random kind. onPacket(11600) is
	 * called directly, so the result appears without waiting for a server reply.
	 */
	public void makeLotteryCard() {
		byte type = 0;
		if( nLotteryType == 2 ) {
			type = (byte)WipiRand.Rand(2, 7);
		}
		else if( nLotteryType == 3 ) {
			type = 1;
		}
		else if( nLotteryType == 4 ) {
			type = 7;
		}

		iLotteryCardDataCount = getLotteryCardCount();
		// During the tutorial, each card comes from the tutorial generator and no star level is
		// rolled.
		if( !mMainTutorial.isFinishTutorial() ) { //튜토리얼
			mLotteryCardData = new CardData[iLotteryCardDataCount];
			for(int i=0; i<iLotteryCardDataCount; i++) {
				mLotteryCardData[i] = NewCardProc.makeTutorial(type);
			}
		}
		else {
			// Ticket draws roll each star level within the ticket's min and max range and reuse
			// one card kind for the whole draw.
			if( mTicketData != null ) {
				mLotteryCardData = new CardData[iLotteryCardDataCount];
				for(int i=0; i<iLotteryCardDataCount; i++) {
					byte star_level = NewCardProc.makeStarLevelByTicket(mTicketData.getMin(), mTicketData.getMax());
					mLotteryCardData[i] = NewCardProc.makeLottery(type, star_level, 0);
					
					GoogleTracker.sendCardTracker(type, star_level, true);
				}
			}
			else if( mPremiumTicketData != null ) {
				mLotteryCardData = new CardData[iLotteryCardDataCount];
				for(int i=0; i<iLotteryCardDataCount; i++) {
					byte star_level = NewCardProc.makeStarLevelByTicket(mPremiumTicketData.getMin(), mPremiumTicketData.getMax());
					mLotteryCardData[i] = NewCardProc.makeLottery(type, star_level, 0);
					
					GoogleTracker.sendCardTracker(type, star_level, true);
				}
			}
			else {
				mLotteryCardData = new CardData[iLotteryCardDataCount];
				for(int i=0; i<iLotteryCardDataCount; i++) {
					// Family 2 re-rolls the kind for every card, so a pack can mix kinds.
					if( nLotteryType == 2 ) {
						type = (byte)WipiRand.Rand(2, 7);
					}
		
					byte star_level;
					// Normal draws roll a star level from a generator chosen by item code. Full
					// sets and normal packs both use the 2-to-6 cash generator.
					if( iType == TYPE_NORMAL_MONEY1 || iType == TYPE_NORMAL_GOLDBAR ||
							iType == TYPE_NORMAL_COIN || iType == TYPE_PREMIUM_MONEY ||
							iType == TYPE_FULLSET_NORMAL || iType == TYPE_PACK_NORMAL ) {					
						if( iType == TYPE_NORMAL_COIN ) {
							star_level = NewCardProc.makeStarLevel1_4ByCoin();
						}
						else if( iType == TYPE_NORMAL_GOLDBAR ) {
							star_level = NewCardProc.makeStarLevel2_6ByGoldBar();
						}
						else if( iType == TYPE_NORMAL_MONEY1 ) {
							star_level = NewCardProc.makeStarLevel2_6ByCash2();
						}
						else if( iType == TYPE_PREMIUM_MONEY ) {
							star_level = NewCardProc.makeStarLevel3_6ByCash2();
						}
						else {
							star_level = NewCardProc.makeStarLevel2_6ByCash();
						}
						
						// Packs guarantee better last cards. Example: a normal pack with buy-more
						// makes 12 cards, and indexes 10 and 11 use the 3-to-6 generator. Without
						// buy-more, it makes 11 cards and only index 10 does.
						if( bBuyMore ) {
							if( iType == TYPE_PACK_NORMAL && (i == iLotteryCardDataCount-2 || i == iLotteryCardDataCount-1) ) {
								star_level = NewCardProc.makeStarLevel3_6ByCash();	
							}
						}
						else if( iType == TYPE_PACK_NORMAL && i == iLotteryCardDataCount-1 ) {
							star_level = NewCardProc.makeStarLevel3_6ByCash();
						}
					}
					else {
						// Premium items start from the 3-to-6 generator. Buy-more premium packs
						// upgrade the last two cards to 4-to-6.
						star_level = NewCardProc.makeStarLevel3_6ByCash();	
						
						if( bBuyMore ) {
							if( iType == TYPE_PACK_PREMIUM && (i == iLotteryCardDataCount-2 || i == iLotteryCardDataCount-1) ) {
								star_level = NewCardProc.makeStarLevel4_6ByCash();	
							}
						}
						else if( iType == TYPE_PACK_PREMIUM && (i == iLotteryCardDataCount-1) ) {
							// Without buy-more, the last card of a premium pack is fixed at star
							// level 5.
							star_level = 5;
						}
					}
					
					byte set = 0;
					// Coin draws create cards with set flag 0. Every other normal draw uses 1.
					if( iType == TYPE_NORMAL_COIN ) {
						set = 0;
					}
					else {
						set = 1;
					}
					
					mLotteryCardData[i] = NewCardProc.makeLottery(type, star_level, set);
					
					GoogleTracker.sendCardTracker(type, star_level, true);
				}
			}
		}
		
		// The token family stores each result as a TokenUnit of the same kind and star level. All
		// other families add the cards to MainCard and mark it changed.
		if( nLotteryType == 4 ) {
			for(int i=0; i<iLotteryCardDataCount; i++) {
				mMainToken.add(new TokenUnit(mLotteryCardData[i].getKind(), mLotteryCardData[i].getStarLevel(), 0));
			}
		}
		else {
			for(int i=0; i<iLotteryCardDataCount; i++) {
				mMainCard.add(mLotteryCardData[i]);
				mMainCard.setChanged();
			}
		}
		
		// Progress bar 14 is stopped again by onPacket(11600). Saving after the grant stores the
		// new items before the effect shows.
		MainGame.startProgressBar(14);
		mPacketHandler.initPacketID();
		mPacketHandler.save();
		
		onPacket(11600, null);
	}
	
	/**
	 * Adds the boost time in milliseconds. For example, 7 days is 24*60*60*1000*7 = 604,800,000.
	 * It then saves and shows the result window through onPacket(13003).
	 */
	private void buyExpUp() {
		MainData main_data = MainData.getInstance();
		long time = 0;
		
		switch( iType ) {
		case TYPE_EXPUP_7DAYS: time = 24*60*60*1000L*7; break;
		case TYPE_EXPUP_3DAYS: time = 24*60*60*1000L*3; break;
		case TYPE_EXPUP_1DAY: time = 24*60*60*1000L; break;
		case TYPE_EXPUP_7HOURS: time = 60*60*1000L*7; break;
		case TYPE_EXPUP_3HOURS: time = 60*60*1000L*3; break;
		case TYPE_EXPUP_1HOUR: time = 60*60*1000L; break;
		}
		
		// An item code outside the six exp-up codes gives 0, and nothing is added or shown.
		if( time != 0 ) {
			main_data.addExpUpLimitTime(time);
			
			MainGame.startProgressBar(15);
			
			mPacketHandler.initPacketID();
			mPacketHandler.save();
			onPacket(13003, null);
		}
	}
	
	/**
	 * Adds the pack count plus the bonus to the asset of the pack's type. For example, count 100
	 * with bonus 20 adds 120. It then saves and reports through onPacket(10030).
	 */
	public void buyGoldCoin()
	{
		Debug.Log(LOG_TAG, "type = " + mPriceData.getType() + ", count = " + (mPriceData.getCount() + mPriceData.getBonus()));
		
		final AssetHandler mAssetHandler = AssetHandler.getInstance(); 
		mAssetHandler.calAsset(mPriceData.getType(), mPriceData.getCount() + mPriceData.getBonus());
		MainGame.startProgressBar(15);
		mPacketHandler.save();
		onPacket(10030, null);
	}
	
	/**
	 * Adds the ticket count for the boss ticket code and sends packet 13005. The reply opens the
	 * same result window that exp-up items use.
	 */
	private void buyBossTicket() {
		MainData main_data = MainData.getInstance();
		int count = 0;
		
		switch( iType ) {
		case TYPE_BOSSTICKET_1500:
			count = 1500;
			break;
		case TYPE_BOSSTICKET_680:
			count = 680;
			break;
		case TYPE_BOSSTICKET_360:
			count = 360;
			break;
		case TYPE_BOSSTICKET_120:
			count = 130;
			break;
		case TYPE_BOSSTICKET_55:
			count = 55;
			break;
		case TYPE_BOSSTICKET_20:
			count = 20;
			break;
		}
		
		if( count != 0 ) { 
			main_data.addBossTicketCount(count);
			mPacketHandler.setPacket(13005);
			mPacketHandler.send(this);
			MainGame.startProgressBar(16);
		}
	}

	/**
	 * Handles both server replies and local calls made with a null queue. Each case stops a
	 * progress bar or tells the listener that the purchase finished.
	 */
	@Override
	public void onPacket(int packet_id, ByteQueue queue) {
		Debug.Log(LOG_TAG, "onPacket() packet_id = " + packet_id);
		
		switch( packet_id ) {
		// Event 2021 tells the listener that a currency purchase completed.
		case 10030:
			if( mListener != null ) { 
				mListener.onLotteryUnitEvent(this, 2021);
			}			
			break;
			
		// The stopProgressBar call is guarded by a top-parent check because the reply can arrive
		// after the row has been detached.
		case 11200:
			Debug.Log(LOG_TAG, "onPacket() : PacketDefine.PACKET_CHARGE_PRICE 1");
			if( GetTopParent() != null )
				MainGame.stopProgressBar();
			if( mPriceData != null )
				GoogleTracker.sendBuyAssetTracket(mPriceData.getType(), mPriceData.getCount()+mPriceData.getBonus());
			if( mListener != null ) { 
				mListener.onLotteryUnitEvent(this, 2021);
			}
			Debug.Log(LOG_TAG, "onPacket() : PacketDefine.PACKET_CHARGE_PRICE 3");
			break;
			
		// Clears only the ticket that paid for this draw, following the same precedence as
		// chargePrice(). The next setTicketData() call rebuilds it from the mail count.
		case 11600:
			MainGame.stopProgressBar();
			
			if( mTicketData != null ) {
				mTicketData = null;
			}
			else if( mPremiumTicketData != null ) {
				mPremiumTicketData = null;
			}
			else {
				PriceData price_data;
				if( bBuyMore && mSalePriceData != null )
					price_data = mSalePriceData;
				else
					price_data = mPriceData;
				
				GoogleTracker.sendBuyLotteryTracker(nLotteryType, iType);
			}
			
			// Shows the cards drawn by makeLotteryCard(). The effect reports back through
			// onLotteryWindowEvent.
			makeLotteryEffect();
			break;
			
		// Exp-up and boss ticket purchases both end by showing ExpUpWindow for the current item
		// code.
		case 13003:
		case 13005:
			{
				MainGame.stopProgressBar();
				ExpUpWindow window = new ExpUpWindow(iType);
				MainGame.getTopParent().AddPopupChild(window);
				
				GoogleTracker.sendExpUpTracker(iType);
			}
			break;
		}
	}
	
	/**
	 * Covers the full page with the draw-result effect for the cards in mLotteryCardData. The
	 * effect is tagged CHILD_EFFECT so that later handlers can find and release it on the top
	 * parent.
	 */
	private void makeLotteryEffect() {
		LotteryEffect effect = null;
		if( iType == TYPE_FULLSET_NORMAL || iType == TYPE_PACK_NORMAL ||
				iType == TYPE_FULLSET_PREMIUM || iType == TYPE_PACK_PREMIUM ||
						iType == TYPE_PREMIUM_MONEY ) {
			effect = new LotteryEffect(0, 0, PageDefine.WIDTH, PageDefine.HEIGHT, nLotteryType, iType, mLotteryCardData, iLotteryCardDataCount);
			effect.SetUserData(CHILD_EFFECT);
		}
		else {
			effect = new LotteryEffect(0, 0, PageDefine.WIDTH, PageDefine.HEIGHT, nLotteryType, iType, mLotteryCardData, iLotteryCardDataCount);
			effect.SetUserData(CHILD_EFFECT);
		}
		
		effect.SetListener(this);
		MainGame.getTopParent().AddPopupChild(effect);
		effect.setButtontype(0);
	}
	
	/**
	 * A failed packet only stops the progress bar. Items already granted locally stay granted.
	 */
	@Override
	public void onErrorPacket(int packet_id, ByteQueue queue) {
		MainGame.stopProgressBar();
	}
	
	/**
	 * Event 2 closes the result and refreshes the row, or defers to the listener for special rows.
	 * Event 3 starts a buy-more purchase.
	 */
	@Override
	public void onLotteryWindowEvent(BaseObject object, int event) {
		switch( event ) {
		case 2:
			bBuyMore = false;
			
			if( MainGame.getTopParent().GetChild(CHILD_EFFECT) != null )
				MainGame.getTopParent().GetChild(CHILD_EFFECT).Release();
			
			if( bSpecialType ) {
				if( mListener != null ) { 
					mListener.onLotteryUnitEvent(this, 2020);
				}
			}
			else {
				// Closing the result at tutorial step 602 or 1003 advances the tutorial.
				if( ((mMainTutorial != null) && (mMainTutorial.getTutorialStep() == 602)) ||
						(mMainTutorial.getTutorialStep() == 1003) ) {
					mMainTutorial.setTutorialNextStep();
				}
				
				// Rebuilds the ticket data, text and button, because the consumed ticket may have
				// been the last one.
				setTicketData();
				setPremiumTicketData();
				
				setText();
				createButton();
			}
				
			break;
			
		// Buy-more sets the flag first, so the capacity check counts the extra card and the
		// confirmed charge uses the sale price.
		case 3:
			bBuyMore = true;
			
			if( !checkFullCard() )
				makeBuyWindow();
			break;
		}
	}
	
	/**
	 * Runs the tutorial hook every frame before the base class steps its children.
	 */
	@Override
	public synchronized int Step() {
		TutorialStep();
		return super.Step();
	}
	
	/**
	 * Only a coin-draw row opens a tutorial scene, and only at step 602 or 1003.
	 * setTutorialSet(true) stops the scene from being created again on the next frame.
	 */
	public void TutorialStep()
	{
		if( mMainTutorial != null && !mMainTutorial.isTutorialSet() && iType == TYPE_NORMAL_COIN ) {
			{
				switch( mMainTutorial.getTutorialStep() ) {
				case 602:
					{
						GlobalTutorialScene scene = new GlobalTutorialScene(this);
						MainGame.getTopParent().AddPopupChild(scene);
						scene.SetUserData(PageDefine.PAGE_TUTORIAL);
						scene.set();
						
						scene.AddEvent_FocusOff(false);
						String mText = GlobalLoadText.LoadText(18, 13);
						scene.AddEvent_Talk(mText, true);
						scene.AddEvent_Focus(PageDefine.getRateX(335), PageDefine.getRateY(650), 220, true, true);
						scene.NextEvent();
					}
					mMainTutorial.setTutorialSet(true);
					break;
					
				case 1003:
					{
						GlobalTutorialScene scene = new GlobalTutorialScene(this);
						MainGame.getTopParent().AddPopupChild(scene);
						scene.SetUserData(PageDefine.PAGE_TUTORIAL);
						scene.set();
						
						scene.AddEvent_FocusOff(false);
						scene.AddEvent_Focus(PageDefine.getRateX(335), PageDefine.getRateY(650), 220, true, true);
						scene.NextEvent();
					}
					mMainTutorial.setTutorialSet(true);
					break;
				}
			}
		}
	}

	@Override
	public void onTutorialSceneEvent(TutorialScene tutorialscene, int eventstep) {}
	@Override
	public void onTutorialSceneDrawStart(Gl2dDraw gl2d) {}
	@Override
	public void onTutorialSceneDrawEnd(Gl2dDraw gl2d) {}
	/**
	 * Runs once per step, guarded by setTutorialTouch. Step 602 makes a free draw without
	 * charging. Step 1003 goes through the real chargePrice().
	 */
	@Override
	
	public void onTutorialSceneEnd(TutorialScene tutorialscene)
	{
		if( mMainTutorial != null && !mMainTutorial.isTutorialTouch() ) {
			switch( mMainTutorial.getTutorialStep() ) {
			case 602:
				mMainTutorial.setTutorialTouch(true);
				MainGame.startProgressBar(17);
				makeLotteryCard();
				break;
				
			case 1003:
				mMainTutorial.setTutorialTouch(true);
				MainGame.startProgressBar(18);
				chargePrice();
				break;
			}
			
			if( tutorialscene != null )
				tutorialscene.Release();
		}
	}
	
	/**
	 * Skipping the tutorial sends a back press to the main game and steps its quit window.
	 */
	@Override
	public void onTutorialSceneSkip(TutorialScene tutorialscene) {
		MainGame mg = (MainGame) GetTopParent();
		if( mg != null ) {
			mg.onBackPressed();
			mg.stepQuitWindow();
		}
	}
	
	/**
	 * Sends one shop event naming the family, the item and whether a free ticket paid for it.
	 * Nothing is sent with the cheat switch on, or for currency and exp-up types.
	 */
	private void sendAnalytics() {
		if( CheatButton.isCheatOn() )
			return;
		
		switch( nLotteryType ) {
		case 2:
			switch( iType ) {
			case TYPE_NORMAL_MONEY1:	MyAnalytics.sendEvent("Shop", "Costume", "Basic Drawing $2.99");	break;		
			case TYPE_PREMIUM_MONEY:	
				if( mPremiumTicketData != null )
					MyAnalytics.sendEvent("Shop", "Costume", "Premium Drawing Free Ticket");
				else  
					MyAnalytics.sendEvent("Shop", "Costume", "Premium Drawing $5.99"); break;		
			case TYPE_PACK_NORMAL:		MyAnalytics.sendEvent("Shop", "Costume", "Basic Package Drawings $25.99"); break;	
			case TYPE_PACK_PREMIUM:		MyAnalytics.sendEvent("Shop", "Costume", "Premium Package Drawings $43.99"); break;	
			case TYPE_NORMAL_COIN:		
				if( mTicketData != null )
					MyAnalytics.sendEvent("Shop", "Costume", "Basic Drawing Free Ticket");
				else   
					MyAnalytics.sendEvent("Shop", "Costume", "Basic Drawing Coin 5000"); break;		
			case TYPE_NORMAL_GOLDBAR:	MyAnalytics.sendEvent("Shop", "Costume", "Basic Drawing Goldbar 30"); break;	
			}
			break;
		case 3:
			switch( iType ) {
			case TYPE_NORMAL_MONEY1:	MyAnalytics.sendEvent("Shop", "Pet", "Basic Drawing $3.99");	break;		
			case TYPE_PREMIUM_MONEY:	
				if( mPremiumTicketData != null )
					MyAnalytics.sendEvent("Shop", "Pet", "Premium Drawing Free Ticket");
				else MyAnalytics.sendEvent("Shop", "Pet", "Premium Drawing $6.99"); break;		
			case TYPE_PACK_NORMAL:		MyAnalytics.sendEvent("Shop", "Pet", "Basic Package Drawings $34.99"); break;	
			case TYPE_PACK_PREMIUM:		MyAnalytics.sendEvent("Shop", "Pet", "Premium Package Drawings $54.99"); break;	
			case TYPE_NORMAL_COIN:		
				if( mTicketData != null )
					MyAnalytics.sendEvent("Shop", "Pet", "Basic Drawing Free Ticket");
				else MyAnalytics.sendEvent("Shop", "Pet", "Basic Drawing Coin 6000"); break;		
			case TYPE_NORMAL_GOLDBAR:	MyAnalytics.sendEvent("Shop", "Pet", "Basic Drawing Goldbar 40"); break;	
			}
			break;
		case 4:
			switch( iType ) {
			case TYPE_NORMAL_MONEY1:	MyAnalytics.sendEvent("Shop", "Token", "Basic Drawing $1.99");	break;		
			case TYPE_PREMIUM_MONEY:	
				if( mPremiumTicketData != null )
					MyAnalytics.sendEvent("Shop", "Token", "Premium Drawing Free Ticket");
				else MyAnalytics.sendEvent("Shop", "Token", "Premium Drawing $3.99"); break;		
			case TYPE_PACK_NORMAL:		MyAnalytics.sendEvent("Shop", "Token", "Basic Package Drawings $18.99"); break;	
			case TYPE_PACK_PREMIUM:		MyAnalytics.sendEvent("Shop", "Token", "Premium Package Drawings $34.99"); break;	
			case TYPE_NORMAL_COIN:		
				if( mTicketData != null )
					MyAnalytics.sendEvent("Shop", "Token", "Basic Drawing Free Ticket");
				else MyAnalytics.sendEvent("Shop", "Token", "Basic Drawing Coin 4000"); break;		
			case TYPE_NORMAL_GOLDBAR:	MyAnalytics.sendEvent("Shop", "Token", "Basic Drawing Goldbar 20"); break;	
			}
			break;
		}
	}
}
