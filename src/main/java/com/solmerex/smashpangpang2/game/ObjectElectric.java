/*
 * A stationary electric hazard that becomes enabled after a 50-step cooldown and disappears when
 * its life countdown runs out, which Hit shortens. Step counts down both timers and advances the
 * animation. Draw renders a billboard sprite twice the box size, cycling through four frames.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

public class ObjectElectric extends GamePhysicsObject 
{
	
	private int mFrame;
	private int mReleaseCountdown;
	private int mHitCount;
	private int mCooldown;
	
	public boolean mEnable;
	
	public ObjectElectric(int objectID, float position_x, float position_y, float position_z, int court)
	{
		super(objectID, position_x, position_y-15.0f, position_z, 60.0f, 60.0f, 60.0f);
		
		if( court == 0)
		{
			SetPosition( mPosition.x, mPosition.y, WipiTools.MAX( mPosition.z, 451.0f + mScale.z/2.0f + 1.0f));
		}
		else
		{
			SetPosition( mPosition.x, mPosition.y, WipiTools.MIN( mPosition.z, 451.0f - mScale.z/2.0f - 1.0f));
		}
		
		// No gravity or launch force is set here, unlike the thrown items.
		SetCollisionType( 2);
		SetDepth( 1.0f);
		
		mFrame = WipiRand.Rand( 0, 4);
		mReleaseCountdown = 500;
		mHitCount = 0;
		// Counted down on every step in any game state; mEnable turns true when it reaches 0.
		mCooldown = 50;
		
		mEnable = false;
	}
	
	@Override
	public void Step() 
	{
		GameStage gs = (GameStage)GetPhysicsWorld();
		
		if( gs.mGameState == 4)
		{
			// Life only runs down in game state 4, and a networked PVP opponent is told to delete
			// the object first.
			if( (mReleaseCountdown--) <= 0)
			{
				if( gs.mPVP == true && gs.mNetworkVsUserID != null)
				{
					gs.SendGamePacket_DeleteObject( mObjectID);
				}
				
				Release();
				return;
			}
		}
		
		mFrame++;
		
		if( mCooldown > 0)
		{
			mCooldown--;
			if( mCooldown == 0)
			{
				mEnable = true;
			}
		}
		
		super.Step();
	}

	@Override
	public void Draw(Gl2dDraw gl) 
	{
		if( ((GameStage)GetPhysicsWorld()).mReplayStep == 0)
		{
			SetGraphicOption( gl);
			
			{
				GameStage gs = GetGameStage();
				if( gs != null)
				{
					VertexPackage vp = gs.GetVertexPackage( 12);
					if( vp != null)
					{
						Gl2dImage img = vp.GetTexture();
						if( img != null)
						{
							float size_x = mScale.x*2.0f;
							float size_y = mScale.y*2.0f;
							
							img.SetPos( mPosition.x - size_x/2.0f, mPosition.y - size_y/2.0f, mPosition.z,
									mPosition.x + size_x/2.0f, mPosition.y - size_y/2.0f, mPosition.z,
									mPosition.x - size_x/2.0f, mPosition.y + size_y/2.0f, mPosition.z,
									mPosition.x + size_x/2.0f, mPosition.y + size_y/2.0f, mPosition.z);
									
							img.SetBillboard( gl.mBillboardYMatrix);
							// Uses frames 8 to 11 of vertex package 12.
							vp.Put( img, gl.GetColorMultiply(), gl.mA, mFrame%4+8);
							img.ResetSize();
						}
					}
				}
			}
			
			ResetGraphicOption( gl);
			
			super.Draw( gl);
		}
	}

	public void Hit() 
	{
		// Each hit removes 70 steps of life: from a fresh 500, eight hits leave it at -60, so it
		// is released on the next counted step.
		mReleaseCountdown -= 70;
	}
	
	public void SetReleaseCountdown( int countdown)
	{
		mReleaseCountdown = countdown;
	}
	
}
