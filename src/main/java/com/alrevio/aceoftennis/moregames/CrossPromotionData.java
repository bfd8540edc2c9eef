/*
 * Holds the cross-promotion pages as static parallel arrays indexed by slot: a package string, a
 * Gl2dImage and a shown flag. It also holds the index of the page now on screen, or -1 when there
 * is none. The loader calls destory(), then setCount(), then set() for each slot. The window calls
 * show() to pick a page and uses the isNowPage and getNowPage accessors to draw and hit-test it.
 * It then calls initNowPage() and check() to move on to the next page.
 */
package com.alrevio.aceoftennis.moregames;

import android.graphics.Bitmap;

import com.solmerex.gl2d.Gl2dImage;

import tools.Debug;

public class CrossPromotionData {
	private static String[] strPackage = null;
	private static Gl2dImage[] mImage = null;
	/**
	 * Number of slots in use; every loop runs to this value, not to the arrays' length.
	 */
	private static int iCount = 0;
	private static boolean[] bShow = null;
	/**
	 * Slot shown on screen, or -1 when none; each getNowPage accessor tests for -1 before
	 * indexing.
	 */
	private static int iNowPageIndex;
	
	/**
	 * Releases all images and drops the arrays, so the next setCount() allocates them fresh at the
	 * new size.
	 */
	public static void destory() {
		Gl2dImage.ImageArrayRelease(mImage);
		for(int i = 0; i < iCount; ++i) {
			strPackage[i] = null;
			bShow[i] = false;
		}
		strPackage = null;
		mImage = null;
		bShow = null;
		iCount = 0;
		iNowPageIndex = -1;
	}
	
	/**
	 * Releases each slot's image and clears its flags, then sets the count to zero while keeping
	 * the arrays.
	 */
	public static void init() {
		for(int i = 0; i < iCount; ++i)
			init(i);
		iCount = 0;
		iNowPageIndex = -1;
	}
	
	public static void init(int index) {
		// Out-of-range indexes, including -1 from initNowPage() with no page, are ignored; the
		// image is released but stays in its slot.
		if(index >= 0 && index < iCount) {
			if(strPackage[index] != null)
				strPackage[index] = null;
			if(mImage[index] != null)
				mImage[index].Release();
			bShow[index] = false;
		}
	}

	public static void initNowPage() {
		init(iNowPageIndex);
	}
	
	/**
	 * Arrays are allocated only when null, so destory() must run first for a new count to get
	 * arrays of that size; the shown flags are always reset.
	 */
	public static void setCount(int count) {
		iCount = count;
		
		if(strPackage == null)
			strPackage = new String[iCount];
		
		if(mImage == null)
			mImage = new Gl2dImage[iCount];
		
		if(bShow == null)
			bShow = new boolean[iCount];
		
		for(int i = 0; i < iCount; ++i)
			bShow[i] = false;
	}
	
	/**
	 * Has no bounds check: index must be below the count given to setCount().
	 */
	public static void set(int index, String pack, Bitmap img) {
		strPackage[index] = pack;
		mImage[index] = new Gl2dImage(img);
	}
	
	/**
	 * True when any slot's image has mResBitmapRecycle set; close() uses this to decide whether
	 * another page is left to show.
	 */
	public static boolean check() {
		if(iCount > 0) {
			for(int i = 0; i < iCount; ++i) {
				if(mImage[i] != null)
					if(mImage[i].mResBitmapRecycle)	
						return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Picks the lowest slot whose image has mResBitmapRecycle set and marks it shown; with three
	 * slots where only 1 and 2 qualify, the page becomes 1.
	 */
	public static void show() {
		if(iCount > 0) {
			for(int i = 0; i < iCount; ++i) {
				if(mImage[i] != null)
					if(mImage[i].mResBitmapRecycle) {
						iNowPageIndex = i;
						Debug.Log("@@@", "show() : iNowPageIndex = " + iNowPageIndex);
						break;
					}
			}
			
			if(iNowPageIndex != -1) 
				bShow[iNowPageIndex] = true;			
		}
	}

	/**
	 * A page is drawable only after show() picked it and only if its slot holds an image; the
	 * package may still be null.
	 */
	public static boolean isNowPageDrawable() {
		if(iNowPageIndex == -1 
				|| bShow == null
				|| mImage == null
				|| !bShow[iNowPageIndex]
				|| mImage[iNowPageIndex] == null)
			return false;
		
		return true;
	}
		
	/**
	 * A page is moveable only if it is shown and has a package name, the value a tap sends to the
	 * store page.
	 */
	public static boolean isNowPageMoveable() {
		if(iNowPageIndex == -1 
				|| bShow == null
				|| mImage == null
				|| !bShow[iNowPageIndex]
				|| strPackage[iNowPageIndex] == null)
			return false;
		
		return true;
	}

	public static Gl2dImage getNowPageImage() {
		if(iNowPageIndex != -1 && mImage != null && mImage[iNowPageIndex] != null)
			return mImage[iNowPageIndex];
		else
			return null;
	}

	public static String getNowPagePackage() {
		if(iNowPageIndex != -1 && strPackage != null && strPackage[iNowPageIndex] != null)
			return strPackage[iNowPageIndex];
		else
			return null;
	}
	
	/**
	 * Returns 0 while the texture is not loaded (mTexture == -1), as after clearImage().
	 */
	public static float getNowPageImageWidth() {		
		if(iNowPageIndex == -1 || mImage == null || mImage[iNowPageIndex] == null || mImage[iNowPageIndex].mTexture == -1)
			return 0;
		else
			return mImage[iNowPageIndex].mWidth;
	}
	
	public static float getNowPageImageHeight() {
		if(iNowPageIndex == -1 || mImage == null || mImage[iNowPageIndex] == null || mImage[iNowPageIndex].mTexture == -1)
			return 0;
		else
			return mImage[iNowPageIndex].mHeight;
	}

	/**
	 * Fit-inside scale, the smaller of the two axis ratios: for a 1280x720 screen and a 640x480
	 * image, rate_w is 2 and rate_h is 1.5, so 1.5 is returned and the image is drawn at 960x720.
	 */
	public static float getRate(float screen_width, float screen_height) {
		float img_w = getNowPageImageWidth();
		float img_h = getNowPageImageHeight();
		float rate_w = screen_width / img_w;
		float rate_h = screen_height / img_h;
		return rate_w < rate_h ? rate_w : rate_h;
	}
	
	public static void clearImage() {
		// Note : onResume()시, OpenGL 텍스쳐를 날려주기 위함
		for(int i = 0; i < iCount; ++i)
			if(mImage[i] != null)
				mImage[i].Clear();
	}
}
