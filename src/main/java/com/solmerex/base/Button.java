/*
 * Draws a labelled rectangle through Gl2dDraw and notifies a ButtonListener when a touch with
 * action 0 lands inside it. Position and size are stored by BaseObject.Set. Touch first gives the
 * base class its turn, and the button checks itself only when the base reports -1.
 */
package com.solmerex.base;

import com.solmerex.gl2d.Gl2dDraw;

public class Button extends BaseObject{
	
	private String mText;
	private int mTextColor = 0x00FFFFFF;
	private int mBackColor = 0x00000000;
	/**
	 * The background alpha is kept apart from mBackColor and is applied only to the inner fill,
	 * not to the outline or the text.
	 */
	private int mBackColorAlpha = 160;
	
	private ButtonListener mButtonListener;
	
	public Button(){
	}
	
	public Button(String text,int cx,int cy){
		Set(text,cx,cy);
	}
	
	public Button(String text,int x,int y,int w,int h){
		Set(text,x,y,w,h);
	}
	
	public void Release() {
		mText = null;
		super.Release();
	}
	
	public void Set(String text,int x,int y,int w,int h){
		super.Set(x, y, w, h);
		mText = text;
	}
	
	/**
	 * This centres a fixed 90x50 box on cx, cy. For example, (200,100) gives x=155, y=75.
	 */
	public void Set(String text,int cx,int cy){
		int w = 90;
		int h = 50;
		Set(text,cx - w/2, cy - h/2 , w , h);
	}
	
	public void SetText (String text){
		mText = text;
	}
	
	public void SetTextColor(int color){
		mTextColor = color;
	}
	
	public void SetBackColor( int backcolor, int backcoloralpha){
		mBackColor  = backcolor;
		mBackColorAlpha  = backcoloralpha;
	}
	
	// 터치되었는지 검사하는 함수
	public int Touch (TouchEvent te) {
		// The button tests itself only when the base returns -1. It then returns 0 for a hit with
		// action 0, and -1 otherwise.
		int touchret = super.Touch(te);
		if( touchret == -1 ){
			if( te.mAction==0 && TouchCheck(te)  ){
				if(mButtonListener!=null){
					mButtonListener.onButtonTouch(this);
				}
				touchret = 0;
			}else touchret = -1;
		}
		return touchret;
	}

	// 버튼 드로우
	public void Draw(Gl2dDraw gl2ddraw) {
		if(!this.GetVisible())return ;
		XYWHi xywh = this.GetScreenXYWHi();
		
		// Font size is the smaller of 80% of the height and 80% of the width per character; e.g.
		// W=90, H=50 with "OK" gives min(40, 36)=36. An empty text counts as one character.
		int size1 = (int) (xywh.H*0.8f);
		int size2 = (int) ( xywh.W / Math.max(1, mText.length()) *0.8f);
		if(size1 <=  size2 ) size2 = size1;
		gl2ddraw.SetFontSize(size2);
		
		// The white outline is drawn first. The fill is inset by one pixel so the outline stays
		// visible around it.
		gl2ddraw.SetColor(0x00FFFFFF);
		gl2ddraw.DrawRect( xywh.X, xywh.Y, xywh.W, xywh.H);
		
		gl2ddraw.SetAlpha( mBackColorAlpha );
		gl2ddraw.SetColor(mBackColor);
		gl2ddraw.FillRect( xywh.X + 1, xywh.Y + 1, xywh.W -2, xywh.H -2);
		gl2ddraw.ResetAlpha();
		
		gl2ddraw.SetColor(mTextColor);
		gl2ddraw.DrawString( mText, xywh.X + xywh.W/2 , xywh.Y + xywh.H/2 , 48 );
	}
	
	public void SetListener (ButtonListener listener){
		mButtonListener = listener;
	}
	
}
