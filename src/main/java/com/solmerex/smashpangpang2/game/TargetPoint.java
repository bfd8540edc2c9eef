/*
 * Draws a gray vertical bar, 30 wide and 500 tall, rising from the point's position at its depth,
 * using color effect 8 and the object's graphic options.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;

public class TargetPoint extends GamePhysicsObject
{
	public TargetPoint(int user_data, float pos_x, float pos_y, float pos_z)
	{
		super(user_data,   pos_x, pos_y, pos_z, 1,1,1);
	}
	
	@Override
	public void Draw(Gl2dDraw gl2ddraw)
	{
		SetGraphicOption(gl2ddraw);
		
		gl2ddraw.SetColor(0x666666);
		gl2ddraw.SetColorEffect(8);
		gl2ddraw.FillRect(mPosition.x-15, mPosition.y-500, 30, 500, mPosition.z);
		gl2ddraw.ResetColorEffect();
		
		ResetGraphicOption(gl2ddraw);
		super.Draw(gl2ddraw);
	}
}
