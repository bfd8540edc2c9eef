/*
 * Draws one or two reward icons, each with a caption below it. Each asset is drawn with AssetDraw,
 * and its height decides where the caption starts. Type 17 gets a text label built from its price
 * string and count, and types 46 to 50 get no caption. Any other type shows its count as a number
 * when the count is positive. Nothing is created until init is called.
 */
package com.alrevio.aceoftennis.page.menu.social;

import com.solmerex.base.TextArea;
import com.alrevio.aceoftennis.page.menu.asset.AssetDraw;
import com.alrevio.aceoftennis.page.menu.price.PriceDefine;

import global.GlobalImageBase;

import tools.BaseImageSet;
import tools.BaseNumber;
import tools.StaticTools;

public class RewardImageSet extends BaseImageSet {
	private int nTotal;
	private int[] nType;
	private int[] nCount;
	private int nSize;
	private String[] mString;

	public RewardImageSet(int type, int count, int size) {
		nTotal = 1;
		nType = new int[nTotal];
		nCount = new int[nTotal];
		mString = new String[nTotal];
		
		nType[0] = type;
		nCount[0] = count;
		
		nSize = size;
		
		// mString is filled only for type 17 and left null for other types, which init never
		// reads.
		if (nType[0] == 17) {
			mString[0] = PriceDefine.getString(17) + " " + nCount[0];
		}
	}
	
	public RewardImageSet(int type1, int count1, int type2, int count2, int size) {
		nTotal = 2;
		nType = new int[nTotal];
		nCount = new int[nTotal];
		mString = new String[nTotal];
		
		nType[0] = type1;
		nCount[0] = count1;
		
		nType[1] = type2;
		nCount[1] = count2;
		
		nSize = size;

		if (nType[0] == 17) {
			mString[0] = PriceDefine.getString(17) + " " + nCount[0];
		}
		
		if (nType[1] == 17) {
			mString[1] = PriceDefine.getString(17) + " " + nCount[1];
		}
	}
	
	@Override
	public void Release() {
		nType = null;
		nCount = null;
		mString = null;
		
		super.Release();
	}

	/**
	 * With two rewards, rx is 40 then -40, so the first is drawn at x - 40 and the second at x +
	 * 40.
	 */
	public void init(int x, int y, int width, int height, boolean isSingle) {
		Set(x, y, width, height);
		
		for (int i=0; i<nTotal; i++) {
			// two rewards are placed side by side
			int rx = 0;
			if (nTotal == 2) {
				if (i == 0) { rx = 40; }
				else { rx = -40; }
			}
			
			AssetDraw assetdraw = new AssetDraw(x - rx, y, width, height, nType[i], nSize);
			AddChild(assetdraw);

			int h = assetdraw.AssetImageHeight();
			StaticTools.calPercent(15, nSize-20);

			if (nType[i] == 17) {
				TextArea textarea = new TextArea(x - rx + 5, y + h + 20, width, height, 
						mString[i], 17, 0x82471f, 18);
				AddChild(textarea);
			}
			else if (nType[i] == 46 || nType[i] == 47 || 
					nType[i] == 48 || nType[i] == 49 || 
					nType[i] == 50) {
			}
			else if(nCount[i] > 0) {
				// Count image sits 45 right of the icon and 35 below its height h.
				BaseNumber base_number = new BaseNumber(nCount[i], GlobalImageBase.ImgNumberAssetSmall,
						x - rx + 45, y + h + 35, 17, nSize-20);
				AddChild(base_number);
			}
		}
	}
}
