/*
 * Runs a two-score panel that slides between a hidden height and a shown one. A touch toggles it,
 * and Step sends it back up after a fixed number of frames. Down and Up only start a vertical move
 * and set bDown, which Step reads while counting mDownFrame. DynamicDraw takes vertex package 16
 * from the parent GameStage and queues the board image and both scores into it.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.VertexPackage;

public class UI_ScoreBoard extends DynamicObject{
	
	public static final int W = 287;
	public static final int H = 158;

	private boolean bDown;
	private int mDownFrame;
	private int mScore1;
	private int mScore2;
	
	public UI_ScoreBoard(int type, int score1, int score2)
	{
		// Starts at Y -237, and the Up call below then animates it to -193, the hidden resting
		// height.
		super(497, -237, W, H);
		SetUserData(type);
		mScore1 = score1;
		mScore2 = score2;		
		bDown = false;

		SetDynamicScale(0, 1, 0, 0, 0, 2, 2, 2, 2);
		
		Up();
	}
	public void SetScore(int score1, int score2)
	{
		mScore1 = score1;
		mScore2 = score2;		
	}
	public void Down()
	{
		XYWH xywh = GetXYWH();
		SetDynamicMove(0, 10, 0, 0, 0, xywh.X, xywh.Y, xywh.X, 79);
		bDown = true;
		mDownFrame = 0;
	}
	public void Up()
	{
		XYWH xywh = GetXYWH();
		SetDynamicMove(0, 10, 0, 0, 0, xywh.X, xywh.Y, xywh.X, -193);
		bDown = false;
	}
	public int Touch(TouchEvent te)
	{
		if(te.mAction == 0)
		{
			if(TouchCheck(te, 300))
			{
				if(bDown)
				{
					Up();
				}
				else
				{
					Down();
				}
				return 0;	
			}			
		}
		return super.Touch(te);
	}
	
	public synchronized int Step()
	{
		// slides back up after 40 frames down
		if(bDown)
		{
			// This is a post-increment, so after Down resets the count to 0, the 41st Step sees 40
			// and calls Up.
			if(mDownFrame++ == 40)
			{
				Up();
			}
		}
		
		return super.Step();
	}
	
	public synchronized void DynamicDraw(Gl2dDraw gl2ddraw)
	{
		XYWH xywh = GetScreenXYWH();
		float x = xywh.X, y = xywh.Y;
		GameStage gs = (GameStage)GetParent();
		if(gs != null)
		{
			VertexPackage vp = gs.GetVertexPackage(16);
			if(vp != null)
			{
				{
					XYWH t = vp.GetTextureOffsetXYWH(0);
					float ww = xywh.W * GetScaleX();
					float hh = xywh.H * GetScaleY();
					vp.Put(xywh.W/2.0f + x, xywh.H/2.0f + y, 0, ww, hh, 48, t.X, t.Y, t.W, t.H, 0, 0x00FFFFFF, gl2ddraw.mA);
					// Scores sit 0.29 of the scaled width left and right of centre, slightly below
					// it; at scale 1 that is about 83 pixels each way.
					vp.PutNumber(mScore1, xywh.W/2.0f + x - 0.29f * ww, xywh.H/2.0f + y + 0.1f * hh, 0, 48, GetScaleX(), GetScaleY(), 0x00FFFFFF, gl2ddraw.mA, 2, 9);
					vp.PutNumber(mScore2, xywh.W/2.0f + x + 0.29f * ww, xywh.H/2.0f + y + 0.1f * hh, 0, 48, GetScaleX(), GetScaleY(), 0x00FFFFFF, gl2ddraw.mA, 2, 9);
				}
			}
		}

		super.DynamicDraw(gl2ddraw);
	}
}
