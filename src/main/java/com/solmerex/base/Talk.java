/*
 * Shows a string one page at a time inside the object's box and tells a listener as pages change.
 * Draw keeps the last drawing context and counts pages on its first call. Touch needs both, so
 * touches before the first Draw are ignored. Each touch-down moves to the next page and passes
 * that page's character code to the listener, or reports the end on the last page.
 */
package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;

public class Talk extends BaseObject
{
	private TalkListener mListener;
	private IconImageList mIconImageList;
	private String mStr;
	private int mPage, mTotalPage;
	private int mAnchor, mFontColor, mFontSize, mLineGap;
	private Gl2dDraw mGl2dDraw;

	public Talk(float x, float y, float w, float h, String str, int anchor, int fontcolor, int fontsize, int linegap, IconImageList iconimagelist, TalkListener listener)
	{
		super(x, y, w, h);

		mStr = str;
		mAnchor = anchor;
		mFontColor = fontcolor;
		mFontSize = fontsize;
		mLineGap = linegap;
		mIconImageList = iconimagelist;
		mListener = listener;

		mPage = 0;
		// -1 marks the page count as not computed yet; Draw fills it in once.
		mTotalPage = -1;
		mGl2dDraw = null;

		if (mStr != null)
		{
			// A leading '|' carries a two-digit code in characters 1 and 2, so "|07..." sends 7 as
			// the first page's character.
			if (mStr.charAt(0) == '|' && mListener != null)		// start character
				mListener.onTalkChara(Integer.parseInt(mStr.substring(1, 3)));
		}
	}

	@Override
	public void Release()
	{
		mStr = null;
		mListener = null;
		if (mIconImageList != null)
		{
			mIconImageList.release();
			mIconImageList = null;
		}
		super.Release();
	}

	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw)
	{
		XYWH xywh = GetScreenXYWH();
		mGl2dDraw = gl2ddraw;

		float x = xywh.X;
		float y = xywh.Y;
		float w = xywh.W;
		float h = xywh.H;

		// draw text
		gl2ddraw.SetColor(mFontColor);
		gl2ddraw.SetFontSize(mFontSize);
		// set line gap
		gl2ddraw.SetDrawTextLineGap(mLineGap);

		if (mTotalPage == -1)		// init
			mTotalPage = gl2ddraw.GetTextPage(mStr, w, h, 0, mIconImageList);		// get total page

		gl2ddraw.DrawText(mStr, x, y, mAnchor, w, h, mPage, 0, mIconImageList);

		// set line gap
		gl2ddraw.SetDrawTextLineGap(0);

		super.Draw(gl2ddraw);
	}

	@Override
	public int Touch(TouchEvent te)
	{
		if (te.mAction == 0)		// down
		{
			if (mTotalPage != -1)		// initialized
			{
				if (NextPage())
				{
					if (mGl2dDraw != null)
					{
						XYWH xywh = GetScreenXYWH();
						float w = xywh.W;
						float h = xywh.H;
						if (mListener != null)
						{
							// The same font size and line gap as Draw are set so GetTextChara
							// measures pages the same way; the gap is reset to 0 afterwards, as
							// Draw does.
							mGl2dDraw.SetFontSize(mFontSize);
							mGl2dDraw.SetDrawTextLineGap(mLineGap);
							mListener.onTalkChara(mGl2dDraw.GetTextChara(mStr, w, h, mPage, 0, mIconImageList));		// current page character listener
							mGl2dDraw.SetDrawTextLineGap(0);
						}
					}
				}
				else
				{
					if (mListener != null)
					{
						mListener.onTalkEnd(this);			// end talk listener
					}
				}
			}
		}
		return 0;
	}

	public boolean NextPage()
	{
		// Pages run from 0 to mTotalPage-1: with 3 pages, page 2 returns false and Touch ends the
		// talk.
		if (mPage >= mTotalPage - 1)
			return false;
		mPage++;
		return true;
	}
}
