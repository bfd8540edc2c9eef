/*
 * Holds one image as an Android Bitmap or, after BitmapToPixels, as an int pixel array, with its
 * size, alpha flag and resource tag. Create and Release recycle any held bitmap, so a bitmap
 * passed in is owned from then on by this object.
 */
package com.solmerex.wipi;

import android.graphics.Bitmap;

public class WipiImageSet {
    public Bitmap mBitmap;
    public int[] mPixels;
    public int mWidth = 0;
    public int mHeight = 0;
    public boolean mHasAlpha = false;
    public String mResName = null;
    public int mCyvaRel = 0;

    public WipiImageSet() {
        Release();
    }

    public WipiImageSet(Bitmap bitmap) {
        Create(bitmap);
    }

    public WipiImageSet(String resname, int cyvarel) {
        mResName = resname;
        mCyvaRel = cyvarel;

        Release();
    }

    /**
     * With a null bitmap the old one is still released, but width, height and alpha keep their
     * previous values, since Release does not reset them.
     */
    public void Create(Bitmap bitmap) {
        Release();

        if (bitmap != null) {
            mWidth = bitmap.getWidth();
            mHeight = bitmap.getHeight();
            mHasAlpha = bitmap.hasAlpha();
            mBitmap = bitmap;
        }
    }

    public void Create(Bitmap bitmap, String resname, int cyvarel) {
        Release();

        if (bitmap != null) {
            mWidth = bitmap.getWidth();
            mHeight = bitmap.getHeight();
            mHasAlpha = bitmap.hasAlpha();
            mResName = resname;
            mCyvaRel = cyvarel;
            mBitmap = bitmap;
        }
    }

    /**
     * Copies rows with stride mWidth, then recycles the bitmap, so afterwards only mPixels holds
     * the image and a second call does nothing.
     */
    public void BitmapToPixels() {
        if (mBitmap != null) {
            mPixels = new int[mWidth * mHeight];

            mBitmap.getPixels(mPixels, 0, mWidth, 0, 0, mWidth, mHeight);

            mBitmap.recycle();
            mBitmap = null;
        }
    }

    public void Release() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }

        mPixels = null;
    }

    /**
     * Every element must be non-null; each is released and its slot set to null.
     */
    public static void ImageArrayClear(WipiImageSet[] imgsetarray) {
        for (int i = 0; i < imgsetarray.length; i++) {
            imgsetarray[i].Release();
            imgsetarray[i] = null;
        }
    }
}
