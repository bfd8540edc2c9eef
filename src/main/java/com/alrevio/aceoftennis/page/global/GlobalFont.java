/*
 * Loads the game's font from the assets once and hands out either it or the system default.
 */
package com.alrevio.aceoftennis.page.global;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The two fonts text is drawn in: the system font (player names from any country) and the
 * game's own font, which is the one set on the drawer at start.
 */
public class GlobalFont
{
	public static final String BASIC_FONT_FILE = "NanumGothic.ttf";
	
	private static Typeface mBasicFont = null;
	
	public static void init(Context context)
	{
		// Loaded only once; later init calls keep the first Typeface.
		if(mBasicFont == null)
			mBasicFont = Typeface.createFromAsset(context.getAssets(), BASIC_FONT_FILE);
	}
	
	public static void destory()
	{
		mBasicFont = null;
	}
	
	public static Typeface getDefaultFont()
	{
		return Typeface.DEFAULT;
	}
	
	public static Typeface getBasicFont()
	{
		// Null before init and after destory.
		return mBasicFont;
	}
}
