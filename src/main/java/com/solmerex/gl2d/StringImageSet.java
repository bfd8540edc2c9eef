/*
 * Bundles a string with an image, a width, a height and a font size; Release releases the image
 * once and clears both references.
 */
package com.solmerex.gl2d;

public class StringImageSet {
	public String mStr;
	public Gl2dImage mImg;
	public int mWidth;
	public int mHeight;
	public int mFontSize;
	
	public StringImageSet(String str, Gl2dImage img, int w, int h, int fontsize) {
		mStr = str;
		mImg = img;
		mWidth = w;
		mHeight = h;
		mFontSize = fontsize;
	}
	
	public void Release() {
		mStr = null;
		if (mImg != null) {
			mImg.Release();
			mImg = null;
		}
	}
}
