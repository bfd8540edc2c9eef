/*
 * Builds one shop tile for a coin package: a shared background, an item picture chosen by the
 * tile's index, the package count (plus a bonus figure when the price data has one), and a
 * PriceUnit along the bottom. Every child is created in init, so init must run before the tile is
 * shown, and the PriceData given to the constructor is read only there.
 */
package com.alrevio.aceoftennis.page.menu.asset.window;

import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.menu.price.PriceData;
import com.alrevio.aceoftennis.page.menu.price.PriceUnit;

import global.GlobalImageBase;

import tools.BaseImage;
import tools.BaseImageSet;
import tools.BaseNumber;

public class CoinUnit extends BaseImageSet
{
	private final int IMAGE_BACK			= 1001;
	private final int IMAGE_ITEM			= 1002;
	private final int IMAGE_ASSET			= 1003;
	private final int NUMBER_COUNT        	= 1004;
	
	/**
	 * Item picture sizes per slot. Both arrays are read with index % 6, so they must keep six
	 * entries in the same order as images 7 to 12 of ImgAssetWindow.
	 */
	private final int[] mItemW = {125, 121, 126, 147, 135, 180};
	private final int[] mItemH = {65, 94, 130, 128, 148, 158};

	private PriceData mPrice;
	private int nIndex;
	
	public CoinUnit (PriceData price, int index)
	{
		super();
		mPrice = price;
		nIndex = index;
	}
	
	@Override
	public void Release ()
	{
		mPrice = null;
		super.Release();
	}
	
	@Override
	public void init (int x, int y, int w, int h, boolean state) 
	{
		Set (x, y, w, h);
		
		BaseImage mImg = new BaseImage (0, 0, w, h, 0);
		mImg.SetImage (GlobalImageMenu.ImgAssetWindow[0]);
		mImg.SetUserData (IMAGE_BACK);
		AddChild (mImg);
		
		// The index wraps every six: index 7 uses slot 1, which is a 121 by 94 picture from
		// ImgAssetWindow[8].
		BaseImage mImg1 = new BaseImage (w / 2, 101, mItemW[nIndex % 6], mItemH[nIndex % 6], 48);
		mImg1.SetImage (GlobalImageMenu.ImgAssetWindow[nIndex % 6 + 7]);
		mImg1.SetUserData (IMAGE_ITEM);
		AddChild (mImg1);
		
		
		// With no bonus, one big count sits at 200,170. With a bonus, the count shrinks and moves
		// left to 20,140, and the bonus takes the 200,170 spot.
		if(mPrice.getBonus() == 0)
		{
			BaseNumber mNum = new BaseNumber (mPrice.getCount(), GlobalImageBase.ImgNumberAssetBig,
					GlobalImageBase.ImgNumberAssetBig[10], GlobalImageBase.ImgNumberAssetBig[11], 200, 170,
					10, 90, 0);
			mNum.SetUserData (NUMBER_COUNT);
			mNum.setType(6);
			AddChild (mNum);	
		}
		else
		{					
			BaseNumber mNum = new BaseNumber (mPrice.getCount(), GlobalImageBase.ImgNumberAssetBig,
					GlobalImageBase.ImgNumberAssetBig[10], GlobalImageBase.ImgNumberAssetBig[11], 20, 140, 
					6, 90, 0);
			mNum.SetUserData (NUMBER_COUNT);
			mNum.setType(6);
			AddChild (mNum);
			BaseNumber mNum1 = new BaseNumber (mPrice.getBonus(), GlobalImageBase.ImgNumberCardLevel,
					GlobalImageBase.ImgNumberCardLevel[12], GlobalImageBase.ImgNumberCardLevel[11], 200, 170,
					10, 100, 0);
			mNum1.SetUserData (NUMBER_COUNT);
			mNum1.setType(6);
			AddChild (mNum1);
		}
		
		PriceUnit unit = new PriceUnit (16, 192, 194, 44, mPrice);
		unit.SetUserData (IMAGE_ASSET);
		AddChild (unit);
		unit.setResource();
	}
}
