/*
 * Shows a label and a live days/hours/minutes countdown to a target midnight chosen from the
 * weekday of the current PST time. On any day other than Saturday the target is the coming
 * Saturday. On Saturday the target is the next day, and the label depends on whether the reward
 * for the given type has been received. Step refreshes the countdown with the current time on each
 * tick, and DynamicDraw paints the background, the label and the remaining time.
 */
package com.alrevio.aceoftennis.page.menu.social;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.data.MainMission;
import com.alrevio.aceoftennis.data.MainTime;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import tools.CountDown;
import tools.SysTime;

public class RewardTimeBox extends DynamicObject {
	private final String LOG_TAG = "RewardTimeBox";
	
	private final int BOXTYPE_RANKING = 1;
	private final int BOXTYPE_REWARD = 2;
	private final int BOXTYPE_NEXT = 3;
	
	private MainTime mMainTime;
	private MainMission mMainMission;

	private int iBoxType;
	private String mString;
	
	private CountDown mResetCount;
	
	public RewardTimeBox(int x, int y, int w, int h, int type) {
		super(x, y, w, h);

		mMainTime = MainTime.getInstance();
		mMainMission = MainMission.getInstance();
		
		long now_time = mMainTime.getPSTTime();
		int today = SysTime.getDate(now_time);
		
		int diff_days = 0;
				
		// diff_days is the number of days to add to today: for example, if today's SysTime weekday
		// value is 2 below SATURDAY, diff_days is 2.
		if(today != SysTime.SATURDAY){
			diff_days = SysTime.SATURDAY - SysTime.getDate(now_time);
			iBoxType = BOXTYPE_RANKING;
			mString = "\ub7ad\ud0b9 \ub3c4\uc804";
		}
		else {
			diff_days = 1;
			
			// Type 2 checks the championship reward flag and type 3 the multiplay flag; any other
			// type on Saturday gets BOXTYPE_NEXT.
			if((type == 2 && !mMainMission.isRecvChampionshipReward())
					|| (type == 3 && !mMainMission.isRecvMultiPlayReward())){
				iBoxType = BOXTYPE_REWARD;
				mString = "\ubcf4\uc0c1 \ub0a8\uc740 \uc2dc\uac04";
			}
			else {
				iBoxType = BOXTYPE_NEXT;
				mString = "\ub7ad\ud0b9 \uc2dc\uc791\uc77c";
			}			
		}
			
		// Hour, minute and second stay 0, so the target is the start of the computed day.
		int year = 0;
		int month = 0;
		int day = 0;
		int hour = 0;
		int minute = 0;
		int seconde = 0;
		
		// Year, month and day are each computed by SysTime from now_time plus diff_days.
		year = SysTime.calYearByDays(now_time, diff_days);
		month = SysTime.calMonthByDays(now_time, diff_days);
		day = SysTime.calDayByDays(now_time, diff_days);
		
		long reset = SysTime.getMiliTime(year, month, day, hour, minute, seconde);		
		mResetCount = new CountDown(reset);		
	}
	
	@Override
	public void Release() {
		mMainTime = null;
		mMainMission = null;
		
		if(mResetCount != null){
			mResetCount.release();
			mResetCount = null;
		}
		
		mString = null;
		
		super.Release();
	}

	@Override
	public synchronized int Step() {
		// The countdown is updated with the current PST time on every step, so the displayed
		// remainder keeps moving.
		if(mResetCount != null)
			mResetCount.set(mMainTime.getPSTTime());
		
		return super.Step();
	}

	@Override
	public synchronized void DynamicDraw(Gl2dDraw gl2ddraw) {
		XYWHi xywh = GetScreenXYWHi();
		
		gl2ddraw.DrawImageScale(GlobalImageMenu.ImgLotteryResult[15], 
				xywh.X, xywh.Y, xywh.W, xywh.H, 
				0, 0, 0, 9999, 9999);

		if(mString != null){
			gl2ddraw.SetFontSize(27);					
			gl2ddraw.SetColor(16777215);
			gl2ddraw.DrawString(mString, 
								xywh.X + xywh.HalfW, 
								xywh.Y + 25, 
								17);
		}			

		if(mResetCount != null){
			gl2ddraw.SetFontSize(27);					
			gl2ddraw.SetColor(16777215);
			// The remaining time is drawn at the lower right, 25 pixels in from the right edge and
			// 40 pixels up from the bottom.
			gl2ddraw.DrawString(SysTime.getString(mResetCount.getDay(), mResetCount.getHour(), mResetCount.getMinute()), 
								xywh.X + xywh.W - 25, 
								xywh.Y + xywh.H - 40, 
								9);
		}		
		
		super.DynamicDraw(gl2ddraw);
	}
}
