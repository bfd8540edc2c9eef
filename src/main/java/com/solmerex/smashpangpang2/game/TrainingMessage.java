/*
 * A short-lived floating rating label (perfect, nice or bad) with gravity switched off. From frame
 * 4 it is pushed along negative y by a force growing with the square of its frame count. It fades
 * after frame 10 and releases itself once its frame count passes 20.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

public class TrainingMessage extends GamePhysicsObject
{
	public static final int MESSAGE_PERFECT = 0;
	public static final int MESSAGE_NICE = 1;
	public static final int MESSAGE_BAD = 2;
	public int mMessage;
	public int mFrame;
	public TrainingMessage(int iType, float x, float y, float z, int iMessage)
	{
		super(iType, x, y, z, 1, 1, 1);
		SetGravity(0.0f);
		mMessage = iMessage;
	}

	public void SetMessage(int iMessage)
	{
		mMessage = iMessage;	
	}

	public void Step()
	{
		// mFrame starts at 0, so Release runs on the 22nd call, once mFrame has reached 21.
		if(mFrame > 20)
		{
			Release();
		}
		else
		{
			if(mFrame > 3)
			{
				// At frame 10 the force is -100 / 200 = -0.5, and at frame 20 it is -2.0.
				AddForce(0, -1.0f * mFrame * mFrame / 200.0f, 0);
			}
			++mFrame;
			super.Step();
		}
	}

	public void Draw(Gl2dDraw iGl2dDraw)
	{
		Gl2dImage image;
		float fScale = 0.3f;
		// States 6 and 7 skip only the label; super.Draw still runs.
		switch(((GameStage)GetPhysicsWorld()).mGameState)
		{
		case 6:
		case 7:
			break;
		default:
			iGl2dDraw.SetBillboard(2);
			// The first two frames draw at 0.39 instead of 0.3. Alpha goes from 255 at frame 10 to
			// 127 at frame 15 and 0 at frame 20.
			if(mFrame < 2)
				fScale *= 1.3f;

			// fade out over the last frames
			if(mFrame > 10)
				iGl2dDraw.SetAlpha((20 - mFrame) * 255 / 10);

			switch(mMessage)
			{
			case MESSAGE_PERFECT:
				image = GlobalImage.Effect[22][0];
				image.SetZ(mPosition.z);
				iGl2dDraw.DrawImageScale(image, mPosition.x, mPosition.y, 604 * fScale, 180 * fScale, 48, 0, 0, 1E08f, 1E08f);
				break;
			case MESSAGE_NICE:
				image = GlobalImage.Effect[22][1];
				image.SetZ(mPosition.z);
				iGl2dDraw.DrawImageScale(image, mPosition.x, mPosition.y, 364 * fScale, 138 * fScale, 48, 0, 0, 1E08f, 1E08f);
				break;
			case MESSAGE_BAD:
				image = GlobalImage.Effect[22][4];
				image.SetZ(mPosition.z);
				iGl2dDraw.DrawImageScale(image, mPosition.x, mPosition.y, 281 * fScale, 152 * fScale, 48, 0, 0, 1E08f, 1E08f);
				break;
			}
			// Resetting alpha and billboard keeps them from leaking into later draws.
			iGl2dDraw.ResetAlpha();
			iGl2dDraw.ResetBillboard();
		}
		super.Draw(iGl2dDraw);
	}

}
