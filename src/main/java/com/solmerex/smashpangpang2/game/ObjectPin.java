/*
 * Runs a flat tack trap whose 3D model has ten tack meshes sharing one texture, each bound to its
 * own bone. It becomes enabled after 35 steps. Once its countdown runs out it removes itself,
 * telling a networked PvP opponent first. The countdown only ticks while mGameState is 4, and
 * SetReleaseCountdown can replace the starting 300. The model is positioned from the physics box
 * every draw and released with the object.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiTools;

public class ObjectPin extends GamePhysicsObject {
	
	private int mFrame;
	public Gl3dObject m3dObject;
	public boolean mEnable;
	private int mReleaseCountdown;

	public ObjectPin(int game_objectid, float x, float y, float z, int court) {
		// The box is 60×6×60 and its centre is lowered by half the height (3).
		super(game_objectid, x, y-3.0f, z, 60.0f, 6.0f, 60.0f);

		// The z clamp uses half of the 60 depth: on court 0, z ≥ 482, otherwise z ≤ 420.
		if(court==0) {
			SetPosition(mPosition.x, mPosition.y, WipiTools.MAX(mPosition.z, ((451.0f)+(mScale.z/2)+1)));
		} else {
			SetPosition(mPosition.x, mPosition.y, WipiTools.MIN(mPosition.z, ((451.0f)-(mScale.z/2)-1)));
		}
		SetCollisionType(2);
		
		m3dObject = new Gl3dObject(Global3dModel.Object_Pin[1], null, null);
		
		m3dObject.SetTexture("Tack01", GlobalImage.Object_Pin[1], null);
		m3dObject.SetTexture("Tack02", GlobalImage.Object_Pin[1], null);
		m3dObject.SetTexture("Tack03", GlobalImage.Object_Pin[1], null);
		m3dObject.SetTexture("Tack04", GlobalImage.Object_Pin[1], null);
		m3dObject.SetTexture("Tack05", GlobalImage.Object_Pin[1], null);
		m3dObject.SetTexture("Tack06", GlobalImage.Object_Pin[1], null);
		m3dObject.SetTexture("Tack07", GlobalImage.Object_Pin[1], null);
		m3dObject.SetTexture("Tack08", GlobalImage.Object_Pin[1], null);
		m3dObject.SetTexture("Tack09", GlobalImage.Object_Pin[1], null);
		m3dObject.SetTexture("Tack10", GlobalImage.Object_Pin[1], null);
	
		// Each tack mesh is looked up by name and marked as a bone, so the sub-bone animation set
		// below can move it.
		m3dObject.GetMesh("bone_Tack01", false).SetBone();
		m3dObject.GetMesh("bone_Tack02", false).SetBone();
		m3dObject.GetMesh("bone_Tack03", false).SetBone();
		m3dObject.GetMesh("bone_Tack04", false).SetBone();
		m3dObject.GetMesh("bone_Tack05", false).SetBone();
		m3dObject.GetMesh("bone_Tack06", false).SetBone();
		m3dObject.GetMesh("bone_Tack07", false).SetBone();
		m3dObject.GetMesh("bone_Tack08", false).SetBone();
		m3dObject.GetMesh("bone_Tack09", false).SetBone();
		m3dObject.GetMesh("bone_Tack10", false).SetBone();
	
		m3dObject.SetScale(1.5f, 1.5f, 1.5f);
		m3dObject.SetRotateY(180);		
		
		// The animation is held at frame 0 and never advanced by any code in this class.
		m3dObject.SetAnimationType_Stop();
		m3dObject.SetSubBone(Global3dModel.Object_Pin[2]);
		m3dObject.SetFrame(0);
		
		mFrame = 0;
		
		mEnable = false;
		mReleaseCountdown = 300;
	}
	
	@Override
	public void Release() {
		if(m3dObject!=null) {
			m3dObject.Release();
			m3dObject = null;
		}
		super.Release();
	}
	
	@Override
	public void Step() {
		if(((GameStage)GetPhysicsWorld()).mGameState==4) {
			// Starting from 300, release comes on the 301st step in state 4.
			if(mReleaseCountdown--<=0) {
				GameStage stage = (GameStage)GetPhysicsWorld();
				if(stage.mPVP&&stage.mNetworkVsUserID!=null) {
					stage.SendGamePacket_DeleteObject(mObjectID);
				}
				Release();
				return;
			}
		}
		
		// Guarded because Release sets m3dObject to null.
		if(m3dObject!=null) m3dObject.Step();
		
		mFrame++;
		if(mFrame>35) {
			mEnable = true;
		}
		
		super.Step();
	}
	
	public void Draw(Gl2dDraw d) {
		// Skipped during replay. Draw itself does not check m3dObject for null.
		if(((GameStage)GetPhysicsWorld()).mReplayStep!=0) return;
		
		SetGraphicOption(d);
		
		d.EnableDepthTest(true);
		
		// The model's y is the physics y negated and moved down by half the box height.
		m3dObject.SetPosition(mPosition.x, -mPosition.y-mScale.y/2, mPosition.z);
		m3dObject.Draw(d);
		
		d.EnableDepthTest(false);

		ResetGraphicOption(d);
		
		super.Draw(d);
	}
	
	public void SetReleaseCountdown(int countdown) {
		mReleaseCountdown = countdown;
	}
}
