/*
 * Shows a one-off update reward of fixed type 3 and amount 3000 and grants it through close(). The
 * first call to close() credits the reward; every call marks MainData as having given the update
 * reward for the current app version, sends a save packet and starts the progress bar. Confirming
 * or pressing back sends packet 10030, and its reply closes the window. Releasing the window
 * without having closed it grants the reward and sends 13004 instead, and that reply only stops
 * the progress bar.
 */
package com.alrevio.aceoftennis.page.menu;

import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.TextArea;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalMainMessageWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;

import global.GlobalLoadText;
import global.GlobalMessageBoard;
import global.GlobalWindowListener;

import tools.BaseImage;
import tools.BaseString;
import tools.Debug;

public class UpdateRewardWindow extends LocalMainMessageWindow implements GlobalWindowListener, PacketHandlerListener {
	public static final int WIDNOW_CHAMPIONSHIP 	= 1;
	public static final int WIDNOW_MULTIPLAY		= 2;
	
	private final String LOG_TAG 					= "RankingRewardWindow";

	private final int CHILD_IMAGE_BACK				= 1001;
	private final int CHILD_IMAGE_ICON				= 1002;
	private static final float MAG 					= 1.2f;
	private static final int W						= 424;
	private static final int H						= 562;
	private static final int X						= 428;
	private static final int Y						= 119;
	
	/**
	 * Set at the end of close(). It stops a second grant and tells Release whether the reward
	 * still has to be given.
	 */
	private boolean bClose;
	private PacketHandler mPacketHandler;
	
	private int iRewardType;
	private int iRewardCount;
		
	public UpdateRewardWindow() {
		super(X, Y, W, H, 2);

		Debug.Log(LOG_TAG, "##### UpdateRewardWindow");

		bClose = false;
		
		mPacketHandler = PacketHandler.getInstance();

		GlobalMessageBoard mMessageBoard = new GlobalMessageBoard(17, 17, 390, 428, true);
		AddChild(mMessageBoard);
		
		// The same pair is shown in the text below and credited in close(), so a change here
		// changes both.
		iRewardType = 3;
		iRewardCount = 3000;

		SetGlobalWindowListener(this);
		
		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[32], 212, 211, 393, 381, 48);
		AddChild(mImg);
		mImg.SetUserData(CHILD_IMAGE_BACK);

		BaseImage mImgBox = new BaseImage(GlobalImageMenu.ImgAssetWindow[10], 212, 211, 147, 128, 48);
		AddChild(mImgBox);
		mImgBox.SetUserData(CHILD_IMAGE_ICON);
		mImgBox.SetDynamicScale(0, 25, 0, 1, -1, 1.0f, 1.0f, 0.95f, 0.95f);
		
		int img_pos = 9;
		
		BaseImage mImgQe = new BaseImage(GlobalImageMenu.ImgQuest[img_pos], 212, 50, 347, 37, 17);
		AddChild(mImgQe);
		
		String tmp_str = GlobalLoadText.LoadText(14, 10);
		tmp_str = WipiTools.Replace(tmp_str, 0, PriceDefine.getString(iRewardType));
		tmp_str = WipiTools.Replace(tmp_str, 1, iRewardCount);
		BaseString str = new BaseString(tmp_str);
		TextArea txt_area = new TextArea(40, 320, 344, 999, str.get(), 17, 0, 25);
		AddChild(txt_area);
	
		GlobalSoundMenu.playSound(R.raw.menu_card);
	}
	
	@Override
	public void Release() {
		Debug.Log(LOG_TAG, "##### Release : " + bClose);

		// A window released without a confirm or a back press still grants the reward, using 13004
		// rather than 10030. This must run before mPacketHandler is cleared below, because close()
		// uses it.
		if(!bClose) {
			close(13004);
		}
		
		mPacketHandler = null;
		
		super.Release();
	}

	private void close(int packet_id) {
		Debug.Log(LOG_TAG, "##### close");

		MainData main_data = MainData.getInstance();
		// Written on every close, repeats included, together with the current version from
		// MainActivity.getVersionInt().
		main_data.setUpdateReward(true);
		main_data.setUpdateVersion(MainActivity.getVersionInt());
		
		if(!bClose) {
			AssetHandler mAssetHandler = AssetHandler.getInstance();
			mAssetHandler.calAsset(iRewardType, iRewardCount);
			
			GlobalSoundMenu.playSound(R.raw.menu_cash);
		}

		// The packet is sent on every call, even when bClose is already set, so a repeated confirm
		// resends 10030.
		mPacketHandler.setPacket(packet_id);
		mPacketHandler.send(this);
		
		MainGame.startProgressBar(26);
		
		bClose = true;
	}
	
	@Override
	public void onWindowEvent(BaseObject object, int event) {
		Debug.Log(LOG_TAG, "##### onWindowEvent : event = " + event);

		close(10030);
	}
	
	@Override
	public int BackPress() {
		int touchret = super.BackPress();
		if(touchret == -1) {
			close(10030);
			touchret = 0;
		}
		return touchret;
	}
	
  	@Override
	public void onPacket(int packet_id, ByteQueue queue) {
		Debug.Log(LOG_TAG, "onPacket()");
		
		switch(packet_id) {
		case 10030:
			Debug.Log(LOG_TAG, "[ PacketDefine.PACKET_SAVE_ASSET ]");
			
			MainGame.stopProgressBar();
			closeWindow();
			break;
		// 13004 comes only from Release(), so only the progress bar is stopped here.
		case 13004:
			Debug.Log(LOG_TAG, "[ PacketDefine.PACKET_SAVE ]");
			
			MainGame.stopProgressBar();
			break;
		}
	}
  	
  	@Override
	public void onErrorPacket(int packet_id, ByteQueue queue) {
  		// The window stays open after an error, and a further confirm skips the grant and resends
  		// the save.
  		MainGame.stopProgressBar();
	}
}
