/*
 * Applies a batch of rewards to the local player, then confirms them with the server. A caller
 * first calls setRewardCount to size the type and count arrays, then addReward for each entry,
 * then saveReward. saveReward credits currency through AssetHandler, queues tickets as mail units,
 * sends packet 12800 and starts a progress bar. The reply stops the bar, plays a sound, opens a
 * text window listing the rewards and notifies the listener, while an error reply stops the bar
 * and reports failure. Window and effect callbacks pass finish and close events on to the
 * RewardProcListener.
 */
package com.alrevio.aceoftennis.page.menu.social;

import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;

import data.mail.MailUnit;

import global.GlobalLoadText;
import global.GlobalWindowListener;

import tools.BaseMoveEffectListener;
import tools.BaseString;
import tools.Debug;

public class RewardProc extends BaseObject implements PacketHandlerListener, GlobalWindowListener, LotteryWindowListener, BaseMoveEffectListener {
	private final String LOG_TAG = "RewardProc";
	
	private final int CHILD_EFFECT = 1001;
	private final int CHILD_WINDOW = 1002;
	
	private RewardProcListener mListener;
	private PacketHandler mPacketHandler;
	
	/**
	 * iRewardCount sizes both arrays; iRewardIndex is the next slot that addReward fills.
	 */
	private int iRewardCount;
	private int iRewardIndex;
	
	/**
	 * These are parallel arrays: entry i holds one reward's type code and its amount.
	 */
	private int[] iType;
	private int[] iCount;
	
	public RewardProc(int x, int y, int w, int h) {
		super(x, y, w, h);

		iRewardCount = 0;
		iRewardIndex = 0;
	}

	@Override
	public void Release() {
		mPacketHandler = null;
		
		if(iType != null){
			iType = null;
		}
		if(iCount != null){
			iCount = null;
		}
		
		super.Release();
	}

	public void SetListener(RewardProcListener listener) {
		mListener = listener;
	}
	
	/**
	 * Replaces both arrays with new zero-filled arrays of length iRewardCount, discarding any
	 * earlier entries.
	 */
	private void alloc(){
		if(iType != null){
			iType = null;
		}
		iType = new int[iRewardCount];
		
		if(iCount != null){
			iCount = null;
		}
		iCount = new int[iRewardCount];
	}
	
	public void setRewardCount(int count){
		iRewardCount = count;
		
		Debug.Log(LOG_TAG, "setRewardCount() iRewardCount = " + iRewardCount);
		
		alloc();
	}
	
	public void addReward(int type, int count){
		// Entries beyond the count given to setRewardCount are silently dropped.
		if(iRewardIndex < iRewardCount){
			iType[iRewardIndex] = type;
			iCount[iRewardIndex] = count;
			
			Debug.Log(LOG_TAG, "iType[" + iRewardIndex + "] = " + iType[iRewardIndex] + ", iCount[" + iRewardIndex + "] = " + iCount[iRewardIndex]);
			
			iRewardIndex++;
		}
	}
	
	public void saveReward(){
		Debug.Log(LOG_TAG, "saveReward() : " + iRewardCount);
		
		// Slots never filled by addReward keep type 0 and fall to the default case, so they grant
		// nothing.
		for(int i = 0; i < iRewardCount; i++){
			switch (iType[i]) {
			// Codes 2 to 5 are passed to AssetHandler.calAsset unchanged as the asset code.
			case 2:{
				addGold(iCount[i]);					
				}break;
			case 3:{
				addCoin(iCount[i]);					
				}break;
			case 4:{
				addLightning(iCount[i]);					
				}break;
			case 5:{
				addFist(iCount[i]);					
				}break;
			case 6:
			case 7:
			case 8:
			case 17:{
				// type 17 is resolved to one of the concrete ticket types at random
				if(iType[i] == 17)
				{
					// rnd 0 becomes 6, rnd 1 becomes 8, and any other value becomes 7. The array
					// entry is overwritten, so the window built later names the resolved ticket
					// rather than 17.
					int rnd = WipiRand.Rand(0, 5);
					if(rnd == 0)
						iType[i] = 6;
					else if(rnd == 1)
						iType[i] = 8;
					else
						iType[i] = 7;						
				}
				// One mail unit is added per ticket: a count of 3 creates three units, each with a
				// count of 1.
				for(int j = 0; j < iCount[i]; j++)
					addTicket(iType[i], 1);					
				}break;
			default:
				break;
			}
		}
		
		// The server is notified only after all local credits have been applied; the reply arrives
		// in onPacket or onErrorPacket.
		mPacketHandler = PacketHandler.getInstance();
		mPacketHandler.setPacket(12800);
		mPacketHandler.send(this);
		
		MainGame.startProgressBar(22);
	}
	
	private void addGold(int count) {
		AssetHandler.getInstance().calAsset(2, count);
	}
	
	private void addCoin(int count) {
		AssetHandler.getInstance().calAsset(3, count);
	}
	
	private void addLightning(int count) {
		AssetHandler.getInstance().calAsset(4, count);
	}
	
	private void addFist(int count) {
		AssetHandler.getInstance().calAsset(5, count);
	}
	
	private void addTicket(int type, int count) {
		MainMail main_mail = MainMail.getInstance();
		MailUnit unit = new MailUnit((byte) type, (byte)1, (byte)3, count);
		main_mail.add(unit);
	}
	
	private void makeWindow(){
		// This guard keeps a repeated reply from opening a second window.
		if(GetChild(CHILD_WINDOW) == null){
			String str_reward2 = "";
			// Each reward fills template (14, 9) with its name at placeholder 0 and its amount at
			// placeholder 1. A separator is appended to every entry except the last, so two
			// rewards read "A, B".
			for(int i = 0; i < iRewardCount; i++){
				String str_reward = GlobalLoadText.LoadText(14, 9);			
				str_reward = WipiTools.Replace(str_reward, 0, PriceDefine.getString(iType[i]));
				str_reward = WipiTools.Replace(str_reward, 1, iCount[i]);
				
				if(i < iRewardCount-1){
					str_reward = str_reward + ", ";
				}
				
				str_reward2 = str_reward2 + str_reward;
			}

			// The joined list becomes the single format argument of template (14, 0).
			String str = String.format(GlobalLoadText.LoadText(14, 0), str_reward2);
			
			LocalTextWindow window = new LocalTextWindow();
			AddPopupChild(window);
			window.SetUserData(CHILD_WINDOW);
			window.setLocalTextWindow(new BaseString(str), 2, null);
			// The window reports its button events to onWindowEvent and its move-effect events to
			// OnBaseMoveEffectEvent.
			window.SetGlobalWindowListener(this);
			window.SetMoveEffectListener(this);
		}
	}

	@Override
	public void OnBaseMoveEffectEvent(BaseObject object, int event) {
		// Event 2 from the window's move effect is forwarded as onRewardClose.
		if(event == 2){
			if(mListener != null)
				mListener.onRewardClose();
		}
	}

	@Override
	public void onWindowEvent(BaseObject object, int event) {
		// Only event 10002 counts as finishing, but the window is closed for every event.
		switch(event){
		case 10002:{
				if(mListener != null)
					mListener.onRewardFinish();
			}break;
		default:
			break;
		}
		
		((LocalTextWindow)object).closeWindow();
	}

	@Override
	public void onLotteryWindowEvent(BaseObject object, int event) {
		switch(event){
		// Event 2 releases the effect child if one exists, then reports finish.
		case 2:{
			if(GetChild(CHILD_EFFECT) != null)
				GetChild(CHILD_EFFECT).Release();
			if(mListener != null)
				mListener.onRewardFinish();
			}break;
		default:
			break;
		}
	}

	@Override
	public void onPacket(int packet_id, ByteQueue queue) {
		switch (packet_id) {
		case 12800:{
				Debug.Log(LOG_TAG, "onPacket() : PacketDefine.PACKET_RECV_REWARD");
				
				// The queue is only logged here; no reply data is read.
				if(queue != null){
					Debug.Log(LOG_TAG, "onPacket() : queue.GetOffset() = " + queue.GetOffset());
				}
				
				MainGame.stopProgressBar();
				
				GlobalSoundMenu.playSound(R.raw.menu_card);
				
				makeWindow();
				
				if(mListener != null)
					mListener.onRewardRecieve();
			}break;
		default:
			break;
		}
	}

	@Override
	public void onErrorPacket(int packet_id, ByteQueue queue) {
		// Any error reply stops the bar started in saveReward and reports failure; no window is
		// made.
		MainGame.stopProgressBar();
		
		if(mListener != null)
			mListener.onRewardFail();
	}
}
