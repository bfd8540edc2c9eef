/*
 * An image set for main-menu icons. It draws either a background image scaled to the icon's bounds
 * or, when built from text, a white box with blue text at its centre. Each constructor sets only
 * one of the two fields, so only one branch of Draw runs. init only sets the bounds and ignores
 * the state flag.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.main;

import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;

import tools.BaseImageSet;

/**
 * 메인 아이콘 이미지 셋
 *
 */
public class MainIconImageSet extends BaseImageSet
{
	private Gl2dImage mBackImg;
	private String mText;
	
	public MainIconImageSet(Gl2dImage img)
	{
		mBackImg = img;
	}
	
	public MainIconImageSet(String text)
	{
		mText = text;
	}
	
	@Override
	public void init(int x, int y, int w, int h, boolean state) 
	{
		Set(x, y, w, h);
	}
	
	@Override
	public void Release()
	{
		mBackImg = null;
		
		super.Release();
	}
	
	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) 
	{
		XYWHi xywh = GetScreenXYWHi();
		
		if(mBackImg != null)
			gl2ddraw.DrawImageScale(mBackImg, xywh.X, xywh.Y, xywh.W, xywh.H, 0, 0, 0, 9999, 9999);
		
		if(mText != null)
		{
			gl2ddraw.SetColor(0xffffff);
			gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);
			
			gl2ddraw.SetFontSize(30);
			gl2ddraw.SetColor(0x0000ff);
			
			gl2ddraw.DrawString(mText, xywh.X + xywh.HalfW, xywh.Y + xywh.HalfH, 48);
		}
		
		super.Draw(gl2ddraw);
	}
}
