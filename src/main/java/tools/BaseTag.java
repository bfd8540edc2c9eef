/*
 * Lays out a row of tabs (BaseTagSet children) from left to right and reports which one is tapped.
 * SetTagCount must come before the first AddTag, because the array is sized from TagCount on the
 * first add. Each AddTag fills the next slot at an x equal to the summed widths of the earlier
 * tabs. Touch records the tab under the press and calls OnTag only when the release lands on that
 * same tab. SelectTag turns one tab on and every other off, while SelectTags only turns one on.
 */
package tools;

import com.solmerex.base.BaseObject;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;

public class BaseTag extends BaseObject {
	
	private final String LOG_TAG = "BaseTag";
	
	private final int FONT_SIZE = 35;
	private final int TAG_ON = 0;
	private final int TAG_OFF = 1;
	
	/**
	 * Index of the tab under the last press, or -1 when the press hit the row but no single tab.
	 */
	private int TouchTag;
	private int TagIndex;
	private int TagCount;
	private boolean bPressed;
	private BaseTagSet mTag[];
	private BaseTagListener mListener;
	
	public BaseTag(int x,int y,int w,int h) {
		super();

		Set(x, y, w, h);
		TouchTag = 0;
		TagIndex = 0;
	}
	
	public void Release() {
		
		mListener = null;
		
		if(mTag!=null){
			for(int i=0;i<mTag.length;i++){
				mTag[i].Release();
				mTag[i] = null;
			}
			mTag = null;
		}
		super.Release();
	}
	
	public void SetTagString(int nTag, String str){
		mTag[nTag].SetTagString(str);
	}
	
	public void SetTagCount(int cnt){
		TagCount = cnt;
	}
	
	public int GetTagCount(){
		return TagCount;
	}
	
	public void SetListener(BaseTagListener listener){
		mListener = listener;
	}
	
	public void AddTag(BaseTagSet tag){
		AddTag(tag,getTagX(TagIndex),getTagY(TagIndex));
	}
	
	public void AddTag(BaseTagSet tag,int x, int y){

		// Allocated once with TagCount slots; a count of 0, or more adds than the count, throws
		// ArrayIndexOutOfBoundsException.
		if(mTag==null) mTag = new BaseTagSet[TagCount];
		
		mTag[TagIndex] = tag;
		mTag[TagIndex].Set(x, y);
		AddChild(mTag[TagIndex]);

		TagIndex++;
	}
	
	public BaseTagSet getTag(int index){
		return mTag[index];
	}
	
	public void SelectTag(int idx){
		if(mTag!=null){
			for(int i=0; i<mTag.length;i++ ){
				if(i==idx){
					mTag[i].SetOn();
				}else{
					mTag[i].SetOff();
				}
			}
		}
	}
	
	public void SelectTags(int idx){
		if(mTag!=null){
			for(int i=0; i<mTag.length;i++ ){
				if(i==idx){
					mTag[i].SetOn();
					return;
				}
			}
		}
	}
	
	private int getTagScreenX(int index){
		int result = 0;
		XYWHi xywh = this.GetScreenXYWHi();
		if(index==0){
			result = xywh.X;
		}else{
			result = xywh.X + getTagX(index);
		}
		return result;
	}
	
	private int getTagScreenY(int index){
		int result = 0;
		XYWHi xywh = this.GetScreenXYWHi();
		if(index==0){
			result = xywh.Y;
		}else{
			result = xywh.Y;
		}
		return result;
	}
	
	/**
	 * Sums the widths of the earlier tabs; with widths 80, 120 and 100, index 2 starts at x 200.
	 */
	private int getTagX(int index){
		int result = 0;
		if(index==0){
			result = 0;
		}else{
			if(mTag!=null){
				for(int i=0;i<index;i++){
					result += mTag[i].GetW();
				}
			}
		}
		return result;
	}
	
	private int getTagY(int index){
		return 0;
	}
	
	private int getTagW(int index){
		int result = 0;
		if(mTag!=null){
			result = mTag[index].GetW();
		}
		return result;
	}
	
	private int getTagH(int index){
		int result = 0;
		if(mTag!=null){
			result = mTag[index].GetH();
		}
		return result;
	}
	
	private int getTouchTagIndex(TouchEvent te){
		int result = -1;
		// Scans up to TagCount, so every slot below that count must already hold a tab.
		for(int i=0;i<TagCount;i++){
			if(mTag[i].TouchCheck(te)){
				result = i;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Needs at least one AddTag, since it reads every slot of mTag.
	 */
	public boolean TouchCheck(TouchEvent te){
		for(int i=0;i<mTag.length;i++){
			if(mTag[i].TouchCheck(te)){
				return true;
			}
		}
		return false;
	}
	
	public int Touch(TouchEvent te) {
		int touchret = super.Touch(te);
		
		if(touchret == -1){
			// Returns 0 when a press or a matching release is handled here, and -1 otherwise, so a
			// parent can keep passing the event on.
			if(te.mAction == 0){
				if(TouchCheck(te))	{
					bPressed = true;
					TouchTag = getTouchTagIndex(te);
					return 0;
				}
				bPressed = false;
			}else if(te.mAction == 1){
				// fire only when released on the same tag that was pressed
				if(TouchCheck(te) && bPressed && TouchTag != -1 && getTouchTagIndex(te) == TouchTag){
					// The listener receives the index of the tab, in the order tabs were added.
					if(mListener!=null) mListener.OnTag(this, TouchTag);
					bPressed = false;
					return 0;
				}
				bPressed = false;
			}
			return -1;
		}
		return touchret;
	}
}
