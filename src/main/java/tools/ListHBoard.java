/*
 * Units take their slots in the order they are added. Each slot lies mUnitW plus mGapX to the
 * right of the one before, at the fixed mUnitDY. SetUnit must come before AddUnit, because each
 * unit is placed with the values current when it is added, and a later SetUnit moves no existing
 * unit.
 */
package tools;

/**
 * Horizontal drag-scroll list of ListUnits, laid out as ListVBoard but from left to right.
 */
public class ListHBoard extends BaseScroll {
	
	private int mUnitW, mUnitH;
	private int mUnitDX, mUnitDY;
	private int mGapX, mGapY;
	private int mUnitCount;
	
	public ListHBoard(int x, int y, int w, int h) {
		Set(x, y, w, h);
		init();
		SetType(TYPE_HORIZONTAL);
		SetLimitArea(true);
	}
	
	public void SetUnit(int unitW, int unitH, int dx, int dy, int gapX, int gapY) {
		mUnitW = unitW;
		mUnitH = unitH;
		mUnitDX = dx;
		mUnitDY = dy;
		mGapX = gapX;
		mGapY = gapY;
	}
	
	private int getUnitX(int index) {
		return mUnitDX + index * (mUnitW + mGapX);
	}
	
	public void AddUnit(ListUnit unit) {
		AddChild(unit);
		unit.SetUserData(mUnitCount + 1);
		unit.SetUnit(getUnitX(mUnitCount), mUnitDY, mUnitW, mUnitH);
		mUnitCount++;
		setScrollRange();
	}
	
	/**
	 * Releases every unit and scrolls back to the start.
	 */
	public void deleteAllUnit() {
		DeleteChild();
		mUnitCount = 0;
		setScrollRange();
		SetScrollPos(0);
	}
	
	public void releaseChild() {
		deleteAllUnit();
	}
	
	private void setScrollRange() {
		// The first term minus the gap is the right edge of the last unit. For example, dx 10,
		// width 100, gap 20, five units and a board width of 400: 610 - 20 - 400 gives a maximum
		// of 190. With no units the value is negative and becomes 0.
		int max = getUnitX(mUnitCount) - mGapX - (int)GetXYWH().W;
		SetScrollMinMax(0, (max > 0) ? max : 0);
	}
	
	public int GetScrollPosByIndex() {
		// Ignores mUnitDX: with the 120-pixel pitch, a position of 250 gives index 2.
		return (int)(GetScrollPos() / (mUnitW + mGapX));
	}
	
	public void setScrollPosByIndex(int index) {
		float pos = index * (mUnitW + mGapX);
		if(pos > GetScrollMax())
			pos = GetScrollMax();
		if(pos < 0)
			pos = 0;
		SetScrollPos(pos);
	}
}
