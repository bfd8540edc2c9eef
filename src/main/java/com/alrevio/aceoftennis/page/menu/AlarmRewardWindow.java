/*
 * Shows a fixed reward of type 3 and count 2000, with a scaled icon, a count image and a message
 * that includes the current hour. A window event or a back press goes to close(). close() credits
 * the reward to AssetHandler at most once, sends packet 13004 and starts a progress bar. A reply
 * to that packet stops the bar and closes the window; an error only stops the bar.
 */
package com.alrevio.aceoftennis.page.menu;

import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.TextArea;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalMainMessageWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;

import global.GlobalImageBase;
import global.GlobalLoadText;
import global.GlobalMessageBoard;
import global.GlobalWindowListener;

import tools.BaseImage;
import tools.BaseNumber;
import tools.Debug;
import tools.SysTime;

public class AlarmRewardWindow extends LocalMainMessageWindow implements GlobalWindowListener, PacketHandlerListener
{
	private static final int W = 424;
	private static final int H = 562;
	private static final float MAG = 1.2f;
	
	private static final int X = 428;
	private static final int Y = 119;		
	
	public static final int WIDNOW_CHAMPIONSHIP	= 1;
	public static final int WIDNOW_MULTIPLAY	= 2;
	
	private final String LOG_TAG = "LoginRewardWindow";
	private final int CHILD_IMAGE_BACK		= 1001;
	private final int CHILD_IMAGE_ICON		= 1002;
	private final int NUMBER_COUNT			= 1003;
	
	private int iRewardType;
	private int iRewardCount;
	/**
	 * Guards the local credit so that calling close again after a failed save does not add the
	 * reward a second time.
	 */
	private boolean bRewardCredited = false;
	
	private PacketHandler mPacketHandler;
	
	public AlarmRewardWindow()
	{
		super(X, Y, W, H, 2);
		
		mPacketHandler = PacketHandler.getInstance();		
		
		GlobalMessageBoard board = new GlobalMessageBoard(17, 17, 
				390, 428, true);
		AddChild(board);
		
		iRewardType = 3;
		// The count 2000 is also written literally into the number image and the message text
		// below, so all three must change together.
		iRewardCount = 2000;
		
		// style
		SetGlobalWindowListener(this);
		
		// backround board
		BaseImage mImg = null;
		
		mImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[32], 212, 231, 393, 381, 48);
		AddChild(mImg);
		mImg.SetUserData(CHILD_IMAGE_BACK);
				
		mImg = new BaseImage(GlobalImageMenu.ImgAssetWindow[9], 212, 201, 151, 156, 48);
		AddChild(mImg);
		mImg.SetUserData(CHILD_IMAGE_ICON);
		mImg.SetDynamicScale(0,25,0,1,-1, 1f,1f, 0.95f,0.95f);
		
		BaseNumber mNum;
		mNum = new BaseNumber(2000, GlobalImageBase.ImgNumberAssetBig, GlobalImageBase.ImgNumberAssetBig[10], 
				GlobalImageBase.ImgNumberAssetBig[11], 212, 281, 17, 100, 0);
		mNum.SetUserData(NUMBER_COUNT);
		mNum.setType(6);
		AddChild(mNum);
				
		mImg = (new BaseImage(GlobalImageMenu.ImgQuest[10], 212, 50, 183, 34, 17));
		AddChild(mImg);
		
		int hour = SysTime.getHour(System.currentTimeMillis());
		// Fills placeholders 0, 1 and 2 of the message with another loaded text, the amount and
		// the hour.
		String tmp_str = WipiTools.Replace(GlobalLoadText.LoadText(14, 11), 0, GlobalLoadText.LoadText(12, 1));
		tmp_str = WipiTools.Replace(tmp_str, 1, 2000);
		tmp_str = WipiTools.Replace(tmp_str, 2, hour);
		TextArea text = new TextArea(25, 320, 374, 100, tmp_str, 48, 7685398, 25);		
		AddChild(text);
		
		// sound
		GlobalSoundMenu.playSound(R.raw.menu_card); 
	}

	@Override
	public void Release() 
	{
		mPacketHandler = null;
		
		super.Release();
	}
	
	private void close()
	{
		if(!bRewardCredited)
		{
			bRewardCredited = true;
			AssetHandler asset_handler = AssetHandler.getInstance();
			asset_handler.calAsset(iRewardType, iRewardCount);
			
			// sound
			GlobalSoundMenu.playSound(R.raw.menu_asset);
		}
		
		// The save is sent on every call. This window is its own listener, so the reply arrives in
		// onPacket or onErrorPacket.
		mPacketHandler.setPacket(13004);	
		mPacketHandler.send(this);	
		
		// The bar stays up until onPacket or onErrorPacket stops it.
		MainGame.startProgressBar(24);
	}

	@Override
	public void onWindowEvent(BaseObject object, int event) 
	{
		// Every event id closes the window the same way; the id is only logged.
		Debug.Log(LOG_TAG, "##### onWindowEvent : event = " + event);
		
		close();
	}	
	
	public int BackPress()
	{
		int touchret = super.BackPress();		
		
		//Quit
		if(touchret == -1) 
		{
			close();						
			// Returns 0 in place of -1 once close has been started.
			touchret= 0;
		}
		
		return touchret;
	}

	@Override
	public void onPacket(int packet_id, ByteQueue queue) 
	{
		Debug.Log(LOG_TAG, "onPacket()");
		
		switch(packet_id)
		{
		case 13004:				// (13004) 에셋을 업데이트한다.
			Debug.Log(LOG_TAG, "[ PacketDefine.PACKET_SAVE_ASSET ]");
			MainGame.stopProgressBar();
			// The window closes only after the server reply, not when the button is pressed.
			closeWindow();
			break;				
		}
	}

	@Override
	public void onErrorPacket(int packet_id, ByteQueue queue) 
	{
		// On error the bar stops but the window stays open, and the asset was already credited
		// locally, so pressing again only sends the save again.
		MainGame.stopProgressBar();
	}
}
