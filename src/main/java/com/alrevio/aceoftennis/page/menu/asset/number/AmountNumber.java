/*
 * Draws an asset's current count as comma-grouped digit images at this object's screen position.
 * The asset and digit images are swapped in through the setters, and Draw reads the count on every
 * frame, so the figure follows the asset without further calls.
 */
package com.alrevio.aceoftennis.page.menu.asset.number;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.alrevio.aceoftennis.page.menu.asset.Asset;

import tools.StaticNumber;

public class AmountNumber extends BaseObject 
{
	private final String LOG_TAG = "AmountNumber";
	private int mAlign;
	private int mSize;
	
	private Asset mAmount;
	private Gl2dImage[] mImgNumber;
	private Gl2dImage mImgComma;

	public AmountNumber(Asset amount, int x, int y,int align, int size, Gl2dImage img_num[], Gl2dImage img_comma)
	{
		super(x, y, 0, 0);
		
		setAmount(amount);
		
		mAlign = align;
		mSize = size;
		
		setNumberImage(img_num, img_comma);
	}	
	
	@Override
	public void Release() 
	{
		mAmount = null;
		mImgNumber = null;
		mImgComma = null;
				
		super.Release();
		
	}	
	
	public void setAmount(Asset amount)
	{
		mAmount = amount;
	}
	
	public void setNumberImage(Gl2dImage img_num[], Gl2dImage img_comma){
		mImgNumber = img_num;
		mImgComma = img_comma;
	}
	
	@Override
	public synchronized void Draw(Gl2dDraw gl2d)
	{
		XYWHi xy = GetScreenXYWHi();
		int digit;
		// Nothing is drawn while no asset is set, but the base Draw still runs so children are
		// painted; the count is truncated to int before drawing.
		if(mAmount != null){
			digit = (int)(mAmount.getCount());
			StaticNumber.DrawNumberCommaImage(gl2d, digit, mImgNumber,mImgComma,xy.X,xy.Y,mAlign, mSize, 0);
		}
	
		super.Draw(gl2d);
	}
}
