/*
 * Builds a gold shop tile: the shared background, one picture, the count with an optional bonus
 * figure, and at the bottom either a PriceUnit or a plain "BUY" label. init draws
 * ImgAssetWindow[19] at 159 by 136 whatever index the constructor received.
 */
package com.alrevio.aceoftennis.page.menu.asset.window;

import com.solmerex.base.TextLine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.menu.price.PriceData;
import com.alrevio.aceoftennis.page.menu.price.PriceUnit;

import global.GlobalImageBase;

import tools.BaseImage;
import tools.BaseImageSet;
import tools.BaseNumber;

public class GoldUnit extends BaseImageSet
{
	private final int IMAGE_BACK			= 1001;
	private final int IMAGE_ITEM			= 1002;
	private final int IMAGE_ASSET			= 1003;
	private final int NUMBER_COUNT        	= 1004;
	private final int NUMBER_PRICE        	= 1005;
	
	private final int CHILD__BOSS_CONTINUE_TICKET = 1006;
	private final int CHILD__BOSS_CONTINUE_COUNT  = 1007;
	
	private final int[] mItemW = {116, 135, 169, 166, 174, 177};
	private final int[] mItemH = {74, 88, 114, 142, 132, 138};

	private PriceData mPrice;
	
	private int iBossContinueTicketCount;
	
	private int nIndex;
	
	public GoldUnit (PriceData price, int index, int boss_continue_count)
	{
		super();
		mPrice = price;
		nIndex = index;
		
		iBossContinueTicketCount = boss_continue_count;
	}

	@Override
	public void init (int x, int y, int w, int h, boolean state) 
	{
		Set (x, y, w, h);
		
		BaseImage mImg = new BaseImage (0, 0, w, h, 0);
		mImg.SetImage (GlobalImageMenu.ImgAssetWindow[0]);
		mImg.SetUserData (IMAGE_BACK);
		AddChild (mImg);
		
		BaseImage mImg1 = new BaseImage (w / 2, 101, 159, 136, 48);
		mImg1.SetImage (GlobalImageMenu.ImgAssetWindow[19]);
		mImg1.SetUserData (IMAGE_ITEM);
		AddChild (mImg1);

		

		// Without a bonus the count sits alone at 200,170. With one, the count shrinks to the left
		// at 30,140 (ten pixels right of the coin tile's spot), and the bonus uses the card-level
		// digits at 200,170.
		if(mPrice.getBonus() == 0)
		{
			
			BaseNumber mNum = new BaseNumber (mPrice.getCount(), GlobalImageBase.ImgNumberAssetBig,
					GlobalImageBase.ImgNumberAssetBig[10], GlobalImageBase.ImgNumberAssetBig[11], 200, 170, 
					10, 100, 0);
			mNum.SetUserData (NUMBER_COUNT);
			mNum.setType(6);
			
			AddChild (mNum);
		}
		else
		{
			BaseNumber mNum = new BaseNumber (mPrice.getCount(), GlobalImageBase.ImgNumberAssetBig,
					GlobalImageBase.ImgNumberAssetBig[10], GlobalImageBase.ImgNumberAssetBig[11], 30, 140, 
					6, 100, 0);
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
		
		// A negative price skips the PriceUnit and shows a "BUY" text line over the same strip
		// starting at 16,192 and 194 wide. That strip is 50 high instead of 44.
		if (mPrice.getPrice() < 0)
		{
			AddChild(new TextLine(16.0f, 192.0f, 194.0f, 50.0f, "BUY", 48, 0x6b3f3f,  50 - 20));
		}
		else
		{
			PriceUnit unit = new PriceUnit (16, 192, 194, 44, mPrice);
			unit.SetUserData (IMAGE_ASSET);
			AddChild (unit);
			unit.setResource();
		}
	}
}
