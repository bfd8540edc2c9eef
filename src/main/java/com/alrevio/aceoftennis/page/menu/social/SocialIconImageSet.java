/*
 * Draws a button image with a background stretched over its whole box and an icon centred on it.
 * It uses the off pair of images while bPress is false and the on pair otherwise, then lets the
 * base class draw on top. Each of the four images may be null, in which case that layer is
 * skipped. The icon size comes from setIconOff.
 */
package com.alrevio.aceoftennis.page.menu.social;

import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;

import tools.BaseImageSet;

public class SocialIconImageSet extends BaseImageSet
{
	// param
	private final String		LOG_TAG					= "SocialIconImageSet";

	// resource
	private Gl2dImage			mBackImgOff;
	private Gl2dImage			mBackImgOn;
	private Gl2dImage			mIconImgOff;
	private Gl2dImage			mIconImgOn;
	
	// info
	private int					nIconOffW;
	private int					nIconOffH;
	private int					nIconOnW;
	private int					nIconOnH;
	
	//---------------------------------------------------------------------------------------------

	public SocialIconImageSet( Gl2dImage backImgOff, Gl2dImage backImgOn, Gl2dImage iconImgOff, Gl2dImage iconImgOn )
	{
		super();

		mBackImgOff = backImgOff;
		mBackImgOn = backImgOn;
		mIconImgOff = iconImgOff;
		mIconImgOn = iconImgOn;
	}

	//---------------------------------------------------------------------------------------------

	public void init( int x, int y, int w, int h, boolean zoom_type )
	{
		Set( x, y, w, h );
	}

	//---------------------------------------------------------------------------------------------

	public void Release()
	{
		// Drops the image references before the base release; Draw skips any layer whose image is
		// null.
		mBackImgOff = null;
		mBackImgOn = null;
		mIconImgOff = null;
		mIconImgOn = null;

		super.Release();
	}
	
	//---------------------------------------------------------------------------------------------

	public void setIconOff( int w, int h )
	{
		// Both states share one icon size; nothing else in this class sets the on size.
		nIconOffW = w;
		nIconOffH = h;
		nIconOnW = w;
		nIconOnH = h;
	}
	
	//---------------------------------------------------------------------------------------------

	public synchronized void Draw( Gl2dDraw gl2dDraw )
	{
		XYWHi worldXYWH = GetScreenXYWHi();
		
		if( bPress == false )
		{
			if( mBackImgOff != null ){
				gl2dDraw.DrawImageScale( mBackImgOff, worldXYWH.X, worldXYWH.Y, worldXYWH.W, worldXYWH.H, 0, 0.0f, 0.0f, 9999.0f, 9999.0f );
			}
			
			if( mIconImgOff != null ){
				// The icon is placed at the box centre (X+HalfW, Y+HalfH), with 48 as the sixth
				// argument where the background passes 0.
				gl2dDraw.DrawImageScale( mIconImgOff, worldXYWH.X + worldXYWH.HalfW, worldXYWH.Y + worldXYWH.HalfH, nIconOffW, nIconOffH, 48, 0.0f, 0.0f, 9999.0f, 9999.0f );
			}
		}else{
			if( mBackImgOn != null ){
				gl2dDraw.DrawImageScale( mBackImgOn, worldXYWH.X, worldXYWH.Y, worldXYWH.W, worldXYWH.H, 0, 0.0f, 0.0f, 9999.0f, 9999.0f );
			}
			
			if( mIconImgOn != null ){
				gl2dDraw.DrawImageScale( mIconImgOn, worldXYWH.X + worldXYWH.HalfW, worldXYWH.Y + worldXYWH.HalfH, nIconOnW, nIconOnH, 48, 0.0f, 0.0f, 9999.0f, 9999.0f );
			}
		}

		// The base class draws after the images, so its output appears on top.
		super.Draw( gl2dDraw );
	}

	//---------------------------------------------------------------------------------------------

}
