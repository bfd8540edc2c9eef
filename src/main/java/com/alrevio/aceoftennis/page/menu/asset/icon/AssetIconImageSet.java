/*
 * Draws one asset counter's graphics. It stretches a background over its screen rectangle, then
 * draws the icon image at a set offset and size, then a 54x54 plus button whose image depends on
 * the press state. The icon and button settings come from the constructor and setPlusButton.
 */
package com.alrevio.aceoftennis.page.menu.asset.icon;

import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.alrevio.aceoftennis.page.menu.asset.Asset;

import tools.BaseImageSet;

public class AssetIconImageSet extends BaseImageSet {

	private final String LOG_TAG = "AssetIconImageSet";
	
	private Gl2dImage mBackImg;
	private Gl2dImage mIconImg;
	private Gl2dImage mPlusBtnOn;
	private Gl2dImage mPlusBtnOff;
	private Gl2dImage mChargeImg;
	
	private Asset mTime;

	/**
	 * The icon's offset, size and anchor are relative to this set's screen position. AssetPage's
	 * gold set puts a 64x53 icon at X-22, Y-8.
	 */
	private int nIconX;
	private int nIconY;

	private int nIconW;
	private int nIconH;

	private int nIconAnchor;

	private int nPlusX;
	private int nPlusY;

	private int nPlusAnchor;

	public AssetIconImageSet(Gl2dImage img_back, Gl2dImage img_icon, int x, int y, int w, int h, int anchor) {

		mBackImg = img_back;
		mIconImg = img_icon;

		nIconX = x;
		nIconY = y;

		nIconW = w;
		nIconH = h;

		nIconAnchor = anchor;
	}

	/**
	 * The released image comes first. AssetPage passes ImgAsset[8] as released and ImgAsset[9] as
	 * pressed.
	 */
	public void setPlusButton(Gl2dImage img_btn_off, Gl2dImage img_btn_on, int x, int y, int anchor) {
		mPlusBtnOff = img_btn_off;
		mPlusBtnOn = img_btn_on;

		nPlusX = x;
		nPlusY = y;

		nPlusAnchor = anchor;
	}

	public void setCharge(Asset time, Gl2dImage img) {
		mTime = time;
		mChargeImg = img;
	}

	@Override
	public void init(int x, int y, int w, int h, boolean state) {
		Set(x, y, w, h);		
	}

	@Override
	public void Release() {		
		mBackImg = null;
		mIconImg = null;
		mTime = null;
		super.Release();
	}
	
	@Override
	public synchronized void Draw(Gl2dDraw gl2dDraw) {
	
		// Drawing order sets layering: background, then icon, then plus button, then whatever the
		// base class draws on top.
		XYWHi xywh = GetScreenXYWHi();
		
		if (mBackImg != null)
			gl2dDraw.DrawImageScale(mBackImg, xywh.X, xywh.Y, xywh.W, xywh.H, 0, 0, 0, 9999, 9999);
		
		if (mIconImg != null)
			gl2dDraw.DrawImageScale(mIconImg, xywh.X + nIconX, xywh.Y + nIconY, nIconW, nIconH, nIconAnchor, 0, 0, 9999, 9999);

		// bPress is the inherited press flag. Each image is skipped when it is null, so a set
		// without setPlusButton draws no button.
		if (bPress == false) {
			if (mPlusBtnOff != null)
				gl2dDraw.DrawImageScale(mPlusBtnOff, xywh.X + nPlusX, xywh.Y + nPlusY, 54, 54, nPlusAnchor, 0, 0, 9999, 9999);
		} else {
			if (mPlusBtnOn != null)
				gl2dDraw.DrawImageScale(mPlusBtnOn, xywh.X + nPlusX, xywh.Y + nPlusY, 54, 54, nPlusAnchor, 0, 0, 9999, 9999);
		}
		
		super.Draw(gl2dDraw);
	}
}
