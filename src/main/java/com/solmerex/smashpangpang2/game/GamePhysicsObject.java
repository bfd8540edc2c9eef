/*
 * Adds three timed color effects on top of a physics object: an alpha overlay color, a multiply
 * color and an additive color. Each Set call restarts a frame counter, and Draw advances that
 * counter up to its max. SetGraphicOption turns each counter into a strength that ramps in over
 * the first 3 frames and out over the last 10, saves the drawer's current settings and applies the
 * effects. ResetGraphicOption puts the saved settings back, so the two calls must bracket each
 * draw. The object also takes a network object ID from its GameStage when it is added to the
 * world.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.PhysicsObject;
import com.solmerex.base.PhysicsWorld;
import com.solmerex.gl2d.Gl2dDraw;

public class GamePhysicsObject extends PhysicsObject {
	public int mObjectID;

	/**
	 * Backups of the drawer's settings, taken in SetGraphicOption and restored in
	 * ResetGraphicOption.
	 */
	private int mColorAlpha_Color_Bak;
	private int mColorAlpha_Alpha_Bak;
	public int mColorMultiply_Color;
	private int mColorMultiply_Color_Bak;
	public float mColorAdd_R;
	public float mColorAdd_G;
	public float mColorAdd_B;
	private float mColorAdd_R_Bak;
	private float mColorAdd_G_Bak;
	private float mColorAdd_B_Bak;

	private int mColorAlpha_Color;
	private int mColorAlpha_Alpha;
	private int mColorAlphaFrame = 0;
	private int mColorAlphaMaxFrame = 0;
	private int mColorMultiplyFrame = 0;
	private int mColorMultiplyMaxFrame = 0;
	private int mColorAddFrame = 0;
	private int mColorAddMaxFrame = 0;
	
	public GamePhysicsObject(int type, float x, float y, float z, float fRadiusX, float fRadiusY, float fRadiusZ){
		super(type, x, y, z, fRadiusX, fRadiusY, fRadiusZ);
	}

	public GamePhysicsObject(PhysicsObject po){
		super(po);
	}

	public void onSetPhysicsWorldComplete(PhysicsWorld parent){
		// The world must be a GameStage. The ID is taken before the base hook runs and can later
		// be replaced with SetObjectID.
		mObjectID = ((GameStage)GetPhysicsWorld()).GetNetworkObjectID();

		super.onSetPhysicsWorldComplete(parent);
	}
	
	/**
	 * Counters stop at their max, and at frame == maxframe the ramp gives strength 0. So an effect
	 * that has finished, or was never set, contributes nothing until the next Set call.
	 */
	public void Draw(Gl2dDraw g2d){
		// advance the color effect timers
		if(mColorAlphaFrame < mColorAlphaMaxFrame)mColorAlphaFrame++;
		if(mColorMultiplyFrame < mColorMultiplyMaxFrame)mColorMultiplyFrame++;
		if(mColorAddFrame < mColorAddMaxFrame)mColorAddFrame++;
	}

	public void SetColorAlpha(int color, int alpha, int maxframe){
		mColorAlpha_Color = color;
		mColorAlpha_Alpha = alpha;
		mColorAlphaFrame = 0;
		mColorAlphaMaxFrame = maxframe;
	}
	public void ResetColorAlpha(){
		// Jumps straight to the start of the 10-frame fade-out, leaving an effect alone if it is
		// already fading or is shorter than 10 frames. With maxframe 60 at frame 20, the counter
		// becomes 50 and the effect fades over the next 10 draws.
		if (mColorAlphaFrame < mColorAlphaMaxFrame - 10){
			mColorAlphaFrame = mColorAlphaMaxFrame - 10;
		}
	}

	public void SetColorMultiply(int color, int maxframe){
		mColorMultiply_Color = color;
		mColorMultiplyFrame = 0;
		mColorMultiplyMaxFrame = maxframe;
	}
	public void ResetColorMultiply(){
		if (mColorMultiplyFrame < mColorMultiplyMaxFrame - 10){
			mColorMultiplyFrame = mColorMultiplyMaxFrame - 10;
		}
	}

	public void SetColorAdd(float r, float g, float b, int maxframe){
		mColorAdd_R = r;
		mColorAdd_G = g;
		mColorAdd_B = b;
		mColorAddFrame = 0;
		mColorAddMaxFrame = maxframe;
	}
	public void ResetColorAdd(){
		if (mColorAddFrame < mColorAddMaxFrame - 10){
			mColorAddFrame = mColorAddMaxFrame - 10;
		}
	}
	
	public void SetGraphicOption(Gl2dDraw g2d){
		mColorAlpha_Color_Bak = g2d.mColorAlphaColor;
		mColorAlpha_Alpha_Bak = g2d.mColorAlpha;
		mColorMultiply_Color_Bak = g2d.mColorMultiply;
		mColorAdd_R_Bak = g2d.mR_Add;
		mColorAdd_G_Bak = g2d.mG_Add;
		mColorAdd_B_Bak = g2d.mB_Add;

		int color = mColorAlpha_Color;
		int alpha = mColorAlpha_Alpha;
		// The ramp uses integer math. With alpha 200 and maxframe 60, frame 1 gives 200*1/3 = 66
		// and frame 55 gives 200*5/10 = 100.
		if(mColorAlphaFrame > mColorAlphaMaxFrame - 10){
			alpha = alpha * (mColorAlphaMaxFrame - mColorAlphaFrame)/10;
		}else if(mColorAlphaFrame < 3){
			alpha = alpha * mColorAlphaFrame/3;
		}
		g2d.SetColorAlpha(color, alpha);

		color = mColorMultiply_Color;
		alpha = 255;
		if(mColorMultiplyFrame > mColorMultiplyMaxFrame - 10){
			alpha = alpha * (mColorMultiplyMaxFrame - mColorMultiplyFrame)/10;
		}else if(mColorMultiplyFrame < 3){
			alpha = alpha * mColorMultiplyFrame/3;
		}
		
		// fade the multiply color toward white as alpha drops
		int r = color >> 16 & 0xff;
		int g = color >> 8 & 0xff;
		int b = color >> 0 & 0xff;

		// As an example, red 0xFF0000 at strength 128 becomes (255, 127, 127), and at strength 0
		// every channel becomes 255.
		r = r + (255-r)*(255-alpha)/255;
		g = g + (255-g)*(255-alpha)/255;
		b = b + (255-b)*(255-alpha)/255;

		color = Gl2dDraw.RGB(r, g, b);
		// The result is combined with the multiply color already set, so this effect stacks on the
		// caller's tint instead of replacing it.
		color = Gl2dDraw.MultipleColor(color, mColorMultiply_Color_Bak);

		g2d.SetColorMultiply(color);

		float r_add = mColorAdd_R;
		float g_add = mColorAdd_G;
		float b_add = mColorAdd_B;
		// Same envelope as above, but in float math, so the add values shrink without whole-number
		// steps.
		if(mColorAddFrame > mColorAddMaxFrame - 10){
			r_add = r_add * (mColorAddMaxFrame - mColorAddFrame)/10.0f;
			g_add = g_add * (mColorAddMaxFrame - mColorAddFrame)/10.0f;
			b_add = b_add * (mColorAddMaxFrame - mColorAddFrame)/10.0f;
		}else if(mColorAddFrame < 3){
			r_add = r_add * mColorAddFrame/3.0f;
			g_add = g_add * mColorAddFrame/3.0f;
			b_add = b_add * mColorAddFrame/3.0f;
		}
		g2d.SetColorAdd(r_add, g_add, b_add);
	}
	/**
	 * Writes back whatever the last SetGraphicOption call saved, so it belongs right after that
	 * call within the same draw.
	 */
	public void ResetGraphicOption(Gl2dDraw g2d){
		g2d.SetColorAlpha(mColorAlpha_Color_Bak, mColorAlpha_Alpha_Bak);
		g2d.SetColorMultiply(mColorMultiply_Color_Bak);
		g2d.SetColorAdd(mColorAdd_R_Bak, mColorAdd_G_Bak, mColorAdd_B_Bak);
	}
	
	public GameStage GetGameStage(){
		return (GameStage)GetPhysicsWorld();
	}
	
	public void SetObjectID(int id){
		mObjectID = id;
	}
}
