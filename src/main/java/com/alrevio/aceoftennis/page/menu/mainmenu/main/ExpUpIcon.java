/*
 * Draws the experience-boost icon: a background image, a gauge that fills in tenths and then
 * resets, and a time string built from MainData on every draw.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.main;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.data.MainData;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import tools.SysTime;

/**
 * 경험치 업 아이콘
 *
 */
public class ExpUpIcon extends BaseObject 
{
	private MainData mMainData = MainData.getInstance();
	
	public ExpUpIcon(int x, int y, int w, int h)
	{
		super(x, y, w, h);
	}
	
	@Override
	public void Release()
	{
		// After this, Draw must not run, because it reads the time through this field.
		mMainData = null;
		
		super.Release();
	}
	
	@Override
	public synchronized int Step()
	{
		return super.Step();
	}

	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) 
	{
		XYWHi xywh = GetScreenXYWHi();
		// icon
		gl2ddraw.DrawImageScale(GlobalImageMenu.ImgMainMenu[11], 
								xywh.X, xywh.Y, 315, 91, 0, 
								0, 0, 9999, 9999);
		
		
		float gauge_rate = 0;
		
		// GetFrame returns an int, so the division truncates before the float conversion; the
		// modulo gives 0 to 10. For example, frame 57 gives 5, a rate of 0.5, a drawn width of
		// 111.5 and a source width of 64. The gauge grows every 10 frames and empties after 110.
		float frame = GetFrame() / 10;
		frame %= 11;
		
		if(frame > 0)
			gauge_rate = frame / 10;
		
		// gauge
		gl2ddraw.DrawImageScale(GlobalImageMenu.ImgMainMenu[12], 
								xywh.X + 86, xywh.Y + 16, 223*gauge_rate, 36, 0, 
								0, 0, 128*gauge_rate, 32);
	
		// 시간
		gl2ddraw.SetFontSize(25);
		gl2ddraw.SetColor(0xffffff);
		// Formatted from the day, hour, minute and second of the MainData limit time.
		String time = SysTime.getString(mMainData.getExpupLimitTime().getDay(), mMainData.getExpupLimitTime().getHour(), mMainData.getExpupLimitTime().getMinute(), mMainData.getExpupLimitTime().getSecond());
		gl2ddraw.DrawString(time, xywh.X + 288, xywh.Y + 70, 40);
		
		super.Draw(gl2ddraw);
	}
}
