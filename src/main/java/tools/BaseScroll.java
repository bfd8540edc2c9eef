/*
 * Scrolls its children along one axis by setting the object's offset to the negated scroll
 * position. Touch tracks a press inside the area and moves the position by each drag delta.
 * SetScrollPos and MoveScrollPos clamp the position to 0..mScrollMax unless extra drag is on, and
 * they change nothing while the lock is set. With extra drag, Step eases an overshoot back toward
 * mScrollMin or mScrollMax after release. SetType picks the axis; with type 0, as left by init,
 * the position changes but no offset moves.
 */
package tools;

import com.solmerex.base.BaseObject;
import com.solmerex.base.TouchEvent;
import com.solmerex.wipi.WipiTools;

public class BaseScroll extends BaseObject {

	public final static int TYPE_VERTICAL  = 1;
	public final static int TYPE_HORIZONTAL  = 2;
	
	private final String LOG_TAG = "BaseScroll";
	
	private boolean bPressed;
	
	/**
	 * Scroll position in pixels; the offset is its negation truncated to int, so 120.7 gives an
	 * offset of -120.
	 */
	private float mScrollPos;
	private float mScrollSpeed;
	private int mType;
	
	private float mScrollMin;
	private float mScrollMax;
	
	private boolean bExtraDrag;
	private boolean bScrolling;
	private boolean bScrollLock; // 스크롤을 못하도록 설정
	
	public BaseScroll() {
	}
	
	public void init(){
		mType = 0;
		bExtraDrag = false;
		bScrollLock = false;
		initScrollPos();
	}
	
	public void initScrollPos(){
		mScrollPos = 0;
		mScrollSpeed = 0;
		bScrolling = false;
		bPressed = false;
		bScrollLock = false;
	}
	
	/////////////
	// Set Method
	////////////
	public void SetType(int type){
		mType = type;
	}
	
	public void SetDragType(boolean type){
		bExtraDrag = type;
	}
	
	public void SetScrollMin(int min){
		mScrollMin = min;
	}
	
	public void SetScrollMax(int max){
		mScrollMax = max;
	}
	
	public void SetScrollMinMax(int min,int max){
		mScrollMin = min;
		mScrollMax = max;
	}
	
	public void SetScrollSpeed(int speed){
		mScrollSpeed = speed;
	}
	
	/////////////
	// Get Method
	////////////
	public float GetScrollSpeed(){
		return mScrollSpeed;
	}
	
	/////////////
	// Public Method
	////////////
	public void setScrollLock(boolean state){
		bScrollLock = state;
	}
	
	public boolean getScrollLock(){
		return bScrollLock;
	}
	
	public void SetScrollPos(float pos){
		
		if(bScrollLock==false){
			mScrollPos = pos;
			if(bExtraDrag == false){
				// Without extra drag the lower clamp is 0, not mScrollMin; with max 500, a
				// position of 620 becomes 500 and -30 becomes 0.
				mScrollPos = WipiTools.MAX(mScrollPos,0.0F);
				mScrollPos = WipiTools.MIN(mScrollPos,mScrollMax);
			}
			if(mType==TYPE_VERTICAL){
				SetOffsetY((int)-mScrollPos);
			}else if(mType==TYPE_HORIZONTAL){
				SetOffsetX((int)-mScrollPos);
			}
		}
	}
	
	public void MoveScrollPos(float move){
		if(bScrollLock==false){
			GetScreenXYWHi();
			mScrollPos += move;
			if(bExtraDrag == false){
				mScrollPos = WipiTools.MAX(mScrollPos,0.0F);
				mScrollPos = WipiTools.MIN(mScrollPos,mScrollMax);
			}
			
			if(mType==TYPE_VERTICAL){
				SetOffsetY((int)-mScrollPos);
			}else if(mType==TYPE_HORIZONTAL){
				SetOffsetX((int)-mScrollPos);
			}
		}
	}
	
	public float GetScrollMax(){
		return mScrollMax;
	}
	
	public float GetScrollPos(){
		return mScrollPos;
	}
	
	synchronized public int Step() {
		// spring back into the min/max range after an extra drag
		if((bExtraDrag == true)&&(bScrolling == false)){
			// Each step closes a quarter of the remaining gap. From pos -40 with min 0 and speed
			// 0: move 0, speed 10; then pos -30, speed 7.5; then pos -22.5, and so on until the
			// speed drops below 1 and the position snaps to min. The first move uses the last drag
			// speed.
			if(mScrollPos <mScrollMin){
				MoveScrollPos(mScrollSpeed);
				mScrollSpeed = (mScrollMin - mScrollPos)/4;
				if(mScrollSpeed<1){
					SetScrollPos(mScrollMin);
					mScrollSpeed = 0;
				}
			}else if(mScrollPos >mScrollMax){
				MoveScrollPos(mScrollSpeed);
				mScrollSpeed = (mScrollMax - mScrollPos)/4;
				if(mScrollSpeed>-1){
					SetScrollPos(mScrollMax);
					mScrollSpeed = 0;
				}
			}
		}
		return super.Step();
	}
	
	public int Touch(TouchEvent te) {
		int touchret = super.Touch(te);
		
		// Only handles events no child consumed (-1). Action 0 starts a press only inside the
		// area, 1 ends the press and scrolling, and 2 scrolls while pressed. Every branch returns
		// -1.
		if(touchret == -1){
			if(te.mAction == 0){
				if(TouchCheck(te))	{
					bPressed = true;
					return -1;
				}
			}else if(te.mAction == 1){
				bPressed = false;
				bScrolling = false;
			}else if(te.mAction == 2){
				if(bPressed){
					bScrolling = true;
					if(mType==TYPE_VERTICAL)
						mScrollSpeed = te.mPrevY - te.mY;
					else if(mType==TYPE_HORIZONTAL)
						mScrollSpeed = te.mPrevX - te.mX;
					MoveScrollPos(mScrollSpeed);
					return -1;
				}
			}
			return -1;
		}
		return touchret;
	}
}
