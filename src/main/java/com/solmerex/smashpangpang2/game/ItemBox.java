/*
 * A 40-unit physics box placed at y -20 with collision type 2. Outside replay, it draws a
 * half-transparent black shadow on the ground plane under its footprint, with its color effects
 * applied.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;

public class ItemBox extends GamePhysicsObject {
	public ItemBox(int type, float x, float z){
		super(type, x, -20, z, 40, 40, 40);
		SetCollisionType(2);
	}

	public void Draw(Gl2dDraw g2d){
		GameStage gs = (GameStage)GetPhysicsWorld();
		// Nothing is drawn while replaying, and super.Draw is skipped as well, so the color effect
		// counters do not advance then.
		if(gs.mReplayStep == 0){
			SetGraphicOption(g2d);

			g2d.SetColor(0x000000);
			g2d.SetAlpha(128);
			// The four corners span the box's x and z scale at y 0.
			g2d.FillArc(mPosition.x - mScale.x/2.0f, 0.0f, mPosition.z - mScale.z/2.0f,
						mPosition.x + mScale.x/2.0f, 0.0f, mPosition.z - mScale.z/2.0f,
						mPosition.x - mScale.x/2.0f, 0.0f, mPosition.z + mScale.z/2.0f,
						mPosition.x + mScale.x/2.0f, 0.0f, mPosition.z + mScale.z/2.0f);
			g2d.ResetAlpha();
			ResetGraphicOption(g2d);

			super.Draw(g2d);
		}
	}
}
