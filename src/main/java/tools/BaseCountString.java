/*
 * Shows a count as a label formatted "(count/max)" in one child string area, which is found again
 * by its user data id. changeCountString rebuilds the text with the max given at construction, so
 * count 3 and max 10 give "(3/10)".
 */
package tools;

import com.solmerex.base.BaseObject;

public class BaseCountString extends BaseObject
{
	private final String LOG_TAG = "BaseCountString";
	private final int CHILD_COUNTSTRING = 1001;
	private int mMax;

	public BaseCountString(int x, int y, int w, int h, int count, int max,
			int font_size, int color) {
		super(x, y, w, h);
		mMax = max;

		BaseStringArea mStrArea = new BaseStringArea(0, 0, w, h,
				getStringCount(count,max), 17, font_size, color);

		AddChild(mStrArea);
		mStrArea.SetUserData(CHILD_COUNTSTRING);
	}
	


	public BaseString getStringCount(int count, int max) {
		BaseString mStr = new BaseString();
		mStr.strcat("(");
		mStr.strcat(count);
		mStr.strcat("/");
		mStr.strcat(max);
		mStr.strcat(")");
		return mStr;
	}
	
	/**
	 * Count-only form, giving "(count)"; changeCountString does not use it.
	 */
	public BaseString getStringCount(int count)
	{
		BaseString mStr = new BaseString();
		mStr.strcat("(");
		mStr.strcat(count);
		mStr.strcat(")");
		return mStr;
	}

	public void changeCountString(int count)
	{
		// Does nothing if the string area child is not found by its id.
		if(GetChild(CHILD_COUNTSTRING) != null)
			((BaseStringArea)GetChild(CHILD_COUNTSTRING)).setBaseString(getStringCount(count,mMax));;
	}
	

}
