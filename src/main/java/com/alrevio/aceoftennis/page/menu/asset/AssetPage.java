/*
 * Builds a top bar of four asset counters for gold, coin, lightning and fist, and opens a purchase
 * popup when one of them is tapped. Each counter is an AssetIcon with an image set and a number
 * display that shares the asset object taken from the AssetHandler singleton. The page is placed
 * above the screen and slides down to its target y. OnSelect and onAssetWinodw both end in
 * createWindow, which adds an AssetWindow to the top parent as a popup. closePage starts the move
 * back out, and a move-effect event 2 releases the object it reports.
 */
package com.alrevio.aceoftennis.page.menu.asset;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.menu.asset.icon.AssetIcon;
import com.alrevio.aceoftennis.page.menu.asset.icon.AssetIconImageSet;
import com.alrevio.aceoftennis.page.menu.asset.number.AmountNumber;
import com.alrevio.aceoftennis.page.menu.asset.number.TimeChargeNumber;
import com.alrevio.aceoftennis.page.menu.asset.window.AssetWindow;
import com.alrevio.aceoftennis.page.menu.asset.window.AssetWindowListener;

import global.GlobalImageBase;

import tools.BaseIcon;
import tools.BaseIconListener;
import tools.BaseImage;
import tools.BaseMoveEffect;
import tools.BaseMoveEffectListener;

public class AssetPage extends BaseMoveEffect implements BaseIconListener, AssetWindowListener, BaseMoveEffectListener {
	/**
	 * Stored as user data on each icon and read back in OnSelect to tell which counter was tapped.
	 */
	public static final int ICON_COIN = 1001;
	public static final int ICON_GOLD = 1002;
	public static final int ICON_LIGHTNING = 1003;
	public static final int ICON_FIST = 1004;
	
	private final String LOG_TAG = "AssetPage";
	private AssetHandler mAssetHandler = null;
	private BaseObject mPopupParent;
	
	/**
	 * These are the handler's own asset objects, and the same references go to the number
	 * displays.
	 */
	private Gold mGold;
	private Coin mCoin;
	private Lightning mLightning;
	private Fist mFist;
	
	public AssetPage(int x, int y, int w, int h, int type) {
		super(x, y, w, h);

		mAssetHandler = AssetHandler.getInstance();
		
		// page type 2 is shown without the background image
		if (type != 2) {
			BaseImage background = new BaseImage(GlobalImageMenu.ImgAsset[0], 0, 0, 1280, 129, 0);
			AddChild(background);
		}

		mGold = mAssetHandler.getGold();

		AssetIcon gold_icon = new AssetIcon(57, 6, 216, 46);
		AddChild(gold_icon);
		gold_icon.SetUserData(ICON_GOLD);
		gold_icon.SetBaseIconListener(this);
		gold_icon.SetTouchArea(0, 0, 0, 50);
		AssetIconImageSet goldImgSet = new AssetIconImageSet(GlobalImageMenu.ImgAsset[5], GlobalImageMenu.ImgPriceIcon[1], -22, -8, 64, 53, 0);
		// The plus button sits 179 px from the left of the 216 px icon box, near its right edge.
		goldImgSet.setPlusButton(GlobalImageMenu.ImgAsset[8], GlobalImageMenu.ImgAsset[9], 179, -3, 0);
		gold_icon.SetImageSet(goldImgSet);
		gold_icon.SetTouchSize(110);
		gold_icon.SetNumberImage(new AmountNumber(mGold, 176, 24, 40, 100, GlobalImageBase.ImgNumber35pt, GlobalImageBase.ImgNumber35pt[10]));

		mCoin = mAssetHandler.getCoin();

		AssetIcon coin_icon = new AssetIcon(333, 6, 216, 46);
		AddChild(coin_icon);
		coin_icon.SetUserData(ICON_COIN);
		coin_icon.SetBaseIconListener(this);
		coin_icon.SetTouchArea(0, 0, 0, 50);		
		AssetIconImageSet coinImgSet = new AssetIconImageSet(GlobalImageMenu.ImgAsset[5], GlobalImageMenu.ImgPriceIcon[2], -35, -4, 79, 55, 0);
		coinImgSet.setPlusButton(GlobalImageMenu.ImgAsset[8], GlobalImageMenu.ImgAsset[9], 179, -3, 0);
		coin_icon.SetImageSet(coinImgSet);
		coin_icon.SetTouchSize(110);
		coin_icon.SetNumberImage(new AmountNumber(mCoin, 176, 24, 40, 100, GlobalImageBase.ImgNumber35pt, GlobalImageBase.ImgNumber35pt[10]));

		mLightning = mAssetHandler.getLightning();

		AssetIcon lightning_icon = new AssetIcon(609, 6, 216, 46);
		AddChild(lightning_icon);
		lightning_icon.SetUserData(ICON_LIGHTNING);
		lightning_icon.SetBaseIconListener(this);
		lightning_icon.SetTouchArea(0, 0, 0, 50);
		AssetIconImageSet lightningImgSet = new AssetIconImageSet(GlobalImageMenu.ImgAsset[6], GlobalImageMenu.ImgPriceIcon[3], -22, -8, 69, 66, 0);
		lightningImgSet.setPlusButton(GlobalImageMenu.ImgAsset[8], GlobalImageMenu.ImgAsset[9], 179, -3, 0);
		lightning_icon.SetImageSet(lightningImgSet);
		lightning_icon.SetTouchSize(110);
		// Lightning and fist are recharging assets, so they use TimeChargeNumber, which also takes
		// time digit images. setTime sets the time offset to -110 here and -120 for the fist.
		TimeChargeNumber lightningNumber = new TimeChargeNumber(mLightning, 176, 24, 40, 100, GlobalImageBase.ImgNumber35pt, GlobalImageBase.ImgNumber35pt[10], GlobalImageBase.ImgNumber35pt[11], GlobalImageBase.ImgNumberTime, GlobalImageBase.ImgNumberTime[10]);
		lightningNumber.setTime(-110, 20, 18);
		lightning_icon.SetNumberImage(lightningNumber);
		
		mFist = mAssetHandler.getFist();
		
		AssetIcon fist_icon = new AssetIcon(885, 6, 216, 46);
		AddChild(fist_icon);
		fist_icon.SetUserData(ICON_FIST);
		fist_icon.SetBaseIconListener(this);
		fist_icon.SetTouchArea(0, 0, 0, 50);
		
		AssetIconImageSet fistImgSet = new AssetIconImageSet(GlobalImageMenu.ImgAsset[7], GlobalImageMenu.ImgPriceIcon[4], -28, -8, 54, 65, 0);
		fistImgSet.setPlusButton(GlobalImageMenu.ImgAsset[8], GlobalImageMenu.ImgAsset[9], 179, -3, 0);
		fist_icon.SetImageSet(fistImgSet);
		fist_icon.SetTouchSize(110);

		TimeChargeNumber fistNumber = new TimeChargeNumber(mFist, 176, 24, 40, 100, GlobalImageBase.ImgNumber35pt, GlobalImageBase.ImgNumber35pt[10], GlobalImageBase.ImgNumber35pt[11], GlobalImageBase.ImgNumberTime, GlobalImageBase.ImgNumberTime[10]);
		fistNumber.setTime(-120, 20, 18);
		fist_icon.SetNumberImage(fistNumber);

		// The page is first placed at -h, fully above the top edge, and then animated from -h down
		// to y. With h = 129 it starts at y = -129.
		Set(x, -h, w, h);
		setStartMoveY(-h, y, 0);
	}
	
	@Override
	public void Release() {	
		mCoin = null;
		mGold = null;
		mLightning = null;
		mFist = null;

		mPopupParent = null;

		super.Release();
	}
	
	/**
	 * Runs the exit move. The page is not released here; release comes through
	 * OnBaseMoveEffectEvent.
	 */
	public void closePage() {
		setEndMoveY();
	}

	@Override
	public void OnSelect(BaseIcon icon) {
		
		// Each tapped icon maps to a window id and an analytics screen name. For example,
		// ICON_COIN gives window 10002, which createWindow turns into buy type 3. Unknown user
		// data leaves price_id at -1, so no window opens.
		int icon_id = icon.GetUserData();
		int price_id = -1;
		int window_id = 0;
		
		switch(icon_id) {
			case ICON_COIN:
				price_id = 3;
				window_id = 10002;
				Analytics.SendScreen("Screen_CoinMenu");
				break;
	
			case ICON_GOLD:
				price_id = 2;
				window_id = 10001;
				Analytics.SendScreen("Screen_GoldbarMenu");
				break;
	
			case ICON_LIGHTNING:
				price_id = 4;
				window_id = 10003;
				Analytics.SendScreen("Screen_LightningMenu");
				break;
	
			case ICON_FIST:
				price_id = 5;
				window_id = 10004;
				Analytics.SendScreen("Screen_FistMenu");
				break;
		}
		
		if (price_id != -1)
			createWindow(window_id);
	}
	
	public void SetPopupParent() {
		// Keeps the current parent; Release clears it.
		mPopupParent = GetParent();
	}
	
	public void createWindow(int window_id) {
		
		// map the window id to the asset type the window sells
		int buy_type = 0;
		switch(window_id) {
			case 10001:
				buy_type = 2;
				break;
			case 10002:
				buy_type = 3;
				break;
			case 10003:
				buy_type = 4;
				break;
			case 10004:
				buy_type = 5;
				break;
		}
		
		AssetWindow window = new AssetWindow(buy_type);
		// The window is attached to the top parent's popup layer before set() is called, and its
		// user data records the window id.
		GetTopParent().AddPopupChild(window);
		window.set();
		window.SetUserData(window_id);
	}

	@Override
	public void onAssetWinodw(AssetWindow assetWindow, int event) {
		int window_id = 0;
		// This reverses createWindow's mapping. Event 4 gives window 10003 and then buy type 4.
		// Any other event gives window id 0, which createWindow turns into buy type 0.
		switch(event) {
			case 2:
				window_id = 10001;
				break;

			case 3:
				window_id = 10002;
				break;

			case 4:
				window_id = 10003;
				break;
				
			case 5:
				window_id = 10004;
				break;
		}

		createWindow(window_id);		
	}

	@Override
	public void OnBaseMoveEffectEvent(BaseObject baseObject, int event) {
		
		// Event 2 releases the reported object, checking first that it is not null.
		if (event == 2) {
			if (baseObject != null)
				baseObject.Release();
		}
	}
}
