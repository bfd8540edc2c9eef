/*
 * A touchable panel that shows a pet model, a percentage label and a bar filled in proportion to
 * the percentage; a press inside it notifies the listener.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.TextLine;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

public class BossGauge extends DynamicObject {
	private BossGaugeListener 	mListener;
	private int					mPercent;
	
	public BossGauge( int petidx, int percent, float px, float py, BossGaugeListener listener ) {
		super( px, py, 160.0f, 200.0f );
		
		mPercent = percent;
		mListener = listener;
		
		AddChild( new CharacterModel( petidx, true, 40, 50, 80, 80 ) );
		AddChild( new TextLine( 0, 140, 160, 30, mPercent+"%", 17, 0xffffff, 20 ) );
	}
	
	public synchronized void Draw( Gl2dDraw gl2ddraw ) {
		XYWH xywh = GetScreenXYWH();
		// Scales 100 percent to a width of 116; for example, 50 gives 58, and integer division
		// truncates.
		int w = (mPercent*116)/100;
		gl2ddraw.DrawImageScale( GlobalImage.Interface[7][12], xywh.X+20.0f, xywh.Y+150.0f, 120.0f, 26.0f, 0x24, 0, 0, 100000000.0f, 100000000.0f );
		gl2ddraw.DrawImageScale( GlobalImage.Interface[7][11], xywh.X+20.0f+2.0f, xywh.Y+150.0f, w, 22.0f, 0x24, 0, 0, w, 100000000.0f );
		
		super.Draw( gl2ddraw );
	}
	
	public int Touch( TouchEvent te ) {
		// Only action 0 inside the bounds fires the listener, and the event is still passed on to
		// the base class.
		if( te.mAction==0 && TouchCheck( te ) && mListener!=null )
			mListener.onBossGaugeTouch( this );
		
		return super.Touch( te );
	}
}
