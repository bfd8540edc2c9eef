/*
 * A scrolling list of fixed-height rows kept in an array that grows by one slot as needed, with
 * one highlighted selection. AddItem and DeleteItem change the array and count, then Refresh
 * re-attaches every row as a child at y = row height times index, so child order and position
 * follow the array. SelectItem clears all row backgrounds and tints the chosen one, and Touch maps
 * a press to a row and tells the listener.
 */
package com.solmerex.base;

import com.solmerex.wipi.WipiTools;

public class ObjectList extends ScrollObject
{		
	private int						mSelectedItemIdx;
	private int						mItemCount;
	private int						mObjectHeight;

	private BaseObject[]			mItem;
	private ObjectListListener	mObjectListListener;
	
	public ObjectList(int x, int y, int w, int h, int objecthiehgt)
	{
		super.Set(x, y, w, h);
		SetLimitArea(true);

		mObjectHeight = objecthiehgt;
		mSelectedItemIdx = -1;
	}

	public int AddItem(BaseObject item)
	{
		if(mItem == null)
		{
			mItem = new BaseObject[1];
		}
		else if(mItem.length <= mItemCount)
		{
			BaseObject[] itemlist = mItem;
			mItem = new BaseObject[mItemCount + 1];
			for(int i = 0 ; i < itemlist.length ; ++i)
			{
				mItem[i] = itemlist[i];
			}
		}
		mItem[mItemCount] = item;
		mItemCount++;
		
		// A selection index set before its row existed gets highlighted once that row arrives.
		if((mItemCount - 1) == GetSelectedItemIdx())
		{
			SelectItem(mItemCount - 1);
		}
		
		// The scroll range is the rows' total height minus the visible height, e.g. 5 rows of 50
		// in a 200-high view give 50; it is negative when the rows fit.
		SetScrollMax(mItemCount * mObjectHeight - GetScreenH());
		
		Refresh();

		return mItemCount - 1;
	}

	public void DeleteItem(int idx)
	{
		if(mItem == null || idx < 0 || idx >= mItemCount)
		{
			return;
		};

		// The selection is moved back when it falls past the new end or lies after idx, so it
		// follows the items that shift down.
		mItem[idx].Release();
		mItemCount--;
		if(mSelectedItemIdx > idx || mSelectedItemIdx >= mItemCount)
		{
			mSelectedItemIdx--;
		};

		for(int i = idx ; i < mItemCount ; ++i)
		{
			mItem[i] = mItem[i + 1];
		};

		// The shift leaves the old last item in two slots, so the freed end slot is cleared; the
		// array keeps its length for later adds.
		mItem[mItemCount] = null;

		if(mSelectedItemIdx > -1)
		{
			SelectItem(mSelectedItemIdx);
		};

		Refresh();
	}
	
	public void DeleteItemAll()
	{
		// The selection index is left as is; GetSelectedItemIdx reports -1 while it is at or past
		// the count.
		mItemCount = 0;
		
		if(mItem == null)
		{
			return;
		};
		
		for(int i = 0 ; i < mItem.length ; ++i)
		{
			if(mItem[i] != null)
			{
				mItem[i].Release();
				mItem[i] = null;
			};
		};
		
		Refresh();
	}

	public BaseObject GetItem(int idx)
	{
		if(mItem == null || idx < 0 || idx >= mItemCount)
		{
			return null;
		};
		
		return mItem[idx];
	}

	public int GetItemCount()
	{
		if(mItem == null)
		{
			return 0;
		};

		int count = 0;
		for(int i = 0 ; i < mItem.length ; ++i)
		{
			if(mItem[i] != null)
			{
				count++;
			};
		};

		return count;
	}

	public void SelectItem(int idx)
	{
		if(idx >= mItemCount)
		{
			idx = mItemCount-1;
		};

		if(idx < 0)
		{
			idx = -1;
		};
		
		for(int i = 0 ; i < mItemCount ; ++i)
		{
			mItem[i].SetBackColor(0xFFFFFFFF, 0);
		};

		if(idx != -1)
		{
			mItem[idx].SetBackColor(0x88FFFF, 255);
		};

		mSelectedItemIdx = idx;
	}

	public int GetSelectedItemIdx()
	{
		return mSelectedItemIdx >= mItemCount ? -1 : mSelectedItemIdx; 
	}

	public void Refresh()
	{
		int i;
		for(i = 0 ; i < mItemCount ; ++i)
		{
			// Every row is detached before any is re-added, so the children end up in array order.
			NullChild(mItem[i]);
		};

		for(i = 0 ; i < mItemCount ; ++i)
		{
			mItem[i].Set(0, mObjectHeight * i, mItem[i].GetScreenW(), mObjectHeight);
			super.AddChild(mItem[i]);
		};
	}

	public void Release()
	{
		mItemCount = 0;
		mObjectListListener = null;
		mItem = null;
		super.Release();
	}

	public int Touch(TouchEvent te)
	{	
		if(TouchCheck(te) == false)
		{
			return -1;
		};

		// A child that handles the touch takes precedence over row selection.
		int touchret = super.Touch(te);
		if(touchret != -1)
		{
			return touchret;
		};

		XYWHi xywh = GetScreenXYWHi();
		
		int scrollpos = (int)GetScrollPos();		
		for(int i = 0 ; i < mItemCount ; ++i)
		{
			if(te.mAction == 0)
			{
				int x = xywh.X;
				// Row tops are shifted up by the scroll offset: with rows of 50 and scroll 30, row
				// 2 starts 70 below the list's top.
				int y = xywh.Y + mObjectHeight * i - scrollpos;
				if(WipiTools.HitCheck(te.mX, te.mY, 0, 1, 1, 1, x, y, 0, xywh.W, mObjectHeight, 1))
				{
					SelectItem(i);

					if(mObjectListListener != null)
					{
						mObjectListListener.onListTouch(this, i, mItem[i]);
					};
					return 0;
				};
			};
		};
		
		return -1;
	}
	
	public void SetListener(ObjectListListener listener)
	{
		mObjectListListener = listener;
	}
}
