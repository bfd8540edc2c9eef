/*
 * Shows a flat ground decal for 91 steps, with a fade-in over its first frames and a fade-out
 * after frame 40. The decal's half-width comes from the constructor's scale, and depth testing is
 * switched off while it is drawn.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

public class ObjectHole extends GamePhysicsObject {
	
	public int mFrame;
	
	private float mScale;
	
	public ObjectHole(int game_objectid, float x, float z, float scale) {
		super(game_objectid, x, 0, z, 1.0f, 1.0f, 1.0f);
		
		SetDepth(-4.0f);
		
		mFrame = 0;
		mScale = scale;
	}
	
	@Override
	public void Step() {
		// Post-increment, so release happens on the step where mFrame was already 90.
		if(mFrame++>=90) {
			Release();
			return;
		}

		super.Step();
	}
	
	@Override
	public void Draw(Gl2dDraw d) {
		SetGraphicOption(d);
		
		// Integer alpha ramp. Frame 5 gives 5*255/10 = 127 on the way in, and frame 45 gives
		// (50-45)*255/10 = 127 on the way out.
		if(mFrame<10) d.SetAlpha((mFrame*255)/10);
		if(mFrame>40) d.SetAlpha(((50-mFrame)*255)/10);
		
		d.EnableDepthTest(false);	
		
		float scale_x = mScale;
		float scale_z = mScale;
		float ry = 0;
		
		Gl2dImage mole = GlobalImage.Effect[19][0];
		mole.Load();
		mole.SetPos(-scale_x, 0, -scale_z,
					 scale_x, 0, -scale_z,
					-scale_x, 0,  scale_z,
					 scale_x, 0,  scale_z);
		mole.SetZ(mPosition.z);
		mole.SetHotspot(0, 0, 0);
		d.DrawImage(mole, mPosition.x, ry, 0);

		d.ResetAlpha();
		ResetGraphicOption(d);
		
		super.Draw(d);
	}

}
