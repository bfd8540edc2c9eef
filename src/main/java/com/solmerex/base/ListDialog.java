package com.solmerex.base;

public class ListDialog extends Dialog implements ObjectListListener
{
	ObjectList	mObjectList;

	int					mSelectedItemIdx;

	/**
	 * Builds its own list 30 pixels narrower and 110 shorter than w by h, with rows 50 high, and
	 * starts with no selection (-1).
	 */
	public ListDialog(int w, int h, int type)
	{
		mObjectList = new ObjectList(0, 0, w - 30, h - 30 - 80, 50);
		mObjectList.SetListener(this);
		Set(null, mObjectList, type);
		mSelectedItemIdx = -1;
	}

	public ListDialog(ObjectList objectlist, int type)
	{
		objectlist.SetListener(this);
		Set(null, objectlist, type);
		mSelectedItemIdx = -1;
	}
	
	public void Add(String text, int data)
	{
		if(mObjectList != null)
		{
			final XYWHi xywh = GetScreenXYWHi();
			// The row takes the dialog's screen width; its height of 60 is replaced by the list's
			// row height when the list lays out its rows again.
			mObjectList.AddItem(new TextLine(0, 0, xywh.W, 60, text, 36, 0, 20));
		};
	}
	
	public void Release()
	{
		mObjectList = null;
		super.Release();
	}

	public void onListTouch(ObjectList objectlist, int idx, BaseObject item)
	{
		mSelectedItemIdx = idx;
	}

	public void onButtonTouch(Button button)
	{
		// Button data 1 reaches the listener even with no selection; any other button first needs
		// a selected row, else an OK popup is shown; with no listener the dialog releases itself.
		if(button.GetUserData() == 1)
		{
			if(mDialogListener != null)
			{
				mDialogListener.onDialogButtonTouch(this, button.GetUserData(), mSelectedItemIdx);
			}
			else
			{
				Release();
			};
		}
		else
		{
			if(mSelectedItemIdx == -1)
			{
				AddPopupChild(new Dialog("OK", 0));
			}
			else if(mDialogListener != null)
			{
				mDialogListener.onDialogButtonTouch(this, button.GetUserData(), mSelectedItemIdx);
			}
			else
			{
				Release();
			};
		};
	}
}
