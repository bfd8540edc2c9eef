/*
 * A coin item whose value scales its size; it lands on its owner's side of the court and stays for
 * a caller-set number of steps. When an object of type 10000 hits it, it is collected at once
 * under auto-get, or else enabled. An enabled coin is pulled toward the user's character or pet if
 * one has attribute 10 and stands within 100 units. Draw shows a shadow and an animated billboard
 * sprite that fades over the last 10 countdown steps.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.PhysicsObject;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

public class ObjectCoin extends GamePhysicsObject 
{
	
	private int mFrame;
	private int mReleaseCountdown;
	public boolean mEnable;
	private int mAlpha;
	private int mCourt;
	private boolean mAutoGet;
	private int mCoin;
	
	public ObjectCoin(int objectID, float position_x, float position_y, float position_z, int court, int coin, int releasecountdown)
	{
		// Unlike the other items, the box is shifted down by its full 30-unit height.
		super(objectID, position_x, position_y - 30.0f, position_z, 30.0f, 30.0f, 30.0f);
		
		// The clamp uses the unscaled 30-unit depth because SetScale runs later: court 0 gives z
		// of at least 467, the other court at most 435.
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
		SetHitReaction( 0);
		SetFriction( 0.3f);
		SetCollisionPrecision( 0.1f);
		
		mFrame = WipiRand.Rand( 0, 7);
		mAlpha = 255;
		mCourt = court;
		mEnable = false;
		mCoin = coin;
		
		// Each coin point adds 10% to every side: a value of 5 gives 1.5 times, so 45 units.
		float times = 1.0f + (float)mCoin*0.1f;
		SetScale( mScale.x*times, mScale.y*times, mScale.z*times);
		
		mReleaseCountdown = releasecountdown;
	}
	
	@Override
	public void Step() 
	{
		GameStage gs = (GameStage)GetPhysicsWorld();
		
		// The countdown and the pull only run in game state 4; animation and physics still advance
		// in other states.
		if( gs.mGameState == 4)
		{
			if( (mReleaseCountdown--) <= 0)
			{
				if( gs.mPVP == true && gs.mNetworkVsUserID != null)
				{
					gs.SendGamePacket_DeleteObject( mObjectID);
				}
				
				Release();
				return;
			}
			
			if( mEnable == true)
			{
				// pull the coin toward the user character or pet when it has attribute 10
				for( int i = 0; i < 2; i++)
				{
					Character chara = null;
					if( i == 0)
					{
						chara = gs.GetUserCharacter();
					}
					else
					{
						chara = gs.GetUserPet();
					}
					
					if( chara != null)
					if( chara.CHARA_Attribute[10] > 0)
					{
						float len = WipiTools.GetLen( mPosition.x, mPosition.z, chara.mPosition.x, chara.mPosition.z);
						if( len < 100.0f)
						{
							float angle = WipiTools.GetAngle360( mPosition.x, mPosition.z, chara.mPosition.x, chara.mPosition.z);
							// The pull grows as the target gets closer and is capped at 20: at 90
							// units it is 10, and at 50 units it would be 50 but is clamped to 20.
							len = 100.0f - len;
							if( len > 20.0f)
							{
								len = 20.0f;
							}
							
							SetForceInstant( WipiTools.GetArcX( angle, len), 0.0f, WipiTools.GetArcY( angle, len));
							// Only one pull is applied per step, and the character is checked
							// before the pet.
							break;
						}
					}
				}
			}
		}
		
		mFrame++;
		
		super.Step();
	}

	@Override
	public void Draw(Gl2dDraw gl) 
	{
		if( ((GameStage)GetPhysicsWorld()).mReplayStep == 0)
		{
			
			int alpha = mAlpha;
			// Fades linearly over the last 10 steps: with a countdown of 5 and alpha 255, 5*255/10
			// = 127.
			if( mReleaseCountdown < 10)
			{
				alpha = mReleaseCountdown*alpha/10;
			}
			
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
						// Shadow sides are half the box size, drawn at one fifth of the current
						// alpha.
						img.SetPos( mPosition.x - mScale.x/4.0f, -1.0f, mPosition.z - mScale.z/4.0f,
								mPosition.x + mScale.x/4.0f, -1.0f, mPosition.z - mScale.z/4.0f,
								mPosition.x - mScale.x/4.0f, -1.0f, mPosition.z + mScale.z/4.0f,
								mPosition.x + mScale.x/4.0f, -1.0f, mPosition.z + mScale.z/4.0f);
								
						vp.Put( img, 0, (float)alpha/255.0f*0.2f, 1);
						img.ResetSize();
					}
				}
			}
			
			{
				GameStage gs = GetGameStage();
				if( gs != null)
				{
					VertexPackage vp = gs.GetVertexPackage( 7);
					if( vp != null)
					{
						Gl2dImage img = vp.GetTexture();
						
						// Cycles through seven sprite frames, starting from the random initial
						// frame.
						int invenID = mFrame%7;
						float size_x = mScale.x;
						float size_y = mScale.y;
						
						// The sprite is shifted right by 15% of its width and by 10% of its height
						// in y.
						float position_x = mPosition.x - size_x*0.5f + size_x*0.15f;
						float position_x2 = position_x + size_x;
						float position_y = mPosition.y - size_y*0.5f + size_y*0.1f;	
						float position_y2 = position_y + size_y;
						float position_z = mPosition.z;
						
						img.SetPos( position_x, position_y, position_z,
								position_x2, position_y, position_z,
								position_x, position_y2, position_z,
								position_x2, position_y2, position_z);
						
						img.SetBillboard( gl.mBillboardYMatrix);
						vp.Put( img, gl.GetColorMultiply(), (float)alpha/255.0f, invenID+0);
						img.ResetSize();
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
		if( object.mType == 10000)
		{
			if( hit == true)
			{
				if( mEnable == false)
				{
					// Under auto-get the first hit collects the coin immediately: coin sound, a
					// moving-coin effect carrying its value, then release.
					if( mAutoGet == true)
					{
						GameStage gs = GetGameStage();
						
						gs.PlaySound( GameStage.SOUND_COIN, false);
								
						gs.AddMoveCoin( mPosition.x, mPosition.y, mPosition.z, GetCoin());
								
						Release();
					}
					else
					{
						// Otherwise the first hit only enables the coin, which allows the pull in
						// Step, and raises collision precision from 0.1 to 1.0.
						mEnable = true;
						SetCollisionPrecision( 1.0f);
						
						GameStage gs = GetGameStage();
						if( gs != null)
						{
							gs.PlaySound( GameStage.SOUND_SHELL, false);
						}
					}
				}
			}
		}
		else if( object.mType == 10004)
		{
			// An auto-get coin returns false for type 10004; a normal coin returns true.
			if( mAutoGet == true)
			{
				return false;
			}
			else
			{
				// donothing
			}
		}
		else
		{
			return false;
		}
		
		return true;
	}

	public void SetAutoGet( boolean autoget)
	{
		mAutoGet = autoget;
	}
	
	public int GetCoin()
	{
		return mCoin;
	}

	public void SetAlpha(int alpha) 
	{
		mAlpha = alpha;
	}

	public int GetCourt() 
	{
		return mCourt;
	}

	public void SetReleaseCountdown( int countdown)
	{
		mReleaseCountdown = countdown;
	}
	
}
