/*
 * Keeps a single column, since getUnitX ignores the index. User data is the slot number from 1,
 * and delUnit renumbers the user data to keep it dense. Every add or delete recomputes the scroll
 * range from the unit count. Positions change only on add, or on delete while bAutoArrange is set.
 */
package tools;

/**
 * Vertical drag-scroll list of ListUnits. SetUnit gives the slot size, the offset of the first slot
 * and the gaps between slots; AddUnit puts the unit into the next slot and gives it the user data
 * index+1. The scroll range is the height of the slots beyond the board's own height.
 */
public class ListVBoard extends BaseScroll {
	
	private int mUnitW, mUnitH;
	private int mUnitDX, mUnitDY;
	private int mGapX, mGapY;
	private int mUnitCount;
	/**
	 * When set, delUnit moves the units below the deleted one up to close the gap.
	 */
	private boolean bAutoArrange;
	
	public ListVBoard(int x, int y, int w, int h) {
		Set(x, y, w, h);
		init();
		SetType(TYPE_VERTICAL);
		SetLimitArea(true);
		// On by default, so deletes close their gap unless setAutoArrange(false) is called.
		bAutoArrange = true;
	}
	
	public void SetUnit(int unitW, int unitH, int dx, int dy, int gapX, int gapY) {
		mUnitW = unitW;
		mUnitH = unitH;
		mUnitDX = dx;
		mUnitDY = dy;
		mGapX = gapX;
		mGapY = gapY;
	}
	
	public void setAutoArrange(boolean state) {
		bAutoArrange = state;
	}
	
	public int getUnitX(int index) {
		return mUnitDX;
	}
	
	public int getUnitY(int index) {
		return mUnitDY + index * (mUnitH + mGapY);
	}
	
	public int getUnitW() {
		return mUnitW;
	}
	
	public int getUnitH() {
		return mUnitH;
	}
	
	public void AddUnit(ListUnit unit) {
		AddUnit(unit, getUnitX(mUnitCount), getUnitY(mUnitCount), mUnitW, mUnitH);
	}
	
	/**
	 * Adds the unit at the given place, for units that then slide into their slot.
	 */
	public void AddUnit(ListUnit unit, int x, int y, int w, int h) {
		AddChild(unit);
		// Counted as a slot even when it is placed elsewhere by the five-argument form, so user
		// data and the scroll range still follow the count.
		mUnitCount++;
		unit.SetUserData(mUnitCount);
		unit.SetUnit(x, y, w, h);
		setScrollRange();
	}
	
	/**
	 * Releases the unit with this user data; the units after it take the index one lower.
	 */
	public void delUnit(int userData) {
		ListUnit unit = (ListUnit)GetChild(userData);
		if(unit == null)
			return;
		unit.Release();
		// Runs over the old count before it is decremented. Example: four units, delete 2; unit 3
		// gets user data 2 at getUnitY(1), and unit 4 gets user data 3 at getUnitY(2). X, W and H
		// stay as they are.
		for(int i = userData + 1; i <= mUnitCount; i++) {
			ListUnit next = (ListUnit)GetChild(i);
			if(next != null) {
				next.SetUserData(i - 1);
				// After renumbering, user data i-1 is index i-2, which is why that slot is taken.
				if(bAutoArrange)
					next.Set(next.GetXYWH().X, getUnitY(i - 2), next.GetXYWH().W, next.GetXYWH().H);
			}
		}
		mUnitCount--;
		setScrollRange();
	}
	
	private void setScrollRange() {
		// For example, dy 0, height 80, gap 10, ten units and a board height of 500: 900 - 10 -
		// 500 gives a maximum of 390.
		int max = getUnitY(mUnitCount) - mGapY - (int)GetXYWH().H;
		SetScrollMinMax(0, (max > 0) ? max : 0);
	}
	
	/**
	 * Index of the first unit in view.
	 */
	public int GetScrollPosByIndex() {
		// Ignores mUnitDY; it divides the position by the 90-pixel pitch of the example above.
		return (int)(GetScrollPos() / (mUnitH + mGapY));
	}
	
	/**
	 * Scrolls unit index to the top, within the scroll range.
	 */
	public void setScrollPosByIndex(int index) {
		float pos = index * (mUnitH + mGapY);
		if(pos > GetScrollMax())
			pos = GetScrollMax();
		if(pos < 0)
			pos = 0;
		SetScrollPos(pos);
	}
}
