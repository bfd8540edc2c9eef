/*
 * Models a game ball as a physics object that keeps a 20-entry trail of past positions, an
 * optional skill that swaps its look for other 3D models or sprites, a slow-motion mode and bounce
 * and net counters. Step records the trail and counts down the slow mode before the base step.
 * Draw renders a floor shadow, the ball or skill model and the skill effects, and DrawPrevLine
 * turns the trail into a fading, tapering ribbon. onCollision decides per object type whether the
 * ball reflects, damps or clamps its force, and reports bounces and target hits to the listener.
 * GetBallMoveLine predicts the flight by stepping this same ball through the stage and rewinding
 * it with Backup and Restore, and RefreshBallMoveLine caches that prediction and its smash point.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.PhysicsObject;
import com.solmerex.base.XYZ;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.gl2d.Gl3dCylinder;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiRandLocal;
import com.solmerex.wipi.WipiTools;

public class Ball extends GamePhysicsObject {
	
	/**
	 * Number of past positions kept in the trail arrays; DrawPrevLine draws one segment per entry
	 * and fades alpha and width over this count.
	 */
	public static final int	MAXBALLPREV = 20;
	
	/**
	 * While gravity equals GRAVITY_SERVICE, SetSlow and ResetSlow leave the ball untouched; IsSlow
	 * is true only while gravity equals GRAVITY_SLOW, and ResetSlow always returns gravity to
	 * GRAVITY_NORMAL.
	 */
	public static final float	GRAVITY_SERVICE = 0.1f;
	public static final float	GRAVITY_NORMAL = 0.6f;
	public static final float	GRAVITY_SLOW = 0.09f;
	
	public static final int	MINUSPOWER_SPIN_AIR = 100;
	public static final int	MINUSPOWER_SPIN_LAND = 500; 
	
	/**
	 * Per-ball random source whose seed SetActiveSkill resets each time the skill changes.
	 */
	public WipiRandLocal		mWRL;
	
	public int		BALL_Size;
	public float	BALL_SpinX;
	public float	BALL_SpinY;
	
	public static final int	BALLSIZE = 8;
	
	/**
	 * Trail positions, newest at index 0 and oldest at MAXBALLPREV-1; allocated in New and nulled
	 * in Release, which is why the trail methods check them for null.
	 */
	public float[]	BALL_PrevX;
	public float[]	BALL_PrevY;
	public float[]	BALL_PrevZ;
	
	public float	BALL_TargetX;
	public float	BALL_TargetY;
	public float	BALL_TargetZ;
	
	public int		BALL_Frame;
	
	public float	BALL_Angle;
	
	public int		BALL_AliveCount;
	
	/**
	 * Counts floor bounces and visible bounces off non-blocking walls; GetBallMoveLine stops
	 * predicting once it reaches 2.
	 */
	public int		BALL_Bound;
	
	public boolean	BALL_BoundPointEnable;
	public float	BALL_BoundPointX;
	public float	BALL_BoundPointY;
	public float	BALL_BoundPointZ;
	
	public boolean	BALL_SmashPointEnable;
	public float	BALL_SmashPointX;
	public float	BALL_SmashPointY;
	public float	BALL_SmashPointZ;
	
	/**
	 * Incremented on each visible net contact; GetBallMoveLine with checknet gives up as soon as
	 * it is positive.
	 */
	public int		BALL_Net;
	public int		BALL_AfterImage;
	
	public int		BALL_Swing;
	
	/**
	 * Selects the trail style in DrawPrevLine: 0 gives the wide line of width 10, any other value
	 * the thin line of width 3; Clear sets it to 1.
	 */
	public int		BALL_ComboScore;
	
	/**
	 * Set only by GetBallMoveLine while predicting: 1 when the ball is below zero height and its
	 * height is still dropping, 2 when it is below zero and not dropping.
	 */
	public int		BALL_PosY;
	
	public int		BALL_HitCount;

	public int		BALL_Court;
	public int 	BALL_ActiveSkill;
	public Character BALL_LastHitChara;
	public boolean	BALL_EnablePrevLine;
	public boolean BALL_Super;
	/**
	 * Steps left in slow mode; Step ends slow mode when the count reaches 1.
	 */
	public int		BALL_SlowCountdown;
	
	public Gl3dObject m3dObject;
	public Gl3dObject m3dObjectSkill;
	public Gl3dObject m3dObjectSkill2;
	public Gl3dObject m3dObjectSkill3;
	public Gl3dObject m3dObjectSkill4;
	
	public Gl3dCylinder	mCylinder;
	
	public BallListener	mListener;
	
	/**
	 * Cached predicted flight, built or reused by RefreshBallMoveLine.
	 */
	public BallMoveLine	mBML;
	
	/**
	 * Scratch position that Draw reuses to receive the bomb wick mesh position, so nothing is
	 * allocated per frame.
	 */
	public XYZ	mXYZ;
	
	public Ball(int type, float x, float y, float z, float sx, float sy, float sz) {
		super(type, x, y, z, sx, sy, sz);
		
		BALL_Size = BALLSIZE;
		
		// Every trail slot starts at the spawn position, so DrawPrevLine skips all segments as
		// zero length until the ball has moved.
		for (int i = 0; i < MAXBALLPREV; i++) {
			BALL_PrevX[i] = x;
			BALL_PrevY[i] = y;
			BALL_PrevZ[i] = z;
		}
		
		mWRL = new WipiRandLocal();
		
		SetCollisionType(1);
	}
	
	public Ball(Ball ball) {
		// Copy used by Backup: the base gets null and all state comes from Restore, while the copy
		// gets its own random source.
		super(null);
		
		mWRL = new WipiRandLocal();
		
		Restore(ball);
		
		SetCollisionType(1);
	}

	public Ball Backup() {
		return new Ball(this);
	}
	
	public void Restore(Ball ball) {
		
		// Physics state comes from Set, then the ball fields follow; trail entries are copied
		// element by element into this ball's own arrays, so both balls need allocated arrays.
		// Bound and smash points, the 3D models and mBML are not copied.
		Set(ball);
		
		BALL_Size = ball.BALL_Size;
		
		BALL_SpinX = ball.BALL_SpinX;
		BALL_SpinY = ball.BALL_SpinY;
		
		for (int i = 0; i < MAXBALLPREV; i++) {
			BALL_PrevX[i] = ball.BALL_PrevX[i];
			BALL_PrevY[i] = ball.BALL_PrevY[i];
			BALL_PrevZ[i] = ball.BALL_PrevZ[i];
		}
		
		BALL_TargetX = ball.BALL_TargetX;
		BALL_TargetY = ball.BALL_TargetY;
		BALL_TargetZ = ball.BALL_TargetZ;
		
		BALL_Frame = ball.BALL_Frame;
		
		BALL_Angle = ball.BALL_Angle;
		
		BALL_AliveCount = ball.BALL_AliveCount;
		
		BALL_Bound = ball.BALL_Bound;
		BALL_Net = ball.BALL_Net;
		BALL_AfterImage = ball.BALL_AfterImage;
		BALL_Swing = ball.BALL_Swing;
		BALL_ComboScore = ball.BALL_ComboScore;
		BALL_PosY = ball.BALL_PosY;
		BALL_HitCount = ball.BALL_HitCount;
		BALL_Court = ball.BALL_Court;
		BALL_ActiveSkill = ball.BALL_ActiveSkill;
		BALL_LastHitChara = ball.BALL_LastHitChara;
		BALL_EnablePrevLine = ball.BALL_EnablePrevLine;
		BALL_Super = ball.BALL_Super;
		BALL_SlowCountdown = ball.BALL_SlowCountdown;
		
		// Restoring the listener here undoes the SetListener(null) that GetBallMoveLine makes
		// during prediction.
		mGravity = ball.mGravity; 
		mListener = ball.mListener;
	}

	public void EnableBoundPoint(float px, float py, float pz) {
		BALL_BoundPointEnable = true;
		BALL_BoundPointX = px;
		BALL_BoundPointY = py;
		BALL_BoundPointZ = pz;
	}
	
	public void DisableBoundPoint() {
		BALL_BoundPointEnable = false;
	}
	
	public void EnableSmashPoint(float px, float py, float pz) {
		BALL_SmashPointEnable = true;
		BALL_SmashPointX = px;
		BALL_SmashPointY = py;
		BALL_SmashPointZ = pz;
	}
	
	public void DisableSmashPoint() {
		BALL_SmashPointEnable = false;
	}
	
	@Override
	public void New() {
		super.New();
		
		// Allocates the trail and the ball model with a random starting orientation; the physics
		// scale is doubled from what the base holds, while the model is drawn at 2.2.
		BALL_PrevX = new float[MAXBALLPREV];
		BALL_PrevY = new float[MAXBALLPREV];
		BALL_PrevZ = new float[MAXBALLPREV];
		
		m3dObject = new Gl3dObject(Global3dModel.Object[0], null, null);
		m3dObject.SetTexture("ball", GlobalImage.Object[0], null);
		SetScale(mScale.x*2, mScale.y*2, mScale.z*2);
		m3dObject.SetScale(2.2f,2.2f,2.2f);
		m3dObject.SetRotateX(WipiRand.Randf(0,360));
		m3dObject.AddRotateY(WipiRand.Randf(0,360));
		m3dObject.AddRotateZ(WipiRand.Randf(0,360));
		mXYZ = new XYZ(0,0,0);
		
		mCylinder = new Gl3dCylinder();
	}
	
	@Override
	public void Clear() {
		// Resets ball fields to defaults before the base Clear; ResetPrevPosition collapses the
		// trail onto mPosition as it stands before super.Clear runs.
		BALL_Size = 0;
		
		BALL_SpinX = 0;
		BALL_SpinY = 0;
		
		ResetPrevPosition();
		
		BALL_TargetX = 0;
		BALL_TargetY = 0;
		BALL_TargetZ = 0;
		
		BALL_Frame = 0;
		
		BALL_Angle = 0;
		
		BALL_AliveCount = 0;
		
		BALL_Bound = 0;
		
		BALL_Net = 0;
		BALL_AfterImage = 0;
		BALL_Swing = 10;
		BALL_ComboScore = 1;
		BALL_PosY = 0;
		BALL_HitCount = 0;
		BALL_Court = 0;
		BALL_ActiveSkill = 0;
		BALL_LastHitChara = null;
		BALL_EnablePrevLine = false;
		BALL_Super = false;
		
		super.Clear();
	}
	
	@Override
	public void Release() {
		
		// Drops the arrays and releases every owned render object, the move line and the random
		// source, nulling each so that repeated calls skip what is already gone.
		BALL_PrevX = null;
		BALL_PrevY = null;
		BALL_PrevZ = null;
		mXYZ = null;
		
		if (mCylinder != null) {
			mCylinder.Release();
			mCylinder = null;
		}
		mListener = null;
		
		if (m3dObject != null) {
			 m3dObject.Release();
			 m3dObject = null;
		}
		if (m3dObjectSkill != null) {
			m3dObjectSkill.Release();
			m3dObjectSkill = null;
		}
		if(m3dObjectSkill2 != null){
			m3dObjectSkill2.Release();
			m3dObjectSkill2 = null;
		}
		if(m3dObjectSkill3 != null){
			m3dObjectSkill3.Release();
			m3dObjectSkill3 = null;
		}
		if(m3dObjectSkill4 != null){
			m3dObjectSkill4.Release();
			m3dObjectSkill4 = null;
		}
		
		if (mBML != null) {
			mBML.Release();
			mBML = null;
		}
		
		if (mWRL != null) {
			mWRL.Release();
			mWRL = null;
		}
		
		super.Release();
	}
	
	@Override
	public void Step() {

		// The trail is pushed before the model animations and super.Step, so index 0 holds the
		// position at the start of this step.
		AddPrevPosition();
		
		if (m3dObject != null) m3dObject.Step();
		if (m3dObjectSkill != null) m3dObjectSkill.Step();
		if(m3dObjectSkill2 != null) m3dObjectSkill2.Step();
		if(m3dObjectSkill3 != null) m3dObjectSkill3.Step();
		if(m3dObjectSkill4 != null) m3dObjectSkill4.Step();
		
		BALL_AliveCount++;

		// Example: after SetSlow(3), the first Step leaves 2, the second leaves 1, and the third
		// calls ResetSlow, which sets 0 and restores normal gravity and force.
		if (BALL_SlowCountdown > 0) {
			if (BALL_SlowCountdown == 1) {
				ResetSlow();
			} else {
				--BALL_SlowCountdown;
			}
		}
		
		super.Step();
	}
	
	@Override
	public void Draw(Gl2dDraw draw) {
		
		SetGraphicOption(draw);
				
		// skill 8: fade the ball depending on its depth
		if(BALL_ActiveSkill == 8){
			// The int cast covers z-451 before the integer halving: z=451 gives alpha 0, z=51
			// gives |-400/2| = 200, and any distance from 451 of 510 or more is capped at 255.
			int alpha = WipiTools.MIN((WipiTools.ABS((int) (mPosition.z - 451) / 2)), 255);
			draw.SetMaxAlpha(alpha);
		}
		
		draw.EnableDepthTest(true);
		
		// shadow on the floor
		{
			GameStage stage = GetGameStage();
			if (stage != null) {
				VertexPackage vp = stage.GetVertexPackage(1);
				if (vp != null) {
					Gl2dImage image = vp.GetTexture(); 
					// Flat square of side BALL_Size at height -1 under the ball, centred on its x
					// and z; with BALL_Size 8 each corner sits 4 units out.
					image.SetPos(mPosition.x - BALL_Size / 2, -1, mPosition.z - BALL_Size / 2,
								 mPosition.x + BALL_Size / 2, -1, mPosition.z - BALL_Size / 2,
								 mPosition.x - BALL_Size / 2, -1, mPosition.z + BALL_Size / 2,
								 mPosition.x + BALL_Size / 2, -1, mPosition.z + BALL_Size / 2);
					vp.Put(image, 0, 0.5f, 1);
					image.ResetSize();
				}
			}
		}
		
		// The skill is read once so both switches below act on the same value.
		int ballactiveskill = BALL_ActiveSkill;
		{
			// The stencil test is on only while the ball or skill model is drawn and is switched
			// off before the effects of the second switch.
			draw.EnableStencilTest(true);
			draw.StencilFunc(517, 3, 0xffffffff);
			draw.StencilOp(7680, 7680, 7681);
		}
		// these skills replace the ball model with their own model
		switch (ballactiveskill) {
		case 1:
		case 2:
		case 5:
		case 7:
		case 9:
		case 13:
		case 14:
			break;
		default:
			// For every other skill the plain ball model is drawn; when it is not linked to a mesh
			// it follows the ball with y negated and turns by force plus spin each frame, so a
			// faster ball appears to roll faster.
			if (m3dObject != null) {
				if(m3dObject.mLinkMesh == null){
					m3dObject.SetPosition(mPosition.x, -mPosition.y, mPosition.z);
	            	m3dObject.AddRotateX(mForce.z+mSpin.y);
	            	m3dObject.AddRotateY(mForce.x+mSpin.x);
				}
				m3dObject.Draw(draw);
			}
 			break;
		}
		draw.EnableDepthTest(false);
		
    	draw.ResetAlpha();
    	draw.ResetMaxAlpha();
    	draw.ResetColorMultiply();
    	draw.ResetColorEffect();
    	draw.EnableStencilTest(false);
		
		// Second pass draws the skill visuals; skill 9 has no model and uses the power sprite
		// instead. Cases 1, 2, 5, 7, 13 and 14 use m3dObjectSkill without a null check, so
		// SetActiveSkill must have built it.
		switch (ballactiveskill) {
		case 1:
		case 2:
		case 5:
		case 7:
		case 13:
		case 14:
			{
				draw.EnableStencilTest(true);
				draw.StencilFunc(517, 3, 0xffffffff);
				draw.StencilOp(7680, 7680, 7681);
			}
            draw.EnableDepthTest(true);
        	// The mole model of skill 14 is drawn larger than the others, 2.3 against 1.7.
        	if(ballactiveskill==14){
        		m3dObjectSkill.SetScale(2.3f, 2.3f, 2.3f);
        	}
        	else{
        		m3dObjectSkill.SetScale(1.7f, 1.7f, 1.7f);
        	}
        	m3dObjectSkill.SetPosition(mPosition.x, -mPosition.y, mPosition.z);
            m3dObjectSkill.Draw(draw);
            draw.EnableStencilTest(false);
            // bomb: sparkle at the end of the wick
            if(ballactiveskill==2){
            	draw.SetBillboard(2);
                draw.SetColorEffect(8);
                m3dObjectSkill.GetMeshXYZ("BombWickSparkle", mXYZ);
                // The frame index cycles 1, 2, 3 with BALL_AliveCount while index 0 is the bomb
                // texture set in SetActiveSkill; the sparkle sits at the wick mesh position,
                // raised 5 in z.
                GlobalImage.Object_Bomb[(BALL_AliveCount%3)+1].SetZ(mXYZ.z+5.0f);
                draw.DrawImageScale(GlobalImage.Object_Bomb[(BALL_AliveCount%3)+1], mXYZ.x, mXYZ.y,
				              		30.0f, 30.0f, 48, 0, 0, 100000000, 100000000);
                draw.ResetColorEffect();
                draw.ResetBillboard();
            }
			break;
		case 3:
			{
				GameStage stage = GetGameStage();
				if (stage != null) {
					VertexPackage vp = stage.GetVertexPackage(12);
					if (vp != null) {
						Gl2dImage image = vp.GetTexture(); 
						if (image != null) {
							// Sprite quad four times the ball scale, centred on the ball and
							// turned by the Y billboard matrix; its frame cycles through 8 values
							// with BALL_AliveCount.
							float drawsizex = mScale.x*4;
							float drawsizey = mScale.y*4;
							image.SetPos(mPosition.x - drawsizex / 2, mPosition.y - drawsizey / 2, mPosition.z,
										 mPosition.x + drawsizex / 2, mPosition.y - drawsizey / 2, mPosition.z,
										 mPosition.x - drawsizex / 2, mPosition.y + drawsizey / 2, mPosition.z,
										 mPosition.x + drawsizex / 2, mPosition.y + drawsizey / 2, mPosition.z);
							image.SetBillboard(draw.mBillboardYMatrix);
							vp.Put(image, 16777215, draw.mA, (BALL_AliveCount % 8)+0);
							image.ResetSize();
						}
					}
				}
			}
			break;
		case 4:	{
			GameStage stage = GetGameStage();
			if (stage != null) {
				VertexPackage vp = stage.GetVertexPackage(13);
				if (vp != null) {
					Gl2dImage image = vp.GetTexture(); 
					if (image != null) {
						float drawsizex = mScale.x*4;
						float drawsizey = mScale.y*4;
						// Same quad as skill 3 but moved 4 left and 10 down, with its frame
						// cycling through 6 values.
						image.SetPos(mPosition.x - drawsizex / 2 - 4, mPosition.y - drawsizey / 2 - 10, mPosition.z,
									 mPosition.x + drawsizex / 2 - 4, mPosition.y - drawsizey / 2 - 10, mPosition.z,
									 mPosition.x - drawsizex / 2 - 4, mPosition.y + drawsizey / 2 - 10, mPosition.z,
									 mPosition.x + drawsizex / 2 - 4, mPosition.y + drawsizey / 2 - 10, mPosition.z);
						image.SetBillboard(draw.mBillboardYMatrix);
						vp.Put(image, 16777215, draw.mA, (BALL_AliveCount % 6)+0);
						image.ResetSize();
					}
				}
			}
		}
			break;
		// tornado
		case 6:
		case 11:
			// Tornado parts stand on the ground at height 0 below the ball, stretched to 4.0 in y
			// and drawn at half alpha; each part is null-checked because only skills 6 and 11
			// build all four.
			draw.EnableDepthTest(true);
			draw.SetAlpha(128);
			if(m3dObjectSkill!=null){
				m3dObjectSkill.SetScale(1.7f, 4.0f, 1.7f);
				m3dObjectSkill.SetPosition(mPosition.x, 0, mPosition.z);
				m3dObjectSkill.Draw(draw);
			}
			if(m3dObjectSkill2!=null){
				m3dObjectSkill2.SetScale(1.7f, 4.0f, 1.7f);
				m3dObjectSkill2.SetPosition(mPosition.x, 0, mPosition.z);
				m3dObjectSkill2.Draw(draw);
			}
			if(m3dObjectSkill3!=null){
				m3dObjectSkill3.SetScale(1.7f, 4.0f, 1.7f);
				m3dObjectSkill3.SetPosition(mPosition.x, 0, mPosition.z);
				m3dObjectSkill3.Draw(draw);
			}
			if(m3dObjectSkill4!=null){
				m3dObjectSkill4.SetScale(1.7f, 4.0f, 1.7f);
				m3dObjectSkill4.SetPosition(mPosition.x, 0, mPosition.z);
				m3dObjectSkill4.Draw(draw);
			}
			draw.ResetAlpha();
			break;
		case 9:
			draw.SetBillboard(2);
			// The power sprite frame cycles 0 to 7 with BALL_AliveCount.
			GlobalImage.Object_Power[BALL_AliveCount%8].SetZ(mPosition.z);
			draw.DrawImageScale(GlobalImage.Object_Power[BALL_AliveCount%8], mPosition.x, mPosition.y,
		              			4.0f * mScale.x, 4.0f * mScale.y, 48, 0, 0, 100000000, 100000000);
			draw.ResetBillboard();
			break;
		}
		draw.EnableDepthTest(false);
		
		ResetGraphicOption(draw);
		
		super.Draw(draw);
	}

	/**
	 * Shared colour buffers that every ball reuses for each trail segment, avoiding allocation per
	 * segment.
	 */
	public static float[]	mVector = new float[4];
	public static float[]	mVector2 = new float[4];
	/**
	 * Draws the trail as joined billboard cylinders from the current position back through each
	 * stored position. Segment i fades from alpha*(20-i)/20 to alpha*(19-i)/20, so with alpha 255
	 * the first segment runs 255 to 242 and the last 12 to 0.
	 */
	public void DrawPrevLine(Gl2dDraw draw) {
		
		if (BALL_EnablePrevLine != true) {
			return;
		}
		
		float currentx = mPosition.x;
		float currenty = mPosition.y;
		float currentz = mPosition.z;
		float alpha = 255;
		
		// ball types 101..103 with skill 8 fade by depth
		if(((mType==101)||(mType==102)||(mType==103))&&(BALL_ActiveSkill==8)){
			// Same depth fade as in Draw, applied to the trail only for ball types 101 to 103.
			alpha = WipiTools.MIN((WipiTools.ABS((float)((int)(mPosition.z-451) / 2))), 255.0f);
		}
		
		draw.EnableDepthTest(true);
		// The depth mask is off so the translucent trail is depth-tested against the scene without
		// hiding what is drawn after it.
		draw.SetDepthMask(false);
		
		draw.SetColorEffect(8);
		
		float width = 10f;
		if (BALL_ComboScore == 0) {
	        draw.SetColor(0x00ffff00);
	        width = 10;
		} else {
	        draw.SetColor(0x0000bbbb);
	        width = 3;
		}
        
		GameStage stage = GetGameStage();
		if (stage != null) {
			VertexPackage vp = stage.GetVertexPackage(0);
			if (vp != null) {
				float prevwidth = width;
				for (int i = 0; i < MAXBALLPREV; i++) {
					float basewidth = width;
					// Width tapers linearly to 30% over the trail: with width 10, segment 0 ends
					// at 10, segment 10 at 6.5 and segment 19 at 3.35, each starting at the
					// previous segment's end width.
					float nextwidth = basewidth-(basewidth*0.7f * i / MAXBALLPREV);
					// Repeated positions draw nothing, yet the cursor and width still advance, so
					// fade and taper stay tied to the trail index.
					if ((currentx != BALL_PrevX[i]) || (currenty != BALL_PrevY[i]) || (currentz != BALL_PrevZ[i])) {
				        draw.SetAlpha((int)(alpha*(MAXBALLPREV-i)/MAXBALLPREV));
				        mVector[0] = draw.mR;
				        mVector[1] = draw.mG;
				        mVector[2] = draw.mB;
				        mVector[3] = draw.mA;
				        draw.SetAlpha((int)(alpha*(MAXBALLPREV-(i+1))/MAXBALLPREV));
				        mVector2[0] = draw.mR;
				        mVector2[1] = draw.mG;
				        mVector2[2] = draw.mB;
				        mVector2[3] = draw.mA;
						vp.PutBillboardCylinder(currentx, currenty, currentz, prevwidth, mVector,
												BALL_PrevX[i], BALL_PrevY[i], BALL_PrevZ[i], nextwidth, mVector2, draw.mBillboardFullMatrix, 8); 
					}
					currentx = BALL_PrevX[i];
					currenty = BALL_PrevY[i];
					currentz = BALL_PrevZ[i];
					prevwidth = nextwidth;
				}
			}
		}
		draw.ResetAlpha();
		draw.ResetColorEffect();
		draw.SetDepthMask(true);
		draw.EnableDepthTest(false);
	}

	public void EnablePrevLine() { BALL_EnablePrevLine = true; }
	public void DisablePrevLine() { BALL_EnablePrevLine = false; }
	
	public void SetSuper() {
		BALL_Super = true;
	}
	
	public void ResetSuper() {
		BALL_Super = false;
	}
	
	public void SetSlow(int countdown) {
		// An active slow mode is ended first so the 0.15 force scaling does not compound; then
		// force is scaled by 0.15 and gravity set to GRAVITY_SLOW, so an x force of 10 becomes
		// 1.5.
		if (mGravity != GRAVITY_SERVICE) {
			if (IsSlow() == true) {
				ResetSlow();
			}
			BALL_SlowCountdown = countdown;
			final float ratio = 0.15f;
			float newgravity = GRAVITY_SLOW;
			SetGravity(newgravity);
			SetForce(mForce.x*ratio, mForce.y*ratio, mForce.z*ratio);
		}
	}
	
	public void ResetSlow() {
		// Divides force by the same 0.15, turning 1.5 back into 10, and always sets
		// GRAVITY_NORMAL, whatever the gravity was before SetSlow.
		if ((mGravity != GRAVITY_SERVICE) && (IsSlow() == true)) {
			BALL_SlowCountdown = 0;
			final float ratio = 0.15f;
			float originalgravity = GRAVITY_NORMAL;
			SetGravity(originalgravity);
			SetForce(mForce.x/ratio, mForce.y/ratio, mForce.z/ratio);
		}
	}
	
	public boolean IsSlow() {
		// Exact float comparison, true only while gravity holds the GRAVITY_SLOW value.
		return (mGravity == GRAVITY_SLOW);
	}
	
	@Override
	public void SetType(int balltype) {
		// Sets mType directly; type 101 gets BALL_AfterImage 0 and every other type gets 1.
		mType = balltype;
		if (balltype == 101) {
			BALL_AfterImage = 0;
		} else {
			BALL_AfterImage = 1;
		}
	}
	
	public void SetActiveSkill(int activeskill){
		// An unchanged skill is ignored. Otherwise all four skill models are released, the ones
		// the new skill needs are built and mWRL's seed is reset; skills without a case, such as
		// 3, 4, 8 or 9, end with no skill model.
		if (BALL_ActiveSkill != activeskill) {
			
			// The world is read only by skills 5, 13 and 14, to decide which way their model
			// faces.
			GameStage gs = (GameStage) GetPhysicsWorld();
			
			BALL_ActiveSkill = activeskill;
			
			if (m3dObjectSkill != null) {
				m3dObjectSkill.Release();
				m3dObjectSkill = null;
			}
			if (m3dObjectSkill2 != null) {
				m3dObjectSkill2.Release();
				m3dObjectSkill2 = null;
			}
			if (m3dObjectSkill3 != null) {
				m3dObjectSkill3.Release();
				m3dObjectSkill3 = null;
			}
			if (m3dObjectSkill4 != null) {
				m3dObjectSkill4.Release();
				m3dObjectSkill4 = null;
			}
			
			switch (activeskill) {
			case 1:
				m3dObjectSkill = new Gl3dObject(Global3dModel.Object_Banana[0], null, null);
				m3dObjectSkill.SetTexture("BananaBall", GlobalImage.Object_Banana[0], null);
				break;
			case 2:
				m3dObjectSkill = new Gl3dObject(Global3dModel.Object_Bomb[0], null, null);
				m3dObjectSkill.SetTexture("BombBall", GlobalImage.Object_Bomb[0], null);
				m3dObjectSkill.GetMesh("BombWickSparkle", false).SetCamera();
				m3dObjectSkill.GetMeshOriginal("BombWickSparkle").SetCamera();
				break;
			case 5:
				m3dObjectSkill = new Gl3dObject(Global3dModel.Object_Skull[0], null, null);
				m3dObjectSkill.SetTexture("SkullBall", GlobalImage.Object_Skull[0], null);
				// Turned 180 degrees outside PVP unless the replay type is 4, and always when the
				// user character plays on court 0.
				if ( ((gs.mPVP == false) && (gs.mReplayType != 4)) || (gs.GetUserCharacter().CHARA_Court == 0)) {
					m3dObjectSkill.SetRotateY(180);
				}
				break;
			case 6:
			case 11:
				{
					// textures are named with a two-digit index starting at 01
					m3dObjectSkill = new Gl3dObject(Global3dModel.Object_Tornado[0], null, null);
					// For example i=8 gives Tornado01_09 and i=9 gives Tornado01_10; the third
					// part has only 8 textures, so its names keep a fixed 0.
					for(int i=0;i<18;i++) m3dObjectSkill.SetTexture("Tornado01_"+(i<9?"0":"")+(i+1), GlobalImage.Object_Tornado[0], null);
					m3dObjectSkill.SetSubBone(Global3dModel.Object_Tornado[1]);
					m3dObjectSkill.SetFrame(0);
					
					m3dObjectSkill2 = new Gl3dObject(Global3dModel.Object_Tornado[2], null, null);
					for(int i=0;i<14;i++) m3dObjectSkill2.SetTexture("Tornado02_"+(i<9?"0":"")+(i+1), GlobalImage.Object_Tornado[1], null);
					m3dObjectSkill2.SetSubBone(Global3dModel.Object_Tornado[3]);
					m3dObjectSkill2.SetFrame(0);
					
					m3dObjectSkill3 = new Gl3dObject(Global3dModel.Object_Tornado[4], null, null);
					for(int i=0;i<8;i++) m3dObjectSkill3.SetTexture("Tornado03_0"+(i+1), GlobalImage.Object_Tornado[3], null);
					m3dObjectSkill3.SetSubBone(Global3dModel.Object_Tornado[5]);
					m3dObjectSkill3.SetFrame(0);					
					
					m3dObjectSkill4 = new Gl3dObject(Global3dModel.Object_Tornado[6], null, null);
					m3dObjectSkill4.SetTexture("Leaf00", GlobalImage.Object_Tornado[2], null);
					for(int i=0;i<4;i++) m3dObjectSkill4.SetTexture("Leaf01_0"+(i+1), GlobalImage.Object_Tornado[2], null);
					for(int i=0;i<4;i++) m3dObjectSkill4.SetTexture("Leaf02_0"+(i+1), GlobalImage.Object_Tornado[2], null);
					m3dObjectSkill4.SetSubBone(Global3dModel.Object_Tornado[7]);
					m3dObjectSkill4.SetFrame(0);
				}
				break;
			case 7:
				m3dObjectSkill = new Gl3dObject(Global3dModel.Object_Spider[0], null, null);
				m3dObjectSkill.SetTexture("SpiderBall", GlobalImage.Object_Spider[0], null);
				break;
			case 13:
				m3dObjectSkill = new Gl3dObject(Global3dModel.Object_Pin[0], null, null);
				m3dObjectSkill.SetTexture("TackBall", GlobalImage.Object_Pin[0], null);
				if ( ((gs.mPVP == false) && (gs.mReplayType != 4)) || (gs.GetUserCharacter().CHARA_Court == 0)) {
					m3dObjectSkill.SetRotateY(180);
				}
				break;
			case 14:
				m3dObjectSkill = new Gl3dObject(Global3dModel.Object_Mole[0], null, null);
				m3dObjectSkill.SetTexture("MoleBall", GlobalImage.Object_Mole[0], null);
				if ( ((gs.mPVP == false) && (gs.mReplayType != 4)) || (gs.GetUserCharacter().CHARA_Court == 0)) {
					m3dObjectSkill.SetRotateY(180);
				}
				break;
			}
			
			mWRL.ResetRandSeed();
		}
	}
	
	public void ResetActiveSkill() {
		// Unlike SetActiveSkill(0), this releases the skill models even when the skill is already
		// 0, and it leaves mWRL's seed unchanged.
		BALL_ActiveSkill = 0;
		if (m3dObjectSkill != null) {
			m3dObjectSkill.Release();
			m3dObjectSkill = null;
		}
		if (m3dObjectSkill2 != null) {
			m3dObjectSkill2.Release();
			m3dObjectSkill2 = null;
		}		
		if (m3dObjectSkill3 != null) {
			m3dObjectSkill3.Release();
			m3dObjectSkill3 = null;
		}
		if (m3dObjectSkill4 != null) {
			m3dObjectSkill4.Release();
			m3dObjectSkill4 = null;
		}
	}	
	
	public void ResetPrevPosition() {
		// Returns without effect before New or after Release, when the arrays are null.
		if ((BALL_PrevX == null) || (BALL_PrevY == null) || (BALL_PrevZ == null)) {
			return;
		}
		for (int i = 0; i < MAXBALLPREV; i++) {
			BALL_PrevX[i] = mPosition.x;
			BALL_PrevY[i] = mPosition.y;
			BALL_PrevZ[i] = mPosition.z;
		}
	}
	
	public void AddPrevPosition(float x, float y, float z) {
		
		if ((BALL_PrevX == null) || (BALL_PrevY == null) || (BALL_PrevZ == null)) {
			return;
		}
		
		// Shifts from the end toward the front so each entry is copied before being overwritten;
		// the oldest entry at index 19 is dropped.
		for (int i = MAXBALLPREV-2; i >= 0; i--) {
			BALL_PrevX[i+1] = BALL_PrevX[i];
			BALL_PrevY[i+1] = BALL_PrevY[i];
			BALL_PrevZ[i+1] = BALL_PrevZ[i];
		}
		BALL_PrevX[0] = x;
		BALL_PrevY[0] = y;
		BALL_PrevZ[0] = z;
	}
	
	public void AddPrevPosition() {
		AddPrevPosition(mPosition.x, mPosition.y, mPosition.z);
	}
	
	@Override
	public boolean onCollision(PhysicsObject object, boolean hitable, float normalx, float normaly, float normalz, boolean checkvisual) {
		// The return value tells the physics whether to reflect. Net, wall, floor and target
		// contacts end slow mode before anything else; checkvisual gates the counters, force
		// changes and listener calls, and types without a case reflect with no other effect.
		boolean reflect = true;
	    float ratio;
	    switch (object.mType) {
	    // net
	    case 10001:
	    	ResetSlow();
	    	if (checkvisual == true) {
		    	BALL_Net++;
			    // Each non-zero normal component damps in turn, so they combine: with both y and z
			    // normals set, x force ends at 0.8*0.2 = 0.16 of its value.
			    if (normaly != 0) {
					ratio = 0.8f;
					SetForce(mForce.x*ratio, mForce.y*0.3f, mForce.z*ratio);
			    }
			    if (normalz != 0) {
			    	ratio = 0.2f;
			    	SetForce(mForce.x*ratio, mForce.y*ratio, mForce.z*ratio);
			    }
			    if (normalx != 0) {
			    	ratio = 0.3f;
				    SetForce(mForce.x*ratio, mForce.y*0.8f, mForce.z*0.8f);
			    }
	    	}
	    	break;
	    // wall
	    case 10004:
	    	ResetSlow();
	    	// A wall with a non-zero block type lets the ball pass with no change.
	    	if (((Wall)object).mBlockType != 0) {
	    		reflect = false;
	    	} else {
	    		if (checkvisual == true) {
				    if (normalz != 0) {
				    	ratio = 0.2f;
				    	SetForce(mForce.x*ratio, mForce.y*ratio, mForce.z*ratio);
				    }
				    if (normalx != 0) {
				    	ratio = 0.3f;
				    	SetForce(mForce.x*ratio, mForce.y*0.8f, mForce.z*0.8f);
				    }
				    BALL_Bound++;
				    ResetSuper();
				    
					if (mListener != null) {
						mListener.onBound(this, BALL_Bound, BALL_HitCount);
					}
	    		}
	    	}
	    	break;
	    // floor
	    case 10000:
	    	ResetSlow();
	    	if (checkvisual == true) {
		    	BALL_Bound++;
		    	// The first floor bounce records the bound point, and a bomb ball (skill 2) also
		    	// loses all vertical force and nine tenths of its horizontal force; the second
		    	// bounce ends the super state.
		    	if (BALL_Bound == 1) {
					EnableBoundPoint(mPosition.x, mPosition.y, mPosition.z);
					switch (BALL_ActiveSkill) {
					case 2: SetForce(mForce.x/10, 0, mForce.z/10); break;
					}
		    	} else if (BALL_Bound == 2) {
		    		ResetSuper();
		    	}
		    	// limit the vertical speed after a bounce
		    	if (mForce.y < -7.0f) {
		    		SetForce(mForce.x, -7.0f, mForce.z);
		    	} else if (mForce.y > 7.0f) {
		    		SetForce(mForce.x, 7.0f, mForce.z);
		    	}
				if (mListener != null) {
					mListener.onBound(this, BALL_Bound, BALL_HitCount);
				}
	    	}
	    	break;
	    // training target: score by distance from the target centre
	    case 10007:
	    	ResetSlow();
	    	if (checkvisual == true) {
	    		if (mListener != null) {
	    			float dx = WipiTools.ABS(object.mPosition.x-mPosition.x);
	    			// For a target 100 wide, so a half-width of 50, a hit within 15 of its centre
	    			// scores 1, within 35 scores 0.5 and farther scores 0.2.
	    			if (dx < object.mScale.x/2*0.3f) {
	    				ratio = 1;
	    			} else if (dx < object.mScale.x/2*0.7f) {
	    				ratio = 0.5f;
	    			} else {
	    				ratio = 0.2f;
	    			}
	    			mListener.onTargetHit(this, (TrainingTarget)object, ratio);
	    		}
	    	}			
		    break;
	    // objects the ball passes through
	    case 1:
	    case 2:
	    case 3:
	    case 101:
	    case 102:
	    case 103:
	    case 1002:
	    case 1003:
	    case 1005:
	    case 1006:
	    case 1008:
	    case 1009:
	    case 1999:
	    case 20006:
	    	// These types pass through without reflection or side effects.
	    	reflect = false;
	    	break;
	    }
		return reflect;
	}
	
	public void RefreshBallMoveLine(boolean destroy) {
		// With destroy true the old line is released and rebuilt by prediction; with false the
		// existing mBML is reused and must be non-null. A found smash point is enabled, while a
		// missing one leaves any earlier smash point in place.
		if (destroy) {
			if (mBML != null) {
				mBML.Release();
			}
			mBML = GetBallMoveLine(false);
		}
		Ball smashpoint = mBML.GetSmashPoint();
		if (smashpoint != null) {
			EnableSmashPoint(smashpoint.mPosition.x, smashpoint.mPosition.y, smashpoint.mPosition.z);
		}
	}
	
	// simulates the flight on this ball and restores its state afterwards
	public BallMoveLine GetBallMoveLine(boolean checknet) {
		// Steps via gs.MoveObject and Step until the second bounce or 200 points, with the
		// listener cleared so predicted bounces report to no one; with checknet, any net contact
		// makes the result null.
		final int maxstep = 200;
		
		Ball ballbackup = this.Backup();
		
		BallMoveLine ml = new BallMoveLine(maxstep);
		Ball prevball = null;
		float prevy = 0;
		
		GameStage gs = (GameStage)GetPhysicsWorld();
		SetListener(null);
		while ((BALL_Bound < 2) && (ml.mCount < maxstep)) {
			gs.MoveObject(this);
			Step();
			if ((checknet == true) && (BALL_Net > 0)) {
				ml.Release();
				ml = null;
				break;
			}
			
			// prevball only marks that a point has already been recorded; it is always this same
			// ball.
			if ((prevball != null) && (mPosition.y < 0)) {
				if (mPosition.y < prevy) {
					BALL_PosY = 1;
				} else {
					BALL_PosY = 2;
				}
			}
			ml.AddPoint(this);
			prevball = this;
			prevy = mPosition.y;
		}
		this.Restore(ballbackup);
		ballbackup.Release();
		
		return ml;
	}
	
	public void SetAliveCount(int alivecount) { BALL_AliveCount = alivecount; }
	
	public void SetListener(BallListener listener) { mListener = listener; }
}
