/*
 * A fire item launched with a random force; it falls under gravity, animates through nine frames
 * and removes itself after 700 counted steps. A hit from an object of type 10000 enables it. Step
 * runs the countdown and physics, and Draw renders it as a billboard sprite from vertex package 13
 * rather than a 3D model.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.PhysicsObject;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

public class ObjectFire extends GamePhysicsObject 
{
	
	private int mFrame;
	private int mReleaseCountdown;
	
	public boolean mEnable;
	
	public ObjectFire(int objectID, float position_x, float position_y, float position_z, int court)
	{
		// The 40-unit box is shifted down by 20, half its height.
		super(objectID, position_x, position_y-20.0f, position_z, 40.0f, 40.0f, 40.0f);
		
		// Clamps z against 451 with one unit of clearance: at least 472 on court 0, at most 430
		// otherwise.
		if( court == 0)
		{
			SetPosition( mPosition.x, mPosition.y, WipiTools.MAX( mPosition.z, 451.0f + mScale.z/2.0f + 1.0f));
		}
		else
		{
			SetPosition( mPosition.x, mPosition.y, WipiTools.MIN( mPosition.z, 451.0f - mScale.z/2.0f - 1.0f));
		}
		
		SetCollisionType( 1);
		SetGravity( 1.2f);
		SetHitReaction( 1);
		
		// Random launch with x and z between -5 and 5 and y between -11 and -8.
		SetForce( WipiRand.Randf( -5.0f, 5.0f), WipiRand.Randf( -8.0f, -11.0f), WipiRand.Randf( -5.0f, 5.0f));
		
		mFrame = WipiRand.Rand( 0, 9);
		mEnable = false;
		mReleaseCountdown = 700;
	}
	
	@Override
	public void Step() 
	{
		// The countdown only moves in game state 4; once it passes zero the object is released,
		// and neither the frame nor the physics advance.
		if( ((GameStage)GetPhysicsWorld()).mGameState == 4 
				&& (mReleaseCountdown--) <= 0)
		{
			GameStage gs = (GameStage)GetPhysicsWorld();
			if( gs.mPVP == true && gs.mNetworkVsUserID != null)
			{
				gs.SendGamePacket_DeleteObject( mObjectID);
			}
			
			Release();
		}
		else
		{
			mFrame++;
			super.Step();
		}
	}

	public void Draw(Gl2dDraw gl) 
	{
		if( ((GameStage)GetPhysicsWorld()).mReplayStep == 0)
		{
			SetGraphicOption( gl);
			
			{
				GameStage gs = GetGameStage();
				if( gs != null)
				{
					VertexPackage vp = gs.GetVertexPackage( 13);
					if( vp != null)
					{
						Gl2dImage img = vp.GetTexture();
						if( img != null)
						{
							float size_x = mScale.x*2.0f;
							float size_y = mScale.y*2.0f;
							
							// The sprite is twice the box size and lowered by 7 units in y.
							img.SetPos( mPosition.x - size_x/2.0f, mPosition.y - size_y/2.0f - 7.0f, mPosition.z,
									mPosition.x + size_x/2.0f, mPosition.y - size_y/2.0f - 7.0f, mPosition.z,
									mPosition.x - size_x/2.0f, mPosition.y + size_y/2.0f - 7.0f, mPosition.z,
									mPosition.x + size_x/2.0f, mPosition.y + size_y/2.0f - 7.0f, mPosition.z);
									
							img.SetBillboard( gl.mBillboardYMatrix);
							// Uses frames 7 to 15 of vertex package 13.
							vp.Put( img, gl.GetColorMultiply(), gl.mA, mFrame%9+7);
							img.ResetSize();
						}
					}
				}
			}
			
			ResetGraphicOption( gl);
			
			super.Draw( gl);
		}
	}
	
	@Override
	public boolean onCollision(PhysicsObject object, boolean active,
			float pos_x, float pos_y, float pos_z, boolean hit) 
	{
		// Type 10000 hits enable the fire, type 10004 is accepted unchanged, and other types
		// return false.
		if( object.mType == 10000)
		{
			if( hit == true)
			{
				mEnable = true;	
			}
		}
		else if( object.mType == 10004)
		{
			// donothing
		}
		else
		{
			return false;
		}
		
		return true;
	}
	
	public void SetReleaseCountdown( int countdown)
	{
		mReleaseCountdown = countdown;
	}
	
}
