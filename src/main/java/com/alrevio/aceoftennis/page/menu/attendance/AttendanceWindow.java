/*
 * Shows a six-day attendance reward board and grants today's reward. The constructor maps the
 * stored attendance count onto a slot from 0 to 5, lays out six slots as two rows of three, and
 * stamps check marks on every day up to today before calling save. save grants the slot's reward
 * only on its first call and always sends packet 13004. onPacket records success in bRecvReward,
 * while an error answer, the ID_TIMER tick and a close request each call save again until
 * MAX_SAVE_TRY attempts have been made.
 */
package com.alrevio.aceoftennis.page.menu.attendance;

import com.solmerex.base.ByteQueue;
import com.solmerex.base.TextArea;
import com.solmerex.base.Timer;
import com.solmerex.base.TimerListener;
import com.solmerex.gl2d.Gl2dImage;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.data.MainSubData;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalMainWindow;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;

import data.mail.MailUnit;

import global.GlobalImageBase;
import global.GlobalLoadText;

import tools.BaseImage;
import tools.BaseNumber;
import tools.Debug;

public class AttendanceWindow extends LocalMainWindow implements PacketHandlerListener, TimerListener
{
	private final int IMAGE_BACK		= 1;
	private final int IMAGE_ITEM		= 50;
	private final int NUMBER_NUMBER		= 100;
	private final int NUMBER_COUNT      = 150;
	private final int TEXT_NAME			= 200;
	
	private final int ID_TIMER 			= 500;

	/**
	 * Two rows of three give the six slots that the 6-day cycle in the constructor maps onto.
	 */
	private final int REWARD_LINE       = 2;
	private final int REWARD_COLUMN     = 3;
	
	/**
	 * Cap on save attempts; only the first attempt grants the reward, and retries and closing both
	 * stop after this many.
	 */
	private final int MAX_SAVE_TRY		= 5;
	
	private PacketHandler mPacketHandler = PacketHandler.getInstance();
	/**
	 * Set only when packet 13004 succeeds. closeWindow will not close before this is true unless
	 * the try cap is reached.
	 */
	private boolean bRecvReward = false;
	private int iSaveTryCount = 0;
	
	/**
	 * Today's slot, 0 to 5 for any attendance count of 1 or more.
	 */
	private int iAttendanceIndex = 0;

	public AttendanceWindow (int x, int y, int w, int h)
	{
		// The content area is inset 14 on the left and right, 65 at the top and 12 at the bottom,
		// so a 700 by 600 window gets a 672 by 523 area.
		super(x, y, w, h, 14, 65, w - 14 - 14, h - 65 - 12);
		
		// 출석 일수를 6일 주기의 보상 위치로 변환
		long attendace = MainSubData.getInstance().getAttendanceCount();
		// Java's % keeps the sign, so a count of 0 gives -1. In that case no check marks are
		// drawn, and save looks up index -1, which the tables answer with type 0 and count 0.
		iAttendanceIndex = (int)((attendace - 1) % 6);
		Debug.Log("@@@", "attendace = " + attendace + ", iAttendanceIndex = " + iAttendanceIndex);
		
		int icon_back_x = 31;
		int icon_back_y = 95;
		int icon_back_w = 227;
		int icon_back_h = 256;
		int icon_w;
		int icon_h;
		
		int nRewardPosition;
		for(int i = 0; i < REWARD_LINE; i++)
		{
			icon_back_x = 31;
			
			for(int j = 0; j < REWARD_COLUMN; j++)
			{
				// Slots run row by row, so row 1, column 2 is slot 5.
				nRewardPosition = i * REWARD_COLUMN + j;
				
				// 백그라운드
				BaseImage mImg = new BaseImage(icon_back_x, icon_back_y, icon_back_w, icon_back_h, 0);
				mImg.SetImage(GlobalImageMenu.ImgAssetWindow[0]);
				mImg.SetUserData(IMAGE_BACK + nRewardPosition);
				AddChild(mImg);
				
				// 아이콘
				float icon_ratio = getRewardImageRatio(nRewardPosition);
				
				// Icon size is the native size times the slot's ratio, truncated. For example,
				// slot 1 gives 292*0.25 = 73 by 483*0.25 = 120.75, drawn as 73 by 120.
				BaseImage mImg1 = new BaseImage(icon_back_x + 113, icon_back_y + 108, 
						(int)((float)getRewardImageWidth(nRewardPosition) * icon_ratio),
						(int)((float)getRewardImageHeight(nRewardPosition) * icon_ratio),
						48);
				mImg1.SetImage(getRewardImage(nRewardPosition));
				mImg1.SetUserData(IMAGE_ITEM + nRewardPosition);
				AddChild(mImg1);

				// 일자
				BaseNumber mNum = new BaseNumber(nRewardPosition + 1, GlobalImageBase.ImgNumberTime,
						icon_back_x + 20, icon_back_y + 20, 5, 150);
				mNum.SetUserData(NUMBER_NUMBER + nRewardPosition);
				mNum.setType(1);
				AddChild(mNum);
				
				// 지급량
				BaseNumber mNum1 = new BaseNumber(getRewardCount(nRewardPosition), GlobalImageBase.ImgNumberAssetBig,
						GlobalImageBase.ImgNumberAssetBig[10], GlobalImageBase.ImgNumberAssetBig[11], 
						icon_back_x + icon_back_w - 25, icon_back_y + icon_back_h - 55 - 25,
						10, 80, 0);
				mNum1.SetUserData(NUMBER_COUNT + nRewardPosition);
				mNum1.setType(6);
				AddChild(mNum1);
				
				// 재화명
				TextArea mText = new TextArea(icon_back_x, icon_back_y + icon_back_h - 40 + 4 - 12, icon_back_w, 50, getRewardTypeName(nRewardPosition), 16, 0xFFFFFF, 22);
				AddChild(mText);
				mText.SetUserData(TEXT_NAME + nRewardPosition);
				
				// 위치 이동
				icon_back_x += icon_back_w + 1;
			}
			
			// Rows are 260 apart (256 tall plus a 4-pixel gap), just as columns are 228 apart.
			icon_back_y += icon_back_h + 4;
		}
		
		// 체크 마크
		for(int i = 0; i <= iAttendanceIndex; i++)
		{
			// Recomputes the slot's corner from its position. Day 4 gives x = 1*228+31 = 259 and y
			// = 1*260+75 = 335.
			icon_back_x = ((i % REWARD_COLUMN) * (icon_back_w + 1)) + 31;
			icon_back_y = ((i / REWARD_COLUMN) * (icon_back_h + 4)) + 75;

			getRewardImageRatio(i);
			icon_w = 172;
			icon_h = 102;

			BaseImage mImg = new BaseImage(icon_back_x + 27, icon_back_y + 77, icon_w, icon_h, 0);
			mImg.SetImage(GlobalImageMenu.ImgMainMenu[15]);
			mImg.SetUserData(IMAGE_ITEM + i);
			// Only today's mark gets the scale animation; earlier days are drawn still.
			if(i == iAttendanceIndex)
			{
				mImg.SetDynamicScale(20, 30, 1, 0, 0, 4.0f, 4.0f, 1.0f, 1.0f);
			}
			AddChild(mImg);
		}
		
		// Saving runs as soon as the window is built, so opening the window is what grants the
		// reward.
		save();
	}

	@Override
	public void Release() 
	{
		mPacketHandler = null;
		super.Release();	
	}
	
	@Override
	public void onTimer(Timer timer, int timerid) 
	{
		if(timerid == ID_TIMER)
		{
			save();
		}
	}
	
	@Override
	public void closeWindow() 
	{
		// While the reward is unconfirmed and tries remain, a close request sends another save and
		// leaves the window open. The window closes only on a later request, once the server has
		// answered or the tries are used up.
		if(!bRecvReward && iSaveTryCount < MAX_SAVE_TRY)
		{
			save();
		}
		else
		{
			super.closeWindow();
		}
	}
	
	@Override
	public int BackPress() 
	{
		int touchret = super.BackPress();
		// A return of -1 from the base class is taken as an unhandled back press. It becomes a
		// close request and is reported as handled with 0.
		if(touchret == -1)
		{
			closeWindow();
			touchret = 0;
		}

		return touchret;
	}
	
	private void save()
	{
		GlobalSoundMenu.playSound(R.raw.menu_asset);
		// The counter goes up before granting; only the first attempt grants, later ones only resend.
		iSaveTryCount++;
		
		int index;
		int reward_type;	 
		byte type;
		int i;
		
		index = iAttendanceIndex;
		// Retries get type 0, which falls through to the default case, so they resend the packet
		// without granting anything a second time.
		reward_type = (iSaveTryCount == 1) ? getRewardType(index) : 0;
		int reward_count = getRewardCount(index);
		
		switch(reward_type)
		{
		// Asset rewards go to the asset handler with the count; for example, slot 2 adds 5000 of
		// type 3.
		case 2:
		case 3:
		case 4:
			AssetHandler assethandler = AssetHandler.getInstance();
			assethandler.calAsset(reward_type, reward_count);
			break;
			
		// Queues one mail per unit of count, each of the reward type, so slot 1 queues three mails
		// of type 8.
		case 6:
		case 7:
		case 8:
			
			type = (byte)reward_type;
			for (i = 0; i < reward_count; i++) 
			{					
				MainMail main_mail = MainMail.getInstance();
				MailUnit unit = new MailUnit(type, (byte)0, (byte)0, 1);
				main_mail.add(unit);
			}
			
			break;
			
		// A mixed bundle: the first mail is type 33, the second 32 and any further ones 34. Slot
		// 5's count of 3 therefore gives mails of type 33, 32 and 34.
		case 31:
			
			for(i = 0; i < reward_count; i++)
			{
				if(i == 0)
				{
					type = 33;
				}
				else if(i == 1)
				{
					type = 32;
				}
				else
				{
					type = 34;
				}
				
				MainMail main_mail = MainMail.getInstance();
				MailUnit unit = new MailUnit(type, (byte)0, (byte)0, 1);
				main_mail.add(unit);
			}
			
			break;
			
		case 35:
		case 36:
		case 37:
			
			// Type 35 (slot 0) adds 3600000, type 36 adds 10800000 and type 37 adds 25200000 to
			// the limit time held by MainData.
			long time = 3600000L;
			if (reward_type == 36)
				time = 10800000L;
			else if (reward_type == 37)
				time = 25200000L;
			
			MainData main_data = MainData.getInstance();
			main_data.addExpUpLimitTime(time);
			break;
			
		default:
				
			break;
		}
		
		// The packet goes out on every attempt, including retries that granted nothing. Replies
		// come back through onPacket or onErrorPacket.
		mPacketHandler.setPacket(13004);
		
		mPacketHandler.send(this);
	}

	@Override
	public void onPacket(int packet_id, ByteQueue queue)
	{
		switch(packet_id)
		{
			case 13004:
				bRecvReward = true;
				break;
				
			default:
				break;
		}		
	}

	@Override
	public void onErrorPacket(int packet_id, ByteQueue queue)
	{
		switch(packet_id)
		{
			case 13004:
				// Each retry goes through save, which raises the try count, so error answers stop
				// after five attempts in total.
				if(iSaveTryCount < MAX_SAVE_TRY)
				{
					save();
				}
				break;
	
			default:
				break;
		}		
	}
	
	public int getRewardType(int index)
	{
		// Maps a slot to its reward type. Any index outside 0 to 5 returns 0, which save treats as
		// no grant.
		int nRewardType = 0;
		
		switch(index)
		{
			case 0:
				nRewardType = 35;
				break;
			case 1:
				nRewardType = 8;
				break;
			case 2:
				nRewardType = 3;
				break;
			case 3:
				nRewardType = 7;
				break;
			case 4:
				nRewardType = 6;
				break;
			case 5:
				nRewardType = 31;
				break;
		}
		
		return nRewardType;
	}
	public String getRewardTypeName(int index)
	{
		// Each slot's name comes from the loaded text tables. Outside 0 to 5 the result is null.
		String sRewardTypeName = null;
		
		switch(index)
		{
			case 0:
				sRewardTypeName = GlobalLoadText.LoadText(10, 23);
				break;
			case 1:
				sRewardTypeName = GlobalLoadText.LoadText(12, 6);
				break;
			case 2:
				sRewardTypeName = GlobalLoadText.LoadText(12, 1);
				break;
			case 3:
				sRewardTypeName = GlobalLoadText.LoadText(12, 5);
				break;
			case 4:
				sRewardTypeName = GlobalLoadText.LoadText(12, 4);
				break;
			case 5:
				sRewardTypeName = GlobalLoadText.LoadText(12, 9);
				break;
		}
		
		return sRewardTypeName;
	}
	
	// index 에 따른 reward count 처리
	public int getRewardCount(int index)
	{
		// Outside 0 to 5 the count is 0, so no mails are queued and no asset is added.
		int nRewardCount = 0;
		
		switch(index)
		{
			case 0:
				nRewardCount = 1;
				break;
			case 1:
				nRewardCount = 3;
				break;
			case 2:
				nRewardCount = 5000;
				break;
			case 3:
				nRewardCount = 3;
				break;
			case 4:
				nRewardCount = 3;
				break;
			case 5:
				nRewardCount = 3;
				break;
		}
		
		return nRewardCount;
	}
	
	// index 에 따른 Image Resource 처리
	private Gl2dImage getRewardImage(int index)
	{
		Gl2dImage returnImage = null;
		
		switch(index)
		{
			case 0:
				returnImage = GlobalImageMenu.ImgLotteryWindow[33];
				break;
			case 1:
				returnImage = GlobalImageMenu.ImgLotteryEffect[0][11];
				break;
			case 2:
				returnImage = GlobalImageMenu.ImgAssetWindow[9];
				break;
			case 3:
				returnImage = GlobalImageMenu.ImgLotteryEffect[0][11];
				break;
			case 4:
				returnImage = GlobalImageMenu.ImgLotteryEffect[0][11];
				break;
			case 5:
				returnImage = GlobalImageMenu.ImgLotteryEffect[1][11];
				break;
		}
		
		return returnImage;
	}
	
	// index 에 따른 Image 너비
	private int getRewardImageWidth(int index)
	{
		// Width and height give the native picture size; multiplied by getRewardImageRatio they
		// set the drawn icon size.
		int returnImageWidth = 0;
		
		switch(index)
		{
			case 0:
				returnImageWidth = 162;
				break;
			case 1:
				returnImageWidth = 292;
				break;
			case 2:
				returnImageWidth = 126;
				break;
			case 3:
				returnImageWidth = 292;
				break;
			case 4:
				returnImageWidth = 292;
				break;
			case 5:
				returnImageWidth = 292;
				break;
		}
		
		return returnImageWidth;
	}
	// index 에 따른 Image 높이
	private int getRewardImageHeight(int index)
	{
		int returnImageHeight = 0;
		
		switch(index)
		{
			case 0:
				returnImageHeight = 207;
				break;
			case 1:
				returnImageHeight = 483;
				break;
			case 2:
				returnImageHeight = 130;
				break;
			case 3:
				returnImageHeight = 483;
				break;
			case 4:
				returnImageHeight = 483;
				break;
			case 5:
				returnImageHeight = 483;
				break;
		}
		
		return returnImageHeight;
	}
	
	private float getRewardImageRatio(int index)
	{
		// The default of 0 means an unknown index yields a zero-sized icon.
		float returnRatio = 0;
		
		switch(index)
		{
			case 0:
				returnRatio = 0.7f;
				break;
			case 1:
				returnRatio = 0.25f;
				break;
			case 2:
				returnRatio = 1f;
				break;
			case 3:
				returnRatio = 0.25f;
				break;
			case 4:
				returnRatio = 0.25f;
				break;
			case 5:
				returnRatio = 0.25f;
				break;
		}
		
		return returnRatio;
	}
}
