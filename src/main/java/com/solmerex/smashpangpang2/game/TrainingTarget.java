/*
 * A moving training target drawn as a textured 3D model above a translucent dark footprint. Each
 * step it travels along x at mSpeed and turns around once x drops below 0 or passes 416, taking a
 * new random speed. Its physics position is copied into the model with y negated. Release frees
 * the model once and nulls it, which is why Step and Draw check for null.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiRand;

public class TrainingTarget extends GamePhysicsObject
{
	public static final int DIRECTION_LEFT = 0;
	public static final int DIRECTION_RIGHT = 1;

	public Gl3dObject m3dObject;

	public float mSpeed;
	public int mDirection;
	public TrainingTarget(int iType, float x, float y, float z)
	{
		// mDirection is not set here, so it starts at 0, DIRECTION_LEFT.
		super(iType, x, y, z, 70, 70, 9);
		SetGravity(0.0f);
		SetSpeed(WipiRand.Randf(3.0f, 7.0f));
		m3dObject = new Gl3dObject(Global3dModel.Object[1],null, null);
		m3dObject.SetTexture("Cylinder01", GlobalImage.Object[3], null);
		m3dObject.SetRotateY(180.0f);
	}

	public void Release()
	{
		if(m3dObject != null)
		{
			m3dObject.Release();
			m3dObject = null;
		}
		super.Release();
	}

	public void Step()
	{
		// bounce between the left and right edges with a new random speed
		if( mDirection == DIRECTION_LEFT &&
			mPosition.x < 0)
		{
			SetDirection(DIRECTION_RIGHT);
			SetSpeed(WipiRand.Randf(3.0f, 7.0f));
		}
		else if(mDirection == DIRECTION_RIGHT &&
			mPosition.x > 416.0f)
		{
			SetDirection(DIRECTION_LEFT);
			SetSpeed(WipiRand.Randf(3.0f, 7.0f));
		}

		// A left-moving target at speed 5 gets a force of -5 on x.
		SetForceInstant(((mDirection == DIRECTION_LEFT) ? -mSpeed : mSpeed), 0.0f, 0.0f);
		if(m3dObject != null)
		{
			m3dObject.SetPosition(mPosition.x, -mPosition.y, mPosition.z);
			m3dObject.Step();
		}
		super.Step();
	}

	public void Draw(Gl2dDraw iGl2dDraw)
	{
		SetGraphicOption(iGl2dDraw);
		iGl2dDraw.SetColor(0);
		iGl2dDraw.SetAlpha(128);
		// Fills the object's x/z footprint at y -1 as a half-transparent dark shape underneath it.
		iGl2dDraw.FillArc(mPosition.x - (mScale.x / 2.0f), -1.0f, mPosition.z - (mScale.z / 2.0f), 
			mPosition.x + (mScale.x / 2.0f), -1.0f, mPosition.z - (mScale.z / 2.0f),
			mPosition.x - (mScale.x / 2.0f), -1.0f, mPosition.z + (mScale.z / 2.0f), 
			mPosition.x + (mScale.x / 2.0f), -1.0f, mPosition.z + (mScale.z / 2.0f));
		iGl2dDraw.ResetAlpha();

		// Depth testing is on only while the model draws, then switched off again for the 2D
		// drawing that follows.
		iGl2dDraw.EnableDepthTest(true);
		if(m3dObject != null)
		{
			m3dObject.Draw(iGl2dDraw);	
		}
		iGl2dDraw.EnableDepthTest(false);

		ResetGraphicOption(iGl2dDraw);
		super.Draw(iGl2dDraw);
	}


	public void SetSpeed(float iSpeed)
	{
		mSpeed = iSpeed;
	}
	public void SetDirection(int iDirection)
	{
		mDirection = iDirection;
	}
	public GameStage GetGameStage()
	{
		return (GameStage) GetPhysicsWorld();
	}

}
