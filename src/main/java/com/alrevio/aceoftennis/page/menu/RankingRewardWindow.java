/*
 * Shows the weekly ranking reward for either championship or multiplay, chosen by the constructor
 * argument, and grants it once. The constructor reads rank and player total from MainPlayer and
 * maps them to a reward tier through MainMission. It fills the reward type and count arrays from
 * getRewardType and getRewardCount, then lays out the rank line, tier box and reward text. The
 * first close, from a window event or the back key, resets that mode's ranking fields in
 * MainPlayer, credits currency through AssetHandler, mails cards through MainMail and sends the
 * save packet. The window closes only when that packet's reply reaches onPacket.
 */
package com.alrevio.aceoftennis.page.menu;

import com.solmerex.base.BaseObject;
import com.solmerex.base.ByteQueue;
import com.solmerex.base.TextArea;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.data.MainMission;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalMainMessageWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;

import data.mail.MailUnit;

import global.GlobalLoadText;
import global.GlobalMessageBoard;
import global.GlobalWindowListener;

import tools.BaseImage;
import tools.BaseString;
import tools.BaseStringArea;
import tools.Debug;

public class RankingRewardWindow extends LocalMainMessageWindow implements GlobalWindowListener, PacketHandlerListener {
	public static final int WIDNOW_CHAMPIONSHIP 	= 1;
	public static final int WIDNOW_MULTIPLAY		= 2;
	
	private final String LOG_TAG 					= "RankingRewardWindow";

	private final int CHILD_IMAGE_BACK				= 1001;
	private final int CHILD_IMAGE_ICON				= 1002;
	private static final float MAG 					= 1.2f;
	/**
	 * 404 * 1.2 is 484.8, which truncates to 484.
	 */
	private static final int W						= (int)(404*MAG);
	private static final int H						= 562;
	private static final int X						= 398;
	private static final int Y						= 119;
	
	private PacketHandler mPacketHandler;
	private MainPlayer mMainPlayer;
	private MainMission mMainMission;
	
	private int iType;
	private long lRank;
	private long lTotalPlayerCount;
	private int iRewardListLength;
	private int iRewardType[];
	private int iRewardCount[];
	/**
	 * Set by the first close() so that the reward and the stat reset happen once; later calls only
	 * resend the save.
	 */
	private boolean bRewardGranted = false;
		
	public RankingRewardWindow(int iType) {
		super(X, Y, W, H, 2);

		mPacketHandler = PacketHandler.getInstance();
		mMainPlayer = MainPlayer.getInstance();
		mMainMission = MainMission.getInstance();
		
		GlobalMessageBoard mMessageBoard = new GlobalMessageBoard(17, 17, 450, 428, true);
		AddChild(mMessageBoard);
		
		this.iType = iType;
		int iRewardIndex = 0;
		if(this.iType == WIDNOW_CHAMPIONSHIP) {
			int iChampionshipWeek = mMainPlayer.getChampionshipRewardWeek();
			Debug.Log(LOG_TAG, "getChampionshipRewardWeek = " + iChampionshipWeek);

			lRank = mMainPlayer.getChampionshipRank();
			lTotalPlayerCount = mMainPlayer.getChampionshipTotalCount();
			
			iRewardIndex = mMainMission.getChampionshipLeaderboardIndex(lRank, lTotalPlayerCount);
			Debug.Log(LOG_TAG, "reward_index = " + iRewardIndex);
			mMainMission.getMissionUnit(2, iRewardIndex);
			
			// The counts are drawn here and kept. The amounts shown in the text and the amounts
			// granted in close() therefore match, even where getRewardCount is random.
			iRewardListLength = getRewardListLength();
			iRewardType = new int[iRewardListLength];
			iRewardCount = new int[iRewardListLength];
			for(int i=0; i<iRewardListLength; i++) {
				iRewardType[i] = getRewardType(iRewardIndex, i);
				iRewardCount[i] = getRewardCount(iRewardIndex, i);
			}
		}
		else {
			Debug.Log(LOG_TAG, "getMultiPlayRank = " + mMainPlayer.getMultiPlayRank());
			
			lRank = mMainPlayer.getMultiPlayRank();
			lTotalPlayerCount = mMainPlayer.getMultiPlayTotalCount();

			iRewardIndex = mMainMission.getMultiplayLeaderboardIndex(lRank, lTotalPlayerCount);
			mMainMission.getMissionUnit(3, iRewardIndex);
			
			iRewardListLength = getRewardListLength();
			iRewardType = new int[iRewardListLength];
			iRewardCount = new int[iRewardListLength];
			for(int i=0; i<iRewardListLength; i++) {
				iRewardType[i] = getRewardType(iRewardIndex, i);
				iRewardCount[i] = getRewardCount(iRewardIndex, i);
			}
		}
		
		String strPercent = null;
		// Skipped when the total is zero, which avoids a division by zero. Integer division
		// truncates: rank 30 of 1200 gives 3000 / 1200 = 2, so "(Top2%)", and rank 1 of 1000 gives
		// 0.
		if(lTotalPlayerCount > 0) {
			int iPercent = (int)(lRank*100/lTotalPlayerCount);
			StringBuffer str = new StringBuffer();
			str.append("(Top").append(iPercent).append("%)");
			strPercent = new String(str);
		}
		
		SetGlobalWindowListener(this);
		
		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[32], 242, 231, 393, 381, 48);
		AddChild(mImg);
		mImg.SetUserData(CHILD_IMAGE_BACK);

		int box_index = 0;
		// Reward tiers 0 to 3 each get their own box image, from index 10 down to 7; any other
		// tier uses index 5.
		if(iRewardIndex == 0) {
			box_index = 10;
		}
		else if(iRewardIndex == 1) {
			box_index = 9;
		}
		else if(iRewardIndex == 2) {
			box_index = 8;
		}
		else if(iRewardIndex == 3) {
			box_index = 7;
		}
		else {
			box_index = 5;
		}
		
		int box_w = 202;
		int box_h = 176;
		BaseImage mImgBox = new BaseImage(GlobalImageMenu.ImgTournamentStadiumUnit[box_index], 242, 231, box_w, box_h, 48);
		AddChild(mImgBox);
		mImgBox.SetUserData(CHILD_IMAGE_ICON);
		mImgBox.SetDynamicScale(0, 25, 0, 1, -1, 1.0f, 1.0f, 0.95f, 0.95f);
		
		
		int img_pos = 6;
		if(this.iType == WIDNOW_CHAMPIONSHIP) {
			img_pos = 6;
		}
		else {
			img_pos = 7;
		}
		
		BaseImage mImgQe = new BaseImage(GlobalImageMenu.ImgQuest[img_pos], 242, 50, 347, 37, 17);
		AddChild(mImgQe);
		
		// With a rank of zero or less, only text (22, 71) is shown, without the rank line or the
		// reward list, and the card sound is not played.
		if(lRank > 0) {
			int txt_pos = 68;
			if(iType == WIDNOW_CHAMPIONSHIP) {
				txt_pos = 68;
			}
			else {
				txt_pos = 69;
			}
			
			String tmp_str = GlobalLoadText.LoadText(22, txt_pos);
			// Placeholder 0 of the loaded line is replaced with the rank, and the percentage is
			// appended when one was computed.
			tmp_str = WipiTools.Replace(tmp_str, 0, (int)lRank);
			if(strPercent != null) {
				StringBuffer str = new StringBuffer(tmp_str);
				str.append(strPercent);

				tmp_str = new String(str);
			}
			BaseString str = new BaseString(tmp_str);
			
			BaseStringArea str_area = new BaseStringArea(0, 340, W, 50, str, 17, 22, 0x754516);
			AddChild(str_area);
			
			String str_reward = "";
			String str_reward2 = "";
			for(int i=0; i<iRewardListLength; i++) {
				str_reward = GlobalLoadText.LoadText(14, 9);
				str_reward = WipiTools.Replace(str_reward, 0, PriceDefine.getString(iRewardType[i]));
				str_reward = WipiTools.Replace(str_reward, 1, iRewardCount[i]);
				// Only entries 0 and 1 get a trailing separator, so the three rewards read as "A,
				// B, C" with nothing after the last.
				if(i < 2) {
					str_reward = str_reward + ", ";
				}
				
				str_reward2 += str_reward;
			}
			
			// The joined reward list is inserted into text (14, 0) through String.format.
			tmp_str = String.format(GlobalLoadText.LoadText(14, 0), str_reward2);
			TextArea mText = new TextArea(25, 360, 434, 90, tmp_str, 48, 0, 20);
			AddChild(mText);
	
			GlobalSoundMenu.playSound(R.raw.menu_card);
		}
		else {
			String tmp_str = GlobalLoadText.LoadText(22, 71);
			BaseString str = new BaseString(tmp_str);
			TextArea mText = new TextArea(25, 340, 434, 999, tmp_str, 17, 0, 30);
			AddChild(mText);
		}
	}
	
	@Override
	public void Release() {
		mPacketHandler = null;
		mMainPlayer = null;
		
		super.Release();
	}

	private void close() {
		// A repeat close, for example after a save error, only resends the save and restarts the
		// progress bar, so this window does not grant the rewards twice.
		if(bRewardGranted) {
			sendSave();
			MainGame.startProgressBar(25);
			return;
		}
		bRewardGranted = true;
		int iWeek = MainPlayer.getPSTWeekOfYear();
		
		// Zeroes this mode's current and previous rank, point and total. It also records the
		// reward week from getPSTWeekOfYear before the rewards are handed out.
		if(iType == WIDNOW_CHAMPIONSHIP) {
			mMainPlayer.setShowChampionship(false);
			mMainPlayer.setPrevChampionshipRank(0);
			mMainPlayer.setPrevChampionshipPoint(0);
			mMainPlayer.setPrevChampionshipTotalCount(0);
			mMainPlayer.setChampionshipRank(0);
			mMainPlayer.setChampionshipPoint(0);
			mMainPlayer.setChampionshipTotalCount(0);
			mMainPlayer.setChampionshipState(3);
			mMainPlayer.setChampionshipRankWeek(-1);
			mMainPlayer.addChampionshipRewardCount(1);
			mMainPlayer.setChampionshipRewardWeek(iWeek);
		}
		else {
			mMainPlayer.setShowMultiPlay(false);
			mMainPlayer.setPrevMultiPlayRank(0);
			mMainPlayer.setPrevMultiPlayPoint(0);
			mMainPlayer.setPrevMultiPlayTotalCount(0);
			mMainPlayer.setMultiPlayRank(0);
			mMainPlayer.setMultiPlayPoint(0);
			mMainPlayer.setMultiPlayTotalCount(0);
			mMainPlayer.setMultiPlayState(3);
			mMainPlayer.setMultiPlayRankWeek(-1);
			mMainPlayer.addMultiPlayRewardCount(1);
			mMainPlayer.setMultiPlayRewardWeek(iWeek);
		}
		
		AssetHandler mAssetHandler = AssetHandler.getInstance();
		MainMail main_mail = MainMail.getInstance();
		
		for(int i=0; i<iRewardListLength; i++) {
			Debug.Log(LOG_TAG, "##### i " + i + ", Type = " + iRewardType[i] + ", " + iRewardCount[i]);

			// Type 3 is credited directly through AssetHandler. Types 17 and 31 each become one
			// mail item per unit of the count, each item with a random card type. Any other type
			// is ignored.
			switch(iRewardType[i]) {
			case 3:
				mAssetHandler.calAsset(3, iRewardCount[i]);
				break;
			case 17:
				byte slovakia_card_type = 0;
				for(int n=0; n<iRewardCount[i]; n++) {
					// Values below 50 pick type 7, values from 50 to 89 pick 6, and the rest pick
					// 8. The case below uses the same split for 32, 33 and 34.
					int rnd = WipiRand.Rand(0, 100);
					if(rnd < 50) {
						slovakia_card_type = 7;
					}
					else if(rnd < 90) {
						slovakia_card_type = 6;
					}
					else {
						slovakia_card_type = 8;
					}
					MailUnit unit = new MailUnit(slovakia_card_type, (byte)0, (byte)0, 1);
					main_mail.add(unit);
				}
				break;
			case 31:
				byte magic_card_type = 0;
				for(int n=0; n<iRewardCount[i]; n++) {
					int rnd = WipiRand.Rand(0, 100);
					if(rnd < 50) {
						magic_card_type = 32;
					}
					else if(rnd < 90) {
						magic_card_type = 33;
					}
					else {
						magic_card_type = 34;
					}
					MailUnit unit = new MailUnit(magic_card_type, (byte)0, (byte)0, 1);
					main_mail.add(unit);
				}
				break;
			default: 
				break;
			}
		}
		
		GlobalSoundMenu.playSound(R.raw.menu_cash);

		// The window stays open until onPacket receives the reply to this 10030 packet.
		sendSave();
		
		MainGame.startProgressBar(25);	
	}
	
	private void sendSave() {
		mPacketHandler.setPacket(10030);
		mPacketHandler.send(this);
	}
	
	@Override
	public void onWindowEvent(BaseObject object, int event) {
		Debug.Log(LOG_TAG, "##### onWindowEvent : event = " + event);

		close();
	}
	
	@Override
	public int BackPress() {
		// When the base window returns -1, the back press is treated as a close and 0 is returned
		// instead.
		int touchret = super.BackPress();
		if(touchret == -1) {
			close();
			touchret = 0;
		}
		return touchret;
	}
	
  	@Override
	public void onPacket(int packet_id, ByteQueue queue) {
		Debug.Log(LOG_TAG, "onPacket()");
		
		switch(packet_id) {
		// 10030 is the asset save sent by sendSave, and only its reply closes the window.
		case 10030:
			Debug.Log(LOG_TAG, "[ PacketDefine.PACKET_SAVE_ASSET ]");
			
			MainGame.stopProgressBar();
			closeWindow();
			break;
		}
	}
  	
  	@Override
	public void onErrorPacket(int packet_id, ByteQueue queue) {
  		// Only the progress bar is stopped. The window stays open with bRewardGranted set, so the
  		// next close resends the save without granting again.
  		MainGame.stopProgressBar();
	}
  	
  	public int getRewardListLength() {
  		return 3;
  	}
  	
  	/**
  	 * The type depends only on the slot: 3, 31 and 17 for slots 0 to 2, whatever the tier.
  	 */
  	public int getRewardType(int rank_index, int index) {
  		switch(index) {
  		case 0:
  			return 3;
  		case 1:
  			return 31;
  		case 2:
  			return 17;
  		default: 
  			return 0;
  		}
  	}

  	/**
  	 * Slot 0 is a random amount scaled by the tier, while slots 1 and 2 are fixed counts that fall
  	 * as the tier rises. For tier 2 the counts are WipiRand.Rand(50, 61) times 100, then 3, then
  	 * 10. Tiers outside 0 to 4 and slots outside 0 to 2 give 0.
  	 */
  	public int getRewardCount(int rank_index, int index) {
  		switch(rank_index) {
  		case 0:
  			switch(index) {
  			case 0:
  				return WipiRand.Rand(10, 21)*1000;
  			case 1:
  				return 15;
  			case 2:
  				return 20;
  			default: 
  				return 0;
  			}
  		case 1:
  			switch(index) {
  			case 0:
  				return WipiRand.Rand(70, 81)*100;
  			case 1:
  				return 5;
  			case 2:
  				return 15;
  			default: 
  				return 0;
  			}
  		case 2:
  			switch(index) {
  			case 0:
  				return WipiRand.Rand(50, 61)*100;
  			case 1:
  				return 3;
  			case 2:
  				return 10;
  			default: 
  				return 0;
  			}
  		case 3:
  			switch(index) {
  			case 0:
  				return WipiRand.Rand(30, 41)*100;
  			case 1:
  				return 2;
  			case 2:
  				return 7;
  			default: 
  				return 0;
  			}
  		case 4:
  			switch(index) {
  			case 0:
  				return WipiRand.Rand(10, 21)*100;
  			case 1:
  				return 1;
  			case 2:
  				return 5;
  			default: 
  				return 0;
  			}
  		default: 
  			return 0;
  		}
  	}
}
