package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;

/**
 * Scrollable multi-line text; an optional icon list is owned and released here.
 */
public class TextArea extends StringObject
{
	IconImageList pList;
	
	public TextArea(	float x, float y,
						float w, float h,
						String text,
						int anchor,
						int color,
						int fontsize)
	{
		Set(x, y, w, h, text, anchor, color, fontsize);
	}

	public TextArea(	float x, float y,
						float w, float h,
						String text,
						int anchor,
						int color,
						int fontsize,
						IconImageList list)
	{
		Set(x, y, w, h, text, anchor, color, fontsize);

		pList = list;
	}
	
	@Override
	public void Release()
	{
		if (pList != null)
		{
			pList.release();
			pList = null;
		}
		super.Release();
	}

	/**
	 * 	Text Area Dynamic Draw(스크롤이 가능한 텍스트이다)
	 */
	@Override
	public void DynamicDraw(Gl2dDraw gl2ddraw)
	{
		if (GetVisible())
		{
			super.DynamicDraw(gl2ddraw);
			int fontsizeprev = gl2ddraw.GetFontSize();
			gl2ddraw.SetFontSize(mFontSize);

			XYWHi xywh = GetScreenXYWHi();
			int x = xywh.X;
			int y = xywh.Y;
			int w = xywh.W;
			int h = xywh.H;

			// text top, bottom position check
			int textheight = 0;
			
			// not use icon
			if(pList == null)
				textheight = gl2ddraw.GetTextHeight(mText, w, 9999999.0f, 0, 0);		// get total height of text
			else
				textheight = gl2ddraw.GetTextHeight(mText, w, 9999999.0f, 0, 0, pList);		// get total height of text

			SetScrollMax(textheight - h);		// set scroll max height

			// save clip before intersect clip
			float clipx = gl2ddraw.mClipX, clipy = gl2ddraw.mClipY, clipw = gl2ddraw.mClipW, cliph = gl2ddraw.mClipH;
			
			gl2ddraw.IntersectClip(x, y, w, h);
			gl2ddraw.SetColor(mColor);
			// Text is shifted up by the scroll position, and the height passed grows with it so
			// lines reaching the visible bottom are still drawn.
			gl2ddraw.DrawText(mText, x, y - (int)(GetScrollPos()), mAnchor, w, (int)GetScrollPos() + h, 0, 0, pList);

			// restore clip
			gl2ddraw.SetClip(clipx, clipy, clipw, cliph);
			
			gl2ddraw.SetFontSize(fontsizeprev);
		}
	}
}
