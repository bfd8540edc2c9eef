/*
 * Represents the court net as a fixed physics box paired with a 3D model chosen by stage. The
 * constructor builds the collision box and picks the model and its textures from the global stage
 * tables by stage index. Step advances the model, Draw renders it with the rotation held in
 * mRotateY, and Release frees it before the base object.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl3dObject;
import com.solmerex.smashpangpang2.globaldata.Global3dModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

public class Net extends GamePhysicsObject 
{
	
	private int mStage;
	private float mRotateY;
	
	public Gl3dObject m3dObject;
	
	public Net(int objectID, int stage, float position_x, float position_z, float scale_x, float scale_z, float rotateY)
	{
		// The box is scale_x wide, scale_z tall and 1 deep; y is set to minus half the height, so
		// the box spans y from -scale_z to 0.
		super(objectID,
				position_x, -scale_z/2.0f, position_z,
				scale_x, scale_z, 1.0f);
		
		SetCollisionType( 1);
		
		mStage = stage;
		mRotateY = rotateY;
		
		switch(mStage)
		{
		case 0:
			m3dObject = new Gl3dObject( Global3dModel.Stage[mStage][1], null, null);
			// Stage 0 textures both the standing and the fallen net parts with the same two image
			// slots.
			m3dObject.SetTexture( "ST_court_net", GlobalImage.Stage[mStage][35], GlobalImage.Stage[mStage][36]);
			m3dObject.SetTexture( "ST_court_net_fall", GlobalImage.Stage[mStage][35], GlobalImage.Stage[mStage][36]);
			break;
		case 1:
			m3dObject = new Gl3dObject( Global3dModel.Stage[mStage][1], null, null);
			m3dObject.SetTexture( "MS_NetMS_01", GlobalImage.Stage[mStage][32], GlobalImage.Stage[mStage][33]);
			break;
		case 2:
			m3dObject = new Gl3dObject( Global3dModel.Stage[mStage][1], null, null);
			m3dObject.SetTexture( "KR_Net", GlobalImage.Stage[mStage][24], GlobalImage.Stage[mStage][25]);
			break;
		case 3:
			m3dObject = new Gl3dObject( Global3dModel.Stage[mStage][1], null, null);
			m3dObject.SetTexture( "CV_net", GlobalImage.Stage[mStage][21], GlobalImage.Stage[mStage][22]);
			break;
		}
		
		m3dObject.SetPosition( position_x, 0.0f, position_z);
	}
	
	@Override
	public void Release() 
	{
		// Nulling the model after release lets Step and Draw skip it, and keeps a second Release
		// from freeing it again.
		if( m3dObject != null)
		{
			m3dObject.Release();
			m3dObject = null;
		}
		
		super.Release();
	}
	
	@Override
	public void Step() 
	{
		if( m3dObject != null)
		{
			m3dObject.Step();
		}

		super.Step();
	}
	
	public void Draw( Gl2dDraw gl)
	{
		GameStage gs = (GameStage)GetPhysicsWorld();
		// The net is drawn when mReplayStep is 0 or during replay type 4; other replays skip it.
		if( gs.mReplayStep == 0 || gs.mReplayType == 4)
		{
			SetGraphicOption( gl);
			
			gl.EnableDepthTest( true);
			
			if( m3dObject != null)
			{
				// Rotation is reapplied on every draw, so SetRotateY takes effect on the next
				// frame.
				m3dObject.SetRotateY( mRotateY);
				m3dObject.Draw( gl);
			}
			
			gl.EnableDepthTest( false);
			
			ResetGraphicOption( gl);
			
			super.Draw( gl);
		}
	}
	
	public void SetRotateY( float rotateY)
	{
		mRotateY = rotateY;
	}

}
