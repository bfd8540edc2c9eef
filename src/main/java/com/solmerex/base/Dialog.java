/*
 * Shows a box that lays itself out on its first Draw, sizing and centring itself inside its
 * parent. The layout waits until then because it needs a parent and a Gl2dDraw to measure the
 * text. On that pass the text, wrapped in a TextArea, or the given object becomes a child, and OK,
 * or OK and Cancel, buttons are added. The buttons report back to this Dialog. It forwards their
 * user data, 0 for OK and 1 for Cancel, to the DialogListener, or releases itself when there is no
 * listener. TYPE_WAITING draws a line that grows each frame instead of buttons.
 */
package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;

public class Dialog extends BaseObject implements ButtonListener {
	
	public static final int TYPE_OK = 0;
	public static final int TYPE_OKCANCEL = 1;
	public static final int TYPE_WAITING = 2;
	
	protected static final int PADDING = 15;
	/**
	 * BUTTONAREA is the height kept at the bottom for buttons, and PADDING is the margin on every
	 * side.
	 */
	protected static final int BUTTONAREA= 80;
	
	protected DialogListener mDialogListener;
	
	private  int mType;
	
	private String mText;
	private BaseObject mObject;
	
	private boolean bCheckFirstDraw; 
	
	protected Dialog(){
	}
	
	public Dialog(String text,int type){
		Set(text,null,type);
	}
	
	public Dialog(BaseObject object,int type){
		Set(null,object,type);
	}
	
	/**
	 * The 400x300 box at the origin holds only until the first Draw, when it is replaced.
	 */
	protected void Set(String text,BaseObject object,int type){
		bCheckFirstDraw = false;
		mType = type;
		mText = text;
		mObject = object;
		
		int x = 0;
		int y = 0;
		int w = 400;
		int h = 300;
		
		Set(x,y,w,h);
	}
	
	public void Draw(Gl2dDraw gl2ddraw) {
		if(!GetVisible())return ;
		
		BaseObject parent = GetParent();
		// Without a parent nothing is drawn, and the first-draw layout waits.
		if(parent==null)return ;
		
		XYWHi xywh = GetScreenXYWHi();
		
		if(bCheckFirstDraw==false){
			bCheckFirstDraw = true;
			int h,w ;
			if(mText!=null){
				
				final int fontsize = 20;
				gl2ddraw.SetFontSize(fontsize);
				
				XYWHi parentxywh = parent.GetScreenXYWHi();
				
				// For example, with an 800x480 parent the width is min(600,400)=400. If the text
				// measures 60 high, h=60+30+80=170, which is under the 360 cap, so it stays 170.
				w = WipiTools.MIN(parentxywh.W * 3/4,xywh.W);
				h = gl2ddraw.GetTextHeight(mText, w - PADDING*2, 9999999.0f,0,0)+PADDING*2+BUTTONAREA;
				h = WipiTools.MIN( h, parentxywh.H * 3 /4 );
				
				int x = parentxywh.W/2 + 0 - w/2;
				int y = parentxywh.H/2 + 0 - h/2;
				
				super.Set(x,y,w,h);
				
				AddChild( new TextArea(PADDING,PADDING,w-PADDING*2,h-BUTTONAREA-PADDING*2,mText,0,0,fontsize) );
				// The text now belongs to the TextArea child. Clearing it here means only a
				// pending object is left for Release to handle.
				mText = null;
				
			}else if(mObject!=null){
				XYWHi parentxywh = parent.GetScreenXYWHi();
		
				// The size comes from the object's right and bottom edges plus the padding, and
				// the object is then moved PADDING in from the top-left.
				w = mObject.GetScreenX() + mObject.GetScreenW() + PADDING*2;
				h = mObject.GetScreenY() + mObject.GetScreenH() + PADDING*2+ BUTTONAREA;
				int x = parentxywh.W/2 + 0 - w/2;
				int y = parentxywh.H/2 + 0 - h/2;
				
				super.Set(x,y,w,h);
				
				mObject.Set(mObject.GetScreenX() + PADDING,mObject.GetScreenY() + PADDING,mObject.GetScreenW(),mObject.GetScreenH());
				AddChild( mObject );
				mObject = null;
			}
			
			w = GetScreenW();
			h = GetScreenH();
			
			if(mType==TYPE_OK){
				
				// The button is centred in the button area. For h=170, its centre y is
				// 170-15-40=115.
				Button button = new Button("OK",w/2,h- PADDING -BUTTONAREA*1/2);
				button.SetUserData(0);
				button.SetListener(this);
				AddChild(button);
				
			}else if(mType==TYPE_OKCANCEL){
			
				// OK버튼
				Button button = new Button("OK",w/2-w/5,h- PADDING -BUTTONAREA*1/2);
				button.SetUserData(0);
				button.SetListener(this);
				AddChild(button);
				
				// 취소버튼
				button = new Button("Cancel",w/2+w/5,h- PADDING -BUTTONAREA*1/2);
				button.SetUserData(1);
				button.SetListener(this);
				AddChild(button);
				
			}
		}
		
		xywh = GetScreenXYWHi();
		
		gl2ddraw.SetColor(0x00FFFFFF);
		gl2ddraw.SetAlpha( 230 );
		gl2ddraw.FillRect( xywh.X , xywh.Y ,  xywh.W , xywh.H );
		gl2ddraw.ResetAlpha();
		
		
		if(mType==TYPE_WAITING){
			// The line length repeats every 100 frames. For a 400-wide dialog at frame 50 it is
			// 370*50/100=185, centred horizontally.
			int angle = GetFrame()%100;
			int len = ( (xywh.W -PADDING*2) * angle / 100 );
			int x = xywh.X + xywh.W/2 - len/2;
			int y = xywh.Y + xywh.H- PADDING - BUTTONAREA*1/2;
			gl2ddraw.SetColor(0x00000000);
			gl2ddraw.FillRect( x, y, len, 1 );
		}
	
		super.Draw(gl2ddraw);
	}
	
	/**
	 * The result is the base class's own, with no handling added here.
	 */
	public int Touch(TouchEvent te) {
		int touchret = super.Touch(te);
		if( touchret == -1 ){
			touchret = -1;
		}
		return touchret;
	}
	
	public void Release(){
		mText = null;
		if(mObject!=null){
			mObject.Release();
			mObject = null;
		}
		super.Release();
	}
	
	public void SetListener (DialogListener listener){
		mDialogListener = listener;
	}

	/**
	 * The third argument is always 0.
	 */
	public void onButtonTouch(Button button) {
		if(mDialogListener!=null){
			mDialogListener.onDialogButtonTouch(this,button.GetUserData(),0);
		}else{
			Release();
		}
	}
	
}
