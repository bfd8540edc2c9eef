/*
 * A coin sprite that flies from (x, y) to (xTo, yTo) over 20 frames while scaling from 0.5×scale
 * to 0.8. At frame 20, Step notifies the listener and releases the coin instead of stepping it.
 * The coin is drawn in menu-screen coordinates, and the game screen is restored before the base
 * draw.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

public class MoveCoin extends DynamicObject {
	private MoveCoinListener mListener;
	private int mCoin;

	public MoveCoin( float x, float y, float xTo, float yTo, int coin, float scale, MoveCoinListener listener ) {
		super( x, y, 1, 1 );
		mCoin = coin;
		mListener = listener;
		SetDynamicMove( 0, 20, 0, 0, 0, x, y, xTo, yTo );
		SetDynamicScale( 0, 20, 0, 0, 0, 0.5f * scale, 0.5f * scale, 0.8f, 0.8f );
	}

	public int GetCoin() {
		return mCoin;
	}

	@Override
	public synchronized int Step() {
		if( GetFrame() == 20 ) {
			if( mListener != null )
				mListener.onCoinGoal( this );
			Release();
			return 0;
		}
		return super.Step();
	}

	@Override public synchronized void DynamicDraw(Gl2dDraw gl2d) { 
		GameStage.SetMenuScreen( gl2d ); 
		
		XYWH xywh = GetScreenXYWH();
		// Seven frames laid out four to a row in 153×143 cells; frame 5 reads column 1, row 1,
		// which is source (153, 143).
		int frame = GetFrame() % 7;
		float scale = 1.0f;
		gl2d.DrawImageScale( 
								GlobalImage.Object_Game[0],
								scale * 23 + xywh.X, xywh.Y - scale * 16, scale * 153, scale * 143, 
								48, ( frame % 4 ) * 153, ( frame / 4 ) *  143, 153, 143 
							);
		
		GameStage.SetGameScreen( gl2d );
		super.DynamicDraw( gl2d ); 
	} 
}
