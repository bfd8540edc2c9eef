/*
 * Keeps a tree of screen objects, each holding a position and size relative to its parent, a
 * growable child array and flags for visibility, touch and clipping. Screen coordinates come from
 * walking up the parent chain and adding each parent's position and offset. Step, Draw, Touch,
 * BackPress, pause/resume and size-change calls all recurse from a root through the children, and
 * Step also drops children that were released in the meantime. Popup children marked "must touch"
 * raise a lock count on their parent, and while any lock in a subtree is positive, touch and
 * back-press input go only to the popup branch. After Release most accessors return zero, false or
 * null.
 */
package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;

public class BaseObject {

	/**
	 * Set only by Release and never cleared. Nearly every method checks it first, and parents read
	 * it directly on their children.
	 */
	public boolean mIsBaseObjectReleased = false;
	
	//순차적으로 아이디 부여 1부터시작
	private static int SYSTEMID = 1;	
	
	private int mSystemId;		//자기고유값
	
	private BaseObject	mParent;	//부모 객체
	/**
	 * Occupied slots are kept at the front by NullChild, but the loops below still skip null
	 * slots.
	 */
	protected BaseObject[] mChildList;	//자식 객체들
	/**
	 * Counts stored slots, including children already released but not yet removed by Step.
	 */
	protected int mChildCount;		//자식객체 수
	
	private XYWH		mXYWH;		// x, y, w, h, halfW, halfH를 가진다.
	private int mFrame;				// 카운트
	
	private boolean bVisible;
	private boolean bTouchable;
	private boolean bMustTouch;
	private boolean bLimitArea;
	private boolean bIgnoreParentLimitArea;
	private float mLimitAreaPadding;
	
	private int mUserData;
	protected int mSystemData;
	/**
	 * Tags children made by AddTimer in mSystemData, so GetTimer can find them apart from user
	 * data.
	 */
	private static final int SYSTEMDATA_TIMER = 1;
	
	private int mBackColor;		// -1이면 그리지 않는다.
	private int mBackColorAlpha;	// 백칼라의 투명도
	private float mDrawDepth;
	
	/**
	 * Number of popup children attached here. AddPopupChild raises it, and removal through
	 * NullChild or SetParent lowers it, never below 0.
	 */
	private int mTouchLockCount;
	/**
	 * When positive, Step counts it down and releases the object when it reaches 0.
	 */
	private int mReleaseCountdown;
	private boolean mIgnoreParentOffset;
	private boolean mIgnoreParentPosition;
	
	private int mOffsetX, mOffsetY;
	
    //화면 사이즈 세팅기능사용여부
	protected boolean mSetScreenEnable;
	/**
	 * Used only by the parent's ChildTouch, which maps the event's original coordinates into this
	 * object's space when mSetScreenEnable is set.
	 */
	protected float mSetScreenX, mSetScreenY;
	protected float mSetScreenW, mSetScreenH;
	
	private boolean mParentSizeSyncX;
	private boolean mParentSizeSyncY;
	private boolean mParentSizeSyncW;
	private boolean mParentSizeSyncH;
	/**
	 * Uses the same anchor bits as Set(w, h, anchor): 0x10 and 8 for x, 0x20 and 2 for y.
	 */
	private int mParentSizeSyncAnchor;
	/**
	 * When true, the object follows onTopParentSizeChange and ignores its direct parent's size
	 * changes.
	 */
	private boolean mParentSizeSyncTopParent;
	
	public BaseObject() {
		New();
	}
	
	public BaseObject(float x, float y, float w, float h) {
		New();
		Set(x, y, w, h);
	}

	private void New() {
		if(!mIsBaseObjectReleased) {
			mSystemId = SYSTEMID++;		// 고유 아이디 부여
			
			//멤버변수 초기화 (new시 초기화되어 있는 항목들은 따로 생략)
			mXYWH = new XYWH();
			mBackColor = -1;
			
			bVisible = true;
			bTouchable = true;
			
			mDrawDepth = 0;
			mSystemData = 0;
		}
	}
	//고유값 
	public int GetSystemId() {
		return mSystemId;
	}
	//위치값 부모기준
	public void Set(float x, float y, float w, float h) {
		if(!mIsBaseObjectReleased) {
			// 이전 크기값을 보관한다.
			XYWH xywh = GetXYWH();
			float prevw = xywh.W;
			float prevh = xywh.H;
			
			// 크기 갱신
			mXYWH.Set(x, y, w, h);
			
			// 자식들에 크기 변경됐다고 알려준다.
			if(mChildList != null) {
				for(int i=0; i<mChildList.length; i++) {
					if(mChildList[i] != null) {
						mChildList[i].onParentSizeChange(w, h, prevw, prevh);
					}
				}
			}
		}
	}
	//위치값 부모기준 앵커 
	public void Set(float w, float h, int anchor) {
		if(!mIsBaseObjectReleased) {
			if(mParent == null) {
				mXYWH.Set(0, 0, w, h);
			}
			else {
				// The anchored position is built from the parent's size, relative to the parent. Anchor bits
				// are 0x10 for horizontal center, 0x20 for vertical center, 8 for right and 2 for
				// bottom. With no bits set, the object sits at the parent's top-left.
				XYWH xywh = mParent.GetScreenXYWH();
				
				float x = 0;
				float y = 0;
				
				// center
				if((anchor & 0x10) == 0x10) {
					x += xywh.HalfW - w/2;
				}
				// vcenter
				if((anchor & 0x20) == 0x20) {
					y += xywh.HalfH - h/2;
				}
				// right
				if((anchor & 8) == 8) {
					x += xywh.W - w;
				}
				// bottom
				if((anchor & 2) == 2) {
					y += xywh.H - h;
				}
				
				Set(x, y, w, h);
			}
		}
	}
	
	/**
	 * The offset is not added to this object's own screen position, only to its children's in
	 * GetScreenX and GetScreenY.
	 */
	public void SetOffsetX(int offsetx) {
		if(!mIsBaseObjectReleased)
			mOffsetX = offsetx;
	}
	
	protected int GetOffsetX() {
		return mIsBaseObjectReleased ? 0 : mOffsetX;
	}
	
	public void SetOffsetY(int offsety) {
		if(!mIsBaseObjectReleased)
			mOffsetY = offsety;
	}
	
	protected int GetOffsetY() {
		return mIsBaseObjectReleased ? 0 : mOffsetY;
	}
	
	/**
	 * When ignore is true, the parent's offset is no longer added to this object's screen
	 * position.
	 */
	public void IgnoreParentOffset(boolean ignore) {
		mIgnoreParentOffset = ignore;
	}
	
	/**
	 * When ignore is true, this object's x and y are not placed relative to the parent's screen
	 * position, but the parent's offset still applies unless it is ignored too.
	 */
	public void IgnoreParentPosition(boolean ignore) {
		mIgnoreParentPosition = ignore;
	}
	
	public XYWH GetXYWH() {
		return mIsBaseObjectReleased ? null : mXYWH;
	}
	/**
	 * Builds a new XYWH on each call, so callers may change it freely. W and H are the object's
	 * own size.
	 */
	public XYWH GetScreenXYWH() {
		if(mIsBaseObjectReleased)
			return null;
		
		XYWH xywh = new XYWH();
		xywh.Set(GetScreenX(), GetScreenY(), mXYWH.W, mXYWH.H);
		
		return xywh;
	}
	public XYWHi GetScreenXYWHi() {
		if(mIsBaseObjectReleased)
			return null;
		
		XYWHi xywh = new XYWHi();
		xywh.Set(GetScreenX(), GetScreenY(), (int)mXYWH.W, (int)mXYWH.H);
		
		return xywh;
	}
	// 자기 자신의 실제 위치(X)를 반환한다. (부모가 있을 경우 자연스럽게 체크함)
	public int GetScreenX() {
		if(mIsBaseObjectReleased) {
			return 0;
		}
		
		float offsetx = 0;
		if(mParent != null) {
			if(!mIgnoreParentPosition) {
				offsetx += mParent.GetScreenX();
			}
			if(!mIgnoreParentOffset) {
				offsetx += mParent.GetOffsetX();
			}
		}
		
		return (int)(mXYWH.X + offsetx);
	}
	public int GetScreenY() {
		if(mIsBaseObjectReleased) {
			return 0;
		}
		
		float offsety = 0;
		if(mParent != null) {
			if(!mIgnoreParentPosition) {
				offsety += mParent.GetScreenY();
			}
			if(!mIgnoreParentOffset) {
				offsety += mParent.GetOffsetY();
			}
		}
		
		return (int)(mXYWH.Y + offsety);
	}
	public int GetScreenW() {
		return mIsBaseObjectReleased ? 0 : (int)(mXYWH.W);
	}
	public int GetScreenH() {
		return mIsBaseObjectReleased ? 0 : (int)(mXYWH.H);
	}
	public int GetScreenHalfW() {
		return mIsBaseObjectReleased ? 0 : (int)(mXYWH.HalfW);
	}
	public int GetScreenHalfH() {
		return mIsBaseObjectReleased ? 0 : (int)(mXYWH.HalfH);
	}
	public int GetParentX() {
		return mIsBaseObjectReleased ? 0 : mParent != null ? mParent.GetScreenX() : 0;
	}
	public int GetParentY() {
		return mIsBaseObjectReleased ? 0 : mParent != null ? mParent.GetScreenY() : 0;
	}
	
	public int GetFrame() {
		return mIsBaseObjectReleased ? 0 : mFrame;
	}
	
	public void SetVisible(boolean visible) {
		if(!mIsBaseObjectReleased)
			bVisible = visible;
	}

	/**
	 * Recursion makes an object visible only when its own flag and the flag of every ancestor are
	 * set.
	 */
	public boolean GetVisible() {
		//부모가 있는경우 부모가 visible이어야 합니다.
		return mIsBaseObjectReleased ? false : mParent == null ? bVisible : (mParent.GetVisible() ? bVisible : false);
	}
	
	public void SetTouchable(boolean touchable) {
		if(!mIsBaseObjectReleased)
			bTouchable = touchable;
	}
	/**
	 * Needs the object's own visible and touchable flags plus a visible parent chain. The
	 * touchable flags of ancestors are not consulted.
	 */
	public boolean GetTouchable() {
		return mIsBaseObjectReleased ? false : !bVisible ? false :
			   mParent == null ? bTouchable : !mParent.GetVisible() ? false :
			   bTouchable;
	}
	
	public void SetMustTouch(boolean musttouch) {
		if(!mIsBaseObjectReleased)
			bMustTouch = musttouch;
	}
	public boolean GetMustTouch() {
		return mIsBaseObjectReleased ? false : bMustTouch;
	}
	
	/**
	 * If this object was a popup of its old parent, that parent's lock count drops before the link
	 * changes. The hook is skipped once the object is released, so the SetParent(null) inside
	 * Release does not fire it.
	 */
	public void SetParent(BaseObject parent) {
		if(mParent != null && bMustTouch) {
			mParent.MinusTouchLockCount();
		}
		
		mParent = parent;
		
		if(!mIsBaseObjectReleased) {
			onSetParentComplete(mParent);
		}
	}
	public BaseObject GetParent() {
		return mIsBaseObjectReleased ? null : mParent;
	}
	/**
	 * Returns the root of the chain, or null when this object has no parent.
	 */
	public BaseObject GetTopParent() {
		if(mIsBaseObjectReleased) {
			return null;
		}
		
		BaseObject tmp = this;
		BaseObject tmp2;
		
		while( (tmp2 = tmp.GetParent()) != null)
			tmp = tmp2;
		
		return tmp == this ? null : tmp;
	}
	
	public void SetUserData(int userdata) {
		if(!mIsBaseObjectReleased)
			mUserData = userdata;
	}
	public int GetUserData() {
		return mIsBaseObjectReleased ? 0 : mUserData;
	}
  
	public void SetBackColor(int backcolor, int backcoloralpha) {
		if(!mIsBaseObjectReleased) {
			mBackColor = backcolor;	// -1이면 안그린다.
			mBackColorAlpha = backcoloralpha;
		}
	}
	
	public void SetDrawDepth(float drawdepth) {
		if(!mIsBaseObjectReleased)
			this.mDrawDepth = drawdepth;
	}
	public float GetDrawDepth() {
		return mIsBaseObjectReleased ? 0 : mDrawDepth;
	}
	
	public boolean TouchCheck(TouchEvent te)
	{
		if(mIsBaseObjectReleased) {
			return false;
		}
		
		XYWH xywh = GetScreenXYWH();
	
		// Point-in-box test where the touch is a 1x1 box and both boxes get a fixed depth of 1 at
		// z 0.
		return WipiTools.HitCheck(
			xywh.X, 		xywh.Y,			0, xywh.W, xywh.H, 1,
			te.mX,			te.mY, 			0, 1, 1, 1);
	}
	
	/**
	 * Grows the box by size, half on each side. Example: size 10 on a 40x20 box at (100,50) tests
	 * (95,45) with size 50x30.
	 */
	public boolean TouchCheck(TouchEvent te, int size)
	{
		if(mIsBaseObjectReleased) {
			return false;
		}
		XYWH xywh = GetScreenXYWH();
	
		return WipiTools.HitCheck(
			xywh.X-size/2, 		xywh.Y-size/2,			0, xywh.W+size, xywh.H+size, 1,
			te.mX,			te.mY, 			0, 1, 1, 1);
	}
	
	private int PlusTouchLockCount() {
		if(mIsBaseObjectReleased)
			return 0;
		
		mTouchLockCount++;
		return mTouchLockCount;
	}
	
	private int MinusTouchLockCount() {
		if(mIsBaseObjectReleased)
			return 0;
		
		mTouchLockCount--;
		if(mTouchLockCount < 0) {
			mTouchLockCount = 0;
		}
		return mTouchLockCount;
	}
	
	/**
	 * AddChild runs first, so its SetParent call sees no must-touch flag yet. The flag and the
	 * lock count are set after that.
	 */
	public void AddPopupChild(BaseObject child) {
		if(mIsBaseObjectReleased)
			return ;
		
		if(child != null) {
			AddChild(child);
			child.SetMustTouch(true);
			PlusTouchLockCount();
		}
	}
	
	/**
	 * Releases only the first popup in array order. The child's Release lowers this object's lock
	 * count through SetParent(null), and Step clears the array slot later.
	 */
	public void DeletePopupChild() {
		if(mIsBaseObjectReleased)
			return ;
		
		if(mChildList == null)
			return ;
		
		for(int i=0; i<mChildList.length; i++){
			if(mChildList[i] == null)
				continue;
			
			if(mChildList[i].bMustTouch) {
				mChildList[i].Release();
				break;
			}
		}
	}
	
	/**
	 * No duplicate check, so adding the same child twice stores it twice. When the array is full
	 * it grows by one slot and the entries are copied. Example: length 2 with count 2 becomes
	 * length 3, and the child goes to index 2.
	 */
	public void AddChild(BaseObject child) {
		if(mIsBaseObjectReleased)
			return ;
		
		if(child == null)
			return ;
		
		int idx = mChildCount;
		
		if(mChildList == null) {	// 아무 값도 존재하지 않는다면.
			// 첫 배열을 만들어준다.
			mChildList = new BaseObject[1];
		}
		else {	// 이미 배열이 존재한다면
			if(mChildList.length == mChildCount) {
				BaseObject[] childlist = mChildList;
				mChildList = new BaseObject[mChildCount+1];
				for(int i=0; i<childlist.length; i++){
					mChildList[i] = childlist[i];
					childlist[i] = null;
				}
			}
		}
		
		mChildCount++;
		mChildList[idx] = child;
		mChildList[idx].SetParent(this);
	}
	
	private void DeleteChild(BaseObject child) {
		if(mIsBaseObjectReleased)
			return ;
		
		// 차일드를 목록에서 뺀다.
		NullChild(child);
	}
	
	/**
	 * Removes the first matching slot and shifts later entries left. Example: [A,B,C] with B
	 * removed becomes [A,C,null] with count 2. The array length and the child's own parent link
	 * stay unchanged.
	 */
	public void NullChild(BaseObject child) {
		if(mIsBaseObjectReleased)
			return ;
		
		if(child == null || mChildList == null) {
			return;
		}
		
		for(int i=0; i<mChildList.length; i++){
			if(mChildList[i] == child){
				if(mChildList[i].GetMustTouch()) {
					mChildList[i].SetMustTouch(false);
					MinusTouchLockCount();
				}
				mChildList[i] = null;
				mChildCount--;
				for(int j = i; j<mChildCount; j++){
					mChildList[j] = mChildList[j+1];
				}
				mChildList[mChildCount] = null;
				break;
			}
		}
	}
	
	/**
	 * Returns the first child in array order whose user data matches.
	 */
	public BaseObject GetChild(int userdata) {
		if(mIsBaseObjectReleased)
			return null;
		
		if(mChildList == null)
			return null;
		
		for(int i=0; i<mChildList.length; i++){
			if(mChildList[i] == null)
				continue;
				
			if(mChildList[i].mUserData == userdata) {
				return mChildList[i];
			}
		}
		
		return null;
	}
	
	/**
	 * count is zero-based: 0 returns the first match, 1 the second, and so on.
	 */
	public BaseObject GetChild(int userdata, int count) {
		if(mIsBaseObjectReleased) {
			return null;
		}
		
		if(mChildList == null)
			return null;
		
		for(int i=0; i<mChildList.length; i++){
			if(mChildList[i] == null)
				continue;
				
			if(mChildList[i].mUserData == userdata) {
				if(count == 0)
					return mChildList[i];
				
				count--;
			}
		}
		
		return null;
	}
	
	/**
	 * idx counts only non-null slots.
	 */
	public BaseObject GetChildByIdx(int idx) {
		if(mIsBaseObjectReleased)
			return null;
		
		if(mChildList == null)
			return null;
		
		for(int i=0; i<mChildList.length; i++){
			if(mChildList[i] == null)
				continue;
				
			if(idx == 0)
				return mChildList[i];
			
			idx--;
		}
		
		return null;
	}
	
	/**
	 * Works like GetChild(userdata, count), but matches on mSystemData.
	 */
	private BaseObject GetSystemChild(int systemdata, int count) {
		if(mIsBaseObjectReleased)
			return null;
		
		if(mChildList == null)
			return null;
		
		for(int i=0; i<mChildList.length; i++)
		{
			if(mChildList[i] == null)
				continue;
				
			if(mChildList[i].mSystemData == systemdata) {
				if(count == 0) {
					return mChildList[i];
				}
				count--;
			}
		}
		
		return null;
	}
	
	/**
	 * Has no released check, so Release can call it after setting its flag. Children stay in the
	 * array, and each child's Release first calls this object's onChildReleaseStart.
	 */
	public void DeleteChild() {
		if(mChildList == null)
			return ;
		
		for(int i=0; i<mChildList.length; i++){
			if(mChildList[i] == null)
				continue;
			
			mChildList[i].Release();
		}
	}
	
	/**
	 * Counts live children only, which can be fewer than mChildCount until Step removes released
	 * entries.
	 */
	public int GetChildCount() {
		if(mIsBaseObjectReleased)
			return 0;
		
		int count = 0;
		if(mChildList == null)
			return 	count;
		
		for(int i=0; i<mChildList.length; i++){
			if(mChildList[i] == null)
				continue;
			
			if(!mChildList[i].mIsBaseObjectReleased) {
				count++;
			}
		}
		return count;
	}
	
	public int GetPopupChildCount() {
		return mIsBaseObjectReleased ? 0 : mTouchLockCount;
	}
	
	/**
	 * Adds the lock counts of this object and all live descendants. A positive result means a
	 * popup exists somewhere in the subtree.
	 */
	public int GetPopupChildCountNode() {
		if(mIsBaseObjectReleased) {
			return 0;
		}
		int count = mTouchLockCount;
		if(mChildList == null)
			return count;
		
		for(int i=0; i<mChildList.length; i++){
			if(mChildList[i] == null)
				continue;
			
			if(!mChildList[i].mIsBaseObjectReleased) {
				count += mChildList[i].GetPopupChildCountNode();
			}
		}
		
		return count;
	}
	
	// 부모의 영역 제한을 무시할지 여부.
	// 자식에서 호출
	public void SetIgnoreParentLimitArea(boolean ignore) {
		bIgnoreParentLimitArea = ignore;
	}

	// 자식들이 자신의 크기 바깥에 있을 때 그리지 않을지 여부.
	// 부모에서 호출
	public void SetLimitArea(boolean limitarea) {
		SetLimitArea(limitarea, 0);
	}
	
	public void SetLimitArea(boolean limitarea, float padding) {
		if(!mIsBaseObjectReleased) {
			bLimitArea = limitarea;
			mLimitAreaPadding = padding;
		}
	}
	
	// 해당 값이 0보다 크면 '0'이 될때 Release() 한다.
    public void SetReleaseCountdown(int countdown) {
		mReleaseCountdown = countdown;
	}
    
    public int GetReleaseCountdown() {
    	return mReleaseCountdown;
    }
	
	/**
	 * The parent is notified while the links are intact. The flag is set before SetParent(null) so
	 * the hook is skipped and the parent's lock count is lowered. Children are released after
	 * that, and mXYWH becomes null, which is why the accessors check the flag.
	 */
	public void Release() {
		if(!mIsBaseObjectReleased) {
			if(mParent != null) {
				mParent.onChildReleaseStart(this);
			}
			mIsBaseObjectReleased = true;
			
			SetParent(null);
			
			//멤버변수 초기화
			bVisible = false;
			bTouchable = true;
			bMustTouch = false;
			mFrame = 0;
			mTouchLockCount = 0;
			DeleteChild();
			mUserData = 0;
			mSystemData = 0;
			mXYWH = null;
			mChildList = null;
		}
	}
	
	/**
	 * The countdown runs even while the object is hidden. A hidden object skips its children and
	 * mFrame. Example: with a countdown of 3, the third Step releases the object.
	 */
	public int Step() {
		if(!mIsBaseObjectReleased) {
			//릴리즈 카운트다운 체크
			if(mReleaseCountdown > 0) {
				mReleaseCountdown--;
				if(mReleaseCountdown == 0) {
					Release();
					return 0;
				}
			}
			
			if(GetVisible() != true)
				return 0;
				
			//자식 Step
			if(mChildList != null) {
				int i;
				for(i=0; i<mChildList.length; i++)
				{
					if(mChildList[i] == null)
						continue;
					
					if(!mChildList[i].mIsBaseObjectReleased) {
						if(mChildList[i].GetVisible() == true)
							mChildList[i].Step();
					}
					
					// Stepping a child can release this object or empty its list, so the loop
					// stops at that point.
					if(mIsBaseObjectReleased || mChildList == null)
						return 0;
				}

				// 릴리즈된 자식을 목록에서 정리한다.
				for(i=0; i<mChildList.length; i++)
				{
					if(mChildList[i] == null)
						continue;
					
					if(mChildList[i].mIsBaseObjectReleased) {
						DeleteChild(mChildList[i]);
						// NullChild shifted the next entry into slot i, so slot i is checked
						// again.
						i--;
					}
					
					if(mIsBaseObjectReleased || mChildList == null)
						return 0;
				}
			}
			
			// Counts only Steps in which the object was live and visible.
			mFrame++;
		}
		return 0;
	}
	
	public void Draw(Gl2dDraw gl2ddraw) {
		if(mIsBaseObjectReleased)
			return;
		
		if(GetVisible() != true)
			return;

		// The clip is saved so it can be restored after each clipped child.
		float clipx = gl2ddraw.mClipX;
		float clipy = gl2ddraw.mClipY;
		float clipw = gl2ddraw.mClipW;
		float cliph = gl2ddraw.mClipH;
		
		XYWHi xywh = this.GetScreenXYWHi();
		
		//백그라운드 컬러가 설정된경우 채우기 후 그린다
		if(mBackColor != -1) {
			gl2ddraw.SetColor(mBackColor);
			gl2ddraw.SetAlpha(mBackColorAlpha);
			
			gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);
			gl2ddraw.ResetAlpha();
		}
		
		if(mChildList == null) {
			return;
		}
		
		int i, imax = mChildCount;
		
		// 깊이정렬
		while(--imax > 0){
		    for(i=0; i<imax; i++){
		    	boolean check = false;
		    	
		        if(mChildList[i] == null)
		        	check = true;
		        
		        if(check == false &&
		           (mChildList[i] != null && mChildList[i+1] != null) &&
		           mChildList[i].mDrawDepth > mChildList[i+1].mDrawDepth)
		        	check = true;
		        
		        if(check) {
		        	BaseObject object = mChildList[i];
					mChildList[i] = mChildList[i+1];
					mChildList[i+1] = object;
				}
		    }
		}
   
		//Child Draw
		for(i=0; i<mChildList.length; i++)
		{			
			if(mChildList[i] == null)
				continue;
			
			if(!mChildList[i].mIsBaseObjectReleased) {
				if(mChildList[i].GetVisible() == true) {
					
					// Children entirely outside the padded area are skipped. The others are drawn
					// with the clip narrowed to that area. Example: padding 4 on a 100x60 box at
					// (0,0) gives (4,4) with size 92x52.
					if(bLimitArea && !mChildList[i].bIgnoreParentLimitArea) {
						 XYWHi xywh2 = mChildList[i].GetScreenXYWHi();
						 if(WipiTools.HitCheck(
							xywh.X + mLimitAreaPadding, 		xywh.Y + mLimitAreaPadding,			0, xywh.W - mLimitAreaPadding*2, xywh.H - mLimitAreaPadding*2, 1,
							xywh2.X,			xywh2.Y, 			0, xywh2.W, xywh2.H, 1) == false) {
							continue;
						}
					}
					
					if(bLimitArea && !mChildList[i].bIgnoreParentLimitArea) {
						gl2ddraw.IntersectClip(xywh.X + mLimitAreaPadding, xywh.Y + mLimitAreaPadding, xywh.W - mLimitAreaPadding*2, xywh.H - mLimitAreaPadding*2);
					}
					
					mChildList[i].Draw(gl2ddraw);
					if(bLimitArea && !mChildList[i].bIgnoreParentLimitArea) {
						gl2ddraw.SetClip(clipx, clipy, clipw, cliph);
					}	
				}
			}
			
			// Drawing a child can release this object and set the list to null.
			if(mChildList == null)
				break;
		}
	}
	
	/**
	 * Builds an event with every coordinate field set to the truncated x and y and the key set to
	 * 0, then dispatches it through Touch. The result is discarded.
	 */
	public void SendTouchEvent(int action, float x, float y) {
		TouchEvent te = new TouchEvent();
		te.mAction = action;
		te.mKey = 0;		
		te.mPrevX = (int)x;
		te.mPrevY = (int)y;
		te.mRawX = (int)x;
		te.mRawY = (int)y;
		te.mX = (int)x;
		te.mY = (int)y;
		
		// 추가안함
		te.mScreenWidth = 0;
		te.mScreenHeight = 0;
		Touch(te);
	}
	
	/**
	 * Returns 0 only when a child consumed the event. It returns -2 for an invisible or
	 * untouchable object and -1 otherwise. Children are tried before this object's touchable
	 * check.
	 */
	public int Touch(TouchEvent te) {
		if(mIsBaseObjectReleased)
			return -1;
			
		if(GetVisible() != true) {
			return -2;
		}
			
		// 자식 게임오브젝이 먹었다면
		if(ChildTouch(te) == 0)
			return 0;
  
		if(GetTouchable() != true)
			return -2;
		
		// 터치되지 않았다면.
		return -1;
	}
	
	public int ChildTouch(TouchEvent te) {
		if(mIsBaseObjectReleased) {
			return -1;
		}
		
		// When the area is limited, touches outside this object's box are dropped unless mAction
		// is 1.
		if(bLimitArea && te.mAction != 1) {
			if(TouchCheck(te) != true)
				return -1;
		}
		
		if(mChildList == null)
			return -1;
		
		int popupchildcount = GetPopupChildCountNode();
		// Scans from the last child. A popup child ends the dispatch whether or not it takes the
		// event. Otherwise, while any popup exists below, only the visible child holding one gets
		// ChildTouch. With no popups, each touchable child is tried until one returns 0.
		for(int k=mChildList.length-1; k>=0; k--) {
			if(mChildList[k] != null && !mChildList[k].mIsBaseObjectReleased) {
				int touchXbak = te.mX;
				int touchYbak = te.mY;
				
				//화면 사이즈 설정기능이 필요한경우에는 이벤트의 X,Y를 변경하기 때문에 해당 이벤트 원복 필요
			    if(mChildList[k].mSetScreenEnable) {
			    	int x, y;
			    	// Example: original X 300, mSetScreenX 100, mWidthBase 480 and mSetScreenW 960
			    	// give (300-100)*480/960 = 100.
			    	x = (int)((te.mOriginalX - mChildList[k].mSetScreenX) * BaseGame.sGl2dDraw.mWidthBase / mChildList[k].mSetScreenW);
			    	y = (int)((te.mOriginalY - mChildList[k].mSetScreenY) * BaseGame.sGl2dDraw.mHeightBase / mChildList[k].mSetScreenH);
			    	te.mX = x;
			    	te.mY = y;
			    }
			    
				if(mChildList[k].GetMustTouch()) {
					if(mChildList[k].GetTouchable()) {
						mChildList[k].Touch(te);
					}
					return 0;
				}
				else if(popupchildcount > 0) {
					if(mChildList[k].GetVisible() && mChildList[k].GetPopupChildCountNode() > 0) {
						//모달창이 있는경우 모달창의 자식들만 호출하는 로직
						mChildList[k].ChildTouch(te);
						return 0;
					}
				}
				else {
					if(mChildList[k].GetTouchable() && mChildList[k].Touch(te) == 0) {
						return 0;
					}
				}
				
				// Restored only when this child did not end the dispatch. A consuming child leaves
				// the remapped values in the event.
				te.mX = touchXbak;
				te.mY = touchYbak;
				
			}
			if(mChildList == null)
				return -1;
		}
		
		return -1;
	}

	/**
	 * The base object consumes nothing itself, so it returns 0 only when a child does.
	 */
	public int BackPress() {
		if(!mIsBaseObjectReleased) {
			if(ChildBackPress() == 0) {
				return 0;
			}
		}
		return -1;
	}
	
	public int ChildBackPress() {
		if(mIsBaseObjectReleased) {
			return -1;
		}
		
		if(mChildList == null)
			return -1;
		
		// For each child, from last to first, three checks run: a touchable popup gets BackPress,
		// a child holding a popup gets ChildBackPress, and a touchable normal child gets
		// BackPress. A popup that declines does not stop the scan.
		int popupchildcount = GetPopupChildCountNode();
		for(int k=mChildList.length-1; k>=0; k--){
			if(mChildList[k] != null && !mChildList[k].mIsBaseObjectReleased) {
				if(mChildList[k].GetMustTouch() && mChildList[k].GetTouchable()) {
					if(mChildList[k].BackPress() == 0) {
						return 0;
					}
				}
				if(popupchildcount > 0) {
					if(mChildList[k].GetVisible() && mChildList[k].GetPopupChildCountNode() > 0) {
						if(mChildList[k].ChildBackPress() == 0) {
							return 0;
						}
					}
				}
				if(!mChildList[k].GetMustTouch() && mChildList[k].GetTouchable()) {
					if(mChildList[k].BackPress() == 0) {
						return 0;
					}
				}
			}
			if(mChildList == null)
				return -1;
		}
		
		return -1;
	}
	
	public void onPause() {
		if(mIsBaseObjectReleased) {
			return;
		}
		
		if(mChildList == null)
			return;
		
		// Forwards to every stored child. Released children return at their own check.
		for(int idx=0; idx<mChildList.length; idx++){
			if(mChildList[idx] != null) {
				mChildList[idx].onPause();
			}
		}
	}
	
	public void onResume() {
		if(mIsBaseObjectReleased) {
			return;
		}
		
		if(mChildList == null)
			return;
		
		for(int idx=0; idx<mChildList.length; idx++){
			if(mChildList[idx] != null) {
				mChildList[idx].onResume();
			}
		}
	}
	
	// 부모 크기변경시 자동으로 따라가려면 호출한다.
	// x, y는 위치값+앵커 기준이다.
	public void SetSyncParentSize(boolean sync_x, boolean sync_y, boolean sync_w, boolean sync_h, int anchor) {
		// The flags are applied later by onParentSizeChange, which runs from the parent's Set.
		SetSyncParentSize(sync_x, sync_y, sync_w, sync_h, anchor, false);
	}
	public void SetSyncTopParentSize(boolean sync_x, boolean sync_y, boolean sync_w, boolean sync_h, int anchor) {
		SetSyncParentSize(sync_x, sync_y, sync_w, sync_h, anchor, true);
	}
	private void SetSyncParentSize(boolean sync_x, boolean sync_y, boolean sync_w, boolean sync_h, int anchor, boolean topparent) {
		mParentSizeSyncX = sync_x;
		mParentSizeSyncY = sync_y;
		mParentSizeSyncW = sync_w;
		mParentSizeSyncH = sync_h;
		mParentSizeSyncAnchor = anchor;
		mParentSizeSyncTopParent = topparent;
	}
	
	/**
	 * The size scales by the ratio of the new to the previous parent size. Example with the right
	 * anchor: a parent going from 100 to 200 and a child with X=80 and W=20 give w=40 and x =
	 * -20+200-20 = 160, so the child stays flush right. A previous size of 0 with size sync makes
	 * the float division give infinity or NaN.
	 */
	protected void SyncParentSize(float width, float height, float prevwidth, float prevheight, boolean sync_x, boolean sync_y, boolean sync_w, boolean sync_h, int anchor) {
		if(mIsBaseObjectReleased)
			return;
		
		XYWH xywh = GetXYWH();
		if(xywh == null)
			return;
		
		float w = !sync_w ? xywh.W : (xywh.W * width / prevwidth);
		float h = !sync_h ? xywh.H : (xywh.H * height / prevheight);
		float x, y;
		
		if(!sync_x) {
			x = xywh.X;
		}
		else {
			// center
			if((anchor & 0x10) == 0x10) {
				// Keeps the child's center at the same distance from the parent's center. Example:
				// a parent going from 100 to 200 and a child with X=40 and W=20 give w=40 and x =
				// -10+100-10 = 80.
				x = (xywh.X - prevwidth/2.0f) + width/2.0f + (xywh.W - w)/2.0f;
			}
			// right
			else if((anchor & 8) == 8) {
				x = (xywh.X - prevwidth) + width + (xywh.W - w);
			}
			// left(default)
			else {
				x = xywh.X;
			}
		}
		if(!sync_y) {
			y = xywh.Y;
		}
		else {
			// center
			if((anchor & 0x20) == 0x20) {
				y = (xywh.Y - prevheight/2.0f) + height/2.0f + (xywh.H - h)/2.0f;
			}
			// bottom
			else if((anchor & 2) == 2) {
				y = (xywh.Y - prevheight) + height + (xywh.H - h);
			}
			// top(default)
			else {
				y = xywh.Y;
			}
		}
			
		// Set passes the change on to this object's children, so syncing cascades down the tree.
		Set(x, y, w, h);
	}
	
	// 부모 크기변경시 호출된다, 사이즈변경맞는지 체크해야한다.
	public void onParentSizeChange(float width, float height, float prevwidth, float prevheight) {
		if(mIsBaseObjectReleased)
			return;
		
		if(mParentSizeSyncTopParent == true) {
			return;
		}
		
		// Objects with no sync flag set keep their layout.
		if(!mParentSizeSyncX && !mParentSizeSyncY && !mParentSizeSyncW && !mParentSizeSyncH) {
			return;
		}
		
		SyncParentSize(width, height, prevwidth, prevheight, mParentSizeSyncX, mParentSizeSyncY, mParentSizeSyncW, mParentSizeSyncH, mParentSizeSyncAnchor);
	}
	
	/**
	 * The sync is applied only in top-parent mode with at least one flag set. The call is always
	 * forwarded to every child, so the whole tree sees it.
	 */
	public void onTopParentSizeChange(float width, float height, float prevwidth, float prevheight) {
		if(mParentSizeSyncTopParent) {
			if(!mParentSizeSyncX && !mParentSizeSyncY && !mParentSizeSyncW && !mParentSizeSyncH) {
				;	// go on
			}
			else {
				SyncParentSize(width, height, prevwidth, prevheight, mParentSizeSyncX, mParentSizeSyncY, mParentSizeSyncW, mParentSizeSyncH, mParentSizeSyncAnchor);
			}
		}
		
		if(mChildList == null)
			return;
		
		for(int idx=0; idx<mChildList.length; idx++){
			if(mChildList[idx] != null) {
				mChildList[idx].onTopParentSizeChange(width, height, prevwidth, prevheight);
			}
		}
	}
	
	// 자식들에게 이미지 정리를 전달한다.
	public void ClearGl2dImage() {
		if(mIsBaseObjectReleased)
			return;
		
		if(mChildList == null)
			return;
		
		for(int idx=0; idx<mChildList.length; idx++){
			if(mChildList[idx] != null) {
				mChildList[idx].ClearGl2dImage();
			}
		}
	}
	
	// 타이머 추가.
	public Timer AddTimer(long ms, int timerid, TimerListener listener) {
		Timer timer = new Timer(ms, timerid, listener);
		timer.mSystemData = SYSTEMDATA_TIMER;
		AddChild(timer);
		return timer;
	}
	
	/**
	 * Asks for the i-th timer-tagged child until one has the id or none remain, and returns the
	 * first match.
	 */
	public Timer GetTimer(int timerid) {
		for(int i=0; ; i++) {
			Timer timer = (Timer)GetSystemChild(SYSTEMDATA_TIMER, i);
			if(timer == null)
				return null;
							
			if(timer.GetTimerID() != timerid) {
				continue;
			}
			
			return timer;
		}
	}
	
	/**
	 * Empty hook. SetParent calls it after a parent change unless the object is released.
	 */
	public void onSetParentComplete(BaseObject parent) {
		
	}
	
	/**
	 * Empty hook, called at the start of a child's Release while the child still links to this
	 * object.
	 */
	public void onChildReleaseStart(BaseObject child) {
		
	}
}
