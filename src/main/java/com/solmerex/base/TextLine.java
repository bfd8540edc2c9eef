/*
 * Draws one line of text at a point set by anchor flags inside its box, in its own colour and font
 * size.
 */
package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;

public class TextLine extends StringObject
{
	public TextLine(	float x, float y,
						float w, float h,
						String text,
						int anchor,
						int color,
						int fontsize)
	{
		Set(x, y, w, h, text, anchor, color, fontsize);
	}

	@Override
	public void Draw(Gl2dDraw gl2ddraw)
	{
		if (GetVisible())
		{
			super.Draw(gl2ddraw);
			// The previous font size is saved and restored at the end so this draw leaves it
			// unchanged.
			int fontsizeprev = gl2ddraw.GetFontSize();
			gl2ddraw.SetFontSize(mFontSize);

			XYWHi xywh = GetScreenXYWHi();
			int x = xywh.X;
			int y = xywh.Y;
			// move the anchor point inside the box according to the anchor flags
			if ((mAnchor & 0x10) == 0x10)
				x += xywh.W/2;
			// Flags add up: with width 100 and both 0x10 and 8 set, x moves by 150.
			if ((mAnchor & 8) == 8)
				x += xywh.W;
			if ((mAnchor & 0x20) == 0x20)
				y += xywh.H/2;
			if ((mAnchor & 2) == 2)
				y += xywh.H;
			
			gl2ddraw.SetColor(mColor);
			gl2ddraw.DrawString(mText, x, y, mAnchor);

			gl2ddraw.SetFontSize(fontsizeprev);
		}
	}
}
