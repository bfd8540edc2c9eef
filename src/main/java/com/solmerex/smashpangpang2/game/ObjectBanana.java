/*
 * A banana item that is launched with a random force, falls under gravity and removes itself after
 * a countdown. It becomes enabled once it registers a hit from an object of type 10000. Step
 * drives the countdown and physics, Draw renders a flat shadow plus a 3D model, and onCollision
 * decides which colliders it reacts to.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.PhysicsObject;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

public class ObjectBanana extends GamePhysicsObject 
{
	
	public Gl3dObject m3dObject;
	public boolean mEnable;
	private int mReleaseCountdown;

	public ObjectBanana(int objectID, float position_x, float position_y,
			float position_z, int court) 
	{
		// The 30-unit box is shifted down by 15, half its height.
		super(objectID, position_x, position_y - 15.0f, position_z, 30.0f, 30.0f, 30.0f);
		
		// Keeps the item on its own court's side of z = 451 with one unit of clearance: court 0
		// forces z to at least 451 + 15 + 1 = 467, the other court to at most 435.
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
		
		m3dObject = new Gl3dObject( Global3dModel.Object_Banana[1], null, null);
		m3dObject.SetTexture( "BananaBadySkin", GlobalImage.Object_Banana[1], null);
		m3dObject.SetScale( 1.5f, 1.5f, 1.5f);
		
		mEnable = false;
		
		// Counted in Step calls made while mGameState is 4.
		mReleaseCountdown = 700;
	}
	
	@Override
	public void Release() 
	{
		if( m3dObject != null)
		{
			m3dObject.Release();
			m3dObject = null;
		}
		
		super.Release();
	}
	
	@Override
	public void Step() 
	{
		// The && keeps the countdown still outside game state 4. The post-decrement means a
		// countdown of 700 releases on the 701st counted step, and a released banana skips
		// super.Step.
		if( ((GameStage)GetPhysicsWorld()).mGameState == 4 
			&& (mReleaseCountdown--) <= 0)
		{
			GameStage gs = (GameStage)GetPhysicsWorld();
			// In a networked PVP game the opponent is told to delete this object before it is
			// released here.
			if( gs.mPVP == true && gs.mNetworkVsUserID != null)
			{
				gs.SendGamePacket_DeleteObject( mObjectID);
			}
			
			Release();
		}
		else
		{
			super.Step();
		}
	}
	
	public void Draw( Gl2dDraw gl)
	{
		if( ((GameStage)GetPhysicsWorld()).mReplayStep == 0)
		{
			SetGraphicOption( gl);
			
			// draw shadow
			{
				GameStage gs = GetGameStage();
				if( gs != null)
				{
					VertexPackage vp = gs.GetVertexPackage( 1);
					if( vp != null)
					{
						Gl2dImage img = vp.GetTexture();
						// The shadow is a quad at y = -1 whose sides are two thirds of the box
						// size, drawn at half opacity.
						img.SetPos( mPosition.x - mScale.x/3.0f, -1.0f, mPosition.z - mScale.z/3.0f,
								mPosition.x + mScale.x/3.0f, -1.0f, mPosition.z - mScale.z/3.0f,
								mPosition.x - mScale.x/3.0f, -1.0f, mPosition.z + mScale.z/3.0f,
								mPosition.x + mScale.x/3.0f, -1.0f, mPosition.z + mScale.z/3.0f);
								
						vp.Put( img, 0, 0.5f, 1);
						img.ResetSize();
					}
				}
			}
			
			gl.EnableDepthTest( true);
			
			// The model's y has the opposite sign from the physics y and is offset by half the box
			// height.
			m3dObject.SetPosition( mPosition.x, -mPosition.y - mScale.y/2.0f, mPosition.z);
			m3dObject.Draw( gl);

			gl.EnableDepthTest( false);
			
			ResetGraphicOption( gl);
			
			super.Draw( gl);
		}
	}
	
	@Override
	public boolean onCollision(PhysicsObject object, boolean active,
			float pos_x, float pos_y, float pos_z, boolean hit) 
	{
		// Hits from type 10000 enable the banana, type 10004 is accepted without change, and any
		// other type returns false.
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
