/*
 * Renders into an off-screen ARGB bitmap through one shared Paint, then copies or stretches that
 * bitmap onto a caller's canvas with Flush. The Set and Reset methods (alpha, max alpha, flips,
 * rotation, gray, color alpha, color effect, clip) only change fields and the Paint, and every
 * later draw call reads that state. Image draws load a WipiImageSet's bitmap on first use through
 * the RmAssets reader. Most of them draw through Canvas with save, scale and rotate. Effect codes
 * 5 and 6 instead go to software loops that read rows of the back buffer into an int array, blend
 * each pixel with integer fixed-point math, and write the rows back. Text is drawn either with the
 * Paint, or, once an image font array is set, glyph by glyph from image strips, with Hangul
 * syllables split into initial, medial and final parts.
 */
package com.example.android.livecubes.wipi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Xfermode;
import android.util.DisplayMetrics;

import com.solmerex.resmanager.RmAssets;
import com.solmerex.wipi.WipiDefine;
import com.solmerex.wipi.WipiImageSet;

public class WipiDraw implements WipiDefine
{
    /**
     * Packed-RGB channel masks and shifts for the 0x00RRGGBB layout, fixed once in the
     * constructor.
     */
    private final int mRmask, mGmask, mBmask, mRshift, mGshift, mBshift;
	private Paint.Style mBaseStyle;

	/**
	 * Pixel size of the activity's default display, read in the constructor; Flush(Canvas)
	 * stretches the whole back buffer to this size.
	 */
	private int mRealWidth, mRealHeight;
	private Activity mActivity;
	
	/**
	 * One Paint shared by every draw call, so its color, alpha, color filter and transfer mode
	 * carry over from call to call; image draws change its alpha only for the moment and put the
	 * old alpha back.
	 */
	private Paint mPaint;
	/**
	 * Filter and transfer mode that the Paint had when it was created; the Reset methods put these
	 * back instead of null.
	 */
	private ColorFilter mOldColorFilter;
	private Xfermode mOldXfermode;
	/**
	 * mAlpha is the 0..255 draw alpha from SetAlpha, and mMaxAlpha scales it; image draws use
	 * (mAlpha * mMaxAlpha) / 255, so 200 and 128 give 100, and a result of 0 skips the draw.
	 */
	private int mAlpha, mMaxAlpha;
	/**
	 * mBackBufferPixels has exactly width * height entries, so the software paths can index it as
	 * row * mWidth + column, the same layout as the screen.
	 */
	private Bitmap mBackBuffer;
	private int[] mBackBufferPixels;
	private Canvas mBackCanvas;
	/**
	 * Copy of the canvas clip, kept in step by SetClip and ResetClip; the software paths read it
	 * directly because they bypass Canvas clipping.
	 */
	private Rect mClip;
	/**
	 * Taken from the clip bounds of a fresh canvas over the back buffer, so they equal the
	 * bitmap's width and height.
	 */
	private int mWidth, mHeight;
	
	/**
	 * Width of one sample non-ASCII character at the current text size; DrawText_ uses it for
	 * every character with bit 0x80 set instead of measuring each one.
	 */
	private int mUnicodeWidth;
	/**
	 * One-element output array reused for Paint.getTextWidths, holding the width of the single
	 * character just measured.
	 */
	private float mTextWidths[];
	
	/**
	 * mDrawText is the 10240-character work copy of the text that DrawText_ lays out. stroneline
	 * collects up to 256 characters of the line being built, and is terminated with '\0' before it
	 * is drawn.
	 */
	private char mDrawText[], stroneline[];
	/**
	 * Scratch rectangles reused by many methods to avoid allocating on every call; any call may
	 * overwrite them, so no method may rely on their contents across another call.
	 */
	private Rect mRect1, mRect2;
	private RectF mRectF1;

	/**
	 * Effect state read by the image draws: flags count as on when above 0, mRotateAngle is in
	 * degrees, and mColorAlpha with mColorAlphaColor hold the values last given to SetColorAlpha.
	 */
	private int mFlipH, mFlipV, mColorEffect, mColorGray, mRotateAngle, mColorAlpha, mColorAlphaColor;
	
	/**
	 * 451-entry integer tables filled by SetSinWave and used by the rotation code and
	 * GetArcX/GetArcY; each product with an entry is divided back down with >>7.
	 */
	private int mSin[], mCos[];
	
	/**
	 * When not null, all text measuring and drawing goes through the image-font methods;
	 * DrawString_ImageFont reads strips 0 to 23 of this array.
	 */
	private WipiImageSet[] imgFont;
	private char mDrawImageText[];
	
	/**
	 * Reused matrix whose saturation SetColorGray sets before wrapping it in a new filter.
	 */
	private ColorMatrix mColorMatrix;
	/**
	 * Transfer modes indexed by effect code 1 to 4; slot 0 stays null because effect 0 restores
	 * mOldXfermode instead.
	 */
	private PorterDuffXfermode mPorterDuffXfermode[];
	
	/**
	 * Resource reader used to load a missing image bitmap; while it is null, image sets without a
	 * bitmap are skipped.
	 */
	private RmAssets mRMA;

	/**
	 * Frees the back buffer and drops every reference; after this, any draw or state call throws
	 * NullPointerException because mPaint and mBackCanvas are null.
	 */
	public void Release()
	{
		// Recycling must come before the field is cleared, since the bitmap is only reachable
		// through mBackBuffer.
		mBackBuffer.recycle();
		mActivity = null;
		mPaint  = null;
		mOldColorFilter = null;
		mOldXfermode = null;
		mBackBuffer  = null;
		mBackBufferPixels = null;
		mBackCanvas  = null;
		mClip = null;
		mTextWidths = null;
		mDrawText = null;
		stroneline = null;
		mRect1 = null;
		mRect2 = null;
		mSin = null;
		mCos = null;
		mBaseStyle = null;
		imgFont = null;
		mDrawImageText = null;
		mColorMatrix = null;
		// Clears each cached transfer mode before the array itself is dropped.
		for (int I = 0; I < mPorterDuffXfermode.length; ++I)
		{
			mPorterDuffXfermode[I] = null;
		}
		mPorterDuffXfermode = null;
		mRMA = null;
	}

	/**
	 * Sends the Canvas-based calls (rects, lines, text, Canvas image draws, Copy) to another
	 * canvas. The software effect paths, GetBitmap, CreateImageSet and Flush still use
	 * mBackBuffer.
	 */
	public void SetCanvas(Canvas canvas)
	{
		mBackCanvas = canvas;
	}

	/**
	 * Supplies the reader that the image draw methods use to load bitmaps not yet created.
	 */
	public void SetRmAssets(RmAssets rma)
	{
		mRMA = rma;
	}

	public int GetWidth()
	{
		return mWidth;
	}
	
	public int GetHeight()
	{
		return mHeight;
	}

	public void SetImgFont(WipiImageSet[] imageset)
	{
		imgFont = imageset;
	}
	
	/**
	 * Draws the other instance's back buffer at the origin with this instance's Paint, so the
	 * current alpha, filter and transfer mode apply to the copy.
	 */
	public void Copy(WipiDraw src)
	{
		mBackCanvas.drawBitmap(src.GetBitmap(), 0, 0, mPaint);
	}
	
	public void Copy(WipiDraw src, int x, int y)
	{
		mBackCanvas.drawBitmap(src.GetBitmap(), x, y, mPaint);
	}
	
	public Bitmap GetBitmap()
	{
		return mBackBuffer;
	}
	
	/**
	 * Takes 0xRRGGBB and ignores the top byte, so 0x12FF8000 becomes rgb(255,128,0); setColor
	 * resets the Paint alpha, so mAlpha is applied again afterwards.
	 */
	public void SetColor(int rgb)
	{
		mPaint.setColor(Color.rgb((rgb>>16)&0xff, (rgb>> 8)&0xff, (rgb>> 0)&0xff));
		mPaint.setAlpha(mAlpha);
	}
	
	/**
	 * Sets the full ARGB value as given, including its alpha, which replaces mAlpha in the Paint
	 * until the next SetColor or SetAlpha.
	 */
	public void SetColor2(int color)
	{
		mPaint.setColor(color);
	}
	
	public int GetColor()
	{
		return mPaint.getColor();
	}

	/**
	 * Zero or negative sizes draw nothing; the rect is filled or stroked according to the Paint's
	 * current style, which is FILL unless changed.
	 */
	public void FillRect(int x, int y, int w, int h)
	{
		if (w > 0 && h > 0)
			mBackCanvas.drawRect(x, y, x + w, y + h, mPaint);
	}
	
	/**
	 * Switches to STROKE for this one rect and leaves the Paint in FILL afterwards, whatever the
	 * style was before.
	 */
	public void DrawRect(int x, int y, int w, int h)
	{
		if (w > 0 && h > 0)
		{
			mPaint.setStyle(Paint.Style.STROKE);
			mBackCanvas.drawRect(x, y, x + w, y + h, mPaint);
			mPaint.setStyle(Paint.Style.FILL);
		}
	}

	public void DrawLine(int x, int y, int x2, int y2)
	{
		mBackCanvas.drawLine(x, y, x2, y2, mPaint);
	}
	
	/**
	 * Fills the oval inscribed in the rect; a non-positive size draws nothing.
	 */
	public void FillArc(int x, int y, int w, int h)
	{
		if (w > 0 && h > 0)
		{
			mRectF1.left = x;
			mRectF1.top = y;
			mRectF1.right = x + w;
			mRectF1.bottom = y + h;
			// The sweep runs 359 degrees from 0 without the centre, so the FILL style fills all of
			// the oval except a one-degree sliver.
			mBackCanvas.drawArc(mRectF1, 0.0f, 359.0f, false, mPaint);
		}
	}
	
	/**
	 * Draws a whole image at an anchored point. Effect codes 5 and 6 hand off to the software
	 * DrawImage2; every other code draws through Canvas, using the Paint's transfer mode and
	 * filter.
	 */
	public void DrawImage(WipiImageSet imageset, int x, int y, int anchor)
	{
		if (mColorEffect != 5 && mColorEffect != 6)
		{
			if (imageset != null)
			{
				// Lazy load: with no bitmap and no resource name nothing is drawn. Otherwise the
				// reader is prepared for mResName, skips mCyvaRel, decodes the image into the set
				// and closes its stream. If the bitmap is still missing, for example because no
				// reader is set, the call returns.
				if (imageset.mBitmap == null)
				{
					if (imageset.mResName == null)
						return;
					if (mRMA != null)
					{
						mRMA.ReadyLoadRes(imageset.mResName);
						mRMA.SkipRes(imageset.mCyvaRel);
						imageset.Create(mRMA.LoadImg());
						mRMA.CloseInputStream();
					}
					if (imageset.mBitmap == null)
						return;
				}
				
				// Effective alpha; mAlpha 128 and mMaxAlpha 128 give 64, and a result of 0 skips
				// the draw entirely.
				int I = (mAlpha * mMaxAlpha) / 255;
				if (I > 0)
				{
					int w = imageset.mWidth;
					int h = imageset.mHeight;
					// Anchor bits: 16 and 32 shift by half the size, 8 by the full width, 2 by the
					// full height; with none set, (x, y) is the top-left corner. For a 40x30 image
					// at (100,100), anchor 16|32 gives (80,85).
					if ((anchor&16) == 16)	// HCENTER
					{
						x -= w >> 1;
					}
					if ((anchor&32) == 32)	// VCENTER
					{ 
						y -= h >> 1;
					}
					if ((anchor&8) == 8)
					{
						x -= w;
					}
					if ((anchor&2) == 2)
					{
						y -= h;
					}
					// Rejects images wholly outside mClip; an image whose right edge only touches
					// mClip.left still passes the test.
					if (x + w >= mClip.left && x < mClip.right && y + h >= mClip.top && y < mClip.bottom)
					{
						// Saves only when a transform follows, so the matching restore below runs
						// under exactly the same condition.
						if (mFlipH > 0 || mFlipV > 0 || mRotateAngle > 0)
						{
							mBackCanvas.save();
						}
						// Mirrors by scaling -1 about the far edge and drawing from there. With
						// x=10 and w=20, drawing at 30 covers 30..50, and the mirror about 30
						// brings it back to 10..30, so the image stays in place.
						if (mFlipH > 0 && mFlipV > 0)		// H flip and V flip
						{
							x += w;
							y += h;
							mBackCanvas.scale(-1.0f, -1.0f, x, y);
						}
						else if (mFlipH > 0)				// H flip
						{
							x += w;
							mBackCanvas.scale(-1.0f, 1.0f, x, y);
						}
						else if (mFlipV > 0)				// V flip
						{
							y += h;
							mBackCanvas.scale(1.0f, -1.0f, x, y);
						}
						// Rotates about the image's centre; the centre uses the already shifted x
						// and y, which in the scaled space is the middle of where the bitmap
						// lands.
						if (mRotateAngle > 0)
						{
							mBackCanvas.rotate(mRotateAngle, x + (w >> 1), y + (h >> 1));
						}
						// The effective alpha is set only for this draw, and the old Paint alpha
						// is put back so later shape and text draws keep the SetAlpha value.
						final int paintAlpha = mPaint.getAlpha();
						mPaint.setAlpha(I);
						// Draws the bitmap when present; otherwise draws the raw pixel array with
						// a row stride of w, honouring its alpha flag.
						if (imageset.mBitmap != null)
						{
							mBackCanvas.drawBitmap(imageset.mBitmap, x, y, mPaint);
						}
						else if (imageset.mPixels != null)
						{
							mBackCanvas.drawBitmap(imageset.mPixels, 0, w, x, y, w, h, imageset.mHasAlpha, mPaint);
						}
						mPaint.setAlpha(paintAlpha);
						if (mFlipH > 0 || mFlipV > 0 || mRotateAngle > 0)
						{
							mBackCanvas.restore();
						}
					}
				}
			}
		}
		else
		{
			DrawImage2(imageset, x, y, anchor);
		}
	}
	
	/**
	 * Draws a w-by-h piece of the image whose top-left corner in the image is (ix, iy), without
	 * scaling. Anchor, clip test, flips and rotation work as in DrawImage, using the piece size.
	 * It always draws through Canvas, even under effect 5 or 6, and the image-font text path uses
	 * it for each glyph.
	 */
	public void DrawImageClip(WipiImageSet imageset, int x, int y, int anchor, int ix, int iy, int w, int h)
	{
		if (imageset != null)
		{
			if (imageset.mBitmap == null)
			{
				if (imageset.mResName == null)
					return;
				if (mRMA != null)
				{
					mRMA.ReadyLoadRes(imageset.mResName);
					mRMA.SkipRes(imageset.mCyvaRel);
					imageset.Create(mRMA.LoadImg());
					mRMA.CloseInputStream();
				}
				if (imageset.mBitmap == null)
					return;
			}
			
			int I = (mAlpha * mMaxAlpha) / 255;
			if (I > 0)
			{
				if ((anchor&16) == 16)	// HCENTER
				{
					x -= w >> 1;
				}
				if ((anchor&32) == 32)	// VCENTER
				{ 
					y -= h >> 1;
				}
				if ((anchor&8) == 8)
				{
					x -= w;
				}
				if ((anchor&2) == 2)
				{
					y -= h;
				}
				if (x + w >= mClip.left && x < mClip.right && y + h >= mClip.top && y < mClip.bottom)
				{
					if (mFlipH > 0 || mFlipV > 0 || mRotateAngle > 0)
					{
						mBackCanvas.save();
					}
					if (mFlipH > 0 && mFlipV > 0)		// H flip and V flip
					{
						x += w;
						y += h;
						mBackCanvas.scale(-1.0f, -1.0f, x, y);
					}
					else if (mFlipH > 0)				// H flip
					{
						x += w;
						mBackCanvas.scale(-1.0f, 1.0f, x, y);
					}
					else if (mFlipV > 0)				// V flip
					{
						y += h;
						mBackCanvas.scale(1.0f, -1.0f, x, y);
					}
					if (mRotateAngle > 0)
					{
						mBackCanvas.rotate(mRotateAngle, x + (w >> 1), y + (h >> 1));
					}
					// Destination and source rectangles have the same size, so drawBitmap copies
					// the piece 1:1.
					mRect1.left = x;
					mRect1.top = y;
					mRect1.right = x + w;
					mRect1.bottom = y + h;
					mRect2.left = ix;
					mRect2.top = iy;
					mRect2.right = ix + w;
					mRect2.bottom = iy + h;
					final int paintAlpha = mPaint.getAlpha();
					mPaint.setAlpha(I);
					mBackCanvas.drawBitmap(imageset.mBitmap, mRect2, mRect1, mPaint);
					mPaint.setAlpha(paintAlpha);
					if (mFlipH > 0 || mFlipV > 0 || mRotateAngle > 0)
					{
						mBackCanvas.restore();
					}
				}
			}
		}
	}
	
	/**
	 * Stretches the source region (ix, iy, iw, ih) of the image onto the destination (x, y, w, h),
	 * which is anchored and clip-tested like DrawImage. Effect codes 5 and 6 go to the software
	 * DrawImageScale2.
	 */
	public void DrawImageScale(WipiImageSet imageset, int x, int y, int w, int h, int anchor, int ix, int iy, int iw, int ih)
	{
		if (mColorEffect != 5 && mColorEffect != 6)
		{
			if (imageset != null)
			{
				if (imageset.mBitmap == null)
				{
					if (imageset.mResName == null)
						return;
					if (mRMA != null)
					{
						mRMA.ReadyLoadRes(imageset.mResName);
						mRMA.SkipRes(imageset.mCyvaRel);
						imageset.Create(mRMA.LoadImg());
						mRMA.CloseInputStream();
					}
					if (imageset.mBitmap == null)
						return;
				}
				
				int I = (mAlpha * mMaxAlpha) / 255;
				if (I > 0)
				{	
					if ((anchor&16) == 16)	// HCENTER
					{
						x -= w >> 1;
					}
					if ((anchor&32) == 32)	// VCENTER
					{
						y -= h >> 1;
					}
					if ((anchor&8) == 8)
					{
						x -= w;
					}
					if ((anchor&2) == 2)
					{
						y -= h;
					}
					if (x + w >= mClip.left && x < mClip.right && y + h >= mClip.top && y < mClip.bottom)
					{
						// An empty or negative source region draws nothing; it is checked only
						// after the destination passed the clip test.
						if (iw <= 0 || ih <= 0)
							return;
						if (mFlipH > 0 || mFlipV > 0 || mRotateAngle > 0)
						{
							mBackCanvas.save();
						}
						
						if (mFlipH > 0 && mFlipV > 0)		// H flip and V flip
						{
							x += w;
							y += h;
							mBackCanvas.scale(-1.0f, -1.0f, x, y);
						}
						else if (mFlipH > 0)				// H flip
						{
							x += w;
							mBackCanvas.scale(-1.0f, 1.0f, x, y);
						}
						else if (mFlipV > 0)				// V flip
						{
							y += h;
							mBackCanvas.scale(1.0f, -1.0f, x, y);
						}
						
						if (mRotateAngle > 0)
						{
							mBackCanvas.rotate(mRotateAngle, x + (w >> 1), y + (h >> 1));
						}
						
						mRect1.left = x;
						mRect1.top = y;
						mRect1.right = x + w;
						mRect1.bottom = y + h;
						mRect2.left = ix;
						mRect2.top = iy;
						mRect2.right = ix + iw;
						mRect2.bottom = iy + ih;

						final int paintAlpha = mPaint.getAlpha();
						mPaint.setAlpha(I);
						if (imageset.mBitmap != null)
						{
							mBackCanvas.drawBitmap(imageset.mBitmap, mRect2, mRect1, mPaint);
						}
						else if (imageset.mPixels != null)
						{
							// Pixel-array path: clips to the destination rect and draws the whole
							// image shifted by (-ix, -iy), so the source origin lands at (x, y)
							// without scaling. It then puts the canvas clip back to mClip.
							mBackCanvas.clipRect(mRect1, Region.Op.REPLACE);
							mBackCanvas.drawBitmap(imageset.mPixels, 0, imageset.mWidth, x - ix, y - iy, imageset.mWidth, imageset.mHeight, imageset.mHasAlpha, mPaint);
							mBackCanvas.clipRect(mClip, Region.Op.REPLACE);
						}
						mPaint.setAlpha(paintAlpha);
						
						if (mFlipH > 0 || mFlipV > 0 || mRotateAngle > 0)
						{
							mBackCanvas.restore();
						}
					}
				}
			}
		}
		else
		{
			DrawImageScale2(imageset, x, y, w, h, anchor, ix, iy, iw, ih);
		}
	}
	
	/**
	 * Software image draw used for effect codes 5 and 6. It works out the screen rows and columns
	 * the image can cover, reads them from the back buffer, blends each non-zero image pixel with
	 * the screen pixel under it, and writes the rows back. Mirroring comes from mFlipH, and
	 * rotation uses the integer tables with an inverse mapping per screen pixel.
	 */
	private void DrawImage2(WipiImageSet imageset, int x, int y, int anchor)
	{
		int colorscreen = 0, colorimage;
		int I = 0;
		int sine = 0, cosine = 0, sine2 = 0, cosine2 = 0;
		int xx = 0, yy = 0, xx1 = 0, yy1 = 0, xx2 = 0, yy2 = 0, xx3 = 0, yy3 = 0, xx4 = 0, yy4 = 0;
		int x0 = 0, y0 = 0, x0_ = 0, y0_ = 0;
		int istart, jstart, iend, jend, imgoffsetx, imgoffsety, screenpixelsoffset, imagepixelsoffset;
		boolean b_alpha, b_mirror, b_coloralpha, b_coloreffect, b_colorgray, b_rotate;
		boolean b_not_mirror, b_not_coloreffect, b_not_rotate, b_check_effect, b_coloreffect2;
		int alpha, alpha2, alpha_2, red3, green3, blue3, red, green, blue;
		int drawmirrormode, coloreffect, colorgray, rotateangle, coloralpha;
		
		if (imageset != null)
		{
			// This path needs the image as an int array, so a missing bitmap is loaded as in
			// DrawImage, and the bitmap is then converted with BitmapToPixels.
			if (imageset.mPixels == null)
			{
				if (imageset.mBitmap == null)
				{
					if (imageset.mResName == null)
						return;
					if (mRMA != null)
					{
						mRMA.ReadyLoadRes(imageset.mResName);
						mRMA.SkipRes(imageset.mCyvaRel);
						imageset.Create(mRMA.LoadImg());
						mRMA.CloseInputStream();
					}
					if (imageset.mBitmap == null)
						return;
				}
				imageset.BitmapToPixels();
			}
			
			// alpha2 is the screen pixel's weight in the blend below, so the two weights always
			// sum to 255.
			I = (mAlpha * mMaxAlpha) / 255;
			alpha = I;
			alpha2 = 255 - alpha;
			if (I > 0)
			{
				int w = imageset.mWidth;
				int h = imageset.mHeight;
				if ((anchor&16) == 16)	// HCENTER
				{
					x -= w >> 1;
				}
				if ((anchor&32) == 32)	// VCENTER
				{
					y -= h >> 1;
				}
				if ((anchor&8) == 8)
				{
					x -= w;
				}
				if ((anchor&2) == 2)
				{
					y -= h;
				}
				if (x + w >= mClip.left && x < mClip.right && y + h >= mClip.top && y < mClip.bottom)
				{					
					// Copies the state fields into locals and boolean flags once, so the per-pixel
					// loop only tests booleans.
					drawmirrormode = mFlipH;
					coloreffect = mColorEffect;
					colorgray = mColorGray;
					rotateangle = mRotateAngle;
					coloralpha = mColorAlpha;
					
					if (alpha < 255)
						b_alpha = true;
					else
						b_alpha = false;
					if (drawmirrormode > 0)
						b_mirror = true;
					else
						b_mirror = false;
					if (coloralpha > 0)
						b_coloralpha = true;
					else
						b_coloralpha = false;
					if (coloreffect > 0)
						b_coloreffect = true;
					else
						b_coloreffect = false;
					if (colorgray > 0)
						b_colorgray = true;
					else
						b_colorgray = false;
					if (rotateangle > 0)
						b_rotate = true;
					else
						b_rotate = false;
					if (b_mirror == false)
						b_not_mirror = true;
					else
						b_not_mirror = false;
					if (b_coloreffect == false)
						b_not_coloreffect = true;
					else
						b_not_coloreffect = false;
					if (b_rotate == false)
						b_not_rotate = true;
					else
						b_not_rotate = false;
					// When there is no effect and alpha is 255, image pixels are copied straight
					// in, skipping all per-pixel reads of the screen.
					if (b_coloreffect == false && b_alpha == false)
						b_check_effect = false;
					else
						b_check_effect = true;
					// Effect 6 picks multiply or screen by looking at the image channel; any other
					// non-zero code, here 5, looks at the screen channel.
					if (b_coloreffect)
					{
						if (coloreffect == 6)
							b_coloreffect2 = true;
						else
							b_coloreffect2 = false;
					}
					else
					{
						b_coloreffect2 = false;
					}
					
					if (b_coloralpha)
					{
						alpha_2 = 255 - coloralpha;
						red3 = (mColorAlphaColor & 0x00FF0000) * coloralpha;
						green3 = (mColorAlphaColor & 0x0000FF00) * coloralpha;
						blue3 = (mColorAlphaColor & 0x000000FF) * coloralpha;
					}
					
					// Works out how many image columns and rows are cut off on the left and top.
					// With mClip.left 10 and x 4, imgoffsetx becomes 10 - 4 = 6. A negative clip
					// edge is treated as 0, and an image starting inside the clip has no cut.
					if (mClip.left < 0)
						imgoffsetx = 0;
					else
						imgoffsetx = mClip.left;
					if (mClip.top < 0)
						imgoffsety = 0;
					else
						imgoffsety = mClip.top;

					if (x < imgoffsetx)
						imgoffsetx += -x;
					else
						imgoffsetx = 0;
					if (y < imgoffsety)
						imgoffsety += -y;
					else
						imgoffsety = 0;
					
					// Unrotated span: screen columns [istart, iend) and rows [jstart, jend) are
					// the image's rectangle intersected with the buffer and mClip. For x=-5, w=20
					// and a clip of 0..100, the columns are 0..15.
					if (b_not_rotate)
					{
						iend = x + w;
						if (iend >= mWidth)
							iend = mWidth;
						if (iend >= mClip.right)
							iend = mClip.right;
						if (x > 0)
							istart = x;
						else
							istart = 0;
						if (istart <= mClip.left)
							istart = mClip.left;
						jend = y + h;
						if (jend >= mHeight)
							jend = mHeight;
						if (jend >= mClip.bottom)
							jend = mClip.bottom;
						if (y > 0)
							jstart = y;
						else
							jstart = 0;
						if (jstart <= mClip.top)
							jstart = mClip.top;
					}
					else
					{
						// Rotated path: entries at the angle and at 360 minus the angle are read,
						// so the angle must be 1 to 360; a larger value throws
						// ArrayIndexOutOfBoundsException here.
						sine = mSin[rotateangle];
						cosine = mCos[rotateangle];
						sine2 = mSin[360 - rotateangle];
						cosine2 = mCos[360 - rotateangle];
						
						// The centre and the four corners are rotated forward about the image
						// centre, using >>7 to divide the table scale back out. The bounding box
						// of the corners becomes the screen area that is scanned.
						x0_ = w / 2;
						y0_ = h / 2;
						x0 = x + x0_;
						y0 = y + y0_;
						xx = x - x0;
						yy = y - y0;
						
						xx1 = x0 + (((xx * cosine) + (yy *(-sine)))>>7);
						yy1 = y0 + (((xx * sine) + (yy * cosine))>>7);
						xx2 = x0 + (((xx + w) * cosine + (yy *(-sine)))>>7);
						yy2 = y0 + (((xx + w) * sine + (yy * cosine))>>7);
						xx3 = x0 + ((xx * cosine + (yy + h) *(-sine))>>7);
						yy3 = y0 + ((xx * sine + (yy + h) * cosine)>>7);
						xx4 = x0 + (((xx + w) * cosine + (yy + h) *(-sine))>>7);
						yy4 = y0 + (((xx + w) * sine + (yy + h) * cosine)>>7);
						
						// Minimum and maximum of the four corner coordinates, one by one, since
						// after rotation any corner may be the extreme.
						if (xx1 < xx2)
							istart = xx1;
						else
							istart = xx2;
						if (istart >= xx3)
							istart = xx3;
						if (istart >= xx4)
							istart = xx4;
						if (yy1 < yy2)
							jstart = yy1;
						else
							jstart = yy2;
						if (jstart >= yy3)
							jstart = yy3;
						if (jstart >= yy4)
							jstart = yy4;

						if (xx1 > xx2)
							iend = xx1;
						else
							iend = xx2;
						if (iend <= xx3)
							iend = xx3;
						if (iend <= xx4)
							iend = xx4;
						if (yy1 > yy2)
							jend = yy1;
						else
							jend = yy2;
						if (jend <= yy3)
							jend = yy3;
						if (jend <= yy4)
							jend = yy4;
						
						// Clamps the rotated bounding box to the buffer and to mClip, so the scan
						// never leaves the back buffer array.
						if (iend >= mWidth)
							iend = mWidth;
						if (iend >= mClip.right)
							iend = mClip.right;
						if (istart <= 0)
							istart = 0;
						if (istart <= mClip.left)
							istart = mClip.left;
						if (jend >= mHeight)
							jend = mHeight;
						if (jend >= mClip.bottom)
							jend = mClip.bottom;
						if (jstart <= 0)
							jstart = 0;
						if (jstart <= mClip.top)
							jstart = mClip.top;
					}
					
					// Unmirrored: subtracting istart lets imagepixelsoffset + i address the right
					// image column directly. With x=-5 and istart=0, i=0 reads image column 5.
					if (b_not_mirror)
					{
						imgoffsetx = imgoffsetx - istart;
					}
					else
					{
						// Mirrored: the row base starts at the rightmost column, and columns are
						// read by subtracting i. With x=-5 and clip.left 0, the base is w - 6, so
						// screen column 0 shows image column w - 6 and the cut-off columns are the
						// mirrored right-hand ones.
						imgoffsetx = (w - 1 + istart);
						
						if (mClip.left < 0)
							I = 0;
						else
							I = mClip.left;
						
						if (x < I)
							imgoffsetx += x - I;
					}
					
					screenpixelsoffset = 0;
					imagepixelsoffset = 0;
										
					// Both offsets start one row early because the row loop adds one stride before
					// the first pixel is read.
					screenpixelsoffset += (jstart - 1) * mWidth;
					if (b_not_rotate)
						imagepixelsoffset += (imgoffsety - 1) * w + imgoffsetx;
					
					// Reads rows jstart..jend-1, columns 0..iend-1, into the array at mWidth *
					// jstart with stride mWidth, so each element sits at row * mWidth + column.
					// Only this band is refreshed, and only this band is written back.
					mBackBuffer.getPixels(mBackBufferPixels, mWidth * jstart, mWidth, 0, jstart, iend, (jend - jstart));
					for (int j = jstart; j < jend; ++j)
					{
						if (b_not_rotate)
						{
							screenpixelsoffset += mWidth;
							imagepixelsoffset += w;
						}
						else
						{
							screenpixelsoffset += mWidth;
							// The per-row terms of the inverse rotation (360 minus the angle) are
							// worked out once per row; the inner loop only adds the column terms.
							yy2 = -sine2 * (j - y0);
							yy3 = cosine2 * (j - y0);
						}
						
						for (int i = istart; i < iend; ++i)
						{
							if (b_not_rotate)
							{
								if (b_not_mirror)
									colorimage = imageset.mPixels[imagepixelsoffset + i];
								else
									colorimage = imageset.mPixels[imagepixelsoffset - i];
							}
							else
							{
								// Maps the screen pixel back to image coordinates relative to the
								// image's top-left. Pixels falling outside the image are skipped,
								// so the corners of the bounding box keep the screen untouched.
								xx2 = cosine2 * (i - x0);
								xx3 = sine2 * (i - x0);
								xx1 = x0_ + ((xx2 + yy2)>>7);
								yy1 = y0_ + ((xx3 + yy3)>>7);
								
								if (b_mirror)
									xx1 = w - xx1;
								if (xx1 < 0 || xx1 >= w || yy1 < 0 || yy1 >= h)
									continue;
								
								colorimage = imageset.mPixels[imagepixelsoffset + (yy1 * w + xx1)];
							}
							// An image pixel equal to 0 is a hole and leaves the screen unchanged.
							// Every other pixel, including partly transparent ones, ends up
							// written opaque, so the image's own alpha is otherwise ignored.
							if (colorimage != 0)
							{
								if (b_check_effect)
								{
									if (b_coloreffect)
									{
										colorscreen = mBackBufferPixels[screenpixelsoffset + i];
										if (b_coloreffect2)
										{
											// Image pixels whose RGB is exactly 0x7B7D7B copy the
											// screen pixel through unchanged.
											if ((colorimage & 0xFFFFFF) == 0x7B7D7B)
												colorimage = colorscreen;
											else
											{
												// Worked example with image-channel selection:
												// screen red 200 with image red 64 (below 128) gives
												// 200*64 >> 7 = 100. With image red 192 it gives 255
												// - (55*63 >> 7) = 228. Both formulas keep each
												// channel within 0..255.
												red = (colorscreen & 0x00FF0000) >> 16;
												green = (colorscreen & 0x0000FF00) >> 8;
												blue = (colorscreen & 0x000000FF) >> 0;
												red3 = (colorimage & 0x00FF0000) >> 16;
												green3 = (colorimage & 0x0000FF00) >> 8;
												blue3 = (colorimage & 0x000000FF) >> 0;
												// multiply or screen per channel, chosen by the image channel
												if((colorimage & 0x00FF0000) < 0x00800000)
													red = (red * red3) >> 7;
												else
													red = 255 - (((255 - red) * (255 - red3)) >> 7);
												if((colorimage & 0x0000FF00) < 0x00008000)
													green = (green * green3) >> 7;
												else
													green = 255 - (((255 - green) * (255 - green3)) >> 7);
												if((colorimage & 0x000000FF) < 0x00000080)
													blue  = (blue * blue3) >> 7;
												else
													blue  = 255 - (((255 - blue) * (255 - blue3)) >> 7);
												colorimage = ((0x00FF0000 & (red   << 16)) | 
																 (0x0000FF00 & (green << 8))  | 
																 (0x000000FF & (blue  << 0)));
											}
										}
										else
										{
											if ((colorimage & 0xFFFFFF) == 0x7B7D7B)
												colorimage = colorscreen;
											else
											{
												// Same blend, but the screen channel decides: screen
												// red 100 (below 128) with image red 200 gives
												// 100*200 >> 7 = 156.
												red = (colorscreen & 0x00FF0000) >> 16;
												green = (colorscreen & 0x0000FF00) >> 8;
												blue = (colorscreen & 0x000000FF) >> 0;
												red3 = (colorimage & 0x00FF0000) >> 16;
												green3 = (colorimage & 0x0000FF00) >> 8;
												blue3 = (colorimage & 0x000000FF) >> 0;
												// multiply or screen per channel, chosen by the screen channel
												if((colorscreen & 0x00FF0000) < 0x00800000)
													red = (red * red3) >> 7;
												else
													red = 255 - (((255 - red) * (255 - red3)) >> 7);
												if((colorscreen & 0x0000FF00) < 0x00008000)
													green = (green * green3) >> 7;
												else
													green = 255 - (((255 - green) * (255 - green3)) >> 7);
												if((colorscreen & 0x000000FF) < 0x00000080)
													blue  = (blue * blue3) >> 7;
												else
													blue  = 255 - (((255 - blue) * (255 - blue3)) >> 7);
												colorimage = ((0x00FF0000 & (red   << 16)) | 
																 (0x0000FF00 & (green << 8))  | 
																 (0x000000FF & (blue  << 0)));
											}
										}
									}
									
									if (b_alpha)
									{
										if (b_not_coloreffect)
											colorscreen = mBackBufferPixels[screenpixelsoffset + i];
										
										// Alpha blend per channel, with each channel kept in its
										// own bit position. For example, screen red 100 and image
										// red 200 at alpha 128 give (100*127 + 200*128) >> 8 =
										// 149. The red products can pass the int range, but the
										// true sum stays below 2^32. The wrapped bits are
										// therefore exact, and the sign bits from the shift fall
										// outside the mask.
										colorimage = ( ((((colorscreen & 0x00FF0000)  * alpha2 + (colorimage & 0x00FF0000) * alpha)>>8) & 0x00FF0000) |
													 ((((colorscreen & 0x0000FF00) * alpha2 + (colorimage & 0x0000FF00) * alpha)>>8) & 0x0000FF00) |
													 ((((colorscreen & 0x000000FF) * alpha2 + (colorimage & 0x000000FF) * alpha)>>8) & 0x000000FF) );
									}
								}
								// Writes the result fully opaque whatever the source alpha was.
								mBackBufferPixels[screenpixelsoffset + i] = 0xFF000000 | colorimage;
							}
						}
					}
					// Writes back exactly the band read above, so pixels outside it are not
					// touched.
					mBackBuffer.setPixels(mBackBufferPixels, mWidth * jstart, mWidth, 0, jstart, iend, (jend - jstart));
				}
			}
		}
	}
	
	/**
	 * Software scaled draw for effect codes 5 and 6, using the same blends as DrawImage2. Each
	 * destination pixel steps through the source region in 24.8 fixed point, using a row and
	 * column step per screen pixel. Under rotation, each screen offset is first scaled into source
	 * units and then rotated back.
	 */
	private void DrawImageScale2(WipiImageSet imageset, int x, int y, int w, int h, int anchor, int iimgx, int iimgy, int iw, int ih)
	{		
		int colorscreen = 0, colorimage;
		int I = 0;
		int iwmax, ihmax;
		int y_add, x_add, y_add2;
		int alpha, alpha2, alpha_2;
		int red3, green3, blue3, red, green, blue;
		int sine = 0, cosine = 0, sine2 = 0, cosine2 = 0;
		int xx = 0, yy = 0, xx1 = 0, yy1 = 0, xx2 = 0, yy2 = 0, xx3 = 0, yy3 = 0, xx4 = 0, yy4 = 0;
		int x0 = 0, y0 = 0, x0_ = 0, y0_ = 0, x0__ = 0, y0__ = 0;
		int istart, jstart, iend, jend, imgoffsetx, screenpixelsoffset, imagepixelsoffset;
		int hh, ww, ihh, iww;
		int drawmirrormode, coloreffect, colorgray, rotateangle, coloralpha;
		boolean b_alpha, b_mirror, b_coloralpha, b_coloreffect, b_colorgray, b_rotate;
		boolean b_not_mirror, b_not_coloreffect, b_not_rotate, b_check_effect, b_coloreffect2;
		
		if (imageset != null)
		{
			if (imageset.mPixels == null)
			{
				if (imageset.mBitmap == null)
				{
					if (imageset.mResName == null)
						return;
					if (mRMA != null)
					{
						mRMA.ReadyLoadRes(imageset.mResName);
						mRMA.SkipRes(imageset.mCyvaRel);
						imageset.Create(mRMA.LoadImg());
						mRMA.CloseInputStream();
					}
					if (imageset.mBitmap == null)
						return;
				}
				imageset.BitmapToPixels();
			}
			
			I = (mAlpha * mMaxAlpha) / 255;
			alpha = I;
			alpha2 = 255 - alpha;
			if (I > 0)
			{
				// A destination of at least 2x2 keeps the step divisions below from dividing by
				// zero.
				if (w <= 2)
					w = 2;
				if (h <= 2)
					h = 2;
				
				iwmax = imageset.mWidth;
				ihmax = imageset.mHeight;
				// Trims the source region to the image, so with an image width of 100, iimgx 90
				// and iw 20, iw becomes 10.
				if (iwmax - iimgx < iw)
				{
					iw = iwmax - iimgx;
				}
				if (ihmax - iimgy < ih)
				{
					ih = ihmax - iimgy;
				}				
				if ((anchor&16) == 16)	// HCENTER
				{
					x -= w >> 1;
				}
				if ((anchor&32) == 32)	// VCENTER
				{
					y -= h >> 1;
				}
				if ((anchor&8) == 8)
				{
					x -= w;
				}
				if ((anchor&2) == 2)
				{
					y -= h;
				}
				if (x + w >= mClip.left && x < mClip.right && y + h >= mClip.top && y < mClip.bottom)
				{
					if (iw <= 0 || ih <= 0)
						return;
					
					drawmirrormode = mFlipH;
					coloreffect = mColorEffect;
					colorgray = mColorGray;
					rotateangle = mRotateAngle;
					coloralpha = mColorAlpha;
					
					if (alpha < 255)
						b_alpha = true;
					else
						b_alpha = false;
					if (drawmirrormode > 0)
						b_mirror = true;
					else
						b_mirror = false;
					if (coloralpha > 0)
						b_coloralpha = true;
					else
						b_coloralpha = false;
					if (coloreffect > 0)
						b_coloreffect = true;
					else
						b_coloreffect = false;
					if (colorgray > 0)
						b_colorgray = true;
					else
						b_colorgray = false;
					if (rotateangle > 0)
						b_rotate = true;
					else
						b_rotate = false;
					if (b_mirror == false)
						b_not_mirror = true;
					else
						b_not_mirror = false;
					if (b_coloreffect == false)
						b_not_coloreffect = true;
					else
						b_not_coloreffect = false;
					if (b_rotate == false)
						b_not_rotate = true;
					else
						b_not_rotate = false;
					if (b_coloreffect == false && b_alpha == false)
						b_check_effect = false;
					else
						b_check_effect = true;	
					if (b_coloreffect)
					{
						if (coloreffect == 6)
							b_coloreffect2 = true;
						else
							b_coloreffect2 = false;
					}
					else
					{
						b_coloreffect2 = false;
					}
					if (b_coloralpha)
					{
						alpha_2 = 255 - coloralpha;
						red3 = (mColorAlphaColor & 0x00FF0000) * coloralpha;
						green3 = (mColorAlphaColor & 0x0000FF00) * coloralpha;
						blue3 = (mColorAlphaColor & 0x000000FF) * coloralpha;
					}
					
					// The mirrored case below moves this to the rightmost source column.
					imgoffsetx = iimgx;
					
					if (b_not_rotate)
					{
						iend = x + w;
						if (iend >= mWidth)
							iend = mWidth;
						if (iend >= mClip.right)
							iend = mClip.right;
						if (x > 0)
							istart = x;
						else
							istart = 0;
						if (istart <= mClip.left)
							istart = mClip.left;
						jend = y + h;
						if (jend >= mHeight)
							jend = mHeight;
						if (jend >= mClip.bottom)
							jend = mClip.bottom;
						if (y > 0)
							jstart = y;
						else
							jstart = 0;
						if (jstart <= mClip.top)
							jstart = mClip.top;
					}
					else
					{
						sine = mSin[rotateangle];
						cosine = mCos[rotateangle];
						sine2 = mSin[360 - rotateangle];
						cosine2 = mCos[360 - rotateangle];
						
						x0_ = w / 2;
						y0_ = h / 2;
						x0 = x + x0_;
						y0 = y + y0_;
						xx = x - x0;
						yy = y - y0;
						
						xx1 = x0 + (((xx * cosine) + (yy *(-sine)))>>7);
						yy1 = y0 + (((xx * sine) + (yy * cosine))>>7);
						xx2 = x0 + (((xx + w) * cosine + (yy *(-sine)))>>7);
						yy2 = y0 + (((xx + w) * sine + (yy * cosine))>>7);
						xx3 = x0 + ((xx * cosine + (yy + h) *(-sine))>>7);
						yy3 = y0 + ((xx * sine + (yy + h) * cosine)>>7);
						xx4 = x0 + (((xx + w) * cosine + (yy + h) *(-sine))>>7);
						yy4 = y0 + (((xx + w) * sine + (yy + h) * cosine)>>7);
						
						if (xx1 < xx2)
							istart = xx1;
						else
							istart = xx2;
						if (istart >= xx3)
							istart = xx3;
						if (istart >= xx4)
							istart = xx4;
						if (yy1 < yy2)
							jstart = yy1;
						else
							jstart = yy2;
						if (jstart >= yy3)
							jstart = yy3;
						if (jstart >= yy4)
							jstart = yy4;

						if (xx1 > xx2)
							iend = xx1;
						else
							iend = xx2;
						if (iend <= xx3)
							iend = xx3;
						if (iend <= xx4)
							iend = xx4;
						// One is added to the maximum corners so that the column and row holding
						// them are scanned too.
						iend++;
						
						if (yy1 > yy2)
							jend = yy1;
						else
							jend = yy2;
						if (jend <= yy3)
							jend = yy3;
						if (jend <= yy4)
							jend = yy4;
						jend++;
						
						if (iend >= mWidth)
							iend = mWidth;
						if (iend >= mClip.right)
							iend = mClip.right;
						if (istart <= 0)
							istart = 0;
						if (istart <= mClip.left)
							istart = mClip.left;
						if (jend >= mHeight)
							jend = mHeight;
						if (jend >= mClip.bottom)
							jend = mClip.bottom;
						if (jstart <= 0)
							jstart = 0;
						if (jstart <= mClip.top)
							jstart = mClip.top;
						
						// Destination centre converted to source units: iw 50, w 100 and x0_ 50
						// give 25.
						x0__ = (iw * x0_) / w;
						y0__ = (ih * y0_) / h;
					}
					
					// Mirrored reads start at the source region's rightmost column and step left.
					if (b_mirror)
						imgoffsetx = iimgx + iw - 1;
					
					int x_add2;
                    hh = h;
                    ihh = ih;
                    ww = w;
                    iww = iw;
                    screenpixelsoffset = 0;
					imagepixelsoffset  = 0;
					
					screenpixelsoffset += (jstart - 1) * mWidth;
                    
                    // Step in 1/256 source pixels per screen pixel; ih 50 over h 100 gives 12800 /
                    // 100 = 128, half a source row per screen row. When mirroring a source
                    // narrower than the destination, the width uses iw - 1 so the leftward steps
                    // stay inside the region.
                    y_add = (ihh <<= 8) / hh;
                    if (b_not_mirror)
                    {
                        x_add = (iww <<= 8) / ww;
                    }
                    else
                    {
                        if (iww >= ww)
                            x_add = (iww <<= 8) / ww;
                        else
                            x_add = (iww = (iww - 1) << 8) / ww;
                    }
					
					mBackBuffer.getPixels(mBackBufferPixels, mWidth * jstart, mWidth, 0, jstart, iend, (jend - jstart));
                    // Starting one step back means the first += gives y_add * (jstart - y). With
                    // y=10, jstart=10 and a step of 128, screen rows 10, 11 and 12 read source
                    // rows 0, 0 and 1.
                    y_add2 = y_add * (jstart - y - 1);
                    
					for (int j = jstart; j < jend; ++j)
					{
						y_add2 += y_add;
						
						screenpixelsoffset += mWidth;
						if (b_not_rotate)
						{
                            // Row start inside the full pixel array: the stride is the whole image
                            // width iwmax, and the source origin is added.
                            if (b_not_mirror)
                                imagepixelsoffset = iimgx + ((y_add2>>8) + iimgy) * iwmax;
                            else
                                imagepixelsoffset = imgoffsetx + (((y_add2>>8) + iimgy) * iwmax);
						}
						else
						{
							// The screen offset from the centre is scaled into source units before
							// the inverse rotation, so rotation and scaling combine in one pass.
							yy = ((j - y0) * y_add)>>8;
							yy2 = -sine2 * yy;
							yy3 = cosine2 * yy;
						}
						
						// Column accumulator set up the same way as y_add2, one step back from the
						// first column.
						x_add2 = x_add * (istart - x - 1);
						for (int i = istart; i < iend; ++i)
						{
							x_add2 += x_add;
							if (b_not_rotate)
							{
								if (b_not_mirror)
									colorimage = imageset.mPixels[imagepixelsoffset + (x_add2>>8)];
								else
									colorimage = imageset.mPixels[imagepixelsoffset - (x_add2>>8)];
							}
							else
							{
								// Column offset from the centre, scaled into source units and
								// rotated back; the result is compared against the source region
								// size iw by ih.
								xx = ((i - x0) * x_add)>>8;
								xx2 = cosine2 * xx;
								xx3 = sine2 * xx;
								
								xx1 = x0__ + ((xx2 + yy2)>>7);
								yy1 = y0__ + ((xx3 + yy3)>>7);
								
								if (b_mirror == true)
									xx1 = iw - xx1;
								if (xx1 < 0 || xx1 >= iw || yy1 < 0 || yy1 >= ih)	// Out of range
									continue;
								// Indexes the full image, adding the region origin to the
								// region-relative coordinates.
								colorimage = imageset.mPixels[(yy1 + iimgy) * iwmax + (xx1 + iimgx)];
							}

							// Same hole test, effect blend and alpha blend as DrawImage2.
							if (colorimage != 0)
							{
								if (b_check_effect)
								{
									if (b_coloreffect)
									{
										colorscreen = mBackBufferPixels[screenpixelsoffset + i];
										if (b_coloreffect2)
										{
											if ((colorimage & 0xFFFFFF) == 0x7B7D7B)
												colorimage = colorscreen;
											else
											{
												red = (colorscreen & 0x00FF0000) >> 16;
												green = (colorscreen & 0x0000FF00) >> 8;
												blue = (colorscreen & 0x000000FF) >> 0;
												red3 = (colorimage & 0x00FF0000) >> 16;
												green3 = (colorimage & 0x0000FF00) >> 8;
												blue3 = (colorimage & 0x000000FF) >> 0;
												// multiply or screen per channel, chosen by the image channel
												if((colorimage & 0x00FF0000) < 0x00800000)
													red = (red * red3) >> 7;
												else
													red = 255 - (((255 - red) * (255 - red3)) >> 7);
												if((colorimage & 0x0000FF00) < 0x00008000)
													green = (green * green3) >> 7;
												else
													green = 255 - (((255 - green) * (255 - green3)) >> 7);
												if((colorimage & 0x000000FF) < 0x00000080)
													blue  = (blue * blue3) >> 7;
												else
													blue  = 255 - (((255 - blue) * (255 - blue3)) >> 7);
												colorimage = ((0x00FF0000 & (red   << 16)) | 
																 (0x0000FF00 & (green << 8))  | 
																 (0x000000FF & (blue  << 0)));
											}
										}
										else
										{
											if ((colorimage & 0xFFFFFF) == 0x7B7D7B)
												colorimage = colorscreen;
											else
											{
												red = (colorscreen & 0x00FF0000) >> 16;
												green = (colorscreen & 0x0000FF00) >> 8;
												blue = (colorscreen & 0x000000FF) >> 0;
												red3 = (colorimage & 0x00FF0000) >> 16;
												green3 = (colorimage & 0x0000FF00) >> 8;
												blue3 = (colorimage & 0x000000FF) >> 0;
												// multiply or screen per channel, chosen by the screen channel
												if((colorscreen & 0x00FF0000) < 0x00800000)
													red = (red * red3) >> 7;
												else
													red = 255 - (((255 - red) * (255 - red3)) >> 7);
												if((colorscreen & 0x0000FF00) < 0x00008000)
													green = (green * green3) >> 7;
												else
													green = 255 - (((255 - green) * (255 - green3)) >> 7);
												if((colorscreen & 0x000000FF) < 0x00000080)
													blue  = (blue * blue3) >> 7;
												else
													blue  = 255 - (((255 - blue) * (255 - blue3)) >> 7);
												colorimage = ((0x00FF0000 & (red   << 16)) | 
																 (0x0000FF00 & (green << 8))  | 
																 (0x000000FF & (blue  << 0)));
											}
										}
									}
									if (b_alpha)
									{
										if (b_not_coloreffect)
											colorscreen = mBackBufferPixels[screenpixelsoffset + i];
										
										colorimage = ( ((((colorscreen & 0x00FF0000)  * alpha2 + (colorimage & 0x00FF0000) * alpha)>>8) & 0x00FF0000) |
													 ((((colorscreen & 0x0000FF00) * alpha2 + (colorimage & 0x0000FF00) * alpha)>>8) & 0x0000FF00) |
													 ((((colorscreen & 0x000000FF) * alpha2 + (colorimage & 0x000000FF) * alpha)>>8) & 0x000000FF) );
									}
								}
								mBackBufferPixels[screenpixelsoffset + i] = 0xFF000000 | colorimage;
							}
						}
					}
					
					// Writes back only the band read before the loop.
					mBackBuffer.setPixels(mBackBufferPixels, mWidth * jstart, mWidth, 0, jstart, iend, (jend - jstart));
				}
			}
		}
	}
	
	/**
	 * Sets the Paint text size and measures one sample Hangul syllable; DrawText_ reuses that
	 * width for all non-ASCII characters. It writes into mDrawText, so it must not run while
	 * DrawText_ is using that buffer.
	 */
	public void SetFontSize(int size)
	{
		mPaint.setTextSize(size);
		
		mDrawText[0] = '\uac00';
		mDrawText[1] = '\0';
		mPaint.getTextWidths(mDrawText, 0, 1, mTextWidths);
		mUnicodeWidth = (int)mTextWidths[0];
	}
	
	public int GetFontSize()
	{
		if (imgFont != null)
			return 15;
		
		return (int)mPaint.getTextSize();
	}
	
	/**
	 * An empty string returns 0 before anything is measured. Paint.getTextBounds gives the ink
	 * bounds, so leading and trailing spaces add no width.
	 */
	public int GetStringWidth(String str)
	{
		int strlen = str.length();
		
		if (strlen == 0)
			return 0;
		
		if (imgFont != null)
			return GetImgStringWidth(str, 0);
		
		mPaint.getTextBounds(str, 0, strlen, mRect1);
	
		return (mRect1.right - mRect1.left);
	}
	
	/**
	 * Length comes from WipiTools.STRLEN on the array; with an image font, the fixed width table
	 * is used instead.
	 */
	public int GetStringWidth(char str[])
	{
		if (imgFont != null)
			return GetImgStringWidth(str, 0);
		
		mPaint.getTextBounds(str, 0, WipiTools.STRLEN(str), mRect1);
		
		return (mRect1.right - mRect1.left);
	}
	
	/**
	 * Draws a String with the same anchor bits as the image draws, measured by its ink bounds.
	 * Canvas.drawText takes a baseline, so y + GetFontSize() - 2 puts the text below y. At size
	 * 20, a call at (10,10) draws with its baseline at (8,28).
	 */
	public void DrawString(String str, int x, int y, int anchor)
	{
		int strlen, w, h;
		
		if (str == null)
			return;
		
		if (imgFont != null)
		{
			DrawString_ImageFont(str, x, y, anchor);
			return;
		}
		
		strlen = str.length();
		mPaint.getTextBounds(str, 0, strlen, mRect1);
		w = mRect1.right - mRect1.left;
		h = mRect1.bottom - mRect1.top;

		if ((anchor&16) == 16)
			x -= w >> 1;
		if ((anchor&32) == 32)
			y -= h >> 1;
		if ((anchor&8) == 8)
			x -= w;
		if ((anchor&2) == 2)
			y -= h;
		
		mBackCanvas.drawText(str, 0, strlen, x - 2, y + GetFontSize() - 2, mPaint);
	}
	
	/**
	 * char[] form of DrawString; the text ends at the length WipiTools.STRLEN returns.
	 */
	public void DrawString(char str[], int x, int y, int anchor)
	{
		int strlen, w, h;
		
		if (str == null)
			return;
		
		if (imgFont != null)
		{
			DrawString_ImageFont(str, x, y, anchor);
			return;
		}
		
		strlen = WipiTools.STRLEN(str);
		mPaint.getTextBounds(str, 0, strlen, mRect1);
		w = mRect1.right - mRect1.left;
		h = mRect1.bottom - mRect1.top;

		if ((anchor&16) == 16)
			x -= w >> 1;
		if ((anchor&32) == 32)
			y -= h >> 1;
		if ((anchor&8) == 8)
			x -= w;
		if ((anchor&2) == 2)
			y -= h;
		
		mBackCanvas.drawText(str, 0, strlen, x - 2, y + GetFontSize() - 2, mPaint);
	}
	
	/**
	 * StringBuffer form of DrawString; the buffer is turned into a String and then drawn like
	 * DrawString(String).
	 */
	public void DrawString(StringBuffer strbuf, int x, int y, int anchor)
	{
		int strlen, w, h;
		String str = strbuf.toString();
		
		if (str == null)
			return;
		
		if (imgFont != null)
		{
			DrawString_ImageFont(str, x, y, anchor);
			return;
		}
		
		strlen = str.length();
		mPaint.getTextBounds(str, 0, strlen, mRect1);
		w = mRect1.right - mRect1.left;
		h = mRect1.bottom - mRect1.top;

		if ((anchor&16) == 16)
			x -= w >> 1;
		if ((anchor&32) == 32)
			y -= h >> 1;
		if ((anchor&8) == 8)
			x -= w;
		if ((anchor&2) == 2)
			y -= h;
		
		mBackCanvas.drawText(str, 0, strlen, x - 2, y + GetFontSize() - 2, mPaint);
	}
	
	// mode 0 draws the text and returns the index where it stopped, 1 returns the text height, 2 returns the page count.
	// '$rrggbb' sets the color, '$z' restores it, '$@' prints '@', '@' breaks the line, '`' starts a new page.
	private int DrawText_(String str, int x, int y, int anchor, int maxwidth, int maxheight, int pagenum, int start, int mode)
	{
		char ch = 0;
		boolean checkunicode, checknewline;
		int totlen, I, pagecount, strwidth, strheight, stronelinelen, charwidth, offsetx;
		int colortmp;
		// The caller's color is saved because '$' codes change it as text is drawn; it is put back
		// before returning.
		int colorbackup = GetColor();
		// Line height is the font size plus 2, so 22 at size 20 or 17 with an image font.
		int DRAWTEXTSTR_H = GetFontSize() + 2;
		
		if (str == null)
			return -1;

		// Copies the text into the shared buffer and adds a terminator; text of 10240 or more
		// characters throws IndexOutOfBoundsException.
		str.getChars(0, str.length(), mDrawText, 0);
		mDrawText[str.length()] = '\0';

		stronelinelen = 0;
		pagecount = 0;
		strwidth = 0;
		strheight = 0;
		totlen = WipiTools.STRLEN(mDrawText);
		
		checknewline = false;
		offsetx = 0;
		
		// Layout begins at start, skipping one page mark there, so a caller can resume at the
		// index a previous mode-0 call returned.
		I = start;
		if (mDrawText[I] == '`')
			++I;
		
		do
		{
			if (I < totlen)
			{
				if (strheight + DRAWTEXTSTR_H > maxheight)
				{
					++pagecount;
					if (pagecount > pagenum)
						break;
					strwidth = 0;
					strheight = 0;
					offsetx = 0;
				}
				
				ch = mDrawText[I];
				
				// Characters with bit 0x80 set are measured with mUnicodeWidth instead of a
				// per-character measurement.
				if ((ch&0x80) == 0x80)
					checkunicode = true;
				else
					checkunicode = false;
				
				// '|' ends the text at once, before any other handling.
				if (ch == '|')
					break;
				// Spaces at the start of a line are dropped, so wrapped lines do not begin
				// indented.
				if (stronelinelen == 0 && ch == ' ')
				{
					++I;
					continue;
				}
				// CR and LF are ignored; only '@' and width overflow break lines.
				if (ch == '\r' || ch == '\n')
				{
					++I;
					continue;
				}
				// A page mark on the requested page ends the layout there; on an earlier page it
				// starts a fresh page.
				if (ch == '`')
				{
					if (pagecount == pagenum)
						break;
					strwidth = 0;
					strheight = 0;
					offsetx = 0;
					++pagecount;
					stronelinelen = 0;
					++I;
					continue;
				}
				if (ch == '$')
				{
					if (mDrawText[I + 1] == '@')
					{
						++I;
					}
					else
					{
						// Draws the part of the line collected so far in the old color before the
						// color changes.
						if (pagecount == pagenum && mode == 0 && stronelinelen > 0)
						{
							stroneline[stronelinelen] = '\0';
							DrawString(stroneline, x + offsetx, y + strheight, anchor);
							stronelinelen = 0;
						}
						if (mDrawText[I + 1] == 'z' || mDrawText[I + 1] == 'Z')
						{
							SetColor2(colorbackup);	// restore text color
						}
						else
						{
							// Reads six hex digits, most significant first; "$ff8000" gives
							// 0xFF8000, passed to SetColor as RGB.
							colortmp = 0;
							for (int tmp = 0; tmp < 6; ++tmp)
							{
								if (mDrawText[I + 1 + tmp] >= 'a' && mDrawText[I + 1 + tmp] <= 'f')
									colortmp |= ((mDrawText[I + 1 + tmp] - 'a' + 10) << ((5 - tmp) * 4));
								else if (mDrawText[I + 1 + tmp] >= 'A' && mDrawText[I + 1 + tmp] <= 'F')
									colortmp |= ((mDrawText[I + 1 + tmp] - 'A' + 10) << ((5 - tmp) * 4));
								else
									colortmp |= ((mDrawText[I + 1 + tmp] - '0') << ((5 - tmp) * 4));
							}
							SetColor(colortmp);
						}
						// The next segment starts where the drawn one ended, so a color change in
						// mid-line keeps the text continuous.
						offsetx = strwidth;
						I += 7;
						continue;
					}
				}
				if (ch == '@')
				{
					checknewline = true;
					++I;
				}
				
				// An '@' line break takes no width; it only triggers the line break below.
				charwidth = 0;
				if (checknewline == false)
				{
					// Image-font widths use the same table as GetImgStringWidth, so measuring and
					// drawing agree.
					if (imgFont != null)
					{
						if (ch == '|')
						{
							break;
						}
						else if (ch >= '0' && ch <= '9')
						{
							charwidth = 6;
						}
						else if (ch >= 'A' && ch <= 'Z')
						{
							charwidth = 8;
						}
						else if (ch >= 'a' && ch <= 'z')
						{
							charwidth = 6;
						}
						else if (ch == ' ')
						{
							charwidth = 4;
						}
						else if (ch > 0 && ch <= 127)
						{
							charwidth = 8;
						}
						else
						{
							charwidth = 10;
						}
					}
					else
					{
						// Other ASCII characters are measured one by one with the Paint; only
						// non-ASCII characters share the cached width.
						if (checkunicode)
						{
							charwidth = mUnicodeWidth;
						}
						else
						{
							mPaint.getTextWidths(mDrawText, I, 1, mTextWidths);
							charwidth = (int)mTextWidths[0];
						}
					}
				}
				// Wraps when the next character would pass maxwidth; with strwidth 96, charwidth 8
				// and maxwidth 100 it wraps. continue skips ++I, so the overflowing character is
				// tried again on the new line. The '@' was already consumed above.
				if (strwidth + charwidth > maxwidth || checknewline == true)	// Newline
				{
					if (pagecount == pagenum && mode == 0 && stronelinelen > 0)
					{
						stroneline[stronelinelen] = '\0';
						DrawString(stroneline, x + offsetx, y + strheight, anchor);
					}
					checknewline = false;
					stronelinelen = 0;
					strheight += DRAWTEXTSTR_H;
					strwidth = 0;
					offsetx = 0;
					continue;
				}
				else
				{
					// Adds the character to the current line; stroneline holds 256 characters, so
					// one line may not collect more.
					strwidth += charwidth;
					stroneline[stronelinelen] = mDrawText[I];
					++stronelinelen;
				}
				++I;
			}
			else
				break;
		} while (true);
		
		// The last partial line is drawn in mode 0 and is counted in the height in every mode.
		if (stronelinelen > 0)
		{
			if (mode == 0)
			{
				stroneline[stronelinelen] = '\0';
				DrawString(stroneline, x + offsetx, y + strheight, anchor);
			}
			strheight += DRAWTEXTSTR_H;
		}
		// SetColor2 restores the saved ARGB exactly, including its alpha.
		SetColor2(colorbackup);	// restore text color

		// Mode 0 returns where layout stopped, mode 1 the height of the requested page, and mode 2
		// the number of pages (the page index plus 1).
		if (mode == 0)
		{
			return I;
		}
		else if (mode == 1)
		{
			return strheight;
		}

		return ++pagecount;
	}
	
	/**
	 * Draws the requested page of the text and returns the index where drawing stopped, for the
	 * next call's start.
	 */
	public int DrawText(String str, int x, int y, int anchor, int maxwidth, int maxheight, int pagenum, int start)
	{
		return DrawText_(str, x, y, anchor, maxwidth, maxheight, pagenum, start, 0);
	}

	/**
	 * Layout without drawing; returns the height in pixels of the requested page at the given
	 * width.
	 */
	public int GetTextHeight(String str, int maxwidth, int maxheight, int pagenum, int start)
	{
		return DrawText_(str, 0, 0, 0, maxwidth, maxheight, pagenum, start, 1);
	}
	
	/**
	 * Passes 999 as the page, so no page-mark or overflow check stops early, and the full page
	 * count comes back.
	 */
	public int GetTextPage(String str, int maxwidth, int maxheight, int start)
	{
		return DrawText_(str, 0, 0, 0, maxwidth, maxheight, 999, start, 2);
	}

	/**
	 * Updates mClip and the canvas clip together, since the software paths read mClip and the
	 * Canvas paths use the canvas clip; REPLACE discards the previous clip.
	 */
	public void SetClip(int x, int y, int w, int h)
	{
		mClip.left = x;
		mClip.top = y;
		mClip.right = x + w;
		mClip.bottom = y + h;
		mBackCanvas.clipRect(mClip, Region.Op.REPLACE);
	}

	/**
	 * Rect form of SetClip: copies the rectangle's edges into mClip and replaces the canvas clip
	 * with it.
	 */
	public void SetClip(Rect rt)
	{
		mClip.left = rt.left;
		mClip.top = rt.top;
		mClip.right = rt.right;
		mClip.bottom = rt.bottom;
		mBackCanvas.clipRect(mClip, Region.Op.REPLACE);
	}
	
	/**
	 * Sets the clip back to the whole back buffer.
	 */
	public void ResetClip()
	{
		mClip.left = 0;
		mClip.top = 0;
		mClip.right = mWidth;
		mClip.bottom = mHeight;
		mBackCanvas.clipRect(mClip, Region.Op.REPLACE);
	}
	
	/**
	 * Clamps to 0..255; 300 becomes 255 and -5 becomes 0.
	 */
	public void SetAlpha(int alpha)
	{
		mAlpha = alpha;
		mAlpha = Math.max(0, mAlpha);
		mAlpha = Math.min(255, mAlpha);
		mPaint.setAlpha(mAlpha);
	}
	
	/**
	 * Puts the draw alpha back to fully opaque, in the field and in the Paint.
	 */
	public void ResetAlpha()
	{
		mAlpha = 255;
		mPaint.setAlpha(mAlpha);
	}

	public int GetAlpha()
	{
		return mAlpha;
	}
	
	public void SetFlipH()
	{
		mFlipH = 1;
	}
	
	public void ResetFlipH()
	{
		mFlipH = 0;
	}

	public int GetFlipH()
	{
		return mFlipH;
	}
	
	public void SetFlipV()
	{
		mFlipV = 1;
	}
	
	public void ResetFlipV()
	{
		mFlipV = 0;
	}
	
	public int GetFlipV()
	{
		return mFlipV;
	}
	
	/**
	 * Not clamped; it only enters the (mAlpha * mMaxAlpha) / 255 product used by the image draws.
	 */
	public void SetMaxAlpha(int maxalpha)
	{
		mMaxAlpha = maxalpha;
	}
	
	public void ResetMaxAlpha()
	{
		mMaxAlpha = 255;
	}
	
	public int GetMaxAlpha()
	{
		return mMaxAlpha;
	}
	
	/**
	 * Tints toward a color through a LightingColorFilter, which multiplies each channel by mul/255
	 * and adds add. Both values are clamped to 0..255 first, and the filter replaces any gray
	 * filter.
	 */
	public void SetColorAlpha(int color, int alpha)
	{
		int alpha2, r, g, b, rgb1, rgb2;
		
		if (alpha < 0)
			alpha = 0;
		if (alpha > 255)
			alpha = 255;
		
		mColorAlphaColor = color;
		mColorAlpha = alpha;
		
		// With color 0xFF0000 and alpha 128, mul is 127 per channel and add red is 255*128 >> 8 =
		// 127, so a white pixel becomes (254,127,127).
		alpha2 = 255 - alpha;
		r = (((color >> 16) & 0x000000FF) * alpha) >> 8;
		g = (((color >>  8) & 0x000000FF) * alpha) >> 8;
		b = (((color >>  0) & 0x000000FF) * alpha) >> 8;
		rgb1 = (alpha2 << 16) | (alpha2 << 8) | alpha2;
		rgb2 = (r << 16) | (g << 8) | b;
		
		// A new filter object is built on each call, since the multiply and add colors change with
		// the inputs.
		mPaint.setColorFilter(new LightingColorFilter(rgb1, rgb2));
	}

	/**
	 * Restores the original filter, which also removes a gray filter, because both share the
	 * Paint's one filter slot.
	 */
	public void ResetColorAlpha()
	{
		mColorAlpha = 0;
		mPaint.setColorFilter(mOldColorFilter);
	}
	
	public int GetColorAlpha()
	{
		return mColorAlpha;
	}
	
	public int GetColorAlphaColor()
	{
		return mColorAlphaColor;
	}
	
	/**
	 * Saturation is 1 - gray/255: 0 leaves colors as they are and 255 makes them fully gray; this
	 * replaces any color-alpha filter.
	 */
	public void SetColorGray(int gray)
	{
		mColorGray = gray;
		mColorMatrix.setSaturation(1.0f - gray * 1.0f / 255.0f);
		mPaint.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));
	}

	/**
	 * Restores the original filter, which also removes a color-alpha tint.
	 */
	public void ResetColorGray()
	{
		mColorGray = 0;
		mPaint.setColorFilter(mOldColorFilter);
	}

	public int GetColorGray()
	{
		return mColorGray;
	}
	
	/**
	 * Selects a blend code: 0 restores the original transfer mode and 1 to 4 index the table. For
	 * 5 and 6 only the field is set, and the Paint keeps its current transfer mode. Any other
	 * value indexes outside the 5-slot array.
	 */
	public void SetColorEffect(int ce)
	{
		mColorEffect = ce;
		if (ce == 0)
		{
			mPaint.setXfermode(mOldXfermode);
		}
		else
		{
			// 5 and 6 are blended in software by DrawImage2() and DrawImageScale2().
			if (ce == 5 || ce == 6)
				return;
			// 1 lightens, 2 darkens, 3 screens and 4 multiplies, per the modes created in the
			// constructor.
			mPaint.setXfermode(mPorterDuffXfermode[ce]);
		}
	}
	
	public void ResetColorEffect()
	{
		mColorEffect = 0;
		mPaint.setXfermode(mOldXfermode);
	}

	public int GetColorEffect()
	{
		return mColorEffect;
	}
	
	/**
	 * Angle in degrees; Canvas draws take any value, but the software paths index tables that
	 * allow only 1 to 360.
	 */
	public void SetRotate(int angle)
	{
		mRotateAngle = angle;
	}
	
	public void ResetRotate()
	{
		mRotateAngle = 0;
	}
	
	public int GetRotate()
	{
		return mRotateAngle;
	}

	/**
	 * Stretches the whole back buffer onto the display-size rectangle; the null Paint means no
	 * alpha, filter or transfer mode applies.
	 */
	public void Flush(Canvas canvas)
	{
		mRect1.left = 0;
		mRect1.top = 0;
		mRect1.right = mWidth;
		mRect1.bottom = mHeight;
		
		mRect2.left = 0;
		mRect2.top = 0;
		mRect2.right = mRealWidth;
		mRect2.bottom = mRealHeight;
		
		// Source mWidth x mHeight is drawn into mRealWidth x mRealHeight, so the content is scaled
		// to fill the display.
		canvas.drawBitmap(mBackBuffer, mRect1, mRect2, null);
	}
	
	/**
	 * Copies the back buffer 1:1 with its top-left at (x, y), without scaling.
	 */
	public void Flush(Canvas canvas, int x, int y)
	{
		mRect1.left = 0;
		mRect1.top = 0;
		mRect1.right = mWidth;
		mRect1.bottom = mHeight;
		
		mRect2.left = x;
		mRect2.top = y;
		mRect2.right = mWidth + x;
		mRect2.bottom = mHeight + y;
		
		canvas.drawBitmap(mBackBuffer, mRect1, mRect2, null);
	}
	
	/**
	 * Fills mSin from the literal table and mCos from the same table read 90 entries later.
	 */
	public void SetSinWave()
	{
		// Indices never assigned below keep Java's default value of 0.
		int SinWave__[] = new int[451];
		
SinWave__[1]=2;
SinWave__[2]=4;
SinWave__[3]=7;
SinWave__[4]=9;
SinWave__[5]=11;
SinWave__[6]=13;
SinWave__[7]=16;
SinWave__[8]=18;
SinWave__[9]=20;
SinWave__[10]=22;
SinWave__[11]=24;
SinWave__[12]=27;
SinWave__[13]=29;
SinWave__[14]=31;
SinWave__[15]=33;
SinWave__[16]=35;
SinWave__[17]=37;
SinWave__[18]=40;
SinWave__[19]=42;
SinWave__[20]=44;
SinWave__[21]=46;
SinWave__[22]=48;
SinWave__[23]=50;
SinWave__[24]=52;
SinWave__[25]=54;
SinWave__[26]=56;
SinWave__[27]=58;
SinWave__[28]=60;
SinWave__[29]=62;
SinWave__[30]=64;
SinWave__[31]=66;
SinWave__[32]=68;
SinWave__[33]=70;
SinWave__[34]=72;
SinWave__[35]=73;
SinWave__[36]=75;
SinWave__[37]=77;
SinWave__[38]=79;
SinWave__[39]=81;
SinWave__[40]=82;
SinWave__[41]=84;
SinWave__[42]=86;
SinWave__[43]=87;
SinWave__[44]=89;
SinWave__[45]=91;
SinWave__[46]=92;
SinWave__[47]=94;
SinWave__[48]=95;
SinWave__[49]=97;
SinWave__[50]=98;
SinWave__[51]=99;
SinWave__[52]=101;
SinWave__[53]=102;
SinWave__[54]=104;
SinWave__[55]=105;
SinWave__[56]=106;
SinWave__[57]=107;
SinWave__[58]=109;
SinWave__[59]=110;
SinWave__[60]=111;
SinWave__[61]=112;
SinWave__[62]=113;
SinWave__[63]=114;
SinWave__[64]=115;
SinWave__[65]=116;
SinWave__[66]=117;
SinWave__[67]=118;
SinWave__[68]=119;
SinWave__[69]=119;
SinWave__[70]=120;
SinWave__[71]=121;
SinWave__[72]=122;
SinWave__[73]=122;
SinWave__[74]=123;
SinWave__[75]=124;
SinWave__[76]=124;
SinWave__[77]=125;
SinWave__[78]=125;
SinWave__[79]=126;
SinWave__[80]=126;
SinWave__[81]=126;
SinWave__[82]=127;
SinWave__[83]=127;
SinWave__[84]=127;
SinWave__[85]=128;
SinWave__[86]=128;
SinWave__[87]=128;
SinWave__[88]=128;
SinWave__[89]=128;
SinWave__[90]=128;
SinWave__[91]=128;
SinWave__[92]=128;
SinWave__[93]=128;
SinWave__[94]=128;
SinWave__[95]=128;
SinWave__[96]=127;
SinWave__[97]=127;
SinWave__[98]=127;
SinWave__[99]=126;
SinWave__[100]=126;
SinWave__[101]=126;
SinWave__[102]=125;
SinWave__[103]=125;
SinWave__[104]=124;
SinWave__[105]=124;
SinWave__[106]=123;
SinWave__[107]=122;
SinWave__[108]=122;
SinWave__[109]=121;
SinWave__[110]=120;
SinWave__[111]=119;
SinWave__[112]=119;
SinWave__[113]=118;
SinWave__[114]=117;
SinWave__[115]=116;
SinWave__[116]=115;
SinWave__[117]=114;
SinWave__[118]=113;
SinWave__[119]=112;
SinWave__[120]=111;
SinWave__[121]=110;
SinWave__[122]=109;
SinWave__[123]=107;
SinWave__[124]=106;
SinWave__[125]=105;
SinWave__[126]=104;
SinWave__[127]=102;
SinWave__[128]=101;
SinWave__[129]=99;
SinWave__[130]=98;
SinWave__[131]=97;
SinWave__[132]=95;
SinWave__[133]=94;
SinWave__[134]=92;
SinWave__[135]=91;
SinWave__[136]=89;
SinWave__[137]=87;
SinWave__[138]=86;
SinWave__[139]=84;
SinWave__[140]=82;
SinWave__[141]=81;
SinWave__[142]=79;
SinWave__[143]=77;
SinWave__[144]=75;
SinWave__[145]=73;
SinWave__[146]=72;
SinWave__[147]=70;
SinWave__[148]=68;
SinWave__[149]=66;
SinWave__[150]=64;
SinWave__[151]=62;
SinWave__[152]=60;
SinWave__[153]=58;
SinWave__[154]=56;
SinWave__[155]=54;
SinWave__[156]=52;
SinWave__[157]=50;
SinWave__[158]=48;
SinWave__[159]=46;
SinWave__[160]=44;
SinWave__[161]=42;
SinWave__[162]=40;
SinWave__[163]=37;
SinWave__[164]=35;
SinWave__[165]=33;
SinWave__[166]=31;
SinWave__[167]=29;
SinWave__[168]=27;
SinWave__[169]=24;
SinWave__[170]=22;
SinWave__[171]=20;
SinWave__[172]=18;
SinWave__[173]=16;
SinWave__[174]=13;
SinWave__[175]=11;
SinWave__[176]=9;
SinWave__[177]=7;
SinWave__[178]=4;
SinWave__[179]=2;
SinWave__[181]=-2;
SinWave__[182]=-4;
SinWave__[183]=-7;
SinWave__[184]=-9;
SinWave__[185]=-11;
SinWave__[186]=-13;
SinWave__[187]=-16;
SinWave__[188]=-18;
SinWave__[189]=-20;
SinWave__[190]=-22;
SinWave__[191]=-24;
SinWave__[192]=-27;
SinWave__[193]=-29;
SinWave__[194]=-31;
SinWave__[195]=-33;
SinWave__[196]=-35;
SinWave__[197]=-37;
SinWave__[198]=-40;
SinWave__[199]=-42;
SinWave__[200]=-44;
SinWave__[201]=-46;
SinWave__[202]=-48;
SinWave__[203]=-50;
SinWave__[204]=-52;
SinWave__[205]=-54;
SinWave__[206]=-56;
SinWave__[207]=-58;
SinWave__[208]=-60;
SinWave__[209]=-62;
SinWave__[210]=-64;
SinWave__[211]=-66;
SinWave__[212]=-68;
SinWave__[213]=-70;
SinWave__[214]=-72;
SinWave__[215]=-73;
SinWave__[216]=-75;
SinWave__[217]=-77;
SinWave__[218]=-79;
SinWave__[219]=-81;
SinWave__[220]=-82;
SinWave__[221]=-84;
SinWave__[222]=-86;
SinWave__[223]=-87;
SinWave__[224]=-89;
SinWave__[225]=-91;
SinWave__[226]=-92;
SinWave__[227]=-94;
SinWave__[228]=-95;
SinWave__[229]=-97;
SinWave__[230]=-98;
SinWave__[231]=-99;
SinWave__[232]=-101;
SinWave__[233]=-102;
SinWave__[234]=-104;
SinWave__[235]=-105;
SinWave__[236]=-106;
SinWave__[237]=-107;
SinWave__[238]=-109;
SinWave__[239]=-110;
SinWave__[240]=-111;
SinWave__[241]=-112;
SinWave__[242]=-113;
SinWave__[243]=-114;
SinWave__[244]=-115;
SinWave__[245]=-116;
SinWave__[246]=-117;
SinWave__[247]=-118;
SinWave__[248]=-119;
SinWave__[249]=-119;
SinWave__[250]=-120;
SinWave__[251]=-121;
SinWave__[252]=-122;
SinWave__[253]=-122;
SinWave__[254]=-123;
SinWave__[255]=-124;
SinWave__[256]=-124;
SinWave__[257]=-125;
SinWave__[258]=-125;
SinWave__[259]=-126;
SinWave__[260]=-126;
SinWave__[261]=-126;
SinWave__[262]=-127;
SinWave__[263]=-127;
SinWave__[264]=-127;
SinWave__[265]=-128;
SinWave__[266]=-128;
SinWave__[267]=-128;
SinWave__[268]=-128;
SinWave__[269]=-128;
SinWave__[270]=-128;
SinWave__[271]=-128;
SinWave__[272]=-128;
SinWave__[273]=-128;
SinWave__[274]=-128;
SinWave__[275]=-128;
SinWave__[276]=-127;
SinWave__[277]=-127;
SinWave__[278]=-127;
SinWave__[279]=-126;
SinWave__[280]=-126;
SinWave__[281]=-126;
SinWave__[282]=-125;
SinWave__[283]=-125;
SinWave__[284]=-124;
SinWave__[285]=-124;
SinWave__[286]=-123;
SinWave__[287]=-122;
SinWave__[288]=-122;
SinWave__[289]=-121;
SinWave__[290]=-120;
SinWave__[291]=-119;
SinWave__[292]=-119;
SinWave__[293]=-118;
SinWave__[294]=-117;
SinWave__[295]=-116;
SinWave__[296]=-115;
SinWave__[297]=-114;
SinWave__[298]=-113;
SinWave__[299]=-112;
SinWave__[300]=-111;
SinWave__[301]=-110;
SinWave__[302]=-109;
SinWave__[303]=-107;
SinWave__[304]=-106;
SinWave__[305]=-105;
SinWave__[306]=-104;
SinWave__[307]=-102;
SinWave__[308]=-101;
SinWave__[309]=-99;
SinWave__[310]=-98;
SinWave__[311]=-97;
SinWave__[312]=-95;
SinWave__[313]=-94;
SinWave__[314]=-92;
SinWave__[315]=-91;
SinWave__[316]=-89;
SinWave__[317]=-87;
SinWave__[318]=-86;
SinWave__[319]=-84;
SinWave__[320]=-82;
SinWave__[321]=-81;
SinWave__[322]=-79;
SinWave__[323]=-77;
SinWave__[324]=-75;
SinWave__[325]=-73;
SinWave__[326]=-72;
SinWave__[327]=-70;
SinWave__[328]=-68;
SinWave__[329]=-66;
SinWave__[330]=-64;
SinWave__[331]=-62;
SinWave__[332]=-60;
SinWave__[333]=-58;
SinWave__[334]=-56;
SinWave__[335]=-54;
SinWave__[336]=-52;
SinWave__[337]=-50;
SinWave__[338]=-48;
SinWave__[339]=-46;
SinWave__[340]=-44;
SinWave__[341]=-42;
SinWave__[342]=-40;
SinWave__[343]=-37;
SinWave__[344]=-35;
SinWave__[345]=-33;
SinWave__[346]=-31;
SinWave__[347]=-29;
SinWave__[348]=-27;
SinWave__[349]=-24;
SinWave__[350]=-22;
SinWave__[351]=-20;
SinWave__[352]=-18;
SinWave__[353]=-16;
SinWave__[354]=-13;
SinWave__[355]=-11;
SinWave__[356]=-9;
SinWave__[357]=-7;
SinWave__[358]=-4;
SinWave__[359]=-2;
SinWave__[361]=2;
SinWave__[362]=4;
SinWave__[363]=7;
SinWave__[364]=9;
SinWave__[365]=11;
SinWave__[366]=13;
SinWave__[367]=16;
SinWave__[368]=18;
SinWave__[369]=20;
SinWave__[370]=22;
SinWave__[371]=24;
SinWave__[372]=27;
SinWave__[373]=29;
SinWave__[374]=31;
SinWave__[375]=33;
SinWave__[376]=35;
SinWave__[377]=37;
SinWave__[378]=40;
SinWave__[379]=42;
SinWave__[380]=44;
SinWave__[381]=46;
SinWave__[382]=48;
SinWave__[383]=50;
SinWave__[384]=52;
SinWave__[385]=54;
SinWave__[386]=56;
SinWave__[387]=58;
SinWave__[388]=60;
SinWave__[389]=62;
SinWave__[390]=64;
SinWave__[391]=66;
SinWave__[392]=68;
SinWave__[393]=70;
SinWave__[394]=72;
SinWave__[395]=73;
SinWave__[396]=75;
SinWave__[397]=77;
SinWave__[398]=79;
SinWave__[399]=81;
SinWave__[400]=82;
SinWave__[401]=84;
SinWave__[402]=86;
SinWave__[403]=87;
SinWave__[404]=89;
SinWave__[405]=91;
SinWave__[406]=92;
SinWave__[407]=94;
SinWave__[408]=95;
SinWave__[409]=97;
SinWave__[410]=98;
SinWave__[411]=99;
SinWave__[412]=101;
SinWave__[413]=102;
SinWave__[414]=104;
SinWave__[415]=105;
SinWave__[416]=106;
SinWave__[417]=107;
SinWave__[418]=109;
SinWave__[419]=110;
SinWave__[420]=111;
SinWave__[421]=112;
SinWave__[422]=113;
SinWave__[423]=114;
SinWave__[424]=115;
SinWave__[425]=116;
SinWave__[426]=117;
SinWave__[427]=118;
SinWave__[428]=119;
SinWave__[429]=119;
SinWave__[430]=120;
SinWave__[431]=121;
SinWave__[432]=122;
SinWave__[433]=122;
SinWave__[434]=123;
SinWave__[435]=124;
SinWave__[436]=124;
SinWave__[437]=125;
SinWave__[438]=125;
SinWave__[439]=126;
SinWave__[440]=126;
SinWave__[441]=126;
SinWave__[442]=127;
SinWave__[443]=127;
SinWave__[444]=127;
SinWave__[445]=128;
SinWave__[446]=128;
SinWave__[447]=128;
SinWave__[448]=128;
SinWave__[449]=128;
SinWave__[450]=128;
		
		// mSin gets all 451 entries. mCos[k] = table[k + 90] for k from 0 to 360, and mCos entries
		// above 360 stay 0.
		for (int I = 0; I < SinWave__.length; ++I)
		{
			mSin[I] = SinWave__[I];
			if (I > 89)
			{
				mCos[I - 90] = SinWave__[I];
			}
		}
	}
	
	/**
	 * Order matters: the Paint, text buffers and width array must exist before SetFontSize(20),
	 * and mSin and mCos before SetSinWave. The back buffer is width x height ARGB_8888, and a
	 * Canvas is built over it.
	 */
	public WipiDraw(Activity activity, int width, int height)
	{
		Rect rt;
        mRmask = 0x00FF0000;
        mGmask = 0x0000FF00;
        mBmask = 0x000000FF;
        mRshift = 16;
        mGshift = 8;
        mBshift = 0;
        
        mActivity = activity;

		// The display size is read once here; later changes in display size do not reach
		// Flush(Canvas).
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mRealWidth = dm.widthPixels;
		mRealHeight = dm.heightPixels;
		
		mPaint = new Paint();
		mPaint.getStyle();
		mOldColorFilter = mPaint.getColorFilter();
		mOldXfermode = mPaint.getXfermode();
		mAlpha = 255;
		mMaxAlpha = 255;
		// ARGB_8888 matches the int-per-pixel layout that getPixels and setPixels use in the
		// software paths.
		mBackBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		mBackBufferPixels = new int[width * height];
		mBackCanvas = new Canvas(mBackBuffer);		
		// A new canvas's clip bounds cover the whole bitmap, so mClip starts as the full buffer.
		rt = mBackCanvas.getClipBounds();
		mClip = new Rect();
		mClip.set(rt);
		mWidth  = rt.right;
		mHeight = rt.bottom;
		mUnicodeWidth = 0;
		mTextWidths = new float[1];
		// Fixed buffer sizes: 10240 characters for DrawText_, 256 for one line and 256 for
		// image-font text.
		mDrawText = new char[10240];
		stroneline = new char[256];
		mRect1 = new Rect();
		mRect2 = new Rect();
		mRectF1 = new RectF();
		// Measures the cached non-ASCII width at size 20.
		SetFontSize(20);
		mFlipH = 0;
		mFlipV = 0;
		mColorEffect = 0;
		mColorGray = 0;
		mRotateAngle = 0;
		mColorAlpha = 0;
		mColorAlphaColor = 0;
		mSin  = new int[451];
		mCos  = new int[451];
		imgFont = null;
		mDrawImageText = new char[256];

		SetSinWave();
		
		mColorMatrix = new ColorMatrix();
		// Five slots so that effect codes 1 to 4 index directly.
		mPorterDuffXfermode = new PorterDuffXfermode[5];
		mPorterDuffXfermode[1] = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
		mPorterDuffXfermode[2] = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
		mPorterDuffXfermode[3] = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
		mPorterDuffXfermode[4] = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
	}
	
	/**
	 * Returns the glyph row for an ASCII symbol in image-font strip 23; DrawString_ImageFont
	 * multiplies it by 12 to get the row's pixel offset. Symbols not listed return 32.
	 */
	int GetSpecialFontPosY(char p_Ch)
	{
		// Default row 32 for symbols without their own glyph.
		byte nFont = 32;
	    switch(p_Ch)
	    {
		case '(':
		{
			nFont = 9;
			break;
		}
	    case ')':
	    {
	    	nFont = 10;
			break;
	    }
	    case '.':
	    {
	    	nFont = 21;
			break;
	    }
	    case ',':
	    {
	    	nFont = 20;
			break;
	    }
	    case '@':
	    {
	    	nFont = 2;
			break;
	    }
	    case '#':
	    {
	    	nFont = 3;
			break;
	    }
	    case '$':
	    {
	    	nFont = 4;
			break;
	    }
	    case '%':
	    {
	    	nFont = 5;
			break;
	    }
	    case '&':
	    {
	    	nFont = 7;
			break;
	    }
	    case '\'':
	    {
	    	nFont = 18;
			break;
	    }
	    case '\"':
	    {
	    	nFont = 19;
			break;
	    }
	    case '+':
	    {
	    	nFont = 12;
			break;
	    }
	    case '-':
	    {
	    	nFont = 13;
			break;
	    }
	    case '=':
	    {
	    	nFont = 14;
			break;
	    }
	    case ':':
	    {
	    	nFont = 17;
			break;
	    }
		case ';':
	    {
	    	nFont = 16;
			break;
	    }
	    case '!':
	    {
	    	nFont = 1;
			break;
	    }
	    case '*':
	    {
	    	nFont = 8;
			break;
	    }
	    case '?':
	    {
	    	nFont = 25;
			break;
	    }
	    case '{':
	    {
	    	nFont = 26;
			break;
	    }
	    case '}':
	    {
	    	nFont = 27;
			break;
	    }
	    case '[':
	    {
	    	nFont = 28;
			break;
	    }
	    case ']':
	    {
	    	nFont = 29;
			break;
	    }
	    case '<':
	    {
	    	nFont = 22;
			break;
	    }
	    case '>':
	    {
	    	nFont = 23;
			break;
	    }
	    case '/':
	    {
	    	nFont = 24;
			break;
	    }
	    case '\\':
	    {
	    	nFont = 15;
			break;
	    }
	    case '_':
	    {
	    	nFont = 11;
			break;
	    }
	    case '^':
	    {
	    	nFont = 6;
			break;
	    }
	    case '~':
	    {
	    	nFont = 0;
			break;
	    }
		}
	    return nFont;
	}
	
	/**
	 * Copies the string into the 256-character image-text buffer; 256 or more characters throw
	 * IndexOutOfBoundsException.
	 */
	public int GetImgStringWidth(String p_pStr, int p_offset)
	{
		p_pStr.getChars(0, p_pStr.length(), mDrawImageText, 0);
		mDrawImageText[p_pStr.length()] = '\0';
		return GetImgStringWidth(mDrawImageText, p_offset);
	}
	
	/**
	 * Adds fixed advances from p_offset on: 6 for digits and lowercase, 8 for capitals and other
	 * ASCII, 4 for a space, 10 for everything else. "Ab 1" gives 8+6+4+6 = 24.
	 */
	public int GetImgStringWidth(char[] p_pStr, int p_offset)
	{
		int strW = 0;
	    int nLen = WipiTools.STRLEN(p_pStr);
	    for( int i = p_offset; i < nLen; ++i )
	    {
	    	// Stops at '|', matching where DrawText_ ends text.
	    	if( p_pStr[i] == '|' )
	            break;

	    	if( p_pStr[i] >= '0' && p_pStr[i] <= '9' )
	    	{
	        	strW += 6;
	    	}
	    	else if( p_pStr[i] >= 'A' && p_pStr[i] <= 'Z' )
	        {
	            strW += 8;
	        }
	        else if( p_pStr[i] >= 'a' && p_pStr[i] <= 'z' )
	        {
	            strW += 6;
	        }
	        else if( p_pStr[i] == ' ' )
	        {
	            strW += 4;
	        }
	        else if( p_pStr[i] > 0 && p_pStr[i] <= 127 )
	        {
	            strW += 8;
	        }
	        else
	        {
	            strW += 10;
	        }
	    }
	    return strW;
	}
	
	/**
	 * Copies the string into the shared image-text buffer, then draws it through the char[]
	 * overload.
	 */
	public void DrawString_ImageFont(String p_pStr, int p_nX, int p_nY, int p_byAnc)
	{
		p_pStr.getChars(0, p_pStr.length(), mDrawImageText, 0);
		mDrawImageText[p_pStr.length()] = '\0';
		DrawString_ImageFont(mDrawImageText, p_nX, p_nY, p_byAnc);
	}

	/**
	 * Draws text glyph by glyph with DrawImageClip from the imgFont strips, advancing x by the
	 * same table as GetImgStringWidth. The glyphs are tinted with the current Paint color, and the
	 * caller's color-alpha state is put back at the end.
	 */
	public void DrawString_ImageFont(char[] p_pStr, int p_nX, int p_nY, int p_byAnc)
	{
		// The length is kept in a byte, so only up to 127 characters draw fully; 200 wraps to -56
		// and the loop draws nothing.
		byte nLen = (byte)WipiTools.STRLEN(p_pStr);

		// Right and centre anchors use the table width; only one horizontal anchor applies, with
		// right taking priority.
		if ((p_byAnc&8) == 8)	//DT_RIGHT
        {
            p_nX -= GetImgStringWidth( p_pStr,0);
        }
        else if ((p_byAnc&16) == 16)	//DT_HCENTER
        {
            p_nX -= GetImgStringWidth( p_pStr,0)/2;
        }
		
		// Bottom and vertical-centre anchors use the fixed 12-pixel glyph height.
		if ((p_byAnc&2) == 2)	//DT_BOTTOM
		{
			p_nY -= 12;
		}
		else if ((p_byAnc&32) == 32)	//DT_VCENTER
		{
			p_nY -= 6;
		}

	    // Saves the current tint so the tint used for the glyphs can be undone at the end.
	    int coloralphacolor_backup = mColorAlphaColor;
	    int coloralpha_backup = mColorAlpha;

	    // A Paint color of exactly 0 (transparent black) draws glyphs untinted. Any other color
	    // uses full strength: the multiply becomes 0 and the add is the color scaled by 255/256,
	    // so glyph pixels take the Paint color.
	    if(GetColor() == 0)
	    {
	    	ResetColorAlpha();
	    }
	    else
	    {
	    	SetColorAlpha(GetColor(), 255);
	    }

	    int code_int;
		for(int i = 0; i < nLen; i++)
		{
			short code = (short)p_pStr[i];
			
			// code_int holds the character's value as an int for the johap conversion.
			if( p_pStr[i] < 0)
			{
				code_int = p_pStr[i] + 65536;
			}
			else
			{
				code_int = p_pStr[i] ;
			}

			// Digits come from strip 0 as 5x9 cells at row digit*9, one pixel lower than other
			// glyphs.
			if( p_pStr[i] >= '0' && p_pStr[i] <= '9' )
			{
				DrawImageClip( imgFont[0], p_nX, p_nY + 1, 0, 0, (p_pStr[i]-'0')*9 , 5, 9 );
	        	p_nX += 6;
			}
			else if( p_pStr[i] >= 'A' && p_pStr[i] <= 'Z' )
			{
				// Capitals come from strip 21 as 7x11 cells, lowercase from strip 22 as 6x12
				// cells.
				DrawImageClip( imgFont[21], p_nX, p_nY, 0, 0, (p_pStr[i]-'A')*11 , 7, 11 );
				p_nX += 8;
			}
			else if( p_pStr[i] >= 'a' && p_pStr[i] <= 'z' )
			{
				DrawImageClip( imgFont[22], p_nX, p_nY, 0, 0, (p_pStr[i]-'a')*12 , 6, 12 );
				p_nX += 6;
			}
			else if( p_pStr[i] == ' ' )
			{
				p_nX += 4;
			}
			else if( p_pStr[i] > 0 && p_pStr[i] <= 127 )
			{
				// Other ASCII symbols come from strip 23 at the row GetSpecialFontPosY picks; '/'
				// is drawn one pixel higher.
				if( p_pStr[i] != '/' )
				{
					DrawImageClip( imgFont[23], p_nX, p_nY, 0, 0, (GetSpecialFontPosY(p_pStr[i]))*12 , 7, 12 );
				}
				else
				{
					DrawImageClip( imgFont[23], p_nX, p_nY-1, 0, 0, (GetSpecialFontPosY(p_pStr[i]))*12 , 7, 12 );
				}

				p_nX += 8;
			}
			else
			{
				// Any character above 127 goes to the Hangul path, whose output depends on the
				// WipiDefine tables.
				short chosung,jungsung,jongsung;
				byte  cho,jung,jong;

				
				// The johap code holds the initial in bits 10 to 14, the medial in bits 5 to 9 and
				// the final in bits 0 to 4.
				short k = unicode_to_johap(code_int);
				chosung  = (short)((k &  0x7c00) >> 10);
				jungsung = (short)((k &  0x03e0) >>  5);
				jongsung = (short) (k &  0x001f); 

				// The WipiDefine tables turn the johap fields into glyph indices; subtracting 1
				// makes the initial and medial indices count from 0 into their strips.
				cho  = (byte)(m_choTbl[chosung]-1);
				jung = (byte)(m_jungTbl[jungsung]-1);
				jong = m_jongTbl[jongsung];


				// The vowel index picks one of six initial-consonant strips, whose number equals
				// choType. The vowel then comes from strip 18 in 11-pixel rows, drawn one pixel
				// lower after strip 5.
				if (jong==0)//받침 없는 유닛
				{
					byte choType = -1;
					// A medial field of 2, which unicode_to_johap sets for lone initials, uses
					// strip 1 shifted by (2,1) and draws no vowel.
					if(jungsung == 0x0002)
						choType=11;
					else if(jung==0x00 || jung==0x02 || jung==0x04 || jung==0x06|| jung==0x14)
						choType=1; 
					else if(jung==0x01 || jung==0x03|| jung==0x05 || jung==0x07)
						choType=3;
					else if(jung==0x08 || jung==0x0c|| jung==0x12)
						choType=5;
					else if(jung==0x09 || jung==0x0b|| jung==0x0e || jung==0x10|| jung==0x13)
						choType=8;
					else if(jung==0x0a || jung==0x0f)
						choType=10;
					else if(jung==0x0d || jung==0x11)
						choType=6;

					if(choType==1)
					{
						DrawImageClip( imgFont[1],  p_nX,p_nY, 0, 0, cho*8, 7, 8);
					}
					else if(choType==3)
					{
						DrawImageClip( imgFont[3],  p_nX, p_nY, 0, 0, cho*8, 5, 8);
					}
					else if(choType==5)
					{
						DrawImageClip( imgFont[5],  p_nX+1, p_nY+1, 0, 0, cho*6, 9, 6);
					}
					else if(choType==6)
					{
						DrawImageClip( imgFont[6],  p_nX+1, p_nY, 0, 0, cho*5, 9, 5);
					}
					else if(choType==8)
					{
						DrawImageClip( imgFont[8], p_nX, p_nY, 0, 0, cho*6, 7, 6);
					}
					else if(choType==10)
					{
						DrawImageClip( imgFont[10],  p_nX, p_nY, 0, 0, cho*6, 6, 6);
					}
					else if(choType==11)
					{
						DrawImageClip( imgFont[1],  p_nX+2, p_nY+1, 0, 0, cho*8, 7, 8);
					}
					

					if(jungsung !=0x0002)
					{
						if(choType != 5)
							DrawImageClip( imgFont[18],  p_nX, p_nY, 0, 0, jung*11, 10, 11);
						else
							DrawImageClip( imgFont[18],  p_nX, p_nY+1, 0, 0, jung*11, 10, 11);
					}
				}
				else // 받침 있는 유닛
				{
					// The final consonant decides between two sets of strips and the vowel strip,
					// and may also move the vowel down by a pixel or two.
					byte choType = -1;
					byte jungType= -1;
					byte jongType= -1;
					byte jungOff = 0;

					// Finals in this list use initial strips 12 to 16 and the 6-pixel vowel strip
					// 20; all other finals use strips 2, 4, 7, 9 and 11 with the 8-pixel vowel
					// strip 19.
					switch(jong)
					{
					case 0x08: case 0x09: case 0x0a: case 0x0b: case 0x0c: case 0x0d: case 0x0e: case 0x0f: case 0x19:
					jongType=1; jungType=3;
					break;
					}
					if(jongType == 1)
					{
						if(jung==0x00 || jung==0x02 || jung==0x04 || jung==0x06|| jung==0x14)
							choType=12; 
						else if(jung==0x01 || jung==0x03|| jung==0x05 || jung==0x07)
							choType=13;
						else if(jung==0x08 || jung==0x0c|| jung==0x12)
						{
							// For initials 0x05 and 0x10 with these vowels, the vowel is drawn 2
							// pixels lower (1 pixel in the other branch).
							switch(cho)
							{
							case 0x05: case 0x10: 
								jungOff = 2;
								break;
							}
							choType=14;
						}
						else if(jung==0x09 || jung==0x0b|| jung==0x0e || jung==0x10|| jung==0x13)
							choType=15;
						else if(jung==0x0a || jung==0x0f)
							choType=16;
						else if(jung==0x0d || jung==0x11)
							choType=14;

						if(choType==12)
							DrawImageClip( imgFont[12],  p_nX, p_nY, 0, 0, cho*5, 7, 5);
						else if(choType==13)
							DrawImageClip( imgFont[13],  p_nX, p_nY, 0, 0, cho*5, 5, 5);
						else if(choType==14)
							DrawImageClip( imgFont[14],  p_nX+1, p_nY, 0, 0, cho*5, 8, 5);
						else if(choType==15)
							DrawImageClip( imgFont[15],  p_nX, p_nY, 0, 0, cho*5, 7, 5);
						else if(choType==16)
							DrawImageClip( imgFont[16],  p_nX, p_nY, 0, 0, cho*5, 6, 5);
					}
					else
					{
						if(jung==0x00 || jung==0x02 || jung==0x04 || jung==0x06|| jung==0x14)
							choType=2; 
						else if(jung==0x01 || jung==0x03|| jung==0x05 || jung==0x07)
							choType=4;
						else if(jung==0x08 || jung==0x0c|| jung==0x12)
						{
							switch(cho)
							{
							case 0x05: case 0x10: 
								jungOff = 1;
								break;
							}
							choType=7;
						}
						else if(jung==0x09 || jung==0x0b|| jung==0x0e || jung==0x10|| jung==0x13)
							choType=9;
						else if(jung==0x0a || jung==0x0f)
							choType=11;
						else if(jung==0x0d || jung==0x11)
							choType=7;

						if(choType==2)
							DrawImageClip( imgFont[2],  p_nX, p_nY, 0, 0, cho*6, 7, 6);
						else if(choType==4)
							DrawImageClip( imgFont[4],  p_nX, p_nY, 0, 0, cho*6, 5, 6);
						else if(choType==7)
							DrawImageClip( imgFont[7],  p_nX+1, p_nY, 0, 0, cho*5, 9, 5);
						else if(choType==9)
							DrawImageClip( imgFont[9],  p_nX, p_nY, 0, 0, cho*5, 7, 5);
						else if(choType==11)
							DrawImageClip( imgFont[11],  p_nX, p_nY, 0, 0, cho*5, 7, 5);
					}
					if(jungType == 3) 
						DrawImageClip( imgFont[20],  p_nX, p_nY + jungOff, 0, 0, jung*6, 10, 6);                
					else 
						DrawImageClip( imgFont[19],  p_nX, p_nY + jungOff, 0, 0, jung*8, 10, 8);
					// The final consonant comes from strip 17 in 5-pixel rows, placed 6 pixels
					// below the syllable top.
					DrawImageClip( imgFont[17],  p_nX+1, p_nY + 6, 0, 0, (jong-1)*5, 9, 5);
				}
				
				// Every non-ASCII character advances 10 pixels, matching the width table.
				p_nX += 10;
			}
		}
	    
	    // Re-applies the saved color and level. A saved level of 0 installs a filter with multiply
	    // 255 and add 0, which leaves colors unchanged, rather than the original filter.
	    SetColorAlpha(coloralphacolor_backup,coloralpha_backup);
	}	

	// Converts a Hangul syllable, or a compatibility initial consonant, to a johap code.
	short unicode_to_johap(int unicode)
	{
		// Uses the standard Unicode Hangul arithmetic: each initial spans 588 syllables (21
		// medials times 28 finals). U+AC01 gives first 0, second 0, third 1.
		int johap_code;

		int first = (unicode - 0xAC00) / 588;
		int second = ((unicode - 0xAC00) % 588) / 28;
		int third = (unicode - 0xAC00) % 28;

		// The top bit of the johap code is always set.
		johap_code = 0x8000;

		// Outside the syllable block, the character's initial field is set by a search of
		// CharChoSung, or left empty if none matches. The medial field is set to 2 (0x0040 >> 5)
		// and the final field to 1, and DrawString_ImageFont treats medial 2 as a lone initial.
		if (unicode < 0xAC00 || unicode > 0xD7A3)
		{
			for (int i = 0; i < CharChoSung.length; i++)
			{
				if (CharChoSung[i] == unicode)
				{
					johap_code |= (table_uni_cho[i] << 10);
				}
			}
			johap_code |= 0x0040;
			johap_code |= 0x0001;
		}
		else
		{
			// Each part index is mapped through its own WipiDefine table before it is packed into
			// its bit field.
			johap_code |= (table_uni_cho[first] << 10);
			johap_code |= (table_uni_mid[second] << 5);
			johap_code |= table_uni_jong[third];
		}

		return (short)johap_code;
	}

    /**
     * Returns (mSin[a] * r) >> 7 for a in degrees; r 100 at a 90 gives 128*100 >> 7 = 100. Angles
     * of 360 or more wrap, so 450 acts as 90.
     */
    public int GetArcX(int r, int a)
    {
    	// Java's % keeps the sign, so a negative angle stays negative and both methods return 0
    	// for it.
    	a %= 360;
    	return ((a >= 0 && a < 360) ? ((mSin[a] * r) >> 7) : 0);
    }
    
    /**
     * Negated, so angle 0 gives -r: with r 100, mCos[0] = 128 gives -100, which points upward in
     * screen coordinates.
     */
    public int GetArcY(int r, int a)
    {
    	a %= 360;
    	return ((a >= 0 && a < 360) ? (-((mCos[a] * r) >> 7)) : 0);
    }
    
    /**
     * Copies a region of the back buffer into a new bitmap wrapped in a WipiImageSet; a region
     * outside the buffer throws IllegalArgumentException from Bitmap.createBitmap.
     */
    public WipiImageSet CreateImageSet(int x, int y, int w, int h)
    {
    	return new WipiImageSet(Bitmap.createBitmap(mBackBuffer, x, y, w, h));
    }
}
