/*
 * Fixed-capacity list of icon entries filled in order by add. The getters index straight into the
 * array.
 */
package com.solmerex.base;

import com.solmerex.gl2d.Gl2dImage;

public class IconImageList  {
	
	IconImage[] mList;
	int ListIndex;
	
	public IconImageList(int max) {
		// The capacity is fixed at construction; the array never grows.
		mList = new IconImage[max];
		ListIndex = 0;
	}
	
	public void release() {
		if (mList != null) {
			for(int i = 0; i < mList.length; i++){
				if (mList[i] != null) {
					mList[i].release();
					mList[i] = null;
				}
			}
			mList = null;
		}
	}
	
	public void add(Gl2dImage img , int imgw , int imgh ){
		// Adds beyond the capacity are ignored without any signal.
		if (ListIndex < mList.length) {
			mList[ListIndex] = new IconImage();
			mList[ListIndex].set(img, imgw, imgh);
			ListIndex++;
		}
	}
	
	public Gl2dImage getImage(int listNum) {
		// The index must be below the number of entries added. An unfilled slot is null, and after
		// release the whole array is null.
		return mList[listNum].getImage();
	}
	
	public  int getWidth(int listNum) {
		return mList[listNum].getWidth();
	}
	
	public int getHeight(int listNum) {
		return mList[listNum].getHeight();
	}
}
