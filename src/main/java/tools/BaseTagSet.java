/*
 * Draws a selectable tab that is either off or on, built from a stretched three-piece image strip,
 * whole background images, an optional text image and an optional string, and tracks presses on
 * it. Callers choose the look through a constructor or set(), place it with Set(x, y), and switch
 * state with SetOn and SetOff. Touch records whether a press started and stays inside the hit
 * area, and Step turns changes of that flag into a scale of 1.1 while pressed and back to 1.0 on
 * release. Draw reads bOn to pick each image, color and text offset.
 */
package tools;

import android.graphics.Typeface;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.TextArea;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.wipi.WipiTools;

public class BaseTagSet extends DynamicObject {
	private Gl2dImage ImgBackOff;
	private Gl2dImage ImgBackOn;
	private Gl2dImage ImgTextOff;
	private Gl2dImage ImgTextOn;
	private String mStr;
	private int mFont;
	private int mFontSize;
	private int nFontOffY;
	/**
	 * Size kept for Set(x, y), which passes it with the new position to the base object; GetW and
	 * GetH read their values from it too.
	 */
	private XYWH mXYWH;
	/**
	 * Offsets added to the screen rectangle in TouchCheck; while null, the drawn rectangle itself
	 * is the hit area.
	 */
	private XYWH mTouchArea;
	
	private boolean bOn;			// 선택되었는지 유무
	private boolean bPressed;
	private boolean bPrevPressed;
	private boolean bSelected;		// 눌러진거 기억하고 있는 유무.. 밖으로 나가도 바로 부동하는 상황 방지
	/**
	 * Scale in percent chosen by Step: 110 while pressed and 100 otherwise.
	 */
	private int nSizeRate;
	private int nImgTextOffX;
	private int nImgTextOffY;
	private int nImgTextOffW;
	private int nImgTextOffH;
	private int nImgTextOffAnchor;
	private int nImgTextOnX;
	private int nImgTextOnY;
	private int nImgTextOnW;
	private int nImgTextOnH;
	private int nImgTextOnAnchor;
	
	private final String LOG_TAG = "BaseTagSet";
	private final int CHILD_IMAGE_TEXT = 1001;
	private final int CHILD_STRING_TEXT = 1002;
	/**
	 * When set, indices 0 to 2 are the left cap, middle and right cap for the off state, and 3 to
	 * 5 the same pieces for the on state.
	 */
	private Gl2dImage[] ImgTagSet;
	private Typeface mTypeface;					// 시스템 폰트
	private Typeface mPrevTypeface;
	
	/**
	 * Keeps the given position and size; the image constructors below store a size only, at
	 * position 0, 0.
	 */
	public BaseTagSet(int x, int y, int w, int h) {
		super(x, y, w, h);
		mXYWH = new XYWH();
		mXYWH.Set(x, y, w, h);
	}
	
	public BaseTagSet(Gl2dImage img_off, Gl2dImage img_on, Gl2dImage img_text, int w, int h, int off_y) {
		set(img_off, img_on, img_text, img_text, null, 0, 0, w, h, off_y);
	}
	
	public BaseTagSet(Gl2dImage img_off, Gl2dImage img_on, Gl2dImage img_text_off, Gl2dImage img_text_on, int w, int h, int off_y) {
		set(img_off, img_on, img_text_off, img_text_on, null, 0, 0, w, h, off_y);
	}
	
	public BaseTagSet(Gl2dImage[] img, String text, int font_size, int w, int h, int off_y) {
		ImgTagSet = img;
		set(null, null, null, null, text, 0, font_size, w, h, off_y);
	}
	
	public BaseTagSet(Gl2dImage[] img, String text, int font_size, Typeface typeface, int w, int h, int off_y) {
		ImgTagSet = img;
		mTypeface = typeface;
		set(null, null, null, null, text, 0, font_size, w, h, off_y);
	}
	
	/**
	 * Puts the tab back to off and replaces mXYWH with a new rectangle at 0, 0, so a position from
	 * an earlier Set(x, y) is lost until Set is called again.
	 */
	public void set(Gl2dImage img_off, Gl2dImage img_on, Gl2dImage img_text_off, Gl2dImage img_text_on, String text, int font, int font_size, int w, int h, int off_y) {
		ImgBackOff = img_off;
		ImgBackOn = img_on;
		ImgTextOff = img_text_off;
		ImgTextOn = img_text_on;
		mStr = text;
		mFont = font;
		mFontSize = font_size;
		nFontOffY = off_y;
		bOn = false;
		mXYWH = new XYWH();
		mXYWH.Set(0, 0, w, h);
	}
	
	public void setTagOffImage(Gl2dImage img, int x, int y, int w, int h, int anchor) {
		ImgBackOff = img;
	}
	
	public void setTagOnImage(Gl2dImage img, int x, int y, int w, int h, int anchor) {
		ImgBackOn = img;
	}
	
	/**
	 * x and y are offsets from the tab's screen corner; w, h and anchor go unchanged to
	 * DrawImageScale.
	 */
	public void setTextOffImage(Gl2dImage img, int x, int y, int w, int h, int anchor) {
		ImgTextOff = img;
		nImgTextOffX = x;
		nImgTextOffY = y;
		nImgTextOffW = w;
		nImgTextOffH = h;
		nImgTextOffAnchor = anchor;
	}
	
	public void setTextOnImage(Gl2dImage img, int x, int y, int w, int h, int anchor) {
		ImgTextOn = img;
		nImgTextOnX = x;
		nImgTextOnY = y;
		nImgTextOnW = w;
		nImgTextOnH = h;
		nImgTextOnAnchor = anchor;
	}
	
	public void Release() {
		ImgBackOff = null;
		ImgBackOn = null;
		ImgTextOff = null;
		ImgTextOn = null;
		mStr = null;
		mXYWH = null;
		mTouchArea = null;
		mTypeface = null;
		mPrevTypeface = null;
		
		super.Release();
	}
	
	/**
	 * Uses the size stored by set() or by the constructor taking only x, y, w and h.
	 */
	public void Set(float x, float y) {
		// Needs mXYWH, so this must not run after Release, which sets it to null.
		mXYWH.X = x;
		mXYWH.Y = y;
		
		nSizeRate = 100;
		
		super.Set(mXYWH.X, mXYWH.Y, mXYWH.W, mXYWH.H);
	}
	
	public void setText(String str) {
		if ( mStr != null ) {
			mStr = null;
		}
		mStr = str;
	}
	
	public void setFontSize(int size) {
		mFontSize = size;
	}
	
	public void SetTagString(String tag) {
		// The child must be a TextArea or the cast throws ClassCastException; without that child
		// the call does nothing.
		if ( GetChild(CHILD_STRING_TEXT) != null ) {
			((TextArea)GetChild(CHILD_STRING_TEXT)).SetText(tag);
		}
	}
	
	/**
	 * prev_typeface is put back after each string is drawn, so the shared drawer keeps its font
	 * for whatever draws next.
	 */
	public void SetFont(Typeface typeface, Typeface prev_typeface) {
		mTypeface = typeface;
		mPrevTypeface = prev_typeface;
	}
	
	public int GetW() {
		return (int)mXYWH.W;
	}
	
	public int GetH() {
		return (int)mXYWH.H;
	}
	
	public void SetOn() {
		bOn = true;
	}
	
	public void SetOff() {
		bOn = false;
	}
	
	public void setTextOffY(int y) {
		nFontOffY = y;
	}
	
	public void SetTouchArea(int dx, int dy, int dw, int dh) {
		GetScreenXYWH();
		mTouchArea = new XYWH();
		mTouchArea.Set(dx, dy, dw, dh);
	}
	
	public boolean TouchCheck(TouchEvent te) {
		XYWH xywh = GetScreenXYWH();
		if ( mTouchArea != null ) {
			// The area adds deltas to the drawn rectangle: with -10, -10, 20, 20 the hit area
			// grows by 10 on every side.
			xywh.X += mTouchArea.X;
			xywh.Y += mTouchArea.Y;
			xywh.W += mTouchArea.W;
			xywh.H += mTouchArea.H;
		}
		if ( WipiTools.HitCheck(xywh.X, xywh.Y, 0.0f,
				xywh.W, xywh.H, 1.0f,
					te.mX, te.mY, 0.0f,
							1.0f, 1.0f, 1.0f) ) {
			return true;
		}
		
		return false;
	}

	public synchronized void Draw(Gl2dDraw gl2ddraw) {
    	XYWHi xywh = GetScreenXYWHi();
    	
    	// With the strip, the caps keep widths 75 and 76 and height 81 whatever the tab size; only
    	// the middle stretches.
    	if ( ImgTagSet != null ) {
    		if ( bOn == false ) {
    			// The middle is drawn only when the tab is wider than both caps. For W 300 it
    			// starts at X + 74 with width 149, overlapping the left cap by one pixel, and the
    			// right cap starts at X + 223, where the middle ends.
    			if ( xywh.W > 151 ) {
    				gl2ddraw.DrawImageScale(ImgTagSet[1], xywh.X + 75 - 1, xywh.Y, xywh.W - 151, 81, 0, 0, 0, 9999.0f, 9999.0f);
    			}
				gl2ddraw.DrawImageScale(ImgTagSet[0], xywh.X, xywh.Y, 75, 81, 0, 0, 0, 9999.0f, 9999.0f);
				gl2ddraw.DrawImageScale(ImgTagSet[2], xywh.X + xywh.W - 76 - 1, xywh.Y, 76, 81, 0, 0, 0, 9999.0f, 9999.0f);
    		} else {
    			if ( xywh.W > 151 ) {
    				gl2ddraw.DrawImageScale(ImgTagSet[4], xywh.X + 75 - 1, xywh.Y, xywh.W - 151, 81, 0, 0, 0, 9999.0f, 9999.0f);
    			}
    			gl2ddraw.DrawImageScale(ImgTagSet[3], xywh.X, xywh.Y, 75, 81, 0, 0, 0, 9999.0f, 9999.0f);
				gl2ddraw.DrawImageScale(ImgTagSet[5], xywh.X + xywh.W - 76 - 1, xywh.Y, 76, 81, 0, 0, 0, 9999.0f, 9999.0f);
    		}
    	} else {
    		// Without the strip, the single background for the current state is stretched over the
    		// whole rectangle; a null image draws nothing.
    		if ( bOn == false ) {
            	if ( ImgBackOff != null ) {
    				gl2ddraw.DrawImageScale(ImgBackOff, xywh.X, xywh.Y, xywh.W, xywh.H, 0, 0, 0, 9999.0f, 9999.0f);
    			}
    		} else {
    			if ( ImgBackOn != null ) {
    				gl2ddraw.DrawImageScale(ImgBackOn, xywh.X, xywh.Y, xywh.W, xywh.H, 0, 0, 0, 9999.0f, 9999.0f);
    			}
    		}	
    	}
    	

		// With both text images each state uses its own image and rectangle; with only the off
		// image it is drawn in both states, lowered by nFontOffY while off.
		if ( ImgTextOff != null && ImgTextOn != null ) {
			if ( bOn == false ) {
				gl2ddraw.DrawImageScale(ImgTextOff, xywh.X + nImgTextOffX, xywh.Y + nImgTextOffY, nImgTextOffW, nImgTextOffH, nImgTextOffAnchor, 0, 0, 9999.0f, 9999.0f);
			} else {
				gl2ddraw.DrawImageScale(ImgTextOn, xywh.X + nImgTextOnX, xywh.Y + nImgTextOnY, nImgTextOnW, nImgTextOnH, nImgTextOnAnchor, 0, 0, 9999.0f, 9999.0f);
			}
		} else if ( ImgTextOff != null && ImgTextOn == null ) {
			if ( bOn == false ) {
				gl2ddraw.DrawImageScale(ImgTextOff, xywh.X + nImgTextOffX, xywh.Y + nImgTextOffY + nFontOffY, nImgTextOffW, nImgTextOffH, nImgTextOffAnchor, 0, 0, 9999.0f, 9999.0f);
			} else {
				gl2ddraw.DrawImageScale(ImgTextOff, xywh.X + nImgTextOffX, xywh.Y + nImgTextOffY, nImgTextOffW, nImgTextOffH, nImgTextOffAnchor, 0, 0, 9999.0f, 9999.0f);
			}
		}
		
		// The typeface is switched only for this string and afterwards restored from mPrevTypeface
		// when that is set.
		if ( mStr != null ) {
			if ( mTypeface != null ) {
				gl2ddraw.SetTTF(mTypeface);
			}
			
			// Off and on text use different colors, and only off text is shifted by nFontOffY;
			// both are placed at the rectangle's center point with anchor 48.
			if ( bOn == false ) {
				gl2ddraw.SetFontSize(mFontSize);
				gl2ddraw.SetColor(0x53371e);
				gl2ddraw.DrawString(mStr, xywh.X + xywh.HalfW, xywh.Y + xywh.HalfH + nFontOffY, 48);
			} else {
				gl2ddraw.SetFontSize(mFontSize);
				gl2ddraw.SetColor(0x72542e);
				gl2ddraw.DrawString(mStr, xywh.X + xywh.HalfW, xywh.Y + xywh.HalfH, 48);
			}
			
			if ( mPrevTypeface != null ) {
				gl2ddraw.SetTTF(mPrevTypeface);
			}
		}
		
        super.Draw(gl2ddraw);
    }
    
    /**
     * Handles the touch only when the base call returns -1, and then still returns -1.
     */
    public int Touch(TouchEvent te) {
    	int touchret = super.Touch(te);
    	
		if ( touchret == -1 ) {
			// Action 0 starts a press only inside the hit area and remembers it in bSelected;
			// action 2 keeps the press only while the point is inside and the press began here;
			// action 1 ends both.
			if ( te.mAction == 0 ) {
				if ( TouchCheck(te) == true ) {
					bPressed = true;
					bSelected = true;
				} else {
					bPressed = false;
				}
			} else if ( te.mAction == 2 ) {
				if ( TouchCheck(te) == true && bSelected == true ) {
					bPressed = true;
				} else {					
					bPressed = false;					
				}
			} else if ( te.mAction == 1 ) {
				bPressed = false;
				bSelected = false;
			}
			
			touchret = -1;
		}
    		
		return touchret;
	}
    
    public synchronized int Step() {
    	// 눌러짐 상태를 표현해 주기 위함
        if ( bPressed == true && bPrevPressed == false ) {
        	// Acts only on changes of bPressed, so SetDynamicScale runs once per press or release
        	// rather than every step.
        	nSizeRate = 110;
        	float size = (float)nSizeRate / 100;
        	SetDynamicScale(0, 1, 0, 0, 0, size, size, size, size);
        } else if ( bPressed == false && bPrevPressed == true ) {
        	nSizeRate = 100;
        	float size = (float)nSizeRate / 100;
        	SetDynamicScale(0, 1, 0, 0, 0, size, size, size, size);
        }

        bPrevPressed = bPressed;
        
        return super.Step();
    }
}
