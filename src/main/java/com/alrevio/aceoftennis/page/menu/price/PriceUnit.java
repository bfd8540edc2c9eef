/*
 * Displays one price as a widget: an icon for the price type and the amount drawn from digit
 * images, both added as children. The constructors only store type, amount and fraction part;
 * nothing is drawn until a setResource overload supplies the digit images and calls setPriceUnit,
 * which places the children against the widget's screen width.
 */
package com.alrevio.aceoftennis.page.menu.price;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dImage;

import global.GlobalImageBase;

import tools.BaseImage;
import tools.BaseNumber;

public class PriceUnit extends BaseObject {
	private final String LOG_TAG = "PriceUnit";

	private final int IMAGE_ASSET = 1001;
	private final int NUMBER_PRICE = 1002;

	private int nPriceType;
	private int nPrice;
	/**
	 * Fraction part of the price; a non-zero value only changes drawing for PRICE_MONEY.
	 */
	private int nBelowPointPrice = 0;

    private Gl2dImage[] mImgNum;
    private Gl2dImage mImgComma ,mImgX ,mImgPoint ;


	public PriceUnit(int x, int y, int width, int depth, int pricetype,
			int price, int below_point_price) {
		super(x, y, width, depth);
		nPriceType = pricetype;
		nPrice = price;
		nBelowPointPrice = below_point_price;
	}

	public PriceUnit(int x, int y, int width, int depth, PriceData pdata) {
		super(x, y, width, depth);
		nPriceType = pdata.getPriceType();
		nPrice = pdata.getPrice();
		nBelowPointPrice = pdata.getBelowPointPrice();
	}

	@Override
	public void Release() {
		 
		mImgNum = null;	 
		mImgComma = null;
		mImgX = null;
		mImgPoint = null;	 
		super.Release();

	}

    public void setResource(){
        
        // Takes the shared small number set and uses its slots 10, 13 and 16 as the comma, x and
        // point images.
        mImgNum = GlobalImageBase.ImgNumberAssetSmall; 
        mImgComma = GlobalImageBase.ImgNumberAssetSmall[10];
        mImgX = GlobalImageBase.ImgNumberAssetSmall[13];
        mImgPoint = GlobalImageBase.ImgNumberAssetSmall[16];
        
        setPriceUnit();
    
    }

	/**
	 * mImgPoint keeps its current value here; only the no-argument overload assigns it.
	 */
	public void setResource(Gl2dImage[] img_num, Gl2dImage img_comma,Gl2dImage img_x) {
        
        mImgNum = img_num; 
        mImgComma = img_comma;
        mImgX = img_x;
        
        setPriceUnit();
    
	}
    
    private void setPriceUnit(){
        
        XYWHi xywh=GetScreenXYWHi();
        
		if (nPriceType == PriceDefine.PRICE_MONEY) {
			// money icon is drawn smaller, price may have a decimal part
			int img_width = (int) (PriceDefine
					.getPriceImageWidth(nPriceType) * 0.8f);
			int img_height = (int) (PriceDefine
					.getPriceImageHeight(nPriceType) * 0.8f);

			BaseImage mImg = new BaseImage(
					PriceDefine.getPriceImage(nPriceType), 5, 25, img_width,
					img_height, 36, 100);

			mImg.SetUserData(IMAGE_ASSET);

			AddChild(mImg);

			// A non-zero fraction switches to the number built with the point image (type 7);
			// otherwise the amount uses the comma image (type 5).
			if (nBelowPointPrice != 0) {
						BaseNumber mNum = new BaseNumber(nPrice,
								nBelowPointPrice, mImgNum, mImgPoint , (xywh.W-10), 25,
								40, 100, 0);
						mNum.SetUserData(NUMBER_PRICE);
                        
						mNum.setType(7);
						AddChild(mNum);
					  
			} else {
						BaseNumber  mNum = new BaseNumber(nPrice, mImgNum, mImgComma ,
								(xywh.W-10), 25, 40, 100, 0);
						mNum.SetUserData(NUMBER_PRICE);
						mNum.setType(5);
						AddChild(mNum );  
			}
		} else {
			// Other types are enlarged by 1.1, so a 72x60 goldbar icon becomes 79x66, and their
			// number also gets the x image (type 6); a type with no icon gets a 0x0 image built
			// from a null icon.
			int img_width = (int) (PriceDefine
					.getPriceImageWidth(nPriceType) * 1.1f);
			int img_height = (int) (PriceDefine
					.getPriceImageHeight(nPriceType) * 1.1f);

				BaseImage mImg = new BaseImage(
						PriceDefine.getPriceImage(nPriceType), 5, 25,
						img_width, img_height, 36, 62);
				mImg.SetUserData(IMAGE_ASSET);
				AddChild(mImg);


                BaseNumber  mNum = new BaseNumber(nPrice, mImgNum, mImgComma ,
                        mImgX, (xywh.W-10), 25, 40, 100, 0);
                mNum.SetUserData(NUMBER_PRICE);
                mNum.setType(6);
                AddChild(mNum );  
		}
        
    }
	
 

}
