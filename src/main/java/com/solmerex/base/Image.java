/*
 * Draws an image stretched over the object's screen box. When a shadow distance is set, a copy
 * offset by that distance is drawn first with colour multiply 0.
 */
package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;

public class Image extends DynamicObject {
	
	private Gl2dImage mImage;
	private float mShadowDistance;
	
	/**
	 * Loads the image to learn its size, then centres a box of that size on (px, py). A 64x32
	 * image at (100,100) gives the box (68, 84, 64, 32).
	 */
	public Image( Gl2dImage img , float px , float py ) {
		super(px, py, 1, 1);
		mImage = img;
		img.Load();
		Set( px - img.mWidth/2 , py - img.mHeight/2 , img.mWidth , img.mHeight );
	}
	
	public Image( Gl2dImage img , float px , float py , float mag ) {
		super(px, py, 1, 1);
		mImage = img;
		img.Load();
		// mag scales both sides before centring, so a mag of 2 doubles the box around the same
		// centre.
		float w = img.mWidth * mag;
		float h = img.mHeight * mag;
		Set( px - w/2 , py - h/2 , w , h );
	}
	
	/**
	 * This form does not load the image and uses the given box as it is.
	 */
	public Image( Gl2dImage img , float x , float y , float w , float h ) {
		super(x, y, w, h);
		mImage = img;
	}
	
	public void SetShadow( float distance ) {
		mShadowDistance = distance;
	}
	
	public void ResetShadow() {
		mShadowDistance = 0;
	}

	public void DynamicDraw(Gl2dDraw d) {
		XYWH pos = GetScreenXYWH();
		if ( mShadowDistance != 0 ) {
			// The current colour multiply is saved and restored so the shadow pass doesn't tint
			// the main draw.
			int c = d.GetColorMultiply();
			d.SetColorMultiply(0);
			d.DrawImageScale(mImage, pos.X + mShadowDistance , pos.Y + mShadowDistance , pos.W , pos.H , 0, 0, 0,
					100000000.f, 100000000.f);
			d.SetColorMultiply(c);
		}
		d.DrawImageScale(mImage, pos.X , pos.Y , pos.W , pos.H , 0, 0, 0,
				100000000.f, 100000000.f);
		super.DynamicDraw(d);
	}
	
	public void Release() {
		mImage = null;
		super.Release();
	}
	
	public void ClearGl2dImage() {
		if ( mImage != null ) {
			mImage.Clear();
		}
		super.ClearGl2dImage();
	}
}
