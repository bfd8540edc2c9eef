/*
 * Runs a mole that repeats a 70-step cycle: an effect at step 3, sinking at 38, and popping up
 * again near its target character at 69. In a networked PvP match each event is sent as a packet,
 * and the cycle is skipped when the target is on the enemy team. The 3D model's facing is set once
 * the object joins a physics world, and the model is released together with the object. Gravity is
 * zero, so the mole stays at its spawn height.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.base.PhysicsWorld;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

public class ObjectMole extends GamePhysicsObject {
	
	private int mFrame;
	public Gl3dObject m3dObject;
	/**
	 * A null target disables the whole up/down cycle, but the model still animates.
	 */
	private Character mTarget;
	
	/**
	 * Becomes true after 30 steps and stays true.
	 */
	public boolean mEnable;
	
	public ObjectMole(int game_objectid, float x, float y, float z, int court, Character target) {
		super(game_objectid, x, y-15.0f, z, 30.0f, 30.0f, 30.0f);
		
		if(court==0) {
			SetPosition(mPosition.x, mPosition.y, WipiTools.MAX(mPosition.z, ((451.0f)+(mScale.z/2)+1)));
		} else {
			SetPosition(mPosition.x, mPosition.y, WipiTools.MIN(mPosition.z, ((451.0f)-(mScale.z/2)-1)));
		}
		
		SetCollisionType(2);
		SetGravity(0.0f);
		
		mTarget = target;
		
		m3dObject = new Gl3dObject(Global3dModel.Object_Mole[1], null, null);
		m3dObject.SetTexture("Mole_ani", GlobalImage.Object_Mole[1], null);
		m3dObject.SetScale(1.5f, 1.5f, 1.5f);
		
		m3dObject.SetAnimationType_Stop();
		m3dObject.SetSubBone(Global3dModel.Object_Mole[2]);
		m3dObject.SetFrame(0);
		
		mEnable = false;
	}
	
	public void onSetPhysicsWorldComplete(PhysicsWorld parent) {
		GameStage stage = GetGameStage();
		// Faces the model by the local user's court: 180 degrees on court 0, 0 degrees otherwise.
		if(stage.GetUserCharacter().CHARA_Court==0) {
			m3dObject.SetRotateY(180.0f);
		} else {
			m3dObject.SetRotateY(0.0f);
		}
		
		super.onSetPhysicsWorldComplete(parent);
	}
	
	@Override
	public void Release() {
		if(m3dObject!=null) {
			m3dObject.Release();
			// Nulled so that Step's null check skips the model once it is released.
			m3dObject = null;
		}
		super.Release();
	}
	
	@Override
	public void Step() {
		if(mTarget!=null) {
			GameStage stage = GetGameStage();
			if(stage.mPVP&&stage.mNetworkVsUserID!=null&&mTarget.IsEnemyTeam()) {
				
			} else {
			
				// mFrame starts at Java's default 0. For example, steps 3, 73 and 143 play the
				// effect, and steps 69 and 139 relocate the mole.
				if(mFrame%70==3) {
					MoleEffect();
					if(stage.mPVP&&stage.mNetworkVsUserID!=null) {
						stage.SendGamePacket_Mole_Effect(mObjectID);
					}
				} else if(mFrame%70==38) {
					MoleDown();
					if(stage.mPVP&&stage.mNetworkVsUserID!=null) {
						stage.SendGamePacket_Mole_Down(mObjectID);
					}
				} else if(mFrame%70==69) {
					// Moves to within ±50 of the target on x and z. The packet that follows reads
					// mPosition after the move, so it carries the new spot.
					MoleUp(mTarget.mPosition.x+WipiRand.Rand(-50, 50), mTarget.mPosition.z+WipiRand.Rand(-50, 50));
					if(stage.mPVP&&stage.mNetworkVsUserID!=null) {
						stage.SendGamePacket_Mole_Up(mObjectID, mPosition.x, mPosition.z);
					}
				}
			}
		}
		
		if(m3dObject!=null) m3dObject.Step();
		
		mFrame++;
		if(mFrame>30) {
			mEnable = true;
		}
		
		super.Step();
	}
	
	public void Draw(Gl2dDraw d) {
		if(((GameStage)GetPhysicsWorld()).mReplayStep!=0) return;
		
		SetGraphicOption(d);
		
		d.EnableDepthTest(true);
		
		// The model's y is the negated physics y, moved down by half the box height.
		m3dObject.SetPosition(mPosition.x, -mPosition.y-mScale.y/2.0f, mPosition.z);
		m3dObject.Draw(d);
		
		d.EnableDepthTest(false);
		
		ResetGraphicOption(d);
		
		super.Draw(d);
	}
	
	public void MoleEffect() {
		// Replay mode shows no effect, and the effect spawns 10 units further along z than the
		// mole.
		if(((GameStage)GetPhysicsWorld()).mReplayStep!=0) return;
		
		((GameStage)GetPhysicsWorld()).AddEffect(20011, mPosition.x, mPosition.y, mPosition.z+10.0f);
	}
	
	public void MoleDown() {
		// Both MoleDown and MoleUp reload the same sub-bone animation from frame 0; only the
		// rewind flag tells sinking from rising.
		m3dObject.SetRewind(true);
		m3dObject.SetSubBone(Global3dModel.Object_Mole[2]);
		m3dObject.SetFrame(0);
	}
	
	public void MoleUp(float x, float z) {
		SetPosition(x, mPosition.y, z);
		m3dObject.SetRewind(false);
		m3dObject.SetSubBone(Global3dModel.Object_Mole[2]);
		m3dObject.SetFrame(0);
	}
}
