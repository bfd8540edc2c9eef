/*
 * Renders a game screen into an off-screen ARGB bitmap and then copies or scales that bitmap onto
 * a real Canvas through Flush. Shapes, text and most images go through one shared Paint and
 * Canvas, so colour, alpha, colour filter, transfer mode and clip set by the Set/Reset methods
 * stay in force for every later draw. Images drawn with colour effect 5 or 6 instead go through
 * DrawImage2 or DrawImageScale2. Those two read a band of the back buffer into an int array,
 * blend, flip and rotate pixel by pixel with fixed-point sine tables, and write the band back.
 * Text is drawn with the Paint's font, or with glyph strips from an image-set array when one is
 * installed, in which case Hangul syllables are split into parts and assembled from several
 * strips.
 */
package com.solmerex.wipi;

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

/**
 * Holds all drawing state in fields, so the outcome of any draw call depends on the Set/Reset
 * calls made before it. mClip must match the Canvas clip, because the pixel-level paths clip
 * against mClip rather than against the Canvas.
 */
public class WipiDraw implements WipiDefine {
	
	/**
	 * Recycles the back buffer and drops every reference this object holds; no drawing method may
	 * be called afterwards.
	 */
	public void Release() {
		
		// The bitmap is recycled before the reference is cleared, so its pixel memory is released
		// even while other references to it still exist.
		mBackBuffer.recycle();
		
		mActivity = null;
		mPaint = null;
		mOldColorFilter = null;
		mOldXfermode = null;
		mBackBuffer = null;
		mBackBufferPixels = null;
		mBackCanvas = null;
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
		
		// Entry 0 was never filled by the constructor, so clearing it is a no-op; the loop only
		// matters for entries 1 to 4.
		for(int i=0; i<mPorterDuffXfermode.length; i++)
			mPorterDuffXfermode[i] = null;
		mPorterDuffXfermode = null;
		
		mRMA = null;
	}
	/**
	 * Only the Canvas-based draws follow this canvas. DrawImage2, DrawImageScale2 and Flush still
	 * read and write mBackBuffer directly.
	 */
	public void SetCanvas(Canvas canvas) {
		mBackCanvas = canvas;
	}
	
	public void SetRmAssets(RmAssets rma) {
		mRMA = rma;
	}
	
	/**
	 * width and height set the size of the back buffer and its pixel array; the real display size
	 * is read separately so Flush can scale to it.
	 */
	public WipiDraw(Activity activity, int width, int height) {
		mActivity = activity;
		// The display metrics are read once here; mRealWidth and mRealHeight are not refreshed if
		// the display changes later.
		final DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		mRealWidth = metrics.widthPixels;
		mRealHeight = metrics.heightPixels;
		
		mPaint = new Paint();
		mPaint.getStyle();
		mOldColorFilter = mPaint.getColorFilter();
		mOldXfermode = mPaint.getXfermode();
		mAlpha = 255;
		mMaxAlpha = 255;
		
		// The pixel array has one int per back-buffer pixel, indexed as row * mWidth + column, so
		// the pixel paths can address it with the same offsets as the screen.
		mBackBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		mBackBufferPixels = new int[width * height];
		mBackCanvas = new Canvas(mBackBuffer);
		
		// The clip bounds of a fresh Canvas equal the bitmap size, so mWidth and mHeight end up
		// equal to width and height, and mClip starts as the full buffer.
		Rect rt = mBackCanvas.getClipBounds();

		mClip = new Rect();
		mClip.set(rt);

		mWidth = rt.right;
		mHeight = rt.bottom;

		mUnicodeWidth = 0;
		mTextWidths = new float[1];
		mDrawText = new char[10240]; // 최대 10K 크기의 문자열 그리기 가능.
		stroneline = new char[256];
		
		mRect1 = new Rect();
		mRect2 = new Rect();
		mRectF1 = new RectF();
		
		// Must run after mPaint, mDrawText and mTextWidths exist, because SetFontSize writes into
		// mDrawText and measures through mTextWidths.
		SetFontSize(20);
		
		mFlipH = 0;
		mFlipV = 0;
		mColorEffect = 0;
		mColorGray = 0;
		mRotateAngle = 0;
		mColorAlpha = 0;
		mColorAlphaColor = 0;
		// Both tables get 451 entries because SetSinWave fills mSin up to index 450 and builds
		// mCos from the entries shifted by 90.
		mSin = new int[361+90];

		mCos = new int[361+90];
		imgFont = null;
		mDrawImageText = new char[256];

		// Called only after mSin and mCos are allocated, since it copies into both.
		SetSinWave();
		
		mColorMatrix = new ColorMatrix();

		// The index matches the colour-effect number from SetColorEffect. Slot 0 stays empty
		// because effect 0 restores the Paint's original transfer mode, and effects 5 and 6 are
		// blended in software.
		mPorterDuffXfermode = new PorterDuffXfermode[5];
		mPorterDuffXfermode[1] = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
		mPorterDuffXfermode[2] = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
		mPorterDuffXfermode[3] = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
		mPorterDuffXfermode[4] = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
	}
	
	public int GetWidth() {
		return mWidth;
	}
	
	public int GetHeight() {
		return mHeight;
	}
	
	public void SetImgFont(WipiImageSet[] imageset) {
		imgFont = imageset;
	}
	
	public void Copy(WipiDraw src) {
		mBackCanvas.drawBitmap(src.GetBitmap(), 0, 0, mPaint);
	}
	
	public void Copy(WipiDraw src, int x, int y) {
		mBackCanvas.drawBitmap(src.GetBitmap(), x, y, mPaint);
	}
	
	public Bitmap GetBitmap() {
		return mBackBuffer;
	}

	/**
	 * Color.rgb builds an opaque colour and setColor replaces alpha too, so the alpha byte of rgb
	 * is ignored and the current mAlpha is applied again afterwards.
	 */
	public void SetColor(int rgb) {
		mPaint.setColor(Color.rgb((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, (rgb >> 0) & 0xFF));
		mPaint.setAlpha(mAlpha);
	}
	
	/**
	 * Takes a full ARGB value, alpha included, and does not reapply mAlpha; DrawText_ uses this to
	 * restore the colour it captured with GetColor.
	 */
	public void SetColor2(int color) {
		mPaint.setColor(color);
	}
	
	public int GetColor() {
		return mPaint.getColor();
	}
	
	/**
	 * A zero or negative width or height draws nothing; otherwise the rectangle spans x..x+w by
	 * y..y+h in the Paint's current style.
	 */
	public void FillRect(int x, int y, int w, int h) {
		if (w > 0 && h > 0)
			mBackCanvas.drawRect(x, y, x + w, y + h, mPaint);
	}
	
	/**
	 * The Paint's style is switched to STROKE only for this call and then set back to FILL, which
	 * every other primitive here relies on.
	 */
	public void DrawRect(int x, int y, int w, int h) {
		if (w > 0 && h > 0) {
			mPaint.setStyle(Paint.Style.STROKE);
			mBackCanvas.drawRect(x, y, x + w, y + h, mPaint);
			mPaint.setStyle(Paint.Style.FILL);
		}
	}
	
	public void DrawLine(int x, int y, int x2, int y2) {
		mBackCanvas.drawLine(x, y, x2, y2, mPaint);
	}
	
	/**
	 * The oval is inscribed in x..x+w by y..y+h. The scratch RectF is reused instead of allocating
	 * one per call.
	 */
	public void FillArc(int x, int y, int w, int h) {
		if (w > 0 && h > 0) {
			mRectF1.left = x;
			mRectF1.top = y;
			mRectF1.right = x + w;
			mRectF1.bottom = y + h;
			// Sweeps from 0 to 359 degrees without joining the ends to the centre.
			mBackCanvas.drawArc(mRectF1, 0, 359, false, mPaint);
		}
	}
	
	/**
	 * Draws a whole image at (x, y) after applying the anchor, the flip flags, the rotation and
	 * the combined alpha. A set with no bitmap is loaded on demand first.
	 */
	public void DrawImage(WipiImageSet imageset, int x, int y, int anchor) {
		// Colour effects 5 and 6 have no Paint transfer mode, so the software blender handles
		// them.
		if (mColorEffect == 5 || mColorEffect == 6) {
			DrawImage2(imageset, x, y, anchor);
			return;
		}
		
		if (imageset == null) {
			return;
		}
		
		// On-demand load: when the set has a resource name and mRMA is set, the mRMA calls run in
		// this fixed order and LoadImg's result goes to imageset.Create. If the set still has no
		// bitmap after that, nothing is drawn.
		if (imageset.mBitmap == null) {
			if (imageset.mResName == null)
				return;
			
			if (mRMA != null) {
				mRMA.ReadyLoadRes(imageset.mResName);
				mRMA.SkipRes(imageset.mCyvaRel);
				imageset.Create(mRMA.LoadImg());
				mRMA.CloseInputStream();
			}
			
			if (imageset.mBitmap == null)
				return;
		}
		
		// Combines SetAlpha and SetMaxAlpha as a fraction of 255. For example, mAlpha 200 and
		// mMaxAlpha 128 give 25600 / 255 = 100. A result of 0 skips the draw.
		int alpha = mAlpha * mMaxAlpha / 255;
		
		if (alpha <= 0)
			return;
		
		int w = imageset.mWidth;
		int h = imageset.mHeight;
		
		// Anchor bits: 0x08 shifts left by the full width, 0x10 by half the width, 0x02 up by the
		// full height and 0x20 by half the height. No bits set means (x, y) is the top-left
		// corner. For w = 40, anchor 0x10 at x = 100 draws from x = 80.
		if ((anchor & 0x08) == 0x08)
			x -= w;
		if ((anchor & 0x10) == 0x10)
			x -= w >> 1;
		if ((anchor & 0x02) == 0x02)
			y -= h;
		if ((anchor & 0x20) == 0x20)
			y -= h >> 1;
		
		// Quick rejection of images lying wholly outside mClip, done before any canvas state is
		// saved.
		if (x + w < mClip.left)
			return;
		
		if (x >= mClip.right)
			return;
		
		if (y + h < mClip.top)
			return;
		
		if (y >= mClip.bottom)
			return;
		
		// The canvas matrix is saved only when a flip or a rotation will change it, and is
		// restored under the same condition below, so save and restore always pair up.
		if (mFlipH > 0 || mFlipV > 0 || mRotateAngle > 0)
			mBackCanvas.save();
		
		// Mirroring is a scale of -1 about the image's far edge. For a horizontal flip, x moves to
		// x+w, and the bitmap drawn at the new x is reflected back onto the original x..x+w span.
		if (mFlipH > 0 && mFlipV > 0) {
			x += w;
			y += h;
			mBackCanvas.scale(-1.0f, -1.0f, x, y);
		} else if (mFlipH > 0) {
			x += w;
			mBackCanvas.scale(-1.0f, 1.0f, x, y);
		} else if (mFlipV > 0) {
			y += h;
			mBackCanvas.scale(1.0f, -1.0f, x, y);
		}
		
		// Rotates by mRotateAngle degrees about the image centre in the already flipped
		// coordinates; only positive angles trigger it.
		if (mRotateAngle > 0)
			mBackCanvas.rotate(mRotateAngle, x + (w >> 1), y + (h >> 1));
		
		// The Paint's own alpha is saved and restored, so the combined image alpha does not leak
		// into later shape or text draws.
		final int paintAlpha = mPaint.getAlpha();
		mPaint.setAlpha(alpha);
		// mBitmap was checked above, so the raw-pixel branch is reached only if the bitmap
		// vanished in between.
		if (imageset.mBitmap != null)
			mBackCanvas.drawBitmap(imageset.mBitmap, x, y, mPaint);
		else if (imageset.mPixels != null)
			mBackCanvas.drawBitmap(imageset.mPixels, 0, w, x, y, w, h, imageset.mHasAlpha, mPaint);
		mPaint.setAlpha(paintAlpha);
		
		if (mFlipH > 0 || mFlipV > 0 || mRotateAngle > 0)
			mBackCanvas.restore();
	}
	
	/**
	 * Copies the w×h source rectangle at (ix, iy) of the image unscaled to the anchored position.
	 * It uses the same loading, alpha, flip and rotation rules as DrawImage, but never routes to
	 * the software blender, so effects 5 and 6 are not applied here.
	 */
	public void DrawImageClip(WipiImageSet imageset, int x, int y, int anchor, int ix, int iy, int w, int h) {
		if (imageset == null) {
			return;
		}
		
		if (imageset.mBitmap == null) {
			if (imageset.mResName == null)
				return;
			
			if (mRMA != null) {
				mRMA.ReadyLoadRes(imageset.mResName);
				mRMA.SkipRes(imageset.mCyvaRel);
				imageset.Create(mRMA.LoadImg());
				mRMA.CloseInputStream();
			}
			
			if (imageset.mBitmap == null)
				return;
		}
		
		int alpha = mAlpha * mMaxAlpha / 255;
		
		if (alpha <= 0)
			return;
		
		if ((anchor & 0x08) == 0x08)
			x -= w;
		if ((anchor & 0x10) == 0x10)
			x -= w >> 1;
		if ((anchor & 0x02) == 0x02)
			y -= h;
		if ((anchor & 0x20) == 0x20)
			y -= h >> 1;
		
		if (x + w < mClip.left)
			return;
		
		if (x >= mClip.right)
			return;
		
		if (y + h < mClip.top)
			return;
		
		if (y >= mClip.bottom)
			return;
		
		if (mFlipH > 0 || mFlipV > 0 || mRotateAngle > 0)
			mBackCanvas.save();
		
		if (mFlipH > 0 && mFlipV > 0) {
			x += w;
			y += h;
			mBackCanvas.scale(-1.0f, -1.0f, x, y);
		} else if (mFlipH > 0) {
			x += w;
			mBackCanvas.scale(-1.0f, 1.0f, x, y);
		} else if (mFlipV > 0) {
			y += h;
			mBackCanvas.scale(1.0f, -1.0f, x, y);
		}
		
		if (mRotateAngle > 0)
			mBackCanvas.rotate(mRotateAngle, x + (w >> 1), y + (h >> 1));
		
		// mRect1 is the destination on screen and mRect2 the source in the image; both have size
		// w×h, so drawBitmap copies without scaling.
		mRect1.left = x;
		mRect1.top = y;
		mRect1.right = x + w;
		mRect1.bottom = y + h;
		
		mRect2.left = ix;
		mRect2.top = iy;
		mRect2.right = ix + w;
		mRect2.bottom = iy + h;
		
		final int paintAlpha = mPaint.getAlpha();
		mPaint.setAlpha(alpha);
		mBackCanvas.drawBitmap(imageset.mBitmap, mRect2, mRect1, mPaint);
		mPaint.setAlpha(paintAlpha);
		
		if (mFlipH > 0 || mFlipV > 0 || mRotateAngle > 0)
			mBackCanvas.restore();
	}
	
	/**
	 * Scales the source rectangle (ix, iy, iw, ih) into the anchored destination w×h, with the
	 * same effect routing, loading, flip, rotation and alpha handling as DrawImage.
	 */
	public void DrawImageScale(WipiImageSet imageset, int x, int y, int w, int h, int anchor, int ix, int iy, int iw, int ih) {
		if (mColorEffect == 5 || mColorEffect == 6) {
			DrawImageScale2(imageset, x, y, w, h, anchor, ix, iy, iw, ih);
			return;
		}
		
		if (imageset == null) {
			return;
		}
		
		if (imageset.mBitmap == null) {
			if (imageset.mResName == null)
				return;
			
			if (mRMA != null) {
				mRMA.ReadyLoadRes(imageset.mResName);
				mRMA.SkipRes(imageset.mCyvaRel);
				imageset.Create(mRMA.LoadImg());
				mRMA.CloseInputStream();
			}
			
			if (imageset.mBitmap == null)
				return;
		}
		
		int alpha = mAlpha * mMaxAlpha / 255;
		
		if (alpha <= 0)
			return;
		
		if ((anchor & 0x08) == 0x08)
			x -= w;
		if ((anchor & 0x10) == 0x10)
			x -= w >> 1;
		if ((anchor & 0x02) == 0x02)
			y -= h;
		if ((anchor & 0x20) == 0x20)
			y -= h >> 1;
		
		if (x + w < mClip.left)
			return;
		
		if (x >= mClip.right)
			return;
		
		if (y + h < mClip.top)
			return;
		
		if (y >= mClip.bottom)
			return;
		
		// An empty source rectangle would make a zero-sized source rect, so the draw stops before
		// touching canvas state.
		if (iw <= 0 || ih <= 0)
			return;
		
		if (mFlipH > 0 || mFlipV > 0 || mRotateAngle > 0)
			mBackCanvas.save();
		
		if (mFlipH > 0 && mFlipV > 0) {
			x += w;
			y += h;
			mBackCanvas.scale(-1.0f, -1.0f, x, y);
		} else if (mFlipH > 0) {
			x += w;
			mBackCanvas.scale(-1.0f, 1.0f, x, y);
		} else if (mFlipV > 0) {
			y += h;
			mBackCanvas.scale(1.0f, -1.0f, x, y);
		}
		
		if (mRotateAngle > 0)
			mBackCanvas.rotate(mRotateAngle, x + (w >> 1), y + (h >> 1));
		
		mRect1.left = x;
		mRect1.top = y;
		mRect1.right = x + w;
		mRect1.bottom = y + h;
		
		mRect2.left = ix;
		mRect2.top = iy;
		mRect2.right = ix + iw;
		mRect2.bottom = iy + ih;
		
		final int paintAlpha = mPaint.getAlpha();
		mPaint.setAlpha(alpha);
		if (imageset.mBitmap != null)
			mBackCanvas.drawBitmap(imageset.mBitmap, mRect2, mRect1, mPaint);
		else if (imageset.mPixels != null) {
			// Fallback for raw pixels: the clip is narrowed to the destination rectangle and the
			// whole pixel array is drawn shifted by (-ix, -iy), so only the wanted part shows. The
			// clip is then put back to mClip. No scaling happens on this path.
			mBackCanvas.clipRect(mRect1, Region.Op.REPLACE); 
			mBackCanvas.drawBitmap(imageset.mPixels, 0, imageset.mWidth, x - ix, y - iy, imageset.mWidth, imageset.mHeight, imageset.mHasAlpha, mPaint);
			mBackCanvas.clipRect(mClip, Region.Op.REPLACE); 
		}
		mPaint.setAlpha(paintAlpha);
		
		if (mFlipH > 0 || mFlipV > 0 || mRotateAngle > 0)
			mBackCanvas.restore();
	}
	
	
	/**
	 * Software compositor for effects 5 and 6. It maps each visible screen pixel back to a source
	 * pixel, taking mirroring and rotation into account, blends it with the existing back-buffer
	 * pixel, applies alpha, and writes the result back as opaque.
	 */
	private void DrawImage2(WipiImageSet imageset, int x, int y, int anchor) {
		if (imageset == null) {
			return;
		}
		
		// The blender needs the int pixel array, so a set that has only a bitmap, or nothing yet,
		// is loaded and converted with BitmapToPixels first.
		if (imageset.mPixels == null) {
			if (imageset.mBitmap == null) {
				if (imageset.mResName == null)
					return;
				
				if (mRMA != null) {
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
		
		// alpha2 is the weight of the screen pixel in the blend, so the two weights always add up
		// to 255.
		int alpha = mAlpha * mMaxAlpha / 255;
		int alpha2 = 255 - alpha;
		
		if (alpha <= 0)
			return;
		
		int w = imageset.mWidth;
		int h = imageset.mHeight;
		
		if ((anchor & 0x08) == 0x08)
			x -= w;
		if ((anchor & 0x10) == 0x10)
			x -= w >> 1;
		if ((anchor & 0x02) == 0x02)
			y -= h;
		if ((anchor & 0x20) == 0x20)
			y -= h >> 1;
		
		if (x + w < mClip.left)
			return;
		
		if (x >= mClip.right)
			return;
		
		if (y + h < mClip.top)
			return;
		
		if (y >= mClip.bottom)
			return;
		
		// The state fields are copied into locals and turned into flags once, so the per-pixel
		// loop tests only booleans.
		int drawmirrormode = mFlipH;
		int coloreffect = mColorEffect;
		int colorgray = mColorGray;
		int rotateangle = mRotateAngle;
		
		int colorimage = 0;
		int colorscreen = 0;
		
		boolean b_alpha = (alpha < 255) ? true : false;
		boolean b_mirror = (drawmirrormode > 0) ? true : false;
		boolean b_coloralpha = (mColorAlpha > 0) ? true : false;
		boolean b_coloreffect = (coloreffect > 0) ? true : false;
		boolean b_colorgray = (colorgray > 0) ? true : false;
		boolean b_rotate = (rotateangle > 0) ? true : false;
		boolean b_not_mirror = !b_mirror;
		boolean b_not_coloreffect = !b_coloreffect;
		boolean b_not_rotate = !b_rotate;
		boolean b_check_effect = ((b_coloreffect || b_alpha) ? true : false);
		
		// Pre-calc of Color Alpha
		int inv_coloralpha;
		int coloralpha_red;
		int coloralpha_green; 
		int coloralpha_blue;
		if (b_coloralpha) {
			inv_coloralpha = 255 - mColorAlpha; // color alpha 값은 0~255 범위이다.
			coloralpha_red = ((mColorAlphaColor & 0xFF0000) * mColorAlpha); // R
			coloralpha_green = ((mColorAlphaColor & 0xFF00) * mColorAlpha); // G
			coloralpha_blue = ((mColorAlphaColor & 0xFF) * mColorAlpha); // B
		}
			
		// 화면 상에서 그려질 초기 좌표값 계산
		int imgoffsetx = ((mClip.left < 0) ? 0 : mClip.left);
		int imgoffsety = ((mClip.top < 0) ? 0 : mClip.top);

		if (x < imgoffsetx)
			imgoffsetx = imgoffsetx  - x;
		else
			imgoffsetx = 0;
		
		if (y < imgoffsety)
			imgoffsety = imgoffsety - y;
		else
			imgoffsety = 0;

		int istart = 0;
		int iend = 0;
			
		int jstart = 0;
		int jend = 0;

		int xx = 0;
		int xx1 = 0; 
		int xx2 = 0; 
		int xx3 = 0;
		int xx4 = 0;
		int yy = 0;
		int yy1 = 0;
		int yy2 = 0;
		int yy3 = 0;
		int yy4 = 0;
		int arc_sin = 0;
		int arc_cos = 0;
		int arc_sin_reverse = 0;
		int arc_cos_reverse = 0;
		int x0 = 0;
		int y0 = 0;
		int x0_ = 0;
		int y0_ = 0;
		
		// Without rotation, the screen span is the image rectangle cut to both the buffer size and
		// mClip. istart..iend are columns and jstart..jend rows, end-exclusive.
		if (b_not_rotate) {
			istart = x > 0 ? x : 0;
			istart = istart <= mClip.left ? mClip.left : istart;
			iend = w + x >= mWidth ? mWidth : w + x;
			iend = iend >= mClip.right ? mClip.right : iend;
			jstart = y > 0 ? y: 0;
			jstart = jstart <= mClip.top ? mClip.top : jstart;
			jend = h + y >= mHeight ? mHeight : h + y;
			jend = jend >= mClip.bottom ? mClip.bottom : jend;
			
		} else {
			// The tables are in degrees, so mRotateAngle must stay within 1..360 for mSin[360 -
			// angle] to index validly. The forward angle places the corners, and the reverse angle
			// maps screen pixels back into the image.
			arc_sin = mSin[rotateangle];
			arc_cos = mCos[rotateangle];
			arc_sin_reverse = mSin[360-rotateangle];
			arc_cos_reverse = mCos[360-rotateangle];
			
				// x0 and y0 are the screen centre of the image. x0_ and y0_ are the same centre
				// measured inside the image, and they are added back after the inverse rotation.
				x0 =  x + (x0_ = (w>>1));
				y0 = y + (y0_ = (h>>1));

				xx = (x-x0);
				yy = (y-y0);
				// Each corner is rotated about the centre with table values scaled by 128, and >>7
				// divides the products back down. At angle 0 the cos is 128 and the sin is 0, so
				// every corner stays where it was.
				xx1 = x0 + ((((xx*arc_cos + (-arc_sin)*yy))) >> 7);
				yy1 = y0 + ((((xx*arc_sin) + yy*arc_cos)) >> 7);

				xx = (x+w-x0);
				yy = (y-y0);
				xx2 = x0 + (((xx*arc_cos + (-arc_sin)*yy)) >> 7);
				yy2 = y0 + ((((xx*arc_sin) + yy*arc_cos)) >> 7);

				// 회전후 3,4번 코너 좌표 계산
				xx = (x-x0);
				yy = (y+h-y0);
				xx3 = x0 + (((xx*arc_cos + (-arc_sin)*yy)) >> 7);
				yy3 = y0 + ((((xx*arc_sin) + yy*arc_cos)) >> 7);

				xx =(x+w-x0);
				yy =(y+h-y0);
				xx4 = x0 + (((xx*arc_cos + (-arc_sin)*yy)) >> 7);
				yy4 = y0 + ((((xx*arc_sin) + yy*arc_cos)) >> 7);

				// The rotated image's bounding box is the min and max of the four corners; it is
				// then cut to the buffer and to mClip.
				istart = (xx1 < xx2) ? xx1 : xx2;
				istart = (istart < xx3) ? istart : xx3;
				istart = (istart < xx4) ? istart : xx4;

				jstart = (yy1 < yy2) ? yy1 : yy2;
				jstart = (jstart < yy3) ? jstart : yy3;
				jstart = (jstart < yy4) ? jstart : yy4;

				iend = (xx1 > xx2) ? xx1 : xx2;
				iend = (iend > xx3) ? iend : xx3;
				iend = (iend > xx4) ? iend : xx4;

				jend = (yy1 > yy2) ? yy1 : yy2;
				jend = (jend > yy3) ? jend : yy3;
				jend = (jend > yy4) ? jend : yy4;

				iend = iend >= mWidth ? mWidth : iend;
				iend = iend >= mClip.right ? mClip.right : iend;
				istart = istart <= 0 ? 0 : istart;
				istart = istart <= mClip.left ? mClip.left : istart;
				jend = jend >= mHeight ? mHeight : jend;
				jend = jend >= mClip.bottom ? mClip.bottom : jend;
				jstart = jstart <= 0 ? 0 : jstart;
				jstart = jstart <= mClip.top ? mClip.top : jstart;
		}
		

		// For a normal draw the column offset is shifted by -istart so that adding i later yields
		// i - x. For a mirror it starts at w-1+istart and i is subtracted. With x = 10 and w = 32,
		// screen column 10 then reads image column 31.
		if (b_not_mirror)
			imgoffsetx = imgoffsetx - istart;
		else {
			imgoffsetx = w-1;
			imgoffsetx = imgoffsetx + istart;

			int nPos = ((mClip.left < 0) ? 0 : mClip.left);
			if (x < nPos)
				imgoffsetx = imgoffsetx + x - nPos;
		}
		
		
		// Both running offsets start one row back because the row loop adds a full stride before
		// the first row is used.
		int screenpixelsoffset = jstart * mWidth - 1 * mWidth;
		
		int imagepixelsoffset = 0;
		
		if (b_not_rotate) {
			// The start is the first visible image row (imgoffsety) plus the column offset, less
			// one row, for the same pre-increment reason.
			imagepixelsoffset += imgoffsety * w - 1 * w + imgoffsetx;
		}
		
		// Copies rows jstart..jend-1 and columns 0..iend-1 of the back buffer into the pixel array
		// at the same row * mWidth positions, so the blends below read what is already on screen.
		mBackBuffer.getPixels(mBackBufferPixels,
				mWidth * jstart,
				mWidth,
				0,
				jstart,
				iend,
				jend - jstart);
		
		for (int j = jstart; j < jend; j++) {
			if (b_not_rotate) {
				screenpixelsoffset += mWidth;
				imagepixelsoffset += w; // 소스 이미지의 가로 총 사이즈.
				
			} else {
				screenpixelsoffset += mWidth;
				// For rotation, the row's contribution to the reverse rotation is computed once
				// per row; inside the column loop only the column terms change.
				yy = (j-y0);
				yy2 = (-arc_sin_reverse)*yy;
				yy3 = (arc_cos_reverse)*yy;
			}
			
			for (int i = istart; i < iend; i++) {
				if (b_not_rotate) {
					if (b_not_mirror)
						colorimage = imageset.mPixels[imagepixelsoffset + i];
					else
						colorimage = imageset.mPixels[imagepixelsoffset - i];
				} else {
					// 회전에 따른 소스 이미지의 픽셀 컬러 위치 좌표값 구하기
					// (h>>1) 등의 표현은 정중앙 위치 기준으로 회전을 위한 코드이다.
					// 따라서 소스이미지의 총 가로 세로의 반 값만큼 회전된 위치값을 
					// 다시 보정해 주어야 한다.
					xx = (i-x0);
					
					// Reverse rotation of the screen offset (i-x0, j-y0), brought back to image
					// coordinates by adding the image-space centre.
					xx2 = xx*arc_cos_reverse;
					xx3 = xx*arc_sin_reverse;
					
					xx1 = x0_ +((xx2+yy2) >>7) ;
					yy1 = y0_+ ((xx3+yy3)>>7);

					if (b_mirror)
						xx1 = w - xx1;
							
					// 회전을 했기 때문에 소스의 x, y값은 0보다 작거나 해서 잘못 인덱싱 되므로
					// 여기서 다시 체크 해준다.
					
					if (xx1 < 0 || xx1 >= w)
						continue;
					// Screen pixels inside the bounding box but outside the rotated image map to
					// coordinates outside 0..w-1 or 0..h-1 and are skipped without drawing.
					if (yy1 < 0 || yy1 >= h)
						continue;
					
					// In the rotation path imagepixelsoffset is never changed from 0, so the row
					// and column computed here address the image directly.
					colorimage = imageset.mPixels[imagepixelsoffset + yy1*w+xx1];

				}
				
				// A pixel value of exactly 0 (transparent black) is treated as a hole and leaves
				// the screen untouched; all other pixels, opaque black included, are drawn.
				if (colorimage != 0) {
					// 현재 화면에 그려진 바탕색과 새로 그려질 이미지와의 색 조합 처리와 On/Off 설정에 따른 분기 처리
					if (b_check_effect) {
						if (b_coloreffect) {
							colorscreen = mBackBufferPixels[screenpixelsoffset + i];
							
							// Effect 6 applies per channel: when the image channel is below 128
							// the result is screen*image/128, otherwise 255 -
							// (255-screen)*(255-image)/128. For example, image 64 over screen 200
							// gives 100, and image 200 over screen 100 gives 255 - 8525/128 = 189.
							// Pixels whose RGB is exactly 0x7B7D7B copy the screen pixel
							// unchanged.
							if (coloreffect == 6) {
								if ((colorimage & 0xFFFFFF) == 0x7B7D7B) {
									colorimage = colorscreen;
								} else {
									 colorimage = (((colorimage & 0xFF0000) < 0x800000)   
						                     ? (((colorscreen & 0xFF0000) >> 16) * ((colorimage & 0xFF0000) >> 16)>>7)  
						                     :  (255 - (((255 - ((colorscreen & 0xFF0000) >> 16)) * (255 - ((colorimage & 0xFF0000) >> 16)))>>7))) << 16 |  
										         (	((colorimage & 0xFF00) < 0x8000) 
										         ? 	(((colorscreen & 0xFF00) >> 8) * ((colorimage & 0xFF00) >> 8)>>7)
										         : 	(255 - (((255 - ((colorscreen & 0xFF00) >> 8)) * (255 - ((colorimage & 0xFF00) >> 8)))>>7))) << 8 | 
										         (((colorimage & 0xFF) < 0x80)
										         ? (((colorscreen & 0xFF)  >> 0) * ((colorimage & 0xFF) >> 0)>>7)
										         : (255 - (((255 - ((colorscreen & 0xFF)  >> 0)) * (255 - ((colorimage & 0xFF) >> 0)))>>7))) << 0;
									 
								}
							} else if (coloreffect == 5) {
								// Effect 5 uses the same two formulas, but picks between them by
								// the screen channel instead of the image channel. The same
								// 0x7B7D7B pixels leave the screen as it is.
								if ((colorimage & 0xFFFFFF) == 0x7B7D7B) {
									colorimage = colorscreen;
								} else {
									 colorimage = (((colorscreen & 0xFF0000) < 0x800000)   
						                     ? (((colorscreen & 0xFF0000) >> 16) * ((colorimage & 0xFF0000) >> 16)>>7)  
						                     :  (255 - (((255 - ((colorscreen & 0xFF0000) >> 16)) * (255 - ((colorimage & 0xFF0000) >> 16)))>>7))) << 16 |  
										         (	((colorscreen & 0xFF00) < 0x8000) 
										         ? 	(((colorscreen & 0xFF00) >> 8) * ((colorimage & 0xFF00) >> 8)>>7)
										         : 	(255 - (((255 - ((colorscreen & 0xFF00) >> 8)) * (255 - ((colorimage & 0xFF00) >> 8)))>>7))) << 8 | 
										         (((colorscreen & 0xFF) < 0x80)
										         ? (((colorscreen & 0xFF)  >> 0) * ((colorimage & 0xFF) >> 0)>>7)
										         : (255 - (((255 - ((colorscreen & 0xFF)  >> 0)) * (255 - ((colorimage & 0xFF) >> 0)))>>7))) << 0;
								}
							}
						}
					}
					
					// Mixes channels as (screen*alpha2 + image*alpha) >> 8. With alpha 128, red
					// 255 over black gives 0x7F. The red product can exceed the int range and turn
					// negative, but the mask after the shift keeps only bits 16-23, which the sign
					// does not affect.
					if (b_alpha) {
						if (b_not_coloreffect) {
							colorscreen = mBackBufferPixels[screenpixelsoffset + i];
						}
						
						colorimage = 
							((((colorscreen & 0xFF0000) * alpha2 + (colorimage & 0xFF0000) * alpha) >> 8) & 0xFF0000) | // R
							((((colorscreen & 0x00FF00) * alpha2 + (colorimage & 0x00FF00) * alpha) >> 8) & 0x00FF00) | // G
							((((colorscreen & 0x0000FF) * alpha2 + (colorimage & 0x0000FF) * alpha) >> 8) & 0x0000FF); // B
					}
					
					// The result is written fully opaque, whatever alpha the source pixel carried.
					mBackBufferPixels[screenpixelsoffset + i] = 255<<24|colorimage;
				}
				
			}
		}
		
		// Writes back exactly the band that was read, so pixels outside the visible span keep the
		// values they had.
		mBackBuffer.setPixels(mBackBufferPixels,
				mWidth * jstart,
				mWidth,
				0,
				jstart,
				iend,
				jend - jstart);
	}
	
	
	/**
	 * Scaled version of the software compositor. It steps through the source rectangle (ix, iy,
	 * iw, ih) with 8-bit fixed-point increments so it fills the destination w×h, and applies the
	 * same mirror, rotation, effect and alpha rules as DrawImage2.
	 */
	private void DrawImageScale2(WipiImageSet imageset, int x, int y, int w, int h, int anchor, int ix, int iy, int iw, int ih) {
		if (imageset == null) {
			return;
		}
		
		if (imageset.mPixels == null) {
			if (imageset.mBitmap == null) {
				if (imageset.mResName == null)
					return;
				
				if (mRMA != null) {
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
		
		int alpha = mAlpha * mMaxAlpha / 255;
		int alpha2 = 255 - alpha;
		
		if (alpha <= 0)
			return;
		
		// The destination is forced to at least 2×2 pixels, which also keeps the step divisions
		// below from dividing by zero.
		if (w <= 2) w = 2;
		if (h <= 2) h = 2;
		
		int iwmax = imageset.mWidth;
		int ihmax = imageset.mHeight;
		
		// The source rectangle is cut at the image's right and bottom edges. For example, ix = 90
		// and iw = 20 on a 100-pixel-wide image leave iw = 10.
		if (iwmax - ix < iw) iw = iwmax - ix; 
		if (ihmax - iy < ih) ih = ihmax - iy;
		
		if ((anchor & 0x08) == 0x08)
			x -= w;
		if ((anchor & 0x10) == 0x10)
			x -= w >> 1;
		if ((anchor & 0x02) == 0x02)
			y -= h;
		if ((anchor & 0x20) == 0x20)
			y -= h >> 1;
		
		if (x + w < mClip.left)
			return;
		
		if (x >= mClip.right)
			return;
		
		if (y + h < mClip.top)
			return;
		
		if (y >= mClip.bottom)
			return;
		
		if (iw <= 0 || ih <= 0)
			return;
		
		int drawmirrormode = mFlipH;
		int coloreffect = mColorEffect;
		int colorgray = mColorGray;
		int rotateangle = mRotateAngle;
		
		int colorimage = 0;
		int colorscreen = 0;
		
		boolean b_alpha = (alpha < 255) ? true : false;
		boolean b_mirror = (drawmirrormode > 0) ? true : false;
		boolean b_coloralpha = (mColorAlpha > 0) ? true : false;
		boolean b_coloreffect = (coloreffect > 0) ? true : false;
		boolean b_colorgray = (colorgray > 0) ? true : false;
		boolean b_rotate = (rotateangle > 0) ? true : false;
		boolean b_not_mirror = !b_mirror;
		boolean b_not_coloreffect = !b_coloreffect;
		boolean b_not_rotate = !b_rotate;
		boolean b_check_effect = ((b_coloreffect || b_alpha) ? true : false);
		
		// Pre-calc of Color Alpha
		int inv_coloralpha;
		int coloralpha_red;
		int coloralpha_green; 
		int coloralpha_blue;
		if (b_coloralpha) {
			inv_coloralpha = 255 - mColorAlpha; // color alpha 값은 0~255 범위이다.
			coloralpha_red = ((mColorAlphaColor & 0xFF0000) * mColorAlpha); // R
			coloralpha_green = ((mColorAlphaColor & 0xFF00) * mColorAlpha); // G
			coloralpha_blue = ((mColorAlphaColor & 0xFF) * mColorAlpha); // B
		}
			
		// 화면 상에서 그려질 초기 좌표값 계산
		int imgoffsetx = ix;
		
		int istart = 0;
		int iend = 0;
		int x_add = 0;
		int x_add2 = 0;
			
		int jstart = 0;
		int jend = 0;
		int y_add = 0;
		int y_add2 = 0;

		int xx = 0;
		int xx1 = 0; 
		int xx2 = 0; 
		int xx3 = 0;
		int xx4 = 0;
		int yy = 0;
		int yy1 = 0;
		int yy2 = 0;
		int yy3 = 0;
		int yy4 = 0;
		int arc_sin = 0;
		int arc_cos = 0;
		int arc_sin_reverse = 0;
		int arc_cos_reverse = 0;
		int x0 =0;
		int y0=0;
		int x0_=0;
		int y0_=0;
		
		if (b_not_rotate) {
			istart = x > 0 ? x : 0;
			istart = istart <= mClip.left ? mClip.left : istart;
			iend = w + x >= mWidth ? mWidth : w + x;
			iend = iend >= mClip.right ? mClip.right : iend;
			jstart = y > 0 ? y: 0;
			jstart = jstart <= mClip.top ? mClip.top : jstart;
			jend = h + y >= mHeight ? mHeight : h + y;
			jend = jend >= mClip.bottom ? mClip.bottom : jend;
			
		} else {
			arc_sin = mSin[rotateangle];
			arc_cos = mCos[rotateangle];
			arc_sin_reverse = mSin[360-rotateangle];
			arc_cos_reverse = mCos[360-rotateangle];
			
				x0 =  x + (x0_ = (w>>1));
				y0 = y + (y0_ = (h>>1));

				xx = (x-x0);
				yy = (y-y0);
				xx1 = x0 + ((((xx*arc_cos + (-arc_sin)*yy))) >> 7);
				yy1 = y0 + ((((xx*arc_sin) + yy*arc_cos)) >> 7);

				xx = (x+w-x0);
				yy = (y-y0);
				xx2 = x0 + (((xx*arc_cos + (-arc_sin)*yy)) >> 7);
				yy2 = y0 + ((((xx*arc_sin) + yy*arc_cos)) >> 7);

				// 회전후 3,4번 코너 좌표 계산
				xx = (x-x0);
				yy = (y+h-y0);
				xx3 = x0 + (((xx*arc_cos + (-arc_sin)*yy)) >> 7);
				yy3 = y0 + ((((xx*arc_sin) + yy*arc_cos)) >> 7);

				xx =(x+w-x0);
				yy =(y+h-y0);
				xx4 = x0 + (((xx*arc_cos + (-arc_sin)*yy)) >> 7);
				yy4 = y0 + ((((xx*arc_sin) + yy*arc_cos)) >> 7);

				istart = (xx1 < xx2) ? xx1 : xx2;
				istart = (istart < xx3) ? istart : xx3;
				istart = (istart < xx4) ? istart : xx4;

				jstart = (yy1 < yy2) ? yy1 : yy2;
				jstart = (jstart < yy3) ? jstart : yy3;
				jstart = (jstart < yy4) ? jstart : yy4;

				iend = (xx1 > xx2) ? xx1 : xx2;
				iend = (iend > xx3) ? iend : xx3;
				iend = (iend > xx4) ? iend : xx4;
				
				// One pixel is added to each end of the rotated box because the corners are
				// inclusive while the loops are end-exclusive.
				iend += 1;

				jend = (yy1 > yy2) ? yy1 : yy2;
				jend = (jend > yy3) ? jend : yy3;
				jend = (jend > yy4) ? jend : yy4;

				jend += 1;
				
				iend = iend >= mWidth ? mWidth : iend;
				iend = iend >= mClip.right ? mClip.right : iend;
				istart = istart <= 0 ? 0 : istart;
				istart = istart <= mClip.left ? mClip.left : istart;
				jend = jend >= mHeight ? mHeight : jend;
				jend = jend >= mClip.bottom ? mClip.bottom : jend;
				jstart = jstart <= 0 ? 0 : jstart;
				jstart = jstart <= mClip.top ? mClip.top : jstart;

				// The centre inside the source is rescaled from destination to source units. For
				// example, w = 40 and iw = 20 give x0_ = 20 * 20 / 40 = 10.
				x0_ = (iw * x0_)  / w;
				y0_ = (ih * y0_)  / h;
		}
		
		// A mirrored row is read from its last source column backwards.
		if (b_mirror)
			imgoffsetx = ix + iw-1;
		
		 
		final int hh = h;
		final int ew = w;
		final int iww = iw;
		final int ihh = ih;
		
		int screenpixelsoffset = jstart * mWidth - 1 * mWidth;
		
		int imagepixelsoffset = 0;
		
		// Source steps per destination pixel are fixed point with 8 fractional bits. For example,
		// ih = 16 and h = 32 give y_add = 4096 / 32 = 128, which is half a source row per screen
		// row.
		int ihh2 = ihh<<8;
		
		// 소스 영역을 그릴 크기에 맞추는 8bit 고정소수점 증분값
		y_add = (ihh2) / hh;
		if (b_not_mirror)
			x_add = (iww<<8) / ew;
		else {
			// When a mirrored image is enlarged, the step is based on iw-1 columns. For iw = 10
			// and w = 20 that gives 2304 / 20 = 115 instead of 128.
			if (iww >= ew)
				x_add = (iww<<8) / ew;
			else
				x_add = (iww-1<<8) / ew;
		}
		
		mBackBuffer.getPixels(mBackBufferPixels,
				mWidth * jstart,
				mWidth,
				0,
				jstart,
				iend,
				jend - jstart);
		
		// The accumulator starts one step before jstart, so after the per-row increment it holds
		// y_add * (jstart - y): zero at the top edge and larger when the top is clipped off.
		y_add2 = y_add * (jstart-y-1);
		
		for (int j = jstart; j < jend; j++) {
			y_add2 += y_add;
			if (b_not_rotate) {
				screenpixelsoffset += mWidth;
				// The source row is iy plus the integer part of the accumulator. The row stride is
				// the full image width iwmax, not iw.
				imagepixelsoffset = (iy+(y_add2 >> 8)) * iwmax + imgoffsetx; // 소스 이미지의 가로 총 사이즈.
				
			} else {
				screenpixelsoffset += mWidth;
				// Under rotation, the screen offset from the centre is first scaled into source
				// units and then reverse-rotated, like the column term below.
				yy = (((j-y0) * y_add) >> 8);
				yy2 = (-arc_sin_reverse)*yy;
				yy3 = (arc_cos_reverse)*yy;
			}
			
			// Restarted for every row with the same scheme as y_add2, so column istart maps to
			// source column (istart - x) * x_add >> 8.
			x_add2 = x_add * (istart-x-1);
			for (int i = istart; i < iend; i++) {
				x_add2 += x_add;
				if (b_not_rotate) {
					if (b_not_mirror)
						colorimage = imageset.mPixels[imagepixelsoffset + (x_add2 >> 8)];
					else
						colorimage = imageset.mPixels[imagepixelsoffset - (x_add2 >> 8)]; 
				} else {
					// 회전에 따른 소스 이미지의 픽셀 컬러 위치 좌표값 구하기
					// (h>>1) 등의 표현은 정중앙 위치 기준으로 회전을 위한 코드이다.
					// 따라서 소스이미지의 총 가로 세로의 반 값만큼 회전된 위치값을 
					// 다시 보정해 주어야 한다.
					
					xx = (((i-x0) * x_add) >> 8);
					
					xx2 = xx*arc_cos_reverse;
					xx3 = xx*arc_sin_reverse;
					
					xx1 = x0_ +((xx2+yy2) >>7) ;
					yy1 = y0_+ ((xx3+yy3)>>7);

					if (b_mirror)
						xx1 = iw - xx1;
					
					// 회전을 했기 때문에 소스의 x, y값은 0보다 작거나 해서 잘못 인덱싱 되므로
					// 여기서 다시 체크 해준다.
					if (xx1 < 0 || xx1 >= iw)
						continue;
					if (yy1 < 0 || yy1 >= ih)
						continue;
					
					// Rotated lookups add ix and iy here, because the rotation path never fills
					// imagepixelsoffset.
					colorimage = imageset.mPixels[(iy + yy1)*iwmax+ix+xx1];
				}
				
				if (colorimage != 0) {
					// 현재 화면에 그려진 바탕색과 새로 그려질 이미지와의 색 조합 처리와 On/Off 설정에 따른 분기 처리
					if (b_check_effect) {
						if (b_coloreffect) {
							colorscreen = mBackBufferPixels[screenpixelsoffset+i];
							
							if (coloreffect == 6) {
								if ((colorimage & 0xFFFFFF) == 0x7B7D7B) {
									colorimage = colorscreen;
								} else {
									 colorimage = (((colorimage & 0xFF0000) < 0x800000)   
						                     ? (((colorscreen & 0xFF0000) >> 16) * ((colorimage & 0xFF0000) >> 16)>>7)  
						                     :  (255 - (((255 - ((colorscreen & 0xFF0000) >> 16)) * (255 - ((colorimage & 0xFF0000) >> 16)))>>7))) << 16 |  
										         (	((colorimage & 0xFF00) < 0x8000) 
										         ? 	(((colorscreen & 0xFF00) >> 8) * ((colorimage & 0xFF00) >> 8)>>7)
										         : 	(255 - (((255 - ((colorscreen & 0xFF00) >> 8)) * (255 - ((colorimage & 0xFF00) >> 8)))>>7))) << 8 | 
										         (((colorimage & 0xFF) < 0x80)
										         ? (((colorscreen & 0xFF)  >> 0) * ((colorimage & 0xFF) >> 0)>>7)
										         : (255 - (((255 - ((colorscreen & 0xFF)  >> 0)) * (255 - ((colorimage & 0xFF) >> 0)))>>7))) << 0;
									 
								}
							} else if (coloreffect == 5) {
								if ((colorimage & 0xFFFFFF) == 0x7B7D7B) {
									colorimage = colorscreen;
								} else {
									 colorimage = (((colorscreen & 0xFF0000) < 0x800000)   
						                     ? (((colorscreen & 0xFF0000) >> 16) * ((colorimage & 0xFF0000) >> 16)>>7)  
						                     :  (255 - (((255 - ((colorscreen & 0xFF0000) >> 16)) * (255 - ((colorimage & 0xFF0000) >> 16)))>>7))) << 16 |  
										         (	((colorscreen & 0xFF00) < 0x8000) 
										         ? 	(((colorscreen & 0xFF00) >> 8) * ((colorimage & 0xFF00) >> 8)>>7)
										         : 	(255 - (((255 - ((colorscreen & 0xFF00) >> 8)) * (255 - ((colorimage & 0xFF00) >> 8)))>>7))) << 8 | 
										         (((colorscreen & 0xFF) < 0x80)
										         ? (((colorscreen & 0xFF)  >> 0) * ((colorimage & 0xFF) >> 0)>>7)
										         : (255 - (((255 - ((colorscreen & 0xFF)  >> 0)) * (255 - ((colorimage & 0xFF) >> 0)))>>7))) << 0;
								}
							}
						}
					}
					
					if (b_alpha) {
						if (b_not_coloreffect) {
							colorscreen = mBackBufferPixels[screenpixelsoffset+i];
						}
						
						colorimage = 
							((((colorscreen & 0xFF0000) * alpha2 + (colorimage & 0xFF0000) * alpha) >> 8) & 0xFF0000) | // R
							((((colorscreen & 0x00FF00) * alpha2 + (colorimage & 0x00FF00) * alpha) >> 8) & 0x00FF00) | // G
							((((colorscreen & 0x0000FF) * alpha2 + (colorimage & 0x0000FF) * alpha) >> 8) & 0x0000FF); // B
					}
					
					mBackBufferPixels[screenpixelsoffset+i] = 255<<24|colorimage;
				}
				
			}
		}
		
		mBackBuffer.setPixels(mBackBufferPixels,
				mWidth * jstart,
				mWidth,
				0,
				jstart,
				iend,
				jend - jstart);
	}
	
	/**
	 * Besides setting the text size, measures the width of one character, U+AC00, and stores it in
	 * mUnicodeWidth. DrawText_ uses that width for every character whose 0x80 bit is set, instead
	 * of measuring each one.
	 */
	public void SetFontSize(int size) {
		mPaint.setTextSize(size);
		mDrawText[0] = 0xAC00; // 한글 '가'.
		mDrawText[1] = 0;
		mPaint.getTextWidths(mDrawText, 0, 1, mTextWidths);
		mUnicodeWidth = (int)mTextWidths[0];
	}
	
	/**
	 * While an image font is installed, 15 is returned whatever the Paint's size is; DrawText_
	 * builds its line height from this value.
	 */
	public int GetFontSize() {
		return (imgFont != null) ?  15 : (int)mPaint.getTextSize();
	}
	
	/**
	 * Width comes from the ink bounds of getTextBounds, not from the advance, so leading and
	 * trailing spacing is not counted. An image font switches to the fixed per-character widths of
	 * GetImgStringWidth.
	 */
	public int GetStringWidth(String str) {
		int len = str.length();
		
		if (len == 0) {
			return 0;
		}
		
		int width = 0;
		
		if (imgFont != null) {
			width = GetImgStringWidth(str, 0);
		}
		else {
			mPaint.getTextBounds(str, 0, len, mRect1);
			width = mRect1.right - mRect1.left;
		}
		return width;
	}
	
	/**
	 * The length is taken from WipiTools.STRLEN, so only the characters before the terminator that
	 * STRLEN detects are measured.
	 */
	public int GetStringWidth(char[] str) {
		int width = 0;
		if (imgFont != null) {
			width = GetImgStringWidth(str, 0);
		} 
		else {
			mPaint.getTextBounds(str, 0, WipiTools.STRLEN(str), mRect1);
			width = mRect1.right - mRect1.left;
		}
		return width;
	}
	
	
	/**
	 * Draws one line of text with (x, y) meaning the top-left corner, adjusted by the same anchor
	 * bits as images, using the measured ink bounds for width and height.
	 */
	public void DrawString(String str, int x, int y, int anchor) {
		if (str == null)
			return;
		
		if (imgFont != null) {
			DrawString_ImageFont(str, x, y, anchor);
			return;
		}
		
		int strlen = str.length();
		
		mPaint.getTextBounds(str, 0, strlen, mRect1);
		
		final int w = mRect1.right - mRect1.left;
		final int h = mRect1.bottom - mRect1.top;
		
		if ((anchor & 0x10) == 0x10)
			x -= w >> 1;
		if ((anchor & 0x20) == 0x20)
			y -= h >> 1;
		if ((anchor & 0x08) == 0x08)
			x -= w;
		if ((anchor & 0x02) == 0x02)
			y -= h;
		
		// drawText expects a baseline, so the font size is added to y; both coordinates are nudged
		// by -2. For size 20 and y = 100 the baseline is 118.
		mBackCanvas.drawText(str, 0, strlen, x - 2, y + GetFontSize() - 2, mPaint);
		return;
	}
	
	
	/**
	 * Same as the String version. The length comes from WipiTools.STRLEN, and the anchor is
	 * measured on those characters only.
	 */
	public void DrawString(char[] str, int x, int y, int anchor) {
		if (str == null)
			return;
		
		if (imgFont != null) {
			DrawString_ImageFont(str, x, y, anchor);
			return;
		}
		
		int strlen = WipiTools.STRLEN(str);
		
		mPaint.getTextBounds(str, 0, strlen, mRect1);
		
		final int w = mRect1.right - mRect1.left;
		final int h = mRect1.bottom - mRect1.top;
		
		if ((anchor & 0x10) == 0x10)
			x -= w >> 1;
		if ((anchor & 0x20) == 0x20)
			y -= h >> 1;
		if ((anchor & 0x08) == 0x08)
			x -= w;
		if ((anchor & 0x02) == 0x02)
			y -= h;
		
		mBackCanvas.drawText(str, 0, strlen, x - 2, y + GetFontSize() - 2, mPaint);
		return;
	}
	
	/**
	 * Converts the buffer to a String and then follows exactly the String overload's rules.
	 */
	public void DrawString(StringBuffer strbuf, int x, int y, int anchor) {
		String str = strbuf.toString();
		
		if (str == null)
			return;
		
		if (imgFont != null) {
			DrawString_ImageFont(str, x, y, anchor);
			return;
		}
		
		int strlen = str.length();
		
		mPaint.getTextBounds(str, 0, strlen, mRect1);
		
		final int w = mRect1.right - mRect1.left;
		final int h = mRect1.bottom - mRect1.top;
		
		if ((anchor & 0x10) == 0x10)
			x -= w >> 1;
		if ((anchor & 0x20) == 0x20)
			y -= h >> 1;
		if ((anchor & 0x08) == 0x08)
			x -= w;
		if ((anchor & 0x02) == 0x02)
			y -= h;
		
		mBackCanvas.drawText(str, 0, strlen, x - 2, y + GetFontSize() - 2, mPaint);
		return;
	}
	
	/**
	 * Lays out wrapped, paged text inside a w-wide, h-high box. Three modes share one loop: type 0
	 * draws page `page` and returns the index where it stopped, type 1 returns the height used,
	 * and type 2 returns the page count. Inline markup: '`' ends a page, '|' stops, '@' breaks the
	 * line, '$' plus six hex digits sets the colour, and '$z' or '$Z' restores the colour from the
	 * start of the call.
	 */
	private int DrawText_(String text, int x, int y, int anchor, int w, int h, int page, int start, int type) {
		if (text == null)
			return -1;
		
		// Captured before any '$' code changes the colour, so '$z' can go back to the colour the
		// caller set.
		int colorbackup = GetColor(); // $@와 $z 제어용 색 변수
		
		// Each line advances by the font size plus 2. With size 20 the line height is 22, and in a
		// 100-high box lines start at 0, 22, 44 and 66 before a new page begins.
		final int DRAWTEXTSTR_H = GetFontSize() + 2; // 글자 간의 세로 간격 값.
		
		// text plus its terminator must fit the 10240-char buffer. The copy restarts on every
		// call, which also overwrites what SetFontSize left in the buffer.
		text.getChars(0, text.length(), mDrawText, 0);
		mDrawText[text.length()] = 0;
		
		final int totlen = WipiTools.STRLEN(mDrawText);
		int stronelinelen = 0;
		int pagecount = 0;
		int strwidth = 0;
		int strheight = 0;
		int offsetx = 0;
		
		int checknewline = 0;
		
		// start lets the caller resume where an earlier drawing call stopped; a '`' found exactly
		// at start is stepped over so the resumed page does not end at once.
		int i = start;
		
		// 문자열 처리의 기준점을 "`" 문자의 처리에 따라 시작점을 지정한다.
		// 그리기 정지 문자 "|"는 break 문에서 처리한다.
		if (mDrawText[i] == '`')
			i++;
		
		
		while (i < totlen) {
			// 현재 그리기 영역의 제한 범위를 넘은 경우에 대한 처리 한다.
			if (strheight + DRAWTEXTSTR_H > h) {
				// When the next line would overflow the box a new page begins. Once the count
				// passes the requested page the loop ends, so later text is never laid out.
				pagecount++;
				if (pagecount > page) {
					break;
				}
				strwidth = 0;
				strheight = 0;
				offsetx = 0;
			}
			
			final char ch = mDrawText[i];
			boolean checkunicode = ((ch & 0x80) == 0x80) ? true : false;
			
			// 그리기 정지 문자가 있으면, 처리를 중지한다.
			if (ch == '|')
				break;
			
			// Spaces at the start of a line are dropped, and '\r' and '\n' are always dropped, so
			// hard breaks must be written as '@'.
			if ((stronelinelen == 0 && ch == ' ')
				|| (ch == '\r')
				|| (ch == '\n')
			) {
				i++;
				continue;
			}
			
			// On the requested page a '`' ends the call; on earlier pages it starts a new page and
			// clears the line.
			if (ch == '`') {
				
				if(pagecount == page) break;
				else {
						strwidth = 0;
						strheight = 0;
						offsetx = 0;
						pagecount++;
						stronelinelen = 0;
						i++;
						continue;
					}
			}
			
			if (ch == '$') {
				// '$@' steps past the '$' and goes on without 'continue', so the '@' is put into
				// the line as a literal character, measured with the width of '$'.
				if (mDrawText[i + 1] == '@') {
					i++;
				}
				else {
					// 현재 라인 임시 버퍼에 쌓여있는 문자열 그리기 요청을 한다.
					if (pagecount == page && type == 0) { // 0: 그리기 모드, 1: 높이 스킵 모드, 2: 페이지 개수 구하기 모드
						if(stronelinelen > 0){
							stroneline[stronelinelen] = 0;
							DrawString(stroneline, x + offsetx, y + strheight, anchor);
							stronelinelen = 0;
						}
					}
					// 색 상태 변환 처리한다.
					if(mDrawText[i + 1] != 'z' && mDrawText[i + 1] != 'Z') {
						// Reads the six characters after '$' as a hex RGB value with either letter
						// case, so "$FF0000" gives 0xFF0000. Other characters are taken as ch -
						// '0' without any check.
						int color = 0;
						for(int j = 0; j < 6; j++) {
							if ((mDrawText[i+1+j] >= 'a') && (mDrawText[i+1+j] <= 'f')) {
								color |= (mDrawText[i+1+j] - 'a' + 10) << ((5-j)*4);
							} else if((mDrawText[i+1+j] >= 'A') && (mDrawText[i+1+j] <= 'F')) {
								color |= (mDrawText[i+1+j] - 'A' + 10) << ((5-j)*4);
							} else {
								color |= (mDrawText[i+1+j] - '0') << ((5-j)*4);
							}
						}
						
						SetColor(color);
					}
					else {
						SetColor2(colorbackup); // 원래 색으로 되돌린다.
					}
					
					// Sets offsetx to the width already laid out on this line, so the text after
					// the colour change is drawn right after the part just flushed.
					offsetx += strwidth - offsetx;

					// Steps over '$' and six characters, so '$z' also consumes the five characters
					// that follow it.
					i += 6;
					i++;
					continue;
				}
			}
			
			// '@' sets the break flag, so the width test below fails and the current line is
			// flushed.
			if (ch == '@') {
				checknewline = 1;
				i++;
			}
			
			int charwidth = 0;
			if(checknewline == 0) {
				if (imgFont != null) {
					if(ch == '|') {
						break;
					}
					else {
						// These widths must stay equal to GetImgStringWidth and to the advances in
						// DrawString_ImageFont, or wrapping will not match what is drawn.
						if (ch >= '0' && ch <= '9') charwidth = 6;
						else if (ch >= 'A' && ch <= 'Z') charwidth = 8;
						else if (ch >= 'a' && ch <= 'z') charwidth = 6;
						else if (ch == ' ') charwidth = 4;
						else if (ch > 0 && ch <= 127) charwidth = 8;
						else charwidth = 10;
					}
				}
				else {
					// Characters with the 0x80 bit set use the width cached by SetFontSize; all
					// others are measured one at a time through the Paint.
					if (checkunicode) {
						charwidth = mUnicodeWidth;
					}
					else {
						mPaint.getTextWidths(mDrawText, i, 1, mTextWidths);
						charwidth = (int)mTextWidths[0];
					}
				}
			}
			// A character is added to the line only if it fits in w. The line buffer holds 256
			// chars including the terminator, so one line cannot have more than 255 characters.
			if ((strwidth + charwidth <= w) && (checknewline != 1)) {
				strwidth += charwidth;
				stroneline[stronelinelen++] = mDrawText[i];
			}
			else {
				// 현재 라인 임시 버퍼에 쌓여있는 문자열 그리기 요청을 한다.
				if (pagecount == page && type == 0) { // 0: 그리기 모드, 1: 높이 스킵 모드, 2: 페이지 개수 구하기 모드
					if(stronelinelen > 0){
						stroneline[stronelinelen] = 0;
						DrawString(stroneline, x + offsetx, y + strheight, anchor);
					}
				}
				checknewline = 0;
				stronelinelen = 0;
				strheight += DRAWTEXTSTR_H;
				strwidth = 0;
				offsetx = 0;
				
				// After a wrap, i is moved back so the increment below retries the same character
				// on the new line. For a forced '@' break, it lands just past the '@'.
				i--;
			}
			
			i++;
		}
		
		// 문자열 버퍼에 임시 쌓여있는 것이 있으면 최종으로 그려준다.
		if (stronelinelen > 0) {
			// Text still buffered at the end is drawn in drawing mode and always adds one line to
			// the height reported in height mode.
			if (type == 0) {
				stroneline[stronelinelen] = 0;
				DrawString(stroneline, x + offsetx, y + strheight, anchor);
			}
			strheight += DRAWTEXTSTR_H;	
		}
		
		// 그리기 모드이면 처리가 멈춘 문자 위치를 리턴한다.
		if (type == 0)
			return i;
		
		// 높이 스킵 모드이면 as-is 높이 값을 리턴한다.
		if (type == 1)
			return strheight;
		
		// type==2 이면 그리기 없이 페이지 개수 구하기 모드임, 페이지 개수를 리턴한다.
		return pagecount + 1;
	}
	
	/**
	 * Drawing mode: the return value is the index where layout stopped, which can be passed back
	 * as start to draw the following text.
	 */
	public int DrawText(String str, int x, int y, int anchor, int w, int h, int page, int start) {
		return DrawText_(str, x, y, anchor, w, h, page, start, 0);
	}
	
	/**
	 * Height mode draws nothing and returns the height of the lines laid out through page `page`.
	 */
	public int GetTextHeight(String str, int w, int h, int page, int start) {
		return DrawText_(str, 0, 0, 0, w, h, page, start, 1);
	}
	
	/**
	 * Page 999 is requested so the overflow test never ends the layout early for normal text, and
	 * the count covers the whole string.
	 */
	public int GetTextPage(String str, int w, int h, int start) {
		return DrawText_(str, 0, 0, 0, w, h, 999, start, 2);
	}
	
	
	
	/**
	 * mClip and the Canvas clip are replaced together, because the pixel paths read mClip while
	 * Canvas draws obey the Canvas clip. w and h are sizes, so right = x + w.
	 */
	public void SetClip(int x, int y, int w, int h) {
		mClip.left = x;
		mClip.top = y;
		mClip.right = x + w;
		mClip.bottom = y + h;
		mBackCanvas.clipRect(mClip, Region.Op.REPLACE);
	}
	
	public void SetClip(Rect rt) {
		mClip.left = rt.left;
		mClip.top = rt.top;
		mClip.right = rt.right;
		mClip.bottom = rt.bottom;
		mBackCanvas.clipRect(mClip, Region.Op.REPLACE);
	}
	
	/**
	 * Resets the clip to the whole back buffer, 0..mWidth by 0..mHeight.
	 */
	public void ResetClip() {
		mClip.left = 0;
		mClip.top = 0;
		mClip.right = mWidth;
		mClip.bottom = mHeight;		
		mBackCanvas.clipRect(mClip, Region.Op.REPLACE);
	}
	
	/**
	 * The value is clamped to 0..255 and also set on the Paint, so it applies both to image draws
	 * and to shapes and text.
	 */
	public void SetAlpha(int alpha) {
		mAlpha = alpha;
		mAlpha = Math.max(0, mAlpha);
		mAlpha = Math.min(255, mAlpha);
		mPaint.setAlpha(mAlpha);
	}
	
	public void ResetAlpha() {
		mAlpha = 255;
		mPaint.setAlpha(mAlpha);
	}
	
	public int GetAlpha() {
		return mAlpha;
	}
	
	public void SetFlipH() {
		mFlipH = 1;
	}
	
	public void ResetFlipH() {
		mFlipH = 0;
	}
	
	public int GetFlipH() {
		return mFlipH;
	}
	
	public void SetFlipV() {
		mFlipV = 1;
	}
	
	public void ResetFlipV() {
		mFlipV = 0;
	}
	
	public int GetFlipV() {
		return mFlipV;
	}
	
	/**
	 * Stored without clamping; it scales the alpha of image draws only, through mAlpha * mMaxAlpha
	 * / 255.
	 */
	public void SetMaxAlpha(int maxalpha) {
		mMaxAlpha = maxalpha;
	}
	
	public void ResetMaxAlpha() {
		mMaxAlpha = 255;
	}
	
	public int GetMaxAlpha() {
		return mMaxAlpha;
	}
	
	/**
	 * Tints every later Paint draw toward color by alpha, using a LightingColorFilter that
	 * multiplies each channel by (255-alpha)/255 and then adds color*alpha/256. For red 0xFF0000
	 * with alpha 128, a red channel of 200 becomes 200*127/255 + 127 = 226.
	 */
	public void SetColorAlpha(int color, int alpha) {
		// Alpha Range : 0 ~ 255
		if (alpha < 0) alpha = 0;
		if (alpha > 255) alpha = 255;
		mColorAlphaColor = color;
		mColorAlpha = alpha;
		
		final int coloralpha_inv = 255 - alpha;

		final int red = (((color >> 16) & 0xFF) * alpha >> 8);
		final int green = (((color >> 8) & 0xFF) * alpha >> 8);
		final int blue = (((color >> 0) & 0xFF) * alpha >> 8);
		
		// rgb1 is the per-channel multiplier and rgb2 the per-channel addition.
		final int rgb1 = coloralpha_inv << 16 | coloralpha_inv << 8 | coloralpha_inv;
		final int rgb2 = red << 16 | green << 8 | blue;
		mPaint.setColorFilter(new LightingColorFilter(rgb1, rgb2));
	}
	
	/**
	 * Sets the Paint back to the colour filter it had when it was created, which also removes any
	 * gray filter set by SetColorGray, since both share one filter slot.
	 */
	public void ResetColorAlpha() {
		mColorAlpha = 0;
		mPaint.setColorFilter(mOldColorFilter);
	}
	
	public int GetColorAlpha() {
		return mColorAlpha;
	}
	
	public int GetColorAlphaColor() {
		return mColorAlphaColor;
	}
	
	/**
	 * gray 0 keeps full saturation and 255 removes it (saturation 1 - gray/255). It replaces
	 * whatever colour filter was set, including a SetColorAlpha tint.
	 */
	public void SetColorGray(int gray) {
		mColorGray = gray;
		
		mColorMatrix.setSaturation(1.0f - ((float)gray * 1.0f) / 255.0f);
		mPaint.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));
	}
	
	public void ResetColorGray() {
		mColorGray = 0;
		mPaint.setColorFilter(mOldColorFilter);
	}
	
	public int GetColorGray() {
		return mColorGray;
	}
	
	/**
	 * Values 1 to 4 select the prepared Porter-Duff modes, 0 restores the original transfer mode,
	 * and 5 and 6 only set the field so that image draws switch to the software blender. Any other
	 * value falls through to an index into the 5-entry array.
	 */
	public void SetColorEffect(int ce) {
		mColorEffect = ce;
		if (ce == 0)
			mPaint.setXfermode(mOldXfermode);
		else if (ce == 5) {
		} else if (ce == 6) {
		}
		else
			mPaint.setXfermode(mPorterDuffXfermode[ce]);
	}
	
	public void ResetColorEffect() {
		mColorEffect = 0;
		mPaint.setXfermode(mOldXfermode);
		
	}
	
	public int GetColorEffect() {
		return mColorEffect;
	}
	
	/**
	 * The angle is in degrees. Any positive value turns on rotation, and the software paths need
	 * it within 1..360 for their table lookups.
	 */
	public void SetRotate(int angle) {
		mRotateAngle = angle;
	}
	
	public void ResetRotate() {
		mRotateAngle = 0;
	}
	
	public int GetRotate() {
		return mRotateAngle;
	}
	
	// Scales the back buffer to the real screen size
	public void Flush(Canvas canvas) {
		mRect1.left = 0;
		mRect1.top = 0;
		mRect1.right = mWidth;
		mRect1.bottom = mHeight;
		mRect2.left = 0;
		mRect2.top = 0;
		mRect2.right = mRealWidth;
		mRect2.bottom = mRealHeight;
		// The whole back buffer is stretched to the display size read in the constructor; with a
		// null paint no alpha or filter is applied.
		canvas.drawBitmap(mBackBuffer, mRect1, mRect2, null);
	}
	
	/**
	 * Copies the back buffer unscaled with its top-left corner at (x, y).
	 */
	public void Flush(Canvas canvas, int x, int y) {
		mRect1.left = 0;
		mRect1.top = 0;
		mRect1.right = mWidth;
		mRect1.bottom = mHeight;
		mRect2.left = x;
		mRect2.top = y;
		mRect2.right = x + mWidth;
		mRect2.bottom = y + mHeight;
		canvas.drawBitmap(mBackBuffer, mRect1, mRect2, null);
	}
	
	/**
	 * Fills the fixed-point sine table in degrees, where 128 plays the role of 1: values rise to
	 * 128 around 90 and fall to -128 around 270. Entries 0, 180 and 360 keep the array default 0.
	 * The table runs to 450 so that a cosine, which equals the sine 90 degrees later, can be
	 * copied from it for every angle 0..360.
	 */
	public void SetSinWave() {
		int[] SinWave__ = new int[361+90];
		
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

		// Copies the local table into mSin and shifts it by 90 into mCos, so mCos[k] = mSin[k +
		// 90] for k from 0 to 360.
		for(int i = 0; i<SinWave__.length; i++) {
			this.mSin[i]=SinWave__[i];
			if(i>=90) this.mCos[i-90]=SinWave__[i];
		}
	
	}
	/**
	 * Returns the row of a punctuation character in the symbol glyph strip: 30 characters map to
	 * rows 0 to 29, and any other character returns 32.
	 */
	int GetSpecialFontPosY( char p_Ch )
    {
        byte nFont = 32;
        switch ( p_Ch )
        {
        case '~':	nFont = 0;		break;
        case '!':	nFont = 1;		break;
        case '@':	nFont = 2;		break;
        case '#':	nFont = 3;		break;
        case '$':	nFont = 4;		break;
        case '%':	nFont = 5;		break;
        case '^':	nFont = 6;		break;
        case '&':	nFont = 7;		break;
        case '*':	nFont = 8;		break;
        case '(':	nFont = 9;		break;
        case ')':	nFont = 10;		break;
        case '_':	nFont = 11;		break;
        case '+':	nFont = 12;		break;
        case '-':	nFont = 13;		break;
        case '=':	nFont = 14;		break;
        case '\\':	nFont = 15;	break;
        case ';':	nFont = 16;		break;
        case ':':	nFont = 17;		break;
        case '\'':	nFont = 18;	break;
        case '"':	nFont = 19;	break;
        case ',':	nFont = 20;		break;
        case '.':	nFont = 21;		break;
        case '<':	nFont = 22;		break;
        case '>':	nFont = 23;		break;
        case '/':	nFont = 24;		break;
        case '?':	nFont = 25;		break;
        case '{':	nFont = 26;		break;
        case '}':	nFont = 27;		break;
        case '[':	nFont = 28;		break;
        case ']':	nFont = 29;		break;
        }
        return nFont;
    }
	
	/**
	 * Copies the string into the 256-char scratch buffer with a terminator, so the string must be
	 * shorter than 256 characters.
	 */
	public int GetImgStringWidth(String p_pStr, int p_offset){
		p_pStr.getChars(0, p_pStr.length(), mDrawImageText, 0);
		mDrawImageText[p_pStr.length()] = 0;
		return GetImgStringWidth(mDrawImageText, p_offset);
	}
	
	/**
	 * Adds up fixed glyph advances starting at p_offset: 6 for digits and lowercase letters, 8 for
	 * uppercase and other ASCII, 4 for a space and 10 for anything else. It stops at '|' or at the
	 * terminator. For example, "Ab1" measures 8 + 6 + 6 = 20.
	 */
	public int GetImgStringWidth(char[] p_pStr, int p_offset){
		int strW = 0;
		final int nLen = WipiTools.STRLEN(p_pStr);
		for(int i=p_offset;i<nLen;i++)
		{
			if(p_pStr[i] == '|')
				break;
			if( p_pStr[i] >= '0' && p_pStr[i]<='9' )
				strW+=6;
			else if( p_pStr[i]>='A' && p_pStr[i]<='Z' )
				strW+=8;
			else if( p_pStr[i]>='a' && p_pStr[i]<='z' )
				strW+=6;
			else if( p_pStr[i]==' ')
				strW+=4;
			else if( p_pStr[i]>0 && p_pStr[i]<=127)
			{
				strW+=8;
			}
			else
			{
				strW+=10;
			}
		}
		
		return strW;
	}
	
	/**
	 * Uses the same scratch buffer as GetImgStringWidth(String), so the same length limit applies.
	 */
	public void DrawString_ImageFont(String p_pStr, int p_nX, int p_nY, int p_byAnc){
		p_pStr.getChars(0, p_pStr.length(), mDrawImageText, 0);
		mDrawImageText[p_pStr.length()] = 0;
		DrawString_ImageFont(mDrawImageText, p_nX, p_nY, p_byAnc);
	}
	
	/**
	 * Draws text from the image-font strips, each glyph being a clipped cell of one strip, tinted
	 * to the current Paint colour. Hangul syllables are split into initial, medial and final
	 * parts, and each part's strip and offset depend on the other parts.
	 */
	public void DrawString_ImageFont(char[] p_pStr, int p_nX, int p_nY, int p_byAnc)
	{
		final byte nLen = (byte)WipiTools.STRLEN(p_pStr);
		
		// Horizontal anchors use the measured image-font width. Vertical anchors use fixed offsets
		// of 12 and 6, because the glyph cells are at most 12 pixels high.
		if ((p_byAnc & 0x08) == 0x08) {
			p_nX = p_nX - GetImgStringWidth(p_pStr, 0);			
		} else if((p_byAnc & 0x10) == 0x10) {
			p_nX = p_nX - (GetImgStringWidth(p_pStr, 0) >> 1);
		}
		if ((p_byAnc & 0x02) == 0x02) {
			p_nY = p_nY - 12;			
		} else if((p_byAnc & 0x20) == 0x20) {
			p_nY = p_nY - 6;
		}
		final int coloralphacolor_backup = mColorAlphaColor;
		final int coloralpha_backup = mColorAlpha;
		final ColorFilter colorfilter_backup = mPaint.getColorFilter();
		
		// A colour value of 0 draws the glyphs untinted. Any other colour tints them fully, since
		// alpha 255 replaces the glyph colour entirely with the tint.
		if (GetColor() == 0) {
			ResetColorAlpha();
		} else {
			SetColorAlpha(GetColor(), 255);
		}
		
		for(int i=0; i<nLen; i++)
		{
			short s = (short) p_pStr[i];
			int code_int;
			if(p_pStr[i] < 0){
				code_int = p_pStr[i] + 65536;
			}else{
				code_int = p_pStr[i];
			}
			
			// Each strip stacks its glyphs vertically, so the glyph index times the cell height
			// gives the source y. Digits are 5×9 cells in strip 0, drawn one pixel lower.
			if( p_pStr[i] >= '0' && p_pStr[i]<='9' )
			{
				DrawImageClip(imgFont[0], p_nX, p_nY+1, 0, 0, ((p_pStr[i]-'0') * 9), 5, 9);
				p_nX += 6;
			}
			else if( p_pStr[i]>='A' && p_pStr[i]<='Z' )
			{
				DrawImageClip(imgFont[21], p_nX, p_nY, 0, 0, ((p_pStr[i]-'A') * 11), 7, 11);
				p_nX += 8;
			}
			else if( p_pStr[i]>='a' && p_pStr[i]<='z' )
			{
				DrawImageClip(imgFont[22], p_nX, p_nY, 0, 0, ((p_pStr[i]-'a') * 12), 6, 12);
				p_nX += 6;
			}
			else if( p_pStr[i]==' ')
				p_nX+=4;
			else if( p_pStr[i]>0 && p_pStr[i]<=127)
			{
				// '/' is drawn one pixel higher than the other symbols from the same strip.
				if( p_pStr[i]!= '/' )		//슬래쉬 보정
					DrawImageClip(imgFont[23], p_nX, p_nY, 0, 0, ((GetSpecialFontPosY(p_pStr[i])) * 12), 7, 12);
				else 
					DrawImageClip(imgFont[23], p_nX, p_nY-1, 0, 0, ((GetSpecialFontPosY(p_pStr[i])) * 12), 7, 12);
				p_nX+=8;
			}
			else
			{
				// The syllable is packed into three 5-bit fields, initial at bits 10-14, medial at
				// bits 5-9 and final at bits 0-4; each field is converted to a strip row through
				// the m_ tables. The masks after >>> keep the sign extension of the short from
				// reaching the fields.
				short code = unicode_to_johap(code_int);
				byte chosung = (byte) ((code >>> 10) & (0x001F)); // 초성
				byte jungsung = (byte) ((code >>> 5) & (0x001F)); // 중성
				byte jongsung = (byte) (code & (0x001F)); // 종성
		
				final byte cho 	= (byte) (m_choTbl[chosung] - 1);
				final byte jung = (byte) (m_jungTbl[jungsung] - 1);
				final byte jong = m_jongTbl[jongsung];
		
				// Without a final consonant, the initial's strip is picked by the group of the
				// medial row, and the medial comes from strip 18 unless jungsung is 2. In that
				// case only the initial is drawn, from strip 1 shifted by (2, 1).
				if( jong == 0 )
				{
					byte choType=-1;
					switch( jungsung )
					{
					case 2 :
						choType = 11;
						break;
					default :
						switch( jung )
						{
						case 0:
						case 2:
						case 4:
						case 6:
						case 20:
							choType = 1;
							break;
					
					
						case 1:
						case 3:
						case 5:
						case 7:
							choType = 3;
							break;
					
						case 8:
						case 12:
						case 18:
							choType = 5;
							break;
					
						case 13:
						case 17:
							choType = 6;
							break;
					
						case 9:
						case 11:
						case 14:
						case 16:
						case 19:
							choType = 8;
							break;
					
						case 10:
						case 15:
							choType = 10;
							break;
						}
					}
					if( choType==1 )
						DrawImageClip(imgFont[1 /*1세트*/], p_nX, p_nY, 0, 0, cho * 8, 7, 8);
					else if( choType==3 )	
						DrawImageClip(imgFont[3 /*3세트*/], p_nX, p_nY, 0, 0, cho * 8, 5, 8);
					else if( choType==5 )	
						DrawImageClip(imgFont[5 /*5세트*/], p_nX+1, p_nY+1, 0, 0, cho * 6, 9, 6);
					else if( choType==6 )	
						DrawImageClip(imgFont[6 /*6세트*/], p_nX+1, p_nY, 0, 0, cho * 5, 9, 5);
					else if( choType==8 )	
						DrawImageClip(imgFont[8 /*8세트*/], p_nX, p_nY, 0, 0, cho * 6, 7, 6);
					else if( choType==10 )	
						DrawImageClip(imgFont[10 /*10세트*/], p_nX, p_nY, 0, 0, cho * 6, 6, 6);
					else if( choType==11 )	
						DrawImageClip(imgFont[1 /*1세트*/], p_nX+2, p_nY+1, 0, 0, cho * 8, 7, 8);
					
					// Initial type 5 sits one pixel lower, so its medial is lowered by one pixel
					// to match.
					if( jungsung != 2 )
					{
						if( choType != 5 )
							DrawImageClip(imgFont[18 /*jung2*/], p_nX, p_nY, 0, 0,jung * 11, 10, 11);
						else
							DrawImageClip(imgFont[18 /*jung2*/], p_nX, p_nY+1, 0, 0,jung * 11, 10, 11);
					}
				}
				else
				{
					byte choType=-1, jungType=-1, jongType=-1;
					byte jungOff=0;
			
					// Final rows 8 to 15 and 25 select the short strip group: initials from strips
					// 12 to 16 and the medial from the 6-row strip 20. Every other final uses
					// initials from strips 2, 4, 7, 9 and 11 and the 8-row medial strip 19.
					switch( jong )
					{
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 25:
						jongType = 1;
						jungType = 3;
						break;
					default:
					}
			
			
					if( jongType==1 )
					{
						switch( jung )
						{
						case 0:
						case 2:
						case 4:
						case 6:
						case 20:
							choType = 12;
							break;
					
						case 1:
						case 3:
						case 5:
						case 7:
							choType = 13;
							break;
					
						case 8:
						case 12:
						case 18:
							switch( cho )
							{
							case 5:
							case 16:
								jungOff = 2;
							}
							choType = 14;
							break;
			
						case 9:
						case 11:
						case 14:
						case 16:
						case 19:
							choType = 15;
							break;
			
						case 10:
						case 15:
							choType = 16;
							break;
			
						case 13:
						case 17:
							choType = 14;
							break;
						}
						if( choType==12 )	//12
							DrawImageClip(imgFont[12 /*12세트*/], p_nX, p_nY, 0, 0, cho * 5, 7, 5);
						else if( choType==13 )	//13세트
							DrawImageClip(imgFont[13 /*13세트*/], p_nX, p_nY, 0, 0, cho * 5, 5, 5);
						else if( choType==14 )	//14세트
							DrawImageClip(imgFont[14 /*14세트*/], p_nX+1, p_nY, 0, 0, cho * 5, 8, 5);
						else if( choType==15 )	//15세트
							DrawImageClip(imgFont[15 /*15세트*/], p_nX, p_nY, 0, 0, cho * 5, 7, 5);
						else if( choType==16 )	//16세트
							DrawImageClip(imgFont[16 /*16세트*/], p_nX, p_nY, 0, 0, cho * 5, 6, 5);
					}
					else
					{
						switch( jung )
						{
						case 0:
						case 2:
						case 4:
						case 6:
						case 20:
							choType = 2;
							break;
					
						case 1:
						case 3:
						case 5:
						case 7:
							choType = 4;
							break;
					
						case 9:
						case 11:
						case 14:
						case 16:
						case 19:
							choType = 9;
							break;
			
						case 10:
						case 15:
							choType = 11;
							break;
			
						case 13:
						case 17:
							choType = 7;
							break;
			
						case 8:
						case 12:
						case 18:
							switch( cho )
							{
							case 5:
							case 16:
								jungOff = 1;
							}
							choType = 7;
						}
						if( choType==2 )	//2세트   
							DrawImageClip(imgFont[2], p_nX, p_nY, 0, 0, cho * 6, 7, 6);
						else if( choType==4 )
							DrawImageClip(imgFont[4/*4세트*/], p_nX, p_nY, 0, 0, cho * 6, 5, 6);
						else if( choType==7 )
							DrawImageClip(imgFont[7/*7세트*/], p_nX+1, p_nY, 0, 0, cho * 5, 9, 5);
						else if( choType==9 )
							DrawImageClip(imgFont[9/*9세트*/], p_nX, p_nY, 0, 0, cho * 5, 7, 5);
						else if( choType==11 )
							DrawImageClip(imgFont[11/*11세트*/], p_nX, p_nY, 0, 0, cho * 5, 7, 5);
					}
			
					// jungOff lowers the medial by one or two pixels only for initial rows 5 and
					// 16 with the medial groups that set it above.
					if( jungType==3 )	//3세트
						DrawImageClip(imgFont[20 /*jung3*/], p_nX, p_nY+jungOff, 0, 0, jung * 6, 10, 6);
					else 
						DrawImageClip(imgFont[19 /*jung1*/], p_nX, p_nY+jungOff, 0, 0, jung * 8, 10, 8);
					
					// The final consonant is drawn from strip 17 at (+1, +6). Its row is jong-1,
					// because a jong of 0 means there is no final and is handled in the other
					// branch.
					DrawImageClip(imgFont[17/*jong*/], p_nX+1, p_nY+6, 0, 0, (jong-1) * 5, 9, 5);
				}
				// Every character outside ASCII advances 10 pixels, the same width
				// GetImgStringWidth counts.
				p_nX += 10;
			}
		}
		
		// First restores the colour-alpha fields. The Paint's filter is then put back to the exact
		// object saved before drawing, which also brings back a gray filter if one was active.
		SetColorAlpha(coloralphacolor_backup, coloralpha_backup);
		mPaint.setColorFilter(colorfilter_backup);
	}

	/**
	 * Packs a code point into a 16-bit value with bit 15 set and the initial, medial and final
	 * indices in 5-bit fields, looked up through the table_uni_ arrays.
	 */
	short unicode_to_johap(int unicode){
		// Standard decomposition of the Hangul syllable block: index = code - 0xAC00, initial =
		// index / 588, medial = (index % 588) / 28, final = index % 28. For example, U+AC01 gives
		// 0, 0 and 1.
		int first = ((unicode-0xAC00) / 21/28);
		int second = (((unicode-0xAC00) % (21*28)) / 28);
		int third = ((unicode-0xAC00) % 28);
		
		int a;
		
		int johap_code = 0x8000;
		// Outside the syllable block, only the initial field is filled, from the matching
		// CharChoSung entry (left 0 if none matches), and the low bits are ORed with 0x0041.
		if(unicode<0xac00||unicode>0xd7a3) {
			for(int i=0;i<CharChoSung.length;i++) {
				if(CharChoSung[i] == unicode){
					a = (table_uni_cho[i])<<10;
					johap_code = johap_code | a;
				}
			}
			johap_code = johap_code | 0x0040 | 1;
		}
		else {
			a = (table_uni_cho[first])<<10;
			johap_code = johap_code | a;
			a = (table_uni_mid[second])<<5;
			johap_code = johap_code | a;
			a = (table_uni_jong[third]);
			johap_code = johap_code | a;	
		}
		
		
		return (short)johap_code;
	}
	
	/**
	 * Horizontal offset of a point at radius r and angle a in degrees, where 0 points up and
	 * angles grow clockwise on screen. For example, r = 50 and a = 30 give 64 * 50 >> 7 = 25.
	 * Negative angles stay negative after Java's % and return 0.
	 */
	public int GetArcX(int r, int a)
	{
		a = a % 360;
		return (a < 0 || a >= 360) ? 0 : (mSin[a] * r >> 7);
	}
	
	/**
	 * Negated so that angle 0 points up on a screen whose y grows downward. For example, r = 50
	 * and a = 30 give -(111 * 50 >> 7) = -43.
	 */
	public int GetArcY(int r, int a)
	{
		a = a % 360;
		return (a < 0 || a >= 360) ? 0 : -(mCos[a] * r >> 7);
	}
	
	private Activity mActivity;
	private Paint mPaint;
	private ColorFilter mOldColorFilter;
	private Xfermode mOldXfermode;
	private int mAlpha;
	private int mMaxAlpha;
	private Bitmap mBackBuffer;
	/**
	 * Scratch copy of the back buffer, indexed row * mWidth + column. Only the band read by a
	 * software draw holds valid data, and only during that call.
	 */
	private int[] mBackBufferPixels;
	private Canvas mBackCanvas;
	private Rect mClip;
	private int mWidth;
	private int mHeight;
	/**
	 * Set only by SetFontSize, so it keeps the width measured at the last font-size change.
	 */
	private int mUnicodeWidth; // 멀티바이트 1글자에 대한 폭 정보
	private float[] mTextWidths;
	/**
	 * Scratch text buffer: DrawText_ copies its input here, and SetFontSize writes its sample
	 * character here.
	 */
	private char[] mDrawText;
	/**
	 * Holds the characters of the line being laid out by DrawText_ until it is flushed through
	 * DrawString.
	 */
	private char[] stroneline;
	/**
	 * Scratch rectangles shared by measuring, clipped and scaled drawing, and Flush; any of these
	 * calls may overwrite them.
	 */
	private Rect mRect1;
	private Rect mRect2;
	private RectF mRectF1;
	private int mFlipH;
	private int mFlipV;
	private int mColorEffect;
	private int mColorGray;
	private int mRotateAngle;
	private int mColorAlpha;
	private int mColorAlphaColor;
	private int[] mSin;
	private int[] mCos;
	private WipiImageSet[] imgFont;
	private char[] mDrawImageText;
	private ColorMatrix mColorMatrix;
	private PorterDuffXfermode[] mPorterDuffXfermode;
	private RmAssets mRMA;
	private Paint.Style mBaseStyle;
	private final int mRmask = 0xFF0000;
	private final int mGmask = 0x00FF00;
	private final int mBmask = 0x0000FF;
	private final int mRshift = 16;
	private final int mGshift = 8;
	private final int mBshift = 0;
	private int mRealWidth;
	private int mRealHeight;

	/**
	 * Copies a region of the back buffer into a new image set. The region must lie inside the
	 * buffer, or Bitmap.createBitmap throws.
	 */
	public WipiImageSet CreateImageSet(int x, int y, int w, int h) {
		return new WipiImageSet(Bitmap.createBitmap(mBackBuffer, x, y, w, h));
	}
}
