/*
 * Runs a short-lived spark with a random push, size, lifetime of 15–30 steps, image index and RGB
 * colour. It is released when its frame counter passes that lifetime. Draw puts a camera-facing
 * quad into the stage's vertex package 5, fading over the last 10 frames.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.gl2d.VertexPackage;
import com.solmerex.wipi.WipiRand;

public class Particle extends GamePhysicsObject {
	
	private int mFrame;
	private float mAngle;
	private float mRotateSpeed;
	
	private int mMaxFrame;
	
	private int mImageIdx;
	private int mImageColor;
	
	public Particle(int game_objectid, float x, float y, float z) {
		super(game_objectid, x, y, z, 1.0f, 1.0f, 1.0f);

		SetForce(WipiRand.Randf(-12.0f, 12.0f), WipiRand.Randf(-12.0f, 2.0f), WipiRand.Randf(-12.0f, 12.0f));
		SetAirFriction(0.15f);
		
		float scale = WipiRand.Randf(10.0f, 80.0f);
		// The quad is square in x/y; its z scale stays 1.
		SetScale(scale, scale, 1.0f);
		
		mFrame = 0;
		mAngle = WipiRand.Randf(0.0f, 360.0f);
		mRotateSpeed = WipiRand.Randf(-60.0f, 60.0f);
		
		mMaxFrame = WipiRand.Rand(15, 30);
		
		mImageIdx = WipiRand.Rand(0, 4);
		mImageColor = WipiRand.Rand(0, 0xffffff);
	}
	
	@Override
	public void Step() {
		// With mMaxFrame 20, the particle is released on the step where mFrame was already 20.
		if(mFrame++>=mMaxFrame) {
			Release();
			return;
		}
		
		// Only image indices 0 and 1 turn. The spin speed loses 5% each step, so 60 becomes about
		// 57 after one step.
		if(mImageIdx<2) mAngle += mRotateSpeed;
		mRotateSpeed *= 0.95f;

		super.Step();
	}
	
	public void Draw(Gl2dDraw d) {
		// 파티클
		float s_x = mPosition.x;
		float s_y = mPosition.y;
		float s_z = mPosition.z;
		float e_x = mScale.x;
		float e_y = mScale.y;
		float e_z = mScale.z;
		int idx = mImageIdx;

		GameStage g_stage = GetGameStage();
		if(g_stage != null) {
			Gl2dImage particle;
			VertexPackage vp_particle = g_stage.GetVertexPackage(5);
			if(vp_particle!=null) {
				particle = vp_particle.GetTexture();
				if(particle!=null) {
					float alpha = 1.0f;
					// Linear fade. With mMaxFrame 20 and mFrame 15, alpha = 5/10 = 0.5.
					if(mFrame>=mMaxFrame-10) alpha = (mMaxFrame-mFrame)/10.0f;					
					particle.SetPos(s_x-e_x/2, s_y-e_y/2, s_z,
									s_x+e_x/2, s_y-e_y/2, s_z,
									s_x-e_x/2, s_y+e_y/2, s_z,
									s_x+e_x/2, s_y+e_y/2, s_z);
					particle.SetBillboard(d.mBillboardYMatrix);
					// Image indices 0–4 map to entries 8–12 of the package.
					vp_particle.Put(particle, mImageColor, alpha, idx+8);
					if(idx<2) {
						// Indices 0 and 1 put the same quad a second time on about 15% of draws.
						if(WipiRand.CheckPercent(15)) {
							vp_particle.Put(particle, mImageColor, alpha, idx+8);
						}
					}
					particle.ResetSize();
				}
			}
		}
	
		super.Draw(d);
	}

}
