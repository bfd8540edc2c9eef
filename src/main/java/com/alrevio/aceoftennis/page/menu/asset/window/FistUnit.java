/*
 * Builds a shop tile with a fixed look: the shared background, one picture (ImgAssetWindow[14],
 * 105 by 127), the package count from the PriceData and a PriceUnit showing the price. Unlike the
 * coin and gold tiles it has no bonus branch, so a bonus in the PriceData is not drawn.
 */
package com.alrevio.aceoftennis.page.menu.asset.window;

import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.menu.price.PriceData;
import com.alrevio.aceoftennis.page.menu.price.PriceUnit;

import global.GlobalImageBase;

import tools.BaseImage;
import tools.BaseImageSet;
import tools.BaseNumber;

public class FistUnit extends BaseImageSet
{
	private final int IMAGE_BACK			= 1001;
	private final int IMAGE_ITEM			= 1002;
	private final int IMAGE_ASSET			= 1003;
	private final int NUMBER_COUNT        	= 1004;
	private final int NUMBER_PRICE        	= 1005;
	
	private final int ITEMW			= 105;
	private final int ITEMH			= 127;
	
	private PriceData mPrice;
	
	public FistUnit (PriceData price)
	{
		super();
		mPrice = price;
	}
	
	@Override
	public void init (int x, int y, int w, int h, boolean state) 
	{
		Set (x, y, w, h);
		
		BaseImage mImg = new BaseImage (0, 0, w, h, 0);
		mImg.SetImage (GlobalImageMenu.ImgAssetWindow[0]);
		mImg.SetUserData (IMAGE_BACK);
		AddChild (mImg);
		
		BaseImage mImg1 = new BaseImage (w / 2, 101, ITEMW, ITEMH, 48);
		mImg1.SetImage (GlobalImageMenu.ImgAssetWindow[14]);
		mImg1.SetUserData (IMAGE_ITEM);
		AddChild (mImg1);
		
		// The count always uses the big asset digits at 200,170, the same spot the coin tile uses
		// when it has no bonus.
		BaseNumber mNum = new BaseNumber (mPrice.getCount(), GlobalImageBase.ImgNumberAssetBig,
				GlobalImageBase.ImgNumberAssetBig[10], GlobalImageBase.ImgNumberAssetBig[11], 200, 170,
				10, 100, 0);
		mNum.SetUserData (NUMBER_COUNT);
		mNum.setType(6);
		AddChild (mNum);
		
		PriceUnit unit = new PriceUnit (16, 192, 194, 44, mPrice);
		unit.SetUserData (IMAGE_ASSET);
		AddChild (unit);
		unit.setResource();
	}
}
