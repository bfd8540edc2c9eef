/*
 * A chain of pages in which NextPage shows a new page under the same parent and hides this one,
 * and PrevPage reshows the previous page and releases the current one.
 */
package com.solmerex.base;

public class PageObject extends BaseObject
{
	private PageObject	mPrevPage;
	private PageObject	mNextPage;

	public PageObject(int x, int y, int w, int h)
	{
		super(x, y, w, h);
		mPrevPage = null;
		mNextPage = null;
	}

	public void NextPage(PageObject next)
	{
		if(GetParent() != null)
		{
			GetParent().AddChild(next);
		};
		
		mNextPage = next;
		next.SetPrevPage(this);
		
		SetVisible(false);
		next.SetVisible(true);
	}

	public void PrevPage()
	{
		mPrevPage.SetVisible(true);
		Release();
	}

	protected void SetPrevPage(PageObject prev)
	{
		mPrevPage = prev;
	}

	public void Release()
	{
		mPrevPage = null;
		mNextPage = null;
		super.Release();
	}
}
