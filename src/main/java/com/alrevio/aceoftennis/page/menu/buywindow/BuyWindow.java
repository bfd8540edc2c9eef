/*
 * Shows a purchase confirmation window for one PriceData item and runs the purchase. Confirm
 * (event 10002) calls PriceData.chargePrice: result 1 takes the product and reports packet 11200
 * to the server, -1 starts the external charge module, whose success callback does the same
 * reporting plus bill logs, and -2 closes and forwards to the listener. The server reply in
 * onPacket stops the progress bar, notifies the listener with 1 and closes. The bBuy and
 * bChargeModule flags keep repeated taps from sending twice.
 */
package com.alrevio.aceoftennis.page.menu.buywindow;

import com.solmerex.analytics.Analytics;
import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.IconImageList;
import com.solmerex.base.TextArea;
import com.solmerex.base.XYWHi;
import com.solmerex.chargemodule.ChargeModuleListener;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.main.CheatButton;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalMainMessageWindow;
import com.alrevio.aceoftennis.page.menu.price.PriceData;
import com.alrevio.aceoftennis.page.menu.price.PriceUnit;

import global.GlobalImageBase;
import global.GlobalLoadText;
import global.GlobalMessageBoard;
import global.GlobalWindowListener;

import tools.BaseButton;
import tools.Debug;

public class BuyWindow extends LocalMainMessageWindow implements GlobalWindowListener, PacketHandlerListener, ChargeModuleListener {

	private final String LOG_TAG = "BuyWindow";
	
	/**
	 * Tags set with SetUserData on the child views that init adds.
	 */
	private final int TEXT = 1003;
	private final int UNIT_PRICE = 1004;
	private final int WINDOW_LACK = 1005;
	
	private Gl2dImage[] mImgBack;
	private Gl2dImage mImgCancle;
	private Gl2dImage mImgConfirm;
	private String mText;

	private MainTime mMainTime;
	private PacketHandler mPacketHandler;
	
	private BuyWindowListener mListener;
	
	private PriceData mPriceData;
	private IconImageList mIconList;
	private int nBuyID;
	
	/**
	 * Set while the external charge module is running so a second confirm tap does not start it
	 * again; both module callbacks clear it.
	 */
	private boolean bChargeModule;
	/**
	 * Set once a purchase has been taken and reported. Only onErrorPacket clears it, so a window
	 * completes at most one purchase unless the server reports an error.
	 */
	private boolean bBuy;
	
	public BuyWindow(int x, int y, int w, int h, PriceData price_data, IconImageList iconlist, int buy_id, BuyWindowListener listener) {
		super(x, y, w, h, 1);

		mMainTime = MainTime.getInstance();
		mPacketHandler = PacketHandler.getInstance();
		
		mListener = listener;
		
		// Board inset 17 px on the left, right and top, leaving 117 px at the bottom; for example
		// w=400, h=300 gives a 366x166 board.
		GlobalMessageBoard mBoard = new GlobalMessageBoard(17, 17, w - 17 - 17, h - 17 - 117, true);
		AddChild(mBoard);
		
		mPriceData = price_data;
		mIconList = iconlist;
		nBuyID = buy_id;
		
		SetGlobalWindowListener(this);
	}

	public void Release() {
		mPriceData = null;
		mIconList = null;
		
		mMainTime = null;
		mPacketHandler = null;
		
		mText = null;
		
		super.Release();
	}
	
	/**
	 * nBuyID 2..5 maps to text 0..3 of text group 2, and slot 0 in that text is replaced by count
	 * plus bonus. Any other id leaves mText as it was, so init may add no text area. init runs
	 * last because it needs mText.
	 */
	public void setResource() {
		mImgBack = GlobalImageBase.ImgMessageWindow;
		mImgCancle = GlobalImageBase.ImgMessageWindow[4];
		mImgConfirm = GlobalImageBase.ImgMessageWindow[3];

		int textID = -1;
		
		switch(nBuyID) {
		case 2 :
			textID = 0;
			break;
		case 3 :
			textID = 1;
			break;
		case 4 :
			textID = 2;
			break;
		case 5 :
			textID = 3;
			break;
		}
		
		if(textID != -1) {
			mText = GlobalLoadText.LoadText(2, textID);
			mText = WipiTools.Replace(mText, 0, mPriceData.getCount() + mPriceData.getBonus());
		}

		
		init();
	}
	
	/**
	 * Same as setResource() but with caller-supplied images and text; slot 0 gets only the count,
	 * without the bonus, and mPriceData must be non-null here.
	 */
	public void setResource(Gl2dImage[] img_back, Gl2dImage img_cancle, Gl2dImage img_confirm, String text) {
		mImgBack = img_back;
		mImgCancle = img_cancle;
		mImgConfirm = img_confirm;
		mText = text;

		mText = WipiTools.Replace(mText, 0, mPriceData.getCount());
		
		init();
	}

	/**
	 * Adds new children on every call, so calling it twice adds duplicates. The 156-wide price
	 * unit is centred with HalfW - 78 and placed 180 px above the bottom.
	 */
	public void init() {

		XYWHi mXYWHi = GetScreenXYWHi();
		
		if(mPriceData != null) {
			PriceUnit mUnit = new PriceUnit(mXYWHi.HalfW - 78, mXYWHi.H - 180, 156, 50, mPriceData);
			mUnit.SetUserData(UNIT_PRICE);
			AddChild(mUnit);
			mUnit.setResource();
		}

		if(mText != null) {
			TextArea mTextArea = new TextArea(0, 50, mXYWHi.W, mXYWHi.H, mText, 17, 0, 30, mIconList);
			mTextArea.SetUserData(TEXT);
			AddChild(mTextArea);
		}
	}
	
	@Override
	public void OnButtonClick(BaseButton baseButton) {
		if(baseButton != null) {
			// Only the confirm button sends a screen event, and it does so before the base class
			// handles the click.
			if(baseButton.GetUserData() == 10002) {
				switch(nBuyID) {
				case 2 :
					Analytics.SendScreen("Screen_GoldbarBuy");
					break;
				case 3 :
					Analytics.SendScreen("Screen_CoinBuy");
					break;
				case 4 :
					Analytics.SendScreen("Screen_LightningBuy");
					break;
				case 5 :
					Analytics.SendScreen("Screen_FistBuy");
					break;
				}
			}
		}
		super.OnButtonClick(baseButton);
	}
	
	private void purchaseSuccess() {
		switch(nBuyID) {
		case 2 :
			Analytics.SendScreen("Screen_GoldbarBuySuccess");
			break;
		case 3 :
			Analytics.SendScreen("Screen_CoinBuySuccess");
			break;
		case 4 :
			Analytics.SendScreen("Screen_LightningBuySuccess");
			break;
		case 5 :
			Analytics.SendScreen("Screen_FistBuySuccess");
			break;
		}
	}
	
	@Override
	public void onWindowEvent(BaseObject baseObject, int id) {

		// Every window event plays the select sound first, whatever its id.
		GlobalSoundMenu.playSound(R.raw.menu_select);
		
		switch(id) {
		case 10001 :
			this.closeWindow();
			break;
		case 10002 :
			// With the cheat on, price type 1 skips charging and goes straight to the completion
			// path.
			if(CheatButton.isCheatOn() && mPriceData.getPriceType() == 1) {
				OnChargeModuleComplete();
			} else {
				// Only results 1, -1 and -2 are handled; any other result leaves the window open
				// with no action.
				int ret = mPriceData.chargePrice(mMainTime.getGameTime().getTime());
				switch(ret) {
				case 1 :
					// bBuy blocks a second packet if confirm is tapped again before the server
					// answers.
					if(!bBuy) {
						bBuy = true;
						
						mPacketHandler.setPacket(11200);
						mPacketHandler.send(this);
						
						mPriceData.takeProduct();
						this.purchaseSuccess();
						
						// The progress bar stays up until onPacket or onErrorPacket stops it.
						MainGame.startProgressBar(2);
					}
					break;
				case -1 :
					//연결중 처리
					if(!bChargeModule) {
						bChargeModule = true;

						MainGame.startProgressBar(3);
						((MainGame)GetTopParent()).setChargeModule(mPriceData.getChargeCode(), this);
					}
					break;
				// Closes first, then forwards -2 unchanged to the listener.
				case -2 :
					this.closeWindow();
					if(mListener != null) {
						mListener.onBuyWindowEvent(baseObject, ret);
					}
					break;
				}
			}
		}
	}

	@Override
	public void OnChargeModuleComplete() {
		Debug.Log(LOG_TAG, "OnChargeModuleComplete()1");
		bChargeModule = false;
		
		if(!bBuy) {
			bBuy = true;
			
			Debug.Log(LOG_TAG, "OnChargeModuleComplete()2");
			
			/*
			 * Google Analytics
			 */

			if(nBuyID == 2) {
				if(mPriceData.getType() == 2) {
					GoogleTracker.sendBuyItem(mPriceData.getChargeCodeID(), mPriceData.getPrice());
				}
			
				MainData.getInstance().setBuyGoldBar(true);
				MainData.getInstance().addBuyCount();
			}
			
			mPriceData.takeProduct();
			
			/*
			 * GA 트레커
			 */
			this.purchaseSuccess();
			
	
			/*
			 * 구매 로그
			 */
			mPacketHandler.setPacket(11200);
			mPacketHandler.send(this);
			
			/*
			 * BILL LOG
			 */
			BillLogs.sendSolmerexBillLog(mPriceData.getType(), mPriceData.getPrice());
			
			/*
			 * BillLog 라이브러리 로그
			 */
			BillLogs.sendMobirixBillLog(BillLogs.MOBIRIX_GAMEID, mPriceData.getChargeCode(), mPriceData.getPrice());
			
			MainOption mMainOption = MainOption.getInstance();
			mMainOption.setGoogleSignOut(false);
			mMainOption.save();
		}

		Debug.Log(LOG_TAG, "OnChargeModuleComplete()3");
	}

	@Override
	public void OnChargeModuleFail(int errorcode, String errormsg) {
		Debug.Log(LOG_TAG, "OnChargeModuleComplete()1 errorcode = " + errorcode + ", errormsg = " + errormsg);
		bChargeModule = false;
		this.closeWindow();
		if(mListener != null) {
			mListener.onBuyWindowEvent(BuyWindow.this, -3);
		}
	}
	
	@Override
	public void onPacket(int id, ByteQueue data) {
		switch(id) {
		case 11200 :
			Debug.Log(LOG_TAG, "onPacket() : PacketDefine.PACKET_CHARGE_PRICE 1");
			if(this.GetTopParent() != null) {
				MainGame.stopProgressBar();
			}
			
			if(mPriceData != null) {
				GoogleTracker.sendBuyAssetTracket(mPriceData.getType(), mPriceData.getCount() + mPriceData.getBonus());
			}
			
			if(mListener != null) {
				Debug.Log(LOG_TAG, "onPacket() : PacketDefine.PACKET_CHARGE_PRICE 2");
				mListener.onBuyWindowEvent(BuyWindow.this, 1);
			}
			Debug.Log(LOG_TAG, "onPacket() : PacketDefine.PACKET_CHARGE_PRICE 3");
			this.closeWindow();
			break;
		}
	}

	@Override
	public void onErrorPacket(int id, ByteQueue data) {
		MainGame.stopProgressBar();
		bBuy = false;
	}
	
	/**
	 * A base result of -1 means unhandled; the window then closes itself and returns 0 so the back
	 * press counts as handled.
	 */
	public int BackPress() {
		int ret = super.BackPress();
		if(ret == -1) {
			this.closeWindow();
			ret = 0;
		}
		return ret;
	}
}
