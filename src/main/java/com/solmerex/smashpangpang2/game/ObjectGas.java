/*
 * Runs a poison-gas cloud that drifts from a small random push, becomes enabled after a short
 * warm-up and is removed once its countdown runs out. The countdown only ticks while the stage's
 * mGameState is 4, and in a networked PvP match the removal is sent to the other side first. Draw
 * puts a faint ground shadow and an animated billboard sprite through the stage's vertex packages.
 * Collisions report true only for objects of type 10000 or 10004.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.PhysicsObject;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

public class ObjectGas extends GamePhysicsObject {
	
	private int mFrame;
	public boolean mEnable;
	private int mReleaseCountdown;

	public ObjectGas(int game_objectid, float x, float y, float z, int court) {
		// The centre is lowered by 20, which is half of the 40-unit height passed as the box size.
		super(game_objectid, x, y-20.0f, z, 40.0f, 40.0f, 40.0f);
		
		// Keeps the whole box on one side of z = 451 with a 1-unit gap. On court 0 with a depth of
		// 40, z becomes at least 451 + 20 + 1 = 472, and on the other court it becomes at most
		// 430.
		if(court==0) {
			SetPosition(mPosition.x, mPosition.y, WipiTools.MAX(mPosition.z, ((451.0f)+(mScale.z/2)+1)));
		} else {
			SetPosition(mPosition.x, mPosition.y, WipiTools.MIN(mPosition.z, ((451.0f)-(mScale.z/2)-1)));
		}
		
		SetCollisionType(1);
		
		SetForce(WipiRand.Randf(-5.0f, 5.0f), 0.0f, WipiRand.Randf(-5.0f, 5.0f));
		SetAirFriction(0.2f);		
		
		// The random start frame makes clouds spawned together show different sprite frames
		// (mFrame % 9) and leave the warm-up at different steps.
		mFrame = WipiRand.Rand(0, 9);
		
		mEnable = false;
		mReleaseCountdown = 700;
	}
	
	@Override
	public void Step() {
		if(((GameStage)GetPhysicsWorld()).mGameState==4) {
			// Post-decrement means the check sees 700, 699, … 0, so release happens on the 701st
			// step spent in state 4.
			if(mReleaseCountdown--<=0) {
				GameStage stage = (GameStage)GetPhysicsWorld();
				if(stage.mPVP&&stage.mNetworkVsUserID!=null) {
					stage.SendGamePacket_DeleteObject(mObjectID);
				}
				// Returns right after Release so the released object runs no animation or physics
				// step.
				Release();
				return;
			}
		}
		
		mFrame++;
		// mEnable turns true once the counter passes 10 and never goes back to false.
		if(mFrame>10) {
			mEnable = true;
		}
		
		super.Step();
	}
	
	public void Draw(Gl2dDraw d) {
		// Nothing is drawn while mReplayStep is nonzero.
		if(((GameStage)GetPhysicsWorld()).mReplayStep!=0) return;
		
		SetGraphicOption(d);
		
		GameStage stage = GetGameStage();
		// 그림자
		if(stage!=null) {
			VertexPackage shadow = stage.GetVertexPackage(1);
			if(shadow!=null) {
				Gl2dImage image = shadow.GetTexture();

				// The shadow quad lies flat at y = -1 and spans two thirds of the box. For a scale
				// of 40 that is about 26.7 units across.
				float s_x = mScale.x/3;
				float s_z = mScale.z/3;
				
				image.SetPos(mPosition.x-s_x, -1.0f, mPosition.z-s_z,
						 mPosition.x+s_x, -1.0f, mPosition.z-s_z,
						 mPosition.x-s_x, -1.0f, mPosition.z+s_z,
						 mPosition.x+s_x, -1.0f, mPosition.z+s_z);

				// Passes colour 0, alpha 0.08 and index 1, following the argument order Particle
				// uses. ResetSize then restores the shared texture for its next user.
				shadow.Put(image, 0, 0.08f, 1);
				image.ResetSize();				
			}
		}
		
		// 독가스
		if(stage!=null) {
			VertexPackage zzazza = stage.GetVertexPackage(14);
			if(zzazza!=null) {
				Gl2dImage image = zzazza.GetTexture();
				if(image!=null) {
					// The sprite is twice the box size, and SetBillboard turns it toward the
					// camera about the Y axis.
					float s_x = mScale.x*2;
					float s_y = mScale.y*2;
					
					image.SetPos(mPosition.x-s_x/2, mPosition.y-s_y/2, mPosition.z,
							 mPosition.x+s_x/2, mPosition.y-s_y/2, mPosition.z,
							 mPosition.x-s_x/2, mPosition.y+s_y/2, mPosition.z,
							 mPosition.x+s_x/2, mPosition.y+s_y/2, mPosition.z);
					image.SetBillboard(d.mBillboardYMatrix);
					
					// mFrame % 9 cycles the sprite through 9 frames, one per step.
					zzazza.Put(image, d.GetColorMultiply(), d.mA, mFrame%9);
					image.ResetSize();
				}
			}
		}
		
		ResetGraphicOption(d);
		
		super.Draw(d);
	}
	
	@Override
	public boolean onCollision(PhysicsObject object, boolean active, float hitx, float hity, float hitz, boolean real) {
		if( object.mType==10000 ||
			object.mType==10004) return true;
		
		return false;
	}
	
	public void SetReleaseCountdown(int countdown) {
		mReleaseCountdown = countdown;
	}

}
