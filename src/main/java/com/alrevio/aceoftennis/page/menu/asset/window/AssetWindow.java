/*
 * Shows a purchase window for one asset kind chosen by the buy type: six offer icons in a grid, a
 * ribbon image and an optional side message. Callers construct it, attach it as a popup and then
 * call set(), which loads the price set for the buy type and builds the icons from it. Picking an
 * icon opens a BuyWindow for the matching price entry. The BuyWindow reports its result through
 * onBuyWindowEvent, and when its move effect ends the stored result decides whether a failure
 * popup, a shortage popup or a timed success box follows. After the success box for a coin
 * purchase times out, the grid is rebuilt from price entry 6 onward.
 */
package com.alrevio.aceoftennis.page.menu.asset.window;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalDarkBackground;
import com.alrevio.aceoftennis.page.global.GlobalIcon;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalMainWindow;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.buywindow.BuyWindow;
import com.alrevio.aceoftennis.page.menu.buywindow.BuyWindowListener;
import com.alrevio.aceoftennis.page.menu.price.PriceDataHandler;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;
import com.alrevio.aceoftennis.page.menu.price.PriceSet;

import global.GlobalLoadText;
import global.GlobalMessageWindowBoard;
import global.GlobalTextWindowListener;

import tools.BaseAlarmBox;
import tools.BaseAlarmBoxListener;
import tools.BaseButton;
import tools.BaseIcon;
import tools.BaseIconListener;
import tools.BaseImage;
import tools.BaseImageSet;
import tools.BaseString;
import tools.Debug;

public class AssetWindow extends LocalMainWindow implements BaseIconListener, BuyWindowListener, GlobalTextWindowListener , BaseAlarmBoxListener{
	
	private final String LOG_TAG = "AssetWindow";
	private final int ASSETWINDOW_WIDTH = 744;
	private final int ASSETWINDOW_HEIGHT = 651;
	private final int BUYWINDOW_WIDTH = 630;
	private final int BUYWINDOW_HEIGHT = 350;
	private final int ICON_1 = 2001;
	private final int ICON_2 = 2002;
	private final int ICON_3 = 2003;
	private final int ICON_4 = 2004;
	private final int ICON_5 = 2005;
	private final int ICON_6 = 2006;

	private final int POPUP_BUYWINDOW = 2007;
	private final int CHILD_MORE_BOARD = 2009;
	private final int CHILD_MORE_TEXT = 2010;
	
	private final int POPUP_FAIL_CHARGE = 2011;
	private final int POPUP_LACK = 2012;
	private final int BUTTON_TAPJOY = 2013;
	private final int ID_RIBBON = 2015;
	private final int SALETYPE_FIRST = 1;
	private final int SALETYPE_ONEMORE = 2;
	
	public static final int POPUP_GOLDWINDOW = 10001;
	public static final int POPUP_COINWINDOW = 10002;
	public static final int POPUP_LIGHTNINGWINDOW = 10003;
	public static final int POPUP_FISTWINDOW = 10004;
	
	private PriceSet mPriceSet;
	/**
	 * Result code from the last BuyWindow event, held until that window's move effect ends and
	 * then reset to 0.
	 */
	private int nChargeResult;
	/**
	 * Grid slot 0-5 of the chosen icon; set() puts it at -1 until an icon is picked.
	 */
	private int nItemIndex;
	private int nBuyType;
	private int iSaleType;
	/**
	 * Offset added to every slot when reading the price set: 0 on the first page, 6 after a coin
	 * purchase.
	 */
	private int iBuyIndex;
	private int nNextEvent;
	private static final int WINDOW_W = 744;
	private static final int WINDOW_H = 651;
	private static final int WINDOW_Y = 74;
	private static final int WINDOW_X = 268;
	private static final int WINDOW_W2 = 716;
	private static final int WINDOW_H2 = 574;
	private static final int WINDOW_Y2 = 65;
	private static final int WINDOW_X2 = 14;
	
	/**
	 * Geometry stays at zero here; set() must be called after the window is attached, because it
	 * sizes itself from the top parent.
	 */
	public AssetWindow(int buy_type)
	{
		super(0, 0, 0, 0, 0, 0, 0, 0);
		nBuyType = buy_type;
		iSaleType = 0;
		iBuyIndex = 0;
		
		// buy types: 2 gold bar, 3 coin, 4 lightning, 5 fist
		if (nBuyType == 2){
			GoogleTracker.sendScreen("menu_goldbar");
		}else if(nBuyType == 3){
			GoogleTracker.sendScreen("menu_coin");
		}else if(nBuyType == 4){
			GoogleTracker.sendScreen("menu_lightning");
		}else if(nBuyType == 5){
			GoogleTracker.sendScreen("menu_fist");
		}
	}
	
	public void set()
	{
		XYWHi xy = GetTopParent().GetScreenXYWHi();
		// Centers the window in the top parent: a parent 1280 wide gives x = (1280 - 744) / 2 =
		// 268.
		int x = (xy.W - WINDOW_W) / 2;
		int y = (xy.H - WINDOW_H) / 2;
		super.set(x, y, WINDOW_W, WINDOW_H, WINDOW_X2, WINDOW_Y2, WINDOW_W2, WINDOW_H2, true, true, true, null);
		nItemIndex = -1;
		// Calling set() again drops the old price set and ribbon first, so repeated calls don't
		// stack them.
		if(mPriceSet != null){
			mPriceSet.release();
			mPriceSet = null;
		}
		
		if(GetChild(ID_RIBBON) != null)
			GetChild(ID_RIBBON).Release();
		
		PriceDataHandler mPriceHandler = new PriceDataHandler();		
		// The price set must exist before allocItemIcon runs, because every icon's image set reads
		// its price entry from it.
		mPriceSet = mPriceHandler.allocPriceData(nBuyType);
		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgAssetWindow[getRibbonIndex(nBuyType)], 372, -24, 347, 88, 17);
		this.AddChild(mImg);
		mImg.SetUserData(ID_RIBBON);
		
		allocItemIcon();
		allocMoreMessage();
	}
		
	private void allocItemIcon(){
		// Each slot is released and then rebuilt only when no child with its id remains; the six
		// slots form a 3 by 2 grid at x 31, 259 and 487 and at y 95 and 355.
		if(GetChild(ICON_1) != null)
			GetChild(ICON_1).Release();
		
		if(GetChild(ICON_1) == null){			
			GlobalIcon mIcon = new GlobalIcon(31, 95, 227, 256);
			// Each slot shows price entry iBuyIndex + slot, so on the second page slot 0 shows
			// entry 6.
			mIcon.SetImageSet(allocAssetUnit(nBuyType, iBuyIndex + 0));
			mIcon.SetUserData(ICON_1);
			mIcon.SetBaseIconListener(this);
			mIcon.SetTouchSize(110);
			AddChild(mIcon);

		}
		
		if(GetChild(ICON_2) != null)
			GetChild(ICON_2).Release();
		
		if(GetChild(ICON_2) == null){			
			GlobalIcon mIcon = new GlobalIcon(259, 95, 227, 256);
			mIcon.SetImageSet(allocAssetUnit(nBuyType, iBuyIndex + 1));
			mIcon.SetUserData(ICON_2);
			mIcon.SetBaseIconListener(this);
			mIcon.SetTouchSize(110);
			AddChild(mIcon);

		}
		
		if(GetChild(ICON_3) != null)
			GetChild(ICON_3).Release();
		
		if(GetChild(ICON_3) == null){			
			GlobalIcon mIcon = new GlobalIcon(487, 95, 227, 256);
			mIcon.SetImageSet(allocAssetUnit(nBuyType, iBuyIndex + 2));
			mIcon.SetUserData(ICON_3);
			mIcon.SetBaseIconListener(this);
			mIcon.SetTouchSize(110);
			AddChild(mIcon);

		}
		
		if(GetChild(ICON_4) != null)
			GetChild(ICON_4).Release();
		
		if(GetChild(ICON_4) == null){			
			GlobalIcon mIcon = new GlobalIcon(31, 355, 227, 256);
			mIcon.SetImageSet(allocAssetUnit(nBuyType, iBuyIndex + 3));
			mIcon.SetUserData(ICON_4);
			mIcon.SetBaseIconListener(this);
			mIcon.SetTouchSize(110);
			AddChild(mIcon);

		}
		
		if(GetChild(ICON_5) != null)
			GetChild(ICON_5).Release();
		
		if(GetChild(ICON_5) == null){			
			GlobalIcon mIcon = new GlobalIcon(259, 355, 227, 256);
			mIcon.SetImageSet(allocAssetUnit(nBuyType, iBuyIndex + 4));
			mIcon.SetUserData(ICON_5);
			mIcon.SetBaseIconListener(this);
			mIcon.SetTouchSize(110);
			AddChild(mIcon);

		}
		
		if(GetChild(ICON_6) != null)
			GetChild(ICON_6).Release();
		
		if(GetChild(ICON_6) == null){			
			GlobalIcon mIcon = new GlobalIcon(487, 355, 227, 256);
			mIcon.SetImageSet(allocAssetUnit(nBuyType, iBuyIndex + 5));
			mIcon.SetUserData(ICON_6);
			mIcon.SetBaseIconListener(this);
			mIcon.SetTouchSize(110);
			AddChild(mIcon);

		}
	}
	
	private void allocMoreMessage(){
		// On the first page any side message is removed; otherwise a board and a text image are
		// placed to the left of the window, at negative x.
		if(iBuyIndex == 0){
			if(GetChild(CHILD_MORE_BOARD) != null)
				GetChild(CHILD_MORE_BOARD).Release();
			if(GetChild(CHILD_MORE_TEXT) != null)
				GetChild(CHILD_MORE_TEXT).Release();
		}else{
			int x;
			int y;
			int w;
			int h;
			// The board's left edge sits at 21 - 275 = -254.
			x = 21 - 275;
			y = 127;
			
			if(GetChild(CHILD_MORE_BOARD) != null)
				GetChild(CHILD_MORE_BOARD).Release();
			
			w = 246;
			h = 145;
			BaseImage img = new BaseImage(GlobalImageMenu.ImgLotteryResult[15], x, y, w, h, 0);
			AddChild(img);
			img.SetUserData(CHILD_MORE_BOARD);
			// SetDynamicMove gets the start point and the same point 15 pixels to the right.
			img.SetDynamicMove(0, 10, 0, 1, 
					-1,
					x, y, x + 15, y);
			
			if(GetChild(CHILD_MORE_TEXT) != null)
				GetChild(CHILD_MORE_TEXT).Release();
			Debug.Log(LOG_TAG, "allocMoreMessage() : iSaleType = " + iSaleType);
			int index = getMoreMessageTextIndex();
			w = getMoreMessageTextWidth(index);
			h = getMoreMessageTextHeight(index);
			// The text is centered on (-138, 199): with width 194 and height 103 it starts at x =
			// -138 - 97 = -235 and y = 199 - 51 = 148.
			x = -138 - w / 2;
			y = 127 + 72 - h / 2;
			BaseImage img1 = new BaseImage(GlobalImageMenu.ImgLotteryResult[index], x, y, w, h, 0);
			AddChild(img1);
			img1.SetUserData(CHILD_MORE_TEXT);
			img1.SetDynamicMove(0, 10, 0, 1, 
					-1,
					x, y, x + 15, y);
		}
	}
	
	/**
	 * The three helpers choose the text image and its size from iSaleType alone; the index
	 * argument is not read.
	 */
	private int getMoreMessageTextIndex(){
		return iSaleType == SALETYPE_FIRST ? 22 : 18;
	}
	
	private int getMoreMessageTextWidth(int index){
		return iSaleType == SALETYPE_FIRST ? 207 : 194;
	}
	
	private int getMoreMessageTextHeight(int index){
		return iSaleType == SALETYPE_FIRST ? 93 : 103;
	}
	
	/**
	 * Builds the unit image set for one price entry for buy types 2 to 5; any other type yields
	 * null.
	 */
	private BaseImageSet allocAssetUnit(int price_id, int index){
		BaseImageSet img = null;
		switch(price_id){
			case 2:{
				img = new GoldUnit(mPriceSet.getPriceData(index), index, PriceDefine.getBossContinueTicketCount(index));
			}break;
			case 3:{
				img = new CoinUnit(mPriceSet.getPriceData(index), index);
			}break;
			case 4:{
				img = new LightningUnit(mPriceSet.getPriceData(index));
			}break;
			case 5:{
				img = new FistUnit(mPriceSet.getPriceData(index));
			}break;
		}
		return img;
	}
		
	@Override
	public void Release() 
	{
		if(mPriceSet != null){
			mPriceSet.release();
			mPriceSet = null;
		}
		
		super.Release();
	}
	
	/**
	 * Maps buy types 2-5 to ribbon images 15-18; any other type gives -1.
	 */
	private int getRibbonIndex(int buy_type){
		int ret = -1;
		switch(buy_type){
			case 2:{
				ret = 15;
				break;
			}case 3:{
				ret = 16;
				break;
			}case 4:{
				ret = 17;
				break;
			}case 5:{
				ret = 18;
				break;
			}
		}		
		return ret;
	}
	
	/**
	 * Unknown ids fall back to slot 0.
	 */
	private int getItemIndex(int id){
		int ret = 0;
		switch(id){
			case ICON_1:{
				ret = 0;
				break;
			}case ICON_2:{
				ret = 1;
				break;
			}case ICON_3:{
				ret = 2;
				break;
			}case ICON_4:{
				ret = 3;
				break;
			}case ICON_5:{
				ret = 4;
				break;
			}case ICON_6:{
				ret = 5;
				break;
			}
		}		
		return ret;
	}
	
	/**
	 * Releases this window's child whose user data matches the given page's.
	 */
	public void closeWindow(BaseObject page){
    	if(this.GetChild(page.GetUserData()) != null){
    		this.GetChild(page.GetUserData()).Release();
    	}
    }
	
	@Override
	public void OnSelect(BaseIcon icon) {
		switch (icon.GetUserData()) {
			case ICON_1:
			case ICON_2:
			case ICON_3:
			case ICON_4:
			case ICON_5:
			case ICON_6: {
				// Both branches read the price entry at slot plus iBuyIndex, the same entry the
				// icon shows.
				XYWHi top_xywh = GetTopParent().GetScreenXYWHi();
				XYWHi xywh = GetScreenXYWHi();
				nItemIndex = getItemIndex(icon.GetUserData());
				
				if(nBuyType == 2){
					// For gold bars the buy window is placed at -5000, -5000 and is sent window
					// event 10002 right after setup.
					BuyWindow buy_window = new BuyWindow(-5000, -5000, BUYWINDOW_WIDTH, BUYWINDOW_HEIGHT,
							mPriceSet.getPriceData(nItemIndex + iBuyIndex), null, nBuyType, this);
					AddPopupChild(buy_window);
					buy_window.SetUserData(POPUP_BUYWINDOW);
					buy_window.setResource();
					buy_window.SetMoveEffectListener(this);
					Analytics.SendScreen("Screen_GoldbarBuy");
					buy_window.onWindowEvent(null, 10002);
				}else{
					// Other types center the buy window in the top parent, in this window's
					// coordinates: with a parent 1280 wide and this window at screen x 268, x =
					// -268 + (1280 - 630) / 2 = 57.
					BuyWindow buy_window = new BuyWindow(-xywh.X + (top_xywh.W-BUYWINDOW_WIDTH)/2, -xywh.Y + (top_xywh.H-BUYWINDOW_HEIGHT)/2, BUYWINDOW_WIDTH, BUYWINDOW_HEIGHT,
							mPriceSet.getPriceData(nItemIndex + iBuyIndex), null, nBuyType, this);
					AddPopupChild(buy_window);
					buy_window.SetUserData(POPUP_BUYWINDOW);
					buy_window.setResource();
					buy_window.SetMoveEffectListener(this);
				}
				
				break;
			}
		}
	}
	
	@Override
	public void OnButtonClick(BaseButton btn)
    {
        switch (btn.GetUserData()) {
        // This id does nothing; every other button goes to the base handler.
        case BUTTON_TAPJOY:{
        	break;
        }

        default: {
        	super.OnButtonClick(btn);
            break;
        }
        }
    }

	@Override
	public void onBuyWindowEvent(BaseObject page, int result) {
		// The result is only stored here; the popup it leads to is chosen in
		// OnBaseMoveEffectEvent, so it must arrive before the move effect ends.
		nChargeResult = result;
	}

	@Override
	public void OnBaseMoveEffectEvent(BaseObject page, int pro) {
		// 2: buy window finished its move effect; -3 charge failed, -2 not enough currency, 1 purchase done
		if(pro == 2){
			// The finished buy window is released before any follow-up popup is added.
			if(page != null)
				page.Release();
			
			if(nChargeResult == -3){
				MainGame.stopProgressBar();
				BaseString base_str = new BaseString(GlobalLoadText.LoadText(2, 10));
				LocalTextWindow chargefail_popup = new LocalTextWindow();
				AddPopupChild(chargefail_popup);
				// The failure and shortage popups take this window as their listener, so their
				// close comes back to onGlobalTextWindowClose.
				chargefail_popup.setLocalTextWindow(base_str, 2, this);
				chargefail_popup.SetUserData(POPUP_FAIL_CHARGE);
			}else if(nChargeResult == -2){
				BaseString base_str = PriceDefine.getLackText(mPriceSet.getPriceData(nItemIndex + iBuyIndex).getPriceType());
				LocalTextWindow lack_popup = new LocalTextWindow();
				AddPopupChild(lack_popup);
				lack_popup.setLocalTextWindow(base_str, 1, this);
				lack_popup.SetUserData(POPUP_LACK);
				
			}else if(nChargeResult == 1){
				BaseString base_str = PriceDefine.getChargeResult(nChargeResult);
				// The success box lasts 2000 ms and then calls OnAlarmBoxTimeOver on this window.
				BaseAlarmBox basealaram = new BaseAlarmBox(-9999, -9999, -9999, -9999, 2000L,
															new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND),
															new  GlobalMessageWindowBoard(0, 0, 0, 0),
															base_str.get(), 30);
				
				AddPopupChild(basealaram);
				basealaram.SetListener(this);
				GlobalSoundMenu.playSound(R.raw.menu_asset);
				
				//구매로그
				
				if(mPriceSet != null){
					long price = mPriceSet.getPriceData(nItemIndex + iBuyIndex).getPrice();
					
					// Gold bar purchases (type 2) send no usage event here; for the other three
					// types the price of the bought entry is sent.
					if(nBuyType == 3){
						GoogleTracker.sendUseItem("goldbar_buy_coin", price);					
					}else if(nBuyType == 4){
						GoogleTracker.sendUseItem("goldbar_buy_lightning", price);
					}else if(nBuyType == 5){
						GoogleTracker.sendUseItem("goldbar_buy_fist", price);						
					}
				}
			}
			// Reset so that a later move-effect event does not repeat the last result's popup.
			nChargeResult = 0;
			
		}
	}

	@Override
	public void onGlobalTextButtonTouch(BaseObject page, boolean okbtn) {
		GlobalSoundMenu.playSound(R.raw.menu_select);
	}

	@Override
	public void onGlobalTextWindowClose(BaseObject page, boolean okbtn) {
		if(okbtn){

			// Accepting the shortage popup opens a new window for the currency the chosen item is
			// priced in.
			if(page.GetUserData() == POPUP_LACK){
				createWindow(mPriceSet.getPriceData(nItemIndex + iBuyIndex).getPriceType());
			}
		}
	}
	
	public void createWindow(int buy_type){

		AssetWindow asset_window = new AssetWindow(buy_type);

			   // The new window is attached to the top parent before set(), because set() centers
			   // it within that parent.
			   GetTopParent().AddPopupChild(asset_window);
			   asset_window.set();
	}

	@Override
	public void OnAlarmBoxTimeOver(BaseAlarmBox basebox) {	
		Debug.Log(LOG_TAG, "OnAlarmBoxTimeOver() nBuyType = " + nBuyType);
		if(basebox != null)
			basebox.Release();	
		
		// after a coin purchase, show the second set of coin offers
		if(nBuyType == 3){
			Debug.Log(LOG_TAG, "OnAlarmBoxTimeOver()");
			// The slots then show price entries 6-11, and the side message appears because
			// iBuyIndex is no longer 0.
			iSaleType = SALETYPE_ONEMORE;
			iBuyIndex = 6;
			allocItemIcon();
			allocMoreMessage();
		}
	}

	@Override
	public int BackPress() {
		int ret = super.BackPress();
		// A base result of -1 closes this window and reports 0 instead.
		if(ret == -1){
			closeWindow();
			ret = 0;
		}
		return ret;
	}
	 
}
