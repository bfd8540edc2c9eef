/*
 * Runs a flat web decal on the floor that pops in with a scale overshoot and settles at full size.
 * It pulses red for a short time after SetActivate and removes itself when its countdown ends. The
 * countdown only ticks while mGameState is 4, and in a networked PvP match the removal is sent to
 * the opponent first. The z position is clamped to the spawning court's side of 451.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiTools;

public class ObjectWeb extends GamePhysicsObject {
	
	private int mFrame;
	private int mReleaseCountdown;
	private int mActivateFrame;
	
	public ObjectWeb(int game_objectid, float x, float z, int court) {
		// The box is 100×2×100 and sits 0.5 below the floor plane.
		super(game_objectid, x, -0.5f, z, 100.0f, 2.0f, 100.0f);
		
		if(court==0) {
			// A half-depth of 50 gives z ≥ 502 on court 0 and z ≤ 400 otherwise.
			SetPosition(mPosition.x, mPosition.y, WipiTools.MAX(mPosition.z, ((451.0f)+(mScale.z/2)+1)));
		} else {
			SetPosition(mPosition.x, mPosition.y, WipiTools.MIN(mPosition.z, ((451.0f)-(mScale.z/2)-1)));
		}
		
		SetCollisionType(2);
		
		SetGravity(0.0f);
		
		SetDepth(-4.0f);
		
		mReleaseCountdown = 300;
		mActivateFrame = 0;
	}

	public void SetActivate() {
		// The value 2 keeps the highlight for one more Step after the activating one; the second
		// decrement brings it to 0.
		mActivateFrame = 2;
	}
	
	@Override
	public void Step() {
		if(((GameStage)GetPhysicsWorld()).mGameState==4) {
			// With 300, the web is released on the 301st step in state 4.
			if(mReleaseCountdown--<=0) {
				GameStage stage = (GameStage)GetPhysicsWorld();
				if(stage.mPVP&&stage.mNetworkVsUserID!=null) {
					stage.SendGamePacket_DeleteObject(mObjectID);
				}
				Release();
				return;
			}
		}
		
		mFrame++;
		if(mActivateFrame>0) {
			mActivateFrame--;
		}
		
		super.Step();
	}
	
	@Override
	public void Draw(Gl2dDraw d) {
		if(((GameStage)GetPhysicsWorld()).mReplayStep!=0) return;
		
		SetGraphicOption(d);
		
		float size = 1.0f;
		// Pop-in curve by frame: 0.1, 0.3, 0.6, 1.2, then overshoot to 1.7 at frame 5. It bounces
		// through 1.2, 1.4 and 1.5, then eases to 1.0 from frame 12 onward.
		switch(mFrame) {
		case 0:
		case 1:
			size = 0.1f;
			break;
		case 2:
			size = 0.3f;
			break;
		case 3:
			size = 0.6f;
			break;
		case 4:
			size = 1.2f;
			break;
		case 5:
			size = 1.7f;
			break;
		case 6:
			size = 1.2f;
			break;
		case 7:
			size = 1.4f;
			break;
		case 8:
			size = 1.5f;
			break;
		case 9:
			size = 1.3f;
			break;
		case 10:
			size = 1.2f;
			break;
		case 11:
			size = 1.1f;
			break;					
		default:
			size = 1.0f;
			break;
		}
		
		if(mActivateFrame>0) {	
			// The pulse multiplier follows a 9-frame cycle, rising to 1.18 and falling back. At
			// frame 4 this gives 1.2 × 1.18 = 1.416.
			switch(mFrame%9) {
			case 0:
				size*=1.0f;
				break;
			case 1:
			case 8:
				size*=1.1f;
				break;
			case 2:
			case 7:
				size*=1.15f;
				break;
			case 3:
			case 6:
				size*=1.17f;
				break;
			case 4:
			case 5:
				size*=1.18f;
				break;
			}
			// ResetColorMultiply below clears this red tint so it doesn't carry over to later
			// draws.
			d.SetColorMultiply(0xff0000);
		}
		
		float s_x = mPosition.x;
		float s_y = mPosition.y;
		float s_z = mPosition.z;
		float e_x = mScale.x*size;
		float e_y = mScale.y*size;
		float e_z = mScale.z*size;

		GlobalImage.Object_Spider[1].Load();
		// A flat quad at the web's height, centred on its position and sized by scale times the
		// animated factor.
		GlobalImage.Object_Spider[1].SetPos(s_x-e_x/2, s_y, s_z-e_z/2,
												s_x+e_x/2, s_y, s_z-e_z/2,
												s_x-e_x/2, s_y, s_z+e_z/2,
												s_x+e_x/2, s_y, s_z+e_z/2);
		d.DrawImage(GlobalImage.Object_Spider[1], 0, 0, 0);
		
		d.ResetColorMultiply();
		ResetGraphicOption(d);
		
		super.Draw(d);
	}
	
	public void SetReleaseCountdown(int countdown) {
		mReleaseCountdown = countdown;
	}
}
