/*
 * Draws an asset's count with comma-grouped digit images and, while that count is below the
 * asset's maximum, the time until its next charge. The time readout's offset and align come from
 * setTime, which the constructor does not call, so until setTime is used the time sits at this
 * object's own screen position with align 0. Draw reads the count, the maximum and the charge time
 * from the asset on every frame, and the width of the whole figure is measured before any digit is
 * drawn.
 */
package com.alrevio.aceoftennis.page.menu.asset.number;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.alrevio.aceoftennis.page.menu.asset.Asset;

import global.GlobalImageBase;

import tools.StaticNumber;

public class TimeChargeNumber extends BaseObject 
{
	private final String LOG_TAG = "TimeChargeNumber";
	private int mAlign;
	/**
	 * Offset of the charge-time readout from this object's screen position; 0 until setTime is
	 * called.
	 */
	private int TimeX;
	private int TimeY;
	private int TimeAlign;
	private int mSize;
	
	private Asset mAsset;
	private Gl2dImage[] mImgNumber;
	private Gl2dImage mImgComma;
	private Gl2dImage mImgSlash;
	private Gl2dImage[] mImgTimeNumber;
	private Gl2dImage mImgColon;

	public TimeChargeNumber(Asset time, int x, int y,int align, int size, Gl2dImage img_num[], Gl2dImage img_comma, Gl2dImage img_slash, Gl2dImage img_time_num[], Gl2dImage img_time_colon)
	{
		super(x, y, 0, 0);
		
		setAsset(time);
		
		mAlign = align;
		mSize = size;
		
		setNumberImage(img_num, img_comma, img_slash);
		setTimeNumberImage(img_time_num, img_time_colon);
	}	
	
	@Override
	public void Release() 
	{
		mAsset = null;
		mImgNumber = null;
		mImgComma = null;
		mImgSlash = null;
		mImgTimeNumber = null;
		mImgColon = null;
		
		super.Release();
		
	}	
	
	public void setTime(int x, int y,int align)
	{
		TimeX = x;
		TimeY = y;
		TimeAlign = align;
	}
	
	public void setAsset(Asset asset)
	{
		mAsset = asset;
	}
	
	public void setNumberImage(Gl2dImage img_num[], Gl2dImage img_comma, Gl2dImage img_slash){
		mImgNumber = img_num;
		mImgComma = img_comma;
		mImgSlash = img_slash;
	}
	
	public void setTimeNumberImage(Gl2dImage img_time_num[], Gl2dImage img_time_colon){
		mImgTimeNumber = img_time_num;
		mImgColon = img_time_colon;
	}
	
	@Override
	public synchronized void Draw(Gl2dDraw gl2d)
	{
		XYWHi xy = GetScreenXYWHi();
		int digit;
		int slashDigit;
		int x;
		if(mAsset != null){
			digit = (int)(mAsset.getCount());
			slashDigit = (int)(mAsset.getMaxCount());
			x = xy.X;
			int margin = 4;
			// width of "count / max" including the slash image
			int totalWidth = StaticNumber.GetNumberCommaWidth(gl2d, slashDigit, mImgNumber,mImgComma,mSize, 0)
					+ StaticNumber.GetImageWidth(gl2d, GlobalImageBase.ImgNumber35pt[11]
							, mSize) + margin + margin + StaticNumber.GetNumberCommaWidth(gl2d, digit, mImgNumber,mImgComma,mSize, 0);
			
			// When bit 0x10 of mAlign is set, the start moves right by half the measured width:
			// with a totalWidth of 100, x grows by 50.
			if ((mAlign & 0x10) == 0x10)
			{
				x += totalWidth / 2;
			}
			
			// Bit 4 moves it by the full width instead, and with both bits set x grows by one and
			// a half widths.
			if ((mAlign & 4) == 4)
			{
				x += totalWidth;
			}
			
			int offset ;
			offset = x;
			x -= StaticNumber.DrawNumberCommaImage(gl2d, digit, mImgNumber,mImgComma,x,xy.Y,mAlign, mSize, 0);
		
			// The charge time shows only while the count is below the maximum, for example 3 of 5,
			// and is hidden once the count reaches or passes the maximum.
			if(digit < slashDigit){
				StaticNumber.DrawTimeImage(gl2d, mAsset.getChargeTime(), mImgTimeNumber,mImgColon,xy.X + TimeX,xy.Y + TimeY,TimeAlign, mSize, 0);
			}
		}
	
		super.Draw(gl2d);
	}
}
