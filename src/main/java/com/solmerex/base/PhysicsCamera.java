/*
 * A camera built on a physics object that eases its position, look-at point and up vector toward
 * targets. Set snaps both current values and targets; SetTo stores targets and a rate, and each
 * Step moves the look-at and up values that fraction of the remaining gap while pushing the body
 * toward the target position through AddForceInstant.
 */
package com.solmerex.base;

public class PhysicsCamera extends PhysicsObject
{
	public PhysicsCamera(float x, float y, float z, float seex, float seey, float seez)
	{
		super(0, x, y, z, 0.0f, 0.0f, 0.0f);
		SetSystemType(1);
		// The first constructor uses (0, -1, 0) as the up vector.
		Set(x, y , z, seex, seey , seez, 0, -1, 0);
		SetGravity(0.0f);
	}

	public PhysicsCamera(float x, float y, float z, float seex, float seey, float seez, float upx, float upy, float upz)
	{
		super(0, x, y, z, 0.0f, 0.0f, 0.0f);
		SetSystemType(1);
		Set(x, y, z, seex, seey, seez, upx, upy, upz);
		SetGravity(0.0f);
	}
	
	public void Set(float x, float y, float z, float seex, float seey, float seez, float upx, float upy, float upz)
	{
		SetPosition(x, y, z);
		mXto = x;
		mYto = y;
		mZto = z;
		
		mSeeX = seex;
		mSeeXto = seex;
		mSeeY = seey;
		mSeeYto = seey;
		mSeeZ = seez;
		mSeeZto = seez;
		
		mUpX = upx;
		mUpXto = upx;
		mUpY = upy;
		mUpYto = upy;
		mUpZ = upz;
		mUpZto = upz;
	}
	
	public void SetTo(float x, float y, float z, float seex, float seey, float seez, float upx, float upy, float upz, float lerp)
	{
		// A rate of 1 or more snaps straight to the targets.
		if(lerp >= 1.0f)
		{
			Set(x, y , z, seex, seey , seez, upx, upy, upz);
			return;
		};
		
		mXto = x;
		mYto = y;
		mZto = z;
		mSeeXto = seex;
		mSeeYto = seey;
		mSeeZto = seez;
		mUpXto = upx;
		mUpYto = upy;
		mUpZto = upz;
		mToLerp = lerp;
	}
	
	public void SetShake(float x, float y, float z)
	{
		mShakeX = x;
		mShakeY = y;
		mShakeZ = z;	
	}

	public void Step()
	{
		float lenx, leny, lenz;
		lenx = mXto - mPosition.x;
		leny = mYto - mPosition.y;
		lenz = mZto - mPosition.z;
		
		AddForceInstant(mToLerp * lenx, mToLerp * leny, mToLerp * lenz);
		
		lenx = mSeeXto - mSeeX;
		// Each step covers the fraction mToLerp of what is left: from 0 toward 10 at 0.5 gives 5,
		// 7.5, 8.75. Before any SetTo below 1 the rate is 0, so Step leaves these values still.
		mSeeX += mToLerp * lenx;
		leny = mSeeYto - mSeeY;
		mSeeY += mToLerp * leny;
		lenz = mSeeZto - mSeeZ;
		mSeeZ += mToLerp * lenz;
		
		lenx = mUpXto - mUpX;
		mUpX += mToLerp * lenx;
		leny = mUpYto - mUpY;
		mUpY += mToLerp * leny;
		lenz = mUpZto - mUpZ;
		mUpZ += mToLerp * lenz;
		
		super.Step();
	}
	
	public float	mShakeX,mShakeY,mShakeZ;
	public float	mUpX, mUpY, mUpZ;
	public float	mUpXto, mUpYto, mUpZto;
	public float	mSeeX, mSeeY, mSeeZ;
	public float	mSeeXto, mSeeYto, mSeeZto;	
	public float	mXto, mYto, mZto;
	public float	mToLerp;
}
